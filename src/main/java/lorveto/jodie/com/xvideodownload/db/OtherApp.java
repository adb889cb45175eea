/*
 * Holds one other-app row as a greenDAO entity. OtherAppDao copies each field to and from a column
 * of the OTHER_APP table. The accessors store and return values as given and check nothing.
 */
package lorveto.jodie.com.xvideodownload.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Another app the config lists.
 */
@Entity
public class OtherApp {
    /**
     * Stays null until the first insert; OtherAppDao then writes the SQLite row id back into it.
     * From then on the DAO can find the row again for updates and deletes.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String description;
    private String image;
    private String link;
    private String type;
    /**
     * A primitive long, so the column is NOT NULL and an unset value is stored as 0 rather than
     * NULL.
     */
    private long configId;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getConfigId() {
        return this.configId;
    }

    public void setConfigId(long configId) {
        this.configId = configId;
    }
}
