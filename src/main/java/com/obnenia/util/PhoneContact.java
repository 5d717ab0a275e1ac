/*
 * Mutable bean filled field by field through setters. Each getter returns what the matching setter
 * last stored, or null until then; contactId starts at 0.
 */
package com.obnenia.util;

/**
 * Plain holder for a phone contact. The contact id, company, job title and email can be set but
 * have no getters here.
 */
public final class PhoneContact {
	private int contactId;
	private String name;
	private String phone;
	/**
	 * Stored as given; nothing here derives it from the name.
	 */
	private String sortKey;
	private String company;
	private String jobTitle;
	private String email;

	public final String getName() {
		return name;
	}

	public final void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getSortKey() {
		return sortKey;
	}

	public final void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	public final void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public final void setEmail(String email) {
		this.email = email;
	}
}
