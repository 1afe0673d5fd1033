/*
 * Declares the callbacks a pluggable login extension supplies: a pre-login check, post-login
 * hooks, and hooks for when an nnl key expires, logs in or logs out.
 */
package com.zaldator.core.share.handler;

import com.zaldator.UserDto;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.CawLoginData;

import java.util.Set;

import javax.servlet.http.Cookie;

public interface LoginHandler {

    CheckMsg checkLoginInfoBeforeLogin(String userName, CawLoginData data);
    void afterLogin(UserDto user);
    /**
     * The default body does nothing, so implementers need not override it.
     */
    default void doAfterLogin(UserDto user, CawLoginData data){}
    String afterNnlKeyExpired(String nnlKey);
    Set<Cookie> afterNnlKeyLogin(String nnlKey);
    String afterNnlKeyLogout(String userKey);
}
