/*
 * Persists StudentEntity rows in the Student table through greenDAO's AbstractDao. bindValues
 * writes the eleven fields to statement parameters 1 to 11, and setEntity reads them from cursor
 * indexes offset+0 to offset+10. The lookups go through queryBuilder with StudentDao$Properties:
 * one fetches a student by id, the other lists a class sorted by a period count or by PinYin.
 * STUDENTID is declared INTEGER PRIMARY KEY, so it is the SQLite row id, which lets
 * updateKeyAfterInsert copy the insert's row id into the entity.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.StudentEntity;

import java.util.List;

/** 
 * DAO for table "Student".
*/
public class StudentDao extends AbstractDao {

    public static final String TABLENAME = "Student";

    public StudentDao(DaoConfig config) {
        super(config);
    }
    
    public StudentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuffer sb = new StringBuffer(0);
        sb.append("CREATE TABLE " + constraint + "'Student' ( ")
        	.append("STUDENTID INTEGER PRIMARY KEY,") // 0: studentId
        	.append("NAME TEXT ,") // 1: name
        	.append("CLASSID INTEGER ,") // 2: classId
        	.append("NICKNAME TEXT ,") // 3: nickName
        	.append("PIC TEXT ,") // 4: pic
        	.append("PAID INTEGER ,") // 5: paid
        	.append("TODAYUP INTEGER ,") // 6: todayUp
        	.append("WEEKUP INTEGER ,") // 7: weekUp
        	.append("MONTHUP INTEGER ,") // 8: monthUp
        	.append("YEARUP INTEGER,") // 9: yearUp
        	.append("PINYIN TEXT );");// 10: PinYin
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Student'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, StudentEntity entity) {
        // Clearing first turns every null field skipped below into NULL. A null studentId then
        // lets SQLite pick the row id, which updateKeyAfterInsert stores back.
        stmt.clearBindings();
        Integer studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindLong(1, studentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(3, classId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }
 
        Integer paid = entity.getPaid();
        if (paid != null) {
            stmt.bindLong(6, paid);
        }
 
        Integer todayUp = entity.getTodayUp();
        if (todayUp != null) {
            stmt.bindLong(7, todayUp);
        }
 
        Integer weekUp = entity.getWeekUp();
        if (weekUp != null) {
            stmt.bindLong(8, weekUp);
        }
 
        Integer monthUp = entity.getMonthUp();
        if (monthUp != null) {
            stmt.bindLong(9, monthUp);
        }
 
        Integer yearUp = entity.getYearUp();
        if (yearUp != null) {
            stmt.bindLong(10, yearUp);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(11, pinyin);
        }
    }

    /**
     * Unboxes the Integer id and widens it to a Long, so id 12 gives 12L.
     */
    protected Long getKey( StudentEntity entity ){
    	if( entity != null){
    		return Long.valueOf( entity.getStudentId( ) );
    	} else {
        return null;
    	}
    }

	@Override
	protected void bindValues( SQLiteStatement stmt, Object entity ){
		bindValues(stmt, (StudentEntity)entity);
	}

	@Override
	protected Object getKey( Object entity ){
		return getKey( (StudentEntity)entity );
	}

	/**
	 * Matching on the primary key gives at most one row. An empty result returns null.
	 */
	public StudentEntity getStudentInfoByStudentId( int StudentId ){
		List studentList =
				queryBuilder( ).where(
						StudentDao$Properties.StudentId.eq( Integer.valueOf( StudentId ) ) )
						.list( );
		if( studentList != null && studentList.size( ) > 0 )
			return (StudentEntity) studentList.get( 0 );
		return null;
	}
	
	/**
	 * Sort 0 reaches the default case, so this lists the class ordered by PinYin ascending.
	 */
	public List getStudentListByClassId( int classId ){
		return getStudentListByClassId( classId, 0 );
	}
	
	/**
	 * Every case filters on CLASSID, and sort only picks the order. 2 orders by WeekUp, 3 by
	 * MonthUp and 4 by YearUp, all descending so the highest count comes first. Any other value,
	 * such as 0 or 1, orders by PinYin ascending.
	 */
	public List getStudentListByClassId( int classId, int sort ){
		List studentList = null;
		QueryBuilder builder = null;
		switch( sort ){
		case 2:
			builder = queryBuilder( ).where( StudentDao$Properties.ClassId.eq( Integer.valueOf( classId ) ) );
			studentList =
					builder.orderDesc(
							StudentDao$Properties.WeekUp ).list( );
			break;
		case 3:
			builder = queryBuilder( ).where( StudentDao$Properties.ClassId.eq( Integer.valueOf( classId ) ) );
			studentList =
					builder.orderDesc(
							StudentDao$Properties.MonthUp ).list( );
			break;
		case 4:
			builder = queryBuilder( ).where( StudentDao$Properties.ClassId.eq( Integer.valueOf( classId ) ) );
			studentList =
					builder.orderDesc(
							StudentDao$Properties.YearUp ).list( );
			break;
		default:
			builder = queryBuilder( ).where( StudentDao$Properties.ClassId.eq( Integer.valueOf( classId ) ) );
			studentList =
					builder.orderAsc(
							StudentDao$Properties.PinYin ).list( );
			break;
		}
		return studentList;
	}
	/**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected StudentEntity readEntity(Cursor cursor, int offset) {
        return setEntity( cursor, new StudentEntity( ), offset );
    }
     
    /**
     * The indexes follow the StudentDao$Properties ordinals, so the cursor must list the columns
     * in that order starting at offset.
     */
    private StudentEntity setEntity( Cursor cursor, StudentEntity entity,
			int offset ){
		entity.setStudentId( cursor.getInt( offset + 0 ) );
		entity.setName( cursor.getString( offset + 1 ) );
		entity.setClassId( cursor.getInt( offset + 2 ) );
		entity.setNickName( cursor.getString( offset + 3 ) );
		entity.setPic( cursor.getString( offset + 4 ) );
		entity.setPaid( cursor.getInt( offset + 5 ) );
		entity.setTodayUp( cursor.getInt( offset + 6 ) );
		entity.setWeekUp( cursor.getInt( offset + 7 ) );
		entity.setMonthUp( cursor.getInt( offset + 8 ) );
		entity.setYearUp( cursor.getInt( offset + 9 ) );
		entity.setPinyin( cursor.getString( offset + 10 ) );
		return entity;
	}

    protected void readEntity(Cursor cursor, StudentEntity entity, int offset) {
    	this.setEntity( cursor, entity, offset );
    }
    
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset){
    	readEntity(cursor, (StudentEntity)entity, offset);
    }
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL STUDENTID gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * The cast keeps only the low 32 bits of rowId, so the row id must fit in an int for the
     * entity to match STUDENTID.
     */
    protected Long updateKeyAfterInsert(StudentEntity entity, long rowId) {
        entity.setStudentId((int) rowId);
        return rowId;
    }
    
    @Override
	protected Object updateKeyAfterInsert( Object entity, long rowId ){
    	return updateKeyAfterInsert((StudentEntity)entity, rowId);
	}

}
