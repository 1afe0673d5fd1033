/*
 * Decodes char arrays into strings by XORing each char with 16 bits of a keystream, and caches the
 * decoded text. The keystream comes from an AES-style 128-bit block cipher. On first use,
 * decodeString calls initTables, which fills one shared Object[9] through the runStage stages,
 * several of them on short-lived threads. Those stages build the substitution and column tables, a
 * 44-word expanded key, and four counter words; stages 7 and 8 mix values into the counter words
 * through the exchange slot. The array is published to tables only after every stage thread has
 * joined. Each keystream also depends on the caller's stack frame and the seed argument.
 */
package com.zaldator.core.share.handler.jarSign;

import java.math.BigInteger;

import util.cache.LruCache;

/**
 * Each instance runs a single runStage stage on the shared state array in its own thread;
 * initTables creates, starts and joins these threads in dependency order.
 */
public class JarSignHandlerLib$JarSignHandlerLib extends Thread {

    /**
     * Fully built state array, or null until initTables finishes; it is volatile so another thread
     * reading it sees the complete array and never a half-filled one.
     */
    private static volatile Object[] tables;

    /**
     * Stage number handed to runStage when the thread runs.
     */
    private final int mode;
    /**
     * The shared Object[9] state; every stage thread gets the same array, not a copy, so writes by
     * one stage are seen by later stages after join.
     */
    private final Object[] args;

    /**
     * One-element handoff slot between stages 7 and 8; the array itself is also the monitor they
     * synchronize, wait and notify on.
     */
    private static final BigInteger[] exchange = new BigInteger[1];

    /**
     * Maps the encoded text to its decoded string so repeated calls skip table setup and
     * encryption; it is created with 96 as its size argument.
     */
    private static volatile LruCache decodeCache = new LruCache<>(96);

    JarSignHandlerLib$JarSignHandlerLib(int mode, Object[] args) {
        this.mode = mode;
        this.args = args;
    }

    @Override
    public void run() {
        // Runs the chosen stage; a failure leaves run unchecked through runStage's rethrow.
        runStage(mode, args);
    }

    /**
     * Stages must run in the order initTables uses; stage 1 falls through into 2 and stage 5 into
     * 6, so entering at 1 or 5 runs both.
     */
    private static final void runStage(int stage, Object state) {
        try {
            // State slots: 0 S-box, 1 to 4 column tables, 5 expanded key, 6 counter words, 7
            // caller frame index, 8 scratch (log table, then key bytes).
            final Object[] s = (Object[]) state;
            switch (stage) {
                case 0: { // s: 0=SB, 1=T0, 2=T1, 3=T2, 4=T3
                    s[0] = new byte[256];
                    s[1] = new int[256];
                    s[2] = new int[256];
                    s[3] = new int[256];
                    s[4] = new int[256];
                    break;
                }
                case 1: {
                    // build anti-log table first, then fall through
                    int[] anti = new int[256];
                    // anti[k] is 3 to the power k in GF(2^8): anti[0]=1, anti[1]=3, anti[2]=3^6=5,
                    // anti[3]=5^10=15.
                    int val = 1;
                    for (int k = 0; k < 256; k++) {
                        anti[k] = val;
                        // val ^ (val << 1) multiplies by 3; when bit 7 was set, XOR with 0x11b
                        // clears bit 8 and reduces by the field polynomial, keeping val in 0..255.
                        val = val ^ (val << 1) ^ ((val >>> 7) * 0x11b);
                    }
                    // Kept in slot 8 so the fall-through into stage 2 can read it; stage 3 later
                    // overwrites this slot.
                    s[8] = anti;
                    // sequential fall-through to stage 2
                }
                case 2: {
                    byte[] SB = (byte[]) s[0];
                    // Zero has no logarithm, so the loop below never reaches index 0 and its entry
                    // is set here.
                    SB[0] = 0x63;
                    int[] anti = (int[]) s[8];
                    for (int k = 0; k < 255; k++) {
                        // anti[255 - k] is the inverse of anti[k], because 3 to the power 255 is 1
                        // in this field.
                        int e = anti[255 - k];
                        // Copying the byte into bits 8 to 15 makes the right shifts below act as
                        // byte rotations; the byte cast keeps only the low 8 bits.
                        e |= e << 8;
                        e ^= (e >> 4) ^ (e >> 5) ^ (e >> 6) ^ (e >> 7);
                        SB[anti[k]] = (byte) (e ^ 0x63);
                    }
                    int[] T0 = (int[]) s[1];
                    int[] T1 = (int[]) s[2];
                    int[] T2 = (int[]) s[3];
                    int[] T3 = (int[]) s[4];
                    // Each S-box output s becomes one column word; this runs after the S-box loop
                    // because it reads every SB entry.
                    for (int k = 0; k < 256; k++) {
                        int val = SB[k] & 0xff;
                        // mult is 2*s in GF(2^8); for s=0x80, 0x100 ^ 0x11b gives 0x1b.
                        int mult = (val << 1) ^ ((val >>> 7) * 0x11b);
                        // Bytes from low to high are 2s, s, s, 3s, so one lookup yields a whole
                        // mixed column for a byte in position 0.
                        int te = ((val ^ mult) << 24) ^ (val << 16) ^ (val << 8) ^ mult;
                        te &= 0xffffffff;
                        T0[k] = te;
                        // T1 to T3 are T0 rotated left by 8, 16 and 24 bits, giving the same
                        // column for the other three byte positions without shifting at lookup
                        // time.
                        T1[k] = (te << 8) | (te >>> 24);
                        T2[k] = (te << 16) | (te >>> 16);
                        T3[k] = (te << 24) | (te >>> 8);
                    }
                    break;
                }
                case 3: {
                    char[] k1 = "".toCharArray();
                    // Each char becomes two bytes, low byte first; a char 0x1234 gives 0x34 then
                    // 0x12.
                    byte[] bytes1 = new byte[k1.length * 2];
                    for (int i = 0; i < k1.length; i++) {
                        bytes1[i * 2] = (byte) (k1[i] & 0xff);
                        bytes1[i * 2 + 1] = (byte) ((k1[i] & 0xff00) >> 8);
                    }
                    char[] k2 = "".toCharArray();
                    byte[] bytes2 = new byte[k2.length * 2];
                    for (int i = 0; i < k2.length; i++) {
                        bytes2[i * 2] = (byte) (k2[i] & 0xff);
                        bytes2[i * 2 + 1] = (byte) ((k2[i] & 0xff00) >> 8);
                    }
                    // pick 16 key bytes from bytes1, using bytes2 as indices
                    byte[] scramble = new byte[16];
                    try {
                        // The & 255 turns each byte of bytes2 into an index 0..255 into bytes1.
                        scramble[0] = bytes1[bytes2[177] & 255];
                        scramble[1] = bytes1[bytes2[92] & 255];
                        scramble[2] = bytes1[bytes2[231] & 255];
                        scramble[3] = bytes1[bytes2[11] & 255];
                        scramble[4] = bytes1[bytes2[221] & 255];
                        scramble[5] = bytes1[bytes2[164] & 255];
                        scramble[6] = bytes1[bytes2[233] & 255];
                        scramble[7] = bytes1[bytes2[155] & 255];
                    } catch (Exception err) {
                        // swallow
                    } finally {
                        // These eight picks sit in finally, so they run even when the first eight
                        // threw and were caught.
                        scramble[8] = bytes1[bytes2[5] & 255];
                        scramble[9] = bytes1[bytes2[75] & 255];
                        scramble[10] = bytes1[bytes2[34] & 255];
                        scramble[11] = bytes1[bytes2[195] & 255];
                        scramble[12] = bytes1[bytes2[168] & 255];
                        scramble[13] = bytes1[bytes2[85] & 255];
                        scramble[14] = bytes1[bytes2[39] & 255];
                        scramble[15] = bytes1[bytes2[232] & 255];
                    }
                    // Overwriting slot 8 is only possible because initTables joins stage 1, whose
                    // log table stage 2 already used, before starting this stage.
                    s[8] = scramble;
                    // Stages 5 and 6 run inline on this thread, so the expanded key is complete
                    // when this thread ends.
                    runStage(5, s);
                    break;
                }
                case 4: {
                    // Four counter words; stages 7 and 8 later XOR values into words 0 and 1.
                    int[] ck = new int[4];
                    ck[0] = 0;
                    ck[1] = 0;
                    ck[2] = 0;
                    ck[3] = 0;
                    long v = System.currentTimeMillis();
                    // 0 while the clock is below Long.MAX_VALUE
                    long flag = 0L ^ Long.MAX_VALUE - v >> 63 & 1L;
                    ck[2] ^= (int) flag;
                    // Stages 7 and 8 need this array, so initTables joins stage 4 before starting
                    // them.
                    s[6] = ck;
                    break;
                }
                case 5: {
                    byte[] scramble = (byte[]) s[8];
                    // 44 words: 4 for the key plus 4 for each of 10 round keys.
                    int[] sched = new int[(4 + 6 + 1) * 4];
                    int j = 0;
                    try {
                        for (int i = 0; i < 16; i += 4) {
                            // (j >> 2) * 4 + j % 4 equals j; bytes pack low first, so 01 02 03 04
                            // gives 0x04030201. The top byte needs no mask, since << 24 drops the
                            // sign bits.
                            sched[(j >> 2) * 4 + (j % 4)] = (scramble[i] & 255) | ((scramble[i + 1] & 255) << 8) | ((scramble[i + 2] & 255) << 16) | (scramble[i + 3] << 24);
                            j++;
                        }
                    } catch (Exception e2) {
                        // swallow
                    }
                    // Stage 6 reads these four words and extends them in place to all 44.
                    s[5] = sched;
                    // sequential fall-through to stage 6
                }
                case 6: {
                    // build rcon first
                    int[] rcon = new int[30];
                    int c = 1;
                    for (int i = 0; i < 30; i++) {
                        rcon[i] = c;
                        // Doubling in GF(2^8) gives 1, 2, 4 up to 0x80, then 0x80 << 1 ^ 0x11b =
                        // 0x1b and next 0x36; only rcon[0] to rcon[9] are read, since i / 4 - 1
                        // tops out at 9.
                        c = (c << 1) ^ ((c >>> 7) * 0x11b);
                    }
                    int[] sched = (int[]) s[5];
                    byte[] SB = (byte[]) s[0];
                    {
                        for (int i = 4; i < 44; i++) {
                            // This index expression reduces to i - 1; the same form below gives i
                            // and i - 4.
                            int t = sched[((i - 1) >> 2) * 4 + ((i - 1) % 4)];
                            if (i % 4 == 0) {
                                // On a word packed low byte first, rotating right by 8 moves each
                                // byte down one place. The four bytes are then substituted, and
                                // the round constant is added once every fourth word.
                                t = (lookupWord(SB, rotateRight(t, 8))) ^ rcon[(i / 4) - 1];
                            }
                            // Each word is the word four places back XORed with t, so the loop
                            // must run in increasing i.
                            sched[(i >> 2) * 4 + (i % 4)] = sched[((i - 4) >> 2) * 4 + ((i - 4) % 4)] ^ t;
                        }
                    }
                    break;
                }
                case 7: {
                    BigInteger[] slot = exchange;
                    BigInteger m = new BigInteger("", 16);
                    BigInteger a = new BigInteger("", 36);
                    BigInteger b1 = new BigInteger("", 36);
                    BigInteger c2 = new BigInteger("", 36);
                    BigInteger d = new BigInteger("", 36);
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 8; j++) {
                            // Each of the four outer passes updates d eight times before trading a
                            // value with stage 8.
                            d = d.add(b1).xor(c2).modPow(m, a);
                        }
                        synchronized (slot) {
                            // The loop rechecks the slot after each wake or 5-second timeout, so a
                            // spurious wakeup cannot take an empty slot.
                            while (slot[0] == null) {
                                slot.wait(5000);
                            }
                            b1 = b1.xor(slot[0]);
                            // Clearing the slot lets stage 8 deposit its next value; four takes
                            // here match stage 8's four deposits.
                            slot[0] = null;
                        }
                    }
                    int[] sched7 = (int[]) s[6];
                    // Only the low 32 bits of d are folded into counter word 0.
                    sched7[0] ^= d.intValue();
                    break;
                }
                case 8: {
                    BigInteger[] slot = exchange;
                    BigInteger m = new BigInteger("", 16);
                    BigInteger a = new BigInteger("", 36);
                    BigInteger b2 = new BigInteger("", 36);
                    BigInteger c3 = new BigInteger("", 36);
                    BigInteger d = new BigInteger("", 36);
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 8; j++) {
                            d = d.add(b2).xor(c3).modPow(m, a);
                        }
                        // Yields and retries until the slot is empty; notifyAll runs in both
                        // branches so a waiting stage 7 wakes and empties the slot.
                        while (true) {
                            Thread.yield();
                            boolean ok = false;
                            synchronized (slot) {
                                if (slot[0] == null) {
                                    slot[0] = d;
                                    slot.notifyAll();
                                    ok = true;
                                } else {
                                    slot.notifyAll();
                                }
                            }
                            if (ok) {
                                break;
                            }
                        }
                    }
                    int[] sched8 = (int[]) s[6];
                    // Counter word 1 gets this stage's low 32 bits, as word 0 does in stage 7.
                    sched8[1] ^= d.intValue();
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable without wrapping, including checked ones such as
            // InterruptedException.
            throw sneakyThrow(thrown);
        }
    }

    private static final int rotateRight(int i, int k) {
        int n5 = 0;
        int value = i;
        int result = k;
        int mixed = result + value >> 24;
        if (n5 == 0) {
            int tag = 3;
            // n5 is 0, so this branch gives the rotation; Java masks the shift count, so i << -8
            // acts as i << 24. rotateRight(0x11223344, 8) = 0x44112233.
            result = i >>> k | i << -k;
        } else {
            Object obj = null;
            int tag = 0;
            if (tag == 0) {
                tag++;
                result = value + mixed;
            } else {
                Object other = null;
            }
        }
        return result;
    }

    private static final int lookupWord(byte[] SB, int w) {
        int i2 = SB[10] << 16;
        int n = 0;
        Throwable firstError = null;
        while (true) {
            if (n != 0) {
                int retry = 0;
                Throwable retryError = null;
                while (retry == 0) {
                    try {
                        retry = 2;
                        return SB[w & 0x7f] >> 8;
                    } catch (Throwable e) {
                        retryError = e;
                    }
                }
                return i2;
            }
            try {
                n = 3;
                // Substitutes each of the four bytes of w through SB and keeps byte positions; for
                // w = 0 every byte becomes SB[0] = 0x63, giving 0x63636363.
                i2 = (SB[w & 0xff] & 0xff) | ((SB[(w >> 8) & 0xff] & 0xff) << 8) | ((SB[(w >> 16) & 0xff] & 0xff) << 16) | (SB[(w >> 24) & 0xff] << 24);
                return i2;
            } catch (Throwable e) {
                firstError = e;
            }
        }
    }

    private static final void initTables() throws InterruptedException {
        // Slot 7 is left for verifyCallerHash, and slot 8 is scratch shared by stages 1 and 3.
        Object[] s = new Object[9];
        runStage(0, s);
        // Runs on the thread that called initTables, so it walks that thread's stack.
        verifyCallerHash(s);

        // Stage 1, with stage 2 by fall-through, must finish before stage 3: stage 3 overwrites
        // slot 8, and the stage 6 it runs inline reads SB.
        JarSignHandlerLib$JarSignHandlerLib t1 = new JarSignHandlerLib$JarSignHandlerLib(1, s);
        t1.start();
        t1.join();

        JarSignHandlerLib$JarSignHandlerLib t3 = new JarSignHandlerLib$JarSignHandlerLib(3, s);
        t3.start();
        // Stage 4 only writes slot 6, so it can run alongside stage 3.
        JarSignHandlerLib$JarSignHandlerLib t4 = new JarSignHandlerLib$JarSignHandlerLib(4, s);
        t4.start();
        t3.join();
        t4.join();

        // Stages 7 and 8 must run at the same time because each blocks on the exchange slot until
        // the other acts; starting only one would leave it waiting.
        JarSignHandlerLib$JarSignHandlerLib t7 = new JarSignHandlerLib$JarSignHandlerLib(7, s);
        JarSignHandlerLib$JarSignHandlerLib t8 = new JarSignHandlerLib$JarSignHandlerLib(8, s);
        t7.start();
        t8.start();
        t7.join();
        t8.join();
        // Publishing last means decodeString on any thread sees either null or a complete table
        // set.
        tables = s;
    }

    // Stores in s[7] the index of the stack frame whose class and method name hash to the expected value.
    private static final void verifyCallerHash(Object[] s) {
        int attempt = 0;
        Exception failure = null;
        // The first pass sets attempt to 2, so a failure caught below sends the next pass straight
        // to the fallback index 3.
        while (true) {
            if (attempt != 0) {
                s[7] = 3;
                return;
            }
            try {
                attempt = 2;
                StackTraceElement[] frames = Thread.currentThread().getStackTrace();
                int count = frames.length;
                int expectedHash = 1811363502;
                // Starts at frame 1 and stops at the first frame whose class name plus method name
                // has the fixed hash; if none matches, slot 7 keeps its value.
                for (int index = 1; index < count; index++) {
                    StringBuilder sb = new StringBuilder();
                    int stage = 0;
                    Exception innerError = null;
                    try {
                        while (true) {
                            if (stage != 0) {
                                // Reached only when appending a frame's names threw; slot 7 is set
                                // to 4 and scanning goes on.
                                s[7] = 4;
                                break;
                            }
                            try {
                                stage = 2;
                                sb = sb.append(frames[index].getClassName()).append(frames[index].getMethodName());
                                break;
                            } catch (Exception e) {
                                innerError = e;
                            }
                        }
                    } finally {
                        // In finally, the hash test runs for every frame even after an append
                        // failure.
                        if (sb.toString().hashCode() == expectedHash) {
                            s[7] = index;
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                failure = e;
                continue;
            }
            return;
        }
    }

    /**
     * Decodes the array in place, so the caller's char array holds decoded chars afterward. The
     * cache key is the text before decoding and holds neither the caller frame nor the seed, so a
     * later call with the same text gets the cached string.
     */
    static final String decodeString(Object obj, int i) throws InterruptedException {
        String str = new String((char[]) obj);
        Object cached = decodeCache.get(str);
        if (cached != null) {
            return (String) decodeCache.get(str);
        }
        int seed = i;
        // First use builds the tables; a thread that reads tables as null runs initTables itself.
        if (tables == null) {
            initTables();
        }
        Object[] t = tables;
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Hashes class plus method name of the frame at the index found by verifyCallerHash, so
        // the keystream depends on where in the stack the call sits.
        int hashCode = (stackTraceElements[((Integer) t[7]).intValue()].getClassName() + stackTraceElements[((Integer) t[7]).intValue()].getMethodName()).hashCode();
        int[] counter = (int[]) t[6];
        int block0 = hashCode ^ counter[0];
        int block1 = hashCode ^ counter[1];
        // The seed is mixed only into the third word of the starting block.
        int block2 = hashCode ^ counter[2] ^ seed;
        int block3 = hashCode ^ counter[3];
        int[] roundKeys = (int[]) t[5];
        int[] T0 = (int[]) t[1];
        int[] T1 = (int[]) t[2];
        int[] T2 = (int[]) t[3];
        int[] T3 = (int[]) t[4];
        byte[] SB = (byte[]) t[0];
        char[] charArray = (char[]) obj;
        int pass = 0;
        Exception failure = null;
        while (true) {
            if (pass != 0) {
                break;
            }
            try {
                pass++;
                int length = charArray.length;
                int index = 0;
                while (index < length) {
                    // every 8 chars, encrypt the 128-bit block to get a fresh keystream
                    if (index % 8 == 0) {
                        // The first round key is XORed in before any round.
                        int a0 = block0 ^ roundKeys[0];
                        int a1 = block1 ^ roundKeys[1];
                        int a2 = block2 ^ roundKeys[2];
                        int a3 = block3 ^ roundKeys[3];
                        int round;
                        int next;
                        // Each pass does two rounds, with round at 4, 12, 20 and 28, which is 8
                        // rounds; the round after the loop uses keys 36 to 39 and the final one
                        // keys 40 to 43, 10 in all.
                        for (round = 4; round < 36; round = next + 4) {
                            // Output word i takes byte j from input word (i + j) mod 4, which
                            // combines the row shift with the column tables.
                            int b0 = T0[a0 & 0xff] ^ T1[a1 >> 8 & 0xff] ^ T2[a2 >> 16 & 0xff] ^ T3[a3 >>> 24] ^ roundKeys[round];
                            int b1 = T0[a1 & 0xff] ^ T1[a2 >> 8 & 0xff] ^ T2[a3 >> 16 & 0xff] ^ T3[a0 >>> 24] ^ roundKeys[round + 1];
                            int b2 = T0[a2 & 0xff] ^ T1[a3 >> 8 & 0xff] ^ T2[a0 >> 16 & 0xff] ^ T3[a1 >>> 24] ^ roundKeys[round + 2];
                            int b3 = T0[a3 & 0xff] ^ T1[a0 >> 8 & 0xff] ^ T2[a1 >> 16 & 0xff] ^ T3[a2 >>> 24] ^ roundKeys[round + 3];
                            next = round + 4;
                            a0 = T0[b0 & 0xff] ^ T1[b1 >> 8 & 0xff] ^ T2[b2 >> 16 & 0xff] ^ T3[b3 >>> 24] ^ roundKeys[next];
                            a1 = T0[b1 & 0xff] ^ T1[b2 >> 8 & 0xff] ^ T2[b3 >> 16 & 0xff] ^ T3[b0 >>> 24] ^ roundKeys[next + 1];
                            a2 = T0[b2 & 0xff] ^ T1[b3 >> 8 & 0xff] ^ T2[b0 >> 16 & 0xff] ^ T3[b1 >>> 24] ^ roundKeys[next + 2];
                            a3 = T0[b3 & 0xff] ^ T1[b0 >> 8 & 0xff] ^ T2[b1 >> 16 & 0xff] ^ T3[b2 >>> 24] ^ roundKeys[next + 3];
                        }
                        int b0 = T0[a0 & 0xff] ^ T1[a1 >> 8 & 0xff] ^ T2[a2 >> 16 & 0xff] ^ T3[a3 >>> 24] ^ roundKeys[round];
                        int b1 = T0[a1 & 0xff] ^ T1[a2 >> 8 & 0xff] ^ T2[a3 >> 16 & 0xff] ^ T3[a0 >>> 24] ^ roundKeys[round + 1];
                        int b2 = T0[a2 & 0xff] ^ T1[a3 >> 8 & 0xff] ^ T2[a0 >> 16 & 0xff] ^ T3[a1 >>> 24] ^ roundKeys[round + 2];
                        int b3 = T0[a3 & 0xff] ^ T1[a0 >> 8 & 0xff] ^ T2[a1 >> 16 & 0xff] ^ T3[a2 >>> 24] ^ roundKeys[round + 3];
                        int last = round + 4;
                        // The final round uses plain SB lookups with no column mixing; its output
                        // is both the keystream for the next 8 chars and the input of the next
                        // encryption.
                        block0 = SB[b0 & 0xff] & 0xff ^ (SB[b1 >> 8 & 0xff] & 0xff) << 8
                                ^ (SB[b2 >> 16 & 0xff] & 0xff) << 16 ^ SB[b3 >>> 24] << 24 ^ roundKeys[last + 0];
                        block1 = SB[b1 & 0xff] & 0xff ^ (SB[b2 >> 8 & 0xff] & 0xff) << 8
                                ^ (SB[b3 >> 16 & 0xff] & 0xff) << 16 ^ SB[b0 >>> 24] << 24 ^ roundKeys[last + 1];
                        block2 = SB[b2 & 0xff] & 0xff ^ (SB[b3 >> 8 & 0xff] & 0xff) << 8
                                ^ (SB[b0 >> 16 & 0xff] & 0xff) << 16 ^ SB[b1 >>> 24] << 24 ^ roundKeys[last + 2];
                        block3 = SB[b3 & 0xff] & 0xff ^ (SB[b0 >> 8 & 0xff] & 0xff) << 8
                                ^ (SB[b1 >> 16 & 0xff] & 0xff) << 16 ^ SB[b2 >>> 24] << 24 ^ roundKeys[last + 3];
                    }
                    int attempt = 0;
                    Exception charError = null;
                    while (true) {
                        if (attempt == 0) {
                            try {
                                attempt = 1;
                                // Even positions use the high 16 bits of a word and odd positions
                                // the low 16; index 13 gives 13 % 8 = 5, the low half of block2 in
                                // the second keystream block.
                                switch (index % 8) {
                                    case 0:
                                        charArray[index] = (char) ((block0 >> 16) ^ charArray[index]);
                                        break;
                                    case 1:
                                        charArray[index] = (char) (block0 ^ charArray[index]);
                                        break;
                                    case 2:
                                        charArray[index] = (char) ((block1 >> 16) ^ charArray[index]);
                                        break;
                                    case 3:
                                        charArray[index] = (char) (block1 ^ charArray[index]);
                                        break;
                                    case 4:
                                        charArray[index] = (char) ((block2 >> 16) ^ charArray[index]);
                                        break;
                                    case 5:
                                        charArray[index] = (char) (block2 ^ charArray[index]);
                                        break;
                                    case 6:
                                        charArray[index] = (char) ((block3 >> 16) ^ charArray[index]);
                                        break;
                                    case 7:
                                        charArray[index] = (char) (block3 ^ charArray[index]);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                charError = e;
                                continue;
                            }
                        }
                        index++;
                        break;
                    }
                }
            } catch (Exception e) {
                failure = e;
                continue;
            }
            break;
        }
        // The cache stores the decoded string under the text captured before the in-place change.
        String decoded = new String(charArray);
        decodeCache.put(str, decoded);
        return decoded;
    }

    /**
     * Generic erasure lets a checked Throwable leave through a method that declares none; the
     * RuntimeException return type lets callers write throw sneakyThrow(x).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
