/*
 * Turns ciphered char arrays back into strings by using an AES-128 style block function as a
 * keystream generator, and caches each result under its ciphered text. On the first call,
 * decryptChars runs initialize, which fills a shared nine-slot Object array through dispatch. Some
 * steps run on worker threads that are joined before the next step starts, and the finished array
 * is published through the volatile tables field. A hash of the stack frame picked by
 * findCallerIndex, plus a per-call counter, is mixed into the starting block. Slots: 0 S-box, 1–4
 * round tables, 5 expanded key, 6 starting words, 7 frame index, 8 scratch.
 */
package com.zaldator.core.share.meta.navmenu;

import java.math.BigInteger;

import support.cache.LruCache;

/**
 * Decrypts string constants. The AES tables and the key are built once, on first use,
 * by worker threads of this class.
 */
public class MenuFunction$MenuIcon extends Thread{
	/**
	 * The dispatch step that run executes; args is the shared table that every step reads and
	 * writes.
	 */
	private final int mode;
    private final Object[] args;
	/**
	 * Written only after initialize has joined all its workers, so a reader that sees it non-null
	 * also sees the filled slots.
	 */
	static private volatile Object[] tables;
    /**
     * One-slot mailbox guarded by its own monitor: step 8 puts a value in and step 7 takes it out
     * and resets it to null.
     */
    private static final BigInteger[] exchange = new BigInteger[1];
    /**
     * Keyed by the ciphered text as a String, so a repeated request skips the block work.
     */
    private static volatile LruCache cache = new LruCache(96);
	
	MenuFunction$MenuIcon(int load, Object[] table){ mode = load; args = table; }
	@Override
	public void run(){ dispatch(mode, args); }
	
	private static final int rightRotate(int n, int num){
		// Java masks shift counts to five bits, so -num acts as 32-num; for example,
		// rightRotate(0x11223344, 8) gives 0x44112233.
		return n >>> num | n << -num;
	}
	
	private static final int word(byte[] table, int n){
		// Looks up each byte of n in the table and keeps its position; the top byte needs no mask
		// because shifting by 24 drops its sign-extended bits.
		return (table[n >> 24 & 0xff] << 24) ^ (table[n >> 16 & 0xff] & 0xff) << 16 ^ (table[n >> 8 & 0xff] & 0xff) << 8 ^ table[n & 0xff] & 0xff;			
	}
	
	/**
	 * Any Throwable, including InterruptedException from the waits, is rethrown through
	 * sneakyThrow, so run can pass on checked exceptions.
	 */
	private static final void dispatch(int gear, Object table){
		try {
		Object[] helper = (Object[])table;
		
		switch (gear){			
			case 0:
				// Later steps fill these arrays in place, so step 0 must come first.
				helper[0] = new byte[0x100];
				helper[1] = new int[0x100];
				helper[2] = new int[0x100];
				helper[3] = new int[0x100];
				helper[4] = new int[0x100];
				break;
				
			case 1:
				int[] pow = new int[0x100];
				int f = 1;

				for (int i = 0; i < 0x100; i++) {
				     pow[i] = f;
				     // Multiplies f by 3 in GF(2^8) modulo 0x11B, giving 1, 3, 5, 15, ...; the
				     // (f>>>7)*0x11B term reduces the value when bit 7 was set.
				     f ^= (f << 1) ^ (f >>> 7) * 0x11B;
				}
				helper[8] = pow;
				// Step 2 needs these powers, so it runs straight after on the same thread.
				dispatch(2, table);
				break;
				
			case 2:
				byte[] sbox = (byte[])helper[0];
				sbox[0] = 0x63;
				int[] pow_ = (int[])helper[8];

				for (int i = 0; i < 0xFF; i++) {
					// 3^255 is 1, so pow[255-i] is the inverse of pow[i]; zero has no inverse,
					// which is why sbox[0] is set by hand.
					int x = pow_[0xFF - i];
					// Copying x into bits 8–15 lets the right shifts below act as 8-bit rotations,
					// giving the affine step.
					x |= x << 8;
					sbox[pow_[i]] = (byte) (x ^ (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7) ^ 0x63);
				}

				int[] te0 = (int[])helper[1];
				int[] te1 = (int[])helper[2];
				int[] te2 = (int[])helper[3];
				int[] te3 = (int[])helper[4];
				for (int i = 0; i < 0x100; i++) {
				     int x = (int) sbox[i] & 0xFF; //unsigned
				     // x2 is 2·x in GF(2^8) and x1_x2 is 3·x; w packs the column (3x, x, x, 2x)
				     // from the high byte down, and te1–te3 are w rotated left by 8, 16 and 24
				     // bits.
				     int x2 = (x << 1) ^ (x >>> 7) * 0x11B;

				     int x1_x2 = x ^ x2;
				     int w = (x1_x2 << 24) ^ (x << 16) ^ (x << 8) ^ x2;

				     te0[i] = w;
				     te1[i] = (w <<  8) | (w >>> 24);
				     te2[i] = (w << 16) | (w >>> 16);
				     te3[i] = (w << 24) | (w >>>  8);
				} 
				break;
			
			case 3:
			  String[] table256 = {
			      ""
			  };
			        
			  byte[] content = new byte[table256[0].toCharArray().length * 2];
			  for(int i = 0; i < table256[0].toCharArray().length; i++) {
			      // Each char gives two bytes, low byte first.
			      content[i*2] = (byte) (table256[0].toCharArray()[i] & 0x00FF);
			      content[i*2 + 1] = (byte) ((table256[0].toCharArray()[i] & 0xFF00) >> 8);
			  }
			  
			  String[] table_24 = {
			      ""
			  };
			        
			  byte[] position = new byte[table_24[0].toCharArray().length * 2];
			  for(int i = 0; i < table_24[0].toCharArray().length; i++) {
			      position[i*2] = (byte) (table_24[0].toCharArray()[i] & 0x00FF);
			      position[i*2 + 1] = (byte) ((table_24[0].toCharArray()[i] & 0xFF00) >> 8);
			  }
			  
			  byte[] key = new byte[16];
			  try {
				  // Each key byte is read from content at an index taken from position and masked
				  // to 0..255.
				  key[0] = content[position[0xFC] & 0xFF];
				  key[1] = content[position[0xEA] & 0xFF];
				  key[2] = content[position[0x5F] & 0xFF];
				  key[3] = content[position[0x0E] & 0xFF];
				  
				  key[4] = content[position[0xFE] & 0xFF];
				  key[5] = content[position[0x2A] & 0xFF];
				  key[6] = content[position[0x1A] & 0xFF];
				  key[7] = content[position[0x74] & 0xFF];
			  }
			  catch(Exception exp){}
			  finally{
				  key[8] = content[position[0xEF] & 0xFF];
				  key[9] = content[position[0x76] & 0xFF];
				  key[10] = content[position[0x51] & 0xFF];
				  key[11] = content[position[0xB2] & 0xFF];
				  
				  key[12] = content[position[0xE4] & 0xFF];
				  key[13] = content[position[0xAC] & 0xFF];
				  key[14] = content[position[0xE6] & 0xFF];
				  key[15] = content[position[0x9C] & 0xFF];
			  }	
			  helper[8] = key;
			  // Step 5 reads these key bytes from slot 8, which step 2 no longer needs.
			  dispatch(5, table);
			  break;
				          
			case 4:int[] sequence = new int[4];
			  // Fixed starting words; steps 7 and 8 later XOR into words 0 and 1.
			  sequence[0] = -1005023951;
			  sequence[1] = 213460123;
			  sequence[2] = -2041255475;
			  sequence[3] = 1144807470;
			  
			  int offset = 0;
			  // The difference is negative only when the clock reading is negative, so ton is 1 in
			  // that case and 0 otherwise, which leaves word 2 unchanged.
			  long ton = (offset ^ (Long.MAX_VALUE - System.currentTimeMillis()) >> 63) & 1;			           
			  sequence[2] ^= (int) ton;

			  helper[6] = sequence;
			  break;

			case 5:
				
				// 44 words hold the 11 round keys of AES-128.
				int[] key_ = new int[((4 + 6 + 1)*4)];
			   	byte[] content_= (byte[])helper[8];
			   	int block_=0;
			   	int byte_=0;
			   	try{
				   	while (byte_ < 0x10) {
						// Packs four key bytes low-first into one word; the index expression
						// reduces to block_ itself.
						key_[(block_ >> 2)*4 + (block_ & 3)] = ((int)content_[byte_] & 0xFF) | ((int)content_[byte_ + 1] & 0xFF) << 8 
								| ((int)content_[byte_ + 2] & 0xFF) << 16 | content_[byte_ + 3] << 24;
						byte_ += 4;
				   		block_ += 1;
				   	}	
			   	}catch(Exception exp){}
			   	
			   	helper[5] = key_;
			   	dispatch(6, table);
			   	break;
						   	
			case 6:
				// Successive doublings: 1, 2, 4, ..., 0x80, then 0x1B and 0x36; only the first ten
				// are read, because i/4-1 runs from 0 to 9.
				int[] rcon = new int[0x1E];
				int r = 0x1;
				
				for(int i=0;i<0x1E;i++) {
				  rcon[i] = r;
				  r = (r << 1) ^ (r >>> 7) * 0x11B;		
				}
				int[] key__ = (int[])helper[5];
				byte[] sbox__ = (byte[])helper[0];
				// tkey is the same array as key__, so the expansion fills slot 5 in place.
				int[] tkey = key__;
				int keyWords = 44;

				for (int i = 4; i < keyWords; i++) {
					int index = key__[(i - 1 >> 2)*4 + (i - 1 & 3)];					
					if (i % 4 == 0) {
						// With bytes packed low-first, rotating right by 8 brings the second key
						// byte to the bottom, which is RotWord, and word then applies SubWord.
						index = word(sbox__, rightRotate(index, 8)) ^ rcon[(int) i / 4 - 1];						
					}
					tkey[(i >> 2)*4 + (i & 3)] = key__[(i - 4 >> 2)*4 + (i - 4 & 3)] ^ index;
				}
				
				break;
			
			case 7:
				BigInteger[] exg = MenuFunction$MenuIcon.exchange;
				BigInteger exp = new BigInteger("", 16);
				BigInteger mdl = new BigInteger("", 36);
				BigInteger b = new BigInteger("", 36);
				BigInteger a =  new BigInteger("", 36);
				BigInteger v =  new BigInteger("", 36);
				int i = 0;
				// Four rounds, each computing v and then taking one value that step 8 posted; the
				// value is XORed into b, so it changes the next round's v.
				while (i < 4) {
				     for (int j = 0; j < 8; j++) {
				    	 v = v.add(b).xor(a).modPow(exp, mdl);
				     }
				     synchronized (exg) {
				          while (exg[0] == null) {
				        	  // The wait is bounded and the slot is checked again afterwards, so a
				        	  // missed notify only delays this thread.
				        	  exg.wait(5000);
				          }
				          b = b.xor(exg[0]);
				          exg[0] = null;		          
				          i++;
				     }
				}
				helper = (Object[])table;
				key__ = (int[])helper[6];
				// Only the low 32 bits of v are used.
				key__[0] = key__[0] ^ v.intValue();
				break;
				
			case 8:
				exg = MenuFunction$MenuIcon.exchange;
				exp = new BigInteger("", 16);
				mdl = new BigInteger("", 36);
				b = new BigInteger("", 36);
				a =  new BigInteger("", 36);
				v =  new BigInteger("", 36);
				i = 0;
				while (i < 4) {
				     for (int j = 0; j < 8; j++) {
				    	 v = v.add(b).xor(a).modPow(exp, mdl);
				     }
				     // The value is posted only once step 7 has emptied the slot; until then this
				     // thread yields and retries, and it notifies on every try.
				     while (true) {
				    	 Thread.yield();
				          synchronized (exg) {
				          if (exg[0] == null) {
				        	  exg[0] = v;
				              exg.notifyAll();
				              i++;
				              break;
				          }
				          exg.notifyAll();
				         }
				     }
				}
				helper = (Object[])table;
				key__ = (int[])helper[6];
				// Steps 7 and 8 each block on the other, so both must be started before either is
				// joined.
				key__[1] = key__[1] ^ v.intValue();
				break;
		}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Steps 3 and 4 can run at once because step 4 writes only slot 6; steps 7 and 8 need slot 6,
	 * and step 3 chains into 5 and 6, which read the S-box built by thread 1.
	 */
	private static final void initialize() throws InterruptedException{
		Thread t, t2;
		Object[] table = new Object[9];
				
		dispatch(0, table);	
		
        // Runs on the calling thread, not a worker, because it inspects the current stack.
        findCallerIndex(table);
		
		(t = new MenuFunction$MenuIcon(1, table)).start();
		t.join();
		
        t = new MenuFunction$MenuIcon(3, table);
        t.start();
        t2 = new MenuFunction$MenuIcon(4, table);
        t2.start();		
        t.join();
        t2.join();
                
        t = new MenuFunction$MenuIcon(7, table);
        t2 = new MenuFunction$MenuIcon(8, table);
        t.start();
        t2.start();
        t.join();
        t2.join();
		
		tables = table;
	}
	
	// Stores in table2[7] the index of the stack frame whose class and method name hash to the expected caller.
	private static final void findCallerIndex(Object[] table2) {
		int seek = 0;
		
		while(true){
			if (seek != 0) {
				table2[7] = 3;
				return;
			}
			try {
				// seek is set to 2 before the scan, so if the scan throws, continue loops back and
				// stores index 3 instead.
				seek = 2;
				
				final StackTraceElement[] steArr = Thread.currentThread().getStackTrace();
				final int myLength = steArr.length;
				for (int i = 1; i < myLength; i++) {
					String classMethod = "";
					int gesture = 0;
					try {
						while(true){
							if (gesture != 0) {
								table2[7] = 4;
								break;
							}
							try {
								gesture = 2;
														
								classMethod = steArr[i].getClassName() + steArr[i].getMethodName();
								break;
							}
							catch (Exception exp){
								// falls back to index 4 on the next pass
							}
						}
					}
					finally{							
						// The check sits in finally, so it also runs after a failed frame read,
						// with classMethod still empty.
						if (classMethod.hashCode() == -1643802777) {
							table2[7] = i;
							return;
						}
					}
				}
			}
			catch(Exception exp){
				continue;
			}
			return;
		}
	}
	
	/**
	 * a must be a char[] and is overwritten in place; b is the counter that is XORed into starting
	 * word 2.
	 */
	static final String decryptChars(Object a, int b) throws InterruptedException{
		// Copied before the array is overwritten, so the cache key is the ciphered text.
		String source = new String((char[])a);
		
		if(MenuFunction$MenuIcon.cache.get(source)!= null){
			return (String)(MenuFunction$MenuIcon.cache.get(source));			
		}
		
		int counter = b;
		
		if(tables==null) initialize();
		
		final StackTraceElement[] steArr = Thread.currentThread().getStackTrace();
		// Hash of the class and method at the stored frame index, XORed into all four starting
		// words.
		int message = (steArr[(int)tables[7]].getClassName() + steArr[(int)tables[7]].getMethodName()).hashCode();
		
		int[] sub_key = (int[])tables[6];
		int K0 = sub_key[0]^message, K1 = sub_key[1]^message, K2 = sub_key[2]^message^counter, K3 = sub_key[3]^message;		
		int cache0, cache1, cache2, cache3;
    	
    	int[] w = (int[])tables[5];
    	
    	int[] te0 = (int[])tables[1];
    	int[] te1 = (int[])tables[2];
    	int[] te2 = (int[])tables[3];
    	int[] te3 = (int[])tables[4];
    	byte[] sbox___ = (byte[])tables[0];
    	
    	// the characters are decrypted in place
    	char[] ic = (char[])a, oc = ic;    
    	
    	// Output feedback: each block of 8 chars uses the encryption of the previous block, and
    	// the first block uses the encryption of K0–K3.
    	int cipherBlock0=K0, cipherBlock1=K1, cipherBlock2=K2, cipherBlock3=K3;
    	
    	try {
		for (int i = 0; i < ic.length; i++) {
			if (i % 8 == 0) {
				// next keystream block: the previous block encrypted with AES-128
    			int s0, s1, s2, s3;
    			
    			// The first AddRoundKey uses w[0..3]; the loop does eight rounds with w[4..35],
    			// leaving k at 36.
    			s0 = cipherBlock0 ^ w[0];
    			s1 = cipherBlock1 ^ w[1];
    			s2 = cipherBlock2 ^ w[2];
    			s3 = cipherBlock3 ^ w[3];
    		    			
    			int k = 4;
    			for (int r=0; r<4; r++, k+=8) {

    				
    				cache0 = te0[s0 & 255] ^ te1[(s1 >> 8) & 255] ^ te2[(s2 >> 16) & 255] ^ te3[(s3 >>> 24)] ^ w[k+0];		          
    				cache1 = te0[s1 & 255] ^ te1[(s2 >> 8) & 255] ^ te2[(s3 >> 16) & 255] ^ te3[(s0 >>> 24)] ^ w[k+1];		          
    				cache2 = te0[s2 & 255] ^ te1[(s3 >> 8) & 255] ^ te2[(s0 >> 16) & 255] ^ te3[(s1 >>> 24)] ^ w[k+2];		          
    				cache3 = te0[s3 & 255] ^ te1[(s0 >> 8) & 255] ^ te2[(s1 >> 16) & 255] ^ te3[(s2 >>> 24)] ^ w[k+3];
    				
    				s0 = te0[cache0 & 255] ^ te1[(cache1 >> 8) & 255] ^ te2[(cache2 >> 16) & 255] ^ te3[(cache3 >>> 24)] ^ w[k+4];		          
    				s1 = te0[cache1 & 255] ^ te1[(cache2 >> 8) & 255] ^ te2[(cache3 >> 16) & 255] ^ te3[(cache0 >>> 24)] ^ w[k+5];		          
    				s2 = te0[cache2 & 255] ^ te1[(cache3 >> 8) & 255] ^ te2[(cache0 >> 16) & 255] ^ te3[(cache1 >>> 24)] ^ w[k+6];		          
    				s3 = te0[cache3 & 255] ^ te1[(cache0 >> 8) & 255] ^ te2[(cache1 >> 16) & 255] ^ te3[(cache2 >>> 24)] ^ w[k+7];
    				
    			}
    			
    			// The ninth round uses w[36..39]; the last round below uses only the S-box and
    			// w[40..43], making ten rounds in all.
    			cache0 = te0[s0 & 255] ^ te1[(s1 >> 8) & 255] ^ te2[(s2 >> 16) & 255] ^ te3[(s3 >>> 24)] ^ w[k+0];
		        cache1 = te0[s1 & 255] ^ te1[(s2 >> 8) & 255] ^ te2[(s3 >> 16) & 255] ^ te3[(s0 >>> 24)] ^ w[k+1];
		        cache2 = te0[s2 & 255] ^ te1[(s3 >> 8) & 255] ^ te2[(s0 >> 16) & 255] ^ te3[(s1 >>> 24)] ^ w[k+2];
		        cache3 = te0[s3 & 255] ^ te1[(s0 >> 8) & 255] ^ te2[(s1 >> 16) & 255] ^ te3[(s2 >>> 24)] ^ w[k+3];	
		        s0 = (sbox___[cache0 & 255] & 0xFF) ^ ((sbox___[(cache1 >> 8) & 255] & 0xFF) << 8) ^ ((sbox___[(cache2 >> 16) & 255] & 0xFF) << 16) ^ (sbox___[(cache3 >>> 24)] << 24) ^ w[k+4];
		        s1 = (sbox___[cache1 & 255] & 0xFF) ^ ((sbox___[(cache2 >> 8) & 255] & 0xFF) << 8) ^ ((sbox___[(cache3 >> 16) & 255] & 0xFF) << 16) ^ (sbox___[(cache0 >>> 24)] << 24) ^ w[k+5];
		        s2 = (sbox___[cache2 & 255] & 0xFF) ^ ((sbox___[(cache3 >> 8) & 255] & 0xFF) << 8) ^ ((sbox___[(cache0 >> 16) & 255] & 0xFF) << 16) ^ (sbox___[(cache1 >>> 24)] << 24) ^ w[k+6];
		        s3 = (sbox___[cache3 & 255] & 0xFF) ^ ((sbox___[(cache0 >> 8) & 255] & 0xFF) << 8) ^ ((sbox___[(cache1 >> 16) & 255] & 0xFF) << 16) ^ (sbox___[(cache2 >>> 24)] << 24) ^ w[k+7];
		        
		        cipherBlock0 = s0;
		        cipherBlock1 = s1;
		        cipherBlock2 = s2;
		        cipherBlock3 = s3;
    	            	    			
			}
			
			 // Each word gives two chars, high 16 bits first; for example, i = 5 uses the low half
			 // of cipherBlock2, and the cast keeps the low 16 bits.
			 switch (i % 8) {
			    case 0:
			        oc[i] = (char)(((cipherBlock0 >> 16)) ^ ic[i]);
			        break;
			    case 1:
			        oc[i] = (char)(((cipherBlock0)) ^ ic[i]);
			        break;
			    case 2:
			        oc[i] = (char)(((cipherBlock1 >> 16)) ^ ic[i]);
			        break;
			    case 3:
			        oc[i] = (char)(((cipherBlock1)) ^ ic[i]);
			        break;
			    case 4:
			        oc[i] = (char)(((cipherBlock2 >> 16)) ^ ic[i]);
			        break;
			    case 5:
			        oc[i] = (char)(((cipherBlock2)) ^ ic[i]);
			        break;
			    case 6:
			        oc[i] = (char)(((cipherBlock3 >> 16)) ^ ic[i]);
			        break;
			    case 7:
			        oc[i] = (char)(((cipherBlock3)) ^ ic[i]);
			        break;
			    }
		}
    	} catch (Exception exp) {
    		// characters not yet reached are left as they are
    	}
		String b_ = new String(oc);
		// After this, a holds the same plain characters that are stored here.
		MenuFunction$MenuIcon.cache.put(source, b_);
		return b_;
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
