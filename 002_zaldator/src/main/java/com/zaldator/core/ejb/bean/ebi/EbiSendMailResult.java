/*
 * Holds the outcome of one ebi mail send: whether the mail was sent, false by default, and an
 * optional check message, null by default.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.zaldator.core.share.message.CheckMsg;

public class EbiSendMailResult {
    private boolean sended = false;
    private CheckMsg msg = null;

    public EbiSendMailResult() {}

    public EbiSendMailResult(boolean sended, CheckMsg msg) {
        this.sended = sended;
        this.msg = msg;
    }

    public CheckMsg getMsg() {
        return msg;
    }

    public void setMsg(CheckMsg msg) {
        this.msg = msg;
    }

    public boolean isSended() {
        return sended;
    }

    public void setSended(boolean sended) {
        this.sended = sended;
    }
}
