/*
 * A plain holder with one getter and setter per counter; nothing here computes or checks the
 * numbers.
 */
package com.zaldator.core.share.dataTran;

import java.io.Serializable;

/**
 * How many records an import created, updated, imported, could not touch (no access) or was not allowed to update, and their total.
 */
public class DataImportInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every counter starts at 0, so an import that never sets one reports 0 for it.
	 */
	private int create;

	private int update;

	private int imported;

	private int noAccess;

	private int notAllowUpdate;

	/**
	 * Set on its own: no code here derives it from the other counters, so it need not equal their
	 * sum.
	 */
	private int allCount;

	public int getCreate() {
		return create;
	}

	/**
	 * Each setter replaces the stored count rather than adding to it, so a caller counting step by
	 * step must pass the new total.
	 */
	public void setCreate(int create) {
		this.create = create;
	}

	public int getUpdate() {
		return update;
	}

	public void setUpdate(int update) {
		this.update = update;
	}

	public int getImported() {
		return imported;
	}

	public void setImported(int imported) {
		this.imported = imported;
	}

	public int getNoAccess() {
		return noAccess;
	}

	public void setNoAccess(int noAccess) {
		this.noAccess = noAccess;
	}

	public int getNotAllowUpdate() {
		return notAllowUpdate;
	}

	public void setNotAllowUpdate(int notAllowUpdate) {
		this.notAllowUpdate = notAllowUpdate;
	}

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}
}
