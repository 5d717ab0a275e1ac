/*
 * Maps ReplyEntity objects to the Reply table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues writes an entity into a prepared statement, and
 * setEntity reads a cursor row back into an entity. Besides these hooks, deleteByMsgIds removes
 * the replies of a set of message ids. getReplyList loads the replies of several messages for one
 * BELONGID and sorts them by TYPE into praise names, comment lists, flower names and a per-message
 * flag. Both of these build their IN list by joining ids as text.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.ReplyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 
 * DAO for table "Reply".
*/
public class ReplyDao extends AbstractDao {

    public static final String TABLENAME = "Reply";

    public ReplyDao(DaoConfig config) {
        super(config);
    }
    
    public ReplyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'Reply' (...), so a
        // second call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuffer sb = new StringBuffer(0);
        // The key is the pair (REPLYID, BELONGID), so one reply id can be stored once per
        // BELONGID. setEntity reads the Properties order, which puts BFID before BELONGID.
        sb.append("CREATE TABLE " + constraint + "'Reply' ( ")
        	.append("REPLYID Integer ,") // 0: replyId
        	.append("CONTENT TEXT ,") // 1: content
        	.append("TYPE Integer ,") // 2: type
        	.append("CREATETIME TEXT ,") // 3: createTime
        	.append("CAPTION TEXT ,") // 4: caption
        	.append("MSGID Integer ,") // 5: msgId 消息id集合
        	.append("TCID Integer ,") // 6: tcId 老师班级ID
        	.append("BELONGID Integer ,") // 7: belongId 班级ID
        	.append("BFID Integer,")// 8: bfId 转发的评论者id，可能为空
        	.append("PRIMARY KEY (REPLYID,BELONGID)")
        	.append(")");
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Reply'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, ReplyEntity entity) {
        // The statement is reused from one entity to the next, so it is cleared first. Any null
        // field skipped below then goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Integer replyId = entity.getReplyId();
        if (replyId != null) {
            stmt.bindLong(1, replyId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(5, caption);
        }
 
        Integer msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(6, msgId);
        }
 
        Integer tcId = entity.getTcId();
        if (tcId != null) {
            stmt.bindLong(7, tcId);
        }
 
        Integer bfId = entity.getBfId();
        if (bfId != null) {
            stmt.bindLong(8, bfId);
        }
        Integer belongId = entity.getBelongId();
        if (belongId != null) {
            stmt.bindLong(9, belongId);
        }

    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity){
		bindValues(stmt, (ReplyEntity) entity );
    }
    /**
     * 根据消息IDS删除消息附属信息
     * @param msgIds
     */
	public void deleteByMsgIds(Iterable msgIds){
		// Joins the ids as text, so ids 4 and 9 give "4,9,". Each element must be a Long, or the
		// cast throws ClassCastException.
		StringBuffer strBuf = new StringBuffer( 0 );
		for( Iterator it = msgIds.iterator( ); it.hasNext( ); ){
			Long pk = (Long)it.next( );
			strBuf.append( pk + "," );
		}
		// An empty iterable leaves the buffer empty, and no statement runs. Otherwise the trailing
		// comma is swapped for the closing parenthesis, giving DELETE FROM Reply WHERE MSGID IN
		// (4,9).
		if(strBuf.length( ) != 0){
			strBuf.replace( strBuf.length( ) - 1, strBuf.length( ), ")");
			String sql = "DELETE FROM "+TABLENAME+" WHERE MSGID IN ("+strBuf;
			db.execSQL( sql );
		}
	}

    /**
     * Returns the reply id alone, unboxed and widened to a Long; BELONGID is not part of it.
     */
    protected Long getKey( ReplyEntity entity ){
		if( entity != null ){
			return Long.valueOf( entity.getReplyId( ) );
		} else{
			return null;
		}
	}

	@Override
	protected Object getKey( Object entity ){
		return getKey( (ReplyEntity) entity );
	}

	/**
	 * Returns a map with the keys REPLYMAP, PRAISE, REVIEWMAP and FLOWERMAP, each holding a map
	 * keyed by Integer message id. An empty msgIds skips the query and leaves all four inner maps
	 * empty.
	 */
	public Map getReplyList( List msgIds, int belongId ){
		Map flowerMap = new HashMap( );
		Map replyMap = new HashMap( );
		Map praiseMap = new HashMap( );
		Map reviewMap = new HashMap( );
		Map miscellMap = new HashMap( );//杂项
		miscellMap.put( "REPLYMAP", replyMap );
		miscellMap.put( "PRAISE", praiseMap );
		miscellMap.put( "REVIEWMAP", reviewMap );
		miscellMap.put( "FLOWERMAP", flowerMap );
		// belongId is bound as a parameter, while the ids are inlined as numbers.
		// Columns are named in setEntity's order, where BFID comes before BELONGID.
		String sql = "SELECT REPLYID,CONTENT,TYPE,CREATETIME,CAPTION,MSGID,TCID,BFID,BELONGID FROM " + TABLENAME
				+ " WHERE BELONGID = ? AND MSGID IN (";
		// Same join as deleteByMsgIds, but here each element must be an Integer. For msgIds [5, 7]
		// and belongId 3, the query runs WHERE BELONGID = ? AND MSGID IN (5,7) with the argument
		// "3".
		StringBuffer strBuf = new StringBuffer( 0 );
		for( Iterator it = msgIds.iterator( ); it.hasNext( ); ){
			Integer pk = (Integer)it.next( );
			strBuf.append( pk + "," );
		}
		if(strBuf.length( ) != 0){
			strBuf.replace( strBuf.length( ) - 1, strBuf.length( ), ")");
			sql += strBuf.toString( );
			Cursor replyCursor = this.db.rawQuery( sql, new String[]{ String.valueOf( belongId ) } );
			Integer bfId = 0;
			Integer msgId = 0;
			Integer type = 0;
			while(replyCursor.moveToNext( )){
				msgId = replyCursor.getInt( replyCursor.getColumnIndex( "MSGID" ) );
				type = replyCursor.getInt( replyCursor.getColumnIndex( "TYPE" ) );
				// TYPE 0 rows append their CAPTION to praiseMap, so two rows for message 5 with
				// captions A and B yield "A,B". A NULL CAPTION turns into the text null once it is
				// concatenated.
				if( type == 0 ){//点赞
					if( praiseMap.containsKey( msgId ) ){
						praiseMap.put( msgId, praiseMap.get( msgId ) + ","
								+ replyCursor.getString( replyCursor.getColumnIndex( "CAPTION" ) ) );
					} else{
						praiseMap.put( msgId, replyCursor.getString( replyCursor.getColumnIndex( "CAPTION" ) ) );
					}
					// Only TYPE 0 rows are checked here. reviewMap gets true when the row's BFID
					// equals belongId and never gets false, so a message with no such row has no
					// entry.
					bfId = replyCursor.getInt( replyCursor.getColumnIndex( "BFID" ) );
					if( belongId == bfId ){
						reviewMap.put( msgId, true );
					}
				} else if( type == 1 ){//评论
					if( replyMap.containsKey( msgId ) ){
						( (List)replyMap.get( msgId ) ).add( readEntity( replyCursor, 0 ) );
					} else{
						List replys = new ArrayList( );
						replys.add( readEntity( replyCursor, 0 ) );
						replyMap.put( msgId, replys );
					}
				}else if(type == 2){//鲜花
					if( flowerMap.containsKey( msgId ) ){
						flowerMap.put(msgId, flowerMap.get( msgId )+ ","
								+ replyCursor.getString( replyCursor.getColumnIndex( "CAPTION" ) ));
					} else{
						flowerMap.put(msgId, replyCursor.getString( replyCursor.getColumnIndex( "CAPTION" ) ));
					}
				}
			}
			if( !replyCursor.isClosed( ) ) replyCursor.close( );
		}
		return miscellMap;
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
    protected ReplyEntity readEntity(Cursor cursor, int offset) {
        return setEntity( cursor, new ReplyEntity( ), offset );
    }

	/**
	 * Indices follow the Properties order. getInt reads NULL as 0, so nullable Integer fields come
	 * back as 0, never null.
	 */
	private ReplyEntity setEntity( Cursor cursor, ReplyEntity entity, int offset ){

		entity.setReplyId( cursor.getInt( offset + 0 ) );
		entity.setContent( cursor.getString( offset + 1 ) );
		entity.setType( cursor.getInt( offset + 2 ) );
		entity.setCreateTime( cursor.getString( offset + 3 ) );
		entity.setCaption( cursor.getString( offset + 4 ) );
		entity.setMsgId( cursor.getInt( offset + 5 ) );
		entity.setTcId( cursor.getInt( offset + 6 ) );
		entity.setBfId( cursor.getInt( offset + 7 ) );
		entity.setBelongId( cursor.getInt( offset + 8 ) );
		return entity;
	}
     
    protected void readEntity(Cursor cursor, ReplyEntity entity, int offset) {
        setEntity( cursor, entity, offset );
     }
    
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset){
    	readEntity(cursor, (ReplyEntity) entity, offset);
    }
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Only column offset+0, REPLYID, is read as the key, and a NULL there gives null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * The key spans two columns, so REPLYID is no rowid alias: the entity keeps its own id.
     */
    protected Long updateKeyAfterInsert(ReplyEntity entity, long rowId) {
        return getKey(entity);
    }

	@Override
	protected Object updateKeyAfterInsert( Object entity, long rowId ){
		return updateKeyAfterInsert((ReplyEntity) entity, rowId);
	}

}
