/*
 * Manages scheduled job definitions stored in the cawjob table, through a stateless EJB exposed
 * both locally and as a REST resource. saveJob checks a job DTO and works out its start, end and
 * next run times. It then replaces any row with the same job name, or returns the existing id when
 * neither the cron expression nor the JSON data changed. Other methods delete jobs by name, list
 * jobs that can no longer run, and hand a stored job to the local scheduler. They also write
 * per-host debug locks into cawjoblock from configuration, and post a job id to a remote
 * scheduling server in the background.
 */
package com.zaldator.core.ejb.job;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.CawJobLocal;
import com.zaldator.core.share.localinterface.CawJobSchedulerLocal;
import com.zaldator.core.share.restful.CawJobRestful;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Date;

import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Local({ CawJobLocal.class, CawJobRestful.class })
@Stateless
public class CawJobEJB implements CawJobLocal, CawJobRestful {

	@EJB(name = "CawJobScheduler")
	CawJobSchedulerLocal scheduler;

	@EJB
	SqlTableCurdEAO stEAO;

	public CawJobEJB() {

	}

	@Override
	public void requestInit() {
		scheduler.requestInit();
	}

	@Override
	public long saveJob(CawJobDto job) {
		String jobName = job.getJobName();
		if (StringLib.isEmpty(jobName)) {
			return 0L;
		}
		String jobClassStr = job.getJobClass();
		if (StringLib.isEmpty(jobClassStr)) {
			return 0L;
		}
		if (job.getTimeSchedule() == null) {
			return 0L;
		}

		String sql = "select * from cawjob where jobName = :jobName";
		MacQuery query = new MacQuery(sql);
		query.addParam("jobName", jobName);
		SqlTable jobTable = CawDs.getSqlResult(query);
		// An existing job whose generated cron expression and JSON data both match is left as it
		// is, and its current id is returned. A null stored JSON value is compared as an empty
		// string.
		if (jobTable != null && jobTable.size() > 0) {
			String cronE = CawJobLib.genCronExpression(job.getTimeSchedule());
			String oldSch = jobTable.getString(1, "cronExpression");
			if (oldSch != null && oldSch.equals(cronE)) {
				String oldJson = jobTable.getString(1, "jsonData");
				if (oldJson == null) {
					oldJson = "";
				}
				if (oldJson.equals(job.getJsonData().toJSONString())) {
					CawLog.info("cawJob: " + jobName + " no change!");
					return jobTable.getLong(1, "id");
				}
			}
		}

		Date nextTime = null;
		Date startTime = null;
		Date endTime = null;
		Date now = new Date();

		if (StringLib.isEqual(job.getTimeSchedule().getOccurs(), "once")) {
			String date = DateLib.dateToString(job.getTimeSchedule().getOnceDate());
			if (date == null) {
				return 0L;
			}
			String time = job.getTimeSchedule().getOnceTime();

			if (time == null) {
				return 0L;
			}
			nextTime = DateLib.createDate(date, time);
			
			// A one-off run must be at least 10 seconds in the future, otherwise the job is
			// rejected.
			if (DateLib.dateDiff(now, nextTime, DatePart.Second) < 10) {
				return 0L;
			}
			startTime = nextTime;
			endTime = nextTime;
		} else {
			startTime = DateLib.toStartTime(job.getTimeSchedule().getStartDate());
			if (!job.getTimeSchedule().isNoEndDate()) {
				endTime = DateLib.toEndTime(job.getTimeSchedule().getEndDate());
			} else {
				// With no end date, the DTO itself is changed to carry the maximum date as its end
				// date, so the row stores that value.
				job.getTimeSchedule().setEndDate(DateLib.getMaxDate());
				endTime = job.getTimeSchedule().getEndDate();
			}
			nextTime = CawJobLib.getNextTime(job, null);
			// The job is rejected if it ends on a day before it starts, or if its next run falls
			// on a day after its end.
			if (DateLib.dateDiff(startTime, endTime, DatePart.Day) < 0) {
				return 0L;
			}
			if (DateLib.dateDiff(nextTime, endTime, DatePart.Day) < 0) {
				return 0L;
			}
		}

		if (nextTime == null) {
			return 0L;
		}
		// Changing a job deletes the old row and inserts a new one, so the returned id differs
		// from the previous one.
		if (jobTable != null && jobTable.size() > 0) {
			deleteJob(jobName);
		}
		jobTable = stEAO.getEmptyTable("cawjob");
		jobTable.addRow();

		// Row indexes in SqlTable start at 1, so the single added row is row 1.
		CawJobLib.setDtoToTable(jobTable, 1, job);
		jobTable.setObject(1, "startTime", startTime);
		jobTable.setObject(1, "endTime", endTime);
		jobTable.setObject(1, "nextTime", nextTime);

		StUpdateParam param = new StUpdateParam();
		param.setData(jobTable);
		param.setTableName("cawjob");
		try {
			long id = stEAO.save(param);
			return id;
		} catch (SQLException e) {
			CawLog.logException(e);
			return 0L;
		}
	}

	@Override
	public void deleteJob(String jobName) {
		String sql = "select id from cawjob where jobName = :jobName";
		MacQuery query = new MacQuery(sql);
		query.addParam("jobName", jobName);
		query.setPrintSql(false);
		SqlTable jobTable = CawDs.getSqlResult(query);
		if (jobTable == null || jobTable.size() == 0) {
			return;
		}
		StringBuilder sqlSb = new StringBuilder();
		// The statement from EntityLib.getInsertMirSql is placed in the same batch before the
		// delete, and both use the :jobName parameter. The batch runs only if at least one row
		// matches.
		sqlSb.append(
				EntityLib.getInsertMirSql("cawjob", " jobName=:jobName "));
		sqlSb.append(" delete A from cawjob A where A.jobName = :jobName ; ");
		query = new MacQuery(sqlSb.toString());
		query.addParam("jobName", jobName);
		CawDs.getSqlResult(query);
	}

	@Override
	public SqlTable getAllExpiredJob() {
		// Matches jobs whose next run is past their end time, or whose end time has already
		// passed.
		String sql = " select * from cawjob where nextTime > endTime or endTime < now()";
		return CawDs.getSqlResult(sql);
	}

	@Deprecated
	public SqlTable getAllNextRunJob(Date nextTime, Date now) {
		String sql = " select * from cawjob where nextTime <= endTime and nextTime >:now and nextTime <= :nextTime ";
		MacQuery query = new MacQuery(sql);
		query.addParam("nextTime", nextTime);
		query.addParam("now", now);
		return CawDs.getSqlResult(query);
	}

	public Response scheduleJob(long jobId) {
		// Returns 200 OK without doing anything when Quartz scheduling is off or the id has no
		// row. Otherwise the stored row is converted back to a DTO and passed to the scheduler.
		if (!CawLib.isSchQuartz()) {
			return Response.ok().build();
		}
		StReadParam param = new StReadParam();
		param.setId(jobId);
		param.setTableName("cawjob");
		SqlTable table = stEAO.read(param);
		if (table == null || table.size() == 0) {
			return Response.ok().build();
		}
		CawJobDto dto = CawJobLib.convertJobToDto(table, 1);
		scheduler.scheduleJob(dto, false, false);
		return Response.ok().build();
	}

	@Override
	public void setApDebugInfo() {
		String debugJobName = CawLib.getConfig("caw.ap.sch.debugJobName");
		String debugJobGroup = CawLib.getConfig("caw.ap.sch.debugJobGroup");
		String debugTime = CawLib.getConfig("caw.ap.sch.debugTime");

		// Needs a lock duration and at least one job name or job group. Durations over 24 hours
		// are ignored.
		if ((StringLib.isEmpty(debugJobName) && StringLib.isEmpty(debugJobGroup)) || StringLib.isEmpty(debugTime)) {
			return;
		}
		int lockHour = ConvertLib.toInteger(debugTime);
		if (lockHour > 24) {
			return;
		}

		// Each ';'-separated name or group becomes one cawjoblock row for this host, locked until
		// now plus the given hours. For example, "jobA;jobB" with "2" gives two rows locked for
		// two hours.
		Date lockTime = DateLib.dateAdd(new Date(), lockHour, DatePart.Hour);
		String jbossHost = CawLib.getJbossId_host();
		SqlTable table = stEAO.getEmptyTable("cawjoblock");
		if (StringLib.isNotEmpty(debugJobName)) {
			String[] jobs = debugJobName.split(";");
			for (String job : jobs) {
				table.addRow();
				// addRow appends at the end, so the table size is the 1-based index of the new
				// row.
				int row = table.size();
				table.setString(row, "jobName", job);
				table.setString(row, "jbossHost", jbossHost);
				table.setObject(row, "lockTime", lockTime);
			}
		}

		if (StringLib.isNotEmpty(debugJobGroup)) {
			String[] jobs = debugJobGroup.split(";");
			for (String job : jobs) {
				table.addRow();
				int row = table.size();
				table.setString(row, "jobGroup", job);
				table.setString(row, "jbossHost", jbossHost);
				table.setObject(row, "lockTime", lockTime);
			}
		}
		StUpdateParam param = new StUpdateParam();
		param.setData(table);
		param.setTableName("cawjoblock");
		try {
			stEAO.save(param);
		} catch (SQLException e) {
			CawLog.logException(e);
		}
		// Runs even if the insert failed. It marks as expired any lock whose lockTime is more than
		// 24 hours ahead of now.
		String sql = "update cawjoblock set expired =1 where TIMEDIFF(lockTime,now()) >'24:00:00'";
		try {
			CawDs.runUpdate(sql);
		} catch (SQLException e) {
			CawLog.logException(e);
		}
	}

	@Override
	public boolean isJobExists(String jobName) {
		String sql = "select id from cawjob where jobName = :jobName";
		MacQuery query = new MacQuery(sql);
		query.addParam("jobName", jobName);
		SqlTable jobTable = CawDs.getSqlResult(query);
		if (jobTable == null || jobTable.size() == 0) {
			return false;
		}
		return true;
	}

	@Override
	@Asynchronous
	public void callSchServer(long id) {
		// Runs asynchronously and does nothing when no target URL is configured. It POSTs the job
		// id as the jobId query parameter to cawJob/scheduleJob on that server, using the
		// configured access token.
		String targetUrl = CawLib.getConfig("caw.sch.targetUrl");
		if (StringLib.isEmpty(targetUrl)) {
			return;
		}
		String accessToken = CawLib.getConfig("caw.sch.targetAccessToken");
		String path = "cawJob/scheduleJob";
		WsParameter param = WsLib.createWsParam(path, WsType.post);
		param.setUrlBase(targetUrl);
		param.setPrintExcep(false);
		param.addQueryParam("jobId", ConvertLib.toString(id));
		WsLib.callWs(param, true, accessToken);
	}
}
