/*
 * Looks up a method, constructor or field from a single int key, caches it, and invokes,
 * constructs, reads or writes it through reflection. Each entry point unmixes the key with seedA
 * and seedB into a low 16-bit id and a high 16-bit salt. The id indexes memberCache, memberHashes
 * and nameCodes, and resolveClass supplies the owning class. Candidates are scanned in a fixed
 * order, and each one's salted hash of its name and type names is compared with memberHashes[id].
 * The first match is made accessible and cached. Failures from getField, setStatic and the invoke
 * and construct methods surface unchecked through rethrow, while setField declares Throwable
 * instead.
 */
package com.zaldator.core.share.meta;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

final class ReflectBridge {
    /**
     * Mixing constants for every key, set once by the static block below. If the decoded text is
     * not a decimal int, class initialisation fails with a NumberFormatException.
     */
    private static final int seedA;
    private static final int seedB;
    static {
        char[] chars = "".toCharArray();
        chars[7] ^= 0xb2d;
        seedA = Integer.parseInt(StringDecoder.decode(chars, 10906 << 16 | 0x494f));
        char[] chars1 = "".toCharArray();
        chars1[7] ^= 0x27f4;
        seedB = Integer.parseInt(StringDecoder.decode(chars1, 10162 << 16 | 0x6fb8));
    }
    /**
     * Cache shared by id, where a slot holds whichever Method, Constructor or Field was first
     * resolved for that id. Each id must therefore be used with one kind of member only, or the
     * cast on a later lookup fails. With five slots, a decoded id must be 0 to 4.
     */
    private static final Object[] memberCache = new Object[5];
    private static final Class[] classCache = new Class[1];
    private static final int[] memberHashes = new int[5];
    static {
        char[] encoded = "".toCharArray();
        encoded[6] ^= 0x734b;
        char[] chars = StringDecoder.decode(encoded, 15771 << 16 | 0x5060).toCharArray();
        // Each hash is built from two chars, the even one as the low 16 bits and the odd one as
        // the high 16 bits; for example, chars 0x0001 and 0x0002 give 0x00020001.
        for (int i=0;i<5;i++) memberHashes[i] = chars[i*2] | (chars[i*2+1]<<16);
    }
    private static final short[] nameCodes = new short[5];
    static {
        char[] encoded = "".toCharArray();
        encoded[1] ^= 0x42d6;
        char[] chars = StringDecoder.decode(encoded, 25440 << 16 | 0x2bf5).toCharArray();
        // The cast to short may sign-extend, but resolveClass masks with 0xFFFF, so only the low
        // 16 bits matter.
        for (int i=0;i<5;i++) nameCodes[i] = (short) chars[i];
    }
    private static Class resolveClass(int id, int salt) {
        // Any int modulo 1 is 0, so every id and salt map to slot 0 and share the class loaded by
        // case 0.
        int index = ((nameCodes[id] & 0xFFFF) + salt) % 1;
        // The class is loaded on first use and reused afterwards. A load that throws stores
        // nothing, so the next call tries again.
        if (classCache[index] != null) return classCache[index];
        Class c = loadClass(index);
        classCache[index] = c;
        return c;
    }
    private static Class loadClass(int index) {
        try {
            switch (index) {
                case 0: {
                    char[] chars = "".toCharArray();
                    chars[36] ^= 0x7e28;
                    return Class.forName(StringDecoder.decode(chars, 17724 << 16 | 0x51b0));
                }
                default:
                    // An index with no case is reported as a NoClassDefFoundError whose message is
                    // the index.
                    throw new NoClassDefFoundError(Integer.toString(index));
            }
        } catch (Throwable t) {
            // The checked ClassNotFoundException from Class.forName leaves here unchecked and
            // unchanged.
            throw rethrow(t);
        }
    }
    static Method findMethod(int gen) {
        // decode the member id into a cache slot and a hash salt
        int mixed = ((gen-1184709536) ^ seedA) - 512249602;
        mixed = (mixed ^ 0xad633385) - seedB;
        // Worked split: if mixed ends as 0x00030002, the salt is 3 (the unsigned shift keeps it 0
        // to 65535) and the id is 2.
        int salt = mixed >>> 16;
        int id = mixed & 0xFFFF;
        // A cached method skips the scan. A null result is never cached, so an unmatched key is
        // rescanned on every call.
        Method method = (Method) memberCache[id];
        if (method != null) return method;
        Class startClass = resolveClass(id, salt);
        Class currentClass = startClass;
        int expectedHash = memberHashes[id];
        while (currentClass != null) {
            // For an interface, getMethods lists public methods including inherited ones. For a
            // class, getDeclaredMethods covers only that class, private members included, which is
            // why the loop climbs through getSuperclass.
            Method[] methods = currentClass.isInterface() ? currentClass.getMethods() : currentClass.getDeclaredMethods();
            for (Method m : methods) {
                // Salted signature hash, folded with factor 31: salt, name, separator 40,
                // parameter type names joined by 44, separator 41, then the return type name. A
                // final multiply adds the salt once more before the comparison.
                int h = (salt * 31 + m.getName().hashCode()) * 31 + 40;
                Class[] pts = m.getParameterTypes();
                for (int i = 0; i < pts.length; i++) {
                    if (i != 0) h = 31 * h + 44;
                    h = 31 * h + pts[i].getName().hashCode();
                }
                h = 31 * h + 41;
                h = 31 * h + m.getReturnType().getName().hashCode();
                if (expectedHash == 31 * h + salt) {
                    // Lets non-public methods be invoked; the accessible Method is the one that
                    // gets cached.
                    m.setAccessible(true);
                    memberCache[id] = m;
                    return m;
                }
            }
            currentClass = currentClass.getSuperclass();
        }
        // Second pass, reached only when the class chain has no match. It scans the interfaces
        // each class in the chain implements directly, using the same hash, and getMethods also
        // reaches their superinterfaces.
        currentClass = startClass;
        while (currentClass != null) {
            for (Class itf : currentClass.getInterfaces()) {
                for (Method m : itf.getMethods()) {
                    int h = (salt * 31 + m.getName().hashCode()) * 31 + 40;
                    Class[] pts = m.getParameterTypes();
                    for (int i = 0; i < pts.length; i++) {
                        if (i != 0) h = 31 * h + 44;
                        h = 31 * h + pts[i].getName().hashCode();
                    }
                    h = 31 * h + 41;
                    h = 31 * h + m.getReturnType().getName().hashCode();
                    if (expectedHash == 31 * h + salt) {
                        m.setAccessible(true);
                        memberCache[id] = m;
                        return m;
                    }
                }
            }
            currentClass = currentClass.getSuperclass();
        }
        // Callers turn null into a NoSuchMethodError whose message is the undecoded key.
        return null;
    }
    static Object invokeStatic(int id, Object[] args) {
        try {
            Method m = findMethod(id);
            if (m == null) throw new NoSuchMethodError(Integer.toString(id));
            // A null receiver works only for a static method; an instance method throws a
            // NullPointerException, which rethrow passes on.
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Unwraps the target's exception, so callers see what the method threw rather than the
            // reflective wrapper.
            Throwable t = e.getTargetException();
            throw rethrow(t);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    static Object invokeInstance(Object obj, int id, Object[] args) {
        try {
            Method m = findMethod(id);
            if (m == null) throw new NoSuchMethodError(Integer.toString(id));
            return m.invoke(obj, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            throw rethrow(t);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    static Object newInstance(int gen, Object[] args) {
        try {
            int mixed = ((gen-1184709536) ^ seedA) - 512249602;
            mixed = (mixed ^ 0xad633385) - seedB;
            int salt = mixed >>> 16;
            int id = mixed & 0xFFFF;
            Class c = resolveClass(id, salt);
            Constructor cons = (Constructor) memberCache[id];
            if (cons == null) {
                int expectedHash = memberHashes[id];
                // Only this class's declared constructors are searched. Constructors are not
                // inherited, so there is no superclass walk.
                Constructor[] conses = c.getDeclaredConstructors();
                for (Constructor ct : conses) {
                    // The constructor hash has no name or return type: salt, 40, parameter type
                    // names joined by 44, 41, then the salt added after a final multiply.
                    int h = salt * 31 + 40;
                    Class[] pts = ct.getParameterTypes();
                    for (int i = 0; i < pts.length; i++) {
                        if (i != 0) h = 31 * h + 44;
                        h = 31 * h + pts[i].getName().hashCode();
                    }
                    h = 31 * h + 41;
                    h = 31 * h + salt;
                    if (expectedHash == h) {
                        ct.setAccessible(true);
                        memberCache[id] = ct;
                        cons = ct;
                        // The first matching constructor wins; later ones with the same hash are
                        // never checked.
                        break;
                    }
                }
            }
            if (cons == null) throw new NoSuchMethodError(Integer.toString(id));
            // args must fit the parameters after unboxing and widening, otherwise an
            // IllegalArgumentException leaves unchecked.
            return cons.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            throw rethrow(t);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    private static Field findField(int gen) throws Throwable {
        int mixed = ((gen-1184709536) ^ seedA) - 512249602;
        mixed = (mixed ^ 0xad633385) - seedB;
        int salt = mixed >>> 16;
        int id = mixed & 0xFFFF;
        // Unlike findMethod, the class is resolved before the cache check, so a failing class load
        // surfaces even when the key would hit.
        Class startClass = resolveClass(id, salt);
        Class currentClass = startClass;
        Field field = (Field) memberCache[id];
        if (field != null) return field;
        int expectedHash = memberHashes[id];
        while (currentClass != null) {
            Field[] fields = currentClass.getDeclaredFields();
            for (Field f : fields) {
                // Field hash: salt, name, separator 58 and type name, then the salt added after a
                // final multiply.
                int h = salt * 31 + f.getName().hashCode();
                h = (h * 31 + 58) * 31 + f.getType().getName().hashCode();
                h = 31 * h + salt;
                if (expectedHash == h) {
                    f.setAccessible(true);
                    // For a static final field, the Field object's modifier bits are rewritten
                    // without FINAL. This goes through a member of Field whose name comes from
                    // FieldNameDecoder, so that Field.set is not refused later.
                    if (Modifier.isStatic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())) {
                        char[] chars = "".toCharArray();
                        chars[1] ^= 0x3392;
                        Field modifiersField = Field.class.getDeclaredField(FieldNameDecoder.decode(chars, 1122 << 16 | 0x66c2));
                        modifiersField.setAccessible(true);
                        modifiersField.setInt(f, f.getModifiers() & ~Modifier.FINAL);
                    }
                    memberCache[id] = f;
                    return f;
                }
            }
            currentClass = currentClass.getSuperclass();
        }
        currentClass = startClass;
        while (currentClass != null) {
            for (Class itf : currentClass.getInterfaces()) {
                // On an interface, getFields lists its public constants, including those of
                // superinterfaces.
                Field[] fields = itf.getFields();
                for (Field f : fields) {
                    int h = salt * 31 + f.getName().hashCode();
                    h = (h * 31 + 58) * 31 + f.getType().getName().hashCode();
                    h = 31 * h + salt;
                    if (expectedHash == h) {
                        f.setAccessible(true);
                        if (Modifier.isStatic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())) {
                            char[] chars = "".toCharArray();
                            chars[7] ^= 0x6535;
                            Field modifiersField = Field.class.getDeclaredField(FieldNameDecoder.decode(chars, 5981 << 16 | 0x3a4f));
                            modifiersField.setAccessible(true);
                            modifiersField.setInt(f, f.getModifiers() & ~Modifier.FINAL);
                        }
                        memberCache[id] = f;
                        return f;
                    }
                }
            }
            currentClass = currentClass.getSuperclass();
        }
        return null;
    }
    static Object getField(Object obj, int id) {
        try {
            Field field = findField(id);
            if (field == null) throw new NoSuchFieldError(Integer.toString(id));
            // Primitive values come back boxed; for a static field, a null obj is ignored.
            return field.get(obj);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    static void setField(Object obj, int id, Object val) throws Throwable {
        Field field = findField(id);
        if (field == null) throw new NoSuchFieldError(Integer.toString(id));
        // val is unboxed and widened as Field.set allows. A static final field is writable only
        // because findField cleared FINAL.
        field.set(obj, val);
    }
    static Object getStatic(int id) {
        return getField(null, id);
    }
    static void setStatic(int id, Object val) {
        try {
            // setField declares Throwable, so it is wrapped here to give callers an unchecked
            // path.
            setField(null, id, val);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The return type is RuntimeException only, so callers can write throw rethrow(t) and the
        // compiler sees the path end. The erased cast leaves the original throwable unchanged.
        throw (T) thrown;
    }
}
