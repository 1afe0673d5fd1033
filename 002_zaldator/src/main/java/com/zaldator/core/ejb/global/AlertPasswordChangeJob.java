/*
 * Runs as a daily Quartz job that warns users whose passwords are close to expiring and, if
 * enabled, logs them out once the password has expired. It first checks the global security
 * settings and stops unless periodic password change is on and either expiry alerts or expiry
 * logout is on. It then loads every active user whose password can expire, together with their
 * language. For each user in the warning window it may force a logout, send a system alert, and
 * send an HTML email in the user's language. getTimeDto supplies the schedule of once a day at
 * 03:01:01.
 */
package com.zaldator.core.ejb.global;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.dto.ge.GlobalSecurity;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sysalert.PasswordwordChangeAlert;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.SysAlertUtil;
import com.zaldator.logging.CawLog;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.naming.NamingException;

import org.quartz.JobExecutionContext;

public class AlertPasswordChangeJob extends CawQuartzJob {

	public AlertPasswordChangeJob() {
	}

	public static final String JOBGROUP = "caw.passwordChange";

	@Override
	protected CheckMsg doExecute(JobExecutionContext context, CawJobDto jobDto)
			throws Exception {
		GlobalSetting gs = CawGlobal.getGlobalOption();
		GlobalSecurity gsy = gs.getSecurity();
		if (!gsy.isPeriodicPwdChanged()) {
			CawLog.info("PeriodicPwdChanged = false");
			return null;
		}

		if (!gsy.isPwdExpiredAlert() && !gsy.isPwdExpiredLogout()) {
			CawLog.info("PwdExpiredAlert = false");
			return null;
		}

		String sql = "select a.id, a.code, a.passwordLmDate, a.email, a.userType, a.employeeId, b.langId from user as a inner join usercontrol as b on(a.id = b.hId) "
				+ "where a.id > 0 and a.expired = 0 and b.pwdNeverExpires = 0";

		SqlTable userData = CawDs.getSqlResult(sql);
		if (userData == null || userData.size() == 0) {
			return null;
		}
		// Returned unchanged when users were processed; null is returned instead when the feature
		// is off or no user matches.
		CheckMsg msg = new CheckMsg();
		int timeInterval = gsy.getTimeInterval();
		// The password lifetime in days is never taken below 7, so a setting of 3 is treated as 7.
		if (timeInterval < 7) {
			timeInterval = 7;
		}
		int pwdExpiredAlertDay = gsy.getPwdExpiredAlertDay();
		// A warning lead that is not shorter than the lifetime falls back to 1 day. For example, a
		// lifetime of 30 and a lead of 40 give 1, so warnings start on day 29.
		if (pwdExpiredAlertDay >= timeInterval) {
			pwdExpiredAlertDay = 1;
		}
		// This is the number of days after the last password change when warnings start. For
		// example, a lifetime of 30 and a lead of 5 give day 25.
		int checkInterval = timeInterval - pwdExpiredAlertDay;

		String alertType = gsy.getPwExpiredAlertType();
		// "email" sends only email and "system" sends only the system alert. Any other value,
		// including null, sends both.
		boolean sendAlert = !"email".equals(alertType);
		boolean sendEmail = !"system".equals(alertType);

		MessInfo messInfo = MessLib.getMessInfo();
		// The email EJB is looked up on first use and reused for the rest of the loop.
		MacEmailSenderLocal emailSender  = null;

		Date now = new Date();
		for (int i : userData) {
			Date passwordLmDate = (Date) userData.getObject(i, "passwordLmDate");
			long dayCount = DateLib.dateDiff(passwordLmDate, now, "day");
			if (dayCount < checkInterval) {
				continue;
			}

			long userId = userData.getLong(i, "id");

			// Logout depends only on the logout flag, so it runs even when alerts are off. Marking
			// the user's online rows as kicked removes active sessions.
			if (dayCount >= timeInterval && gsy.isPwdExpiredLogout()) {
				// kick out
				String ousql = "UPDATE onlineuser AS a SET a.kicked = 1, a.reloginTime = NOW() where a.uid = " + userId;
				CawDs.runUpdate(ousql);
			}

			// The expiry date is the last change date plus the lifetime. For example, a change on
			// day 0 with a lifetime of 30 gives day 30, in the global date format.
			String expiredDate = DateFormatLib.date2Str(DateLib.dateAdd(passwordLmDate, timeInterval, "day"), gs.getDateFormat());

			if (sendAlert && gsy.isPwdExpiredAlert()) {
				Set<Long> to = new HashSet<>();
				to.add(userId);
				PasswordwordChangeAlert obj = new PasswordwordChangeAlert();
				obj.setExpiredDate(expiredDate);
				SysAlertUtil.sendAlert(obj, to);
			}


			if (sendEmail && gsy.isPwdExpiredAlert()) {
				Set<String> to = new HashSet<>();
				String email = userData.getString(i, "email");
				// A user with no email and userType "1" falls back to the email of the linked
				// employee record.
				if (StringLib.isEmpty(email) && "1".equals(userData.getString(i, "userType"))) {
					//check employee email
					long empId = userData.getLong(i, "employeeId");
					if (empId > 0) {
						sql = "select email from employee where id = " + empId;
						SqlTable empData = CawDs.getSqlResult(sql);
						if (empData != null && empData.size() > 0) {
							email = empData.getString(1, "email");
						}
					}
				}

				if (StringLib.isNotEmpty(email)) {
					// The address may hold several recipients separated by ';'. Blank parts are
					// dropped, and the set removes duplicates.
					for (String item : email.split(";")) {
						if (StringLib.isNotEmpty(item)) {
							to.add(item);
						}
					}
				}

				// A user with no usable address gets no email, but any logout and system alert for
				// that user have already been done.
				if (to.isEmpty()) {
					continue;
				}

				String lang = messInfo.getDefLangKey();
				long langId = userData.getLong(i, "langId");
				// The user's language replaces the default only when it exists and is not expired.
				if (langId > 0) {
					MyMessLang messLang = messInfo.getLang(langId);
					if (messLang != null && !messLang.isExpired()) {
						lang = messLang.getKey();
					}
				}

				if (emailSender == null){
					try{
						emailSender = JNDILocator.getInstance().lookupEJB("MacEmailSenderEJB", MacEmailSenderLocal.class);
					}catch(NamingException  e){
						CawLog.error(e.getMessage());
					}
				}
				
				// If the lookup failed, the email for this user is skipped, and the lookup is
				// tried again for the next user.
				if(emailSender == null){
					CawLog.error("this is error");
					continue;
				}				
				
				MacEmail macEmail = new MacEmail();
				macEmail.setSubject(CawGlobal.getMess(lang, "core.passwordExpired"));

				StringBuilder sb = new StringBuilder();

				String userCode = userData.getString(i, "code");
				sb.append("<p>").append(CawGlobal.getMess(lang, "resetPwdMail.line1").replace("%1", userCode)).append("</p>");
				sb.append("<p>").append(CawGlobal.getMess(lang, "pwdExpiredContent").replace("%1", expiredDate)).append("</p>");

				macEmail.setContent(sb.toString());
				macEmail.setTo(to);
				emailSender.sendEmail(macEmail);
			}
		}
		return msg;
	}

	public static TimeScheduleDto getTimeDto(){
		TimeScheduleDto timeDto = new TimeScheduleDto();
		timeDto.setOccurs("daily");
		timeDto.setDayFrequency(1);
		timeDto.setDayOccurOnce(true);
		timeDto.setDayOccurOnceTime("03:01:01");
		return timeDto;
	}

}
