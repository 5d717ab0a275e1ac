/*
 * Describes the nine columns of the performance-model entity as greenDAO Property objects. Each
 * ordinal matches a bind and cursor position in PerformanceModelDao, and its query methods use
 * these properties to build WHERE and ORDER BY clauses.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity PerformanceModelEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PerformanceModelDao$Properties {
    /**
     * Only FlowerId is flagged as the key property, while the table's primary key spans FLOWERID
     * and CLASSID.
     */
    public final static Property FlowerId = new Property(0, Integer.class, "FlowerId", true,"FLOWERID");
    public final static Property ClassId = new Property(1, Integer.class, "classId", false,"CLASSID");
    public final static Property Name = new Property(2, String.class, "name", false,"NAME");
    public final static Property Flag = new Property(3, Integer.class, "Flag", false,"FLAG");
    public final static Property Pic = new Property(4, String.class, "Pic", false,"PIC");
    public final static Property Note = new Property(5, String.class, "Note", false,"NOTE");
    public final static Property Type = new Property(6, Integer.class, "Type", false,"TYPE");
    public final static Property Customization = new Property(7, Integer.class, "Customization", false,"CUSTOMIZATION");
    public final static Property Pinyin = new Property(8, String.class, "Pinyin", false,"PINYIN");
}
