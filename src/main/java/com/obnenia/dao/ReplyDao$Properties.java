/*
 * Describes the nine Reply columns to greenDAO, each as a Property built from an ordinal, a Java
 * type, a field name, a key flag and a column name. The ordinals match the cursor indexes
 * setEntity reads and sit one below the parameter indexes bindValues binds, so they must change
 * together with both methods.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Reply.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class ReplyDao$Properties {

    public static final Property ReplyId = new Property(0, Integer.class, "replyId", true, "REPLYID");
    public static final Property Content = new Property(1, String.class, "content", false, "CONTENT");
    public static final Property Type = new Property(2, Integer.class, "type", false, "TYPE");
    public static final Property CreateTime = new Property(3, String.class, "createTime", false, "CREATETIME");
    public static final Property Caption = new Property(4, String.class, "caption", false, "CAPTION");
    public static final Property MsgId = new Property(5, Integer.class, "msgId", false, "MSGID");
    public static final Property TcId = new Property(6, Integer.class, "tcId", false, "TCID");
    public static final Property BfId = new Property(7, Integer.class, "bfId", false, "BFID");
    public static final Property BelongId = new Property(8, Integer.class, "BelongId", false, "BELONGID");
};
