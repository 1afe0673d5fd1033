/*
 * Read-only view of an email address, file password and user id, as returned per key by
 * EbiMailHandler.
 */
package com.zaldator.core.share.handler.ebi;

public interface IEbiMailInfo {
  String getEmailAddr();
  String getFilePwd();
  long getUserId();
}
