/*
 * Keeps a static registry of apps: addApp appends each App and records its list position and jar
 * path by name. initialize gives each app a depth, 0 for the app named caw and otherwise one more
 * than the deepest of its dependences and underlings. It then sorts the list by depth so apps come
 * after what they depend on, and rebuilds the positions that every name lookup uses.
 */
package com.zaldator.core.share.app;

import com.zaldator.core.server.config.ConfigUtil;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppManager {

    private static final List<App> appList = new ArrayList<>();
    /**
     * Maps each name to its position in appList; a repeated name maps to its latest registration.
     */
    private static final Map<String, Integer> appIndex = new HashMap<>();
    private static final Map<String, String> appPath = new HashMap<>();

    public static void addApp(App app, URI sourceURI) {
        appList.add(app);
        appIndex.put(app.getName(), appList.size() - 1);
        appPath.put(app.getName(), ConfigUtil.getJarPath(sourceURI));
    }

    public static void initialize() {
        //Calculate longest length children of the app
        Map<String, Integer> appLLC = new HashMap<>(appList.size());
        // Holds the names on the current calcLLC path; meeting one of them again means a cycle.
        Set<String> cyclicApp = new HashSet<>();
        for (App app : appList) {
            if (!appLLC.containsKey(app.getName())) {
                try {
                    calcLLC(app, cyclicApp, appLLC);
                } catch (CyclicDenpendenceException e) {
                    CawLog.logException(e);
                }
            }
        }
        //Sort appList;
        Collections.sort(appList, new Comparator<App>() {

            @Override
            public int compare(App o1, App o2) {
                // Apps of a cycle have no depth: they go last.
                return Integer.compare(appLLC.getOrDefault(o1.getName(), Integer.MAX_VALUE),
                        appLLC.getOrDefault(o2.getName(), Integer.MAX_VALUE));
            }

        });
        //Rebuild appIndex
        for (int i = 0; i < appList.size(); i++) {
            // Sorting moved the apps, so every position is rewritten; Collections.sort is stable,
            // so apps of equal depth keep their registration order.
            appIndex.put(appList.get(i).getName(), i);
        }
    }

    public static List<App> getAppList() {
        return appList;
    }

    public static int getAppOrder(String name) {
        // Gives the position in appList, sorted by depth once initialize has run, or -1 for an
        // unknown name.
        if (appIndex.containsKey(name)) {
            return appIndex.get(name);
        }
        return -1;
    }

    public static App getApp(String name) {
        if (appIndex.containsKey(name)) {
            return appList.get(appIndex.get(name));
        }
        return null;
    }

    public static String getAppPath(String name) {
        return appPath.get(name);
    }

    private static int calcLLC(App app, Set<String> cyclicApp, Map<String, Integer> llcMap) throws CyclicDenpendenceException {
        // getApp gives null for an unregistered name; -1 never exceeds the 0 the caller starts
        // from, so such a dependence adds nothing.
        if (app == null) {
            return -1;
        }
        if (llcMap.containsKey(app.getName())) {
            return llcMap.get(app.getName());
        }
        // caw is the root with depth 0, and its own dependences are never walked.
        if ("caw".equals(app.getName())) {
            llcMap.put("caw", 0);
            return 0;
        }

        cyclicApp.add((app.getName()));
        int max_child_llc = 0;
        List<AppDependence> dependences = app.getDependences();
        if (!dependences.isEmpty()) {
            for (AppDependence dependence : dependences) {
                if (cyclicApp.contains(dependence.getId())) {
                    // The message lists the path with the repeated name in parentheses, in HashSet
                    // order rather than path order.
                    StringBuilder message = new StringBuilder();
                    for (String name : cyclicApp) {
                        if (dependence.getId().equals(name)) {
                            message.append("(").append(name).append(")");
                        } else {
                            message.append(name);
                        }
                        message.append("->");
                    }
                    message.append("(").append(dependence.getId()).append(")");
                    throw new CyclicDenpendenceException(message.toString());
                }
                int child_llc = calcLLC(getApp(dependence.getId()), cyclicApp, llcMap);
                if (child_llc > max_child_llc) {
                    max_child_llc = child_llc;
                }
            }
        }
        //Underlings processing
        String appUnderling = app.getUnderling();
        if (!StringLib.isEmpty(appUnderling)) {
            String[] underlings = appUnderling.split(";");
            for (String ulApp : underlings) {
                if (cyclicApp.contains(ulApp)) {
                    throw new CyclicDenpendenceException(String.join("->", cyclicApp) + "->(" + ulApp + ")");
                }
                int ul_llc = calcLLC(getApp(ulApp), cyclicApp, llcMap);
                if (ul_llc > max_child_llc) {
                    max_child_llc = ul_llc;
                }
            }
        }

        // Example: A needs caw (0) and B needs A and caw, so A = 0+1 = 1 and B = max(1, 0)+1 = 2,
        // giving the order caw, A, B.
        int llc = max_child_llc + 1;
        llcMap.put(app.getName(), llc);
        // Leaving the path before returning lets another branch reach this app without it being
        // taken for a cycle.
        cyclicApp.remove(app.getName());
        return llc;
    }
}
