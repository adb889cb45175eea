/*
 * Maps SugguestSite objects to and from the SUGGUEST_SITE SQLite table. It also lists all
 * suggestions that share one configId. Fields are bound to statements by 1-based position and read
 * from cursors by 0-based offset, both following the column order in createTable and the
 * Properties ordinals. The config lookup query is built once, under a lock on the DAO. Each caller
 * then gets a thread-local copy and sets the id on it.
 */
package lorveto.jodie.com.xvideodownload.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;


/**
 * DAO for table "SUGGUEST_SITE".
 */
public class SugguestSiteDao extends AbstractDao<SugguestSite, Long> {

    public static final String TABLENAME = "SUGGUEST_SITE";

    /**
     * Properties of entity SugguestSite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal = cursor offset and ordinal + 1 = bind position; Url at 3 binds at 4 and is read
         * at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property ConfigId = new Property(4, long.class, "configId", false, "CONFIG_ID");
    }

    /**
     * Cached after the first _queryConfig_SugguestSites call; created inside synchronized(this) so
     * that only one instance is ever built.
     */
    private Query<SugguestSite> config_SugguestSitesQuery;

    public SugguestSiteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement succeeds even if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only CONFIG_ID is NOT NULL; the text columns accept NULL for fields left null on the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"SUGGUEST_SITE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE\" TEXT," + // 2: image
                "\"URL\" TEXT," + // 3: url
                "\"CONFIG_ID\" INTEGER NOT NULL );"); // 4: configId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUGGUEST_SITE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SugguestSite entity) {
        // Needed because the statement is reused: a null name, image or url must bind as NULL, not
        // as the prior entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so SQLite assigns the id on insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        // Always bound, since configId cannot be null.
        stmt.bindLong(5, entity.getConfigId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SugguestSite entity) {
        // Routes the Android statement through the shared DatabaseStatement binding.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's range in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SugguestSite readEntity(Cursor cursor, int offset) {
        SugguestSite entity = new SugguestSite();
        // Delegates to the in-place reader so that there is one mapping from columns to fields.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SugguestSite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // CONFIG_ID is NOT NULL, so no null check is made before reading it.
        entity.setConfigId(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SugguestSite entity, long rowId) {
        // Copies the inserted row's id onto the entity, after which hasKey reports true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SugguestSite entity) {
        // Tolerates a null entity by returning a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SugguestSite entity) {
        // Needs a non-null entity, since it calls getId directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Enables in-place updates of existing SUGGUEST_SITE rows.
        return true;
    }

    /** Internal query to resolve the "sugguestSites" to-many relationship of Config. */
    public List<SugguestSite> _queryConfig_SugguestSites(long configId) {
        // Only the lazy build is locked; once built, the shared query is read outside the lock.
        synchronized (this) {
            if (config_SugguestSitesQuery == null) {
                QueryBuilder<SugguestSite> queryBuilder = queryBuilder();
                // The null in eq(null) is a placeholder for parameter 0, set on each call.
                queryBuilder.where(Properties.ConfigId.eq(null));
                config_SugguestSitesQuery = queryBuilder.build();
            }
        }
        // A per-thread copy keeps this call's parameter separate from lookups running at the same
        // time on other threads.
        Query<SugguestSite> query = config_SugguestSitesQuery.forCurrentThread();
        query.setParameter(0, configId);
        // Returns every suggestion with this CONFIG_ID, in the order SQLite yields them.
        return query.list();
    }

}
