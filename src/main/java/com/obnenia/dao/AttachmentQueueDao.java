/*
 * Persists AttachmentQueueEntity rows in the AttachmentQueue table through greenDAO's AbstractDao,
 * with bindValues and setEntity covering the twelve columns in createTable order. Beyond those
 * hooks it offers lookups and updates keyed by the queue id (MSGQUEUEID), the message id (MSGID)
 * or the row ID, most of them as raw SQL on the inherited db. getAttachment regroups the queued
 * rows of several queue entries into plain AttachmentEntity lists, tagged as image or other.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.entity.AttachmentQueueEntity;
import com.obnenia.util.FileTypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AttachmentQueueDao extends AbstractDao {

    public static final String TABLENAME = "AttachmentQueue";

    public AttachmentQueueDao(DaoConfig config) {
        super(config);
    }

    public AttachmentQueueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ID is declared AUTOINCREMENT, so SQLite never reuses the id of a deleted row;
        // ATTACHMENTID has no declared type, so it gets no type affinity and stores values as
        // given.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuffer sqlStr = new StringBuffer(0);
        sqlStr.append("CREATE TABLE " + constraint + "'AttachmentQueue' ( ")
                .append("ID Integer PRIMARY KEY AUTOINCREMENT")
                .append(",NAME TEXT ")
                .append(",TYPE TEXT ")
                .append(",SIZE TEXT ")
                .append(",URL TEXT ")
                .append(",MSGID Integer ")
                .append(",GUID TEXT ")
                .append(",FLAG Integer ")
                .append(",MSGQUEUEID Integer")
                .append(",WEBPATH TEXT ")
                .append(",THUMBWEBPATH TEXT")
                .append(", ATTACHMENTID  ")
                .append(");");
        db.execSQL(sqlStr.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AttachmentQueue'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, AttachmentQueueEntity entity) {
        stmt.clearBindings();
        // Bind indices 1 to 12 follow the createTable column order; a null id leaves index 1 NULL
        // after clearBindings, so SQLite picks the next ID.
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        Integer msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(6, msgId);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(7, guid);
        }
 
        Integer flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(8, flag);
        }
        Integer msgqueueId = entity.getMsgqueueId();
        if (msgqueueId != null) {
            stmt.bindLong(9, msgqueueId);
        }
        String webPath = entity.getWebPath();
        if (webPath != null) {
            stmt.bindString(10, webPath);
        }
        
        String thumbWebPath = entity.getThumbWebPath();
        if (thumbWebPath != null) {
            stmt.bindString(11, thumbWebPath);
        }
        Integer attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindLong(12, attachmentId);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        this.bindValues(stmt, (AttachmentQueueEntity) entity);
    }
    
    
    public List getAttachmentQueueByMsgQueueId(int messagequeue_id){
    	// Returns every queued attachment whose MSGQUEUEID equals the argument, built with the
    	// greenDAO query builder and with no ordering applied.
    	List list_attachment  =   queryBuilder().where(AttachmentQueueDao$Properties.MsgqueueId.eq(Integer.valueOf(messagequeue_id))).list();
    	return list_attachment;
    }
    
	/**
	 * Groups the attachments of the given queue ids under string keys made of the MSGQUEUEID plus
	 * a suffix: "p" when the FileTypeUtil category is "image", "a" for any other. A row of queue
	 * 12 with category image lands under "12p", and a row of another category under "12a". The
	 * list must hold Integers. An empty list gives an empty map and runs no query.
	 */
	public Map getAttachment(List msgQueueIds){
		Map attachmentMap = new HashMap();
		List attachments;
		if(msgQueueIds.size()>0){
			StringBuffer queueidStr = new StringBuffer(0);
			for(Iterator iter = msgQueueIds.iterator();iter.hasNext();){
				Integer ids =(Integer)iter.next();
				queueidStr.append(ids+",");
			}
			// Turns the trailing comma into the closing bracket, so ids 5 and 8 become "5,8)"
			// after "IN (".
			queueidStr.replace(queueidStr.length()-1, queueidStr.length(), ")");
			String sql = "SELECT ID,NAME,TYPE,SIZE,URL,MSGQUEUEID FROM AttachmentQueue WHERE MSGQUEUEID IN (";
			String coustomersqal = sql+queueidStr;
			// Only a subset of columns is selected, so values are fetched by column name rather
			// than through setEntity's positional offsets.
			Cursor cursor = db.rawQuery(coustomersqal, new String[]{});
			while(cursor.moveToNext()){
				// Each row becomes a new AttachmentEntity carrying only name, size, type and url;
				// its ids stay unset.
				AttachmentEntity  attachment =new AttachmentEntity();
				String  fileType = cursor.getString(cursor.getColumnIndex("TYPE"));
				String  msgQueueId = cursor.getString(cursor.getColumnIndex("MSGQUEUEID"));
				String  fileName = cursor.getString(cursor.getColumnIndex("NAME"));
				String  fileSize = cursor.getString(cursor.getColumnIndex("SIZE"));
				String  url = cursor.getString(cursor.getColumnIndex("URL"));
				attachment.setName(fileName);
				attachment.setSize(fileSize);
				attachment.setType(fileType);
				attachment.setUrl(url);
		        String fileCategory = FileTypeUtil.getFileCategory(fileType);
				String queueReturnId;
				if("image".equals(fileCategory)){
					queueReturnId = msgQueueId+"p";
				}else{
					queueReturnId = msgQueueId+"a";
				}
			    // The first row under a key creates its list, and later rows append to it in
			    // cursor order.
			    if(attachmentMap.containsKey(queueReturnId)){
			    	attachments = (List) attachmentMap.get(queueReturnId);
			    	attachments.add(attachment);
			    }else{
			    	attachments = new ArrayList();
			    	attachments.add(attachment);
			    	attachmentMap.put(queueReturnId, attachments);
			    }
			}
			if(!cursor.isClosed())
				cursor.close();
		}
		return attachmentMap;
	}
    
    public void updateFlagStatus(int id,int flag){
    	// Sets FLAG on the row whose primary-key ID matches, so at most one row changes; values go
    	// in as bound arguments.
    	db.execSQL("UPDATE AttachmentQueue SET FLAG = ? WHERE ID = ?",new Object[]{flag,id});
    }
    
    public void updateMsgId(long msgQueueId,long msgId){
    	// Copies the message id onto every queued attachment of the given queue entry.
    	db.execSQL("UPDATE AttachmentQueue SET MSGID = ? WHERE MSGQUEUEID = ?", 
    			new Object[]{msgId,msgQueueId});
    }
    
    public void insertMsgId(int id,int msgQueueId){
    	// Writes the second argument, msgQueueId, into MSGID of the row with the given ID.
    	db.execSQL("UPDATE AttachmentQueue SET MSGID = ? WHERE ID = ?", 
    			new Object[]{msgQueueId,id});
    }
    
    /**
     * Both single-id deletes bind the id as a parameter and remove every matching row, not only
     * one.
     */
    public void deleteByMsgId(int msgId) {
        String deleteQuery = "DELETE FROM AttachmentQueue WHERE MSGID = ?";
        db.execSQL(deleteQuery, new Object[]{msgId});
    }
    
    public void deleteByMsgQueueId(int messageQueueId) {
        String deleteQuery = "DELETE FROM AttachmentQueue WHERE MSGQUEUEID = ?";
        db.execSQL(deleteQuery, new Object[]{messageQueueId});
    }
    
    /**
     * Deletes queued attachments for several message ids using the same text-built IN list as
     * getAttachment. The list must hold Integers, and an empty list runs nothing.
     */
    public void delByMsgId(List msgIds){
    	StringBuffer sidsql = new StringBuffer(0);
		for(Iterator iter = msgIds.iterator();iter.hasNext();){
			Integer ids =(Integer)iter.next();
			sidsql.append(ids+",");
		}
		if(sidsql.length() != 0){
			sidsql.replace(sidsql.length()-1, sidsql.length(), ")");
			String sql = "DELETE FROM AttachmentQueue WHERE MSGID IN (";
			String deletesql = sql+sidsql;
			db.execSQL(deletesql.toString(), new Object[]{});
		}
    }

    protected Long getKey(AttachmentQueueEntity entity) {
        if(entity != null) {
            // Unboxes the Integer ID and widens it to the Long key this DAO reports.
            return Long.valueOf(entity.getId());
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected Object getKey(Object entity) {
            return this.getKey((AttachmentQueueEntity) entity);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    

    @Override
    protected AttachmentQueueEntity readEntity(Cursor cursor, int offset) {
        return this.setEntity(cursor, new AttachmentQueueEntity(), offset);
    }
    
    private AttachmentQueueEntity setEntity(Cursor cursor, AttachmentQueueEntity entity, int offset) {
        // Offsets 0 to 11 follow the createTable column order and the Properties ordinals, each
        // shifted by offset.
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setType(cursor.getString(offset + 2));
        entity.setSize(cursor.getString(offset + 3));
        entity.setUrl(cursor.getString(offset + 4));
        entity.setMsgId(cursor.getInt(offset + 5));
        entity.setGuid(cursor.getString(offset + 6));
        entity.setFlag(cursor.getInt(offset + 7));
        entity.setMsgqueueId(cursor.getInt(offset + 8));
        entity.setWebPath(cursor.getString(offset + 9));
        entity.setThumbWebPath(cursor.getString(offset + 10));
        entity.setAttachmentId(cursor.getInt(offset + 11));
        return entity;        
    }

    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        this.readEntity(cursor, (AttachmentQueueEntity) entity, offset);
    }

    protected void readEntity(Cursor cursor, AttachmentQueueEntity entity, int offset) {
        entity = this.setEntity(cursor, entity, offset);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL ID column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    protected Long updateKeyAfterInsert(AttachmentQueueEntity entity, long rowId) {
        // The new row id is narrowed to int for the entity, while the full long is returned as the
        // key.
        entity.setId((int)rowId);
        return rowId;
    }
    
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return this.updateKeyAfterInsert((AttachmentQueueEntity) entity, rowId);
    }
 }
