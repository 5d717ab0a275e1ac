/*
 * Stores notices in SQLite through greenDAO, one row per NOTOCEID and BFID pair, because
 * createTable keys the table on both columns together. The AbstractDao overrides copy whole rows
 * between cursors, statements and NoticeEntity by the NoticeDao$Properties ordinals. Hand-written
 * SQL on the inherited db pages one BFID's notices, loads a single notice in full and rewrites its
 * READBFID text.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.NoticeEntity;

import java.util.ArrayList;
import java.util.List;

public class NoticeDao extends AbstractDao<NoticeEntity, Long> {

    public static final String TABLENAME = "notice";

    /**
     * 公告表   BFID+NOTOCEID 组成复合主键
     * @param db
     * @param ifNotExists
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if 'notice' already exists; with true it does
        // nothing in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuffer buffer=new StringBuffer(0);
        // The key spans both columns, so a second row with the same NOTOCEID and BFID is rejected,
        // while the same NOTOCEID under another BFID is allowed.
        buffer.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ")
                .append("NOTOCEID Integer,")
                .append("CONTENT Text ,")
                .append("TITLE Text ,")
                .append("MODIFYTIME Text ,")
                .append("BFID Integer ,")
                .append("PICS TEXT ,")
                .append("READBFID TEXT,")
                .append("PRIMARY KEY (NOTOCEID,BFID));");
        db.execSQL(buffer.toString());
    }
    /**
     * Overwrites READBFID with the given string only on the row matching both key parts; if no row
     * matches, nothing changes.
     */
    public void updateRead(int noticeId,int bfId,String readBfIds){
        String sql="UPDATE "+TABLENAME+" SET READBFID = ? WHERE NOTOCEID= ? AND BFID = ?";
        db.execSQL(sql,new Object[]{readBfIds,noticeId,bfId});
    }
    /**
     * 根据classId和page来获取列表信息
     */
    public List<NoticeEntity> getNoticeListByClassId(int classId,int page,String bfId){
        List<NoticeEntity> list=new ArrayList<NoticeEntity>();
        // page is 1-based at 50 rows a page, so page 1 binds OFFSET 0 and page 3 binds OFFSET 100;
        // MODIFYTIME is TEXT, so newest-first is a string comparison.
        StringBuffer sql=new StringBuffer(0)
                .append(" SELECT NOTOCEID,TITLE,MODIFYTIME,READBFID FROM ")
                .append(TABLENAME)
                .append(" WHERE BFID = ? ")
                .append(" ORDER BY MODIFYTIME DESC LIMIT ? OFFSET ? ");
        // 每页50条
        Cursor cursor=db.rawQuery(sql.toString(), new String[]{bfId+"","50",(page-1)*50+""});
        // CONTENT and PICS are not selected, so list entries leave them unset.
        while(cursor.moveToNext()){
            NoticeEntity notice=new NoticeEntity();
            int noticeId=cursor.getInt(cursor.getColumnIndex("NOTOCEID"));
            notice.setNoticeId(noticeId);
            String readBfIds=cursor.getString(cursor.getColumnIndex("READBFID"));
            boolean isRead=false;
            // The read test is a plain substring check of bfId inside the stored READBFID text; a
            // NULL column counts as unread.
            if(readBfIds!=null){
                if(readBfIds.contains(bfId)){//如果已读
                    isRead=true;
                }else{
                    isRead=false;
                }
            }else{
                isRead=false;
            }
            notice.setRead(isRead);
            notice.setModifyTime(cursor.getString(cursor.getColumnIndex("MODIFYTIME")));
            notice.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
            // The entity's bfId is taken from classId, not from the row's BFID, which was matched
            // against the bfId string.
            notice.setBfId(classId);
            list.add(notice);
        }
        cursor.close();
        return list;
    }
    /**
     * 根据公告ID获取公告详细信息
     * @param noticeId
     * @return
     */
    public  NoticeEntity getNoticeInfoByNoticeIdAndBfId(int noticeId,int bfId){
        // The entity is created before the query, so when no row matches the caller still gets a
        // NoticeEntity with no fields set, never null.
        NoticeEntity notice=new NoticeEntity();
        String sql="SELECT CONTENT,TITLE,MODIFYTIME,READBFID,PICS FROM "+TABLENAME+" WHERE NOTOCEID= ? AND BFID = ?";
        Cursor cursor=db.rawQuery(sql, new String[]{noticeId+"",bfId+""});
        // Both key parts are bound, so at most one row matches; the ids are copied from the
        // arguments rather than read back.
        while(cursor.moveToNext()){
            notice.setBfId(bfId);
            notice.setNoticeId(noticeId);
            notice.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
            notice.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
            notice.setModifyTime(cursor.getString(cursor.getColumnIndex("MODIFYTIME")));
            notice.setReadBfId(cursor.getString(cursor.getColumnIndex("READBFID")));
            notice.setPics(cursor.getString(cursor.getColumnIndex("PICS")));
        }
        cursor.close();
        return notice;
    }
    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }
    /**
     * 给实体bean对象赋值
     */
    private NoticeEntity setEntity(Cursor cursor, NoticeEntity entity, int offset) {
        // Positions follow the property ordinals, so offset+5 is READBFID and offset+6 is PICS,
        // whatever the table's column order.
        entity.setNoticeId(cursor.getInt(offset + 0));
        entity.setContent(cursor.getString(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setModifyTime(cursor.getString(offset + 3));
        entity.setBfId(cursor.getInt(offset + 4));
        entity.setReadBfId(cursor.getString(offset + 5));
        entity.setPics(cursor.getString(offset + 6));
        return entity;
    }
    @Override
    protected void bindValues(SQLiteStatement stmt, NoticeEntity entity) {
        // Because of this clear, a null field that is skipped below binds as NULL; otherwise the
        // statement would keep the previous entity's value there.
        stmt.clearBindings();
        Integer noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindLong(1, noticeId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(4, modifyTime);
        }
        Integer bfId = entity.getBfId();
        if (bfId != null) {
            stmt.bindLong(5, bfId);
        }
        String bfIds = entity.getReadBfId();
        if (bfIds != null) {
            stmt.bindString(6, bfIds);
        }
        String pics=entity.getPics();
        if(pics!=null){
            stmt.bindString(7,pics);
        }
    }
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key handed to the base class is NOTOCEID alone, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    @Override
    protected void readEntity(Cursor cursor, NoticeEntity entity, int offset){
        setEntity(cursor, entity, offset);
    }
    @Override
    protected NoticeEntity readEntity(Cursor cursor, int offset) {
        return setEntity(cursor, new NoticeEntity(), offset);
    }
    @Override
    protected Long getKey(NoticeEntity entity) {
        if(entity != null) {
            // Widens the Integer notice id to Long for the base class; getNoticeId() has to be
            // non-null here.
            return Long.valueOf(entity.getNoticeId().intValue());
        } else {
            return null;
        }
    }
    @Override
    protected Long updateKeyAfterInsert(NoticeEntity entity, long rowId) {
        // The key spans two columns, so NOTOCEID is no rowid alias: the entity keeps its own id.
        return getKey(entity);
    }
    public NoticeDao(DaoConfig config) {
        super(config);
    }

    public NoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    @Override
    protected boolean isEntityUpdateable(){
        return true;
    }
}
