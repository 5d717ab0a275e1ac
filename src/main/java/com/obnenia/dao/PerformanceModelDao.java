/*
 * Maps PerformanceModelEntity objects to and from the PERFORMANCEMODEL SQLite table through
 * greenDAO's AbstractDao. The static createTable and dropTable methods build and remove the
 * schema. bindValues writes an entity into an insert or update statement, and setEntity, shared by
 * both readEntity overloads, reads one back from a cursor; both walk the columns in Properties
 * ordinal order. Three query helpers filter through queryBuilder by class, flower, type,
 * customization and flag.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.PerformanceModelEntity;

import java.util.List;

/** 
 * DAO for table "PERFORMANCEMODEL".
*/
public class PerformanceModelDao extends AbstractDao<PerformanceModelEntity, Long> {

    public static final String TABLENAME = "PERFORMANCEMODEL";

    public PerformanceModelDao(DaoConfig config) {
        super(config);
    }
    
    public PerformanceModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, an existing table is left as it is instead of raising an error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		StringBuffer sBuffer = new StringBuffer(0);
		sBuffer.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ");
		sBuffer.append("FLOWERID  INTEGER,");
		sBuffer.append("CLASSID  INTEGER,");
		sBuffer.append("NAME TEXT ,");
		sBuffer.append("FLAG  INTEGER,");
		sBuffer.append("PIC  TEXT,");
		sBuffer.append("NOTE  TEXT,");
		sBuffer.append("CUSTOMIZATION  INTEGER,");
		sBuffer.append("PINYIN  TEXT,");
		sBuffer.append("TYPE  INTEGER,");
		// The composite key lets one FlowerId appear once per ClassId; inserting the same pair
		// twice violates the constraint.
		sBuffer.append("PRIMARY KEY (FLOWERID,CLASSID))");
		db.execSQL(sBuffer.toString());
	}

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** Fills the entity from the cursor columns starting at the given offset. */
    private PerformanceModelEntity setEntity(Cursor cursor, PerformanceModelEntity entity, int offset) {
        // Offsets follow the Properties ordinals rather than the CREATE TABLE column order, so
        // offset+6 is Type and offset+7 is Customization.
        entity.setFlowerId(cursor.getInt(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setFlag(cursor.getInt(offset + 3));
        entity.setPic(cursor.getString(offset + 4));
        entity.setNote(cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setCustomization(cursor.getInt(offset + 7));
        entity.setPinyin(cursor.getString(offset + 8));
        return entity;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PerformanceModelEntity entity) {
        // Clearing first keeps values bound for the previous entity out of this one; any field
        // skipped below because it is null stays unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        if (entity.getFlowerId() != null) {
            stmt.bindLong(1, entity.getFlowerId());
        }
 
        if (entity.getClassId() != null) {
            stmt.bindLong(2, entity.getClassId());
        }
 
        if (entity.getName() != null) {
            stmt.bindString(3, entity.getName());
        }
 
        if (entity.getFlag() != null) {
            stmt.bindLong(4, entity.getFlag());
        }
 
        if (entity.getPic() != null) {
            stmt.bindString(5, entity.getPic());
        }
 
        if (entity.getNote() != null) {
            stmt.bindString(6, entity.getNote());
        }
 
        if (entity.getType() != null) {
            stmt.bindLong(7, entity.getType());
        }
 
        if (entity.getCustomization() != null) {
            stmt.bindLong(8, entity.getCustomization());
        }
 
        if (entity.getPinyin() != null) {
            stmt.bindString(9, entity.getPinyin());
        }
    }

    @Override
    protected Long getKey(PerformanceModelEntity entity) {
        // Unboxes FlowerId and widens it to long, so FlowerId 7 gives key 7L; only a null entity
        // yields a null key.
        return entity != null ? (long)entity.getFlowerId() : null;
    }

    public List getPerformanceModel(int classid,int type,int customization)
    {
        // Returns rows that match all four conditions, with Flag fixed to 1, sorted by PINYIN
        // text; for example, arguments (3, 1, 0) list the flag-1 rows of class 3 with type 1 and
        // customization 0.
        return queryBuilder()
                .where(PerformanceModelDao$Properties.ClassId.eq(classid), PerformanceModelDao$Properties.Type.eq(type),PerformanceModelDao$Properties.Customization.eq(customization),PerformanceModelDao$Properties.Flag.eq(1)).orderAsc(PerformanceModelDao$Properties.Pinyin).list();
    }

    public PerformanceModelEntity getPerformanceModelByFlowerId(int flowerId)
    {
        // Because the key also includes CLASSID, several rows may share this FlowerId, and with no
        // ORDER BY, SQLite decides which one comes first.
        List<PerformanceModelEntity> PerformanceModelEntityList=queryBuilder().where(PerformanceModelDao$Properties.FlowerId.eq(flowerId)).list();
        // An empty result gives null rather than an exception.
        if(PerformanceModelEntityList!=null&&PerformanceModelEntityList.size()>0)
            return  PerformanceModelEntityList.get(0);
        else
            return null;
    }

    public List getPerformanceModelList(int classId)
    {
        // Unlike getPerformanceModel, this applies no flag filter and no ordering.
        return queryBuilder().where(PerformanceModelDao$Properties.ClassId.eq(classId)).list();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true makes AbstractDao call updateKeyAfterInsert after each insert.
        return true;
    }
    
    @Override
    protected PerformanceModelEntity readEntity(Cursor cursor, int offset) {
        return setEntity(cursor, new PerformanceModelEntity(), offset);
    }
     
    @Override
    protected void readEntity(Cursor cursor, PerformanceModelEntity entity, int offset) {
        setEntity(cursor, entity, offset);
     }
    
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key comes from column offset+0, which is FLOWERID by its Properties ordinal; SQL
        // NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : (long)cursor.getLong(offset + 0);
    }    

    @Override
    protected Long updateKeyAfterInsert(PerformanceModelEntity entity, long rowId) {
        // The key spans two columns, so FLOWERID is no rowid alias: the entity keeps its own id.
        return getKey(entity);
    }
}
