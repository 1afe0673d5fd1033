/*
 * Gives the LoginHandler methods do-nothing bodies, so a subclass overrides only the hooks it
 * needs.
 */
package com.zaldator.core.share.handler;

import com.zaldator.UserDto;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.CawLoginData;

import java.util.Set;

import javax.servlet.http.Cookie;

public class LoginHandlerAdapter implements LoginHandler {
    @Override
    public CheckMsg checkLoginInfoBeforeLogin(String userName, CawLoginData data) {
        // Null means no objection; LoginHandlerLib stops only on a non-null message that does not
        // pass.
        return null;
    }

    @Override
    public void afterLogin(UserDto user) {

    }

    @Override
    public String afterNnlKeyExpired(String nnlKey) {
        // This empty string becomes the redirect LoginHandlerLib returns when this handler is the
        // last one registered.
        return "";
    }

    @Override
    public Set<Cookie> afterNnlKeyLogin(String nnlKey) {
        // LoginHandlerLib skips a null set when it merges cookies.
        return null;
    }

    @Override
    public String afterNnlKeyLogout(String userKey) {
        return "";
    }
}
