package com.zaldator.core.share.localinterface.general;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.sysalert.SysAlertObj;

import java.util.Collection;

/**
 * Both methods take receivers as a collection of user ids; only sendAlert gives back a value.
 */
public interface SysAlertLocal {

    /**
     * send the system alert and alert message shows in pages
     *
     * @param obj     system alert log fields
     * @param userIds the receiver
     * @return linkId
     */
    long sendAlert(SysAlertObj obj, Collection<Long> userIds);

    /**
     * push mobile alert to single receiver or more
     * @param json    the alert content
     * @param userIds the receivers
     */
    void pushMobileAlert(JSONObject json, Collection<Long> userIds);
}
