/*
 * Static greenDAO Property descriptors for the Message table, each pairing an ordinal, a Java
 * type, a property name, a primary-key flag and a column name. MessageDao's query methods build
 * their WHERE and ORDER BY clauses from these. Each ordinal equals the cursor offset in
 * MessageDao.readEntity and sits one below the bind index in MessageDao.bindValues.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Message.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class MessageDao$Properties {
    /**
     * Only MsgId carries the primary-key flag, although createTable declares the key over MSGID
     * and BELONGID together.
     */
    public final static Property MsgId = new Property(0, Integer.class, "msgId", true, "MSGID");
    public final static Property TcId = new Property(1, Integer.class, "tcId", false, "TCID");
    public final static Property Pic = new Property(2, String.class, "pic", false, "PIC");
    public final static Property BfId = new Property(3, Integer.class, "bfId", false, "BFID");
    public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATETIME");
    public final static Property Names = new Property(6, String.class, "names", false, "NAMES");
    public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
    public final static Property Flag = new Property(8, Integer.class, "flag", false, "FLAG");
    public final static Property ClassId = new Property(9, Integer.class, "classId", false, "CLASSID");
    public final static Property Type = new Property(10, Integer.class, "Type", false, "TYPE");
    public final static Property BelongId = new Property(11, Integer.class, "BelongId", false, "BELONGID");
    public final static Property MsgType = new Property(12, Integer.class, "MsgType", false, "MSGTYPE");
}
