/*
 * Looks up classes, methods, constructors and fields through reflection from an int id, then
 * calls, constructs, reads or writes them. Each entry point mixes the id with seedHigh and seedLow
 * into a 32-bit value. Its low 16 bits pick a cache slot, and its high 16 bits salt both the class
 * choice and the signature hash. resolveClass maps the slot to one of five lazily loaded classes.
 * The finders then scan that class and its ancestors for a member whose salted hash equals
 * expectedHashes at that slot. Matches are made accessible and kept in memberCache, and every
 * failure leaves through rethrow unchecked.
 */
package com.zaldator.core.share.meta.pr;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Resolves class/method/field references from integer ids at runtime.
 * Members are matched by an index-dependent hash of their signature, then cached.
 */
final class ReflectionBridge {

    /**
     * The five loaded classes, filled by resolveClass on first use; a null entry means that class
     * is not loaded yet.
     */
    private static final Class[] classCache = new Class[5];
    /**
     * Holds the resolved Method, Constructor or Field for each slot, shared by all finders; each
     * reader casts the entry to the kind it expects.
     */
    private static final Object[] memberCache = new Object[24];

    /**
     * The signature hash that each slot's member must produce; the finders compare their salted
     * hash against it.
     */
    private static final int[] expectedHashes = new int[24];

    /**
     * A per-slot offset that resolveClass adds to the salt to choose which of the five classes
     * owns the slot's member.
     */
    private static final short[] nameOffsets = new short[24];

    /**
     * Both seeds are mixed into every id by the same formula in findMethod, newInstance and
     * findField.
     */
    private static final int seedHigh;
    private static final int seedLow;

    static {
        {
            char[] raw = "".toCharArray();
            raw[8] ^= 0x20f6;
            seedHigh = Integer.parseInt(CawReportJrxml$CawReportJrxml.transformChars(raw, (6224 << 16) | 19124));
        }
        {
            char[] raw = "".toCharArray();
            raw[7] ^= 0x4e5b;
            seedLow = Integer.parseInt(CawReportJrxml$CawReportJrxml.transformChars(raw, (30929 << 16) | 2216));
        }
        {
            char[] raw = "".toCharArray();
            raw[11] ^= 0x77d8;
            char[] decoded = CawReportJrxml$CawReportJrxml.transformChars(raw, (30384 << 16) | 16472).toCharArray();
            for (int i = 0; i < 24; i++) {
                // Two chars make one int, with the even char as the low half and the odd char as
                // the high half, so 48 chars fill the 24 hashes.
                expectedHashes[i] = decoded[i * 2] | (decoded[i * 2 + 1] << 16);
            }
        }
        {
            char[] raw = "".toCharArray();
            raw[15] ^= 0x46d4;
            char[] decoded = CawReportJrxml$CawReportJrxml.transformChars(raw, (17925 << 16) | 4541).toCharArray();
            for (int i = 0; i < 24; i++) {
                // One char per slot, cast to short; resolveClass masks it with 65535 to read it
                // back as unsigned.
                nameOffsets[i] = (short) decoded[i];
            }
        }
    }

    // -------------------------------------------------------------------------
    // Class resolution
    // -------------------------------------------------------------------------

    private static Class resolveClass(int index, int saltHi) {
        // The mask undoes the short's sign extension, and the salt is at most 65535, so the sum is
        // never negative and the slot is always 0 to 4. For example, offset 7 with salt 3 gives 10
        // % 5 = 0.
        int slot = ((nameOffsets[index] & 65535) + saltHi) % 5;
        Class cls = classCache[slot];
        if (cls != null) return cls;
        // A hit returns the cached class, so each class name is passed to Class.forName only once
        // the cache holds it.
        cls = loadClassByIndex(slot);
        classCache[slot] = cls;
        return cls;
    }

    /**
     * Each case loads one class by a name built at runtime; an index outside 0 to 4 ends in
     * NoClassDefFoundError, and ClassNotFoundException or any other failure is rethrown unchecked.
     */
    private static Class loadClassByIndex(int index) {
        try {
            switch (index) {
                case 0: {
                    char[] raw = "".toCharArray();
                    raw[28] ^= 0x6c48;
                    return Class.forName(CawReportResetData$CawReportJrxml.decryptString(raw, (13676 << 16) | 501));
                }
                case 1: {
                    char[] raw = "".toCharArray();
                    raw[45] ^= 0x6316;
                    return Class.forName(CawReportResetData$CawReportJrxml.decryptString(raw, (29126 << 16) | 21056));
                }
                case 2: {
                    char[] raw = "".toCharArray();
                    raw[11] ^= 0x3b7a;
                    return Class.forName(CawReportResetData$CawReportJrxml.decryptString(raw, (20260 << 16) | 26249));
                }
                case 3: {
                    char[] raw = "".toCharArray();
                    raw[38] ^= 0x5bd2;
                    return Class.forName(CawReportResetData$CawReportJrxml.decryptString(raw, (6486 << 16) | 6485));
                }
                case 4: {
                    char[] raw = "".toCharArray();
                    raw[11] ^= 0x20c8;
                    return Class.forName(CawReportResetData$CawReportJrxml.decryptString(raw, (26498 << 16) | 16553));
                }
            }
            throw new NoClassDefFoundError(Integer.toString(index));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // -------------------------------------------------------------------------
    // Method invocation
    // -------------------------------------------------------------------------

    static Method findMethod(int argIndex) {
        // Subtracting a negative constant is addition, and overflow wraps silently; because the
        // same formula is used for fields and constructors, one id always gives the same slot and
        // salt on every path.
        int s1 = ((argIndex - -2085960703 ^ seedHigh) - -1698363956 ^ 0xa1ee5ed) + seedLow;
        int hi = s1 >>> 16;
        int slot = s1 & 65535;
        Method m = (Method) memberCache[slot];
        if (m != null) return m;

        Class<?> start = resolveClass(slot, hi), cur = start;
        final int expected = expectedHashes[slot];
        while (cur != null) {
            // getMethods on an interface includes inherited public methods, while
            // getDeclaredMethods on a class includes private ones but not inherited ones, which is
            // why the loop walks up through getSuperclass.
            Method[] methods = cur.isInterface() ? cur.getMethods() : cur.getDeclaredMethods();
            for (Method candidate : methods) {
                // The hash starts from the salt, folds in the method name and a fixed 40, then
                // each parameter type name with 44 between them, then 41 and the return type name,
                // using factor 31 throughout, and finally adds the salt once more.
                int sig = 31 * (hi * 31 + candidate.getName().hashCode()) + 40;
                Class<?>[] params = candidate.getParameterTypes();
                for (int i = 0; i < params.length; i++)
                    sig = (i != 0 ? 31 * sig + 44 : sig) * 31 + params[i].getName().hashCode();
                // The first candidate whose hash matches is taken and cached; the order in which
                // methods are scanned decides between equal hashes.
                if (expected == 31 * (31 * (31 * sig + 41) + candidate.getReturnType().getName().hashCode()) + hi) {
                    candidate.setAccessible(true);
                    memberCache[slot] = candidate;
                    return candidate;
                }
            }
            cur = cur.getSuperclass();
        }
        // This second pass runs only when no class in the chain declared a match; it searches the
        // interfaces each class directly implements.
        cur = start;
        while (cur != null) {
            for (Class<?> iface : cur.getInterfaces())
                for (Method candidate : iface.getMethods()) {
                    int sig = 31 * (hi * 31 + candidate.getName().hashCode()) + 40;
                    Class<?>[] params = candidate.getParameterTypes();
                    for (int i = 0; i < params.length; i++)
                        sig = (i != 0 ? 31 * sig + 44 : sig) * 31 + params[i].getName().hashCode();
                    if (expected == 31 * (31 * (31 * sig + 41) + candidate.getReturnType().getName().hashCode()) + hi) {
                        candidate.setAccessible(true);
                        memberCache[slot] = candidate;
                        return candidate;
                    }
                }
            cur = cur.getSuperclass();
        }
        // A null result makes the invoke wrappers throw NoSuchMethodError carrying the id.
        return null;
    }

    static Object invokeStatic(int argIndex, Object[] invArgs) {
        try {
            try {
                Method m = findMethod(argIndex);
                if (m == null) throw new NoSuchMethodError(Integer.toString(argIndex));
                // A null receiver only works when the resolved method is static; otherwise invoke
                // fails and the failure goes through rethrow.
                return m.invoke(null, invArgs);
            } catch (InvocationTargetException ex) {
                // Unwrapping the reflective wrapper means callers see the target method's own
                // exception.
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static Object invokeInstance(Object receiver, int argIndex, Object[] invArgs) {
        try {
            try {
                Method m = findMethod(argIndex);
                if (m == null) throw new NoSuchMethodError(Integer.toString(argIndex));
                // The receiver must be an instance of the resolved class, or invoke throws
                // IllegalArgumentException, which is then rethrown.
                return m.invoke(receiver, invArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // -------------------------------------------------------------------------
    // Instantiation
    // -------------------------------------------------------------------------

    static Object newInstance(int argIndex, Object[] invArgs) {
        try {
            try {
                // This is the same mixing as findMethod, but here the class is resolved before the
                // cache is read, so a cache hit still goes through resolveClass.
                int s1 = ((argIndex - -2085960703 ^ seedHigh) - -1698363956 ^ 0xa1ee5ed) + seedLow;
                int hi = s1 >>> 16;
                int slot = s1 & 65535;
                Class<?> owner = resolveClass(slot, hi);
                Constructor ctor = (Constructor) memberCache[slot];
                if (ctor == null) {
                    final int expected = expectedHashes[slot];
                    for (Constructor c : owner.getDeclaredConstructors()) {
                        // Constructors have no name and no return type, so the hash has only the
                        // salt, the fixed 40, the parameter part and 41, with the salt added at
                        // the end.
                        int sig = hi * 31 + 40;
                        Class<?>[] params = c.getParameterTypes();
                        for (int i = 0; i < params.length; i++)
                            sig = (i != 0 ? 31 * sig + 44 : sig) * 31 + params[i].getName().hashCode();
                        if (expected == 31 * (31 * sig + 41) + hi) {
                            c.setAccessible(true);
                            memberCache[slot] = c;
                            ctor = c;
                            break;
                        }
                    }
                }
                // Unlike the method and field paths, this error reports the slot rather than the
                // caller's id.
                if (ctor == null) throw new NoSuchMethodError(Integer.toString(slot));
                return ctor.newInstance(invArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // -------------------------------------------------------------------------
    // Field access
    // -------------------------------------------------------------------------

    private static Field findField(int argIndex) throws Throwable {
        // Here too the class is resolved before the cache is checked.
        int s1 = ((argIndex - -2085960703 ^ seedHigh) - -1698363956 ^ 0xa1ee5ed) + seedLow;
        int hi = s1 >>> 16;
        int slot = s1 & 65535;
        Class<?> start = resolveClass(slot, hi), cur = start;
        Field f = (Field) memberCache[slot];
        if (f != null) return f;

        final int expected = expectedHashes[slot];
        while (cur != null) {
            for (Field candidate : cur.getDeclaredFields()) {
                // The field hash folds the salt, the field name, a fixed 58 and the field type
                // name with factor 31, then adds the salt; it has no parameter or return parts.
                int sig = 31 * (31 * (31 * (hi * 31 + candidate.getName().hashCode()) + 58)
                        + candidate.getType().getName().hashCode());
                if (expected == sig + hi) {
                    candidate.setAccessible(true);
                    // When the field is both static and final, the FINAL bit is cleared on this
                    // Field object so that a later set through it is not refused for being final.
                    if (Modifier.isStatic(candidate.getModifiers()) && Modifier.isFinal(candidate.getModifiers())) {
                        char[] raw = "".toCharArray();
                        raw[0] ^= 0x27e9;
                        // The modifier field of Field is looked up by a name built at runtime and
                        // then made accessible before setInt writes to it.
                        Field mf = Field.class.getDeclaredField(CawReportResetData$CawReportJrxml.decryptString(
                                raw, (723 << 16) | 18475));
                        mf.setAccessible(true);
                        mf.setInt(candidate, candidate.getModifiers() & ~Modifier.FINAL);
                    }
                    memberCache[slot] = candidate;
                    return candidate;
                }
            }
            cur = cur.getSuperclass();
        }
        // This pass runs only when no class in the chain declared a matching field; it reads
        // public fields through getFields, which include those of superinterfaces.
        cur = start;
        while (cur != null) {
            for (Class<?> iface : cur.getInterfaces()) {
                for (Field candidate : iface.getFields()) {
                    int sig = 31 * (31 * (31 * (hi * 31 + candidate.getName().hashCode()) + 58)
                            + candidate.getType().getName().hashCode());
                    if (expected == sig + hi) {
                        candidate.setAccessible(true);
                        if (Modifier.isStatic(candidate.getModifiers()) && Modifier.isFinal(candidate.getModifiers())) {
                            char[] raw = "".toCharArray();
                            raw[5] ^= 0x6187;
                            Field mf = Field.class.getDeclaredField(CawReportResetData$CawReportJrxml.decryptString(
                                    raw, (30228 << 16) | 12541));
                            mf.setAccessible(true);
                            mf.setInt(candidate, candidate.getModifiers() & ~Modifier.FINAL);
                        }
                        memberCache[slot] = candidate;
                        return candidate;
                    }
                }
            }
            cur = cur.getSuperclass();
        }
        // A null result leads getFieldValue and setFieldValue to throw NoSuchFieldError carrying
        // the id.
        return null;
    }

    static Object getFieldValue(Object receiver, int argIndex) {
        try {
            Field f = findField(argIndex);
            if (f == null) throw new NoSuchFieldError(Integer.toString(argIndex));
            // A null receiver reads a static field; with an instance field it throws, and the
            // error is rethrown unchecked.
            return f.get(receiver);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unlike getFieldValue, this method declares Throwable and lets failures propagate;
     * setStaticFieldValue is the wrapper that converts them.
     */
    static void setFieldValue(Object receiver, int argIndex, Object val) throws Throwable {
        Field f = findField(argIndex);
        if (f == null) throw new NoSuchFieldError(Integer.toString(argIndex));
        f.set(receiver, val);
    }

    static Object getStaticFieldValue(int argIndex) {
        return getFieldValue(null, argIndex);
    }

    static void setStaticFieldValue(int argIndex, Object val) {
        try {
            setFieldValue(null, argIndex, val);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable passes without being declared; the
        // RuntimeException return type only lets callers write throw rethrow(t), because this
        // method never returns normally.
        throw (T) thrown;
    }

}
