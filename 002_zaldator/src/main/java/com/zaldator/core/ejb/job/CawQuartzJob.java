/*
 * Runs a scheduled job from the Quartz scheduler, using shared database tables so that several
 * servers firing the same trigger agree on one run. execute hands off to exe_job. That first
 * checks the date and time window. It then loads the cawjob row only if its nextTime is due, and
 * checks cawjoblock, the running entries in cawjobrunlog and today's success count. Next it
 * inserts a cawjobrunlog row as its claim and a cawjoblog row, and advances nextTime. Only then
 * does it call the subclass's doExecute, and finally it writes the state and timing back to all
 * three tables.
 */
package com.zaldator.core.ejb.job;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.CawJobLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public abstract class CawQuartzJob implements Job {

	/**
	 * Both EJB references are looked up through JNDI on first use by initSqlTableCurd and
	 * initJobEJB. A failed lookup is logged and leaves the field null.
	 */
	private SqlTableCurdEAO sqlTableCurd ;
	private CawJobLocal jobEJB ;

	/**
	 * These templates are shared by every instance of every subclass and are filled by the first
	 * run that needs them. Each run calls genEmptyTable on them rather than adding rows to the
	 * cached table.
	 */
	private static SqlTable emptyJoblog ;
	private static SqlTable emptyJobRunlog ;

	protected abstract CheckMsg doExecute(JobExecutionContext context,  CawJobDto jobDto) throws Exception ;

	/**
	 * Returning true skips the cawjobrunlog check, so overlapping runs of the same job are
	 * allowed.
	 */
	protected boolean isRunSameTime(JobExecutionContext context,  CawJobDto jobDto) {
		return false ;
	}

	/**
	 * A running cawjobrunlog entry whose jobTime is fewer than this many minutes before now blocks
	 * a new run. An older one is ignored.
	 */
	protected int getRunLockMins(JobExecutionContext context,  CawJobDto jobDto) {
		return 5 ;
	}

	/**
	 * A value of zero or below makes check_overMaxTime block every run.
	 */
	protected int getMaxRunSuccessPerDay(JobExecutionContext context,  CawJobDto jobDto) {
		return 10000 ;
	}

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {
			exe_job(context) ;
		}catch(Throwable e) {
			CawLog.logException(e) ;
		}
		
	}
	
	private void exe_job(JobExecutionContext context) {
		long begin = System.currentTimeMillis() ;
		// Jobs marked run-once bypass the date and time window entirely.
		if(!context.getMergedJobDataMap().containsKey("_@runOnce@_") ) {
			if(!checkDateTime(context)) {
				return;
			}
		}
		
		String jobName = context.getJobDetail().getKey().getName()  ;
		
		Date now = new Date(begin);
		
		long jobId = ConvertLib.toLong(context.getMergedJobDataMap().get("_@jobID@_")) ;
		if(jobId == 0l) {
			CawLog.info("cawjob : " + jobName + " jobId is 0") ;
			return ;
		}
		
		String sql = "select id from cawjob where id = " + jobId ;
		MacQuery mq = new MacQuery(sql) ;
		mq.setPrintSql(false) ;
		SqlTable ds = CawDs.getSqlResult(mq) ;
		// With no cawjob row for this id, the job EJB is asked to reinitialise. The run still
		// continues, and the due-row query below decides whether anything runs.
		if(ds == null || ds.size() == 0) {
			initJobEJB() ;
			jobEJB.requestInit() ;
		}
				
		try {
			// A random pause before the due-row read, so servers firing at the same instant do not
			// all query at once.
			Thread.sleep(MathLib.nextInt(999));
		}catch(Exception e){
			
		}
		
		// Only a row whose nextTime has arrived is loaded. Once another server has advanced
		// nextTime past now, this returns nothing and the run is skipped.
		sql = "select * from cawjob where id = " 
				+ jobId + " and nextTime <= :now " ;

		mq = new MacQuery(sql) ;
		mq.addParam("now", now) ; 
		mq.setPrintSql(false) ;
		
		ds = CawDs.getSqlResult(mq) ;
		if(ds == null || ds.size() == 0) {
			CawLog.info("can not load executable " + "cawjob : " + jobName + 
					", because of the job is runned by other jboss or the job is delete.") ;
			return ;
		}

		CawJobDto jobDto = CawJobLib.convertJobToDto(ds, 1) ;
		// jobTime is the scheduled slot being claimed. It is written into both log rows and used
		// below to see whether nextTime has already moved on.
		Date jobTime = (Date) ds.getObject(1,"nextTime") ;
		
		//check jobLock here
		if(!check_apdebugLock(context, begin )) {
			return ;
		}

		if(check_runSameTime(context, begin, jobDto)) {
			return ;
		}

		// check maxSuccess of job per day
		if(check_overMaxTime(context, begin, jobDto)) {
			return ;
		}

		// The run-log insert acts as the claim on this slot. Because save exceptions are
		// swallowed, 0 is the only sign that the insert failed.
		long logRunId = insertJobRunLog(context, jobTime) ;
		if(logRunId == 0l) {  // insert cawjobrunlog not success e.g. name exist
			// A losing server pauses 12 seconds, then advances nextTime only if cawjob, looked up
			// by job name, still holds this jobTime.
			try {
				Thread.sleep(12000);
			}catch(Exception e){
				
			}
			
			// advance nextTime only if no other run has already done so
			sql = "select A.id from cawjob as A where A.nextTime = :nextTime and A.jobName = :jobName ;" ;
			mq = new MacQuery(sql) ;
			mq.addParam("jobName", jobName) ;
			mq.addParam("nextTime", jobTime) ;
			mq.setPrintSql(false) ;
			
			SqlTable data = CawDs.getSqlResult(mq) ;
			if(data != null && data.size() > 0) {
				updateNextTime(context, jobDto) ;
			}
			return ;
		}
		
		long logId = insertJobLog(context, jobTime) ;
		// A missing cawjoblog row is only logged. The job still runs, and afterExecute_log skips
		// that update when logId is 0.
		if(logId == 0l) {
			CawLog.error("insert cawjoblog with error") ; 
		}
		
		// nextTime is advanced before doExecute, so the due-row query on other servers stops
		// matching this slot while the job is still running.
		updateNextTime(context, jobDto) ;

		CheckMsg msg = null ;

		try {
			// An exception becomes a failing message. The finally block clears WsLib's run info
			// whether or not doExecute throws.
			msg = doExecute(context, jobDto) ;
		}catch(Throwable e) {
			CawLog.logException(e) ;
			msg = CheckMsgLib.createExcepMsg(e, "job w/ error : " + jobDto.getJobKey()) ;
		}finally {
			WsLib.clearWsRunInfo() ;
		}

		// A null message counts as success. Only a message that does not pass is recorded as
		// "fail".
		String state = "success" ;
		if(msg != null && !msg.isPass()) {
			state = "fail" ;
		}

		long end = System.currentTimeMillis() ;

		//finally, update jobLog and Status and lastrun and lastTime 
		afterExecute(jobName, msg, state, begin, end);
		afterExecute_log(msg, state, logId, logRunId, begin, end);
	}

	/**
	 * Builds one row from the cached template and saves it. It returns the new id, or 0 on
	 * SQLException. The beginTime written here is later replaced by begin in afterExecute_log.
	 */
	private long insertJobLog(JobExecutionContext context, Date jobTime) {
		String jobName = context.getJobDetail().getKey().getName() ;

		initSqlTableCurd() ;
		if(emptyJoblog == null) {
			emptyJoblog = sqlTableCurd.getEmptyTable("cawjoblog") ;
		}

		SqlTable joblog = emptyJoblog.genEmptyTable() ;
		joblog.addRow() ;
		joblog.setString(1, "jobName", jobName) ;
		joblog.setObject(1, "jobTime", jobTime) ;
		joblog.setString(1, "jbossHost", CawLib.getJbossId_host()) ;
		joblog.setValue(1, "beginTime", new Date()) ;

		StUpdateParam param = new StUpdateParam() ;
		param.setData(joblog) ;
		param.setTableName("cawjoblog") ;
		param.setPrintException(false) ;
		long id = 0 ;
		try {
			id = sqlTableCurd.save(param) ;
		} catch (SQLException e) {
		}
		return id ;
	}

	/**
	 * jobRunning true marks the run as in progress for check_runSameTime, and afterExecute_log
	 * clears it. If a run stops before that, the row stays running, but getRunLockMins limits how
	 * long it blocks.
	 */
	private long insertJobRunLog(JobExecutionContext context, Date jobTime) {
		String jobName = context.getJobDetail().getKey().getName() ;

		initSqlTableCurd() ;
		if(emptyJobRunlog == null) {
			emptyJobRunlog = sqlTableCurd.getEmptyTable("cawjobrunlog") ;
		}

		SqlTable log = emptyJobRunlog.genEmptyTable() ;
		log.addRow() ;
		log.setString(1, "jobName", jobName) ;
		log.setObject(1, "jobTime", jobTime) ;
		log.setBoolean(1, "jobRunning", true) ;

		StUpdateParam param = new StUpdateParam() ;
		param.setData(log) ;
		param.setTableName("cawjobrunlog") ;
		param.setPrintException(false) ;
		long id = 0 ;
		try {
			id = sqlTableCurd.save(param) ;
		} catch (SQLException e) {
		}

		if(id == 0) {
			CawLog.info("cawJob : " + jobName + 
					" is runned in other jboss") ;
		}

		return id ;
	}

	/**
	 * Returns true to skip the run. Only the newest running entry is checked. Example with the
	 * default 5 minutes: jobTime 10:00 and begin 10:03 give minago 3, so the run is skipped; at
	 * 10:07 minago is 7, so it runs.
	 */
	private boolean check_runSameTime(JobExecutionContext context, long begin, CawJobDto jobDto) {
		if(isRunSameTime(context, jobDto)) {
			return false ;
		}

		String jobName = context.getJobDetail().getKey().getName() ;
		String logstr = "select id, jobTime from cawjobrunlog where jobName = :jobName and jobRunning = 1 " +
				"order by id desc limit 1;" ;
		MacQuery mq = new MacQuery(logstr) ;
		mq.addParam("jobName", jobName) ;
		mq.setPrintSql(false) ;
		SqlTable data = CawDs.getSqlResult(mq) ;

		if(data == null || data.size() == 0) {
			return false ;
		}

		Date jobBeginDate = (Date) data.getObject(1,"jobTime") ;
		if(jobBeginDate != null) {
			Date now = new Date(begin);
			long minago = DateLib.dateDiff(jobBeginDate, now, DatePart.Minute) ;

			if(minago < getRunLockMins(context, jobDto)) {
				CawLog.info("cawJob : " + jobName + 
						" is running, can not run the same job ! id = " + data.getLong(1, "id")) ;
				return true ;
			}
		}

		return false ;
	}

	/**
	 * Returns true to skip the run. It counts success rows whose jobTime is on or after the start
	 * of today. Example: with a maximum of 3 and 3 successes so far today, 3 <= 3 blocks the run.
	 */
	private boolean check_overMaxTime(JobExecutionContext context, long begin, CawJobDto jobDto) {
		int maxTime = getMaxRunSuccessPerDay(context, jobDto) ;
		if(maxTime <= 0) {
			return true ;
		}

		String jobName = context.getJobDetail().getKey().getName() ;
		Date now = new Date(begin);

		String sqlstr = "select count(*) as ssCount from cawjobrunlog where jobName = :jobName " +
				"and state = 'success' and jobTime >= :begin " ;
		MacQuery mq = new MacQuery(sqlstr) ;
		mq.addParam("jobName", jobName) ;
		mq.addParam("begin", DateLib.toStartTime(now)) ;
		mq.setPrintSql(false) ;
		SqlTable data = CawDs.getSqlResult(mq) ;

		if(data == null || data.size() == 0) {
			return false ;
		}

		int successCount = data.getInteger(1, "ssCount") ;
		if(maxTime <= successCount) {
			CawLog.info("cawJob : " + jobName + " over the max size of success per day") ;
			return true ;
		}

		return false ;
	}

	/**
	 * Run-once jobs get DateLib's maximum date, so the due-row query never matches them again.
	 * Other jobs take the value from CawJobLib based on Quartz's next fire time, and a null result
	 * leaves nextTime unchanged.
	 */
	private void updateNextTime(JobExecutionContext context, CawJobDto jobDto) {
		String jobName = context.getJobDetail().getKey().getName() ;
		
		Date nextFireTime = null;
		if(context.getMergedJobDataMap().containsKey("_@runOnce@_") ) {
			nextFireTime = DateLib.getMaxDate();
		}else {
			nextFireTime = 
					CawJobLib.getNextTime(jobDto, context.getNextFireTime()) ;
		}

		if(nextFireTime == null) {
			return ;
		}
		
		CawJobLib.updateJobNextTime(jobName, nextFireTime) ;
	}

	private void afterExecute(String jobName, CheckMsg msg, String state, long begin, long end) {
		// exeTime is the wall-clock duration in milliseconds, measured from before the checks
		// began to after doExecute.
		long exeTime = end - begin ;
		String jobstr = "update cawjob as A set A.lastTime =:lastTime, " +
				"A.state =:state, A.exeTime =:exeTime where A.jobName =:jobName ;" ;

		MacQuery mq = new MacQuery(jobstr) ;
		mq.addParam("lastTime", new Date()) ;
		mq.addParam("state", state) ;
		mq.addParam("exeTime", exeTime) ;
		mq.addParam("jobName", jobName) ;
		mq.setPrintSql(false) ;
		CawDs.getSqlResult(mq);
	}

	/**
	 * Each update is guarded by its id, so a failed insert (id 0) is simply skipped. The message
	 * is stored in info as JSON.
	 */
	private void afterExecute_log(CheckMsg msg, String state, long logId, long logRunId, long begin, long end) {
		if(logId != 0) {
			Date beginTime = new Date(begin) ;
			Date endTime = new Date(end) ;

			String logstr = "update cawjoblog as B set B.beginTime =:beginTime, B.endTime=:endTime," +
					" B.info=:info, B.state=:state where B.id =:logid ;" ;

			MacQuery mq = new MacQuery(logstr) ;
			mq.addParam("beginTime", beginTime) ;
			mq.addParam("endTime", endTime) ;
			mq.addParam("info", JSON.toJSONString(msg)) ;
			mq.addParam("state", state) ;
			mq.addParam("logid", logId) ;
			mq.setPrintSql(false) ;
			CawDs.getSqlResult(mq);
		}

		if(logRunId != 0) {
			// Setting jobRunning back to 0 releases the check_runSameTime block for this job.
			String logstr = "update cawjobrunlog as B set B.jobRunning = 0, B.state=:state" +
				" where B.id =:logRunId ;" ;

			MacQuery mq = new MacQuery(logstr) ;
			mq.addParam("state", state) ;
			mq.addParam("logRunId", logRunId) ;
			mq.setPrintSql(false) ;
			CawDs.getSqlResult(mq);
		}
	}

	private void initSqlTableCurd() {
		if(sqlTableCurd == null) {
			try {
				sqlTableCurd = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);
			}catch(Exception e1){
				CawLog.logException(e1) ;
			}
		}
	}

	private void initJobEJB() {
		if(jobEJB == null) {
			try {
				jobEJB = JNDILocator.getInstance().lookupEJB("CawJobEJB", CawJobLocal.class) ;
			}catch(Exception e1){
				CawLog.logException(e1) ;
			}
		}
	}

	/**
	 * Returns true when the job may run. It may run if no unexpired lock matches its name or
	 * group, or if any matching lock belongs to this host. Example: two locks, both held by other
	 * hosts, give false.
	 */
	private boolean check_apdebugLock(JobExecutionContext context, long begin ) {
		String jobName = context.getJobDetail().getKey().getName() ;
		String jobGroup = context.getJobDetail().getKey().getGroup() ;
		Date now = new Date(begin);

		String joblockstr = "select * from cawjoblock where (jobName = :jobName or jobGroup = :jobGroup)" +
				" and lockTime > :now and expired = 0 " ;
		MacQuery mq = new MacQuery(joblockstr) ;
		mq.addParam("jobName", jobName) ;
		mq.addParam("jobGroup", jobGroup) ;
		mq.addParam("now", now) ;
		mq.setPrintSql(false) ;
		SqlTable table = CawDs.getSqlResult(mq) ;
		if(table == null || table.size() == 0) {
			return true ;
		}

		String jbossHost = CawLib.getJbossId_host() ;
		// SqlTable rows are indexed from 1, so the loop runs 1 through size.
		for(int i = 1 ; i <= table.size() ; i++) {
			if(jbossHost.equals(table.getString(i, "jbossHost"))) {
				// this job is locked by myself
				return true ;
			}
		}

		CawLog.info("cawJob: " + jobName + " is lock by other jboss") ;
		return false ;
	}

	protected boolean checkDateTime(JobExecutionContext context) {
		if(checkDateValid(context)) {
			// Daily run-once jobs still need a valid date range but skip the time-of-day window.
			if(context.getMergedJobDataMap().containsKey("_@dailyrunOnce@_") ) {
				return true;
			}
			return checkTimeValid(context) ;
		}
		
		return false;
	}
	
	/**
	 * Missing dates give false, and a value that is not a Date fails the cast and also gives
	 * false. The comparison is by whole days: before the start day or after the end day is
	 * invalid.
	 */
	protected boolean checkDateValid(JobExecutionContext context) {
		Object startDateObj = context.getMergedJobDataMap().get("_@startDate@_");
		Object endDateObj = context.getMergedJobDataMap().get("_@endDate@_");
		
		if(startDateObj == null || endDateObj == null) {
			return false;
		}
		
		try {
		    Date startDate = (Date) startDateObj;
		    Date endDate = (Date) endDateObj;
		    Date now = new Date() ;
		    if(DateLib.dateDiff(now , startDate , DatePart.Day) > 0 ||
		    		DateLib.dateDiff(now , endDate , DatePart.Day) < 0) {
		        return false ;
		    }
		    return true ;
		}catch(Exception e){
		    return false ;
		}
	}
	
	/**
	 * The raw start and end strings from the job data are passed to DateLib.isCurTimeValid, which
	 * decides whether the current time is inside the window.
	 */
	protected boolean checkTimeValid(JobExecutionContext context){
		String startTime = context.getMergedJobDataMap().getString("_@startTime@_");
		String endTime = context.getMergedJobDataMap().getString("_@endTime@_");
		return DateLib.isCurTimeValid(startTime, endTime) ;
	}
}
