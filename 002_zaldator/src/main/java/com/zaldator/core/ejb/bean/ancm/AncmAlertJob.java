/*
 * Runs as a Quartz job that publishes one announcement, whose ancmId comes from the job's JSON
 * data. It records the outcome in ancm.publishJobInfo and increments iRev in both the success and
 * the failure case. When no user is bound to the context, the job runs as the system user.
 */
package com.zaldator.core.ejb.bean.ancm;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.AncmUtil;
import com.zaldator.logging.CawLog;

import java.util.Date;

import org.quartz.JobExecutionContext;

public class AncmAlertJob extends CawQuartzJob {

    public static final String JOBGROUP = "caw.ancm";

    public static final String PUBLISHED = "published";

    @Override
    protected CheckMsg doExecute(JobExecutionContext context, CawJobDto dto) throws Exception {
        CawLog.info("ANCM publish job - START");
        // emptyUser is remembered so that the finally block clears only a user this job set
        // itself.
        boolean emptyUser = (CawContext.getUser() == null);
        if (emptyUser) {
            CawContext.setUser(CawGlobal.getSysUser());
        }
        CheckMsg msg;
        try {
            JSONObject jsonData = dto.getJsonData();
            long ancmId = jsonData.getLongValue("ancmId");
            CawLog.info("ANCM publish job - PUBLISH ancmId = " + ancmId);
            msg = AncmUtil.publishAncm(ancmId, new Date(), true);
            // A null message from publishAncm means success, and a passing CheckMsg is built to
            // report it.
            if (msg == null) {
                msg = new CheckMsg();
                msg.setPass(true);
                msg.setInfo("ANCM published id: " + ancmId);
                String sql = "update ancm a set a.publishJobInfo = '%s', a.iRev = a.iRev+1 where a.id = %s";
                String runsql = String.format(sql, PUBLISHED, ancmId);
                CawDs.runUpdate(runsql);
            }
            else {
                // The stored text defaults to "publish job failed" unless the message carries
                // info_desc, which is escaped first; the N prefix marks a national-character
                // literal.
                String jobInfo = "publish job failed";
                if (!StringLib.isEmpty(msg.getInfo_desc())) {
                    jobInfo = StringLib.replaceSqlStr(msg.getInfo_desc());
                }

                String sql = "update ancm a set a.publishJobInfo = N'%s', a.iRev = a.iRev+1 where a.id = %s";
                String runsql = String.format(sql, jobInfo, ancmId);
                CawDs.runUpdate(runsql);
            }
        } finally {
            if (emptyUser) {
                CawContext.setUser(null);
            }
        }
        CawLog.info("ANCM publish job - END");
        // The same message is returned in both cases. Exceptions from publishing propagate only
        // after the context user has been restored.
        return msg;
    }
}
