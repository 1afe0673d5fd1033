/*
 * Quartz job that sends ebi mail for one sender record. It hands the sender's id to the sender
 * bean, which it looks up through JNDI on each run.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.localinterface.EbiSenderLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.JNDILocator;

import org.quartz.JobExecutionContext;

public class EbiMailJob extends CawQuartzJob {
    public static final String JOBGROUP	= "caw.ebimail";

    @Override
    protected CheckMsg doExecute(final JobExecutionContext context, final CawJobDto dto) throws Exception {
        final EbiSenderLocal ebiSenderEJB = JNDILocator.getInstance().lookupEJB("EbiSenderEJB", EbiSenderLocal.class);

        // The id comes from the merged job data map. A missing or non-positive value falls back to
        // the id in the job's JSON data.
        long senderId = ConvertLib.toLong(context.getMergedJobDataMap().get("id"));
        if(senderId <= 0L) {
            senderId = ConvertLib.toLong(dto.getJsonData().get("id"));
        }

        return ebiSenderEJB.sendMail(senderId);
    }

}
