/*
 * Maps MessageEntity objects to rows of the Message table through greenDAO and adds
 * message-specific queries and deletes. createTable and dropTable manage the schema. bindValues,
 * readKey and readEntity move values between entities and SQLite statements or cursors by fixed
 * positions that follow the ordinals in MessageDao$Properties. The custom methods either go
 * through queryBuilder with those Property objects or run raw SQL on the inherited db handle, so
 * the table must exist before they are called.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.MessageEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DAO for table "Message".
 */
public class MessageDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "Message";

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuffer sql = new StringBuffer(0);
        sql.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ");
        // MSGID is declared with plain Integer affinity and the key is the pair (MSGID, BELONGID),
        // so one message id may be stored once per BELONGID value; a second row with an existing
        // pair violates the key.
        sql.append("MSGID  Integer,")
                .append("TCID  Integer,")
                .append("PIC TEXT ,")
                .append("BFID Integer ,")
                .append("NAME TEXT ,")
                .append("CREATETIME TEXT ,")
                .append("NAMES TEXT ,")
                .append("CONTENT TEXT ,")
                .append("FLAG Integer ,")
                .append("CLASSID Integer ,")
                .append("TYPE Integer ,")
                .append("MSGTYPE Integer ,")
                .append("BELONGID Integer,")
                .append("PRIMARY KEY (MSGID,BELONGID));");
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
    protected void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // greenDAO reuses the compiled statement, so clearing first makes every null field below
        // go in as SQL NULL instead of a value left from an earlier entity; indexes are 1-based,
        // one past each Property ordinal.
        stmt.clearBindings();
        Integer msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }

        Integer tcId = entity.getTcId();
        if (tcId != null) {
            stmt.bindLong(2, tcId);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }

        Integer bfId = entity.getBfId();
        if (bfId != null) {
            stmt.bindLong(4, bfId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String names = entity.getNames();
        if (names != null) {
            stmt.bindString(7, names);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        Integer flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(9, flag);
        }

        Integer classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(10, classId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type);
        }

        Integer belongId = entity.getBelongId();
        if (belongId != null) {
            stmt.bindLong(12, belongId);
        }

        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(13, msgType);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long getKey(MessageEntity entity) {
        // Returns MSGID alone, so greenDAO's key for this entity leaves out BELONGID; the Integer
        // is unboxed for Long.valueOf, so a null msgId throws NullPointerException.
        if (entity != null) {
            return Long.valueOf(entity.getMsgId());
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
        // Reads the key from the row's first column as a long, giving null for SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected MessageEntity readEntity(Cursor cursor, int offset) {
        MessageEntity entity = new MessageEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Integer columns go through getInt with no isNull check, so those setters receive a
        // primitive and never a null; String columns come back null for SQL NULL.
        entity.setMsgId(cursor.getInt(offset + 0));
        entity.setTcId(cursor.getInt(offset + 1));
        entity.setPic(cursor.getString(offset + 2));
        entity.setBfId(cursor.getInt(offset + 3));
        entity.setName(cursor.getString(offset + 4));
        entity.setCreateTime(cursor.getString(offset + 5));
        entity.setNames(cursor.getString(offset + 6));
        entity.setContent(cursor.getString(offset + 7));
        entity.setFlag(cursor.getInt(offset + 8));
        entity.setClassId(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setBelongId(cursor.getInt(offset + 11));
        entity.setMsgType(cursor.getInt(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // The key spans two columns, so MSGID is no rowid alias: the entity keeps its own id.
        return getKey(entity);
    }

    /**
     * Deletes the listed message ids for one BELONGID in a single statement. Elements are cast to
     * Integer, so a list of other types throws ClassCastException; an empty list returns before
     * any SQL runs.
     */
    public void delMsgByMsgIdsAndBelongId(List msgIds, long belongId) {
        StringBuffer deleteNumber = new StringBuffer(0);
        for (Iterator it = msgIds.iterator(); it.hasNext(); ) {
            deleteNumber.append((Integer) it.next() + ",");
        }
        if (deleteNumber.length() == 0) {
            return;
        } else {
            // Turns the trailing comma into the closing parenthesis: ids 5 and 7 give "5,7," then
            // "5,7)", and the statement becomes DELETE FROM Message WHERE BELONGID = ? AND MSGID
            // IN (5,7).
            deleteNumber.replace(deleteNumber.length() - 1, deleteNumber.length(), ")");
        }
        StringBuilder sql = new StringBuilder("DELETE FROM ")
                .append(TABLENAME).append(" WHERE ")
                .append("BELONGID").append(" = ? AND ")
                .append("MSGID").append(" IN (")
                .append(deleteNumber);
        // Only belongId is bound, because the ids are already part of the SQL text.
        db.execSQL(sql.toString(), new Object[]{belongId});
    }


    /**
     * Filters on CLASSID = classId, BELONGID = tcId and TYPE = BelongId, orders by CREATETIME
     * descending and returns just the msgId Integers in that order; no match gives an empty list.
     * CREATETIME is TEXT, so the order follows string comparison.
     */
    public List getAllMessageId(int classId, int tcId,int BelongId) {
        List msgId = new ArrayList();
        List entity = queryBuilder().where(
                MessageDao$Properties.ClassId.eq(classId),
                MessageDao$Properties.BelongId.eq(tcId),
                MessageDao$Properties.Type.eq(BelongId)).orderDesc(
                MessageDao$Properties.CreateTime).build().list();
        if (entity != null) {
            for (MessageEntity data : (List<MessageEntity>) entity) {
                msgId.add(data.getMsgId());
            }
            return msgId;
        }
        return msgId;
    }

    /**
     * Same filter and order as getAllMessageId, but returns the MessageEntity rows themselves.
     */
    public List getMessageList(int classId, int tcId,int BelongId) {
        return queryBuilder().where(
                MessageDao$Properties.ClassId.eq(classId),
                MessageDao$Properties.BelongId.eq(tcId),
                MessageDao$Properties.Type.eq(BelongId)).orderDesc(
                MessageDao$Properties.CreateTime).build().list();
    }

    /**
     * Here classId is compared with BELONGID and tcId with TYPE; returns the removed ids as Long
     * values, or null when 10 or fewer rows match, so callers must check for null.
     */
    public List deleteRedundant(int classId, int tcId) {
        List entity = queryBuilder().where(
                MessageDao$Properties.BelongId.eq(classId),
                MessageDao$Properties.Type.eq(tcId)).orderDesc(
                MessageDao$Properties.CreateTime).list();
        // Keeps the first 10 rows in query order and removes the rest of this BELONGID's rows. For
        // example, 13 rows remove those at positions 10, 11 and 12 and return their three ids.
        if (entity.size() > 10) {
            List msgId = new ArrayList();
            for (int i = 10; i < entity.size(); i++) {
                msgId.add(((MessageEntity) entity.get(i)).getMsgId().longValue());
                // Each surplus row is deleted by its own statement on both key columns; index i -
                // 10 fetches the id appended just above.
                db.execSQL("DELETE FROM " + TABLENAME + " WHERE MSGID = ? AND BELONGID = ?",
                        new Object[]{msgId.get(i - 10), classId});
            }
            return msgId;
        }
        return null;
    }

}
