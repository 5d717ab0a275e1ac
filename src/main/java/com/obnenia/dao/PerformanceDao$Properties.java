/*
 * Describes the Performance table's columns for greenDAO, with Id as primary key and ordinals 0 to
 * 6 matching PerformanceDao's positional reads and binds.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class PerformanceDao$Properties {
	public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
    public final static Property Pic = new Property(1, String.class, "pic", false, "PIC");
    public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    public final static Property ClassId = new Property(3, Integer.class, "classId", false, "CLASSID");
    public final static Property StudentId= new Property(4, Integer.class, "studentId", false, "STUDENTID");
    /**
     * FlowerId is the column that getPerformanceByStudentId joins against the PerformanceModel
     * table.
     */
    public final static Property FlowerId = new Property(5, Integer.class, "FlowerId", false, "FLOWERID");
    public final static Property Name = new Property(6, String.class, "name", false, "NAME");
}
