/*
 * Stores MessageQueueEntity rows in the MessageQueue table through greenDAO and adds raw SQL
 * helpers over the same table. Inserts leave ID to SQLite and copy the generated rowid back into
 * the entity, so the entity's id matches its row afterwards. getMessage reads queue rows straight
 * from a cursor and turns them into MessageEntity objects, the same entity type that MessageDao
 * maps.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.MessageEntity;
import com.obnenia.entity.MessageQueueEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DAO for table "MessageQueue".
 */
public class MessageQueueDao extends AbstractDao<MessageQueueEntity, Long> {

    public static final String TABLENAME = "MessageQueue";

    public MessageQueueDao(DaoConfig config) {
        super(config);
    }

    public MessageQueueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuffer sql = new StringBuffer(0);
        sql.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ");
        // ID INTEGER PRIMARY KEY is SQLite's alias for the rowid, so the rowId greenDAO gets back
        // from an insert is this row's ID; AUTOINCREMENT keeps ids of deleted rows from being
        // handed out again.
        sql.append("ID Integer PRIMARY KEY AUTOINCREMENT,")
                .append("USERID Integer ,")
                .append("NAME TEXT ,")
                .append("CONTENT TEXT ,")
                .append("CLASSID Integer ,")
                .append("PIC TEXT ,")
                .append("TYPE Integer ,")
                .append("GUID TEXT ,")
                .append("CREATETIME TEXT ,")
                .append("RELATIONID Integer ,")
                .append("MSGID Integer ,")
                .append("FLAG Integer ,")
                .append("NAMES Integer,")
                .append("RECEIVERID Integer );");
        db.execSQL(sql.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageQueueEntity entity) {
        // Clearing first means a null id leaves index 1 as NULL, which lets SQLite pick a new ID
        // on insert; the other null fields likewise go in as NULL.
        stmt.clearBindings();
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        Integer classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(5, classId);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(6, pic);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(8, guid);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }

        Integer relationId = entity.getRelationId();
        if (relationId != null) {
            stmt.bindLong(10, relationId);
        }

        Integer msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(11, msgId);
        }

        Integer flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(12, flag);
        }

        String names = entity.getNames();
        if (names != null) {
            stmt.bindString(13, names);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(14, receiverId);
        }

    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long getKey(MessageQueueEntity entity) {
        // The Integer id is unboxed for Long.valueOf, so an entity whose id is still null throws
        // NullPointerException here.
        if (entity != null) {
            return Long.valueOf(entity.getId());
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected MessageQueueEntity readEntity(Cursor cursor, int offset) {
        MessageQueueEntity entity = new MessageQueueEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, MessageQueueEntity entity, int offset) {
        // getInt fills the Integer fields with primitives, so they are never null after a read
        // even where the column is NULL; NAMES and RECEIVERID are read back as strings.
        entity.setId(cursor.getInt(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setContent(cursor.getString(offset + 3));
        entity.setClassId(cursor.getInt(offset + 4));
        entity.setPic(cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setGuid(cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getString(offset + 8));
        entity.setRelationId(cursor.getInt(offset + 9));
        entity.setMsgId(cursor.getInt(offset + 10));
        entity.setFlag(cursor.getInt(offset + 11));
        entity.setNames(cursor.getString(offset + 12));
        entity.setReceiverId(cursor.getString(offset + 13));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(MessageQueueEntity entity, long rowId) {
        // Copies the new rowid into the entity; the cast to int keeps the low 32 bits, so a rowid
        // of 2147483648 would become -2147483648, while the returned Long keeps the full value.
        entity.setId((int) rowId);
        return rowId;
    }

    /**
     * Returns every queue row whose USERID equals userId, with no ORDER BY, so the order is
     * whatever SQLite yields.
     */
    public List getMessageQueue(int userId) {
        return queryBuilder().where(
                MessageQueueDao$Properties.UserId.eq(userId)).list();
    }

    /**
     * Deletes queue rows by their MSGID column, not by ID. The list becomes a literal IN clause:
     * ids 3 and 4 give MSGID IN (3,4). An empty list returns without running SQL, and non-Integer
     * elements throw ClassCastException.
     */
    public void delByMsgId(List msgId) {
        StringBuffer deleteNumber = new StringBuffer(0);
        for (Iterator it = msgId.iterator(); it.hasNext(); ) {
            deleteNumber.append((Integer) it.next() + ",");
        }
        if (deleteNumber.length() == 0) {
            return;
        } else {
            deleteNumber.replace(deleteNumber.length() - 1, deleteNumber.length(), ")");
        }
        StringBuilder sql = new StringBuilder("DELETE FROM ")
                .append(TABLENAME).append(" WHERE ")
                .append("MSGID").append(" IN (")
                .append(deleteNumber);
        // The argument array is empty because the statement has no placeholders.
        db.execSQL(sql.toString(), new Object[]{});
    }


    /**
     * The msgId argument is matched against ID, the queue row's own key, not the MSGID column; the
     * array order flag, msgId follows the two placeholders.
     */
    public void updateFlagStatus(int msgId, int flag) {
        StringBuilder sql = new StringBuilder("UPDATE ")
                .append(TABLENAME)
                .append(" SET ")
                .append("FLAG")
                .append(" = ?")
                .append(" WHERE ")
                .append("ID")
                .append(" = ?");
        db.execSQL(sql.toString(), new Object[]{flag, msgId});
    }

    /**
     * Selects queue rows for one RELATIONID and converts each into a MessageEntity; an empty match
     * yields an empty list.
     */
    public List getMessage(int relationId, int type) {
        List msg = new ArrayList();
        StringBuffer sql = new StringBuffer(0);
        sql.append("SELECT ");
        sql.append("ID");
        sql.append(",");
        sql.append("USERID");
        sql.append(",");
        sql.append("NAME");
        sql.append(",");
        sql.append("CONTENT");
        sql.append(",");
        sql.append("PIC");
        sql.append(",");
        sql.append("TYPE");
        sql.append(",");
        sql.append("CREATETIME");
        sql.append(",");
        sql.append("RELATIONID");
        sql.append(",");
        sql.append("MSGID");
        sql.append(",");
        sql.append("NAMES");
        sql.append(",GUID");
        sql.append(" FROM ");
        sql.append(TABLENAME);
        sql.append(" WHERE ");
        sql.append("RELATIONID");
        sql.append(" = ?");
        // type 1 also accepts TYPE 2: relationId 8 and type 1 give WHERE RELATIONID = ? AND (TYPE
        // = ? OR TYPE = 2) with arguments "8" and "1". Any other type needs an exact match. Both
        // branches have exactly two placeholders, which the argument array below always fills.
        if (type == 1) {
            sql.append(" AND (");
            sql.append("TYPE");
            sql.append(" = ? OR TYPE = 2)");
        } else {
            sql.append(" AND ");
            sql.append("TYPE");
            sql.append(" = ?");
        }
        // Arguments are passed as strings; because RELATIONID and TYPE have INTEGER affinity,
        // SQLite converts them to numbers before comparing.
        Cursor cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(relationId), String.valueOf(type)});
        while (cursor.moveToNext()) {
            MessageEntity entity = new MessageEntity();
            // Every produced entity gets Type 1 and TcId 0 whatever the row's TYPE; the queue's ID
            // goes into queueId and RELATIONID into bfId. Columns are found by name, so the SELECT
            // list must keep these names.
            entity.setType(1);
            entity.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
            entity.setCreateTime(cursor.getString(cursor.getColumnIndex("CREATETIME")));
            entity.setQueueId(cursor.getInt(cursor.getColumnIndex("ID")));
            entity.setName(cursor.getString(cursor.getColumnIndex("NAME")));
            entity.setNames(cursor.getString(cursor.getColumnIndex("NAMES")));
            entity.setPic(cursor.getString(cursor.getColumnIndex("PIC")));
            entity.setGuid(cursor.getString(cursor.getColumnIndex("GUID")));
            entity.setBfId(cursor.getInt(cursor.getColumnIndex("RELATIONID")));
            entity.setTcId(0);
            msg.add(entity);
        }
        // The cursor is closed once the loop has read every row, before the list is returned.
        if (!cursor.isClosed())
            cursor.close();
        return msg;
    }
}
