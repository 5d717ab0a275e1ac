/*
 * Declares the greenDAO column descriptors for the Attachment table; each Property pairs an
 * ordinal, Java type, property name, primary-key flag and column name.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class AttachmentDao$Properties {
        /**
         * Ordinals 0 to 6 match the offsets read in AttachmentDao.setEntity, and its bind indices
         * minus one; only AttachmentId is flagged as key.
         */
        public final static Property AttachmentId = new Property(0, Integer.class, "attachmentId", true, "ATTACHMENTID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Size = new Property(2, String.class, "size", false, "SIZE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property UrlPre = new Property(5, String.class, "urlPre", false, "URLPRE");
        public final static Property MsgId = new Property(6, Integer.class, "msgId", false, "MSGID");
    }
