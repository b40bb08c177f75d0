/*
 * Maps HomeInterfaceEntity objects to rows of a 17-column table that has no key column, so the key
 * type is Void. The position of each field is shared by four places that must stay aligned: the
 * Properties ordinals, the column order in createTable, the 1-based bind indexes in bindValues and
 * the cursor offsets in readEntity. DaoMaster creates and drops this table through the static
 * methods and registers the class for its sessions. Every field is nullable, and a null field is
 * stored as SQL NULL and read back as Java null.
 */
package com.talvonia.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvonia.app.db.entity.HomeInterfaceEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOME_INTERFACE_ENTITY" (首页模块). It has no key column; a unique index on
 * (SPARE_ONE, SPARETWO, MODULE_DM) makes insertOrReplace replace the stored row of a module.
 */
public class HomeInterfaceDao extends AbstractDao<HomeInterfaceEntity, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HOME_INTERFACE_ENTITY";

    /**
     * Properties of entity HomeInterfaceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's offset in readEntity and one less than its parameter index
         * in bindValues; for example SpareOne has ordinal 12, parameter 13 and offset + 12.
         */
        public final static Property ModuleDm = new Property(0, String.class, "moduleDm", false, "MODULE_DM");
        /**
         * The only numeric column: it is declared INTEGER in createTable, bound with bindLong and
         * read with getInt.
         */
        public final static Property DefaultImageId = new Property(1, Integer.class, "defaultImageId", false, "DEFAULT_IMAGE_ID");
        public final static Property DefaultTitileName = new Property(2, String.class, "defaultTitileName", false, "DEFAULT_TITILE_NAME");
        public final static Property BttpURL = new Property(3, String.class, "bttpURL", false, "BTTP_URL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        /**
         * Stored as text rather than as a boolean, so callers compare string values.
         */
        public final static Property IsShow = new Property(5, String.class, "isShow", false, "IS_SHOW");
        public final static Property Count = new Property(6, String.class, "count", false, "COUNT");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property LastTime = new Property(8, String.class, "lastTime", false, "LAST_TIME");
        public final static Property LastID = new Property(9, String.class, "lastID", false, "LAST_ID");
        public final static Property ShowWay = new Property(10, String.class, "showWay", false, "SHOW_WAY");
        public final static Property ShowOrder = new Property(11, String.class, "showOrder", false, "SHOW_ORDER");
        /**
         * Along with Sparetwo and ModuleDm, this column forms the unique index created in
         * createTable.
         */
        public final static Property SpareOne = new Property(12, String.class, "spareOne", false, "SPARE_ONE");
        /**
         * The column name has no underscore ("SPARETWO"), and the index statement quotes it
         * exactly that way.
         */
        public final static Property Sparetwo = new Property(13, String.class, "sparetwo", false, "SPARETWO");
        public final static Property SpareThree = new Property(14, String.class, "spareThree", false, "SPARE_THREE");
        public final static Property SpareFour = new Property(15, String.class, "spareFour", false, "SPARE_FOUR");
        public final static Property SpareFive = new Property(16, String.class, "spareFive", false, "SPARE_FIVE");
    }

    public HomeInterfaceDao(DaoConfig config) {
        super(config);
    }

    public HomeInterfaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the database table and its unique index. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes to both statements. With false, as DaoMaster's onCreate passes,
        // either statement fails if its table or index already exists. With true, both are
        // skipped.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_INTERFACE_ENTITY\" (" +
                "\"MODULE_DM\" TEXT," +
                "\"DEFAULT_IMAGE_ID\" INTEGER," +
                "\"DEFAULT_TITILE_NAME\" TEXT," +
                "\"BTTP_URL\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"IS_SHOW\" TEXT," +
                "\"COUNT\" TEXT," +
                "\"URL\" TEXT," +
                "\"LAST_TIME\" TEXT," +
                "\"LAST_ID\" TEXT," +
                "\"SHOW_WAY\" TEXT," +
                "\"SHOW_ORDER\" TEXT," +
                "\"SPARE_ONE\" TEXT," +
                "\"SPARETWO\" TEXT," +
                "\"SPARE_THREE\" TEXT," +
                "\"SPARE_FOUR\" TEXT," +
                "\"SPARE_FIVE\" TEXT);");
        // One row per module for each person (SPARE_ONE) and company (SPARETWO): insertOrReplace
        // replaces that row instead of adding a second one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HOME_INTERFACE_ENTITY_SPARE_ONE_SPARETWO_MODULE_DM ON \"HOME_INTERFACE_ENTITY\"" +
                " (\"SPARE_ONE\",\"SPARETWO\",\"MODULE_DM\");");
    }

    /** Drops the database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index, so no separate DROP INDEX
        // is needed.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_INTERFACE_ENTITY\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HomeInterfaceEntity entity) {
        // The statement is reused across entities, and a null field skips its bind. Without this
        // clear, a value from the previous entity would stay at that index. Cleared parameters
        // bind as SQL NULL.
        stmt.clearBindings();
        // SQLite parameters start at 1, so each field binds at its property ordinal plus one.
        String moduleDm = entity.getModuleDm();
        if (moduleDm != null) {
            stmt.bindString(1, moduleDm);
        }
        Integer defaultImageId = entity.getDefaultImageId();
        if (defaultImageId != null) {
            // The Integer is unboxed and widened to long. The null check above guards against an
            // unboxing exception.
            stmt.bindLong(2, defaultImageId);
        }
        String defaultTitileName = entity.getDefaultTitileName();
        if (defaultTitileName != null) {
            stmt.bindString(3, defaultTitileName);
        }
        String bttpURL = entity.getBttpURL();
        if (bttpURL != null) {
            stmt.bindString(4, bttpURL);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(6, isShow);
        }
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(7, count);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(9, lastTime);
        }
        String lastID = entity.getLastID();
        if (lastID != null) {
            stmt.bindString(10, lastID);
        }
        String showWay = entity.getShowWay();
        if (showWay != null) {
            stmt.bindString(11, showWay);
        }
        String showOrder = entity.getShowOrder();
        if (showOrder != null) {
            stmt.bindString(12, showOrder);
        }
        // SQLite treats NULLs in a unique index as distinct. A row whose spareOne or sparetwo is
        // null never conflicts, so insertOrReplace adds a new row instead of replacing the old
        // one.
        String spareOne = entity.getSpareOne();
        if (spareOne != null) {
            stmt.bindString(13, spareOne);
        }
        String sparetwo = entity.getSparetwo();
        if (sparetwo != null) {
            stmt.bindString(14, sparetwo);
        }
        String spareThree = entity.getSpareThree();
        if (spareThree != null) {
            stmt.bindString(15, spareThree);
        }
        String spareFour = entity.getSpareFour();
        if (spareFour != null) {
            stmt.bindString(16, spareFour);
        }
        String spareFive = entity.getSpareFive();
        if (spareFive != null) {
            stmt.bindString(17, spareFive);
        }
    }

    @Override
    protected Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is no key to read at the offset.
        return null;
    }

    @Override
    protected HomeInterfaceEntity readEntity(Cursor cursor, int offset) {
        // A fresh entity is filled by the three-argument overload, so both read paths share a
        // single column mapping.
        HomeInterfaceEntity entity = new HomeInterfaceEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, HomeInterfaceEntity entity, int offset) {
        // The offset is where this table's columns start in the cursor row, and offset + i matches
        // property ordinal i. Each column is checked with isNull first because getString and
        // getInt do not return Java null for SQL NULL.
        entity.setModuleDm(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Without the isNull check, a NULL DEFAULT_IMAGE_ID would come back as 0 from getInt
        // instead of null.
        entity.setDefaultImageId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDefaultTitileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBttpURL(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsShow(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowWay(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShowOrder(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSpareOne(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSparetwo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpareThree(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSpareFour(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSpareFive(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /** No key column: nothing to copy back after an insert. */
    @Override
    protected Void updateKeyAfterInsert(HomeInterfaceEntity entity, long rowId) {
        return null;
    }

    @Override
    protected Void getKey(HomeInterfaceEntity entity) {
        // There is no key column, so every entity reports a null key.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
