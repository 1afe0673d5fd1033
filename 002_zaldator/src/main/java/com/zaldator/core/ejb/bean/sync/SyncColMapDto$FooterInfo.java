/*
 * Builds AES-128 lookup tables and a key schedule once, in a shared nine-slot array, then uses
 * them to turn encoded character arrays back into strings. initTables runs the numbered stages of
 * runStage on worker threads in a fixed order, joining each group before starting the next, and
 * only then publishes the array through the static tables field. decryptString mixes a hash of a
 * caller stack frame into a starting block. It encrypts that block over and over, feeding each
 * output back in as the next input, and XORs the resulting words into the characters. Each result
 * is cached by its encoded text.
 */
package com.zaldator.core.ejb.bean.sync;

import runtime.cache.Cache;

import java.math.BigInteger;

/**
 * Each instance is a worker thread that runs one stage against the shared state array it was
 * given.
 */
public class SyncColMapDto$FooterInfo extends Thread {
    private final int stage;
    /**
     * Slots: 0 S-box, 1 to 4 round tables, 5 expanded key, 6 four starting block words, 7 stack
     * frame index, 8 scratch (first the power table, later the derived key bytes).
     */
    private final Object[] state;

    /**
     * Null until initTables finishes; being volatile, any thread that sees the array also sees
     * every slot filled before it was written.
     */
    private static volatile Object[] tables;
    /**
     * One-slot mailbox shared by stages 7 and 8 and also used as their monitor; null means empty.
     */
    private static final BigInteger[] locks = new BigInteger[1];
    /**
     * Holds decoded strings keyed by their encoded text.
     */
    private static volatile Cache cache = new Cache<>(96);

    SyncColMapDto$FooterInfo(int stage, Object[] state) {
        this.stage = stage;
        this.state = state;
    }

    @Override
    public void run() {
        // Stages that chain onward (1 to 2, and 3 to 5 to 6) do so on this same thread.
        runStage(stage, state);
    }

    /******** Stage Router ********/
    private static final void runStage(int s, Object arg) {
        Object[] st = (Object[]) arg;
        // Any throwable from a stage is rethrown unchanged, so the worker thread dies with it and
        // join in initTables still returns normally.
        try {
            switch (s) {
                case 0: {
                    // S-box and the four lookup tables
                    st[0] = new byte[256];
                    st[1] = new int[256];
                    st[2] = new int[256];
                    st[3] = new int[256];
                    st[4] = new int[256];
                    return;
                }

                case 1: {
                    // Powers of 3 in GF(2^8)
                    int[] exp = new int[256];
                    int v = 1;
                    for (int i = 0; i < 256; i++) {
                        exp[i] = v;
                        // Multiplies v by 3: v ^ (v << 1) is v times 3, and (v >>> 7) * 0x11b
                        // reduces only when bit 7 was set, keeping v below 256; e.g. 0x80 becomes
                        // 0x80 ^ 0x100 ^ 0x11b = 0x9b.
                        v ^= v << 1 ^ (v >>> 7) * 0x11b;
                    }
                    st[8] = exp;
                    // The S-box stage reads the power table from slot 8, so it runs right here on
                    // the same thread.
                    runStage(2, st);
                    return;
                }

                case 2: {
                    byte[] sbox = (byte[]) st[0];
                    // Zero has no inverse and is never one of the powers, so its entry is set
                    // directly.
                    sbox[0] = 0x63;
                    int[] exp = (int[]) st[8];
                    for (int i = 0; i < 255; i++) {
                        // Manual inverse via exp[255-i]
                        int inv = exp[255 - i];
                        // Doubling the byte into 16 bits lets each right shift act as a rotate of
                        // the low byte; the cast keeps only those eight bits after the XOR with
                        // 0x63.
                        int aff = inv | (inv << 8);
                        sbox[exp[i]] = (byte) (aff ^ (aff >> 4) ^ (aff >> 5) ^ (aff >> 6) ^ (aff >> 7) ^ 0x63);
                    }

                    int[] aes0 = (int[]) st[1], aes1 = (int[]) st[2], aes2 = (int[]) st[3], aes3 = (int[]) st[4];
                    for (int i = 0; i < 256; i++) {
                        int s2 = sbox[i] & 0xFF;
                        // s3 is s2 doubled with the same reduction, so s2 ^ s3 is s2 times 3; the
                        // word's bytes from high to low are 3s, s, s, 2s.
                        int s3 = s2 << 1 ^ (s2 >>> 7) * 0x11b;
                        aes0[i] = (s2 ^ s3) << 24 ^ s2 << 16 ^ s2 << 8 ^ s3;
                        aes0[i] &= 0xFFFFFFFF;
                        // The other three tables are the first rotated left by 8, 16 and 24 bits,
                        // so one S-box lookup serves all four column positions.
                        aes1[i] = (aes0[i] << 8) | (aes0[i] >>> 24);
                        aes2[i] = (aes0[i] << 16) | (aes0[i] >>> 16);
                        aes3[i] = (aes0[i] << 24) | (aes0[i] >>> 8);
                    }
                    return;
                }

                case 3: {
                    // Derive the 16-byte key from two strings, then build the key schedule
                    String kd1 = "";
                    char[] kc1 = kd1.toCharArray();
                    // Each char becomes two bytes, low byte first.
                    byte[] kb1 = new byte[kc1.length * 2];
                    for (int i = 0; i < kc1.length; i++) {
                        kb1[i*2] = (byte)(kc1[i] & 0xFF);
                        kb1[i*2+1] = (byte)((kc1[i] & 0xFF00) >> 8);
                    }

                    String kd2 = "";
                    char[] kc2 = kd2.toCharArray();
                    byte[] kb2 = new byte[kc2.length * 2];
                    for (int i = 0; i < kc2.length; i++) {
                        kb2[i*2] = (byte)(kc2[i] & 0xFF);
                        kb2[i*2+1] = (byte)((kc2[i] & 0xFF00) >> 8);
                    }

                    byte[] derived = new byte[16];
                    try {
                        // Each key byte is the byte of kb1 at the position given by a byte of kb2,
                        // masked to the range 0 to 255.
                        derived[0] = kb1[kb2[117] & 0xFF];
                        derived[1] = kb1[kb2[233] & 0xFF];
                        derived[2] = kb1[kb2[9] & 0xFF];
                        derived[3] = kb1[kb2[96] & 0xFF];
                        derived[4] = kb1[kb2[67] & 0xFF];
                        derived[5] = kb1[kb2[144] & 0xFF];
                        derived[6] = kb1[kb2[14] & 0xFF];
                        derived[7] = kb1[kb2[90] & 0xFF];
                    } catch (Exception ignored) {
                    } finally {
                        // Running in finally, bytes 8 to 15 are still attempted when filling the
                        // first eight threw; a failure here leaves the stage by exception.
                        derived[8] = kb1[kb2[69] & 0xFF];
                        derived[9] = kb1[kb2[130] & 0xFF];
                        derived[10] = kb1[kb2[97] & 0xFF];
                        derived[11] = kb1[kb2[135] & 0xFF];
                        derived[12] = kb1[kb2[196] & 0xFF];
                        derived[13] = kb1[kb2[47] & 0xFF];
                        derived[14] = kb1[kb2[122] & 0xFF];
                        derived[15] = kb1[kb2[158] & 0xFF];
                    }

                    st[8] = derived;
                    // The derived key goes to stage 5 on this same thread, which packs it into the
                    // schedule.
                    runStage(5, st);
                    return;
                }

                case 4: {
                    // Initial counter words
                    int[] raw = {0, 0, 0, 0};
                    // The shift keeps only the sign: for any non-negative clock reading the
                    // difference is non-negative and si is 0, so raw[2] stays 0.
                    long si = (Long.MAX_VALUE - System.currentTimeMillis()) >> 63;
                    raw[2] ^= (int)(0L ^ si & 1L);
                    st[6] = raw;
                    return;
                }

                case 5: {
                    // Load the key into the first four schedule words
                    byte[] kb = (byte[]) st[8];
                    // Ten rounds need 4 * 11 = 44 schedule words.
                    int Nr = 4 + 6;
                    int[] ek = new int[4 * (Nr + 1)];

                    int ki = 0;
                    int idx8 = 0;
                    try {
                        for (; idx8 < 16; idx8 += 4, ki++) {
                            // (ki >> 2) * 4 + (ki & 3) equals ki; bytes are packed little-endian,
                            // and the top byte needs no mask because shifting by 24 drops its sign
                            // bits.
                            ek[(ki >> 2) * 4 + (ki & 3)] =
                                (kb[idx8] & 0xFF) |
                                ((kb[idx8 + 1] & 0xFF) << 8) |
                                ((kb[idx8 + 2] & 0xFF) << 16) |
                                (kb[idx8 + 3] << 24);
                        }
                    } catch (Exception ignored) {
                    }

                    st[5] = ek;
                    // Expansion reads the S-box from slot 0, so stage 1 must already be done,
                    // which initTables ensures by joining it first.
                    runStage(6, st);
                    return;
                }

                case 6: {
                    // Expand the key schedule
                    int[] rcon = new int[30];
                    int rv = 1;
                    for (int i = 0; i < 30; i++) {
                        rcon[i] = rv;
                        // Powers of 2 under the same reduction: 1, 2, 4, ..., 0x80, 0x1b, 0x36;
                        // only the first ten are read.
                        rv = rv << 1 ^ (rv >>> 7) * 0x11b;
                    }

                    int[] ek = (int[]) st[5];
                    byte[] sbox = (byte[]) st[0];
                    // The limit 4 * 11 = 44 fills words 4 to 43, matching the array length from
                    // stage 5.
                    for (int i = 4, limit = 4 * (4 + 7); i < limit; i++) {
                        int temp = ek[(((i-1) >> 2) * 4) + ((i-1) & 3)];
                        if (i % 4 == 0) {
                            // With bytes a0 to a3 packed low to high, rotating right by 8 gives
                            // a1, a2, a3, a0, the usual word rotation; word 4 uses rcon[0] = 1 and
                            // word 40 uses rcon[9] = 0x36.
                            temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[i/4 - 1];
                        }
                        // Each new word is the word four places back XOR temp.
                        ek[((i >> 2) * 4) + (i & 3)] = ek[(((i-4) >> 2) * 4) + ((i-4) & 3)] ^ temp;
                    }
                    return;
                }

                case 7: {
                    // Receives values from stage 8 and folds the result into the first counter word
                    BigInteger[] ch = locks;
                    BigInteger e = new BigInteger("", 16), n = new BigInteger("", 36),
                               c = new BigInteger("", 36), p = new BigInteger("", 36), r = new BigInteger("", 36);
                    int mi = 0;
                    for (; mi < 4; mi++) {
                        for (int i = 0; i < 8; i++) {
                            // Eight modPow steps per round, then one handoff; four rounds in all.
                            r  = (r.add(c).xor(p)).modPow(e, n);
                        }
                        synchronized (ch) {
                            // The loop rechecks after each notify or five-second timeout, so a
                            // wakeup with the slot still empty just waits again.
                            while (ch[0] == null) {
                                ch.wait(5000L);
                            }
                            c = c.xor(ch[0]);
                            // Emptying the slot lets stage 8 post its next value.
                            ch[0] = null;
                        }
                    }
                    ((int[]) st[6])[0] ^= r.intValue();
                    return;
                }

                case 8: {
                    // Hands values to stage 7 and folds the result into the second counter word
                    BigInteger[] ch = locks;
                    BigInteger e = new BigInteger("", 16), n = new BigInteger("", 36),
                               c = new BigInteger("", 36), p = new BigInteger("", 36), r = new BigInteger("", 36);
                    int mi = 0;
                    for (; mi < 4; mi++) {
                        for (int i = 0; i < 8; i++) {
                            r  = (r.add(c).xor(p)).modPow(e, n);
                        }
                        // Spins with yield until the slot is empty, then posts this round's r;
                        // while the slot is still full it notifies again so a waiting stage 7
                        // takes the value.
                        while (true) {
                            Thread.yield();
                            synchronized (ch) {
                                if (ch[0] != null) {
                                    ch.notifyAll();
                                } else {
                                    ch[0] = r;
                                    ch.notifyAll();
                                    break;
                                }
                            }
                        }
                    }
                    ((int[]) st[6])[1] ^= r.intValue();
                    return;
                }

            }
        } catch (Throwable t) { throw rethrow(t); }
    }

    /******** Stack Caller Discovery ********/
    // Stores the index of the first stack frame whose class and method name hash to a fixed value.
    private static final void findCallerIndex(Object[] st) {
        try {
            // Frame 0 is getStackTrace itself, so the search starts at 1.
            StackTraceElement[] frames = Thread.currentThread().getStackTrace();
            int hash = -2095756292;
            for (int i = 1; i < frames.length; i++) {
                if ((frames[i].getClassName()+frames[i].getMethodName()).hashCode() == hash) {
                    // If no frame matches, slot 7 is left unset; 3 is stored only when reading the
                    // stack throws.
                    st[7] = i;
                    return;
                }
            }
        } catch (Exception ex) {
            st[7] = 3;
        }
    }

    /******** Crypto Helpers ********/
    private static final int rotateRight(int x, int n) {
        // For n = 8, 0x11223344 becomes 0x44112233.
        return (x >>> n) | (x << (32 - n));
    }

    private static final int subWord(byte[] sbox, int w) {
        // Substitutes each of the four bytes in place; the top byte is unmasked because the shift
        // by 24 discards its sign extension.
        return (sbox[w & 0xFF] & 0xFF)
             | ((sbox[(w >> 8) & 0xFF] & 0xFF) << 8)
             | ((sbox[(w >> 16) & 0xFF] & 0xFF) << 16)
             | (sbox[(w >> 24) & 0xFF] << 24);
    }

    /******** Init Tables ********/
    private static final void initTables() {
        try {
            Object[] st = new Object[9];

            runStage(0, st);

            // Finds the frame index on this thread, before any worker starts.
            findCallerIndex(st);

            // S-box and lookup tables
            SyncColMapDto$FooterInfo c = new SyncColMapDto$FooterInfo(1, st);
            // join makes every slot written by the worker visible here and orders it before the
            // next group.
            c.start(); c.join();

            // Key schedule and counter words in parallel
            SyncColMapDto$FooterInfo c3 = new SyncColMapDto$FooterInfo(3, st);
            SyncColMapDto$FooterInfo c4 = new SyncColMapDto$FooterInfo(4, st);
            // Stage 3 writes slots 8 and 5 and stage 4 writes slot 6, so the two can run together.
            c3.start(); c4.start(); c3.join(); c4.join();

            // Two threads exchanging values to adjust the counter words
            SyncColMapDto$FooterInfo c7 = new SyncColMapDto$FooterInfo(7, st);
            SyncColMapDto$FooterInfo c8 = new SyncColMapDto$FooterInfo(8, st);
            // Both must run at once: stage 7 blocks until stage 8 posts, and stage 8 spins until
            // stage 7 empties the slot.
            c7.start(); c8.start(); c7.join(); c8.join();

            // Published last, so a reader of tables only finds a fully built array.
            tables = st;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /******** String Decoding ********/
    // XORs the characters with an AES-generated keystream; results are cached.
    static final String decryptString(Object chars, int meta) {
        Cache current = cache;
        int[] rk = null;
        // new String copies the chars, so the cache key keeps the encoded text while the array
        // itself is decoded in place below and ends up holding the result.
        String ck = new String((char[]) chars);
        if (current.get(ck) != null) return (String) cache.get(ck);
        int callerIndex = meta;

        if (tables == null) { initTables(); }
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        // hi hashes class name plus method name of the frame at the stored index, so the same
        // encoded text decodes differently when reached from a different frame.
        int hi = (frames[((Integer) tables[7]).intValue()].getClassName() + frames[((Integer) tables[7]).intValue()].getMethodName()).hashCode();
        int k0 = hi ^ ((int[]) tables[6])[0];
        int k1 = hi ^ ((int[]) tables[6])[1];
        // meta changes only the third word of the starting block.
        int k2 = hi ^ ((int[]) tables[6])[2] ^ callerIndex;
        int k3 = hi ^ ((int[]) tables[6])[3];

        rk = (int[]) tables[5];
        int[] aes0 = (int[]) tables[1], aes1 = (int[]) tables[2], aes2 = (int[]) tables[3], aes3 = (int[]) tables[4];
        byte[] sb = (byte[]) tables[0];
        char[] ch = (char[]) chars;
        int Nr = 4 + 6;

        try {
            for (int i = 0; i < ch.length; i++) {
                if (i % 8 == 0) {
                    int t0, t1, t2, t3;
                    // Round 0: XOR with schedule words 0 to 3.
                    int a = k0 ^ rk[0], b = k1 ^ rk[1], c0 = k2 ^ rk[2], d = k3 ^ rk[3];

                    // Middle rounds, two per pass
                    int r = 4;
                    // r runs 4, 12, 20, 28 and exits at 36, giving eight table rounds over words 4
                    // to 35.
                    while (r < 4 * (Nr - 1)) {
                        t0 = aes0[a & 0xFF] ^ aes1[(b >> 8) & 0xFF] ^ aes2[(c0 >> 16) & 0xFF] ^ aes3[d >>> 24] ^ rk[r];
                        t1 = aes0[b & 0xFF] ^ aes1[(c0 >> 8) & 0xFF] ^ aes2[(d >> 16) & 0xFF] ^ aes3[a >>> 24] ^ rk[r+1];
                        t2 = aes0[c0 & 0xFF] ^ aes1[(d >> 8) & 0xFF] ^ aes2[(a >> 16) & 0xFF] ^ aes3[b >>> 24] ^ rk[r+2];
                        t3 = aes0[d & 0xFF] ^ aes1[(a >> 8) & 0xFF] ^ aes2[(b >> 16) & 0xFF] ^ aes3[c0 >>> 24] ^ rk[r+3];
                        r += 4;
                        a = aes0[t0 & 0xFF] ^ aes1[(t1 >> 8) & 0xFF] ^ aes2[(t2 >> 16) & 0xFF] ^ aes3[t3 >>> 24] ^ rk[r];
                        b = aes0[t1 & 0xFF] ^ aes1[(t2 >> 8) & 0xFF] ^ aes2[(t3 >> 16) & 0xFF] ^ aes3[t0 >>> 24] ^ rk[r+1];
                        c0 = aes0[t2 & 0xFF] ^ aes1[(t3 >> 8) & 0xFF] ^ aes2[(t0 >> 16) & 0xFF] ^ aes3[t1 >>> 24] ^ rk[r+2];
                        d = aes0[t3 & 0xFF] ^ aes1[(t0 >> 8) & 0xFF] ^ aes2[(t1 >> 16) & 0xFF] ^ aes3[t2 >>> 24] ^ rk[r+3];
                        r += 4;
                    }

                    // Last two rounds
                    t0 = aes0[a & 0xFF] ^ aes1[(b >> 8) & 0xFF] ^ aes2[(c0 >> 16) & 0xFF] ^ aes3[d >>> 24] ^ rk[r];
                    t1 = aes0[b & 0xFF] ^ aes1[(c0 >> 8) & 0xFF] ^ aes2[(d >> 16) & 0xFF] ^ aes3[a >>> 24] ^ rk[r+1];
                    t2 = aes0[c0 & 0xFF] ^ aes1[(d >> 8) & 0xFF] ^ aes2[(a >> 16) & 0xFF] ^ aes3[b >>> 24] ^ rk[r+2];
                    t3 = aes0[d & 0xFF] ^ aes1[(a >> 8) & 0xFF] ^ aes2[(b >> 16) & 0xFF] ^ aes3[c0 >>> 24] ^ rk[r+3];
                    r += 4;

                    // Tenth round uses the plain S-box with no column mixing and words 40 to 43;
                    // the output replaces k0 to k3 and becomes the next block's input.
                    k0 = (sb[t0 & 0xFF] & 0xFF) ^ ((sb[(t1 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sb[(t2 >> 16) & 0xFF] & 0xFF) << 16) ^ (sb[t3 >>> 24] << 24) ^ rk[r++];
                    k1 = (sb[t1 & 0xFF] & 0xFF) ^ ((sb[(t2 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sb[(t3 >> 16) & 0xFF] & 0xFF) << 16) ^ (sb[t0 >>> 24] << 24) ^ rk[r++];
                    k2 = (sb[t2 & 0xFF] & 0xFF) ^ ((sb[(t3 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sb[(t0 >> 16) & 0xFF] & 0xFF) << 16) ^ (sb[t1 >>> 24] << 24) ^ rk[r++];
                    k3 = (sb[t3 & 0xFF] & 0xFF) ^ ((sb[(t0 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sb[(t1 >> 16) & 0xFF] & 0xFF) << 16) ^ (sb[t2 >>> 24] << 24) ^ rk[r++];
                }

                // Each word gives two chars, high half first; e.g. i = 5 uses the low 16 bits of
                // k2, and i = 8 starts a new block.
                switch (i % 8) {
                    case 0:  ch[i] = (char) (ch[i] ^ (k0 >> 16)); break;
                    case 1:  ch[i] = (char) (ch[i] ^ k0); break;
                    case 2:  ch[i] = (char) (ch[i] ^ (k1 >> 16)); break;
                    case 3:  ch[i] = (char) (ch[i] ^ k1); break;
                    case 4:  ch[i] = (char) (ch[i] ^ (k2 >> 16)); break;
                    case 5:  ch[i] = (char) (ch[i] ^ k2); break;
                    case 6:  ch[i] = (char) (ch[i] ^ (k3 >> 16)); break;
                    case 7:  ch[i] = (char) (ch[i] ^ k3); break;
                }
            }
        } catch (Exception e) {
            // Stop at the first failure and keep the characters processed so far
        }

        // The cache stores whatever was produced, including a partly decoded array after an
        // exception.
        String xx = new String(ch);
        cache.put(ck, xx);
        return xx;
    }

    /**
     * The cast to T is erased, so the throwable, checked or not, is thrown as is; the declared
     * return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
