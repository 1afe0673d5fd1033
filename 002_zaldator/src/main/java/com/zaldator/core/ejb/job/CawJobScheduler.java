/*
 * Keeps an in-process Quartz scheduler loaded with the database-defined jobs due within the next
 * twelve hours, as a singleton EJB. A timer tick every six minutes counts up and, once the counter
 * is high enough, rebuilds the schedule. The rebuild purges expired jobs, drops every Quartz job
 * tagged with a job id, trims the run log, and re-registers the table rows due inside the window.
 * scheduleJob saves a job through CawJobLocal and hands it to schedule, which checks the class and
 * the cron window and then registers the JobDetail and CronTrigger. When Quartz scheduling is off,
 * jobs go to callSchServer instead.
 */
package com.zaldator.core.ejb.job;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.global.AlertPasswordChangeJob;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.dto.ge.GlobalSecurity;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.CawJobLocal;
import com.zaldator.core.share.localinterface.CawJobSchedulerLocal;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Schedule;
import javax.ejb.Singleton;

import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.impl.matchers.GroupMatcher;

@Singleton
@Local(CawJobSchedulerLocal.class)
public class CawJobScheduler implements CawJobSchedulerLocal{

	@EJB(name="CawJobEJB")
	CawJobLocal cawJobEjb;


	//Quartz 
	Scheduler scheduler = null;

	/**
	 * Synchronized so that concurrent first callers create only one scheduler. clear() empties
	 * whatever the store already holds, so scheduling starts from nothing.
	 */
	private synchronized void initSchedulerExist() throws SchedulerException {
		if (scheduler == null) {
			System.setProperty("org.quartz.scheduler.skipUpdateCheck","true");
			SchedulerFactory sf = new StdSchedulerFactory();
			scheduler = sf.getScheduler();
			scheduler.clear();
			scheduler.start();
		}
	}

	/**
	 * Tick counter for initJob: while it is below 70 a tick only increments it, so the rebuild
	 * runs on the tick after it reaches 70.
	 */
	int initTimeCount = 0;

	@Override
	public void requestInit() {
		// Raising the counter to 68 makes the rebuild run on the third tick from now (68→69,
		// 69→70, then it runs), so 12 to 18 minutes later. A higher counter is left unchanged.
		if(initTimeCount<68) {
			initTimeCount = 68;
		}
	}
	
	/**
	 * Non-persistent, so ticks missed while the server is down are not replayed. From 0 the
	 * rebuild runs on the 71st tick, about every 426 minutes, which stays inside the twelve-hour
	 * window each rebuild loads.
	 */
	@Schedule(hour = "*", minute = "*/6", second = "8", persistent = false)
	public void initJob() {

		if(initTimeCount<70) {
			initTimeCount++;
			return;	
		}
		initTimeCount = 0;
		try {
			scheduleJobNext12H(false);
		} catch (SchedulerException e) {
			CawLog.logException(e);
		}
		WsLib.clearWsRunInfo();
	}

	@Override
	public boolean deleteJob(CawJobDto job ) {
		return deleteJob(job.getJobKey());
	}

	/**
	 * Removes the database record by name before touching Quartz. Returns false only when Quartz
	 * reports a failed delete; an absent key or an exception still gives true.
	 */
	@Override
	public boolean deleteJob(JobKey key) {
		cawJobEjb.deleteJob(key.getName());
		try {
			initSchedulerExist();
			if(!scheduler.checkExists(key)) return true;
			return scheduler.deleteJob(key);
		}catch (Exception e) {
			CawLog.logException(e);
		}

		return true;

	}

	@Override
	public boolean scheduleJob(CawJobDto job) {
		return scheduleJob(job, true, true);
	}

	@Override
	public boolean scheduleJob(CawJobDto job, boolean update, boolean sendWs){
		// With update set, the job is saved first and takes the returned id, and an id of 0 means
		// the save failed. Without update the job must already carry an id, or schedule rejects
		// it.
		if( job == null) return false;
		if(update) {
			long id = cawJobEjb.saveJob(job);
			if( id == 0 ) return false;
			job.setId(id);
		}

		// In non-Quartz mode the job is handed to callSchServer by id, and false is returned even
		// though it was handed on.
		if(CawLib.isSchQuartz() == false) {
			cawJobEjb.callSchServer(job.getId());
			return false;
		}

		boolean success = false;
		try {

			success = schedule(job);
			return success;
		}
		catch (SchedulerException e) {
			CawLog.logException(e);
		}
		return false;
	}

	private boolean schedule(CawJobDto job) throws SchedulerException {
		if(CawLib.isSchQuartz() == false) return false;
		if(job.getId() == 0 ) return false;

		initSchedulerExist();
		Class<?> jobClass = null;
		try {
			// The class must resolve and be a CawQuartzJob subclass, or the job is only logged and
			// skipped.
			jobClass = ClassLib.forName(job.getJobClass());
		} catch (ClassNotFoundException e) {
			CawLog.info("can not find job class:" + job.getJobClass());
			return false;
		}
		if( !CawQuartzJob.class.isAssignableFrom(jobClass)) {
			CawLog.info("CawScheduler: invalid job class:" + job.getJobClass());
			return false;
		}

		String cronExpression = CawJobLib.genCronExpression(job.getTimeSchedule());

		// A job with no firing inside the next twelve hours is removed from Quartz under its job
		// key and not re-added; a later rebuild loads it once it comes into the window.
		if( !checkNextTime12H(cronExpression , job)) {
			JobKey oldKey = new JobKey(job.getJobName(), job.getJobGroup());
			if(scheduler.checkExists(oldKey)) scheduler.deleteJob(oldKey);
			return false;
		}

		JobDataMap jobdata = new JobDataMap();
		// The _@…@_ keys carry the schedule bounds and the job id. The presence of _@jobID@_ is
		// how the rebuild and getJobKeyList recognise jobs managed here.
		jobdata.put("_@startDate@_", job.getTimeSchedule().getStartDate());
		jobdata.put("_@endDate@_", job.getTimeSchedule().getEndDate());
		jobdata.put("_@startTime@_", job.getTimeSchedule().getDayOccurStartTime());
		jobdata.put("_@endTime@_", job.getTimeSchedule().getDayOccurEndTime());


		jobdata.put("_@jobID@_", job.getId());

		if(StringLib.isEqual(job.getTimeSchedule().getOccurs(), "once")) {
			jobdata.put("_@runOnce@_",true);
		}

		if(job.getTimeSchedule().isDayOccurOnce()) {
			jobdata.put("_@dailyrunOnce@_",true);
		}

		// JSON values are stored as strings after the reserved keys, so a JSON key with a reserved
		// name replaces that entry.
		if(job.getJsonData()!= null) {
			for(String key: job.getJsonData().keySet()) {
				String value = job.getJsonData().getString(key);
				jobdata.put(key, value);
			}
		}

		final JobDetail detail = JobBuilder.newJob(jobClass.asSubclass(CawQuartzJob.class))
				.withIdentity(job.getJobName(), job.getJobGroup())
				.usingJobData(jobdata).build();


		final CronTrigger trigger = TriggerBuilder.newTrigger()
				.withIdentity(job.getTriggerName(), job.getTriggerGroup())
				.withSchedule(CronScheduleBuilder.cronSchedule(cronExpression)).build();
		// The trigger gets its own copy of the same data as the job detail.
		trigger.getJobDataMap().putAll(jobdata);
		
		// A new job key is scheduled with its trigger. For an existing key only the trigger is
		// replaced, looked up by trigger key, and the stored job detail keeps its earlier data.
		if(!scheduler.checkExists(detail.getKey())) {
			scheduler.scheduleJob(detail, trigger);
		}else {
			scheduler.rescheduleJob(trigger.getKey(), trigger);
		}
		return true;
	}

	/**
	 * Returns true only when the next cron firing lies between now and now plus twelve hours,
	 * compared by minutes. If the start date is later than today, the search begins at that day's
	 * start. Example: a start date two days ahead yields a firing past the window, so the result
	 * is false. An unparsable expression or no next firing also gives false.
	 */
	private boolean checkNextTime12H(String cronExpression, CawJobDto job) {
		Date now = new Date();
		Date after12H = DateLib.dateAdd(now, 12, DatePart.Hour);
		Date nextTime = null;
		try {
			CronExpression corn = new CronExpression( cronExpression);

			Date startTime = DateLib.toStartTime(job.getTimeSchedule().getStartDate());
			if( DateLib.dateDiff(now, startTime, DatePart.Day)<=0)

				nextTime= corn.getNextValidTimeAfter(now);
			else
				nextTime= corn.getNextValidTimeAfter(startTime);
		} catch (ParseException e) {
			CawLog.logException(e);
			return false;
		}
		if(nextTime == null) return false;
		
	
		if(DateLib.dateDiff(now, nextTime, DatePart.Minute) < 0)  return false;
		if(DateLib.dateDiff(after12H, nextTime, DatePart.Minute)>0) return false;
		return true;
	}
	@Override
	public void scheduleJobNext12H(boolean startUp) throws SchedulerException {
		initSchedulerExist();

		Date now = new Date();
				
		// On startup, overdue jobs are handled before expired ones are purged.
		if( startUp ) handleStartUp_longTimeJbossStop( now);
		
		SqlTable expiredTable = cawJobEjb.getAllExpiredJob();
		if(expiredTable != null && expiredTable.size() > 0) {
			for(int i : expiredTable) {
				String jobName = expiredTable.getString(i, "jobName");
				CawLog.info("delete Expired job :" + jobName);
				cawJobEjb.deleteJob(jobName);
			}
		}
		// Collects the tagged jobs across all groups and deletes them in one call. Untagged jobs
		// remain.
		List<JobKey> removeJobKeys = new ArrayList<JobKey>();
		for (String groupName : scheduler.getJobGroupNames()) {
            for (JobKey jobKey : scheduler.getJobKeys(GroupMatcher.jobGroupEquals(groupName))) {
            	JobDetail detail = scheduler.getJobDetail(jobKey);
            	if( detail.getJobDataMap().containsKey("_@jobID@_")) {
            		removeJobKeys.add(jobKey);
            	}
            } 
		}

        if(removeJobKeys.size() > 0) 
    		scheduler.deleteJobs(removeJobKeys);
    	
		try {
			// Run-log rows that have finished and date from before the start of today are deleted.
			Date startTime = DateLib.toStartTime(now);
			//remove old record
			String sql = "delete A from cawjobrunlog A where A.jobRunning = 0 and A.jobTime <= :StartTime";
			MacQuery query = new MacQuery(sql);
			query.addParam("StartTime", startTime);
			query.setPrintSql(false);
			CawDs.runUpdate(query);
			
			//running job with execute over 12 hours, set it to false
			//remove old running with 12 hours
			sql = "update cawjobrunlog as A set A.jobRunning = 0, A.state= 'auto mark stop' where A.jobRunning = 1 and TIMESTAMPDIFF(HOUR, A.jobTime, NOW()) > 12;";
			query = new MacQuery(sql);
			query.setPrintSql(false);
			CawDs.runUpdate(query);
			
		}catch (SQLException e) {
			// SQL failures are only printed, so the rebuild continues without the log cleanup.
			e.printStackTrace();
		}
		
		// The database cleanup above runs even in non-Quartz mode; only the reloading below is
		// skipped.
		if(CawLib.isSchQuartz() == false) return;
		
				
		Date after12H = DateLib.dateAdd(now, 12, DatePart.Hour);

		// Loads rows whose nextTime is no later than endTime and within twelve hours. schedule
		// then rejects any whose cron has no firing in the window.
		String sql = " select * from cawjob where nextTime <= endTime and nextTime <= :nextTime ";
		MacQuery query = new MacQuery(sql);
		query.addParam("nextTime", after12H);

		SqlTable nextTable = CawDs.getSqlResult(query);

		if(nextTable == null || nextTable.size() == 0) {
			return;
		}

		for(int i : nextTable) {
			CawJobDto dto = CawJobLib.convertJobToDto(nextTable, i);
			schedule(dto);		
		}

	}
	
	/**
	 * Handles jobs whose nextTime passed while the server was stopped and that are flagged
	 * startUpRunOnce but not sysRunOnce. Each gets its nextTime advanced. If that next run is
	 * under ten minutes away, no extra run is added.
	 */
	private void handleStartUp_longTimeJbossStop(Date now) {

		String sql = " select * from cawjob where nextTime <= endTime and nextTime <=:now and startUpRunOnce = 1 and sysRunOnce = 0";
		MacQuery query = new MacQuery(sql);
		query.addParam("now", now);
		query.setPrintSql(false);
		SqlTable jobTable = CawDs.getSqlResult(query);

		if(jobTable == null || jobTable.size() == 0) {
			return;
		}
		CawLog.info(sql);
		CawLog.info("size : " + jobTable.size());
		
		for(int i : jobTable) {
			String jobName = jobTable.getString(i, "jobName");
			CawJobDto dto = CawJobLib.convertJobToDto(jobTable, i);
			
			Date nextTime = CawJobLib.getNextTime(dto, null);
			CawJobLib.updateJobNextTime(jobName, nextTime);

			if(DateLib.dateDiff(now, nextTime, DatePart.Minute) < 10) {
				continue;
			}

			//make a runonce for the job
			
			dto.setJobName(jobName + "_"+"startUpRunOnce");
			dto.setJobGroup("startUpRunOnce");
			dto.setTriggerGroup("startUpRunOnce");
			// Id 0 with update set makes scheduleJob save this as a new row. sysRunOnce true keeps
			// the query above from selecting it again.
			dto.setId(0);
			dto.setStartUpRunOnce(false);
			dto.setSysRunOnce(true);
			
			TimeScheduleDto timeDto = new TimeScheduleDto();
			timeDto.setOccurs("once");
			// The random offset from MathLib.nextInt plus three minutes spreads these catch-up
			// runs apart.
			int min =  MathLib.nextInt(12)+3;
			Date runTime = DateLib.dateAdd(now, min, DatePart.Minute);
			timeDto.setOnceDate(runTime);
			timeDto.setOnceTime(DateLib.timeToString(runTime));
			dto.setTimeSchedule(timeDto);
			//startup runOnce job for long time jboss stop.
			scheduleJob(dto, true, false);
		}
	}

	
	@Override
	public void publishAlertPasswordJob( ) {
		
		GlobalSetting gs = CawGlobal.getGlobalOption();
		GlobalSecurity gsy = gs.getSecurity();
		
		CawJobDto dto = new CawJobDto("caw.passwordChange",0L, AlertPasswordChangeJob.class);
		
		// When periodic password change is turned off, the job is removed and nothing is
		// scheduled.
		if(!gsy.isPeriodicPwdChanged()) {
			CawJobLib.deleteJob(dto);
			return;
		}
		
	
		String jobName = "caw.passwordChange.0";
		String sql = "select id from cawjob where jobName ='"+jobName +"'";
		SqlTable table = CawDs.getSqlResult(sql);
		// An existing row with this name means the job is already set up, so repeated calls do not
		// save it again.
		if(table!=null && table.size() >0){
			return;
		}
		
		TimeScheduleDto timeDto = AlertPasswordChangeJob.getTimeDto();	
		dto.setTimeSchedule(timeDto);
		scheduleJob(dto);
				
	}

	@Override
	public List<JobKey> getJobKeyList(String groupName){
		List<JobKey> jobKeyList = new ArrayList<JobKey>();
		try {
			// Returns an empty list for an unknown group or on any error. Only jobs tagged with
			// _@jobID@_ are listed.
			if(!scheduler.getJobGroupNames().contains(groupName)) return jobKeyList;
			 for (JobKey jobKey : scheduler.getJobKeys(GroupMatcher.jobGroupEquals(groupName))) {
	            	JobDetail detail = scheduler.getJobDetail(jobKey);
	            	if( detail.getJobDataMap().containsKey("_@jobID@_")) {
	            		jobKeyList.add(jobKey);
	            	}
	            }
		}catch (Exception e) {
			CawLog.logException(e);
		}
		return jobKeyList;
	}
}
