/*
 * Post-processes rows of a login trail query, and only row 1 of the table is read and written. The
 * info text is replaced by its CawGlobal.getMess message, and the userAgent string is sorted into
 * a platform. When the query arguments carry a loginAgent value, pass keeps only rows whose user
 * agent maps to that platform code. Otherwise every row is kept and given a readable loginAgent
 * label. Both parse methods run the same keyword tests in the same order, so the code used for
 * filtering and the label written to the row come from the same branch.
 */
package com.zaldator.core.share.query.handler;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.query.QueryRowHandler;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Map;

/**
 *
 * The handler for getting login trail.
 *
 */
public class LoginTrailHandler extends QueryRowHandler {

    /**
     * Keywords are tested with case-sensitive contains, in declaration order, and the first hit
     * wins: an agent holding both Macintosh and iPad counts as a web browser.
     */
    private static final String WinUserAgentKeyWord = "Windows";
    private static final String MacUserAgentKeyWord = "Macintosh";
    private static final String ipadUserAgentKeyWord = "iPad";
    private static final String iphoneUserAgentKeyWord = "iPhone";
    private static final String androidUserAgentKeyWord = "Android";
    private static final String okhttpUserAgentKeyWord = "okhttp";
    private static final String ipodUserAgentKeyWord = "iPod";

    @Override
    protected void init(){

    }

    @Override
    protected boolean pass(SqlTable rowData){

        // A row without an info field is left as is, and a null or empty info value is not sent to
        // getMess.
        if (rowData.isFieldExist("info")) {
            String info = rowData.getString(1, "info");
            if (info != null && !info.equals("")) {
                rowData.setString(1, "info", CawGlobal.getMess(info));
            }
        }

        Map<String, Object> args = getArgMap();

        String loginAgentOption = ConvertLib.toString(args.get("loginAgent"));

        // Without a userAgent field no filtering happens, and the row passes even if loginAgent
        // was requested. With the filter mobileDevice, an agent containing Android yields that
        // code, so the row passes and gets its label. An empty agent fails.
        if (rowData.isFieldExist("userAgent")){
            String ua = rowData.getString(1, "userAgent");
            if (ua != null && !ua.equals("")){
                String myLoginAgent = parseLoginPlatformCode(ua);
                if (!StringLib.isEmpty(loginAgentOption)){
                    // The filter is compared with the code, not with the label that gets stored.
                    if (!loginAgentOption.equals(myLoginAgent)){
                        return false;
                    } else {
                        rowData.setString(1,"loginAgent",parseLoginPlatform(ua));
                    }
                } else {
                    rowData.setString(1,"loginAgent",parseLoginPlatform(ua));
                }
            } else {
                if (!StringLib.isEmpty(loginAgentOption)){
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns one of three codes: webBrowse, mobileDevice, or webService for any agent that has no
     * keyword.
     */
    private String parseLoginPlatformCode(String userAgent){
        if (StringLib.isEmpty(userAgent)){
            return "";
        }

        if (userAgent.contains(WinUserAgentKeyWord) || userAgent.contains(MacUserAgentKeyWord)){
            return "webBrowse";
        } else if (userAgent.contains(ipadUserAgentKeyWord)){
            return "mobileDevice";
        } else if (userAgent.contains(iphoneUserAgentKeyWord)){
            return "mobileDevice";
        } else if (userAgent.contains(androidUserAgentKeyWord)){
            return "mobileDevice";
        } else if (userAgent.contains(okhttpUserAgentKeyWord)){
            return "mobileDevice";
        } else if (userAgent.contains(ipodUserAgentKeyWord)){
            return "mobileDevice";
        } else {
            return "webService";
        }
    }

    /**
     * Mirrors parseLoginPlatformCode but builds display text. okhttp is labelled Android, and the
     * fallback is the literal Web Service rather than a getMess result.
     */
    private String parseLoginPlatform(String userAgent){
        if (StringLib.isEmpty(userAgent)){
            return "";
        }

        if (userAgent.contains(WinUserAgentKeyWord) || userAgent.contains(MacUserAgentKeyWord)){
            return CawGlobal.getMess("webBrowse");
        } else if (userAgent.contains(ipadUserAgentKeyWord)){
            return CawGlobal.getMess("mobileDevice") + " - iPad";
        } else if (userAgent.contains(iphoneUserAgentKeyWord)){
            return CawGlobal.getMess("mobileDevice") + " - iPhone";
        } else if (userAgent.contains(androidUserAgentKeyWord)){
            return CawGlobal.getMess("mobileDevice") + " - Android";
        } else if (userAgent.contains(okhttpUserAgentKeyWord)){
            return CawGlobal.getMess("mobileDevice") + " - Android";
        } else if (userAgent.contains(ipodUserAgentKeyWord)){
            return CawGlobal.getMess("mobileDevice") + " - iPod";
        } else {
            return "Web Service";
        }
    }
}
