package com.obnenia.dao;

import a.a.a.f;

/**
 * Properties of entity Message.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class MessageDao$Properties {
    /**
     * The first argument of each entry equals the offset MessageDao.readEntity uses for that
     * field, and the last is the column name in createTable. Only MsgId carries true, though the
     * table key also includes BELONGID.
     */
    public final static f MsgId = new f(0, Integer.class, "msgId", true, "MSGID");
    public final static f TcId = new f(1, Integer.class, "tcId", false, "TCID");
    public final static f Pic = new f(2, String.class, "pic", false, "PIC");
    public final static f BfId = new f(3, Integer.class, "bfId", false, "BFID");
    public final static f Name = new f(4, String.class, "name", false, "NAME");
    public final static f CreateTime = new f(5, String.class, "createTime", false, "CREATETIME");
    public final static f Names = new f(6, String.class, "names", false, "NAMES");
    public final static f Content = new f(7, String.class, "content", false, "CONTENT");
    public final static f Flag = new f(8, Integer.class, "flag", false, "FLAG");
    public final static f ClassId = new f(9, Integer.class, "classId", false, "CLASSID");
    public final static f Type = new f(10, Integer.class, "Type", false, "TYPE");
    public final static f BelongId = new f(11, Integer.class, "BelongId", false, "BELONGID");
    public final static f MsgType = new f(12, Integer.class, "MsgType", false, "MSGTYPE");
}
