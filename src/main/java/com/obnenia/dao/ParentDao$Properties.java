package com.obnenia.dao;

import a.a.a.f;

public class ParentDao$Properties {
	    /**
	     * The first argument is the column offset used by setEntity, and the bind index in
	     * bindValues is one greater. Keep them in step when adding a column.
	     */
	    public final static f Id = new f(0, Integer.class, "id", true, "ID");
        public final static f BfId= new f(1, Integer.class, "bfId", false, "BFID");
        public final static f Name = new f(2, String.class, "name", false, "NAME");
        public final static f Mobile= new f(3, String.class, "mobile", false, "MOBILE");
        public final static f ClassId= new f(4, Integer.class, "classId", false, "CLASSID");

        public final static f StudentId= new f(5, Integer.class, "studentId", false, "STUDENTID");
        public final static f ParentsId = new f(6, Integer.class, "parentsId", false, "PARENTSID");
        public final static f Entrance = new f(7, Integer.class, "entrance", false, "ENTRANCE");
}
