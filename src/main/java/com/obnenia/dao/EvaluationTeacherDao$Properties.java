package com.obnenia.dao;

import a.a.a.f;

/**
 * The first arguments are the offsets used in EvaluationTeacherDao.setEntity.
 */
public class EvaluationTeacherDao$Properties
{
  public static final f ClassId = new f(1, Integer.class, "classId", false, "CLASSID");
  public static final f TeacherId;
  public static final f Type;
  
  static
  {
    TeacherId = new f(0, Integer.class, "teacherId", false, "TEACHERID");
    Type = new f(2, Integer.class, "type", false, "TYPE");
  }
}
