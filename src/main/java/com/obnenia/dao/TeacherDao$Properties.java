package com.obnenia.dao;

import a.a.a.f;

    /**
     * Properties of entity TeacherEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public class TeacherDao$Properties {
        public final static f TcId = new f(0, Integer.class, "TcId", true, "TCID");
        public final static f ClassId = new f(1, Integer.class, "classId", false, "CLASSID");
        public final static f Name = new f(2, String.class, "name", false, "NAME");
        public final static f Title = new f(3, String.class, "title", false, "TITLE");
        public final static f Mobile = new f(4, String.class, "mobile", false, "MOBILE");
        public final static f Pic = new f(5, String.class, "pic", false, "PIC");
        public final static f TeacherId = new f(6, Integer.class, "teacherId", false, "TEACHERID");
        public final static f Pinyin = new f(7, String.class, "Pinyin", false, "PINYIN");
    };
