/*
 * Declares the greenDAO column descriptors for the AttachmentQueue table, one Property per column
 * with its ordinal, Java type, property name, key flag and column name.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class AttachmentQueueDao$Properties {
        /**
         * Only Id is the key here; AttachmentId is an ordinary column. Ordinals 0 to 11 match the
         * offsets read in AttachmentQueueDao.setEntity and its bind indices minus one.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Size = new Property(3, String.class, "size", false, "SIZE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property MsgId = new Property(5, Integer.class, "msgId", false, "MSGID");
        public final static Property Guid = new Property(6, String.class, "guid", false, "GUID");
        public final static Property Flag = new Property(7, Integer.class, "flag", false, "FLAG");
        public final static Property MsgqueueId = new Property(8, Integer.class, "msgqueueId", false, "MSGQUEUEID");
        public final static Property WebPath = new Property(9, String.class, "WebPath", false, "WEBPATH");
        public final static Property ThumbWebPath = new Property(10, String.class, "ThumbWebPath", false, "THUMBWEBPATH");
        public final static Property AttachmentId = new Property(11, Integer.class, "attachmentId", false, "ATTACHMENTID");
    }
