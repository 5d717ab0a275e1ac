/*
 * Maps AttachmentEntity objects to rows of the Attachment table for greenDAO's AbstractDao. Fields
 * are written through bindValues and read back by position through setEntity, in the column order
 * fixed by createTable. AbstractDao calls the protected hooks: bindValues on insert and update,
 * readEntity and readKey on load, and getKey and updateKeyAfterInsert to tie an entity to its row
 * id. The public helpers run raw SQL on the inherited db to delete or group attachments by message
 * id.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.util.FileTypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AttachmentDao extends AbstractDao {

    public static final String TABLENAME = "Attachment";

    public AttachmentDao(DaoConfig config) {
        super(config);
    }

    public AttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ATTACHMENTID is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid, and a row
        // inserted with a NULL key gets a fresh id.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuffer sqlStr = new StringBuffer(0);
        sqlStr.append("CREATE TABLE " + constraint + "'Attachment' ( ")
                .append("ATTACHMENTID INTEGER PRIMARY KEY ")
                .append(",NAME TEXT ")
                .append(",SIZE TEXT ")
                .append(",TYPE TEXT ")
                .append(",URL TEXT ")
                .append(",URLPRE TEXT ")
                .append(",MSGID Integer ")
                .append(");");
        db.execSQL(sqlStr.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Attachment'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, AttachmentEntity entity) {
        // Clearing first makes every field left unbound below go in as NULL, rather than keeping a
        // value from an earlier use of the statement.
        stmt.clearBindings();
        Integer attachmentId = entity.getAttachmentId();
        // Bind indices 1 to 7 follow the column order of createTable; a null key leaves index 1
        // NULL so SQLite assigns the id.
        if (attachmentId != null) {
            stmt.bindLong(1, attachmentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(3, size);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String urlPre = entity.getUrlPre();
        if (urlPre != null) {
            stmt.bindString(6, urlPre);
        }
 
        Integer msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(7, msgId);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        this.bindValues(stmt, (AttachmentEntity) entity);
    }
    
    /**
     * Builds the IN list as text: ids 4 and 9 give "4,9,", and the trailing comma becomes ")",
     * yielding WHERE MSGID IN (4,9). An empty iterable runs no statement.
     */
    public void deleteByMsgIds(Iterable<Long> msgIds){
    	StringBuffer sidsql = new StringBuffer(0);
		for (Long item : msgIds) {
			sidsql.append(item+",");
		}
		if(sidsql.length() != 0){
			sidsql.replace(sidsql.length()-1, sidsql.length(), ")");
			String deletsql = "DELETE FROM "+TABLENAME+" WHERE MSGID IN ("+sidsql;
			db.execSQL(deletsql);
		}
    }

	/**
	 * Returns a map with two fixed keys. "PICMAP" maps each MSGID, as an Integer, to the
	 * attachments whose FileTypeUtil category is "image", and "ATTACHMENTMAP" does the same for
	 * category "voice"; rows of any other category are dropped. The list must hold Integer ids.
	 * When it is empty no query runs and both inner maps come back empty.
	 */
	public Map getAttachmentList(List msgIdList){
			Map attachmentMessage = new HashMap();
			List list = null;
			Map picMap = new HashMap();
			Map attachmentMap = new HashMap();
			attachmentMessage.put("ATTACHMENTMAP", attachmentMap);
			attachmentMessage.put("PICMAP", picMap);
			StringBuffer sidsql = new StringBuffer(0);
			for(Iterator iter = msgIdList.iterator();iter.hasNext();){
				Integer ids =(Integer)iter.next();
				sidsql.append(ids+",");
			}
			if(sidsql.length() != 0){
				sidsql.replace(sidsql.length()-1, sidsql.length(), ")");
				String sql = "SELECT * FROM Attachment WHERE MSGID IN (";
				String coustomersqal = sql+sidsql.toString();
				// readEntity(cursor, 0) below reads by position, so SELECT * must return the
				// columns in createTable order.
				Cursor cursor = db.rawQuery(coustomersqal, new String[]{});
				while(cursor.moveToNext()){
					int msgIdStr = cursor.getInt(cursor.getColumnIndex("MSGID"));
					String typename = cursor.getString(cursor.getColumnIndex("TYPE"));
					String fileCategory = FileTypeUtil.getFileCategory(typename);
				    if("image".equals(fileCategory)){
				    	// The first row for a message creates its list; later rows for the same
				    	// message append to it in cursor order.
				    	if(picMap.containsKey(msgIdStr)){
				    		list = (List)picMap.get(msgIdStr);
				    		list.add(readEntity(cursor, 0));
				    	}else{
							list = new ArrayList();
							list.add(readEntity(cursor, 0));
							picMap.put(msgIdStr, list);
				    	}
				    }else if("voice".equals(fileCategory)){
				    	if(attachmentMap.containsKey(msgIdStr)){
				    		list = (List)attachmentMap.get(msgIdStr);
				    		list.add(readEntity(cursor, 0));
				    	}else{
							list = new ArrayList();
							list.add(readEntity(cursor, 0));
							attachmentMap.put(msgIdStr, list);
				    	}
				    }
				}
				if(!cursor.isClosed())
					cursor.close();
			}
		return attachmentMessage;
	}

    protected Long getKey(AttachmentEntity entity) {
        if(entity != null) {
            // The Integer id is unboxed and widened to the Long key type this DAO reports.
            return Long.valueOf(entity.getAttachmentId());
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected Object getKey(Object entity) {
            return this.getKey((AttachmentEntity) entity);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write the new row id back through updateKeyAfterInsert
        // after an insert.
        return true;
    }

    @Override
    protected AttachmentEntity readEntity(Cursor cursor, int offset) {
        return this.setEntity(cursor, new AttachmentEntity(), offset);
    }
    
    private AttachmentEntity setEntity(Cursor cursor, AttachmentEntity entity, int offset) {
        // Offsets 0 to 6 follow the Properties ordinals, each shifted by offset, so the mapping
        // also works when the entity's columns do not start at 0.
        entity.setAttachmentId(cursor.getInt(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setSize(cursor.getString(offset + 2));
        entity.setType(cursor.getString(offset + 3));
        entity.setUrl(cursor.getString(offset + 4));
        entity.setUrlPre(cursor.getString(offset + 5));
        entity.setMsgId(cursor.getInt(offset + 6));
        return entity;        
    }

    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        this.readEntity(cursor, (AttachmentEntity) entity, offset);
    }

    protected void readEntity(Cursor cursor, AttachmentEntity entity, int offset) {
        entity = this.setEntity(cursor, entity, offset);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    protected Long updateKeyAfterInsert(AttachmentEntity entity, long rowId) {
        // The row id is narrowed to int to fit the entity's Integer key, while the full long is
        // returned.
        entity.setAttachmentId((int)rowId);
        return rowId;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return this.updateKeyAfterInsert((AttachmentEntity) entity, rowId);
    }
 }
