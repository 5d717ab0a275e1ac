/*
 * Maps ChildrenEntity objects to rows of the Children table through greenDAO's AbstractDao. The
 * base class calls the Object-typed readEntity, bindValues, getKey and updateKeyAfterInsert
 * overrides, which cast and forward to the typed versions. Reads and binds share one column order,
 * ID first and NICKNAME last, as laid down by createTable. Lookup methods filter by student, user
 * or class through queryBuilder, and the two delete methods run SQL directly on the shared db
 * handle.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.ChildrenEntity;

import java.util.List;

/**
 * DAO for table "Children".
 */
public class ChildrenDao extends AbstractDao {

	public static final String TABLENAME = "Children";

	public ChildrenDao(DaoConfig config) {
		super(config);
	}

	public ChildrenDao(DaoConfig config,
			DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'Children' ( ...
		// ), so calling it when the table already exists leaves that table as it is.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		StringBuffer sb = new StringBuffer(0);
		sb.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ");
		// ID is declared INTEGER PRIMARY KEY, which makes it the SQLite rowid. Inserting with a
		// NULL ID therefore gets a fresh id, which updateKeyAfterInsert copies back into the
		// entity.
		sb.append("ID  INTEGER PRIMARY KEY AUTOINCREMENT");
		sb.append(",NAME TEXT ");
		sb.append(",CLASSID  INTEGER");
		sb.append(",STUDENTID  INTEGER");
		sb.append(",CLASSNAME TEXT ");
		sb.append(",URL TEXT ");
		sb.append(",USERID  INTEGER");
		sb.append(",BFID  INTEGER");
		sb.append(",RELATION TEXT ");
		sb.append(",ACADEMICYEAR TEXT ");
		sb.append(",ENDTIME TEXT ");
		sb.append(",PAID TEXT ");
		sb.append(",NICKNAME TEXT ");
		sb.append(");");
		db.execSQL(sb.toString());
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'"
				+ TABLENAME + "'";
		db.execSQL(sql);
	}

	/**
	 * Fills entity from the 13 columns starting at offset. Offset 0 fits a plain query, and a
	 * larger offset lets these columns sit after others in a joined row. Column k of the entity is
	 * read at offset + k, so StudentId, for example, is read at offset + 3.
	 */
	private ChildrenEntity setEntity(Cursor cursor, ChildrenEntity entity,
			int offset) {
		entity.setId(cursor.getInt(offset + 0));
		entity.setName(cursor.getString(offset + 1));
		entity.setClassId(cursor.getInt(offset + 2));
		entity.setStudentId(cursor.getInt(offset + 3));
		entity.setClassName(cursor.getString(offset + 4));
		entity.setUrl(cursor.getString(offset + 5));
		entity.setUserId(cursor.getInt(offset + 6));
		entity.setBfId(cursor.getInt(offset + 7));
		entity.setRelation(cursor.getString(offset + 8));
		entity.setAcademicYear(cursor.getString(offset + 9));
		entity.setEndTime(cursor.getString(offset + 10));
		entity.setPaid(cursor.getInt(offset + 11));
		entity.setNickName(cursor.getString(offset + 12));
		return entity;
	}

	/** @inheritdoc */
	@Override
	protected void readEntity(Cursor cursor, Object entity, int offset) {
		readEntity(cursor, (ChildrenEntity) entity, offset);
	}

	/** @inheritdoc */
	@Override
	protected ChildrenEntity readEntity(Cursor cursor, int offset) {
		return setEntity(cursor, new ChildrenEntity(), offset);
	}

	/**
	 * 根据学生ID和用户ID获取孩子.
	 */
	public ChildrenEntity getChildrenInfo(int studentId, int userId) {
		// Both conditions are ANDed. When several rows match, the first row returned is used, and
		// since no order is set, which row that is depends on SQLite. No match gives null.
		List list = queryBuilder().where(ChildrenDao$Properties.StudentId.eq(studentId), ChildrenDao$Properties.UserId.eq(userId)).list();
		if (list != null && list.size() > 0) {
			return (ChildrenEntity) list.get(0);
		}
		return null;
	}

	/**
	 * 根据学生ID获取孩子列表.
	 */
	public List getChildrenInfo(int studentId) {
		return queryBuilder().where(ChildrenDao$Properties.StudentId.eq(studentId)).list();
	}

	/**
	 * get child by student id and class id.
	 */
	public ChildrenEntity getChildrenInfoByStudentAndClass(int studentId, int classId) {
		List list = queryBuilder().where(ChildrenDao$Properties.StudentId.eq(studentId), ChildrenDao$Properties.ClassId.eq(classId)).list();
		if (list != null && list.size() > 0) {
			return (ChildrenEntity) list.get(0);
		}
		return null;

	}

	/**
	 * 跟进用户ID获取所有孩子.
	 */
	public List getChildrenList(int userId) {
		return queryBuilder().where(ChildrenDao$Properties.UserId.eq(userId)).list();
	}

	/**
	 * 跟进用户ID删除记录
	 */
	public void deleteChildrenByUserId(int userId) {
		// Removes every row with this USERID, whatever its BFID. The int is written into the SQL
		// text directly, unlike the bound arguments used in deleteChildrenByUserIdAndBfId.
		String sql = "DELETE FROM Children WHERE USERID = " + userId;
		db.execSQL(sql);
	}

	/**
	 * 跟进用户ID删除记录
	 */
	public void deleteChildrenByUserIdAndBfId(int userId, int bfId) {
		db.execSQL("DELETE FROM Children WHERE USERID =  ? AND BFID =?", new Object[] { userId, bfId });
	}

	/**
	 * The id is unboxed for Long.valueOf, so an entity whose id is still null throws
	 * NullPointerException here instead of returning null.
	 */
	protected Long getKey(ChildrenEntity entity) {
		if (entity != null) {
			return Long.valueOf(entity.getId());
		} else {
			return null;
		}
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	protected void bindValues(SQLiteStatement stmt, ChildrenEntity entity) {
		// Clearing first leaves every skipped slot NULL; without it, a reused statement would keep
		// the value from the previous entity. Slot numbers are the property ordinals plus one, so
		// StudentId (ordinal 3) goes to slot 4.
		stmt.clearBindings();
		if (entity.getId() != null) {
			stmt.bindLong(1, entity.getId());
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}

		if (entity.getClassId() != null) {
			stmt.bindLong(3, entity.getClassId());
		}

		if (entity.getStudentId() != null) {
			stmt.bindLong(4, entity.getStudentId());
		}

		String className = entity.getClassName();
		if (className != null) {
			stmt.bindString(5, className);
		}

		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(6, url);
		}

		if (entity.getUserId() != null) {
			stmt.bindLong(7, entity.getUserId());
		}

		if (entity.getBfId() != null) {
			stmt.bindLong(8, entity.getBfId());
		}

		String relation = entity.getRelation();
		if (relation != null) {
			stmt.bindString(9, relation);
		}

		String academicYear = entity.getAcademicYear();
		if (academicYear != null) {
			stmt.bindString(10, academicYear);
		}
		
		String endTime = entity.getEndTime();
		if (endTime != null) {
			stmt.bindString(11, endTime);
		}

		if (entity.getPaid() != null) {
			stmt.bindLong(12, entity.getPaid());
		}
		
		String nickName = entity.getNickName();
		if (nickName != null) {
			stmt.bindString(13, nickName);
		}
	}

	/** @inheritdoc */
	@Override
	protected Long readKey(Cursor cursor, int offset) {
		// A NULL ID column yields null rather than 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	protected void readEntity(Cursor cursor, ChildrenEntity entity, int offset) {
		setEntity(cursor, entity, offset);
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((ChildrenEntity) entity, rowId);
	}

	@Override
	protected Object getKey(Object entity) {
		return getKey((ChildrenEntity) entity);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		bindValues(stmt, (ChildrenEntity) entity);
	}

	protected Long updateKeyAfterInsert(ChildrenEntity entity, long rowId) {
		// The cast keeps only the low 32 bits of rowId, while the returned value keeps the full
		// row id.
		entity.setId((int) rowId);
		return rowId;
	}

}
