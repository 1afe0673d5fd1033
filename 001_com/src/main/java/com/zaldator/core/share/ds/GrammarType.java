/*
 * SQL grammar kinds, with Unsupported among them.
 */
package com.zaldator.core.share.ds;

public enum GrammarType {
  Unsupported, SQLServer, MySQL, Oracle, UDF;
}
