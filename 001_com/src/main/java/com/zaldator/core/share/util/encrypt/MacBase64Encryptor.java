package com.zaldator.core.share.util.encrypt;

import com.zaldator.CawClassLib;
import com.zaldator.logging.CawLog;

import java.io.IOException;

import sun.misc.CharacterDecoder;
import sun.misc.CharacterEncoder;

public class MacBase64Encryptor extends MacEncryptor {
    CharacterEncoder encoder = CawClassLib.BASE64Encoder();
    CharacterDecoder decoder = CawClassLib.BASE64Decoder();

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
        return encoder.encodeBuffer(encryptByte);
    }

    @Override
    protected byte[] decodeStringToByte(final String data) {
        try {
            return decoder.decodeBuffer(data);
        } catch (IOException e) {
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
