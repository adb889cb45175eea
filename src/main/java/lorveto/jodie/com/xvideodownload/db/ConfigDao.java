/*
 * Reads and writes Config rows in the CONFIG table. Properties ordinals 0 to 3 line up with bind
 * indexes 1 to 4 and cursor offsets offset+0 to offset+3, and all three orders must stay in step
 * with createTable. Nullable fields are skipped on bind, while isAccept is always bound as 1 or 0
 * to match its NOT NULL column. Each entity passing through gets this DAO's session for its lazy
 * suggested-site list.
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


/**
 * DAO for table "CONFIG".
 */
public class ConfigDao extends AbstractDao<Config, Long> {

    public static final String TABLENAME = "CONFIG";

    /**
     * Properties of entity Config.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Server = new Property(1, String.class, "server", false, "SERVER");
        /**
         * Declared with the primitive boolean.class, which is why the column is NOT NULL and
         * reading it never checks for null.
         */
        public final static Property IsAccept = new Property(2, boolean.class, "isAccept", false, "IS_ACCEPT");
        public final static Property DateCreated = new Property(3, java.util.Date.class, "dateCreated", false, "DATE_CREATED");
    }

    private DaoSession daoSession;

    public ConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Four columns in the order id, server, isAccept, dateCreated; adding one needs a new
        // ordinal, bind index and cursor offset.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER\" TEXT," + // 1: server
                "\"IS_ACCEPT\" INTEGER NOT NULL ," + // 2: isAccept
                "\"DATE_CREATED\" INTEGER);"); // 3: dateCreated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Config entity) {
        // Cleared first because statements are reused; any slot left unbound becomes NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An absent id lets SQLite pick the key on insert.
            stmt.bindLong(1, id);
        }

        String server = entity.getServer();
        if (server != null) {
            stmt.bindString(2, server);
        }
        // Example: true binds 1 and false binds 0; a primitive has no null case.
        stmt.bindLong(3, entity.getIsAccept() ? 1L: 0L);

        java.util.Date dateCreated = entity.getDateCreated();
        if (dateCreated != null) {
            // Stored as milliseconds since the epoch, from getTime.
            stmt.bindLong(4, dateCreated.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Config entity) {
        // Adapts the Android statement to the shared binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(Config entity) {
        super.attachEntity(entity);
        // Attaching the session here is what lets getSugguestSites run without throwing.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Config readEntity(Cursor cursor, int offset) {
        Config entity = new Config();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Config entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsAccept(cursor.getShort(offset + 2) != 0);
        // NULL stays null instead of turning into a zero date.
        entity.setDateCreated(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Config entity, long rowId) {
        // Stores the new row id on the object, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Config entity) {
        // Null-safe: a null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Config entity) {
        // Having an id counts as already stored; this expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update and refresh copy column values into the existing Config object.
        return true;
    }

}
