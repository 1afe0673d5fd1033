/*
 * Quartz job that reads a notice id from the job's JSON data and calls publishNoticeForJob on the
 * NoticeEJB, found by JNDI lookup. It then writes the outcome into that notice row's
 * publishJobInfo column and evicts the notice's cached entity. If no user is bound to the context,
 * the system user is set for the run and cleared again in the finally block.
 */
package com.zaldator.core.ejb.bean.ancm;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.NoticeLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import org.quartz.JobExecutionContext;

public class NoticePublicJob extends CawQuartzJob {

    public static final String JOBGROUP = "caw.notice";
    public static final String PUBLISHED = "published";

    @Override
    protected CheckMsg doExecute(JobExecutionContext context, CawJobDto dto) throws Exception {
        CawLog.info("Notice publish job - START");
        // Remembered so the finally block clears only a user this job set itself, leaving a
        // caller's user in place.
        boolean emptyUser = CawContext.getUser() == null;
        if (emptyUser) {
            CawContext.setUser(CawGlobal.getSysUser());
        }
        try {
            JSONObject jsonData = dto.getJsonData();
            // fastjson's getLongValue gives 0 when the key is absent, so a missing id becomes
            // notice 0.
            long noticeId = jsonData.getLongValue("noticeId");
            CawLog.info("Notice publish job - PUBLISH noticeId = " + noticeId);

            NoticeLocal noticeEjb = JNDILocator.getInstance().lookupEJB("NoticeEJB", NoticeLocal.class);
            CheckResult result = noticeEjb.publishNoticeForJob(noticeId);

            // A null result is treated as success and takes the 'published' branch.
            if (result != null && !result.isPass()) {


                StringBuilder sb = new StringBuilder();
                sb.append("publish job failed: ");
                // Only failing messages are kept, each followed by a newline.
                for (CheckMsg msg : result.getMsgs()) {
                    if (!msg.isPass()) {
                        sb.append(msg.getInfo_desc()).append("\n");
                    }
                }
                final String sql = "update notice a set a.publishJobInfo = '%s' where a.id = %s";
                final String runsql = String.format(sql, StringLib.replaceSqlStr(sb.toString()), noticeId);
                CawDs.runUpdate(runsql);
            } else {
                String sql = "update notice a set a.publishJobInfo = 'published' where a.id = " + String.valueOf(noticeId);
                CawDs.runUpdate(sql);
            }

            String key = "notice." + noticeId;
            // Evicted after either branch, e.g. key notice.42 in the entity region.
            CawCache.remove("com.zaldator.core.share.entity", key);

            CawLog.info("Notice publish job - END");
        } finally {
            if (emptyUser) {
                CawContext.clearUser();
            }
        }

        // Returns null in both branches, so the outcome is visible only in publishJobInfo.
        return null;
    }

}
