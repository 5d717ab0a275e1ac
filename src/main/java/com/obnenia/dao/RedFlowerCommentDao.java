/*
 * Maps RedFlowerCommentEntity rows to the RED_FLOWER_COMMENT table for greenDAO. The framework
 * calls the Object overloads, which cast and delegate to typed versions. bindValues writes the
 * five fields into a statement by position, and readEntity goes through setEntity to turn a cursor
 * row back into an entity. Two lookups by REDFLOWERID sit on top of this. One uses greenDAO's
 * query builder. The other is a raw SQL query that groups comments per flower and marks the
 * flowers that have a comment whose BFID equals a given value.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.entity.RedFlowerCommentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RedFlowerCommentDao extends AbstractDao {

	public static final String TABLENAME = "RED_FLOWER_COMMENT";

	public RedFlowerCommentDao(DaoConfig config) {
		super(config);
	}

	public RedFlowerCommentDao(DaoConfig config, AbstractDaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// IF NOT EXISTS is added only when ifNotExists is true, so repeated creation then does
		// nothing. The column order ID, TCID, BFID, REDFLOWERID, CAPTION matches the Property
		// ordinals 0 to 4.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		StringBuffer sBuffer = new StringBuffer(0);
		sBuffer.append("CREATE TABLE " + constraint + "RED_FLOWER_COMMENT ( ")
				.append("ID INTEGER PRIMARY KEY,TCID INTEGER ,BFID INTEGER ,REDFLOWERID INTEGER,CAPTION TEXT );");
		db.execSQL(sBuffer.toString());
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'RED_FLOWER_COMMENT'";
		db.execSQL(sql);
	}

	/**
	 * Binds parameters 1 to 5 in Property-ordinal order. clearBindings first resets every
	 * parameter to NULL, so a null field is stored as SQL NULL and no value is left bound from the
	 * previous entity.
	 */
	protected void bindValues(SQLiteStatement stmt, RedFlowerCommentEntity entity) {
		stmt.clearBindings();
		if (entity.getId() != null) {
			stmt.bindLong(1, entity.getId());
		}

		if (entity.getTcId() != null) {
			stmt.bindLong(2, entity.getTcId());
		}

		if (entity.getBfId() != null) {
			stmt.bindLong(3, entity.getBfId());
		}

		if (entity.getRedFlowerId() != null) {
			stmt.bindLong(4, entity.getRedFlowerId());
		}

		if (entity.getCaption() != null) {
			stmt.bindString(5, entity.getCaption());
		}
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		bindValues(stmt, (RedFlowerCommentEntity) entity);
	}

	/**
	 * Uses ID as the greenDAO key, or returns null when no entity is given.
	 */
	protected Long getKey(RedFlowerCommentEntity entity) {
		if (entity != null) {
			return entity.getId().longValue();
		} else {
			return null;
		}
	}

	@Override
	protected Object getKey(Object entity) {
		return getKey((RedFlowerCommentEntity) entity);
	}

	/**
	 * Returns every comment with the given REDFLOWERID, highest ID first, through greenDAO's query
	 * builder.
	 */
	public List getRedFlowerCommentByMsgId(int redFlowerId) {
		return queryBuilder().where(RedFlowerCommentDao$Properties.redFlowerId.eq(Integer.valueOf(redFlowerId)))
				.orderDesc(RedFlowerCommentDao$Properties.id).list();
	}

	/**
	 * Returns a map with two entries. "COMMMAP" maps each REDFLOWERID that has comments to its
	 * list of comment entities. "ALLOWMAP" maps a REDFLOWERID to true when at least one of its
	 * comments has BFID equal to msgId. Ids with no comments appear in neither inner map.
	 */
	public Map getRedFlowerCommentByMsgId(List redIdArray, int msgId) {
		Map map = new HashMap();
		Map commentMap = new HashMap();
		Map allowMap = new HashMap();
		map.put("COMMMAP", commentMap);
		map.put("ALLOWMAP", allowMap);
		StringBuffer buffer = new StringBuffer(0);
		// Each id is appended with a trailing comma, and then the last comma is swapped for the
		// closing parenthesis. For example, [5, 7] gives "5,7)", and the query reads WHERE
		// REDFLOWERID IN (5,7).
		Iterator iterator = redIdArray.iterator();
		while (iterator.hasNext()) {
			Integer idInt = (Integer) iterator.next();
			buffer.append(idInt + ",");
		}
		// An empty redIdArray leaves the buffer empty, so the method returns both inner maps empty
		// and never runs the query.
		if (buffer.length() != 0) {
			buffer.replace(buffer.length() - 1, buffer.length(), ")");
		} else {
			return map;
		}
		StringBuffer sBuffer = new StringBuffer(0);
		sBuffer.append("SELECT ID,TCID,BFID,REDFLOWERID,CAPTION FROM RED_FLOWER_COMMENT").append(" WHERE REDFLOWERID IN (" + buffer)
				.append(" ORDER BY ID DESC ");

		// The ids are written into the SQL text itself, so the selection-argument array is empty.
		Cursor cursor = db.rawQuery(sBuffer.toString(), new String[] {});
		// Rows arrive in descending ID order, so each per-flower list ends up with the highest
		// comment ID first.
		while (cursor.moveToNext()) {
			Integer rFId= cursor.getInt(cursor.getColumnIndex("REDFLOWERID"));
			int bfId = cursor.getInt(cursor.getColumnIndex("BFID"));
			
			RedFlowerCommentEntity entity = new RedFlowerCommentEntity();
			
			entity.setCaption(cursor.getString(cursor.getColumnIndex("CAPTION")));
			entity.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			entity.setRedFlowerId(rFId);
			entity.setTcId(cursor.getInt(cursor.getColumnIndex("TCID")));
			entity.setBfId(bfId);
			if(commentMap.containsKey(rFId)){
				((List)commentMap.get(rFId)).add(entity);
			}else{
				List commentList = new ArrayList();
				commentList.add(entity);
				commentMap.put(rFId, commentList);
			}
			if(bfId == msgId){
				allowMap.put(rFId, true);
			}
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();

		return map;

	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	@Override
	protected RedFlowerCommentEntity readEntity(Cursor cursor, int offset) {
		RedFlowerCommentEntity entity = new RedFlowerCommentEntity();
		return setEntity(cursor, entity, offset);
	}

	/**
	 * Fills the caller's entity in place through setEntity.
	 */
	protected void readEntity(Cursor cursor, RedFlowerCommentEntity entity, int offset) {
		entity = setEntity(cursor, entity, offset);
	}

	@Override
	protected void readEntity(Cursor cursor, Object entity, int offset) {
		readEntity(cursor, (RedFlowerCommentEntity) entity, offset);
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		// The key is the ID column at offset. A NULL there yields a null key.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}
	/**
	 * Reads five consecutive columns from offset in the order ID, TCID, BFID, REDFLOWERID,
	 * CAPTION, and returns the same entity it was given, so both readEntity forms can share it.
	 */
	public RedFlowerCommentEntity setEntity(Cursor cursor, RedFlowerCommentEntity entity, int offset){
		entity.setId(cursor.getInt(offset + 0));
		entity.setTcId(cursor.getInt(offset + 1));
		entity.setBfId(cursor.getInt(offset + 2));
		entity.setRedFlowerId(cursor.getInt(offset + 3));
		entity.setCaption(cursor.getString(offset + 4));
		return entity;
	
	}

	/**
	 * Stores the rowid SQLite assigned on insert as the entity ID, narrowed to int, and returns
	 * the full long as the key.
	 */
	protected Long updateKeyAfterInsert(RedFlowerCommentEntity entity, long rowId) {
		entity.setId((int) rowId);
		return rowId;
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((RedFlowerCommentEntity) entity, rowId);
	}
}
