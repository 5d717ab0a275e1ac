package com.obnenia.service;

import com.obnenia.entity.MessageEntity;

import java.util.Comparator;

/**
 * 基于时间的排序器，按创建时间倒序
 */
final class MessageTimeComparator implements Comparator {
	final MessageRepository messageRepository;

	MessageTimeComparator(MessageRepository messagerepository) {
		messageRepository = messagerepository;
	}

	@Override
	public final int compare(Object obj, Object obj1) {
		MessageEntity messageentity = (MessageEntity) obj;
		MessageEntity messageentity1 = (MessageEntity) obj1;
		// Arguments are reversed for newest first. The time strings compare lexically, so they
		// must share one fixed-width format. A null createTime throws.
		return messageentity1.getCreateTime().compareTo(
				messageentity.getCreateTime());
	}
}
