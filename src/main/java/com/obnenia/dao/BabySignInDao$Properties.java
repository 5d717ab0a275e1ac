package com.obnenia.dao;

import a.a.a.f;

/**
 * Leading numbers equal the cursor offsets setEntity reads: Name is 3 and StudentId is 4.
 */
public class BabySignInDao$Properties {
        public final static f Id = new f(0, Integer.class, "id", true, "ID");
        public final static f Type = new f(1, Integer.class, "type", false, "TYPE");
        public final static f SignTime = new f(2, String.class, "signTime", false, "SIGNTIME");
        public final static f Name = new f(3, String.class, "name", false, "NAME");
        public final static f StudentId = new f(4, Integer.class, "studentId", false, "STUDENTID");
    }
