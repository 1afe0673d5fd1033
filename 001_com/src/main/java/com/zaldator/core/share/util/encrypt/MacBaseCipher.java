/*
 * Decodes text stored as pairs of symbols from a private 16-symbol alphabet. Each pair becomes one
 * character code, and the resulting string is Base64-decoded into text using the platform default
 * charset.
 */
package com.zaldator.core.share.util.encrypt;

import com.zaldator.CawClassLib;
import com.zaldator.logging.CawLog;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class MacBaseCipher {
    private static final char[] hexDigits = {'f', '4', '5', 'd', '3', '2', 'b', '8', '9', 'e', '7', '6',
            'a', '0', '1', 'c'};


    Base64.Decoder decoder = CawClassLib.BASE64Decoder();

    public String decode(String encrptyStr) {

        // A symbol's value is its index in hexDigits; the map is rebuilt on each call.
        Map<Character, Integer> map = new HashMap<>();
        for (int i = 0; i < hexDigits.length; i++) {
            map.put(hexDigits[i], i);
        }

        String result = "";
        try {
            StringBuffer buf = new StringBuffer();
            // Each pair gives first*16 + second, and an odd trailing symbol stands alone as a
            // value from 0 to 15. A symbol outside the alphabet makes map.get return null;
            // unboxing that throws, and the catch returns the empty result.
            for (int i = 0; i < encrptyStr.length(); i += 2) {
                int dd = map.get(encrptyStr.charAt(i));

                if (i + 1 < encrptyStr.length()) {
                    dd = dd * 16 + map.get(encrptyStr.charAt(i + 1));
                }
                buf.append((char) dd);
            }
            result = new String(decoder.decode(buf.toString()));

        } catch (Exception e) {
            CawLog.logException(e);
        }

        return result;
    }

}
