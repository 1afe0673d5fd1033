package com.zaldator.core.share.util.encrypt;

import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.io.UnsupportedEncodingException;

public abstract class MacEncryptor {
    private final EncryptionType encryptType;
    private static final int[] hexEncoder = Ec.getEncoder();

    private static final int[] hexDecoder;

    static {
        hexDecoder = new int[hexEncoder.length];
        for (int i = 0; i < hexEncoder.length; i++) {
            hexDecoder[hexEncoder[i]] = i;
        }
    }

    protected MacEncryptor(EncryptionType encryptType) {
        this.encryptType = encryptType;
    }

    protected abstract byte[] encodeByte(final byte[] data);

    protected abstract void encodeFile(String inputFilePath, String outputFilePath);

    /**
     * This method creates a new MacEncryptor of the specified encryptType.
     *
     * @param encryptType
     * @return
     */
    public static MacEncryptor newPasswordEncryptor(EncryptionType encryptType) {
        if (encryptType == EncryptionType.SHA) {
            return new MacSHAEncryptor(encryptType);
        } else if (encryptType == EncryptionType.MD5) {
            return new MacMD5Encryptor(encryptType);
        } else if (encryptType == EncryptionType.Base64) {
            return new MacBase64Encryptor(encryptType);
        } else if (encryptType == EncryptionType.AES) {
            return new MacAESEncryptor(encryptType);
        }
        return null;
    }

    public EncryptionType getEncryptType() {
        return encryptType;
    }

    /**
     * The input String will change to a byte array with a character encoding.
     * Then the byte array will be encrypt by a method which is defined in the {@link #encodeByte(byte[])}.
     * Finally, the encrypted byte array will change to a String with a character encoding.
     *
     * @param data
     * @return
     */
    public String encodeString(final String data) {
        return encodeString(data, "");
    }

    /**
     * The input String will change to a byte array with the specified character encoding.
     * If the charSetName variable is not defined, the byte array will get from a default character encoding API.
     * Then the byte array will be encrypt by a method which is defined in the {@link #encodeByte(byte[])}.
     * Finally, the encrypted byte array will change to a String with the specified character encoding.
     * If the charSetName variable is not defined, the byte array will change to a String by a default
     * character encoding API.
     *
     * @param data
     * @return
     */
    public String encodeString(final String data, final String charSetName) {
        byte[] byteOfString = convertStringToByte(data, charSetName);
        if (byteOfString == null)
            return "";
        byte[] encryptByte = encodeByte(byteOfString);
        return encodeByteToString(encryptByte);

    }

    /**
     * No encoding information is needed in this method.
     * The input String will change to a byte array by using a method {@link #decodeStringToByte(String data)}.
     * Then decrypt the byte array by a method which is defined in {@link #decodeByte(byte[])}.
     * Finally, the String encoded by a default character encoding API will be returned.
     *
     * @param data
     * @return
     */
    public String decodeString(final String data) {
        return decodeString(data, "");
    }

    /**
     * No encoding information is needed in this method.
     * The input String will change to a byte array by using a method {@link #decodeStringToByte(String data)}.
     * Then decrypt the byte array by a method which is defined in {@link #decodeByte(byte[])}.
     * Finally, return a String encoded by a specified encoding.
     * If the charSetName is not defined, the returned String will be encoded by a default character encoding API.
     *
     * @param data
     * @return
     */
    public String decodeString(final String data, final String charSetName) {
        if (data == null)
            return "";

        try {
            byte[] encryptByte;
            encryptByte = decodeStringToByte(data);
            byte[] byteOfString = decodeByte(encryptByte);
            return convertByteToString(byteOfString, charSetName);
        } catch (Exception e) {
            CawLog.logException(e);
            return "";
        }
    }

    protected abstract byte[] decodeByte(byte[] encryptByte);

    protected boolean specifyCharSet(String charSetName) {
        return charSetName.length() > 0;
    }

    protected byte[] convertStringToByte(final String data, String charSetName) {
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

    protected String convertByteToString(byte[] byteOfString, String charSetName) {
        try {
            if (specifyCharSet(charSetName)) {
                return new String(byteOfString, charSetName);
            } else {
                return new String(byteOfString);
            }
        } catch (UnsupportedEncodingException e) {
            CawLog.logException(e);
        }
        return "";
    }

    private char byteToHexcharA(int b) {
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        return Character.forDigit(hexEncoder[d1], 16);
    }

    private char byteToHexcharB(int b) {
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d2 = n % 16;
        return Character.forDigit(hexEncoder[d2], 16);
    }

    protected String encodeByteToString(final byte[] encryptByte) {
        if (encryptByte != null) {
            StringBuilder sb = new StringBuilder();
            for (byte b : encryptByte) {
                sb.append(byteToHexcharA(b));
                sb.append(byteToHexcharB(b));
            }
            return sb.toString();
        }
        return "";
    }

    private byte hexcharToByte(char hexcharA, char hexcharB) {
        int a = Character.digit(hexcharA, 16);
        int b = Character.digit(hexcharB, 16);
        if (a >= 0 && b >= 0) {
            return (byte) (hexDecoder[a] * 16 + hexDecoder[b]);
        }
        return 0;
    }

    protected byte[] decodeStringToByte(final String data) {
        if (data == null)
            return null;
        byte[] result = new byte[data.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = hexcharToByte(data.charAt(i * 2), data.charAt(i * 2 + 1));
        }
        return result;
    }

    public String convertMacEncode(String encodeValue) {
        if (encodeValue == null)
            return null;

        StringBuffer buf = new StringBuffer();
        try {
            int n = 0;
            String str;

            for (int i = 0; i < encodeValue.length(); i++) {

                if (i + 1 < encodeValue.length())
                    n = hexcharToByte(encodeValue.charAt(i), encodeValue.charAt(i + 1));
                else
                    n = hexcharToByte('0', encodeValue.charAt(i));
                if (n < 0) {
                    n += 256;
                }

                str = Integer.toHexString(n);
                if (str.length() == 1) {
                    buf.append("0");
                }
                buf.append(str);
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }

        return buf.toString();
    }

}
