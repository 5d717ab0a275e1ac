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

	public final void setItemId(int i) {
		itemId = i;
	}

	public final void setTitle(String s) {
		title = s;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int i) {
		count = i;
	}

	public final void setContent(String s) {
		content = s;
	}

	public final String getTitle() {
		return title;
	}

	public final void setStatus(int i) {
		status = i;
	}

	public final String getContent() {
		return content;
	}

	public final int getStatus() {
		return status;
	}
}
