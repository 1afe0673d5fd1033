/*
 * Declares initializing UDF patterns and updating one field's pattern on a table, with a public
 * flag.
 */
package com.zaldator.core.share.localinterface;

public interface TableFieldLocal {

    void initUdfPattern();

    void updateFieldPattern(String tableName, String fieldName, String fieldPattern, boolean isPublic);
}
