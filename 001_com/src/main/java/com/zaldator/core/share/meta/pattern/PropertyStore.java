/*
 * Resolves classes, methods, constructors and fields from integer keys and invokes, constructs,
 * reads or writes them through reflection. Each public entry point first turns its key into a
 * 32-bit value: the low 16 bits pick a slot in the member tables, and the high 16 bits both offset
 * the class lookup and seed the member hash. `loadClass` maps the slot to a class table entry,
 * builds the class name through `forNameByIndex` and caches it. The finders then walk the class's
 * members and keep the first whose computed hash equals `memberHashes[slot]`. The static
 * initializer must fill `keyXor`, `keyAdd`, `memberHashes` and `classIndexes` before any lookup
 * runs.
 */
package com.zaldator.core.share.meta.pattern;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection 存储池
 */
final class PropertyStore {
    /**
     * Caches the resolved `Method`, `Constructor` or `Field` per slot (30 slots), keyed by the low
     * half of the mixed key, so later calls skip the reflective scan.
     */
    private static final Object[] memberCache;

    /**
     * Expected hash for each slot; a member matches when its computed hash equals this value.
     */
    private static final int[] memberHashes;

    /**
     * Lazily filled cache of the 11 resolvable classes, indexed 0 to 10 to match the cases in
     * `forNameByIndex`.
     */
    private static final Class[] classCache;

    /**
     * Base class position for each slot, stored as a raw 16-bit value and read back unsigned.
     */
    private static final short[] classIndexes;

    /**
     * Mixed into every key in `findMethod`, `newInstance` and `findField`; parsed once in the
     * static initializer.
     */
    private static final int keyXor;

    private static final int keyAdd;

    /**
     * Adds the key's high half to the slot's base position, wraps it modulo 11, and returns the
     * cached class or resolves and stores it. Example: a base of 5 with pattern 9 gives 14 % 11 =
     * 3. Both terms are non-negative, so the position always falls in 0 to 10.
     */
    private static Class loadClass(int index, int pattern) {
        // The `& 0xFFFF` undoes sign extension, because a char above 0x7FFF becomes a negative
        // short.
        int classPos = (classIndexes[index] & 0xFFFF) + pattern;
        classPos %= classCache.length;
        Class<?> cls;
        if ((cls = classCache[classPos]) != null) {
            return cls;
        }
        cls = forNameByIndex(classPos);
        classCache[classPos] = cls;
        return cls;
    }

    private static void initClassIndexes() throws InterruptedException {
        char[] encoded = "".toCharArray();
        encoded[22] ^= 0x6300;
        // Each char of the decrypted text becomes one short, so the text must supply at least 30
        // chars.
        char[] cs = TextPattern$CawPattern.decryptString(encoded, 14878 << 16 | 0x42aa).toCharArray();
        for (int i = 0; i < classIndexes.length; i++)
            classIndexes[i] = (short) cs[i];
    }

    // Resolves the class stored at the given slot of the class table
    private static Class forNameByIndex(int index) {
        try {
            String name;
            // Each case builds one class name through `decryptString`; any slot outside 0 to 10
            // fails with `NoClassDefFoundError`.
            switch (index) {
                case 0: {
                    char[] cs = "".toCharArray();
                    cs[43] ^= 0x70f6;
                    name = TextPattern$CawPattern.decryptString(cs, 701 << 16 | 0x6dcb);
                    break;
                }
                case 1: {
                    char[] cs = "".toCharArray();
                    cs[10] ^= 0x5275;
                    name = TextPattern$CawPattern.decryptString(cs, 22074 << 16 | 0x50db);
                    break;
                }
                case 2: {
                    char[] cs = "".toCharArray();
                    cs[45] ^= 0x4df0;
                    name = TextPattern$CawPattern.decryptString(cs, 9673 << 16 | 0xe9d);
                    break;
                }
                case 3: {
                    char[] cs = "".toCharArray();
                    cs[3] ^= 0x253f;
                    name = TextPattern$CawPattern.decryptString(cs, 29263 << 16 | 0x744c);
                    break;
                }
                case 4: {
                    char[] cs = "".toCharArray();
                    cs[8] ^= 0x6beb;
                    name = TextPattern$CawPattern.decryptString(cs, 14105 << 16 | 0x2eca);
                    break;
                }
                case 5: {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x11e2;
                    name = TextPattern$CawPattern.decryptString(cs, 4903 << 16 | 0x6b81);
                    break;
                }
                case 6: {
                    char[] cs = "".toCharArray();
                    cs[35] ^= 0x705;
                    name = TextPattern$CawPattern.decryptString(cs, 26349 << 16 | 0x233b);
                    break;
                }
                case 7: {
                    char[] cs = "".toCharArray();
                    cs[18] ^= 0x20a6;
                    name = TextPattern$CawPattern.decryptString(cs, 19521 << 16 | 0x645b);
                    break;
                }
                case 8: {
                    char[] cs = "".toCharArray();
                    cs[7] ^= 0xb37;
                    name = TextPattern$CawPattern.decryptString(cs, 3894 << 16 | 0x3c75);
                    break;
                }
                case 9: {
                    char[] cs = "".toCharArray();
                    cs[47] ^= 0x73ba;
                    name = TextPattern$CawPattern.decryptString(cs, 26402 << 16 | 0x4f6);
                    break;
                }
                case 10: {
                    char[] cs = "".toCharArray();
                    cs[29] ^= 0x7c66;
                    name = TextPattern$CawPattern.decryptString(cs, 3534 << 16 | 0x7931);
                    break;
                }
                default:
                    throw new NoClassDefFoundError(Integer.toString(index));
            }
            // Any failure here, including `ClassNotFoundException`, is rethrown unchanged through
            // `sneakyThrow`.
            return Class.forName(name);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void initMemberInfos() throws InterruptedException {
        char[] encoded = "".toCharArray();
        encoded[18] ^= 0x5751;
        // Two chars build each int, the first giving the low 16 bits and the second the high 16
        // bits. Example: 0x1234 then 0x0001 gives 0x00011234. The text needs at least 60 chars.
        char[] cs = TextPattern$CawPattern.decryptString(encoded, 6724 << 16 | 0x3c84).toCharArray();
        for (int i = 0; i < memberHashes.length; i++)
            memberHashes[i] = (cs[2 * i] | (cs[2 * i + 1] << 16));
    }

    // Finds a method by a hash over its name, parameter types and return type
    static Method findMethod(int pattern) {
        // Java precedence makes this ((((pattern + 508215454) ^ keyXor) + 1080475413) ^
        // 0xFC353B29) + keyAdd. The same formula appears in `newInstance` and `findField` and must
        // stay identical in all three. Example: a result of 0x00030007 gives compcode 3 and
        // classindex 7, and classindex must stay below 30.
        int methodHash = ((pattern + 508215454 ^ keyXor) + 1080475413 ^ 0xFC353B29) + keyAdd;
        int compcode = methodHash >>> 16;
        int classindex = methodHash & 0xFFFF;
        Class<?> cls;
        Method m;
        Class<?> cls2;
        // The slot cache is checked before any class loading, so a cached method costs only the
        // key mixing.
        if ((m = (Method)(memberCache[classindex])) != null)
            return m;
        Class<?>[] cls3;
        int i;
        cls2 = cls = loadClass(classindex, compcode);
        int code = memberHashes[classindex];
        while (cls != null) {
            // Interfaces are scanned with `getMethods` because their inherited members are not
            // declared on them; classes use `getDeclaredMethods` so private methods are found.
            for (Method candidate : cls.isInterface() ? cls.getMethods() : cls.getDeclaredMethods()) {
                // The hash chains 31*h + x over compcode, the method name, the constant 40, each
                // parameter type name separated by 44, the constant 41 and the return type name. A
                // final 31*h + compcode is compared to the expected value.
                int hash = 31 * methodBaseHash(candidate, compcode) + 12 + 28;
                cls3 = candidate.getParameterTypes();
                for (i = 0; i < cls3.length; i++) {
                    Class<?> paramType = cls3[i];
                    if (i != 0)
                        hash = 31 * hash + 44;
                    hash = 31 * hash + paramType.getName().hashCode();
                }
                hash = 31 * hash + 12 + 29;
                hash = 31 * hash + candidate.getReturnType().getName().hashCode();
                if (code == 31 * hash + compcode) {
                    // Makes private or otherwise inaccessible methods invocable before the method
                    // is cached and returned.
                    candidate.setAccessible(true);
                    memberCache[classindex] = candidate;
                    return candidate;
                }
            }
            // `getSuperclass` returns null for Object and for interfaces, which ends the walk.
            cls = cls.getSuperclass();
        }
        // A second pass scans the public methods of every interface implemented by the class or
        // any superclass, using the same hash, because the first pass misses them for
        // non-interface classes.
        cls = cls2;
        while (cls != null) {
            for (Class<?> inter : cls.getInterfaces()) {
                for (Method candidate : inter.getMethods()) {
                    int hash = 31 * methodBaseHash(candidate, compcode) + 12 + 28;
                    cls3 = candidate.getParameterTypes();
                    for (i = 0; i < cls3.length; i++) {
                        Class<?> paramType = cls3[i];
                        if (i != 0)
                            hash = 31 * hash + 44;
                        hash = 31 * hash + paramType.getName().hashCode();
                    }
                    hash = 31 * hash + 12 + 29;
                    hash = 31 * hash + candidate.getReturnType().getName().hashCode();
                    if (code == 31 * hash + compcode) {
                        candidate.setAccessible(true);
                        memberCache[classindex] = candidate;
                        return candidate;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        // Returning null lets callers raise `NoSuchMethodError` carrying the original key.
        return null;
    }

    private static int methodBaseHash(Method m, int hashcode) {
        return 31 * hashcode + m.getName().hashCode();
    }

    /**
     * Passes a null receiver, so the key must resolve to a static method.
     */
    static Object invokeStatic(int pattern, Object[] args) {
        try {
            try {
                Method m;
                if ((m = findMethod(pattern)) == null)
                    throw new NoSuchMethodError(Integer.toString(pattern));
                return m.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwrapping `InvocationTargetException` makes callers see the target method's own
                // exception rather than the reflective wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same as `invokeStatic` but calls the resolved method on `o`.
     */
    static Object invokeVirtual(Object o, int pattern, Object[] args) {
        try {
            try {
                Method m;
                if ((m = findMethod(pattern)) == null)
                    throw new NoSuchMethodError(Integer.toString(pattern));
                return m.invoke(o, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static Object newInstance(int pattern, Object[] args) {
        try {
            try {
                int methodHash = ((pattern + 508215454 ^ keyXor) + 1080475413 ^ 0xFC353B29) + keyAdd;
                int compcode = methodHash >>> 16;
                int classindex = methodHash & 0xFFFF;
                // Unlike `findMethod`, the class is loaded before the cache check, so every call
                // pays for `loadClass`.
                Class c = loadClass(classindex, compcode);
                Constructor constructor;
                if ((constructor = ((Constructor<?>)memberCache[classindex])) == null) {
                    Constructor<?>[] declaredConstructors;
                    int code;
                    int j;
                    // Only constructors declared on the class itself are scanned, with no walk to
                    // superclasses.
                    int k = (declaredConstructors = c.getDeclaredConstructors()).length;
                    code = memberHashes[classindex];
                    for (j = 0; j < k; j++) {
                        Class<?> cls;
                        Constructor<?> cons = declaredConstructors[j];
                        int hash;
                        Class<?>[] cls3;
                        int i;
                        // The constructor hash has no name or return-type term: it is compcode,
                        // 40, the parameter type names separated by 44, then 41.
                        hash = 31 * compcode + 12 + 28;
                        cls3 = cons.getParameterTypes();
                        for (i = 0; i < cls3.length; i++) {
                            cls = cls3[i];
                            if (i != 0)
                                hash = 31 * hash + 44;
                            hash = 31 * hash + cls.getName().hashCode();
                        }
                        hash = 31 * hash + 12 + 29;
                        if (code == 31 * hash + compcode) {
                            cons.setAccessible(true);
                            constructor = cons;
                            memberCache[classindex] = cons;
                            break;
                        }
                    }
                }
                // The error message carries the slot index here rather than the key used by the
                // other entry points.
                if (constructor == null)
                    throw new NoSuchMethodError(Integer.toString(classindex));
                return constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Finds a field by a hash over its name and type; static finals are made writable
    private static Field findField(int pattern) throws Throwable {
        // Same key mixing as `findMethod`; the low half selects the slot and the high half seeds
        // the hash.
        int hashcode = ((pattern + 508215454 ^ keyXor) + 1080475413 ^ 0xFC353B29) + keyAdd;
        int compcode = hashcode >>> 16;
        int classindex = hashcode & 0xFFFF;
        Class<?> cls;
        Class<?> cls2;
        Field field;
        cls2 = cls = loadClass(classindex, compcode);
        if ((field = (Field)memberCache[classindex]) != null)
            return field;
        int code = memberHashes[classindex];
        while (cls != null) {
            for (Field field2 : cls.getDeclaredFields()) {
                // The field hash chains compcode, the field name, the constant 58 and the type
                // name, then a final 31*h + compcode.
                int piececode = 31 * compcode + field2.getName().hashCode();
                piececode = 31 * piececode + 58;
                piececode = 31 * piececode + field2.getType().getName().hashCode();
                if (code == 31 * piececode + compcode) {
                    field2.setAccessible(true);
                    // For a static final field, a member of `Field` named by the decrypted string
                    // is set to the field's modifiers with bit 0x10 (`Modifier.FINAL`) cleared.
                    // This is what lets `setFieldValue` write such fields.
                    if (Modifier.isStatic(field2.getModifiers()) && Modifier.isFinal(field2.getModifiers())) {
                        char[] cs = "".toCharArray();
                        cs[6] ^= 0x7f6c;
                        Field declaredField = Field.class.getDeclaredField(TextPattern$CawPattern.decryptString(cs, 24752 << 16 | 0x1be0));
                        declaredField.setAccessible(true);
                        declaredField.setInt(field2, field2.getModifiers() & 0xFFFFFFEF);
                    }
                    memberCache[classindex] = field2;
                    return field2;
                }
            }
            cls = cls.getSuperclass();
        }
        // Falls back to the public fields of interfaces along the superclass chain, because
        // `getDeclaredFields` on classes does not include them.
        cls = cls2;
        while (cls != null) {
            Class<?>[] interfaces;
            for (int j = (interfaces = cls.getInterfaces()).length, i = 0; i < j; i++) {
                for (Field field2 : interfaces[i].getFields()) {
                    int piececode = 31 * compcode + field2.getName().hashCode();
                    piececode = 31 * piececode + 58;
                    piececode = 31 * piececode + field2.getType().getName().hashCode();
                    if (code == 31 * piececode + compcode) {
                        field2.setAccessible(true);
                        if (Modifier.isStatic(field2.getModifiers()) && Modifier.isFinal(field2.getModifiers())) {
                            char[] cs = "".toCharArray();
                            cs[4] ^= 0x3677;
                            Field declaredField = Field.class.getDeclaredField(TextPattern$CawPattern.decryptString(cs, 17782 << 16 | 0x31a1));
                            declaredField.setAccessible(true);
                            declaredField.setInt(field2, field2.getModifiers() & 0xFFFFFFEF);
                        }
                        memberCache[classindex] = field2;
                        return field2;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    static Object getFieldValue(Object obj, int pattern) {
        try {
            Field field;
            if ((field = findField(pattern)) == null)
                throw new NoSuchFieldError(Integer.toString(pattern));
            // A null `obj` works only when the resolved field is static.
            Object value = field.get(obj);
            return value;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Unlike the getter, this lets checked failures propagate as declared throwables;
     * `setStaticFieldValue` wraps them.
     */
    static void setFieldValue(Object obj, int pattern, Object value) throws Throwable {
        Field field;
        if ((field = findField(pattern)) == null)
            throw new NoSuchFieldError(Integer.toString(pattern));
        field.set(obj, value);
    }

    static Object getStaticFieldValue(int pattern) {
        // A null receiver means the key must name a static field.
        return getFieldValue(null, pattern);
    }

    static void setStaticFieldValue(int pattern, Object value) {
        try {
            setFieldValue(null, pattern, value);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the compiler does not require callers to
        // declare checked exceptions. The `RuntimeException` return type lets callers write `throw
        // sneakyThrow(t)`, but the method never returns normally.
        throw (T) thrown;
    }

    static {
        try {
            char[] xorChars = "".toCharArray();
            xorChars[0] ^= 0x250e;
            keyXor = Integer.parseInt(TextPattern$CawPattern.decryptString(xorChars, 26607 << 16 | 0x2abb));
            char[] addChars = "".toCharArray();
            addChars[3] ^= 0x4494;
            keyAdd = Integer.parseInt(TextPattern$CawPattern.decryptString(addChars, 22607 << 16 | 0x549d));
            // Tables must be allocated before their init methods fill them; `memberCache` and both
            // 30-entry arrays line up slot for slot.
            memberCache = new Object[30];
            classCache = new Class[11];
            memberHashes = new int[30];
            initMemberInfos();
            classIndexes = new short[30];
            initClassIndexes();
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }
}
