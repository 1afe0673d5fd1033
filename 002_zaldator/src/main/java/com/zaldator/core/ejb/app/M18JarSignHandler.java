/*
 * Decides whether a jar is acceptably signed: every entry except those the skip checks match must
 * carry exactly one certificate, and that certificate must verify against an RSA public key built
 * from an embedded Base64 string. checkJarSignValid drives the work. Each step it needs, such as
 * listing entries, reading streams, decoding Base64 or logging, goes through a private static
 * helper that calls a MethodHandle. Each helper lazily links its handle once into its own slot of
 * a shared 28-slot atomic array, through the bootstrap method Gw. Later calls reuse that slot, and
 * a stored link failure is rethrown on every later call.
 */
package com.zaldator.core.ejb.app;

import com.zaldator.core.share.handler.jarSign.JarSignHandlerAdapter;

import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import java.util.Base64;

public class M18JarSignHandler extends JarSignHandlerAdapter {
    /**
     * Base64 text that getPublicKey decodes into an X.509 SubjectPublicKeyInfo spec and turns into
     * an RSA key; verify rebuilds the key from it on every call.
     */
    public static final String M18CertPublicKeyStr = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAo0IuUqqNq8lV+d2aMk7MXuIVhIU2ss5Wgz3wO7mm2F2uing+4RRfXgCNcF8XCn+UGFQVFLntCiw5prB8ULU8Kq7xAO67ZB6sV/kcuDKVPekVGv5GP+a/H0Lbq0Av14VBJbxsj5TsBVN92+52kIVFmrVJ+ev4ZJR1rkibeWRUS+wTYBE8N+62vL/WFK0Fp0d2Q4kTclijFwyoPdnRU3zeSvgSYvlOBVCdOSv0WkC4f1TzPe0fcNNDwP8xI3Utn5hx52EyiBAARcQpBIv3S4Pja1Plie/3Cz+Hig8QCbmfw+any7dALl6jDId0aP25RS1spxW434MTYPUxkqyK769wSQIDAQAB";

    /**
     * Returns true only if the loop finishes without a failing entry. A jar whose entries are all
     * skipped by the three checks, or that has no entries, yields true because isSignValid starts
     * as true.
     */
    @Override
    public boolean checkJarSignValid(JarFile jarFile) {
        // A null jar is rejected before any helper is linked, so nothing is logged for it.
        if (jarFile == null) {
            return false;
        }
        
        boolean isSignValid = true;
        InputStream inputStream = null;
        // The name is read before the try block, so a link or invocation failure here escapes the
        // method instead of turning into false.
        String jarName = getJarName(jarFile);
        try {
            // The cast on the next line is needed because the helper returns a raw Enumeration.
            Enumeration<? extends JarEntry> enumeration = getEntries(jarFile);
            while (enumeration.hasMoreElements()) {
                JarEntry jarEntry = (JarEntry) enumeration.nextElement();
                String entryName = getEntryName(jarEntry);
                
                // Entries for which the directory check returns true carry no data to verify and
                // are skipped.
                if (isDirectory(jarEntry)) {
                    continue;
                }
                // The same linked target as the block check below is used, with a different second
                // argument, to skip signature metadata entries, which cannot be signed themselves.
                if (isSignatureFile(entryName, "DEFAULT.SF")) {
                    continue;
                }
                
                if (isSignatureBlock(entryName, "DEFAULT.RSA")) {
                    continue;
                }
                
                // Each new stream overwrites the variable without closing the previous one, so
                // only the stream open when the loop ends or breaks reaches the finally block.
                inputStream = openEntry(jarFile, jarEntry);
                byte[] buffer = new byte[512];
                
                // the entry must be read fully before its certificates are available
                while (-1 != readEntry(inputStream, buffer)) {
                }
                
                // The helper returns Object; if the value is not a Certificate[] the
                // ClassCastException lands in the generic catch and the result becomes false.
                Certificate[] certificates = (Certificate[]) getCertificates(jarEntry);
                // An unsigned entry (null or empty array) fails the whole jar immediately; the
                // loop breaks on the first failing entry.
                if (certificates == null || certificates.length <= 0) {
                    isSignValid = false;
                    break;
                }
                
                // More than one signer is rejected even if one of them would verify. The message
                // is built as jar name first, then the text, because appendJarName runs innermost.
                if (certificates.length > 1) {
                    logMessage(toText(appendMessage(appendJarName(new StringBuilder(), jarName), " cert more than 1")));
                    isSignValid = false;
                    break;
                }
                
                // Only the first and only certificate is checked against the embedded key.
                if (!verify(certificates[0])) {
                    isSignValid = false;
                    break;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException, such as a digest mismatch raised while the entry is read, gets
            // its own log path but the same false result as any other exception.
            isSignValid = false;
            logSecurityException(e);
        } catch (Exception e) {
            isSignValid = false;
            logException(e);
        } finally {
            // Errors from closing are swallowed so they cannot replace the result already
            // computed.
            if (inputStream != null) {
                try {
                    closeQuietly(inputStream);
                } catch (Exception e) {
                }
            }
        }
        
        return isSignValid;
    }
    
    /**
     * Returns true only when the linked check on the certificate and key returns without throwing.
     * A missing key or any exception yields false.
     */
    private boolean verify(Certificate certificate) {
        PublicKey publicKey = getPublicKey(M18CertPublicKeyStr);
        if (publicKey == null) {
            return false;
        }
        
        try {
            verifyCertificate(certificate, publicKey);
            return true;
        } catch (Exception e) {
            logVerifyException(e);
        }
        
        return false;
    }
    
    /**
     * Decodes the string, wraps the bytes as an X.509 encoded key spec and asks an RSA KeyFactory
     * for the key. Any failure is logged and turns into null, which verify treats as a failed
     * check.
     */
    private PublicKey getPublicKey(String certStr) {
        if (isNullOrEmpty(certStr)) {
            return null;
        }
        
        PublicKey publicKey = null;
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                    (byte[]) decodeBase64(newBase64Decoder(), certStr));
            KeyFactory keyFactory = getKeyFactory("RSA");
            publicKey = generatePublic(keyFactory, keySpec);
        } catch (Exception e) {
            logKeyException(e);
        }
        
        return publicKey;
    }


    	/**
    	 * Bootstrap for every call site: parses id as a base-32 integer, for example "1a" becomes
    	 * 1*32+10 = 42, passes it to ReflectionBridge.findMethod, and unreflects the result.
    	 * asType adapts the handle to the requested type, so its parameter types can be narrower
    	 * than the Object parameters the helpers declare. The ConstantCallSite fixes the target
    	 * for good.
    	 */
    	private static Object Gw(Object lookup, Object id, Object type) {
		try {
			if (false) {
				throw new ClassNotFoundException();
			}
			return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(ReflectionBridge.findMethod(Integer.valueOf((String) id, 32))).asType((MethodType) type));
		} catch (ClassNotFoundException | IllegalAccessException e) {
			throw new BootstrapMethodError(e);
		}
	}

	/**
	 * Every helper below follows this shape. It reads its slot and, if the slot is empty, links a
	 * call site for its id and type, or stores the LinkageError. It then invokes the target with
	 * invokeExact, so the argument and return types written in the call must equal the stored
	 * MethodType exactly.
	 */
	private static String getJarName(Object jarFile) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(0);
		if (link == null) {
			try {
				// A concurrent caller may link the same slot first. keep then returns the other
				// thread's entry, and this thread's freshly built site is discarded.
				link = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ej2neh", typeObjectToString()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(0, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (String) target.invokeExact(jarFile);
		} catch (Throwable e) {
			// pass rethrows any Throwable unchecked, so checked exceptions from the target reach
			// checkJarSignValid unwrapped; the throw keyword only satisfies the compiler.
			throw CallSiteLinkage.pass(e);
		}
	}

	/**
	 * Slot 1 holds the handle to Gw itself rather than a call site, and every other slot's first
	 * link passes through here.
	 */
	private static MethodHandle bootstrapHandle() {
		CallSiteLinkage link = CallSiteLinkage.cells.get(1);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(M18JarSignHandler.class, "Gw", typeBootstrap()), null);
			} catch (ReflectiveOperationException e) {
				// Reflective lookup failures are turned into the matching LinkageError, so the
				// slot can store them like any other link failure.
				link = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e));
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(1, null, e);
			}
		}
		return (MethodHandle) link.get();
	}

	/**
	 * Must match Gw's declared signature exactly, or findStatic fails with NoSuchMethodException.
	 */
	private static MethodType typeBootstrap() {
		return MethodType.methodType(Object.class, new Class[] { Object.class, Object.class, Object.class });
	}

	/**
	 * Shared by slots 0, 3 and 11. Each slot still links separately, so changing this type changes
	 * all three call shapes at once.
	 */
	private static MethodType typeObjectToString() {
		return MethodType.methodType(String.class, new Class[] { Object.class });
	}

	/**
	 * Slot 2; the returned raw Enumeration is cast by the caller.
	 */
	private static Enumeration getEntries(Object jarFile) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(2);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1oj38ha", typeObjectToEnumeration()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(2, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (Enumeration) target.invokeExact(jarFile);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeObjectToEnumeration() {
		return MethodType.methodType(Enumeration.class, new Class[] { Object.class });
	}

	/**
	 * Slot 3; the returned String is what the two skip checks compare against.
	 */
	private static String getEntryName(Object jarEntry) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(3);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17bknef", typeObjectToString()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(3, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (String) target.invokeExact(jarEntry);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	/**
	 * Slot 4; the primitive boolean return type must match exactly, since invokeExact does no
	 * boxing.
	 */
	private static boolean isDirectory(Object jarEntry) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(4);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1bb98hk", typeObjectToBoolean()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(4, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (boolean) target.invokeExact(jarEntry);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeObjectToBoolean() {
		return MethodType.methodType(Boolean.TYPE, new Class[] { Object.class });
	}

	/**
	 * Slots 5 and 6 link the same id, so both checks reach the same target and differ only in the
	 * argument passed.
	 */
	private static boolean isSignatureFile(Object name, Object signatureName) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(5);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1c4ned", typeTwoObjectsToBoolean()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(5, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (boolean) target.invokeExact(name, signatureName);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeTwoObjectsToBoolean() {
		return MethodType.methodType(Boolean.TYPE, new Class[] { Object.class, Object.class });
	}

	private static boolean isSignatureBlock(Object name, Object signatureName) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(6);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1c4ned", typeTwoObjectsToBoolean()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(6, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (boolean) target.invokeExact(name, signatureName);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	/**
	 * Slot 7; the stream returned here is the one checkJarSignValid must close.
	 */
	private static InputStream openEntry(Object jarFile, Object jarEntry) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(7);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(7, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s378fu", typeTwoObjectsToStream()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(7, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (InputStream) target.invokeExact(jarFile, jarEntry);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeTwoObjectsToStream() {
		return MethodType.methodType(InputStream.class, new Class[] { Object.class, Object.class });
	}

	/**
	 * Slot 8; checkJarSignValid loops until this returns -1, and the buffer contents are
	 * discarded.
	 */
	private static int readEntry(Object inputStream, byte[] buffer) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(8);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-tq8neb", typeObjectBytesToInt()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(8, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (int) target.invokeExact(inputStream, buffer);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeObjectBytesToInt() {
		return MethodType.methodType(Integer.TYPE, new Class[] { Object.class, byte[].class });
	}

	/**
	 * Slot 9; declared as returning Object so the call matches typeObjectToObject, with the caller
	 * casting the result.
	 */
	private static Object getCertificates(Object jarEntry) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(9);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(9, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-13r0ne8", typeObjectToObject()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(9, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (Object) target.invokeExact(jarEntry);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeObjectToObject() {
		return MethodType.methodType(Object.class, new Class[] { Object.class });
	}

	/**
	 * Slot 10; the id is shared with slots 15, 21 and 27, which all link the same target with the
	 * same type.
	 */
	private static void logMessage(Object msg) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(10);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lb8ne9", typeObjectToVoid()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(10, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			target.invokeExact(msg);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeObjectToVoid() {
		return MethodType.methodType(Void.TYPE, new Class[] { Object.class });
	}

	/**
	 * Slot 11; the final step of building the log message.
	 */
	private static String toText(Object builder) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(11);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(11, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dq2ncj", typeObjectToString()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(11, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (String) target.invokeExact(builder);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	/**
	 * Slots 12 and 13 share one id and type; the names differ only in what the caller passes as
	 * the second argument.
	 */
	private static StringBuilder appendMessage(Object builder, Object msg) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(12);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", typeTwoObjectsToStringBuilder()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(12, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (StringBuilder) target.invokeExact(builder, msg);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeTwoObjectsToStringBuilder() {
		return MethodType.methodType(StringBuilder.class, new Class[] { Object.class, Object.class });
	}

	private static StringBuilder appendJarName(Object builder, Object jarName) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(13);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(13, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", typeTwoObjectsToStringBuilder()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(13, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (StringBuilder) target.invokeExact(builder, jarName);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	/**
	 * Slot 14; this helper throws whatever the target throws, so a failure here propagates out of
	 * checkJarSignValid's catch block.
	 */
	private static void logSecurityException(Object e) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(14);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j7knen", typeObjectToVoid()), null);
			} catch (LinkageError e2) {
				link = CallSiteLinkage.keep(14, null, e2);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			target.invokeExact(e);
		} catch (Throwable e2) {
			throw CallSiteLinkage.pass(e2);
		}
	}

	private static void logException(Object e) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(15);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lb8ne9", typeObjectToVoid()), null);
			} catch (LinkageError e2) {
				link = CallSiteLinkage.keep(15, null, e2);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			target.invokeExact(e);
		} catch (Throwable e2) {
			throw CallSiteLinkage.pass(e2);
		}
	}

	/**
	 * Slots 16 to 19 all link one id with the same void type; only slot 16 is reached from
	 * checkJarSignValid, and its errors are swallowed by the empty catch.
	 */
	private static void closeQuietly(Object object) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(16);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "43j8hi", typeObjectToVoid()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(16, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			target.invokeExact(object);
		} catch (Throwable e2) {
			throw CallSiteLinkage.pass(e2);
		}
	}

	private static void closeStream(Object object) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(17);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "43j8hi", typeObjectToVoid()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(17, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			target.invokeExact(object);
		} catch (Throwable e2) {
			throw CallSiteLinkage.pass(e2);
		}
	}

	private static void closeStreamSafely(Object object) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(18);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "43j8hi", typeObjectToVoid()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(18, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			target.invokeExact(object);
		} catch (Throwable e2) {
			throw CallSiteLinkage.pass(e2);
		}
	}

	private static void closeStreamFinally(Object object) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(19);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "43j8hi", typeObjectToVoid()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(19, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			target.invokeExact(object);
		} catch (Throwable e2) {
			throw CallSiteLinkage.pass(e2);
		}
	}

	/**
	 * Slot 20; any exception from the target propagates through pass to verify, which reads it as
	 * a failed check.
	 */
	private static void verifyCertificate(Object certificate, Object publicKey) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(20);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-amnf7", typeTwoObjectsToVoid()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(20, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			target.invokeExact(certificate, publicKey);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	/**
	 * Two Object parameters and void return; it must match the certificate-and-key call in
	 * verifyCertificate.
	 */
	private static MethodType typeTwoObjectsToVoid() {
		return MethodType.methodType(Void.TYPE, new Class[] { Object.class, Object.class });
	}

	private static void logVerifyException(Object e) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(21);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(21, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lb8ne9", typeObjectToVoid()), null);
			} catch (LinkageError e2) {
				link = CallSiteLinkage.keep(21, null, e2);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			target.invokeExact(e);
		} catch (Throwable e2) {
			throw CallSiteLinkage.pass(e2);
		}
	}

	/**
	 * Slot 22; getPublicKey returns null without decoding when this returns true.
	 */
	private static boolean isNullOrEmpty(Object string) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(22);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1tfr8jj", typeObjectToBoolean()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(22, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (boolean) target.invokeExact(string);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	/**
	 * Slot 23; the decoded value comes back as Object and is cast to byte[] by getPublicKey.
	 */
	private static Object decodeBase64(Object decoder, Object str) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(23);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gtgnf5", typeTwoObjectsToObject()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(23, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (Object) target.invokeExact(decoder, str);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeTwoObjectsToObject() {
		return MethodType.methodType(Object.class, new Class[] { Object.class, Object.class });
	}

	/**
	 * Slot 24 takes no arguments, so its MethodType has an empty parameter array.
	 */
	private static Base64.Decoder newBase64Decoder() {
		CallSiteLinkage link = CallSiteLinkage.cells.get(24);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jhunf4", typeNoArgsToBase64Decoder()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(24, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (Base64.Decoder) target.invokeExact();
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeNoArgsToBase64Decoder() {
		return MethodType.methodType(Base64.Decoder.class, new Class[] {});
	}

	/**
	 * Slot 25; a malformed key spec surfaces here as an exception that getPublicKey logs.
	 */
	private static PublicKey generatePublic(Object keyFactory, Object keySpec) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(25);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(25, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1r7knf3", typeTwoObjectsToPublicKey()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(25, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (PublicKey) target.invokeExact(keyFactory, keySpec);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeTwoObjectsToPublicKey() {
		return MethodType.methodType(PublicKey.class, new Class[] { Object.class, Object.class });
	}

	/**
	 * Slot 26; called with the literal "RSA".
	 */
	private static KeyFactory getKeyFactory(Object rsa) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(26);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-e7kneq", typeObjectToKeyFactory()), null);
			} catch (LinkageError e) {
				link = CallSiteLinkage.keep(26, null, e);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			return (KeyFactory) target.invokeExact(rsa);
		} catch (Throwable e) {
			throw CallSiteLinkage.pass(e);
		}
	}

	private static MethodType typeObjectToKeyFactory() {
		return MethodType.methodType(KeyFactory.class, new Class[] { Object.class });
	}

	private static void logKeyException(Object e) {
		CallSiteLinkage link = CallSiteLinkage.cells.get(27);
		if (link == null) {
			try {
				link = CallSiteLinkage.keep(27, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lb8ne9", typeObjectToVoid()), null);
			} catch (LinkageError e2) {
				link = CallSiteLinkage.keep(27, null, e2);
			}
		}
		try {
			final CallSite site = ((CallSite) link.get());
			final MethodHandle target = site.getTarget();
			target.invokeExact(e);
		} catch (Throwable e2) {
			throw CallSiteLinkage.pass(e2);
		}
	}

    
    
    /**
     * Holds one linking outcome per slot: either the linked value or the LinkageError from linking
     * it. Slots are write-once through compareAndSet, so a failed link is never retried while the
     * class stays loaded.
     */
    private static final class CallSiteLinkage {
        /**
         * 28 slots cover indices 0 to 27, one per helper; a new helper needs a new index and a
         * larger array.
         */
        private static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<CallSiteLinkage>(28);
        private final Object value;
        private final LinkageError error;
        
        CallSiteLinkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        /**
         * The first writer wins. Returning the stored entry, not the new one, keeps every thread
         * on the same outcome.
         */
        static CallSiteLinkage keep(final int index, final Object value, final LinkageError error) {
            CallSiteLinkage.cells.compareAndSet(index, null, new CallSiteLinkage(value, error));
            return CallSiteLinkage.cells.get(index);
        }
        
        /**
         * Rethrows the stored error on every call, so each later use of a slot that failed to link
         * fails the same way.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        /**
         * Runs the bootstrap with the lookup, id and type. It then requires a CallSite whose
         * target type equals arguments[2], so a mismatch fails at link time instead of at
         * invokeExact. Errors pass through unchanged; anything else is wrapped in
         * BootstrapMethodError.
         */
        static Object site(final MethodHandle bootstrap, final Object... arguments) {
            try {
                final Object ret = bootstrap.invokeWithArguments(arguments);
                if (!(ret instanceof CallSite)) {
                    throw new ClassCastException();
                }
                final MethodType expectType = MethodType.class.cast(arguments[2]);
                final MethodType retType = ((CallSite)ret).getTarget().type();
                if (!retType.equals(expectType)) {
                    throw new WrongMethodTypeException();
                }
                return ret;
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Requires a bootstrap whose first of at least two parameters is a Lookup. It then passes
         * the result through an identity handle for the class in arguments[2], which casts it, or
         * unboxes it for a primitive class.
         */
        static Object constant(final MethodHandle bootstrap, final Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                final Object ret = bootstrap.invokeWithArguments(arguments);
                return MethodHandles.identity(Class.class.cast(arguments[2])).invoke(ret);
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Maps a reflective exception to the LinkageError of the same kind, defaulting to
         * IncompatibleClassChangeError. The three checks test disjoint types, so at most one
         * overrides the default.
         */
        static LinkageError failure(final ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            }
            LinkageError t = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                t = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                t = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                t = new NoSuchFieldError(e.getMessage());
            }
            // Chains the original cause when there is one, otherwise the reflective exception
            // itself.
            t.initCause((e.getCause() == null) ? e : e.getCause());
            return t;
        }
        
        /**
         * T is inferred as RuntimeException at call sites, so the cast is unchecked and any
         * Throwable leaves without being wrapped or declared.
         */
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T)t;
        }
    }
}
