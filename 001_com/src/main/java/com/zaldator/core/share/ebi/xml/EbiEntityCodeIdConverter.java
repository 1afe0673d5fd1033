/*
 * Translates between numeric entity ids and their codes for foreign-key columns. Both methods pick
 * a module and menu code from the column name, using the two static tables or, for qSourceId, the
 * companion source type. They then ask the EbiXmlReadEJB bean, located through JNDI, to do the
 * lookup.
 */
package com.zaldator.core.share.ebi.xml;

import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiXmlReadLocal;
import com.zaldator.core.share.util.JNDILocator;

import java.util.HashMap;
import java.util.Map;

//id/code converter
public class EbiEntityCodeIdConverter {

    /**
     * Keyed by foreign-key column name. Both tables hold the same value for each key and are read
     * together.
     */
    private static final Map<String, String> fieldToModuleMap = new HashMap<String, String>();
    private static final Map<String, String> fieldToMenuCodeMap = new HashMap<String, String>();

    static {
        fieldToModuleMap.put("extQueryId", "qQuery");
        fieldToModuleMap.put("mainQueryId", "qQuery");
        fieldToModuleMap.put("querySetId", "qQuerySet");
        fieldToModuleMap.put("dsId", "dsDataSource");
        fieldToModuleMap.put("ebiTeamProjectId", "ebiTeamProject");

        //menu code
        fieldToMenuCodeMap.put("extQueryId", "qQuery");
        fieldToMenuCodeMap.put("mainQueryId", "qQuery");
        fieldToMenuCodeMap.put("querySetId", "qQuerySet");
        fieldToMenuCodeMap.put("dsId", "dsDataSource");
        fieldToMenuCodeMap.put("ebiTeamProjectId", "ebiTeamProject");
    }

    public static String findCodeById(long id, String fieldName, String sourceType) throws Exception {
        EbiXmlReadLocal ebiXmlReadEJB = JNDILocator.getInstance().lookupEJB("EbiXmlReadEJB", EbiXmlReadLocal.class);

        String lookupModule = null;
        String lookupMenuCode = null;

        //special qSourceId
        if (fieldName.equals("qSourceId")) {
            if (sourceType.equals("QuerySet")) {
                lookupModule = "qQuerySet";
                lookupMenuCode = "qQuerySet";
            } else if (sourceType.equals("CombinedSet")) {
                lookupModule = "qCombSet";
                lookupMenuCode = "qCombSet";
            }
        } else {
            lookupModule = fieldToModuleMap.get(fieldName);
            lookupMenuCode = fieldToMenuCodeMap.get(fieldName);
        }

        // An unknown column name or source type returns null without a bean call; findCodeById(5,
        // "otherId", null) is one example.
        if (lookupModule == null || lookupMenuCode == null) {
            return null;
        }

        final String code = ebiXmlReadEJB.getSqlEntityCodeById(lookupModule, lookupMenuCode, id);

        return code;
    }

    public static long findIdByCode(String code, String fieldName, String sourceType) throws Exception {
        EbiXmlReadLocal ebiXmlReadEJB = JNDILocator.getInstance().lookupEJB("EbiXmlReadEJB", EbiXmlReadLocal.class);

        String lookupModule = null;
        String lookupMenuCode = null;

        // Codes that StringLib treats as empty map to id 0 before any module is chosen.
        if (StringLib.isEmpty(code)) {
            return 0;
        }

        //special qSourceId
        if (fieldName.equals("qSourceId")) {
            if (sourceType.equals("QuerySet")) {
                lookupModule = "qQuerySet";
                lookupMenuCode = "qQuerySet";
            } else if (sourceType.equals("CombinedSet")) {
                lookupModule = "qCombSet";
                lookupMenuCode = "qCombSet";
            }
        } else {
            lookupModule = fieldToModuleMap.get(fieldName);
            lookupMenuCode = fieldToMenuCodeMap.get(fieldName);
        }

        final long id = ebiXmlReadEJB.getSqlEntityIdByCode(lookupModule, lookupMenuCode, code);

        return id;
    }

}
