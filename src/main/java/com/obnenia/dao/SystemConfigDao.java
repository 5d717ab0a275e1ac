/*
 * Stores key/value pairs as SystemConfigEntity rows in the SystemConfig table through greenDAO.
 * bindValues writes id, key and value to parameters 1 to 3, and setEntity reads them from offset+0
 * to offset+2. updateKeyAfterInsert copies the new row id into the entity's int id.
 * getSystemConfigByKey looks up a row by its KEY text.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.SystemConfigEntity;

/** 
 * DAO for table "SystemConfig".
*/
public class SystemConfigDao extends AbstractDao {

	public static final String TABLENAME = "SystemConfig";

	public SystemConfigDao(DaoConfig config){
		super( config );
	}

	public SystemConfigDao(DaoConfig config, DaoSession daoSession){
		super( config, daoSession );
	}
	/** Creates the underlying database table. */
	public static void createTable( SQLiteDatabase db, boolean ifNotExists ){
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		StringBuffer sb = new StringBuffer( 0 );
		// ID is INTEGER PRIMARY KEY, so it is the rowid that updateKeyAfterInsert receives. KEY
		// carries no UNIQUE constraint, so the table accepts duplicate keys.
		sb	.append( "CREATE TABLE "+ constraint+"'"+TABLENAME+"' ( " ).append(
		"ID INTEGER PRIMARY KEY AUTOINCREMENT," ). // 0: id
				append( "KEY TEXT ," ). // 1: key
				append( "VALUE TEXT );" ); // 2: value
		db.execSQL( sb.toString( ) );
	}
    /** Drops the underlying database table. */
	public static void dropTable( SQLiteDatabase db, boolean ifExists ){
		String sql = "DROP TABLE " + ( ifExists ? "IF EXISTS " : "" ) + "'"+TABLENAME+"'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, SystemConfigEntity entity) {
        // Clearing first leaves skipped null fields as NULL. A null id lets SQLite assign one on
        // insert.
        stmt.clearBindings();
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

	@Override
	protected void bindValues( SQLiteStatement stmt, Object entity ){
		bindValues( stmt, (SystemConfigEntity)entity );
	}

	/**
	 * Unboxes the Integer id and widens it to a Long, so id 3 gives 3L.
	 */
	protected Long getKey( SystemConfigEntity entity ){
		if( entity != null ){
			return Long.valueOf( entity.getId( ) );
		} else{
			return null;
		}
	}

	@Override
	protected Object getKey( Object entity ){
		return getKey( (SystemConfigEntity)entity );
	}

	/**
	 * Returns null when no row has this KEY. greenDAO's unique() throws when more than one row
	 * does, so callers depend on each key being stored only once.
	 */
	public SystemConfigEntity getSystemConfigByKey( String key ){
		SystemConfigEntity systemConfigEntity =
				(SystemConfigEntity) queryBuilder( ).where(
						SystemConfigDao$Properties.Key.eq( key ) ).unique( );
		return systemConfigEntity;
	}

	/**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The indexes match the Properties ordinals. id is read with getInt, so it has to stay within
     * int range.
     */
    private SystemConfigEntity setEntity(Cursor cursor, SystemConfigEntity entity, int offset){
		entity.setId( cursor.getInt( offset + 0 ) );
		entity.setKey( cursor.getString( offset + 1 ) );
		entity.setValue( cursor.getString( offset + 2 ) );
		return entity;
	}

	/** @inheritdoc */
	@Override
	protected SystemConfigEntity readEntity( Cursor cursor, int offset ){
		return this.setEntity( cursor, new SystemConfigEntity( ), offset );
	}

	protected void readEntity( Cursor cursor, SystemConfigEntity entity, int offset ){
    	this.setEntity( cursor, entity, offset );
     }
    
    /** @inheritdoc */
    @Override
	protected void readEntity( Cursor cursor, Object entity, int offset ){
    	readEntity( cursor, (SystemConfigEntity)entity, offset );
    }
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL ID gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
	/**
	 * The cast keeps only the low 32 bits of rowId, so ids must stay within int range.
	 */
	protected Long updateKeyAfterInsert( SystemConfigEntity entity, long rowId ){
    	entity.setId( ( (int)rowId ) );
        return rowId;
    }

	@Override
	protected Object updateKeyAfterInsert( Object entity, long rowId ){
		return updateKeyAfterInsert( (SystemConfigEntity)entity, rowId );
	}

}
