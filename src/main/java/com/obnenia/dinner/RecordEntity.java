/*
 * Entity extending AbstractEntity that carries an item id, title, count, content and status
 * through plain accessors with no checks. Int fields start at 0 and strings at null until set, and
 * nothing here ties the status or count values to any meaning.
 */
package com.obnenia.dinner;

import com.obnenia.entity.common.AbstractEntity;

public final class RecordEntity extends AbstractEntity {

	private int		itemId;
	private String	title;
	private int		count;
	private String	content;
	private int		status;

	public RecordEntity() {
	}

	public final int getItemId() {
		return itemId;
	}

	public final void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getTitle() {
		return title;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getContent() {
		return content;
	}

	public final int getStatus() {
		return status;
	}
}
