/*
 * Declares the greenDAO column descriptors for the BabySingIn table; the ordinals put NAME at 3
 * and STUDENTID at 4, the order in which BabySignInDao binds and reads them.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class BabySignInDao$Properties {
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property SignTime = new Property(2, String.class, "signTime", false, "SIGNTIME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property StudentId = new Property(4, Integer.class, "studentId", false, "STUDENTID");
    }
