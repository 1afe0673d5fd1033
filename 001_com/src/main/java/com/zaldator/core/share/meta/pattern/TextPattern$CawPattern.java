/*
 * Decrypts strings held in char arrays by XOR with an AES-128 keystream, and caches the plaintext.
 * On first use, initTables builds the S-box, the encryption T-tables and the expanded round keys
 * into one Object array. It runs the stages of runStage on worker threads of this class in a fixed
 * order, then publishes the array through sharedState. decryptString forms a 128-bit block from
 * four seed words, the hash of one stack frame's class and method names, and seed0, re-encrypts
 * that block every eight chars, and XORs each char with 16 bits of it. Stages 7 and 8 pass
 * BigInteger values to each other through the one-slot exchange array while both run.
 */
package com.zaldator.core.share.meta.pattern;

import java.math.BigInteger;

import support.util.LruCache;

/**
 * Each instance runs one stage of runStage on its own thread, against the slot array it was given.
 */
public class TextPattern$CawPattern extends Thread {
    /**
     * Null until initTables finishes. Slot 0 is the S-box, 1 to 4 the T-tables, 5 the 44 round-key
     * words, 6 the four seed words, 7 a stack-frame index, and 8 scratch. It is written only after
     * every worker has joined, so a reader that sees it non-null sees finished tables.
     */
    private static volatile Object[] sharedState;
    private final int step;
    private final Object[] args;
    /**
     * One-slot mailbox for stages 7 and 8: null means empty, and the array is also their monitor.
     */
    private static final BigInteger[] exchange = new BigInteger[1];
    /**
     * The key is the ciphertext alone, copied before the chars are changed, so seed0 and the
     * calling frame play no part in a lookup.
     */
    private static volatile LruCache cache = new LruCache<>(96);
    TextPattern$CawPattern(int step, Object[] args) {
        super();
        this.step = step;
        this.args = args;
    }
    @Override
    public void run() {
        runStage(step, args);
    }

    /**
     * Stages 1, 3 and 5 go straight on into 2, 5 and 6, so the thread that runs stage 3 also loads
     * and expands the key. Unknown stages do nothing, and any throwable, checked or not, is
     * rethrown unchanged.
     */
    private static final void runStage(int stage, Object state) {
        try {
            Object[] a = (Object[]) state;
            switch (stage) {
                case 0: {
                    a[0] = new byte[256];
                    a[1] = new int[256];
                    a[2] = new int[256];
                    a[3] = new int[256];
                    a[4] = new int[256];
                    break;
                }
                case 1: {
                    int[] t = new int[256];
                    for (int i = 0, x = 1; i < 256; ++i) {
                        t[i] = x;
                        // Multiplies x by 3 in GF(2^8). x<<1 doubles it, and when bit 7 was set,
                        // XOR with 0x11B drops bit 8 and reduces; x ^ 2x is then 3x. Trace: 1, 3,
                        // 5, 15, 17, so t ends up as the powers of 3.
                        x ^= (x << 1) ^ ((x >>> 7) * 0x11B);
                    }
                    // Lends the power table to stage 2; stage 3 later reuses slot 8 for the key.
                    a[8] = t;
                    runStage(2, a);
                    break;
                }
                case 2: {
                    byte[] sbox = (byte[]) a[0];
                    // Zero has no inverse in the loop below, so its entry is set to the affine
                    // constant directly.
                    sbox[0] = (byte) 0x63;
                    int[] exp = (int[]) a[8];
                    int[] table0 = (int[]) a[1];
                    int[] table1 = (int[]) a[2];
                    int[] table2 = (int[]) a[3];
                    int[] table3 = (int[]) a[4];
                    for (int i = 0; i < 255; ++i) {
                        // Since 3^255 is 1, exp[255 - i] is the inverse of exp[i]; for i = 0, both
                        // exp[0] and exp[255] are 1.
                        int invertbyte = exp[255 - i];
                        // Doubling the byte into 16 bits makes right shifts by 4 to 7 act as
                        // rotations of the low byte, which gives the AES affine transform; the
                        // byte cast keeps only the low 8 bits.
                        int x = invertbyte | (invertbyte << 8);
                        x ^= (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7);
                        sbox[exp[i]] = (byte) (x ^ 0x63);
                    }
                    for (int i = 0; i < 256; ++i) {
                        int s = sbox[i] & 255;
                        // d is 2s and t is 3s. t0 packs the MixColumns column (2s, s, s, 3s)
                        // lowest byte first, matching the little-endian words in decryptString.
                        // Tables 1 to 3 are t0 rotated left by 8, 16 and 24 bits, so a round needs
                        // four lookups per word.
                        int d = (s << 1) ^ ((s >>> 7) * 0x11B);
                        int t = d ^ s;
                        int t0 = (t << 24) ^ (s << 16) ^ (s << 8) ^ d;
                        table0[i] = t0;
                        table1[i] = (t0 << 8) | (t0 >>> 24);
                        table2[i] = (t0 << 16) | (t0 >>> 16);
                        table3[i] = (t0 << 24) | (t0 >>> 8);
                    }
                    break;
                }
                case 3: {
                    String keySource = "";
                    char[] keyChars = keySource.toCharArray();
                    byte[] keyBytes = new byte[keyChars.length * 2];
                    for (int i = 0; i < keyChars.length; i++) {
                        keyBytes[i * 2] = (byte) (keyChars[i] & 255);
                        keyBytes[i * 2 + 1] = (byte) ((keyChars[i] & 65280) >> 8);
                    }
                    String indexSource = "";
                    char[] indexChars = indexSource.toCharArray();
                    byte[] indexBytes = new byte[indexChars.length * 2];
                    for (int i = 0; i < indexChars.length; i++) {
                        indexBytes[i * 2] = (byte) (indexChars[i] & 255);
                        indexBytes[i * 2 + 1] = (byte) ((indexChars[i] & 65280) >> 8);
                    }
                    byte[] key = new byte[16];
                    try {
                        // Each key byte is read from keyBytes at a position taken from indexBytes
                        // and masked to 0..255.
                        key[0] = keyBytes[indexBytes[13] & 0xFF];
                        key[1] = keyBytes[indexBytes[208] & 0xFF];
                        key[2] = keyBytes[indexBytes[188] & 0xFF];
                        key[3] = keyBytes[indexBytes[251] & 0xFF];
                        key[4] = keyBytes[indexBytes[146] & 0xFF];
                        key[5] = keyBytes[indexBytes[96] & 0xFF];
                        key[6] = keyBytes[indexBytes[186] & 0xFF];
                        key[7] = keyBytes[indexBytes[112] & 0xFF];
                    } catch (Exception e) {
                    } finally {
                        // These run in finally, so they still fill key[8..15] if a lookup above
                        // threw; bytes that are never reached stay zero.
                        key[8] = keyBytes[indexBytes[231] & 0xFF];
                        key[9] = keyBytes[indexBytes[93] & 0xFF];
                        key[10] = keyBytes[indexBytes[30] & 0xFF];
                        key[11] = keyBytes[indexBytes[136] & 0xFF];
                        key[12] = keyBytes[indexBytes[210] & 0xFF];
                        key[13] = keyBytes[indexBytes[211] & 0xFF];
                        key[14] = keyBytes[indexBytes[220] & 0xFF];
                        key[15] = keyBytes[indexBytes[59] & 0xFF];
                    }
                    a[8] = key;
                    // Loading and expansion need the S-box, so stage 1 must have finished before
                    // stage 3 starts.
                    runStage(5, a);
                    break;
                }
                case 4: {
                    int[] seeds = new int[]{-2006117001, -1762371224, 548317746, -1778787936};
                    // sign bit of the remaining time, 0 unless the clock is past Long.MAX_VALUE
                    long expired = 0L ^ (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1L;
                    // expired is masked to 0 or 1, so only the low bit of seeds[2] can change.
                    seeds[2] ^= (int) expired;
                    // Stages 7 and 8 later XOR into words 0 and 1 of this array, so this stage
                    // must finish before they start.
                    a[6] = seeds;
                    break;
                }
                case 5: {
                    byte[] k = (byte[]) a[8];
                    // 44 words: 4 for each of the 11 AES-128 round keys.
                    int[] w = new int[(4 + 6 + 1) * 4];
                    int r = 0;
                    int i = 0;
                    try {
                        while (i < 16) {
                            // Bytes are packed lowest first. The index reduces to r for r from 0
                            // to 3; for example, r = 2 gives (0 * 4 + 2) & 3 = 2. k[i + 3] needs
                            // no mask because <<24 drops its sign bits.
                            w[((r >> 2) * 4 + r) & ((1 << 2) - 1)] = ((k[i] & 0xFF)) | ((k[i + 1] & 0xFF) << 8) | ((k[i + 2] & 0xFF) << 16) | (k[i + 3] << 24);
                            i += 4;
                            r++;
                        }
                    } catch (Exception e) {
                    }
                    a[5] = w;
                    runStage(6, a);
                    break;
                }
                case 6: {
                    int[] rc = new int[30];
                    for (int r = 0, k = 1; r < rc.length; ) {
                        rc[r++] = k;
                        // Doubling gives 1, 2, 4, ..., 0x80, 0x1B, 0x36. Only rc[0..9] are read,
                        // because j / 4 - 1 is at most 9.
                        k = (k << 1) ^ ((k >>> 7) * 0x11B);
                    }
                    int[] w = (int[]) a[5];
                    byte[] sbox = (byte[]) a[0];
                    for (int j = 4, len = 44; j < len; ++j) {
                        // Each index expression here simply equals j - 1, j or j - 4.
                        int tmp = w[(j - 1 >> 2) * 4 + (j - 1 & ((1 << 2) - 1))];
                        if ((j % 4) == 0) {
                            // On little-endian words, rotating right by 8 moves each byte down one
                            // place, which is RotWord; SubWord and the round constant follow. For
                            // j = 4: w[4] = w[0] ^ SubWord(RotWord(w[3])) ^ 1.
                            tmp = sboxWord(sbox, rotateRight(tmp, 8)) ^ rc[j / 4 - 1];
                        }
                        w[(j >> 2) * 4 + (j & ((1 << 2) - 1))] = w[((j - 4) >> 2) * 4 + ((j - 4) & ((1 << 2) - 1))] ^ tmp;
                    }
                    break;
                }
                case 7: {
                    // consumer side of the exchange with stage 8
                    final BigInteger[] lock = exchange;
                    BigInteger exponent = new BigInteger("", 16);
                    BigInteger modulus = new BigInteger("", 36);
                    BigInteger received = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    BigInteger value = new BigInteger("", 36);
                    for (int i = 0; i < 4; ++i) {
                        for (int j = 0; j < 8; ++j) {
                            // In this stage, received collects the values from stage 8, so each
                            // batch of eight steps depends on what has been handed over so far.
                            value = value.add(received).xor(mask).modPow(exponent, modulus);
                        }
                        synchronized (lock) {
                            // Loops on null because wait can return on timeout or spuriously; the
                            // timeout only forces a recheck.
                            while (lock[0] == null) {
                                lock.wait(5000L);
                            }
                            received = received.xor(lock[0]);
                            // Emptying the slot lets the producer post its next value.
                            lock[0] = null;
                        }
                    }
                    ((int[]) a[6])[0] ^= value.intValue();
                    break;
                }
                case 8: {
                    // producer side of the exchange with stage 7
                    final BigInteger[] lock = exchange;
                    BigInteger exponent = new BigInteger("", 16);
                    BigInteger modulus = new BigInteger("", 36);
                    BigInteger received = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    BigInteger value = new BigInteger("", 36);
                    for (int i = 0; i < 4; ++i) {
                        for (int j = 0; j < 8; ++j) {
                            value = value.add(received).xor(mask).modPow(exponent, modulus);
                        }
                        while (true) {
                            // While the slot is still full, notifyAll wakes the consumer, and the
                            // loop yields and retries.
                            Thread.yield();
                            synchronized (lock) {
                                if (lock[0] == null) {
                                    // Posting only into an empty slot makes sure each of the four
                                    // values is taken before the next one replaces it.
                                    lock[0] = value;
                                    lock.notifyAll();
                                    break;
                                }
                                lock.notifyAll();
                            }
                        }
                    }
                    ((int[]) a[6])[1] ^= value.intValue();
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final int rotateRight(int i, int d) {
        int carry = (d + i) >> 24;
        if (0 == 0) {
            // Java masks int shift counts to 5 bits, so i << -d shifts by 32 - d; d = 8 gives (i
            // >>> 8) | (i << 24).
            return (i >>> d) | (i << -d);
        }
        return i + carry;
    }

    private static final int sboxWord(byte[] sbox, int word) {
        int w = sbox[0x0A] << 16;
        try {
            // Substitutes all four bytes through the S-box in place; the top byte needs no mask
            // because <<24 discards its sign extension.
            w = (sbox[word & 0xff] & 0xff) | ((sbox[(word >> 8) & 0xff] & 0xff) << 8) | ((sbox[(word >> 16) & 0xff] & 0xff) << 16) | (sbox[(word >> 24) & 0xff] << 24);
            return w;
        } catch (Throwable t) {
            try {
                return sbox[word & Byte.MAX_VALUE] >> Byte.SIZE;
            } catch (Throwable t2) {
            }
        }
        return w;
    }

    private static final void initTables() throws InterruptedException {
        Object[] cc = new Object[9];
        runStage(0, cc);
        // Records the frame index before any worker starts; decryptString reads it from slot 7.
        locateCaller(cc);
        TextPattern$CawPattern worker1 = new TextPattern$CawPattern(1, cc);
        worker1.start();
        worker1.join();
        TextPattern$CawPattern worker2 = new TextPattern$CawPattern(3, cc);
        worker2.start();
        TextPattern$CawPattern worker3 = new TextPattern$CawPattern(4, cc);
        // Stage 4 writes slot 6 and stage 3 writes slots 5 and 8, so they can run in parallel.
        worker3.start();
        worker2.join();
        worker3.join();
        TextPattern$CawPattern worker4 = new TextPattern$CawPattern(7, cc);
        TextPattern$CawPattern worker5 = new TextPattern$CawPattern(8, cc);
        // Stages 7 and 8 must both be started before either is joined, because each waits on the
        // other.
        worker4.start();
        worker5.start();
        worker4.join();
        worker5.join();
        sharedState = cc;
    }

    private static final void locateCaller(Object[] a) {
        try {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            int length = stack.length;
            // Element 0 is skipped; the depth i of the first frame whose class-plus-method hash
            // matches is kept.
            for (int i = 1; i < length; i++) {
                StringBuilder builder = new StringBuilder();
                try {
                    builder = builder.append(stack[i].getClassName()).append(stack[i].getMethodName());
                } catch (Exception e) {
                    // A failing frame stores 4, but the finally block still checks that frame; 3
                    // means the whole walk failed.
                    a[7] = 4;
                } finally {
                    // hash of the class and method name of the frame being looked for
                    if (builder.toString().hashCode() == -452486280) {
                        a[7] = i;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            a[7] = 3;
        }
    }

    /**
     * Works in place: after a cache miss, the passed array ends up holding the plaintext. A cache
     * hit returns without touching the array.
     */
    static final String decryptString(Object byteArray, int seed0) throws InterruptedException {
        String key = new String((char[]) byteArray);
        if (cache.get(key) != null) {
            return (String) cache.get(key);
        }
        if (sharedState == null) {
            initTables();
        }
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Applies the depth found by locateCaller to this method's own stack, so the key depends
        // on the call path. Slot 7 must hold an Integer, or the unboxing throws.
        int callerHash = (stack[(Integer) sharedState[7]].getClassName() + stack[(Integer) sharedState[7]].getMethodName()).hashCode();
        int k0 = callerHash ^ ((int[]) sharedState[6])[0];
        int k1 = callerHash ^ ((int[]) sharedState[6])[1];
        // seed0 enters only word 2 of the starting block.
        int k2 = callerHash ^ ((int[]) sharedState[6])[2] ^ seed0;
        int k3 = callerHash ^ ((int[]) sharedState[6])[3];
        int[] w = (int[]) sharedState[5];
        int[] table0 = (int[]) sharedState[1];
        int[] table1 = (int[]) sharedState[2];
        int[] table2 = (int[]) sharedState[3];
        int[] table3 = (int[]) sharedState[4];
        byte[] sbox = (byte[]) sharedState[0];
        try {
            for (int i = 0, length = ((char[]) byteArray).length; i < length; i++) {
                // every 8 chars the key words are block-encrypted to give the next keystream
                if ((i % 8) == 0) {
                    int nn0 = 0;
                    int nn1 = 0;
                    int nn2 = 0;
                    int nn3 = 0;
                    int c = 0;
                    // Initial AddRoundKey with w[0..3]. Each loop pass does two rounds, at r = 4,
                    // 12, 20 and 28, which is eight rounds over w[4..35].
                    int s0 = k0 ^ w[c++];
                    int s1 = k1 ^ w[c++];
                    int s2 = k2 ^ w[c++];
                    int s3 = k3 ^ w[c++];
                    int r = 4;
                    while (r < 36) {
                        // Taking bytes 0 to 3 from successive state words performs ShiftRows, and
                        // the T-tables do SubBytes plus MixColumns; >>> 24 needs no mask.
                        nn0 = w[r + 0] ^ table0[s0 & 255] ^ table1[(s1 >> 8) & 255] ^ table2[(s2 >> 16) & 255] ^ table3[s3 >>> 24];
                        nn1 = w[r + 1] ^ table0[s1 & 255] ^ table1[(s2 >> 8) & 255] ^ table2[(s3 >> 16) & 255] ^ table3[s0 >>> 24];
                        nn2 = w[r + 2] ^ table0[s2 & 255] ^ table1[(s3 >> 8) & 255] ^ table2[(s0 >> 16) & 255] ^ table3[s1 >>> 24];
                        nn3 = w[r + 3] ^ table0[s3 & 255] ^ table1[(s0 >> 8) & 255] ^ table2[(s1 >> 16) & 255] ^ table3[s2 >>> 24];
                        s0 = w[r + 4] ^ table0[nn0 & 255] ^ table1[(nn1 >> 8) & 255] ^ table2[(nn2 >> 16) & 255] ^ table3[nn3 >>> 24];
                        s1 = w[r + 5] ^ table0[nn1 & 255] ^ table1[(nn2 >> 8) & 255] ^ table2[(nn3 >> 16) & 255] ^ table3[nn0 >>> 24];
                        s2 = w[r + 6] ^ table0[nn2 & 255] ^ table1[(nn3 >> 8) & 255] ^ table2[(nn0 >> 16) & 255] ^ table3[nn1 >>> 24];
                        s3 = w[r + 7] ^ table0[nn3 & 255] ^ table1[(nn0 >> 8) & 255] ^ table2[(nn1 >> 16) & 255] ^ table3[nn2 >>> 24];
                        r += 8;
                    }
                    // r is 36 here, so this is the ninth round, with w[36..39].
                    nn0 = w[r + 0] ^ table0[s0 & 255] ^ table1[(s1 >> 8) & 255] ^ table2[(s2 >> 16) & 255] ^ table3[s3 >>> 24];
                    nn1 = w[r + 1] ^ table0[s1 & 255] ^ table1[(s2 >> 8) & 255] ^ table2[(s3 >> 16) & 255] ^ table3[s0 >>> 24];
                    nn2 = w[r + 2] ^ table0[s2 & 255] ^ table1[(s3 >> 8) & 255] ^ table2[(s0 >> 16) & 255] ^ table3[s1 >>> 24];
                    nn3 = w[r + 3] ^ table0[s3 & 255] ^ table1[(s0 >> 8) & 255] ^ table2[(s1 >> 16) & 255] ^ table3[s2 >>> 24];
                    // The final round uses only the S-box, without MixColumns, and w[40..43]. The
                    // output replaces k0 to k3, so each block encrypts the one before it.
                    k0 = ((sbox[nn0 & 255] & 255)) ^ ((sbox[(nn1 >> 8) & 255] & 255) << 8) ^ ((sbox[(nn2 >> 16) & 255] & 255) << 16) ^ (sbox[nn3 >>> 24] << 24) ^ w[r + 4];
                    k1 = ((sbox[nn1 & 255] & 255)) ^ ((sbox[(nn2 >> 8) & 255] & 255) << 8) ^ ((sbox[(nn3 >> 16) & 255] & 255) << 16) ^ (sbox[nn0 >>> 24] << 24) ^ w[r + 5];
                    k2 = ((sbox[nn2 & 255] & 255)) ^ ((sbox[(nn3 >> 8) & 255] & 255) << 8) ^ ((sbox[(nn0 >> 16) & 255] & 255) << 16) ^ (sbox[nn1 >>> 24] << 24) ^ w[r + 6];
                    k3 = ((sbox[nn3 & 255] & 255)) ^ ((sbox[(nn0 >> 8) & 255] & 255) << 8) ^ ((sbox[(nn1 >> 16) & 255] & 255) << 16) ^ (sbox[nn2 >>> 24] << 24) ^ w[r + 7];
                }
                // Each word covers two chars, high half first. The compound XOR narrows to char,
                // so only 16 bits count; i = 9, for example, takes the low half of the second
                // block's k0.
                switch (i % 8) {
                    case 0:
                        ((char[]) byteArray)[i] ^= (k0 >> 16);
                        break;
                    case 1:
                        ((char[]) byteArray)[i] ^= k0;
                        break;
                    case 2:
                        ((char[]) byteArray)[i] ^= (k1 >> 16);
                        break;
                    case 3:
                        ((char[]) byteArray)[i] ^= k1;
                        break;
                    case 4:
                        ((char[]) byteArray)[i] ^= (k2 >> 16);
                        break;
                    case 5:
                        ((char[]) byteArray)[i] ^= k2;
                        break;
                    case 6:
                        ((char[]) byteArray)[i] ^= (k3 >> 16);
                        break;
                    case 7:
                        ((char[]) byteArray)[i] ^= k3;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
        String s = new String((char[]) byteArray);
        // Exceptions inside the loop are swallowed, so this caches whatever the array holds at
        // this point.
        cache.put(key, s);
        return s;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it checks nothing at run time; the throw at the
        // call site exists only for the compiler's flow analysis.
        throw (T) thrown;
    }
}
