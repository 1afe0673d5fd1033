/*
 * Turns an encoded char array back into text by running a table-driven AES-style block cipher in
 * feedback mode and XORing the resulting key stream into the chars. The cipher tables live in one
 * shared nine-slot array. initTables builds that array while tables is still null, by running
 * numbered cases of runStage partly on the calling thread and partly on short-lived instances of
 * this Thread subclass. The stages must run in a fixed order because they pass data through the
 * slots: slot 8 first holds a power table and later the raw key; slots 0–4 hold the S-box and
 * round tables; slot 5 holds the expanded key, slot 6 the starting block and slot 7 a stack index.
 * Each decoded result is cached under its encoded text.
 */
package com.zaldator.core.share.meta.mess;

import java.math.BigInteger;

import support.cache.LruCache;

public class MyMessLang$MessInfo extends Thread
{

    /**
     * Shared tables built by initTables; null until every stage has been joined. Volatile, so a
     * thread that reads a non-null reference also sees the slot contents written before it was
     * assigned.
     */
    static private volatile Object[] tables;

    /**
     * Which runStage case this thread executes; some cases chain on to later ones on the same
     * thread.
     */
    private final int stage;
    /**
     * The nine-slot array shared by every stage thread of one initTables call. Each stage writes
     * its own slots, and the joins in initTables order those writes.
     */
    private final Object[] state;

    /**
     * Single-element mailbox between stages 7 and 8: null means empty, stage 8 fills it and stage
     * 7 drains it, both under this array's monitor.
     */
    static private final BigInteger[] handoff = new BigInteger[1];

    /**
     * Maps encoded text to its decoded string; one cache for all callers of decryptString.
     */
    static private volatile LruCache cache = new LruCache<>(96);

    MyMessLang$MessInfo(final int s, final Object[] p)
    {
        this.stage = s;
        this.state = p;
    }

    @Override
    public void run()
    {
        // Any Throwable, checked or not, leaves through rethrow and ends this thread; join in
        // initTables returns normally either way.
        runStage(stage, state);
    }

    /**
     * Dispatches on the stage number. Some cases call runStage again so that one thread runs a
     * chain: 1 then 2, and 3 then 5 then 6. Stage 3 jumps by two because stage 4 runs on its own
     * thread. A number outside 0–8 matches no case and does nothing.
     */
    private final static void runStage(final int p1, final Object obj)
    {
        final Object[] s = (Object[])obj;
        try {
            switch (p1) {
                case 0: {
                    // Stage 0 only allocates the S-box and the four round tables, so that stage 2
                    // can fill them in place.
                    s[0] = new byte[256];
                    s[1] = new int[256];
                    s[2] = new int[256];
                    s[3] = new int[256];
                    s[4] = new int[256];
                    break;
                }
                case 1: {
                    int[] xtime = new int[256];
                    int i = 1, j = 0;
                    for (; j < 256; ++j) { // Powers of 3 in GF(2^8).
                        xtime[j] = i;
                        // Multiplies i by 3 in GF(2^8): i << 1 doubles it, and 283 times the top
                        // bit clears bit 8 again, so values stay in 1–255. Trace: 1 → 3 → 5 (3^6)
                        // → 15 (5^10).
                        i ^= (i << 1) ^ (283 * (i >>> 7));
                    }
                    // Slot 8 holds this table only until stage 2 has read it; stage 3 later
                    // overwrites the slot with the key.
                    s[8] = xtime;
                    runStage(p1 + 1, s);
                    break;
                }
                case 2: {
                    byte[] __sbox = (byte[])s[0];
                    // Zero has no entry among the powers of 3, so its S-box value is set directly.
                    __sbox[0] = 0x63;
                    int[] xtime = (int[])s[8];
                    int i = 0;
                    for (i = 0; i < 255; ++i) {// Build the S-box from the power table.
                        // xtime[255 - i] is the multiplicative inverse of xtime[i], because 3^i ·
                        // 3^(255−i) = 3^255 = 1. The shifts and XOR with 0x63 then apply the
                        // affine step to that inverse.
                        int x = xtime[(255 - i)];
                        x |= x << 8;
                        x ^= (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7);
                        x ^= 0x63;
                        x &= 0xff;
                        // The 255 iterations reach every nonzero byte exactly once, because the
                        // powers of 3 run through all of them.
                        __sbox[xtime[i]] = (byte) x;
                    }
                    int[] t0 = (int[]) s[1], t1 = (int[])s[2], t2 = (int[])s[3], t3 = (int[])s[4];
                    for (i = 0; i < 256; ++i) {
                        int x = 0, x2 = 0, x3 = 0, T0 = 0;
                        // Round tables.
                        x = __sbox[i] & 0xff;
                        // x2 is 2·s and x3 is 3·s in GF(2^8), using the same 283 reduction as the
                        // power table.
                        x2 = (x << 1) ^ (283 * (x >>> 7));
                        x3 = x2 ^ x;
                        T0 = ((x3 << 24) ^ (x << 16) ^ (x << 8) ^ x2) & ~0;
                        t0[i] = T0;
                        // Java masks shift counts to five bits, so >>> -8 means >>> 24 and this is
                        // a left rotation by 8. t2 and t3 rotate by 16 and 24, so one round can
                        // read a differently placed byte from each table.
                        t1[i] = T0 << 8 | T0 >>> -8;
                        t2[i] = T0 << 16 | T0 >>> -16;
                        t3[i] = T0 << 24 | T0 >>> -24;
                    }
                    break;
                }
                case 3: {

                    char[] limbArray = null;
                    final String limbStr = "";
                    limbArray = limbStr.toCharArray();
                    // Each char becomes two bytes, low byte first; for example, char 0x1234 gives
                    // 0x34 and then 0x12.
                    final byte[] kEY = new byte[limbArray.length * 2];
                    for (int i = 0; i < limbArray.length; i++) {
                        kEY[i * 2] = (byte) (limbArray[i] & 0xff);
                        kEY[i * 2 + 1] = (byte) ((limbArray[i] & 0xff00) >> 8);
                    }
                    char[] limbArray1 = null;
                    final String limbStr1 = "";
                    limbArray1 = limbStr1.toCharArray();
                    final byte[] keyIndex = new byte[limbArray1.length * 2];
                    for (int i = 0; i < limbArray1.length; i++) {
                        keyIndex[i * 2] = (byte) (limbArray1[i] & 0xff);
                        keyIndex[i * 2 + 1] = (byte) ((limbArray1[i] & 0xff00) >> 8);
                    }
                    final byte[] tempKEY = new byte[16];
                    try {
                        // Each key byte is taken from kEY at the position named by one byte of
                        // keyIndex, masked to 0–255.
                        tempKEY[0] = (byte) kEY[(int)(keyIndex[72])&0xFF];
                        tempKEY[1] = (byte) kEY[(int)(keyIndex[195])&0xFF];
                        tempKEY[2] = (byte) kEY[(int)(keyIndex[236])&0xFF];
                        tempKEY[3] = (byte) kEY[(int)(keyIndex[226])&0xFF];
                        tempKEY[4] = (byte) kEY[(int)(keyIndex[28])&0xFF];
                        tempKEY[5] = (byte) kEY[(int)(keyIndex[2])&0xFF];
                        tempKEY[6] = (byte) kEY[(int)(keyIndex[108])&0xFF];
                        tempKEY[7] = (byte) kEY[(int)(keyIndex[140])&0xFF];
                    } catch (final Exception __e) {

                    } finally {
                        // These eight assignments sit in finally, so they are attempted even if
                        // the first eight threw. A throw here ends the case through the outer
                        // handler, and slot 8 is not updated.
                        tempKEY[8] = (byte) kEY[(int)(keyIndex[142])&0xFF];
                        tempKEY[9] = (byte) kEY[(int)(keyIndex[101])&0xFF];
                        tempKEY[10] = (byte) kEY[(int)(keyIndex[147])&0xFF];
                        tempKEY[11] = (byte) kEY[(int)(keyIndex[141])&0xFF];
                        tempKEY[12] = (byte) kEY[(int)(keyIndex[144])&0xFF];
                        tempKEY[13] = (byte) kEY[(int)(keyIndex[112])&0xFF];
                        tempKEY[14] = (byte) kEY[(int)(keyIndex[134])&0xFF];
                        tempKEY[15] = (byte) kEY[(int)(keyIndex[198])&0xFF];
                    }
                    // The 16-byte key replaces the power table in slot 8.
                    s[8] = tempKEY;
                    // Goes on to stage 5, skipping stage 4, which initTables runs on a separate
                    // thread at the same time.
                    runStage(p1 + 2, s);
                    break;
                }
                case 4: {
                    final int[] rand = new int[4];
                    rand[0] = -750364057;
                    rand[1] = 355481232;
                    rand[2] = 212090530;
                    rand[3] = 776774258;
                    // For any current time of 0 or more, the difference stays non-negative and the
                    // shift by 63 gives 0, so the XOR leaves rand[2] unchanged. Only a negative
                    // clock value would flip its low bit.
                    final long __l = (Long.MAX_VALUE-System.currentTimeMillis())>>63;
                    rand[2] ^= (int)(__l&1);

                    // Slot 6 holds the starting cipher block. Stages 7 and 8 later XOR values into
                    // its words 0 and 1, so this stage must finish before they start.
                    s[6] = rand;
                    break;
                }
                case 5: {

                    final byte[] keyBytes = (byte[]) s[8];
                    final int n = 4;
                    // (4 + 6 + 1) * 4 = 44 words, four for each of 11 round keys. The first four
                    // come from the key here, and stage 6 fills the rest.
                    final int[] __rk = new int[(n + 6 + 1) * 4];
                    int i = 0, j = 0;

                    try {
                    while (j < 16) {
                        
                        // Packs four key bytes into one word, little-endian, with byte j in the
                        // low bits.
                        __rk[(i>>2)*4+(i)&3] = (keyBytes[j] & 0xff) | ((keyBytes[j + 1] & 0xff) << 8)
                                | ((keyBytes[j + 2] & 0xff) << 16) | ((keyBytes[j + 3]) << 24);
                        j += 4;
                        ++i;
                    }
                    } catch (Exception __e) {

                    }
                    s[5] = __rk;
                    // Stage 6 expands these words in place and reads the S-box, so stage 2 must
                    // already be done; the join in initTables ensures this.
                    runStage(p1 + 1, s);
                    break;
                }
                case 6: {
                    // Round constants, then key expansion.
                    int[] rcon = new int[30];
                    int x = 1;
                    for (int i = 0; i < 30; i++) {
                        rcon[i] = x;
                        // Doubles x in GF(2^8), giving 1, 2, 4, …, 0x80, then 0x1B and 0x36. Only
                        // entries 0–9 are read below, because k / 4 − 1 stays within 0–9.
                        x = (x << 1) ^ (283 * (x >>> 7));
                    }
                    int[] rk = (int[]) (s[5]);
                    byte[] sbox = (byte[]) (s[0]);
                    // 44 words in all. k starts at 4 because words 0–3 are the key itself.
                    final int ks = (10 + 1) * 4;
                    for (int k = 4; k < ks; k++) {
                        // (k >> 2) * 4 + (k & 3) equals k, so this reads word k − 1.
                        x = rk[(k - 1 >> 2) * 4 + (k - 1 & 3)];
                        if (k % 4 == 0) {
                            // On every fourth word, rotateRight(x, 8) moves the low byte to the
                            // top, each byte goes through the S-box, and the round constant is
                            // XORed in. For example, k = 4 uses rcon[0] = 1 and k = 40 uses
                            // rcon[9] = 0x36.
                            x = (wordFromSbox(sbox, rotateRight(x, 8))) ^ rcon[(k / 4) - 1];
                        }
                        // Word k is word k − 4 XOR the previous word, transformed or not.
                        rk[(k >> 2) * 4 + (k & 3)] = rk[(k - 4 >> 2) * 4 + (k - 4 & 3)] ^ x;
                    }
                    break;
                }
                case 7: {
                    // Stage 7 is the consumer. It runs alongside stage 8 and takes one value from
                    // the handoff array in each of its four rounds.
                    final BigInteger[] d = handoff;
                    final BigInteger g = new BigInteger("", 16);
                    final BigInteger c = new BigInteger("", 36);
                    BigInteger h = new BigInteger("", 36);
                    final BigInteger b = new BigInteger("", 36);
                    BigInteger a = new BigInteger("", 36);
                    // Both stages run four rounds of eight modPow steps each. The four takes here
                    // pair up with stage 8's four posts, so the two round counts must stay equal.
                    for (int i = 0; i < 4; ++i) {
                        int j = 0;
                        for (; j < 8; ++j) {
                            a = a.add(h).xor(b).modPow(g, c);
                        }
                        synchronized (d) {
                            while (d[0] == null) {
                                // Waits at most five seconds at a time and releases the monitor
                                // meanwhile, so stage 8 can fill the slot. The loop re-checks
                                // because wait can return with the slot still empty.
                                d.wait(5000);
                            }
                            // Folds the received value into h and empties the slot so stage 8 can
                            // post its next one.
                            h = h.xor(d[0]);
                            d[0] = null;
                        }
                    }
                    ((int[]) s[6])[0] ^= a.intValue();
                    break;
                }
                case 8: {
                    // Stage 8 is the producer. After each batch of eight modPow steps it posts its
                    // current a into the handoff slot.
                    final BigInteger[] d = handoff;

                    final BigInteger g = new BigInteger("", 16);
                    final BigInteger c = new BigInteger("", 36);
                    BigInteger h = new BigInteger("", 36);
                    final BigInteger b = new BigInteger("", 36);
                    BigInteger a = new BigInteger("", 36);
                    for (int i = 0; i < 4; ++i) {
                        int j = 0;
                        for (; j < 8; ++j) {
                            a = a.add(h).xor(b).modPow(g, c);
                        }
                        boolean success = false;
                        while (!success) {
                            // Yields before each attempt, giving a waiting stage 7 a chance to
                            // drain the slot.
                            Thread.yield();
                            synchronized (d) {
                                // The slot still holds the previous value, so this wakes stage 7
                                // and retries instead of overwriting it.
                                if (d[0] != null) {
                                    d.notifyAll();
                                    continue;
                                } else {
                                    d[0] = a;
                                    d.notifyAll();
                                    success = true;
                                }
                            }
                        }
                    }

                    ((int[]) s[6])[1] ^= a.intValue();
                    break;
                }
            }
        } catch (final java.lang.Throwable thrown) {
            // rethrow lets any Throwable, checked ones included, leave without being declared. The
            // throw keyword here only tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    private final static int rotateRight(final int x, final int n)
    {
        // Rotates right by n. For n = 8, 0x11223344 becomes 0x44112233.
        return x << (32 - n) | x >>> n;
    }

    // Returns a word made from 4 substituted 8-bit entries.
    private final static int wordFromSbox(final byte[] sbox, final int value)
    {
        int word = sbox[10] << 16;
        try {
            // Each byte of value is masked to 0–255 before indexing the 256-entry S-box. The top
            // lookup is not masked afterwards, but shifting it left by 24 drops its sign-extension
            // bits. For example, value 1 puts S(1) in the low byte and S(0) = 0x63 in the other
            // three.
            word = (sbox[value & 0xff] & 0xff) | ((sbox[(value >> 8) & 0xff] & 0xff) << 8)
                    | ((sbox[(value >> 16) & 0xff] & 0xff) << 16) | (sbox[value >> 24 & 0xff] << 24);
            return word;
        } catch (final Throwable __e) {
            try {
                return sbox[value & 0x7f] >> 8;
            } catch (final Throwable __e2) {
                return word;
            }
        }
    }

    /**
     * Builds a new nine-slot array and publishes it into tables only after every stage thread has
     * been joined. The start and join order follows the data dependencies. Stage 1, which chains
     * to 2, must finish before stage 3 overwrites slot 8 and before its chain reaches stage 6,
     * which needs the S-box. Stages 3 and 4 write different slots and run together. Stages 7 and 8
     * must run together because each waits on the other, and both need slot 6 from stage 4. An
     * interruption during join passes to the caller.
     */
    private static final void initTables() throws InterruptedException
    {
        final Object[] obj = new Object[9];
        // Stage 0 and the stack search run on the calling thread. The search must run here,
        // because it inspects this thread's own stack.
        runStage(0, obj);

        findCallerIndex(obj);
        final MyMessLang$MessInfo d = new MyMessLang$MessInfo(1, obj);
        d.start();
        d.join();
        final MyMessLang$MessInfo c = new MyMessLang$MessInfo(3, obj);
        c.start();
        final MyMessLang$MessInfo e = new MyMessLang$MessInfo(4, obj);
        e.start();
        c.join();
        e.join();

        final MyMessLang$MessInfo b = new MyMessLang$MessInfo(7, obj);
        final MyMessLang$MessInfo a = new MyMessLang$MessInfo(8, obj);
        b.start();
        a.start();
        b.join();
        a.join();
        // Assigned only after all joins, so a reader never gets a partly built array.
        tables = obj;
    }

    // Stores in slot 7 the stack depth of the frame whose class and method name match the expected hash.
    private static void findCallerIndex(final Object[] slots)
    {
        try {
            final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            // Starts at 1 to skip the getStackTrace frame itself, and stops at the first frame
            // whose class name plus method name hashes to the constant. If no frame matches, slot
            // 7 stays null.
            for (int i = 1, len = ste.length; i < len; ++i) {
                StringBuilder _buf = new StringBuilder();
                try {

                    _buf = _buf.append(ste[i].getClassName()).append(ste[i].getMethodName());
                } catch (Exception __e) {
                    // If building the name throws, slot 7 becomes 4. finally still tests the hash
                    // of whatever was appended, and a later frame can still overwrite the slot.
                    slots[7] = 4;
                } finally {
                    if (_buf.toString().hashCode() == -363828962) {
                        slots[7] = i;
                        break;
                    }
                }
            }
        } catch (Exception __e) {
            // If the stack trace cannot be read at all, index 3 is stored.
            slots[7] = 3;
        }
    }

    // Decrypts in place a string keyed on the calling class and method; results are cached.
    static final String decryptString(final Object data, final int p1) throws InterruptedException
    {
        // Copied before the chars are decoded in place below, so the cache key is the encoded
        // text.
        final String key = new String((char[])data);
        // A hit returns the stored string and leaves data untouched. The key depends only on the
        // chars, not on p1 or the caller.
        if(cache.get(key) != null) return (String)cache.get(key);
        final int param1 = p1;
        int __s1 = 0;
        int __s2 = 0;
        // The null check reads the volatile field, so once it sees a non-null value, all slots are
        // fully written.
        if (tables == null)
            initTables();
        int __s, a, b, c, d;
        int __s3, __s4, __s5, __s6;
        int __x3, __x4, __x5, __x6;

        // The frame at the index stored in slot 7 supplies a class and method name whose hash
        // seeds all four words of the starting block.
        final StackTraceElement[] __ste = Thread.currentThread().getStackTrace();
        __s = (__ste[((Integer) (tables[7])).intValue()].getClassName() + __ste
                [((Integer) (tables[7])).intValue()].getMethodName()).hashCode();
        // Each starting word is the slot 6 word XOR the caller hash. Word c also takes p1, so a
        // different p1 yields a different key stream.
        a = __s ^ ((int[]) (tables[6]))[0];
        b = __s ^ ((int[]) (tables[6]))[1];
        c = __s ^ ((int[]) (tables[6]))[2] ^ param1;
        d = __s ^ ((int[]) (tables[6]))[3];
        int _i, __fb;
        int[] __r = ((int[]) (tables[5]));
        int[] __t0 = ((int[]) (tables[1]));
        int[] __t1 = ((int[]) (tables[2]));
        int[] __t2 = ((int[]) (tables[3]));
        int[] __t3 = ((int[]) (tables[4]));
        final byte[] __sbox = ((byte[]) (tables[0]));
        final char[] str = (char[]) data;
        // An exception inside the loop is swallowed. The string is then built from chars partly
        // decoded and partly not, and it is cached and returned all the same.
        try {
        for (_i = 0, __fb = str.length; _i < __fb; ++_i)
        {
            // Every 8 chars, encrypt the counter block to get the next key stream.
            if (_i % 8 == 0) {

            // Initial round-key XOR with words 0–3.
            __s3 = a ^ __r[0];
            __s4 = b ^ __r[1];
            __s5 = c ^ __r[2];
            __s6 = d ^ __r[3];
            int __i = 4;
            // Each pass does two full table rounds, using round-key words __i to __i+3 and then
            // the next four. __i takes the values 4, 12, 20 and 28 and exits at 36, which gives
            // eight rounds.
            while (__i < 36) {
                __x3 = __t0[__s3 & 0xff] ^ __t1[(__s4 >> 8) & 0xff] ^ __t2[(__s5 >> 16) & 0xff]
                    ^ __t3[__s6 >>> 24] ^ __r[__i];
                __x4 = __t0[__s4 & 0xff] ^ __t1[(__s5 >> 8) & 0xff] ^ __t2[(__s6 >> 16) & 0xff]
                    ^ __t3[__s3 >>> 24] ^ __r[__i + 1];
                __x5 = __t0[__s5 & 0xff] ^ __t1[(__s6 >> 8) & 0xff] ^ __t2[(__s3 >> 16) & 0xff]
                    ^ __t3[__s4 >>> 24] ^ __r[__i + 2];
                __x6 = __t0[__s6 & 0xff] ^ __t1[(__s3 >> 8) & 0xff] ^ __t2[(__s4 >> 16) & 0xff]
                    ^ __t3[__s5 >>> 24] ^ __r[__i + 3];
                __i += 4;
                __s3 = __t0[__x3 & 0xff] ^ __t1[(__x4 >> 8) & 0xff] ^ __t2[(__x5 >> 16) & 0xff]
                    ^ __t3[__x6 >>> 24] ^ __r[__i];
                __s4 = __t0[__x4 & 0xff] ^ __t1[(__x5 >> 8) & 0xff] ^ __t2[(__x6 >> 16) & 0xff]
                    ^ __t3[__x3 >>> 24] ^ __r[__i + 1];
                __s5 = __t0[__x5 & 0xff] ^ __t1[(__x6 >> 8) & 0xff] ^ __t2[(__x3 >> 16) & 0xff]
                    ^ __t3[__x4 >>> 24] ^ __r[__i + 2];
                __s6 = __t0[__x6 & 0xff] ^ __t1[(__x3 >> 8) & 0xff] ^ __t2[(__x4 >> 16) & 0xff]
                    ^ __t3[__x5 >>> 24] ^ __r[__i + 3];
                __i += 4;
            }

            // Ninth table round, using words 36–39.
            __x3 = __t0[__s3 & 0xff] ^ __t1[(__s4 >> 8) & 0xff] ^ __t2[(__s5 >> 16) & 0xff]
                ^ __t3[__s6 >>> 24] ^ __r[__i];
            __x4 = __t0[__s4 & 0xff] ^ __t1[(__s5 >> 8) & 0xff] ^ __t2[(__s6 >> 16) & 0xff]
                ^ __t3[__s3 >>> 24] ^ __r[__i + 1];
            __x5 = __t0[__s5 & 0xff] ^ __t1[(__s6 >> 8) & 0xff] ^ __t2[(__s3 >> 16) & 0xff]
                ^ __t3[__s4 >>> 24] ^ __r[__i + 2];
            __x6 = __t0[__s6 & 0xff] ^ __t1[(__s3 >> 8) & 0xff] ^ __t2[(__s4 >> 16) & 0xff]
                ^ __t3[__s5 >>> 24] ^ __r[__i + 3];
            __i += 4;
            // The last round uses the plain S-box instead of the mixing tables, with words 40–43.
            // Its result overwrites a–d, so the next block of 8 chars encrypts this output rather
            // than the starting block.
            a = ((__sbox[__x3 & 0xff] & 0xff))^(((__sbox[(__x4 >> 8) & 0xff] & 0xff) << 8)) ^
                    (((__sbox[(__x5 >> 16) & 0xff] & 0xff) << 16)) ^ (__sbox[__x6 >>> 24] << 24)^
                    __r[__i + 0];
            b = ((__sbox[__x4 & 0xff] & 0xff))^(((__sbox[(__x5 >> 8) & 0xff] & 0xff) << 8)) ^
                    (((__sbox[(__x6 >> 16) & 0xff] & 0xff) << 16)) ^ (__sbox[__x3 >>> 24] << 24)^
                    __r[__i + 1];
            c = ((__sbox[__x5 & 0xff] & 0xff))^(((__sbox[(__x6 >> 8) & 0xff] & 0xff) << 8)) ^
                    (((__sbox[(__x3 >> 16) & 0xff] & 0xff) << 16)) ^ (__sbox[__x4 >>> 24] << 24)^
                    __r[__i + 2];
            d = ((__sbox[__x6 & 0xff] & 0xff))^(((__sbox[(__x3 >> 8) & 0xff] & 0xff) << 8)) ^
                    (((__sbox[(__x4 >> 16) & 0xff] & 0xff) << 16)) ^ (__sbox[__x5 >>> 24] << 24)^
                    __r[__i + 3];
            }
        // Each 128-bit block covers 8 chars of 16 bits each. Even positions take the high half of
        // a word (>> 16); odd positions take the low half through the char cast. For example, _i =
        // 5 uses the low 16 bits of c, and _i = 8 first computes a new block and then uses the top
        // half of the new a.
        switch (_i % 8) {
            case 0:
                str[_i] = (char) (a >> 16^str[_i]);
                break;
            case 1:
                str[_i] = (char) (a^str[_i]);
                break;
            case 2:
                str[_i] = (char) (b >> 16^str[_i]);
                break;
            case 3:
                str[_i] = (char) (b^str[_i]);
                break;
            case 4:
                str[_i] = (char) (c >> 16^str[_i]);
                break;
            case 5:
                str[_i] = (char) (c^str[_i]);
                break;
            case 6:
                str[_i] = (char) (d >> 16^str[_i]);
                break;
            case 7:
                str[_i] = (char) (d^str[_i]);
                break;
        }
        }
        } catch (Exception __e) {
        }
        // data now holds the decoded chars as well; the returned String is a separate copy, and
        // that copy is what goes into the cache.
        final String _cret = new String(str);
        cache.put(key, _cret);
        return _cret;
    }

    /**
     * The generic throws T makes the cast unchecked, so a checked Throwable leaves as if it were
     * unchecked. The RuntimeException return type lets callers write throw rethrow(...) so that
     * the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
