package com.obnenia.dao;

import a.a.a.f;

/**
 * Properties of entity PlanEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PlanDao$Properties {
    /**
     * Ordinals must equal the setEntity offsets and the bindValues indices minus one. Column names
     * must match those in createTable. Only CourseId passes true.
     */
    public final static f CourseId = new f(0, Integer.class, "CourseId", true,"COURSEID");
    public final static f ClassId = new f(1, Integer.class, "classId", false,"CLASSID");
    public final static f Date = new f(2, String.class, "date", false,"DATE");
    public final static f AmTeach = new f(3, String.class, "amTeach", false,"AMTEACH");
    public final static f AmGame = new f(4, String.class, "amGame", false,"AMGAME");
    public final static f PmTeach = new f(5, String.class, "pmTeach", false,"PMTEACH");
    public final static f PmGame = new f(6, String.class, "pmGame", false,"PMGAME");
    public final static f ModifyDate = new f(7, String.class, "modifyDate", false,"MODIFYDATE");
}
