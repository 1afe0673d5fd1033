/*
 * Builds a set of lookup tables and key words once, on several threads, then uses them to turn
 * stored char arrays back into strings. initState fills a nine-slot array one step at a time. It
 * starts and joins threads in a fixed order so that each step finds the slots it reads already
 * filled. Steps 7 and 8 run at the same time and hand BigInteger values to each other through a
 * one-element array guarded by its own monitor. decryptString re-encrypts a four-word block every
 * eight chars, xors halves of its words into the chars, and caches the result by the input text.
 */
package com.zaldator.core.share.meta.navmenu;

import java.math.BigInteger;

import runtime.cache.LruCache;

/**
 * Extends Thread so that each step can run on its own thread; the step number and the state array
 * are fixed when the object is built.
 */
public class MenuIcon$MenuItemConfig extends Thread {

    private final int cfg;

    /**
     * The nine-slot array shared by every step of one initialisation; each step reads and writes
     * fixed slots in it.
     */
    private final Object[] params;

    /**
     * Holds decrypted strings, keyed by the text of the char array as it was before decryption; it
     * keeps at most 96 entries.
     */
    private static volatile LruCache cache = new LruCache(96);

    MenuIcon$MenuItemConfig(int cfg, Object[] params) {
        this.cfg = cfg;
        this.params = params;
    }

    @Override
    public void run() {
        process(this.cfg, this.params);
    }

    // Runs one step of building the shared cipher state.
    private static final void process(int cfg, Object params) {
        try {
            // Every step expects the nine-slot array made by initState; any other type fails this
            // cast, and the outer catch rethrows the error.
            Object[] stuff = (Object[]) params;
            switch(cfg) {
                case 0:
                    // Slot 0 will hold 256 substitution bytes and slots 1 to 4 four 256-entry word
                    // tables; step 2 fills all of them.
                    stuff[0] = new byte[0x100];
                    stuff[1] = new int[0x100];
                    stuff[2] = new int[0x100];
                    stuff[3] = new int[0x100];
                    stuff[4] = new int[0x100];
                    break;
                case 1:
                    {
                        int[] exp = new int[0x100];
                        int cur = 0x1;
                        for(int counter = 0; counter < 256; counter += 0x1) {
                            exp[counter] = cur;
                            // Each step xors the value with its left shift and, if bit 7 was set,
                            // also with 283 to keep it within 8 bits. For example, 1 becomes 3 and
                            // 3 becomes 5.
                            cur = cur ^ cur << 0x1 ^ (cur >>> 0x7) * 283;
                        }
                        stuff[8] = exp;
                        // Step 2 runs directly on this thread because it reads the exp table this
                        // step has just put in slot 8.
                        process(0x2, params);
                        break;
                    }
                case 2:
                    {
                        byte[] sBox = (byte[]) stuff[0];
                        // The loop writes only the positions listed in exp[0..254], so entry 0 is
                        // set here.
                        sBox[0] = 99;
                        int[] exp = (int[]) stuff[8];
                        for(int counter = 0; counter < 255; counter += 0x1) {
                            int ch = exp[255 - counter];
                            int sq = ch | ch << 8;
                            // sq holds two copies of ch side by side, so each right shift, once
                            // cast to a byte, rotates ch within 8 bits; the four rotations and 99
                            // are xored together.
                            sBox[exp[counter]] = (byte) (sq ^ sq >> 4 ^ sq >> 5 ^ sq >> 6 ^ sq >> 7 ^ 99);
                        }
                        int[] t0 = (int[]) stuff[1], t1 = (int[]) stuff[2], t2 = (int[]) stuff[3], t3 = (int[]) stuff[4];
                        for(int counter = 0; counter < 256; counter += 0x1) {
                            int ch = sBox[counter] & 0xFF;
                            // cl is ch doubled with the same 283 reduction; for example, 0x80
                            // gives 0x100 ^ 283 = 0x1B.
                            int cl = ch << 0x1 ^ (ch >>> 0x7) * 283;
                            int te = (ch ^ cl) << 24 ^ ch << 16 ^ ch << 8 ^ cl;
                            te = te & -0x1;
                            t0[counter] = te;
                            // Java keeps only the low 5 bits of a shift count, so >>> -8 acts as
                            // >>> 24 and t1 is t0 rotated left by 8; t2 and t3 are rotations by 16
                            // and 24.
                            t1[counter] = te << 8 | te >>> -8;
                            t2[counter] = te << 16 | te >>> -16;
                            t3[counter] = te << 24 | te >>> -24;
                        }
                        break;
                    }
                case 3:
                    {
                        char[] chars = "".toCharArray();
                        byte[] codeChars = new byte[chars.length * 0x2];
                        for(int counter = 0; counter < chars.length; counter += 0x1) {
                            codeChars[counter * 0x2] = (byte) (chars[counter] & 0xFF);
                            codeChars[counter * 0x2 + 0x1] = (byte) ((chars[counter] & 0xFF00) >> 8);
                        }
                        chars = "".toCharArray();
                        byte[] index = new byte[chars.length * 0x2];
                        for(int counter = 0; counter < chars.length; counter += 0x1) {
                            index[counter * 0x2] = (byte) (chars[counter] & 0xFF);
                            index[counter * 0x2 + 0x1] = (byte) ((chars[counter] & 0xFF00) >> 8);
                        }
                        byte[] cap = new byte[16];
                        try {
                            // Picks 16 key bytes from codeChars at positions read from index. A
                            // failure among the first eight is ignored, but the last eight sit in
                            // finally, so a failure there reaches the outer catch and is rethrown.
                            cap[0x0] = codeChars[index[154] & 0xff];
                            cap[0x1] = codeChars[index[109] & 0xff];
                            cap[0x2] = codeChars[index[178] & 0xff];
                            cap[0x3] = codeChars[index[73] & 0xff];
                            cap[0x4] = codeChars[index[192] & 0xff];
                            cap[0x5] = codeChars[index[251] & 0xff];
                            cap[0x6] = codeChars[index[190] & 0xff];
                            cap[0x7] = codeChars[index[99] & 0xff];
                        } catch(Exception e) {
                            // pass
                        } finally {
                            cap[0x8] = codeChars[index[96] & 0xff];
                            cap[0x9] = codeChars[index[142] & 0xff];
                            cap[0xa] = codeChars[index[151] & 0xff];
                            cap[0xb] = codeChars[index[196] & 0xff];
                            cap[0xc] = codeChars[index[11] & 0xff];
                            cap[0xd] = codeChars[index[23] & 0xff];
                            cap[0xe] = codeChars[index[218] & 0xff];
                            cap[0xf] = codeChars[index[129] & 0xff];
                        }
                        // Slot 8 held the exp table until now; initState joins step 1 before
                        // starting this step, so step 2 has finished reading it.
                        stuff[8] = cap;
                        // Step 5 runs directly on this thread because it reads the key bytes just
                        // stored in slot 8.
                        process(0x5, params);
                        break;
                    }
                case 4:
                    {
                        int[] key = new int[0x4];
                        key[0x0] = -592286209;
                        key[0x1] = 1879820151;
                        key[0x2] = -895573446;
                        key[0x3] = -1576197027;
                        long seed = Long.MAX_VALUE - System.currentTimeMillis();
                        // Bit 63 is the sign bit of seed, and MAX_VALUE minus a non-negative clock
                        // value stays non-negative, so for such values key[2] is xored with 0.
                        key[0x2] = key[0x2] ^ (int) ((seed >> 63) & 0x1);
                        stuff[6] = key;
                        break;
                    }
                case 5:
                    {
                        byte[] userKey = (byte[]) stuff[8];
                        // 4 * (4 + 6 + 1) = 44 words: four taken from the key bytes and forty more
                        // added by step 6.
                        int[] key = new int[4 * (0x4 + 0x6 + 1)];
                        int i = 0, counter = 0;
                        try {
                            for(; i < 16; i += 4) {
                                // Packs four bytes into one word, lowest byte first; for example,
                                // bytes 01 02 03 04 give 0x04030201.
                                key[(counter >> 2) * 0x4 + counter & 0x3] = (userKey[i] & 0xFF) | (userKey[i + 1] & 0xFF) << 8 | (userKey[i +
                                            0x2] & 0xFF) << 16 | ((userKey[i + 0x3]) << 24);
                                ++counter;
                            }
                        } catch(Exception e) {
                            // pass
                        }
                        stuff[5] = key;
                        process(0x6, params);
                        break;
                    }
                case 6:
                    {
                        // Round constants come from repeated doubling with the 283 reduction: 1,
                        // 2, 4, and so on up to 0x80, then 0x1B.
                        int[] rcon = new int[0x1e];
                        int cur = 0x1;
                        for(int counter = 0; counter < 30; counter += 0x1) {
                            rcon[counter] = cur;
                            cur = cur << 0x1 ^ (cur >>> 0x7) * 283;
                        }
                        int[] key = (int[]) stuff[5];
                        byte[] sBox = (byte[]) stuff[0];
                        // (i >> 2) * 4 + (i & 3) equals i, so word i is word i-4 xor word i-1.
                        // When i is a multiple of 4, word i-1 is first rotated, substituted and
                        // xored with rcon[i/4 - 1].
                        for(int i = 4, crypt = 44; i < crypt; i += 1) {
                            int ch = key[(i - 1 >> 2) * 0x4 + (i - 1 & 0x3)];
                            if(i % 0x4 == 0x0) {
                                ch = substituteWord(sBox, rotateRight(ch, 8)) ^ rcon[i / 0x4 - 0x1];
                            }
                            key[(i >> 2) * 0x4 + (i & 0x3)] = key[(i - 4 >> 2) * 0x4 + (i - 4 & 0x3)] ^ ch;
                        }
                        break;
                    }
                case 7:
                    {
                        // Step 7 takes values: over four rounds it updates result eight times,
                        // then waits for step 8 to put a value in shared[0] and folds it into
                        // capacity.
                        BigInteger[] urls = shared;
                        BigInteger encodedUrl;
                        BigInteger decodedUrl = new BigInteger("",
                                0x10);
                        BigInteger exponent = new BigInteger("",
                                36);
                        BigInteger capacity = new BigInteger("",
                                36);
                        BigInteger modulus = new BigInteger("",
                                36);
                        BigInteger result = new BigInteger("",
                                36);
                        int counter = 0;
                        while(counter < 4) {
                            for(int i = 0; i < 8; i += 1) {
                                result = result.add(capacity).xor(modulus).modPow(decodedUrl, exponent);
                            }
                            synchronized(urls) {
                                // The loop checks again after each wake-up or 5-second timeout, so
                                // it continues only once a value is really present.
                                while(urls[0] == null) {
                                    urls.wait(5000);
                                }
                                encodedUrl = urls[0];
                                capacity = capacity.xor(encodedUrl);
                                // Clearing the slot tells step 8 that it may publish its next
                                // value.
                                urls[0] = null;
                            }
                            counter = counter + 1;
                        }
                        int[] key = (int[]) stuff[6];
                        // Only the last result is folded into key word 0.
                        key[0x0] = key[0x0] ^ result.intValue();
                        break;
                    }
                case 8:
                    {
                        // Step 8 gives values: in each of four rounds it puts its result in
                        // shared[0] once the slot is empty. Steps 7 and 8 need each other, so
                        // initState starts both before joining either.
                        BigInteger[] urls = shared;
                        BigInteger decodedUrl = new BigInteger("",
                                0x10);
                        BigInteger exponent = new BigInteger("",
                                36);
                        BigInteger capacity = new BigInteger("",
                                36);
                        BigInteger modulus = new BigInteger("",
                                36);
                        BigInteger result = new BigInteger("",
                                36);
                        int counter = 0;
                        while(counter < 4) {
                            for(int i = 0; i < 8; i += 1) {
                                result = result.add(capacity).xor(modulus).modPow(decodedUrl, exponent);
                            }
                            while(true) {
                                Thread.yield();
                                synchronized(urls) {
                                    if(urls[0] != null) {
                                        // The slot is still full, so this wakes a waiting step 7
                                        // and tries again after the lock is released and the
                                        // thread yields.
                                        urls.notifyAll();
                                        continue;
                                    } else {
                                        urls[0] = result;
                                        urls.notifyAll();
                                        break;
                                    }
                                }
                            }
                            counter = counter + 1;
                        }
                        int[] key = (int[]) stuff[6];
                        // Step 8's last result is folded into key word 1.
                        key[0x1] = key[0x1] ^ result.intValue();
                        break;
                    }
            }
        } catch(Throwable t) {
            // Passing t through sneakyThrow lets checked exceptions leave run and initState
            // without being declared.
            throw sneakyThrow(t);
        }
    }

    private static final int rotateRight(int number, int distance) {
        // Java masks shift counts to 5 bits, so << -distance acts as << (32 - distance);
        // rotateRight(0x12345678, 8) is 0x78123456.
        return number >>> distance | number << -distance;
    }

    private static final int substituteWord(byte[] sBox, int word) {
        // The fallback is read before the lookups; it is returned only if both tries below throw.
        int fallback = sBox[10] << 16;
        try {
            // Each byte of word goes through sBox separately. The top byte is not masked, but its
            // sign-extended bits shift past bit 31 and are lost.
            return (sBox[word & 0xFF] & 0xFF) | (sBox[word >> 8 & 0xFF] & 0xFF) << 8 | (sBox[word >> 16 & 0xFF] & 0xFF) <<
                16 | (sBox[word >> 24 & 0xFF]) << 24;
        } catch(Throwable whatever) {
            // pass
        }
        try {
            return sBox[word & 0x7f] >> 8;
        } catch(Throwable whatever) {
            // pass
        }
        return fallback;
    }

    /**
     * Step order: 0 and the caller-depth search run on this thread, then 1 (which runs 2), then 3
     * (which runs 5 and 6) together with 4, then 7 together with 8.
     */
    private static final void initState() {
        try {
            Object[] state = new Object[9];
            process(0, state);
            // Runs inside initState so that the depth it records is measured on this call stack.
            findCallerIndex(state);
            MenuIcon$MenuItemConfig cfg = new MenuIcon$MenuItemConfig(1, state);
            cfg.start();
            // Steps 3 and 4 need the tables from steps 1 and 2, so this join comes first.
            cfg.join();
            MenuIcon$MenuItemConfig sb = new MenuIcon$MenuItemConfig(3, state);
            sb.start();
            // Step 4 writes only slot 6, which steps 3, 5 and 6 do not touch, so it can run
            // alongside them.
            MenuIcon$MenuItemConfig iv = new MenuIcon$MenuItemConfig(4, state);
            iv.start();
            sb.join();
            iv.join();
            MenuIcon$MenuItemConfig pc = new MenuIcon$MenuItemConfig(7, state);
            MenuIcon$MenuItemConfig dc = new MenuIcon$MenuItemConfig(8, state);
            pc.start();
            dc.start();
            pc.join();
            dc.join();
            // The array becomes visible only after every step has been joined, so a non-null state
            // is always complete.
            MenuIcon$MenuItemConfig.state = state;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Stores the stack depth whose class and method name hash to the expected value.
    private static final void findCallerIndex(Object[] state) {
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int capacity = stackTrace.length;
            int match = -929662781;
            // Starts at 1 to skip getStackTrace itself. The first frame whose class and method
            // names hash to match sets state[7]; if none match, slot 7 stays null.
            for(int i = 1; i < capacity; i += 1) {
                StringBuilder builder = new StringBuilder();
                try {
                    builder = builder.append(stackTrace[i].getClassName()).append(stackTrace[i].getMethodName());
                } catch(Exception e) {
                    // A failure while reading a frame records 4, but the finally block still tests
                    // the hash and the loop goes on.
                    state[7] = 4;
                } finally {
                    if(builder.toString().hashCode() == match) {
                        state[7] = i;
                        return;
                    }
                }
            }
        } catch(Exception cookies) {
            state[7] = 3;
        }
    }

    // Decrypts an obfuscated string literal and caches the result.
    static final String decryptString(Object raw, int md) {
        LruCache cache = MenuIcon$MenuItemConfig.cache;
        // The key is copied from raw before raw is decrypted in place below, so the cache is keyed
        // by the encrypted text.
        String key = new String((char[]) raw);
        if(cache.get(key) != null) {
            return (String) cache.get(key);
        }
        if(state == null) {
            // State is built on first use; two threads that see null here at the same time each
            // run initState.
            initState();
        }
        int v0;
        int v1;
        int v2;
        int v3;
        int[] roundKeys;
        int[] table0;
        int[] table1;
        int[] table2;
        int[] table3;
        byte[] sBox;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The salt is the hash of the class and method names of the stack frame at the recorded
        // depth, so the result depends on where this method is called from.
        int salt = (stackTrace[(Integer) state[7]].getClassName() + stackTrace[(Integer) state[7]].getMethodName()).hashCode();
        int[] keyWords = (int[]) state[6];
        v0 = salt ^ keyWords[0];
        v1 = salt ^ keyWords[1];
        // The starting block is the four key words xored with the salt; md is mixed only into word
        // 2.
        v2 = salt ^ keyWords[2] ^ md;
        v3 = salt ^ keyWords[3];
        roundKeys = (int[]) state[5];
        table0 = (int[]) state[1];
        table1 = (int[]) state[2];
        table2 = (int[]) state[3];
        table3 = (int[]) state[4];
        sBox = (byte[]) state[0];
        char[] ciphertext = (char[]) raw;
        try {
            for(int i = 0, j = 0, t0 = 0, t1 = 0, t2 = 0, t3 = 0, ciphertext_length = ciphertext.length; i < ciphertext_length; i += 1) {
                // A fresh block is made every eight chars, starting at i = 0, by encrypting the
                // previous block.
                if(i % 0x8 == 0) {
                    // Encrypt the current block to get the next eight characters of key stream.
                    int s0 = v0 ^ roundKeys[0];
                    int s1 = v1 ^ roundKeys[1];
                    int s2 = v2 ^ roundKeys[2];
                    int s3 = v3 ^ roundKeys[3];
                    // j grows by 8 per pass, over j = 4, 12, 20 and 28, giving eight table rounds
                    // with words 4 to 35. Then 364 uses words 36 to 39, and the final round uses
                    // 40 to 43.
                    for(j = 0x4; j < 0x24; j += 0x4) {
                        t0 = table0[s0 & 0xFF] ^ table1[s1 >> 0x8 & 0xFF] ^ table2[s2 >> 0x10 & 0xFF] ^ table3[s3 >>> 0x18] ^ roundKeys[j];
                        t1 = table0[s1 & 0xFF] ^ table1[s2 >> 0x8 & 0xFF] ^ table2[s3 >> 0x10 & 0xFF] ^ table3[s0 >>> 0x18] ^ roundKeys[j + 1];
                        t2 = table0[s2 & 0xFF] ^ table1[s3 >> 0x8 & 0xFF] ^ table2[s0 >> 0x10 & 0xFF] ^ table3[s1 >>> 0x18] ^ roundKeys[j + 0x2];
                        t3 = table0[s3 & 0xFF] ^ table1[s0 >> 0x8 & 0xFF] ^ table2[s1 >> 0x10 & 0xFF] ^ table3[s2 >>> 0x18] ^ roundKeys[j + 0x3];
                        j += 0x4;
                        s0 = table0[t0 & 0xFF] ^ table1[t1 >> 0x8 & 0xFF] ^ table2[t2 >> 0x10 & 0xFF] ^ table3[t3 >>> 0x18] ^ roundKeys[j];
                        s1 = table0[t1 & 0xFF] ^ table1[t2 >> 0x8 & 0xFF] ^ table2[t3 >> 0x10 & 0xFF] ^ table3[t0 >>> 0x18] ^ roundKeys[j +
                                1];
                        s2 = table0[t2 & 0xFF] ^ table1[t3 >> 0x8 & 0xFF] ^ table2[t0 >> 0x10 & 0xFF] ^ table3[t1 >>> 0x18] ^ roundKeys[j +
                                0x2];
                        s3 = table0[t3 & 0xFF] ^ table1[t0 >> 0x8 & 0xFF] ^ table2[t1 >> 0x10 & 0xFF] ^ table3[t2 >>> 0x18] ^ roundKeys[j +
                                0x3];
                    }
                    t0 = table0[s0 & 0xFF] ^ table1[s1 >> 0x8 & 0xFF] ^ table2[s2 >> 0x10 & 0xFF] ^ table3[s3 >>> 0x18] ^ roundKeys[j];
                    t1 = table0[s1 & 0xFF] ^ table1[s2 >> 0x8 & 0xFF] ^ table2[s3 >> 0x10 & 0xFF] ^ table3[s0 >>> 0x18] ^ roundKeys[j + 1];
                    t2 = table0[s2 & 0xFF] ^ table1[s3 >> 0x8 & 0xFF] ^ table2[s0 >> 0x10 & 0xFF] ^ table3[s1 >>> 0x18] ^ roundKeys[j + 0x2];
                    t3 = table0[s3 & 0xFF] ^ table1[s0 >> 0x8 & 0xFF] ^ table2[s1 >> 0x10 & 0xFF] ^ table3[s2 >>> 0x18] ^ roundKeys[j + 0x3];
                    j += 0x4;
                    // The last round uses plain sBox lookups with no word tables, giving the block
                    // for the next eight chars.
                    v0 = (sBox[t0 & 0xFF] &
                            0xFF) ^ (sBox[t1 >> 0x8 & 0xFF] & 0xFF) << 0x8 ^ (sBox[t2 >> 0x10 & 0xFF] & 0xFF) << 0x10 ^
                        ((sBox[t3 >>> 0x18])) << 0x18 ^ roundKeys[j];
                    v1 = (sBox[t1 & 0xFF] &
                            0xFF) ^ (sBox[t2 >> 0x8 & 0xFF] & 0xFF) << 0x8 ^ (sBox[t3 >> 0x10 & 0xFF] & 0xFF) << 0x10 ^
                        ((sBox[t0 >>> 0x18])) << 0x18 ^ roundKeys[j + 1];
                    v2 = (sBox[t2 & 0xFF] &
                            0xFF) ^ (sBox[t3 >> 0x8 & 0xFF] & 0xFF) << 0x8 ^ (sBox[t0 >> 0x10 & 0xFF] & 0xFF) << 0x10 ^
                        ((sBox[t1 >>> 0x18])) << 0x18 ^ roundKeys[j + 0x2];
                    v3 = (sBox[t3 & 0xFF] &
                            0xFF) ^ (sBox[t0 >> 0x8 & 0xFF] & 0xFF) << 0x8 ^ (sBox[t1 >> 0x10 & 0xFF] & 0xFF) << 0x10 ^
                        ((sBox[t2 >>> 0x18])) << 0x18 ^ roundKeys[j + 0x3];
                }
                try {
                    // Each block word supplies two chars, high half first; the char cast keeps the
                    // low 16 bits. For example, i % 8 == 3 xors with the low half of v1.
                    switch(i % 0x8) {
                        case 0x0:
                            ciphertext[i] = (char) ((v0 >> 16) ^ ciphertext[i]);
                            break;
                        case 0x1:
                            ciphertext[i] = (char) ((v0) ^ ciphertext[i]);
                            break;
                        case 0x2:
                            ciphertext[i] = (char) ((v1 >> 16) ^ ciphertext[i]);
                            break;
                        case 0x3:
                            ciphertext[i] = (char) ((v1) ^ ciphertext[i]);
                            break;
                        case 0x4:
                            ciphertext[i] = (char) ((v2 >> 16) ^ ciphertext[i]);
                            break;
                        case 0x5:
                            ciphertext[i] = (char) ((v2) ^ ciphertext[i]);
                            break;
                        case 0x6:
                            ciphertext[i] = (char) ((v3 >> 16) ^ ciphertext[i]);
                            break;
                        case 0x7:
                            ciphertext[i] = (char) ((v3) ^ ciphertext[i]);
                            break;
                    }
                } catch(Exception e) {
                    // pass
                }
            }
        } catch(Exception e) {
            // stop decrypting and keep what was done so far
        }
        // raw has been changed in place, so the caller's array now holds the decrypted chars as
        // well.
        String s = new String(ciphertext);
        cache.put(key, s);
        return s;
    }

    /**
     * Stays null until initState has run every step; it is volatile so that other threads see the
     * fully built array.
     */
    private static volatile Object[] state;

    /**
     * A one-slot box through which step 8 hands values to step 7; it also serves as the lock both
     * steps share.
     */
    private static final BigInteger[] shared = new BigInteger[1];

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the compiler accepts throwing a checked exception
        // here. The method never returns; its RuntimeException return type lets callers write
        // throw.
        throw (T) thrown;
    }

}
