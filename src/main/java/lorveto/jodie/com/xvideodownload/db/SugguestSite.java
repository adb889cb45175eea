/*
 * Holds one suggested site as a greenDAO entity that SugguestSiteDao stores in the SUGGUEST_SITE
 * table. configId links it to the config whose suggestions SugguestSiteDao lists.
 */
package lorveto.jodie.com.xvideodownload.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A site the config suggests in the address bar.
 */
@Entity
public class SugguestSite {
    /**
     * Null until the first insert, when the DAO copies the SQLite row id into it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String image;
    private String url;
    /**
     * A primitive long, so it is stored NOT NULL and defaults to 0 when never set.
     */
    private long configId;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getConfigId() {
        return this.configId;
    }

    public void setConfigId(long configId) {
        this.configId = configId;
    }
}
