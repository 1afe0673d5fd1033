/*
 * Holds the connection settings of one outgoing mail server as a serializable bean that also
 * serves as an IMailServerCfg; each accessor reads or writes its field unchanged.
 */
package com.zaldator.core.share.email;

import java.io.Serializable;

/**
 * The settings of an outgoing mail server (global setting or a mail sender record).
 */
public class EmailServerCfg implements IMailServerCfg, Serializable {

  private static final long serialVersionUID = 1L;

  private String server;

  /**
   * Plain int with no range check; it is 0 when unset.
   */
  private int port;

  /**
   * Stored as given; nothing here checks the credentials against needAuth.
   */
  private String userName;

  private String password;

  // the sender address
  private String emailAddr;

  /**
   * The three flags are independent primitives that default to false; nothing here rejects useSSL
   * and useTLS both being true.
   */
  private boolean needAuth;

  private boolean useSSL;

  private boolean useTLS;

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getEmailAddr() {
    return emailAddr;
  }

  public void setEmailAddr(String emailAddr) {
    this.emailAddr = emailAddr;
  }

  public boolean isNeedAuth() {
    return needAuth;
  }

  public void setNeedAuth(boolean needAuth) {
    this.needAuth = needAuth;
  }

  public boolean isUseSSL() {
    return useSSL;
  }

  public void setUseSSL(boolean useSSL) {
    this.useSSL = useSSL;
  }

  public boolean isUseTLS() {
    return useTLS;
  }

  public void setUseTLS(boolean useTLS) {
    this.useTLS = useTLS;
  }
}
