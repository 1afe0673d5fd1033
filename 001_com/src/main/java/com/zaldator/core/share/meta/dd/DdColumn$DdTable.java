/*
 * Builds AES-128 lookup tables and a key schedule once, then decodes char arrays in place by XOR
 * with a keystream from repeated block encryption. decodeString is the entry point: on first use,
 * initTables runs the numbered stages of runStage, most of them on their own threads of this
 * class. Each stage fills slots of one shared Object array: the S-box, four T-tables, round keys,
 * counter words, a stack depth and scratch. Later stages read slots that earlier ones fill, so
 * each thread group is joined before the next one starts. Decoded strings are kept in a cache
 * keyed by the encoded text.
 */
package com.zaldator.core.share.meta.dd;

import java.math.BigInteger;

import util.cache.LruCache;

/**
 * Each instance is a thread that runs one stage of runStage against the shared slot array it was
 * given.
 */
public class DdColumn$DdTable extends Thread {
   private final int mode;
   private final Object[] args;
   /**
    * One-slot handoff box shared by stages 7 and 8. Null means empty, and the array's monitor
    * guards the slot.
    */
   private static final BigInteger gate[] = new BigInteger[]{null};
   /**
    * Assigned only after every stage has finished, so a non-null value means all slots are filled.
    * Being volatile, the write also makes those slot writes visible to other threads.
    */
   private static volatile Object[] shared;
   /**
    * Holds decoded results keyed by the encoded text.
    */
   private static volatile LruCache cache = new LruCache<>(96);

   DdColumn$DdTable(int mode, Object[] args) {
      this.mode = mode;
      this.args = args;
   }

   public void run() {
      runStage(this.mode, this.args);
   }

   /**
    * Dispatches on stage. Stages 1, 3 and 5 call the next stage directly on the same thread
    * because it needs their output at once.
    */
   private static final void runStage(int stage, Object o) {
      try {
              Object[] sh = (Object[]) o;
              switch (stage) {
                  case 0:
                      // Allocated empty here and filled in place by stage 2, so these array
                      // references never change afterwards.
                      sh[0] = new byte[256];
                      sh[1] = new int[256];
                      sh[2] = new int[256];
                      sh[3] = new int[256];
                      sh[4] = new int[256];
                      break;
                  case 1: {
                      // Phase 1: powers of 3 in GF(2^8) (poly 0x11b)
                      int[] exp = new int[256];
                      int t = 1;
                      for (int i = 0; i < 256; i++) {
                          exp[i] = t;
                          // Multiplies t by 3 in GF(2^8), as t ^ 2t with reduction when bit 7 is
                          // set. Examples: 1 becomes 3, then 3 becomes 5, and 0x80 becomes 0x80 ^
                          // 0x100 ^ 0x11b = 0x9b.
                          t ^= (t << 1) ^ ((t >>> 7) * 0x11b);
                      }
                      sh[8] = exp;
                      runStage(2, sh);
                      break;
                  }
                  case 2: {
                      // Phase 2: S-box + T-tables
                      byte[] s = (byte[]) sh[0];
                      // Zero has no multiplicative inverse, so its entry is set directly. The loop
                      // covers the 255 nonzero bytes, since the powers of 3 reach all of them.
                      s[0] = 0x63;
                      int[] exp = (int[]) sh[8];
                      for (int i = 0; i < 255; i++) {
                          // exp[255 - i] is the inverse of exp[i] because 3^255 = 1. For i = 0,
                          // exp[255] is 1 again.
                          int a = exp[255 - i];
                          // Doubling the byte into 16 bits lets each right shift, once masked to
                          // 0xff, act as an 8-bit rotation. For example, x >> 5 yields a rotated
                          // left by 3, which gives the AES affine step.
                          int x = a | (a << 8);
                          int r = x ^ (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7);
                          s[exp[i]] = (byte) ((r ^ 0x63) & 0xff);
                      }
                      int[] t0 = (int[]) sh[1];
                      int[] t1 = (int[]) sh[2];
                      int[] t2 = (int[]) sh[3];
                      int[] t3 = (int[]) sh[4];
                      for (int i = 0; i < 256; i++) {
                          int s2 = s[i] & 0xff;
                          // s3 is 2·s in GF(2^8); its top bit is cleared by the 0x11b reduction.
                          int s3 = (s2 << 1) ^ ((s2 >>> 7) * 0x11b);
                          // Column word with 2s in the low byte, s in the next two bytes and 3s in
                          // the top byte.
                          int word = ((s2 ^ s3) << 24) ^ (s2 << 16) ^ (s2 << 8) ^ s3;
                          t0[i] = word;
                          // t1 to t3 are t0 rotated left by 8, 16 and 24 bits, so each one serves
                          // one byte position of a round.
                          t1[i] = (word << 8) | (word >>> (32 - 8));
                          t2[i] = (word << 16) | (word >>> (32 - 16));
                          t3[i] = (word << 24) | (word >>> (32 - 24));
                      }
                      break;
                  }
                  case 3: {
                      // Phase 3: derive the 16-byte key from two embedded tables
                      char[] key = "".toCharArray();
                      // Splits each char into two bytes, low byte first.
                      byte[] a = new byte[(int) (key.length * 2)];
                      for (int i = 0; i < key.length; i++) {
                          a[i * 2] = (byte) (key[i] & 0xff);
                          a[i * 2 + 1] = (byte) ((key[i] & 0xff00) >> 8);
                      }
                      char[] val = "".toCharArray();
                      byte[] v = new byte[(int) (val.length * 2)];
                      for (int i = 0; i < val.length; i++) {
                          v[i * 2] = (byte) val[i];
                          v[i * 2 + 1] = (byte) ((val[i] & 0xff00) >> 8);
                      }
                      byte[] r = new byte[16];
                      try {
                          // Each key byte is taken from a, at a position given by a byte of v read
                          // as unsigned (0 to 255).
                          r[0] = a[v[255] & 0xff]; r[1] = a[v[176] & 0xff];
                          r[2] = a[v[8] & 0xff]; r[3] = a[v[13] & 0xff];
                          r[4] = a[v[55] & 0xff]; r[5] = a[v[88] & 0xff];
                          r[6] = a[v[40] & 0xff]; r[7] = a[v[125] & 0xff];
                      } catch (Exception e) {}
                      finally {
                          // Placed in finally, so the second half still runs if the first half
                          // throws.
                          r[8] = a[v[65] & 0xff]; r[9] = a[v[175] & 0xff];
                          r[10] = a[v[142] & 0xff]; r[11] = a[v[31] & 0xff];
                          r[12] = a[v[171] & 0xff]; r[13] = a[v[25] & 0xff];
                          r[14] = a[v[185] & 0xff]; r[15] = a[v[191] & 0xff];
                      }
                      // Overwrites the exp table, which is no longer needed once stage 2 is done.
                      sh[8] = r;
                      runStage(5, sh);
                      break;
                  }
                  case 4: {
                      // Phase 4: initial counter words
                      long t = System.currentTimeMillis();
                      // f is 1 only when t is negative, because the subtraction then overflows to
                      // a negative long. For any non-negative clock value, f is 0 and word 2 keeps
                      // its constant.
                      long f = ((0 ^ (Long.MAX_VALUE - t)) >> 63) & 1;
                      int[] state = new int[4];
                      state[0] = -1409084543;
                      state[1] = 1778647369;
                      state[2] = -68863412 ^ ((int) f);
                      state[3] = -838956178;
                      sh[6] = state;
                      break;
                  }
                  case 5: {
                      // Phase 5: load the 16-byte key into the first round-key words (44 words in total)
                      byte[] key = (byte[]) sh[8];
                      // 11 round keys of 4 words each, which is 44 words for 10 rounds.
                      int[] w = new int[(4 + 6 + 1) * 4];
                      int word = 0;
                      int i = 0;
                      try {
                          while (i < 16) {
                              // For word 0 to 3 the index reduces to word itself. Bytes are packed
                              // little-endian, so key[i] becomes the low byte.
                              w[((word >> 2) * 4 + word) & 3] = (key[i] & 0xff)
                                      | ((key[i+1] & 0xff) << 8)
                                      | ((key[i+2] & 0xff) << 16)
                                      | (key[i+3] << 24);
                              i += 4;
                              word++;
                          }
                      } catch (Exception e) {}

                      // Stored before stage 6 expands the same array in place.
                      sh[5] = w;

                      runStage(6, sh);
                      break;
                  }
                  case 6: {
                      // Phase 6: AES key expansion computation
                      int[] rcon = new int[30];
                      int c = 1;
                      for (int j = 0; j < 30; j++) {
                          rcon[j] = c;
                          // Doubles in GF(2^8): 1, 2, 4 up to 0x80, then 0x1b, 0x36. Only indices
                          // 0 to 9 are read, for i = 4, 8, … 40.
                          c = (c << 1) ^ ((c >>> 7) * 0x11b);
                      }

                      int[] w = (int[]) sh[5];
                      byte[] sbox = (byte[]) sh[0];
                      int total = (4 + 6 + 1) * 4;
                      for (int i = 4; i < total; i++) {
                          // The index expression equals i - 1. For example, i = 5 gives (4 >> 2) *
                          // 4 + 0 = 4.
                          int temp = w[(int)((i - 1) >> 2) * 4 + ((i - 1) & 3)];
                          if (i % 4 == 0) {
                              // With bytes little-endian, rotating right by 8 brings byte 1 down
                              // to byte 0, which is AES RotWord. rcon then lands in the low
                              // (first) byte.
                              int rotated = rotateRight(temp, 8);
                              temp = sboxWord(sbox, rotated)
                                      ^ rcon[(i / 4) - 1];
                          }
                          // w[i] = w[i - 4] ^ temp; the index expressions again reduce to i and i
                          // - 4.
                          w[(int)(i >> 2) * 4 + (i & 3)] = w[(int)((i - 4) >> 2) * 4 + ((i - 4) & 3)] ^ temp;
                      }

                      break;
                  }
                  case 7: {
                      // Phase 7: consumer thread; mixes each value handed over by stage 8
                      // and folds its result into counter word 0
                      BigInteger[] g = gate;
                      BigInteger e = new BigInteger("", 16);
                      BigInteger n = new BigInteger("", 36);
                      BigInteger r = new BigInteger("", 36);
                      BigInteger b = new BigInteger("", 36);
                      BigInteger acc = new BigInteger("", 36);
                      // Four rounds, each ending in one handoff from stage 8.
                      for (int round = 0; round < 4; round++) {
                          for (int i = 0; i < 8; i++) {
                              acc = acc.add(r).xor(b);
                              acc = acc.modPow(e, n);
                          }
                          synchronized (g) {
                              while (g[0] == null) g.wait(5000);
                              // The received value changes r, so later rounds here depend on stage
                              // 8's results. Stage 8's own r never changes.
                              r = r.xor(g[0]);
                              // Empties the slot so stage 8 can place its next value.
                              g[0] = null;
                          }
                      }
                      ((int[]) sh[6])[0] = ((int[]) sh[6])[0] ^ acc.intValue();
                      break;
                  }
                  case 8: {
                      // Phase 8: producer thread; hands each intermediate value to stage 7
                      // and folds its result into counter word 1
                      BigInteger[] g = gate;
                      BigInteger e = new BigInteger("", 16);
                      BigInteger n = new BigInteger("", 36);
                      BigInteger r = new BigInteger("", 36);
                      BigInteger b = new BigInteger("", 36);
                      BigInteger acc = new BigInteger("", 36);
                      for (int round = 0; round < 4; round++) {
                          for (int i = 0; i < 8; i++) {
                              acc = acc.add(r).xor(b);
                              acc = acc.modPow(e, n);
                          }
                          // If the slot is still full, it wakes the consumer and retries after
                          // yielding. Otherwise it fills the slot and notifies.
                          BigInteger cacc = acc;
                          while (true) {
                              Thread.yield();
                              synchronized (g) {
                                  if (g[0] != null) {
                                      g.notifyAll();
                                      continue;
                                  }
                                  g[0] = cacc;
                                  g.notifyAll();
                                  break;
                              }
                          }
                      }
                      ((int[]) sh[6])[1] = ((int[]) sh[6])[1] ^ acc.intValue();
                      break;
                  }
              }
          } catch (Throwable t) {
              // Lets checked throwables leave without being declared; inside a thread they escape
              // run.
              throw rethrow(t);
          }
   }

   private static final int rotateRight(int v, int n) {
           // Java masks int shift distances to 5 bits, so << -n is << (32 - n). n = 8 gives (v <<
           // 24) | (v >>> 8).
           return (v<<-n)|(v>>>n);
   }

   private static final int sboxWord(byte[] s, int w) {
           int fallback = s[10] << 16;
           try {
               // Substitutes each of the four bytes through the S-box, keeping their positions.
               return (s[w&0xff]&0xff)|((s[(w>>8)&0xff]&0xff)<<8)
                      |((s[(w>>16)&0xff]&0xff)<<16)|(s[(w>>24)&0xff]<<24);
           } catch (Throwable t) {
               try {
                   return s[w&0x7f]>>8;
               } catch (Throwable t2) {
                   return fallback;
               }
           }
   }

   private static final void initTables() throws InterruptedException {
      // Slots: 0 S-box, 1–4 T-tables, 5 round keys, 6 counter words, 7 stack depth, 8 scratch.
      Object[] sh = new Object[9];
      runStage(0, sh);
      // The depth is measured on the initializing thread's own stack.
      checkStackHash(sh);
      DdColumn$DdTable catalog = new DdColumn$DdTable(1, sh);
      catalog.start();
      // Must finish first, because stage 6 (reached from stage 3) reads the S-box that stage 2
      // builds.
      catalog.join();
      DdColumn$DdTable netkey = new DdColumn$DdTable(3, sh);
      netkey.start();
      // Stage 4 writes only slot 6, while stage 3 writes slots 8 and 5, so the two can run
      // together.
      DdColumn$DdTable keychk = new DdColumn$DdTable(4, sh);
      keychk.start();
      netkey.join();
      keychk.join();
      DdColumn$DdTable ep = new DdColumn$DdTable(7, sh);
      DdColumn$DdTable ec = new DdColumn$DdTable(8, sh);
      // Both must run at the same time, since each blocks on the other at every handoff. Both
      // change slot 6, which is why stage 4 was joined first.
      ep.start();
      ec.start();
      ep.join();
      ec.join();
      // Set last, so readers never see a partly built array.
      shared = sh;
   }

   // Stores in sh[7] the stack depth of the frame whose class and method name hash matches;
   // 4 marks a frame that could not be read, 3 a failed stack walk.
   private static final void checkStackHash(Object[] sh) {
           try {
               StackTraceElement[] stk = Thread.currentThread().getStackTrace();
               // Starts at 1, skipping the first stack entry.
               for (int i=1; i<stk.length; i++) {
                   StringBuilder cr = new StringBuilder();
                   try {
                       cr.append(stk[i].getClassName()).append(stk[i].getMethodName());
                   } catch (Exception e) {
                       sh[7]=4;
                   } finally {
                       // Checked in finally, so a frame whose name reading failed is still hashed,
                       // partly or empty. The first match wins.
                       if (cr.toString().hashCode()==1935755735) { sh[7]=i; return; }
                   }
               }
           } catch (Exception e) {
               sh[7]=3;
           }
   }

   // Decodes the chars in place with a keystream bound to the calling frame; results are cached.
   static final String decodeString(Object bag, int seed) throws InterruptedException {
      // The key is built before data is changed in place, so the cache maps encoded text to
      // decoded text.
      String key = new String((char[]) bag);
      // A hit returns the first result decoded for this text, whatever the seed or calling frame
      // of this call.
      if (cache.get(key) != null) {
        return (String) cache.get(key);
      }
      // Each call that finds shared null runs initTables.
      if (shared == null) {
         initTables();
      }
      StackTraceElement[] stk = Thread.currentThread().getStackTrace();
      // Hashes the class plus method name of the frame at the stored depth in this call's stack.
      int cf = (stk[((Integer) shared[7]).intValue()].getClassName()
                + stk[((Integer) shared[7]).intValue()].getMethodName()).hashCode();
      // The counter block is the four stored words XORed with the frame hash, with seed also
      // folded into word 2.
      int s0 = cf ^ ((int[]) ((int[]) shared[6]))[0];
      int s1 = cf ^ ((int[]) ((int[]) shared[6]))[1];
      int s2 = cf ^ ((int[]) ((int[]) shared[6]))[2] ^ seed;
      int s3 = cf ^ ((int[]) ((int[]) shared[6]))[3];
      int[] rk = (int[]) ((int[]) shared[5]);
      int[] t0 = (int[]) ((int[]) shared[1]);
      int[] t1 = (int[]) ((int[]) shared[2]);
      int[] t2 = (int[]) ((int[]) shared[3]);
      int[] t3 = (int[]) ((int[]) shared[4]);
      byte[] s = (byte[]) ((byte[]) shared[0]);
      char[] data = (char[]) bag;
   Exception failure = null;
   int m = 0;
   while (true) {
     // At most one pass runs. m becomes 1 before decoding, so after an exception the else branch
     // ends the loop, and the partly converted array is still returned and cached.
     if (m == 0) {
       try {
         m = 1;
           int len = data.length;
           for (int i = 0; i < len; i++) {
             // A new block every 8 chars, since its four words give eight 16-bit values.
             if (i % 8 == 0) {
               // Initial round-key XOR with rk[0..3].
               int s4 = s0 ^ rk[0], s5 = s1 ^ rk[1], s6 = s2 ^ rk[2], s7 = s3 ^ rk[3];
               int r = 4;
               int t0v, t1v, t2v, t3v;
               // Each pass does two rounds with 8 round-key words. r runs from 4 to 35, giving 8
               // rounds; one more full round (36–39) and an S-box-only final round (40–43) follow,
               // for 10 in all.
               while (r < 36) {
                 t0v = t0[s4 & 0xff] ^ t1[(s5 >> 8) & 0xff] ^ t2[(s6 >> 16) & 0xff] ^ t3[s7 >>> 24] ^ rk[r++];
                 t1v = t0[s5 & 0xff] ^ t1[(s6 >> 8) & 0xff] ^ t2[(s7 >> 16) & 0xff] ^ t3[s4 >>> 24] ^ rk[r++];
                 t2v = t0[s6 & 0xff] ^ t1[(s7 >> 8) & 0xff] ^ t2[(s4 >> 16) & 0xff] ^ t3[s5 >>> 24] ^ rk[r++];
                 t3v = t0[s7 & 0xff] ^ t1[(s4 >> 8) & 0xff] ^ t2[(s5 >> 16) & 0xff] ^ t3[s6 >>> 24] ^ rk[r++];
                 s4 = t0[t0v & 0xff] ^ t1[(t1v >> 8) & 0xff] ^ t2[(t2v >> 16) & 0xff] ^ t3[t3v >>> 24] ^ rk[r++];
                 s5 = t0[t1v & 0xff] ^ t1[(t2v >> 8) & 0xff] ^ t2[(t3v >> 16) & 0xff] ^ t3[t0v >>> 24] ^ rk[r++];
                 s6 = t0[t2v & 0xff] ^ t1[(t3v >> 8) & 0xff] ^ t2[(t0v >> 16) & 0xff] ^ t3[t1v >>> 24] ^ rk[r++];
                 s7 = t0[t3v & 0xff] ^ t1[(t0v >> 8) & 0xff] ^ t2[(t1v >> 16) & 0xff] ^ t3[t2v >>> 24] ^ rk[r++];
               }
               t0v = t0[s4 & 0xff] ^ t1[(s5 >> 8) & 0xff] ^ t2[(s6 >> 16) & 0xff] ^ t3[s7 >>> 24] ^ rk[r++];
               t1v = t0[s5 & 0xff] ^ t1[(s6 >> 8) & 0xff] ^ t2[(s7 >> 16) & 0xff] ^ t3[s4 >>> 24] ^ rk[r++];
               t2v = t0[s6 & 0xff] ^ t1[(s7 >> 8) & 0xff] ^ t2[(s4 >> 16) & 0xff] ^ t3[s5 >>> 24] ^ rk[r++];
               t3v = t0[s7 & 0xff] ^ t1[(s4 >> 8) & 0xff] ^ t2[(s5 >> 16) & 0xff] ^ t3[s6 >>> 24] ^ rk[r++];
               // The output replaces the counter words, so the next block encrypts this block's
               // output.
               s0 = (s[t0v & 0xff] & 0xff) ^ ((s[(t1v >> 8) & 0xff] & 0xff) << 8) ^ ((s[(t2v >> 16) & 0xff] & 0xff) << 16) ^ (s[t3v >>> 24] << 24) ^ rk[r++];
               s1 = (s[t1v & 0xff] & 0xff) ^ ((s[(t2v >> 8) & 0xff] & 0xff) << 8) ^ ((s[(t3v >> 16) & 0xff] & 0xff) << 16) ^ (s[t0v >>> 24] << 24) ^ rk[r++];
               s2 = (s[t2v & 0xff] & 0xff) ^ ((s[(t3v >> 8) & 0xff] & 0xff) << 8) ^ ((s[(t0v >> 16) & 0xff] & 0xff) << 16) ^ (s[t1v >>> 24] << 24) ^ rk[r++];
               s3 = (s[t3v & 0xff] & 0xff) ^ ((s[(t0v >> 8) & 0xff] & 0xff) << 8) ^ ((s[(t1v >> 16) & 0xff] & 0xff) << 16) ^ (s[t2v >>> 24] << 24) ^ rk[r++];
             }
             // Example: i = 9 uses the block made at i = 8; 9 % 8 = 1, so it takes the low 16 bits
             // of s0.
             switch (i % 8) {
               // The (char) cast keeps only the low 16 bits, so the sign bits from >> 16 drop out.
               case 0: data[i] = (char) (data[i] ^ (s0 >> 16)); break;
               case 1: data[i] = (char) (data[i] ^ s0); break;
               case 2: data[i] = (char) (data[i] ^ (s1 >> 16)); break;
               case 3: data[i] = (char) (data[i] ^ s1); break;
               case 4: data[i] = (char) (data[i] ^ (s2 >> 16)); break;
               case 5: data[i] = (char) (data[i] ^ s2); break;
               case 6: data[i] = (char) (data[i] ^ (s3 >> 16)); break;
               case 7: data[i] = (char) (data[i] ^ s3); break;
             }
           }
         break;
       } catch (Exception ex) {
         failure = ex;
       }
     } else {
       Exception ex = failure;
       break;
     }
   }
    // The caller's array is left decoded as well.
    String xop = new String(data);
    cache.put(key, xop);
    return xop;
   }

   /**
    * Due to erasure, the cast to T is unchecked, so any throwable is rethrown unchanged. It never
    * returns; the return type only lets callers write throw rethrow(t).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
