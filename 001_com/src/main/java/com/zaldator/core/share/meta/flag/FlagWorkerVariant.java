/*
 * Derives AES-128 tables and round keys once through a chain of stages, then XORs a char array
 * with a key stream and returns the result as a String. All stages share one nine-slot Object[]
 * state. Stage 0 allocates, stages 1 and 2 make the S-box and round tables, and stages 3, 5 and 6
 * build a 16-byte key and its 44-word schedule. Stage 4 sets four mixing words, and stages 7 and 8
 * run as paired threads that trade four values through a one-slot exchange before updating two of
 * those words. On first use decryptChars triggers the build, then seeds a block from a stack
 * frame's class and method name, the mixing words and a selector, and re-encrypts it every eight
 * chars.
 */
package com.zaldator.core.share.meta.flag;

import java.math.BigInteger;

import runtime.util.LruCache;

public class FlagWorkerVariant extends Thread {

    /**
     * Stays null until every stage has joined; the volatile store makes the finished state visible
     * to later readers.
     */
    private static volatile Object[] tables = null;

    private final int stage;
    private final Object[] state;

    // hands values from stage 8 over to stage 7
    private static final BigInteger[] exchangeSlot = new BigInteger[1];
    /**
     * Keyed by the text as it was before decryption, holding the decrypted String; only
     * decryptChars uses it.
     */
    static private volatile LruCache cache = new LruCache(96);

    FlagWorkerVariant(int stage, Object[] state) {
        this.stage = stage;
        this.state = state;
    }

    /**
     * Each thread executes just the stage it was created with, on the shared array.
     */
    @Override public void run() { runStage(stage, state); }

    /**
     * Stages 1, 3 and 5 chain straight into 2, 5 and 6, so one thread covers each chain.
     */
    private static final void runStage(int stage, Object param) {
        try {

        Object[] state = (Object[])param;

        // [0]      = S-box                          : byte[256]
        // [1]..[4] = round tables                   : int[256]
        // [5]      = expanded round keys            : int[44]
        // [6]      = key mixing words               : int[4]
        // [7]      = stack depth of the caller      : Integer
        // [8]      = scratch: power table, then the 16-byte key

        switch(stage) {

            case 0: {

                state[0] = new byte[256];
                state[1] = new int[256];
                state[2] = new int[256];
                state[3] = new int[256];
                state[4] = new int[256];

                break;
            }

            case 1 : {

                // powers of 3 in GF(2^8), reduced by 0x11B
                int[] pow = new int[256];

                for(int i = 0, e = 1; i < 256; i++) {
                    pow[i] = e;
                    // Multiplies e by 3 as e ^ 2e, reducing by 0x11B when bit 7 was set; starting
                    // from 1 this gives 1, 3, 5, 15, and 0x80 turns into 0x9B.
                    e ^= (e << 1) ^ (((e >>> 7) & 1) * 0x11B);
                }

                // Scratch use only; stage 3 later puts the key in this slot.
                state[8] = pow;

                // Run inline because it reads the table just built here.
                runStage(2, state);

                break;
            }

            case 2 : {

                // S-box from multiplicative inverses plus the affine step,
                // then the four round tables
                ((byte[])state[0])[0] = 0x63;

                int[] pow = ((int[]) state[8]);

                // Every nonzero element is a power of 3, so 3^(255-n) is the inverse of 3^n; zero,
                // which has none, gets 0x63 before the loop.
                for(int n = 0, m = 255; n < m; n++) {
                    // With the byte repeated in the upper 8 bits, right shifts by 4 to 7 act as
                    // left rotations by 4 to 1, and the byte cast keeps the low 8 bits of the
                    // affine result.
                    int b = pow[m - n] | (pow[m - n] << 8);
                    ((byte[])state[0])[pow[n]] = (byte)(
                            b ^ (
                                    b >> 4 ^
                                            b >> 5 ^
                                            b >> 6 ^
                                            b >> 7 ^
                                            0x63
                            )
                    );
                }

                int[] buf0 = ((int[])state[1]);
                int[] buf1 = ((int[])state[2]);
                int[] buf2 = ((int[])state[3]);
                int[] buf3 = ((int[])state[4]);

                for(int k = 0; k < 256; k++) {
                    int r0 = ((byte[])state[0])[k] & 0xff;
                    int r1 = r0;
                    // 2·s in GF(2^8); s = 0x80 gives 0x1B.
                    r1 = (r1 << 1) ^ (((r1 >>> 7) & 1) * 0x11B);
                    // Bytes from low to high are 2s, s, s and 3s, one MixColumns column for this
                    // S-box value, little-endian.
                    int r2 = ((r0 ^ r1) << 24) ^ (r0 << 16) ^ (r0 << 8) ^ r1;
                    buf0[k] = r2 & -1;
                    // A shift by -8 uses -8 & 31 = 24, so this is a left rotation by 8; the three
                    // later tables are the first rotated by 8, 16 and 24 bits.
                    buf1[k] = r2 << 8 | r2 >>> -8;
                    buf2[k] = r2 << 16 | r2 >>> -16;
                    buf3[k] = r2 << 24 | r2 >>> -24;
                }

                break;
            }

            case 3 : {
                String text = new String("".toCharArray());

                // Two bytes per char, low byte first, so the array is double the text length.
                byte[] seed=new byte[text.length()*2];

                for(int i=0; i<text.length(); i+=1) {
                    seed[i*2]   =  (byte) (text.charAt(i)  &0xff);
                    seed[i*2+1] =  (byte) ((text.charAt(i)&0xff00)>>8);
                }

                text = new String("".toCharArray());

                byte[] buf = new byte[text.length()*2];

                for(int i=0; i<text.length(); i+=1) {
                    buf[i*2]   = (byte) (text.charAt(i)  &0xff);
                    buf[i*2+1] = (byte) ((text.charAt(i)&0xff00)>>8);
                }

                // 16-byte key, picked from the first text by indexes from the second
                byte key[] = new byte[16];

                try {

                    // Each key byte is the seed byte at a buf-given position masked to 0..255;
                    // exceptions in the first eight are caught and dropped, while the last eight
                    // in finally always run and their exceptions leave the stage.
                    key[0]  = seed[buf[5] & 0xFF];
                    key[1]  = seed[buf[138] & 0xFF];
                    key[2]  = seed[buf[75]  & 0xFF];
                    key[3]  = seed[buf[137] & 0xFF];
                    key[4]  = seed[buf[152]  & 0xFF];
                    key[5]  = seed[buf[88] & 0xFF];
                    key[6]  = seed[buf[172] & 0xFF];
                    key[7]  = seed[buf[201] & 0xFF];

                } catch(Exception e) {}

                finally {

                    key[8]  = seed[buf[72] & 0xFF];
                    key[9]  = seed[buf[195] & 0xFF];
                    key[10] = seed[buf[43] & 0xFF];
                    key[11] = seed[buf[155] & 0xFF];
                    key[12] = seed[buf[181]  & 0xFF];
                    key[13] = seed[buf[197]  & 0xFF];
                    key[14] = seed[buf[217]  & 0xFF];
                    key[15] = seed[buf[30] & 0xFF];

                }

                // The power table in slot 8 is no longer needed once thread 1 has been joined, so
                // the key takes its place.
                state[8] = key;

                // Stages 5 and 6 follow on this thread, so the round keys are complete when it is
                // joined.
                runStage(5, state);

                break;
            }

            case 4: {

                // words mixed into the caller hash to form the first counter block
                int[] buf = new int[]{
                        -417267850,
                        -94338605,
                        1270721774,
                        -1432700310
                };

                // The shifted term is 1 only if the subtraction goes negative, which takes a
                // negative clock reading; for any current time it is 0 and the word is unchanged.
                buf[2] ^= (((Long.MAX_VALUE-System.currentTimeMillis())>>63)
                        &1);

                // Stages 7 and 8 XOR into words 0 and 1 here later, so this must be set before
                // they start.
                state[6] = buf;

                break;
            }

            case 5 : {

                // first four round-key words from the 16-byte key
                byte[] key = (byte[])state[8];

                // Four key words plus four for each of ten rounds makes 44.
                int[] cipherKey = new int[(6+4+1)*4];
                int word = 0;
                int index = 0;

                try {

                    while(index<16) {
                        // + binds before &, so the index is ((word>>2)*4+word)&3, which is word
                        // itself for 0 to 3; bytes go in little-endian, and the top byte's sign
                        // bits fall off in the shift by 24.
                        cipherKey[(word >> 2)*4 + word & 3] =
                                (key[index]&0xff)                   |
                                        ((key[index+1]&0xff) << 8)          |
                                        ((key[index+2]&0xff) << 16)         |
                                        (key[index+3] << 24);
                        index += 4;
                        word++;
                    }

                } catch(Exception e) {}

                state[5] = cipherKey;

                runStage(6, state);

                break;
            }

            case 6 : {
                // key expansion to 44 round-key words
                int t, rcon[] = new int[30];

                for(int r_con = 1, k = 0; k < 30; k++) {
                    rcon[k] = r_con;
                    // Doubling in GF(2^8) with 283 = 0x11B as the reduction: 1, 2, 4 up to 0x80,
                    // then 0x1B.
                    r_con = (r_con << 1) ^ (((r_con >>> 7) & 1) * 283);
                }

                int[] c_keys  = (int[])state[5];
                byte[] key    = (byte[])state[0];

                // (i>>2)*4 + (i&3) equals i, so word i is word i-4 XORed with t.
                for(int i = 4, e = (6 + 4 + 1) * 4; i < e; i++) {
                    t = c_keys[(i-1 >> 2) * 4 + (i-1 & 3)];
                    if (i % 4 == 0) {
                        // At each fourth word the bytes move down one place by the right rotation,
                        // go through the S-box in readWord, and get the group's round constant.
                        t = readWord(key, rotateRight(t, 8)) ^ rcon[(i / 4) - 1];
                    }

                    c_keys[(i >> 2) * 4 + (i & 3)] = c_keys[(i-4 >> 2) * 4 + (i-4 & 3)] ^ t;
                }

                break;
            }

            case 7: {

                // takes four values from stage 8 and folds them into its own chain
                final BigInteger[] pit = exchangeSlot;
                final BigInteger h2Int = new BigInteger("", 16);
                final BigInteger kInt = new BigInteger("", 36);
                BigInteger wInt = new BigInteger("", 36);
                final BigInteger sInt = new BigInteger("", 36);
                BigInteger xInt = new BigInteger("", 36);

                int i = 0;
                // Four rounds of eight update steps, each round ending in a wait for stage 8's
                // value; the five-second timeout rechecks the slot even if a notify is missed, and
                // after round four xInt goes into mixing word 0.
                while (i < 4) {

                    for(int j = 0; j < 8; j += 1) {
                        xInt = xInt.add(wInt)
                                .xor(sInt)
                                .modPow(h2Int, kInt);
                    }

                    synchronized (pit) {
                        while (pit[0] == null) {
                            pit.wait(5000L);
                        }
                        // take the value and clear the slot
                        wInt = wInt.xor(pit[0]);
                        // An empty slot is what stage 8 waits for before placing its next value.
                        pit[0] = null;
                        i++;
                    }
                }

                ((int[])state[6])[0] ^=
                        xInt.intValue();

                break;
            }

            case 8: {

                // computes four values and hands each one to stage 7
                final BigInteger[] pit = exchangeSlot;
                final BigInteger h2Int = new BigInteger("", 16);
                final BigInteger kInt = new BigInteger("", 36);
                final BigInteger wInt = new BigInteger("", 36);
                final BigInteger sInt = new BigInteger("", 36);
                BigInteger xInt = new BigInteger("", 36);

                int i = 0;
                while (i < 4) {

                    // The same eight-step update on this stage's own operands; the final xInt goes
                    // into mixing word 1.
                    for(int j = 0; j < 8; j += 1) {
                        xInt = xInt.add(wInt)
                                .xor(sInt)
                                .modPow(h2Int, kInt);
                    }

                    while (true) {

                        // Gives stage 7 a chance to run before each attempt on a full slot.
                        Thread.yield();

                        synchronized (pit) {
                            if (pit[0] != null) {
                                // slot still taken: wake the consumer and retry
                                pit.notifyAll();
                                continue;
                            }
                            // Writing only into an empty slot keeps exactly one value in flight,
                            // so stage 7 receives all four in production order no matter how the
                            // threads are scheduled.
                            pit[0] = xInt;
                            pit.notifyAll();
                            i++;
                            break;
                        }
                    }
                }

                ((int[])state[6])[1] ^=
                        xInt.intValue();

                break;
            }
        }

        } catch (Throwable t) {
            // Rethrows checked exceptions, such as InterruptedException from wait, unwrapped; in a
            // worker this ends the thread.
            throw sneakyThrow(t);
        }
    }

    /**
     * -d is taken mod 32 for the left shift, so for d = 8 this is (n>>>8)|(n<<24), a right
     * rotation by 8.
     */
    private static final int rotateRight(int n, int d) { return (n>>>d)|(n<<(-d)); }

    // applies the S-box to each byte of a word
    private static final int readWord(byte [] state, int pos) {
        int fallback = state[10] << 16;
        try {
            // Each byte of the word is replaced through the table in its own position; shifting
            // the top byte by 24 discards its sign extension.
            return state[pos & 0xFF] & 0xFF
                    | (state[pos >> 8 & 0xFF] & 0xFF) << 8
                    | (state[pos >> 16 & 0xFF] & 0xFF) << 16
                    | state[pos >> 24 & 0xFF] << 24;
        }
        catch(Throwable e) {
            try {
                return state[pos & 0x7f] >> 8;
            }
            catch(Throwable e2) {
                return fallback;
            }
        }
    }

    // builds the tables once; stages 3/4 and 7/8 run in parallel
    private static final void initTables() {
        // Any throwable, including InterruptedException from join, is rethrown unwrapped, so
        // neither this method nor decryptChars declares a throws clause.
        try {
            Object[] state = new Object[9];

            runStage(0, state);
            // Must run on the calling thread: a worker has its own stack and would not see the
            // frames being searched.
            findCallerIndex(state);

            FlagWorkerVariant t1 = new FlagWorkerVariant(1, state);
            t1.start();
            // After join, the S-box and tables from stages 1 and 2 are visible to stage 6.
            t1.join();

            FlagWorkerVariant t3 = new FlagWorkerVariant(3, state);
            t3.start();

            FlagWorkerVariant t4 = new FlagWorkerVariant(4, state);
            // Stage 3's chain writes slots 5 and 8 and stage 4 writes slot 6, so they run side by
            // side.
            t4.start();

            t3.join();
            t4.join();

            FlagWorkerVariant t7 = new FlagWorkerVariant(7, state);
            FlagWorkerVariant t8 = new FlagWorkerVariant(8, state);
            // Started together because each blocks on the other through the exchange slot; run one
            // at a time, neither would finish.
            t7.start();
            t8.start();
            t7.join();
            t8.join();

            // Assigned only after all joins, so any reader that sees a non-null value sees the
            // whole state.
            tables = state;
        }
        catch(Throwable t) { throw sneakyThrow(t); }
    }

    // stores the stack depth of the frame whose class and method name hash to a fixed value
    private static final void findCallerIndex(Object[] state) {
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            // Begins at frame 1 and stops at the first frame whose class name plus method name has
            // the fixed hash, storing its index.
            for (int l=ste.length, i=1; i<l; i+=1) {
                StringBuilder buf = new StringBuilder();
                try {
                    buf = buf
                        .append(ste[i].getClassName())
                        .append(ste[i].getMethodName());
                }
                catch (Exception e) {
                    // A failure reading one frame stores 4, though the hash test in finally still
                    // runs and may replace it.
                    state[7] = 4;
                }
                finally {
                    if (buf.toString().hashCode() == -401632941) {
                        state[7] = i;
                        return;
                    }
                }
            }
        }
        catch (Exception e) {
            // If the stack cannot be read at all, 3 is stored.
            state[7] = 3;
        }
    }

    // decrypts the given chars in place with a key stream bound to the calling frame
    static final String decryptChars(Object data, int selector) {

        // A cached text returns right away, before any tables are built.
        LruCache     c = cache;
        // Copied before the in-place XOR, so the cache key is the input text.
        String chunk   = new String((char[]) data);

        if(c.get(chunk) != null) {
            return (String) c.get(chunk);
        }

        int sel         = selector;

        if(tables == null) {
            initTables();
        }

        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // The frame at the stored depth supplies the class and method name that bind the stream to
        // a caller.
        String caller = ste[(int)tables[7]].getClassName() + ste[(int)tables[7]].getMethodName();

        int s_key0 = caller.hashCode() ^ ((int[]) tables[6])[0];
        int s_key1 = caller.hashCode() ^ ((int[]) tables[6])[1];
        // Word 2 alone also takes the selector, so different selectors from the same caller give
        // different streams.
        int s_key2 = (caller.hashCode() ^ ((int[]) tables[6])[2]) ^sel;
        int s_key3 = caller.hashCode() ^ ((int[]) tables[6])[3];

        int c_keys[] = (int[])tables[5];
        int t0[] = (int[]) tables[1];
        int t1[] = (int[]) tables[2];
        int t2[] = (int[]) tables[3];
        int t3[] = (int[]) tables[4];
        byte sb[] = (byte[]) tables[0];

        final char k[] = (char[]) data;

        try {
            int l = k.length;
            int c_keys_index;

            for(int i=0; i<l;) {

                // encrypt the block again for every 8 chars
                if((i % 8) == 0) {

                    int s0, s1, s2, s3;
                    int t0u, t1u, t2u, t3u;
                    // The initial key XOR; the loop then does two rounds per pass, eight in all,
                    // with round keys 4 to 35.
                    s0 = s_key0^c_keys[0];
                    s1 = s_key1^c_keys[1];
                    s2 = s_key2^c_keys[2];
                    s3 = s_key3^c_keys[3];

                    // two rounds per pass
                    for(c_keys_index = 4; c_keys_index < 36; c_keys_index+=4) {

                        t0u = t0[s0 & 0xff] ^ t1[(s1>>8) & 0xff] ^ t2[(s2>>16) & 0xff] ^ t3[(s3>>>24)] ^ c_keys[c_keys_index];
                        t1u = t0[s1 & 0xff] ^ t1[(s2>>8) & 0xff] ^ t2[(s3>>16) & 0xff] ^ t3[(s0>>>24)] ^ c_keys[c_keys_index+1];
                        t2u = t0[s2 & 0xff] ^ t1[(s3>>8) & 0xff] ^ t2[(s0>>16) & 0xff] ^ t3[(s1>>>24)] ^ c_keys[c_keys_index+2];
                        t3u = t0[s3 & 0xff] ^ t1[(s0>>8) & 0xff] ^ t2[(s1>>16) & 0xff] ^ t3[(s2>>>24)] ^ c_keys[c_keys_index+3];

                        c_keys_index+=4;

                        s0 = t0[t0u & 0xff] ^ t1[(t1u>>8) & 0xff] ^ t2[(t2u>>16) & 0xff] ^ t3[(t3u>>>24)] ^ c_keys[c_keys_index];
                        s1 = t0[t1u & 0xff] ^ t1[(t2u>>8) & 0xff] ^ t2[(t3u>>16) & 0xff] ^ t3[(t0u>>>24)] ^ c_keys[c_keys_index+1];
                        s2 = t0[t2u & 0xff] ^ t1[(t3u>>8) & 0xff] ^ t2[(t0u>>16) & 0xff] ^ t3[(t1u>>>24)] ^ c_keys[c_keys_index+2];
                        s3 = t0[t3u & 0xff] ^ t1[(t0u>>8) & 0xff] ^ t2[(t1u>>16) & 0xff] ^ t3[(t2u>>>24)] ^ c_keys[c_keys_index+3];

                    }

                    // last full round, then the final S-box round
                t0u = t0[s0 & 0xff] ^ t1[(s1>>8) & 0xff] ^ t2[(s2>>16) & 0xff] ^ t3[(s3>>>24)] ^ c_keys[c_keys_index];
                t1u = t0[s1 & 0xff] ^ t1[(s2>>8) & 0xff] ^ t2[(s3>>16) & 0xff] ^ t3[(s0>>>24)] ^ c_keys[c_keys_index+1];
                t2u = t0[s2 & 0xff] ^ t1[(s3>>8) & 0xff] ^ t2[(s0>>16) & 0xff] ^ t3[(s1>>>24)] ^ c_keys[c_keys_index+2];
                t3u = t0[s3 & 0xff] ^ t1[(s0>>8) & 0xff] ^ t2[(s1>>16) & 0xff] ^ t3[(s2>>>24)] ^ c_keys[c_keys_index+3];

                    // The ninth round above used words 36 to 39; the tenth, at 40 to 43, applies
                    // the plain S-box without MixColumns, as AES-128 does.
                    c_keys_index+=4;

                        // The output becomes the new block state, so each later block encrypts the
                        // previous one, in output-feedback fashion.
                        s_key0 = ((sb[t0u & 0xff] & 0xff) ^
                                 ((sb[(t1u>>8) & 0xff] & 0xff)<<8) ^
                                 ((sb[(t2u>>16) & 0xff] & 0xff)<<16) ^
                                 (sb[(t3u>>>24)]<<24)) ^ c_keys[c_keys_index+0];

                        s_key1 = ((sb[t1u & 0xff] & 0xff) ^
                                 ((sb[(t2u>>8) & 0xff] & 0xff)<<8) ^
                                 ((sb[(t3u>>16) & 0xff] & 0xff)<<16) ^
                                 (sb[(t0u>>>24)]<<24)) ^ c_keys[c_keys_index+1];

                        s_key2 = ((sb[t2u & 0xff] & 0xff) ^
                                 ((sb[(t3u>>8) & 0xff] & 0xff)<<8) ^
                                 ((sb[(t0u>>16) & 0xff] & 0xff)<<16) ^
                                 (sb[(t1u>>>24)]<<24)) ^ c_keys[c_keys_index+2];

                        s_key3 = ((sb[t3u & 0xff] & 0xff) ^
                                 ((sb[(t0u>>8) & 0xff] & 0xff)<<8) ^
                                 ((sb[(t1u>>16) & 0xff] & 0xff)<<16) ^
                                 (sb[(t2u>>>24)]<<24)) ^ c_keys[c_keys_index+3];
                }

                // Eight 16-bit values per block, each word's high half before its low half; the
                // compound XOR narrows to char, so s_key1 = 0x0A0B0C0D XORs char 2 with 0x0A0B and
                // char 3 with 0x0C0D.
                switch(i % 8) {

                    case 0: {
                        k[i] ^= ( s_key0 >> 16); break;
                    }
                    case 1: {
                        k[i] ^= ( s_key0 ); break;
                    }
                    case 2: {
                        k[i] ^= ( s_key1 >> 16); break;
                    }
                    case 3: {
                        k[i] ^= ( s_key1 ); break;
                    }
                    case 4: {
                        k[i] ^= ( s_key2 >> 16); break;
                    }
                    case 5: {
                        k[i] ^= ( s_key2 ); break;
                    }
                    case 6: {
                        k[i] ^= ( s_key3 >> 16); break;
                    }
                    case 7: {
                        k[i] ^= ( s_key3 ); break;
                    }
                }
            i++;
            }
        }
        catch (Exception e) {
            // stop at the first failure and keep what is decrypted so far
        }

        String result = new String(k);

        // Cached under the input text, the only key the lookup at the start checks.
        c.put(chunk, result);
        return result;
    }

    /**
     * The erased cast lets any throwable out without a declaration; the return type allows throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
