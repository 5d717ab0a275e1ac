/*
 * Serializable bean for a queue entry: a progress value, status text, queue id, action type, url
 * and refresh flag, exposed through plain getters and setters with no checks.
 */
package com.obnenia.net;

import java.io.Serializable;

public class QueueStatus implements Serializable{

	private int progressBar;
	private String status;
	private long queueId;
	private int actionType;
	/**
	 * Starts empty, and refresh starts false, so a new instance reports an empty url rather than
	 * null.
	 */
	private String url = "";
	private boolean refresh = false;

	public int getActionType() {
		return actionType;
	}

	public int getProgressBar() {
		return progressBar;
	}

	public long getQueueId() {
		return queueId;
	}

	public String getStatus() {
		return status;
	}

	public String getUrl() {
		return url;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setProgressBar(int progressBar) {
		this.progressBar = progressBar;
	}

	public void setQueueId(long queueId) {
		this.queueId = queueId;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}
