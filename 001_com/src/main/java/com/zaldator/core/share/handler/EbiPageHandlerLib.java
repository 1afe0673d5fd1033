/*
 * Static list of page handlers built from class names, kept in registration order. Blank names and
 * classes that yield no instance are skipped, and duplicates are not filtered.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.ebi.EbiHandler;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;

import java.util.ArrayList;
import java.util.List;

public class EbiPageHandlerLib {
    private static final List<EbiHandler> handlerList = new ArrayList<>();

    public static void addHandler(String className){

        if(StringLib.isEmpty(className))
            return;

        EbiHandler handler = ClassLib.getNewInstan(className,EbiHandler.class);
        if(handler == null)
            return;

        handlerList.add(handler);
    }

    public static List<EbiHandler> getAllHandler(){
        return handlerList;
    }

}
