/*
 * Lets a REST client collect the result of a long-running request by key, after translating the
 * key with LongRequestLib.getWsLrKey.
 */
package com.zaldator.core.ejb.bean;

import com.zaldator.core.server.longrequest.LongRequestCache;
import com.zaldator.core.server.longrequest.LongRequestLib;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.LongRequestRestful;
import com.zaldator.logging.CawLog;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({
        LongRequestRestful.class
})
public class LongRequestEJB implements LongRequestRestful {

    public Response getLongRequestCache(String wsLrKey) {
        String lrKey = LongRequestLib.getWsLrKey(wsLrKey);
        CawLog.info("WS getLongRequestCache lrKey = " + lrKey);

        LongRequestCache cache = LongRequestLib.getCache(lrKey);
        if (cache == null) {
            // Every outcome goes through returnObject, so a missing or unfinished cache comes back
            // as a message string, not an error response.
            return CheckMsgLib.returnObject("cache is null");
        }

        if (!cache.isFinished()) {
            return CheckMsgLib.returnObject("long request is not finished");
        }

        return CheckMsgLib.returnObject(cache.getResult());
    }
}
