/*
 * Resolves report recorder user codes, the "userCode" kind, to mail details used when sending
 * Excel report mail. getInfo puts all usable codes into one IN list and runs a single query on the
 * user table. It maps each returned code to its email, file password and user id. Values that are
 * not strings, empty codes and codes with no matching user are left out of the map. getDesc builds
 * a localized label whose spacing depends on the current user's language.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用于Excel报表,报表记录人的Mail Handler.
 */
public class EbiUserMailHandler implements EbiMailHandler {

    public String getCode() {
        return "userCode";
    }

    public String getDesc() {
        // With no user in context the language code stays empty, and spacing stays off unless that
        // key is registered.
        String langCode = "";
        UserDto user = CawContext.getUser();
        if (user != null)
            langCode = user.getLang();

        boolean addSpace = false;
        // Languages that separate words get a space between the two message keys, giving "#user#
        // #core.userId#". Other languages join the keys directly.
        MyMessLang lang = MessLib.getMessInfo().getLangs().get(langCode);
        if (lang != null)
            addSpace = lang.isSpaceBetweenWords();

        return CawGlobal.getMess("#user#" + (addSpace ? " " : "") + "#core.userId#");
    }

    @Override
    public boolean isSendAlert() {
        return true;
    }

    public boolean isEncrypt() {
        return true;
    }

    @Override
    public Map<Object, IEbiMailInfo> getInfo(List<Object> values) {
        Map<Object, IEbiMailInfo> infos = new HashMap<>();

        StringBuilder sql = new StringBuilder();
        for (Object value : values) {
            if (!(value instanceof String))
                continue;

            String userCode = (String) value;
            if (StringLib.isEmpty(userCode))
                continue;

            // The separator goes only between entries, so the codes a and b give 'a', 'b'.
            if (sql.length() > 0)
                sql.append(", ");

            sql.append("'").append(StringLib.replaceSqlStr(userCode)).append("'");
        }

        // When no usable code was found, no query runs and an empty map is returned.
        if (sql.length() > 0) {
            sql.insert(0, "select id, code, filePassword, email from user where code in(");
            sql.append(")");
            SqlTable userData = CawDs.getSqlResult(sql.toString());
            if (userData != null) {
                for (Iterator iterator = userData.iterator(); iterator.hasNext();) {
                    // The table iterator yields row indexes, which are then used to read each
                    // column.
                    int row = (Integer) iterator.next();
                    // Entries are keyed by the code column, so a later row with the same code
                    // replaces an earlier one.
                    infos.put(userData.getString(row, "code"), new EbiMailInfo(userData.getString(row, "email"), userData.getString(row, "filePassword"), userData.getLong(row, "id")));
                }
            }
        }

        return infos;
    }
}
