/*
 * Maps Site objects to and from the SITE SQLite table. It also answers the to-many lookups that
 * list the pages of one bookmark or one history section. Writes bind fields by 1-based position
 * and reads take them from a cursor at a 0-based offset, both in the column order of createTable.
 * The two relationship queries are built once per DAO under a lock on the DAO. Each call then
 * reuses the built query with a thread-local copy and a new parameter value.
 */
package lorveto.jodie.com.xvideodownload.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SITE".
 */
public class SiteDao extends AbstractDao<Site, Long> {

    public static final String TABLENAME = "SITE";

    /**
     * Properties of entity Site.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the cursor offsets and, plus one, the bind positions: DateCreated at 3
         * binds at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        /**
         * A Date property kept in an INTEGER column; bindValues and readEntity convert it to and
         * from milliseconds.
         */
        public final static Property DateCreated = new Property(3, java.util.Date.class, "dateCreated", false, "DATE_CREATED");
        public final static Property BookmarkId = new Property(4, long.class, "bookmarkId", false, "BOOKMARK_ID");
        public final static Property HistorySectionId = new Property(5, long.class, "historySectionId", false, "HISTORY_SECTION_ID");
    }

    /**
     * Built lazily on first use and then cached for the DAO's lifetime; both checks and builds
     * happen inside synchronized(this).
     */
    private Query<Site> bookmark_SitesQuery;
    private Query<Site> historySection_SitesQuery;

    public SiteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns the create into a no-op when SITE already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE_CREATED may be NULL, while the two link columns are NOT NULL to match their
        // primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"SITE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"URL\" TEXT," + // 2: url
                "\"DATE_CREATED\" INTEGER," + // 3: dateCreated
                "\"BOOKMARK_ID\" INTEGER NOT NULL ," + // 4: bookmarkId
                "\"HISTORY_SECTION_ID\" INTEGER NOT NULL );"); // 5: historySectionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Site entity) {
        // Cleared first so that null name, url or dateCreated bind as NULL instead of keeping
        // values from the statement's last use.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        java.util.Date dateCreated = entity.getDateCreated();
        if (dateCreated != null) {
            // A date is stored as its getTime() milliseconds; for example, a Date one second after
            // the epoch is stored as 1000.
            stmt.bindLong(4, dateCreated.getTime());
        }
        // Both link ids are always bound, so 0 is written as 0 rather than NULL.
        stmt.bindLong(5, entity.getBookmarkId());
        stmt.bindLong(6, entity.getHistorySectionId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Site entity) {
        // Lets the raw Android statement share the DatabaseStatement binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Site readEntity(Cursor cursor, int offset) {
        Site entity = new Site();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Site entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Rebuilds the Date from the stored milliseconds; a NULL column gives a null date rather
        // than the epoch.
        entity.setDateCreated(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        // Read without isNull checks, because both columns are NOT NULL.
        entity.setBookmarkId(cursor.getLong(offset + 4));
        entity.setHistorySectionId(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Site entity, long rowId) {
        // Writing the new row id back makes later updates and deletes of this object hit the same
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Site entity) {
        // Returns null for a null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Site entity) {
        // Dereferences the entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true means greenDAO may update existing SITE rows in place.
        return true;
    }

    /** Internal query to resolve the "sites" to-many relationship of Bookmark. */
    public List<Site> _queryBookmark_Sites(long bookmarkId) {
        // The lock covers only the lazy build, so concurrent first calls build the query once and
        // all later calls share it.
        synchronized (this) {
            if (bookmark_SitesQuery == null) {
                QueryBuilder<Site> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real id is filled in per call
                // below.
                queryBuilder.where(Properties.BookmarkId.eq(null));
                bookmark_SitesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting its parameter
        // cannot disturb a lookup running on another thread.
        Query<Site> query = bookmark_SitesQuery.forCurrentThread();
        query.setParameter(0, bookmarkId);
        // Lists every Site whose BOOKMARK_ID equals the argument; passing 0 matches the pages that
        // have no bookmark.
        return query.list();
    }

    /** Internal query to resolve the "sites" to-many relationship of HistorySection. */
    public List<Site> _queryHistorySection_Sites(long historySectionId) {
        // Same lazy build-once pattern as the bookmark query, guarded by the same lock on the DAO.
        synchronized (this) {
            if (historySection_SitesQuery == null) {
                QueryBuilder<Site> queryBuilder = queryBuilder();
                // The placeholder null becomes parameter 0, which each call sets to the requested
                // section id.
                queryBuilder.where(Properties.HistorySectionId.eq(null));
                historySection_SitesQuery = queryBuilder.build();
            }
        }
        Query<Site> query = historySection_SitesQuery.forCurrentThread();
        query.setParameter(0, historySectionId);
        // Returns all sites whose HISTORY_SECTION_ID matches; 0 selects the sites that belong to
        // no section.
        return query.list();
    }

}
