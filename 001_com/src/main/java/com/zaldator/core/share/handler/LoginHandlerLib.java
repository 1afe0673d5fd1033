/*
 * Keeps a static registry of LoginHandler instances, created by class name, and passes each login
 * event to them in registration order. The pre-login check stops at the first failing message, and
 * the post-login hooks call every handler. The nnl-key expiry and logout hooks keep only the last
 * handler's string, while cookie sets from all handlers are merged. The logout path looks up the
 * login EJB through JNDI and keeps it in a static field.
 */
package com.zaldator.core.share.handler;

import com.zaldator.UserDto;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.CawLoginLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.CawLoginData;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.NamingException;
import javax.servlet.http.Cookie;

public class LoginHandlerLib {
    public static final String LOGINSUCCESS = "loginSuccess";
    /**
     * The order of addHandler calls decides the order handlers run in and which handler's URL is
     * returned last.
     */
    private static final List<LoginHandler> handlerList = new ArrayList<>();
    private static CawLoginLocal cawLogin;

    public static void addHandler(String className) {
        // A blank name or a null instance is ignored without notice, and the same class name added
        // twice is registered twice.
        if (StringLib.isEmpty(className)) {
            return;
        }

        LoginHandler handler = ClassLib.getNewInstan(className, LoginHandler.class);
        if (handler == null) {
            return;
        }

        handlerList.add(handler);
    }

    public static CheckMsg checkLoginInfoBeforeLogin(String userName, CawLoginData data) {
        for (LoginHandler handler : handlerList) {
            CheckMsg msg = handler.checkLoginInfoBeforeLogin(userName,data);
            // A null message, or one that passes, lets the next handler run; with no handlers or
            // no failure the result is null.
            if (msg != null && !msg.isPass()) {
                return msg;
            }
        }

        return null;
    }

    public static void doAfterLogin(UserDto user, CawLoginData data) {
        for (LoginHandler handler : handlerList) {
            handler.doAfterLogin(user, data);
        }
    }

    public static void afterLogin(UserDto user) {
        for (LoginHandler handler : handlerList) {
            handler.afterLogin(user);
        }
    }

    public static String afterNnlKeyExpired(String nnlKey) {
        String redirectUrl = "";
        for (LoginHandler handler : handlerList) {
            // Each handler overwrites the previous value, so with handlers returning "a" and then
            // "" the result is "".
            redirectUrl = handler.afterNnlKeyExpired(nnlKey);
        }
        return redirectUrl;
    }

    public static Set<Cookie> afterNnlKeyLogin(String nnlKey) {
        Set<Cookie> cookieSet = new HashSet<>();
        Set<Cookie> temp;
        for (LoginHandler handler : handlerList) {
            temp = handler.afterNnlKeyLogin(nnlKey);
            if (temp != null && !temp.isEmpty()) {
                cookieSet.addAll(temp);
            }
        }
        return cookieSet;
    }

    public static String afterNnlKeyLogout(String userKey) {
        // The lookup is retried on each call until it succeeds; a NamingException is logged and
        // leaves the field null.
        if (cawLogin == null) {
            try {
                cawLogin = JNDILocator.getInstance().lookupEJB("CawLoginEJB", CawLoginLocal.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }

        if (cawLogin == null) {
            return "";
        }

        String url = "";
        // Handlers run only when the EJB confirms the key logout; otherwise the empty string is
        // returned.
        if (cawLogin.checkNnlKeyLogout(userKey)) {
            for (LoginHandler handler : handlerList) {
                url = handler.afterNnlKeyLogout(userKey);
            }
        }

        return url;
    }
}
