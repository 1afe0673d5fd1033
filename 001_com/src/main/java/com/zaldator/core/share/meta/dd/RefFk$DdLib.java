/*
 * Decodes character arrays with a key stream from an AES-128 block cipher run in output-feedback
 * fashion, and caches each result by its input characters. On the first call, decrypt runs x6937,
 * which fills a shared nine-slot state array by running numbered stages on worker threads in a
 * fixed order. The S-box and T-tables come first, then key bytes and key expansion alongside a
 * seed key, then a two-thread hand-off that alters the seed key. The array is published through
 * the volatile tables field only after every worker has joined, and each call mixes the hash of a
 * chosen stack frame and a per-call seed into the starting block.
 */
package com.zaldator.core.share.meta.dd;

import java.math.BigInteger;

import runtime.util.LruCache;

public class RefFk$DdLib extends Thread {

  /**
   * Maps the encrypted text, read before decoding, to its decoded string; it is shared by all
   * threads and callers.
   */
  private static volatile LruCache cache = new LruCache(96);
  /**
   * One-element hand-off slot between stages 7 and 8, where null means empty; its monitor also
   * serves for wait and notify.
   */
  private static final BigInteger[] exchange = new BigInteger[]{null};
  private final int stage;
  private final Object[] args;
  /**
   * Slot layout: 0 S-box, 1 to 4 T-tables, 5 round keys, 6 seed key, 7 stack frame index, 8
   * scratch for the powers table and then the key bytes; null until x6937 finishes.
   */
  private static volatile Object[] tables;

  /**
   * Each worker thread runs one stage against the shared array passed in.
   */
  RefFk$DdLib(final int stage, final Object[] args) {
    this.stage = stage;
    this.args = args;
  }

  public void run() {
    runStage(this.stage, this.args);
  }

  /**
   * Stages 1, 3 and 5 go straight on into 2, 5 and 6 on the same thread, and an unknown stage does
   * nothing; any throwable is rethrown unchanged.
   */
  private static final void runStage(final int stage, final Object state) {
    try {
      final Object[] t = (Object[]) state;
      switch (stage) {
        case 0: {
          t[0] = new byte[256];
          t[1] = new int[256];
          t[2] = new int[256];
          t[3] = new int[256];
          t[4] = new int[256];
          break;
        }
        case 1: {
          final int[] powers = new int[256];
          int value = 1;
          for (int i = 0; i < 256; ++i) {
            powers[i] = value;
            // Multiplies by 3 in GF(2^8): the value is doubled, reduced by 283 when bit 7 was set,
            // then XORed with itself, so the table runs 1, 3, 5, 15 and holds every nonzero byte
            // once in its first 255 entries.
            value ^= value << 1 ^ (value >>> 7) * 283;
          }
          t[8] = powers;
          runStage(2, t);
          break;
        }
        case 2: {
          final byte[] sbox = (byte[]) t[0];
          // Zero has no inverse, so its entry is the affine constant alone.
          sbox[0] = 99;
          final int[] powers = (int[]) t[8];
          int index = 0;
          while (index < 255) {
            // powers[255 - index] is the inverse of powers[index], since 3 to the 255th power is
            // 1.
            final int inverse = powers[255 - index];
            final int rotated = inverse | inverse << 8;
            // Doubling the byte into 16 bits lets right shifts act as rotations; XORing them with
            // 99 is the affine step, and the byte cast drops the high bits. For index 0 the input
            // is 1: 0x101 ^ 0x10 ^ 0x8 ^ 0x4 ^ 0x2 is 0x11F, cast to 0x1F, and XOR 0x63 gives 0x7C
            // for sbox[1].
            sbox[powers[index]] = (byte) ((rotated ^ (rotated >> 4 ^ rotated >> 5 ^ rotated >> 6 ^ rotated >> 7)) ^ 99);
            ++index;
          }
          final int[] table0 = (int[]) t[1];
          final int[] table1 = (int[]) t[2];
          final int[] table2 = (int[]) t[3];
          final int[] table3 = (int[]) t[4];
          int entry = 0;
          while (entry < 256) {
            final int value = sbox[entry] & 255;
            final int doubled = value << 1 ^ (value >>> 7) * 283;
            final int tripled = value ^ doubled;
            // Packs one mixed column for byte s as 3s, s, s, 2s from high to low byte; the other
            // tables are this word rotated left by 8, 16 and 24 bits, one per input byte position.
            final int word = (tripled << 24 ^ value << 16 ^ value << 8 ^ doubled) & -1;
            table0[entry] = word;
            table1[entry] = (word << 8 | word >>> 24);
            table2[entry] = (word << 16 | word >>> 16);
            table3[entry] = (word << 24 | word >>> 8);
            ++entry;
          }
          break;
        }
        case 3: {
          final char[] sourceChars = "".toCharArray();
          // Each char becomes two bytes, low byte first.
          final byte[] sourceBytes = new byte[sourceChars.length * 2];
          int i = 0;
          while (i < sourceChars.length) {
            sourceBytes[i * 2] = (byte) (sourceChars[i] & 255);
            sourceBytes[i * 2 + 1] = (byte) ((sourceChars[i] & 65280) >> 8);
            ++i;
          }
          final char[] indexChars = "".toCharArray();
          final byte[] indexBytes = new byte[indexChars.length * 2];
          int j = 0;
          while (j < indexChars.length) {
            indexBytes[j * 2] = (byte) (indexChars[j] & 255);
            indexBytes[j * 2 + 1] = (byte) ((indexChars[j] & 65280) >> 8);
            ++j;
          }
          final byte[] key = new byte[16];
          try {
            // Each key byte is taken from the first byte table at a position read from the second;
            // the & 255 keeps that position in 0 to 255.
            key[0] = sourceBytes[indexBytes[248] & 255];
            key[1] = sourceBytes[indexBytes[203] & 255];
            key[2] = sourceBytes[indexBytes[163] & 255];
            key[3] = sourceBytes[indexBytes[18] & 255];
            key[4] = sourceBytes[indexBytes[212] & 255];
            key[5] = sourceBytes[indexBytes[104] & 255];
            key[6] = sourceBytes[indexBytes[230] & 255];
            key[7] = sourceBytes[indexBytes[199] & 255];
          } catch (Exception ignored) {
          } finally {
            // The second half is filled in the finally block, so it runs whether or not the first
            // eight assignments complete.
            key[8] = sourceBytes[indexBytes[148] & 255];
            key[9] = sourceBytes[indexBytes[86] & 255];
            key[10] = sourceBytes[indexBytes[66] & 255];
            key[11] = sourceBytes[indexBytes[185] & 255];
            key[12] = sourceBytes[indexBytes[114] & 255];
            key[13] = sourceBytes[indexBytes[28] & 255];
            key[14] = sourceBytes[indexBytes[46] & 255];
            key[15] = sourceBytes[indexBytes[244] & 255];
          }
          // Slot 8 can be reused because the powers table it held was only needed by stage 2,
          // which has finished before this stage starts.
          t[8] = key;
          runStage(5, t);
          break;
        }
        case 4: {
          final int[] seedKey = new int[]{-1997316728, -864642616, 2123140746, 1304376379};
          // Subtraction binds before the shift and the shift before ^, so this is the sign bit of
          // Long.MAX_VALUE minus the clock: 0 for any reading from 0 up, 1 only for a negative
          // reading.
          final long flag = (0x0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63) & 0x1L;
          seedKey[2] ^= (int) flag;
          t[6] = seedKey;
          break;
        }
        case 5: {
          final byte[] key = (byte[]) t[8];
          // 44 words: four per round key for ten rounds plus the initial key.
          final int[] roundKeys = new int[4 * (4 + 6 + 1)];
          int column = 0;
          int offset = 0;
          try {
            while (offset < 16) {
              // Packs four bytes little-endian; the index expression equals column for columns 0
              // to 3, and the top byte needs no mask because shifting by 24 discards its
              // sign-extended bits.
              roundKeys[(column >> 2) * 4 + (column & 3)] = ((key[offset] & 255) | ((key[offset + 1] & 255) << 8) | ((key[offset + 2] & 255) << 16) | (key[offset + 3] << 24));
              offset += 4;
              ++column;
            }
          } catch (Exception ignored) {
          }
          t[5] = roundKeys;
          runStage(6, t);
          break;
        }
        case 6: {
          // Powers of 2 in GF(2^8): 1, 2, 4 up to 128, then 256 ^ 283 = 27; only the first ten are
          // read, at word / 4 - 1 for words 4 to 40.
          final int[] rcon = new int[30];
          int value = 1;
          int i = 0;
          while (i < 30) {
            rcon[i] = value;
            value = (value << 1 ^ (value >>> 7) * 283);
            ++i;
          }
          final int[] roundKeys = (int[]) t[5];
          final byte[] sbox = (byte[]) t[0];
          int word = 4;
          final int total = 44;
          while (word < total) {
            // Words 0 to 3 are the key itself; each later word is the word four back XOR the
            // previous word, which is first rotated, substituted and XORed with a round constant
            // when its index is a multiple of 4.
            int temp = roundKeys[(word - 1 >> 2) * 4 + (word - 1 & 3)];
            if (word % 4 == 0) {
              // With words packed little-endian, rotating right by 8 brings byte 1 to the low
              // position, which is the byte rotation the expansion needs.
              temp = (subWord(sbox, rotateRight(temp, 8)) ^ rcon[word / 4 - 1]);
            }
            roundKeys[(word >> 2) * 4 + (word & 3)] = (roundKeys[(word - 4 >> 2) * 4 + (word - 4 & 3)] ^ temp);
            ++word;
          }
          break;
        }
        case 7: {
          final BigInteger[] slot = RefFk$DdLib.exchange;
          final BigInteger exponent = new BigInteger("", 16);
          final BigInteger modulus = new BigInteger("", 36);
          BigInteger mask = new BigInteger("", 36);
          BigInteger salt = new BigInteger("", 36);
          BigInteger acc = new BigInteger("", 36);
          int received = 0;
          // Stage 7 receives: four times it waits until stage 8 has filled the slot, folds the
          // value into mask, then empties the slot.
          while (received < 4) {
            int i = 0;
            while (i < 8) {
              acc = acc.add(mask).xor(salt).modPow(exponent, modulus);
              ++i;
            }
            synchronized (slot) {
              while (slot[0] == null) {
                // The wait times out after five seconds and the loop checks again, so a missed
                // notification only delays it.
                slot.wait(5000L);
              }
              mask = mask.xor(slot[0]);
              slot[0] = null;
              ++received;
            }
          }
          ((int[]) t[6])[0] ^= acc.intValue();
          break;
        }
        case 8: {
          final BigInteger[] slot = RefFk$DdLib.exchange;
          final BigInteger exponent = new BigInteger("", 16);
          final BigInteger modulus = new BigInteger("", 36);
          BigInteger mask = new BigInteger("", 36);
          BigInteger salt = new BigInteger("", 36);
          BigInteger acc = new BigInteger("", 36);
          int sent = 0;
          while (sent < 4) {
            int i = 0;
            while (i < 8) {
              acc = acc.add(mask).xor(salt).modPow(exponent, modulus);
              ++i;
            }
            // Retries after yielding until the slot is empty, waking the receiver again whenever
            // the previous value has not yet been taken.
            while (true) {
              Thread.yield();
              synchronized (slot) {
                if (slot[0] != null) {
                  slot.notifyAll();
                  continue;
                }
                slot[0] = acc;
                slot.notifyAll();
                ++sent;
                break;
              }
            }
          }
          ((int[]) t[6])[1] ^= acc.intValue();
          break;
        }
        default: {
          return;
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The condition 0x0 == 0 is always true, so this returns value rotated right by distance; Java
   * uses only the low five bits of a shift count, so << -distance shifts left by 32 minus
   * distance.
   */
  private static final int rotateRight(final int value, final int distance) {
    int spare = 0;
    final int high = spare + value >> 24;
    return (0x0 == 0) ? (0x0 ^ (value >>> distance | value << -distance)) : ((0x0 == 1) ? (spare = value + high) : (0x0 ^ (distance + spare)));
  }

  private static final int subWord(final byte[] sbox, final int word) {
    int result = sbox[10] << 16;
    try {
      // Substitutes each of the four bytes through the S-box in place; the preset result is
      // returned only if both this and the fallback throw.
      result = ((sbox[word & 255] & 255) | ((sbox[word >> 8 & 255] & 255) << 8) | ((sbox[word >> 16 & 255] & 255) << 16) | (sbox[word >> 24 & 255] << 24));
      return result;
    } catch (Throwable substitutionFailed) {
      try {
        return sbox[word & 127] >> 8;
      } catch (Throwable fallbackFailed) {
        return result;
      }
    }
  }

  // Keeps this name: findCallerIndex locates this frame by the hash of its class and method name.
  private static final void x6937() {
    try {
      // Stage 0 runs on this thread so the tables exist before any worker reads them.
      final Object[] state = new Object[9];
      runStage(0, state);
      // Records the stack depth of this method's frame in slot 7; decrypt reuses that depth in its
      // own trace.
      findCallerIndex(state);
      final RefFk$DdLib powerWorker = new RefFk$DdLib(1, state);
      powerWorker.start();
      // Joined before stage 3 starts because the key expansion reached from stage 3 reads the
      // S-box built by stages 1 and 2.
      powerWorker.join();
      final RefFk$DdLib keyWorker = new RefFk$DdLib(3, state);
      keyWorker.start();
      // Stage 4 touches only slot 6, so it runs alongside the key stages.
      final RefFk$DdLib seedWorker = new RefFk$DdLib(4, state);
      seedWorker.start();
      keyWorker.join();
      seedWorker.join();
      // These two start only after stage 4 has finished, since both alter the seed key; they must
      // run together, as each blocks until the other takes part in the slot hand-off.
      final RefFk$DdLib receiver = new RefFk$DdLib(7, state);
      final RefFk$DdLib sender = new RefFk$DdLib(8, state);
      receiver.start();
      sender.start();
      receiver.join();
      sender.join();
      // Published last, so decrypt sees tables non-null only once every slot is filled; threads
      // arriving while it is still null may each build their own state.
      RefFk$DdLib.tables = state;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Scans frames from index 1, past getStackTrace's own frame, and stores the index of the first
   * frame whose class name plus method name hashes to the constant; 4 is stored when one frame
   * cannot be read and the scan goes on, and 3 when getting the trace throws.
   */
  private static final void findCallerIndex(final Object[] state) {
    try {
      final StackTraceElement[] trace = Thread.currentThread().getStackTrace();
      for (int length = trace.length, i = 1; i < length; ++i) {
        StringBuilder frame = new StringBuilder();
        try {
          frame = frame.append(trace[i].getClassName()).append(trace[i].getMethodName());
        } catch (Exception e) {
          state[7] = 4;
        } finally {
          if (frame.toString().hashCode() == 1390995297) {
            state[7] = i;
            return;
          }
        }
      }
    } catch (Exception e) {
      state[7] = 3;
    }
  }

  /**
   * Decodes the given char array in place and returns the result; the output depends on the seed
   * and on the calling frame as well as on the characters.
   */
  static final String decrypt(final Object encrypted, final int seed) {
    // The key is built before decoding because the loop overwrites this same array; since it
    // covers the characters alone, a later call with equal characters gets the cached string
    // whatever its seed or caller.
    final String key = new String((char[]) encrypted);
    if (RefFk$DdLib.cache.get(key) != null) {
      return (String) RefFk$DdLib.cache.get(key);
    }
    if (RefFk$DdLib.tables == null) {
      x6937();
    }
    final StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    // Takes the frame at the depth stored by findCallerIndex; the hash of its class and method
    // name goes into all four state words, and the seed only into word 2.
    final int callerHash = (trace[(int) RefFk$DdLib.tables[7]].getClassName() + trace[(int) RefFk$DdLib.tables[7]].getMethodName()).hashCode();
    final int[] seedKey = (int[]) RefFk$DdLib.tables[6];
    int state0 = callerHash ^ seedKey[0];
    int state1 = callerHash ^ seedKey[1];
    int state2 = callerHash ^ seedKey[2] ^ seed;
    int state3 = callerHash ^ seedKey[3];
    final int[] roundKeys = (int[]) RefFk$DdLib.tables[5];
    final int[] table0 = (int[]) RefFk$DdLib.tables[1];
    final int[] table1 = (int[]) RefFk$DdLib.tables[2];
    final int[] table2 = (int[]) RefFk$DdLib.tables[3];
    final int[] table3 = (int[]) RefFk$DdLib.tables[4];
    final byte[] sbox = (byte[]) RefFk$DdLib.tables[0];
    final char[] chars = (char[]) encrypted;
    try {
      for (int index = 0; index < chars.length; ++index) {
        // Each block is the encryption of the one before it, so blocks chain from the starting
        // state.
        if (index % 8 == 0) {
          // Encrypts the running state block to get the next eight characters of key stream.
          int a0 = state0 ^ roundKeys[0];
          int a1 = state1 ^ roundKeys[1];
          int a2 = state2 ^ roundKeys[2];
          int a3 = state3 ^ roundKeys[3];
          int round;
          // Each pass does two rounds with keys round to round+7, starting at 4, 12, 20 and 28, so
          // round ends at 36 after eight rounds; a ninth full round follows, then a last round
          // with keys 40 to 43, ten in all.
          for (round = 4; round < 36; round += 8) {
            final int b0 = table0[a0 & 255] ^ table1[a1 >> 8 & 255] ^ table2[a2 >> 16 & 255] ^ table3[a3 >>> 24] ^ roundKeys[round];
            final int b1 = table0[a1 & 255] ^ table1[a2 >> 8 & 255] ^ table2[a3 >> 16 & 255] ^ table3[a0 >>> 24] ^ roundKeys[round + 1];
            final int b2 = table0[a2 & 255] ^ table1[a3 >> 8 & 255] ^ table2[a0 >> 16 & 255] ^ table3[a1 >>> 24] ^ roundKeys[round + 2];
            final int b3 = table0[a3 & 255] ^ table1[a0 >> 8 & 255] ^ table2[a1 >> 16 & 255] ^ table3[a2 >>> 24] ^ roundKeys[round + 3];
            a0 = table0[b0 & 255] ^ table1[b1 >> 8 & 255] ^ table2[b2 >> 16 & 255] ^ table3[b3 >>> 24] ^ roundKeys[round + 4];
            a1 = table0[b1 & 255] ^ table1[b2 >> 8 & 255] ^ table2[b3 >> 16 & 255] ^ table3[b0 >>> 24] ^ roundKeys[round + 5];
            a2 = table0[b2 & 255] ^ table1[b3 >> 8 & 255] ^ table2[b0 >> 16 & 255] ^ table3[b1 >>> 24] ^ roundKeys[round + 6];
            a3 = table0[b3 & 255] ^ table1[b0 >> 8 & 255] ^ table2[b1 >> 16 & 255] ^ table3[b2 >>> 24] ^ roundKeys[round + 7];
          }
          final int b0 = table0[a0 & 255] ^ table1[a1 >> 8 & 255] ^ table2[a2 >> 16 & 255] ^ table3[a3 >>> 24] ^ roundKeys[round];
          final int b1 = table0[a1 & 255] ^ table1[a2 >> 8 & 255] ^ table2[a3 >> 16 & 255] ^ table3[a0 >>> 24] ^ roundKeys[round + 1];
          final int b2 = table0[a2 & 255] ^ table1[a3 >> 8 & 255] ^ table2[a0 >> 16 & 255] ^ table3[a1 >>> 24] ^ roundKeys[round + 2];
          final int b3 = table0[a3 & 255] ^ table1[a0 >> 8 & 255] ^ table2[a1 >> 16 & 255] ^ table3[a2 >>> 24] ^ roundKeys[round + 3];
          final int last = round + 4;
          // The last round uses the plain S-box and no column mixing; the top byte needs no mask
          // because shifting by 24 discards its sign bits.
          state0 = sbox[b0 & 255] & 255 ^ (sbox[b1 >> 8 & 255] & 255) << 8 ^ (sbox[b2 >> 16 & 255] & 255) << 16 ^ sbox[b3 >>> 24] << 24 ^ roundKeys[last];
          state1 = sbox[b1 & 255] & 255 ^ (sbox[b2 >> 8 & 255] & 255) << 8 ^ (sbox[b3 >> 16 & 255] & 255) << 16 ^ sbox[b0 >>> 24] << 24 ^ roundKeys[last + 1];
          state2 = sbox[b2 & 255] & 255 ^ (sbox[b3 >> 8 & 255] & 255) << 8 ^ (sbox[b0 >> 16 & 255] & 255) << 16 ^ sbox[b1 >>> 24] << 24 ^ roundKeys[last + 2];
          state3 = sbox[b3 & 255] & 255 ^ (sbox[b0 >> 8 & 255] & 255) << 8 ^ (sbox[b1 >> 16 & 255] & 255) << 16 ^ sbox[b2 >>> 24] << 24 ^ roundKeys[last + 3];
        }
        // Each state word yields two characters, high half first: index 9, being 1 mod 8, takes
        // the low 16 bits of state0 in the second block.
        switch (index % 8) {
          case 0:
            chars[index] = (char) (state0 >> 16 ^ chars[index]);
            break;
          case 1:
            chars[index] = (char) (state0 ^ chars[index]);
            break;
          case 2:
            chars[index] = (char) (state1 >> 16 ^ chars[index]);
            break;
          case 3:
            chars[index] = (char) (state1 ^ chars[index]);
            break;
          case 4:
            chars[index] = (char) (state2 >> 16 ^ chars[index]);
            break;
          case 5:
            chars[index] = (char) (state2 ^ chars[index]);
            break;
          case 6:
            chars[index] = (char) (state3 >> 16 ^ chars[index]);
            break;
          case 7:
            chars[index] = (char) (state3 ^ chars[index]);
            break;
          default:
            break;
        }
      }
    } catch (Exception e) {
      // A failure stops decoding; the characters decoded so far are kept.
    }
    final String decrypted = new String(chars);
    RefFk$DdLib.cache.put(key, decrypted);
    return decrypted;
  }

  // Throws checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
