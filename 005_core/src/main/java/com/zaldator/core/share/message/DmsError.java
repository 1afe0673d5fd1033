/*
 * Enumerates document-management error codes, each constant bundling a numeric id, an HTTP status,
 * an English description and a message text, and exposes them through the ICawMsg accessors. The
 * lookup key is not stored per constant but built from a shared prefix and the id.
 */
package com.zaldator.core.share.message;

import javax.ws.rs.core.Response;

public enum DmsError implements ICawMsg {
    /**
     * Ids run consecutively from 160401 to 160408 and every constant uses BAD_REQUEST; a new
     * constant needs an id not already taken, because getMsgKey derives its key from the id alone
     * and two constants with one id would share a key.
     */
    DMS_ARCHIVE_PUBLISH_FAIL(160401, Response.Status.BAD_REQUEST, "Fail publish Archive Job", "msg.archJobFail"),
    ARCHIVE_FAIL(160402, Response.Status.BAD_REQUEST, "archive Fail", "#msg.archiveFail#<br> #viewLogForDetail#"),
    DMS_USED(160403, Response.Status.BAD_REQUEST, "This folder has subsidery files", "msg.dmsHasChild"),
    DMS_CIRCULATION(160404, Response.Status.BAD_REQUEST, "The file hierarchy exist a circle.", "msg.dmsCircle"),
    DMS_FILETYPE(160405, Response.Status.BAD_REQUEST, "The file type doesnt match with the requirement", "msg.dmsFileTypeInvalid"),
    DMS_NO_RIGHT_DEL(160406, Response.Status.BAD_REQUEST, "User have no right to delete this file", "msg.dmsDeleteError"),
    DMS_NO_RIGHT_ACT(160407, Response.Status.BAD_REQUEST, "No Right to perform this action", "docfinder.errNoRight"),
    DMS_DUP_DOC_CHANGE(160408, Response.Status.BAD_REQUEST, "Dup DocChange Record", "dms.dupDocChangeExist");
    public static final String error_id = "error_id";
    public static final String error_info = "error_info";
    private int errorId;
    /**
     * Static and shared by all constants, so changing it alters every key that getMsgKey returns.
     */
    private static String errorKey = "core_";
    private Response.Status status;
    /**
     * These empty defaults are always replaced, since the only constructor assigns both fields.
     */
    private String info = "";
    private String mess = "";

    DmsError(final int errorId, final Response.Status status, final String info, final String mess) {
        this.errorId = errorId;
        this.status = status;
        this.info = info;
        this.mess = mess;
    }

    @Override
    public int getErrorId() {
        return this.errorId;
    }

    @Override
    public String getMsgKey() {
        return errorKey + this.errorId;
    }

    public Response.Status getStatus() {
        return this.status;
    }

    @Override
    public String getInfo() {
        return this.info;
    }

    /**
     * Returns the fourth constructor argument, which is separate from the key built by getMsgKey.
     */
    public String getMess() {
        return this.mess;
    }
}
