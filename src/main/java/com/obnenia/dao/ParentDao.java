/*
 * Keeps parent records in SQLite through greenDAO, each row tied to a student and a class by plain
 * integer columns. The AbstractDao overrides copy rows between cursors, insert statements and
 * ParentEntity by position in ParentDao$Properties ordinal order, and hand-written calls find or
 * delete all rows of one student. Ids come from SQLite: an insert leaves ID unbound when the
 * entity has none, and updateKeyAfterInsert writes the new rowid back into the entity.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.ParentEntity;

import java.util.List;

/**
 * 家长表
 */
public class ParentDao extends AbstractDao<ParentEntity, Long> {

    public static final String TABLENAME = "Parent";

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuffer buffer=new StringBuffer(0);
        // ID INTEGER PRIMARY KEY AUTOINCREMENT makes ID the rowid, and SQLite never hands out an
        // id already used, even after deletes.
        buffer.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("BFID  INTEGER,")
                .append("NAME TEXT ,")
                .append("MOBILE TEXT ,")
                .append("CLASSID  INTEGER,")
                .append("STUDENTID INTEGER ,")
                .append("PARENTSID  INTEGER,")
                .append("ENTRANCE  INTEGER);");
        db.execSQL(buffer.toString());

    }
    /**
     * 删除指定学生的家长数据
     * @param studentId
     */
    public void deleteAllByStudentId(int studentId){
        // Removes every parent row of the student in one statement; no matching row is not an
        // error.
        String sql="DELETE FROM "+TABLENAME +" WHERE STUDENTID = ?";
        db.execSQL(sql,new Object[]{studentId});
    }
    /**
     * 根据studentId获取家长信息列表
     */
    public List<ParentEntity> getParentListByStudentId(int studentId){
        // Built with the query builder, so rows come back through readEntity; an unknown studentId
        // yields an empty list.
        List list = queryBuilder().where(ParentDao$Properties.StudentId.eq(studentId)).list();
        return list;
    }

    /** 删除表 */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** 构建实体对象 */
    private ParentEntity setEntity(Cursor cursor, ParentEntity entity, int offset) {
        // Offsets 0 to 7 follow the property ordinals, which match the createTable column order.
        entity.setId(cursor.getInt(offset + 0));
        entity.setBfId(cursor.getInt(offset + 1));
        entity.setName(cursor.getString(offset+2));
        entity.setMobile(cursor.getString(offset + 3));
        entity.setClassId(cursor.getInt(offset + 4));
        entity.setStudentId(cursor.getInt(offset+5));
        entity.setParentsId(cursor.getInt(offset+6));
        entity.setEntrance(cursor.getInt(offset+7));
        return entity;
    }

    /** 执行敞开底层SQL实现的语句绑定*/
    protected void bindValues(SQLiteStatement stmt, ParentEntity entity) {
        // Cleared first so that any field left unbound below is NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
        Integer id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets AUTOINCREMENT pick the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer bfId = entity.getBfId();
        if (bfId != null) {
            stmt.bindLong(2, bfId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
        Integer classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(5, classId);
        }
        Integer studentId=entity.getStudentId();
        if(studentId!=null){
            stmt.bindLong(6,studentId);
        }
        Integer parentsId=entity.getParentsId();
        if(parentsId!=null){
            stmt.bindLong(7,parentsId);
        }
        Integer entrance=entity.getEntrance();
        if(entrance!=null){
            stmt.bindLong(8,entrance);
        }
    }
    /** 读取主键*/
    protected Long readKey(Cursor cursor, int offset){
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    protected ParentEntity readEntity(Cursor cursor, int offset) {
        return setEntity( cursor, new ParentEntity(), offset);
    }

    /** @inheritdoc */
    protected void readEntity(Cursor cursor, ParentEntity entity, int offset){
        setEntity(cursor, entity, offset);
    }

    /** @inheritdoc */
    protected Long getKey(ParentEntity entity){
        if(entity != null) {
            // Widens the int id to Long; the entity has to have an id already.
            return Long.valueOf(entity.getId().intValue());
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    protected Long updateKeyAfterInsert(ParentEntity entity, long rowId){
        // ID is the rowid, so the rowid SQLite returns for the insert is the new ID, and it is
        // stored back in the entity.
        entity.setId((int)rowId);
        return rowId;
    }

    public ParentDao(DaoConfig config) {
        super(config);
    }

    public ParentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    protected boolean isEntityUpdateable(){
        return true;
    }

}
