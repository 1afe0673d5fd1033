/*
 * Decodes char arrays into strings with a table cipher whose sBox, round tables, key schedule and
 * four seed words are built once into a shared slot array and then published to tables. initTables
 * runs runStage steps on worker threads in dependency order and joins each group before the next
 * starts; it and decryptString declare InterruptedException. Each decode seeds its state from the
 * hash of the class and method name at a recorded stack depth, XORed with the seed words and the
 * seed argument, then XORs the resulting keystream into the array in place. Decoded strings are
 * cached under their encoded form.
 */
package com.zaldator.core.share.meta.module;

import runtime.cache.LruCache;

/**
 * Each instance carries one stage number and the shared slot array, and runs that stage in its own
 * thread when started.
 */
public class ImportExtend$Module extends java.lang.Thread {

	private final int stage;
	private final java.lang.Object[] args;
	
	ImportExtend$Module(final int stage, final java.lang.Object[] args) {
		this.stage = stage;
		this.args = args;
	}
	
	@Override
	public void run() {
		runStage(stage, (java.lang.Object)(args));
	}
	
	// Slots: 0 sBox, 1-4 round tables, 5 key schedule, 6 state seed, 7 caller depth, 8 scratch
	private static volatile java.lang.Object[] tables;
	/**
	 * Handoff cell used by stages 7 and 8 as both monitor and buffer; at most one value sits in it
	 * at a time.
	 */
	private static final java.math.BigInteger[] bigInts = new java.math.BigInteger[1];
	
	// Decoded strings keyed by their encoded form
	private static volatile LruCache cache = new LruCache(96);
	
	// Rotates the word right by the given shift
	private static final int rotateWord(int x, int shift) {
		int result8 = shift;
		int high = result8 + x >> 24;
		if (0 == 0) {
			result8 = (x >>> shift) | (x << -shift);
		}
		else {
			result8 = x + high;
		}
	
		return result8;
	}
	
	// Substitutes each byte of the word through the sBox
	private static final int subWord(byte[] sBox, int word) {
		int result7;
		int fallback = sBox[10] << 16;
		try {
			result7 = (sBox[word & 0xff] & 0xff) | ((sBox[(word >> 8) & 0xff]  & 0xff) << 8) | ((sBox[(word >> 16) & 0xff] & 0xff) << 16)
					| (sBox[(word >> 24) & 0xff] << 24);
			return result7;
		}
		catch (Throwable exception) {
			try {
				return sBox[word & 0x7f] >> 8;
			}
			catch (Throwable ignored) {
				// fall back to the precomputed value
			}
		}
		
		return fallback;
	}
	
	/**
	 * Each step must finish before the next group starts, because later stages read slots filled
	 * earlier: key expansion needs the sBox, and the seed mixing modifies the words that stage 4
	 * writes.
	 */
	private static final void initTables() throws InterruptedException {
		java.lang.Object[] objs = new java.lang.Object[9];
		
		// Allocate sBox and round tables
		runStage(0, objs);
		
		// Lazy get top stack caller
		findCallerIndex(objs);
		
		// Compute powTable, then sBox and round tables
		ImportExtend$Module powerModule = new ImportExtend$Module(1, objs);
		powerModule.start();
		powerModule.join();
	
	    // Key schedule and state seed in parallel
	    ImportExtend$Module tableEncModule = new ImportExtend$Module(3, objs);
	    // Stages 3 and 4 use disjoint slots, so they can run concurrently before both are joined.
	    tableEncModule.start();
	    ImportExtend$Module tableDecModule = new ImportExtend$Module(4, objs);
	    tableDecModule.start();
	    tableEncModule.join();
	    tableDecModule.join();
	
	
		// Mix the state seed in two cooperating threads
		ImportExtend$Module bigModule = new ImportExtend$Module(7, objs);
		ImportExtend$Module modularFailureModule = new ImportExtend$Module(8, objs);
		bigModule.start();
		modularFailureModule.start();
		bigModule.join();
		modularFailureModule.join();
		// Published only after every slot is filled, so a reader that sees tables non-null finds
		// complete data.
		tables = objs;
	}
	
	// Stores the stack depth whose class and method name hash matches the marker
	private static final void findCallerIndex(java.lang.Object[] objs) {
		// Records the stack depth of the first frame, counted from index 1, whose class name plus
		// method name hashes to tmp.
		int result;
		int tmp = -292977529;
		int i;
		
		try {
			StackTraceElement[] elements = Thread.currentThread().getStackTrace();
			result = elements.length;
			for (i = 1; i < result; i++) {
				StringBuilder bd = new StringBuilder();
				try {
					bd.append(elements[i].getClassName()).append(elements[i].getMethodName());
				}
				catch (Exception exception) {
					objs[7] = 4;
				}
				finally {
					if (bd.toString().hashCode() == tmp) {
						objs[7] = i;
						// Returning stops at the shallowest match.
						return;
					}
				}
			}
		}
		catch (Exception e) {
			objs[7] = 3;
		}
	}
	
	
	// Decodes the characters in place with a keystream seeded from the calling class and method
	static final java.lang.String decryptString(final java.lang.Object myStr, final int seed) throws InterruptedException {
		java.lang.String finalStr = new String( (char[]) myStr);
		// A cache hit skips decoding, leaving the input array unchanged.
		if(cache.get(finalStr)!=null) return (java.lang.String) cache.get(finalStr);
		final int s = seed;
		int v = 0;
		int t = 0;
		if (tables == null) {
			initTables();
		}
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		final java.lang.String name = elements[(( java.lang.Integer) tables[7]).intValue()].getClassName() + elements[(( java.lang.Integer) tables[7]).intValue()].getMethodName();
		// Every word starts as the frame-name hash XOR a seed word; the seed argument reaches only
		// s2.
		int s0 = name.hashCode() ^ ((int[])tables[6])[0];
		int s1 = name.hashCode() ^ ((int[])tables[6])[1];
		int s2 = ( name.hashCode() ^ ((int[])tables[6])[2]) ^ s;
		int s3 = name.hashCode() ^ ((int[])tables[6])[3];
		
		int t0, t1, t2, t3;
		// aes key
		final int[] rKey = (int[])tables[5];
		
		// The four round tables hold the same words rotated by 0, 8, 16 and 24 bits.
		final int[] rT0 = (int[])tables[1], rT1 = (int[])tables[2];
		final int[] rT2 = (int[])tables[3], rT3 = (int[])tables[4];
		final byte[] sBox = (byte[])tables[0];
		
		int r;
		final char[] message = (( char[])myStr);
		try {
			for ( v = 0; v < message.length;) {
				// Every 8 characters the state is run through the rounds again
				if (v % 8 == 0) {
					s0 = s0 ^ rKey[0];
					s1 = s1 ^ rKey[1];
					s2 = s2 ^ rKey[2];
					s3 = s3 ^ rKey[3];
					// Together with the r += 4 inside, each pass performs two rounds, so the loop
					// runs eight rounds and ends with r = 36.
					for (r = 4; r < 9 * 4; r += 4) {
						t0 = rT0[s0 & 0xff] ^ rT1[(s1 >> 8) & 0xff] ^ rT2[(s2 >> 16) & 0xff] ^ rT3[s3 >>> 24] ^ rKey[r];
						t1 = rT0[s1 & 0xff] ^ rT1[(s2 >> 8) & 0xff] ^ rT2[(s3 >> 16) & 0xff] ^ rT3[s0 >>> 24] ^ rKey[r + 1];
						t2 = rT0[s2 & 0xff] ^ rT1[(s3 >> 8) & 0xff] ^ rT2[(s0 >> 16) & 0xff] ^ rT3[s1 >>> 24] ^ rKey[r + 2];
						t3 = rT0[s3 & 0xff] ^ rT1[(s0 >> 8) & 0xff] ^ rT2[(s1 >> 16) & 0xff] ^ rT3[s2 >>> 24] ^ rKey[r + 3];
						r += 4;
						s0 = rT0[t0 & 0xff] ^ rT1[(t1 >> 8) & 0xff] ^ rT2[(t2 >> 16) & 0xff] ^ rT3[t3 >>> 24] ^ rKey[r];
						s1 = rT0[t1 & 0xff] ^ rT1[(t2 >> 8) & 0xff] ^ rT2[(t3 >> 16) & 0xff] ^ rT3[t0 >>> 24] ^ rKey[r + 1];
						s2 = rT0[t2 & 0xff] ^ rT1[(t3 >> 8) & 0xff] ^ rT2[(t0 >> 16) & 0xff] ^ rT3[t1 >>> 24] ^ rKey[r + 2];
						s3 = rT0[t3 & 0xff] ^ rT1[(t0 >> 8) & 0xff] ^ rT2[(t1 >> 16) & 0xff] ^ rT3[t2 >>> 24] ^ rKey[r + 3];
					}
					t0 = rT0[s0 & 0xff] ^ rT1[(s1 >> 8) & 0xff] ^ rT2[(s2 >> 16) & 0xff] ^ rT3[s3 >>> 24] ^ rKey[r];
					t1 = rT0[s1 & 0xff] ^ rT1[(s2 >> 8) & 0xff] ^ rT2[(s3 >> 16) & 0xff] ^ rT3[s0 >>> 24] ^ rKey[r + 1];
					t2 = rT0[s2 & 0xff] ^ rT1[(s3 >> 8) & 0xff] ^ rT2[(s0 >> 16) & 0xff] ^ rT3[s1 >>> 24] ^ rKey[r + 2];
					t3 = rT0[s3 & 0xff] ^ rT1[(s0 >> 8) & 0xff] ^ rT2[(s1 >> 16) & 0xff] ^ rT3[s2 >>> 24] ^ rKey[r + 3];
					// Final round through the sBox
					s0 = (sBox[t0 & 0xff] & 0xff) ^ ((sBox[(t1 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(t2 >> 16) & 0xff] & 0xff) << 16)
							^ (sBox[t3 >>> 24] << 24) ^ rKey[(r += 4) + 0];
					s1 = (sBox[t1 & 0xff] & 0xff) ^ ((sBox[(t2 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(t3 >> 16) & 0xff] & 0xff) << 16)
							^ (sBox[t0 >>> 24] << 24) ^ rKey[r + 1];
					s2 = (sBox[t2 & 0xff] & 0xff) ^ ((sBox[(t3 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(t0 >> 16) & 0xff] & 0xff) << 16)
							^ (sBox[t1 >>> 24] << 24) ^ rKey[r + 2];
					s3 = (sBox[t3 & 0xff] & 0xff) ^ ((sBox[(t0 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(t1 >> 16) & 0xff] & 0xff) << 16)
							^ (sBox[t2 >>> 24] << 24) ^ rKey[r + 3];
				}
				try {
					// The label makes each break exit the switch; v - 1 is the index just passed,
					// and its parity chooses the high or low half of a state word.
					jump :switch (v++ % 8) {
						case 0: message[v - 1] = (char) ((char) (s0 >> 16) ^ message[v - 1]);
								break jump;
						case 1: message[v - 1] = (char) ((char) s0 ^ message[v - 1]);
								break jump;
						case 2: message[v - 1] = (char) ((char) (s1 >> 16) ^ message[v - 1]);
								break jump;
						case 3: message[v - 1] = (char) ((char) s1 ^ message[v - 1]);
								break jump;
						case 4: message[v - 1] = (char) ((char) (s2 >> 16) ^ message[v - 1]);
								break jump;
						case 5: message[v - 1] = (char) ((char) s2 ^ message[v - 1]);
								break jump;
						case 6: message[v - 1] = (char) ((char) (s3 >> 16) ^ message[v - 1]);
								break jump;
						case 7: message[v - 1] = (char) ((char) s3 ^ message[v - 1]);
								break jump;
						default: break;
					}
				}
				catch (Exception exception) {
					// leave this character as it is
				}
			}
		}
		catch (Exception exception) {
			// stop decoding; the remaining characters stay as they are
		}
		    char charArray[] = message;
		    java.lang.String result = new String(charArray);
		    cache.put(finalStr, result);
		    return result;
	}
	
		
	
	private static final void runStage(final int stage, final java.lang.Object var) {
		try {
			java.lang.Object[] arrObj = ((java.lang.Object[]) var);
			
			switch (stage) {
			case 0x00:
				// sBox
				arrObj[0] = new byte[256];
				
				// Round tables
				arrObj[1] = new int[256];
				arrObj[2] = new int[256];
				arrObj[3] = new int[256];
				arrObj[4] = new int[256];
				break;
		
			case 0x01:
				// Compute powTable
				final int[] powTable = new int[256];
				int tmp = 1;
				for (int i = 0; i < 256; i++) {
					powTable[i] = tmp;
					// Multiply by 3 in GF(2^8)
					int d = (tmp >>> 7) * 283;
					tmp = tmp ^ tmp << 1;
					tmp = tmp ^ d;
				}
				arrObj[8] = powTable;
				
				// Compute sBox and round tables
				runStage(0x2, arrObj);
				break;
		
			case 0x2:
				// Compute sBox from powTable
				final byte[] s2Box = (byte[])(arrObj[0]);
				s2Box[0] = 0x63;
				
				final int[] p = (int[])(arrObj[8]);
				for (int i = 0; i < 255; i++) {
					final int s = p[255 - i];
					final int x = s | (s << 8);
					s2Box[p[i]] = (byte) ((x ^ (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7)) ^ 0x63);
				}
				
				final int[] rT0Tmp = (int[])(arrObj[1]), rT1Tmp = (int[])(arrObj[2]);
				final int[] rT2Tmp = (int[])(arrObj[3]), rT3Tmp = (int[])(arrObj[4]);
				int sx, d, enc;
		
				for (int i = 0; i < 256; i++) {
					sx = s2Box[i] & 0xff;
		
					// d is 2·sx reduced by 283 when bit 7 is set, so d stays below 256 and enc =
					// sx ^ d is 3·sx.
					d = (sx << 1) ^ (((sx >>> 7)) * 283);
					enc = sx ^ d;
					// Packs 3·s, s, s, 2·s from high byte to low before the three rotations fill
					// rT1 to rT3.
					enc = ((enc << 24) | (sx << 16) | (sx << 8) | d) & ~(0);
		
					rT0Tmp[i] = enc;
					rT1Tmp[i] = (enc << 8) | (enc >>> -8);
					rT2Tmp[i] = (enc << 16) | (enc >>> -16);
					rT3Tmp[i] = (enc << 24) | (enc >>> -24);
				}
		
				break;
		
			case 0x03:
				// Pick the 16 key bytes from the packed strings
				final java.lang.String originStr = "";
				
				final char[] originStrArr = originStr.toCharArray();
				
				final byte[] keyArr = new byte[originStrArr.length * 2];
				for (int i = 0; i < originStrArr.length; i++) {
					keyArr[i * 2] = (byte) (originStrArr[i] & 0xFF);
					keyArr[i * 2 + 1] = (byte) ((originStrArr[i] & 0xFF00) >> 8);
				}
				
				final java.lang.String originStr2 = "";
				
				final char[] originStrArr2 = originStr2.toCharArray();
				
				final byte[] keyIndexArr = new byte[originStrArr2.length * 2];
				for (int i = 0; i < originStrArr2.length; i++) {
					keyIndexArr[i * 2] = (byte) (originStrArr2[i] & 0xFF);
					keyIndexArr[i * 2 + 1] = (byte) ((originStrArr2[i] & 0xFF00) >> 8);
				}
				
				final byte[] key = new byte[16];
				try {
					// Each key byte is chosen indirectly: an entry of keyIndexArr, masked to
					// 0..255, indexes keyArr.
					key[0] = keyArr[keyIndexArr[215] & 0xff];
					key[1] = keyArr[keyIndexArr[64] & 0xff];
					key[2] = keyArr[keyIndexArr[236] & 0xff];
					key[3] = keyArr[keyIndexArr[60] & 0xff];
					key[4] = keyArr[keyIndexArr[172] & 0xff];
					key[5] = keyArr[keyIndexArr[154] & 0xff];
					key[6] = keyArr[keyIndexArr[104] & 0xff];
					key[7] = keyArr[keyIndexArr[42] & 0xff];
				}
				catch(Exception e) {
				}
				finally {
					// The finally block makes these lookups run even if one of the first eight
					// threw.
					key[8] = keyArr[keyIndexArr[240] & 0xff];
					key[9] = keyArr[keyIndexArr[151] & 0xff];
					key[10] = keyArr[keyIndexArr[124] & 0xff];
					key[11] = keyArr[keyIndexArr[162] & 0xff];
					key[12] = keyArr[keyIndexArr[228] & 0xff];
					key[13] = keyArr[keyIndexArr[41] & 0xff];
					key[14] = keyArr[keyIndexArr[112] & 0xff];
					key[15] = keyArr[keyIndexArr[189] & 0xff];
				}
		
				arrObj[8] = key;
				
				// Load the key and expand it
				runStage(0x5, arrObj);
				break;
		
			case 0x04:
				// Initial state words
				final int[] debugKey = new int[4];
				debugKey[0] = -1692252186;
				debugKey[1] = 1361064082;
				debugKey[2] = 1713713405;
				debugKey[3] = -1695201400;
				// Evaluates to 0 unless Long.MAX_VALUE - now overflows, so word 2 keeps its
				// constant in normal use.
				long longTmp = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
				debugKey[2] = debugKey[2] ^ (int) longTmp;
				arrObj[6] = debugKey;
				
				break;
		
			case 0x05:
				final byte[] key2 = ((byte[])arrObj[8]);
				
				final int nMax = 6;
		
				// 44 words: four from the key plus four for each of ten rounds, matching
				// rKey[0..43] read in decryptString.
				final int[] w = new int[4 * (4 + nMax + 1)];
				try {
					int i, key32;
					for (i = 0, key32 = 0; i < 16; i += 4, key32++) {
						// Because + binds before &, the index is ((key32 >> 2) * 4 + key32) & 3,
						// which equals key32 for 0..3. Bytes are packed little-endian; the top
						// byte needs no mask because its sign bits shift out.
						w[(key32 >> 2) * 4 + key32 & 0x3] = ((key2[i] & 0xff) | ((key2[i + 1] & 0xff) << 8) | ((key2[i + 2] & 0xff) << 16) | (key2[i + 3] << 24));
					}
				}
				catch (Exception e) {
				}
				arrObj[5] = w;
				
				// Expand the key into the remainder of the schedule
				runStage(0x6, arrObj);
				break;
		
			case 0x06:
				// AES Key expansion
				final int[] rcon = new int[30];
				int tmpRcon = 1;
				// Doubles in GF(2^8): 1, 2, 4, ..., 128, then 27, 54. Only rcon[0..9] are read,
				// because i / 4 - 1 is at most 9.
				for (int i = 0; i < 30; i++) {
					rcon[i] = tmpRcon;
					// Calculate new rcon value
					int y = tmpRcon;
					y = tmpRcon << 1;
					int x = (tmpRcon >>> 7) * 283;
					tmpRcon = x ^ y;
				}
				
				final int[] w2 = (int[])arrObj[5];
				final byte[] sbox = (byte[])arrObj[0];
				
				final int l = 4 + 6 + 1;
				
				// (i >> 2) * 4 + (i & 3) equals i, so words are stored in order. Every fourth word
				// takes the previous word rotated by 8, substituted and XORed with rcon; the
				// others XOR the previous word with the word four back.
				for (int i = 4, temp; i < 4 * l; i++) {
					temp = w2[(i - 1 >> 2) * 4 + (i - 1 & 0x3)];
					if (i % 4 == 0) {
						int bTemp = 8;
						temp = subWord(sbox, rotateWord(temp, bTemp)) ^ rcon[i / 4 - 1];
					}
					w2[(i >> 2) * 4 + (i & 0x3)] = w2[(i - 4 >> 2) * 4 + (i - 4 & 0x3)] ^ temp;
				}
		
				break;
		
			case 0x07:
				// Waits for the values published by stage 8 and folds them in
				final java.math.BigInteger[] obi = bigInts;
				
				java.math.BigInteger bi3 = new java.math.BigInteger("", 16);
				java.math.BigInteger m = new java.math.BigInteger("",36);
				java.math.BigInteger expo1 = new java.math.BigInteger("", 36);
				java.math.BigInteger expo2 = new java.math.BigInteger("", 36);
				
				java.math.BigInteger order = new java.math.BigInteger("", 36);
		
				// Each pass runs eight modPow steps, then takes one published value and XORs it
				// into expo1. After four exchanges, the low 32 bits of order are XORed into seed
				// word 0.
				for (int i = 0; i < 4; ) {
					for (int j = 0; j < 8; j++) {
						order = order.add(expo1).xor(expo2).modPow(bi3, m);
					}
		
					synchronized (obi) {
						while (obi[0] == null) {
							// Looping around wait covers spurious wake-ups and the five-second
							// timeout.
							obi.wait(5000);
						}
						expo1 = expo1.xor(obi[0]);
						// Emptying the cell lets stage 8 publish its next value.
						obi[0] = null;
						i = i + 1;
					}
				}
				((int[])arrObj[6])[0] ^= order.intValue();
				break;
		
			case 0x08:
				// Publishes its values for stage 7
				final java.math.BigInteger[] obi2 = bigInts;
				
				java.math.BigInteger bi4 = new java.math.BigInteger("", 16);
				java.math.BigInteger m2 = new java.math.BigInteger("",36);
				java.math.BigInteger expo3 = new java.math.BigInteger("", 36);
				java.math.BigInteger expo4 = new java.math.BigInteger("", 36);
				
				java.math.BigInteger order2 = new java.math.BigInteger("", 36);
		
				// Mirrors stage 7 but publishes: after each batch it stores order2 in the cell,
				// and at the end XORs its low 32 bits into seed word 1.
				for (int i = 0; i < 4; ) {
					for (int j = 0; j < 8; j++) {
						order2 = order2.add(expo3).xor(expo4).modPow(bi4, m2);
					}
		
					while (true) {
						// While the cell is still full, it notifies and retries; continue leaves
						// the synchronized block and releases the monitor so stage 7 can take the
						// value.
						Thread.yield();
						synchronized (obi2) {
							if (obi2[0] != null) {
								obi2.notifyAll();
								continue;
							}
							obi2[0] = order2;
							obi2.notifyAll();
							i = i + 1;
							break;
						}
					}
				}
				((int[])arrObj[6])[1] ^= order2.intValue();
				break;
		
			default:
				break;
			}
		}
		catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Throws the given Throwable through an unchecked cast, so runStage can surface checked
	 * exceptions without declaring them.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
