/*
 * Maps PlanEntity objects to the Plan table through greenDAO's AbstractDao. Besides the schema
 * methods and the bindValues/setEntity pair, which translate eight fields in Properties order, it
 * offers a query by class and date range and a matching raw SQL delete. COURSEID is the key, and
 * an entity inserted without one receives the rowid SQLite assigns.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.entity.PlanEntity;

import java.util.List;

/** 
 * DAO for table "Plan".
*/
public class PlanDao extends AbstractDao<PlanEntity, Long> {

    public static final String TABLENAME = "Plan";

    public PlanDao(DaoConfig config) {
        super(config);
    }
    
    public PlanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		StringBuffer sBuffer = new StringBuffer(0);
		sBuffer.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ");
		// SQLite matches this type name without regard to case, so this Integer PRIMARY KEY column
		// aliases the rowid and is filled automatically when bound as NULL.
		sBuffer.append("COURSEID Integer PRIMARY KEY ,");
		sBuffer.append("CLASSID Integer ,");
		sBuffer.append("DATE Text ,");
		sBuffer.append("AMTEACH Text ,");
		sBuffer.append("AMGAME Text ,");
		sBuffer.append("PMTEACH Text ,");
		sBuffer.append("PMGAME Text ,");
		sBuffer.append("MODIFYDATE Text );");
		db.execSQL(sBuffer.toString());
	}

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlanEntity entity) {
        // Clearing first drops the previous entity's values; null fields below stay unbound and
        // are stored as SQL NULL.
        stmt.clearBindings();
 
        if (entity.getCourseId() != null) {
            stmt.bindLong(1, entity.getCourseId());
        }
 
        if (entity.getClassId() != null) {
            stmt.bindLong(2, entity.getClassId());
        }
 
        if (entity.getDate() != null) {
            stmt.bindString(3, entity.getDate());
        }
 
        if (entity.getAmTeach() != null) {
            stmt.bindString(4, entity.getAmTeach());
        }
 
        if (entity.getAmGame() != null) {
            stmt.bindString(5, entity.getAmGame());
        }
 
        if (entity.getPmTeach() != null) {
            stmt.bindString(6, entity.getPmTeach());
        }
 
        if (entity.getPmGame() != null) {
            stmt.bindString(7, entity.getPmGame());
        }
 
        if (entity.getModifyDate() != null) {
            stmt.bindString(8, entity.getModifyDate());
        }
    }

    public void delPlan(int classId,String startDate, String endDate) {
        // Both bounds are inclusive and compared as text, so dates must share one sortable,
        // zero-padded format; otherwise "9" sorts after "10".
        String strsql="DELETE FROM "+TABLENAME+" WHERE CLASSID = ? AND DATE >= ? AND DATE <= ?";
        // Parameters bind in placeholder order: classId, then the start bound, then the end bound.
        db.execSQL(strsql, new Object[]{
                classId,
                startDate,
                endDate
        });
    }

    public List getBetweenPlanList(int classid,String startData, String endData) {
        // Uses the same inclusive text bounds as delPlan, so delPlan with the same arguments
        // removes exactly the rows listed here; results are sorted ascending by DATE text.
        return queryBuilder()
                .where(PlanDao$Properties.ClassId.eq(classid),PlanDao$Properties.Date.ge(startData),PlanDao$Properties.Date.le(endData)).orderAsc(PlanDao$Properties.Date).list();
    }

    @Override
    protected Long getKey(PlanEntity entity) {
        // Handles a null entity and a null CourseId alike; the int widens to long before boxing,
        // so 12 gives 12L.
        return entity != null && entity.getCourseId() != null ? Long.valueOf(entity.getCourseId()) : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected PlanEntity readEntity(Cursor cursor, int offset) {
        return setEntity(cursor, new PlanEntity(), offset);
    }
     
    @Override
    protected void readEntity(Cursor cursor, PlanEntity entity, int offset) {
        setEntity(cursor, entity, offset);
     }
    
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads COURSEID from offset+0; SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : (long)cursor.getLong(offset + 0);
    }    

    /** Fills the entity from the cursor columns starting at the given offset. */
    public PlanEntity setEntity(Cursor cursor, PlanEntity entity, int offset) {
        // Offsets 0 to 7 follow the Properties ordinals, with CourseId first and ModifyDate last.
        entity.setCourseId(cursor.getInt(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
        entity.setDate(cursor.getString(offset + 2));
        entity.setAmTeach(cursor.getString(offset + 3));
        entity.setAmGame(cursor.getString(offset + 4));
        entity.setPmTeach(cursor.getString(offset + 5));
        entity.setPmGame(cursor.getString(offset + 6));
        entity.setModifyDate(cursor.getString(offset + 7));
        return entity;
    }

    @Override
    protected Long updateKeyAfterInsert(PlanEntity entity, long rowId) {
        // Copies the rowid SQLite assigned into CourseId, narrowed to int, so rowid 42 becomes
        // CourseId 42; because isEntityUpdateable returns true, AbstractDao calls this after each
        // insert.
        entity.setCourseId((int)rowId);
        return rowId;
    }
}
