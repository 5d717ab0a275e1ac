package com.obnenia.dao;

import a.a.a.f;

/**
 * Properties of entity Reply.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class ReplyDao$Properties {

    /**
     * The first argument of each entry follows the column order in createTable and the indices in
     * setEntity, so reorder all three together.
     */
    public static final f ReplyId = new f(0, Integer.class, "replyId", true, "REPLYID");
    public static final f Content = new f(1, String.class, "content", false, "CONTENT");
    public static final f Type = new f(2, Integer.class, "type", false, "TYPE");
    public static final f CreateTime = new f(3, String.class, "createTime", false, "CREATETIME");
    public static final f Caption = new f(4, String.class, "caption", false, "CAPTION");
    public static final f MsgId = new f(5, Integer.class, "msgId", false, "MSGID");
    public static final f TcId = new f(6, Integer.class, "tcId", false, "TCID");
    public static final f BfId = new f(7, Integer.class, "bfId", false, "BFID");
    public static final f BelongId = new f(8, Integer.class, "BelongId", false, "BELONGID");
};
