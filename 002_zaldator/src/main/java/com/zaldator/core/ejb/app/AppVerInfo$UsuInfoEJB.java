/*
 * Decrypts character arrays with a table-driven 128-bit block cipher run as a key stream, and
 * caches each result under its encrypted text. On the first call, decryptString runs initTables.
 * That method fills a shared nine-slot array through the numbered steps of runStep, some of them
 * on worker threads started in a fixed order, and stores the array in tables only when every step
 * is done. The key stream also depends on the class and method name of one stack frame, whose
 * depth deriveCallerIndex records, and on a per-call salt. Before the initial block is final, two
 * worker threads pass four values to each other through the single-element exchange array.
 */
package com.zaldator.core.ejb.app;

import runtime.util.Cache;

import java.math.BigInteger;

public class AppVerInfo$UsuInfoEJB extends Thread {
   // slot 0: S-box, 1-4: T-tables, 5: round keys, 6: initial block words,
   // 7: stack depth of the calling frame, 8: scratch data between steps
   private static volatile Object[] tables;
   /**
    * Which case of runStep this thread runs.
    */
   private final int stage;
   /**
    * The shared slot array passed to runStep; every worker started by one initTables call gets the
    * same array.
    */
   private final Object[] args;
   /**
    * Single-slot mailbox between steps 7 and 8: null means empty, and both sides read and write it
    * only while holding this array's monitor.
    */
   private static final BigInteger[] exchange = new BigInteger[1];
   /**
    * Decrypted strings keyed by their encrypted text, created with the argument 96.
    */
   private static volatile Cache cache = new Cache<>(96);

   /**
    * Only stores the step and the slots; nothing runs until start() calls run().
    */
   AppVerInfo$UsuInfoEJB(final int stage, final Object[] args) {
      this.stage = stage;
      this.args = args;
   }

   @Override
   public void run() {
      runStep(this.stage, this.args);
   }

   /**
    * Runs one numbered setup step on the shared slot array. Steps 1, 3 and 5 directly call the
    * step that needs their output (1 then 2, 3 then 5 then 6), so one thread completes a whole
    * chain. Unknown step numbers do nothing. Any throwable is rethrown unchanged, which lets
    * checked exceptions such as InterruptedException from wait leave run().
    */
   private static final void runStep(final int step, final Object state) {
      try {
         Object[] slots = (Object[])state;
         switch (step) {
            case 0:
               // Allocates the substitution box and four 256-entry lookup tables, which step 2
               // fills.
               slots[0] = new byte[256];
               slots[1] = new int[256];
               slots[2] = new int[256];
               slots[3] = new int[256];
               slots[4] = new int[256];
               break;
            case 1:
               int[] powersOfThree = new int[256];
               int power = 1;

               for (int index = 0; index < 256; index++) {
                  powersOfThree[index] = power;
                  // Multiplies power by three in the byte field as power ^ (power doubled), where
                  // doubling XORs in 283 when bit 7 overflows so the value stays below 256;
                  // starting from 1 this gives 1, 3, 5, 15, and so on.
                  power ^= (power << 1) ^ ((power >>> 7) * 283);
               }

               slots[8] = powersOfThree;
               runStep(2, slots);
               break;
            case 2:
               byte[] sbox = (byte[])slots[0];
               // Entry 0 is not reached by the loop below, so it is set directly.
               sbox[0] = 99;
               int[] powers = (int[])slots[8];

               for (int index = 0; index < 255; index++) {
                  // Pairs the power with exponent index with the one with exponent 255 - index, so
                  // the product of the two is powers[255].
                  int inverse = powers[255 - index];
                  // Copying the byte into bits 8 to 15 makes the right shifts below act as byte
                  // rotations once the result is cut to one byte.
                  inverse |= inverse << 8;
                  sbox[powers[index]] = (byte)(inverse ^ (inverse >> 4) ^ (inverse >> 5) ^ (inverse >> 6) ^ (inverse >> 7) ^ 99);
               }

               int[] table0 = (int[])slots[1];
               int[] table1 = (int[])slots[2];
               int[] table2 = (int[])slots[3];
               int[] table3 = (int[])slots[4];

               for (int index = 0; index < 256; index++) {
                  int value = sbox[index] & 255;
                  // Doubles the substituted byte with the same overflow fold as step 1, so value ^
                  // doubled is three times the byte.
                  int doubled = (value << 1) ^ ((value >>> 7) * 283);
                  // Packs one mixing column: three times the byte in the top byte, the byte itself
                  // in the two middle bytes, and double the byte in the low byte.
                  int column = ((value ^ doubled) << 24) ^ (value << 16) ^ (value << 8) ^ doubled;
                  table0[index] = column;
                  // The other three tables are byte rotations of table0; a shift by -8 acts as a
                  // shift by 24 because Java uses only the low five bits of an int shift distance.
                  table1[index] = (column << 8) | (column >>> -8);
                  table2[index] = (column << 16) | (column >>> -16);
                  table3[index] = (column << 24) | (column >>> -24);
               }
               break;
            case 3:
               char[] sourceChars = "".toCharArray();
               byte[] sourceBytes = new byte[sourceChars.length * 2];

               // Each char becomes two bytes, low byte first.
               for (int index = 0; index < sourceChars.length; index++) {
                  sourceBytes[index * 2] = (byte)(sourceChars[index] & 255);
                  sourceBytes[index * 2 + 1] = (byte)((sourceChars[index] & '\uff00') >> 8);
               }

               char[] indexChars = "".toCharArray();
               byte[] indexBytes = new byte[indexChars.length * 2];

               for (int index = 0; index < indexChars.length; index++) {
                  indexBytes[index * 2] = (byte)(indexChars[index] & 255);
                  indexBytes[index * 2 + 1] = (byte)((indexChars[index] & '\uff00') >> 8);
               }

               byte[] key = new byte[16];

               try {
                  // Each key byte is taken from sourceBytes at an offset read from indexBytes; &
                  // 0xFF turns a negative byte into an offset from 0 to 255.
                  key[0] = sourceBytes[indexBytes[103] & 0xFF];
                  key[1] = sourceBytes[indexBytes[228] & 0xFF];
                  key[2] = sourceBytes[indexBytes[129] & 0xFF];
                  key[3] = sourceBytes[indexBytes[30] & 0xFF];
                  key[4] = sourceBytes[indexBytes[230] & 0xFF];
                  key[5] = sourceBytes[indexBytes[232] & 0xFF];
                  key[6] = sourceBytes[indexBytes[211] & 0xFF];
                  key[7] = sourceBytes[indexBytes[16] & 0xFF];
               } catch (Exception e) {
               } finally {
                  // This half is in the finally block, so it is attempted even if picking the
                  // first eight bytes throws.
                  key[8] = sourceBytes[indexBytes[112] & 0xFF];
                  key[9] = sourceBytes[indexBytes[209] & 0xFF];
                  key[10] = sourceBytes[indexBytes[138] & 0xFF];
                  key[11] = sourceBytes[indexBytes[155] & 0xFF];
                  key[12] = sourceBytes[indexBytes[29] & 0xFF];
                  key[13] = sourceBytes[indexBytes[192] & 0xFF];
                  key[14] = sourceBytes[indexBytes[180] & 0xFF];
                  key[15] = sourceBytes[indexBytes[128] & 0xFF];
               }

               slots[8] = key;
               runStep(5, slots);
               break;
            case 4:
               int[] blockWords = new int[]{371822429, 877542100, 254584032, 2073161042};
               // zero for any clock value below Long.MAX_VALUE
               long clockBit = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
               blockWords[2] ^= (int)clockBit;

               // Steps 7 and 8 later XOR into words 0 and 1 of this array, so initTables joins
               // this step before starting them.
               slots[6] = blockWords;
               break;
            case 5:
               byte[] keyBytes = (byte[])slots[8];
               int[] roundKeys = new int[44];
               int word = 0;
               int offset = 0;

               try {
                  while (offset < 16) {
                     // (word >> 2) * 4 + (word & 3) equals word (3 gives 0 * 4 + 3 = 3), so the 16
                     // key bytes fill words 0 to 3, little-endian; the top byte needs no mask
                     // because its sign bits are shifted out.
                     roundKeys[(word >> 2) * 4 + (word & 3)] = keyBytes[offset] & 255
                        | (keyBytes[offset + 1] & 255) << 8
                        | (keyBytes[offset + 2] & 255) << 16
                        | keyBytes[offset + 3] << 24;
                     offset += 4;
                     word++;
                  }
               } catch (Exception e) {
               }

               // Words 4 to 43 are still zero here; step 6 derives them.
               slots[5] = roundKeys;
               runStep(6, slots);
               break;
            case 6:
               int[] roundConstants = new int[30];
               int constant = 1;

               for (int index = 0; index < 30; index++) {
                  roundConstants[index] = constant;
                  // Each constant is the one before it doubled with the overflow fold of step 1:
                  // 1, 2, 4, up to 128, then 27, because 256 ^ 283 = 27.
                  constant = (constant << 1) ^ ((constant >>> 7) * 283);
               }

               int[] expandedKey = (int[])slots[5];
               // Key expansion reads the box filled by step 2, which is why initTables joins the
               // thread for steps 1 and 2 before it starts step 3.
               byte[] substitution = (byte[])slots[0];
               int wordCount = 44;

               // Each new word is the word four places back XOR the previous word; for example,
               // word 5 = word 1 ^ word 4.
               for (int index = 4; index < wordCount; index++) {
                  int previous = expandedKey[((index - 1) >> 2) * 4 + ((index - 1) & 3)];
                  if (index % 4 == 0) {
                     // At the start of each four-word group, the previous word is rotated by one
                     // byte, substituted byte by byte and XORed with a round constant; word 4 uses
                     // roundConstants[0] = 1 and word 40 uses roundConstants[9].
                     previous = loadWord(substitution, rotateRight(previous, 8)) ^ roundConstants[index / 4 - 1];
                  }

                  expandedKey[(index >> 2) * 4 + (index & 3)] = expandedKey[((index - 4) >> 2) * 4 + ((index - 4) & 3)] ^ previous;
               }
               break;
            case 7:
               // Receiver side: four times over, it updates received eight times, then blocks
               // until step 8 puts a value in the mailbox, folds that value into addend and
               // empties the slot.
               BigInteger[] inbox = exchange;
               BigInteger exponent = new BigInteger("", 16);
               BigInteger modulus = new BigInteger("", 36);
               BigInteger addend = new BigInteger("", 36);
               BigInteger mask = new BigInteger("", 36);
               BigInteger received = new BigInteger("", 36);

               for (int exchangeRound = 0; exchangeRound < 4; exchangeRound++) {
                  for (int iteration = 0; iteration < 8; iteration++) {
                     received = received.add(addend).xor(mask).modPow(exponent, modulus);
                  }

                  synchronized (inbox) {
                     while (inbox[0] == null) {
                        // wait releases the monitor so the sender can deposit; because of the
                        // loop, a timed-out or spurious wake-up just checks the slot again.
                        inbox.wait(5000L);
                     }

                     addend = addend.xor(inbox[0]);
                     // Clearing the slot is what lets the sender's next deposit go through.
                     inbox[0] = null;
                  }
               }

               ((int[])slots[6])[0] ^= received.intValue();
               break;
            case 8:
               // Sender side: it mirrors step 7 and deposits each of its four results, yielding
               // and retrying until the slot is empty; notifyAll wakes the receiver on every pass,
               // whether or not that pass deposited.
               BigInteger[] outbox = exchange;
               BigInteger sendExponent = new BigInteger("", 16);
               BigInteger sendModulus = new BigInteger("", 36);
               BigInteger sendAddend = new BigInteger("", 36);
               BigInteger sendMask = new BigInteger("", 36);
               BigInteger sent = new BigInteger("", 36);

               for (int exchangeRound = 0; exchangeRound < 4; exchangeRound++) {
                  for (int iteration = 0; iteration < 8; iteration++) {
                     sent = sent.add(sendAddend).xor(sendMask).modPow(sendExponent, sendModulus);
                  }

                  while (true) {
                     Thread.yield();
                     synchronized (outbox) {
                        if (outbox[0] == null) {
                           outbox[0] = sent;
                           outbox.notifyAll();
                           break;
                        } else {
                           outbox.notifyAll();
                        }
                     }
                  }
               }

               ((int[])slots[6])[1] ^= sent.intValue();
               break;
            default:
               break;
         }
      } catch (Throwable thrown) {
         // sneakyThrow declares a RuntimeException return only so this line can be written as a
         // throw; it rethrows thrown itself.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns value rotated right by distance bits; since state starts at 0, the first case is the
    * one that sets the result.
    */
   private static final int rotateRight(final int value, final int distance) {
      byte state = 0;
      int original = value;
      int result = distance;
      int high = (result + original) >> 24;
      switch (state) {
         case 0:
            state = 3;
            // A shift by -distance is a left shift by 32 - distance, so bits leaving the low end
            // come back at the top; for example, distance 8 turns 0x11223344 into 0x44112233.
            result = value >>> distance | value << -distance;
            break;
         default:
            switch (state) {
               case 0:
                  state++;
                  result = original + high;
                  break;
               default:
                  break;
            }
      }

      return result;
   }

   // Substitutes each byte of the word through the given table
   private static final int loadWord(final byte[] table, final int word) {
      int result = table[10] << 16;
      try {
         // Replaces each byte of word with its table entry in the same position, low byte first;
         // this overwrites the initial value whenever all four lookups succeed.
         result = table[word & 0xFF] & 0xFF
            | (table[word >> 8 & 0xFF] & 0xFF) << 8
            | (table[word >> 16 & 0xFF] & 0xFF) << 16
            | table[word >> 24 & 0xFF] << 24;
         return result;
      } catch (Throwable e) {
         try {
            return table[word & 127] >> 8;
         } catch (Throwable fallbackError) {
            return result;
         }
      }
   }

   /**
    * Builds all tables on a new slot array. Step 0 and the stack probe run on the calling thread.
    * Steps 1 and 2 must finish before step 3, because key expansion substitutes through the box.
    * Step 4 runs alongside step 3. Steps 7 and 8 start only after step 4, since they change its
    * block words, and they must run together because each waits for the other.
    */
   private static final void initTables() throws InterruptedException {
      Object[] slots = new Object[9];
      runStep(0, slots);
      // Runs on the calling thread because it inspects that thread's own stack; a worker thread
      // would show different frames.
      deriveCallerIndex(slots);
      AppVerInfo$UsuInfoEJB powerStep = new AppVerInfo$UsuInfoEJB(1, slots);
      powerStep.start();
      powerStep.join();
      AppVerInfo$UsuInfoEJB keyStep = new AppVerInfo$UsuInfoEJB(3, slots);
      keyStep.start();
      AppVerInfo$UsuInfoEJB blockStep = new AppVerInfo$UsuInfoEJB(4, slots);
      blockStep.start();
      keyStep.join();
      blockStep.join();
      AppVerInfo$UsuInfoEJB receiver = new AppVerInfo$UsuInfoEJB(7, slots);
      AppVerInfo$UsuInfoEJB sender = new AppVerInfo$UsuInfoEJB(8, slots);
      receiver.start();
      sender.start();
      receiver.join();
      sender.join();
      tables = slots;
   }

   // Records the stack depth of the first frame whose class and method name hash to the expected value
   private static final void deriveCallerIndex(final Object[] state) {
      Object[] slots = state;
      int attempt = 0;

      // attempt is set to 2 before the stack walk, so a second pass happens only after an
      // exception, and that pass stores the fallback depth 3.
      while (true) {
         if (attempt != 0) {
            slots[7] = 3;
            return;
         }

         try {
            attempt = 2;
            StackTraceElement[] frames = Thread.currentThread().getStackTrace();
            int frameCount = frames.length;
            int expectedHash = 1584124769;

            // Starts at 1, skipping frame 0, and returns at the first frame whose class name plus
            // method name has the expected hash.
            for (int index = 1; index < frameCount; index++) {
               StringBuilder builder = new StringBuilder();
               int appendAttempt = 0;

               try {
                  while (true) {
                     if (appendAttempt != 0) {
                        slots[7] = 4;
                        break;
                     }

                     try {
                        appendAttempt = 2;
                        builder = builder.append(frames[index].getClassName()).append(frames[index].getMethodName());
                        break;
                     } catch (Exception e) {
                        // the next pass records the failure
                     }
                  }
               } finally {
                  // The check sits in finally, so the frame is still tested after the append retry
                  // has stored depth 4; a match overwrites that value.
                  if (builder.toString().hashCode() == expectedHash) {
                     slots[7] = index;
                     return;
                  }
               }
            }
         } catch (Exception e) {
            continue;
         }

         return;
      }
   }

   /**
    * Decrypts the char array in place and returns it as a String, building the tables on first
    * use. salt is XORed into block word 2, and the hash of the chosen caller frame's class and
    * method into all four words. The same encrypted text therefore gives different output for a
    * different salt or call site. encrypted must be a char[], and the caller's array is
    * overwritten.
    */
   static final String decryptString(final Object encrypted, final int salt) throws InterruptedException {
      Cache cachedStrings = cache;
      // The key is copied before the loop overwrites the array with plaintext; a cache hit returns
      // the stored result without looking at salt or caller.
      String key = new String((char[])encrypted);
      if (cachedStrings.get(key) != null) {
         return (String)cache.get(key);
      } else {
         int seed = salt;
         if (tables == null) {
            initTables();
         }

         StackTraceElement[] frames = Thread.currentThread().getStackTrace();
         // tables[7] is the depth found by deriveCallerIndex, applied here to this method's own
         // stack trace.
         int callerHash = (frames[(Integer)tables[7]].getClassName() + frames[(Integer)tables[7]].getMethodName()).hashCode();
         int[] blockWords = (int[])tables[6];
         int block0 = callerHash ^ blockWords[0];
         int block1 = callerHash ^ blockWords[1];
         int block2 = callerHash ^ blockWords[2] ^ seed;
         int block3 = callerHash ^ blockWords[3];
         int[] roundKeys = (int[])tables[5];
         int[] table0 = (int[])tables[1];
         int[] table1 = (int[])tables[2];
         int[] table2 = (int[])tables[3];
         int[] table3 = (int[])tables[4];
         byte[] sbox = (byte[])tables[0];
         char[] chars = (char[])encrypted;
         int attempt = 0;

         while (true) {
            switch (attempt) {
               case 0:
                  attempt = 1;

                  try {
                     int length = chars.length;
                     int position = 0;

                     while (position < length) {
                        // every eight chars the block is encrypted again to give the next key stream
                        if (position % 8 == 0) {
                           // Each encryption XORs in round keys 0 to 3, runs table rounds with
                           // keys 4 to 39 and ends with a substitution-only round using keys 40 to
                           // 43; the result replaces the block.
                           int state0 = block0 ^ roundKeys[0];
                           int state1 = block1 ^ roundKeys[1];
                           int state2 = block2 ^ roundKeys[2];
                           int state3 = block3 ^ roundKeys[3];
                           int round;
                           int nextRound;

                           // Each iteration does two rounds (4 and 8, then 12 and 16, up to 28 and
                           // 32); the loop ends with round = 36, so the round after it uses keys
                           // 36 to 39.
                           for (round = 4; round < 36; round = nextRound + 4) {
                              // Column c takes byte 0 of state c, byte 1 of state c+1, byte 2 of
                              // c+2 and byte 3 of c+3, which combines the row shift with the
                              // lookup; >>> 24 needs no mask because the unsigned shift leaves
                              // only eight bits.
                              int temp0 = table0[state0 & 0xFF] ^ table1[state1 >> 8 & 0xFF] ^ table2[state2 >> 16 & 0xFF] ^ table3[state3 >>> 24]
                                 ^ roundKeys[round];
                              int temp1 = table0[state1 & 0xFF] ^ table1[state2 >> 8 & 0xFF] ^ table2[state3 >> 16 & 0xFF] ^ table3[state0 >>> 24]
                                 ^ roundKeys[round + 1];
                              int temp2 = table0[state2 & 0xFF] ^ table1[state3 >> 8 & 0xFF] ^ table2[state0 >> 16 & 0xFF] ^ table3[state1 >>> 24]
                                 ^ roundKeys[round + 2];
                              int temp3 = table0[state3 & 0xFF] ^ table1[state0 >> 8 & 0xFF] ^ table2[state1 >> 16 & 0xFF] ^ table3[state2 >>> 24]
                                 ^ roundKeys[round + 3];
                              nextRound = round + 4;
                              state0 = table0[temp0 & 0xFF] ^ table1[temp1 >> 8 & 0xFF] ^ table2[temp2 >> 16 & 0xFF] ^ table3[temp3 >>> 24]
                                 ^ roundKeys[nextRound];
                              state1 = table0[temp1 & 0xFF] ^ table1[temp2 >> 8 & 0xFF] ^ table2[temp3 >> 16 & 0xFF] ^ table3[temp0 >>> 24]
                                 ^ roundKeys[nextRound + 1];
                              state2 = table0[temp2 & 0xFF] ^ table1[temp3 >> 8 & 0xFF] ^ table2[temp0 >> 16 & 0xFF] ^ table3[temp1 >>> 24]
                                 ^ roundKeys[nextRound + 2];
                              state3 = table0[temp3 & 0xFF] ^ table1[temp0 >> 8 & 0xFF] ^ table2[temp1 >> 16 & 0xFF] ^ table3[temp2 >>> 24]
                                 ^ roundKeys[nextRound + 3];
                           }

                           int temp0 = table0[state0 & 0xFF] ^ table1[state1 >> 8 & 0xFF] ^ table2[state2 >> 16 & 0xFF] ^ table3[state3 >>> 24]
                              ^ roundKeys[round];
                           int temp1 = table0[state1 & 0xFF] ^ table1[state2 >> 8 & 0xFF] ^ table2[state3 >> 16 & 0xFF] ^ table3[state0 >>> 24]
                              ^ roundKeys[round + 1];
                           int temp2 = table0[state2 & 0xFF] ^ table1[state3 >> 8 & 0xFF] ^ table2[state0 >> 16 & 0xFF] ^ table3[state1 >>> 24]
                              ^ roundKeys[round + 2];
                           int temp3 = table0[state3 & 0xFF] ^ table1[state0 >> 8 & 0xFF] ^ table2[state1 >> 16 & 0xFF] ^ table3[state2 >>> 24]
                              ^ roundKeys[round + 3];
                           int lastRound = round + 4;
                           // The final round skips the mixing tables and uses the plain box,
                           // putting each substituted byte back at its position before XORing keys
                           // 40 to 43.
                           block0 = sbox[temp0 & 0xFF] & 0xFF
                              ^ (sbox[temp1 >> 8 & 0xFF] & 0xFF) << 8
                              ^ (sbox[temp2 >> 16 & 0xFF] & 0xFF) << 16
                              ^ sbox[temp3 >>> 24] << 24
                              ^ roundKeys[lastRound + 0];
                           block1 = sbox[temp1 & 0xFF] & 0xFF
                              ^ (sbox[temp2 >> 8 & 0xFF] & 0xFF) << 8
                              ^ (sbox[temp3 >> 16 & 0xFF] & 0xFF) << 16
                              ^ sbox[temp0 >>> 24] << 24
                              ^ roundKeys[lastRound + 1];
                           block2 = sbox[temp2 & 0xFF] & 0xFF
                              ^ (sbox[temp3 >> 8 & 0xFF] & 0xFF) << 8
                              ^ (sbox[temp0 >> 16 & 0xFF] & 0xFF) << 16
                              ^ sbox[temp1 >>> 24] << 24
                              ^ roundKeys[lastRound + 2];
                           block3 = sbox[temp3 & 0xFF] & 0xFF
                              ^ (sbox[temp0 >> 8 & 0xFF] & 0xFF) << 8
                              ^ (sbox[temp1 >> 16 & 0xFF] & 0xFF) << 16
                              ^ sbox[temp2 >>> 24] << 24
                              ^ roundKeys[lastRound + 3];
                        }

                        int xorState = 0;

                        while (true) {
                           switch (xorState) {
                              case 0:
                                 xorState = 1;

                                 try {
                                    // Chars 0 and 1 of each group of eight take the high and low
                                    // 16 bits of block0, chars 2 and 3 those of block1, and so on;
                                    // for example, position 13 gives 13 % 8 = 5, the low half of
                                    // block2.
                                    switch (position % 8) {
                                       case 0:
                                          // The cast to char keeps only the low 16 bits of the
                                          // XOR.
                                          chars[position] = (char)(block0 >> 16 ^ chars[position]);
                                          break;
                                       case 1:
                                          chars[position] = (char)(block0 ^ chars[position]);
                                          break;
                                       case 2:
                                          chars[position] = (char)(block1 >> 16 ^ chars[position]);
                                          break;
                                       case 3:
                                          chars[position] = (char)(block1 ^ chars[position]);
                                          break;
                                       case 4:
                                          chars[position] = (char)(block2 >> 16 ^ chars[position]);
                                          break;
                                       case 5:
                                          chars[position] = (char)(block2 ^ chars[position]);
                                          break;
                                       case 6:
                                          chars[position] = (char)(block3 >> 16 ^ chars[position]);
                                          break;
                                       case 7:
                                          chars[position] = (char)(block3 ^ chars[position]);
                                          break;
                                       default:
                                          break;
                                    }
                                 } catch (Exception e) {
                                    continue;
                                 }
                              // Case 0 has no break and falls through here, so position advances
                              // after each char; after a caught exception, the pass with xorState
                              // 1 also lands here and leaves that char unchanged.
                              default:
                                 position++;
                                 break;
                           }

                           break;
                        }
                     }
                  } catch (Exception e) {
                     continue;
                  }
               // Reached by falling through after the loop, or after an exception inside it; the
               // chars are returned as processed so far.
               default:
                  String decrypted = new String(chars);
                  // Stored under the encrypted text captured before the array was overwritten.
                  cache.put(key, decrypted);
                  return decrypted;
            }
         }
      }
   }

   /**
    * Rethrows any throwable without a checked declaration: the cast to T is erased at run time,
    * and T is inferred as RuntimeException at the call site.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
