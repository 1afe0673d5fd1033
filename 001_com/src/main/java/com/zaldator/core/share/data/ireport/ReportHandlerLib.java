/*
 * Keeps a static registry of report handlers keyed by report code. A null, empty or "*" code
 * registers a handler for every report, under the key "". When a report is prepared, its own
 * handlers run first and the global ones after them, each in the order it was registered.
 */
package com.zaldator.core.share.data.ireport;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportHandlerLib {

    /**
     * Maps a report code to its handlers; the key "" holds handlers for all reports.
     */
    private static final Map<String, List<ReportHandler>> handlerMap = new HashMap<>();
    
    public static void addHandler(String reportCode, String className) {
        // If the class cannot be created as a ReportHandler, the call returns without registering
        // anything.
        ReportHandler handler = ClassLib.getNewInstan(className, ReportHandler.class);
        if (handler == null) {
            return;
        }
        addHandler(reportCode, handler);
    }

    public static void addHandler(String reportCode, ReportHandler handler) {
        String key = reportCode;
        // Blank and "*" codes both become "", so they share one global list.
        if (StringLib.isEmpty(key) || "*".equals(key)) {
            key = "";
        }
        List<ReportHandler> handlers = handlerMap.get(key);
        if (handlers == null) {
            handlers = new ArrayList<>();
            handlerMap.put(key, handlers);
        }
        handlers.add(handler);
    }

    public static List<ReportHandler> getHanlders(String reportCode) {
        List<ReportHandler> handlers = handlerMap.get(reportCode);
        List<ReportHandler> baseHandlers = handlerMap.get("");
        // When only one kind exists, its stored list is returned as is, not a new list; the result
        // is null when neither exists.
        if (handlers == null) {
            return baseHandlers;
        }
        if (baseHandlers == null) {
            return handlers;
        }
        // This builds a new list with the report's own handlers first and then the global ones.
        List<ReportHandler> hl = new ArrayList<>();
        hl.addAll(handlers);
        hl.addAll(baseHandlers);
        return hl;
    }
    
    public static void resetReportEntity(String reportCode, SqlEntity entity) {
        List<ReportHandler> handlers =  getHanlders(reportCode);
        if (handlers != null) {
            for (ReportHandler handler : handlers) {
                handler.resetReportEntity(reportCode, entity);
            }
        }
    }
}
