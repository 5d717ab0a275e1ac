/*
 * Stores a TYPE value for each pair of teacher and class in the EVAL_TEACHER table, keyed on both
 * columns, through greenDAO's AbstractDao. Its Object-typed overrides cast and forward to typed
 * versions. getEvalTeacherVoList joins these rows onto the TEACHER table for one class and packs
 * each teacher into a RecordEntity. delByClassId removes all of one class's rows.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dinner.RecordEntity;
import com.obnenia.entity.EvaluationTeacherEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级老师评价.
 */
public class EvaluationTeacherDao extends AbstractDao {

    public static final String TABLENAME = "EVAL_TEACHER";

    public EvaluationTeacherDao(DaoConfig config) {
        super(config);
    }
    
    public EvaluationTeacherDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuffer sb = new StringBuffer(0);
        sb.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ");
        sb.append("TEACHERID Integer");
        sb.append(",CLASSID Integer");
        sb.append(",TYPE Integer");
		// The composite key rejects a second row for the same teacher and class, but one teacher
		// can still have rows in several classes.
		sb.append(",PRIMARY KEY (TEACHERID,CLASSID)");
        sb.append(")");
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    public EvaluationTeacherEntity setEntity(Cursor cursor,EvaluationTeacherEntity entity, int offset) {
        entity.setTeacherId(cursor.getInt(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
		entity.setType(cursor.getInt(offset + 2));

        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor,Object entity, int offset) {
    	readEntity(cursor,(EvaluationTeacherEntity)entity, offset);
    }

    /** @inheritdoc */
    @Override
    protected EvaluationTeacherEntity readEntity(Cursor cursor, int offset) {
        return setEntity(cursor,new EvaluationTeacherEntity(), offset);
    }

    protected void readEntity(Cursor cursor, EvaluationTeacherEntity entity, int offset) {
        setEntity(cursor, entity, offset);
    }

    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Only TEACHERID, at offset + 0, is read as the key; CLASSID plays no part.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
    	return updateKeyAfterInsert((EvaluationTeacherEntity)entity, rowId);
    }

    /**
     * 删除班级的所有老师评价.
     */
    public void delByClassId(int classId) {
		String sql = "DELETE FROM " + TABLENAME + " WHERE CLASSID = ?";

		db.execSQL(sql, new Object[] { classId });
	}
    
    /**
     * 获取老师列表.
     */
    public List getEvalTeacherVoList(int classId)
	{
		List voList = new ArrayList();

		StringBuffer sql = new StringBuffer(0);

		// Each TEACHER row of the class yields one result row, because the composite key allows at
		// most one EVAL_TEACHER match per teacher and class. The LEFT JOIN keeps teachers that
		// have no row for this class, and for them TYPE is NULL.
		sql.append(" SELECT T.TCID,T.NAME,T.PIC,T.TEACHERID,E.TYPE FROM TEACHER T");
		sql.append(" LEFT JOIN EVAL_TEACHER E ON T.TEACHERID = E.TEACHERID AND E.CLASSID = ? ");
		sql.append(" WHERE T.CLASSID = ?");
        
		// The same classId fills both placeholders: the one in the join condition and the one in
		// the WHERE clause.
		Cursor cursor = db.rawQuery(sql.toString(), new String[] { String.valueOf(classId),String.valueOf(classId)});
		while (cursor.moveToNext())
		{
			// Columns are found by name, so the order of the SELECT list does not affect this
			// loop. The mapping is PIC to title, NAME to content, TCID to status, TEACHERID to
			// itemId and TYPE to count.
			RecordEntity record = new RecordEntity();

			record.setTitle(cursor.getString(cursor.getColumnIndex("PIC")));
          
			record.setContent(cursor.getString(cursor.getColumnIndex("NAME")));
			record.setStatus(cursor.getInt(cursor.getColumnIndex("TCID")));
			record.setItemId(cursor.getInt(cursor.getColumnIndex("TEACHERID")));
            record.setCount(cursor.getInt(cursor.getColumnIndex("TYPE")));
			voList.add(record);
		}

		// The cursor is closed once all rows are read. An empty result still returns an empty
		// list, never null.
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return voList;
	}
    
    /**
     * Only the teacher id forms the key value, so rows for one teacher in two classes give the
     * same key. A null teacher id throws NullPointerException on unboxing.
     */
    protected Long getKey(EvaluationTeacherEntity entity) {
        if(entity != null) {
            return Long.valueOf(entity.getTeacherId());
        } else {
            return null;
        }
    }
    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    protected void bindValues(SQLiteStatement stmt, EvaluationTeacherEntity entity) {
        // Clearing first leaves skipped slots NULL. Slots 1 to 3 hold TEACHERID, CLASSID and TYPE,
        // in table order.
        stmt.clearBindings();
    	if (entity.getTeacherId() != null) {
            stmt.bindLong(1, entity.getTeacherId());
        }

        if (entity.getClassId()!=null) {
            stmt.bindLong(2, entity.getClassId());
        }

		if (entity.getType() != null) {
			stmt.bindLong(3, entity.getType());
		}
    }

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (EvaluationTeacherEntity)entity);
	}

	@Override
	protected Object getKey(Object entity) {
		return getKey((EvaluationTeacherEntity)entity);
	}

	protected Long updateKeyAfterInsert(EvaluationTeacherEntity entity, long rowId) {
		// The key spans two columns, so TEACHERID is no rowid alias: the entity keeps its own id.
		return getKey(entity);
	}

}
