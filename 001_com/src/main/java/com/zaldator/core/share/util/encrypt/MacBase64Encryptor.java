/*
 * Reduces MacEncryptor's pipeline to plain Base64. encodeByte and decodeByte return their bytes
 * unchanged, and the byte-to-text steps use Base64 instead of the hex mapping, so encodeString
 * returns the Base64 form of the charset-encoded text.
 */
package com.zaldator.core.share.util.encrypt;

import com.zaldator.CawClassLib;
import com.zaldator.logging.CawLog;

import java.util.Base64;

public class MacBase64Encryptor extends MacEncryptor {
    Base64.Encoder encoder = CawClassLib.BASE64Encoder();
    Base64.Decoder decoder = CawClassLib.BASE64Decoder();

    protected MacBase64Encryptor(EncryptionType encryptType) {
        super(encryptType);
    }

    public void encodeFile(String inputFilePath, String outputFilePath) {

    }

    @Override
    public byte[] encodeByte(final byte[] data) {
        return data;
    }

    @Override
    protected String encodeByteToString(final byte[] encryptByte) {
        return encoder.encodeToString(encryptByte);
    }

    @Override
    protected byte[] decodeStringToByte(final String data) {
        try {
            return decoder.decode(data);
        } catch (IllegalArgumentException e) {
            CawLog.logException(e);
            return new byte[0];
        }
    }

    @Override
    protected byte[] decodeByte(byte[] encryptByte) {
        return encryptByte;
    }

    @Override
    public String convertMacEncode(String encodeValue) {
        return encodeValue;
    }
}
