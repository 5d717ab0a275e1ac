/*
 * Describes the eleven Student columns to greenDAO as Property constants made of an ordinal, a
 * type, a field name, a key flag and a column name. StudentDao uses StudentId and ClassId in where
 * clauses, and PinYin, WeekUp, MonthUp and YearUp as sort keys. The ordinals are the cursor
 * indexes setEntity reads and sit one below the parameters bindValues binds.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Student.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class StudentDao$Properties {

    public static final Property StudentId = new Property(0, Integer.class, "studentId", true, "STUDENTID");
    public static final Property Name = new Property(1, String.class, "name", false, "NAME");
    public static final Property ClassId = new Property(2, Integer.class, "classId", false, "CLASSID");
    public static final Property NickName = new Property(3, String.class, "nickName", false, "NICKNAME");
    public static final Property Pic = new Property(4, String.class, "pic", false, "PIC");
    public static final Property Paid = new Property(5, Integer.class, "paid", false, "PAID");
    public static final Property TodayUp = new Property(6, Integer.class, "todayUp", false, "TODAYUP");
    public static final Property WeekUp = new Property(7, Integer.class, "weekUp", false, "WEEKUP");
    public static final Property MonthUp = new Property(8, Integer.class, "monthUp", false, "MONTHUP");
    public static final Property YearUp = new Property(9, Integer.class, "yearUp", false, "YEARUP");
    public static final Property PinYin = new Property(10, String.class,"PinYin", false, "PINYIN");
};
