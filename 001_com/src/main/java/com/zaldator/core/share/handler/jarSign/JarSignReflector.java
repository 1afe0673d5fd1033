/*
 * Resolves reflective members from packed integer ids and calls them. Each id is decoded into a
 * salt and a member index. The index, shifted by the salt, picks a class slot and an expected
 * signature hash. The loaded class hierarchy is then scanned for a method, constructor or field
 * whose computed hash matches. The key, hash and class-slot tables are filled by the static
 * initializer, and every lookup depends on them. Resolved classes and members are cached in static
 * arrays, so later calls with the same index skip the search, and all failures are rethrown
 * unchecked through sneakyThrow.
 */
package com.zaldator.core.share.handler.jarSign;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Holds only static state and helpers, and is package-private, so callers reach members solely
 * through the static entry points below.
 */
final class JarSignReflector {

    /**
     * Resolved methods, constructors and fields, one slot per member index; the slots are shared
     * by all three kinds and cast on read, so a given index must always name the same kind of
     * member or the cast throws ClassCastException.
     */
    private static final Object[] methodCache;
    /**
     * Loaded classes, one slot per class index 0 to 15, filled lazily by loadClass.
     */
    private static final Class[] classCache;
    /**
     * Expected signature hash per member index, compared against the hashes computed while
     * scanning a class.
     */
    private static final int[] memberHashes;
    /**
     * Base class slot per member index, combined with the salt in loadClass.
     */
    private static final short[] classIndexes;
    /**
     * Mixed into every member id during decoding, together with memberKey, so ids only resolve
     * correctly against these exact keys.
     */
    private static final int classKey;
    private static final int memberKey;

    static {
        final char[] classKeyChars = "".toCharArray();
        classKeyChars[1] ^= 0x49c2;
        // The decoded text is parsed as a decimal int, so text that is not one makes class
        // initialization fail with NumberFormatException.
        classKey = Integer.parseInt(JarSignHandlerAdapter$JarSignHandlerLib.decryptString(classKeyChars, 16026 << 16 | 0x71f1));
        final char[] memberKeyChars = "".toCharArray();
        memberKeyChars[4] ^= 0x3ce8;
        memberKey = Integer.parseInt(JarSignHandlerAdapter$JarSignHandlerLib.decryptString(memberKeyChars, 23666 << 16 | 0x287d));
        // Sized for 27 member indexes and 16 class slots; a decoded index outside these ranges
        // throws ArrayIndexOutOfBoundsException.
        methodCache = new Object[27];
        classCache = new Class[16];
        memberHashes = new int[27];
        final char[] encodedHashes = "".toCharArray();
        encodedHashes[51] ^= 0x20d1;
        final char[] hashChars = JarSignHandlerAdapter$JarSignHandlerLib.decryptString(encodedHashes, 32618 << 16 | 0x6c41).toCharArray();
        // each hash is packed into two chars: low half first, high half second
        for (int index = 0; index < 27; index++) {
            // The char is promoted to an unsigned int before the OR, so the low half cannot spill
            // into the high half; chars 0x1234 and 0xABCD give 0xABCD1234.
            JarSignReflector.memberHashes[index] = (hashChars[index * 2] | hashChars[index * 2 + 1] << 16);
        }
        classIndexes = new short[27];
        final char[] encodedIndexes = "".toCharArray();
        encodedIndexes[18] ^= 0x63dc;
        final char[] indexChars = JarSignHandlerAdapter$JarSignHandlerLib.decryptString(encodedIndexes, 4790 << 16 | 0x263c).toCharArray();
        for (int index = 0; index < 27; index++) {
            // Each slot takes one char, which may exceed the short range; loadClass masks with
            // 0xFFFF to recover the unsigned value.
            JarSignReflector.classIndexes[index] = (short)indexChars[index];
        }
    }

    /**
     * Maps a member index and salt to a class, loading it on first use and returning the cached
     * Class afterwards.
     */
    private static Class loadClass(final int memberIndex, final int salt) {
        // Both operands are non-negative, the short being masked and the salt coming from an
        // unsigned shift, so the result always lies in 0 to 15; for example base 14 with salt 3
        // gives 17 % 16 = 1.
        final int classIndex = ((JarSignReflector.classIndexes[memberIndex] & 0xFFFF) + salt) % 16;
        Class clazz = JarSignReflector.classCache[classIndex];
        if (clazz != null) {
            return clazz;
        }
        // With no synchronization, two threads may both load the same slot, but both store the
        // same Class.
        clazz = $loadClassByIndex(classIndex);
        return JarSignReflector.classCache[classIndex] = clazz;
    }

    /**
     * Builds the class name for a slot and loads it with Class.forName, which also initializes the
     * class.
     */
    private static Class $loadClassByIndex(final int classIndex) {
        try {
            String className;
            // Each case supplies its own decoder key, so each slot decodes to a distinct name.
            switch (classIndex) {
                case 0: {
                    final char[] chars = "".toCharArray();
                    chars[6] ^= 0x7d2;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 17968 << 16 | 0x4a2);
                    break;
                }
                case 1: {
                    final char[] chars = "".toCharArray();
                    chars[29] ^= 0x38b;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 3103 << 16 | 0x70c0);
                    break;
                }
                case 2: {
                    final char[] chars = "".toCharArray();
                    chars[37] ^= 0xb54;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 3953 << 16 | 0x6159);
                    break;
                }
                case 3: {
                    final char[] chars = "".toCharArray();
                    chars[9] ^= 0x75ba;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 7390 << 16 | 0x58d7);
                    break;
                }
                case 4: {
                    final char[] chars = "".toCharArray();
                    chars[3] ^= 0x2e21;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 22793 << 16 | 0x43e9);
                    break;
                }
                case 5: {
                    final char[] chars = "".toCharArray();
                    chars[7] ^= 0x3362;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 32682 << 16 | 0x3b50);
                    break;
                }
                case 6: {
                    final char[] chars = "".toCharArray();
                    chars[11] ^= 0x1f7f;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 19518 << 16 | 0x3189);
                    break;
                }
                case 7: {
                    final char[] chars = "".toCharArray();
                    chars[16] ^= 0x3ef7;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 20211 << 16 | 0x2774);
                    break;
                }
                case 8: {
                    final char[] chars = "".toCharArray();
                    chars[28] ^= 0x5690;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 744 << 16 | 0x2b09);
                    break;
                }
                case 9: {
                    final char[] chars = "".toCharArray();
                    chars[1] ^= 0x5033;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 15912 << 16 | 0x16d3);
                    break;
                }
                case 10: {
                    final char[] chars = "".toCharArray();
                    chars[14] ^= 0xa0a;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 6933 << 16 | 0x714f);
                    break;
                }
                case 11: {
                    final char[] chars = "".toCharArray();
                    chars[15] ^= 0x3a3a;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 12746 << 16 | 0x3099);
                    break;
                }
                case 12: {
                    final char[] chars = "".toCharArray();
                    chars[8] ^= 0x3e15;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 4310 << 16 | 0x3a15);
                    break;
                }
                case 13: {
                    final char[] chars = "".toCharArray();
                    chars[28] ^= 0x7314;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 24230 << 16 | 0xed0);
                    break;
                }
                case 14: {
                    final char[] chars = "".toCharArray();
                    chars[25] ^= 0x31fd;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 30505 << 16 | 0x459e);
                    break;
                }
                case 15: {
                    final char[] chars = "".toCharArray();
                    chars[15] ^= 0x1c39;
                    className = JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 12547 << 16 | 0x7a07);
                    break;
                }
                // Unreachable through loadClass, whose modulo keeps the index below 16.
                default: {
                    throw new NoClassDefFoundError(Integer.toString(classIndex));
                }
            }
            // Any loading failure, such as ClassNotFoundException, leaves through the catch below
            // unchecked.
            return Class.forName(className);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the method whose hash matches, searching the owner class and its superclasses first
     * and then their interfaces, or null if nothing matches.
     */
    static Method findMethod(final int memberId) {
        // decode the id into a salt (high half) and a member index (low half)
        final int decoded = (((memberId + 331740624) ^ JarSignReflector.classKey) - -919489461 ^ 0x89B524E4) - JarSignReflector.memberKey;
        // The salt comes from the upper 16 bits and the index from the lower 16, so a decoded
        // 0x00030005 gives salt 3 and member index 5.
        final int salt = decoded >>> 16;
        final int memberIndex = decoded & 0xFFFF;
        // The cache is checked before the class is loaded, so a cached hit costs no class lookup.
        final Method cached = (Method)JarSignReflector.methodCache[memberIndex];
        if (cached != null) {
            return cached;
        }
        Class current = loadClass(memberIndex, salt);
        final Class ownerClass = current;
        final int expectedHash = JarSignReflector.memberHashes[memberIndex];
        while (current != null) {
            // For an interface the public methods, including inherited ones, are scanned, and
            // getSuperclass then returns null, ending the loop after one pass.
            final Method[] declaredMethods = current.isInterface() ? current.getMethods() : current.getDeclaredMethods();
            for (int length = declaredMethods.length, methodIndex = 0; methodIndex < length; ++methodIndex) {
                final Method method = declaredMethods[methodIndex];
                // The hash spells out name(param,param)return with the chars 40, 44 and 41,
                // wrapped by the salt at both ends; for a no-argument method named "a" with salt 1
                // it starts 1*31+97 = 128, then 128*31+40 = 4008, then 4008*31+41 = 124289.
                int hash = salt * 31 + method.getName().hashCode();
                hash = hash * 31 + 40;
                final Class[] parameterTypes = method.getParameterTypes();
                for (int paramIndex = 0; paramIndex < parameterTypes.length; ++paramIndex) {
                    final Class parameterType = parameterTypes[paramIndex];
                    if (paramIndex != 0) {
                        hash = hash * 31 + 44;
                    }
                    hash = hash * 31 + parameterType.getName().hashCode();
                }
                hash = hash * 31 + 41;
                hash = hash * 31 + method.getReturnType().getName().hashCode();
                // Adding the salt last means the same signature hashes differently under different
                // salts, so the table entry only matches the intended salt.
                hash = hash * 31 + salt;
                if (expectedHash == hash) {
                    // Access checks are lifted once here, so the cached Method can later be
                    // invoked even if it is private.
                    method.setAccessible(true);
                    JarSignReflector.methodCache[memberIndex] = method;
                    return method;
                }
            }
            // The first match while walking upward wins, so a subclass declaration shadows a
            // same-signature superclass one.
            current = current.getSuperclass();
        }
        // The second pass covers methods reachable only through implemented interfaces, including
        // those of each superclass.
        Class searched = ownerClass;
        while (searched != null) {
            for (final Class clazz : searched.getInterfaces()) {
                for (final Method method : clazz.getMethods()) {
                    int hash = salt * 31 + method.getName().hashCode();
                    hash = hash * 31 + 40;
                    final Class[] parameterTypes = method.getParameterTypes();
                    for (int paramIndex = 0; paramIndex < parameterTypes.length; ++paramIndex) {
                        final Class parameterType = parameterTypes[paramIndex];
                        if (paramIndex != 0) {
                            hash = hash * 31 + 44;
                        }
                        hash = hash * 31 + parameterType.getName().hashCode();
                    }
                    hash = hash * 31 + 41;
                    hash = hash * 31 + method.getReturnType().getName().hashCode();
                    hash = hash * 31 + salt;
                    if (expectedHash == hash) {
                        method.setAccessible(true);
                        JarSignReflector.methodCache[memberIndex] = method;
                        return method;
                    }
                }
            }
            searched = searched.getSuperclass();
        }
        // Null signals no match; the invoke helpers turn it into NoSuchMethodError.
        return null;
    }

    /**
     * Calls the resolved method with a null receiver, so it only succeeds for static methods.
     */
    static Object invokeStatic(final int memberId, final Object[] args) {
        try {
            try {
                final Method method = findMethod(memberId);
                if (method == null) {
                    throw new NoSuchMethodError(Integer.toString(memberId));
                }
                return method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so callers see the exception the target itself
                // threw.
                throw e.getTargetException();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same as invokeStatic but with a receiver, which must be an instance of the method's
     * declaring type.
     */
    static Object invokeInstance(final Object target, final int memberId, final Object[] args) {
        try {
            try {
                final Method method = findMethod(memberId);
                if (method == null) {
                    throw new NoSuchMethodError(Integer.toString(memberId));
                }
                return method.invoke(target, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves a constructor in the owner class only, without walking superclasses, and creates an
     * instance with the given arguments.
     */
    static Object newInstance(final int memberId, final Object[] args) {
        try {
            try {
                final int decoded = (((memberId + 331740624) ^ JarSignReflector.classKey) - -919489461 ^ 0x89B524E4) - JarSignReflector.memberKey;
                final int salt = decoded >>> 16;
                final int memberIndex = decoded & 0xFFFF;
                final Class ownerClass = loadClass(memberIndex, salt);
                // The class is loaded before the cache is checked, unlike findMethod.
                Constructor found = (Constructor)JarSignReflector.methodCache[memberIndex];
                if (found == null) {
                    final int expectedHash = JarSignReflector.memberHashes[memberIndex];
                    for (final Constructor constructor : ownerClass.getDeclaredConstructors()) {
                        // Constructors hash without a name or return type, so for salt 1 with no
                        // parameters the hash is ((1*31+40)*31+41)*31+1 = 69533.
                        int hash = salt * 31 + 40;
                        final Class[] parameterTypes = constructor.getParameterTypes();
                        for (int paramIndex = 0; paramIndex < parameterTypes.length; ++paramIndex) {
                            final Class parameterType = parameterTypes[paramIndex];
                            if (paramIndex != 0) {
                                hash = hash * 31 + 44;
                            }
                            hash = hash * 31 + parameterType.getName().hashCode();
                        }
                        hash = hash * 31 + 41;
                        // The constructor is cached only on a match; with no match each call
                        // repeats the scan and ends in NoSuchMethodError.
                        hash = hash * 31 + salt;
                        if (expectedHash == hash) {
                            constructor.setAccessible(true);
                            JarSignReflector.methodCache[memberIndex] = (found = constructor);
                            break;
                        }
                    }
                }
                if (found == null) {
                    throw new NoSuchMethodError(Integer.toString(memberIndex));
                }
                return found.newInstance(args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Finds a field by hash in the owner class and its superclasses, then in public fields of
     * their interfaces, caching and returning the first match or null.
     */
    private static Field findField(final int memberId) throws Throwable {
        final int decoded = (((memberId + 331740624) ^ JarSignReflector.classKey) - -919489461 ^ 0x89B524E4) - JarSignReflector.memberKey;
        final int salt = decoded >>> 16;
        final int memberIndex = decoded & 0xFFFF;
        Class current = loadClass(memberIndex, salt);
        final Class ownerClass = current;
        // A slot holding a method or constructor would fail this cast, which is why each index
        // must stay with one kind of member.
        Field found = (Field)JarSignReflector.methodCache[memberIndex];
        if (found != null) {
            return found;
        }
        final int expectedHash = JarSignReflector.memberHashes[memberIndex];
        while (current != null) {
            final Field[] declaredFields = current.getDeclaredFields();
            for (int length = declaredFields.length, fieldIndex = 0; fieldIndex < length; ++fieldIndex) {
                final Field field = declaredFields[fieldIndex];
                // Fields hash as name:type, char 58 being the colon; a field "a" of type int with
                // salt 1 gives 128, 4026, 229237 and finally 7106348.
                int hash = salt * 31 + field.getName().hashCode();
                hash = hash * 31 + 58;
                hash = hash * 31 + field.getType().getName().hashCode();
                hash = hash * 31 + salt;
                if (expectedHash == hash) {
                    field.setAccessible(true);
                    // clear the final flag so static final fields can be written
                    if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
                        final Class fieldClass = Field.class;
                        final char[] chars = "".toCharArray();
                        chars[5] ^= 0x5c17;
                        final Field modifiersField = fieldClass.getDeclaredField(JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 5748 << 16 | 0x30d1));
                        modifiersField.setAccessible(true);
                        // Masking with 0xFFFFFFEF clears only bit 0x10, which is Modifier.FINAL,
                        // so modifiers 0x19 (public static final) become 0x09.
                        modifiersField.setInt(field, field.getModifiers() & 0xFFFFFFEF);
                    }
                    JarSignReflector.methodCache[memberIndex] = (found = field);
                    return found;
                }
            }
            current = current.getSuperclass();
        }
        // Interface fields are always static, so a match here may also pass through the final-flag
        // clearing.
        for (Class searched = ownerClass; searched != null; searched = searched.getSuperclass()) {
            final Class[] interfaces = searched.getInterfaces();
            final int length = interfaces.length;
            for (int interfaceIndex = 0; interfaceIndex < length; interfaceIndex++) {
                for (final Field field : interfaces[interfaceIndex].getFields()) {
                    int hash = salt * 31 + field.getName().hashCode();
                    hash = hash * 31 + 58;
                    hash = hash * 31 + field.getType().getName().hashCode();
                    hash = hash * 31 + salt;
                    if (expectedHash == hash) {
                        field.setAccessible(true);
                        if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
                            final Class fieldClass = Field.class;
                            final char[] chars = "".toCharArray();
                            chars[1] ^= 0x27f9;
                            final Field modifiersField = fieldClass.getDeclaredField(JarSignHandlerLib$JarSignHandlerLib.decodeString(chars, 12075 << 16 | 0x64be));
                            modifiersField.setAccessible(true);
                            modifiersField.setInt(field, field.getModifiers() & 0xFFFFFFEF);
                        }
                        JarSignReflector.methodCache[memberIndex] = (found = field);
                        return found;
                    }
                }
                searched = searched.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Reads the field from target, which is ignored for static fields, so null works for them.
     */
    static Object getField(final Object target, final int memberId) {
        try {
            final Field field = findField(memberId);
            if (field == null) {
                throw new NoSuchFieldError(Integer.toString(memberId));
            }
            return field.get(target);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike the other accessors, this one declares Throwable and lets failures propagate checked;
     * setStaticField wraps it.
     */
    static void setField(final Object target, final int memberId, final Object value) throws Throwable {
        final Field field = findField(memberId);
        if (field == null) {
            throw new NoSuchFieldError(Integer.toString(memberId));
        }
        field.set(target, value);
    }

    /**
     * Delegates with a null receiver, which Field.get accepts only for static fields.
     */
    static Object getStaticField(final int memberId) {
        return getField(null, memberId);
    }

    /**
     * Wraps setField so its checked failures surface unchecked.
     */
    static void setStaticField(final int memberId, final Object value) {
        try {
            setField(null, memberId, value);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, so the compiler accepts rethrowing a
     * checked exception without a throws clause; the method never returns, and its return type
     * only lets callers write throw sneakyThrow(...) as a terminating statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
