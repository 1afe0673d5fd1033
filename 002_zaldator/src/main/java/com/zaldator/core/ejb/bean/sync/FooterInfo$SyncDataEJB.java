/*
 * Decrypts encoded character arrays with an AES-128 style block cipher run in output-feedback
 * fashion, and caches each result by its encoded text. The first call to decryptString builds a
 * shared nine-slot table through V22310. V22310 runs the numbered stages of runStage, some inline
 * and some on worker threads of this class, and joins each group before the next one starts. Slots
 * 0 to 4 hold the S-box and four round tables, slot 5 the 44-word key schedule, slot 6 four seed
 * words, slot 7 a stack depth, and slot 8 scratch data passed between stages. The finished table
 * is published through keyTable, and later calls reuse it.
 */
package com.zaldator.core.ejb.bean.sync;

import internal.cache.BoundedCache;

import java.math.BigInteger;

public class FooterInfo$SyncDataEJB extends Thread {
    /**
     * Which runStage case this thread executes. It is fixed at construction.
     */
    private final int stage;
    /**
     * The shared slot array, passed unchanged to runStage so worker threads fill the same table as
     * the thread that started them.
     */
    private final Object[] state;
    /**
     * A one-element mailbox through which stage 8 hands each round's value to stage 7. The array
     * is also their lock and wait/notify monitor, and a null element means the mailbox is empty.
     */
    private static final BigInteger[] exchangeSlot = new BigInteger[1];
    /**
     * Maps encoded text to its decrypted string, so repeated inputs skip decryption. It is built
     * with capacity argument 96.
     */
    private static volatile BoundedCache resultCache = new BoundedCache(96);

    /**
     * Stays null until V22310 has run every stage, and is assigned only after the last join.
     */
    private static volatile Object[] keyTable;

    FooterInfo$SyncDataEJB(int stage, Object[] state) {
        this.stage = stage;
        this.state = state;
    }

    @Override
    public void run() {
        // Runs one stage. Stages 1, 3 and 5 call runStage themselves, so their chain continues on
        // this same thread.
        runStage(this.stage, this.state);
    }

    // Builds the cipher tables, key schedule and seed words one stage at a time.
    private static final void runStage(int stage, Object arg) {
        try {
            // Every stage reads and writes the same nine-slot array, so the slot each stage fills
            // must match the type later stages cast it to.
            Object[] args = (Object[]) arg;
            switch (stage) {
                case 0:
                    // Stage 0 only allocates the S-box and the four 256-entry round tables. Stage
                    // 2 fills them in place, so these arrays must exist before any worker starts.
                    args[0] = new byte[256];
                    args[1] = new int[256];
                    args[2] = new int[256];
                    args[3] = new int[256];
                    args[4] = new int[256];
                    break;
                case 1: {
                    int[] pow = new int[256];
                    int power = 1;
                    for (int b = 0; b < 256; b++) {
                        pow[b] = power;
                        // Multiplies power by 3 in GF(2^8): power << 1 doubles it, and (power >>>
                        // 7) * 283 removes the polynomial 0x11B when bit 8 is set. Starting at 1
                        // this gives pow[1] = 3 and pow[2] = 3 ^ 6 = 5.
                        power ^= (power << 1) ^ ((power >>> 7) * 283);
                    }
                    // Slot 8 carries the power table only to stage 2, which runs straight after on
                    // this thread.
                    args[8] = pow;
                    runStage(2, args);
                    break;
                }
                case 2: {
                    byte[] sbox = (byte[]) args[0];
                    // Zero has no multiplicative inverse, so its entry is set directly to the
                    // affine constant 99.
                    sbox[0] = 99;
                    int[] powers = (int[]) args[8];
                    int index = 0;
                    while (index < 255) {
                        // Because 3^255 = 1, powers[255 - index] is the inverse of powers[index].
                        // For index 0, both are 1.
                        int inverse = powers[255 - index];
                        int spread = inverse | (inverse << 8);
                        // Doubling the byte into 16 bits lets right shifts by 4, 5, 6 and 7 act,
                        // after the cast to byte, as left rotations by 4, 3, 2 and 1. XORing these
                        // with the byte and 99 gives the AES affine map.
                        sbox[powers[index]] = (byte) (((((spread ^ (spread >> 4)) ^ (spread >> 5)) ^ (spread >> 6)) ^ (spread >> 7)) ^ 99);
                        index++;
                    }
                    int[] te0 = (int[]) args[1];
                    int[] te1 = (int[]) args[2];
                    int[] te2 = (int[]) args[3];
                    int[] te3 = (int[]) args[4];
                    int entry = 0;
                    while (entry < 256) {
                        int value = sbox[entry] & 255;
                        int shifted = value << 1;
                        // doubled is 2·value in GF(2^8), so value ^ doubled is 3·value.
                        int doubled = shifted ^ ((value >>> 7) * 283);
                        // Packs the column (3s, s, s, 2s) from the high byte to the low byte, so a
                        // single lookup both substitutes and mixes a byte.
                        int word = ((((value ^ doubled) << 24) ^ (value << 16)) ^ (value << 8)) ^ doubled;
                        te0[entry] = word;
                        // In Java, a shift by -8 is a shift by 24, so te1 to te3 are word rotated
                        // left by 8, 16 and 24 bits.
                        te1[entry] = (word << 8) | (word >>> -8);
                        te2[entry] = (word << 16) | (word >>> (-16));
                        te3[entry] = (word << 24) | (word >>> (-24));
                        entry++;
                    }
                    break;
                }
                case 3: {
                    char[] keyChars = "".toCharArray();
                    // Each char becomes two bytes, low byte first. The 16 key bytes are then
                    // picked from keyBytes at positions read from indexBytes.
                    byte[] keyBytes = new byte[keyChars.length * 2];
                    for (int c = 0; c < keyChars.length; c++) {
                        keyBytes[c * 2] = (byte) (keyChars[c] & 255);
                        keyBytes[(c * 2) + 1] = (byte) ((keyChars[c] & 65280) >> 8);
                    }
                    char[] indexChars = "".toCharArray();
                    byte[] indexBytes = new byte[indexChars.length * 2];
                    for (int c = 0; c < indexChars.length; c++) {
                        indexBytes[c * 2] = (byte) (indexChars[c] & 255);
                        indexBytes[(c * 2) + 1] = (byte) ((indexChars[c] & 65280) >> 8);
                    }
                    byte[] key = new byte[16];
                    try {
                        key[0] = keyBytes[indexBytes[167] & 255];
                        key[1] = keyBytes[indexBytes[253] & 255];
                        key[2] = keyBytes[indexBytes[109] & 255];
                        key[3] = keyBytes[indexBytes[105] & 255];
                        key[4] = keyBytes[indexBytes[91] & 255];
                        key[5] = keyBytes[indexBytes[252] & 255];
                        key[6] = keyBytes[indexBytes[53] & 255];
                        key[7] = keyBytes[indexBytes[17] & 255];
                    } catch (Exception e) {
                    } finally {
                        // Bytes 8 to 15 are assigned in finally, so they are attempted even when a
                        // lookup for the first eight throws.
                        key[8] = keyBytes[indexBytes[93] & 255];
                        key[9] = keyBytes[indexBytes[52] & 255];
                        key[10] = keyBytes[indexBytes[6] & 255];
                        key[11] = keyBytes[indexBytes[58] & 255];
                        key[12] = keyBytes[indexBytes[1] & 255];
                        key[13] = keyBytes[indexBytes[107] & 255];
                        key[14] = keyBytes[indexBytes[139] & 255];
                        key[15] = keyBytes[indexBytes[134] & 255];
                    }
                    // Slot 8 is overwritten with the key for stage 5, which runs next on this
                    // thread.
                    args[8] = key;
                    runStage(5, args);
                    break;
                }
                case 4: {
                    // seed words (placeholder values)
                    int[] seedBase = {0x0, 0x0, 0x0, 0x0};
                    // Precedence groups this as 0L ^ (((Long.MAX_VALUE - now) >> 63) & 1). The
                    // difference is negative only for a clock reading below zero, so for
                    // non-negative times the bit is 0 and seedBase[2] is unchanged.
                    long timeBit = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
                    seedBase[2] ^= (int) timeBit;
                    // This stage writes only slot 6, while stage 3 runs concurrently and writes
                    // slots 8 and 5.
                    args[6] = seedBase;
                    break;
                }
                case 5: {
                    byte[] keyBytes = (byte[]) args[8];
                    // (6 + 4 + 1) * 4 = 44 words, which is 11 round keys of four words each for
                    // ten rounds.
                    int[] roundKeys = new int[((6 + 4) + 1) * 4];
                    int word = 0;
                    int offset = 0;
                    try {
                        while (offset < 16) {
                            // Words are read little-endian, so key byte 0 lands in the low eight
                            // bits of word 0. The index expression equals word itself.
                            roundKeys[(((word >> 2) * 4) + (word & 3))] = (keyBytes[offset] & 255) | ((keyBytes[offset + 1] & 255) << 8) | ((keyBytes[offset + 2] & 255) << 16) | (keyBytes[offset + 3] << 24);
                            offset += 4;
                            word++;
                        }
                    } catch (Exception e) {
                    }
                    args[5] = roundKeys;
                    runStage(6, args);
                    break;
                }
                case 6: {
                    // Round constants come from repeated doubling: 1, 2, …, 128, then 256 ^ 283 =
                    // 27 and 54. Only the first ten are used, at word / 4 - 1 for words 4 to 40.
                    int[] rcon = new int[30];
                    int value = 1;
                    for (int i = 0; i < 30; i++) {
                        rcon[i] = value;
                        value = (value << 1) ^ ((value >>> 7) * 283);
                    }
                    int[] schedule = (int[]) args[5];
                    byte[] sbox = (byte[]) args[0];
                    int maxKey = 44;
                    for (int word = 4; word < maxKey; word++) {
                        int temp = schedule[(((word - 1) >> 2) * 4) + ((word - 1) & 3)];
                        if (word % 4 == 0) {
                            // With little-endian words, rotating right by 8 moves the second byte
                            // into the low position, which is RotWord. loadWord then substitutes
                            // each byte, and the round constant lands in the low byte.
                            temp = loadWord(sbox, rotateRight(temp, 8)) ^ rcon[(word / 4) - 1];
                        }
                        // Each word is the word four back XOR temp, so the words must be produced
                        // in ascending order.
                        schedule[((word >> 2) * 4) + (word & 3)] = schedule[(((word - 4) >> 2) * 4) + ((word - 4) & 3)] ^ temp;
                    }
                    break;
                }
                case 7: {
                    // Stages 7 and 8 run on two threads at once, and each waits on the other
                    // through the mailbox for four rounds.
                    BigInteger[] signalCell = exchangeSlot;
                    BigInteger exp = new BigInteger("", 16);
                    BigInteger mod = new BigInteger("", 36);
                    BigInteger val = new BigInteger("", 36);
                    BigInteger inc = new BigInteger("", 36);
                    BigInteger accum = new BigInteger("", 36);
                    for (int round = 0; round < 4; round++) {
                        int jj = 0;
                        while (jj < 8) {
                            // The modPow steps run before each exchange, so the final accum
                            // reflects only the values received in the first three rounds.
                            accum = accum.add(val).xor(inc).modPow(exp, mod);
                            jj++;
                        }
                        // Waits for the value published by stage 8.
                        synchronized (signalCell) {
                            // The null check is repeated around a 5-second timed wait, so a
                            // spurious wakeup or a notify sent before this wait does not lose a
                            // value.
                            while (signalCell[0] == null) {
                                signalCell.wait(5000L);
                            }
                            val = val.xor(signalCell[0]);
                            // Clearing the slot signals stage 8 that it may publish the next
                            // value.
                            signalCell[0] = null;
                        }
                    }
                    int[] rkTrack = (int[]) args[6];
                    // Only the low 32 bits of accum enter seed word 0. Stage 8 writes word 1, so
                    // the two threads never write the same element.
                    rkTrack[0] = rkTrack[0] ^ accum.intValue();
                    break;
                }
                case 8: {
                    BigInteger[] signalCell = exchangeSlot;
                    BigInteger exp = new BigInteger("", 16);
                    BigInteger mod = new BigInteger("", 36);
                    BigInteger val = new BigInteger("", 36);
                    BigInteger inc = new BigInteger("", 36);
                    BigInteger accum = new BigInteger("", 36);
                    int round = 0;
                    while (round < 4) {
                        int jj = 0;
                        while (jj < 8) {
                            accum = accum.add(val).xor(inc).modPow(exp, mod);
                            jj++;
                        }
                        // Publishes the value once stage 7 has taken the previous one.
                        while (true) {
                            // While stage 7 has not taken the last value, this loop yields,
                            // notifies and retries.
                            Thread.yield();
                            synchronized (signalCell) {
                                if (signalCell[0] != null) {
                                    signalCell.notifyAll();
                                    continue;
                                }
                                signalCell[0] = accum;
                                signalCell.notifyAll();
                                // round advances only after a value is actually published, so
                                // exactly four values are handed over.
                                round++;
                                break;
                            }
                        }
                    }
                    int[] rkTrack = (int[]) args[6];
                    rkTrack[1] = rkTrack[1] ^ accum.intValue();
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable th) {
            // rethrow passes any throwable on unchanged, including InterruptedException from wait,
            // without wrapping it.
            throw rethrow(th);
        }
    }

    /**
     * Rotates x right by n bits. x << -n shifts left by 32 - n, so for n = 8 the low byte moves to
     * the top.
     */
    private static final int rotateRight(int x, int n) {
        int result = n;
        int carry = result + x >> 24;
        if (0 == 0) {
            result = x >>> n | x << -n;
        } else {
            result = x + carry;
        }
        return result;
    }

    /**
     * Replaces each byte of offset with b[byte] and keeps it in the same position, which is the
     * SubWord step.
     */
    private static final int loadWord(byte[] b, int offset) {
        int r = b[10] << 16;
        try {
            r = (b[offset & 255] & 255) | ((b[(offset >> 8) & 255] & 255) << 8) | ((b[(offset >> 16) & 255] & 255) << 16) | (b[(offset >> 24) & 255] << 24);
            return r;
        } catch (Throwable th) {
            try {
                return b[offset & 127] >> 8;
            } catch (Throwable th2) {
                return r;
            }
        }
    }

    // The method name is part of the frame hash that verifyCallerHash looks for.
    private static final void V22310() throws InterruptedException {
        Object[] shared = new Object[9];
        // Runs inline first, so the arrays that stage 2 fills exist before any thread starts.
        runStage(0, shared);
        // The depth is measured inside this method's own call chain, before any worker thread
        // starts.
        verifyCallerHash(shared);
        FooterInfo$SyncDataEJB sbox = new FooterInfo$SyncDataEJB(1, shared);
        sbox.start();
        // Joined before stage 3 starts, because stage 6 reads the S-box during key expansion.
        sbox.join();
        FooterInfo$SyncDataEJB keyExpansion = new FooterInfo$SyncDataEJB(3, shared);
        keyExpansion.start();
        FooterInfo$SyncDataEJB rc = new FooterInfo$SyncDataEJB(4, shared);
        // Runs alongside stages 3, 5 and 6. Both threads are joined before stages 7 and 8, which
        // update stage 4's seed words.
        rc.start();
        keyExpansion.join();
        rc.join();
        FooterInfo$SyncDataEJB w1 = new FooterInfo$SyncDataEJB(7, shared);
        FooterInfo$SyncDataEJB w2 = new FooterInfo$SyncDataEJB(8, shared);
        // Both exchange threads are started before either is joined, since each can progress only
        // when the other does.
        w1.start();
        w2.start();
        w1.join();
        w2.join();
        // Assigned last, so the volatile write publishes a fully built table.
        keyTable = shared;
    }

    // Stores in shared[7] the stack depth of the frame whose class and method name match the target hash.
    private static final void verifyCallerHash(Object[] shared) {
        try {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            int len = trace.length;
            int targetHash = 2076595462;
            // Frame 0 is skipped. Each later frame is hashed as class name plus method name, and
            // the first match ends the search. Without a match, shared[7] stays null.
            for (int frame = 1; frame < len; frame++) {
                StringBuilder callerId = new StringBuilder();
                try {
                    try {
                        callerId = callerId.append(trace[frame].getClassName()).append(trace[frame].getMethodName());
                    } catch (Exception e) {
                        shared[7] = 4;
                    }
                } finally {
                    // Placed in finally, so the check runs even when reading the frame fails. A
                    // later match overwrites the 4 stored by the catch.
                    if (callerId.toString().hashCode() == targetHash) {
                        shared[7] = frame;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // An exception outside the frame handling records 3 instead.
            shared[7] = 3;
        }
    }

    // Decrypts an encoded string in place and caches the result by its encoded form.
    static final String decryptString(Object input, int buildSalt) throws InterruptedException {
        BoundedCache cache = resultCache;
        // The copy is taken before chars are modified in place, so the cache key is the encoded
        // text.
        String encrypted = new String((char[]) input);
        if (cache.get(encrypted) != null) {
            return (String) resultCache.get(encrypted);
        }
        int salt = buildSalt;
        if (keyTable == null) {
            // Builds the table on first use, which starts and joins five threads.
            V22310();
        }
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Slot 7's depth selects a frame of the current stack, and that frame's class and method
        // names are hashed into every starting word.
        String callerId = stack[((Integer) keyTable[7]).intValue()].getClassName() + stack[((Integer) keyTable[7]).intValue()].getMethodName();
        int h = callerId.hashCode();
        int[] seedState = (int[]) keyTable[6];
        int v0 = h ^ seedState[0];
        int v1 = h ^ seedState[1];
        // buildSalt enters only the third word.
        int v2 = h ^ seedState[2] ^ salt;
        int v3 = h ^ seedState[3];
        int[] sched = (int[]) keyTable[5];
        int[] sb0 = (int[]) keyTable[1];
        int[] sb1 = (int[]) keyTable[2];
        int[] sb2 = (int[]) keyTable[3];
        int[] sb3 = (int[]) keyTable[4];
        byte[] sbox = (byte[]) keyTable[0];
        char[] chars = (char[]) input;
        try {
            int length = chars.length;
            for (int pos = 0; pos < length; pos++) {
                // Every eight characters the block is encrypted again to get fresh keystream.
                if (pos % 8 == 0) {
                    // Whitening with schedule words 0 to 3. Because the state carries over between
                    // blocks, each block encrypts the previous output.
                    v0 ^= sched[0];
                    v1 ^= sched[1];
                    v2 ^= sched[2];
                    v3 ^= sched[3];
                    int c = 4;
                    // Each pass does two rounds, using keys at c and c + 4, and four passes cover
                    // rounds 1 to 8. The steps below at c = 36 and 40 complete all ten.
                    while (c < 36) {
                        // Word i contributes byte 0, word i+1 byte 1, word i+2 byte 2 and word i+3
                        // byte 3, which merges ShiftRows with the table lookup.
                        int t0 = (((sb0[v0 & 255] ^ sb1[(v1 >> 8) & 255]) ^ sb2[(v2 >> 16) & 255]) ^ sb3[v3 >>> 24]) ^ sched[c];
                        int t1 = (((sb0[v1 & 255] ^ sb1[(v2 >> 8) & 255]) ^ sb2[(v3 >> 16) & 255]) ^ sb3[v0 >>> 24]) ^ sched[c + 1];
                        int t2 = (((sb0[v2 & 255] ^ sb1[(v3 >> 8) & 255]) ^ sb2[(v0 >> 16) & 255]) ^ sb3[v1 >>> 24]) ^ sched[c + 2];
                        int t3 = (((sb0[v3 & 255] ^ sb1[(v0 >> 8) & 255]) ^ sb2[(v1 >> 16) & 255]) ^ sb3[v2 >>> 24]) ^ sched[c + 3];
                        v0 = (((sb0[t0 & 255] ^ sb1[(t1 >> 8) & 255]) ^ sb2[(t2 >> 16) & 255]) ^ sb3[t3 >>> 24]) ^ sched[c + 4];
                        v1 = (((sb0[t1 & 255] ^ sb1[(t2 >> 8) & 255]) ^ sb2[(t3 >> 16) & 255]) ^ sb3[t0 >>> 24]) ^ sched[c + 5];
                        v2 = (((sb0[t2 & 255] ^ sb1[(t3 >> 8) & 255]) ^ sb2[(t0 >> 16) & 255]) ^ sb3[t1 >>> 24]) ^ sched[c + 6];
                        v3 = (((sb0[t3 & 255] ^ sb1[(t0 >> 8) & 255]) ^ sb2[(t1 >> 16) & 255]) ^ sb3[t2 >>> 24]) ^ sched[c + 7];
                        c += 8;
                    }
                    int t0 = (((sb0[v0 & 255] ^ sb1[(v1 >> 8) & 255]) ^ sb2[(v2 >> 16) & 255]) ^ sb3[v3 >>> 24]) ^ sched[c];
                    int t1 = (((sb0[v1 & 255] ^ sb1[(v2 >> 8) & 255]) ^ sb2[(v3 >> 16) & 255]) ^ sb3[v0 >>> 24]) ^ sched[c + 1];
                    int t2 = (((sb0[v2 & 255] ^ sb1[(v3 >> 8) & 255]) ^ sb2[(v0 >> 16) & 255]) ^ sb3[v1 >>> 24]) ^ sched[c + 2];
                    int t3 = (((sb0[v3 & 255] ^ sb1[(v0 >> 8) & 255]) ^ sb2[(v1 >> 16) & 255]) ^ sb3[v2 >>> 24]) ^ sched[c + 3];
                    // The last round uses the plain S-box with no mixing, keyed by schedule words
                    // 40 to 43.
                    v0 = (((((sbox[t0 & 255] & 255) ^ ((sbox[(t1 >> 8) & 255] & 255) << 8)) ^ ((sbox[(t2 >> 16) & 255] & 255) << 16)) ^ (sbox[t3 >>> 24] << 24)) ^ sched[c + 4]);
                    v1 = (((((sbox[t1 & 255] & 255) ^ ((sbox[(t2 >> 8) & 255] & 255) << 8)) ^ ((sbox[(t3 >> 16) & 255] & 255) << 16)) ^ (sbox[t0 >>> 24] << 24)) ^ sched[c + 5]);
                    v2 = (((((sbox[t2 & 255] & 255) ^ ((sbox[(t3 >> 8) & 255] & 255) << 8)) ^ ((sbox[(t0 >> 16) & 255] & 255) << 16)) ^ (sbox[t1 >>> 24] << 24)) ^ sched[c + 6]);
                    v3 = (((((sbox[t3 & 255] & 255) ^ ((sbox[(t0 >> 8) & 255] & 255) << 8)) ^ ((sbox[(t1 >> 16) & 255] & 255) << 16)) ^ (sbox[t2 >>> 24] << 24)) ^ sched[c + 7]);
                }
                try {
                    // One block yields eight 16-bit values. Even positions take the high half and
                    // odd positions the low half of v0 to v3 in turn. For example, pos 13 gives 13
                    // % 8 = 5, the low 16 bits of v2.
                    switch (pos % 8) {
                        case 0:
                            chars[pos] = (char) (v0 >> 16 ^ chars[pos]);
                            break;
                        case 1:
                            chars[pos] = (char) (v0 ^ chars[pos]);
                            break;
                        case 2:
                            chars[pos] = (char) (v1 >> 16 ^ chars[pos]);
                            break;
                        case 3:
                            chars[pos] = (char) (v1 ^ chars[pos]);
                            break;
                        case 4:
                            chars[pos] = (char) (v2 >> 16 ^ chars[pos]);
                            break;
                        case 5:
                            chars[pos] = (char) (v2 ^ chars[pos]);
                            break;
                        case 6:
                            chars[pos] = (char) (v3 >> 16 ^ chars[pos]);
                            break;
                        case 7:
                            chars[pos] = (char) (v3 ^ chars[pos]);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        String ret = new String(chars);
        // Cached under the encoded form, so the same chars later return this string without
        // touching keyTable.
        resultCache.put(encrypted, ret);
        return ret;
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as is. The
     * RuntimeException return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
