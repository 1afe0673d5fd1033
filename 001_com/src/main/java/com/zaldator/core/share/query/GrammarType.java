/*
 * Lists the grammar kinds SQLServer, MySQL and UDF, besides an Unsupported value.
 */
package com.zaldator.core.share.query;

public enum GrammarType {
    Unsupported,
    SQLServer,
    MySQL,
    UDF;
}
