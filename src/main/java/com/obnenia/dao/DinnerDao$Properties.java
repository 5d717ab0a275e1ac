/*
 * Lists the six columns of the Dinner table as greenDAO properties, each with its ordinal, Java
 * type, field name and column name. DinnerId, at ordinal 0, is the primary key, and DinnerDao
 * queries by ClassId and Date.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class DinnerDao$Properties
{
  public static final Property ClassId;
  public static final Property Date = new Property(1, String.class, "date", false, "DATE");
  public static final Property DinnerId = new Property(0, Integer.class, "dinnerId", true, "DINNERID");
  public static final Property Note;
  public static final Property Pics;
  public static final Property Type;
  
  static
  {
    ClassId = new Property(2, Integer.class, "classId", false, "CLASSID");
    Type = new Property(3, Integer.class, "type", false, "TYPE");
    Note = new Property(4, String.class, "note", false, "NOTE");
    Pics = new Property(5, String.class, "pics", false, "PICS");
  }
}
