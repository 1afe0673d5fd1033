/*
 * Serializable bean that carries one kick rule: a team and two filter groups, cond and footerCond.
 * It holds the same data as InviteConfig but has no role, and SyncConfig keeps a list of these
 * rules.
 */
package com.zaldator.cordchat;

import com.zaldator.core.share.dto.FilterGroupDto;

import java.io.Serializable;

public class KickConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Nothing here has a default, so every field reads as null until its setter is called.
	 */
	private String team;
	private FilterGroupDto cond;
	private FilterGroupDto footerCond;
	public FilterGroupDto getCond() {
		return cond;
	}
	public void setCond(FilterGroupDto cond) {
		this.cond = cond;
	}
	public String getTeam() {
		return team;
	}
	public void setTeam(String team) {
		this.team = team;
	}
	public FilterGroupDto getFooterCond() {
		return footerCond;
	}
	public void setFooterCond(FilterGroupDto footerCond) {
		this.footerCond = footerCond;
	}
}
