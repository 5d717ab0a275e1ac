package com.obnenia.dao;

import a.a.a.f;

/**
 * Properties of entity PersonLetterEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PersonLetterDao$Properties {
    /**
     * Ordinals must equal the setEntity offsets and the bindValues indices minus one. Column names
     * must match those in createTable. Only Id passes true.
     */
    public final static f Id = new f(0, Integer.class, "id", true,"ID");
    public final static f UserId = new f(1, Integer.class, "userId", false,"USERID");
    public final static f MsgId = new f(2, Integer.class, "msgId", false,"MSGID");
    public final static f TeacherId = new f(3, Integer.class, "teacherId", false,"TEACHERID");
    public final static f ClassId = new f(4, Integer.class, "classId", false,"CLASSID");
    public final static f Pic = new f(5, String.class, "pic", false,"PIC");
    public final static f Name = new f(6, String.class, "name", false,"NAME");
    public final static f CreateTime = new f(7, String.class, "createTime", false,"CREATETIME");
    public final static f Content = new f(8, String.class, "content", false,"CONTENT");
    public final static f Names = new f(9, String.class, "names", false,"NAMES");
    public final static f Flag = new f(10, Integer.class, "flag", false,"FLAG");
    public final static f BfId = new f(11, Integer.class, "bfId", false,"BFID");
}
