/*
 * Builds Quartz cron expressions from a TimeScheduleDto, copies job rows between a SqlTable and a
 * CawJobDto, and works out a job's next run time. genCronExpression picks a builder from the
 * schedule's occurs value. The daily, weekly and monthly builders all begin with the seconds,
 * minutes and hours fields from getDayRunCE. getNextTime steps a CronExpression forward and
 * applies the rules a cron string cannot hold: the date range, the every-N-weeks cycle and the
 * daily time window. Scheduling, deletion and key lookups are passed to a scheduler EJB that is
 * looked up once when the class loads.
 */
package com.zaldator.core.ejb.job;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.CawJobSchedulerLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.quartz.CronExpression;
import org.quartz.JobKey;

public class CawJobLib {

	public static final String START_DATE = "_@startDate@_";
	public static final String END_DATE = "_@endDate@_";
	public static final String START_TIME = "_@startTime@_";
	public static final String END_TIME = "_@endTime@_";
	public static final String RUN_ONCE = "_@runOnce@_";
	public static final String DAILY_RUN_ONCE = "_@dailyrunOnce@_";
	public static final String JOB_ID = "_@jobID@_";
	/**
	 * Column name used both when reading the flag in convertJobToDto and when writing it in
	 * setDtoToTable.
	 */
	public static final String STARTUP_RUN_ONCE = "startUpRunOnce";
	private static final String SPACE = " ";
	/**
	 * Set only by the static block below; scheduleJob, both deleteJob overloads and getJobKeyList
	 * all call through it.
	 */
	private static CawJobSchedulerLocal scheduler;

	static {
		// The lookup runs once at class load; a failure is only logged, so the class still loads.
		try {
			scheduler = JNDILocator.getInstance()
					.lookupEJB("CawJobScheduler", CawJobSchedulerLocal.class);
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}

	/**
	 * A null schedule, or an occurs value other than the four listed, gives an empty string.
	 */
	public static String genCronExpression(TimeScheduleDto timeSchedule) {
		if (timeSchedule == null) {
			return "";
		}
		if (StringLib.isEqual(timeSchedule.getOccurs(), "once")) {
			return getOnceCE(timeSchedule);
		} else if (StringLib.isEqual(timeSchedule.getOccurs(), "daily")) {
			return getDayCE(timeSchedule);
		} else if (StringLib.isEqual(timeSchedule.getOccurs(), "weekly")) {
			return getWeekCE(timeSchedule);
		} else if (StringLib.isEqual(timeSchedule.getOccurs(), "monthly")) {
			return getMonthCE(timeSchedule);
		}
		return "";
	}

	/**
	 * Gives a seven-field cron with a year field, so it matches a single moment; for example, a
	 * time of 08:30:00 gives "0 30 8 <day> <month> ? <year>".
	 */
	public static String getOnceCE(TimeScheduleDto timeSchedule) {
		String date = DateLib.dateToString(timeSchedule.getOnceDate());
		if (date == null) {
			return "";
		}
		String time = timeSchedule.getOnceTime();
		if (time == null) {
			return "";
		}
		java.util.Date dateTime = DateLib.createDate(date, time);
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(dateTime);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// The split only checks that the time has hours, minutes and seconds; the fields written
		// below come from the combined date in cal.
		String[] timePart = time.split(":");
		if (timePart == null || timePart.length != 3) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(cal.get(Calendar.SECOND)).append(SPACE);
		sb.append(cal.get(Calendar.MINUTE)).append(SPACE);
		sb.append(cal.get(Calendar.HOUR_OF_DAY)).append(SPACE);
		sb.append(day).append(SPACE);
		sb.append(month).append(SPACE);
		sb.append("?").append(SPACE);
		sb.append(year);
		return sb.toString();
	}

	private static String getDayCE(TimeScheduleDto timeSchedule) {
		String dayRunCE = getDayRunCE(timeSchedule);
		return dayRunCE + "*/" + timeSchedule.getDayFrequency() + " * ?";
	}

	/**
	 * Returns only the seconds, minutes and hours fields, each followed by a space, so callers can
	 * append the remaining fields directly.
	 */
	private static String getDayRunCE(TimeScheduleDto timeSchedule) {
		if (timeSchedule.isDayOccurOnce()) {
			String time = timeSchedule.getDayOccurOnceTime();
			if (time == null) {
				return "";
			}
			String[] timeParts = time.split(":");
			if (timeParts == null || timeParts.length == 0) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			// Seconds are optional and default to 0, so "09:15" becomes "0 15 9 ".
			sb.append(timeParts.length > 2 ? Integer.valueOf(timeParts[2]) : 0).append(SPACE);
			sb.append(Integer.valueOf(timeParts[1])).append(SPACE);
			sb.append(Integer.valueOf(timeParts[0])).append(SPACE);
			return sb.toString();
		}
		String dayFrequencyType = timeSchedule.getDayFrequencyType();
		int frequency = timeSchedule.getDayOccurFrequency();
		if (dayFrequencyType.equals("hour")) {
			// Counting from midnight starts the hour step at hour 0, so N = 6 fires at 0, 6, 12
			// and 18 o'clock.
			if ("midnight".equals(timeSchedule.getTimeCountStart())) {
				return "0 0 */" + frequency + " ";
			}
			// Otherwise the step starts at the start time; for example, "08:30" with N = 3 gives
			// "0 30 8/3 ", which fires at 8:30, 11:30 and so on until 23:30 each day.
			StringBuilder result = new StringBuilder();
			String[] startParts = timeSchedule.getDayOccurStartTime().split(":");
			if (startParts.length > 2) {
				result.append(ConvertLib.toInteger(startParts[2]));
			} else {
				result.append("0");
			}
			result.append(SPACE);
			if (startParts.length > 1) {
				result.append(ConvertLib.toInteger(startParts[1]));
			} else {
				result.append("0");
			}
			result.append(SPACE);
			if (startParts.length > 0) {
				result.append(ConvertLib.toInteger(startParts[0]));
			} else {
				result.append("*");
			}
			result.append("/").append(frequency).append(SPACE);
			return result.toString();
		} else if (dayFrequencyType.equals("minute")) {
			// Every N minutes on the minute, through all hours.
			return "0 */" + frequency + " * ";
		} else if (dayFrequencyType.equals("second")) {
			// Every N seconds, through all minutes and hours.
			return "*/" + frequency + " * * ";
		}
		return "";
	}

	private static String getWeekCE(TimeScheduleDto timeSchedule) {
		String weekString = getWeeKChooseStr(timeSchedule);
		String dayRunCE = getDayRunCE(timeSchedule);
		// The week frequency becomes a day-of-week increment in days, so 2 weeks becomes "/14".
		// Quartz binds it to the last listed day alone, where it never reaches a second week, so
		// the listed days fire every week and getNextTime keeps the every-N-weeks cycle.
		return dayRunCE + "? * " + weekString + "/" + (timeSchedule.getWeekFrequency() * 7);
	}

	/**
	 * Maps the numbers 1 to 7 to SUN through SAT, the same numbering Calendar uses; other values
	 * are skipped. For example, {2, 4} gives "MON,WED".
	 */
	private static String getWeeKChooseStr(TimeScheduleDto timeSchedule) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < timeSchedule.getRecurWeekDays().length; i++) {
			if (timeSchedule.getRecurWeekDays()[i] == 1) {
				sb.append("SUN,");
			} else if (timeSchedule.getRecurWeekDays()[i] == 2) {
				sb.append("MON,");
			} else if (timeSchedule.getRecurWeekDays()[i] == 3) {
				sb.append("TUE,");
			} else if (timeSchedule.getRecurWeekDays()[i] == 4) {
				sb.append("WED,");
			} else if (timeSchedule.getRecurWeekDays()[i] == 5) {
				sb.append("THU,");
			} else if (timeSchedule.getRecurWeekDays()[i] == 6) {
				sb.append("FRI,");
			} else if (timeSchedule.getRecurWeekDays()[i] == 7) {
				sb.append("SAT,");
			}
		}
		if (sb.length() > 0) {
			// Drops the trailing comma left by the loop.
			return sb.substring(0, sb.lastIndexOf(","));
		}
		// With no valid day chosen, the schedule falls back to Sunday.
		return "SUN";
	}

	private static String getMonthCE(TimeScheduleDto timeSchedule) {
		String dayRunCE = getDayRunCE(timeSchedule);
		if (timeSchedule.isUseDate()) {
			return dayRunCE + timeSchedule.getDateOrder() + " */" + timeSchedule.getMonthDateFrequency() + " ?";
		} else {
			String weekOrder = timeSchedule.getWeekOrder();
			String weekDay = ConvertLib.toString(timeSchedule.getWeekDay());
			// A missing order means the first such weekday; an unrecognized order also keeps order
			// 1.
			if (weekOrder == null) {
				weekOrder = "first";
			}
			int order = 1;
			switch (weekOrder) {
			case "first":
				order = 1;
				break;
			case "second":
				order = 2;
				break;
			case "third":
				order = 3;
				break;
			case "fourth":
				order = 4;
				break;
			case "last":
				// "L" after the weekday number means the last such weekday in the month.
				return dayRunCE + "? */" + timeSchedule.getMonthWeekFrequency() + " " + weekDay + "L";
			}
			// "#n" means the nth such weekday; for example, weekDay 2 with "third" gives "2#3",
			// the third Monday.
			return dayRunCE + "? */" + timeSchedule.getMonthWeekFrequency() + " " + weekDay + "#" + order;
		}
	}

	public static boolean scheduleJob(CawJobDto job) {
		return scheduler.scheduleJob(job);
	}

	public static boolean deleteJob(JobKey key) {
		return scheduler.deleteJob(key);
	}

	public static boolean deleteJob(CawJobDto job) {
		return scheduler.deleteJob(job);
	}

	public static CawJobDto convertJobToDto(SqlTable table, int i) {
		CawJobDto dto = new CawJobDto();
		// A null table gives an empty DTO instead of throwing.
		if (table == null || table.size() < i) {
			return dto;
		}
		dto.setId(table.getLong(i, "id"));
		dto.setJobName(table.getString(i, "jobName"));
		dto.setJobGroup(table.getString(i, "jobGroup"));
		dto.setJobMess(table.getString(i, "jobMess"));
		dto.setDesc(table.getString(i, "desc"));
		dto.setJobClass(table.getString(i, "jobClass"));
		// jsonData is stored as JSON text and parsed back into an object, while timeScheduleJson
		// is parsed into a TimeScheduleDto.
		dto.setJsonData(JSON.parseObject(table.getString(i, "jsonData")));
		dto.setTriggerGroup(table.getString(i, "triggerGroup"));
		dto.setTriggerName(table.getString(i, "triggerName"));
		dto.setTimeSchedule(JSON.parseObject(table.getString(i, "timeScheduleJson"), TimeScheduleDto.class));
		dto.setStartUpRunOnce(table.getBoolean(i, STARTUP_RUN_ONCE));
		dto.setSysRunOnce(table.getBoolean(i, "sysRunOnce"));
		return dto;
	}

	public static void setDtoToTable(SqlTable jobTable, int i, CawJobDto job) {
		jobTable.setString(i, "jobName", job.getJobName());
		jobTable.setString(i, "jobMess", job.getJobMess());
		jobTable.setString(i, "jobGroup", job.getJobGroup());
		jobTable.setString(i, "jobClass", job.getJobClass());
		jobTable.setString(i, "desc", job.getDesc());
		jobTable.setString(i, "triggerName", job.getTriggerName());
		jobTable.setString(i, "triggerGroup", job.getTriggerGroup());
		// cronExpression and remark are derived from the schedule on each write and are not read
		// back by convertJobToDto; the schedule itself round-trips through timeScheduleJson.
		jobTable.setString(i, "cronExpression", genCronExpression(job.getTimeSchedule()));
		jobTable.setString(i, "timeScheduleJson", JSON.toJSONString(job.getTimeSchedule()));
		jobTable.setString(i, "remark", job.getTimeSchedule().convertRemark());
		jobTable.setString(i, "jsonData", job.getJsonData().toJSONString());
		jobTable.setBoolean(i, STARTUP_RUN_ONCE, job.isStartUpRunOnce());
		jobTable.setBoolean(i, "sysRunOnce", job.isSysRunOnce());
	}

	public static java.util.Date getNextTime(CawJobDto job, java.util.Date nextDate) {
		java.util.Date startDate = DateLib.toStartTime(job.getTimeSchedule().getStartDate());
		java.util.Date endDate = DateLib.toEndTime(job.getTimeSchedule().getEndDate());
		String startTime = job.getTimeSchedule().getDayOccurStartTime();
		String endTime = job.getTimeSchedule().getDayOccurEndTime();
		// A supplied date is kept if it is inside the date range and in a week the schedule runs in,
		// and either the job runs once a day or the time falls in the daily window. A null date
		// means search from now.
		if (nextDate != null) {
			if (checkDateValid(startDate, endDate, nextDate) && getNextRunWeek(job.getTimeSchedule(), startDate, nextDate) == null) {
				if (job.getTimeSchedule().isDayOccurOnce()) {
					return nextDate;
				}
				if (checkTimeValid(startTime, endTime, nextDate)) {
					return nextDate;
				}
			}
		} else {
			nextDate = new java.util.Date();
		}
		// A start date that is already past the end date is returned as it is, with no search.
		if (DateLib.dateDiff(nextDate, endDate, DatePart.Day) < 0) {
			return nextDate;
		}
		// A date before the start date moves forward to the start date.
		if (DateLib.dateDiff(nextDate, startDate, DatePart.Day) > 0) {
			nextDate = startDate;
		}
		String cronE = genCronExpression(job.getTimeSchedule());
		try {
			CronExpression corn = new CronExpression(cronE);
			// Allows at most 1000 cron steps, so a daily window that never matches ends with the
			// last candidate that was tried.
			for (int i = 0; i < 1000; i++) {
				java.util.Date newNextDate = corn.getNextValidTimeAfter(nextDate);
				// The cron has no later fire time, for example a one-time schedule whose moment
				// has passed.
				if (newNextDate == null) {
					return nextDate;
				}
				nextDate = newNextDate;
				// The first candidate past the end date is returned; callers get a date outside
				// the range.
				if (DateLib.dateDiff(nextDate, endDate, DatePart.Day) < 0) {
					return nextDate;
				}
				java.util.Date runWeek = getNextRunWeek(job.getTimeSchedule(), startDate, nextDate);
				if (runWeek != null) {
					// A week the schedule skips: look again from the start of the next week it runs in.
					nextDate = DateLib.dateAdd(runWeek, -1, DatePart.Second);
					continue;
				}
				if (job.getTimeSchedule().isDayOccurOnce()) {
					return nextDate;
				}
				// For interval schedules, the candidate must also fall inside the daily
				// start-to-end time window.
				if (checkTimeValid(startTime, endTime, nextDate)) {
					return nextDate;
				}
			}
			return nextDate;
		} catch (ParseException e) {
			CawLog.info(job.getJobName());
			CawLog.logException(e);
			return nextDate;
		}
	}

	private static boolean checkDateValid(java.util.Date startDate, java.util.Date endDate, java.util.Date nextDate) {
		// True when nextDate's day is on or after the start day and on or before the end day.
		if (DateLib.dateDiff(nextDate, startDate, DatePart.Day) <= 0 && DateLib.dateDiff(nextDate, endDate, DatePart.Day) >= 0) {
			return true;
		}
		return false;
	}

	private static boolean checkTimeValid(String startTime, String endTime, java.util.Date nextDate) {
		return DateLib.isTimeValid(startTime, endTime, nextDate, true);
	}

	/**
	 * A weekly schedule every N weeks runs in every Nth week, counted in 7-day weeks from the start
	 * date. Gives null when the date falls in such a week, else the start of the next one.
	 */
	private static java.util.Date getNextRunWeek(TimeScheduleDto timeSchedule, java.util.Date startDate, java.util.Date date) {
		int frequency = timeSchedule.getWeekFrequency();
		long week = DateLib.dateDiff(startDate, date, DatePart.Week);
		// Only weekly schedules with a frequency of 2 or more skip weeks.
		if (!StringLib.isEqual(timeSchedule.getOccurs(), "weekly") || frequency < 2 || week % frequency == 0) {
			return null;
		}
		// For example, with frequency 3 and the date in week 4 from the start, 4 % 3 = 1, so the
		// result is the start plus 4 - 1 + 3 = 6 weeks.
		return DateLib.dateAdd(startDate, (int) (week - week % frequency + frequency), DatePart.Week);
	}

	public static List<JobKey> getJobKeyList(String groupName) {
		return scheduler.getJobKeyList(groupName);
	}

	public static void updateJobNextTime(String jobName, java.util.Date nextFireTime) {
		// Updates every row with that job name; both values are bound as named parameters.
		String sql = "update cawjob as A set A.nextTime = :nextTime where A.jobName =:jobName ;";
		MacQuery query = new MacQuery(sql);
		query.addParam("jobName", jobName);
		query.addParam("nextTime", nextFireTime);
		query.setPrintSql(false);
		CawDs.getSqlResult(query);
	}

}
