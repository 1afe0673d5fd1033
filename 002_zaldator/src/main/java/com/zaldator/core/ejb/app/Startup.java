package com.zaldator.core.ejb.app;

import com.zaldator.core.share.lib.CawLib;
import com.zaldator.fde.Ec;

/**
 * Start state of the server, as UsuEJB reads it on each tick.
 * <p>
 * Running: the start has got through the database set-up (CawLib.isDbInitCompleted). Online: the
 * server is registered in the licence service; the answer is kept until resetStatus. Dev copy:
 * the licence is a development copy.
 */
public final class Startup {

	private static volatile Boolean online = null;

	private Startup() {
	}

	public static boolean isRunning() {
		return CawLib.isDbInitCompleted;
	}

	public static boolean isOnline() {
		Boolean status = online;
		if (status == null) {
			status = Ec.isAppServer_reged();
			online = status;
		}
		return status;
	}

	public static boolean isDevCopyAvailable() {
		return CawLib.isDevCopy();
	}

	/** Drops the kept status, so the next tick asks again. */
	public static void resetStatus() {
		online = null;
	}
}
