/*
 * Catalogue of workflow error codes, each constant carrying a numeric id, an HTTP status, an
 * English info text and a message key. Callers hand a constant on as an ICawMsg. getMsgKey joins
 * the shared bpm_ prefix with the id, so each constant's id fixes its bundle key. Ids are not
 * declared in numeric order, and one constant's status differs from all the others.
 */
package com.zaldator.workflow.message;

import com.zaldator.core.share.message.ICawMsg;

import javax.ws.rs.core.Response;

public enum BpmError implements ICawMsg {

    FAILED_LOCKINSTANCE(300, Response.Status.BAD_REQUEST, "workflow instance can't be locked", "wf.lockFailed"),
    NOTFOUND_ATVTY(301, Response.Status.BAD_REQUEST, "target atvty can not be found", "wf.atvtyNotFound"),
    FOBIDDEN_STATUS(302, Response.Status.BAD_REQUEST, "forbidden operation for this status", "wf.statusForbiddenOp"),
    /**
     * Ids run 303, 313, 314 across these three, apart from the 304-onward run below. A new
     * constant must take an unused id, because getMsgKey builds keys from the id alone and
     * duplicates would collide.
     */
    APVCFG_WRONG0(303, Response.Status.BAD_REQUEST, "needapv is disabled", "wf.apvSettingWrong0"),
    APVCFG_WRONG1(313, Response.Status.BAD_REQUEST, "no matched rule found", "wf.apvSettingWrong1"),
    APVCFG_WRONG2(314, Response.Status.BAD_REQUEST, "template can not be used now", "wf.apvSettingWrong2"),

    /**
     * exists open wf with current recKey
     */
    EXISTS_OPENWF(304, Response.Status.BAD_REQUEST, "exists open workflow", "wf.existsOpenWf"),

    /**
     * any field validation fail
     */
    VALIDATION_FAILED(305, Response.Status.BAD_REQUEST, "field validation failed", "wf.fieldValidFailed"),

    /**
     * This is the only message key here outside the wf. namespace.
     */
    HAVE_NORIGHT(306, Response.Status.BAD_REQUEST, "can't access approvement record", "msg.noRight"),

    /**
     * workflow graph validation
     */
    VALIDATION_GRAPH_FAILED(307, Response.Status.BAD_REQUEST, "invalid workflow graph", "wf.graphValidFailed"),

    /**
     * date check validation(startTime after endTime)
     */
    VALIDATION_DATE(308, Response.Status.BAD_REQUEST, "invalid date", "wf.startAfterEnd"),

    /**
     * cant access cur task record(not found)
     */
    TASK_NOEXISTS(309, Response.Status.BAD_REQUEST, "task may be delete", "wf.taskNoExists"),

    /**
     * can't re-submit approved wf Instance
     */
    FOBIDDEN_STATUS_SUBMIT(310, Response.Status.BAD_REQUEST, "approved / in-progress can't submit again", "wf.statusForbiddenSubmit"),

    /**
     * vote required number > total number
     */
    VALIDATION_VOTE_EXCEED(311, Response.Status.BAD_REQUEST, "vote required number exceed total number", "wf.voteNumExceed"),

    /**
     * email sender can't find to account
     */
    DATA_EMPTYTO(312, Response.Status.BAD_REQUEST, "email sender can not find to account", "wf.mailEmptyTo"),

    /**
     * userTask required comment
     */
    VALIDATION_COMMENTEMPTY(315, Response.Status.BAD_REQUEST, "user task required comment", "wf.commentRequiredInfo"),

    NOTFOUND_TASK(316, Response.Status.BAD_REQUEST, "target task can not be found", "wf.taskNotFound"),

    /**
     * This is the only constant with status OK rather than BAD_REQUEST, so this error reaches
     * clients with a success status code.
     */
    WFAGENT_OVERLAP(317, Response.Status.OK, "overlap workflow agent", "wf.agentOverlap"),

    /**
     * invalid qrcode
     */
    VALIDATION_QRCODE(318, Response.Status.BAD_REQUEST, "invalid qrcode", "wf.qrcodeValidFailed"),

    /**
     * no open wf exists
     */
    NOEXISTS_OPENWF(319, Response.Status.BAD_REQUEST, "not exists open workflow", "wf.notExistsOpenWf"),

    /**
     * Shares its info text with FOBIDDEN_STATUS, so only the id and the message key tell the two
     * apart.
     */
    FOBIDDEN_STATUS_MANUAL_SELECT(320, Response.Status.BAD_REQUEST, "forbidden operation for this status", "wf.statusForbiddenOpSelect"),

    LIMITVIEW_NORIGHT(321, Response.Status.BAD_REQUEST, "can't access restricted view", "wf.viewCodeFailed"),

    BEFORESUBMIT_FAILED(322, Response.Status.BAD_REQUEST, "", "wf.beforeSubmitFailed"),

    CANNOT_REMOVEATVTY(323, Response.Status.BAD_REQUEST, "", "wf.usedTemplateRemoveAtvty"),

    SYNC_FAILED(324, Response.Status.BAD_REQUEST, "", "wf.repairFailed"),

    ;


    /**
     * Shared by all constants, so changing it changes every message key at once. With the current
     * value, id 305 becomes bpm_305.
     */
    private static String errorKey = "bpm_";


    private int errorId;
    private Response.Status status;
    private String info = "";
    private String mess = "";


    /**
     * Runs once per constant when the enum class loads. Values are stored as given, with no
     * checks.
     */
    BpmError(int errorId, Response.Status status, String info, String mess) {
        this.errorId = errorId;
        this.status = status;
        this.info = info;
        this.mess = mess;
    }


    @Override
    public int getErrorId() {
        return errorId;
    }

    @Override
    public String getMsgKey() {
        // NOTFOUND_TASK has id 316, so this returns bpm_316. Its mess field, wf.taskNotFound, is a
        // separate key that getMess returns.
        return errorKey + errorId;
    }

    @Override
    public Response.Status getStatus() {
        return status;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public String getMess() {
        return mess;
    }
}
