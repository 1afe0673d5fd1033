/*
 * Serializable bean that carries one invite rule: a team, a role and two filter groups, cond and
 * footerCond, with plain getters and setters and no logic. SyncConfig keeps a list of these rules.
 */
package com.zaldator.cordchat;

import com.zaldator.core.share.dto.FilterGroupDto;

import java.io.Serializable;

public class InviteConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * All four fields stay null until a setter runs, because the class has no constructor of its
	 * own and no defaults.
	 */
	private String team;
	private String role;
	private FilterGroupDto cond;
	private FilterGroupDto footerCond;
	
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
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
