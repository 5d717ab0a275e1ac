/*
 * Keeps UPDATETIME text values in the RefreshTime table and maps them to RefreshTimeEntity for
 * greenDAO. The single-row lookups find a row by USERID, CLASSID and ACTIONTYPE. The Object
 * overloads cast and delegate to typed versions, which bind and read the five columns by Property
 * ordinal. The lookups filter through greenDAO's query builder. Class-only lookups fix USERID at
 * -1, and the user-only lookup fixes CLASSID at -2. Single-row lookups return the first match or
 * null.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.RefreshTimeEntity;

import java.util.List;

public class RefreshTimeDao extends AbstractDao {

	public static final String TABLENAME = "RefreshTime";

	public RefreshTimeDao(DaoConfig config) {
		super(config);
	}

	public RefreshTimeDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// ID is INTEGER PRIMARY KEY AUTOINCREMENT, so when ID is inserted as NULL, SQLite assigns
		// a new rowid that is never reused.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		StringBuffer sb = new StringBuffer(0);
		sb.append("CREATE TABLE "
				+ constraint
				+ "RefreshTime ( ")
				.append("ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,USERID INTEGER  ,CLASSID INTEGER  ,UPDATETIME TEXT  ,ACTIONTYPE INTEGER);");
		db.execSQL(sb.toString());
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'RefreshTime'";
		db.execSQL(sql);
	}

	/**
	 * Binds parameters 1 to 5 in Property-ordinal order. A null ID stays NULL after clearBindings,
	 * which lets SQLite choose the key on insert.
	 */
	protected void bindValues(SQLiteStatement stmt, RefreshTimeEntity entity) {
		stmt.clearBindings();
		if (entity.getId() != null) {
			stmt.bindLong(1, entity.getId());
		}

		if (entity.getUserId() != null) {
			stmt.bindLong(2, entity.getUserId());
		}

		if (entity.getClassId() != null) {
			stmt.bindLong(3, entity.getClassId());
		}

		if (entity.getUpdateTime() != null) {
			stmt.bindString(4, entity.getUpdateTime());
		}

		if (entity.getActionType() != null) {
			stmt.bindLong(5, entity.getActionType());
		}
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		bindValues(stmt, (RefreshTimeEntity) entity);
	}

	/**
	 * Uses ID as the greenDAO key, or returns null when no entity is given.
	 */
	protected Long getKey(RefreshTimeEntity entity) {
		if (entity != null) {
			return entity.getId().longValue();
		} else {
			return null;
		}
	}

	@Override
	protected Object getKey(Object entity) {
		return getKey((RefreshTimeEntity) entity);
	}
	
	/**
	 * Returns every row for the user and class, across all action types.
	 */
	public List getRefreshTime(int userId, int classId){
		return queryBuilder()
				.where(RefreshTimeDao$Properties.UserId.eq(Integer.valueOf(userId)),
				 RefreshTimeDao$Properties.ClassId.eq(Integer.valueOf(classId))).list();
	}
	
	/**
	 * Matches all three columns. The query has no ORDER BY, so if several rows match, SQLite
	 * decides which one comes first.
	 */
	public RefreshTimeEntity getRefreshTime(int userId, int classId, int actionType){
		List list = queryBuilder()
				.where(RefreshTimeDao$Properties.UserId.eq(Integer.valueOf(userId)),
				 RefreshTimeDao$Properties.ActionType.eq(Integer.valueOf(actionType)),
				 RefreshTimeDao$Properties.ClassId.eq(Integer.valueOf(classId))).list();
		if(list != null && list.size()>0)
			return (RefreshTimeEntity) list.get(0);
		return null;
	}
	
	/**
	 * A class-only lookup with USERID fixed at -1 and ACTIONTYPE fixed at 4. It returns the first
	 * match or null.
	 */
	public RefreshTimeEntity getRefreshClassListTime(int classId){
		List list = queryBuilder()
				.where(RefreshTimeDao$Properties.ClassId.eq(Integer.valueOf(classId)),
				 RefreshTimeDao$Properties.UserId.eq(Integer.valueOf(-1)),
				 RefreshTimeDao$Properties.ActionType.eq(Integer.valueOf(4))
				 ).list();
		if(list != null && list.size()>0)
			return (RefreshTimeEntity) list.get(0);
		return null;
	}
	
	/**
	 * Same USERID -1 convention as getRefreshClassListTime, but the action type is chosen by the
	 * caller.
	 */
	public RefreshTimeEntity getAssociatedClassTime(int classId, int actionType){
		List list = queryBuilder()
				.where(RefreshTimeDao$Properties.ActionType.eq(Integer.valueOf(actionType)),
				RefreshTimeDao$Properties.ClassId.eq(Integer.valueOf(classId)),
				 RefreshTimeDao$Properties.UserId.eq(Integer.valueOf(-1))
				 ).list();
		if(list != null && list.size()>0)
			return (RefreshTimeEntity) list.get(0);
		return null;
	}
	
	/**
	 * A user-only lookup: CLASSID is fixed at -2, so only rows saved with that value match.
	 */
	public RefreshTimeEntity getRefreshTimeByStudentId(int userId, int actionType){
		List list = queryBuilder()
				.where(RefreshTimeDao$Properties.UserId.eq(Integer.valueOf(userId)),
				 RefreshTimeDao$Properties.ClassId.eq(Integer.valueOf(-2)),
				 RefreshTimeDao$Properties.ActionType.eq(Integer.valueOf(actionType))
				 ).list();
		if(list != null && list.size()>0)
			return (RefreshTimeEntity) list.get(0);
		return null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	@Override
	protected RefreshTimeEntity readEntity(Cursor cursor, int offset) {
		// Builds a fresh entity from the five columns starting at offset, in Property-ordinal
		// order. The overload below does the same into an existing entity.
		RefreshTimeEntity entity = new RefreshTimeEntity();
		entity.setId(cursor.getInt(offset + 0));
		entity.setUserId(cursor.getInt(offset + 1));
		entity.setClassId(cursor.getInt(offset + 2));
		entity.setUpdateTime(cursor.getString(offset + 3));
		entity.setActionType(cursor.getInt(offset + 4));
		return entity;
	}

	protected void readEntity(Cursor cursor, RefreshTimeEntity entity, int offset) {
		entity.setId(cursor.getInt(offset + 0));
		entity.setUserId(cursor.getInt(offset + 1));
		entity.setClassId(cursor.getInt(offset + 2));
		entity.setUpdateTime(cursor.getString(offset + 3));
		entity.setActionType(cursor.getInt(offset + 4));
	}

	@Override
	protected void readEntity(Cursor cursor, Object entity, int offset) {
		readEntity(cursor, (RefreshTimeEntity) entity, offset);
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		// The key is the ID column at offset. A NULL there yields a null key.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	protected Long updateKeyAfterInsert(RefreshTimeEntity entity, long rowId) {
		// Writes the rowid SQLite assigned back into ID, narrowed to int, and returns the long as
		// the key.
		entity.setId((int) rowId);
		return rowId;
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((RefreshTimeEntity) entity, rowId);
	}
}
