/*
 * Plain bean holding two strings, srcst and an SQL text, read and written only through accessors
 * that do no checks.
 */
package com.zaldator.core.share.dto.ge;

public class AcSrcInfo {
  private String srcst;
  private String sql;

  public String getSrcst() {
    return srcst;
  }

  public void setSrcst(String srcst) {
    this.srcst = srcst;
  }

  public String getSql() {
    return sql;
  }

  public void setSql(String sql) {
    this.sql = sql;
  }
}
