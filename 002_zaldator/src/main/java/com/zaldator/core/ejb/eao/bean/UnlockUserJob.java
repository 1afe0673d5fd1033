/*
 * Quartz job that clears a user's login lock. It reads userId from the job's JSON data and resets
 * errorLock, lockDate and errorLoginCount on the usercontrol row whose hId is that id. It then
 * evicts the cached user entity, both locally and across the cluster.
 */
package com.zaldator.core.ejb.eao.bean;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;

import java.sql.SQLException;

import org.quartz.JobExecutionContext;

public class UnlockUserJob extends CawQuartzJob {
	public static final String JOBGROUP="caw.user";

	@Override
	protected CheckMsg doExecute(JobExecutionContext context, CawJobDto dto) throws Exception {
		CheckMsg msg = new CheckMsg();

		JSONObject jo = dto.getJsonData();
		// Missing data, or a userId of 0, which fastjson's getLongValue also returns for an absent
		// key, ends the job with an empty, successful message.
		if(jo == null) {
			return msg;
		}

		long userId = jo.getLongValue("userId");
		if(userId == 0) {
			return msg;
		}
		// lockDate is reset to DateLib's empty-time value as a string rather than to NULL.
		String unDateStr=DateLib.dateTimeToString(DateLib.getEmptyTime());

		String sql="update usercontrol B set B.errorLock = 0, B.lockDate ='%s',B.errorLoginCount = 0 where B.hId = %s";
		String runsql=String.format(sql, unDateStr,userId);
		try {
			CawDs.runUpdate(runsql);
		} catch (SQLException e) {
			return CheckMsgLib.createExcepMsg(e, e.getMessage());
		}

		// The eviction runs after the update so a reload sees the cleared values. The key looks
		// like "user.15": it is removed here, then broadcast so other nodes drop theirs.
		String cacheKey = "user." + userId;
		CawCache.remove("com.zaldator.core.share.entity", cacheKey);

		CawClusterCacheDto cacheDto = new CawClusterCacheDto();
		cacheDto.setName("com.zaldator.core.share.entity");
		cacheDto.getDeleteKeys().add(cacheKey);
		CawClusterLib.callCawCacheClusterEvent(cacheDto);

		return msg;
	}

}
