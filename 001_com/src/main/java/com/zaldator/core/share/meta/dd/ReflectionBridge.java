/*
 * Looks up methods, constructors and fields by packed integer ids and then calls, creates or reads
 * and writes them through reflection. Each entry point unpacks the id with keyA and keyB into a
 * salt (high 16 bits) and a slot (low 16 bits). The slot picks one of 14 lazily loaded classes
 * through classIndexes and an expected hash in memberHashes. The members of that class are hashed
 * with the salt, and the first match is made accessible and cached in methodCache under the slot.
 * The static initializer must fill all four tables first, and failures reach callers as the
 * original throwable, unchecked.
 */
package com.zaldator.core.share.meta.dd;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

final class ReflectionBridge {
    /**
     * XOR and add keys for unpacking ids, parsed from decoded text; a non-numeric result makes
     * class initialization fail with an error wrapping NumberFormatException.
     */
    private static final int keyA;
    private static final int keyB;
    /**
     * Shared by methods, constructors and fields, so each slot must only ever be reached through
     * one kind of lookup, or the cast in the next lookup throws ClassCastException.
     */
    private static final Object[] methodCache;
    private static final Class[] classCache;
    private static final int[] memberHashes;
    private static final short[] classIndexes;

    static {
        final char[] keyAChars = "".toCharArray();
        keyAChars[7] ^= 0x318e;
        keyA = Integer.parseInt(RefFk$DdLib.decrypt(keyAChars, 11927 << 16 | 0x2e94));
        final char[] keyBChars = "".toCharArray();
        keyBChars[5] ^= 0x6dba;
        keyB = Integer.parseInt(RefFk$DdLib.decrypt(keyBChars, 27010 << 16 | 0x6bbb));
        // There are 89 member slots and 14 class slots; the loops below and the modulo in
        // resolveClass depend on these sizes, and a slot of 89 or more throws
        // ArrayIndexOutOfBoundsException.
        methodCache = new Object[89];
        classCache = new Class[14];
        memberHashes = new int[89];
        final char[] encodedHashes = "".toCharArray();
        encodedHashes[4] ^= 0x34a5;
        final char[] hashChars = RefFk$DdLib.decrypt(encodedHashes, 23883 << 16 | 0x5b70).toCharArray();
        // Each hash is stored as two chars: low half first, then high half.
        for (int i = 0; i < 89; ++i) {
            // For example, the chars 0x1234 and 0xABCD give 0xABCD1234; the decoded text must hold
            // at least 178 chars.
            ReflectionBridge.memberHashes[i] = (hashChars[i * 2] | hashChars[i * 2 + 1] << 16);
        }
        classIndexes = new short[89];
        final char[] encodedIndexes = "".toCharArray();
        encodedIndexes[45] ^= 0x67f3;
        final char[] indexChars = RefFk$DdLib.decrypt(encodedIndexes, 14941 << 16 | 0x7c19).toCharArray();
        for (int j = 0; j < 89; ++j) {
            // Values of 0x8000 or more become negative shorts; resolveClass masks with 0xFFFF to
            // get the unsigned value back.
            ReflectionBridge.classIndexes[j] = (short)indexChars[j];
        }
    }

    private static Class resolveClass(final int slot, final int salt) {
        // The same slot can map to different classes depending on the salt; for example, a stored
        // index of 5 with salt 20 gives (5 + 20) % 14 = 11.
        final int classIndex = ((ReflectionBridge.classIndexes[slot] & 0xFFFF) + salt) % 14;
        Class loadClassByIndex;
        // This is an unsynchronized lazy fill, so two threads may both load the class on first
        // use, and the later write simply wins.
        if ((loadClassByIndex = ReflectionBridge.classCache[classIndex]) == null) {
            loadClassByIndex = loadClassByIndex(classIndex);
            ReflectionBridge.classCache[classIndex] = loadClassByIndex;
        }
        return loadClassByIndex;
    }

    private static Class loadClassByIndex(final int index) {
        try {
            String s;
            // Each case decodes the fully qualified name of one class; only indexes 0 to 13 exist,
            // which the % 14 in resolveClass guarantees.
            switch (index) {
                case 0: {
                    final char[] chars = "".toCharArray();
                    chars[30] ^= 0x7058;
                    s = DdColumn$DdTable.decodeString(chars, 30093 << 16 | 0x38ae);
                    break;
                }
                case 1: {
                    final char[] chars = "".toCharArray();
                    chars[14] ^= 0x600a;
                    s = DdColumn$DdTable.decodeString(chars, 11159 << 16 | 0x63a1);
                    break;
                }
                case 2: {
                    final char[] chars = "".toCharArray();
                    chars[14] ^= 0x295a;
                    s = DdColumn$DdTable.decodeString(chars, 7558 << 16 | 0x6de8);
                    break;
                }
                case 3: {
                    final char[] chars = "".toCharArray();
                    chars[10] ^= 0x7f4a;
                    s = DdColumn$DdTable.decodeString(chars, 32469 << 16 | 0x1795);
                    break;
                }
                case 4: {
                    final char[] chars = "".toCharArray();
                    chars[9] ^= 0x7294;
                    s = DdColumn$DdTable.decodeString(chars, 18284 << 16 | 0x112b);
                    break;
                }
                case 5: {
                    final char[] chars = "".toCharArray();
                    chars[4] ^= 0xdc8;
                    s = DdColumn$DdTable.decodeString(chars, 22765 << 16 | 0x410c);
                    break;
                }
                case 6: {
                    final char[] chars = "".toCharArray();
                    chars[10] ^= 0x7f22;
                    s = DdColumn$DdTable.decodeString(chars, 26155 << 16 | 0x601);
                    break;
                }
                case 7: {
                    final char[] chars = "".toCharArray();
                    chars[21] ^= 0x66a4;
                    s = DdColumn$DdTable.decodeString(chars, 25511 << 16 | 0x75dc);
                    break;
                }
                case 8: {
                    final char[] chars = "".toCharArray();
                    chars[30] ^= 0x6138;
                    s = DdColumn$DdTable.decodeString(chars, 31959 << 16 | 0x3d20);
                    break;
                }
                case 9: {
                    final char[] chars = "".toCharArray();
                    chars[3] ^= 0x74f9;
                    s = DdColumn$DdTable.decodeString(chars, 6869 << 16 | 0x6f00);
                    break;
                }
                case 10: {
                    final char[] chars = "".toCharArray();
                    chars[18] ^= 0x5972;
                    s = DdColumn$DdTable.decodeString(chars, 2690 << 16 | 0x7e06);
                    break;
                }
                case 11: {
                    final char[] chars = "".toCharArray();
                    chars[9] ^= 0x4f73;
                    s = DdColumn$DdTable.decodeString(chars, 32013 << 16 | 0x7005);
                    break;
                }
                case 12: {
                    final char[] chars = "".toCharArray();
                    chars[23] ^= 0x1554;
                    s = DdColumn$DdTable.decodeString(chars, 11645 << 16 | 0x3548);
                    break;
                }
                case 13: {
                    final char[] chars = "".toCharArray();
                    chars[30] ^= 0x4c75;
                    s = DdColumn$DdTable.decodeString(chars, 1234 << 16 | 0x4746);
                    break;
                }
                default:
                    throw new NoClassDefFoundError(Integer.toString(index));
            }
            // Uses the caller's class loader and initializes the class, so its static initializer
            // runs on the first lookup.
            return Class.forName(s);
        }
        catch (final Throwable thrown) {
            // A ClassNotFoundException or initializer error reaches the caller as-is rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    static Method findMethod(final int id) {
        // Unpacks the member id into a class salt (high half) and a cache slot (low half).
        final int decoded = ((id - 651830425 ^ ReflectionBridge.keyA) - -2085611819 ^ 0x33EB56DD) + ReflectionBridge.keyB;
        final int salt = decoded >>> 16;
        final int slot = decoded & 0xFFFF;
        // On a cache hit, the class cache is never touched.
        final Method method = (Method) ReflectionBridge.methodCache[slot];
        if (method != null) {
            return method;
        }
        final Class ownerClass = resolveClass(slot, salt);
        Class resolveClass;
        for (resolveClass = ownerClass; resolveClass != null; resolveClass = resolveClass.getSuperclass()) {
            // Interfaces have no superclass, so the walk stops after them; getMethods is used
            // there to also see methods inherited from superinterfaces. Classes use
            // getDeclaredMethods so private and protected methods are found level by level.
            final Method[] array = resolveClass.isInterface() ? resolveClass.getMethods() : resolveClass.getDeclaredMethods();
            for (int length = array.length, i = 0; i < length; ++i) {
                final Method candidate = array[i];
                // The hash folds in salt, name and each parameter type name, with a separator
                // mixed in between parameters, so the same method gives different hashes under
                // different salts.
                int hash = 31 * (salt * 31 + candidate.getName().hashCode()) + 40;
                final Class[] parameterTypes = candidate.getParameterTypes();
                for (int j = 0; j < parameterTypes.length; ++j) {
                    final Class clazz = parameterTypes[j];
                    if (j != 0) {
                        hash = 31 * hash + 44;
                    }
                    hash = 31 * hash + clazz.getName().hashCode();
                }
                // The return type name is included so that two methods with the same name and
                // parameters but different return types, such as a bridge method, hash
                // differently.
                if (ReflectionBridge.memberHashes[slot] == 31 * (31 * (31 * hash + 41) + candidate.getReturnType().getName().hashCode()) + salt) {
                    // Enabled once before caching, so later calls through the cache need no
                    // further access changes.
                    candidate.setAccessible(true);
                    ReflectionBridge.methodCache[slot] = candidate;
                    return candidate;
                }
            }
        }
        // Reached only when no declared method matched; it checks the public methods of every
        // interface the class or its superclasses implement.
        for (resolveClass = ownerClass; resolveClass != null; resolveClass = resolveClass.getSuperclass()) {
            for (final Class clazz2 : resolveClass.getInterfaces()) {
                final Method[] array2 = clazz2.getMethods();
                for (int length2 = array2.length, k = 0; k < length2; ++k) {
                    final Method candidate = array2[k];
                    int hash = 31 * (salt * 31 + candidate.getName().hashCode()) + 40;
                    final Class[] parameterTypes2 = candidate.getParameterTypes();
                    for (int l = 0; l < parameterTypes2.length; ++l) {
                        final Class clazz3 = parameterTypes2[l];
                        if (l != 0) {
                            hash = 31 * hash + 44;
                        }
                        hash = 31 * hash + clazz3.getName().hashCode();
                    }
                    if (ReflectionBridge.memberHashes[slot] == 31 * (31 * (31 * hash + 41) + candidate.getReturnType().getName().hashCode()) + salt) {
                        candidate.setAccessible(true);
                        ReflectionBridge.methodCache[slot] = candidate;
                        return candidate;
                    }
                }
            }
        }
        // Callers turn null into NoSuchMethodError carrying the id.
        return null;
    }

    static Object invokeStatic(final int id, final Object[] args) {
        try {
            try {
                final Method method = findMethod(id);
                if (method == null) {
                    throw new NoSuchMethodError(Integer.toString(id));
                }
                // A null target is accepted here because static methods ignore it; an instance
                // method found this way would throw NullPointerException.
                return method.invoke(null, args);
            }
            catch (final InvocationTargetException ex) {
                // Unwraps the reflection wrapper so the caller sees the exception the invoked
                // method threw.
                throw ex.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static Object invokeInstance(final Object target, final int id, final Object[] args) {
        try {
            try {
                final Method method = findMethod(id);
                if (method == null) {
                    throw new NoSuchMethodError(Integer.toString(id));
                }
                // Same lookup as invokeStatic, but the target receives the call; its type must
                // match the method's declaring class or invoke throws IllegalArgumentException.
                return method.invoke(target, args);
            }
            catch (final InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static Object newInstance(final int id, final Object[] args) {
        try {
            try {
                final int decoded = ((id - 651830425 ^ ReflectionBridge.keyA) - -2085611819 ^ 0x33EB56DD) + ReflectionBridge.keyB;
                final int salt = decoded >>> 16;
                final int slot = decoded & 0xFFFF;
                // Unlike findMethod, the class is resolved before the cache check, so this runs on
                // every call, although it is cached after the first.
                final Class ownerClass = resolveClass(slot, salt);
                Constructor constructor = (Constructor) ReflectionBridge.methodCache[slot];
                if (constructor == null) {
                    final int expectedHash = ReflectionBridge.memberHashes[slot];
                    for (final Constructor candidate : ownerClass.getDeclaredConstructors()) {
                        // Constructors hash only salt and parameter type names, with no name or
                        // return type.
                        int hash = salt * 31 + 40;
                        final Class[] parameterTypes = candidate.getParameterTypes();
                        for (int i = 0; i < parameterTypes.length; ++i) {
                            final Class clazz = parameterTypes[i];
                            if (i != 0) {
                                hash = 31 * hash + 44;
                            }
                            hash = 31 * hash + clazz.getName().hashCode();
                        }
                        // Only declared constructors of the owner class are checked; superclass
                        // constructors are never searched.
                        if (expectedHash == 31 * (31 * hash + 41) + salt) {
                            candidate.setAccessible(true);
                            ReflectionBridge.methodCache[slot] = candidate;
                            constructor = candidate;
                            break;
                        }
                    }
                }
                if (constructor == null) {
                    // The error message carries the slot, not the original id.
                    throw new NoSuchMethodError(Integer.toString(slot));
                }
                return constructor.newInstance(args);
            }
            catch (final InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Field findField(final int id) throws Throwable {
        final int decoded = ((id - 651830425 ^ ReflectionBridge.keyA) - -2085611819 ^ 0x33EB56DD) + ReflectionBridge.keyB;
        final int salt = decoded >>> 16;
        final int slot = decoded & 0xFFFF;
        final Class ownerClass = resolveClass(slot, salt);
        Class clazz = ownerClass;
        final Field cached = (Field) ReflectionBridge.methodCache[slot];
        if (cached != null) {
            return cached;
        }
        // Walks from the owner class upward, so a field in a subclass is found before a same-named
        // field it hides in a superclass.
        while (clazz != null) {
            final Field[] declaredFields = clazz.getDeclaredFields();
            for (int length = declaredFields.length, i = 0; i < length; ++i) {
                final Field field = declaredFields[i];
                // The field hash folds in salt, field name and type name, then adds the salt
                // again, and must equal the stored value exactly.
                if (ReflectionBridge.memberHashes[slot] == 31 * (31 * (31 * (31 * salt + field.getName().hashCode()) + 58) + field.getType().getName().hashCode()) + salt) {
                    field.setAccessible(true);
                    // For static final fields, writes the modifiers with bit 0x10 (Modifier.FINAL)
                    // cleared into a declared field of Field named by the decoded text, so the
                    // later set sees the field as not final.
                    if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
                        final char[] nameChars = "".toCharArray();
                        nameChars[6] ^= 0x532a;
                        final Field modifiersField = Field.class.getDeclaredField(DdColumn$DdTable.decodeString(nameChars, 16281 << 16 | 0x4374));
                        modifiersField.setAccessible(true);
                        modifiersField.setInt(field, field.getModifiers() & 0xFFFFFFEF);
                    }
                    ReflectionBridge.methodCache[slot] = field;
                    return field;
                }
            }
            clazz = clazz.getSuperclass();
        }
        // Fallback for constants declared on implemented interfaces; getFields also returns those
        // inherited from superinterfaces.
        for (clazz = ownerClass; clazz != null; clazz = clazz.getSuperclass()) {
            for (final Class clazz2 : clazz.getInterfaces()) {
                final Field[] fields = clazz2.getFields();
                for (int length2 = fields.length, i = 0; i < length2; ++i) {
                    final Field field = fields[i];
                    if (ReflectionBridge.memberHashes[slot] == 31 * (31 * (31 * (31 * salt + field.getName().hashCode()) + 58) + field.getType().getName().hashCode()) + salt) {
                        field.setAccessible(true);
                        if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
                            final char[] nameChars = "".toCharArray();
                            nameChars[0] ^= 0x48ff;
                            final Field modifiersField = Field.class.getDeclaredField(DdColumn$DdTable.decodeString(nameChars, 27082 << 16 | 0x743e));
                            modifiersField.setAccessible(true);
                            modifiersField.setInt(field, field.getModifiers() & 0xFFFFFFEF);
                        }
                        ReflectionBridge.methodCache[slot] = field;
                        return field;
                    }
                }
            }
        }
        // Callers turn null into NoSuchFieldError carrying the id.
        return null;
    }

    static Object getFieldValue(final Object target, final int id) {
        try {
            final Field field = findField(id);
            if (field == null) {
                throw new NoSuchFieldError(Integer.toString(id));
            }
            // A null target reads a static field; primitive values come back boxed.
            return field.get(target);
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void setFieldValue(final Object target, final int id, final Object value) throws Throwable {
        final Field field = findField(id);
        if (field == null) {
            throw new NoSuchFieldError(Integer.toString(id));
        }
        // The value is unboxed for primitive fields, and a mismatched type makes set throw
        // IllegalArgumentException.
        field.set(target, value);
    }

    static Object getStaticFieldValue(final int id) {
        // Passing null as the target works only if the id resolves to a static field.
        return getFieldValue(null, id);
    }

    static void setStaticFieldValue(final int id, final Object value) {
        try {
            // Wraps the checked throws clause of setFieldValue so this entry point declares
            // nothing.
            setFieldValue(null, id, value);
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(x) to end a
        // path; it never actually returns.
        throw (T) thrown;
    }
}
