/*
 * Maps rows of the Teacher table to TeacherEntity objects through greenDAO's AbstractDao. The
 * static createTable and dropTable manage the table itself. bindValues copies an entity into a
 * prepared statement, and setEntity copies a cursor row back; both use the column positions fixed
 * by the Properties ordinals. The typed helpers are reached through Object-typed overrides,
 * because the class extends the raw AbstractDao. The query helpers filter by class and teacher id
 * or sort by pinyin.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.TeacherEntity;

import java.util.List;

/**
 * DAO for table "Teacher".
 */
public class TeacherDao extends AbstractDao {

    /**
     * Quoted into the DDL and used unquoted in the raw SQL of deleteByClassId.
     */
    public static final String TABLENAME = "Teacher";

    public TeacherDao(DaoConfig config) {
        super(config);
    }

    public TeacherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuffer stringBuffer = new StringBuffer(0);
        // Declaring TCID as INTEGER PRIMARY KEY makes it the SQLite rowid, so an insert with a
        // NULL TCID lets SQLite assign the next id.
        stringBuffer.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ")
                .append("TCID INTEGER PRIMARY KEY,")
                .append("CLASSID INTEGER ,")
                .append("NAME TEXT ,")
                .append("TITLE TEXT ,")
                .append("MOBILE TEXT ,")
                .append("PIC TEXT ,")
                .append("PINYIN TEXT ,")
                .append("TEACHERID  INTEGER);");
        db.execSQL(stringBuffer.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * Copies the cursor row, starting at offset, into the entity.
     */
    private TeacherEntity setEntity(Cursor cursor, TeacherEntity entity, int offset) {
        entity.setTcId(cursor.getInt(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setTitle(cursor.getString(offset + 3));
        entity.setMobile(cursor.getString(offset + 4));
        entity.setPic(cursor.getString(offset + 5));
        entity.setTeacherId(cursor.getInt(offset + 6));
        entity.setPinyin(cursor.getString(offset + 7));
        return entity;
    }

    protected void bindValues(SQLiteStatement statement, TeacherEntity entity) {
        // Clearing first matters because a null field is skipped below and must end up NULL rather
        // than keep a value bound by an earlier use of the statement.
        statement.clearBindings();

        // Leaving TcId unbound on insert is what lets SQLite pick the key, which
        // updateKeyAfterInsert then copies back into the entity.
        if (entity.getTcId() != null) {
            statement.bindLong(1, entity.getTcId());
        }

        if (entity.getClassId() != null) {
            statement.bindLong(2, entity.getClassId());
        }

        if (entity.getName() != null) {
            statement.bindString(3, entity.getName());
        }

        if (entity.getTitle() != null) {
            statement.bindString(4, entity.getTitle());
        }

        if (entity.getMobile() != null) {
            statement.bindString(5, entity.getMobile());
        }

        if (entity.getPic() != null) {
            statement.bindString(6, entity.getPic());
        }

        if (entity.getTeacherId() != null) {
            statement.bindLong(7, entity.getTeacherId());
        }

        if (entity.getPinyin() != null) {
            statement.bindString(8, entity.getPinyin());
        }
    }

    public void deleteByClassId(int classId) {
        // Removes every teacher of the class in one statement, with classId bound as a parameter
        // rather than concatenated into the SQL.
        db.execSQL("DELETE FROM " + TABLENAME + "  WHERE CLASSID = ?", new Object[]{classId});
    }

    public TeacherEntity getTeacherEntity(int classId, int teacherId) {
        // The two conditions are combined with AND. With no ordering, the first match is returned,
        // and null when no row matches both ids.
        List<TeacherEntity> teacherEntityList = queryBuilder().where(TeacherDao$Properties.ClassId.eq(classId), TeacherDao$Properties.TeacherId.eq(teacherId)).list();
        if (teacherEntityList != null && teacherEntityList.size() > 0) {
            return teacherEntityList.get(0);
        } else {
            return null;
        }

    }

    /**
     * Teachers of the given class, ordered by pinyin.
     */
    public List getTeacherListByClassId(int classId) {
        // Sorts ascending by PINYIN text; in SQLite, rows whose pinyin is NULL sort before all
        // others.
        return queryBuilder().where(TeacherDao$Properties.ClassId.eq(classId)).orderAsc(TeacherDao$Properties.Pinyin).list();
    }

    @Override
    protected TeacherEntity readEntity(Cursor cursor, int offset) {
        TeacherEntity entity = new TeacherEntity();
        entity = setEntity(cursor, entity, offset);
        return entity;
    }

    protected void readEntity(Cursor cursor, TeacherEntity entity, int offset) {
        // The in-place variant refills an entity the caller already holds instead of allocating a
        // new one.
        setEntity(cursor, entity, offset);
    }

    protected Long updateKeyAfterInsert(TeacherEntity entity, long rowId) {
        // Here the rowid equals TCID because of INTEGER PRIMARY KEY; the cast to int keeps only
        // its low 32 bits.
        entity.setTcId((int) rowId);
        return rowId;
    }

    protected Long getKey(TeacherEntity entity) {
        if (entity != null) {
            // A null entity yields a null key, but an entity whose TcId is still null makes
            // longValue throw NullPointerException.
            return entity.getTcId().longValue();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // The Object overrides only cast and delegate to the typed methods, so passing anything
        // but a TeacherEntity throws ClassCastException.
        bindValues(stmt, (TeacherEntity) entity);
    }

    @Override
    protected Object getKey(Object entity) {
        return getKey((TeacherEntity) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (TeacherEntity) entity, offset);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((TeacherEntity) entity, rowId);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Column 0 past the offset is TCID; a NULL there comes back as a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
