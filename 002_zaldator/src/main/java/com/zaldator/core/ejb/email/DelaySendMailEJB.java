/*
 * Queues outgoing mails in memory and sends them from one background drain, pacing sends against a
 * per-period maximum from the global settings. The first sendMail call that finds no drain running
 * becomes the drainer and runs sendDelayMail. sendDelayMail reserves sending slots with a
 * conditional update of a shared sendmailchecker row, sends that many mails and then sleeps. When
 * throttling is off, or the round budget runs out, sendRemaining sends the rest at once, and
 * updateLog records each outcome. The queue and the running flag are shared state, guarded by
 * locking on the queue.
 */
package com.zaldator.core.ejb.email;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.email.DelayMail;
import com.zaldator.core.share.email.DelaySendMailLocal;
import com.zaldator.core.share.emsi.SenderInfo;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.ejb.Asynchronous;
import javax.ejb.ConcurrencyManagement;
import javax.ejb.ConcurrencyManagementType;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Singleton;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Bean-managed concurrency means the container does not serialize calls, so the synchronized
 * blocks on mailList are what stop two sendMail calls from both draining.
 */
@Singleton
@TransactionManagement(TransactionManagementType.BEAN)
@ConcurrencyManagement(ConcurrencyManagementType.BEAN)
@Local(DelaySendMailLocal.class)
public class DelaySendMailEJB implements DelaySendMailLocal {

    @EJB
    private SqlTableCurdEAO sqlTableEAO;

    /**
     * True while some call is draining the queue; sendMail sets and clears it under the mailList
     * lock.
     */
    private boolean running = false;
    private LinkedList<DelayMail> mailList = new LinkedList<>();
    /**
     * Single-row table that updateLog reuses for every log update, built on first use.
     */
    private SqlTable logData = null;
    /**
     * Budget of throttled rounds per drain. Each round costs one and each mail sent in it adds one
     * back, so a round sending n mails changes it by n - 1 and only rounds that win no slot wear
     * it down.
     */
    private int maxLoop = 500;

    @Asynchronous
    @TransactionTimeout(value = 10, unit = TimeUnit.HOURS)
    @Override
    public void sendMail(DelayMail delayMail) {
        // Enqueueing and checking running under one lock means a mail added during an active drain
        // is left to that drain's final check instead of starting a second drain.
        synchronized (mailList) {
            mailList.add(delayMail);
            if (running) {
                return;
            }
            running = true;
        }
        boolean pending;
        do {
            maxLoop = 500;
            boolean done = false;
            try {
                sendDelayMail();
                done = true;
            } finally {
                // The loop decision and the clearing of running share this lock, so a mail added
                // just after the queue looked empty is never stranded. If sendDelayMail threw,
                // running is cleared so the next sendMail starts a fresh drain.
                synchronized (mailList) {
                    pending = done && !mailList.isEmpty();
                    running = pending;
                }
            }
        } while (pending);
    }

    private void sendDelayMail() {
        running = true;
        // Ends when the queue is empty or the budget is spent; the check after the loop sends any
        // leftovers without pacing.
        while (!mailList.isEmpty() && maxLoop > 0) {
            maxLoop --;
            GlobalSetting gs = CawGlobal.getGlobalOption();
            if (gs.isEnableMaximum()) {
                int needCount = mailList.size();
                if (needCount > gs.getMailMaximum()) {
                    needCount = gs.getMailMaximum();
                }

                // Milliseconds between mails: the period setting times 1000, split over the
                // maximum count. For example, 60 and 30 give 2000 ms, and five queued mails then
                // reserve 2000 * 5 - 2 = 9998 ms.
                long period = Math.round(gs.getMailMaximumPeriod() * 1000.0 / gs.getMailMaximum());
                long needPeriod = (period * needCount) - 2;
                try {
                    // The update only matches once more than one period has passed since
                    // lastPassTime, and it then pushes lastPassTime forward by the reserved
                    // window. A count above zero therefore means this drain won the slots, and
                    // anything else sharing the table waits.
                    String sql = "update sendmailchecker set lastPassTime = round(unix_timestamp(curtime(4)) * 1000) + " + needPeriod + " where id > 0 and round(unix_timestamp(curtime(4)) * 1000) - lastPassTime > " + period;
                    int count = CawDs.runUpdate(sql);
                    if (count > 0) {
                        for (int jj = needCount; jj > 0 ; jj --) { //has slot to send mail
                            maxLoop ++;
                            DelayMail dm;
                            synchronized (mailList) {
                                dm = mailList.poll();
                            }
                            if (dm != null) {
                                CheckResult result = SendMailUtil.sendMail(dm.getEmail(), dm.getCfg());
                                updateLog(dm.getLogId(), result, dm.getEmail().getSi());
                            }
                            // Spacing sends by just under one period keeps the batch inside the
                            // reserved window.
                            Thread.sleep(period - 2);
                        }
                    }
                    // Pauses a little over one period after every round, won or not, before trying
                    // to reserve again.
                    Thread.sleep(period + 3);
                } catch (Exception e) {
                    CawLog.logException(e);
                }


                continue;
            }

            this.sendRemaining();
            break; // maximum is disabled
        }

        if (!mailList.isEmpty()) {
            this.sendRemaining();
        }
    }

    /**
     * Sends every queued mail at once with no pacing, then clears running. MacEmailSenderEJB also
     * calls it directly when throttling is off.
     */
    @Override
    public void sendRemaining() {
        while (!mailList.isEmpty()) {
            DelayMail dm;
            // Only the poll is locked, so sendMail can keep adding while a mail goes out. The null
            // check covers another caller emptying the queue between the isEmpty test and the
            // poll.
            synchronized (mailList) {
                dm = mailList.poll();
            }
            if (dm != null) {
                CheckResult result = SendMailUtil.sendMail(dm.getEmail(), dm.getCfg());
                updateLog(dm.getLogId(), result, dm.getEmail().getSi());
            }
        }
        running = false;
    }

    /**
     * Hands the result to the mail's SenderInfo. For a positive log id it then writes the sent
     * time, a result of '1' on pass or '0' on failure, and the first error text to that
     * emaildeliverylog row. A log id of 0 or less skips the database write. Synchronized because
     * the shared logData is cleared and refilled on each call.
     */
    private synchronized void updateLog(long logId, CheckResult result, SenderInfo si) {
        if (si != null) {
            if (logId > 0) {
                si.setLogId(logId);
            }
            si.afterEmailSend(result);
        }

        if (logId <= 0) {
            return;
        }

        if (logData == null) {
            logData = new SqlTable();
            logData.addField(new SqlTableField("id", Long.class));
            logData.addField(new SqlTableField("sent", Date.class));
            logData.addField(new SqlTableField("result", String.class));
            logData.addField(new SqlTableField("errorInfo", String.class));
        }
        logData.clear();
        logData.addRow();
        logData.setLong(1, "id", logId);
        logData.setObject(1, "sent", DateLib.getCurTime());
        if (result.isPass()) {
            logData.setString(1, "result", "1");
        } else {
            logData.setString(1, "result", "0");
            List<CheckMsg> msgs = result.getMsgs();
            if (msgs != null && !msgs.isEmpty()) {
                logData.setString(1, "errorInfo", msgs.get(0).getInfo_desc());
            }
        }

        StUpdateParam param = new StUpdateParam();
        param.setTableName("emaildeliverylog");
        param.setData(logData);

        List<String> fields = new ArrayList<>();
        fields.add("sent");
        fields.add("result");
        fields.add("errorInfo");
        param.setFields(fields);

        try {
            sqlTableEAO.save(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts queued mails whose group key equals groupKey, which must not be null; mails already
     * taken for sending are not counted.
     */
    public int getUnsentCount(String groupKey) {
        int count = 0;
        for (int i=0; i<mailList.size(); ++i) {
            DelayMail delayMail = mailList.get(i);
            if (groupKey.equals(delayMail.getEmail().getGroupKey())) {
                count ++;
            }
        }
        return count;
    }

    public int popUnsentCount(String groupKey) {
        int count = 0;
        StringBuilder idStr = new StringBuilder();
        // Walking from the end lets remove(i) drop an element without shifting those still to
        // visit. Ids are joined in that reverse order, so queued ids 7 then 9 give "in(9, 7)".
        for (int i=mailList.size() - 1; i>=0; --i) {
            DelayMail delayMail = mailList.get(i);
            if (groupKey.equals(delayMail.getEmail().getGroupKey())) {
                mailList.remove(i);
                if (count > 0) {
                    idStr.append(", ");
                }
                idStr.append(delayMail.getLogId());
                count ++;
            }
        }

        if (count > 0) {
            String sql = "update emaildeliverylog set result = '3', errorInfo = 'User Termination' where id in(%s)";
            String runsql = String.format(sql, idStr.toString());
            try {
                CawDs.runUpdate(runsql);
            } catch (SQLException e) {
                CawLog.logException(e);
            }
        }
        return count;
    }

    /**
     * Marks this host's rows still at result '2' (mails queued by MacEmailSenderEJB) as '3' with
     * 'Server Reboot'. The in-memory queue that held those mails does not survive a restart.
     */
    @Override
    public void rebootTerminationEmail() {
        String sql = "update emaildeliverylog set result = '3', errorInfo = 'Server Reboot' where result = '2' and ejbHost ='%s'";
        String runsql = String.format(sql, CawLib.getJbossId_host());
        try {
            CawDs.runUpdate(runsql);
        } catch (SQLException e) {
            CawLog.logException(e);
        }
    }
}
