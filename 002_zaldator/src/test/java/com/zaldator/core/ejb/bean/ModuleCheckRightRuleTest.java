/*
 * Checks that a web-service delete on the entity "note" is refused when the menu right check is
 * switched on, even though the call's parameters ask to skip it. Class setup fills the cache with
 * a module "note" whose main table is "note", a menu bound to it, an empty dictionary table and a
 * read but empty right set for user 8. It then sets that user on the context, turns on
 * caw.ws.checkright and marks the system started. The test builds a ModuleEJB by hand and asks it
 * to delete. clear() undoes every static setting that setup made.
 */
package com.zaldator.core.ejb.bean;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.zaldator.CawConfig;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.dto.OnlineUserDto;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import net.sf.ehcache.config.ConfigurationFactory;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The menu right check of a web-service call on an entity: with caw.ws.checkright set, a WS user
 * without the right of the menu is refused, whatever the call's own "checkright" parameter says.
 */
public class ModuleCheckRightRuleTest {

    /**
     * Per-user rights are cached here by uid; the cache is created only when ehcache.xml does not
     * already declare it, so a second setup adds nothing twice.
     */
    static final String USER_RIGHT_CACHE = "com.zaldator.core.user.userright";

    /** The curd action, counting the deletes that reach it. */
    static class Curd extends CawEntityCurdAction {
        /**
         * Stays 0 when the right check refuses the call before it reaches the curd action.
         */
        int deletes;

        @Override
        public CheckResult deleteEntity(SeDeleteParam param) {
            deletes++;
            return new CheckResult();
        }
    }

    @BeforeClass
    public void wsUserWithoutRight() {
        CawCache.initCache(ConfigurationFactory.parseConfiguration(
            CawCache.class.getResource("/META-INF/ehcache.xml")));
        if (!CawCache.isCacheExist(USER_RIGHT_CACHE)) {
            CawCache.addCache(CawCache.createLocalCache(USER_RIGHT_CACHE, true, 0));
        }
        Module module = new Module();
        module.setMainTable("note");
        CawCache.putObject("moduleCache", "note", module);
        MenuItemConfig menu = new MenuItemConfig("note");
        menu.setModule("note");
        CawCache.putObject("menuCache", "note", menu);
        CawCache.putObject("ddCache", "note", new DdTable());
        // user 8 has its rights read, and none of them is on the menu "note"
        UserRightInfo rights = new UserRightInfo();
        // The rights count as read, so the empty set is the one the check sees: no right on menu
        // "note".
        rights.setFrameRightInited(true);
        CawCache.putObject(USER_RIGHT_CACHE, 8L, rights);

        UserDto user = new UserDto();
        user.setUid(8);
        user.setOnlineUserId(80);
        CawContext.setUser(user);
        // Turns the web-service right check on; clear() sets it back to null.
        CawConfig.resetConfig("caw.ws.checkright", "true");
        // clear() sets the private m18_started flag back to false by reflection.
        CawLib.markM18Started();
    }

    /**
     * alwaysRun resets the context user, the config value and the started flag even when setup or
     * the test fails, so they cannot leak into other test classes in the same JVM.
     */
    @AfterClass(alwaysRun = true)
    public void clear() throws Exception {
        CawContext.setUser(null);
        CawConfig.resetConfig("caw.ws.checkright", null);
        Field started = CawLib.class.getDeclaredField("m18_started");
        started.setAccessible(true);
        started.set(null, false);
    }

    @Test
    public void theCallsParameterDoesNotSkipTheCheck() {
        ModuleEJB ejb = new ModuleEJB();
        Curd curd = new Curd();
        // Both beans are set by hand, as no container injects them here.
        ejb.curdEJB = curd;
        OnlineUserDto online = new OnlineUserDto();
        online.setSysType("WS");
        // The proxy answers getOnlineUserDto with the WS online user, and every other method with
        // null.
        ejb.onlineUserEao = (OnlineUserLocal) Proxy.newProxyInstance(OnlineUserLocal.class.getClassLoader(),
            new Class<?>[] {OnlineUserLocal.class}, (p, m, a) -> m.getName().equals("getOnlineUserDto") ? online : null);

        boolean refused;
        try {
            // The parameter asks to skip the check; the config setting must win over it.
            ejb.delete("note", "note", 0, "{\"checkright\":\"false\"}");
            refused = false;
        } catch (LinkageError e) {
            // The refusal's text comes from MessLib, whose hidden data is empty in this build.
            refused = Arrays.stream(e.getStackTrace()).anyMatch(s -> s.getClassName().equals(CheckMsgLib.class.getName()));
        }
        // Both asserts together show that the refusal came before any delete reached the curd
        // action.
        assertTrue(refused);
        assertEquals(curd.deletes, 0);
    }
}
