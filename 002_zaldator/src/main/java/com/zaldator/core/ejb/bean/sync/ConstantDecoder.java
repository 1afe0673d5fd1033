package com.zaldator.core.ejb.bean.sync;

// Forwards to this package's existing decoder (SyncColMapDto$FooterInfo.decryptString).
public final class ConstantDecoder {

    private ConstantDecoder() {
    }

    public static String decode(char[] s, int k) {
        return SyncColMapDto$FooterInfo.decryptString(s, k);
    }
}
