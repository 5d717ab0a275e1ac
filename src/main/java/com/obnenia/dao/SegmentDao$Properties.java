/*
 * greenDAO column descriptors for SEGMENT; ordinals 0 to 2 are the cursor indexes SegmentDao
 * reads.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class SegmentDao$Properties {

    public static final Property Id = new Property(0, Long.class, "id", true, "ID");
    public static final Property Portion = new Property(1, Long.class, "portion", false, "PORTION");
    public static final Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
};
