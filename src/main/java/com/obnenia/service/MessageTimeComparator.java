/*
 * Orders MessageEntity objects newest first by comparing their createTime values with the
 * arguments reversed; it is used to sort merged cached and queued messages.
 */
package com.obnenia.service;

import com.obnenia.entity.MessageEntity;

import java.util.Comparator;

/**
 * 基于时间的排序器，按创建时间倒序
 */
final class MessageTimeComparator implements Comparator {
	final MessageRepository messageRepository;

	MessageTimeComparator(MessageRepository messageRepository) {
		this.messageRepository = messageRepository;
	}

	@Override
	public final int compare(Object first, Object second) {
		MessageEntity firstMessage = (MessageEntity) first;
		MessageEntity secondMessage = (MessageEntity) second;
		return secondMessage.getCreateTime().compareTo(
				firstMessage.getCreateTime());
	}
}
