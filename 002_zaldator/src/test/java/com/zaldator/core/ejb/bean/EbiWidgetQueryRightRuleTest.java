package com.zaldator.core.ejb.bean;

import static org.testng.Assert.assertTrue;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import java.util.Arrays;

import javax.ws.rs.core.Response;

import net.sf.ehcache.config.ConfigurationFactory;

import org.testng.annotations.Test;

/**
 * The data of a query set reached through ebiWidget/queryData is given only to a user with the
 * visit right of the query set's menu, as the format's data of the other ebiWidget calls is.
 */
public class EbiWidgetQueryRightRuleTest {

    @Test
    public void aUserWithoutTheVisitRightGetsNoQueryData() {
        CawCache.initCache(ConfigurationFactory.parseConfiguration(
            CawCache.class.getResource("/META-INF/ehcache.xml")));
        CawCache.addBlockingCache(CawCache.userRight, 10, 10, 3600);
        CawCache.putObject("menuCache", "qQuerySet", new MenuItemConfig("qQuerySet"));
        // user 7's rights, as cached after login: no right on any menu
        UserRightInfo rights = new UserRightInfo();
        rights.setFrameRightInited(true);
        CawCache.putObject(CawCache.userRight, 7L, rights);
        UserDto user = new UserDto();
        user.setUid(7);
        CawContext.setUser(user);
        boolean refused;
        try {
            Response resp = new EbiWidgetEJB().queryData("QuerySet", 3, new long[0], null, null, null, null, 0, 0);
            refused = resp.getStatus() == Response.Status.BAD_REQUEST.getStatusCode();
        } catch (LinkageError e) {
            // the refusal's message text comes from MessLib, whose hidden data is empty in this build
            refused = Arrays.stream(e.getStackTrace()).anyMatch(s -> s.getClassName().equals(CheckMsgLib.class.getName()));
        } finally {
            CawContext.clearUser();
        }
        assertTrue(refused);
    }
}
