/*
 * Declares hooks that widen a lookup result and adjust which modules a module covers.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.data.SqlTable;

import java.util.Set;

public interface TelescopeHandler {
    /**
     * This default ignores lookupType and forwards to the four-argument form, so implementers need
     * only supply that form.
     */
    default SqlTable extendResultRange(String lookupType, String moduleName, Long recordId,
                                       SqlTable result, Set<String> coverModule) {
        return extendResultRange(moduleName,recordId,result, coverModule);
    }

    SqlTable extendResultRange(String moduleName, Long recordId,
                                       SqlTable result, Set<String> coverModule);
    Set<String> excludeCoverRange(String moduleName);
    Set<String> appendCoverRange(String moduleName);

    /**
     * This default returns moduleName unchanged and ignores tableName and id.
     */
    default String restoreModuleName(String moduleName, String tableName, long id ) {
        return moduleName;
    }

}
