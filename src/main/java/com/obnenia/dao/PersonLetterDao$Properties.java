/*
 * Lists the twelve columns of the person-letter entity as greenDAO Property objects. Each ordinal
 * plus one is the statement parameter index in PersonLetterDao.bindValues, and each ordinal is the
 * cursor offset in its setEntity.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity PersonLetterEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PersonLetterDao$Properties {
    /**
     * Id is the key property, backed by the ID INTEGER PRIMARY KEY AUTOINCREMENT column that
     * SQLite fills on insert.
     */
    public final static Property Id = new Property(0, Integer.class, "id", true,"ID");
    public final static Property UserId = new Property(1, Integer.class, "userId", false,"USERID");
    public final static Property MsgId = new Property(2, Integer.class, "msgId", false,"MSGID");
    public final static Property TeacherId = new Property(3, Integer.class, "teacherId", false,"TEACHERID");
    public final static Property ClassId = new Property(4, Integer.class, "classId", false,"CLASSID");
    public final static Property Pic = new Property(5, String.class, "pic", false,"PIC");
    public final static Property Name = new Property(6, String.class, "name", false,"NAME");
    public final static Property CreateTime = new Property(7, String.class, "createTime", false,"CREATETIME");
    public final static Property Content = new Property(8, String.class, "content", false,"CONTENT");
    public final static Property Names = new Property(9, String.class, "names", false,"NAMES");
    public final static Property Flag = new Property(10, Integer.class, "flag", false,"FLAG");
    /**
     * BfId, at ordinal 11, is the last parameter and is bound at index 12.
     */
    public final static Property BfId = new Property(11, Integer.class, "bfId", false,"BFID");
}
