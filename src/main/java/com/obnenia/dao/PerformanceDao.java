/*
 * Stores per-student performance records in SQLite through greenDAO and sums them up per flower.
 * The AbstractDao overrides move rows between cursors, statements and PerformanceEntity by
 * property ordinal, and an insert without an id takes the rowid SQLite assigns.
 * getPerformanceByStudentId reads across this table and PerformanceModel and returns entities that
 * carry only a flower name and a count.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.PerformanceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerformanceDao extends AbstractDao<PerformanceEntity, Long> {
    static Map<String, Class<?>> definedSource = new HashMap<String, Class<?>>();
    public static final String TABLENAME="Performance";

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuffer buffer=new StringBuffer(0);
        // ID INTEGER PRIMARY KEY without AUTOINCREMENT is the rowid, so a NULL id gets a new
        // rowid, which may reuse a number freed by deleting the highest row.
        buffer.append("CREATE TABLE " + constraint + "'"+TABLENAME+"' ( ")
                .append("ID INTEGER PRIMARY KEY,")
                .append("PIC TEXT ,")
                .append("TIME TEXT ,")
                .append("CLASSID  INTEGER,")
                .append("STUDENTID  INTEGER,")
                .append("FLOWERID  INTEGER,")
                .append("NAME TEXT );");
        db.execSQL(buffer.toString());
    }

    /** 删除表 */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** 构建实体对象 */
    private PerformanceEntity setEntity(Cursor cursor, PerformanceEntity entity, int offset) {
        // Offsets 0 to 6 follow the property ordinals and the createTable column order.
        entity.setId(cursor.getInt(offset + 0));
        entity.setPic(cursor.getString(offset + 1));
        entity.setTime(cursor.getString(offset + 2));
        entity.setClassId(cursor.getInt(offset + 3));
        entity.setStudentId(cursor.getInt(offset + 4));
        entity.setFlowerId(cursor.getInt(offset + 5));
        entity.setName(cursor.getString(offset + 6));
        return entity;
    }

    /** 执行敞开底层SQL实现的语句绑定*/
    protected void bindValues(SQLiteStatement stmt, PerformanceEntity entity) {
        // Cleared first so that skipped null fields bind as NULL rather than keep the prior
        // entity's values.
        stmt.clearBindings();
        Integer id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        Integer classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(4, classId);
        }

        Integer studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindLong(5, studentId);
        }

        Integer flowerId = entity.getFlowerId();
        if (flowerId != null) {
            stmt.bindLong(6, flowerId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
    }
    /** 读取主键*/
    protected Long readKey(Cursor cursor, int offset){
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    protected PerformanceEntity readEntity(Cursor cursor, int offset) {
        return setEntity( cursor, new PerformanceEntity(), offset);
    }
    /** @inheritdoc */
    protected void readEntity(Cursor cursor, PerformanceEntity entity, int offset){
        setEntity(cursor, entity, offset);
    }
    /** @inheritdoc */
    protected Long getKey(PerformanceEntity entity){
        if(entity != null) {
            return Long.valueOf(entity.getId().intValue());
        } else {
            return null;
        }
    }
    /** @inheritdoc */
    protected Long updateKeyAfterInsert(PerformanceEntity entity, long rowId){
        // ID is the rowid, so the returned rowId is the new ID; it is cast to int to fit the
        // entity.
        entity.setId((int)rowId);
        return rowId;
    }

    public PerformanceDao(DaoConfig config) {
        super(config);
    }

    public PerformanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    protected boolean isEntityUpdateable(){
        return true;
    }

    public List<PerformanceEntity> getPerformanceByStudentId(int studentId,String startTime) {
        // The student and time filters sit in the LEFT JOIN's ON clause, not in WHERE, so every
        // PerformanceModel row with FLAG 1 still appears. COUNT(DISTINCT P.ID) skips NULLs, which
        // gives 0 for flowers the student has no rows for, and counts a row once however many
        // classes hold its flower.
        String sql="SELECT COUNT(DISTINCT P.ID) AS COUNTS, E.NAME AS FLOWERNAME FROM PerformanceModel E "+
                "LEFT JOIN Performance P ON E.FLOWERID =P.FLOWERID AND P.STUDENTID = ? ";
        StringBuffer sb=new StringBuffer(0);
        sb.append(sql);
        String[] args; 
        // An empty startTime drops the time filter, and any other value adds P.TIME >= ? to the ON
        // clause, compared as text. For studentId 7 the args are {"7"} without a start time and
        // {"7", startTime} with one, in the order the placeholders appear. A null startTime takes
        // this branch, and rawQuery rejects a null bind argument.
        if(!"".equals(startTime)){
            sb.append(" AND P.TIME >= ?");
            args=new String[]{String.valueOf(studentId),startTime};
        }else{
            args=new String[]{String.valueOf(studentId)};
        }
        // Grouping by E.FLOWERID gives one result row per flower, sorted highest count first;
        // equal counts come in no set order.
        sb.append(" WHERE E.FLAG = 1  ").append(" GROUP BY E.FLOWERID ORDER BY COUNTS DESC");
        Cursor cursor = this.db.rawQuery(sb.toString(),args);
        List<PerformanceEntity> pList=new ArrayList<PerformanceEntity>();
        // Example: two FLAG 1 flowers, where the student has three matching rows for the first and
        // none for the second, give entities (first, 3) then (second, 0). Only name and count are
        // set; the id and other fields stay unset.
        while(cursor.moveToNext()){
            PerformanceEntity pe=new PerformanceEntity();
            pe.setName(cursor.getString(cursor.getColumnIndex("FLOWERNAME")));
            pe.setCount(cursor.getInt(cursor.getColumnIndex("COUNTS")));
            pList.add(pe);
        }
        if(cursor != null && !cursor.isClosed())
            cursor.close();
        return pList;
    }
}
