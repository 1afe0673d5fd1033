package com.zaldator.core.ejb.checker.base;

import com.zaldator.core.ejb.bean.sync.ConstantDecoder;
import com.zaldator.core.ejb.bean.sync.NameDecoder;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

final class ReflectiveAccessor {

    private static final Object[] memberCache;
    private static final Class[] classCache;
    private static final int[] memberHashes;
    private static final short[] classIndices;
    private static final int seedA;
    private static final int seedB;

    static {
        char[] seedAChars = "".toCharArray();
        seedAChars[8] ^= 0x7ee3;
        seedA = Integer.parseInt(ConstantDecoder.decode(seedAChars, 29787 << 16 | 0x718f));
        char[] seedBChars = "".toCharArray();
        seedBChars[5] ^= 0x2f4c;
        seedB = Integer.parseInt(ConstantDecoder.decode(seedBChars, 11648 << 16 | 0x4c68));
        memberCache = new Object[99];
        classCache = new Class[25];
        memberHashes = new int[99];
        char[] hashChars = ""
                .toCharArray();
        hashChars[112] ^= 0x1f5a;
        char[] packedHashes = ConstantDecoder.decode(hashChars, 9800 << 16 | 0x2c41).toCharArray();
        // each hash is packed into two chars, low half first
        for (int index = 0; index < 99; index++) {
            memberHashes[index] = packedHashes[index * 2] | packedHashes[index * 2 + 1] << 16;
        }
        classIndices = new short[99];
        char[] indexChars = ""
                .toCharArray();
        indexChars[50] ^= 0x38b9;
        char[] packedIndices = ConstantDecoder.decode(indexChars, 17828 << 16 | 0x29f0).toCharArray();
        for (int index = 0; index < 99; index++) {
            classIndices[index] = (short) packedIndices[index];
        }
    }

    private static Class resolveClass(int memberIndex, int classOffset) {
        int classIndex = ((classIndices[memberIndex] & 0xffff) + classOffset) % 25;
        Class cached = classCache[classIndex];
        if (cached != null) {
            return cached;
        }
        Class loaded = loadClass(classIndex);
        classCache[classIndex] = loaded;
        return loaded;
    }

    private static Class loadClass(int classIndex) {
        try {
            String className;
            switch (classIndex) {
                case 0:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[37] ^= 0x4d21;
                        className = NameDecoder.decode(chars, 32116 << 16 | 0x37ec);
                        break;
                    }
                case 1:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[5] ^= 0x43ae;
                        className = NameDecoder.decode(chars, 27390 << 16 | 0x601c);
                        break;
                    }
                case 2:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[44] ^= 0x1458;
                        className = NameDecoder.decode(chars, 15248 << 16 | 0x2713);
                        break;
                    }
                case 3:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[26] ^= 0x563c;
                        className = NameDecoder.decode(chars, 8155 << 16 | 0x68d1);
                        break;
                    }
                case 4:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[29] ^= 0x211c;
                        className = NameDecoder.decode(chars, 1288 << 16 | 0x66b5);
                        break;
                    }
                case 5:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[20] ^= 0x3c6e;
                        className = NameDecoder.decode(chars, 18828 << 16 | 0x5b7b);
                        break;
                    }
                case 6:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[25] ^= 0x6f18;
                        className = NameDecoder.decode(chars, 15556 << 16 | 0x1fa6);
                        break;
                    }
                case 7:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[0] ^= 0x61c2;
                        className = NameDecoder.decode(chars, 1351 << 16 | 0x4032);
                        break;
                    }
                case 8:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[48] ^= 0x755;
                        className = NameDecoder.decode(chars, 14131 << 16 | 0x1e58);
                        break;
                    }
                case 9:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[9] ^= 0x227d;
                        className = NameDecoder.decode(chars, 7674 << 16 | 0x34dc);
                        break;
                    }
                case 10:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[0] ^= 0x57f7;
                        className = NameDecoder.decode(chars, 28723 << 16 | 0x7453);
                        break;
                    }
                case 11:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[5] ^= 0x46d;
                        className = NameDecoder.decode(chars, 32347 << 16 | 0x54d3);
                        break;
                    }
                case 12:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[16] ^= 0x64b8;
                        className = NameDecoder.decode(chars, 10420 << 16 | 0x7582);
                        break;
                    }
                case 13:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[19] ^= 0xf8b;
                        className = NameDecoder.decode(chars, 23766 << 16 | 0x43f6);
                        break;
                    }
                case 14:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[29] ^= 0x4f85;
                        className = NameDecoder.decode(chars, 24036 << 16 | 0x29bf);
                        break;
                    }
                case 15:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[30] ^= 0xf44;
                        className = NameDecoder.decode(chars, 20133 << 16 | 0x3d41);
                        break;
                    }
                case 16:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[5] ^= 0x50eb;
                        className = NameDecoder.decode(chars, 31450 << 16 | 0x5129);
                        break;
                    }
                case 17:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[32] ^= 0x2279;
                        className = NameDecoder.decode(chars, 9239 << 16 | 0x5162);
                        break;
                    }
                case 18:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[12] ^= 0x3352;
                        className = NameDecoder.decode(chars, 6216 << 16 | 0x64cd);
                        break;
                    }
                case 19:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[21] ^= 0x438;
                        className = NameDecoder.decode(chars, 20091 << 16 | 0x636c);
                        break;
                    }
                case 20:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[40] ^= 0x7fd8;
                        className = NameDecoder.decode(chars, 21572 << 16 | 0x1e26);
                        break;
                    }
                case 21:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[5] ^= 0x8db;
                        className = NameDecoder.decode(chars, 6228 << 16 | 0x5a1d);
                        break;
                    }
                case 22:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[11] ^= 0x7f18;
                        className = NameDecoder.decode(chars, 2517 << 16 | 0x6715);
                        break;
                    }
                case 23:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[5] ^= 0x868;
                        className = NameDecoder.decode(chars, 27619 << 16 | 0x2713);
                        break;
                    }
                case 24:
                    {
                        char[] chars = ""
                                .toCharArray();
                        chars[34] ^= 0x1312;
                        className = NameDecoder.decode(chars, 9769 << 16 | 0x347e);
                        break;
                    }
                default:
                    throw new NoClassDefFoundError(Integer.toString(classIndex));
            }
            return Class.forName(className);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static Method findMethod(int id) {
        // high half selects the class offset, low half the cache slot
        int key = ((id - -1420586374 ^ seedA) + 1046767253 ^ 0xefc22a4d) + seedB;
        int classOffset = key >>> 16;
        int memberIndex = key & 0xffff;
        Method cached = (Method) memberCache[memberIndex];
        if (cached != null) {
            return cached;
        }
        Class type = resolveClass(memberIndex, classOffset);
        Class ownerType = type;
        int expectedHash = memberHashes[memberIndex];
        for (; type != null; type = type.getSuperclass()) {
            for (Method method : type.isInterface() ? type.getMethods() : type.getDeclaredMethods()) {
                int hash = 31 * (classOffset * 31 + method.getName().hashCode()) + 40;
                Class[] parameterTypes = method.getParameterTypes();
                for (int index = 0; index < parameterTypes.length; index++) {
                    Class parameterType = parameterTypes[index];
                    if (index != 0) {
                        hash = 31 * hash + 44;
                    }
                    hash = 31 * hash + parameterType.getName().hashCode();
                }
                if (expectedHash == 31 * (31 * (31 * hash + 41) + method.getReturnType().getName().hashCode()) + classOffset) {
                    method.setAccessible(true);
                    memberCache[memberIndex] = method;
                    return method;
                }
            }
        }
        for (Class current = ownerType; current != null; current = current.getSuperclass()) {
            Class[] interfaces = current.getInterfaces();
            int length = interfaces.length;
            for (int interfaceIndex = 0; interfaceIndex < length; interfaceIndex++) {
                for (Method method : interfaces[interfaceIndex].getMethods()) {
                    int hash = 31 * (classOffset * 31 + method.getName().hashCode()) + 40;
                    Class[] parameterTypes = method.getParameterTypes();
                    for (int index = 0; index < parameterTypes.length; index++) {
                        Class parameterType = parameterTypes[index];
                        if (index != 0) {
                            hash = 31 * hash + 44;
                        }
                        hash = 31 * hash + parameterType.getName().hashCode();
                    }
                    if (expectedHash == 31 * (31 * (31 * hash + 41) + method.getReturnType().getName().hashCode()) + classOffset) {
                        method.setAccessible(true);
                        memberCache[memberIndex] = method;
                        return method;
                    }
                }
            }
        }
        return null;
    }

    static Object invokeStatic(int id, Object[] arguments) {
        try {
            try {
                Method method = findMethod(id);
                if (method == null) {
                    throw new NoSuchMethodError(Integer.toString(id));
                }
                return method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static Object invokeVirtual(Object target, int id, Object[] arguments) {
        try {
            try {
                Method method = findMethod(id);
                if (method == null) {
                    throw new NoSuchMethodError(Integer.toString(id));
                }
                return method.invoke(target, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static Object construct(int id, Object[] arguments) {
        try {
            try {
                int key = ((id - -1420586374 ^ seedA) + 1046767253 ^ 0xefc22a4d) + seedB;
                int classOffset = key >>> 16;
                int memberIndex = key & 0xffff;
                Class type = resolveClass(memberIndex, classOffset);
                Constructor constructor = (Constructor) memberCache[memberIndex];
                if (constructor == null) {
                    int expectedHash = memberHashes[memberIndex];
                    for (Constructor candidate : type.getDeclaredConstructors()) {
                        int hash = classOffset * 31 + 40;
                        Class[] parameterTypes = candidate.getParameterTypes();
                        for (int index = 0; index < parameterTypes.length; index++) {
                            Class parameterType = parameterTypes[index];
                            if (index != 0) {
                                hash = 31 * hash + 44;
                            }
                            hash = 31 * hash + parameterType.getName().hashCode();
                        }
                        if (expectedHash == 31 * (31 * hash + 41) + classOffset) {
                            candidate.setAccessible(true);
                            memberCache[memberIndex] = candidate;
                            constructor = candidate;
                            break;
                        }
                    }
                }
                if (constructor == null) {
                    throw new NoSuchMethodError(Integer.toString(memberIndex));
                }
                return constructor.newInstance(arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Field findField(int id) throws Throwable {
        int key = ((id - -1420586374 ^ seedA) + 1046767253 ^ 0xefc22a4d) + seedB;
        int classOffset = key >>> 16;
        int memberIndex = key & 0xffff;
        Class type = resolveClass(memberIndex, classOffset);
        Class ownerType = type;
        Field cached = (Field) memberCache[memberIndex];
        if (cached != null) {
            return cached;
        }
        int expectedHash = memberHashes[memberIndex];
        for (; type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (expectedHash == 31 * (31 * (31 * (31 * classOffset + field.getName().hashCode()) + 58)
                        + field.getType().getName().hashCode()) + classOffset) {
                    field.setAccessible(true);
                    if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
                        // clear the final flag so static final fields can be written
                        Class fieldClass = Field.class;
                        char[] chars = "".toCharArray();
                        chars[3] ^= 0x300;
                        Field modifiersField = fieldClass.getDeclaredField(NameDecoder.decode(chars, 7608 << 16 | 0x222c));
                        modifiersField.setAccessible(true);
                        modifiersField.setInt(field, field.getModifiers() & ~0x10);
                    }
                    memberCache[memberIndex] = field;
                    return field;
                }
            }
        }
        for (Class current = ownerType; current != null; current = current.getSuperclass()) {
            Class[] interfaces = current.getInterfaces();
            int length = interfaces.length;
            for (int interfaceIndex = 0; interfaceIndex < length; interfaceIndex++) {
                for (Field field : interfaces[interfaceIndex].getFields()) {
                    if (expectedHash == 31 * (31 * (31 * (31 * classOffset + field.getName().hashCode()) + 58)
                            + field.getType().getName().hashCode()) + classOffset) {
                        field.setAccessible(true);
                        if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
                            Class fieldClass = Field.class;
                            char[] chars = "".toCharArray();
                            chars[1] ^= 0x4a8e;
                            Field modifiersField = fieldClass.getDeclaredField(NameDecoder.decode(chars, 10313 << 16 | 0x386a));
                            modifiersField.setAccessible(true);
                            modifiersField.setInt(field, field.getModifiers() & ~0x10);
                        }
                        memberCache[memberIndex] = field;
                        return field;
                    }
                }
            }
        }
        return null;
    }

    static Object getField(Object target, int id) {
        try {
            Field field = findField(id);
            if (field == null) {
                throw new NoSuchFieldError(Integer.toString(id));
            }
            return field.get(target);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void setField(Object target, int id, Object value) throws Throwable {
        Field field = findField(id);
        if (field == null) {
            throw new NoSuchFieldError(Integer.toString(id));
        }
        field.set(target, value);
    }

    static Object getStaticField(int id) {
        return getField(null, id);
    }

    static void setStaticField(int id, Object value) {
        try {
            setField(null, id, value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
