/*
 * Maps EvaluationEntity to the single-column Evaluation table for greenDAO. createTable issues the
 * DDL, bindValues and the readEntity methods move the ID between the entity and SQLite, and
 * updateKeyAfterInsert writes the row id that SQLite assigns back into the entity.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.EvaluationEntity;

/**
 * 点评表. DaoMaster creates and registers it; no service reads or writes it, so it holds only its
 * key.
 */
public class EvaluationDao extends AbstractDao<EvaluationEntity, Long> {

	public static final String TABLENAME = "Evaluation";

	public EvaluationDao(DaoConfig config) {
		super(config);
	}

	public EvaluationDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'Evaluation', so
		// calling it when the table already exists does not fail.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (ID INTEGER PRIMARY KEY);");
	}

	protected void bindValues(SQLiteStatement stmt, EvaluationEntity entity) {
		// The statement is reused, so without clearing it a previous entity's id would stay bound
		// when this entity's id is null.
		stmt.clearBindings();
		Long id = entity.getId();
		// A null id leaves parameter 1 as SQL NULL, so SQLite picks the INTEGER PRIMARY KEY value
		// itself on insert.
		if (id != null) {
			stmt.bindLong(1, id);
		}
	}

	protected Long getKey(EvaluationEntity entity) {
		return entity != null ? entity.getId() : null;
	}

	protected boolean isEntityUpdateable() {
		return true;
	}

	protected EvaluationEntity readEntity(Cursor cursor, int offset) {
		EvaluationEntity entity = new EvaluationEntity();
		readEntity(cursor, entity, offset);
		return entity;
	}

	protected void readEntity(Cursor cursor, EvaluationEntity entity, int offset) {
		// offset is where this entity's columns begin in the cursor row; ID is the first of them,
		// hence offset + 0.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
	}

	protected Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * Because ID is an INTEGER PRIMARY KEY, SQLite's rowid is that column, so the insert's rowId
	 * is the entity's key.
	 */
	protected Long updateKeyAfterInsert(EvaluationEntity entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}
}
