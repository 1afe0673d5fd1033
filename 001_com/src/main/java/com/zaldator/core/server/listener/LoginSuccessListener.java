/*
 * Forwards "loginSuccess" events to LoginHandlerLib.afterLogin when the payload is a UserDto; null
 * or other payloads are ignored.
 */
package com.zaldator.core.server.listener;

import com.zaldator.UserDto;
import com.zaldator.core.share.annotation.CawEventListener;
import com.zaldator.core.share.handler.LoginHandlerLib;

@CawEventListener(
	eventTopic = "loginSuccess"
)
public class LoginSuccessListener implements CawListener {

	public LoginSuccessListener() {
	}

	public void callEvent(Object param) {
		if (param == null) {
			return;
		}

		if (param instanceof UserDto) {
			//call login handlers
			LoginHandlerLib.afterLogin((UserDto) param);
		}
	}
}
