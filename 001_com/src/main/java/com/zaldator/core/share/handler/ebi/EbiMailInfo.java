/*
 * A mutable implementation of IEbiMailInfo holding an email address, file password and user id.
 */
package com.zaldator.core.share.handler.ebi;

public class EbiMailInfo implements IEbiMailInfo {
  /**
   * Fields start as empty strings and zero, so the no-argument constructor yields non-null values;
   * the three-argument constructor and setters store whatever they are given, including null.
   */
  private String emailAddr = "";
  private String filePwd = "";
  private long userId = 0L;

  public EbiMailInfo() {
  }

  public EbiMailInfo(String emailAddr, String filePwd, long userId) {
    this.emailAddr = emailAddr;
    this.filePwd = filePwd;
    this.userId = userId;
  }

  @Override
  public String getEmailAddr() {
    return emailAddr;
  }

  public void setEmailAddr(String emailAddr) {
    this.emailAddr = emailAddr;
  }

  @Override
  public String getFilePwd() {
    return filePwd;
  }

  public void setFilePwd(String filePwd) {
    this.filePwd = filePwd;
  }

  @Override
  public long getUserId() {
    return userId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }
}
