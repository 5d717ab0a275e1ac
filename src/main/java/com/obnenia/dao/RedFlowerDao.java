/*
 * Maps RedFlowerEntity rows to the RED_FLOWER table for greenDAO and adds class queries over a
 * date range. The framework's Object overloads cast and delegate to typed versions, which bind the
 * eleven fields by position and read them back through setEntity. getAllByPageNo and
 * getBetweenEvaluationList both run the same raw query in getList. That query joins STUDENT to
 * pick up the student's picture, and the two methods differ only in how LIMIT and OFFSET are
 * built. delRedFlower removes a class's rows within a date range.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.entity.RedFlowerEntity;

import java.util.ArrayList;
import java.util.List;

public class RedFlowerDao extends AbstractDao {

	public static final String TABLENAME = "RED_FLOWER";

	public RedFlowerDao(DaoConfig config) {
		super(config);
	}

	public RedFlowerDao(DaoConfig config, AbstractDaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// IF NOT EXISTS is added only when ifNotExists is true, so repeated creation then does
		// nothing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		StringBuffer sBuffer = new StringBuffer(0);
		sBuffer.append("CREATE TABLE " + constraint + "'RED_FLOWER' ( ")
				.append("INFOID Integer PRIMARY KEY,DATE Text ,CLASSID Integer ,TYPEID Integer ,NAME Text ,CONTENT Text ,CREATORPIC Text ,STUID Integer ,STUNAME Text ,EVALUATENAME Text ,ATTACHMENTPICS Text );");

		db.execSQL(sBuffer.toString());
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'RED_FLOWER'";
		db.execSQL(sql);
	}

	/**
	 * Binds parameters 1 to 11 in Property-ordinal order. After clearBindings each parameter left
	 * unset is NULL, so null fields are stored as SQL NULL.
	 */
	protected void bindValues(SQLiteStatement stmt, RedFlowerEntity entity) {
		stmt.clearBindings();
		if (entity.getInfoId() != null) {
			stmt.bindLong(1, entity.getInfoId());
		}

		if (entity.getDate() != null) {
			stmt.bindString(2, entity.getDate());
		}

		if (entity.getClassId() != null) {
			stmt.bindLong(3, entity.getClassId());
		}

		if (entity.getTypeId() != null) {
			stmt.bindLong(4, entity.getTypeId());
		}

		if (entity.getName() != null) {
			stmt.bindString(5, entity.getName());
		}

		if (entity.getContent() != null) {
			stmt.bindString(6, entity.getContent());
		}

		if (entity.getCreatorPic() != null) {
			stmt.bindString(7, entity.getCreatorPic());
		}

		if (entity.getAttachmentPics() != null) {
			stmt.bindString(8, entity.getAttachmentPics());
		}

		if (entity.getStuId() != null) {
			stmt.bindLong(9, entity.getStuId());
		}

		if (entity.getStuName() != null) {
			stmt.bindString(10, entity.getStuName());
		}
		if (entity.getEvaluateName() != null) {
			stmt.bindString(11, entity.getEvaluateName());
		}
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		bindValues(stmt, (RedFlowerEntity) entity);
	}

	protected Long getKey(RedFlowerEntity entity) {
		if (entity != null) {
			// Uses INFOID as the greenDAO key, or returns null when no entity is given.
			return Long.valueOf(entity.getInfoId());
		} else {
			return null;
		}
	}

	@Override
	protected Object getKey(Object entity) {
		return getKey((RedFlowerEntity) entity);
	}

	/**
	 * Loads the red flowers of a class whose date lies between the given bounds,
	 * joined with the student's picture.
	 * 
	 * @param classId
	 * @param pageNo
	 * @param startDate lower date bound (exclusive)
	 * @param endDate upper date bound (exclusive)
	 * @param flag 1: all rows up to the page, 2: only the given page
	 * @return
	 */
	private List getList(long classId, int pageNo,
			String startDate,String endDate,int flag) {
		StringBuffer query = new StringBuffer(0);
		
		// The first eleven selected columns are listed in Property-ordinal order, so setEntity can
		// read them from offset 0. S.PIC is the twelfth column and is read by name. DATE values
		// are compared as text, and both bounds are exclusive.
		query.append(" SELECT")
				.append(" R.INFOID,R.DATE,R.CLASSID,R.TYPEID,R.NAME,")
				.append("R.CONTENT,R.CREATORPIC,R.ATTACHMENTPICS,R.STUID,R.STUNAME,R.EVALUATENAME,S.PIC ")
				.append( " FROM RED_FLOWER R LEFT JOIN STUDENT S ON R.STUID = S.STUDENTID ")
				.append(" WHERE R.CLASSID = ? AND R.DATE > ? AND R.DATE < ? ORDER BY R.DATE DESC");
		// Pages hold ten rows. Flag 1 takes the first pageNo - 1 pages, and at least one: pageNo 3
		// gives LIMIT 20 OFFSET 0, while pageNo 1 and 2 both give LIMIT 10. Flag 2 takes only page
		// pageNo: pageNo 3 gives LIMIT 10 OFFSET 20. Any other flag adds no LIMIT and returns
		// every matching row.
		switch(flag){
		case 1:
			int i = pageNo - 1;
			if(i<=0)
				i = 1;
			query.append(" LIMIT "+ i *10 +" OFFSET 0");
			break;
		case 2:
			query.append(" LIMIT "+ 10 +" OFFSET " + (pageNo -1)*10);
			break;
		}
		
		List list = new ArrayList();
		// classId is passed as its decimal text. SQLite applies the INTEGER affinity of R.CLASSID
		// to that text, so the comparison is numeric.
		Cursor cursor = db.rawQuery(
				query.toString(),
				new String[] { new StringBuilder(String.valueOf(classId))
						.toString(),startDate,endDate});
		while(cursor.moveToNext()){
			RedFlowerEntity entity= new RedFlowerEntity();
			String creatorpic = cursor.getString(cursor.getColumnIndex("PIC"));
			entity = setEntity(cursor, entity, 0);
			// The LEFT JOIN leaves PIC NULL when no STUDENT row has STUDENTID equal to STUID. Only
			// a non-empty student picture replaces the CREATORPIC stored on the flower.
			if(creatorpic!=null && !"".equals(creatorpic))
					entity.setCreatorPic(creatorpic);
			String commentTime = cursor.getString(cursor.getColumnIndex("STUNAME"));
			if(commentTime!=null && !"".equals(commentTime))
				entity.setStuName(commentTime);
			list.add(entity);
		}
		cursor.close();

		return list;
	}

	// Rows from the first page up to the given page
	public List getAllByPageNo(long classId, int pageNo,
			String startDate, String endDate) {
		return getList(classId, pageNo,
				 startDate, endDate,1);
	}

	// Rows of the given page only
	public List getBetweenEvaluationList(long classId, int pageNo,
			String startDate, String endDate) {
		return getList(classId, pageNo,
				 startDate, endDate,2);
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	@Override
	protected RedFlowerEntity readEntity(Cursor cursor, int offset) {
		RedFlowerEntity entity = new RedFlowerEntity();
		return setEntity(cursor, entity, offset);
	}

	/**
	 * Fills the caller's entity in place through setEntity.
	 */
	protected void readEntity(Cursor cursor, RedFlowerEntity entity, int offset) {
		entity = setEntity(cursor, entity, offset);
	}

	@Override
	protected void readEntity(Cursor cursor, Object entity, int offset) {
		readEntity(cursor, (RedFlowerEntity) entity, offset);
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		// The key is the INFOID column at offset. A NULL there yields a null key.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * Reads eleven consecutive columns from offset in Property-ordinal order and returns the same
	 * entity. getList calls it with offset 0 on its joined rows.
	 */
	public RedFlowerEntity setEntity(Cursor cursor, RedFlowerEntity entity, int offset) {
		entity.setInfoId(cursor.getInt(offset + 0));
		entity.setDate(cursor.getString(offset + 1));
		entity.setClassId(cursor.getInt(offset + 2));
		entity.setTypeId(cursor.getInt(offset + 3));
		entity.setName(cursor.getString(offset + 4));
		entity.setContent(cursor.getString(offset + 5));
		entity.setCreatorPic(cursor.getString(offset + 6));
		entity.setAttachmentPics(cursor.getString(offset + 7));
		entity.setStuId(cursor.getInt(offset + 8));
		entity.setStuName(cursor.getString(offset + 9));
		entity.setEvaluateName(cursor.getString(offset + 10));
		return entity;
	}

	/**
	 * Writes the rowid SQLite assigned back into INFOID, narrowed to int, and returns the long as
	 * the key.
	 */
	protected Long updateKeyAfterInsert(RedFlowerEntity entity, long rowId) {
		entity.setInfoId((int) rowId);
		return rowId;
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((RedFlowerEntity) entity, rowId);
	}

	/**
	 * Unlike getList, both date bounds include their endpoints here, so a row dated exactly
	 * startDate is deleted by this method but is not listed by getList.
	 */
	public void delRedFlower(int classId, String startDate, String endDate) {
		StringBuffer query = new StringBuffer(0);
		// Parameters bind in order classId, startDate, endDate. This deletes the class's rows with
		// startDate <= DATE <= endDate, compared as text.
		query.append("DELETE FROM RED_FLOWER WHERE CLASSID = ? AND DATE >=? AND DATE <=?");
		db.execSQL(query.toString(), new Object[]{classId,startDate,endDate});
	}
}
