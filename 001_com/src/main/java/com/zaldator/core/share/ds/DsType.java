/*
 * Lists the kinds of data source the ds package tells apart.
 */
package com.zaldator.core.share.ds;

public enum DsType {
  Undefined, H2, Caw, Jdbc, File;
}
