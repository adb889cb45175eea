/*
 * greenDAO entity for the CONFIG table. Instances read through ConfigDao carry the session that
 * the lazy suggested-site lookup needs. There is no reset for that list, so once getSugguestSites
 * has run on an instance, new SugguestSite rows only appear on a freshly loaded Config.
 */
package lorveto.jodie.com.xvideodownload.db;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.Date;
import java.util.List;

/**
 * The app config fetched from getConfig; its suggested sites are the SugguestSite rows whose configId is this id.
 */
@Entity
public class Config {
    /**
     * Null until inserted; ConfigDao stores the generated row id here.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Free text that may be null; stored in SERVER.
     */
    private String server;
    /**
     * A primitive boolean, so it defaults to false and is stored as 0 or 1 in a NOT NULL column.
     */
    private boolean isAccept;
    /**
     * Epoch milliseconds in DATE_CREATED, or null.
     */
    private Date dateCreated;

    @ToMany(referencedJoinProperty = "configId")
    private List<SugguestSite> sugguestSites;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServer() {
        return this.server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public boolean getIsAccept() {
        return this.isAccept;
    }

    public void setIsAccept(boolean isAccept) {
        this.isAccept = isAccept;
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
    public List<SugguestSite> getSugguestSites() {
        // Checked both before and inside the lock, so concurrent first calls may both query but
        // keep only one list.
        if (sugguestSites == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached by a Config that was created with new and never saved or loaded through
                // ConfigDao.
                throw new DaoException("Entity is detached from DAO context");
            }
            SugguestSiteDao targetDao = daoSession.getSugguestSiteDao();
            // Loads the SugguestSite rows whose configId matches this id; the result is kept for
            // the life of this object.
            List<SugguestSite> sugguestSitesNew = targetDao._queryConfig_SugguestSites(id);
            synchronized (this) {
                if (sugguestSites == null) {
                    sugguestSites = sugguestSitesNew;
                }
            }
        }
        return sugguestSites;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
