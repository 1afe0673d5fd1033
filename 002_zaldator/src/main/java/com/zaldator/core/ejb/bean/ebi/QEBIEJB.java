/*
 * Runs stored qebi definitions as background tasks with a time limit, and records each outcome as
 * a row in the qebilog table. The public excute entry checks that the qebi row exists, is not
 * expired and is not already running. The private overload then waits for a free slot, registers a
 * FutureTask in taskMap under the qebi id, runs it on its own executor and waits up to the row's
 * runTime. taskMap and contextIdMap are static, so all bean instances share them. cancel and
 * initContextId use them while a run is in progress, and the finally block clears both entries for
 * that id.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ebi.EbiFormatContext;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.UserLocal;
import com.zaldator.core.share.localinterface.modules.QEBILocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.restful.QEBIRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * The Class QEBIEJB.
 */
@Stateless
@Local({QEBILocal.class, QEBIRestful.class })
@Deprecated
public class QEBIEJB extends AbstractEbiContext implements QEBILocal, QEBIRestful {

	/** The sql table curd EAO. */
	@EJB
	private SqlTableCurdEAO sqlTableCurdEAO;

	/** The user EJB. */
	@EJB
	private UserLocal userEJB;

	/** The task map. */
	private static Map<Long, Future<JSONObject>> taskMap = new ConcurrentHashMap<>();

	/** The context id map. */
	private static Map<Long, Long> contextIdMap = new ConcurrentHashMap<>();

	// 216 hours is nine days; the transaction has to outlast both the wait for a free slot and the
	// future.get limit in the private excute.
	@TransactionTimeout(value = 216, unit = TimeUnit.HOURS)
	@Override
	public CheckMsg excute(final long qebiId) {

		final Date start = new Date();

		CheckMsg result = null;
		final SqlEntity qebi = this.readEntity("qebi", this.getContextKey(), qebiId, 0);
		if (qebi == null) {
			result = CheckMsgLib.createMsg(CawError.QEBI_NOT_FOUND);
			// Each rejected start still writes a qebilog row with percent 0 and a message key, so
			// failed starts show up in the run history.
			addLog(qebiId, start, "failed", 0.0, "qebi.notFound");
		} else if (qebi.getMainData().getBoolean(1, "expired")) {
			result = CheckMsgLib.createMsg(CawError.QEBI_EXPIRED);
			addLog(qebiId, start, "failed", 0.0, "qebi.expired");
		} else if (taskMap.containsKey(qebiId)) {
			result = CheckMsgLib.createMsg(CawError.QEBI_RUNNING);
			addLog(qebiId, start, "failed", 0.0, "qebi.runningError");
		} else {
			result = excute(qebi, start);
		}
		return result;
	}

	/**
	 * Excute.
	 *
	 * @param qebi the qebi
	 * @param start the start
	 * @return the check msg
	 */
	private CheckMsg excute(final SqlEntity qebi, final Date start) {
		// While running tasks are at or above maxQEBI, the call sleeps one minute and retries by
		// recursion; there is no retry count, so the wait repeats until a slot frees.
		if (taskMap.size() >= CawGlobal.getGlobalOption().getMaxQEBI()) {
			try {
				CawLog.info("Concurrently QEBI :" + taskMap.size());
				Thread.sleep(60000);
				return excute(qebi, start);
			} catch (final InterruptedException e) {
				CawLog.logException(e);
				addLog(qebi.getMainData().getLong(1, "id"), start, "cancelled", 0.0, "");
				// Restores the interrupt flag that sleep cleared, so callers further up can still
				// see it.
				Thread.currentThread().interrupt();
				return CheckMsgLib.createMsg(CawError.EXCEPTION);
			}
		}

		// Runs before registration; it returns true only when it installed the creator as the
		// current user, and every later exit path clears that user again.
		final boolean noUser = checkUser(qebi.getMainData().getLong(1, "createUid"));
		CheckMsg result = null;
		final long qebiId = qebi.getMainData().getLong(1, "id");
		final QEBICallable callable = new QEBICallable(qebi);
		final FutureTask<JSONObject> future = new FutureTask<>(callable);
		// With two simultaneous calls for id 7, only one stores its future; the other returns
		// QEBI_RUNNING before the finally block, so it has to undo checkUser here itself.
		if (taskMap.putIfAbsent(qebiId, future) != null) {
			if (noUser) {
				CawContext.clearUser();
			}
			addLog(qebiId, start, "failed", 0.0, "qebi.runningError");
			return CheckMsgLib.createMsg(CawError.QEBI_RUNNING);
		}
		// A new single-thread executor is created for each run and shut down in the finally block.
		final ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(future);

		try {
			// runTime is in hours and is turned into minutes, so a runTime of 1.5 gives a
			// 90-minute wait.
			final JSONObject executeResult = future.get(
					ConvertLib.toLong(qebi.getMainData().getDouble(1, "runTime") * 60).longValue(), TimeUnit.MINUTES);
			// The callable reports its failures inside the result through error, errorMess and
			// percent; an empty errorMess falls back to the key msg.exception.
			if (executeResult.getBooleanValue("error")) {
				result = CheckMsgLib.createMsg(CawError.EXCEPTION);
				String errorMess = executeResult.getString("errorMess");
				if (StringLib.isEmpty(errorMess)) {
					errorMess = "msg.exception";
				}
				this.addLog(qebiId, start, "failed", executeResult.getDoubleValue("percent"), errorMess);
			} else {
				this.addLog(qebiId, start, "success", executeResult.getDoubleValue("percent"), "");
			}
		} catch (InterruptedException | ExecutionException | TimeoutException e) {
			CawLog.logException(e);
			result = CheckMsgLib.createMsg(CawError.EXCEPTION);
			if (e instanceof InterruptedException) {
				this.addLog(qebiId, start, "cancelled", 0.0, "");
				Thread.currentThread().interrupt();
			} else if (e instanceof TimeoutException) {
				// Only a timeout cancels the future with interrupt here; percent is logged as 0
				// because no result exists.
				future.cancel(true);
				this.addLog(qebiId, start, "timeout", 0.0, "");
			} else {
				this.addLog(qebiId, start, "failed", 0.0, "msg.exception");
			}
		} finally {
			// Runs on every path after registration; freeing the slot lets waiting callers proceed
			// and lets the same id run again.
			taskMap.remove(qebiId);
			executor.shutdown();
			if (noUser) {
				CawContext.clearUser();
			}

			// initContextId stores the context id during the run; the matching task is closed here
			// and the entry removed so the next run of this id starts clean.
			if (contextIdMap.containsKey(qebiId)) {
				combSetEJB.closeTask(contextIdMap.get(qebiId));
				contextIdMap.remove(qebiId);
			}
		}
		return result;
	}

	/**
	 * Check user.
	 *
	 * @param createUid the create uid
	 * @return true, if successful
	 */
	private boolean checkUser(final long createUid) {
		final UserDto curUser = CawContext.getUser();
		// Both an absent user and uid 0 count as no user.
		final boolean noUser = (curUser == null || curUser.getUid() == 0);
		if (noUser) {
			UserDto createUserDto = userEJB.getUser(createUid);
			// If the creator cannot be loaded, a bare UserDto that carries only the uid is used.
			if (createUserDto == null) {
				createUserDto = new UserDto();
				createUserDto.setUid(createUid);
			}
			CawContext.setUser(createUserDto);
		}
		return noUser;
	}

	/**
	 * Adds the log.
	 *
	 * @param qebiId the qebi id
	 * @param start the start
	 * @param status the status
	 * @param percent the percent
	 * @param errorMess the error mess
	 */
	private void addLog(final long qebiId, final Date start, final String status, final double percent,
			final String errorMess) {
		final SqlTable log = sqlTableCurdEAO.getEmptyTable("qebilog");
		// The row is built from the qebilog layout; if no layout is returned, nothing is logged.
		if (log != null) {
			log.addRow();
			log.setLong(1, "qebiId", qebiId);
			log.setObject(1, "beginTime", start);
			log.setObject(1, "endTime", new Date());
			log.setString(1, "status", status);
			log.setDouble(1, "percent", percent);
			log.setString(1, "errorMess", errorMess);

			final StUpdateParam param = new StUpdateParam();
			param.setTableName("qebilog");
			param.setData(log);
			// Save failures are logged and swallowed, so a logging error never changes the message
			// excute returns.
			try {
				sqlTableCurdEAO.save(param);
			} catch (final SQLException e) {
				CawLog.error("QEBI Error: save log failed");
				CawLog.logException(e);
			}
		}
	}

	@Override
	public boolean dropTable(final String qebiCode) {
		try {
			// The code is lowercased and prefixed, so code ABC drops qebi_abc from the file source
			// schema.
			CawDs.runUpdate("DROP TABLE IF EXISTS " + CawDsInfo.getFileSrouce() + "."
					+ quoteIdentifier("qebi_" + qebiCode.toLowerCase()));
			return true;
		} catch (final SQLException e) {
			CawLog.error("QEBI Error: drop table" + CawDsInfo.fileDbName + "." + "qebi_"
					+ qebiCode.toLowerCase() + " failed");
			CawLog.logException(e);
		}
		return false;
	}

	/**
	 * Quotes a table name as a MySQL identifier.
	 *
	 * @param name the table name
	 * @return the quoted identifier
	 */
	private static String quoteIdentifier(final String name) {
		// Backticks inside the name are doubled, so a`b becomes `a``b`.
		return "`" + name.replace("`", "``") + "`";
	}

	public Response getQEBIInfo(final long ebiBuilderId) {
		SqlTable data = CawDs.getSqlResult(
				"select id, ebiCode, ebiFormatId from qebi where ebiBuilderId = " + ebiBuilderId);

		final JSONObject result = new JSONObject();
		// Only the first matching qebi row is used when a builder has several.
		if (data != null && data.size() > 0) {
			result.put("menuCode", data.getString(1, "ebiCode"));
			result.put("ebiFormatId", data.getLong(1, "ebiFormatId"));

			// Takes the newest beginTime; lastRunTime is left out when the qebi has no logged run.
			data = CawDs.getSqlResult(
					"select beginTime from qebilog where qebiId = " + data.getLong(1, "id") + " order by beginTime desc limit 1");
			if (data != null && data.size() > 0) {
				result.put("lastRunTime",
						DateLib.formatDate((Date) data.getObject(1, "beginTime"), CawGlobal.getGlobalOption().getDateTimeFormat()));
			}
		}
		// Always answers 200; an unknown builder gives an empty object.
		return Response.ok(result).build();
	}

	@Override
	public String getContextKey() {
		// Passed to readEntity in excute to load qebi rows.
		return "qebi";
	}

	@SuppressWarnings("rawtypes")
	@Override
	public int getTotalRows() {
		final EbiFormatContext ebiFormatContext = this.getEbiContext();
		if (ebiFormatContext != null) {
			return EbiUtil.getDataCount(this, ebiFormatContext.getContextData().getContextId(), null, null);
		}
		// -1 signals that no EBI context is available.
		return -1;
	}

	@TransactionTimeout(value = 216, unit = TimeUnit.HOURS)
	public Response excuteWs(final long qebiId) {
		// Runs synchronously, so the response waits for the whole run, including any slot waits.
		final CheckMsg msg = excute(qebiId);
		return Response.ok(msg).build();
	}

	public Response cancel(final long qebiId) {
		boolean cancelled = false;
		final Future<JSONObject> task = taskMap.get(qebiId);
		if (task != null) {
			// Interrupts the worker of a registered run; the answer is false when no run is
			// registered for the id.
			cancelled = task.cancel(true);
		}
		return Response.ok(Boolean.valueOf(cancelled)).build();
	}

	@Override
	public long initContextId(final long qebiId) {
		final long contextId = super.initContextId();
		// Lets the finally block of excute find and close this context's task when the run ends.
		contextIdMap.put(qebiId, contextId);
		return contextId;
	}

	public void initDdTable() {
		// Every qebi with stored ddTable JSON is parsed and cached under its table name; a later
		// row with the same name replaces an earlier one.
		SqlTable data = CawDs.getSqlResult("select ddTable from qebi where id > 0 and ddTable != ''");
		if (data != null) {
			for (final int row : data) {
				final DdTable ddTable = JSON.parseObject(data.getString(row, "ddTable"), DdTable.class);
				CawCache.putObject("ddCache", ddTable.getName(), ddTable);
			}
		}
	}
}
