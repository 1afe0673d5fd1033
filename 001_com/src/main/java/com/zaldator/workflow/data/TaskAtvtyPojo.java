/*
 * Holds the configuration of a task step in a workflow template. It records which operations are
 * allowed (such as retrieve, going back and reject), who may amend, the comment and attachment
 * rules, the view code, and the voting settings with their pass and reject thresholds. Most
 * members only store values. isVoteByHeadCount, isRejectWholeWf and isPassWholeWf derive answers
 * from the stored fields, and getViewCode fills in a default.
 */
package com.zaldator.workflow.data;

import com.zaldator.core.share.lib.StringLib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskAtvtyPojo implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean allowApplovalPlus;
    private boolean allowApprovalAgent;   // allow approval agent or not
    private boolean allowRetrieve;
    private boolean allowBackToPrevious;
    private boolean allowBackToStart;

    private boolean allowReject;
    /**
     * Reject effects are held as strings. The instance initializer below seeds "MarkAsRejected",
     * so a new object answers true to isRejectWholeWf until the list is replaced or cleared.
     */
    private List<String> rejectEffect = new ArrayList<>();
    {
        rejectEffect.add("MarkAsRejected");
    }

    private boolean commentRequired;
    private boolean commentRequiredForReject;
    private boolean allowInviteComment;
    private boolean allowAddAttachment;
    private String viewCode;
    private boolean commentProtected;
    private boolean vote;
    private String voteType = "num";  //"num" as 投票人数
    /**
     * The pass and reject thresholds are stored as given; nothing here checks their ranges, so
     * zero or negative values are kept.
     */
    private int numAsPass;
    private int numAsReject;
    private double percentAsPass;
    private double percentAsReject;
    private boolean useSeal;
    //record who can do amend
    private boolean allowAmendByCreator;
    private boolean allowAmendByParticipant;
    private boolean allowAmendBySupervisor;
    /**
     * Defaults to true, while the three narrower amend flags default to false, so a new
     * configuration lets anyone amend.
     */
    private boolean allowAmendByAll = true;

    public boolean isUseSeal() {
        return useSeal;
    }

    public void setUseSeal(boolean useSeal) {
        this.useSeal = useSeal;
    }

    /**
     * True only when voting is on and voteType equals "num", which is its default. voteType is
     * examined only when vote is true, so it must not be null once voting is enabled.
     */
    public boolean isVoteByHeadCount(){
        return vote && voteType.equals("num");
    }

    public boolean isAllowApplovalPlus() {
        return allowApplovalPlus;
    }

    public void setAllowApplovalPlus(boolean allowApplovalPlus) {
        this.allowApplovalPlus = allowApplovalPlus;
    }

    public boolean isAllowApprovalAgent() {
        return allowApprovalAgent;
    }

    public void setAllowApprovalAgent(boolean allowApprovalAgent) {
        this.allowApprovalAgent = allowApprovalAgent;
    }

    public boolean isAllowRetrieve() {
        return allowRetrieve;
    }

    public void setAllowRetrieve(boolean allowRetrieve) {
        this.allowRetrieve = allowRetrieve;
    }

    public boolean isAllowBackToPrevious() {
        return allowBackToPrevious;
    }

    public void setAllowBackToPrevious(boolean allowBackToPrevious) {
        this.allowBackToPrevious = allowBackToPrevious;
    }

    public boolean isAllowReject() {
        return allowReject;
    }

    public void setAllowReject(boolean allowReject) {
        this.allowReject = allowReject;
    }

    /**
     * Returns the live list, so callers that add or remove entries change what isRejectWholeWf
     * sees.
     */
    public List<String> getRejectEffect() {
        return rejectEffect;
    }

    public void setRejectEffect(List<String> rejectEffect) {
        this.rejectEffect = rejectEffect;
    }

    /**
     * A reject marks the whole workflow only when the effect list holds "MarkAsRejected"; other
     * entries in the list do not change this answer.
     */
    public boolean isRejectWholeWf(){
        return rejectEffect.contains("MarkAsRejected");
    }
    /**
     * passEffect starts empty, unlike rejectEffect, so this is false until "MarkAsCompleted" is
     * added.
     */
    public boolean isPassWholeWf(){
        return passEffect.contains("MarkAsCompleted");
    }

    /**
     * Replaces an empty viewCode with "--" and stores it, so the first read changes the field and
     * every later read, including serialization through this getter, sees "--" instead of null.
     */
    public String getViewCode() {
        if(StringLib.isEmpty(viewCode)){
            viewCode = "--";
        }
        return viewCode;
    }

    public void setViewCode(String viewCode) {
        this.viewCode = viewCode;
    }

    public boolean isVote() {
        return vote;
    }

    public void setVote(boolean vote) {
        this.vote = vote;
    }

    public int getNumAsPass() {
        return numAsPass;
    }

    public void setNumAsPass(int numAsPass) {
        this.numAsPass = numAsPass;
    }

    public int getNumAsReject() {
        return numAsReject;
    }

    public void setNumAsReject(int numAsReject) {
        this.numAsReject = numAsReject;
    }

    public double getPercentAsPass() {
        return percentAsPass;
    }

    public void setPercentAsPass(double percentAsPass) {
        this.percentAsPass = percentAsPass;
    }

    public double getPercentAsReject() {
        return percentAsReject;
    }

    public void setPercentAsReject(double percentAsReject) {
        this.percentAsReject = percentAsReject;
    }

    public boolean isAllowBackToStart() {
        return allowBackToStart;
    }

    public void setAllowBackToStart(boolean allowBackToStart) {
        this.allowBackToStart = allowBackToStart;
    }

    public boolean isCommentRequired() {
        return commentRequired;
    }

    public void setCommentRequired(boolean commentRequired) {
        this.commentRequired = commentRequired;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public List<String> getPassEffect() {
        return passEffect;
    }

    public void setPassEffect(List<String> passEffect) {
        this.passEffect = passEffect;
    }
    /**
     * Declared after its accessors. Its initializer still runs during construction, before any
     * method can use the list.
     */
    private List<String> passEffect = new ArrayList<>();

    public boolean isAllowInviteComment() {
        return allowInviteComment;
    }

    public void setAllowInviteComment(boolean allowInviteComment) {
        this.allowInviteComment = allowInviteComment;
    }

    public boolean isAllowAddAttachment() {
        return allowAddAttachment;
    }

    public void setAllowAddAttachment(boolean allowAddAttachment) {
        this.allowAddAttachment = allowAddAttachment;
    }

    public boolean isCommentProtected() {
        return commentProtected;
    }

    public void setCommentProtected(boolean commentProtected) {
        this.commentProtected = commentProtected;
    }

    public boolean isCommentRequiredForReject() {
        return commentRequiredForReject;
    }

    public void setCommentRequiredForReject(boolean commentRequiredForReject) {
        this.commentRequiredForReject = commentRequiredForReject;
    }

    public boolean isAllowAmendByCreator() {
        return allowAmendByCreator;
    }

    public void setAllowAmendByCreator(boolean allowAmendByCreator) {
        this.allowAmendByCreator = allowAmendByCreator;
    }

    public boolean isAllowAmendByParticipant() {
        return allowAmendByParticipant;
    }

    public void setAllowAmendByParticipant(boolean allowAmendByParticipant) {
        this.allowAmendByParticipant = allowAmendByParticipant;
    }

    public boolean isAllowAmendBySupervisor() {
        return allowAmendBySupervisor;
    }

    public void setAllowAmendBySupervisor(boolean allowAmendBySupervisor) {
        this.allowAmendBySupervisor = allowAmendBySupervisor;
    }

    public boolean isAllowAmendByAll() {
        return allowAmendByAll;
    }

    public void setAllowAmendByAll(boolean allowAmendByAll) {
        this.allowAmendByAll = allowAmendByAll;
    }

}
