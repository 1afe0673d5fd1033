/*
 * Resolves employee codes to mail infos by reading the email column of the employee table in one
 * query. It also supplies the handler code "empCode" and a localized label. Encryption and alerts
 * are off.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.ebi.EbiMailHandler;
import com.zaldator.core.share.handler.ebi.EbiMailInfo;
import com.zaldator.core.share.handler.ebi.IEbiMailInfo;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.server.CawGlobal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbiEmpMailHandler implements EbiMailHandler {

    public String getCode() {
        return "empCode";
    }

    public String getDesc() {
        String langCode = "";

        final UserDto user = CawContext.getUser();
        if(null != user) {
            langCode = user.getLang();
        }

        boolean addSpace = false;
        // The label joins the employee and employee.code messages. A space goes between them only
        // when the user's language is marked as spacing words; an unknown or missing language gets
        // none.
        final MyMessLang lang = MessLib.getMessInfo().getLangs().get(langCode);
        if(null != lang) {
            addSpace = lang.isSpaceBetweenWords();
        }

        return CawGlobal.getMess("#employee#" + (addSpace ? " " : "") + "#employee.code#");
    }

    @Override
    public Map<Object, IEbiMailInfo> getInfo(List<Object> values) {
        final Map<Object, IEbiMailInfo> infos = new HashMap<>();

        final StringBuilder sql = new StringBuilder();
        for(final Object value: values) {
            if(!(value instanceof String)) {
                continue;
            }

            final String empCode = (String) value;
            if(StringLib.isEmpty(empCode)) {
                continue;
            }

            if(sql.length() > 0) {
                sql.append(", ");
            }
            // Collects the quoted codes into one IN list, skipping non-strings and empty values.
            // For values ["E1", 5, ""] the query becomes select id, code, email from employee
            // where code in('E1').
            sql.append("'").append(StringLib.replaceSqlStr(empCode)).append("'");
        }

        // With no usable code, no query runs and the map stays empty.
        if(sql.length() > 0) {
            sql.insert(0, "select id, code, email from employee where code in(");
            sql.append(")");

            final SqlTable empData = CawDs.getSqlResult(sql.toString());
            if(null != empData) {
                for(final int i: empData) {
                    // Keys are the codes as the database returns them. A code with no matching
                    // employee gets no entry.
                    infos.put(empData.getString(i, "code"), new EbiMailInfo(empData.getString(i, "email"), "", 0L));
                }
            }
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
