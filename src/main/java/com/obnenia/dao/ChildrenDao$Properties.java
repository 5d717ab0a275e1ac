package com.obnenia.dao;

import a.a.a.f;

/**
 * Each field's first argument equals its column's offset in ChildrenDao.setEntity and its place in
 * createTable. The last argument is that column's name.
 */
public class ChildrenDao$Properties
{
  public static final f AcademicYear = new f(9, String.class, "academicYear", false, "ACADEMICYEAR");
  public static final f BfId = new f(7, Integer.class, "bfId", false, "BFID");
  public static final f ClassId;
  public static final f ClassName;
  public static final f EndTime;
  /**
   * Only Id passes true, matching ID as the table's only primary key.
   */
  public static final f Id = new f(0, Integer.class, "Id", true, "ID");
  public static final f Name;
  public static final f NickName;
  public static final f Paid;
  public static final f Relation = new f(8, String.class, "relation", false, "RELATION");
  public static final f StudentId;
  public static final f Url;
  public static final f UserId = new f(6, Integer.class, "userId", false, "USERID");
  
  static
  {
    Name = new f(1, String.class, "name", false, "NAME");
    ClassId = new f(2, Integer.class, "classId", false, "CLASSID");
    StudentId = new f(3, Integer.class, "studentId", false, "STUDENTID");
    ClassName = new f(4, String.class, "className", false, "CLASSNAME");
    Url = new f(5, String.class, "url", false, "URL");
    EndTime = new f(10, String.class, "endTime", false, "ENDTIME");
    Paid = new f(11, Integer.class, "Paid", false, "PAID");
    NickName = new f(12, String.class, "NickName", false, "NICKNAME");
  }
}
