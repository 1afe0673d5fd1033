/*
 * Runs timed maintenance in one singleton bean, and every timer in it is non-persistent: an hourly
 * call to onlineUserEAO.checkLastTime, a 20-second tick and a daily notice-expiry job. On each
 * tick it logs a status line and a memory line, refreshes this server's row in cawjboss and
 * watches free memory, sending an alert when memory stays low. Countdown fields let that one tick
 * drive slower cycles. Those countdowns, the alert throttle and the low-memory streak live in the
 * bean instance between ticks.
 */
package com.zaldator.core.ejb.bean.schedule;

import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.UserOnlineStatic;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sysalert.MemoryAlert;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.SysAlertUtil;
import com.zaldator.logging.CawLog;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Schedule;
import javax.ejb.Singleton;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.naming.NamingException;

@Singleton
@TransactionManagement(TransactionManagementType.BEAN)
public class CawSchedule {

	@EJB
	CawEntityCurdAction curdEJB;

	@EJB(beanName = "OnlineUserEAO")
	private OnlineUserLocal onlineUserEAO;

	/**
	 * Time of the last memory alert attempt. It is null until the first one; after that, a new
	 * alert needs DateLib.dateDiff to report more than one hour since this time.
	 */
	private Date lastSendMemortAlert = null;

	/**
	 * Countdown, decremented on each started tick. The status line is logged when it drops below
	 * zero, and then it resets to 45, so the line repeats every 46 ticks (about 15 minutes 20
	 * seconds). Because it starts at 1, the first line comes on the second tick.
	 */
	private int fetch_onlineuserInfo = 1;
	/**
	 * Same scheme with a reset value of 3, so the alive-time update runs every fourth tick, which
	 * is 80 seconds.
	 */
	private int update_jbossalive = 1;
	private int output_memoryInfo= 1;

	@Schedule(hour = "*", minute = "1", second = "27", persistent = false)
	public void checkLastTime() {
		onlineUserEAO.checkLastTime();
	}
	
	/**
	 * Divisor for the megabyte figures, equal to 1,024,000 bytes; for example, 512,000,000 bytes
	 * prints as 500.
	 */
	private static int mUnit = 1024 * 1000;

	@Schedule(hour = "*", minute = "*", second = "*/20", persistent = false)
	public void outprintMemory() {

		// memory
		if (!CawLib.isM18Started()) {
			return;
		}

		MemoryMXBean mmbean = ManagementFactory.getMemoryMXBean();
		MemoryUsage heap_mu = mmbean.getHeapMemoryUsage();
		MemoryUsage nonheap_mu = mmbean.getNonHeapMemoryUsage();
		
		
		boolean needoutF= false;
		
		// log online status and counters
		fetch_onlineuserInfo--;
		if (fetch_onlineuserInfo < 0) {
			fetch_onlineuserInfo = 45;

			UserOnlineStatic uos = onlineUserEAO.getOnlineUserStatic();
			StringBuffer sb = new StringBuffer();
			sb.append("caw_status");
			sb.append("[heap:");
			sb.append((int) ((heap_mu.getUsed() + nonheap_mu.getUsed()) / mUnit));
			sb.append("]");

			if (uos == null) {
				sb.append("[webuser:0][wsuser:0][webaction:0]");
			} else {
				sb.append("[webuser:");
				sb.append(uos.getWebuser());
				sb.append("]");

				sb.append("[wsuser:");
				sb.append(uos.getWsuser());
				sb.append("]");

				sb.append("[webaction:");
				sb.append(uos.getWebaction());
				sb.append("]");
			}

			sb.append("[request:");
			sb.append(CawLib.resetRequestCount());
			sb.append("]");

			sb.append("[jdbc:");
			sb.append(CawLib.resetJdbcCount());
			sb.append("]");

			sb.append("[curd:");
			sb.append(CawLib.resetCurdCount());
			sb.append("]");

			sb.append("[ebi:");
			sb.append(CawLib.resetEbiCount());
			sb.append("]");
			
			sb.append("[ireport:");
			sb.append(CawLib.resetIreportCount());
			sb.append("]");
				
			sb.append("[ws3pd:");
			sb.append(CawLib.resetWsCount());
			sb.append("]");

			CawLog.info(sb);

			CawLib.initLogPrint(10);
		}

		// update the alive time of this jboss
		update_jbossalive--;
		if (update_jbossalive < 0) {
			update_jbossalive = 3;

			long cji = CawLib.getCawJbossId();
			// Skipped when no positive id is known. The id is joined into the statement as a
			// number, and an SQL failure is only logged so the rest of the tick still runs.
			if (cji > 0) {
				try {
					String sql = "update cawjboss set aliveTime = now() where id="
							+ cji;
					MacQuery query = new MacQuery();
					query.setQuery(sql);
					query.setPrintSql(false);
					CawDs.runUpdate(query);
				} catch (SQLException e) {
					CawLog.logException(e);
				}
			}
		}

		// log memory usage
		output_memoryInfo--;
		// There are three triggers: this countdown reaching zero, the status countdown standing at
		// 30 (once per status cycle, 15 ticks after its reset to 45), or heap use above 70% of
		// committed. For example, 750 used of 1000 committed gives 0.75, which triggers the line.
		if (output_memoryInfo<=0) {
			needoutF= true;
		}else {
			if (fetch_onlineuserInfo == 30 ) {
				needoutF= true;
			}else {
				double r= (double) heap_mu.getUsed() / heap_mu.getCommitted();
				if (r>0.7) {
					needoutF= true;
				}
			}
		}		
		
		if (needoutF) {
			// Any trigger restarts the five-tick countdown, so a forced line also delays the next
			// periodic one.
			output_memoryInfo = 5;
			
			StringBuffer sb = new StringBuffer();
			sb.append("caw_memory");
			sb.append("[heap:");
			sb.append((int) (heap_mu.getUsed() / mUnit));
			sb.append("/");
			sb.append((int) (heap_mu.getCommitted() / mUnit));

			sb.append("]");
			sb.append("[nonheap:");
			sb.append((int) (nonheap_mu.getUsed() / mUnit));
			sb.append("/");
			sb.append((int) (nonheap_mu.getCommitted() / mUnit));

			sb.append("]");
			CawLog.info(sb);
		}
		

		test();
		checkFreeMemory();
	}
	
	public void test() {

	}
	private int  checkfreeMem=0;
	/**
	 * Counts consecutive low-memory ticks. Memory counts as low only when the heap can grow by no
	 * more than mUnit (max minus total) and free memory is at most 200 units; if either condition
	 * fails, the streak resets. Ticks 1 to 20 of a streak request a GC, and the 21st (about 7
	 * minutes in) resets the streak and goes on to the alert step. Example: a max of 2,048,000,000
	 * and a total of 2,047,500,000 leave 500,000, which is below mUnit, so free memory is checked
	 * next.
	 */
	private void checkFreeMemory() {
		if (CawLib.isAwsSaas()) {
			return;
		}
		long totalMem = Runtime.getRuntime().totalMemory();
		long maxMem = Runtime.getRuntime().maxMemory();
		if (maxMem - totalMem > mUnit) {
			checkfreeMem=0;
			return;
		}

		long freeMemory = Runtime.getRuntime().freeMemory() / mUnit;
		if (freeMemory > 200) { // 200M
			checkfreeMem=0;
			return;
		}
				
		checkfreeMem++;
		if (checkfreeMem<=20) {
			// gc
			System.gc();
			return;
		}
		checkfreeMem=0;
		
		// Recipients come from the memoryEmail option split on ';', and the set drops duplicate
		// addresses.
		Set<String> toAddress = new HashSet<String>();
		final String memoryEmail = CawGlobal.getGlobalOption().getMemoryEmail();
		if (StringLib.isNotEmpty(memoryEmail)) {
			for (String address : memoryEmail.split(";")) {
				toAddress.add(address);
			}
		}

		UserDto sysUser = CawGlobal.getSysUser();
		// The system user's own address is read only when the option gave none.
		if (toAddress.isEmpty() && sysUser != null) {
			final String sql = "select email from user where id = " + sysUser.getUid();
			final SqlTable result = CawDs.getResult(sql);
			if (result != null && result.size() > 0) {
				final String emailStr = result.getString(1, "email");
				if (StringLib.isNotEmpty(emailStr)) {
					for (String address : emailStr.split(";")) {
						toAddress.add(address);
					}
				}
			}
		}

		Date now = new Date();
		// The time is stored before sending, so an alert that fails still starts the one-hour
		// window.
		if (lastSendMemortAlert == null || DateLib.dateDiff(lastSendMemortAlert, now, DatePart.Hour) > 1) {
			lastSendMemortAlert = now;

			// With no address at all, a MemoryAlert goes to the system user's id instead; with no
			// system user, nothing is sent.
			if (toAddress.isEmpty()) {
				if (sysUser != null) {
					MemoryAlert alert = new MemoryAlert();
					Set<Long> uids = new HashSet<Long>();
					uids.add(sysUser.getUid());

					SysAlertUtil.sendAlert(alert, uids);
				}
			} else {
				MacEmailSenderLocal emailSender = null;
				try {
					emailSender = JNDILocator.getInstance().lookupEJB("MacEmailSenderEJB", MacEmailSenderLocal.class);
				} catch (NamingException e) {
					CawLog.error(e.getMessage());
				}

				if (emailSender == null) {
					CawLog.error("Send free memory email failed.");
				} else {
					MacEmail alertEmail = new MacEmail();
					alertEmail.setSubject(CawGlobal.getMess("core.memoryAlert"));
					alertEmail.setContent(
							CawGlobal.getMess("core.memoryEmailDetail").replace("%1", CawGlobal.getWebURL()));
					alertEmail.setTo(toAddress);
					emailSender.sendEmail_Asyn(alertEmail);
				}
			}
		}
		
		// Reached only on the 21st low tick, whether or not the throttle allowed an alert.
		WsLib.clearWsRunInfo();
	}

	/**
	 * Runs daily at 00:00:11. Notices that are not yet expired and whose expiry date, compared by
	 * date alone, is today or earlier first lose their entity-cache entries. They are then marked
	 * expired by one update with the same condition. When none are found, the method returns
	 * before the update.
	 */
	@Schedule(hour = "0", minute = "0", second = "11", persistent = false)
	public void updateAncmExpired() {
		final String sql = "select id from notice where CAST(ancmExpiredDate as date) <= CAST(now() as date) and expired = 0";
		final SqlTable sqlTable = CawDs.getResult(sql);
		if (sqlTable.size() == 0) {
			return;
		}
		for (int row : sqlTable) {
			long id = sqlTable.getLong(row, "id");

			// delete entity cache
			String key = "notice." + id;
			CawCache.remove("com.zaldator.core.share.entity", key);
		}

		// The expiring user is copied from each row's last modifier, and autoExpired marks the
		// change as made by this job; a failure is only logged.
		final String sqlUpdate = "update notice set expired = 1, expiredUid = lastModifyUid, expiredDate = Now(), autoExpired = 1 where CAST(ancmExpiredDate as date) <= CAST(now() as date) and expired = 0";
		try {
			CawDs.runUpdate(sqlUpdate);

		} catch (SQLException e) {
			CawLog.logException(e);
		}
	}
}
