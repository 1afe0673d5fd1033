/*
 * Static registry of mail handlers keyed by each handler's own getCode value; a later handler with
 * the same code replaces the earlier one.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.handler.ebi.EbiMailHandler;
import com.zaldator.core.share.lib.ClassLib;

import java.util.HashMap;
import java.util.Map;

public class EbiMailHandlerLib {
    private static final Map<String, EbiMailHandler> handlerMap = new HashMap<>();

    public static void addHandler(String className){
        EbiMailHandler handler = ClassLib.getNewInstan(className,EbiMailHandler.class);
        if(handler != null){
            handlerMap.put(handler.getCode(), handler);
        }
    }

    public static EbiMailHandler getHandler(String code){
        return handlerMap.get(code);
    }

    /**
     * Returns the live map itself, so changes made by callers affect the registry.
     */
    public static Map<String, EbiMailHandler> getAllHandler(){
        return handlerMap;
    }

}
