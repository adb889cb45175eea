/*
 * Holds one greenDAO DAO for each of six entities: Bookmark, Config, HistorySection, OtherApp,
 * Site and SugguestSite. The constructor copies each DAO's config from the shared map, gives each
 * copy its own identity scope of the given type, builds the DAOs on those copies and registers
 * them by entity class. clear empties the scopes, and the getters return the DAOs built here.
 */
package lorveto.jodie.com.xvideodownload.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Copies owned by this session; each keeps the identity scope that caches the entities its DAO
     * has loaded.
     */
    private final DaoConfig bookmarkDaoConfig;
    private final DaoConfig configDaoConfig;
    private final DaoConfig historySectionDaoConfig;
    private final DaoConfig otherAppDaoConfig;
    private final DaoConfig siteDaoConfig;
    private final DaoConfig sugguestSiteDaoConfig;

    private final BookmarkDao bookmarkDao;
    private final ConfigDao configDao;
    private final HistorySectionDao historySectionDao;
    private final OtherAppDao otherAppDao;
    private final SiteDao siteDao;
    private final SugguestSiteDao sugguestSiteDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the scope set up here apart from the map's config, which other sessions
        // may share. The map must hold an entry for each DAO class, or get returns null and clone
        // throws NullPointerException.
        bookmarkDaoConfig = daoConfigMap.get(BookmarkDao.class).clone();
        bookmarkDaoConfig.initIdentityScope(type);

        configDaoConfig = daoConfigMap.get(ConfigDao.class).clone();
        configDaoConfig.initIdentityScope(type);

        historySectionDaoConfig = daoConfigMap.get(HistorySectionDao.class).clone();
        historySectionDaoConfig.initIdentityScope(type);

        otherAppDaoConfig = daoConfigMap.get(OtherAppDao.class).clone();
        otherAppDaoConfig.initIdentityScope(type);

        siteDaoConfig = daoConfigMap.get(SiteDao.class).clone();
        siteDaoConfig.initIdentityScope(type);

        sugguestSiteDaoConfig = daoConfigMap.get(SugguestSiteDao.class).clone();
        sugguestSiteDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has its scope, since it takes that config and
        // this session.
        bookmarkDao = new BookmarkDao(bookmarkDaoConfig, this);
        configDao = new ConfigDao(configDaoConfig, this);
        historySectionDao = new HistorySectionDao(historySectionDaoConfig, this);
        otherAppDao = new OtherAppDao(otherAppDaoConfig, this);
        siteDao = new SiteDao(siteDaoConfig, this);
        sugguestSiteDao = new SugguestSiteDao(sugguestSiteDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's methods that take an entity or
        // its class reach the right DAO.
        registerDao(Bookmark.class, bookmarkDao);
        registerDao(Config.class, configDao);
        registerDao(HistorySection.class, historySectionDao);
        registerDao(OtherApp.class, otherAppDao);
        registerDao(Site.class, siteDao);
        registerDao(SugguestSite.class, sugguestSiteDao);
    }
    
    /**
     * After this, loads read from the database instead of returning cached objects; entities
     * already handed out are not changed.
     */
    public void clear() {
        bookmarkDaoConfig.clearIdentityScope();
        configDaoConfig.clearIdentityScope();
        historySectionDaoConfig.clearIdentityScope();
        otherAppDaoConfig.clearIdentityScope();
        siteDaoConfig.clearIdentityScope();
        sugguestSiteDaoConfig.clearIdentityScope();
    }

    public BookmarkDao getBookmarkDao() {
        return bookmarkDao;
    }

    public ConfigDao getConfigDao() {
        return configDao;
    }

    public HistorySectionDao getHistorySectionDao() {
        return historySectionDao;
    }

    public OtherAppDao getOtherAppDao() {
        return otherAppDao;
    }

    public SiteDao getSiteDao() {
        return siteDao;
    }

    public SugguestSiteDao getSugguestSiteDao() {
        return sugguestSiteDao;
    }

}
