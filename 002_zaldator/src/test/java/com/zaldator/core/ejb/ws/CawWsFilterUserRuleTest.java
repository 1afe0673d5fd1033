package com.zaldator.core.ejb.ws;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertSame;
import static org.testng.Assert.assertTrue;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.server.CawGlobal;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Arrays;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;

import net.sf.ehcache.config.ConfigurationFactory;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The user a /rfws call runs as: the request filter sets it from the key the caller sends, refuses
 * a call without a valid key unless its path is a wsSkipAccess path, and the response filter
 * clears it.
 */
public class CawWsFilterUserRuleTest {

    static final UserDto USER = user("k1");
    static final UserDto SYS_USER = user(CawGlobal.SYSUSERKEY);

    /** What one call saw: its user while the resource ran, and whether it was refused. */
    static class Call {
        UserDto user;
        boolean refused;
    }

    static UserDto user(String key) {
        UserDto user = new UserDto();
        user.setKey(key);
        return user;
    }

    @BeforeClass
    public void online() throws Exception {
        CawCache.initCache(ConfigurationFactory.parseConfiguration(
            CawCache.class.getResource("/META-INF/ehcache.xml")));
        CawGlobal.addUser(USER);
        CawGlobal.addUser(SYS_USER);
        // as AppXmlProcessor hands on <wsSkipAccess pathNames="..."/>
        WsLib.addSkipAccessPath_ws("cawLogin/checkLoginUser;resetPwd");
    }

    /** Runs one call through both filters, the resource leaving the system user on the thread. */
    static Call call(String path, String... header) throws Exception {
        MultivaluedHashMap<String, String> headers = new MultivaluedHashMap<>();
        for (int i = 0; i < header.length; i += 2) {
            headers.add(header[i], header[i + 1]);
        }
        Call call = new Call();
        UriInfo uri = proxy(UriInfo.class, (p, m, a) -> m.getName().equals("getPath") ? path
            : m.getName().equals("getAbsolutePath") ? URI.create("http://h/caw/rfws" + path) : new MultivaluedHashMap<>());
        ContainerRequestContext request = proxy(ContainerRequestContext.class, (p, m, a) -> {
            if (m.getName().equals("abortWith")) {
                call.refused = true;
            }
            return m.getName().equals("getHeaders") ? headers : m.getName().equals("getUriInfo") ? uri : null;
        });
        try {
            new CawWsRequestFilter().filter(request);
        } catch (LinkageError e) {
            // CheckMsgLib's message text comes from MessLib, whose hidden data is empty in this build.
            call.refused = Arrays.stream(e.getStackTrace()).anyMatch(s -> s.getClassName().equals(CheckMsgLib.class.getName()));
        }
        call.user = CawContext.getUser();
        CawContext.setUser(SYS_USER);
        new CawWsResponseFilter().filter(request, proxy(ContainerResponseContext.class,
            (p, m, a) -> m.getName().equals("getHeaders") ? new MultivaluedHashMap<>() : null));
        assertNull(CawContext.getUser(), "no user stays on the thread after " + path);
        return call;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    @Test
    public void theCallersKeyGivesTheUser() throws Exception {
        Call call = call("/frame/list", "userKey", "k1");
        assertSame(call.user, USER);
        assertFalse(call.refused);
        // the server's own token, as WsLib.callWs sends it, runs as the system user
        call = call("/frame/list", "Authorization", "", "Authorization", WsLib.glAccessToken);
        assertSame(call.user, SYS_USER);
        assertFalse(call.refused);
    }

    @Test
    public void aCallWithoutValidKeyIsRefused() throws Exception {
        // no key, a key no user holds, and a path that only starts like a skip path
        for (Call call : Arrays.asList(call("/frame/list"), call("/frame/list", "userKey", "gone"),
            call("/cawLogin/checkLoginUserX"))) {
            assertTrue(call.refused);
            assertNull(call.user);
        }
    }

    @Test
    public void aSkipPathNeedsNoKey() throws Exception {
        for (String path : Arrays.asList("/cawLogin/checkLoginUser", "/resetPwd/sendMail")) {
            Call call = call(path);
            assertFalse(call.refused, path);
            assertNull(call.user);
        }
        // a skip path still runs as the user of a key it is sent
        assertEquals(call("/resetPwd/sendMail", "userKey", "k1").user, USER);
    }
}
