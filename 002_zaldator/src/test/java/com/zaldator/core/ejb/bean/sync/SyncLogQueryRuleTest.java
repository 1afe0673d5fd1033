package com.zaldator.core.ejb.bean.sync;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;

import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.JNDILocatorAppNameTest;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.testng.annotations.Test;

/** The sync logs of one run are read by the run's key. */
public class SyncLogQueryRuleTest {

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    @Test
    public void theRunKeyIsSentAsAValueNotAsSqlText() throws Exception {
        List<String> sent = new ArrayList<>();
        List<Object> bound = new ArrayList<>();
        // a database that records each statement and its values, and returns no rows
        PreparedStatement statement = proxy(PreparedStatement.class, (p, m, a) -> {
            if (m.getName().equals("setObject")) {
                bound.add(a[1]);
            }
            return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? -1 : null;
        });
        Connection conn = proxy(Connection.class, (p, m, a) -> {
            if (m.getName().equals("prepareStatement")) {
                sent.add((String) a[0]);
                return statement;
            }
            return null;
        });
        DsConnectionLocal ds = proxy(DsConnectionLocal.class, (p, m, a) -> m.getName().equals("getConnection") ? conn : null);
        // CawDs looks up its data source bean once, through JNDILocator's context, under the core app.
        if (AppManager.getApp("caw") == null) {
            try {
                AppManager.addApp(new App("caw"), URI.create("file:/caw.jar"));
            } catch (LinkageError e) {
                // ConfigUtil.getJarPath reads hidden data that is empty in this build; the app is
                // listed before that step.
            }
        }
        // JNDILocator makes its context once, when its class loads: the same factory as
        // JNDILocatorAppNameTest, whichever of the two runs first.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, JNDILocatorAppNameTest.RecordingContextFactory.class.getName());
        Field context = JNDILocator.class.getDeclaredField("initalContext");
        context.setAccessible(true);
        Object given = context.get(JNDILocator.getInstance());
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        context.set(JNDILocator.getInstance(), new InitialContext(true) {
            @Override
            public Object lookup(String name) {
                return ds;
            }
        });
        try {
            new SyncDataEJB().getSyncRunningLog(7, "run-1");
            new SyncDataEJB().getSyncOperLog(7, "run-1", 3, 1, 50);
        } finally {
            context.set(JNDILocator.getInstance(), given);
        }

        assertEquals(sent.size(), 2);
        for (String sql : sent) {
            assertFalse(sql.contains("run-1"), sql);
        }
        assertEquals(bound, Arrays.asList("run-1", "run-1"));
    }
}
