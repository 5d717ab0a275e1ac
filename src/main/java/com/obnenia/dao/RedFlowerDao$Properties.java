/*
 * Column metadata for greenDAO on the RED_FLOWER table, with INFOID as the primary key. The
 * ordinals 0 to 10 fix the positions RedFlowerDao uses in bindValues, in setEntity and in the
 * SELECT list of getList. They put ATTACHMENTPICS at 7, before STUID, STUNAME and EVALUATENAME.
 * CREATE TABLE lists ATTACHMENTPICS last, so positions follow these ordinals, not the table
 * layout.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class RedFlowerDao$Properties {
    public final static Property InfoId = new Property(0, Integer.class, "infoId", true, "INFOID");
    public final static Property Date = new Property(1, String.class, "date", false, "DATE");
    public final static Property ClassId = new Property(2, Integer.class, "classId", false, "CLASSID");
    public final static Property TypeId = new Property(3, Integer.class, "typeId", false, "TYPEID");
    public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    public final static Property CreatorPic = new Property(6, String.class, "creatorPic", false, "CREATORPIC");
    public final static Property AttachmentPics = new Property(7, String.class, "attachmentPics", false, "ATTACHMENTPICS");
    public final static Property StuId = new Property(8, Integer.class, "stuId", false, "STUID");
    public final static Property StuName = new Property(9, String.class, "stuName", false, "STUNAME");
    public final static Property evaluateName= new Property(10, String.class, "evaluateName", false, "EVALUATENAME");
}
