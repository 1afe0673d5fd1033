/*
 * Resolves methods, constructors and fields from integer handles, then invokes, constructs, reads
 * or writes them through reflection. Each handle is turned by a fixed arithmetic step using xorKey
 * and offsetKey into a 16-bit class key (high half) and a 16-bit slot (low half). The slot picks a
 * cached member, an expected signature hash and a class-slot entry, and loadClass turns that entry
 * plus the key into one of nine classes. On a cache miss, each candidate is hashed from its name,
 * type names and the key and compared with the stored hash; the first match is made accessible and
 * cached. The static tables must be filled before any lookup, and every failure reaches callers as
 * an unchecked throwable.
 */
package com.zaldator.core.share.meta.module;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Iterator;

final class MemberAccessor {

    /**
     * One cache slot per handle slot, holding whichever Method, Constructor or Field was resolved
     * there; each finder casts the slot to its own kind, so a slot must only ever be used for one
     * kind.
     */
    private static final Object[] memberCache = new Object[85];

    /**
     * Nine lazily filled entries, indexed by loadClass's computed slot modulo 9.
     */
    private static final Class[] classCache = new Class[9];

    /**
     * Expected signature hash for each of the 85 slots, compared against hashes computed from
     * reflected members.
     */
    private static final int[] signatureHashes = new int[85];

    /**
     * Per-slot base value that loadClass adds to the class key before reducing modulo 9.
     */
    private static final short[] classSlots = new short[85];

    /**
     * Both keys are parsed once as decimal ints and reused by the identical handle transformation
     * in findMethod, newInstance and findField.
     */
    private static final int xorKey;
    private static final int offsetKey;

    static {
        char[] xorKeyChars = "".toCharArray();
        xorKeyChars[9] ^= 0x170d;
        xorKey = Integer.parseInt(ImportExtend$MdExportDataExtend.decryptString(xorKeyChars, 215 << 16 | 0x195a));
        char[] offsetKeyChars = "".toCharArray();
        offsetKeyChars[7] ^= 0x6056;
        offsetKey = Integer.parseInt(ImportExtend$MdExportDataExtend.decryptString(offsetKeyChars, 2398 << 16 | 0x3156));
        char[] encodedSignatures = "".toCharArray();
        encodedSignatures[150] ^= 0x5156;
        char[] rawSignatures = ImportExtend$MdExportDataExtend.decryptString(encodedSignatures, 32282 << 16 | 0x607c).toCharArray();
        // each signature hash is packed into two chars (low half first)
        for (int i = 0; i < 85; i++) {
            // For example, chars 0x1234 and 0x0001 give 0x1234 | (0x0001 << 16) = 0x00011234;
            // chars widen without sign, so the low half never spills into the high half.
            signatureHashes[i] = rawSignatures[i*2] | (rawSignatures[i*2+1] << 16);
        }
        char[] encodedClassSlots = "".toCharArray();
        encodedClassSlots[75] ^= 0x41f0;
        char[] rawClassSlots = ImportExtend$MdExportDataExtend.decryptString(encodedClassSlots, 12527 << 16 | 0x7848).toCharArray();
        for (int i = 0; i < 85; i++) {
            // Stored as short, so values above 0x7fff become negative here; loadClass masks with
            // 0xffff to read them back unsigned.
            classSlots[i] = (short)rawClassSlots[i];
        }
    }

    /**
     * Both addends are in 0..65535, so the sum is never negative and index always lands in 0..8.
     * Example: classSlots[seed] = 5 and key = 7 give slot 12 and index 3.
     */
    private static Class loadClass(int seed, int key) {
        int slot = (classSlots[seed] & 0xffff) + key;
        int index = slot % 9;
        Class cached = classCache[index];
        if (cached != null) return cached;
        Class resolved = resolveClass(index);
        classCache[index] = resolved;
        return resolved;
    }

    /**
     * Each of the nine cases builds a name through decryptString with its own key and loads it
     * with Class.forName; any failure, including a class that is not found, is rethrown unchecked.
     */
    private static Class resolveClass(int index) {
        try {
            String name;
            switch (index) {
                case 0: {
                    char[] chars = "".toCharArray();
                    chars[28] ^= 0x39e5;
                    name = ImportExtend$MdExportDataExtend.decryptString(chars, 30474 << 16 | 0x6622);
                    break;
                }
                case 1: {
                    char[] chars = "".toCharArray();
                    chars[0] ^= 0x4547;
                    name = ImportExtend$MdExportDataExtend.decryptString(chars, 5384 << 16 | 0x4bdf);
                    break;
                }
                case 2: {
                    char[] chars = "".toCharArray();
                    chars[1] ^= 0x46b6;
                    name = ImportExtend$MdExportDataExtend.decryptString(chars, 14736 << 16 | 0x1898);
                    break;
                }
                case 3: {
                    char[] chars = "".toCharArray();
                    chars[10] ^= 0x28e8;
                    name = ImportExtend$MdExportDataExtend.decryptString(chars, 8530 << 16 | 0x2235);
                    break;
                }
                case 4: {
                    char[] chars = "".toCharArray();
                    chars[19] ^= 0x31e6;
                    name = ImportExtend$MdExportDataExtend.decryptString(chars, 31288 << 16 | 0x38be);
                    break;
                }
                case 5: {
                    char[] chars = "".toCharArray();
                    chars[28] ^= 0x2c61;
                    name = ImportExtend$MdExportDataExtend.decryptString(chars, 11864 << 16 | 0x1b11);
                    break;
                }
                case 6: {
                    char[] chars = "".toCharArray();
                    chars[21] ^= 0x3400;
                    name = ImportExtend$MdExportDataExtend.decryptString(chars, 320 << 16 | 0x2f94);
                    break;
                }
                case 7: {
                    char[] chars = "".toCharArray();
                    chars[8] ^= 0x4d95;
                    name = ImportExtend$MdExportDataExtend.decryptString(chars, 5319 << 16 | 0x7a9e);
                    break;
                }
                case 8: {
                    char[] chars = "".toCharArray();
                    chars[30] ^= 0xe54;
                    name = ImportExtend$MdExportDataExtend.decryptString(chars, 7778 << 16 | 0x25cd);
                    break;
                }
                // Only loadClass calls this method, and it only passes 0 to 8.
                default: throw new NoClassDefFoundError(Integer.toString(index));
            }
            return Class.forName(name);
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Returns null when nothing matches; both callers turn that into NoSuchMethodError.
     */
    static Method findMethod(int index) {
        // high 16 bits: hash seed / class key, low 16 bits: cache slot
        int decoded = ((((index - 1166186323) ^ xorKey) - 672641472) ^ 0x5ef51ec) - offsetKey;
        // The unsigned shift keeps bits in 0..65535, which is then both the class key and a term
        // in every hash.
        int bits = decoded >>> 16;
        int seed = decoded & 0xffff;
        // A cache hit returns before the class is loaded or any member is scanned.
        Method cached = (Method) memberCache[seed];
        if (cached != null) return cached;
        Class<?> current = loadClass(seed, bits);
        int target = signatureHashes[seed];
        while (current != null) {

            // Classes use getDeclaredMethods so private members are found, and the loop then
            // climbs superclasses; an interface uses getMethods, which includes inherited public
            // methods, and because its getSuperclass is null the loop ends after one pass.
            Iterator<? extends Method> itor = Arrays.asList(current.isInterface() ?
                    current.getMethods() : current.getDeclaredMethods()).iterator();
            while (itor.hasNext()) {

                Method m = itor.next();

                String mname = m.getName();

                // Parameter order matters. For a method with no parameters: ((bits*31 +
                // nameHash)*31 + 40), then *31 + 41, *31 + returnTypeHash, *31 + bits. A second
                // parameter adds *31 + 44 before its own type-name hash.
                int hash = (bits * 31 + mname.hashCode()) * 31 + 40;
                Class[] argTypes = m.getParameterTypes();
                for (int i = 0; i < argTypes.length; i++) {
                    Class argType = argTypes[i];
                    if (i != 0)hash = hash * 31 + 44;
                    String argName = argType.getName();
                    hash = hash * 31 + argName.hashCode();
                }
                hash = hash * 31 + 41;
                String retTypeName = m.getReturnType().getName();
                hash = hash * 31 + retTypeName.hashCode();
                hash = hash * 31 + bits;

                // Reflection returns members in no set order, so if two members hash alike,
                // whichever comes first wins.
                if (target != hash)continue;
                // Made accessible before caching so cached hits can be invoked directly.
                m.setAccessible(true);
                memberCache[seed] = m;
                return m;
            }
            current = current.getSuperclass();
        }

        // Reached only when the class chain has no match. It walks the chain again and searches
        // each directly implemented interface with getMethods. The class comes from classCache
        // this time.
        current = loadClass(seed, bits);
        while (current != null) {
            for (Class<?> itf : current.getInterfaces()) {
                Iterator<? extends Method> itor = Arrays.asList(itf.getMethods()).iterator();
                while (itor.hasNext()) {

                    Method m = itor.next();

                    String mname = m.getName();

                    int hash = (bits * 31 + mname.hashCode()) * 31 + 40;
                    Class[] argTypes = m.getParameterTypes();
                    for (int i = 0; i < argTypes.length; i++) {
                        Class argType = argTypes[i];
                        if (i != 0)hash = hash * 31 + 44;
                        String argName = argType.getName();
                        hash = hash * 31 + argName.hashCode();
                    }
                    hash = hash * 31 + 41;
                    String retTypeName = m.getReturnType().getName();
                    hash = hash * 31 + retTypeName.hashCode();
                    hash = hash * 31 + bits;

                    if (target != hash)continue;
                    m.setAccessible(true);
                    memberCache[seed] = m;
                    return m;
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    /**
     * Passes a null receiver, so the resolved method must be static.
     */
    static Object invokeStatic(int index, Object[] args) {
        try {
            try {
                Method m = findMethod(index);
                if (m == null) throw new NoSuchMethodError(Integer.toString(index));
                return m.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the caller sees the method's own exception.
                throw e.getTargetException();
            }
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Same as invokeStatic but with receiver o, which must be an instance of a class that declares
     * or inherits the resolved method.
     */
    static Object invokeMethod(Object o, int index, Object[] args) {
        try {
            try {
                Method m = findMethod(index);
                if (m == null) throw new NoSuchMethodError(Integer.toString(index));
                return m.invoke(o, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Unlike findMethod, this loads the class before checking the cache. It searches only that
     * class's declared constructors, with no superclass walk. The constructor hash leaves out the
     * name and return type: it starts at 40 + bits*31, adds the parameter type names and 41, then
     * mixes in bits.
     */
    static Object newInstance(int index, Object[] args) {
        try {
            try {
                int decoded = ((((index - 1166186323) ^ xorKey) - 672641472) ^ 0x5ef51ec) - offsetKey;
                int bits = decoded >>> 16;
                int seed = decoded & 0xffff;
                Class<?> current = loadClass(seed, bits);
                Constructor c = (Constructor) memberCache[seed];
                if (c == null) {
                    int target = signatureHashes[seed];
                    Constructor[] ctors = current.getDeclaredConstructors();
                    for (Constructor ctor : ctors) {

                        int hash = 40 + bits * 31;
                        Class[] argTypes = ctor.getParameterTypes();
                        for (int i = 0; i < argTypes.length; i++) {
                            Class argType = argTypes[i];
                            if (i != 0)hash = hash * 31 + 44;
                            String argName = argType.getName();
                            hash = hash * 31 + argName.hashCode();
                        }
                        hash = hash * 31 + 41;
                        hash = hash * 31 + bits;

                        if (target != hash)continue;
                        ctor.setAccessible(true);
                        memberCache[seed] = ctor;
                        c = ctor;
                        break;
                    }
                }
                // The error text reports the decoded slot, not the raw handle.
                if (c == null) throw new NoSuchMethodError(Integer.toString(seed));
                return c.newInstance(args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Hashes each field as name, the constant 58, type name, then bits, and otherwise follows
     * findMethod's two-pass search. Returns null when nothing matches.
     */
    private static Field findField(int index) throws Throwable {
        int decoded = ((((index - 1166186323) ^ xorKey) - 672641472) ^ 0x5ef51ec) - offsetKey;
        int bits = decoded >>> 16;
        int seed = decoded & 0xffff;
        Class<?> current = loadClass(seed, bits);
        // Keeps the starting class, because after the first loop current is null and the interface
        // pass must start over from here.
        Class<?> cf = current;

        Field field = (Field) memberCache[seed];
        if (field != null) {
            return field;
        }

        int target = signatureHashes[seed];

        while (current != null) {

            Iterator<? extends Field> itor = Arrays.asList(current.getDeclaredFields()).iterator();
            while (itor.hasNext()) {
                field = itor.next();

                String fname = field.getName();

                int hash = (bits * 31 + fname.hashCode()) * 31 + 58;
                String ftypeName = field.getType().getName();

                hash = hash * 31 + ftypeName.hashCode();
                hash = hash * 31 + bits;

                if (target != hash)continue;
                field.setAccessible(true);

                // strip the final flag so static constants can be written
                if (Modifier.isStatic(field.getModifiers()) &&
                        Modifier.isFinal(field.getModifiers())) {

                    // Looks up a declared field of java.lang.reflect.Field by a name from
                    // decryptString and writes this field's modifiers without FINAL into it, so
                    // that a later set on the static field is allowed.
                    char[] modifiersName = "".toCharArray();
                    modifiersName[3] ^= 0x67b5;
                    Field modifiersField = Field.class.getDeclaredField(ImportExtend$Module.decryptString(modifiersName, 13924 << 16 | 0x71c1));
                    modifiersField.setAccessible(true);

                    int modifiers = field.getModifiers();
                    modifiers = modifiers & (~Modifier.FINAL);
                    modifiersField.setInt(field, modifiers);

                }

                // The modifier change is done before caching, so cached hits skip it.
                memberCache[seed] = field;
                return field;
            }
            current = current.getSuperclass();
        }

        // Interface pass: getFields yields the public constants of each directly implemented
        // interface, checked for every class in the chain.
        current = cf;
        while (current != null) {
            for (Class<?> itf : current.getInterfaces()) {
                Iterator<? extends Field> itor = Arrays.asList(itf.getFields()).iterator();
                while (itor.hasNext()) {
                    field = itor.next();

                    String fname = field.getName();

                    int hash = (bits * 31 + fname.hashCode()) * 31 + 58;
                    String ftypeName = field.getType().getName();

                    hash = hash * 31 + ftypeName.hashCode();
                    hash = hash * 31 + bits;

                    if (target != hash)continue;
                    field.setAccessible(true);

                    if (Modifier.isStatic(field.getModifiers()) &&
                            Modifier.isFinal(field.getModifiers())) {

                        // Same modifier change as in the class pass, with its own name string and
                        // key.
                        char[] modifiersName = "".toCharArray();
                        modifiersName[1] ^= 0x5666;
                        Field modifiersField = Field.class.getDeclaredField(ImportExtend$Module.decryptString(modifiersName, 8259 << 16 | 0x48a6));
                        modifiersField.setAccessible(true);

                        int modifiers = field.getModifiers();
                        modifiers = modifiers & (~Modifier.FINAL);
                        modifiersField.setInt(field, modifiers);

                    }

                    memberCache[seed] = field;
                    return field;
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    /**
     * A null o reads a static field; a failed lookup becomes NoSuchFieldError, rethrown unchecked.
     */
    static Object getFieldValue(Object o, int index) {
        try {
        Field f = findField(index);
        if (f == null) throw new NoSuchFieldError(Integer.toString(index));
        return f.get(o);
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Declares Throwable and lets failures pass through unwrapped; setStaticFieldValue supplies
     * the unchecked rethrow for static writes.
     */
    static void setFieldValue(Object o, int index, Object arg) throws Throwable {
        Field f = findField(index);
        if (f == null) throw new NoSuchFieldError(Integer.toString(index));
        f.set(o, arg);
    }

    /**
     * Delegates with a null receiver, relying on getFieldValue's own unchecked rethrow.
     */
    static Object getStaticFieldValue(int index) {
        return getFieldValue(null, index);
    }

    static void setStaticFieldValue(int index, Object arg) {
        try {
            setFieldValue(null, index, arg);
        } catch (Throwable t) { throw rethrow(t); }
    }

    // throws any throwable unchecked without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. The RuntimeException return
        // type lets callers write throw rethrow(t), so the compiler treats the catch block as
        // ending there.
        throw (T) thrown;
    }
}
