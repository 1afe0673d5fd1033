package com.zaldator.core.ejb.app;

import com.zaldator.core.share.localinterface.RegLocal;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stand-in for the registration service: the app server's registration with the maker's
 * registration service is not part of this program, so this bean always refuses. There is no
 * registration and no key (every answer is ""), and the developer copy is never online, so
 * UsuEJB lets its countdown run out.
 */
@Stateless
@Local(RegLocal.class)
public class RegEJB implements RegLocal {

	public String appServerReg(String appServerId) {
		return "";
	}

	public String appServerReg_Online() {
		return "";
	}

	public String reqThisAppServerRegKey(String regKey) {
		return "";
	}

	public void test() {
	}

	public boolean isDevCopyOnline() {
		return false;
	}
}
