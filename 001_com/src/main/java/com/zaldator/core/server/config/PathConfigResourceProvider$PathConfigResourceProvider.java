/*
 * Builds AES-style encryption tables and a key once, then uses them to turn an encrypted char
 * array back into a String. initialize fills one shared Object[] slot by slot by running numbered
 * stages, some on their own threads. The slots are: 0 the S-box, 1 to 4 the lookup tables, 5 the
 * round keys, 6 four starting words, 7 a stack-frame index, and 8 scratch. decryptString mixes the
 * starting words with a hash of one caller stack frame and a salt. It then runs output-feedback
 * encryption and XORs the keystream into the characters, caching each result by its encrypted
 * text.
 */
package com.zaldator.core.server.config;

import java.math.BigInteger;

import support.cache.LruCache;

public class PathConfigResourceProvider$PathConfigResourceProvider extends Thread {
    /**
     * Single-slot mailbox that stages 7 and 8 use to hand BigIntegers from one thread to the
     * other; null means the slot is empty.
     */
    private static final BigInteger[] exchange = new BigInteger[1];
    /**
     * The finished state array, set only after every stage in initialize has been joined; while it
     * is null, decryptString calls initialize first.
     */
    private static volatile Object[] decryptTables;

    /**
     * Stage number passed to runStage when this thread runs.
     */
    private final int mode;
    /**
     * The shared state array that every stage thread writes into.
     */
    private final Object[] args;
    /**
     * Decrypted strings keyed by the encrypted text, built with the argument 96.
     */
    private static volatile LruCache stringCache = new LruCache(96);

    /**
     * Each instance runs one stage on its own thread, against the state array it is given.
     */
    PathConfigResourceProvider$PathConfigResourceProvider(int mode, Object[] args) {
        this.mode = mode;
        this.args = args;
    }

    @Override
    public void run() {
        runStage(this.mode, this.args);
    }

    /**
     * Runs one numbered stage against the state array. Stages 1, 3 and 5 end by calling the next
     * stage directly (1 then 2; 3 then 5 then 6), so one thread can fill several slots. Any
     * Throwable is rethrown unchanged through sneakyThrow.
     */
    private static final void runStage(int stage, Object stateObject) {
        try {
            Object[] state = (Object[]) stateObject;
            switch (stage) {
                case 0:
                    // Allocates the S-box and the four 256-entry tables that stage 2 fills later.
                    state[0] = new byte[256];
                    state[1] = new int[256];
                    state[2] = new int[256];
                    state[3] = new int[256];
                    state[4] = new int[256];
                    break;
                case 1: {
                    int[] powers = new int[256];
                    int n = 1;
                    for (int i = 0; i < 256; i++) {
                        powers[i] = n;
                        // Multiplies n by 3 in GF(2^8): n ^ 2n, where 283 clears bit 8 on
                        // overflow; e.g. 1 becomes 3, and 3 becomes 5. So powers[i] = 3^i, and the
                        // values repeat after 255 steps.
                        n ^= n << 1 ^ (n >>> 7) * 283;
                    }
                    // Slot 8 holds the powers only until stage 2 reads them; stage 3 overwrites it
                    // with key bytes, so initialize joins this thread before stage 3 starts.
                    state[8] = powers;

                    runStage(2, state);
                    break;
                }
                case 2: {
                    // S-box and the four rotated lookup tables
                    byte[] sbox = (byte[]) state[0];
                    // Zero has no multiplicative inverse, so its entry is set directly to the
                    // affine constant.
                    sbox[0] = 99;
                    int[] powers = (int[]) state[8];
                    for (int i = 0; i < 255; i++) {
                        // Since 3^i times 3^(255-i) equals 3^255, which is 1, this is the inverse
                        // of powers[i]. Only 255 iterations are needed because the powers cycle
                        // after that.
                        int j = powers[(255 - i)];
                        // Copying the byte into bits 8 to 15 makes each right shift act as an
                        // 8-bit rotation; the byte cast keeps only the low 8 bits.
                        j |= j << 8;
                        sbox[powers[i]] = ((byte) (j ^ j >> 4 ^ j >> 5 ^ j >> 6 ^ j >> 7 ^ 99));
                    }
                    int[] table0 = (int[]) state[1];
                    int[] table1 = (int[]) state[2];
                    int[] table2 = (int[]) state[3];
                    int[] table3 = (int[]) state[4];
                    for (int i = 0; i < 256; i++) {
                        int j = sbox[i] & 0xFF;
                        // k is 2·s in the field, and j ^ k is 3·s.
                        int k = j << 1 ^ (j >>> 7) * 283;
                        // Packs the column bytes 3s, s, s, 2s from the high byte to the low byte.
                        int m = (j ^ k) << 24 ^ j << 16 ^ j << 8 ^ k;

                        m &= -1;
                        table0[i] = m;
                        // A shift distance of -8 acts as 24 because Java uses only the low five
                        // bits of an int shift, so table1 is table0 rotated left by 8 bits; table2
                        // and table3 rotate by 16 and 24 in the same way.
                        table1[i] = (m << 8 | m >>> -8);
                        table2[i] = (m << 16 | m >>> -16);
                        table3[i] = (m << 24 | m >>> -24);
                    }
                    break;
                }
                case 3: {
                    char[] tableChars = "".toCharArray();
                    // Each char unpacks into two bytes, low byte first.
                    byte[] table = new byte[tableChars.length * 2];
                    for (int i = 0; i < tableChars.length; i++) {
                        table[i * 2] = (byte) (tableChars[i] & 0xFF);
                        table[i * 2 + 1] = (byte) ((tableChars[i] & 0xFF00) >> 8);
                    }
                    char[] indexChars = "".toCharArray();
                    byte[] indices = new byte[indexChars.length * 2];
                    for (int i = 0; i < indexChars.length; i++) {
                        indices[i * 2] = (byte) (indexChars[i] & 0xFF);
                        indices[i * 2 + 1] = (byte) ((indexChars[i] & 0xFF00) >> 8);
                    }
                    byte[] keyBytes = new byte[16];
                    try {
                        // Each key byte is looked up through the indices array into the unpacked
                        // table.
                        keyBytes[0] = table[indices[51] & 0xFF];
                        keyBytes[1] = table[indices[126] & 0xFF];
                        keyBytes[2] = table[indices[52] & 0xFF];
                        keyBytes[3] = table[indices[86] & 0xFF];
                        keyBytes[4] = table[indices[79] & 0xFF];
                        keyBytes[5] = table[indices[101] & 0xFF];
                        keyBytes[6] = table[indices[162] & 0xFF];
                        keyBytes[7] = table[indices[62] & 0xFF];
                    } catch (Exception e) {

                    } finally {
                        // Placed in finally, so bytes 8 to 15 are still assigned if the first
                        // eight lookups throw; an exception here still propagates.
                        keyBytes[8] = table[indices[196] & 0xFF];
                        keyBytes[9] = table[indices[167] & 0xFF];
                        keyBytes[10] = table[indices[18] & 0xFF];
                        keyBytes[11] = table[indices[156] & 0xFF];
                        keyBytes[12] = table[indices[50] & 0xFF];
                        keyBytes[13] = table[indices[67] & 0xFF];
                        keyBytes[14] = table[indices[249] & 0xFF];
                        keyBytes[15] = table[indices[111] & 0xFF];
                    }
                    state[8] = keyBytes;

                    runStage(5, state);
                    break;
                }
                case 4: {
                    // The four words start at zero: stage 7 later XORs into word 0, stage 8 into
                    // word 1, this stage sets word 2, and word 3 stays zero.
                    int[] keyWords = new int[]{0x00000000, 0x00000000, 0x00000000, 0x00000000};
                    // sign bit of Long.MAX_VALUE - currentTimeMillis()
                    long clockBit = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
                    // The bit is 1 only when the difference is negative, so word 2 is normally
                    // left at zero.
                    keyWords[2] ^= (int) clockBit;
                    state[6] = keyWords;
                    break;
                }
                case 5: {
                    byte[] keyBytes = (byte[]) state[8];

                    // Holds 44 words: 4 from the key plus 40 produced by the expansion in stage 6.
                    int[] w = new int[(4 + 6 + 1) * 4];

                    int j = 0;
                    int n = 0;
                    try {
                        while (n < 16) {
                            // Packs four key bytes little-endian into each of words 0 to 3. The
                            // top byte needs no mask, because shifting left by 24 drops the
                            // sign-extended bits.
                            w[((j >> 2) * 4 + j & 0x3)] = (keyBytes[n] & 0xFF | (keyBytes[(n + 1)] & 0xFF) << 8 | (keyBytes[(n + 2)] & 0xFF) << 16 | keyBytes[(n + 3)] << 24);

                            n += 4;
                            j++;
                        }
                    } catch (Exception ignored) {
                    }
                    state[5] = w;

                    runStage(6, state);
                    break;
                }
                case 6: {
                    // round key expansion
                    int[] roundConstants = new int[30];
                    // Round constants are successive doublings in GF(2^8): 1, 2, 4, and so on up
                    // to 128, then 27 after reduction. Only the first 10 are read.
                    int n = 1;
                    for (int i = 0; i < 30; i++) {
                        roundConstants[i] = n;
                        n = n << 1 ^ (n >>> 7) * 283;
                    }
                    int[] roundKeys = (int[]) state[5];
                    byte[] sbox = (byte[]) state[0];

                    int j = 11 * 4;
                    for (n = 4; n < j; n++) {
                        // The index expression works out to n - 1, the previous word.
                        int k = roundKeys[((n - 1 >> 2) * 4 + (n - 1 & 0x3))];
                        if (n % 4 == 0) {
                            // Every fourth word rotates the previous word by one byte, which for
                            // little-endian words is a right rotation by 8. It then substitutes
                            // each byte through the S-box and XORs in the round constant for that
                            // group of four.
                            k = loadWord(sbox, rotateRight(k, 8)) ^ roundConstants[(n / 4 - 1)];
                        }
                        // Each new word is the word four positions back XOR k, the standard
                        // AES-128 expansion rule.
                        roundKeys[((n >> 2) * 4 + (n & 0x3))] = (roundKeys[((n - 4 >> 2) * 4 + (n - 4 & 0x3))] ^ k);
                    }
                    break;
                }
                case 7: {
                    BigInteger[] shared = exchange;

                    BigInteger exponent = new BigInteger("", 16);
                    BigInteger modulus = new BigInteger("", 36);
                    BigInteger received = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    BigInteger accumulator = new BigInteger("", 36);
                    int n = 0;
                    // Does four exchanges. Each time it first updates the accumulator through
                    // eight modPow rounds, then takes one value from the producer.
                    while (n < 4) {
                        for (int i = 0; i < 8; i++) {
                            accumulator = accumulator.add(received).xor(mask)
                                    .modPow(exponent, modulus);
                        }
                        synchronized (shared) {
                            while (shared[0] == null) {
                                // The 5-second timeout only re-checks the slot; the loop keeps
                                // waiting until the producer fills it.
                                shared.wait(5000L);
                            }
                            received = received.xor(shared[0]);
                            // Clearing the slot is how the producer learns it can post its next
                            // value.
                            shared[0] = null;
                            n++;
                        }
                    }
                    int[] keyWords = (int[]) state[6];
                    // The consumer's final accumulator sets word 0 of the starting words.
                    keyWords[0] ^= accumulator.intValue();
                    break;
                }
                case 8: {
                    BigInteger[] shared = exchange;

                    BigInteger exponent = new BigInteger("", 16);
                    BigInteger modulus = new BigInteger("", 36);
                    BigInteger addend = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    BigInteger accumulator = new BigInteger("", 36);
                    int n = 0;
                    // Posts four values. Each time it yields and spins until the slot is empty,
                    // fills it, and wakes the consumer. Stages 7 and 8 must run at the same time,
                    // or each side blocks forever.
                    while (n < 4) {

                        for (int i = 0; i < 8; i++) {
                            accumulator = accumulator.add(addend)
                                    .xor(mask)
                                    .modPow(exponent, modulus);
                        }
                        boolean pending = true;
                        while (pending) {
                            Thread.yield();
                            synchronized (shared) {
                                if (shared[0] != null) {
                                    shared.notifyAll();
                                } else {
                                    shared[0] = accumulator;
                                    pending = false;
                                    shared.notifyAll();
                                    n++;
                                }
                            }
                        }
                    }
                    int[] keyWords = (int[]) state[6];
                    // The producer's final accumulator sets word 1.
                    keyWords[1] ^= accumulator.intValue();
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rotates the bits right by distance; for example, 0x11223344 rotated by 8 gives 0x44112233.
     */
    private static final int rotateRight(int value, int distance) {
        int i = 0;
        int j = value + distance >> 24;

        return i != 0 ? value + j : value >>> distance | value << -distance;
    }

    /**
     * Replaces each of the four bytes of word with its S-box entry and repacks them in the same
     * little-endian byte order.
     */
    private static final int loadWord(byte[] sbox, int word) {
        int fallbackStep = 0;
        int fallback = sbox[10] << 16;
        try {
            return sbox[(word & 0xFF)] & 0xFF | (sbox[(word >> 8 & 0xFF)] & 0xFF) << 8 | (sbox[(word >> 16 & 0xFF)] & 0xFF) << 16 | sbox[(word >> 24 & 0xFF)] << 24;
        } catch (Throwable ignored) {
        }
        while (fallbackStep == 0) {
            try {
                fallbackStep = 2;

                return sbox[(word & 0x7F)] >> 8;
            } catch (Throwable ignored) {
            }
        }
        return fallback;
    }

    /**
     * Order matters. Stage 0 allocates, then the stack seed fills slot 7, then stages 1 and 2
     * build the tables. Stages 3 (with 5 and 6) and 4 run in parallel after that, since they touch
     * different slots. Stages 7 and 8 run together last. Only after every join is the array
     * published to decryptTables.
     */
    private static final void initialize() {
        try {
            Object[] state = new Object[9];

            runStage(0, state);

            seedFromStack(state);

            PathConfigResourceProvider$PathConfigResourceProvider tableBuilder = new PathConfigResourceProvider$PathConfigResourceProvider(1, state);
            // Joined before the key thread starts, because stage 3 overwrites slot 8, which stage
            // 2 reads.
            tableBuilder.start();
            tableBuilder.join();

            PathConfigResourceProvider$PathConfigResourceProvider keyBuilder = new PathConfigResourceProvider$PathConfigResourceProvider(3, state);
            keyBuilder.start();

            PathConfigResourceProvider$PathConfigResourceProvider keyWordsBuilder = new PathConfigResourceProvider$PathConfigResourceProvider(4, state);
            keyWordsBuilder.start();
            keyBuilder.join();
            keyWordsBuilder.join();

            PathConfigResourceProvider$PathConfigResourceProvider consumer = new PathConfigResourceProvider$PathConfigResourceProvider(7, state);
            PathConfigResourceProvider$PathConfigResourceProvider producer = new PathConfigResourceProvider$PathConfigResourceProvider(8, state);

            consumer.start();
            // Both threads are started before either join, because each waits for the other
            // through the mailbox.
            producer.start();
            consumer.join();
            producer.join();
            decryptTables = state;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks the stack frames from index 1 and hashes each class name plus method name. It stores
     * the index of the first frame whose hash matches in slot 7, which decryptString later uses to
     * pick the frame it hashes.
     */
    private static final void seedFromStack(Object[] state) {
        int attempt = 0;
        while (true) {
            if (attempt != 0) {
                // Reached only after getStackTrace or the frame loop throws; the retry then stores
                // 3 instead of a found index.
                state[7] = 3;
                return;
            }
            try {
                attempt = 2;
                StackTraceElement[] stackTrace = Thread.currentThread()
                        .getStackTrace();
                int length = stackTrace.length;
                for (int i = 1; i < length; i++) {
                    StringBuilder builder = new StringBuilder();
                    int step = 0;
                    try {
                        while (true) {
                            if (step != 0) {
                                // Reached only when the append throws: step is already 2, so the
                                // frame's index is replaced by 4.
                                state[7] = 4;
                                break;
                            }
                            try {
                                step = 2;
                                builder.append(stackTrace[i].getClassName()).append(stackTrace[i].getMethodName());
                                break;
                            } catch (Exception ignored) {
                            }
                        }
                    } finally {
                        // hash of the class and method name of the expected caller frame
                        if (builder.toString().hashCode() == -1721239506) {
                            state[7] = i;
                            return;
                        }
                    }
                }
            } catch (Exception ignored) {
                continue;
            }
            return;
        }
    }

    /**
     * Decrypts encrypted in place and returns the result as a String. The caller's char array is
     * modified. The cache key is taken before decryption. A cache hit returns the stored value
     * without looking at salt or the caller frame.
     */
    static final String decryptString(Object encrypted, int salt) {
        int i = 0;
        String key = new String((char[]) encrypted);
        if (stringCache.get(key) != null) {
            return (String) stringCache.get(key);
        }
        if (decryptTables == null) {
            initialize();
        }
        StackTraceElement[] stackTrace = Thread.currentThread()
                .getStackTrace();

        // Hashes the class and method name of the frame at the index chosen by seedFromStack, so
        // the keystream depends on where the call comes from.
        int callerHash = (stackTrace[((Integer) decryptTables[7])
                .intValue()]
                .getClassName() +
                stackTrace[((Integer) decryptTables[7])
                        .intValue()]
                        .getMethodName()).hashCode();

        int w0 = callerHash ^ ((int[]) decryptTables[6]) [0];
        int w1 = callerHash ^ ((int[]) decryptTables[6]) [1];
        // The salt only changes word 2 of the starting block.
        int w2 = callerHash ^ ((int[]) decryptTables[6]) [2] ^ salt;
        int w3 = callerHash ^ ((int[]) decryptTables[6]) [3];
        int[] roundKeys = (int[]) decryptTables[5];
        int[] table0 = (int[]) decryptTables[1];
        int[] table1 = (int[]) decryptTables[2];
        int[] table2 = (int[]) decryptTables[3];
        int[] table3 = (int[]) decryptTables[4];
        byte[] sbox = (byte[]) decryptTables[0];
        char[] chars = (char[]) encrypted;
        while (i == 0) {
            try {
                i++;
                for (int j = 0, length = chars.length; j < length; j++) {
                    // Every eight characters, the current four words are encrypted and replaced by
                    // the output. Each block therefore feeds the next, and 16-bit chars are used
                    // eight per 128-bit block. For a 10-char array, blocks are made at j = 0 and j
                    // = 8, and j = 9 uses the low half of the second block's w0.
                    if (j % 8 == 0) {
                        // encrypt the keystream block for the next eight characters
                        int s0 = w0 ^ roundKeys[0];
                        int s1 = w1 ^ roundKeys[1];
                        int s2 = w2 ^ roundKeys[2];
                        int s3 = w3 ^ roundKeys[3];
                        int round;
                        // Each pass does two table rounds, so the passes at 4, 12, 20 and 28 give
                        // 8 rounds and leave round at 36. The ninth round and the S-box-only last
                        // round follow, using round keys up to index 43.
                        for (round = 4; round < 36; round += 4) {

                            int t0 = table0[(s0 & 0xFF)] ^ table1[(s1 >> 8 & 0xFF)] ^ table2[(s2 >> 16 & 0xFF)] ^ table3[(s3 >>> 24)] ^ roundKeys[round];

                            int t1 = table0[(s1 & 0xFF)] ^ table1[(s2 >> 8 & 0xFF)] ^ table2[(s3 >> 16 & 0xFF)] ^ table3[(s0 >>> 24)] ^ roundKeys[(round + 1)];

                            int t2 = table0[(s2 & 0xFF)] ^ table1[(s3 >> 8 & 0xFF)] ^ table2[(s0 >> 16 & 0xFF)] ^ table3[(s1 >>> 24)] ^ roundKeys[(round + 2)];

                            int t3 = table0[(s3 & 0xFF)] ^ table1[(s0 >> 8 & 0xFF)] ^ table2[(s1 >> 16 & 0xFF)] ^ table3[(s2 >>> 24)] ^ roundKeys[(round + 3)];

                            round += 4;
                            s0 = table0[(t0 & 0xFF)] ^ table1[(t1 >> 8 & 0xFF)] ^ table2[(t2 >> 16 & 0xFF)] ^ table3[(t3 >>> 24)] ^ roundKeys[round];

                            s1 = table0[(t1 & 0xFF)] ^ table1[(t2 >> 8 & 0xFF)] ^ table2[(t3 >> 16 & 0xFF)] ^ table3[(t0 >>> 24)] ^ roundKeys[(round + 1)];

                            s2 = table0[(t2 & 0xFF)] ^ table1[(t3 >> 8 & 0xFF)] ^ table2[(t0 >> 16 & 0xFF)] ^ table3[(t1 >>> 24)] ^ roundKeys[(round + 2)];

                            s3 = table0[(t3 & 0xFF)] ^ table1[(t0 >> 8 & 0xFF)] ^ table2[(t1 >> 16 & 0xFF)] ^ table3[(t2 >>> 24)] ^ roundKeys[(round + 3)];
                        }
                        int t0 = table0[(s0 & 0xFF)] ^ table1[(s1 >> 8 & 0xFF)] ^ table2[(s2 >> 16 & 0xFF)] ^ table3[(s3 >>> 24)] ^ roundKeys[round];

                        int t1 = table0[(s1 & 0xFF)] ^ table1[(s2 >> 8 & 0xFF)] ^ table2[(s3 >> 16 & 0xFF)] ^ table3[(s0 >>> 24)] ^ roundKeys[(round + 1)];

                        int t2 = table0[(s2 & 0xFF)] ^ table1[(s3 >> 8 & 0xFF)] ^ table2[(s0 >> 16 & 0xFF)] ^ table3[(s1 >>> 24)] ^ roundKeys[(round + 2)];

                        int t3 = table0[(s3 & 0xFF)] ^ table1[(s0 >> 8 & 0xFF)] ^ table2[(s1 >> 16 & 0xFF)] ^ table3[(s2 >>> 24)] ^ roundKeys[(round + 3)];

                        // The last round uses only the S-box, with no column mixing, and its round
                        // keys start at index 40.
                        int last = round + 4;

                        w0 = (sbox[(t0 & 0xFF)] & 0xFF ^
                                (sbox[(t1 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t2 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t3 >>> 24)] << 24 ^ roundKeys[(last + 0)]);

                        w1 = (sbox[(t1 & 0xFF)] & 0xFF ^
                                (sbox[(t2 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t3 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t0 >>> 24)] << 24 ^ roundKeys[(last + 1)]);

                        w2 = (sbox[(t2 & 0xFF)] & 0xFF ^
                                (sbox[(t3 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t0 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t1 >>> 24)] << 24 ^ roundKeys[(last + 2)]);

                        w3 = (sbox[(t3 & 0xFF)] & 0xFF ^
                                (sbox[(t0 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t1 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t2 >>> 24)] << 24 ^ roundKeys[(last + 3)]);
                    }
                    int done = 0;

                    while (done == 0) {
                        try {
                            done = 1;
                            // Each word supplies two characters: the high 16 bits first, then the
                            // low 16. XOR makes the same routine both encrypt and decrypt.
                            switch (j % 8) {
                                case 0:
                                    chars[j] = ((char) (w0 >> 16 ^ chars[j]));
                                    break;
                                case 1:
                                    chars[j] = ((char) (w0 ^ chars[j]));
                                    break;
                                case 2:
                                    chars[j] = ((char) (w1 >> 16 ^ chars[j]));
                                    break;
                                case 3:
                                    chars[j] = ((char) (w1 ^ chars[j]));
                                    break;
                                case 4:
                                    chars[j] = ((char) (w2 >> 16 ^ chars[j]));
                                    break;
                                case 5:
                                    chars[j] = ((char) (w2 ^ chars[j]));
                                    break;
                                case 6:
                                    chars[j] = ((char) (w3 >> 16 ^ chars[j]));
                                    break;
                                case 7:
                                    chars[j] = ((char) (w3 ^ chars[j]));
                            }
                        } catch (Exception ignored) {
                            continue;
                        }
                        done = 1;
                    }
                }
            } catch (Exception ignored) {
                continue;
            }
            i = 2;
        }
        String str = new String(chars);

        // Caches the result under the encrypted text, so later calls with the same text skip the
        // tables and the stack lookup.
        stringCache.put(key, str);

        return str;
    }

    /**
     * The generic cast is erased, so a checked exception is rethrown without being declared. The
     * RuntimeException return type lets callers write throw sneakyThrow(...), and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
