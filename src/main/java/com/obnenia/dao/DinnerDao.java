/*
 * Persists DinnerEntity objects in the Dinner table through greenDAO's AbstractDao. The
 * Object-typed overrides that the base class calls cast and forward to typed versions. setEntity
 * and bindValues share the column order DINNERID, DATE, CLASSID, TYPE, NOTE, PICS. delRecipe and
 * getBetweenRecipeList both select one class and an inclusive text range on DATE: the first
 * deletes those rows, and the second reads them in date order.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.entity.DinnerEntity;

import java.util.List;

/**
 * DAO for table "Dinner".
 */
public class DinnerDao extends AbstractDao {

    public static final String TABLENAME = "Dinner";

    public DinnerDao(DaoConfig config) {
        super(config);
    }
    
    public DinnerDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuffer sb = new StringBuffer(0);
        sb.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ");
        // SQLite matches "Integer PRIMARY KEY" case-insensitively, so DINNERID is the rowid alias,
        // and a NULL DINNERID on insert receives a new rowid.
        sb.append("DINNERID Integer PRIMARY KEY ");
        sb.append(",DATE Text ");
        sb.append(",CLASSID Integer ");
        sb.append(",TYPE Integer ");
        sb.append(",NOTE Text ");
        sb.append(",PICS Text ");
        sb.append(");");
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * Column k of the entity is read at offset + k, so TYPE, for example, is read at offset + 3.
     * This order must stay in step with createTable and bindValues.
     */
    public DinnerEntity setEntity(Cursor cursor,DinnerEntity entity, int offset) {
        entity.setDinnerId(cursor.getInt(offset + 0));
        entity.setDate(cursor.getString(offset + 1));
		entity.setClassId(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setNote(cursor.getString(offset + 4));
        entity.setPics(cursor.getString(offset + 5));

        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor,Object entity, int offset) {
    	readEntity(cursor,(DinnerEntity)entity, offset);
    }

    /** @inheritdoc */
    @Override
    protected DinnerEntity readEntity(Cursor cursor, int offset) {
        return setEntity(cursor,new DinnerEntity(), offset);
    }

    protected void readEntity(Cursor cursor, DinnerEntity entity, int offset) {
        setEntity(cursor, entity, offset);
    }

    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }    

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
    	return updateKeyAfterInsert((DinnerEntity)entity, rowId);
    }
    
    /**
     * 按班级和日期范围删除菜谱.
     */
    public void delRecipe(int classId, String beginTime, String endTime) {
		// DATE is compared as text, so the inclusive range from beginTime to endTime follows
		// calendar order only when dates are stored in one fixed-width, year-first form.
		String sql = "DELETE FROM " + TABLENAME + " WHERE CLASSID = ? AND DATE >= ? AND DATE <= ?";

		db.execSQL(sql, new Object[] { classId, beginTime, endTime });
	}

    
    /**
	 *动态获取餐点记录.
	 */
	public List getBetweenRecipeList(long classId, String beginTime, String endTime) {
		// The three conditions are ANDed, and rows come back sorted ascending by DATE.
		return queryBuilder().where(DinnerDao$Properties.ClassId.eq(classId), 
				DinnerDao$Properties.Date.ge(beginTime), DinnerDao$Properties.Date.le(endTime)).orderAsc(DinnerDao$Properties.Date).list();
	}
	
	  
	  /**
     * 获取指定唯一KEY
     */
    protected Long getKey(DinnerEntity entity) {
        // Unboxing the dinner id means a null id throws NullPointerException rather than returning
        // null.
        if(entity != null) {
            return Long.valueOf(entity.getDinnerId());
        } else {
            return null;
        }
    }
    
    /**
     * 是否可以更新数据
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    protected void bindValues(SQLiteStatement stmt, DinnerEntity entity) {
        // Clearing first leaves every skipped slot NULL, so a null DinnerId lets SQLite pick the
        // key. Each slot number is the property ordinal plus one, so PICS (ordinal 5) goes to slot
        // 6.
        stmt.clearBindings();
    	if (entity.getDinnerId() != null) {
            stmt.bindLong(1, entity.getDinnerId());
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
         
        if (entity.getClassId()!=null) {
            stmt.bindLong(3, entity.getClassId());
        }
        
        if (entity.getType() != null) {
			stmt.bindLong(4, entity.getType());
		}

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(5, note);
        }
        
        String pics= entity.getPics();
        if (pics != null) {
            stmt.bindString(6, pics);
        }

    }

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DinnerEntity)entity);
	}

	@Override
	protected Object getKey(Object entity) {
		return getKey((DinnerEntity)entity);
	}

	protected Long updateKeyAfterInsert(DinnerEntity entity, long rowId) {
		// The cast keeps the low 32 bits of rowId, while the full value is returned to the caller.
		entity.setDinnerId((int)rowId);
		return rowId;
	}

}
