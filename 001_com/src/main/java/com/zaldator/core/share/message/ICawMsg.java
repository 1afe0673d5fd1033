/*
 * Describes one error kind: numeric id, key, HTTP status, info text and a message code, with Error
 * as the default type.
 */
package com.zaldator.core.share.message;

import javax.ws.rs.core.Response;

public interface ICawMsg {
    int getErrorId();

    String getMsgKey();

    Response.Status getStatus();

    String getInfo();

    String getMess();

    default MsgType getType() {
        return MsgType.Error;
    }
}
