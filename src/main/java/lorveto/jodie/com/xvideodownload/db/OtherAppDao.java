/*
 * Maps OtherApp objects to and from the OTHER_APP SQLite table for greenDAO. The static
 * createTable and dropTable manage the schema. bindValues writes an entity's fields into a
 * prepared statement, and readEntity reads them back from a cursor row. After an insert,
 * updateKeyAfterInsert puts the new row id on the entity. Four things must stay in the same order:
 * the column list in createTable, the Properties ordinals, the 1-based bind positions and the
 * 0-based cursor offsets.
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
 * DAO for table "OTHER_APP".
 */
public class OtherAppDao extends AbstractDao<OtherApp, Long> {

    public static final String TABLENAME = "OTHER_APP";

    /**
     * Properties of entity OtherApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's 0-based cursor position. The bind position is the ordinal
         * plus one, so Id at 0 binds at 1 and ConfigId at 6 binds at 7. Only Id is flagged as the
         * primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        public final static Property Link = new Property(4, String.class, "link", false, "LINK");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        /**
         * Declared with long.class rather than Long.class, which matches the NOT NULL column and
         * the unconditional bind below.
         */
        public final static Property ConfigId = new Property(6, long.class, "configId", false, "CONFIG_ID");
    }

    public OtherAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that only grow, so the id of a deleted row is
        // not given to a later insert.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_APP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"IMAGE\" TEXT," + // 3: image
                "\"LINK\" TEXT," + // 4: link
                "\"TYPE\" TEXT," + // 5: type
                "\"CONFIG_ID\" INTEGER NOT NULL );"); // 6: configId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_APP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OtherApp entity) {
        // The statement is reused across entities. Bindings are cleared first so that a field
        // skipped below for being null binds as SQL NULL. Without this it would keep the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite picks the next row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(5, link);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        // configId is a primitive, so it is always bound, including 0.
        stmt.bindLong(7, entity.getConfigId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OtherApp entity) {
        // Wraps the Android statement so that both statement types go through the one binding
        // routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OtherApp readEntity(Cursor cursor, int offset) {
        OtherApp entity = new OtherApp();
        // Fills a fresh object through the in-place overload, so the column-to-field mapping
        // exists only once.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OtherApp entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check here, because CONFIG_ID is created NOT NULL.
        entity.setConfigId(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(OtherApp entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Putting it on the entity makes hasKey true
        // from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OtherApp entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OtherApp entity) {
        // Unlike getKey, this reads the entity directly, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing OTHER_APP rows, not only insert them.
        return true;
    }

}
