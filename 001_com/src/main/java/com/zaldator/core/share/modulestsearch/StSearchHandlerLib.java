/*
 * Process-wide registry for search hooks, held in two static HashMaps. The first maps a module
 * name to its ModuleStSearchHandler, whose per-search lists name static methods by class and
 * method. setStParam looks up the list for the module and the parameter's search name and calls
 * each method reflectively in list order. sortHandler reorders those lists by their order value,
 * so it has to run after registration for that order to apply. The second map keeps named
 * StSearchInitHandler lists that are added and read back by name.
 */
package com.zaldator.core.share.modulestsearch;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.logging.CawLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StSearchHandlerLib {

    /**
     * Maps a module name to its handler group. A later addModuleHandler call for the same name
     * replaces the earlier group.
     */
    private static Map<String, ModuleStSearchHandler> moduleHandlerMap = new HashMap<>();
    private static Map<String, List<StSearchInitHandler>> initHandlerMap = new HashMap<>();

    public static ModuleStSearchHandler getModuleHandler(String moduleName) {
        return moduleHandlerMap.get(moduleName);
    }

    /**
     * A null group is ignored, but a null module name is accepted because HashMap allows a null
     * key.
     */
    public static void addModuleHandler(String moduleName, ModuleStSearchHandler moduleHandler) {
        if (moduleHandler != null) {
            moduleHandlerMap.put(moduleName, moduleHandler);
        }
    }

    /**
     * Walks every module and every search list, handing each list to ListLib.sortObjectList with
     * the property name "order" and true. Lists added after this call are not reordered until it
     * runs again.
     */
    public static void sortHandler() {
        for (Map.Entry<String, ModuleStSearchHandler> entry : moduleHandlerMap.entrySet()) {
            ModuleStSearchHandler moduleHandler = entry.getValue();
            for (Map.Entry<String, List<StSearchHandler>> moduleEntry : moduleHandler.getHandlers().entrySet()) {
                List<StSearchHandler> handlerList = moduleEntry.getValue();
                ListLib.sortObjectList(handlerList, "order", true);
            }
        }
    }

    /**
     * Uses param.getStSearch() as the lookup key, so one module can run a different handler list
     * for each search. Nothing happens when the module or the search has no handlers.
     */
    public static void setStParam(String moduleName, StParameter param, SqlEntity entity,
                                  String tableName, String colName, int row) {
        String stSearch = param.getStSearch();
        List<StSearchHandler> stSearchHandlerList = getStSearchHandlerList(moduleName, stSearch);
        if(stSearchHandlerList == null || stSearchHandlerList.isEmpty()) {
            return;
        }

        for (StSearchHandler searchHandler : stSearchHandlerList) {
            try {
                // Each handler must name a public static method with parameters (StParameter,
                // SqlEntity, String, String, int), as the methods in InitStParam do. getMethod
                // finds only public methods, and invoke with a null target works only for static
                // ones.
                Class<?> handlerClass = ClassLib.forName(searchHandler.getClassName());
                Method method = handlerClass.getMethod(searchHandler.getMethodName(),
                        StParameter.class, SqlEntity.class, String.class, String.class, int.class);
                method.invoke(null, param, entity, tableName, colName, row);
            } catch (Exception e) {
                // A missing class, a wrong signature or an exception thrown inside the handler is
                // logged and the loop moves on, so one failing handler does not stop the rest.
                // Exceptions thrown by the handler itself arrive wrapped in
                // InvocationTargetException.
                CawLog.logException(e);
            }
        }
    }

    /**
     * Returns null when the module is unknown or has no list under that search name. Callers treat
     * null and an empty list alike.
     */
    private static List<StSearchHandler> getStSearchHandlerList(String moduleName, String stSearch) {
        ModuleStSearchHandler moduleHandler = moduleHandlerMap.get(moduleName);
        if (moduleHandler == null) {
            return null;
        }
        List<StSearchHandler> stSearchHandlerList = moduleHandler.getHandlers().get(stSearch);
        return stSearchHandlerList;
    }

    /**
     * True only when at least one handler is registered; for example, a search name mapped to an
     * empty list gives false.
     */
    public static boolean containStSearchHandler(String moduleName, String stSearch) {
        List<StSearchHandler> stSearchHandlerList = getStSearchHandlerList(moduleName, stSearch);
        if (stSearchHandlerList == null || stSearchHandlerList.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * An empty name returns null without a lookup; otherwise null means nothing was registered
     * under that name.
     */
    public static List<StSearchInitHandler> getStSearchInitHandlerList(String name) {
        if (!StringLib.isEmpty(name)) {
            return initHandlerMap.get(name);
        } else {
            return null;
        }
    }

    /**
     * Empty names and null handlers are dropped. The list is created on the first add and later
     * adds append to it, so the same handler can appear twice.
     */
    public static void addStSearchInitHandler(String name, StSearchInitHandler handler) {
        if (StringLib.isEmpty(name) || handler == null) {
            return;
        }

        List<StSearchInitHandler> handlerList = initHandlerMap.get(name);
        if (handlerList == null) {
            handlerList = new ArrayList<>();
            initHandlerMap.put(name, handlerList);
        }
        handlerList.add(handler);
    }
}
