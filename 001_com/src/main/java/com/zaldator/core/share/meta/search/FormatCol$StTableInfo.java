/*
 * Decodes char arrays with a block-cipher keystream whose tables are built once, on first use, by
 * a staged set of worker threads. decode checks an LRU cache and calls initTables when the shared
 * tables reference is null. It then builds a 128-bit state from the hash of a chosen stack frame's
 * class and method name, the salt and a four-word vector, and XORs each character with 16-bit
 * pieces of that state, which is encrypted again for each block of characters. Each worker runs
 * one numbered step of runStep over a shared nine-slot Object array, which initTables publishes to
 * tables only after every step has joined.
 */
package com.zaldator.core.share.meta.search;

import java.math.BigInteger;

import support.cache.LruCache;

public class FormatCol$StTableInfo extends Thread
{
  private final int step;
  private final Object[] buffers;
  /**
   * Null until initTables finishes; being volatile, a thread that reads it as non-null also sees
   * every slot written before the assignment.
   */
  private static volatile Object[] tables;
  /**
   * Single-slot handoff between steps 7 and 8: step 8 fills slot 0 only when it is empty, step 7
   * takes the value and clears it, and the array itself is the lock for both.
   */
  private static final BigInteger[] exchange;
  private static volatile LruCache cache;
  
  static
  {
    exchange = new BigInteger[1];
    
    // Created with 96 as its only argument; decode looks up and stores results here, keyed by the
    // still-encoded text.
    cache = new LruCache(96);
  }
  
  FormatCol$StTableInfo(int step, Object[] buffers) {
    this.step = step;
    this.buffers = buffers;
  }
  
  public void run()
  {
    runStep(this.step, this.buffers);
  }
  
  /**
   * Performs one numbered stage on the shared slot array; some stages chain straight into the next
   * (1 into 2, 3 into 5, 5 into 6), so one thread covers several. Any throwable is rethrown
   * unchanged through rethrow and ends the worker thread.
   */
  private static final void runStep(int step, Object data)
  {
    try {
      Object[] buffers = (Object[])data;
      switch (step) {
      case 0: 
        // Allocates the S-box and the four 256-entry tables that step 2 fills; this must happen
        // before any other step touches slots 0 to 4.
        buffers[0] = new byte[256];
        buffers[1] = new int[256];
        buffers[2] = new int[256];
        buffers[3] = new int[256];
        buffers[4] = new int[256];
        break;
      case 1: {
        int[] powers = new int[256];
        int power = 1;
        for (int i = 0; i < 256; i++) {
          powers[i] = power;
          // Multiplies power by 3 in GF(2^8): power<<1, reduced by 283 (x^8+x^4+x^3+x+1) when bit
          // 7 overflows, XORed with power itself. Example: 1 gives 3, then 5, then 15.
          power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Passes the power table to step 2 through scratch slot 8.
        buffers[8] = powers;
        runStep(2, buffers);
        break;
      }
      case 2: {
        byte[] sbox = (byte[])buffers[0];
        // Zero has no inverse, so its entry is set directly; the loop covers the other 255 values.
        sbox[0] = 99;
        
        int[] powers = (int[])buffers[8];
        for (int i = 0; i < 255; i++) {
          // powers[255-i] is the inverse of powers[i], because their exponents sum to 255 and
          // 3^255 = 1.
          int value = powers[(255 - i)];
          int affine = value | value << 8;
          // Doubling the byte into 16 bits lets right shifts act as 8-bit rotations; XORing four
          // of them gives the affine transform, and the byte cast keeps the low eight bits.
          affine ^= affine >> 4 ^ affine >> 5 ^ affine >> 6 ^ affine >> 7;
          sbox[powers[i]] = ((byte)(affine ^ 0x63));
        }
        
        int[] t0 = (int[])buffers[1];
        int[] t1 = (int[])buffers[2];
        int[] t2 = (int[])buffers[3];
        int[] t3 = (int[])buffers[4];
        
        for (int i = 256; i-- != 0;) {
          int sb = sbox[i] & 0xFF;
          int sbDouble = sb << 1 ^ (sb >>> 7) * 283;
          int entry = sbDouble ^ sb;
          
          // Packs the column bytes little-endian: 2·s in the low byte, then s, s, and 3·s in the
          // high byte; 2·s stays below 256 because 283 cancels the overflow bit.
          entry = entry << 24 ^ sb << 16 ^ sb << 8 ^ sbDouble;
          entry &= (0xFFFFFFFF ^ 0x0) | (0x0 | 0);
          t0[i] = entry;
          
          // t1 to t3 are t0 rotated left by 8, 16 and 24 bits; Java uses only the low five bits of
          // a shift count, so >>> -8 equals >>> 24.
          t1[i] = (entry << 8 | entry >>> -8);
          t2[i] = (entry << 16 | entry >>> -16);
          t3[i] = (entry << 24 | entry >>> -24);
        }
        break;
      }
      case 3: {
        // Expands each char of two strings into two bytes, low byte first, then picks 16 key bytes
        // from seedBytes at positions given by bytes of indexBytes; the finally block still fills
        // bytes 8 to 15 when filling bytes 0 to 7 throws.
        char[] seed = "".toCharArray();
        
        byte[] seedBytes = new byte[seed.length * 2];
        for (int k = 0; k < seed.length; k++)
        {
          seedBytes[(k * 2)] = ((byte)(seed[k] & 0xFF));
          seedBytes[(k * 2 + 1)] = ((byte)((seed[k] & 0xFF00) >> 8));
        }
        seed = "".toCharArray();
        
        byte[] indexBytes = new byte[seed.length * 2];
        for (int k = 0; k < seed.length; k++)
        {
          indexBytes[(k * 2)] = ((byte)(seed[k] & 0xFF));
          indexBytes[(k * 2 + 1)] = ((byte)((seed[k] & 0xFF00) >> 8));
        }
        byte[] finalBytes = new byte[16];
        try {
          finalBytes[0] = seedBytes[(indexBytes[218] & 0xFF)];
          finalBytes[1] = seedBytes[(indexBytes[168] & 0xFF)];
          finalBytes[2] = seedBytes[(indexBytes[7] & 0xFF)];
          finalBytes[3] = seedBytes[(indexBytes[197] & 0xFF)];
          finalBytes[4] = seedBytes[(indexBytes[153] & 0xFF)];
          finalBytes[5] = seedBytes[(indexBytes[231] & 0xFF)];
          finalBytes[6] = seedBytes[(indexBytes[138] & 0xFF)];
          finalBytes[7] = seedBytes[(indexBytes[146] & 0xFF)];
        }
        catch (Exception e) {}finally
        {
          finalBytes[8] = seedBytes[(indexBytes[81] & 0xFF)];
          finalBytes[9] = seedBytes[(indexBytes[234] & 0xFF)];
          finalBytes[10] = seedBytes[(indexBytes[90] & 0xFF)];
          finalBytes[11] = seedBytes[(indexBytes[50] & 0xFF)];
          finalBytes[12] = seedBytes[(indexBytes[22] & 0xFF)];
          finalBytes[13] = seedBytes[(indexBytes[84] & 0xFF)];
          finalBytes[14] = seedBytes[(indexBytes[6] & 0xFF)];
          finalBytes[15] = seedBytes[(indexBytes[144] & 0xFF)];
        }
        // Hands the key bytes to step 5 through slot 8, overwriting step 1's power table, which
        // step 2 has already used before initTables started this step.
        buffers[8] = finalBytes;
        runStep(5, buffers);
        break;
      }
      case 4: {
        int[] seed = { 932196176, 1644607198, -97126537, 1257198559 };
        long time = System.currentTimeMillis();
        // timeBit is the sign bit of Long.MAX_VALUE - time: 0 for any non-negative clock value, 1
        // only if time is negative.
        int timeBit = (int)((Long.MAX_VALUE - time >> 63 ^ 0x0) & 0x1);
        seed[2] ^= timeBit;
        // Stores the four-word vector that decode mixes into its initial state; steps 7 and 8
        // later XOR into words 0 and 1.
        buffers[6] = seed;
        break;
      }
      case 5: {
        byte[] key = (byte[])buffers[8];
        
        // Room for 44 words: 11 round keys of four words each.
        int[] keyWords = new int[(4 + 6 + 1) * 4];
        
        int j = 0;int word = 0;
        try {
          while (j < 16)
          {
            // Packs four key bytes into one little-endian word.
            keyWords[((word >> 2) * 4 + word & 3)] = 
              (key[j] & 0xFF | (key[(j + 1)] & 0xFF) << 8 | (key[(j + 2)] & 0xFF) << 16 | key[(j + 3)] << 24);j += 4;word++;
          }
        } catch (Exception e) {}
        
        // Step 6 expands the first four words in place into the full schedule.
        buffers[5] = keyWords;
        runStep(6, buffers);
        break;
      }
      case 6: {
        // Round constants from repeated doubling in GF(2^8); only the first ten are read, since
        // i/4-1 runs from 0 to 9.
        int[] powers = new int[30];
        int power = 1;
        for (int i = 0; i < 30; i++) {
          powers[i] = power;
          power = power << 1 ^ (power >>> 7) * 283;
        }
        int[] keyWords = (int[])buffers[5];
        byte[] sbox = (byte[])buffers[0];
        
        int wordCount = 44;
        for (int i = 4; i < wordCount; i++) {
          int temp = keyWords[((i - 1 >> 2) * 4 + (i - 1 & 3))];
          if (i % 4 == 0)
          {
            // Every fourth word is rotated by one byte, passed through the S-box and XORed with a
            // round constant; rotating right by 8 moves the lowest byte to the top, matching the
            // little-endian packing.
            temp = subWord(sbox, rotateRight(temp, 8)) ^ powers[(i / 4 - 1)];
          }
          
          // Word i is word i-4 XOR temp, so each new word depends on the one four places earlier.
          keyWords[((i >> 2) * 4 + (i & 3))] = (keyWords[((i - 4 >> 2) * 4 + (i - 4 & 3))] ^ temp);
        }
        break;
      }
      case 7: {
        // Runs alongside step 8: in each of four blocks it advances its own modPow chain eight
        // times, then waits for step 8's value, folds it into basis and clears the slot so step 8
        // can publish again.
        BigInteger[] curr = exchange;
        
        BigInteger exponent = new BigInteger("", 16);
        
        BigInteger period = new BigInteger("", 36);
        
        BigInteger basis = new BigInteger("", 36);
        
        BigInteger mask = new BigInteger("", 36);
        
        BigInteger result = new BigInteger("", 36);
        
        for (int blocks = 0; blocks < 4; blocks++) {
          for (int i = 0; i < 8; i++) {
            result = result.add(basis).xor(mask).modPow(exponent, period);
          }
          // wait for the value published by step 8
          synchronized (curr) {
            while (curr[0] == null) {
              // The timed wait rechecks the slot at least every five seconds, so a missed
              // notification only delays it.
              curr.wait(5000L);
            }
            basis = basis.xor(curr[0]);
            curr[0] = null;
          }
        }
        ((int[])buffers[6])[0] ^= result.intValue();
        break;
      }
      case 8: {
        BigInteger[] curr = exchange;
        
        BigInteger exponent = new BigInteger("", 16);
        
        BigInteger period = new BigInteger("", 36);
        
        BigInteger basis = new BigInteger("", 36);
        
        BigInteger mask = new BigInteger("", 36);
        
        BigInteger result = new BigInteger("", 36);
        
        for (int blocks = 0; blocks < 4; blocks++) {
          for (int i = 0; i < 8; i++) {
            result = result.add(basis).xor(mask).modPow(exponent, period);
          }
          // publish the value once step 7 has taken the previous one
          for (;;)
          {
            // Spins, yielding, until step 7 has cleared the slot; notifyAll while the slot is full
            // wakes step 7 in case it is waiting.
            Thread.yield();
            synchronized (curr) {
              if (curr[0] != null) {
                curr.notifyAll();
              }
              else {
                curr[0] = result;
                curr.notifyAll();
                break;
              }
            }
          }
        }
        ((int[])buffers[6])[1] ^= result.intValue();
        break;
      }
      default:
        break;
      }
    } catch (Throwable e) {
      // Through rethrow, checked exceptions such as InterruptedException escape a method that
      // declares none.
      throw rethrow(e);
    }
  }
  
  private static final int rotateRight(int value, int distance)
  {
    // The condition is always true, so this is a plain rotate right; << -distance uses the low
    // five bits, so << -8 equals << 24.
    return 0 == 0 ? value >>> distance | value << -distance : value + (distance + value >> 24);
  }
  
  private static final int subWord(byte[] sbox, int word)
  {
    // Substitutes each of the four bytes of word through the S-box, keeping every byte in its
    // position.
    int result = sbox[10] << 16;
    
    try {
      result = 
        sbox[(word & 0xFF)] & 0xFF | (sbox[(word >> 8 & 0xFF)] & 0xFF) << 8 | (sbox[(word >> 16 & 0xFF)] & 0xFF) << 16 | sbox[(word >> 24 & 0xFF)] << 24;
      return result;
    }
    catch (Throwable e) {
      // fallback when the table lookup fails
      try
      {
        return sbox[(word & 0x7F)] >> 8;
      }
      catch (Throwable e2)
      {
        return result;
      }
    }
  }
  
  /**
   * Order matters: step 0 allocates, step 1 (with 2) builds the S-box and tables, then steps 3
   * (with 5 and 6) and 4 run in parallel on different slots. Steps 7 and 8 must run together
   * because each waits on the other through exchange.
   */
  private static final void initTables() throws InterruptedException
  {
    Object[] buffers = new Object[9];
    
    runStep(0, buffers);
    
    // Runs on the calling thread before any worker starts, so the stack it searches is decode's
    // own caller chain.
    recordCallerIndex(buffers);
    
    FormatCol$StTableInfo computeFirstHalf = new FormatCol$StTableInfo(1, buffers);
    computeFirstHalf.start();
    computeFirstHalf.join();
    
    FormatCol$StTableInfo computeRest1 = new FormatCol$StTableInfo(3, buffers);
    computeRest1.start();
    
    FormatCol$StTableInfo computeRest2 = new FormatCol$StTableInfo(4, buffers);
    computeRest2.start();
    
    computeRest1.join();
    computeRest2.join();
    
    FormatCol$StTableInfo computeSt1 = new FormatCol$StTableInfo(7, buffers);
    FormatCol$StTableInfo computeSt2 = new FormatCol$StTableInfo(8, buffers);
    computeSt1.start();
    computeSt2.start();
    
    computeSt1.join();
    computeSt2.join();
    tables = buffers;
  }
  
  // Stores the stack depth of the frame whose class and method name hash to the expected value.
  private static final void recordCallerIndex(Object[] buffers)
  {
    try
    {
      StackTraceElement[] trace = Thread.currentThread().getStackTrace();
      int length = trace.length;
      int expectedHash = 694259809;
      
      for (int frame = 1; frame < length; frame++) {
        StringBuilder builder = new StringBuilder();
        try {
          builder = builder.append(trace[frame].getClassName()).append(trace[frame].getMethodName());
        }
        catch (Exception e) {
          // A failure while reading one frame records 4 but the search goes on; a failure outside
          // the loop records 3.
          buffers[7] = Integer.valueOf(4);
        } finally {
          if (builder.toString().hashCode() == expectedHash)
          {
            buffers[7] = Integer.valueOf(frame);
            return;
          }
        }
      }
    } catch (Exception e) {
      buffers[7] = Integer.valueOf(3);
    }
  }
  
  // Decodes the characters in place with a keystream bound to the calling frame; results are cached.
  static final String decode(Object obj, int salt) throws InterruptedException
  {
    // Built before the array is overwritten in place, so the cache key is the encoded text.
    String key = new String((char[])obj);
    if (cache.get(key) != null) {
      return (String)cache.get(key);
    }
    int round = 0;
    
    if (tables == null) { initTables();
    }
    StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    // Hashes the class and method of the frame at the index recordCallerIndex stored, so the same
    // input decodes differently depending on which method is at that depth.
    int func = (trace[((Integer)tables[7]).intValue()].getClassName() + trace[((Integer)tables[7]).intValue()].getMethodName()).hashCode();
    
    int[] iv = (int[])tables[6];
    int s0 = func ^ iv[0];
    int s1 = func ^ iv[1];
    // salt enters only word 2 of the starting state.
    int s2 = func ^ iv[2] ^ salt;
    int s3 = func ^ iv[3];
    
    int[] roundKeys = (int[])tables[5];
    int[] te0 = (int[])tables[1];
    int[] te1 = (int[])tables[2];
    int[] te2 = (int[])tables[3];
    int[] te3 = (int[])tables[4];
    byte[] sbox = (byte[])tables[0];
    char[] input = (char[])obj;
    int t0, t1, t2, t3, t4, t5, t6, t7, done = 0;
    while (done == 0) {
      try {
        done++;int len = input.length;
        
        for (int i = 0; i < len; i++) {
          // encrypt the state again for every block of eight characters
          if (i % 8 == 0) {
            t0 = roundKeys[0];
            t1 = roundKeys[1];
            t2 = roundKeys[2];
            t3 = roundKeys[3];
            t0 = s0 ^ t0;
            t1 = s1 ^ t1;
            t2 = s2 ^ t2;
            t3 = s3 ^ t3;
            
            // Each pass performs two table rounds with round keys round to round+7; four passes
            // use keys 4 to 35 and leave round at 36.
            for (round = 4; round < 36; round += 8) {
              t4 = te0[(t0 & 0xFF)] ^ te1[(t1 >> 8 & 0xFF)] ^ te2[(t2 >> 16 & 0xFF)] ^ te3[(t3 >>> 24)] ^ roundKeys[round];
              t5 = te0[(t1 & 0xFF)] ^ te1[(t2 >> 8 & 0xFF)] ^ te2[(t3 >> 16 & 0xFF)] ^ te3[(t0 >>> 24)] ^ roundKeys[(round + 1)];
              t6 = te0[(t2 & 0xFF)] ^ te1[(t3 >> 8 & 0xFF)] ^ te2[(t0 >> 16 & 0xFF)] ^ te3[(t1 >>> 24)] ^ roundKeys[(round + 2)];
              t7 = te0[(t3 & 0xFF)] ^ te1[(t0 >> 8 & 0xFF)] ^ te2[(t1 >> 16 & 0xFF)] ^ te3[(t2 >>> 24)] ^ roundKeys[(round + 3)];
              t0 = te0[(t4 & 0xFF)] ^ te1[(t5 >> 8 & 0xFF)] ^ te2[(t6 >> 16 & 0xFF)] ^ te3[(t7 >>> 24)] ^ roundKeys[(round + 4)];
              t1 = te0[(t5 & 0xFF)] ^ te1[(t6 >> 8 & 0xFF)] ^ te2[(t7 >> 16 & 0xFF)] ^ te3[(t4 >>> 24)] ^ roundKeys[(round + 5)];
              t2 = te0[(t6 & 0xFF)] ^ te1[(t7 >> 8 & 0xFF)] ^ te2[(t4 >> 16 & 0xFF)] ^ te3[(t5 >>> 24)] ^ roundKeys[(round + 6)];
              t3 = te0[(t7 & 0xFF)] ^ te1[(t4 >> 8 & 0xFF)] ^ te2[(t5 >> 16 & 0xFF)] ^ te3[(t6 >>> 24)] ^ roundKeys[(round + 7)];
            }
            
            t4 = te0[(t0 & 0xFF)] ^ te1[(t1 >> 8 & 0xFF)] ^ te2[(t2 >> 16 & 0xFF)] ^ te3[(t3 >>> 24)] ^ roundKeys[round];
            t5 = te0[(t1 & 0xFF)] ^ te1[(t2 >> 8 & 0xFF)] ^ te2[(t3 >> 16 & 0xFF)] ^ te3[(t0 >>> 24)] ^ roundKeys[(round + 1)];
            t6 = te0[(t2 & 0xFF)] ^ te1[(t3 >> 8 & 0xFF)] ^ te2[(t0 >> 16 & 0xFF)] ^ te3[(t1 >>> 24)] ^ roundKeys[(round + 2)];
            t7 = te0[(t3 & 0xFF)] ^ te1[(t0 >> 8 & 0xFF)] ^ te2[(t1 >> 16 & 0xFF)] ^ te3[(t2 >>> 24)] ^ roundKeys[(round + 3)];
            
            // The last round uses the plain S-box without the mix tables and round keys 40 to 43;
            // writing into s0 to s3 makes the next block encrypt this output.
            round += 4;
            s0 = (sbox[(t4 & 0xFF)] & 0xFF ^ (sbox[(t5 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t6 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t7 >>> 24)] << 24 ^ roundKeys[(round + 0)]);
            
            s1 = (sbox[(t5 & 0xFF)] & 0xFF ^ (sbox[(t6 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t7 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t4 >>> 24)] << 24 ^ roundKeys[(round + 1)]);
            
            s2 = (sbox[(t6 & 0xFF)] & 0xFF ^ (sbox[(t7 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t4 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t5 >>> 24)] << 24 ^ roundKeys[(round + 2)]);
            
            s3 = (sbox[(t7 & 0xFF)] & 0xFF ^ (sbox[(t4 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t5 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t6 >>> 24)] << 24 ^ roundKeys[(round + 3)]);
          }
          
          done = 0;
          while (done == 0) {
            try {
              done = 1;
              // Character i takes the high and then low 16 bits of s0, s1, s2, s3 in turn; for
              // example i = 5 uses s2's low half. Since this is XOR, the same frame hash, salt and
              // vector undo it.
              switch (i % 8) {
              case 0: 
                input[i] = ((char)(s0 >> 16 ^ input[i])); break;
              case 1: 
                input[i] = ((char)(s0 ^ input[i])); break;
              case 2: 
                input[i] = ((char)(s1 >> 16 ^ input[i])); break;
              case 3: 
                input[i] = ((char)(s1 ^ input[i])); break;
              case 4: 
                input[i] = ((char)(s2 >> 16 ^ input[i])); break;
              case 5: 
                input[i] = ((char)(s2 ^ input[i])); break;
              case 6: 
                input[i] = ((char)(s3 >> 16 ^ input[i])); break;
              case 7: 
                input[i] = ((char)(s3 ^ input[i]));
              }
            } catch (Exception e) {
            }
          }
        } } catch (Exception e) {
      } }
    String result = new String(input);
    // Later calls with the same encoded text get this result whatever their caller or salt.
    cache.put(key, result);
    return result;
  }
  
  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown as is; the
    // RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
