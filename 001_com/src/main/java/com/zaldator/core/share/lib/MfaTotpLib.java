/*
 * Generates and checks six-digit time-based one-time codes from a base-32 secret, using HMAC-SHA1
 * over a counter of 30-second steps. genNum decodes the secret with dc, packs the step counter
 * into 8 big-endian bytes and lets totpNum cut the HMAC down to six digits. calcTimePY searches up
 * to 3000 steps either side of a base step for two consecutive codes and returns a step offset;
 * isNumMatch then tests a single code at that offset and one step either side. getQrCode builds
 * the otpauth URI that carries the secret.
 */
package com.zaldator.core.share.lib;

import com.zaldator.logging.CawLog;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MfaTotpLib {
    /**
     * Length of one step in seconds; getTimeVal divides epoch seconds by it.
     */
    private static final int totp_time = 30;

    /**
     * The secret must later pass dc, which accepts only letters, the digits 2 to 7 and '='.
     */
    public static String genMySecret(){
        return StringLib.randomCHAR(16);
    }
    public static String getQrCode(String userName, String cawId, String secret, boolean url){
        if ( StringLib.isEmpty(userName)|| StringLib.isEmpty(cawId)
                || StringLib.isEmpty(secret) ){
            return "";
        }

        if (url) {
            String totpkey = WsLib.encode(userName).replace("+", "%20") + "%40" + cawId + ".m18";
            return "otpauth://totp/" + totpkey + "%3Fsecret%3D" + secret;
        }else{
            String totpkey = userName + "@" + cawId + ".m18";
            return "otpauth://totp/" + totpkey + "?secret=" + secret;
        }
    }
    /**
     * Step counter since the epoch; for example, 90,000 ms gives 90 s and 90 / 30 = 3.
     */
    public static long getTimeVal(){
        long timetv = System.currentTimeMillis();
        long value = timetv / 1000 / totp_time;
        return value;
    }
    /**
     * A timeVal of 0 means the current step. Error codes: -10001 or -10002 if either code is not
     * exactly six characters, -10003 if genNum yields "" (empty secret or HMAC failure), and
     * -10008 if no pair is found.
     */
    public static int calcTimePY(String num1Str, String num2Str, String secret, long timeVal) {
        if ( timeVal == 0) {
            timeVal = getTimeVal();
        }
        if ( num1Str == null || StringLib.isEmpty(num1Str) || num1Str.length() != 6 ){
            return -10001;
        }
        if ( num2Str == null || StringLib.isEmpty(num2Str) || num2Str.length() != 6 ){
            return -10002;
        }

        String numCheck = genNum(secret, timeVal);
        if (numCheck == null || StringLib.isEmpty(numCheck)){
            return -10003;
        }

        int tpy = -10008;
        // For each distance i from 0 to 3000, step base+i is tried first and then base-i, each
        // time needing num1 at that step and num2 at the next; 3000 steps of 30 s cover 25 hours
        // either way.
        for(int i = 0; i <= 3000; i ++) {
            numCheck = genNum(secret, timeVal + i);
            if( num1Str.equals(numCheck) ){
                numCheck = genNum(secret, timeVal + i + 1);
                if( num2Str.equals(numCheck) ){
                    tpy = i;
                    break;
                }
            }
            numCheck = genNum(secret, timeVal - i);
            if( num1Str.equals(numCheck) ){
                numCheck = genNum(secret, timeVal - i + 1);
                if( num2Str.equals(numCheck) ){
                    tpy = -i;
                    break;
                }
            }
        }
        // Found offsets lie between -3000 and 3000, so the -5000 test only separates them from the
        // -10008 sentinel. The increment makes the result the offset of num2's step: num1 at +4
        // and num2 at +5 gives i = 4, and the method returns 5.
        if( tpy > -5000 ) {
            tpy ++;
            return tpy;
        }else{
            return  -10008;
        }
    }
    /**
     * Accepts the code at timeVal+tpy or one step either side, checked in that order; a timeVal of
     * 0 means now. It returns false for a null, empty or non-six-character code, or when genNum
     * returns "".
     */
    public static boolean isNumMatch(String numStr, String secret, long timeVal, int tpy) {
        if ( timeVal == 0) {
            timeVal = getTimeVal();
        }
        if ( numStr == null || StringLib.isEmpty(numStr) ){
            return  false;
        }
        if ( numStr.length() != 6 ){
            return false;
        }

        String numCheck = genNum(secret, timeVal + tpy);
        if (numCheck == null || StringLib.isEmpty(numCheck)){
            return  false;
        }
        if( numStr.equals(numCheck) ){
            return true;
        }

        numCheck = genNum(secret, timeVal + tpy + 1);
        if (numCheck == null || StringLib.isEmpty(numCheck)){
            return  false;
        }
        if( numStr.equals(numCheck) ){
            return true;
        }

        numCheck = genNum(secret, timeVal + tpy - 1);
        if (numCheck == null || StringLib.isEmpty(numCheck)){
            return  false;
        }
        if( numStr.equals(numCheck) ){
            return true;
        }

        return false;
    }
    /**
     * dc runs outside the try, so a secret with a non-base-32 character throws
     * IllegalArgumentException to the caller. Only HMAC failures become "".
     */
    public static String genNum(String secret, long timeVal) {
        if (StringLib.isEmpty(secret)) {
            return "";
        } else {
            byte[] key = dc(secret);

            byte[] data = new byte[8];
            long value = timeVal;
            // The bytes are filled from the lowest byte upwards; counter 3 gives 00 00 00 00 00 00
            // 00 03. A zero or negative counter leaves all eight bytes zero.
            for (int i = 7; value > 0L; --i) {
                data[i] = (byte) ((int) (value & 255L));
                value >>= 8;
            }

            try {
                return totpNum(key, data);
            } catch (Exception e) {
                CawLog.logException(e);
                return "";
            }
        }
    }
    /**
     * Dynamic truncation: the low 4 bits of the last hash byte pick an offset from 0 to 15. The
     * 20-byte SHA-1 MAC keeps offset+3 within range. Four bytes from there are read big-endian,
     * the sign bit is cleared, and the value is reduced modulo 1,000,000.
     */
    static String totpNum(byte[] key, byte[] data)
            throws NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec signKey = new SecretKeySpec(key, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signKey);
        byte[] hash = mac.doFinal(data);
        int offset = hash[hash.length - 1] & 0xF;
        long myHash = 0;
        for (int i = offset; i < offset + 4; ++i) {
            myHash <<= 8;
            myHash |= (hash[i] & 0xFF);
        }
        myHash &= 0x7fffffffL;
        myHash %= 1000000;
        return zeroAppend(myHash, 6);
    }

    /**
     * Left-pads with zeros, so 4821 with 6 digits gives "004821". The zero source has 12
     * characters, so digits minus the length must be at most 12.
     */
    static String zeroAppend(long num, int digits) {
        String hashStr = Long.toString(num);
        if (hashStr.length() >= digits)
            return hashStr;
        StringBuilder sb = new StringBuilder(digits);
        int zeroCnt = digits - hashStr.length();
        sb.append("000000000000", 0, zeroCnt).append(hashStr);
        return sb.toString();
    }


    /**
     * Decodes base-32 case-insensitively, with A to Z as 0 to 25 and 2 to 7 as 26 to 31, so each
     * group of 8 characters gives 5 bytes. which is the position within that group, and working
     * holds the partial byte. numBytes rounds up; 3 characters give (15+4)/8 = 2.
     */
    static byte[] dc(String base32) {
        int numBytes = (base32.length() * 5 + 4) / 8;
        byte result[] = new byte[numBytes];
        int resultIndex = 0;
        int which = 0;
        int working = 0;
        for (int i = 0; i < base32.length(); ++i) {
            char ch = base32.charAt(i);
            int val = 0;
            if (ch >= 'a' && ch <= 'z') {
                val = ch - 'a';
            } else if (ch >= 'A' && ch <= 'Z') {
                val = ch - 'A';
            } else if (ch >= '2' && ch <= '7') {
                val = 26 + (ch - '2');
            } else if (ch == '=') {
                // Resetting which to 0 stops the partial byte from being written after '='.
                which = 0;
                break;
            } else {
                throw new IllegalArgumentException
                        ("Invalid base-32 character: " + ch);
            }
            switch (which) {
                case 0:
                    working = (val & 0x1F) << 3;
                    which = 1;
                    break;
                case 1:
                    working |= (val & 0x1C) >> 2;
                    result[resultIndex++] = (byte) working;
                    working = (val & 0x03) << 6;
                    which = 2;
                    break;
                case 2:
                    working |= (val & 0x1F) << 1;
                    which = 3;
                    break;
                case 3:
                    working |= (val & 0x10) >> 4;
                    result[resultIndex++] = (byte) working;
                    working = (val & 0x0F) << 4;
                    which = 4;
                    break;
                case 4:
                    working |= (val & 0x1E) >> 1;
                    result[resultIndex++] = (byte) working;
                    working = (val & 0x01) << 7;
                    which = 5;
                    break;
                case 5:
                    working |= (val & 0x1F) << 2;
                    which = 6;
                    break;
                case 6:
                    working |= (val & 0x18) >> 3;
                    result[resultIndex++] = (byte) working;
                    working = (val & 0x07) << 5;
                    which = 7;
                    break;
                case 7:
                    working |= (val & 0x1F);
                    result[resultIndex++] = (byte) working;
                    which = 0;
                    break;
            }
        }
        // Leftover bits become one more byte. With 3 characters, the second writes byte 0 and the
        // bits of the third are flushed here as byte 1.
        if (which != 0)
            result[resultIndex++] = (byte) working;
        // The array is trimmed only when '=' ended decoding before numBytes was reached.
        if (resultIndex != result.length)
            result = Arrays.copyOf(result, resultIndex);
        return result;
    }
}
