/*
 * greenDAO entity stored in the BOOKMARK table. The Site list is not a column: SiteDao fetches it
 * on the first getSites call, using the DaoSession that BookmarkDao attaches. A Bookmark built
 * with new that never passes through the DAO has no session, so asking for its sites throws.
 */
package lorveto.jodie.com.xvideodownload.db;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.Date;
import java.util.List;

/**
 * A named bookmark; its sites are the Site rows whose bookmarkId is this id.
 */
@Entity
public class Bookmark {
    /**
     * Null until inserted; the DAO writes the generated row id back here after the insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    /**
     * Stored as epoch milliseconds in DATE_CREATED; a null date stays null.
     */
    private Date dateCreated;

    /**
     * Filled lazily from SiteDao, never read from a column of this table.
     */
    @ToMany(referencedJoinProperty = "bookmarkId")
    private List<Site> sites;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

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

    public Date getDateCreated() {
        return this.dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Site> getSites() {
        // Double-checked: the query runs outside the lock, and if two threads race, the first list
        // assigned wins and the other result is dropped.
        if (sites == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SiteDao targetDao = daoSession.getSiteDao();
            // Selects this bookmark's sites by its id; the list is then cached until resetSites.
            List<Site> sitesNew = targetDao._queryBookmark_Sites(id);
            synchronized (this) {
                if (sites == null) {
                    sites = sitesNew;
                }
            }
        }
        return sites;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSites() {
        // Needed after Site rows for this bookmark are written, because otherwise getSites keeps
        // returning the earlier list.
        sites = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
