package com.zaldator.core.server.config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Resolves classes, methods, constructors and fields from encoded keys through
 * reflection and caches what it finds.
 */
final class ReflectionBridge {
    private static final int seedA;

    private static final int seedB;
    private static final Object[] memberCache;
    private static final Class[] classCache;
    private static final int[] memberSignatures;
    private static final short[] classOffsets;

    private static Class classFor(int id, int k) {
        int slot = ((classOffsets[id] & '\uffff') + k) % 51;

        Class cached = classCache[slot];
        if (cached != null) return cached;

        Class resolved = loadClassByIndex(slot);
        classCache[slot] = resolved;

        return resolved;
    }

    private static Class loadClassByIndex(int index) {
        try {
            String name;

            switch (index) {
                case 0: {
                    char[] chars = "". toCharArray();
                    chars[53] ^= 0x70d3;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 29980 << 16 | 0x3f92);
                    break;
                }
                case 1: {
                    char[] chars = "". toCharArray();
                    chars[1] ^= 0x779a;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 21550 << 16 | 0x4558);
                    break;
                }
                case 2: {
                    char[] chars = "". toCharArray();
                    chars[13] ^= 0x4b07;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 12887 << 16 | 0x870);
                    break;
                }
                case 3: {
                    char[] chars = "". toCharArray();
                    chars[13] ^= 0xea4;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 17974 << 16 | 0x1004);
                    break;
                }
                case 4: {
                    char[] chars = "". toCharArray();
                    chars[8] ^= 0x7172;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 801 << 16 | 0xd6c);
                    break;
                }
                case 5: {
                    char[] chars = "". toCharArray();
                    chars[41] ^= 0x35db;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 29843 << 16 | 0x1750);
                    break;
                }
                case 6: {
                    char[] chars = "". toCharArray();
                    chars[1] ^= 0xbbc;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 25493 << 16 | 0x3e9b);
                    break;
                }
                case 7: {
                    char[] chars = "". toCharArray();
                    chars[9] ^= 0x1aa6;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 313 << 16 | 0x3c6c);
                    break;
                }
                case 8: {
                    char[] chars = "". toCharArray();
                    chars[9] ^= 0x10f3;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 22966 << 16 | 0xf35);
                    break;
                }
                case 9: {
                    char[] chars = "". toCharArray();
                    chars[4] ^= 0x1ed;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 30535 << 16 | 0x61dd);
                    break;
                }
                case 10: {
                    char[] chars = "". toCharArray();
                    chars[8] ^= 0x20;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 15289 << 16 | 0x1c7d);
                    break;
                }
                case 11: {
                    char[] chars = "". toCharArray();
                    chars[10] ^= 0x5abb;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 13624 << 16 | 0x1fda);
                    break;
                }
                case 12: {
                    char[] chars = "". toCharArray();
                    chars[10] ^= 0x7275;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 8657 << 16 | 0x5d88);
                    break;
                }
                case 13: {
                    char[] chars = "". toCharArray();
                    chars[4] ^= 0x63a;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 20111 << 16 | 0x7951);
                    break;
                }
                case 14: {
                    char[] chars = "". toCharArray();
                    chars[14] ^= 0x6d41;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 17394 << 16 | 0x4bcf);
                    break;
                }
                case 15: {
                    char[] chars = "". toCharArray();
                    chars[8] ^= 0x6f85;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 5170 << 16 | 0x524e);
                    break;
                }
                case 16: {
                    char[] chars = "". toCharArray();
                    chars[17] ^= 0x5a35;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 20124 << 16 | 0x235d);
                    break;
                }
                case 17: {
                    char[] chars = "". toCharArray();
                    chars[13] ^= 0x194;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 4260 << 16 | 0x56d0);
                    break;
                }
                case 18: {
                    char[] chars = "". toCharArray();
                    chars[27] ^= 0x6127;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 31689 << 16 | 0x2a3c);
                    break;
                }
                case 19: {
                    char[] chars = "". toCharArray();
                    chars[44] ^= 0x4067;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 10979 << 16 | 0x7f1d);
                    break;
                }
                case 20: {
                    char[] chars = "". toCharArray();
                    chars[6] ^= 0x128a;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 25373 << 16 | 0x5a3f);
                    break;
                }
                case 21: {
                    char[] chars = "". toCharArray();
                    chars[7] ^= 0x44d7;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 30941 << 16 | 0x2424);
                    break;
                }
                case 22: {
                    char[] chars = "". toCharArray();
                    chars[25] ^= 0x1489;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 22722 << 16 | 0x3d25);
                    break;
                }
                case 23: {
                    char[] chars = "". toCharArray();
                    chars[14] ^= 0x7dff;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 22962 << 16 | 0x16ac);
                    break;
                }
                case 24: {
                    char[] chars = "". toCharArray();
                    chars[0] ^= 0x77c9;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 32757 << 16 | 0x609b);
                    break;
                }
                case 25: {
                    char[] chars = "". toCharArray();
                    chars[20] ^= 0x17c1;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 5538 << 16 | 0x723c);
                    break;
                }
                case 26: {
                    char[] chars = "". toCharArray();
                    chars[3] ^= 0xfc3;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 26476 << 16 | 0x7d67);
                    break;
                }
                case 27: {
                    char[] chars = "". toCharArray();
                    chars[33] ^= 0x557;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 7335 << 16 | 0x482d);
                    break;
                }
                case 28: {
                    char[] chars = "". toCharArray();
                    chars[28] ^= 0x1cb8;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 3730 << 16 | 0x57ec);
                    break;
                }
                case 29: {
                    char[] chars = "". toCharArray();
                    chars[35] ^= 0x6588;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 10594 << 16 | 0x5d48);
                    break;
                }
                case 30: {
                    char[] chars = "". toCharArray();
                    chars[14] ^= 0x53b6;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 17591 << 16 | 0x796);
                    break;
                }
                case 31: {
                    char[] chars = "". toCharArray();
                    chars[13] ^= 0x63a8;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 10528 << 16 | 0x16cf);
                    break;
                }
                case 32: {
                    char[] chars = "". toCharArray();
                    chars[0] ^= 0x7ff1;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 29621 << 16 | 0x1619);
                    break;
                }
                case 33: {
                    char[] chars = "". toCharArray();
                    chars[12] ^= 0x3176;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 30807 << 16 | 0x58f7);
                    break;
                }
                case 34: {
                    char[] chars = "". toCharArray();
                    chars[22] ^= 0x1e8c;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 11104 << 16 | 0xb15);
                    break;
                }
                case 35: {
                    char[] chars = "". toCharArray();
                    chars[11] ^= 0x2c1b;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 604 << 16 | 0x625a);
                    break;
                }
                case 36: {
                    char[] chars = "". toCharArray();
                    chars[10] ^= 0x5b03;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 22831 << 16 | 0x1b55);
                    break;
                }
                case 37: {
                    char[] chars = "". toCharArray();
                    chars[9] ^= 0x7578;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 20039 << 16 | 0x38f);
                    break;
                }
                case 38: {
                    char[] chars = "". toCharArray();
                    chars[17] ^= 0x42ab;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 11779 << 16 | 0x1c97);
                    break;
                }
                case 39: {
                    char[] chars = "". toCharArray();
                    chars[26] ^= 0x7cdf;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 27043 << 16 | 0x5188);
                    break;
                }
                case 40: {
                    char[] chars = "". toCharArray();
                    chars[12] ^= 0x2180;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 9419 << 16 | 0x66cb);
                    break;
                }
                case 41: {
                    char[] chars = "". toCharArray();
                    chars[3] ^= 0x5f6;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 13311 << 16 | 0x37bf);
                    break;
                }
                case 42: {
                    char[] chars = "". toCharArray();
                    chars[20] ^= 0x26a;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 7489 << 16 | 0x7f80);
                    break;
                }
                case 43: {
                    char[] chars = "". toCharArray();
                    chars[3] ^= 0x17e5;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 25007 << 16 | 0x42db);
                    break;
                }
                case 44: {
                    char[] chars = "". toCharArray();
                    chars[4] ^= 0x1a1c;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 17708 << 16 | 0x1d6f);
                    break;
                }
                case 45: {
                    char[] chars = "". toCharArray();
                    chars[7] ^= 0x3e6c;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 8175 << 16 | 0x5037);
                    break;
                }
                case 46: {
                    char[] chars = "". toCharArray();
                    chars[8] ^= 0x4a6f;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 27624 << 16 | 0x549a);
                    break;
                }
                case 47: {
                    char[] chars = "". toCharArray();
                    chars[4] ^= 0x50b0;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 30234 << 16 | 0x68c5);
                    break;
                }
                case 48: {
                    char[] chars = "". toCharArray();
                    chars[1] ^= 0x25b;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 9319 << 16 | 0x449a);
                    break;
                }
                case 49: {
                    char[] chars = "". toCharArray();
                    chars[20] ^= 0x31bb;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 26114 << 16 | 0x782a);
                    break;
                }
                case 50: {
                    char[] chars = "". toCharArray();
                    chars[27] ^= 0x6a83;
                    name = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 6425 << 16 | 0x1c42);
                    break;
                }
                default:
                    throw new NoClassDefFoundError(Integer.toString(index));
            }

            return Class.forName(name);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static Method findMethod(int key) {
        int x = (key - 1530209478) ^ seedA;
        int y = x + 561780235;
        int raw = y ^ 0x7b85f828;
        int m = raw - seedB;
        int k = m >>> 16;
        int index = m & 65535;

        Method cached = (Method) memberCache[index];
        if (cached != null) return cached;

        Class appLauncherClass = classFor(index, k);
        for (Class current = appLauncherClass; current != null; current = current.getSuperclass()) {
            for (Method method : current.isInterface()
                ? current.getMethods()
                : current.getDeclaredMethods()) {

                // hash over "name(param,param)returnType", salted with k
                int hash = 31 * (k * 31 + method.getName().hashCode()) + 40;
                Class[] parameterTypes = method.getParameterTypes();
                for (int p = 0; p < parameterTypes.length; p++) {
                    if (p != 0) {
                        hash = 31 * hash + 44;
                    }
                    hash = 31 * hash + parameterTypes[p].getName().hashCode();
                }
                if (memberSignatures[index] == 31 * (31 * (31 * hash + 41)
                    + method.getReturnType().getName().hashCode()) + k) {
                    method.setAccessible(true);
                    memberCache[index] = method;
                    return method;
                }
            }
        }

        for (Class current = appLauncherClass; current != null; current = current.getSuperclass()) {
            for (Class iface : current.getInterfaces()) {
                for (Method method : iface.getMethods()) {
                    int hash = 31 * (k * 31 + method.getName().hashCode()) + 40;
                    Class[] parameterTypes = method.getParameterTypes();
                    for (int p = 0; p < parameterTypes.length; p++) {
                        if (p != 0) {
                            hash = 31 * hash + 44;
                        }
                        hash = 31 * hash + parameterTypes[p].getName().hashCode();
                    }
                    if (memberSignatures[index] == 31 * (31 * (31 * hash + 41)
                        + method.getReturnType().getName().hashCode()) + k) {
                        method.setAccessible(true);
                        memberCache[index] = method;
                        return method;
                    }
                }
            }
        }
        return null;
    }

    static Object invokeStatic(int key, Object[] args) {
        try {
            Method m = findMethod(key);
            if (m == null) throw new NoSuchMethodError(String.valueOf(key));
            return m.invoke(null, args);
        } catch (InvocationTargetException ite) {
            throw sneakyThrow(ite.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static Object invokeInstance(Object target, int key, Object[] args) {
        try {
            Method m = findMethod(key);
            if (m == null) throw new NoSuchMethodError(String.valueOf(key));
            return m.invoke(target, args);
        } catch (InvocationTargetException ite) {
            throw sneakyThrow(ite.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static Object construct(int key, Object[] args) {
        try {
            int x = (key - 1530209478) ^ seedA;
            int y = x + 561780235;
            int z = y ^ 0x7b85f828;
            int m = z - seedB;
            int k = m >>> 16;
            int index = m & 65535;

            Class target = classFor(index, k);

            Constructor c = (Constructor) memberCache[index];
            if (c == null) {
                for (Constructor candidate : target.getDeclaredConstructors()) {
                    // hash over "(param,param)", salted with k
                    int hash = k * 31 + 40;
                    Class[] parameterTypes = candidate.getParameterTypes();
                    for (int p = 0; p < parameterTypes.length; p++) {
                        if (p != 0) {
                            hash = 31 * hash + 44;
                        }
                        hash = 31 * hash + parameterTypes[p].getName().hashCode();
                    }
                    if (memberSignatures[index] == 31 * (31 * hash + 41) + k) {
                        candidate.setAccessible(true);
                        memberCache[index] = candidate;
                        c = candidate;
                        break;
                    }
                }
            }

            if (c == null) {
                throw new NoSuchMethodError(Integer.toString(index));
            }
            return c.newInstance(args);
        } catch (InvocationTargetException ite) {
            throw sneakyThrow(ite.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static Field findField(int key) throws Throwable {
        int x = (key - 1530209478) ^ seedA;
        int y = x + 561780235;
        int z = y ^ 0x7b85f828;
        int m = z - seedB;
        int k = m >>> 16;
        int index = m & 65535;

        Class appLauncherClass = classFor(index, k);
        Class current = appLauncherClass;
        Field cached = (Field) memberCache[index];
        if (cached != null) return cached;

        for (; current != null; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                // hash over "name:type", salted with k
                if (memberSignatures[index] == 31 * (31 * (31 * (31 * k + field.getName().hashCode()) + 58)
                        + field.getType().getName().hashCode()) + k) {
                    field.setAccessible(true);
                    if (Modifier.isStatic(field.getModifiers()) &&
                            Modifier.isFinal(field.getModifiers())) {
                        char[] chars = "". toCharArray();
                        chars[5] ^= 0x7dc4;
                        Field modifiersField = Field.class.getDeclaredField(PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 29992 << 16 | 0x7c4b));
                        modifiersField.setAccessible(true);
                        modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                    }

                    memberCache[index] = field;
                    return field;
                }
            }
        }

        current = appLauncherClass;
        for (; current != null; current = current.getSuperclass()) {
            for (Class iface : current.getInterfaces()) {
                for (Field field : iface.getFields()) {
                    if (memberSignatures[index] == 31 * (31 * (31 * (31 * k + field.getName().hashCode()) + 58)
                            + field.getType().getName().hashCode()) + k) {
                        field.setAccessible(true);
                        if (Modifier.isStatic(field.getModifiers()) &&
                                Modifier.isFinal(field.getModifiers())) {
                            char[] chars = "". toCharArray();
                            chars[8] ^= 0x2ace;
                            Field modifiersField = Field.class.getDeclaredField(PathConfigResourceProvider$PathConfigResourceProvider.decryptString(chars, 27514 << 16 | 0x4927));
                            modifiersField.setAccessible(true);
                            modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                        }

                        memberCache[index] = field;
                        return field;
                    }
                }
            }
        }

        return null;
    }

    static Object getField(Object target, int key) {
        try {
            Field f = findField(key);
            if (f == null) throw new NoSuchFieldError(Integer.toString(key));
            return f.get(target);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static void setField(Object target, int key, Object value) throws Throwable {
        Field f = findField(key);
        if (f == null) throw new NoSuchFieldError(Integer.toString(key));
        f.set(target, value);
    }

    static Object getStaticField(int key) {
        return getField(null, key);
    }

    static void setStaticField(int key, Object value) {
        try {
            setField(null, key, value);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    static {
        char[] seed = "". toCharArray();
        seed[1] ^= 0x631f;
        seedA = Integer.parseInt(PathConfigResourceProvider$PathConfigResourceProvider.decryptString(seed, 19715 << 16 | 0x41e2));

        seed = "". toCharArray();
        seed[6] ^= 0x4d76;
        seedB = Integer.parseInt(PathConfigResourceProvider$PathConfigResourceProvider.decryptString(seed, 14085 << 16 | 0x77c4));

        memberCache = new Object[120];
        classCache = new Class[51];

        memberSignatures = new int[120];
        seed = "". toCharArray();
        seed[41] ^= 0x627f;
        char[] encoded = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(seed, 13631 << 16 | 0x6f07).toCharArray();
        for (int i = 0; i < 120; i++) {
            memberSignatures[i] = encoded[i * 2] | (encoded[i * 2 + 1] << 16);
        }

        classOffsets = new short[120];
        seed = "". toCharArray();
        seed[39] ^= 0x1428;
        encoded = PathConfigResourceProvider$PathConfigResourceProvider.decryptString(seed, 3729 << 16 | 0x6fe2).toCharArray();
        for (int i = 0; i < 120; i++) {
            classOffsets[i] = (short) encoded[i];
        }
    }
}
