/*
 * Static registry that maps a name to the StInfoHandler list registered under it, held in one
 * process-wide HashMap.
 */
package com.zaldator.core.share.modulestsearch;

import com.zaldator.core.share.lib.StringLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StInfoHandlerLib {

    private static Map<String, List<StInfoHandler>> stInfoHandlerMap = new HashMap<>();

    /**
     * Returns null both for an empty name and for an unregistered one, so callers must check
     * before iterating.
     */
    public static List<StInfoHandler> getStInfoHandlerList(String name) {
        if (!StringLib.isEmpty(name)) {
            return stInfoHandlerMap.get(name);
        } else {
            return null;
        }
    }

    /**
     * Drops empty names and null handlers. It creates the list on first use and appends after
     * that, so duplicates stay and registration order is kept.
     */
    public static void addStInfoHandler(String name, StInfoHandler handler) {
        if (StringLib.isEmpty(name) || handler == null) {
            return;
        }

        List<StInfoHandler> handlerList = stInfoHandlerMap.get(name);
        if (handlerList == null) {
            handlerList = new ArrayList<>();
            stInfoHandlerMap.put(name, handlerList);
        }
        handlerList.add(handler);
    }

}
