/*
 * Lists the parent table's columns as greenDAO Property objects, ordinals 0 to 7, in the order
 * ParentDao reads and binds them.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class ParentDao$Properties {
	    /**
	     * Id is the only property flagged as primary key, matching the AUTOINCREMENT ID column.
	     */
	    public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property BfId= new Property(1, Integer.class, "bfId", false, "BFID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Mobile= new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property ClassId= new Property(4, Integer.class, "classId", false, "CLASSID");

        /**
         * StudentId backs the eq filter in getParentListByStudentId.
         */
        public final static Property StudentId= new Property(5, Integer.class, "studentId", false, "STUDENTID");
        public final static Property ParentsId = new Property(6, Integer.class, "parentsId", false, "PARENTSID");
        public final static Property Entrance = new Property(7, Integer.class, "entrance", false, "ENTRANCE");
}
