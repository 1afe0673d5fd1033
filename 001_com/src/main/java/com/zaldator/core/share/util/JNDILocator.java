/*
 * Singleton that looks up EJBs through one InitialContext, created when the class loads; if
 * creating it fails, the error is logged and the field stays null. Class-based lookups derive a
 * bean name from @Stateless or the simple class name. Every overload funnels into
 * lookupEJB(String, Class, boolean), which builds a global or app-scoped JNDI name from the App of
 * the name's project and falls back to a module-scoped name.
 */
package com.zaldator.core.share.util;

import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import javax.ejb.Stateless;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JNDILocator {
	private InitialContext initalContext;

	private static JNDILocator ourInstance = new JNDILocator();

	public static JNDILocator getInstance() {
		return ourInstance;
	}

	private JNDILocator() {
		try {
			initalContext = new InitialContext();
		} catch (NamingException e) {
            CawLog.logException(e);
        }
	}

	// classz must be implements a interface
	@SuppressWarnings("unchecked")
	public <A> A lookupEJB(Class<A> classz) throws NamingException {
		return lookupEJB(getEJBName(classz), classz, false);
	}

	@SuppressWarnings("unchecked")
	public <A> A lookupEJB(String ejbName, Class<A> classz) throws NamingException {
		return lookupEJB(ejbName, classz, false);
	}

	// classz is a class implements a interface
	// interFaceclassz is a interface
	@SuppressWarnings("unchecked")
	public <A> A lookupEJB(Class<? extends A> classz, Class<A> interFaceclassz) throws NamingException {
		return lookupEJB(getEJBName(classz), interFaceclassz, false);
	}

	private String getEJBName(Class<?> classz) {
		String ejbName = classz.getSimpleName();
	    Stateless ans = classz.getAnnotation(Stateless.class);
		if (ans != null && !StringLib.isEmpty(ans.name()))
			ejbName = ans.name();
		return ejbName;
	}

	// an interface classz is appended to the name as "!interfaceName"
	public <A> A lookupEJB(String ejbName, Class<A> classz, boolean cache) throws NamingException {
		String project = "";

		// The text before the first '/' selects the App; names without '/' use the default project
		// "caw" through getApp.
		if (ejbName.indexOf('/') != -1) {
			project = ejbName.substring(0, ejbName.indexOf('/'));
		}

		App app = getApp(project);

		StringBuilder ejbBuffer = new StringBuilder(ejbName);
		String ejb = ejbBuffer.toString();
		// For an interface, "!" plus its fully qualified name is appended, unless the name already
		// contains '!'.
		if (classz != null && classz.isInterface())
			ejbBuffer.append(ejbName.indexOf('!') > -1 ? "" : "!" + classz.getName());

		ejb = ejbBuffer.toString();

		String jndiName = "";

		// Example: ejbName "crm/OrderBean", interface com.x.OrderService, ear "crmEar" and ejb
		// "crmEjb" give java:global/crmEar/crmEjb/crm/OrderBean!com.x.OrderService; with an empty
		// ear the name starts with java:app instead.
		if (!StringLib.isEmpty(app.getEar())) {
			jndiName = "java:global/" + app.getEar();

		} else {
			jndiName = "java:app";
		}

		jndiName = jndiName + "/" + app.getEjb() + "/" + ejb;
		A ejbObject = null;

		// A failed first lookup is only logged. A thrown error or a null result both lead to the
		// java:module retry, whose NamingException reaches the caller.
		try {
			ejbObject = (A) initalContext.lookup(jndiName);
		} catch (Exception e) {
			CawLog.error("JNDI can't get EJB for name = " + jndiName);
		}

		if (ejbObject == null) {
			jndiName = "java:module/" + ejb;
			ejbObject = (A) initalContext.lookup(jndiName);

		}

		return ejbObject;
	}

	public Object lookupEJBbyJNDI(String jndiName) throws NamingException {
		Object result = initalContext.lookup(jndiName);
		return result;
	}

	public App getApp(String project) {
		if (StringLib.isEmpty(project)) {
			project = "caw";
		}

		App app = AppManager.getApp(project);
		return app;
	}
}
