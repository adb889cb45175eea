/*
 * Holds one visited page as a greenDAO entity, which SiteDao maps to the SITE table. SiteDao
 * groups pages through its relationship queries by filtering on the two link keys.
 */
package lorveto.jodie.com.xvideodownload.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * A visited page. bookmarkId 0 means no bookmark; historySectionId 0 means no history section.
 */
@Entity
public class Site {
    /**
     * Null until inserted; SiteDao.updateKeyAfterInsert then fills in the row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String url;
    /**
     * Stored by SiteDao as epoch milliseconds and may be null.
     */
    private Date dateCreated;
    /**
     * bookmarkId and historySectionId are primitives, so a new Site starts with both at 0 and
     * their columns never hold NULL.
     */
    private long bookmarkId;
    private long historySectionId;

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

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getDateCreated() {
        return this.dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public long getBookmarkId() {
        return this.bookmarkId;
    }

    public void setBookmarkId(long bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public long getHistorySectionId() {
        return this.historySectionId;
    }

    public void setHistorySectionId(long historySectionId) {
        this.historySectionId = historySectionId;
    }
}
