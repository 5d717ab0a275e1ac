/*
 * Static greenDAO Property descriptors for the MessageQueue table, pairing each ordinal, Java
 * type, property name, key flag and column name. Each ordinal equals the cursor offset in
 * MessageQueueDao.readEntity and sits one below the bind index in bindValues. getMessageQueue
 * filters through UserId.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity MessageQueue.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class MessageQueueDao$Properties {
    /**
     * Id is the only key property, matching the AUTOINCREMENT ID column.
     */
    public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
    public final static Property UserId = new Property(1, Integer.class, "UserId", false, "USERID");
    public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
    public final static Property ClassId = new Property(4, Integer.class, "classId", false, "CLASSID");
    public final static Property Pic = new Property(5, String.class, "pic", false, "PIC");
    public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
    public final static Property Guid = new Property(7, String.class, "guid", false, "GUID");
    public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATETIME");
    public final static Property RelationId = new Property(9, Integer.class, "relationId", false, "RELATIONID");
    public final static Property MsgId = new Property(10, Integer.class, "msgId", false, "MSGID");
    public final static Property Flag = new Property(11, Integer.class, "flag", false, "FLAG");
    /**
     * Names and ReceiverId are String here while createTable declares both columns Integer;
     * SQLite's affinity then stores numeric-looking text as an integer, and getString still
     * returns its text form.
     */
    public final static Property Names = new Property(12, String.class, "Names", false, "NAMES");
    public final static Property ReceiverId = new Property(13, String.class, "ReceiverId", false, "RECEIVERID");
}
