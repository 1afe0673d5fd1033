/*
 * Hashes bytes with the MessageDigest algorithm named by the encryption type (MD5 from the
 * factory), and MacEncryptor hex-encodes the digest. Hashing is one-way, so decodeByte throws;
 * decodeString catches that and returns an empty string.
 */
package com.zaldator.core.share.util.encrypt;

import com.zaldator.logging.CawLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MacMD5Encryptor extends MacEncryptor{
    
    protected MacMD5Encryptor(EncryptionType encryptType) {
        super(encryptType);
    }
    
    public void encodeFile(String inputFilePath, String outputFilePath){
        
    }
    
    @Override
    public byte[] encodeByte(final byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance(getEncryptType().getType());
            md5.update(data);
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            CawLog.logException(e);
        }
        return new byte[0];
    }

    @Override
    protected byte[] decodeByte(byte[] encryptByte) {
        throw new UnsupportedOperationException();
    }
}
