/*
 * Runs file and cache housekeeping on non-persistent timers. On Mondays and Fridays it cleans
 * shared files and system temp and zips the logs. Each night it empties the entity cache, and each
 * hour it removes expired long requests.
 */
package com.zaldator.core.ejb.bean.schedule;

import com.zaldator.core.ejb.lib.ShareFileLib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.longrequest.LongRequestLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.logging.CawLog;

import java.io.IOException;

import javax.ejb.Schedule;
import javax.ejb.Singleton;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import net.sf.ehcache.Ehcache;

@Singleton
@TransactionManagement(TransactionManagementType.BEAN)
public class CawScheduleFile {

	@Schedule(dayOfWeek = "Mon,Fri", hour = "6", minute = "0", second = "30", persistent = false)
	public void handleShareFile() {
		ShareFileLib.cleanFile();
		ShareFileLib.cleanSysTemp();
		try {
			// Zip errors are only logged, and both cleanups have already run by this point.
			CawLog.info("zipLogFile");
			ShareFileLib.zipLogFile();
		} catch (IOException e) {
			CawLog.logException(e);
		}
	}

	@Schedule(hour = "0", minute = "0", second = "02", persistent = false)
	public void cleanOldDayCache() {

		Ehcache ec = CawCache.getCache("com.zaldator.core.share.entity");

		if (ec != null && ec.getSize() > 0) {
			ec.removeAll();
		}

	}

	@Schedule(hour = "*", minute = "1", second = "03", persistent = false)
	public void cleanOldHourCache() {
		LongRequestLib.removeAllExpired();
		// In debug mode the file cleanup also runs every hour.
		if(CawLib.isApDebug()){
			handleShareFile();
		}
	}

}
