/*
 * Holds the schema version and the six DAO classes, creates or drops all of their tables in one
 * place, and opens sessions that share the DAO configs registered in its constructor.
 * DevOpenHelper, the open helper MyApp uses, builds the tables on a new database. On an upgrade it
 * throws every table away and builds them again, so stored bookmarks, history and config are lost
 * whenever the version rises.
 */
package lorveto.jodie.com.xvideodownload.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes DevOpenHelper.onUpgrade run the next time an older database is
     * opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates one table; a new entity needs a line here, a line in dropAllTables and
        // a registerDaoClass call.
        BookmarkDao.createTable(db, ifNotExists);
        ConfigDao.createTable(db, ifNotExists);
        HistorySectionDao.createTable(db, ifNotExists);
        OtherAppDao.createTable(db, ifNotExists);
        SiteDao.createTable(db, ifNotExists);
        SugguestSiteDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookmarkDao.dropTable(db, ifExists);
        ConfigDao.dropTable(db, ifExists);
        HistorySectionDao.dropTable(db, ifExists);
        OtherAppDao.dropTable(db, ifExists);
        SiteDao.dropTable(db, ifExists);
        SugguestSiteDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig for that class, which newSession later hands to
        // DaoSession.
        registerDaoClass(BookmarkDao.class);
        registerDaoClass(ConfigDao.class);
        registerDaoClass(HistorySectionDao.class);
        registerDaoClass(OtherAppDao.class);
        registerDaoClass(SiteDao.class);
        registerDaoClass(SugguestSiteDao.class);
    }

    public DaoSession newSession() {
        // With a session identity scope, loading the same row twice in one session returns the
        // same object, so cached relation lists are shared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets a caller choose the identity scope, for example IdentityScopeType.None to get fresh
        // objects on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            // Passes SCHEMA_VERSION so that the framework compares it with the stored version on
            // open.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means a plain CREATE TABLE; a brand-new database has no tables yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps a table missing from the old schema from stopping the drop; onCreate
            // then rebuilds all the tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
