package com.zaldator.core.ejb.bean.cache.datafix;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.handler.DataFixDto;
import com.zaldator.core.share.handler.DataFixLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.server.AppScaner;
import com.zaldator.core.share.server.AppXmlProcessor;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.JNDILocatorAppNameTest;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;

import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The core's data fixes as its META-INF/app.xml registers them: checked against app.xsd, read by
 * AppXmlProcessor and put in the order DataFixEJB runs them (ascending "order"); and what a fix
 * tells DataFixEJB when it fails.
 */
public class DataFixRegistrationTest {

    @SuppressWarnings("unchecked")
    public static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /** Runs call while JNDILocator's context gives, for each name, the bean that beans gives. */
    public static <T> T withBeans(Function<String, Object> beans, Callable<T> call) throws Exception {
        Field context = JNDILocator.class.getDeclaredField("initalContext");
        context.setAccessible(true);
        Object given = context.get(JNDILocator.getInstance());
        context.set(JNDILocator.getInstance(), new InitialContext(true) {
            @Override
            public Object lookup(String name) {
                return beans.apply(name);
            }
        });
        try {
            return call.call();
        } finally {
            context.set(JNDILocator.getInstance(), given);
        }
    }

    /**
     * CawDs looks up its data source once, as it loads: before any test, it gets one that asks
     * JNDILocator's context on each call, so every test that sets the context has its own.
     */
    @BeforeSuite
    public void routeCawDs() throws Exception {
        try {
            AppManager.addApp(new App("caw"), URI.create("file:/caw.jar"));
        } catch (LinkageError e) {
            // ConfigUtil.getJarPath reads hidden data that is empty in this build; the app is
            // listed before that step.
        }
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, JNDILocatorAppNameTest.RecordingContextFactory.class.getName());
        JNDILocator.getInstance();
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        DsConnectionLocal asked = proxy(DsConnectionLocal.class,
            (p, m, a) -> m.invoke(JNDILocator.getInstance().lookupEJB("dsDataSourceEJB", DsConnectionLocal.class), a));
        withBeans(name -> asked, () -> CawDs.dsEJB);
    }

    @Test
    public void aFailedCopyIntoGlobalsecurityIsRunAgain() throws Exception {
        // no globalsecurity row yet, and the copy into it fails
        PreparedStatement select = proxy(PreparedStatement.class, (p, m, a) -> m.getName().equals("execute") ? Boolean.TRUE
            : m.getReturnType() == int.class ? (Object) (-1) : m.getReturnType() == boolean.class ? false : null);
        Connection conn = proxy(Connection.class, (p, m, a) -> {
            if (m.getName().equals("createStatement")) {
                throw new SQLException("insert failed");
            }
            return m.getName().equals("prepareStatement") ? select : null;
        });
        DsConnectionLocal ds = proxy(DsConnectionLocal.class, (p, m, a) -> conn);
        // DataFixEJB runs a fix that returns -1 again at the next start
        assertEquals(withBeans(name -> ds, () -> new GlobalsecurityDatafix().run()).intValue(), -1);
    }

    @Test
    public void coreFixesRunInTheOrderTheFileGives() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // The working directory is modules/caw (as under maven).
        Document doc = factory.newDocumentBuilder().parse(new File("../../002_zaldator/src/main/resources/META-INF/app.xml"));
        new AppScaner().getSchema(null, null, AppScaner.getNamespace()).newValidator().validate(new DOMSource(doc));

        // JNDILocator makes its context once, when its class loads (JdbcDriverCreator looks up a
        // bean): the same factory as JNDILocatorAppNameTest, whichever of the two runs first.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, JNDILocatorAppNameTest.RecordingContextFactory.class.getName());
        try {
            Method handlers = AppXmlProcessor.class.getDeclaredMethod("processHandler", App.class, Document.class);
            handlers.setAccessible(true);
            handlers.invoke(new AppXmlProcessor(), new App("caw"), doc);
        } finally {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        }

        Field registry = DataFixLib.class.getDeclaredField("handlerMap");
        registry.setAccessible(true);
        List<DataFixDto> fixes = new ArrayList<>();
        for (DataFixDto dto : ((Map<String, DataFixDto>) registry.get(null)).values()) {
            if ("caw".equals(dto.getAp())) {
                fixes.add(dto);
            }
        }
        ListLib.sortObjectList(fixes, "order", true);
        List<String> run = new ArrayList<>();
        for (DataFixDto dto : fixes) {
            run.add(dto.getKey().substring(dto.getKey().lastIndexOf('.') + 1));
        }

        // every class registered makes a fix: the 66 of the package and FieldGroupDataFix
        NodeList entries = doc.getElementsByTagName("dataFix");
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < entries.getLength(); i++) {
            String className = ((Element) entries.item(i)).getAttribute("className");
            listed.add(className.substring(className.lastIndexOf('.') + 1));
        }
        assertEquals(run.size(), 67);
        // "order" is compared as text, so the file's order holds only while the numbers keep two digits
        assertEquals(run, listed);
        // a fix runs after the fixes whose rows it reads
        assertTrue(run.indexOf("LookupFormatAddCodeDataFix") < run.indexOf("DefLookupQueryDataFix"));
        assertTrue(run.indexOf("LookupFormatStKeyDataFix") < run.indexOf("DefLookupQueryDataFix"));
        assertTrue(run.indexOf("AdminDataFix") < run.indexOf("SystemAdminDataFix"));
        assertTrue(run.indexOf("RecordApprovedByDataFix") < run.indexOf("RecordFieldToWfinstanceDataFix"));
        assertTrue(run.indexOf("MobileModuleSetupDataFix2") < run.indexOf("MobileUpdateOTAppl"));
        assertTrue(run.indexOf("FieldGroupDataFix") < run.indexOf("ModuleGuardDataFix"));
    }
}
