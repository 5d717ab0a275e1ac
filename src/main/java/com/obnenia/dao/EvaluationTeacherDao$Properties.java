/*
 * Declares the three EVAL_TEACHER columns for greenDAO. None is flagged as primary key, although
 * TeacherId and ClassId form the table's composite key.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class EvaluationTeacherDao$Properties
{
  public static final Property ClassId = new Property(1, Integer.class, "classId", false, "CLASSID");
  public static final Property TeacherId;
  public static final Property Type;
  
  static
  {
    TeacherId = new Property(0, Integer.class, "teacherId", false, "TEACHERID");
    Type = new Property(2, Integer.class, "type", false, "TYPE");
  }
}
