/*
 * Hashes a string with a named MessageDigest algorithm and returns the digest as lowercase hex.
 * encodeString turns the text into bytes, using the named charset or the platform default when the
 * name is empty, then digests them and writes two hex characters per byte. An unknown charset or
 * algorithm is logged and yields an empty string instead of an exception.
 */
package com.zaldator.core.share.util.encrypt;

import com.zaldator.logging.CawLog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SysEncryptor {

  private static byte[] encodeByte(String eType, byte[] data) {
    try {
      MessageDigest md = MessageDigest.getInstance(eType);
      md.update(data);
      return md.digest();
    } catch (NoSuchAlgorithmException e) {
      CawLog.logException(e);
    }
    return new byte[]{};
  }

  public static String encodeString(String eType, String data) {
    return encodeString(eType, data, "");
  }

  public static String encodeString(String eType, String data, String charSetName) {
    final byte[] byteOfString = convertStringToByte(data, charSetName);
    if (byteOfString == null) {
      return "";
    }
    byte[] encryptByte = encodeByte(eType, byteOfString);
    return encodeByteToString(encryptByte);
  }

  /**
   * An empty name means no charset was chosen; a null name throws NullPointerException here.
   */
  static boolean specifyCharSet(String charSetName) {
    return charSetName.length() > 0;
  }

  static byte[] convertStringToByte(String data, String charSetName) {
    byte[] byteOfString = null;
    try {
      if (specifyCharSet(charSetName)) {
        byteOfString = data.getBytes(charSetName);
      } else {
        byteOfString = data.getBytes();
      }
    } catch (UnsupportedEncodingException e) {
      CawLog.logException(e);
    }
    return byteOfString;
  }

  private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
                                          'b', 'c', 'd', 'e', 'f'};

  private static char byteToHexcharA(int b) {
    int n = b;
    // Java bytes are signed, so -1 becomes 255 and its high nibble 255 / 16 = 15 gives 'f'.
    if (n < 0) {
      n = 256 + n;
    }
    final int d1 = n / 16;
    return hexDigits[d1];
  }

  private static char byteToHexcharB(int b) {
    int n = b;
    if (n < 0) {
      n = 256 + n;
    }
    // Low nibble: 0xAB is -85 as a byte, becomes 171, and 171 % 16 = 11 gives 'b', after 'a' from
    // the high nibble.
    final int d2 = n % 16;
    return hexDigits[d2];
  }

  /**
   * Each byte adds exactly two characters, so a 32-byte digest gives 64 characters and an empty
   * array gives an empty string.
   */
  protected static String encodeByteToString(byte[] encryptByte) {
    if (encryptByte != null) {
      final StringBuilder sb = new StringBuilder();
      for (final byte b : encryptByte) {
        sb.append(byteToHexcharA(b)).append(byteToHexcharB(b));
      }
      return sb.toString();
    }
    return "";
  }
}
