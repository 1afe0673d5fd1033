package com.zaldator.core.share.lib;

import com.zaldator.core.share.util.encrypt.EncryptionType;
import com.zaldator.core.share.util.encrypt.MacEncryptor;
import com.zaldator.logging.CawLog;

public class EncryptLib {

  public static void main(String[] args) {
    double d = 1000000000;

    double dd = ConvertLib.toDouble(d);

    CawLog.info(d);
    CawLog.info(dd);
    CawLog.info(dd);
  }

  // ----------------------------- for user
  /**
   * encrypt password for user
   * sha1 -> md5
   *
   * @param user     -
   * @param password -
   * @return encrypted password
   */
  public static String encodeUserPwd(String user, String password) {
    if (StringLib.isEmpty(user))
      return "";

    if (password == null || password.isEmpty())
      return "";

    return md5EnCode(shaEnCode(user + password)).trim();
  }

  /**
   * encrpypt attach password
   * sha1 -> md5
   *
   * @param password -
   * @return encrypted password
   */
  public static String encodeAttachPwd(String password) {
    if (password == null || password.isEmpty())
      return "";
    return md5EnCode(shaEnCode(password)).trim();
  }

  // ------------------------------------ internal details
  private static final MacEncryptor encryptorSHA = MacEncryptor.newPasswordEncryptor(EncryptionType.SHA);
  private static final MacEncryptor encryptorMd5 = MacEncryptor.newPasswordEncryptor(EncryptionType.MD5);
  private static final MacEncryptor encryptorBase64 = MacEncryptor.newPasswordEncryptor(EncryptionType.Base64);
  private static final MacEncryptor encryptorAES = MacEncryptor.newPasswordEncryptor(EncryptionType.AES);

  static final String DEFAULT_CHARSET = "utf-8";

  /**
   * sha1 encode
   *
   * @param plainText - original text which is plain
   * @return - sha1 encoding result
   */
  public static String shaEnCode(String plainText) {
    return encryptorSHA.encodeString(plainText, DEFAULT_CHARSET);
  }

  /**
   * md5 encode
   *
   * @param plainText - original text which is plain
   * @return - md5 encoding result
   */

  public static String md5EnCode(String plainText) {
    return encryptorMd5.encodeString(plainText, DEFAULT_CHARSET);
  }

  /**
   * Base64 encode
   *
   * @param plainText - original text which is plain
   * @return - Base64 encoding result
   */
  public static String base64EnCode(String plainText) {
    return encryptorBase64.encodeString(plainText, DEFAULT_CHARSET);
  }

  /**
   * Base64 decode
   *
   * @param encrptedText - original text which is Base64 encrypted text
   * @return - Base64 dencoded result
   */
  public static String base64DeCode(String encrptedText) {
    return encryptorBase64.decodeString(encrptedText, DEFAULT_CHARSET);
  }

  /**
   * AES encode
   *
   * @param plainText - original text
   * @return -aes encoded result
   */
  public static String aesEnCode(String plainText) {
    return encryptorAES.encodeString(plainText, DEFAULT_CHARSET);
  }

  /**
   * AES decode
   *
   * @param encrptedText - AES encoded text
   * @return - aes decoded result
   */
  public static String aesDeCode(String encrptedText) {
    return encryptorAES.decodeString(encrptedText, DEFAULT_CHARSET);
  }

}
