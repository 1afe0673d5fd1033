/*
 * Groups a set of record ids under one module name, with display text, tooltip text and a
 * last-modified date. The id set is created lazily by addTarget, so getIds returns null until an
 * id is added or a set is passed to setIds.
 */
package com.zaldator.telescope;

import com.zaldator.core.share.lib.DateLib;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class TelescopeResult implements Serializable {

	private static final long serialVersionUID = -8080972765099452842L;
	private String module; // The Associated Module
	private Set<Long> ids;
	private Date lastModifyDate = DateLib.getEmptyTime();
	private String moduleDisplay;
	private String moduleTooltip;

	public TelescopeResult() {
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public Date getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Date lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public Set<Long> getIds() {
		return ids;
	}

	public void setIds(Set<Long> ids) {
		this.ids = ids;
	}

	/**
	 * Uses a LinkedHashSet, so ids keep the order they were first added and a repeated id is
	 * stored once; adding 5, 3, 5 leaves [5, 3]. If setIds supplied another Set, that set is used
	 * as it is.
	 */
	public void addTarget(long id) {
		if (ids == null) {
			ids = new LinkedHashSet<Long>();
		}
		ids.add(id);
	}

	public String getModuleDisplay() {
		return moduleDisplay;
	}

	public void setModuleDisplay(String moduleDisplay) {
		this.moduleDisplay = moduleDisplay;
	}

	public String getModuleTooltip() {
		return moduleTooltip;
	}

	public void setModuleTooltip(String moduleTooltip) {
		this.moduleTooltip = moduleTooltip;
	}
}
