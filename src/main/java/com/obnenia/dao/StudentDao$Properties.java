package com.obnenia.dao;

import a.a.a.f;

/**
 * Properties of entity Student.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class StudentDao$Properties {

    /**
     * Ordinals 0 to 10 must match the createTable column order and the setEntity indices. WeekUp,
     * MonthUp, YearUp and PinYin drive the sort in getStudentListByClassId.
     */
    public static final f StudentId = new f(0, Integer.class, "studentId", true, "STUDENTID");
    public static final f Name = new f(1, String.class, "name", false, "NAME");
    public static final f ClassId = new f(2, Integer.class, "classId", false, "CLASSID");
    public static final f NickName = new f(3, String.class, "nickName", false, "NICKNAME");
    public static final f Pic = new f(4, String.class, "pic", false, "PIC");
    public static final f Paid = new f(5, Integer.class, "paid", false, "PAID");
    public static final f TodayUp = new f(6, Integer.class, "todayUp", false, "TODAYUP");
    public static final f WeekUp = new f(7, Integer.class, "weekUp", false, "WEEKUP");
    public static final f MonthUp = new f(8, Integer.class, "monthUp", false, "MONTHUP");
    public static final f YearUp = new f(9, Integer.class, "yearUp", false, "YEARUP");
    public static final f PinYin = new f(10, String.class,"PinYin", false, "PINYIN");
};
