/*
 * Bundles a task id, an activity's id, key and name, two string-to-string maps, ten boolean flags
 * and a previous activity key into one serializable object. The constructor makes both maps empty.
 * Every flag starts false, so a fresh node shows nothing until a setter turns a flag on.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TodoNode implements Serializable {

	private static final long serialVersionUID = -8346578083885536755L;

	private long taskId;
	private String atvtyId;
	private String atvtyKey;
	private String atvtyName;
	/**
	 * Start as null here, but the constructor replaces both with empty HashMaps.
	 */
	private Map<String,String> extendAction = null;
	private Map<String,String> endedAtvty = null;

	private boolean showPass;
	private boolean showReject;
	private boolean showAddApprover;
	private boolean showAssignApprover;
	private boolean showReverseToCreator;
	private boolean showReverseToHere;
	private boolean showInviteComment;
	private boolean showComment;
	private boolean showAddAttachment;
	/**
	 * All ten flags default to false.
	 */
	private boolean allowTerminate;
	
	/**
	 * Starts empty rather than null.
	 */
	private String prevAtvtyKey = "";

	public TodoNode(){
		extendAction = new HashMap<String,String>();
		endedAtvty = new HashMap<String,String>();
	}

	public long getTaskId() {
		return taskId;
	}
	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}
	public String getAtvtyId() {
		return atvtyId;
	}
	public void setAtvtyId(String atvtyId) {
		this.atvtyId = atvtyId;
	}
	public String getAtvtyKey() {
		return atvtyKey;
	}
	public void setAtvtyKey(String atvtyKey) {
		this.atvtyKey = atvtyKey;
	}
	/**
	 * Returns the live map, so entries the caller puts in change this node.
	 */
	public Map<String, String> getExtendAction() {
		return extendAction;
	}
	/**
	 * Stores the given map itself, null included, and replaces the one made in the constructor.
	 */
	public void setExtendAction(Map<String, String> extendAction) {
		this.extendAction = extendAction;
	}
	public boolean isShowPass() {
		return showPass;
	}
	public void setShowPass(boolean showPass) {
		this.showPass = showPass;
	}
	public boolean isShowReject() {
		return showReject;
	}
	public void setShowReject(boolean showReject) {
		this.showReject = showReject;
	}
	public boolean isShowAddApprover() {
		return showAddApprover;
	}
	public void setShowAddApprover(boolean showAddApprover) {
		this.showAddApprover = showAddApprover;
	}
	public boolean isShowAssignApprover() {
		return showAssignApprover;
	}
	public void setShowAssignApprover(boolean showAssignApprover) {
		this.showAssignApprover = showAssignApprover;
	}
	public boolean isShowReverseToCreator() {
		return showReverseToCreator;
	}
	public void setShowReverseToCreator(boolean showReverseToCreator) {
		this.showReverseToCreator = showReverseToCreator;
	}
	public boolean isShowReverseToHere() {
		return showReverseToHere;
	}
	public void setShowReverseToHere(boolean showReverseToHere) {
		this.showReverseToHere = showReverseToHere;
	}
	public boolean isShowInviteComment() {
		return showInviteComment;
	}
	public void setShowInviteComment(boolean showInviteComment) {
		this.showInviteComment = showInviteComment;
	}
	public boolean isShowComment() {
		return showComment;
	}
	public void setShowComment(boolean showComment) {
		this.showComment = showComment;
	}
	public String getAtvtyName() {
		return atvtyName;
	}
	public void setAtvtyName(String atvtyName) {
		this.atvtyName = atvtyName;
	}
	/**
	 * Like getExtendAction, hands out this node's own map rather than a copy.
	 */
	public Map<String, String> getEndedAtvty() {
		return endedAtvty;
	}
	public void setEndedAtvty(Map<String, String> endedAtvty) {
		this.endedAtvty = endedAtvty;
	}
	public boolean isShowAddAttachment() {
		return showAddAttachment;
	}
	public void setShowAddAttachment(boolean showAddAttachment) {
		this.showAddAttachment = showAddAttachment;
	}
	public boolean isAllowTerminate() {
		return allowTerminate;
	}
	public void setAllowTerminate(boolean allowTerminate) {
		this.allowTerminate = allowTerminate;
	}
	public String getPrevAtvtyKey() {
		return prevAtvtyKey;
	}
	public void setPrevAtvtyKey(String prevAtvtyKey) {
		this.prevAtvtyKey = prevAtvtyKey;
	}
}
