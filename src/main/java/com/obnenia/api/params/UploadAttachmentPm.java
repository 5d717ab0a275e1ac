/*
 * Describes one file upload built on HttpParam. getFilePath() supplies the local file, and
 * getResource() builds a slash-separated path from the account, credential, store, rid, guid and
 * jerseyId fields. It keeps its own mobile and pwd, overriding the HttpParam accessors. toString()
 * renders the same identifying fields as a JSON object string, so all of them should be set before
 * either method is used.
 */
package com.obnenia.api.params;

public class UploadAttachmentPm extends HttpParam {
	/**
	 * 上传文件的路径
	 */
	private String path;

	/**
	 * 上传文件索引
	 */
	private int index;

	/**
	 * 版本
	 */
	private String version;

	/**
	 * 账号
	 */
	private String account;

	/**
	 * 类型
	 */
	private String ctype;

	/**
	 * 操作设备
	 */
	private String guid;

	/**
	 * 班级4u
	 */
	private String jerseyId;

	/**
	 * 手机号
	 */
	private String mobile;

	/**
	 * 密码
	 */
	private String pwd;

	/**
	 * 上报内容文件相关
	 */
	private long storeId;

	/**
	 * 上报内容文件相关
	 */
	private long rid;

	/**
	 * ID
	 */
	private long id;

	/**
	 * 上报内容文件相关
	 */
	private long reportQueueId;

	public String getAccount() {
		return account;
	}

	public String getCtype() {
		return ctype;
	}

	/**
	 * Returns the same path field as getPath(), so setPath() alone sets both.
	 */
	@Override
	public String getFilePath() {
		return path;
	}

	public String getGuid() {
		return guid;
	}

	public long getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	public String getJerseyId() {
		return jerseyId;
	}

	/**
	 * Overridden together with setMobile, getPwd and setPwd so the values live in this class's own
	 * mobile and pwd fields, which getResource() and toString() read directly.
	 */
	@Override
	public String getMobile() {
		return mobile;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String getPwd() {
		return pwd;
	}

	public long getReportQueueId() {
		return reportQueueId;
	}

	@Override
	public String getResource() {
		// Each field is appended as text followed by "/", and the fixed tail "2.0/2" ends the
		// path. account "a", mobile "m", pwd "p", storeId 1, rid 2, guid "g" and jerseyId "j" give
		// "report/a/m/p/1/2/g/j/2.0/2". A null String field appears as "null", and a value
		// containing "/" adds an extra path segment.
		StringBuffer sb = new StringBuffer();
		sb.append("report/").append(account + "/").append(mobile + "/")
				.append(pwd + "/").append(storeId + "/").append(rid + "/")
				.append(guid + "/").append(jerseyId + "/").append("2.0/2");
		return sb.toString();
	}

	public long getRid() {
		return rid;
	}

	public long getStoreId() {
		return storeId;
	}

	public String getVersion() {
		return version;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setJerseyId(String jerseyId) {
		this.jerseyId = jerseyId;
	}

	@Override
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setReportQueueId(long reportQueueId) {
		this.reportQueueId = reportQueueId;
	}

	public void setRid(long rid) {
		this.rid = rid;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();
		// Writes mobile, password, account, jerseyId, storeId, rid and guid as quoted text without
		// escaping. The numbers appear as strings, e.g. "storeId":"1".
		params.append("{").append("\"mobile\":\"" + mobile + "\",")
				.append("\"password\":\"" + pwd + "\",")
				.append("\"account\":\"" + account + "\",")
				.append("\"jerseyId\":\"" + jerseyId + "\",")
				.append("\"storeId\":\"" + storeId + "\",")
				.append("\"rid\":\"" + rid + "\",")
				.append("\"guid\":\"" + guid + "\"}");
		return params.toString();
	}
}
