/*
 * Stores SegmentEntity rows in the SEGMENT table through greenDAO. bindValues writes id, portion
 * and createTime to statement parameters 1 to 3, and readEntity reads them back from cursor
 * indexes offset+0 to offset+2. updateKeyAfterInsert copies SQLite's new row id into the entity.
 * getSegmentList loads every row and returns each portion as decimal text.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.SegmentEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SegmentDao extends AbstractDao {

	public static final String TABLENAME = "SEGMENT";

	public SegmentDao(DaoConfig config){
		super( config );
	}

	public SegmentDao(DaoConfig config, DaoSession daoSession){
		super( config, daoSession );
	}
	public static void createTable( SQLiteDatabase db, boolean ifNotExists ){
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		StringBuffer sb = new StringBuffer( 0 );
		// ID is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid. AUTOINCREMENT keeps
		// SQLite from reusing the ids of deleted rows.
		sb	.append( "CREATE TABLE "+ constraint+"'"+TABLENAME+"' ( " ).append(
							"ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," ). // 0: ID
				append( "PORTION TEXT ," ). // 1: portion
				append( "CREATE_TIME TEXT);" ); // 2: createTime
		db.execSQL( sb.toString( ) );
	}
	public static void dropTable( SQLiteDatabase db, boolean ifExists ){
		String sql = "DROP TABLE " + ( ifExists ? "IF EXISTS " : "" ) + "'"+TABLENAME+"'";
		db.execSQL( sql );
	}

	protected void bindValues( SQLiteStatement stmt, SegmentEntity entity ){
		// Clearing first means a null id stays unbound, that is NULL. SQLite then assigns the next
		// id on insert, and updateKeyAfterInsert copies it back.
		stmt.clearBindings();
		Long id = entity.getId( );
		if( id != null ){
			stmt.bindLong( 1, id );
		}

		Long portion = entity.getPortion( );
		if( portion != null ){
			stmt.bindLong( 2, portion );
		}

		String createTime = entity.getCreateTime( );
		if( createTime != null ){
			stmt.bindString( 3, createTime );
		}
	}

	protected Long getKey( SegmentEntity entity ){
		if( entity != null ){
			// Returns the stored Long as it is, so an entity that was never inserted may give
			// null.
			return entity.getId( );
		} else{
			return null;
		}
	}

	@Override
	protected void bindValues( SQLiteStatement stmt, Object entity ){
		bindValues( stmt, (SegmentEntity)entity );
	}

	@Override
	protected Object getKey( Object entity ){
		return getKey( (SegmentEntity)entity );
	}

	/**
	 * 获取当前所有文件段
	 * @return
	 */
	public List getSegmentList(){
		// Queries all rows with no condition and no explicit ordering. A portion of 42 comes back
		// as "42", and an empty table gives an empty list.
		List<String> url = new ArrayList< String >( );
		for( Iterator iterator =
				queryBuilder( ).list( ).iterator( ); iterator
				.hasNext( ); ){
			SegmentEntity segment = (SegmentEntity)iterator.next( );
			url.add( Long.toString( segment.getPortion( ) ) );
		}
		return url;
	}

	@Override
	protected boolean isEntityUpdateable( ){
		return true;
	}

	@Override
	protected SegmentEntity readEntity( Cursor cursor, int offset ){
		SegmentEntity entity = new SegmentEntity( );
		entity.setId( cursor.getLong( offset + 0 ) );
		entity.setPortion( cursor.getLong( offset + 1 ) );
		entity.setCreateTime( cursor.getString( offset + 2 ) );
		return entity;
	}

	/**
	 * Makes the same reads as the overload above but fills the caller's entity, so a new column
	 * must be added to both.
	 */
	protected void readEntity( Cursor cursor, SegmentEntity entity, int offset ){
		entity.setId( cursor.getLong( offset + 0 ) );
		entity.setPortion( cursor.getLong( offset + 1 ) );
		entity.setCreateTime( cursor.getString( offset + 2 ) );
	}

	@Override
	protected void readEntity( Cursor cursor, Object entity, int offset ){
		readEntity( cursor, (SegmentEntity)entity, offset );
	}

	@Override
	protected Long readKey( Cursor cursor, int offset ){
		// A NULL ID gives null rather than 0.
		return cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset
				+ 0 );
	}

	/**
	 * Because ID aliases the rowid, the insert's row id is the new ID.
	 */
	protected Long updateKeyAfterInsert( SegmentEntity entity, long rowId ){
		entity.setId( rowId );
		return rowId;
	}

	@Override
	protected Object updateKeyAfterInsert( Object entity, long rowId ){
		return updateKeyAfterInsert( (SegmentEntity)entity, rowId );
	}
}
