/*
 * Stores sign-in records (BabySignInEntity) in the BabySingIn table through greenDAO's
 * AbstractDao, keyed by an Integer ID. bindValues and setEntity use the Properties ordinals (ID,
 * TYPE, SIGNTIME, NAME, STUDENTID), which differ from the column order written in createTable. The
 * query methods filter by student and sign time and sort in descending SIGNTIME order.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.BabySignInEntity;

import java.util.List;

public class BabySignInDao extends AbstractDao {

    public static final String TABLENAME = "BabySingIn";

    public BabySignInDao(DaoConfig config) {
        super(config);
    }

    public BabySignInDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Columns declared String get NUMERIC affinity under SQLite's type rules, so stored text
        // that is not a well-formed number stays text; ID Integer PRIMARY KEY aliases the rowid.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuffer _sql = new StringBuffer(0);
        _sql.append("CREATE TABLE " + constraint + "'BabySingIn' ( ")
                .append("ID Integer PRIMARY KEY ")
                .append(",TYPE  Integer")
                .append(",SIGNTIME  String")
                .append(",STUDENTID  Integer")
                .append(",NAME String")
                .append(");");
        db.execSQL(_sql.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BabySingIn'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, BabySignInEntity entity) {
        stmt.clearBindings();
        // An id of 0 counts as unsaved: index 1 stays NULL after clearBindings and SQLite assigns
        // the next rowid. Type and studentId are always bound.
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getType());
        String signTime = entity.getSignTime();
        if(signTime != null){
        	stmt.bindString(3, signTime);
        }
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(4, name);
		}
		int studentId = entity.getStudentId();
    	stmt.bindLong(5, studentId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        this.bindValues(stmt, (BabySignInEntity) entity);
    }
    
    public List getAllRecord(int studentId){
    	QueryBuilder qb = queryBuilder();
    	List list;
    	// Returns all records of one student, sorted by SIGNTIME descending as text.
    	list  =   qb.where(BabySignInDao$Properties.StudentId.eq(Integer.valueOf(studentId))).orderDesc(BabySignInDao$Properties.SignTime).list();
    	return list;
    }
    
    public List getTodayRecord(int studentId, String dateTime){
    	QueryBuilder qb = queryBuilder();
    	List list;
    	// Keeps a student's records whose SIGNTIME sorts after dateTime as text. dateTime must use
    	// the same format as the stored sign times for this to mean later in time.
    	list  =   qb.where(BabySignInDao$Properties.StudentId.eq(studentId),new WhereCondition.PropertyCondition(BabySignInDao$Properties.SignTime,">?",dateTime)).orderDesc(BabySignInDao$Properties.SignTime).list();
    	return list;
    }
   
    public BabySignInEntity getBabyRecord(String signInTime,int studentId){
    	QueryBuilder qb = queryBuilder();
    	// unique() gives null when no record has this sign time and student, and throws if more
    	// than one matches.
    	BabySignInEntity entity = (BabySignInEntity) qb.where(BabySignInDao$Properties.SignTime.eq(signInTime),BabySignInDao$Properties.StudentId.eq(Integer.valueOf(studentId))).unique();
    	return entity;
    }

    protected Integer getKey(BabySignInEntity entity) {
        if(entity != null) {
            // Unlike the attachment DAOs, the key type here is Integer, not Long.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected Object getKey(Object entity) {
            return this.getKey((BabySignInEntity) entity);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected BabySignInEntity readEntity(Cursor cursor, int offset) {
        return this.setEntity(cursor, new BabySignInEntity(), offset);
    }
    
   
    private BabySignInEntity setEntity(Cursor cursor, BabySignInEntity entity, int offset) {
        // Reads by Property ordinal, not by the createTable column order: NAME comes from offset 3
        // and STUDENTID from offset 4.
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.getString(offset + 3));
        entity.setSignTime(cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 1));
        entity.setStudentId(cursor.getInt(offset + 4));
        return entity;        
    }

    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        this.readEntity(cursor, (BabySignInEntity) entity, offset);
    }

    protected void readEntity(Cursor cursor, BabySignInEntity entity, int offset) {
        entity = this.setEntity(cursor, entity, offset);
    }
    
    @Override
    protected Integer readKey(Cursor cursor, int offset) {
        // A NULL ID yields a null key; otherwise the id is read as an int.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    protected Integer updateKeyAfterInsert(BabySignInEntity entity, long rowId) {
        // Both the entity and the returned key take the row id narrowed to int.
        entity.setId((int)rowId);
        return (int)rowId;
    }
    
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return this.updateKeyAfterInsert((BabySignInEntity) entity, rowId);
    }
    
}
