/*
 * Decrypts string constants in place with an AES-128-style block cipher. The cipher's tables,
 * expanded key and per-caller key words are built lazily in one shared array. The first call to
 * decryptString runs initState, which runs numbered stages of runStage on the caller's thread and
 * on short-lived instances of this thread class, joining each group before the next one starts.
 * Only when every stage has finished is the array published through sharedState. Each later call
 * reads that array to run an output-feedback keystream over the text, and caches the result under
 * the encrypted text.
 */
package com.zaldator.core.share.meta.search;

import java.math.BigInteger;

import support.util.LruCache;

public class StAccessLib$SearchFormatSrc extends Thread {
    /**
     * Maps the encrypted text, taken as a String before decryption, to its decrypted result, so
     * repeat calls skip initialisation and the cipher.
     */
    private static volatile LruCache cache = new LruCache<>(96);
    /**
     * Slots: 0 S-box, 1 to 4 round tables, 5 expanded key words, 6 four key words, 7 boxed stack
     * depth, 8 scratch. It stays null until initState has filled every slot, and volatile makes
     * the finished array visible to other threads.
     */
    private static volatile Object[] sharedState;
    /**
     * One-element mailbox shared by stages 7 and 8: null means empty, non-null means a value is
     * waiting for the consumer.
     */
    private static final BigInteger[] exchange = new BigInteger[1];
    private final Object[] args;
    private final int stage;

    /**
     * Each instance carries one stage number and the shared state array, and run executes just
     * that stage.
     */
    StAccessLib$SearchFormatSrc(int nm, Object[] data) {
        stage = nm;
        args = data;
    }

    @Override
    public void run() {
        runStage(stage, args);
    }

    /**
     * Dispatches on the stage number. Some stages call the next stage directly so that dependent
     * work stays on one thread. Any Throwable, checked ones included, is rethrown unwrapped.
     */
    private static final void runStage(int stage, Object shared) {
        try {
            Object[] arr = (Object[]) shared;
            switch (stage) {
                case 0:
                    // Stage 0 only allocates the S-box and the four 256-entry tables, so later
                    // stages can fill them in place.
                    arr[0] = new byte[256];
                    arr[1] = new int[256];
                    arr[2] = new int[256];
                    arr[3] = new int[256];
                    arr[4] = new int[256];
                    break;
                case 1: {
                    int[] pow = new int[256];
                    int x = 1;

                    // Builds powers of 3 in GF(2^8), where 283 is the reducing polynomial. For
                    // example, x=1 gives x^2=3, then 3^6=5, so pow starts 1, 3, 5.
                    for (int i = 0; i < 256; ++i) {
                        pow[i] = x;
                        x ^= (x << 1) ^ (x >>> 7) * 283;
                    }

                    arr[8] = pow;
                    // Runs stage 2 on this same thread, because it needs the power table that was
                    // just stored in slot 8.
                    runStage(2, arr);
                    break;
                }
                case 2: {
                    // S-box and the four round tables
                    byte[] box = (byte[]) arr[0];
                    // Zero has no multiplicative inverse, so its entry is just the affine constant
                    // 99 and the loop below skips it.
                    box[0] = 99;
                    int[] pow = (int[]) arr[8];

                    int ix;
                    int y;
                    for (ix = 0; ix < 255; ++ix) {
                        // Since 3^255 is 1, pow[255-ix] is the inverse of pow[ix]. The loop fills
                        // box at pow[ix] for all 255 non-zero bytes.
                        y = pow[255 - ix];
                        // Copying the byte into bits 8 to 15 makes the right shifts act as 8-bit
                        // rotations. The byte cast then keeps only the low 8 bits.
                        y |= y << 8;
                        box[pow[ix]] = (byte) (0x63 ^ (y ^ (y >> 4) ^ (y >> 5) ^ (y >> 6) ^ (y >> 7)));
                    }

                    int[] Te0 = (int[]) arr[1];
                    int[] Te1 = (int[]) arr[2];
                    int[] Te2 = (int[]) arr[3];
                    int[] Te3 = (int[]) arr[4];

                    for (ix = 0; ix < 256; ++ix) {
                        y = box[ix] & 255;
                        // y2 is the S-box value times 2, reduced by 283 when bit 7 was set, and y3
                        // = y ^ y2 is the value times 3.
                        int y2 = (y << 1) ^ ((y >>> 7) * 283);
                        int y3 = y ^ y2;
                        int yi = (y3 << 24) | (y << 16) | (y << 8) | (y2);
                        yi &= -1;
                        Te0[ix] = yi;
                        // Java masks int shift counts to five bits, so >>> -8 is >>> 24. Each
                        // table is therefore the previous one rotated left by another 8 bits.
                        Te1[ix] = (yi << 8) | (yi >>> (-8));
                        Te2[ix] = (yi << 16) | (yi >>> (-16));
                        Te3[ix] = (yi << 24) | (yi >>> (-24));
                    }

                    break;
                }
                case 3: {
                    // 16-byte key picked from the two tables
                    char[] ccc;
                    byte[] tab1;
                    byte[] tab2;
                    byte[] key;
                    // Each char is split into two bytes, low byte first, so the table is twice the
                    // string's length.
                    ccc = "".toCharArray();
                    tab1 = new byte[ccc.length * 2];

                    for (int i = 0; i < ccc.length; ++i) {
                        tab1[i * 2 + 0] = (byte) (ccc[i] & 0xFF);
                        tab1[i * 2 + 1] = (byte) ((ccc[i] & 0xFF00) >> 8);
                    }

                    ccc = "".toCharArray();
                    tab2 = new byte[ccc.length * 2];

                    for (int i = 0; i < ccc.length; ++i) {
                        tab2[i * 2 + 0] = (byte) (ccc[i] & 0xFF);
                        tab2[i * 2 + 1] = (byte) ((ccc[i] & 0xFF00) >> 8);
                    }

                    key = new byte[16];

                    try {
                        // Each key byte is a tab1 entry at the position given by a tab2 byte,
                        // which the mask turns into an unsigned index of 0 to 255.
                        key[0] = tab1[tab2[98] & 0xff];
                        key[1] = tab1[tab2[132] & 0xff];
                        key[2] = tab1[tab2[44] & 0xff];
                        key[3] = tab1[tab2[148] & 0xff];
                        key[4] = tab1[tab2[56] & 0xff];
                        key[5] = tab1[tab2[122] & 0xff];
                        key[6] = tab1[tab2[156] & 0xff];
                        key[7] = tab1[tab2[253] & 0xff];
                    } catch (Exception ex) {
                    } finally {
                        // The finally block fills the last eight bytes even if one of the first
                        // eight picks threw.
                        key[8] = tab1[tab2[137] & 0xff];
                        key[9] = tab1[tab2[228] & 0xff];
                        key[10] = tab1[tab2[107] & 0xff];
                        key[11] = tab1[tab2[13] & 0xff];
                        key[12] = tab1[tab2[33] & 0xff];
                        key[13] = tab1[tab2[127] & 0xff];
                        key[14] = tab1[tab2[220] & 0xff];
                        key[15] = tab1[tab2[94] & 0xff];
                    }

                    arr[8] = key;
                    // Runs stages 5 and 6 on this thread, since the key schedule needs these bytes
                    // in slot 8.
                    runStage(5, arr);
                    break;
                }
                case 4: {
                    long old;
                    int[] key1 = new int[4];
                    key1[0] = 2065599188;
                    key1[1] = -92225975;
                    key1[2] = -18315187;
                    key1[3] = -318887704;
                    // currentTimeMillis is not negative, so old is never negative. That makes old
                    // >> 63 equal 0, prng 0, and key1[2] keeps its constant.
                    old = 9223372036854775807L - System.currentTimeMillis();
                    int prng = (int) (old >> 63) & 1;
                    key1[2] ^= prng;
                    arr[6] = key1;
                    break;
                }
                case 5: {
                    byte[] key = (byte[]) arr[8];
                    // 44 words means eleven 4-word round keys, the count that ten rounds need.
                    int[] w = new int[(4 + 6 + 1) * 4];
                    int i = 0;

                    try {
                        for (int j = 0; j < 16; j += 4) {
                            // Addition binds tighter than &, so the index is (((i>>2)<<2)+i)&3,
                            // which for i from 0 to 3 equals i. Bytes are packed little-endian,
                            // and the unmasked top byte is safe because << 24 discards its
                            // sign-extension bits.
                            w[((i >> 2) << 2) + i & 3] = (key[j]
                                    & 0xFF) | ((key[j + 1] & 0xFF) << 8)
                                    | ((key[j + 2] & 0xFF) << 16)
                                    | ((key[j + 3])) << 24;

                            ++i;
                        }
                    } catch (Exception ex) {
                    }

                    arr[5] = w;
                    runStage(6, arr);
                    break;
                }
                case 6: {
                    // key expansion
                    int[] pow = new int[30];
                    int x = 1;

                    for (int i = 0; i < 30; ++i) {
                        pow[i] = x;
                        // Round constants in GF(2^8): 1, 2, 4 up to 128, then 256 ^ 283 = 27. Only
                        // indexes 0 to 9 are read, because i/4-1 peaks at 9 for i=43.
                        x = (x << 1) ^ ((x >>> 7) * 283);
                    }

                    int[] ww = (int[]) arr[5];
                    byte[] tab = (byte[]) arr[0];
                    int len = 4 * (4 + 6 + 1);

                    for (int i = 4; i < len; ++i) {
                        // This index expression reduces to i-1, as the one written on the next
                        // line reduces to i.
                        int t = ww[(((i - 1) >> 2) << 2) + ((i - 1) & 3)];
                        if (i % 4 == 0) {
                            // With little-endian words, rotating right by 8 moves the low byte to
                            // the top. That is the usual word rotation before substitution and the
                            // round constant.
                            t = subWord(tab, rotateRight(t, 8)) ^ pow[i / 4 - 1];
                        }

                        // Every word after the first four is the word four places back XORed with
                        // t.
                        ww[((i >> 2) << 2) + (i & 3)] = ww[(((i - 4) >> 2) << 2) + ((i - 4) & 3)] ^ t;
                    }
                    break;
                }
                case 7: {
                    // consumer side of the value exchange with stage 8
                    BigInteger[] lock = exchange;
                    BigInteger a = new BigInteger("", 16);
                    BigInteger d = new BigInteger("", 36);
                    BigInteger b = new BigInteger("", 36);
                    BigInteger m = new BigInteger("", 36);
                    BigInteger c = new BigInteger("", 36);

                    for (int i = 0; i < 4; ++i) {
                        for (int j = 0; j < 8; ++j) {
                            c = c.add(b).xor(m).modPow(a, d);
                        }

                        synchronized (lock) {
                            // The loop rechecks after each wakeup or after the 5-second timeout,
                            // so spurious wakeups and missed notifies only cost time.
                            while (lock[0] == null) {
                                lock.wait(5000L);
                            }

                            // The slot is emptied after the value is folded in, so the producer
                            // can post its next value.
                            b = b.xor(lock[0]);
                            lock[0] = null;
                        }
                    }

                    // Slot 6 exists here because initState joins stage 4 before starting stage 7.
                    int[] key1 = (int[]) arr[6];
                    key1[0] ^= c.intValue();
                    break;
                }
                case 8: {
                    // producer side of the value exchange with stage 7
                    BigInteger[] lock1 = exchange;
                    BigInteger a1 = new BigInteger("", 16);
                    BigInteger d1 = new BigInteger("", 36);
                    BigInteger b1 = new BigInteger("", 36);
                    BigInteger m1 = new BigInteger("", 36);
                    BigInteger c1 = new BigInteger("", 36);

                    for (int i = 0; i < 4; ++i) {
                        for (int j = 0; j < 8; ++j) {
                            c1 = c1.add(b1).xor(m1).modPow(a1, d1);
                        }

                        // If the slot is still full, the producer wakes the consumer and tries
                        // again after yielding. It posts only into an empty slot, so no value is
                        // overwritten.
                        while (true) {
                            Thread.yield();
                            synchronized (lock1) {
                                if (lock1[0] != null) {
                                    lock1.notifyAll();
                                    continue;
                                }

                                lock1[0] = c1;
                                lock1.notifyAll();
                            }

                            break;
                        }
                    }

                    int[] key2 = (int[]) arr[6];
                    // Stage 7 changes word 0 and this stage changes word 1, so the two threads
                    // never write the same element.
                    key2[1] ^= c1.intValue();
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable t) {
            // rethrow throws itself, and the throw keyword only satisfies the compiler.
            throw rethrow(t);
        }
    }

    /**
     * Rotates right through the first branch: a negative count is masked to 32-n, so n=8 gives
     * x>>>8 | x<<24.
     */
    private static final int rotateRight(int x, int n) {
        int x2 = x;
        int y = n;
        int z = y + x2 >> 24;
        if (0 == 0) {
            y = x >>> n | x << -n;
        } else {
            int i = 0;
            if (i == 0) {
                ++i;
                y = x2 + z;
            }
        }

        return y;
    }

    /**
     * On its first pass it returns the four bytes of w, each put through the S-box, in their
     * original positions.
     */
    private static final int subWord(byte[] b, int w) {
        int i = (b[10] << 16);
        int j = 0;

        while (true) {
            if (j != 0) {
                int k = 0;

                while (k == 0) {
                    try {
                        k = 2;
                        return b[w & 127] >> 8;
                    } catch (Throwable t) {
                    }
                }

                return i;
            }

            try {
                j = 3;
                // The top byte is not masked because << 24 shifts its sign-extension bits out.
                i = ((b[w & 255] & 255))
                        | ((b[(w >> 8) & 255] & 255) << 8)
                        | ((b[(w >> 16) & 255] & 255) << 16)
                        | (b[(w >> 24) & 255]) << 24;
                return i;
            } catch (Throwable t) {
            }
        }
    }

    /**
     * The order matters. Stage 2 fills the S-box that stage 6 reads, stage 4 fills the slot 6 that
     * stages 7 and 8 change, and slot 8 holds the power table before stage 3 replaces it with the
     * key.
     */
    private static final void initState() {
        try {
            Object[] state = new Object[9];
            runStage(0, state);
            // This runs on the calling thread, before any worker starts, because it inspects this
            // thread's own stack.
            findCallerIndex(state);
            StAccessLib$SearchFormatSrc th0 = new StAccessLib$SearchFormatSrc(1, state);
            th0.start();
            // The join finishes the tables and frees slot 8 before stage 3 writes the key bytes
            // there.
            th0.join();
            StAccessLib$SearchFormatSrc th1 = new StAccessLib$SearchFormatSrc(3, state);
            th1.start();
            StAccessLib$SearchFormatSrc th2 = new StAccessLib$SearchFormatSrc(4, state);
            th2.start();
            // Both joins must finish before stages 7 and 8 start, since those stages change the
            // key words that stage 4 stores.
            th1.join();
            th2.join();
            th1 = new StAccessLib$SearchFormatSrc(7, state);
            th2 = new StAccessLib$SearchFormatSrc(8, state);
            th1.start();
            th2.start();
            th1.join();
            th2.join();
            // The state is published last, so a reader sees either null or a fully built array.
            sharedState = state;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Stores the stack depth of the frame whose class and method name hash to the expected value.
    private static final void findCallerIndex(Object[] state) {
        Object[] state2 = state;
        int i = 0;

        while (true) {
            if (i != 0) {
                state2[7] = 3;
                return;
            }

            try {
                i = 2;
                // The search starts at frame 1, which skips the getStackTrace frame itself.
                StackTraceElement[] trace = Thread.currentThread().getStackTrace();
                int length = trace.length;
                int targetHash = 1384154754;

                for (int n = 1; n < length; ++n) {
                    StringBuilder builder = new StringBuilder();
                    int j1 = 0;

                    try {
                        while (true) {
                            if (j1 != 0) {
                                // If reading a frame's names throws, the inner loop's second pass
                                // stores the fallback depth 4. Likewise, if getStackTrace throws,
                                // the outer loop stores 3.
                                state2[7] = 4;
                                break;
                            }

                            try {
                                j1 = 2;
                                builder = builder.append(trace[n].getClassName())
                                        .append(trace[n].getMethodName());
                                break;
                            } catch (Exception ex) {
                            }
                        }
                    } finally {
                        // The check runs in finally, so a frame is tested even when appending its
                        // names failed. If no frame matches, slot 7 is left as it was.
                        if (builder.toString().hashCode() == targetHash) {
                            state2[7] = n;
                            return;
                        }
                    }
                }
            } catch (Exception ex) {
                continue;
            }

            // Reached after a full scan with no match.
            return;
        }
    }

    static final String decryptString(Object chars_, int key_) {
        LruCache cache = StAccessLib$SearchFormatSrc.cache;
        // The cache key is built before decryption and holds the encrypted text, because the char
        // array is overwritten in place below.
        String key = new String((char[]) chars_);
        if (cache.get(key) != null) {
            return (String) StAccessLib$SearchFormatSrc.cache.get(key);
        }

        int key_seed = key_;
        if (sharedState == null) {
            initState();
        }

        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Hashes the class and method name of the frame at the depth found during initialisation.
        // So the same text yields different output when reached from a different frame.
        int callerHash = (trace[((Integer) sharedState[7]).intValue()].getClassName()
                + trace[((Integer) sharedState[7]).intValue()].getMethodName()).hashCode();
        int[] key1 = (int[]) sharedState[6];
        // The starting block is the caller hash XORed into the four key words, with the per-call
        // seed also XORed into word 2.
        int ki0 = callerHash ^ key1[0];
        int ki1 = callerHash ^ key1[1];
        int ki2 = callerHash ^ key1[2] ^ key_seed;
        int ki3 = callerHash ^ key1[3];
        int[] ws = (int[]) sharedState[5];
        int[] tab0 = (int[]) sharedState[1];
        int[] tab1 = (int[]) sharedState[2];
        int[] tab2 = (int[]) sharedState[3];
        int[] tab3 = (int[]) sharedState[4];
        byte[] sbox = (byte[]) sharedState[0];
        char[] chars3 = (char[]) chars_;
        int attempt = 0;

        while (true) {
            if (attempt != 0) {
                break;
            }

            try {
                attempt++;
                int length = chars3.length;
                int keyindex = 0;
                while (keyindex < length) {
                    // every 8 chars the block is encrypted again and its output XORed into the text
                    if (keyindex % 8 == 0) {
                        // First round-key addition, using round key 0.
                        int c0 = ki0 ^ ws[0];
                        int c1 = ki1 ^ ws[1];
                        int c2 = ki2 ^ ws[2];
                        int c3 = ki3 ^ ws[3];
                        int round;
                        int next;
                        // Each pass does two rounds. Passes start at 4, 12, 20 and 28, giving
                        // eight rounds, and the lines after the loop do a ninth at 36.
                        for (round = 4; round < 36; round = next + 4) {
                            int t0 = tab0[c0 & 0xff] ^ tab1[c1 >> 8 & 0xff] ^ tab2[c2 >> 16 & 0xff] ^ tab3[c3 >>> 24]
                                    ^ ws[round];
                            int t1 = tab0[c1 & 0xff] ^ tab1[c2 >> 8 & 0xff] ^ tab2[c3 >> 16 & 0xff] ^ tab3[c0 >>> 24]
                                    ^ ws[round + 1];
                            int t2 = tab0[c2 & 0xff] ^ tab1[c3 >> 8 & 0xff] ^ tab2[c0 >> 16 & 0xff] ^ tab3[c1 >>> 24]
                                    ^ ws[round + 2];
                            int t3 = tab0[c3 & 0xff] ^ tab1[c0 >> 8 & 0xff] ^ tab2[c1 >> 16 & 0xff] ^ tab3[c2 >>> 24]
                                    ^ ws[round + 3];
                            next = round + 4;
                            c0 = tab0[t0 & 0xff] ^ tab1[t1 >> 8 & 0xff] ^ tab2[t2 >> 16 & 0xff] ^ tab3[t3 >>> 24]
                                    ^ ws[next];
                            c1 = tab0[t1 & 0xff] ^ tab1[t2 >> 8 & 0xff] ^ tab2[t3 >> 16 & 0xff] ^ tab3[t0 >>> 24]
                                    ^ ws[next + 1];
                            c2 = tab0[t2 & 0xff] ^ tab1[t3 >> 8 & 0xff] ^ tab2[t0 >> 16 & 0xff] ^ tab3[t1 >>> 24]
                                    ^ ws[next + 2];
                            c3 = tab0[t3 & 0xff] ^ tab1[t0 >> 8 & 0xff] ^ tab2[t1 >> 16 & 0xff] ^ tab3[t2 >>> 24]
                                    ^ ws[next + 3];
                        }
                        int t0 = tab0[c0 & 0xff] ^ tab1[c1 >> 8 & 0xff] ^ tab2[c2 >> 16 & 0xff] ^ tab3[c3 >>> 24]
                                ^ ws[round];
                        int t1 = tab0[c1 & 0xff] ^ tab1[c2 >> 8 & 0xff] ^ tab2[c3 >> 16 & 0xff] ^ tab3[c0 >>> 24]
                                ^ ws[round + 1];
                        int t2 = tab0[c2 & 0xff] ^ tab1[c3 >> 8 & 0xff] ^ tab2[c0 >> 16 & 0xff] ^ tab3[c1 >>> 24]
                                ^ ws[round + 2];
                        int t3 = tab0[c3 & 0xff] ^ tab1[c0 >> 8 & 0xff] ^ tab2[c1 >> 16 & 0xff] ^ tab3[c2 >>> 24]
                                ^ ws[round + 3];
                        int last = round + 4;
                        // The last round uses only the S-box and round key 40 to 43. Its output is
                        // both the keystream for the next eight chars and the input to the next
                        // block, in output-feedback style.
                        ki0 = sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24 ^ ws[last + 0];
                        ki1 = sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24 ^ ws[last + 1];
                        ki2 = sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24 ^ ws[last + 2];
                        ki3 = sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24 ^ ws[last + 3];
                    }

                    int done = 0;
                    while (true) {
                        if (done == 0) {
                            try {
                                done = 1;
                                // Each 32-bit word covers two chars, high half first. For example,
                                // keyindex 13 has 13 % 8 = 5 and uses the low 16 bits of ki2.
                                switch (keyindex % 8) {
                                    case 0:
                                        // The char cast keeps only the low 16 bits, so after >> 16
                                        // any sign bits above them drop out.
                                        chars3[keyindex] = (char) (ki0 >> 16
                                                ^ chars3[keyindex]);
                                        break;
                                    case 1:
                                        chars3[keyindex] = (char) (ki0 ^ chars3[keyindex]);
                                        break;
                                    case 2:
                                        chars3[keyindex] = (char) (ki1 >> 16
                                                ^ chars3[keyindex]);
                                        break;
                                    case 3:
                                        chars3[keyindex] = (char) (ki1 ^ chars3[keyindex]);
                                        break;
                                    case 4:
                                        chars3[keyindex] = (char) (ki2 >> 16
                                                ^ chars3[keyindex]);
                                        break;
                                    case 5:
                                        chars3[keyindex] = (char) (ki2 ^ chars3[keyindex]);
                                        break;
                                    case 6:
                                        chars3[keyindex] = (char) (ki3 >> 16
                                                ^ chars3[keyindex]);
                                        break;
                                    case 7:
                                        chars3[keyindex] = (char) (ki3 ^ chars3[keyindex]);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception ex) {
                                continue;
                            }
                        }

                        ++keyindex;
                        break;
                    }
                }
            } catch (Exception ex) {
                continue;
            }

            break;
        }

        String result = new String(chars3);
        // Caches the decrypted text under its encrypted form. The returned String is built from
        // the same array that was decrypted in place.
        StAccessLib$SearchFormatSrc.cache.put(key, result);
        return result;
    }

    /**
     * T is inferred as RuntimeException at each call site, so checked throwables pass through
     * without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
