/*
 * Runs QEBI setups by id, both from a REST endpoint and through the local interface, and estimates
 * the efficiency of a prepared query. excute(long) loads the setup and its result-info row and
 * rejects setups that are missing, expired or already running. It then hands off to the private
 * overload, which reserves a slot in the static taskMap under its lock, or waits a minute at a
 * time while the configured maximum of concurrent runs is reached. excute_core runs the setup on
 * its own single-thread executor with a time limit, then closes the query context, saves the
 * result-info row, restores the user context and frees the slot. Each path records its outcome as
 * a qebisetuplog row through addLog.
 */
package com.zaldator.core.ejb.bean.qebiSetup;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.query.PreparedResult;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.UserLocal;
import com.zaldator.core.share.localinterface.modules.QEBISetupLocal;
import com.zaldator.core.share.localinterface.query.CombSetLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.restful.QEBISetupRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.script.ScriptException;
import javax.ws.rs.core.Response;

import org.jboss.ejb3.annotation.TransactionTimeout;

@Stateless
@Local({QEBISetupLocal.class, QEBISetupRestful.class})
public class QEBISetupEJB implements QEBISetupLocal, QEBISetupRestful {

    // Status strings stored in the log's status column; TIMEOUT_STATUS has the same text as
    // CACEL_STATUS, so timeouts and cancellations are logged alike.
    private static final String FAIL_STATUS = "failed";
    private static final String SUCCESS_STATUS = "success";
    private static final String CACEL_STATUS = "cancelled";
    private static final String TIMEOUT_STATUS = "cancelled";
    private static final String NORMAL_ERROR_MESS = "msg.exception";

    // Keyed by setup id and shared by every bean instance in the JVM; holds either a placeholder
    // reservation or the running task's future, and its size is compared with the global maximum
    // of concurrent runs.
    private static final Map<Long, Future<?>> taskMap = Collections.synchronizedMap(new HashMap<>());

    @EJB
    protected CombSetLocal combSetEJB;
    @EJB
    private SqlTableCurdEAO sqlTableCurdEAO;
    @EJB
    private UserLocal userEJB;

    // Prepares the query from the JSON, counts its rows, and returns as JSON the percentage by
    // which that count falls below mainQueryInsertH2Count, rounded with MathLib.round to 2; e.g.
    // 1000 inserted and 250 counted gives 75.0.
    @TransactionTimeout(value = 8, unit = TimeUnit.HOURS)
    public Response checkEfficiency(final String prepareDtoJSON) {
        try {
            final PreparedResult preparedResult = combSetEJB.prepareWithDto(prepareDtoJSON);
            if (preparedResult != null) {
                final SelectDataDto selectDataDto = new SelectDataDto();
                selectDataDto.setContextId(preparedResult.getContextId());
                selectDataDto.setCountOnly(true);
                final SelectedResult selectedResult;
                try {
                    selectedResult = combSetEJB.selectDataWithDto(selectDataDto);
                } finally {
                    combSetEJB.closeTask(preparedResult.getContextId());
                }
                if (selectedResult != null) {
                    final long totalRows = selectedResult.getData().getLong(1, "count");
                    final long mainQueryInsertH2Count = preparedResult.getMainQueryInsertH2Count();
                    // When either number is 0 no ratio is computed and 100.0 is returned.
                    if (mainQueryInsertH2Count > 0L && totalRows > 0L) {
                        return Response.ok(
                                JSON.toJSONString(MathLib.round((100.0 * (mainQueryInsertH2Count - totalRows) / mainQueryInsertH2Count), 2))
                        ).build();
                    } else {
                        return Response.ok(JSON.toJSONString(100.0)).build();
                    }
                }
            }
        } catch (SQLException | ScriptException e) {
            CawLog.logException(e);
        }
        // Reached when preparation or selection returns null or throws one of the caught
        // exceptions.
        return Response.status(Response.Status.BAD_REQUEST).build();
    }

    @TransactionTimeout(value = 216, unit = TimeUnit.HOURS)
    public Response excuteWs(final long id) {
        // The CheckMsg is returned with status 200 even when the run failed; it is null after a
        // run that succeeded.
        final CheckMsg checkMsg = excute(id);
        return Response.ok(checkMsg).build();
    }

    @TransactionTimeout(value = 216, unit = TimeUnit.HOURS)
    @Override
    public CheckMsg excute(final long id) {
        final Date start = new Date();
        CheckMsg checkMsg = null;
        final SqlTable qebiSetupData = CawDs.getSqlResult("select id, code, expired, createUid, ebiCode, ebiBuilderMess, runTime, filterSetup, fieldsSetup from qebisetup where id = " + id);
        final QEBISetup qebiSetup = new QEBISetup(qebiSetupData);

        // The QEBISetup constructor leaves id at 0 when the query returns no row or null.
        if (qebiSetup.getId() == 0L) {
            checkMsg = CheckMsgLib.createMsg(CawError.QEBISETUP_NOT_FOUND);
            addLog(id, start, FAIL_STATUS, 0.0, CawError.QEBISETUP_NOT_FOUND.getMess(), null);
        } else if (qebiSetup.isExpired()) {
            checkMsg = CheckMsgLib.createMsg(CawError.QEBISETUP_EXPIRED);
            addLog(id, start, FAIL_STATUS, 0.0, CawError.QEBISETUP_EXPIRED.getMess(), null);
        } else if (taskMap.containsKey(id)) {
            checkMsg = CheckMsgLib.createMsg(CawError.QEBI_RUNNING);
            addLog(id, start, FAIL_STATUS, 0.0, CawError.QEBI_RUNNING.getMess(), null);
        } else {
            final SqlTable resultEbiInfo = CawDs.getSqlResult("select * from qebiresultebiinfo where qebiSetupId = " + qebiSetup.getId());
            if (resultEbiInfo == null) {
                checkMsg = CheckMsgLib.createMsg(CawError.EXCEPTION);
                addLog(id, start, FAIL_STATUS, 0.0, NORMAL_ERROR_MESS, "get result ebi info failed");
            } else {
                // A setup without a result-info row gets a new row carrying its id, which
                // saveResultEbiInfo writes after the run.
                if (resultEbiInfo.size() == 0) {
                    resultEbiInfo.addRow();
                    resultEbiInfo.setLong(1, "qebiSetupId", qebiSetup.getId());
                }
                qebiSetup.setResultEbiInfo(resultEbiInfo);
                // runTime*60 is passed as the number of one-minute waits allowed, e.g. runTime 0.5
                // allows 30.
                checkMsg = excute(qebiSetup, start, ConvertLib.toLong(qebiSetup.getRunTime() * 60).longValue());
            }
        }
        return checkMsg;
    }

    /**
     * Waits one minute per retry while the concurrent QEBI limit is reached, giving up after runMin retries.
     */
    private CheckMsg excute(final QEBISetup qebiSetup, final Date start, final long runMin) {
        // A fresh placeholder future marks the slot as taken until excute_core replaces it with
        // the submitted task's future.
        final Future<?> reservation = new CompletableFuture<Void>();
        final boolean running;
        final boolean full;
        // The checks and the reservation of a slot happen together under the map's lock.
        synchronized (taskMap) {
            running = taskMap.containsKey(qebiSetup.getId());
            // A setup that is already running never counts as full, so it is rejected rather than
            // made to wait.
            full = !running && taskMap.size() >= CawGlobal.getGlobalOption().getMaxQEBI();
            if (!running && !full) {
                taskMap.put(qebiSetup.getId(), reservation);
            }
        }
        if (running) {
            addLog(qebiSetup.getId(), start, FAIL_STATUS, 0.0, CawError.QEBI_RUNNING.getMess(), null);
            return CheckMsgLib.createMsg(CawError.QEBI_RUNNING);
        }
        if (full) {
            // Once the waits run out no run is started and the attempt is logged as cancelled.
            if (runMin <= 0) {
                CawLog.info("Concurrently QEBI :(error)" + taskMap.size());
                addLog(qebiSetup.getId(), start, TIMEOUT_STATUS, 0.0, null, null);
                return CheckMsgLib.createMsg(CawError.EXCEPTION);
            }
            try {
                CawLog.info("Concurrently QEBI :" + taskMap.size());
                Thread.sleep(1000 * 60);
                // Each retry is a new recursive call, so the stack grows by one frame per minute
                // waited; start keeps the original time, so the log spans the whole wait.
                return excute(qebiSetup, start, runMin - 1);
            } catch (InterruptedException e) {
                CawLog.error("QEBI Error: delay job error");
                CawLog.logException(e);
                // The interrupt flag is restored and the run is not started.
                Thread.currentThread().interrupt();
                addLog(qebiSetup.getId(), start, CACEL_STATUS, 0.0, null, null);
                return CheckMsgLib.createMsg(CawError.EXCEPTION);
            }
        }
        try {
            return excute_core(qebiSetup, start);
        } finally {
            // Drops the reservation if excute_core did not get to register its future.
            taskMap.remove(qebiSetup.getId(), reservation);
        }
    }

    private CheckMsg excute_core(final QEBISetup qebiSetup, final Date start) {
        CheckMsg checkMsg = null;
        // The user is set before the task is submitted and is cleared in the finally block only if
        // it was set here.
        final boolean noUser = checkUser(qebiSetup.getCreateUid());
        // A new executor per run; shutdown in the finally block lets its thread end once the task
        // finishes or reacts to cancellation.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final QEBISetupRunnable runnable = new QEBISetupRunnable(qebiSetup);
        final Future<?> future = executor.submit(runnable);
        // Overwrites the reservation, so the map entry now refers to the submitted task.
        taskMap.put(qebiSetup.getId(), future);
        try {
            // On a timeout the wait stops and the submitted task is cancelled in the catch below.
            future.get(ConvertLib.toLong(qebiSetup.getRunTime() * 60).longValue(), TimeUnit.MINUTES);
            // The result object is written by QEBISetupRunnable and is read here only after get
            // returns normally.
            if (qebiSetup.getExcuteResult().isSuccess()) {
                addLog(qebiSetup.getId(), start, SUCCESS_STATUS, qebiSetup.getExcuteResult().getEfficiency(), null, qebiSetup.getExcuteResult().getInfo());
            } else {
                if (StringLib.isNotEmpty(qebiSetup.getExcuteResult().getInfo())) {
                    CawLog.error("QEBI Error: " + qebiSetup.getExcuteResult().getInfo());
                }
                checkMsg = CheckMsgLib.createMsg(CawError.EXCEPTION);
                addLog(qebiSetup.getId(), start, FAIL_STATUS, 0.0, NORMAL_ERROR_MESS, qebiSetup.getExcuteResult().getInfo());
            }
        } catch (Exception e) {
            CawLog.logException(e);
            future.cancel(true);
            checkMsg = CheckMsgLib.createMsg(CawError.EXCEPTION);
            if (e instanceof InterruptedException) {
                addLog(qebiSetup.getId(), start, CACEL_STATUS, 0.0, null, null);
            } else if (e instanceof TimeoutException) {
                addLog(qebiSetup.getId(), start, TIMEOUT_STATUS, 0.0, null, null);
            } else {
                addLog(qebiSetup.getId(), start, FAIL_STATUS, 0.0, NORMAL_ERROR_MESS, null);
            }
        } finally {
            executor.shutdown();
            // A context id of 0 means the run opened no query context to close.
            if (qebiSetup.getExcuteResult().getContextId() > 0L) {
                combSetEJB.closeTask(qebiSetup.getExcuteResult().getContextId());
            }
            // Saved on every outcome, including timeouts and failures.
            saveResultEbiInfo(qebiSetup.getResultEbiInfo());
            if (noUser) {
                CawContext.clearUser();
            }
            // The one-argument remove clears the entry whatever future it holds.
            taskMap.remove(qebiSetup.getId());
        }
        return checkMsg;
    }

    /**
     * Sets the creating user as current user when none is present; returns whether that was done.
     */
    private boolean checkUser(final long createUid) {
        final UserDto curUser = CawContext.getUser();
        final boolean noUser = (curUser == null || curUser.getUid() == 0L);
        if (noUser) {
            // When the user cannot be found, a bare UserDto carrying only the uid is used instead.
            UserDto createUserDto = userEJB.getUser(createUid);
            if (createUserDto == null) {
                createUserDto = new UserDto();
                createUserDto.setUid(createUid);
            }
            CawContext.setUser(createUserDto);
        }
        return noUser;
    }

    // Errors are logged and not rethrown, so a failed save never changes the run's outcome.
    private void saveResultEbiInfo(final SqlTable resultEbiInfo) {
        final StUpdateParam stUpdateParam = new StUpdateParam();
        stUpdateParam.setData(resultEbiInfo);
        stUpdateParam.setTableName("qebiresultebiinfo");
        try {
            sqlTableCurdEAO.save(stUpdateParam);
        } catch (SQLException e) {
            CawLog.logException(e);
            CawLog.error("QEBI Error: save result ebi info failed");
        }
    }

    // Writes one qebisetuplog row spanning start to now; if no empty table can be obtained nothing
    // is logged, and save errors are only logged.
    private void addLog(final long qebiSetupId, final Date start, final String status, final double efficiency, final String errorMess, final String info) {
        final SqlTable log = sqlTableCurdEAO.getEmptyTable("qebisetuplog");
        if (log != null) {
            log.addRow();
            log.setLong(1, "qebiSetupId", qebiSetupId);
            log.setObject(1, "beginTime", start);
            log.setObject(1, "endTime", new Date());
            log.setString(1, "status", status);
            log.setDouble(1, "efficiency", efficiency);
            log.setString(1, "errorMess", errorMess);
            log.setString(1, "info", info);

            final StUpdateParam param = new StUpdateParam();
            param.setTableName("qebisetuplog");
            param.setData(log);
            try {
                sqlTableCurdEAO.save(param);
            } catch (SQLException e) {
                CawLog.error("QEBI Error: save log failed");
                CawLog.logException(e);
            }
        }
    }

    @Override
    public void initDdTable() {
        // Each non-empty ddTable JSON is parsed and put under its table name in the ddCache
        // region.
        final SqlTable data = CawDs.getSqlResult("select ddTable from qebiresultebiinfo where id > 0 and ddTable != ''");
        if (data != null) {
            // Iterating a SqlTable yields row numbers, which getString takes.
            for (final int i : data) {
                final DdTable ddTable = JSON.parseObject(data.getString(i, "ddTable"), DdTable.class);
                CawCache.putObject("ddCache", ddTable.getName(), ddTable);
            }
        }
    }
}
