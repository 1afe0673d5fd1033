package com.zaldator.core.share.util;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertSame;

import com.zaldator.core.server.config.XmlBaseProcessor;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.server.AppXmlProcessor;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.w3c.dom.Document;

/**
 * The JNDI names under which the parts look up each other's EJBs: each part's META-INF/app.xml
 * names its app and EJB module (read as AppXmlProcessor reads it), and JNDILocator builds
 * "java:app/<ejb module>/<app>/<ejb>!<interface>" from the app named before the '/'.
 */
public class JNDILocatorAppNameTest {

    /** Names asked of the naming context, in order. */
    static final List<String> asked = new ArrayList<>();
    static final Object BOUND = new Object();

    /** Records each name asked; binds every name but the java:app ones of "Missing..." beans. */
    public static class RecordingContextFactory implements InitialContextFactory {
        @Override
        public Context getInitialContext(Hashtable<?, ?> environment) {
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] {Context.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("lookup")) {
                        return null;
                    }
                    String name = String.valueOf(args[0]);
                    asked.add(name);
                    if (name.startsWith("java:app/") && name.contains("/Missing")) {
                        throw new NameNotFoundException(name);
                    }
                    return BOUND;
                });
        }
    }

    /** Marks DmsLocal of 005_core, which is not on this part's class path; only its name counts. */
    interface DmsLocal {
    }

    @BeforeClass
    public void registerApps() throws Exception {
        // JNDILocator makes its InitialContext when its class loads, so the factory goes in first.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, RecordingContextFactory.class.getName());
        // The working directory is modules/caw (as under maven); each part's descriptor.
        register("../../002_zaldator/src/main/resources/META-INF/app.xml");
        register("../../003_ejb/src/main/resources/META-INF/app.xml");
        register("../../004_ejb/src/main/resources/META-INF/app.xml");
    }

    @AfterClass(alwaysRun = true)
    public void dropFactory() {
        // JNDILocator keeps the context it made; later InitialContexts of other tests get the default.
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
    }

    /** Registers one descriptor the way AppXmlProcessor.processDocument does (name, ear, ejb). */
    private static void register(String path) throws Exception {
        File file = new File(path);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(file);
        AppXmlProcessor processor = new AppXmlProcessor();
        Method tag = XmlBaseProcessor.class.getDeclaredMethod("getTagContext", Document.class, String.class);
        tag.setAccessible(true);
        App app = new App((String) tag.invoke(processor, doc, "name"));
        try {
            AppManager.addApp(app, file.toURI());
        } catch (LinkageError e) {
            // ConfigUtil.getJarPath (the app's jar path) reads hidden data that is empty in this
            // build; the app is listed before that step, and the path is not part of the name.
        }
        app.setEar((String) tag.invoke(processor, doc, "ear"));
        app.setEjb((String) tag.invoke(processor, doc, "ejb"));
    }

    @Test
    public void appPrefixSelectsTheAppOfThatPart() throws Exception {
        asked.clear();
        assertSame(JNDILocator.getInstance().lookupEJB("mac_dms/DmsEJB", DmsLocal.class), BOUND);
        assertSame(JNDILocator.getInstance().lookupEJB("mac_sch/CawSchConfigurationEJB", Runnable.class), BOUND);
        assertEquals(asked, List.of(
            "java:app/caw/mac_dms/DmsEJB!" + DmsLocal.class.getName(),
            "java:app/caw/mac_sch/CawSchConfigurationEJB!java.lang.Runnable"));
    }

    @Test
    public void noPrefixMeansTheCoreApp() throws Exception {
        asked.clear();
        assertSame(JNDILocator.getInstance().lookupEJB("MacEmailSenderEJB", MacEmailSenderLocal.class), BOUND);
        assertEquals(asked, List.of("java:app/caw/MacEmailSenderEJB!" + MacEmailSenderLocal.class.getName()));
    }

    @Test
    public void givenInterfaceClassesAndMissesKeepTheirNames() throws Exception {
        asked.clear();
        // A name that already carries "!interface" keeps it; a class (not an interface) adds none.
        JNDILocator.getInstance().lookupEJB("mac_dms/DmsEJB!a.Dms", DmsLocal.class);
        JNDILocator.getInstance().lookupEJB("ImageEJB", String.class);
        // A bean the app's module lacks is then asked of the caller's own module.
        assertSame(JNDILocator.getInstance().lookupEJB("MissingEJB", MacEmailSenderLocal.class), BOUND);
        String iface = "!" + MacEmailSenderLocal.class.getName();
        assertEquals(asked, List.of("java:app/caw/mac_dms/DmsEJB!a.Dms", "java:app/caw/ImageEJB",
            "java:app/caw/MissingEJB" + iface, "java:module/MissingEJB" + iface));
    }
}
