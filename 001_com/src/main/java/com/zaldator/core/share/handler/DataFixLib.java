/*
 * Static registry of data-fix tasks keyed by class name, handed as a whole to the DataFixEJB
 * service together with the phase to run.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DataFixLocal;
import com.zaldator.core.share.util.JNDILocator;

import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;

public class DataFixLib {
    private static final Map<String, DataFixDto> handlerMap = new HashMap<>();
    /**
     * Looked up lazily by initDataFixEJB; it stays null if the JNDI lookup fails.
     */
    private static DataFixLocal dataFixEJB = null;

    private static void initDataFixEJB(){
        if(dataFixEJB == null){
            try {
                dataFixEJB = JNDILocator.getInstance().lookupEJB("DataFixEJB",DataFixLocal.class);
            } catch (NamingException e) {
                e.printStackTrace();
            }
        }
    }

    public static void addHandler(String className, String ap, String desc, String order){
        if(StringLib.isEmpty(className))
            return;

        DataFix dataFix = ClassLib.getNewInstan(className, DataFix.class);
        if(dataFix == null)
            return;

        DataFixDto dto = new DataFixDto();
        dto.setKey(className);
        dto.setDataFix(dataFix);
        dto.setAp(ap);
        dto.setDesc(desc);
        dto.setOrder(order);

        // Registering the same class name twice keeps only the later DTO.
        handlerMap.put(dto.getKey(), dto);
    }

    public static void run(DataFix.RangeType range){
        initDataFixEJB();
        dataFixEJB.run(handlerMap, range);
    }

    /**
     * Unlike run, this does not call initDataFixEJB, so it depends on an earlier run call having
     * set dataFixEJB.
     */
    public static void run_async(){
        dataFixEJB.run_asyn(handlerMap);
    }
}
