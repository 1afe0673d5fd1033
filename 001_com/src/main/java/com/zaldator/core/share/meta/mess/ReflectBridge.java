/*
 * Resolves classes, methods, constructors and fields at run time from one int handle and reaches
 * them through reflection. Each entry point decodes the handle with keyA, keyB and fixed constants
 * into a salt and a slot. The slot picks a raw class index from classNameIndexes, which the salt
 * turns into one of 26 classes, and picks an expected hash from signatureHashes. Candidates are
 * hashed from their name and types with the salt and compared to that hash. Hits are made
 * accessible and cached by slot in memberCache, and classes in classCache. The static initializer
 * fills every table, so it must finish before any lookup, and errors are rethrown unchecked.
 */
package com.zaldator.core.share.meta.mess;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Helper class for accessing classes, methods, constructors and fields via
 * reflection, looked up by an encoded index and a signature hash.<p>
 * 
 * For internal use only.
 */
final class ReflectBridge
{
    /**
     * keyA and keyB are the two variable operands of the handle-decoding chain; both are parsed as
     * decimal ints from decrypted text, so text that is not a number raises NumberFormatException
     * during class initialization.
     */
    private static final int keyA;
    private static final int keyB;

    /**
     * One entry per slot, shared by Method, Constructor and Field lookups; each lookup casts the
     * entry to its own type, so a slot reached through two kinds of lookup would fail that cast.
     */
    private static final Object[] memberCache = new Object[100];
    /**
     * Filled lazily by loadClass; indexes are reduced modulo 26 before use, so only positions 0 to
     * 25 are ever touched.
     */
    private static final Class[] classCache = new Class[26];
    /**
     * Expected signature hash per slot, compared against the hash each lookup computes for a
     * candidate member.
     */
    private static final int[] signatureHashes;
    /**
     * Raw class index per slot, read unsigned and offset by the salt in loadClass.
     */
    private static final short[] classNameIndexes;

    static
    {
        char[] keyAData = "".toCharArray();
        keyAData[8] ^= 0x706b;
        keyA = Integer.parseInt(MyMessLang$MyMessLang.decryptString(keyAData, 928 << 16 | 0x2aca));
        char[] keyBData = "".toCharArray();
        keyBData[7] ^= 0x4a59;
        keyB = Integer.parseInt(MyMessLang$MyMessLang.decryptString(keyBData, 31890 << 16 | 0x5dee));

        char[] hashData =
                ""
                        .toCharArray();
        hashData[56] ^= 0x5558;
        // The decrypted text replaces hashData and must hold at least 200 chars, two per hash.
        hashData = MyMessLang$MyMessLang.decryptString(hashData, 11586 << 16 | 0x1bf0)
                .toCharArray();
        // Example of the packing below: the char pair 0x5678 then 0x1234 yields the hash
        // 0x12345678.
        signatureHashes = new int[100];
        // each hash is stored as two chars: low 16 bits, then high 16 bits
        for (int i = 0; i < 100; i++)
            signatureHashes[i] = (hashData[i * 2] & 0xFFFF)
                    | (hashData[i * 2 + 1] & 0xFFFF) << 16;

        char[] indexData =
                ""
                        .toCharArray();
        indexData[5] ^= 0x151e;
        indexData = MyMessLang$MyMessLang
                .decryptString(indexData, 13283 << 16 | 0x4440).toCharArray();
        // Chars above 0x7FFF become negative shorts here, but loadClass masks with 0xFFFF, so they
        // are read back as their unsigned value.
        classNameIndexes = new short[100];
        for (int i = 0; i < 100; i++)
            classNameIndexes[i] = (short) indexData[i];
    }

    /**
     * Example: a raw index of 30 with salt 5 gives (30 + 5) % 26 = 9, so case 9 of lookupClassName
     * is used. Both operands are non-negative, keeping the result in 0 to 25.
     */
    private static Class loadClass(int idx, int salt)
    {
        int ci = ((classNameIndexes[idx] & 0xFFFF) + salt) % 26;
        Class c = classCache[ci];
        if (c != null) return c;
        c = lookupClassName(ci);
        return classCache[ci] = c;
    }

    /**
     * Each case decrypts a class name with its own key and loads it with Class.forName; a
     * ClassNotFoundException or any other failure is rethrown unchecked by the catch below.
     */
    private static Class lookupClassName(int i)
    {
        try
        {
            switch (i)
            {
            case 0:
            {
                char[] cs = "".toCharArray();
                cs[27] ^= 0x74d1;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 29738 << 16 | 0x4fe6));
            }
            case 1:
            {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x7c1c;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 1711 << 16 | 0x147b));
            }
            case 2:
            {
                char[] cs = "".toCharArray();
                cs[24] ^= 0x6a08;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 25839 << 16 | 0x60b0));
            }
            case 3:
            {
                char[] cs = "".toCharArray();
                cs[21] ^= 0xb66;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 11300 << 16 | 0x2815));
            }
            case 4:
            {
                char[] cs = "".toCharArray();
                cs[8] ^= 0x59fd;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 5261 << 16 | 0x6a39));
            }
            case 5:
            {
                char[] cs = "".toCharArray();
                cs[8] ^= 0x5804;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 12426 << 16 | 0x783c));
            }
            case 6:
            {
                char[] cs = "".toCharArray();
                cs[19] ^= 0x7288;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 28233 << 16 | 0x4dfd));
            }
            case 7:
            {
                char[] cs = "".toCharArray();
                cs[30] ^= 0x63f7;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 23371 << 16 | 0x593a));
            }
            case 8:
            {
                char[] cs = "".toCharArray();
                cs[11] ^= 0x50e4;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 3940 << 16 | 0x3a01));
            }
            case 9:
            {
                char[] cs = "".toCharArray();
                cs[7] ^= 0x841;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 21460 << 16 | 0x57cf));
            }
            case 10:
            {
                char[] cs = "".toCharArray();
                cs[14] ^= 0x7e82;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 29277 << 16 | 0x3bdb));
            }
            case 11:
            {
                char[] cs = "".toCharArray();
                cs[9] ^= 0x2ea4;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 12535 << 16 | 0x59d));
            }
            case 12:
            {
                char[] cs = "".toCharArray();
                cs[22] ^= 0x59aa;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 14638 << 16 | 0x7b72));
            }
            case 13:
            {
                char[] cs = "".toCharArray();
                cs[10] ^= 0x70c7;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 11976 << 16 | 0xa92));
            }
            case 14:
            {
                char[] cs = "".toCharArray();
                cs[8] ^= 0x299e;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 4006 << 16 | 0x75ce));
            }
            case 15:
            {
                char[] cs = "".toCharArray();
                cs[8] ^= 0x2576;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 156 << 16 | 0x5c07));
            }
            case 16:
            {
                char[] cs = "".toCharArray();
                cs[7] ^= 0x6166;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 2545 << 16 | 0x6138));
            }
            case 17:
            {
                char[] cs = "".toCharArray();
                cs[23] ^= 0x6313;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 4034 << 16 | 0x4c46));
            }
            case 18:
            {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x3cf0;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 14710 << 16 | 0x1f4d));
            }
            case 19:
            {
                char[] cs = "".toCharArray();
                cs[4] ^= 0x431;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 16660 << 16 | 0x623e));
            }
            case 20:
            {
                char[] cs = "".toCharArray();
                cs[0] ^= 0x7d91;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 3524 << 16 | 0x6938));
            }
            case 21:
            {
                char[] cs = "".toCharArray();
                cs[12] ^= 0x482e;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 16003 << 16 | 0x6be1));
            }
            case 22:
            {
                char[] cs = "".toCharArray();
                cs[14] ^= 0x68ff;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 8821 << 16 | 0x5ff0));
            }
            case 23:
            {
                char[] cs = "".toCharArray();
                cs[40] ^= 0x3043;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 2753 << 16 | 0x5232));
            }
            case 24:
            {
                char[] cs = "".toCharArray();
                cs[14] ^= 0x7910;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 24306 << 16 | 0x1a67));
            }
            case 25:
            {
                char[] cs = "".toCharArray();
                cs[13] ^= 0x178;
                return Class.forName(MyMessLang$MessInfo
                        .decryptString(cs, 603 << 16 | 0x535e));
            }
            }
            // Reached only when the index matches no case, and the error carries that index.
            throw new NoClassDefFoundError(Integer.toString(i));
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Decodes the handle, returns a cached Method for the slot if present, and otherwise scans the
     * class and its superclasses and then their interfaces for the first method whose salted
     * signature hash matches. The hash follows the String hash pattern over name, '(' (40),
     * parameter type names separated by ',' (44), ')' (41) and return type name. Example for a
     * no-argument method: h = (((salt*31 + name.hashCode())*31 + 40)*31 + 41)*31 +
     * returnType.getName().hashCode(), and it matches when salt + h*31 equals the stored value.
     * Arithmetic wraps at 32 bits.
     */
    static Method findMethod(int idx)
    {
        // decode the index: high 16 bits are the salt, low 16 bits the slot
        int x = idx + 1159455106;
        // The same five decoding steps are repeated in newInstance and findField; changing one
        // copy makes the same handle decode to a different slot in that method.
        x = x ^ keyA;
        x = x - 1940149534;
        x = x ^ 0xA5FBAF5C;
        int data = x - keyB;
        // The salt is the top 16 bits (0 to 65535) and the slot the low 16 bits; a slot of 100 or
        // more would index past the 100-entry tables.
        int salt = data >>> 16;
        int i = data & 0xFFFF;
        // Checked before loadClass, so a cached hit does no class loading or scanning.
        Method m = (Method) memberCache[i];
        if (m != null) return m;
        Class c = loadClass(i, salt);
        Class obj = c;
        int expectedHash = signatureHashes[i];
        while (c != null)
        {
            // For a class, declared methods include private ones but not inherited ones, hence the
            // superclass walk; for an interface, getMethods already returns inherited public
            // methods.
            Method[] methods =
                    c.isInterface() ? c.getMethods() : c.getDeclaredMethods();
            for (int h1 = 0; h1 < methods.length; h1++)
            {
                Method m1 = methods[h1];
                int h = salt * 31 + m1.getName().hashCode();
                h = h * 31 + 40;
                Class[] pt = m1.getParameterTypes();
                for (int h2 = 0; h2 < pt.length; h2++)
                {
                    Class s = pt[h2];
                    if (h2 != 0) h = h * 31 + 44;
                    h = h * 31 + s.getName().hashCode();
                }
                h = h * 31 + 41;
                h = h * 31 + m1.getReturnType().getName().hashCode();
                // The first member whose hash matches is returned, so if two members hash alike
                // the one seen earlier in the scan order wins.
                if (expectedHash == salt + h * 31)
                {
                    // Made accessible once and cached, so later calls skip both the scan and the
                    // access check setup.
                    m1.setAccessible(true);
                    memberCache[i] = m1;
                    return m1;
                }
            }
            // getSuperclass returns null for Object and for interfaces, which ends the walk.
            c = c.getSuperclass();
        }
        // The second pass covers public methods declared only in interfaces, such as default
        // methods, which getDeclaredMethods on the implementing class does not list.
        c = obj;
        while (c != null)
        {
            Class[] interfaces = c.getInterfaces();
            for (int j = 0, length = interfaces.length; j < length; j++)
            {
                Class fc = interfaces[j];
                Method[] methods = fc.getMethods();
                for (int h1 = 0; h1 < methods.length; h1++)
                {
                    Method m1 = methods[h1];
                    int h = salt * 31 + m1.getName().hashCode();
                    h = h * 31 + 40;
                    Class[] pt = m1.getParameterTypes();
                    for (int h2 = 0; h2 < pt.length; h2++)
                    {
                        Class s = pt[h2];
                        if (h2 != 0) h = h * 31 + 44;
                        h = h * 31 + s.getName().hashCode();
                    }
                    h = h * 31 + 41;
                    h = h * 31 + m1.getReturnType().getName().hashCode();
                    if (expectedHash == salt + h * 31)
                    {
                        m1.setAccessible(true);
                        memberCache[i] = m1;
                        return m1;
                    }
                }
            }
            c = c.getSuperclass();
        }
        // No match is reported as null, and the invoke helpers turn that into NoSuchMethodError.
        return null;
    }

    /**
     * The receiver passed to invoke is null, so this suits static methods; an instance method
     * found here fails with NullPointerException, which is rethrown like any other error.
     */
    static Object invokeStatic(int idx, Object[] args)
    {
        try
        {
            Method m = findMethod(idx);
            if (m == null) throw new NoSuchMethodError(Integer.toString((idx)));
            try
            {
                return m.invoke(null, args);
            }
            catch (InvocationTargetException e)
            {
                // Unwrapping lets the caller see the exception thrown by the target itself instead
                // of the reflection wrapper.
                throw e.getTargetException();
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Same lookup as invokeStatic, invoked on the given object; args are passed to Method.invoke
     * unchanged.
     */
    static Object invokeInstance(Object o, int idx, Object[] args)
    {
        try
        {
            Method m = findMethod(idx);
            if (m == null) throw new NoSuchMethodError(Integer.toString((idx)));
            try
            {
                return m.invoke(o, args);
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Unlike findMethod, the class is loaded before the cache check. The constructor hash leaves
     * out name and return type; for a no-argument constructor h = (salt*31 + 40)*31 + 41, and it
     * matches when salt + h*31 equals the stored value.
     */
    static Object newInstance(int idx, Object[] args)
    {
        try
        {
            int x = idx + 1159455106;
            x = x ^ keyA;
            x = x - 1940149534;
            x = x ^ 0xA5FBAF5C;
            int data = x - keyB;
            int salt = data >>> 16;
            int i = data & 0xFFFF;
            Class c = loadClass(i, salt);
            Constructor con = (Constructor) memberCache[i];
            if (con == null)
            {
                int expectedHash = signatureHashes[i];
                // Only the class's own constructors are scanned, since constructors are not
                // inherited.
                Constructor[] cs = c.getDeclaredConstructors();
                for (Constructor n : cs)
                {
                    int h = salt * 31 + 40;
                    Class[] pt = n.getParameterTypes();
                    for (int h2 = 0; h2 < pt.length; h2++)
                    {
                        Class s = pt[h2];
                        if (h2 != 0) h = h * 31 + 44;
                        h = h * 31 + s.getName().hashCode();
                    }
                    h = h * 31 + 41;
                    if (expectedHash == salt + h * 31)
                    {
                        n.setAccessible(true);
                        memberCache[i] = con = n;
                        break;
                    }
                }
            }
            if (con == null)
                throw new NoSuchMethodError(Integer.toString((i)));
            try
            {
                return con.newInstance(args);
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Decodes the handle like findMethod and matches fields by the hash of salt, name, ':' (58)
     * and type name. Example: h = ((salt*31 + name.hashCode())*31 + 58)*31 +
     * type.getName().hashCode(), with a match when salt + h*31 equals the stored value. The class
     * pass uses declared fields up the superclass chain, and the interface pass uses public
     * fields.
     */
    private static Field findField(int idx) throws Throwable
    {
        int x = idx + 1159455106;
        x = x ^ keyA;
        x = x - 1940149534;
        x = x ^ 0xA5FBAF5C;
        int data = x - keyB;
        int salt = data >>> 16;
        int i = data & 0xFFFF;
        Class c = loadClass(i, salt);
        Class obj = c;
        Field fi = (Field) memberCache[i];
        if (fi != null) return fi;
        int expectedHash = signatureHashes[i];
        while (c != null)
        {
            for (Field f : c.getDeclaredFields())
            {
                int h = salt;
                h = h * 31 + f.getName().hashCode();
                h = h * 31 + 58;
                h = h * 31 + f.getType().getName().hashCode();
                if (expectedHash == salt + h * 31)
                {
                    f.setAccessible(true);
                    // Only fields that are both static and final get their flags rewritten;
                    // instance finals are left unchanged after setAccessible.
                    if (Modifier.isStatic(f.getModifiers())
                            && Modifier.isFinal(f.getModifiers()))
                    {
                        // Field is static final - clear the FINAL bit of its
                        // modifiers to allow setting
                        char[] cs = "".toCharArray();
                        cs[3] ^= 0x3d98;
                        // Reads a field of java.lang.reflect.Field by a decrypted name and writes
                        // the cleared flags into f through it.
                        Field accessFlagsField = Field.class
                                .getDeclaredField(MyMessLang$MessInfo
                                        .decryptString(cs,
                                                       26890 << 16 | 0x8c8));
                        accessFlagsField.setAccessible(true);
                        int modifiers = f.getModifiers() & ~Modifier.FINAL;
                        accessFlagsField.setInt(f, modifiers);
                    }
                    // The field is cached after its flags change, so later gets and sets reuse the
                    // same adjusted Field object.
                    memberCache[i] = fi = f;

                    return fi;
                }
            }
            c = c.getSuperclass();
        }
        c = obj;
        while (c != null)
        {
            Class[] interfaces = c.getInterfaces();
            for (int j = 0, length = interfaces.length; j < length; j++)
            {
                Class fs = interfaces[j];
                // getFields on an interface returns its public constants, including those
                // inherited from superinterfaces.
                for (Field f : fs.getFields())
                {
                    int h = salt;
                    h = h * 31 + f.getName().hashCode();
                    h = h * 31 + 58;
                    h = h * 31 + f.getType().getName().hashCode();
                    if (expectedHash == salt + h * 31)
                    {
                        f.setAccessible(true);
                        if (Modifier.isStatic(f.getModifiers())
                                && Modifier.isFinal(f.getModifiers()))
                        {
                            // Field is static final - clear the FINAL bit of
                            // its modifiers to allow setting
                            char[] cs = "".toCharArray();
                            cs[4] ^= 0x2466;
                            Field accessFlagsField = Field.class.getDeclaredField(MyMessLang$MessInfo
                                    .decryptString(cs,
                                                   11137 << 16 | 0x29ee));
                            accessFlagsField.setAccessible(true);
                            int modifiers = f.getModifiers() & ~Modifier.FINAL;
                            accessFlagsField.setInt(f, modifiers);
                        }
                        memberCache[i] = fi = f;
                        return fi;
                    }
                }
            }
            c = c.getSuperclass();
        }
        // Null is turned into NoSuchFieldError by the get and set helpers.
        return null;
    }

    /**
     * The object is ignored for static fields, so null is allowed there; primitive values come
     * back boxed from Field.get.
     */
    static Object getFieldValue(Object o, int idx)
    {
        try
        {
            Field fi = findField(idx);
            if (fi == null) throw new NoSuchFieldError(
                    Integer.toString((idx)));
            return fi.get(o);
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Unlike the other entry points, this declares Throwable and lets lookup and set errors
     * propagate as they are; setStaticField wraps it to stay unchecked.
     */
    static void setFieldValue(Object o, int idx, Object v) throws Throwable
    {
        Field fi = findField(idx);
        if (fi == null) throw new NoSuchFieldError(Integer.toString((idx)));
        fi.set(o, v);
    }

    static Object getStaticField(int idx)
    {
        // Passes null as the receiver, which is valid only for static fields.
        return getFieldValue(null, idx);
    }

    static void setStaticField(int idx, Object v)
    {
        try
        {
            setFieldValue(null, idx, v);
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as it is. The
     * RuntimeException return type lets callers write throw rethrow(t), so the compiler treats
     * that branch as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t)
            throws T
    {
        throw (T) t;
    }
}
