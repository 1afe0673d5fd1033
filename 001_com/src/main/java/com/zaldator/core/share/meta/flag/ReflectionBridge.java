package com.zaldator.core.share.meta.flag;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

final class ReflectionBridge {

    private static final int keyMask;
    private static final int keyOffset;

        private static final Object[] memberCache = new Object[10];
        private static final Class[] classCache = new Class[8];

    private static final short[] cls;
    private static final int[] mHashes;

    static {
        char[] maskChars = "".toCharArray();
        maskChars[9] ^= 0x4143;
        keyMask = Integer.parseInt(FlagWorkerVariant.decryptChars(maskChars, 25456 << 16 | 0x57d0));
        char[] offsetChars = "".toCharArray();
        offsetChars[5] ^= 0x3860;
        keyOffset = Integer.parseInt(FlagWorkerVariant.decryptChars(offsetChars, 20055 << 16 | 0x64b7));
        mHashes = new int[10];
        char[] hashChars = ""
                .toCharArray();
        hashChars[5] ^= 0x904;
        char[] hashData = FlagWorkerVariant.decryptChars(hashChars, 26229 << 16 | 0x14b0).toCharArray();
        // each hash is packed into two chars, low half first
        for (int i = 0; i < 10; i++) {
            mHashes[i] = hashData[i * 2] | hashData[i * 2 + 1] << 16;
        }
        cls = new short[10];
        char[] clsChars = "".toCharArray();
        clsChars[8] ^= 0x6ebd;
        char[] clsData = FlagWorkerVariant.decryptChars(clsChars, 28659 << 16 | 0x64f8).toCharArray();
        for (int i = 0; i < 10; i++) {
            cls[i] = (short) clsData[i];
        }
    }

    private static Class resolve(int mid, int bk) {
        int idx = ((cls[mid] & 0xffff) + bk) % 8;
        Class cached = classCache[idx];
        if (cached != null) return cached;
        Class c = loadClass(idx);
        classCache[idx] = c;
        return c;
    }


    private static Class loadClass(int id) {
        try {
            String name;
            switch (id) {
                case 0: {
                    char[] chars = ""
                            .toCharArray();
                    chars[22] ^= 0x5d28;
                    name = FlagWorkerVariant.decryptChars(chars, 22099 << 16 | 0x5db7);
                    break;
                }
                case 1: {
                    char[] chars = ""
                            .toCharArray();
                    chars[32] ^= 0x6e70;
                    name = FlagWorkerVariant.decryptChars(chars, 31851 << 16 | 0x60c7);
                    break;
                }
                case 2: {
                    char[] chars = ""
                            .toCharArray();
                    chars[10] ^= 0xaa5;
                    name = FlagWorkerVariant.decryptChars(chars, 24617 << 16 | 0x6f6c);
                    break;
                }
                case 3: {
                    char[] chars = ""
                            .toCharArray();
                    chars[11] ^= 0x47a;
                    name = FlagWorkerVariant.decryptChars(chars, 28754 << 16 | 0x1e0c);
                    break;
                }
                case 4: {
                    char[] chars = ""
                            .toCharArray();
                    chars[8] ^= 0x3410;
                    name = FlagWorkerVariant.decryptChars(chars, 29080 << 16 | 0x1f5c);
                    break;
                }
                case 5: {
                    char[] chars = ""
                            .toCharArray();
                    chars[14] ^= 0xf1c;
                    name = FlagWorkerVariant.decryptChars(chars, 22969 << 16 | 0x9e6);
                    break;
                }
                case 6: {
                    char[] chars = ""
                            .toCharArray();
                    chars[19] ^= 0x7320;
                    name = FlagWorkerVariant.decryptChars(chars, 2136 << 16 | 0x3c2b);
                    break;
                }
                case 7: {
                    char[] chars = ""
                            .toCharArray();
                    chars[5] ^= 0x3951;
                    name = FlagWorkerVariant.decryptChars(chars, 18164 << 16 | 0x3e7f);
                    break;
                }
                default:
                    throw new NoClassDefFoundError(Integer.toString(id));
            }
            return Class.forName(name);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }


    static Object invokeStatic(int id, Object[] args) {
        try {
            try {
                Method m = findMethod(id);
                if (m == null) throw new NoSuchMethodError(Integer.toString(id));
                return m.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    static Object invokeVirtual(Object target, int id, Object[] args) {
        try {
            try {
                Method m = findMethod(id);
                if (m == null) throw new NoSuchMethodError(Integer.toString(id));
                return m.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }



    static Object newInstance(int id, Object[] args) {
        try {
            try {
                // high half selects the class offset, low half the member slot
                int decoded = ((id - 1700112185 ^ keyMask) - -671974658 ^ 0x1352fbb) + keyOffset;
                int bk  = decoded >>> 16;
                int mid = decoded & 0xffff;
                Class type = resolve(mid, bk);
                Constructor ctor = (Constructor) memberCache[mid];
                if (ctor == null) {
                    int expected = mHashes[mid];
                    for (Constructor c : type.getDeclaredConstructors()) {
                        int sig = bk * 31 + 40;
                        Class[] params = c.getParameterTypes();
                        for (int i = 0; i < params.length; i++) {
                            Class param = params[i];
                            if (i != 0) sig = 31 * sig + 44;
                            sig = sig * 31 + param.getName().hashCode();
                        }
                        int h = 31 * sig + 41;

                        if (expected == (31 * h + bk)) {
                            c.setAccessible(true);
                            memberCache[mid] = c;
                            ctor = c;
                            break;
                        }
                    }
                }
                if (ctor == null) throw new NoSuchMethodError(Integer.toString(mid));
                return ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }


    static Method findMethod(int id) {
        int decoded = ((id - 1700112185 ^ keyMask) - -671974658 ^ 0x1352fbb) + keyOffset;
        int bk  = decoded >>> 16;
        int mid = decoded & 0xffff;

        Method cachedM = (Method) memberCache[mid];
        if (cachedM != null) return cachedM;
        Class start = resolve(mid, bk);
        Class type = start;
        int expectedHash = mHashes[mid];
        while (type != null) {
            for (Method m : (type.isInterface() ? type.getMethods() : type.getDeclaredMethods())) {
                int sig = 31 * (bk * 31 + m.getName().hashCode()) + 40;
                Class[] params = m.getParameterTypes();
                for (int i = 0; i < params.length; i++) {

                    Class param = params[i];
                    if (i != 0) sig = 31 * sig + 44;
                    sig = sig * 31 + param.getName().hashCode();
                }
                int h = 31 * (31 * sig + 41) + m.getReturnType().getName().hashCode();


                if (expectedHash == (31 * h + bk)) {
                    m.setAccessible(true);
                    memberCache[mid] = m;
                    return m;
                }
            }
            type = type.getSuperclass();
        }
        type = start;
        while (type != null) {
            for (Class itf : type.getInterfaces()) {
                for (Method m : itf.getMethods()) {
                    int sig = 31 * (bk * 31 + m.getName().hashCode()) + 40;
                    Class[] params = m.getParameterTypes();
                    for (int i = 0; i < params.length; i++) {
                        Class param = params[i];
                        if (i != 0) sig = 31 * sig + 44;
                        sig = sig * 31 + param.getName().hashCode();
                    }
                    int h = 31 * (31 * sig + 41) + m.getReturnType().getName().hashCode();
                    if (expectedHash == (31 * h + bk)) {
                        m.setAccessible(true);
                        memberCache[mid] = m;
                        return m;
                    }
                }
            }
            type = type.getSuperclass();
        }

        return null;
    }

    private static Field findField(int id) throws Throwable {
        int decoded = ((id - 1700112185 ^ keyMask) - -671974658 ^ 0x1352fbb) + keyOffset;
        int bk  = decoded >>> 16;
        int mid = decoded & 0xffff;
        Class start = resolve(mid, bk);
        Class type = start;

        Field cachedF = (Field) memberCache[mid];
        if (cachedF != null) return cachedF;

        int expectedHash = mHashes[mid];
        while (type != null) {
            for (Field f : type.getDeclaredFields()) {
                int sig = bk * 31 + f.getName().hashCode();
                sig = sig * 31 + ':';
                sig = sig * 31 + f.getType().getName().hashCode();
                if (expectedHash == (sig * 31 + bk)) {
                    f.setAccessible(true);
                    // strip FINAL so static final fields can be written
                    if (Modifier.isStatic(f.getModifiers()) && Modifier.isFinal(f.getModifiers()))
                    {
                        char[] chars = "".toCharArray();
                        chars[6] ^= 0x60ea;
                        Field modifiers = Field.class.getDeclaredField(FlagWorker.decryptChars(chars, 19522 << 16 | 0x7f39));
                        modifiers.setAccessible(true);
                        modifiers.setInt(f, f.getModifiers() & ~Modifier.FINAL);
                    }
                    memberCache[mid] = f;
                    return f;
                }
            }
            type = type.getSuperclass();
        }
        type = start;
        while (type != null) {
            for (Class itf : type.getInterfaces()) {
                for (Field f : itf.getFields()) {
                    int sig = bk * 31 + f.getName().hashCode();
                    sig = sig * 31 + ':';
                    sig = sig * 31 + f.getType().getName().hashCode();
                    if (expectedHash == (sig * 31 + bk)) {
                        f.setAccessible(true);
                        if (Modifier.isStatic(f.getModifiers()) && Modifier.isFinal(f.getModifiers()))
                        {
                            char[] chars = "".toCharArray();
                            chars[8] ^= 0x1be1;
                            Field modifiers = Field.class.getDeclaredField(FlagWorker.decryptChars(chars, 13606 << 16 | 0x189c));
                            modifiers.setAccessible(true);
                            modifiers.setInt(f, f.getModifiers() & ~Modifier.FINAL);
                        }
                        memberCache[mid] = f;
                        return f;
                    }
                }
            }
            type = type.getSuperclass();
        }

        return null;
    }

    static Object getField(Object target, int id) {
        try {
            final Field f = findField(id);
            if (f == null) throw new NoSuchFieldError(Integer.toString(id));
            return f.get(target);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    static void setField(Object target, int id, Object value) throws Throwable {
        final Field f = findField(id);
        if (f == null) throw new NoSuchFieldError(Integer.toString(id));
        f.set(target, value);
    }

    static Object getStaticField(int id) {
        return getField(null, id);
    }

    static void setStaticField(int id, Object value) {
        try {
            setField(null, id, value);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
