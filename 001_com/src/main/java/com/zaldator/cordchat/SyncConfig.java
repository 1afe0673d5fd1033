/*
 * Serializable settings for one sync run. It holds an id, a people type, two on/off switches, an
 * invite address, and lists of InviteConfig and KickConfig rules. The two constructors differ in
 * how they start the lists, and addInvite and addKick make the lists on first use so that callers
 * can append either way.
 */
package com.zaldator.cordchat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String cordchatId;
	private String peopleType;
	private boolean sendInvite;
	private boolean kickTeam;
	private String inviteEmail;
	private List<InviteConfig> invites;
	private List<KickConfig> kicks;

	/**
	 * The no-argument constructor leaves invites and kicks null and both flags false; getInvites
	 * and getKicks return null until a setter or an add method runs.
	 */
	public SyncConfig() {
		super();
	}

	/**
	 * Starts both rule lists empty and both flags false, so the getters return empty lists rather
	 * than null.
	 */
	public SyncConfig(String peopleType) {
		super();
		this.peopleType = peopleType;
		this.sendInvite = false;
		this.kickTeam = false; 
		this.invites = new ArrayList<>();
		this.kicks = new ArrayList<>();
	}

	public String getPeopleType() {
		return peopleType;
	}

	public void setPeopleType(String peopleType) {
		this.peopleType = peopleType;
	}

	public boolean isKickTeam() {
		return kickTeam;
	}

	public void setKickTeam(boolean kickTeam) {
		this.kickTeam = kickTeam;
	}

	public boolean isSendInvite() {
		return sendInvite;
	}

	public void setSendInvite(boolean sendInvite) {
		this.sendInvite = sendInvite;
	}

	public String getCordchatId() {
		return cordchatId;
	}

	public void setCordchatId(String cordchatId) {
		this.cordchatId = cordchatId;
	}

	public String getInviteEmail() {
		return inviteEmail;
	}

	public void setInviteEmail(String inviteEmail) {
		this.inviteEmail = inviteEmail;
	}

	/**
	 * Returns the field itself, so changes to the returned list change this config.
	 */
	public List<InviteConfig> getInvites() {
		return invites;
	}

	/**
	 * A null argument is accepted; the next addInvite then replaces it with a new list.
	 */
	public void setInvites(List<InviteConfig> invites) {
		this.invites = invites;
	}

	public List<KickConfig> getKicks() {
		return kicks;
	}

	public void setKicks(List<KickConfig> kicks) {
		this.kicks = kicks;
	}
	
	/**
	 * Creates the list lazily because it may be null after the no-argument constructor or after
	 * setInvites(null). Duplicate or null entries are appended as given.
	 */
	public void addInvite(InviteConfig invite) {
		if ( invites == null ) {
			invites = new ArrayList<>();
		}
		invites.add(invite);
	}
	
	/**
	 * Same lazy creation as addInvite, for the kick list.
	 */
	public void addKick(KickConfig kick) {
		if ( kicks == null ) {
			kicks = new ArrayList<>();
		}
		kicks.add(kick);
	}
	
}
