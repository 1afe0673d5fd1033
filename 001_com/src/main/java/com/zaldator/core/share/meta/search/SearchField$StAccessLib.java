/*
 * Decrypts a char array into a String by XOR with a keystream from an AES-128-style block cipher,
 * and caches each result by its encrypted text. The S-box, round tables, key schedule and initial
 * block are built once, on first call, by short-lived threads of this class. Each thread runs one
 * numbered stage of runStage, and all stages share one Object array. initState runs the stages in
 * a fixed order, then publishes the array in sharedState, which decryptString reads on every later
 * call.
 */
package com.zaldator.core.share.meta.search;

import java.math.BigInteger;

import support.util.LruCache;

// Decrypts string constants with an AES-based keystream; the tables are built
// on first use by worker threads, each running one stage.
public class SearchField$StAccessLib extends Thread
{

    /**
     * Runs the stage this thread was built with against the shared state array; initState joins
     * each thread before relying on what its stage wrote.
     */
    @Override
    public void run()
    {
        runStage(stage, args);
    }

    /**
     * State slots are 0 the S-box, 1 to 4 the round tables t0 to t3, 5 the key schedule, 6 the
     * four-word initial block, 7 a stack-frame index, and 8 scratch (first the powers table, then
     * the 16-byte key). Stages 1, 3 and 5 call the next stage directly on the same thread. Any
     * Throwable is rethrown unchecked.
     */
    private static final void runStage(int stageId, Object payload) {
        try {
        Object[] state = (Object[]) payload;
        switch (stageId) {
            // Allocates only the arrays later stages fill in place, so stages 1 and 2 must not run
            // before this.
            case 0: {
                state[0] = new byte[256];
                state[1] = new int[256];
                state[2] = new int[256];
                state[3] = new int[256];
                state[4] = new int[256];
                break;
            }
            // Builds the powers of 3 in GF(2^8) modulo 0x11b: cur ^= xtime(cur) multiplies by 3,
            // so the table starts 1, 3, 5, 15; powers[255] wraps back to 1.
            case 1: {
                final int[] powers = new int[256];
                int cur = 1;
                for (int i = 0; i < 256; i++) {
                    powers[i] = cur;
                    cur ^= (cur << 1) ^ (0x11b & (0-(cur >>> 7)));
                }
                state[8] = powers;
                // The S-box is built from the powers table, so stage 2 runs right after on this
                // thread.
                runStage(2, state);
                break;
            }
            case 2: {
                final byte[] sbox = (byte[]) state[0];
                // Zero has no multiplicative inverse, so its entry is set directly to the affine
                // constant.
                sbox[0] = 0x63;
                int[] powTbl = (int[]) state[8];
                // The inverse of powTbl[i] is powTbl[255 - i]. Doubling s into bits 8 to 15 lets
                // right shifts by 4 to 7 act as left rotations by 4 to 1. Example for i = 0: the
                // inverse of 1 is 1, s = 0x101, and 0x101 ^ 0x10 ^ 0x8 ^ 0x4 ^ 0x2 ^ 0x63 = 0x17c,
                // so sbox[1] = 0x7c.
                for (int i = 0; i < 255; i++) {
                    int s = powTbl[255 - i];
                    s |= s << 8;
                    sbox[powTbl[i]] = (byte) (s ^ (s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7) ^ 0x63);
                }
                final int[] t0 = (int[]) state[1];
                final int[] t1 = (int[]) state[2];
                final int[] t2 = (int[]) state[3];
                final int[] t3 = (int[]) state[4];
                // Each word packs the bytes 2s, s, s, 3s from low to high, one mixed column for
                // S-box output s. For sbox[0] = 0x63: 2s = 0xc6 and 3s = 0xa5, giving 0xa56363c6.
                for (int i = 0; i < 256; i++) {
                    int s3 = sbox[i] & 0xFF;
                    s3 = (s3 << 1) ^ (0x11b & (0-(s3 >>> 7)));
                    int s2 = sbox[i] & 0xFF;
                    int s1 = sbox[i] & 0xFF;
                    int s0 = (s3 ^ s1);
                    int word = (s0 << 24) | (s1 << 16) | (s2 << 8) | s3;
                    t0[i] = word;
                    // t1 to t3 are t0 rotated left by 8, 16 and 24 bits, so each state byte
                    // position has its own lookup.
                    t1[i] = (word << 8) | (word >>> (32 - 8));
                    t2[i] = (word << 16) | (word >>> (32 - 16));
                    t3[i] = (word << 24) | (word >>> (32 - 24));
                }
                break;
            }
            case 3: {
                char[] packKey = "".toCharArray();

                // Each char is split into two bytes, low byte first.
                final byte[] targetKey = new byte[packKey.length * 2];
                for (int i = 0; i < packKey.length; i++) {
                    targetKey[i * 2] = (byte) (packKey[i] & 0x00FF);
                    targetKey[(i * 2) + 1] = (byte) ((packKey[i] & 0xFF00) >> 8);
                }
                packKey = "".toCharArray();

                final byte[] base64Key = new byte[packKey.length * 2];
                for (int i = 0; i < packKey.length; i++) {
                    base64Key[i * 2] = (byte) (packKey[i] & 0x00FF);
                    base64Key[(i * 2) + 1] = (byte) ((packKey[i] & 0xFF00) >> 8);
                }

                // Each key byte is a lookup into targetKey, with the index read from base64Key at
                // a fixed position.
                byte[] key = new byte[16];
                try {
                    key[0] = targetKey[base64Key[28 + 62] & 0xFF];
                    key[1] = targetKey[base64Key[39 + 64] & 0xFF];
                    key[2] = targetKey[base64Key[111 + 90] & 0xFF];
                    key[3] = targetKey[base64Key[232 + (-213)] & 0xFF];
                    key[4] = targetKey[base64Key[-27 + 235] & 0xFF];
                    key[5] = targetKey[base64Key[21 + 35] & 0xFF];
                    key[6] = targetKey[base64Key[88 + 147] & 0xFF];
                    key[7] = targetKey[base64Key[185 + (-169)] & 0xFF];
                } catch (Exception e) {
                } finally {
                    // The finally block fills key bytes 8 to 15 even when the first eight lookups
                    // threw and were ignored; an exception here is not caught.
                    key[8] = targetKey[base64Key[144 + (-50)] & 0xFF];
                    key[9] = targetKey[base64Key[67 + 51] & 0xFF];
                    key[10] = targetKey[base64Key[-19 + 165] & 0xFF];
                    key[11] = targetKey[base64Key[48 + 23] & 0xFF];
                    key[12] = targetKey[base64Key[27 + 193] & 0xFF];
                    key[13] = targetKey[base64Key[-20 + 95] & 0xFF];
                    key[14] = targetKey[base64Key[103 + 58] & 0xFF];
                    key[15] = targetKey[base64Key[(-82) + 203] & 0xFF];
                }
                state[8] = key;
                // Runs stage 5 and then stage 6 on this thread. Both need the S-box, so stage 1
                // must have finished first.
                runStage(5, state);
                break;
            }
            case 4: {
                final int[] iv = new int[4];
                iv[0] = 0x1548E067;
                iv[1] = 0xEED28A7F;
                // The masked long term is zero, so iv[2] starts as 0x3315B7D8.
                iv[2] = (int) (0x330215B7D8L & 0 | 0x3315B7D8);
                iv[3] = 0x53F03FF6;
                long c_time = System.currentTimeMillis();
                // zero for any clock value below Long.MAX_VALUE
                c_time = 0 ^ ((((long) Long.MAX_VALUE) - c_time) >> 63) & 0x01;
                iv[2] = iv[2] ^ ((int) c_time);
                // This block is changed again by stages 7 and 8 and per call by decryptString, so
                // it is not the final counter value.
                state[6] = iv;
                break;
            }
            case 5: {
                final byte[] key = (byte[]) state[8];
                // Ten rounds plus the initial key give 11 round keys of 4 words, 44 ints in all.
                final int sizeSchedule = (4 + 6 + 1);
                final int[] keySchedule = new int[sizeSchedule * 4];
                int begin = 0;
                int cursor = 0;
                try {
                    while (cursor < 16) {
                        // Packs four key bytes per word, low byte first. The top byte is not
                        // masked, but shifting by 24 drops its sign bits. The index expression
                        // equals begin.
                        keySchedule[(begin >> 2) * 4 + (begin & 0x03)] = ((key[cursor] & 0xFF) | ((key[cursor + 1] & 0xFF) << 8) | ((key[cursor + 2] & 0xFF) << 16) | ((key[cursor + 3] << 24)));
                        cursor = cursor + 4;
                        begin++;
                    }
                } catch (Exception ingore) {
                }
                state[5] = keySchedule;
                runStage(6, state);
                break;
            }
            case 6: {
                // Successive doublings mod 0x11b: 1, 2, 4, up to 0x80, then 0x1b, 0x36; only the
                // first ten are read.
                final int[] rcon = new int[30];
                int cur = 1;
                for (int i = 0; i < 30; i++) {
                    rcon[i] = cur;
                    cur = (cur << 1) ^ (0x11b & (0-(cur >>> 7)));
                }

                final int[] keySchedule = (int[]) state[5];
                final byte[] sbox = (byte[]) state[0];
                // Fills words 4 to 43 from the previous word and the word four positions back.
                for (int i = 4, e = (4 + 6 + 1) * 4; i < e; i++) {
                    int s0 = keySchedule[((i - 1) >> 2) * 4 + ((i - 1) & 0x03)];
                    int s1;
                    if (i % 4 == 0) {
                        // With low-byte-first words, rotating right by 8 moves byte 1 into byte 0.
                        // Each byte is then substituted, and the round constant lands in the
                        // lowest byte.
                        s1 = helpField(sbox, shiftHead(s0, 8)) ^ rcon[i / 4 - 1];
                    } else {
                        s1 = s0;
                    }
                    int s2 = keySchedule[((i - 4) >> 2) * 4 + ((i - 4) & 0x03)];
                    keySchedule[(i >> 2) * 4 + (i & 0x03)] = s1 ^ s2;
                }
                break;
            }
            case 7: {
                final BigInteger multi = new BigInteger("", 16);
                BigInteger base = new BigInteger("", 36);
                final BigInteger mod = new BigInteger("", 36);
                BigInteger res = new BigInteger("", 36);
                BigInteger tmp = new BigInteger("", 36);
                // Consumes four values from stage 8 through the one-slot box. It waits until the
                // slot is non-null, then clears it so the producer can send the next.
                final BigInteger[] box = shareBox;
                for (int j = 0; j < 4; j++) {
                    for (int k = 0; k < 8; k++) {
                        res = res.add(base);
                        res = res.xor(tmp);
                        res = res.modPow(multi, mod);
                    }
                    synchronized (box) {
                        while (box[0] == null) {
                            box.wait(5000);
                        }
                        base = base.xor(box[0]);
                        box[0] = null;
                    }
                }
                ((int[]) state[6])[0] ^= res.intValue();
                break;
            }
            case 8: {
                final BigInteger multi = new BigInteger("", 16);
                final BigInteger base = new BigInteger("", 36);
                final BigInteger mod = new BigInteger("", 36);
                BigInteger tmp = new BigInteger("", 36);
                BigInteger res = new BigInteger("", 36);
                final BigInteger[] box = shareBox;
                // Produces four values. Each is placed only after the slot is empty, so stages 7
                // and 8 must run at the same time or this loop never ends.
                for (int j = 0; j < 4; j++) {
                    for (int k = 0; k < 8; k++) {
                        res = res.add(base);
                        res = res.xor(tmp);
                        res = res.modPow(multi, mod);
                    }
                    // hand the value over once the other stage has taken the previous one
                    while (true) {
                        Thread.yield();
                        synchronized (box) {
                            if (box[0] != null) {
                                box.notifyAll();
                                continue;
                            }
                            box[0] = res;
                            box.notifyAll();
                            break;
                        }
                    }
                }
                ((int[]) state[6])[1] ^= res.intValue();
                break;
            }
        }
        } catch (Throwable thrown) {
            // Any checked exception reaches the caller of runStage or run without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rotates the word right by the given distance.
    private static final int shiftHead(int pos, int remainder) {
        int result = 0;
        // Java masks shift distances to five bits, so << -8 shifts by 24. shiftHead(0x11223344, 8)
        // gives 0x44112233.
        result = (pos >>> remainder) | (pos << -remainder);
        return result;
    }

    // Substitutes each byte of the word through the S-box.
    private static final int helpField(byte[] field, int remainder) {
        // This start value is overwritten when all four lookups succeed. The top byte is unmasked,
        // but the shift by 24 drops its sign bits.
        int result = field[10] << 16;
        try {
            result = (field[remainder & 0xFF] & 0xFF)
                    | (field[(remainder >> 8) & 0xFF] & 0xFF) << 8
                    | (field[(remainder >> 16) & 0xFF] & 0xFF) << 16
                    | field[(remainder >> 24) & 0xFF] << 24;
        } catch (Throwable e) {
            try {
                return field[remainder & 0x7F] >> 8;
            } catch (Throwable e1) {
            }
        }
        return result;
    }

    /**
     * The order is required: the stage-1 thread must finish before stage 3 starts, because stage 6
     * reads the S-box. Stages 7 and 8 need stage 4's block.
     */
    private static final void initState() throws InterruptedException {
        final int lengthState = 3 * 3;
        Object[] state = new Object[lengthState];
        runStage(0, state);
        // auto-detect caller.
        locateCaller(state);

        // produce the S-box and [t0, t1, t2, t3]
        Thread table1 = new SearchField$StAccessLib(1, state);
        // join also makes the tables written on that thread visible here.
        table1.start();
        table1.join();

        // derive the key schedule and the initial block
        Thread p1 = new SearchField$StAccessLib(3, state);
        // Stages 3 and 4 write different slots (8 and 5 against 6), so they run in parallel.
        p1.start();

        Thread p2 = new SearchField$StAccessLib(4, state);
        p2.start();

        p1.join();
        p2.join();

        // mix the initial block
        Thread p3  = new SearchField$StAccessLib(7, state);
        Thread p4  = new SearchField$StAccessLib(8, state);

        // Both are started before either is joined, because they only finish by exchanging values
        // through shareBox.
        p3.start();
        p4.start();
        p3.join();
        p4.join();
        // The volatile write comes after every join, so readers that see a non-null sharedState
        // see every table filled.
        sharedState = state;
    }

    /**
     * Scans the current stack from index 1 for the first frame whose class name plus method name
     * hashes to the constant, and stores that frame's index in state[7].
     */
    private static final void locateCaller(Object[] state) {
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // hash of the class and method name of the frame to find
            final int _constant = -701523343;

            for (int i = 1; i < stackTrace.length; i++) {
                StringBuilder hashTarget = new StringBuilder();
                try {
                    hashTarget = hashTarget.append(stackTrace[i].getClassName())
                            .append(stackTrace[i].getMethodName());
                } catch (Exception _e) {
                    // The finally block still tests the hash. An empty builder does not match, so
                    // the scan goes on and a later match overwrites this value.
                    state[7] = Integer.valueOf(4);
                } finally {
                    if (hashTarget.toString().hashCode() == _constant) {
                        state[7] = Integer.valueOf(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            state[7] = Integer.valueOf(3);
        }
    }

    /**
     * Decrypts base in place, XORing each char with keystream derived from the cipher state, the
     * calling frame and x. The result is cached by the encrypted text.
     */
    static final String decryptString(Object base, int x) throws InterruptedException {
        // The cache key is copied before the loop overwrites base. Only the uncached path modifies
        // the caller's array.
        String key = new String((char[]) base);
        if (cache.get(key) != null) {
            return (String) cache.get(key);
        }

        final int pre = x;
        if(sharedState == null)
            initState();

        // Hashes the class and method name of the stack frame at the stored index, so the same
        // input yields different keystream from different callers.
        int cur = (Thread.currentThread()
                        .getStackTrace()[((Integer) sharedState[7]).intValue()].getClassName()
                        + Thread.currentThread()
                        .getStackTrace()[((Integer) sharedState[7]).intValue()].getMethodName()).hashCode();

        int k0 = cur ^ ((int[]) sharedState[6])[0];
        int k1 = cur ^ ((int[]) sharedState[6])[1];
        int k2 = cur ^ ((int[]) sharedState[6])[2];
        int k3 = cur ^ ((int[]) sharedState[6])[3];

        // x is mixed only into the third word of the starting block.
        k2 = k2 ^ pre;

        final int[] kp = (int[]) sharedState[5];

        final int[] t0 = (int[]) sharedState[1];
        final int[] t1 = (int[]) sharedState[2];
        final int[] t2 = (int[]) sharedState[3];
        final int[] t3 = (int[]) sharedState[4];
        final byte[] sbox = (byte[]) sharedState[0];

        char[] per = (char[]) base;
        try {
                for (int i = 0, e = per.length; i < e; i++) {
                    // A new 16-byte keystream block is made before chars 0, 8, 16 and so on.
                    if (i % 8 == 0) {
                        int _start = 0;
                        int _end = 0;
                        int _top_input = 0;
                        int _buff = 0;
                        // Initial round-key addition with kp[0..3].
                        int s0 = k0 ^ kp[0];
                        int s1 = k1 ^ kp[1];
                        int s2 = k2 ^ kp[2];

                        int s3 = k3 ^ kp[3];

                        int r =  4;
                        // Each pass runs two rounds, and r takes the values 4, 12, 20 and 28, so
                        // eight rounds end with r = 36.
                        while (r < 36) {
                            k0 = t0[s0 & 0xFF] ^ t1[(s1 >> 8) & 0xFF] ^ t2[(s2 >> 16) & 0xFF] ^ t3[s3 >>> 24] ^ kp[r];
                            k1 = t0[s1 & 0xFF] ^ t1[(s2 >> 8) & 0xFF] ^ t2[(s3 >> 16) & 0xFF] ^ t3[s0 >>> 24] ^ kp[r + 1];
                            k2 = t0[s2 & 0xFF] ^ t1[(s3 >> 8) & 0xFF] ^ t2[(s0 >> 16) & 0xFF] ^ t3[s1 >>> 24] ^ kp[r + 2];

                            k3 = t0[s3 & 0xFF] ^ t1[(s0 >> 8) & 0xFF] ^ t2[(s1 >> 16) & 0xFF] ^ t3[s2 >>> 24] ^ kp[r + 3];
                            r += 4;
                            s0 = t0[k0 & 0xFF] ^ t1[(k1 >> 8) & 0xFF] ^ t2[(k2 >> 16) & 0xFF] ^ t3[k3 >>> 24] ^ kp[r];

                            s1 = t0[k1 & 0xFF] ^ t1[(k2 >> 8) & 0xFF] ^ t2[(k3 >> 16) & 0xFF] ^ t3[k0 >>> 24] ^ kp[r + 1];
                            s2 = t0[k2 & 0xFF] ^ t1[(k3 >> 8) & 0xFF] ^ t2[(k0 >> 16) & 0xFF] ^ t3[k1 >>> 24] ^ kp[r + 2];

                            s3 = t0[k3 & 0xFF] ^ t1[(k0 >> 8) & 0xFF] ^ t2[(k1 >> 16) & 0xFF] ^ t3[k2 >>> 24] ^ kp[r + 3];
                            r += 4;
                        }
                        // The ninth round uses kp[36..39], and the S-box-only final round uses
                        // kp[40..43].
                        k0 = t0[s0 & 0xFF] ^ t1[(s1 >> 8) & 0xFF] ^ t2[(s2 >> 16) & 0xFF] ^ t3[s3 >>> 24] ^ kp[r];
                        k1 = t0[s1 & 0xFF] ^ t1[(s2 >> 8) & 0xFF] ^ t2[(s3 >> 16) & 0xFF] ^ t3[s0 >>> 24] ^ kp[r + 1];
                        k2 = t0[s2 & 0xFF] ^ t1[(s3 >> 8) & 0xFF] ^ t2[(s0 >> 16) & 0xFF] ^ t3[s1 >>> 24] ^ kp[r + 2];

                        k3 = t0[s3 & 0xFF] ^ t1[(s0 >> 8) & 0xFF] ^ t2[(s1 >> 16) & 0xFF] ^ t3[s2 >>> 24] ^ kp[r + 3];
                        r += 4;
                        // last round goes through s0..s3 so k0..k3 stay intact while read
                        s0 = (sbox[k0 & 0xFF] & 0xFF);
                        s0 |= (sbox[(k1 >> 8) & 0xFF] & 0xFF) << 8;

                        s0 |= (sbox[(k2 >> 16) & 0xFF] & 0xFF) << 16;
                        s0 |= sbox[k3 >>> 24] << 24;
                        s0 = s0 ^ kp[r + 0];

                        s1 = (sbox[k1 & 0xFF] & 0xFF);
                        s1 |= (sbox[(k2 >> 8) & 0xFF] & 0xFF) << 8;

                        s1 |= (sbox[(k3 >> 16) & 0xFF] & 0xFF) << 16;
                        s1 |= sbox[k0 >>> 24] << 24;
                        s1 = s1 ^ kp[r + 1];

                        s2 = (sbox[k2 & 0xFF] & 0xFF);
                        s2 |= (sbox[(k3 >> 8) & 0xFF] & 0xFF) << 8;

                        s2 |= (sbox[(k0 >> 16) & 0xFF] & 0xFF) << 16;
                        s2 |= sbox[k1 >>> 24] << 24;
                        s2 = s2 ^ kp[r + 2];

                        s3 = (sbox[k3 & 0xFF] & 0xFF);
                        s3 |= (sbox[(k0 >> 8) & 0xFF] & 0xFF) << 8;

                        s3 |= (sbox[(k1 >> 16) & 0xFF] & 0xFF) << 16;
                        s3 |= sbox[k2 >>> 24] << 24;
                        s3 = s3 ^ kp[r + 3];
                        r += 4;

                        // The output block becomes the next input, so each block encrypts the
                        // previous one.
                        k0 = s0;
                        k1 = s1;
                        k2 = s2;
                        k3 = s3;
                    }
                    try {
                        // Each word yields two chars, high half first. For i = 0 the char is XORed
                        // with k0 >> 16, and for i = 1 with k0, whose high half the char cast
                        // drops.
                        switch (i % 8) {
                            case 0:
                                per[i] = (char) (per[i] ^ (k0 >> 16));
                                break;
                            case 1:
                                per[i] = (char) (per[i] ^ k0);
                                break;
                            case 2:
                                per[i] = (char) (per[i] ^ (k1 >> 16));
                                break;
                            case 3:
                                per[i] = (char) (per[i] ^ k1);
                                break;
                            case 4:
                                per[i] = (char) (per[i] ^ (k2 >> 16));
                                break;
                            case 5:
                                per[i] = (char) (per[i] ^ k2);
                                break;
                            case 6:
                                per[i] = (char) (per[i] ^ (k3 >> 16));
                                break;
                            case 7:
                                per[i] = (char) (per[i] ^ k3);
                                break;
                        }
                    } catch (Exception _e) {
                    }
                }
        } catch (Exception e) {
        }
        String res = new String(per);
        // A repeat call with the same encrypted chars returns the stored text without running the
        // cipher.
        cache.put(key, res);
        return res;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts an undeclared
     * checked Throwable. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One-slot mailbox shared by stages 7 and 8; null means empty.
     */
    private static final BigInteger[] shareBox = new BigInteger[1];

    private static volatile LruCache cache = new LruCache<>(96);

    /**
     * Stays null until initState has built every table; decryptString initializes it on first use.
     */
    private static volatile Object[] sharedState;

    private final int stage;
    private final Object[] args;

    /**
     * Builds a thread that runs one stage of runStage on the given state array.
     */
    SearchField$StAccessLib(int stage, Object[] args) {
        this.stage = stage;
        this.args = args;
    }
}
