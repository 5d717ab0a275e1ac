package com.obnenia.dao;

import a.a.a.f;

/**
 * Properties of entity MessageQueue.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class MessageQueueDao$Properties {
    /**
     * The first argument of each entry equals the offset MessageQueueDao.readEntity uses and the
     * column's position in createTable, and the last is the column name. Only Id carries true,
     * matching the AUTOINCREMENT key.
     */
    public final static f Id = new f(0, Integer.class, "id", true, "ID");
    public final static f UserId = new f(1, Integer.class, "UserId", false, "USERID");
    public final static f Name = new f(2, String.class, "name", false, "NAME");
    public final static f Content = new f(3, String.class, "content", false, "CONTENT");
    public final static f ClassId = new f(4, Integer.class, "classId", false, "CLASSID");
    public final static f Pic = new f(5, String.class, "pic", false, "PIC");
    public final static f Type = new f(6, Integer.class, "type", false, "TYPE");
    public final static f Guid = new f(7, String.class, "guid", false, "GUID");
    public final static f CreateTime = new f(8, String.class, "createTime", false, "CREATETIME");
    public final static f RelationId = new f(9, Integer.class, "relationId", false, "RELATIONID");
    public final static f MsgId = new f(10, Integer.class, "msgId", false, "MSGID");
    public final static f Flag = new f(11, Integer.class, "flag", false, "FLAG");
    public final static f Names = new f(12, String.class, "Names", false, "NAMES");
    public final static f ReceiverId = new f(13, String.class, "ReceiverId", false, "RECEIVERID");
}
