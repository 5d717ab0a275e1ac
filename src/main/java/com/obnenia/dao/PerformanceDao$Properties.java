package com.obnenia.dao;

import a.a.a.f;

public class PerformanceDao$Properties {
	/**
	 * The first argument is the column offset in setEntity and is one less than the bind index in
	 * bindValues.
	 */
	public final static f Id = new f(0, Integer.class, "id", true, "ID");
    public final static f Pic = new f(1, String.class, "pic", false, "PIC");
    public final static f Time = new f(2, String.class, "time", false, "TIME");
    public final static f ClassId = new f(3, Integer.class, "classId", false, "CLASSID");
    public final static f StudentId= new f(4, Integer.class, "studentId", false, "STUDENTID");
    public final static f FlowerId = new f(5, Integer.class, "FlowerId", false, "FLOWERID");
    public final static f Name = new f(6, String.class, "name", false, "NAME");
}
