/*
 * Column descriptors for teacher rows, which TeacherDao passes to its query builder for filters
 * and sort order.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

    /**
     * Properties of entity TeacherEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public class TeacherDao$Properties {
        /**
         * The ordinal is the cursor offset that setEntity reads and one less than the bind index
         * that bindValues uses. TcId is the only descriptor flagged as primary key, matching the
         * TCID INTEGER PRIMARY KEY column.
         */
        public final static Property TcId = new Property(0, Integer.class, "TcId", true, "TCID");
        public final static Property ClassId = new Property(1, Integer.class, "classId", false, "CLASSID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Pic = new Property(5, String.class, "pic", false, "PIC");
        public final static Property TeacherId = new Property(6, Integer.class, "teacherId", false, "TEACHERID");
        public final static Property Pinyin = new Property(7, String.class, "Pinyin", false, "PINYIN");
    };
