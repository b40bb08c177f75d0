/*
 * Maps AdvertEntity objects to the eleven text columns of ADVERT_ENTITY for greenDAO: createTable
 * and dropTable manage the schema, bindValues writes an entity's fields into a statement, and the
 * readEntity pair rebuilds an entity from a cursor row starting at a given offset. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets all follow the
 * same sequence, so adding or moving a column means changing all four together. Because the key
 * type is Void, every key hook returns null.
 */
package com.talvonia.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvonia.app.db.entity.AdvertEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ADVERT_ENTITY" (首页广告). It has no key column: rows are only inserted, queried
 * and deleted, never updated or replaced.
 */
public class AdvertDao extends AbstractDao<AdvertEntity, Void> {

    /**
     * The table name used in the SQL statements below.
     */
    public static final String TABLENAME = "ADVERT_ENTITY";

    /**
     * Properties of entity AdvertEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 give each column's position; readEntity adds them to the cursor offset
         * and bindValues binds at ordinal plus one.
         */
        public final static Property Mrzs = new Property(0, String.class, "mrzs", false, "MRZS");
        public final static Property Jgms = new Property(1, String.class, "jgms", false, "JGMS");
        public final static Property Tpdz = new Property(2, String.class, "tpdz", false, "TPDZ");
        public final static Property TpxqURL = new Property(3, String.class, "tpxqURL", false, "TPXQ_URL");
        public final static Property TpID = new Property(4, String.class, "tpID", false, "TP_ID");
        public final static Property Tpxssx = new Property(5, String.class, "tpxssx", false, "TPXSSX");
        public final static Property SpareOne = new Property(6, String.class, "spareOne", false, "SPARE_ONE");
        public final static Property Sparetwo = new Property(7, String.class, "sparetwo", false, "SPARETWO");
        public final static Property SpareThree = new Property(8, String.class, "spareThree", false, "SPARE_THREE");
        public final static Property SpareFour = new Property(9, String.class, "spareFour", false, "SPARE_FOUR");
        public final static Property SpareFive = new Property(10, String.class, "spareFive", false, "SPARE_FIVE");
    }

    public AdvertDao(DaoConfig config) {
        super(config);
    }

    public AdvertDao(DaoConfig config, DaoSession daoSession) {
        // The session form gives greenDAO access to the shared DaoSession the DAO belongs to.
        super(config, daoSession);
    }

    /** Creates the database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Example: createTable(db, true) runs CREATE TABLE IF NOT EXISTS "ADVERT_ENTITY" (...),
        // which does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals, since reads and binds go by
        // position.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERT_ENTITY\" (" +
                "\"MRZS\" TEXT," +
                "\"JGMS\" TEXT," +
                "\"TPDZ\" TEXT," +
                "\"TPXQ_URL\" TEXT," +
                "\"TP_ID\" TEXT," +
                "\"TPXSSX\" TEXT," +
                "\"SPARE_ONE\" TEXT," +
                "\"SPARETWO\" TEXT," +
                "\"SPARE_THREE\" TEXT," +
                "\"SPARE_FOUR\" TEXT," +
                "\"SPARE_FIVE\" TEXT);");
    }

    /** Drops the database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERT_ENTITY\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AdvertEntity entity) {
        // The statement is reused, so clearing first makes a null field bind as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
        String mrzs = entity.getMrzs();
        if (mrzs != null) {
            // SQLite parameters are 1-based, so ordinal 0 binds at index 1 and ordinal 10 at index
            // 11.
            stmt.bindString(1, mrzs);
        }
        String jgms = entity.getJgms();
        if (jgms != null) {
            stmt.bindString(2, jgms);
        }
        String tpdz = entity.getTpdz();
        if (tpdz != null) {
            stmt.bindString(3, tpdz);
        }
        String tpxqURL = entity.getTpxqURL();
        if (tpxqURL != null) {
            stmt.bindString(4, tpxqURL);
        }
        String tpID = entity.getTpID();
        if (tpID != null) {
            stmt.bindString(5, tpID);
        }
        String tpxssx = entity.getTpxssx();
        if (tpxssx != null) {
            stmt.bindString(6, tpxssx);
        }
        String spareOne = entity.getSpareOne();
        if (spareOne != null) {
            stmt.bindString(7, spareOne);
        }
        String sparetwo = entity.getSparetwo();
        if (sparetwo != null) {
            stmt.bindString(8, sparetwo);
        }
        String spareThree = entity.getSpareThree();
        if (spareThree != null) {
            stmt.bindString(9, spareThree);
        }
        String spareFour = entity.getSpareFour();
        if (spareFour != null) {
            stmt.bindString(10, spareFour);
        }
        String spareFive = entity.getSpareFive();
        if (spareFive != null) {
            stmt.bindString(11, spareFive);
        }
    }

    @Override
    protected Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row reads as a null key.
        return null;
    }

    @Override
    protected AdvertEntity readEntity(Cursor cursor, int offset) {
        AdvertEntity entity = new AdvertEntity();
        // A fresh entity is filled by the three-argument form, so both reads share one column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, AdvertEntity entity, int offset) {
        // Each column is checked for NULL first so a missing value stays null on the entity.
        entity.setMrzs(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJgms(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTpdz(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTpxqURL(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTpID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTpxssx(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpareOne(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSparetwo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpareThree(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpareFour(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSpareFive(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /** No key column: nothing to copy back after an insert. */
    @Override
    protected Void updateKeyAfterInsert(AdvertEntity entity, long rowId) {
        return null;
    }

    @Override
    protected Void getKey(AdvertEntity entity) {
        // Every entity reports a null key.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
