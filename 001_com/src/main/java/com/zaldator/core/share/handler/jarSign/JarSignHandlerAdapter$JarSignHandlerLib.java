package com.zaldator.core.share.handler.jarSign;

import java.math.BigInteger;

import support.cache.LruCache;

public class JarSignHandlerAdapter$JarSignHandlerLib extends Thread {
   private static volatile Object[] tables;
   private static final BigInteger[] sharedBigIntegers = new BigInteger['\u0001'];
   private static volatile LruCache stringCache = new LruCache<>(96);
   private final int stage;
   private final Object[] state;

   JarSignHandlerAdapter$JarSignHandlerLib(int stage, Object[] state) {
      this.stage = stage;
      this.state = state;
   }

   @Override
   public void run() {
      runStage(this.stage, this.state);
   }

   // Builds one part of the shared cipher state; stages 7 and 8 run in parallel and exchange values.
   private static final void runStage(int step, Object o) {
      try {
         Object[] state = (Object[])o;
         switch(step) {
         case 0:
            state[0] = new byte[256];
            state[1] = new int[256];
            state[2] = new int[256];
            state[3] = new int[256];
            state[4] = new int[256];
            return;
         case 1: {
            int[] pow = new int[256];
            int x = 1;

            for(int i = 0; i < 256; ++i) {
               pow[i] = x;
               x ^= x << 1 ^ (x >>> 7) * 283;
            }

            state[8] = pow;
            runStage(2, state);
            return;
         }
         case 2: {
            byte[] sbox = (byte[])state[0];
            sbox[0] = 99;
            int[] pow1 = (int[])state[8];

            for(int i = 0; i < 255; ++i) {
               int inv = pow1[255 - i];
               int v = inv | inv << 8;
               v = v ^ (v >> 4 ^ v >> 5 ^ v >> 6 ^ v >> 7) ^ 99;
               sbox[pow1[i]] = (byte)v;
            }

            int[] te0 = (int[])state[1];
            int[] te1 = (int[])state[2];
            int[] te2 = (int[])state[3];
            int[] te3 = (int[])state[4];

            for(int i = 0; i < 256; ++i) {
               int s = sbox[i] & 255;
               int s2 = s << 1 ^ (s >>> 7) * 283;
               int s3 = s2 ^ s;
               int word = (s3 << 24 ^ s << 16 ^ s << 8 ^ s2) & -1;
               te0[i] = word;
               te1[i] = word << 8 | word >>> -8;
               te2[i] = word << 16 | word >>> -16;
               te3[i] = word << 24 | word >>> -24;
            }

            return;
         }
         case 3: {
            char[] mapChar = "".toCharArray();
            byte[] map = new byte[mapChar.length * 2];

            for(int i = 0; i < mapChar.length; ++i) {
               map[i * 2] = (byte)(mapChar[i] & 255);
               map[i * 2 + 1] = (byte)((mapChar[i] & '\uff00') >> 8);
            }

            char[] lutChar = "".toCharArray();
            byte[] lut = new byte[lutChar.length * 2];

            for(int i = 0; i < lutChar.length; ++i) {
               lut[i * 2] = (byte)(lutChar[i] & 255);
               lut[i * 2 + 1] = (byte)((lutChar[i] & '\uff00') >> 8);
            }

            byte[] key = new byte[16];

            try {
               key[0] = map[lut[98] & 255];
               key[1] = map[lut[81] & 255];
               key[2] = map[lut[123] & 255];
               key[3] = map[lut[141] & 255];
               key[4] = map[lut[46] & 255];
               key[5] = map[lut[136] & 255];
               key[6] = map[lut[39] & 255];
               key[7] = map[lut[134] & 255];
            } catch (Exception ignored) {
            } finally {
               key[8] = map[lut[172] & 255];
               key[9] = map[lut[93] & 255];
               key[10] = map[lut[62] & 255];
               key[11] = map[lut[162] & 255];
               key[12] = map[lut[173] & 255];
               key[13] = map[lut[29] & 255];
               key[14] = map[lut[117] & 255];
               key[15] = map[lut[211] & 255];
            }

            state[8] = key;
            runStage(5, state);
            return;
         }
         case 4: {
            int[] keys = new int[]{-155306179, -1564218723, 1413194647, -1502173476};
            long timeSign = 0L;
            timeSign ^= Long.MAX_VALUE - System.currentTimeMillis();
            keys[2] = (int)((long)keys[2] ^ (timeSign >> 63 & 1L));
            state[6] = keys;
            return;
         }
         case 5: {
            byte[] keyBytes = (byte[])state[8];
            int[] sk = new int[(4 + 6 + 1) * 4];
            int ri = 0;
            int offset = 0;

            try {
               for(; offset < 16; offset += 4) {
                  sk[(ri >> 2) * 4 + ri & 3] = keyBytes[offset] & 255 | (keyBytes[offset + 1] & 255) << 8 | (keyBytes[offset + 2] & 255) << 16 | keyBytes[offset + 3] << 24;
                  ++ri;
               }
            } catch (Exception ignored) {
            }

            state[5] = sk;
            runStage(6, state);
            return;
         }
         case 6: {
            int rcon = 1;
            int[] rk = new int[30];

            for(int i = 0; i < 30; ++i) {
               rk[i] = rcon;
               rcon = rcon << 1 ^ (rcon >>> 7) * 283;
            }

            int[] rkx = (int[])state[5];
            byte[] sboxx = (byte[])state[0];
            int totalrk = 44;

            // expands the first four words into the full key schedule
            for(int rkBlkIdx = 4; rkBlkIdx < totalrk; ++rkBlkIdx) {
               int temp = rkx[(rkBlkIdx - 1 >> 2) * 4 + (rkBlkIdx - 1 & 3)];
               if (rkBlkIdx % 4 == 0) {
                  temp = subWord(sboxx, rotateRight(temp, 8)) ^ rk[rkBlkIdx / 4 - 1];
               }

               rkx[(rkBlkIdx >> 2) * 4 + (rkBlkIdx & 3)] = rkx[(rkBlkIdx - 4 >> 2) * 4 + (rkBlkIdx - 4 & 3)] ^ temp;
            }

            return;
         }
         case 7: {
            BigInteger[] k = sharedBigIntegers;
            BigInteger exponent = new BigInteger("", 16);
            BigInteger modulus = new BigInteger("", 36);
            BigInteger addend = new BigInteger("", 36);
            BigInteger mask = new BigInteger("", 36);
            BigInteger accumulator = new BigInteger("", 36);

            for(int i = 0; i < 4; ++i) {
               for(int j = 0; j < 8; ++j) {
                  accumulator = accumulator.add(addend).xor(mask).modPow(exponent, modulus);
               }

               // waits for the value published by stage 8
               synchronized(k) {
                  while(k[0] == null) {
                     k.wait(5000L);
                  }

                  addend = addend.xor(k[0]);
                  k[0] = null;
               }
            }

            int[] rk0 = (int[])state[6];
            rk0[0] ^= accumulator.intValue();
            return;
         }
         case 8: {
            BigInteger[] k0 = sharedBigIntegers;
            BigInteger exponent = new BigInteger("", 16);
            BigInteger modulus = new BigInteger("", 36);
            BigInteger addend = new BigInteger("", 36);
            BigInteger mask = new BigInteger("", 36);
            BigInteger accumulator = new BigInteger("", 36);

            for(int i = 0; i < 4; ++i) {
               for(int j = 0; j < 8; ++j) {
                  accumulator = accumulator.add(addend).xor(mask).modPow(exponent, modulus);
               }

               // publishes the value once stage 7 has taken the previous one
               while(true) {
                  Thread.yield();
                  synchronized(k0) {
                     if (k0[0] == null) {
                        k0[0] = accumulator;
                        k0.notifyAll();
                        break;
                     }

                     k0.notifyAll();
                  }
               }
            }

            int[] rk2 = (int[])state[6];
            rk2[1] ^= accumulator.intValue();
            return;
         }
         default:
            return;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static final int rotateRight(int x, int n) {
      return x >>> n | x << -n;
   }

   private static final int subWord(byte[] sbox, int x) {
      int fallback = sbox[10] << 16;

      try {
         return sbox[x & 255] & 255 | (sbox[x >> 8 & 255] & 255) << 8 | (sbox[x >> 16 & 255] & 255) << 16 | sbox[x >> 24 & 255] << 24;
      } catch (Throwable e) {
         try {
            return sbox[x & 127] >> 8;
         } catch (Throwable e1) {
            return fallback;
         }
      }
   }

   private static final void initTables() {
      try {
         Object[] state = new Object[9];
         runStage(0, state);
         locateCaller(state);
         JarSignHandlerAdapter$JarSignHandlerLib t1 = new JarSignHandlerAdapter$JarSignHandlerLib(1, state);
         t1.start();
         t1.join();
         JarSignHandlerAdapter$JarSignHandlerLib t2 = new JarSignHandlerAdapter$JarSignHandlerLib(3, state);
         t2.start();
         JarSignHandlerAdapter$JarSignHandlerLib t3 = new JarSignHandlerAdapter$JarSignHandlerLib(4, state);
         t3.start();
         t2.join();
         t3.join();
         JarSignHandlerAdapter$JarSignHandlerLib t4 = new JarSignHandlerAdapter$JarSignHandlerLib(7, state);
         JarSignHandlerAdapter$JarSignHandlerLib t5 = new JarSignHandlerAdapter$JarSignHandlerLib(8, state);
         t4.start();
         t5.start();
         t4.join();
         t5.join();
         tables = state;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Stores the stack depth of the frame whose class and method name hash to the expected value.
   private static final void locateCaller(Object[] state) {
      try {
         StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         int length = stackTrace.length;
         int hashCode = 1482117047;

         for(int i = 1; i < length; ++i) {
            StringBuilder sb = new StringBuilder();
            try {
               sb.append(stackTrace[i].getClassName()).append(stackTrace[i].getMethodName());
            } catch (Exception e) {
               state[7] = 4;
            } finally {
               if (sb.toString().hashCode() == hashCode) {
                  state[7] = i;
                  return;
               }
            }
         }
      } catch (Exception e) {
         state[7] = 3;
      }
   }

   static final String decryptString(Object o, int key) {
      String sample = new String((char[])o);
      if (stringCache.get(sample) != null) {
         return (String)stringCache.get(sample);
      } else {
         int addkey = key;
         if (tables == null) {
            initTables();
         }

         StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         int callerHash = (stackTrace[(Integer)tables[7]].getClassName() + stackTrace[(Integer)tables[7]].getMethodName()).hashCode();
         int[] keys = (int[])tables[6];
         int k0 = callerHash ^ keys[0];
         int k1 = callerHash ^ keys[1];
         int k2 = callerHash ^ keys[2] ^ addkey;
         int k3 = callerHash ^ keys[3];
         int[] sk = (int[])tables[5];
         int[] te0 = (int[])tables[1];
         int[] te1 = (int[])tables[2];
         int[] te2 = (int[])tables[3];
         int[] te3 = (int[])tables[4];
         byte[] sbox = (byte[])tables[0];
         char[] mod = (char[])o;

         try {
            int keysize = mod.length;

            for(int i = 0; i < keysize; ++i) {
               if (i % 8 == 0) {
                  // encrypts the running key words to get the next eight chars of keystream
                  int s0 = k0 ^ sk[0];
                  int s1 = k1 ^ sk[1];
                  int s2 = k2 ^ sk[2];
                  int s3 = k3 ^ sk[3];

                  int r;
                  for(r = 4; r < 36; r += 8) {
                     int t0 = te0[s0 & 255] ^ te1[s1 >> 8 & 255] ^ te2[s2 >> 16 & 255] ^ te3[s3 >>> 24] ^ sk[r];
                     int t1 = te0[s1 & 255] ^ te1[s2 >> 8 & 255] ^ te2[s3 >> 16 & 255] ^ te3[s0 >>> 24] ^ sk[r + 1];
                     int t2 = te0[s2 & 255] ^ te1[s3 >> 8 & 255] ^ te2[s0 >> 16 & 255] ^ te3[s1 >>> 24] ^ sk[r + 2];
                     int t3 = te0[s3 & 255] ^ te1[s0 >> 8 & 255] ^ te2[s1 >> 16 & 255] ^ te3[s2 >>> 24] ^ sk[r + 3];
                     s0 = te0[t0 & 255] ^ te1[t1 >> 8 & 255] ^ te2[t2 >> 16 & 255] ^ te3[t3 >>> 24] ^ sk[r + 4];
                     s1 = te0[t1 & 255] ^ te1[t2 >> 8 & 255] ^ te2[t3 >> 16 & 255] ^ te3[t0 >>> 24] ^ sk[r + 5];
                     s2 = te0[t2 & 255] ^ te1[t3 >> 8 & 255] ^ te2[t0 >> 16 & 255] ^ te3[t1 >>> 24] ^ sk[r + 6];
                     s3 = te0[t3 & 255] ^ te1[t0 >> 8 & 255] ^ te2[t1 >> 16 & 255] ^ te3[t2 >>> 24] ^ sk[r + 7];
                  }

                  int t0 = te0[s0 & 255] ^ te1[s1 >> 8 & 255] ^ te2[s2 >> 16 & 255] ^ te3[s3 >>> 24] ^ sk[r];
                  int t1 = te0[s1 & 255] ^ te1[s2 >> 8 & 255] ^ te2[s3 >> 16 & 255] ^ te3[s0 >>> 24] ^ sk[r + 1];
                  int t2 = te0[s2 & 255] ^ te1[s3 >> 8 & 255] ^ te2[s0 >> 16 & 255] ^ te3[s1 >>> 24] ^ sk[r + 2];
                  int t3 = te0[s3 & 255] ^ te1[s0 >> 8 & 255] ^ te2[s1 >> 16 & 255] ^ te3[s2 >>> 24] ^ sk[r + 3];
                  int last = r + 4;
                  k0 = sbox[t0 & 255] & 255 ^ (sbox[t1 >> 8 & 255] & 255) << 8 ^ (sbox[t2 >> 16 & 255] & 255) << 16 ^ sbox[t3 >>> 24] << 24 ^ sk[last];
                  k1 = sbox[t1 & 255] & 255 ^ (sbox[t2 >> 8 & 255] & 255) << 8 ^ (sbox[t3 >> 16 & 255] & 255) << 16 ^ sbox[t0 >>> 24] << 24 ^ sk[last + 1];
                  k2 = sbox[t2 & 255] & 255 ^ (sbox[t3 >> 8 & 255] & 255) << 8 ^ (sbox[t0 >> 16 & 255] & 255) << 16 ^ sbox[t1 >>> 24] << 24 ^ sk[last + 2];
                  k3 = sbox[t3 & 255] & 255 ^ (sbox[t0 >> 8 & 255] & 255) << 8 ^ (sbox[t1 >> 16 & 255] & 255) << 16 ^ sbox[t2 >>> 24] << 24 ^ sk[last + 3];
               }

               try {
                  switch(i % 8) {
                  case 0:
                     mod[i] = (char)(k0 >> 16 ^ mod[i]);
                     break;
                  case 1:
                     mod[i] = (char)(k0 ^ mod[i]);
                     break;
                  case 2:
                     mod[i] = (char)(k1 >> 16 ^ mod[i]);
                     break;
                  case 3:
                     mod[i] = (char)(k1 ^ mod[i]);
                     break;
                  case 4:
                     mod[i] = (char)(k2 >> 16 ^ mod[i]);
                     break;
                  case 5:
                     mod[i] = (char)(k2 ^ mod[i]);
                     break;
                  case 6:
                     mod[i] = (char)(k3 >> 16 ^ mod[i]);
                     break;
                  case 7:
                     mod[i] = (char)(k3 ^ mod[i]);
                     break;
                  default:
                     break;
                  }
               } catch (Exception ignored) {
               }
            }
         } catch (Exception ignored) {
         }

         String decrypted = new String(mod);
         stringCache.put(sample, decrypted);
         return decrypted;
      }
   }

   // Throws any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
