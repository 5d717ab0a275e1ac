/*
 * Describes the thirteen columns of the Children table for greenDAO queries. Each Property pairs
 * an entity field with its column name, its Java type and an ordinal that matches its position in
 * the table, so ChildrenDao can build where clauses such as StudentId.eq(...).
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class ChildrenDao$Properties
{
  public static final Property AcademicYear = new Property(9, String.class, "academicYear", false, "ACADEMICYEAR");
  public static final Property BfId = new Property(7, Integer.class, "bfId", false, "BFID");
  public static final Property ClassId;
  public static final Property ClassName;
  public static final Property EndTime;
  /**
   * Id is the one property flagged as primary key. Its ordinal 0 matches its read at cursor offset
   * 0 and its bind at statement slot 1.
   */
  public static final Property Id = new Property(0, Integer.class, "Id", true, "ID");
  public static final Property Name;
  public static final Property NickName;
  public static final Property Paid;
  public static final Property Relation = new Property(8, String.class, "relation", false, "RELATION");
  public static final Property StudentId;
  public static final Property Url;
  public static final Property UserId = new Property(6, Integer.class, "userId", false, "USERID");
  
  static
  {
    Name = new Property(1, String.class, "name", false, "NAME");
    ClassId = new Property(2, Integer.class, "classId", false, "CLASSID");
    StudentId = new Property(3, Integer.class, "studentId", false, "STUDENTID");
    ClassName = new Property(4, String.class, "className", false, "CLASSNAME");
    Url = new Property(5, String.class, "url", false, "URL");
    EndTime = new Property(10, String.class, "endTime", false, "ENDTIME");
    Paid = new Property(11, Integer.class, "Paid", false, "PAID");
    NickName = new Property(12, String.class, "NickName", false, "NICKNAME");
  }
}
