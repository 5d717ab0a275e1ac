package com.obnenia.dao;

import a.a.a.f;

/**
 * The first argument of each constant equals the setEntity offset and is one less than the
 * bindValues position. Reordering any of them breaks that mapping.
 */
public class RedFlowerCommentDao$Properties {
    public final static f id = new f(0, Integer.class, "id", true, "ID");
    public final static f tcId = new f(1, Integer.class, "tcId", false, "TCID");
    public final static f bfId = new f(2, Integer.class, "bfId", false, "BFID");
    public final static f redFlowerId = new f(3, Integer.class, "redFlowerId", false, "REDFLOWERID");
    public final static f caption = new f(4, String.class, "caption", false, "CAPTION");
}
