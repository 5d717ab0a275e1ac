package com.obnenia.dao;

import a.a.a.f;

/**
 * Leading numbers equal the setEntity cursor offsets and the createTable column positions,
 * counting from 0. WebPath and ThumbWebPath keep capitalised property names, unlike the others.
 */
public class AttachmentQueueDao$Properties {
        public final static f Id = new f(0, Integer.class, "id", true, "ID");
        public final static f Name = new f(1, String.class, "name", false, "NAME");
        public final static f Type = new f(2, String.class, "type", false, "TYPE");
        public final static f Size = new f(3, String.class, "size", false, "SIZE");
        public final static f Url = new f(4, String.class, "url", false, "URL");
        public final static f MsgId = new f(5, Integer.class, "msgId", false, "MSGID");
        public final static f Guid = new f(6, String.class, "guid", false, "GUID");
        public final static f Flag = new f(7, Integer.class, "flag", false, "FLAG");
        public final static f MsgqueueId = new f(8, Integer.class, "msgqueueId", false, "MSGQUEUEID");
        public final static f WebPath = new f(9, String.class, "WebPath", false, "WEBPATH");
        public final static f ThumbWebPath = new f(10, String.class, "ThumbWebPath", false, "THUMBWEBPATH");
        public final static f AttachmentId = new f(11, Integer.class, "attachmentId", false, "ATTACHMENTID");
    }
