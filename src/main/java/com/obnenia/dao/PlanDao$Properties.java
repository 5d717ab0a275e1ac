/*
 * Lists the eight columns of the plan entity as greenDAO Property objects. PlanDao uses ClassId
 * and Date to filter and sort its queries, and each ordinal matches a bind and cursor position
 * there.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity PlanEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PlanDao$Properties {
    public final static Property CourseId = new Property(0, Integer.class, "CourseId", true,"COURSEID");
    public final static Property ClassId = new Property(1, Integer.class, "classId", false,"CLASSID");
    /**
     * Date is a String, so eq, ge and le compare it as text.
     */
    public final static Property Date = new Property(2, String.class, "date", false,"DATE");
    public final static Property AmTeach = new Property(3, String.class, "amTeach", false,"AMTEACH");
    public final static Property AmGame = new Property(4, String.class, "amGame", false,"AMGAME");
    public final static Property PmTeach = new Property(5, String.class, "pmTeach", false,"PMTEACH");
    public final static Property PmGame = new Property(6, String.class, "pmGame", false,"PMGAME");
    public final static Property ModifyDate = new Property(7, String.class, "modifyDate", false,"MODIFYDATE");
}
