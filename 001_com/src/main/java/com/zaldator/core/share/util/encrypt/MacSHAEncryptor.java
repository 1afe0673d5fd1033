/*
 * Computes a one-way digest of a byte array with the MessageDigest algorithm named by the
 * inherited encryption type, so decoding throws UnsupportedOperationException.
 */
package com.zaldator.core.share.util.encrypt;

import com.zaldator.logging.CawLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MacSHAEncryptor extends MacEncryptor {

  protected MacSHAEncryptor(EncryptionType encryptType) {
    super(encryptType);
  }

  @Override
  public void encodeFile(String inputFilePath, String outputFilePath) {
  }

  @Override
  public byte[] encodeByte(byte[] data) {
    try {
      // getType() must return a name that MessageDigest accepts; if no provider has it, the
      // exception is logged and an empty array is returned.
      MessageDigest sha = MessageDigest.getInstance(getEncryptType().getType());
      sha.update(data);
      return sha.digest();
    } catch (NoSuchAlgorithmException e) {
      CawLog.logException(e);
    }
    return new byte[]{};
  }

  @Override
  protected byte[] decodeByte(byte[] encryptByte) {
    throw new UnsupportedOperationException();
  }

}
