/*
 * Decodes a char array into a String by XORing it with a key stream from an AES-style block cipher
 * whose tables are built once and kept in the static array tables. transformChars is the entry
 * point: it returns a cached result when it has one, calls initTables if tables is null, then
 * seeds four words from the hash of a call-stack frame's class and method names, the seed words
 * and the argument a. initTables runs numbered steps of runStep on worker threads in a fixed
 * order: 1 (which chains into 2), then 3 (chaining 5 and 6) beside 4, then 7 and 8 together. The
 * threads share one state array, and steps 7 and 8 also pass values through exchange.
 */
package com.zaldator.core.share.meta.pr;

import java.math.BigInteger;

import runtime.util.LruCache;

public class CawReportJrxml$CawReportJrxml extends Thread
{
  /**
   * Slot layout: 0 S-box, 1 to 4 T-tables, 5 round keys, 6 seed words, 7 stack-frame index, 8
   * scratch handed between chained steps (exponent table, then key bytes).
   */
  private static volatile Object[] tables;
  private final int step;
  private final Object[] s;
  // Hand-over slot shared by the two threads of steps 7 and 8.
  private static final BigInteger[] exchange = new BigInteger[1];
  /**
   * Maps the input text to its decoded String, so a repeat call skips the cipher and the stack
   * lookup.
   */
  private static volatile LruCache cache = new LruCache<>(96);

  /**
   * Each instance runs the single step given here on the shared state array when started.
   */
  CawReportJrxml$CawReportJrxml(int step, Object[] s)
  {
    this.step = step;
    this.s = s;
  }

  @Override
  public void run()
  {
    runStep(this.step, this.s);
  }

  /**
   * Steps 1, 3 and 5 call steps 2, 5 and 6 directly, so those pairs always run in that order on
   * one thread. Unknown step numbers do nothing, and any Throwable is passed on unchanged through
   * rethrow.
   */
  private static final void runStep(int i, Object state) {
    try {
      Object[] s = (Object[]) state;

      switch (i) {
      case 0:
        // The tables are allocated here and filled in place by step 2, so step 0 must run before
        // step 1.
        s[0] = new byte[256];
        s[1] = new int[256];
        s[2] = new int[256];
        s[3] = new int[256];
        s[4] = new int[256];
        break;
      case 1: {
        int[] exps = new int[256];
        int x = 1;
        for (int k = 0; k < 256; k++) {
          exps[k] = x;
          // Multiplies x by 3 in GF(2^8), reducing by 283 when bit 7 is set, so exps[k] holds 3^k.
          // For example x=1 gives 1^2=3, then 3 gives 3^6=5.
          x ^= x << 1 ^ (x >>> 7) * 283;
        }
        s[8] = exps;
        runStep(2, s);
        break;
      }
      case 2: {
        // S-box and the four T-tables of an AES-style cipher
        byte[] sbox = (byte[]) s[0];
        // Zero has no inverse, so its entry is set directly. Because 3^255 is 1, exps[255-a] is
        // the inverse of exps[a]. Doubling b into c makes the right shifts by 4 to 7 act as byte
        // rotations for the affine step.
        sbox[0] = 99;
        int[] exps = (int[]) s[8];
        for (int a = 0; a < 255; a++) {
          int b = exps[255 - a];
          int c = b | b << 8;
          sbox[exps[a]] = (byte) (c ^ (c >> 4 ^ c >> 5 ^ c >> 6 ^ c >> 7) ^ 0x63);
        }
        int[] tbox0 = (int[]) s[1];
        int[] tbox1 = (int[]) s[2];
        int[] tbox2 = (int[]) s[3];
        int[] tbox3 = (int[]) s[4];
        for (int x = 0; x < 256; x++) {
          int e = sbox[x] & 0xFF;

          // dx is 2·e in GF(2^8). From the low byte up, e2 holds 2e, e, e, 3e. The & ~0 changes
          // nothing.
          int dx = e << 1 ^ (e >>> 7) * 283;
          int e2 = ((e ^ dx) << 24 ^ e << 16 ^ e << 8 ^ dx) & ~0;
          tbox0[x] = e2;

          // A shift by -8 uses only the low five bits, so it is a shift by 24. Each table is tbox0
          // rotated left by a further 8 bits.
          tbox1[x] = (e2 << 8 | e2 >>> -8);
          tbox2[x] = (e2 << 16 | e2 >>> -16);
          tbox3[x] = (e2 << 24 | e2 >>> -24);
        }
        break;
      }
      case 3: {
        char[] tableChars = "".toCharArray();
        // Each char becomes two bytes, low byte first.
        byte[] tableBytes = new byte[tableChars.length * 2];
        for (int ks = 0; ks < tableChars.length; ks++) {
          tableBytes[(ks * 2)] = ((byte) (tableChars[ks] & 0xFF));
          tableBytes[(ks * 2 + 1)] = ((byte) ((tableChars[ks] & 0xFF00) >> 8));
        }
        char[] indexChars = "".toCharArray();
        byte[] indexBytes = new byte[indexChars.length * 2];
        for (int ks = 0; ks < indexChars.length; ks++) {
          indexBytes[(ks * 2)] = ((byte) (indexChars[ks] & 0xFF));
          indexBytes[(ks * 2 + 1)] = ((byte) ((indexChars[ks] & 0xFF00) >> 8));
        }

        // Sixteen key bytes are read from tableBytes at positions taken from indexBytes. The
        // finally block fills bytes 8 to 15 even when the first eight assignments throw.
        byte[] key = new byte[16];
        try {
          key[0] = tableBytes[(indexBytes[170] & 0xFF)];
          key[1] = tableBytes[(indexBytes[31] & 0xFF)];
          key[2] = tableBytes[(indexBytes[218] & 0xFF)];
          key[3] = tableBytes[(indexBytes[240] & 0xFF)];
          key[4] = tableBytes[(indexBytes[199] & 0xFF)];
          key[5] = tableBytes[(indexBytes[18] & 0xFF)];
          key[6] = tableBytes[(indexBytes[139] & 0xFF)];
          key[7] = tableBytes[(indexBytes[166] & 0xFF)];
        }
        catch (Exception exception) {  }
        finally {
          key[8] = tableBytes[(indexBytes[102] & 0xFF)];
          key[9] = tableBytes[(indexBytes[88] & 0xFF)];
          key[10] = tableBytes[(indexBytes[91] & 0xFF)];
          key[11] = tableBytes[(indexBytes[13] & 0xFF)];
          key[12] = tableBytes[(indexBytes[197] & 0xFF)];
          key[13] = tableBytes[(indexBytes[207] & 0xFF)];
          key[14] = tableBytes[(indexBytes[150] & 0xFF)];
          key[15] = tableBytes[(indexBytes[143] & 0xFF)];
        }

        // Slot 8 is overwritten with the key, and step 5 consumes it immediately on this thread.
        s[8] = key;
        runStep(5, s);
        break;
      }
      case 4: {
        int[] seedWords = new int[4];
        seedWords[0] = 1984111354;
        seedWords[1] = 1331981075;
        seedWords[2] = -709123508;
        seedWords[3] = 1311712352;
        long l = System.currentTimeMillis();
        // The expression is 1 only when Long.MAX_VALUE - l goes negative, which a non-negative
        // clock reading never does. In that case seedWords[2] is left unchanged.
        l = Long.MAX_VALUE - l >> 63 & 1L;
        seedWords[2] ^= (int) l;
        s[6] = seedWords;
        break;
      }
      case 5: {
        byte[] key = (byte[]) s[8];
        // 44 words give eleven round keys of four words, for a 16-byte key and ten rounds. The
        // index (j>>2)*4+(j&3) always equals j. The first four words are loaded little-endian.
        int[] w = new int[(4 + 6 + 1) * 4];
        int j = 0;
        int k = 0;
        try {
          while (k < 4 * 4) {
            w[(j >> 2) * 4 + (j & 0x3)] = (key[k] & 0xFF | (key[(k + 1)] & 0xFF) << 8 | (key[(k + 2)] & 0xFF) << 16 | key[(k + 3)] << 24);

            k += 4;
            j++;
          }
        }
        catch (Exception exception) { }
        s[5] = w;
        runStep(6, s);
        break;
      }
      case 6: {
        // key expansion
        int[] rcon = new int[30];
        int x = 1;
        for (int ix = 0; ix < 30; ix++) {
          rcon[ix] = x;
          // rcon doubles in GF(2^8): 1, 2, 4, …, 128, then 256^283 = 27.
          x = x << 1 ^ (x >>> 7) * 283;
        }
        int[] w = (int[]) s[5];
        byte[] sbox = (byte[]) s[0];
        int n = 44;
        for (int k = 4; k < n; k++) {
          int t = w[((k - 1 >> 2) * 4 + (k - 1 & 0x3))];
          if (k % 4 == 0) {
            // Every fourth word rotates right by 8, which on these little-endian words moves the
            // low byte to the top. It then substitutes each byte and mixes in the round constant.
            t = substituteWord(sbox, rotateRight(t, 8)) ^ rcon[(k / 4 - 1)];
          }
          // w[k] = w[k-4] ^ t; the index arithmetic reduces to k and k-4.
          w[((k >> 2) * 4 + (k & 0x3))] = (w[((k - 4 >> 2) * 4 + (k - 4 & 0x3))] ^ t);
        }
        break;
      }
      case 7: {
        // consumer side: takes four values handed over by step 8
        BigInteger[] eb = exchange;
        // Steps 7 and 8 run the same modPow chain on separate threads. Step 8 hands its current a1
        // to this thread four times through the single slot. This side waits in 5-second slices
        // until the slot is filled, XORs the value into b2 and clears the slot.
        BigInteger b0 = new BigInteger("", 16);
        BigInteger b1 = new BigInteger("", 36);
        BigInteger b2 = new BigInteger("", 36);
        BigInteger b3 = new BigInteger("", 36);
        BigInteger a1 = new BigInteger("", 36);
        int count = 0;
        while (count < 4) {
          for (int j = 0; j < 8; j++)
            a1 = a1.add(b2).xor(b3).modPow(b0, b1);
          synchronized (eb) {
            while (eb[0] == null) {
              eb.wait(5000L);
            }
            b2 = b2.xor(eb[0]);
            eb[0] = null;
            count++;
          }
        }
        ((int[]) s[6])[0] ^= a1.intValue();
        break;
      }
      case 8: {
        // producer side: hands four values over to step 7
        BigInteger[] eb = exchange;
        BigInteger b0 = new BigInteger("", 16);
        BigInteger b1 = new BigInteger("", 36);
        BigInteger b2 = new BigInteger("", 36);
        BigInteger b3 = new BigInteger("", 36);
        BigInteger a1 = new BigInteger("", 36);
        int count = 0;
        while (count < 4) {
          for (int j = 0; j < 8; j++)
            a1 = a1.add(b2).xor(b3).modPow(b0, b1);
          while (true) {
            Thread.yield();
            synchronized (eb) {
              // A value is written only into an empty slot, so none of the four is overwritten
              // before step 7 takes it. The notify wakes step 7 while the loop retries.
              if (eb[0] != null) {
                eb.notifyAll(); continue;
              }
              eb[0] = a1;
              eb.notifyAll();
              count++;
              break;
            }
          }
        }
        ((int[]) s[6])[1] ^= a1.intValue();
        break;
      }
      default:
        break;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static final int rotateRight(int x, int n) {
    // Rotates right by n; x << -n is x << (32-n).
    return x >>> n | x << -n;
  }

  private static final int substituteWord(byte[] sbox, int w) {
    // Substitutes each of the four bytes through the S-box and keeps their positions.
    return sbox[(w & 0xFF)] & 0xFF | (sbox[(w >> 8 & 0xFF)] & 0xFF) << 8 | (sbox[(w >> 16 & 0xFF)] & 0xFF) << 16 | sbox[(w >> 24 & 0xFF)] << 24;
  }

  private static final void initTables()
  {
    try {
      // locateCallerFrame runs on the calling thread, so the stack it scans is this call chain,
      // not a worker's.
      Object[] s = new Object[9];
      runStep(0, s);

      locateCallerFrame(s);
      CawReportJrxml$CawReportJrxml t1 = new CawReportJrxml$CawReportJrxml(1, s);
      t1.start();
      t1.join();

      // Step 6, reached through step 3, reads the S-box from step 2, so t1 is joined before this
      // starts. Step 4 writes only slot 6, so it runs alongside.
      CawReportJrxml$CawReportJrxml t2 = new CawReportJrxml$CawReportJrxml(3, s);
      t2.start();

      CawReportJrxml$CawReportJrxml t3 = new CawReportJrxml$CawReportJrxml(4, s);
      t3.start();
      t2.join();
      t3.join();

      // Steps 7 and 8 wait on each other, so both are started before either is joined.
      t2 = new CawReportJrxml$CawReportJrxml(7, s);
      t3 = new CawReportJrxml$CawReportJrxml(8, s);
      t2.start();
      t3.start();
      t2.join();
      t3.join();

      // tables is published only after every step has been joined.
      tables = s;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Stores the stack depth of the frame whose class and method name hash to the marker value.
  private static final void locateCallerFrame(Object[] s)
  {
    try
    {
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      // Index 0 is the getStackTrace frame, so the scan starts at 1. If no frame matches, slot 7
      // keeps its earlier value.
      for (int i = 1; i < stackTrace.length; i++) {
        StringBuilder sb = new StringBuilder();
        try {
          sb.append(stackTrace[i].getClassName()).append(stackTrace[i].getMethodName());
        }
        catch (Exception exception)
        {
          s[7] = Integer.valueOf(4);
        }

        if (sb.toString().hashCode() == 539047298) {
          s[7] = Integer.valueOf(i);
          return;
        }
      }
    }
    catch (Exception exception) { s[7] = Integer.valueOf(3); }
  }

  static final String transformChars(Object input, int a) {
    // The cache key is copied from input before decoding, because the decode loop overwrites input
    // in place.
    String key = new String((char[]) input);
    if (cache.get(key) != null) return (String) cache.get(key);

    if (tables == null) {
      initTables();
    }

    // The key stream depends on the class and method names of a frame on the call stack.
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    // The frame index found during initTables is applied to this call's own stack.
    int frame = ((Integer) tables[7]).intValue();
    int e = (stackTrace[frame].getClassName() + stackTrace[frame].getMethodName()).hashCode();

    int[] seedWords = (int[]) tables[6];
    int f0 = e ^ seedWords[0];
    int f1 = e ^ seedWords[1];
    // a is mixed only into the third word, so the same text decodes differently for each value of
    // a.
    int f2 = e ^ seedWords[2] ^ a;
    int f3 = e ^ seedWords[3];

    int[] rk = (int[]) tables[5];
    int[] tbox0 = (int[]) tables[1];
    int[] tbox1 = (int[]) tables[2];
    int[] tbox2 = (int[]) tables[3];
    int[] tbox3 = (int[]) tables[4];
    byte[] sbox = (byte[]) tables[0];
    char[] s = (char[]) input;
    try
    {
      for (int i = 0; i < s.length; ) {
        // One 128-bit block gives eight 16-bit chars, so a new block is computed at every multiple
        // of 8.
        if (i % 8 == 0)
        {
          // encrypt the counter block f0..f3 to get the next eight key stream chars
          int t0 = f0 ^ rk[0];
          int t1 = f1 ^ rk[1];
          int t2 = f2 ^ rk[2];
          int t3 = f3 ^ rk[3];

          int l;
          // l takes the values 4, 12, 20 and 28, two rounds per pass, leaving l at 36 for the
          // ninth round below.
          for (l = 4; l < 36; l += 8)
          {
            int u0 = tbox0[(t0 & 0xFF)] ^ tbox1[(t1 >> 8 & 0xFF)] ^ tbox2[(t2 >> 16 & 0xFF)] ^ tbox3[(t3 >>> 24)] ^ rk[l];
            int u1 = tbox0[(t1 & 0xFF)] ^ tbox1[(t2 >> 8 & 0xFF)] ^ tbox2[(t3 >> 16 & 0xFF)] ^ tbox3[(t0 >>> 24)] ^ rk[(l + 1)];
            int u2 = tbox0[(t2 & 0xFF)] ^ tbox1[(t3 >> 8 & 0xFF)] ^ tbox2[(t0 >> 16 & 0xFF)] ^ tbox3[(t1 >>> 24)] ^ rk[(l + 2)];
            int u3 = tbox0[(t3 & 0xFF)] ^ tbox1[(t0 >> 8 & 0xFF)] ^ tbox2[(t1 >> 16 & 0xFF)] ^ tbox3[(t2 >>> 24)] ^ rk[(l + 3)];

            t0 = tbox0[(u0 & 0xFF)] ^ tbox1[(u1 >> 8 & 0xFF)] ^ tbox2[(u2 >> 16 & 0xFF)] ^ tbox3[(u3 >>> 24)] ^ rk[(l + 4)];
            t1 = tbox0[(u1 & 0xFF)] ^ tbox1[(u2 >> 8 & 0xFF)] ^ tbox2[(u3 >> 16 & 0xFF)] ^ tbox3[(u0 >>> 24)] ^ rk[(l + 5)];
            t2 = tbox0[(u2 & 0xFF)] ^ tbox1[(u3 >> 8 & 0xFF)] ^ tbox2[(u0 >> 16 & 0xFF)] ^ tbox3[(u1 >>> 24)] ^ rk[(l + 6)];
            t3 = tbox0[(u3 & 0xFF)] ^ tbox1[(u0 >> 8 & 0xFF)] ^ tbox2[(u1 >> 16 & 0xFF)] ^ tbox3[(u2 >>> 24)] ^ rk[(l + 7)];
          }

          int u0 = tbox0[(t0 & 0xFF)] ^ tbox1[(t1 >> 8 & 0xFF)] ^ tbox2[(t2 >> 16 & 0xFF)] ^ tbox3[(t3 >>> 24)] ^ rk[l];
          int u1 = tbox0[(t1 & 0xFF)] ^ tbox1[(t2 >> 8 & 0xFF)] ^ tbox2[(t3 >> 16 & 0xFF)] ^ tbox3[(t0 >>> 24)] ^ rk[(l + 1)];
          int u2 = tbox0[(t2 & 0xFF)] ^ tbox1[(t3 >> 8 & 0xFF)] ^ tbox2[(t0 >> 16 & 0xFF)] ^ tbox3[(t1 >>> 24)] ^ rk[(l + 2)];
          int u3 = tbox0[(t3 & 0xFF)] ^ tbox1[(t0 >> 8 & 0xFF)] ^ tbox2[(t1 >> 16 & 0xFF)] ^ tbox3[(t2 >>> 24)] ^ rk[(l + 3)];

          l += 4;
          // The last round uses only the S-box, with round key words 40 to 43. Its output is both
          // the key stream and the input for the next block, so each block encrypts the previous
          // one.
          f0 = sbox[(u0 & 0xFF)] & 0xFF ^ (sbox[(u1 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(u2 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(u3 >>> 24)] << 24 ^ rk[(l + 0)];
          f1 = sbox[(u1 & 0xFF)] & 0xFF ^ (sbox[(u2 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(u3 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(u0 >>> 24)] << 24 ^ rk[(l + 1)];
          f2 = sbox[(u2 & 0xFF)] & 0xFF ^ (sbox[(u3 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(u0 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(u1 >>> 24)] << 24 ^ rk[(l + 2)];
          f3 = sbox[(u3 & 0xFF)] & 0xFF ^ (sbox[(u0 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(u1 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(u2 >>> 24)] << 24 ^ rk[(l + 3)];
        }
        try {
          // Even positions take the high 16 bits and odd positions the low 16 bits of f0 to f3 in
          // turn. For example, i=3 uses the low half of f1.
          switch (i % 8)
          {
          case 0:
            s[i] = (char) (f0 >> 16 ^ s[i]);
            break;
          case 1:
            s[i] = (char) (f0 ^ s[i]);
            break;
          case 2:
            s[i] = (char) (f1 >> 16 ^ s[i]);
            break;
          case 3:
            s[i] = (char) (f1 ^ s[i]);
            break;
          case 4:
            s[i] = (char) (f2 >> 16 ^ s[i]);
            break;
          case 5:
            s[i] = (char) (f2 ^ s[i]);
            break;
          case 6:
            s[i] = (char) (f3 >> 16 ^ s[i]);
            break;
          case 7:
            s[i] = (char) (f3 ^ s[i]);
            break;
          default:
            break;
          }
        } catch (Exception exception) {
        }
        i++;
      }
    } catch (Exception exception) {  }
    String result = new String(s);
    cache.put(key, result);
    return result;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
