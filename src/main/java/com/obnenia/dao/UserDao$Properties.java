/*
 * Column descriptors for user rows, used by UserDao's query builder to filter by login flag or
 * mobile and to sort by creation time. Each ordinal gives the cursor offset read in setEntity and,
 * plus one, the bind index used in bindValues.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public class UserDao$Properties {
        /**
         * The only primary key. It is backed by an AUTOINCREMENT column, so SQLite never reuses
         * the id of a deleted row.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USERID");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Pwd = new Property(3, String.class, "pwd", false, "PWD");
        public final static Property StudentId = new Property(4, Integer.class, "studentId", false, "STUDENTID");
        public final static Property ClassId = new Property(5, Integer.class, "classId", false, "CLASSID");
        public final static Property BfId = new Property(6, Integer.class, "bfId", false, "BFID");
        public final static Property Relation = new Property(7, String.class, "relation", false, "RELATION");
        public final static Property ClassName = new Property(8, String.class, "className", false, "CLASSNAME");
        public final static Property EndTime = new Property(9, String.class, "endTime", false, "ENDTIME");
        public final static Property Paid = new Property(10, Integer.class, "paid", false, "PAID");
        public final static Property Level = new Property(11, Integer.class, "level", false, "LEVEL");
        public final static Property AcademicYear = new Property(12, String.class, "academicYear", false, "ACADEMICYEAR");
        /**
         * Stored as text, so queries compare it against the strings "1" and "0", not numbers.
         */
        public final static Property IsLogin = new Property(13, String.class, "IsLogin", false, "ISLOGIN");
        /**
         * Also text. Because getLastUser sorts on it, ordering is by string comparison rather than
         * by time value.
         */
        public final static Property CreateTime = new Property(14, String.class, "CreateTime", false, "CREATETIME");
        public final static Property Pic = new Property(15, String.class, "Pic", false, "PIC");
        public final static Property Name = new Property(16, String.class, "Name", false, "NAME");
        public final static Property NickName = new Property(17, String.class, "NickName", false, "NICKNAME");
    }
