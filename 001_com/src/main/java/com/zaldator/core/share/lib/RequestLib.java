/*
 * Builds a one-line client address description for logging from a servlet request and an optional
 * login IP.
 */
package com.zaldator.core.share.lib;

import javax.servlet.http.HttpServletRequest;

public class RequestLib {

    public static String getIpInfoForLog(HttpServletRequest req, String loginIp) {

        String result = null;

        String mClientIP = req.getRemoteAddr();

        result = mClientIP;

        String mRealIP = req.getHeader("x-forwarded-for");

        if (mRealIP == null || mRealIP.isEmpty() || "unknown".equalsIgnoreCase(mRealIP) || "0.0.0.0".equalsIgnoreCase(mRealIP)) {
            mRealIP = req.getHeader("Proxy-Client-IP");
        }

        if (mRealIP == null || mRealIP.isEmpty() || "unknown".equalsIgnoreCase(mRealIP) || "0.0.0.0".equalsIgnoreCase(mRealIP)) {

            mRealIP = req.getHeader("WL-Proxy-Client-IP");

        }

        if (mRealIP != null && !mRealIP.isEmpty() && !mRealIP.equals(mClientIP)) {
            result += " of " + mRealIP;
        }

        if (loginIp != null && !loginIp.isEmpty() && !loginIp.equals(mClientIP) && !loginIp.equals(mRealIP)) {
            result += " w/ " + loginIp;
        }

        return result;
    }

}
