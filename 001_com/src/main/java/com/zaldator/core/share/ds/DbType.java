/*
 * Database kinds, as reported by DsInfo.getDbType.
 */
package com.zaldator.core.share.ds;

public enum DbType {
    Undefined, H2, MySQL, SQLServer, SQLServer2000, Oracle, Others;
}
