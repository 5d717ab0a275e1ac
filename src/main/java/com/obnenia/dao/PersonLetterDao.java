/*
 * Maps PersonLetterEntity objects to the PersonLetter table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and bindValues and setEntity translate the twelve
 * fields to statement parameters and cursor columns in the same Properties order. Ids come from
 * SQLite: an entity inserted with a null Id gets the new rowid copied back by
 * updateKeyAfterInsert, which AbstractDao calls because isEntityUpdateable returns true.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.PersonLetterEntity;

/** 
 * DAO for table "PersonLetter".
*/
public class PersonLetterDao extends AbstractDao<PersonLetterEntity, Long> {

    public static final String TABLENAME = "PersonLetter";

    public PersonLetterDao(DaoConfig config) {
        super(config);
    }
    
    public PersonLetterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		StringBuffer sBuffer = new StringBuffer(0);
		sBuffer.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ");
		// ID aliases SQLite's rowid, and AUTOINCREMENT keeps the ids of deleted rows from being
		// handed out again.
		sBuffer.append("ID  INTEGER PRIMARY KEY AUTOINCREMENT,");
		sBuffer.append("USERID  INTEGER ,");
		sBuffer.append("MSGID INTEGER ,");
		sBuffer.append("TEACHERID INTEGER ,");
		sBuffer.append("CLASSID INTEGER ,");
		sBuffer.append("PIC TEXT ,");
		sBuffer.append("NAME TEXT ,");
		sBuffer.append("CREATETIME TEXT ,");
		sBuffer.append("CONTENT TEXT ,");
		sBuffer.append("NAMES TEXT ,");
		sBuffer.append("FLAG INTEGER ,");
		sBuffer.append("BFID INTEGER );");
		db.execSQL(sBuffer.toString());
	}

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** Fills the entity from the cursor columns starting at the given offset. */
    private PersonLetterEntity setEntity(Cursor cursor, PersonLetterEntity entity, int offset) {
        // Offsets offset+0 through offset+11 follow the Properties ordinals, with Id first and
        // BfId last.
        entity.setId(cursor.getInt(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setMsgId(cursor.getInt(offset + 2));
        entity.setTeacherId(cursor.getInt(offset + 3));
        entity.setClassId(cursor.getInt(offset + 4));
        entity.setPic(cursor.getString(offset + 5));
        entity.setName(cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getString(offset + 7));
        entity.setContent(cursor.getString(offset + 8));
        entity.setNames(cursor.getString(offset + 9));
        entity.setFlag(cursor.getInt(offset + 10));
        entity.setBfId(cursor.getInt(offset + 11));
        return entity;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PersonLetterEntity entity) {
        // Clearing first stops a previous entity's values from leaking into this one; null fields
        // below stay unbound and are stored as SQL NULL.
        stmt.clearBindings();
 
        // A null Id leaves parameter 1 as NULL, so SQLite assigns the next id on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
 
        if (entity.getUserId() != null) {
            stmt.bindLong(2, entity.getUserId());
        }
 
        if (entity.getMsgId() != null) {
            stmt.bindLong(3, entity.getMsgId());
        }
 
        if (entity.getTeacherId() != null) {
            stmt.bindLong(4, entity.getTeacherId());
        }
 
        if (entity.getClassId() != null) {
            stmt.bindLong(5, entity.getClassId());
        }
 
        if (entity.getPic() != null) {
            stmt.bindString(6, entity.getPic());
        }
 
        if (entity.getName() != null) {
            stmt.bindString(7, entity.getName());
        }
 
        if (entity.getCreateTime() != null) {
            stmt.bindString(8, entity.getCreateTime());
        }
 
        if (entity.getContent() != null) {
            stmt.bindString(9, entity.getContent());
        }
 
        if (entity.getNames() != null) {
            stmt.bindString(10, entity.getNames());
        }
 
        if (entity.getFlag() != null) {
            stmt.bindLong(11, entity.getFlag());
        }
 
        if (entity.getBfId() != null) {
            stmt.bindLong(12, entity.getBfId());
        }
    }

    @Override
    protected Long getKey(PersonLetterEntity entity) {
        // Handles a null entity and a null Id alike; for example, Id 5 gives key 5L.
        return entity != null && entity.getId() != null ? (long)entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao pass each new rowid to updateKeyAfterInsert.
        return true;
    }
    
    @Override
    protected PersonLetterEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity, while the overload below refills an existing one; both go through
        // setEntity.
        return setEntity(cursor, new PersonLetterEntity(), offset);
    }
     
    @Override
    protected void readEntity(Cursor cursor, PersonLetterEntity entity, int offset) {
        setEntity(cursor, entity, offset);
     }
    
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads ID from column offset+0; SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : (long)cursor.getLong(offset + 0);
    }    

    @Override
    protected Long updateKeyAfterInsert(PersonLetterEntity entity, long rowId) {
        // Copies the new rowid into the entity, narrowed to int. The cast keeps the low 32 bits,
        // so rowid 42 becomes Id 42, and the two agree only while rowids fit in an int.
        entity.setId((int)rowId);
        return rowId;
    }
}
