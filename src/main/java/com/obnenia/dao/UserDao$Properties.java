package com.obnenia.dao;

import a.a.a.f;

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public class UserDao$Properties {
        public final static f Id = new f(0, Integer.class, "id", true, "ID");
        public final static f UserId = new f(1, Integer.class, "userId", false, "USERID");
        public final static f Mobile = new f(2, String.class, "mobile", false, "MOBILE");
        public final static f Pwd = new f(3, String.class, "pwd", false, "PWD");
        public final static f StudentId = new f(4, Integer.class, "studentId", false, "STUDENTID");
        public final static f ClassId = new f(5, Integer.class, "classId", false, "CLASSID");
        public final static f BfId = new f(6, Integer.class, "bfId", false, "BFID");
        public final static f Relation = new f(7, String.class, "relation", false, "RELATION");
        public final static f ClassName = new f(8, String.class, "className", false, "CLASSNAME");
        public final static f EndTime = new f(9, String.class, "endTime", false, "ENDTIME");
        public final static f Paid = new f(10, Integer.class, "paid", false, "PAID");
        public final static f Level = new f(11, Integer.class, "level", false, "LEVEL");
        public final static f AcademicYear = new f(12, String.class, "academicYear", false, "ACADEMICYEAR");
        public final static f IsLogin = new f(13, String.class, "IsLogin", false, "ISLOGIN");
        public final static f CreateTime = new f(14, String.class, "CreateTime", false, "CREATETIME");
        public final static f Pic = new f(15, String.class, "Pic", false, "PIC");
        public final static f Name = new f(16, String.class, "Name", false, "NAME");
        public final static f NickName = new f(17, String.class, "NickName", false, "NICKNAME");
    }
