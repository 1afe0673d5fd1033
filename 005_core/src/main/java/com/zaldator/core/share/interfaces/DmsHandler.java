package com.zaldator.core.share.interfaces;

/**
 * Both hooks pass the SQL through unchanged, so implementations override only what they need.
 */
public interface DmsHandler {

    /**
     * By default returns the given SQL unchanged.
     */
    default String genReadRightTable(String sql) {
        return sql;
    }

    /**
     * By default returns the given SQL unchanged.
     */
    default String dropReadRightTable(String sql) {
        return sql;
    }
}
