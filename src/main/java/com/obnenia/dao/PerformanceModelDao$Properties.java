package com.obnenia.dao;

import a.a.a.f;

/**
 * Properties of entity PerformanceModelEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PerformanceModelDao$Properties {
    /**
     * The first argument must equal the cursor offset in setEntity and the bind index minus one in
     * bindValues. Only FlowerId passes true. Column names must match those in createTable.
     */
    public final static f FlowerId = new f(0, Integer.class, "FlowerId", true,"FLOWERID");
    public final static f ClassId = new f(1, Integer.class, "classId", false,"CLASSID");
    public final static f Name = new f(2, String.class, "name", false,"NAME");
    public final static f Flag = new f(3, Integer.class, "Flag", false,"FLAG");
    public final static f Pic = new f(4, String.class, "Pic", false,"PIC");
    public final static f Note = new f(5, String.class, "Note", false,"NOTE");
    public final static f Type = new f(6, Integer.class, "Type", false,"TYPE");
    public final static f Customization = new f(7, Integer.class, "Customization", false,"CUSTOMIZATION");
    public final static f Pinyin = new f(8, String.class, "Pinyin", false,"PINYIN");
}
