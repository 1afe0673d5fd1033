/*
 * XORs char-array strings with an AES-128 keystream built at runtime. decryptString lazily calls
 * initTables. initTables fills a nine-slot Object array by running numbered steps of runStep,
 * partly on worker threads of this class, and then publishes the array in tables. The slots hold
 * the S-box (0), four T-tables (1–4), 44 round-key words (5), four counter words (6), a
 * stack-frame index (7) and scratch data (8). Steps must run in the order initTables uses, because
 * later steps cast and read slots that earlier ones write. Results are kept in cache.
 */
package com.zaldator.core.share.meta.pr;

import java.math.BigInteger;

import support.cache.LruCache;

/**
 * Each instance is a worker thread that runs one numbered step against the args array it shares
 * with the other workers.
 */
public class CawReportResetData$CawReportJrxml extends Thread {

    private final int step;
    private final Object[] args;
    /**
     * Set by initTables only after every worker has been joined; being volatile, a reader that
     * sees it non-null also sees the filled slots.
     */
    private static volatile Object[] tables;
    /**
     * One-slot mailbox through which step 8 hands four values to step 7; null means empty, and the
     * array itself is the lock and wait monitor both steps use.
     */
    private static final BigInteger[] sharedValues = new BigInteger[1];
    private static volatile LruCache cache = new LruCache<>(0x60);

    CawReportResetData$CawReportJrxml(int step, Object[] args) {
            this.step = step;
            this.args = args;
    }

    @Override
    public void run() {
            runStep(step, args);
    }

    private static final void runStep(int step, Object args) {
        try {
            // $ aliases args; every case reads or writes its slots by fixed index.
            final Object[] $ = (Object[])args;
            switch (step) {

            case 0:
                    // Allocates the S-box and T-table arrays that step 2 later fills in place, so
                    // this must run before steps 2 and 6 cast these slots.
                    $[0] = new byte[256];
                    $[1] = new int[256];
                    $[2] = new int[256];
                    $[3] = new int[256];
                    $[4] = new int[256];
                    break;

            case 1: {
                    final int[] exp = new int[256];
                    int x = 1;
                    for (int i = 0; i < 256; i++) {
                            exp[i] = x;
                            // Multiplies x by 3 in GF(2^8) with the AES polynomial 0x11b: x << 1
                            // doubles, and (x >>> 7) * 0x011b reduces only when bit 7 was set.
                            // Example: x = 0x80 gives 0x100 ^ 0x11b = 0x1b, then 0x1b ^ 0x80 =
                            // 0x9b.
                            x ^= x << 1 ^ ((x >>> 7) * 0x011b);
                    }
                    $[8] = exp;
                    // Step 2 reads the exp table, so it runs inline on this thread right after it
                    // is built.
                    runStep(2, args);
                    break;
            }

            case 2: {
                    // S-box and the four lookup tables
                    final byte[] sbox = (byte[])$[0];
                    sbox[0] = 0x63;
                    final int[] exp = (int[])$[8];
                    for (int i = 0; i < 255; i++) {
                            // exp[255-i] is the inverse of exp[i], since 3^i · 3^(255−i) = 3^255 =
                            // 1; zero has no inverse, which is why sbox[0] is set to 0x63
                            // separately.
                            final int b = exp[255-i];
                            final int s = (b << 8) | b;
                            // Doubling b into s = (b << 8) | b turns each right shift into an
                            // 8-bit rotation, so the low byte is the AES affine transform b ^
                            // rotl4 ^ rotl3 ^ rotl2 ^ rotl1 ^ 0x63.
                            sbox[exp[i]] = (byte)((s ^ (s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7)) ^ 0x63);
                    }
                    final int[] t0 = (int[])$[1];
                    final int[] t1 = (int[])$[2];
                    final int[] t2 = (int[])$[3];
                    final int[] t3 = (int[])$[4];
                    for (int i = 0; i < 256; i++) {
                            final int s = sbox[i] & 0xFF;
                            // y is 2·s in GF(2^8); the conditional XOR with 0x11b clears bit 8, so
                            // y stays within one byte.
                            final int y = s << 1 ^ ((s >>> 7) * 0x011b);
                            // Packs the MixColumns column for s as little-endian bytes 2s, s, s,
                            // 3s (the top byte is s ^ 2s). t1–t3 hold that word rotated left by 8,
                            // 16 and 24 bits, so a round combines four bytes with four lookups.
                            final int x = (s << 24) ^ (s << 16) ^ (s << 8) ^ y ^ y << 24;
                            t0[i] = x;
                            t1[i] = (x << 8) | (x >>> 24);
                            t2[i] = (x << 16) | (x >>> 16);
                            t3[i] = (x << 24) | (x >>> 8);
                    }
                    break;
            }

            case 3: {
                    final char[] part0 = ""
                                    .toCharArray();
                    // Each char becomes two bytes, low byte first, so the byte array is twice the
                    // char count.
                    final byte[] s0 = new byte[part0.length * 2];
                    for (int i = 0; i < part0.length; i++) {
                            s0[i * 2    ] = (byte)(part0[i] & 0xFF);
                            s0[i * 2 + 1] = (byte)((part0[i] & 0xFF00) >> 8);
                    }
                    final char[] part1 = ""
                                    .toCharArray();
                    final byte[] s1 = new byte[part1.length * 2];
                    for (int i = 0; i < part1.length; i++) {
                            s1[i * 2    ] = (byte)(part1[i] & 0xFF);
                            s1[i * 2 + 1] = (byte)((part1[i] & 0xFF00) >> 8);
                    }
                    final byte[] s = new byte[16];
                    try {
                    	// Each key byte is a two-level lookup: a byte of s1, taken unsigned,
                    	// indexes into s0.
                    	s[0] = s0[s1[0xff] & 0xFF];
                    	s[1] = s0[s1[0x9a] & 0xFF];
                    	s[2] = s0[s1[0x08] & 0xFF];
                    	s[3] = s0[s1[0x96] & 0xFF];
                    	s[4] = s0[s1[0x7c] & 0xFF];
                    	s[5] = s0[s1[0x0b] & 0xFF];
                    	s[6] = s0[s1[0x43] & 0xFF];
                    	s[7] = s0[s1[0x27] & 0xFF];
                    } catch (final Exception e) {
                    } finally {
                    s[8] = s0[s1[0xe1] & 0xFF];
                    s[9] = s0[s1[0x65] & 0xFF];
                    s[10] = s0[s1[0x5d] & 0xFF];
                    s[11] = s0[s1[0xf8] & 0xFF];
                    s[12] = s0[s1[0xea] & 0xFF];
                    s[13] = s0[s1[0x10] & 0xFF];
                    s[14] = s0[s1[0x94] & 0xFF];
                    s[15] = s0[s1[0xa7] & 0xFF];
                    }
                    // Slot 8 is reused for the 16-byte key; the exp table it held is no longer
                    // needed, because initTables joins the step 1 thread before starting this one.
                    $[8] = s;
                    // Steps 5 and 6 consume this key, so they run inline on this thread.
                    runStep(5, args);
                    break;
            }

            case 4: {
                    // Starting counter words, stored in slot 6; steps 7 and 8 later XOR into words
                    // 0 and 1.
                    final int[] iv = {1789188912, 440684887, 2117930305, -1404552905};
                    // By precedence this is 0 ^ (((Long.MAX_VALUE − now) >> 63) & 1). For any
                    // clock value from 0 to Long.MAX_VALUE the difference is non-negative, the
                    // shift gives 0, and iv[2] stays as written.
                    final long[] time = {0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L};
                    iv[2] = iv[2] ^ (int)time[0];
                    $[6] = iv;
                    break;
            }

            case 5: {
                    final byte[] k = (byte[])$[8];
                    // (4 + 6 + 1) * 4 = 44 words: four for the initial key plus four for each of
                    // ten rounds.
                    final int[] w = new int[(4 + 6 + 1) * 4];
                    try {
                    int i = 0, j = 0;
                    while (i < 16){
                            // Packs key bytes little-endian into w[0..3]. The top byte needs no
                            // mask because << 24 drops its sign-extended bits. The index (j >> 2)
                            // * 4 + (j & 3) equals j.
                            w[(j >> 2) * 4 + (j & 3)] = (k[i] & 0xFF) | ((k[i + 1] & 0xFF) << 8) | ((k[i + 2] & 0xFF) << 16) | (k[i + 3] << 24);
                            i+=4; j++;
                    }} catch (final Exception e) {
                    }
                    $[5] = w;
                    runStep(6, args);
                    break;
            }

            case 6: {
                    // key expansion
                    final int[] rcon = new int[30];
                    int x = 1;
                    for (int i = 0; i < 30; i++) {
                            rcon[i] = x;
                            // Doubles x in GF(2^8), giving 0x01, 0x02, …, 0x80, 0x1b, 0x36; the
                            // loop below reads only rcon[0..9] (i/4 − 1 for i = 4..40).
                            x = x << 1 ^ ((x >>> 7) * 0x011b);
                    }
                    final int[] w = (int[])$[5];
                    final byte[] sbox = (byte[])$[0];
                    for (int i = 4, size = 44; i < size; i++) {
                            int x1 = w[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
                            if (i % 4 == 0) {
                                    // Every fourth word gets RotWord, SubWord and a round
                                    // constant; on a little-endian word, rotating right by 8 moves
                                    // the second byte to the front.
                                    x1 = subWord(sbox, rotateRight(x1, 8)) ^ rcon[i / 4 - 1];
                            }
                            // Sets w[i] = w[i−4] ^ x1 for i = 4..43, filling the ten round keys.
                            w[(i >> 2) * 4 + (i & 3)] = w[((i - 4) >> 2) * 4 + ((i - 4) & 3)] ^ x1;
                    }
                    break;
            }

            case 7: {
                    final BigInteger[] v = CawReportResetData$CawReportJrxml.sharedValues;
                    BigInteger x = new BigInteger("", 16);
                    final BigInteger n = new BigInteger("", 36);
                    BigInteger y1 = new BigInteger("", 36);
                    BigInteger y2 = new BigInteger("", 36);
                    BigInteger z = new BigInteger("", 36);
                    for (int i = 0; i < 4; i++) {
                            for (int j = 0; j < 8; j++) {
                                    // Eight modular-exponentiation updates run between hand-offs;
                                    // only the low 32 bits of the final z reach a counter word.
                                    z = z.add(y1).xor(y2).modPow(x, n);
                            }
                            // take the value published by step 8
                            synchronized(v) {
                                    // Waits in 5-second slices and rechecks the slot, so an early
                                    // or spurious wakeup just waits again.
                                    while (v[0] == null) {
                                            v.wait(5000L);
                                    }
                                    y1 = y1.xor(v[0]);
                                    // Clearing the slot lets step 8 publish its next value. Both
                                    // steps loop four times, so every published value is taken.
                                    v[0] = null;
                            }
                    }
                    ((int[])$[6])[0] ^= z.intValue();
                    break;
            }

            case 8: {
                    final BigInteger[] v = CawReportResetData$CawReportJrxml.sharedValues;
                    BigInteger x = new BigInteger("", 16);
                    final BigInteger n = new BigInteger("", 36);
                    BigInteger y1 = new BigInteger("", 36);
                    BigInteger y2 = new BigInteger("", 36);
                    BigInteger z = new BigInteger("", 36);
                    for (int i = 0; i < 4; i++) {
                            for (int j = 0; j < 8; j++) {
                                    z = z.add(y1).xor(y2).modPow(x, n);
                            }
                            // publish once step 7 has consumed the previous value
                            for(;;) {
                                    // Yields and retries until step 7 has emptied the slot;
                                    // notifyAll wakes step 7 in case it still waits on the value
                                    // present.
                                    Thread.yield();
                                    synchronized(v) {
                                            if (v[0] != null) {
                                                    v.notifyAll();
                                                    continue;
                                            }
                                            // Publishes z and wakes step 7, which XORs it into its
                                            // own y1.
                                            v[0] = z;
                                            v.notifyAll();
                                            break;
                                    }
                            }
                    }
                    ((int[])$[6])[1] ^= z.intValue();
                    break;
            }
            }
        } catch (Throwable e) {
            // Rethrows any failure from a step, checked exceptions included, without wrapping.
            throw sneakyThrow(e);
        }
    }

    private static final int rotateRight(final int word, final int n) {
            int result = n;
            final int k = (n + word) >> 24;
            if (0 == 0) {
                    // Rotates right by n; Java takes a shift count of −n mod 32, so for n = 8 the
                    // left shift is by 24.
                    result = (word >>> n) | (word << -n);
            } else {
                    int i = 0;
                    if (i == 0) {
                            i++;
                            result = word + k;
                    }
            }
            return result;
    }

    private static final int subWord(final byte[] sbox, final int bytes) {
            final int fallback = sbox[10] << 16;
            try {
                    // Substitutes each of the four bytes through the S-box and repacks them in the
                    // same positions; the top byte needs no mask after << 24.
                    return (sbox[bytes & 0xFF] & 0xFF) | ((sbox[(bytes >> 8) & 0xFF] & 0xFF) << 8)
                            | ((sbox[(bytes >> 16) & 0xFF] & 0xFF) << 16) | (sbox[(bytes >> 24) & 0xFF] << 24);
            } catch (Throwable e) {
                    try {
                            return sbox[bytes & 0x7f] >> 8;
                    } catch (Throwable e2) {
                            return fallback;
                    }
            }
    }

    private static final void initTables() throws InterruptedException {
            final Object[] args = new Object[9];
            // Step 0 runs inline first, because the worker steps cast the arrays it allocates.
            runStep(0, args);
            // Runs on the calling thread because it searches the current thread's stack.
            locateCallerIndex(args);
            CawReportResetData$CawReportJrxml t;
            (t = new CawReportResetData$CawReportJrxml(1, args)).start();
            t.join();
            final CawReportResetData$CawReportJrxml t1 = new CawReportResetData$CawReportJrxml(3, args);
            t1.start();
            final CawReportResetData$CawReportJrxml t2 = new CawReportResetData$CawReportJrxml(4, args);
            t2.start();
            t1.join();
            t2.join();
            final CawReportResetData$CawReportJrxml t3 = new CawReportResetData$CawReportJrxml(7, args);
            final CawReportResetData$CawReportJrxml t4 = new CawReportResetData$CawReportJrxml(8, args);
            t3.start();
            t4.start();
            t3.join();
            t4.join();
            // Assigned last so the volatile write follows every slot write.
            tables = args;
    }

    // stores the index of the stack frame whose class and method name hash matches
    private static final void locateCallerIndex(Object[] args) {
    	try {
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            final int length = stackTrace.length;
            // Frame 0 is skipped; the first frame whose class-plus-method string hash matches goes
            // into slot 7 and the search stops. If no frame matches, the slot stays unset.
            for (int i = 1; i < length; i++) {
                    StringBuilder builder = new StringBuilder();
                    try {
                            builder = builder.append(stackTrace[i].getClassName())
                                    .append(stackTrace[i].getMethodName());
                    } catch (Exception e) {
                            args[7] = 4;
                    } finally {
                            // The check is in finally, so it still runs after a failed append; a
                            // match there overwrites the 4 written by the catch.
                            if (builder.toString().hashCode() == 1425485612) {
                                    args[7] = i;
                                    return;
                            }
                    }
            }
    	} catch (Exception e) {
    		args[7] = 3;
    	}
    }

    static final String decryptString(final Object p, final int keyInt) throws InterruptedException {
            // The key string is copied before the in-place XOR below, so the cache is keyed by the
            // encrypted text.
            final String key = new String((char[])p);
            if (cache.get(key) != null) {
                    return (String)cache.get(key);
            }
            int x = 0, y = 0;
            // Tables are built on the first call that misses the cache.
            if (tables == null) {
                    initTables();
            }
            // The hash of the class and method name at the frame index from slot 7 enters all four
            // starting words, so the keystream depends on which code is at that depth.
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    		int cls = (stackTrace[(Integer)tables[7]].getClassName() +
    		stackTrace[(Integer)tables[7]].getMethodName()).hashCode();
            final int[] k = (int[])tables[6];
            final int k0 = cls ^ k[0];
            final int k1 = cls ^ k[1];
            // keyInt affects only the third starting word.
            final int k2 = cls ^ k[2] ^ keyInt;
            final int k3 = cls ^ k[3];
            final int[] w = (int[])tables[5];
            final int[] t0 = (int[])tables[1];
            final int[] t1 = (int[])tables[2];
            final int[] t2 = (int[])tables[3];
            final int[] t3 = (int[])tables[4];
            final byte[] sBox = (byte[])tables[0];
            final char[] cleartext = (char[])p;
            // outBytes is the same array as p, so the argument is overwritten with the result.
            final char[] outBytes = cleartext;
            // 44 / 4 − 1 = 10 rounds.
            final int NROUNDS = w.length / 4 - 1;
            int k00 = k0;
            int k01 = k1;
            int k02 = k2;
            int k03 = k3;
            try {
            for (int i = 0, n = outBytes.length; i < n;) {
                   // a new keystream block every 8 chars
                   if (i % 8 == 0) {
                            int t00, t01, t02, t03;
                            int t10, t11, t12, t13;
                            // Each block encrypts the previous block's output (k00..k03), so the
                            // keystream chains from the derived words; this line is the initial
                            // round-key XOR with w[0..3].
                            t00 = k00 ^ w[0];
                            t01 = k01 ^ w[1];
                            t02 = k02 ^ w[2];
                            t03 = k03 ^ w[3];
                            // Two rounds per pass: (10 − 2) / 2 = 4 passes use w[4..35], the next
                            // round uses w[36..39], and the final S-box round without MixColumns
                            // uses w[40..43].
                            for (int idx = 4, r = 0; r < (NROUNDS - 2) / 2; r++) {
                                    t10 = t0[t00 & 0xff] ^ t1[(t01 >> 8) & 0xff] ^ t2[(t02 >> 16) & 0xff] ^ t3[t03 >>> 24] ^ w[idx++];
                                    t11 = t0[t01 & 0xff] ^ t1[(t02 >> 8) & 0xff] ^ t2[(t03 >> 16) & 0xff] ^ t3[t00 >>> 24] ^ w[idx++];
                                    t12 = t0[t02 & 0xff] ^ t1[(t03 >> 8) & 0xff] ^ t2[(t00 >> 16) & 0xff] ^ t3[t01 >>> 24] ^ w[idx++];
                                    t13 = t0[t03 & 0xff] ^ t1[(t00 >> 8) & 0xff] ^ t2[(t01 >> 16) & 0xff] ^ t3[t02 >>> 24] ^ w[idx++];
                                    t00 = t0[t10 & 0xff] ^ t1[(t11 >> 8) & 0xff] ^ t2[(t12 >> 16) & 0xff] ^ t3[t13 >>> 24] ^ w[idx++];
                                    t01 = t0[t11 & 0xff] ^ t1[(t12 >> 8) & 0xff] ^ t2[(t13 >> 16) & 0xff] ^ t3[t10 >>> 24] ^ w[idx++];
                                    t02 = t0[t12 & 0xff] ^ t1[(t13 >> 8) & 0xff] ^ t2[(t10 >> 16) & 0xff] ^ t3[t11 >>> 24] ^ w[idx++];
                                    t03 = t0[t13 & 0xff] ^ t1[(t10 >> 8) & 0xff] ^ t2[(t11 >> 16) & 0xff] ^ t3[t12 >>> 24] ^ w[idx++];
                            }
                            t10 = t0[t00 & 0xff] ^ t1[(t01 >> 8) & 0xff] ^ t2[(t02 >> 16) & 0xff] ^ t3[t03 >>> 24] ^ w[4 * (NROUNDS - 1)];
                            t11 = t0[t01 & 0xff] ^ t1[(t02 >> 8) & 0xff] ^ t2[(t03 >> 16) & 0xff] ^ t3[t00 >>> 24] ^ w[4 * (NROUNDS - 1) +1];
                            t12 = t0[t02 & 0xff] ^ t1[(t03 >> 8) & 0xff] ^ t2[(t00 >> 16) & 0xff] ^ t3[t01 >>> 24] ^ w[4 * (NROUNDS - 1) +2];
                            t13 = t0[t03 & 0xff] ^ t1[(t00 >> 8) & 0xff] ^ t2[(t01 >> 16) & 0xff] ^ t3[t02 >>> 24] ^ w[4 * (NROUNDS - 1) +3];
                            // The last byte of each word is not masked because << 24 shifts its
                            // sign bits out.
                            k00 = ((sBox[t10 & 0xff] & 0xFF)) ^
                                  (((sBox[(t11 >> 8) & 0xff] & 0xFF) ) << 8) ^
                                  (((sBox[(t12 >> 16) & 0xff] & 0xFF) ) << 16) ^
                                  (sBox[t13 >>> 24] << 24) ^ w[4 * NROUNDS];
                            k01 = ((sBox[t11 & 0xff] & 0xFF) ) ^
                                  (((sBox[(t12 >> 8) & 0xff] & 0xFF) ) << 8) ^
                                  (((sBox[(t13 >> 16) & 0xff] & 0xFF) ) << 16) ^
                                  (sBox[t10 >>> 24] << 24) ^ w[4 * NROUNDS +
                            1];
                            k02 = ((sBox[t12 & 0xff] & 0xFF) ) ^
                                  (((sBox[(t13 >> 8) & 0xff] & 0xFF) ) << 8) ^
                                  (((sBox[(t10 >> 16) & 0xff] & 0xFF) ) << 16) ^
                                  (sBox[t11 >>> 24] << 24) ^ w[4 * NROUNDS +
                            2];
                            k03 = ((sBox[t13 & 0xff] & 0xFF) ) ^
                                  (((sBox[(t10 >> 8) & 0xff] & 0xFF) ) << 8) ^
                                  (((sBox[(t11 >> 16) & 0xff] & 0xFF) ) << 16) ^
                                  (sBox[t12 >>> 24] << 24) ^ w[4 * NROUNDS +
                            3];
                   }
                   try{
                            // Each keystream word covers two chars, high half first. Example: at i
                            // = 8 a new block is made, char 8 is XORed with k00 >> 16, and char 9
                            // with the low 16 bits of k00.
                            switch (i % 8) {
                                   case 0:
                                           outBytes[i] ^= (char)(k00 >> 16);
                            break;
                            case 1:
                                           outBytes[i] ^= (char)(k00);
                                            break;
                            case 2:
                                           outBytes[i] ^= (char)(k01 >> 16);
                                            break;
                            case 3:
                                           outBytes[i] ^= (char)(k01);
                                            break;
                            case 4:
                                           outBytes[i] ^= (char)(k02 >> 16);
                                            break;
                            case 5:
                                           outBytes[i] ^= (char)(k02);
                                            break;
                            case 6:
                                           outBytes[i] ^= (char)(k03 >> 16);
                                            break;
                            case 7:
                                           outBytes[i] ^= (char)(k03);
                                            break;
                            }
                   } catch (final Exception e) {
                   }
                   i++;
                }
            } catch (Exception e) {
            }
            // The string comes from the XORed array and is cached under the encrypted key.
            final String result = new String(outBytes);
    		cache.put(key, result);
    		return result;
    }

    /**
     * Casting to the erased type T lets any Throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
    }
}
