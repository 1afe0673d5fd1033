package com.zaldator.core.ejb.emsi;

import com.zaldator.core.share.emsi.SenderInfo;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.logging.CawLog;

/**
 * The sender of a mail sent by an ebi sender record: which record (ebiSenderId) of which ebi (ebiCode).
 */
public class EbiSenderInfo extends SenderInfo {

    private static final long serialVersionUID = 1L;

    private long ebiSenderId;

    private String ebiCode;

    /**
     * The mail itself is logged by the mail sender (emaildeliverylog); a failure is also logged with the
     * ebi sender record it came from.
     */
    @Override
    public void afterEmailSend(CheckResult result) {
        if (result != null && !result.isPass()) {
            StringBuilder info = new StringBuilder();
            info.append("ebi sender mail failed: ebiSenderId=").append(ebiSenderId).append(", ebiCode=").append(ebiCode)
                    .append(", logId=").append(getLogId());
            if (result.getMsgs() != null) {
                for (CheckMsg msg : result.getMsgs()) {
                    if (msg != null && !msg.isPass()) {
                        info.append(", ").append(msg.getInfo_desc());
                    }
                }
            }
            CawLog.error(info.toString());
        }
    }

    public long getEbiSenderId() {
        return ebiSenderId;
    }

    public void setEbiSenderId(long ebiSenderId) {
        this.ebiSenderId = ebiSenderId;
    }

    public String getEbiCode() {
        return ebiCode;
    }

    public void setEbiCode(String ebiCode) {
        this.ebiCode = ebiCode;
    }
}
