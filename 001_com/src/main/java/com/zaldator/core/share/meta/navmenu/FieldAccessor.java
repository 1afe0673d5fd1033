package com.zaldator.core.share.meta.navmenu;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Runtime reflection utility.
 * Resolves methods, constructors and fields by (class, name, signature) hash using reflection at runtime.
 */
final class FieldAccessor {

    private static final Object[] memberCache = new Object[63];
    private static final Class[] classCache = new Class[14];
    private static final int[] signatureHashes;
    private static final short[] classNameOffsets;
    private static final int xorKey;
    private static final int addKey;

    static {
        char[] xorChars = "".toCharArray();
        xorChars[7] ^= 0x6edc;
        xorKey = Integer.parseInt(MenuIcon$MenuItemConfig.decryptString(xorChars, 19061 << 16 | 32188));
        char[] addChars = "".toCharArray();
        addChars[7] ^= 0x3cf3;
        addKey = Integer.parseInt(MenuIcon$MenuItemConfig.decryptString(addChars, 20839 << 16 | 12106));
        signatureHashes = new int[63];
        char[] hashSource = "".toCharArray();
        hashSource[29] ^= 0x73ea;
        char[] chars = MenuIcon$MenuItemConfig.decryptString(hashSource, 6277 << 16 | 26917)
                .toCharArray();
        // Each hash is packed into two consecutive chars (low half first)
        for (int i = 0; i < 63; i++) {
            signatureHashes[i] = chars[i * 2] | chars[i * 2 + 1] << 16;
        }
        classNameOffsets = new short[63];
        char[] offsetSource = "".toCharArray();
        offsetSource[38] ^= 0x727d;
        char[] offsetChars = MenuIcon$MenuItemConfig.decryptString(offsetSource, 8224 << 16 | 32665)
                .toCharArray();
        for (int i = 0; i < 63; i++) {
            classNameOffsets[i] = (short) offsetChars[i];
        }
    }

    private static Class resolveClass(int index, int offset) {
        int adjustedIndex = ((classNameOffsets[index] & 0xFFFF) + offset) % 14;
        Class cached = classCache[adjustedIndex];
        if (cached != null) return cached;
        Class resolved = loadClassByIndex(adjustedIndex);
        classCache[adjustedIndex] = resolved;
        return resolved;
    }

    private static Class loadClassByIndex(int index) {
        try {
            char[] chars;
            String className;
            switch (index) {
                case 0:
                    chars = "".toCharArray();
                    chars[33] ^= 0x7350;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 25253 << 16 | 0x1a0d);
                    break;
                case 1:
                    chars = "".toCharArray();
                    chars[28] ^= 0x7ba0;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 28357 << 16 | 0x60a7);
                    break;
                case 2:
                    chars = "".toCharArray();
                    chars[38] ^= 0x214d;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 24212 << 16 | 0x3b2d);
                    break;
                case 3:
                    chars = "".toCharArray();
                    chars[37] ^= 0x66ec;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 12823 << 16 | 0x7d46);
                    break;
                case 4:
                    chars = "".toCharArray();
                    chars[1] ^= 0x76ba;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 21543 << 16 | 0x419);
                    break;
                case 5:
                    chars = "".toCharArray();
                    chars[29] ^= 0x699e;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 14986 << 16 | 0x5f0f);
                    break;
                case 6:
                    chars = "".toCharArray();
                    chars[29] ^= 0x1fe2;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 29330 << 16 | 0x7aca);
                    break;
                case 7:
                    chars = "".toCharArray();
                    chars[8] ^= 0x33d5;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 32120 << 16 | 0x6163);
                    break;
                case 8:
                    chars = "".toCharArray();
                    chars[42] ^= 0x7275;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 21739 << 16 | 0x15a);
                    break;
                case 9:
                    chars = "".toCharArray();
                    chars[7] ^= 0x5eac;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 23192 << 16 | 0x991);
                    break;
                case 10:
                    chars = "".toCharArray();
                    chars[21] ^= 0x6473;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 20184 << 16 | 0x3298);
                    break;
                case 11:
                    chars = "".toCharArray();
                    chars[36] ^= 0x6e25;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 26074 << 16 | 0x18e7);
                    break;
                case 12:
                    chars = "".toCharArray();
                    chars[43] ^= 0x7c15;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 13897 << 16 | 0x3a63);
                    break;
                case 13:
                    chars = "".toCharArray();
                    chars[42] ^= 0x4707;
                    className = MenuIcon$MenuItemConfig.decryptString(chars, 21902 << 16 | 0xe99);
                    break;
                default:
                    throw new NoClassDefFoundError(Integer.toString(index));
            }
            return Class.forName(className);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    static Method findMethod(int handle) {
        int h = (handle - 788958919 ^ xorKey) - 51693691 ^ 0x4a68610;
        int resolved = h + addKey;
        int classOffset = resolved >>> 16;
        int cacheIndex = resolved & 0xFFFF;
        Method cached = (Method) memberCache[cacheIndex];
        if (cached != null) return cached;
        Class targetClass = resolveClass(cacheIndex, classOffset);
        Class original = targetClass;
        int expectedHash = signatureHashes[cacheIndex];
        while (targetClass != null) {
            Method[] methods = targetClass.isInterface()
                    ? targetClass.getMethods()
                    : targetClass.getDeclaredMethods();
            for (Method m : methods) {
                int hash = 31 * (classOffset * 31 + m.getName().hashCode()) + 40;
                Class[] params = m.getParameterTypes();
                for (int i = 0; i < params.length; i++) {
                    Class p = params[i];
                    if (i != 0) hash = 31 * hash + 44;
                    hash = 31 * hash + p.getName().hashCode();
                }
                hash = 31 * (31 * hash + 41) + m.getReturnType().getName().hashCode();
                if (expectedHash == 31 * hash + classOffset) {
                    m.setAccessible(true);
                    memberCache[cacheIndex] = m;
                    return m;
                }
            }
            targetClass = targetClass.getSuperclass();
        }
        targetClass = original;
        while (targetClass != null) {
            Class[] ifaces = targetClass.getInterfaces();
            int len = ifaces.length;
            for (int j = 0; j < len; j++) {
                Class iface = ifaces[j];
                for (Method m : iface.getMethods()) {
                    int hash = 31 * (classOffset * 31 + m.getName().hashCode()) + 40;
                    Class[] params = m.getParameterTypes();
                    for (int i = 0; i < params.length; i++) {
                        Class p = params[i];
                        if (i != 0) hash = 31 * hash + 44;
                        hash = 31 * hash + p.getName().hashCode();
                    }
                    hash = 31 * (31 * hash + 41) + m.getReturnType().getName().hashCode();
                    if (expectedHash == 31 * hash + classOffset) {
                        m.setAccessible(true);
                        memberCache[cacheIndex] = m;
                        return m;
                    }
                }
            }
            targetClass = targetClass.getSuperclass();
        }
        return null;
    }

    static Object invokeStatic(int handle, Object[] args) {
        try {
            try {
                Method m = findMethod(handle);
                if (m == null) throw new NoSuchMethodError(Integer.toString(handle));
                return m.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    static Object invokeInstance(Object target, int handle, Object[] args) {
        try {
            try {
                Method m = findMethod(handle);
                if (m == null) throw new NoSuchMethodError(Integer.toString(handle));
                return m.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    static Object newInstance(int handle, Object[] args) {
        try {
            try {
                int h = (handle - 788958919 ^ xorKey) - 51693691 ^ 0x4a68610;
                h += addKey;
                int classOffset = h >>> 16;
                int cacheIndex = h & 0xFFFF;
                Class targetClass = resolveClass(cacheIndex, classOffset);
                Constructor ctor = (Constructor) memberCache[cacheIndex];
                if (ctor == null) {
                    int expectedHash = signatureHashes[cacheIndex];
                    for (Constructor c : targetClass.getDeclaredConstructors()) {
                        int hash = classOffset * 31 + 40;
                        Class[] params = c.getParameterTypes();
                        for (int i = 0; i < params.length; i++) {
                            Class p = params[i];
                            if (i != 0) hash = 31 * hash + 44;
                            hash = 31 * hash + p.getName().hashCode();
                        }
                        hash = 31 * (31 * hash + 41) + classOffset;
                        if (expectedHash == hash) {
                            c.setAccessible(true);
                            memberCache[cacheIndex] = c;
                            ctor = c;
                            break;
                        }
                    }
                }
                if (ctor == null) throw new NoSuchMethodError(Integer.toString(cacheIndex));
                return ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    private static Field findField(int handle) throws Throwable {
        int h = (handle - 788958919 ^ xorKey) - 51693691 ^ 0x4a68610;
        int resolved = h + addKey;
        int classOffset = resolved >>> 16;
        int cacheIndex = resolved & 0xFFFF;
        Class original = resolveClass(cacheIndex, classOffset);
        Class targetClass = original;
        Field cached = (Field) memberCache[cacheIndex];
        if (cached != null) return cached;
        int expectedHash = signatureHashes[cacheIndex];
        while (targetClass != null) {
            Field[] fields = targetClass.getDeclaredFields();
            for (Field f : fields) {
                int hash = 31 * (31 * classOffset + f.getName().hashCode()) + 58;
                hash = 31 * hash + f.getType().getName().hashCode();
                hash = 31 * hash + classOffset;
                if (expectedHash == hash) {
                    f.setAccessible(true);
                    int mods = f.getModifiers();
                    // Clear the final flag so static final fields can be written
                    if (Modifier.isStatic(mods) && Modifier.isFinal(mods)) {
                        char[] nameChars = "".toCharArray();
                        nameChars[6] ^= 0x2084;
                        Field modsField = Field.class.getDeclaredField(
                                MenuFunction$MenuIcon.decryptChars(nameChars, 25501 << 16 | 29107));
                        modsField.setAccessible(true);
                        modsField.setInt(f, mods & -17);
                    }
                    memberCache[cacheIndex] = f;
                    return f;
                }
            }
            targetClass = targetClass.getSuperclass();
        }
        targetClass = original;
        while (targetClass != null) {
            Class[] ifaces = targetClass.getInterfaces();
            int len = ifaces.length;
            for (int i = 0; i < len; i++) {
                Field[] iFields = ifaces[i].getFields();
                for (Field f : iFields) {
                    int hash = 31 * (31 * classOffset + f.getName().hashCode()) + 58;
                    hash = 31 * hash + f.getType().getName().hashCode();
                    hash = 31 * hash + classOffset;
                    if (expectedHash == hash) {
                        f.setAccessible(true);
                        int mods = f.getModifiers();
                        if (Modifier.isStatic(mods) && Modifier.isFinal(mods)) {
                            char[] nameChars = "".toCharArray();
                            nameChars[4] ^= 0x6d81;
                            Field modsField = Field.class.getDeclaredField(
                                    MenuFunction$MenuIcon.decryptChars(nameChars, 18527 << 16 | 30772));
                            modsField.setAccessible(true);
                            modsField.setInt(f, mods & -17);
                        }
                        memberCache[cacheIndex] = f;
                        return f;
                    }
                }
            }
            targetClass = targetClass.getSuperclass();
        }
        return null;
    }

    static Object getFieldValue(Object target, int handle) {
        try {
            Field f = findField(handle);
            if (f == null) throw new NoSuchFieldError(Integer.toString(handle));
            return f.get(target);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    static void setFieldValue(Object target, int handle, Object val) throws Throwable {
        Field f = findField(handle);
        if (f == null) throw new NoSuchFieldError(Integer.toString(handle));
        f.set(target, val);
    }

    static Object getStaticFieldValue(int handle) {
        return getFieldValue(null, handle);
    }

    static void setStaticFieldValue(int handle, Object val) {
        try {
            setFieldValue(null, handle, val);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
