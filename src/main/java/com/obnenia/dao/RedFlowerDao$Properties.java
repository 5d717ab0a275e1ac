package com.obnenia.dao;

import a.a.a.f;

/**
 * Each constant's first argument matches the setEntity offset and is one less than the bindValues
 * position. AttachmentPics sits before StuId here, unlike in the CREATE TABLE order.
 */
public class RedFlowerDao$Properties {
    public final static f InfoId = new f(0, Integer.class, "infoId", true, "INFOID");
    public final static f Date = new f(1, String.class, "date", false, "DATE");
    public final static f ClassId = new f(2, Integer.class, "classId", false, "CLASSID");
    public final static f TypeId = new f(3, Integer.class, "typeId", false, "TYPEID");
    public final static f Name = new f(4, String.class, "name", false, "NAME");
    public final static f Content = new f(5, String.class, "content", false, "CONTENT");
    public final static f CreatorPic = new f(6, String.class, "creatorPic", false, "CREATORPIC");
    public final static f AttachmentPics = new f(7, String.class, "attachmentPics", false, "ATTACHMENTPICS");
    public final static f StuId = new f(8, Integer.class, "stuId", false, "STUID");
    public final static f StuName = new f(9, String.class, "stuName", false, "STUNAME");
    /**
     * Its ordinal 10 is the last bind position 11 and the last SELECT column before S.PIC.
     */
    public final static f evaluateName= new f(10, String.class, "evaluateName", false, "EVALUATENAME");
}
