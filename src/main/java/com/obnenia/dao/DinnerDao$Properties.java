package com.obnenia.dao;

import a.a.a.f;

/**
 * The first argument matches the column offset in DinnerDao.setEntity. Only DinnerId, the primary
 * key, passes true.
 */
public class DinnerDao$Properties
{
  public static final f ClassId;
  public static final f Date = new f(1, String.class, "date", false, "DATE");
  public static final f DinnerId = new f(0, Integer.class, "dinnerId", true, "DINNERID");
  public static final f Note;
  public static final f Pics;
  public static final f Type;
  
  static
  {
    ClassId = new f(2, Integer.class, "classId", false, "CLASSID");
    Type = new f(3, Integer.class, "type", false, "TYPE");
    Note = new f(4, String.class, "note", false, "NOTE");
    Pics = new f(5, String.class, "pics", false, "PICS");
  }
}
