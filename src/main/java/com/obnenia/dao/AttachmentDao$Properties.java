package com.obnenia.dao;

import a.a.a.f;

/**
 * Each leading number is the cursor offset setEntity reads that column from. Only AttachmentId is
 * marked true.
 */
public class AttachmentDao$Properties {
        public final static f AttachmentId = new f(0, Integer.class, "attachmentId", true, "ATTACHMENTID");
        public final static f Name = new f(1, String.class, "name", false, "NAME");
        public final static f Size = new f(2, String.class, "size", false, "SIZE");
        public final static f Type = new f(3, String.class, "type", false, "TYPE");
        public final static f Url = new f(4, String.class, "url", false, "URL");
        public final static f UrlPre = new f(5, String.class, "urlPre", false, "URLPRE");
        public final static f MsgId = new f(6, Integer.class, "msgId", false, "MSGID");
    }
