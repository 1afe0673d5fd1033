package com.zaldator.core.share.app;

import static org.testng.Assert.assertTrue;

import java.net.URI;

import org.testng.annotations.Test;

/**
 * The order in which AppXmlProcessor fills the apps (AppManager.initialize): every app after the
 * apps it depends on and after its underlings, caw first.
 */
public class AppOrderRuleTest {

    private static App app(String name, String underling, String... dependences) {
        App app = new App(name);
        try {
            AppManager.addApp(app, URI.create("file:/apps/" + name + "/META-INF/app.xml"));
        } catch (LinkageError e) {
            // ConfigUtil.getJarPath reads hidden data that is empty in this build; the app is
            // listed before that step, and its jar path plays no part in the order.
        }
        app.setUnderling(underling);
        for (String id : dependences) {
            app.addDependence(new AppDependence(id));
        }
        return app;
    }

    private static boolean before(String first, String second) {
        return AppManager.getAppOrder(first) < AppManager.getAppOrder(second);
    }

    @Test
    public void appsComeAfterWhatTheyRestOn() {
        // listed in the reverse of the order they need
        app("ord_top", null, "ord_mid", "caw");
        app("ord_mid", "ord_under", "ord_base");
        app("ord_under", null, "ord_base");
        app("ord_base", null, "caw");
        if (AppManager.getApp("caw") == null) {
            // the core app as its own app.xml gives it; kept when another test registered it
            app("caw", null);
        }

        AppManager.initialize();

        assertTrue(before("caw", "ord_base"));
        assertTrue(before("caw", "ord_under"));
        assertTrue(before("ord_base", "ord_mid"));
        assertTrue(before("ord_under", "ord_mid"));
        assertTrue(before("ord_mid", "ord_top"));
        assertTrue(AppManager.getApp("ord_top").getName().equals("ord_top"));
    }

    @Test
    public void appsOfACycleAreOnlyLoggedAndGoLast() {
        app("cyc_a", null, "cyc_b");
        app("cyc_b", null, "cyc_a");
        app("cyc_free", null);

        AppManager.initialize();

        assertTrue(before("cyc_free", "cyc_a"));
        assertTrue(before("cyc_free", "cyc_b"));
    }

    @Test
    public void appsThatAreEachOthersUnderlingsAreOnlyLoggedAndGoLast() {
        app("ul_a", "ul_b");
        app("ul_b", "ul_a");
        app("ul_free", null);

        AppManager.initialize();

        assertTrue(before("ul_free", "ul_a"));
        assertTrue(before("ul_free", "ul_b"));
    }
}
