/*
 * Encrypts bytes with AES under a key derived from a password, then wraps the ciphertext in a
 * framing layer: 16 random bytes are inserted at the middle of the output, and every ciphertext
 * byte is XORed with seed byte i % 16. Decoding reads the seed back from the middle, unmasks the
 * bytes, and decrypts with the same derived key. If that throws, it retries with a key derived
 * through the seeded SecureRandom constructor. The one-argument methods use the built-in password
 * constant, and MacEncryptor's hex layer turns the framed bytes into text.
 */
package com.zaldator.core.share.util.encrypt;

import com.zaldator.CawClassLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.logging.CawLog;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class MacAESEncryptor extends MacEncryptor {

    /**
     * Default password for the one-argument encode and decode; both sides must use the same value
     * or decryption fails.
     */
    private static final String mywd = "<AES_PASSWORD>";
    /**
     * Length of the random mask and of the block inserted into the output; the decoders hard-code
     * 16 for the mask index, so the two must match.
     */
    private static final int seedLength = 16;

    protected MacAESEncryptor(EncryptionType encryptType) {
        super(encryptType);
    }

    public void encodeFile(String inputFilePath, String outputFilePath) {

    }

    @Override
    public byte[] encodeByte(final byte[] data) {
        return this.encodeByte(data, mywd);
    }

    public byte[] encodeByte(final byte[] data, final String password) {
        try {
            // Key derivation: a SHA1PRNG seeded with the password bytes drives a 128-bit AES key
            // generator. decodeByte repeats these exact steps, so the key has to be reproducible
            // from the password alone.
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            secureRandom.setSeed(password.getBytes());
            kgen.init(128, secureRandom);
            SecretKey secretKey = kgen.generateKey();
            byte[] enCodeFormat = secretKey.getEncoded();
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = CawClassLib.getCipher_AES();
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] result = cipher.doFinal(data);
            byte[] seed = new byte[seedLength];
            // The output is 16 bytes longer than the ciphertext; the seed is random per call, so
            // identical input gives different output.
            byte[] newResult = new byte[result.length + seedLength];
            MathLib.nextBytes(seed);
            // the random seed is placed in the middle of the output, the rest is XOR-masked with it
            System.arraycopy(seed, 0, newResult, result.length / 2, seedLength);
            // j skips over the seed block once it reaches half the ciphertext length. Example: a
            // 32-byte ciphertext gives 48 output bytes. The seed sits at 16..31, ciphertext bytes
            // 0..15 land at 0..15, and bytes 16..31 land at 32..47, each XORed with seed[i % 16].
            for (int i = 0, j = 0; i < result.length; i++, j++) {
                if (j == result.length / 2)
                    j += seedLength;
                newResult[j] = (byte) (result[i] ^ seed[i % seedLength]);
            }

            return newResult;
        } catch (Exception e) {
            CawLog.logException(e);
        }
        // Null on any failure; MacEncryptor.encodeString then yields an empty string, because
        // encodeByteToString returns "" for null.
        return null;
    }

    @Override
    protected byte[] decodeByte(byte[] encryptByte) {
        return this.decodeByte(encryptByte, mywd);
    }

    protected byte[] decodeByte(byte[] encryptByte, final String password) {
        // Input shorter than the 16-byte seed block can't hold a frame and returns an empty array.
        if (encryptByte != null && encryptByte.length >= seedLength) {

            try {
                byte[] origByte = new byte[encryptByte.length - seedLength];
                byte[] seed = new byte[seedLength];
                // The seed's offset is half the ciphertext length, which is the input length minus
                // 16. Example: 48 input bytes give a 32-byte ciphertext, with the seed read from
                // offset 16.
                System.arraycopy(encryptByte, origByte.length / 2, seed, 0, seedLength);

                // Mirrors the encoder's loop, skipping the seed block when j reaches the midpoint.
                for (int i = 0, j = 0; i < origByte.length; i++, j++) {
                    if (j == origByte.length / 2)
                        j += seedLength;
                    origByte[i] = (byte) (encryptByte[j] ^ seed[i % 16]);
                }

                KeyGenerator kgen = KeyGenerator.getInstance("AES");
                SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
                secureRandom.setSeed(password.getBytes());
                kgen.init(128, secureRandom);
                SecretKey secretKey = kgen.generateKey();
                byte[] enCodeFormat = secretKey.getEncoded();
                SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
                Cipher cipher = CawClassLib.getCipher_AES();
                cipher.init(Cipher.DECRYPT_MODE, key);
                return cipher.doFinal(origByte);
            } catch (Exception e) {
                CawLog.logException(e);

                // Any exception, including a failed decryption under this key, retries with the
                // other key derivation.
                return decodeByte_window(encryptByte, password);
            }
        }

        return new byte[0];
    }

    /**
     * Same frame handling as decodeByte, but the key generator is fed new SecureRandom(password
     * bytes) instead of a SHA1PRNG seeded afterwards. It is reached only as decodeByte's fallback,
     * and it returns an empty array when it fails too.
     */
    protected byte[] decodeByte_window(byte[] encryptByte, final String password) {
        if (encryptByte != null && encryptByte.length >= seedLength) {

            try {
                byte[] origByte = new byte[encryptByte.length - seedLength];
                byte[] seed = new byte[seedLength];
                System.arraycopy(encryptByte, origByte.length / 2, seed, 0, seedLength);

                for (int i = 0, j = 0; i < origByte.length; i++, j++) {
                    if (j == origByte.length / 2)
                        j += seedLength;
                    origByte[i] = (byte) (encryptByte[j] ^ seed[i % 16]);
                }

                KeyGenerator kgen = KeyGenerator.getInstance("AES");
                kgen.init(128, new SecureRandom(password.getBytes()));
                SecretKey secretKey = kgen.generateKey();
                byte[] enCodeFormat = secretKey.getEncoded();
                SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
                Cipher cipher = CawClassLib.getCipher_AES();
                cipher.init(Cipher.DECRYPT_MODE, key);
                return cipher.doFinal(origByte);
            } catch (Exception e) {
                CawLog.logException(e);
                return new byte[0];
            }
        }

        return new byte[0];
    }
}
