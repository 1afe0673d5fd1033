/*
 * Maps each raw mail target value to a mail info whose address is the value itself, with no
 * lookup. Acts as the email-address mail handler, with code "emailAddr", no encryption and no
 * alert sending.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.zaldator.core.share.handler.ebi.EbiMailHandler;
import com.zaldator.core.share.handler.ebi.EbiMailInfo;
import com.zaldator.core.share.handler.ebi.IEbiMailInfo;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbiAddrMailHandler implements EbiMailHandler {

    public String getCode() {
        return "emailAddr";
    }

    public String getDesc() {
        return CawGlobal.getMess("ebi.emailAddr");
    }

    @Override
    public Map<Object, IEbiMailInfo> getInfo(List<Object> values) {
        final Map<Object, IEbiMailInfo> infos = new HashMap<>();

        // Non-string and empty entries are skipped, so they get no key in the result. A repeated
        // address keeps a single entry.
        for(final Object value: values) {
            if(!(value instanceof String)) {
                continue;
            }

            final String addr = (String) value;
            if(StringLib.isEmpty(addr)) {
                continue;
            }

            infos.put(value, new EbiMailInfo(addr, "", 0L));
        }

        return infos;
    }

    public boolean isEncrypt() {
        return false;
    }

    @Override
    public boolean isSendAlert() {
        return false;
    }

}
