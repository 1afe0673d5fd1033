package com.zaldator.core.ejb.bean.ancm;

import static org.testng.Assert.assertNull;
import static org.testng.Assert.expectThrows;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.server.CawGlobal;

import net.sf.ehcache.config.ConfigurationFactory;

import org.testng.annotations.Test;

/**
 * The user of a notice publish job: a job thread that starts with none runs the publish as the
 * system user and has no user again when the job ends, whether the publish ends well or not.
 */
public class NoticePublishUserRuleTest {

    @Test
    public void aFailedPublishLeavesNoUserOnTheThread() {
        CawCache.initCache(ConfigurationFactory.parseConfiguration(
            CawCache.class.getResource("/META-INF/ehcache.xml")));
        UserDto sysUser = new UserDto();
        sysUser.setKey(CawGlobal.SYSUSERKEY);
        CawGlobal.addUser(sysUser);
        JSONObject data = new JSONObject();
        data.put("noticeId", 1L);
        CawJobDto dto = new CawJobDto();
        dto.setJsonData(data);

        CawContext.setUser(null);
        // without the server the lookup of NoticeEJB fails
        expectThrows(Exception.class, () -> new NoticePublicJob().doExecute(null, dto));
        assertNull(CawContext.getUser());
    }
}
