package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.ejb.bean.sync.StringDecoder;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

final class ReflectiveInvoker {
  private static final int seedA;
  
  private static final int seedB;
  
  static {
    char[] chars = "".toCharArray();
    chars[5] ^= 0x2b8e;
    seedA = Integer.parseInt(StringDecoder.decode(chars, 31230 << 16 | 0x10a2));
    char[] chars1 = "".toCharArray();
    chars1[9] ^= 0x4a5e;
    seedB = Integer.parseInt(StringDecoder.decode(chars1, 18712 << 16 | 0x16de));
  }
  
  private static final Object[] memberCache = new Object[222];
  
  private static final Class[] classCache = new Class[68];
  
  private static final int[] signatureHashes = new int[222];
  
  static {
    char[] encoded = "".toCharArray();
    encoded[168] ^= 0x1f0a;
    char[] chunks = StringDecoder.decode(encoded, 20924 << 16 | 0x19b2).toCharArray();
    // each signature hash is packed into two chars, low half first
    for (int i = 0; i < 222; i++)
      signatureHashes[i] = chunks[i * 2] | chunks[i * 2 + 1] << 16; 
  }
  
  private static final short[] classNameIndexes = new short[222];
  
  static {
    char[] encoded = "".toCharArray();
    encoded[141] ^= 0x4f9a;
    char[] chunks = StringDecoder.decode(encoded, 16902 << 16 | 0x404e).toCharArray();
    for (int i = 0; i < 222; i++)
      classNameIndexes[i] = (short)chunks[i]; 
  }
  
  private static Class loadClass(int idx, int key) {
    int slot = ((classNameIndexes[idx] & 0xFFFF) + key) % classCache.length;
    Class cls = classCache[slot];
    if (cls != null)
      return cls; 
    cls = resolveClass(slot);
    classCache[slot] = cls;
    return cls;
  }
  
  private static Class resolveClass(int slot) {
    try {
      String name;
      switch (slot) {
        case 0: {
          char[] chars = "".toCharArray();
          chars[8] ^= 0x6e1c;
          name = StringDecoder.decode(chars, 28845 << 16 | 0x71d);
          break;
        }
        case 1: {
          char[] chars = "".toCharArray();
          chars[4] ^= 0x2d59;
          name = StringDecoder.decode(chars, 17782 << 16 | 0xfb4);
          break;
        }
        case 2: {
          char[] chars = "".toCharArray();
          chars[5] ^= 0x5ec8;
          name = StringDecoder.decode(chars, 2304 << 16 | 0x33c);
          break;
        }
        case 3: {
          char[] chars = "".toCharArray();
          chars[4] ^= 0x5369;
          name = StringDecoder.decode(chars, 29567 << 16 | 0x226e);
          break;
        }
        case 4: {
          char[] chars = "".toCharArray();
          chars[4] ^= 0x4e4a;
          name = StringDecoder.decode(chars, 5714 << 16 | 0x12bd);
          break;
        }
        case 5: {
          char[] chars = "".toCharArray();
          chars[30] ^= 0x3627;
          name = StringDecoder.decode(chars, 14673 << 16 | 0x3675);
          break;
        }
        case 6: {
          char[] chars = "".toCharArray();
          chars[19] ^= 0x37d8;
          name = StringDecoder.decode(chars, 30551 << 16 | 0x2e3f);
          break;
        }
        case 7: {
          char[] chars = "".toCharArray();
          chars[31] ^= 0x421;
          name = StringDecoder.decode(chars, 207 << 16 | 0x2eae);
          break;
        }
        case 8: {
          char[] chars = "".toCharArray();
          chars[24] ^= 0x3903;
          name = StringDecoder.decode(chars, 22078 << 16 | 0x3d2d);
          break;
        }
        case 9: {
          char[] chars = "".toCharArray();
          chars[27] ^= 0x5d1c;
          name = StringDecoder.decode(chars, 25589 << 16 | 0x7a23);
          break;
        }
        case 10: {
          char[] chars = "".toCharArray();
          chars[32] ^= 0x7cee;
          name = StringDecoder.decode(chars, 15820 << 16 | 0x2ebf);
          break;
        }
        case 11: {
          char[] chars = "".toCharArray();
          chars[11] ^= 0x26ef;
          name = StringDecoder.decode(chars, 10169 << 16 | 0x3345);
          break;
        }
        case 12: {
          char[] chars = "".toCharArray();
          chars[14] ^= 0x2371;
          name = StringDecoder.decode(chars, 19066 << 16 | 0x3fc0);
          break;
        }
        case 13: {
          char[] chars = "".toCharArray();
          chars[27] ^= 0x510d;
          name = StringDecoder.decode(chars, 7115 << 16 | 0x6d1c);
          break;
        }
        case 14: {
          char[] chars = "".toCharArray();
          chars[7] ^= 0x487e;
          name = StringDecoder.decode(chars, 9053 << 16 | 0x65c8);
          break;
        }
        case 15: {
          char[] chars = "".toCharArray();
          chars[1] ^= 0x654e;
          name = StringDecoder.decode(chars, 30211 << 16 | 0x7a7f);
          break;
        }
        case 16: {
          char[] chars = "".toCharArray();
          chars[0] ^= 0x1475;
          name = StringDecoder.decode(chars, 30931 << 16 | 0x61e4);
          break;
        }
        case 17: {
          char[] chars = "".toCharArray();
          chars[19] ^= 0x6bec;
          name = StringDecoder.decode(chars, 85 << 16 | 0xf94);
          break;
        }
        case 18: {
          char[] chars = "".toCharArray();
          chars[27] ^= 0x5701;
          name = StringDecoder.decode(chars, 14902 << 16 | 0x2d82);
          break;
        }
        case 19: {
          char[] chars = "".toCharArray();
          chars[1] ^= 0x244c;
          name = StringDecoder.decode(chars, 4886 << 16 | 0x7be5);
          break;
        }
        case 20: {
          char[] chars = "".toCharArray();
          chars[22] ^= 0x7a32;
          name = StringDecoder.decode(chars, 11621 << 16 | 0x1f71);
          break;
        }
        case 21: {
          char[] chars = "".toCharArray();
          chars[17] ^= 0x27d;
          name = StringDecoder.decode(chars, 8807 << 16 | 0x31fd);
          break;
        }
        case 22: {
          char[] chars = "".toCharArray();
          chars[7] ^= 0x6d4d;
          name = StringDecoder.decode(chars, 25165 << 16 | 0x6090);
          break;
        }
        case 23: {
          char[] chars = "".toCharArray();
          chars[34] ^= 0x4382;
          name = StringDecoder.decode(chars, 15335 << 16 | 0x7414);
          break;
        }
        case 24: {
          char[] chars = "".toCharArray();
          chars[22] ^= 0x4828;
          name = StringDecoder.decode(chars, 18427 << 16 | 0x2794);
          break;
        }
        case 25: {
          char[] chars = "".toCharArray();
          chars[20] ^= 0x10f4;
          name = StringDecoder.decode(chars, 24276 << 16 | 0x13f4);
          break;
        }
        case 26: {
          char[] chars = "".toCharArray();
          chars[12] ^= 0x187b;
          name = StringDecoder.decode(chars, 14082 << 16 | 0x7f9);
          break;
        }
        case 27: {
          char[] chars = "".toCharArray();
          chars[5] ^= 0x7c39;
          name = StringDecoder.decode(chars, 28583 << 16 | 0x6a7);
          break;
        }
        case 28: {
          char[] chars = "".toCharArray();
          chars[2] ^= 0x18a2;
          name = StringDecoder.decode(chars, 6096 << 16 | 0x791b);
          break;
        }
        case 29: {
          char[] chars = "".toCharArray();
          chars[1] ^= 0x14bb;
          name = StringDecoder.decode(chars, 3512 << 16 | 0x3069);
          break;
        }
        case 30: {
          char[] chars = "".toCharArray();
          chars[32] ^= 0x3eb1;
          name = StringDecoder.decode(chars, 18315 << 16 | 0x3565);
          break;
        }
        case 31: {
          char[] chars = "".toCharArray();
          chars[16] ^= 0x155d;
          name = StringDecoder.decode(chars, 17129 << 16 | 0x5e98);
          break;
        }
        case 32: {
          char[] chars = "".toCharArray();
          chars[37] ^= 0x2cde;
          name = StringDecoder.decode(chars, 15985 << 16 | 0x5cce);
          break;
        }
        case 33: {
          char[] chars = "".toCharArray();
          chars[8] ^= 0x481a;
          name = StringDecoder.decode(chars, 25427 << 16 | 0x7e5d);
          break;
        }
        case 34: {
          char[] chars = "".toCharArray();
          chars[16] ^= 0x7d56;
          name = StringDecoder.decode(chars, 1857 << 16 | 0x12e5);
          break;
        }
        case 35: {
          char[] chars = "".toCharArray();
          chars[18] ^= 0x4820;
          name = StringDecoder.decode(chars, 22310 << 16 | 0x6adf);
          break;
        }
        case 36: {
          char[] chars = "".toCharArray();
          chars[6] ^= 0x69dd;
          name = StringDecoder.decode(chars, 27437 << 16 | 0x7e38);
          break;
        }
        case 37: {
          char[] chars = "".toCharArray();
          chars[2] ^= 0x641f;
          name = StringDecoder.decode(chars, 27277 << 16 | 0x697c);
          break;
        }
        case 38: {
          char[] chars = "".toCharArray();
          chars[1] ^= 0x715a;
          name = StringDecoder.decode(chars, 4887 << 16 | 0x4a80);
          break;
        }
        case 39: {
          char[] chars = "".toCharArray();
          chars[11] ^= 0x1139;
          name = StringDecoder.decode(chars, 1508 << 16 | 0x4091);
          break;
        }
        case 40: {
          char[] chars = "".toCharArray();
          chars[16] ^= 0x6e5c;
          name = StringDecoder.decode(chars, 15291 << 16 | 0x48fd);
          break;
        }
        case 41: {
          char[] chars = "".toCharArray();
          chars[24] ^= 0x6614;
          name = StringDecoder.decode(chars, 21482 << 16 | 0x7a84);
          break;
        }
        case 42: {
          char[] chars = "".toCharArray();
          chars[5] ^= 0x6e7b;
          name = StringDecoder.decode(chars, 24220 << 16 | 0xf4);
          break;
        }
        case 43: {
          char[] chars = "".toCharArray();
          chars[17] ^= 0x32a4;
          name = StringDecoder.decode(chars, 20507 << 16 | 0x27ec);
          break;
        }
        case 44: {
          char[] chars = "".toCharArray();
          chars[19] ^= 0x3c95;
          name = StringDecoder.decode(chars, 4188 << 16 | 0x208c);
          break;
        }
        case 45: {
          char[] chars = "".toCharArray();
          chars[3] ^= 0x49c1;
          name = StringDecoder.decode(chars, 7100 << 16 | 0x5875);
          break;
        }
        case 46: {
          char[] chars = "".toCharArray();
          chars[19] ^= 0x290e;
          name = StringDecoder.decode(chars, 21181 << 16 | 0x3d38);
          break;
        }
        case 47: {
          char[] chars = "".toCharArray();
          chars[2] ^= 0x1af;
          name = StringDecoder.decode(chars, 19233 << 16 | 0x445);
          break;
        }
        case 48: {
          char[] chars = "".toCharArray();
          chars[22] ^= 0x1514;
          name = StringDecoder.decode(chars, 10021 << 16 | 0x4f21);
          break;
        }
        case 49: {
          char[] chars = "".toCharArray();
          chars[32] ^= 0x567b;
          name = StringDecoder.decode(chars, 19330 << 16 | 0x7b94);
          break;
        }
        case 50: {
          char[] chars = "".toCharArray();
          chars[29] ^= 0x76cb;
          name = StringDecoder.decode(chars, 7495 << 16 | 0x712);
          break;
        }
        case 51: {
          char[] chars = "".toCharArray();
          chars[14] ^= 0x2534;
          name = StringDecoder.decode(chars, 5214 << 16 | 0x6c48);
          break;
        }
        case 52: {
          char[] chars = "".toCharArray();
          chars[39] ^= 0x979;
          name = StringDecoder.decode(chars, 3159 << 16 | 0x10d9);
          break;
        }
        case 53: {
          char[] chars = "".toCharArray();
          chars[4] ^= 0x19e8;
          name = StringDecoder.decode(chars, 9685 << 16 | 0x2aac);
          break;
        }
        case 54: {
          char[] chars = "".toCharArray();
          chars[23] ^= 0x7d3c;
          name = StringDecoder.decode(chars, 23164 << 16 | 0x19b);
          break;
        }
        case 55: {
          char[] chars = "".toCharArray();
          chars[51] ^= 0x3601;
          name = StringDecoder.decode(chars, 32513 << 16 | 0x220e);
          break;
        }
        case 56: {
          char[] chars = "".toCharArray();
          chars[30] ^= 0x795d;
          name = StringDecoder.decode(chars, 6692 << 16 | 0x46d1);
          break;
        }
        case 57: {
          char[] chars = "".toCharArray();
          chars[23] ^= 0x58f9;
          name = StringDecoder.decode(chars, 28610 << 16 | 0x2a45);
          break;
        }
        case 58: {
          char[] chars = "".toCharArray();
          chars[19] ^= 0x5dcb;
          name = StringDecoder.decode(chars, 10282 << 16 | 0x36e1);
          break;
        }
        case 59: {
          char[] chars = "".toCharArray();
          chars[18] ^= 0x2cb9;
          name = StringDecoder.decode(chars, 22354 << 16 | 0x58ba);
          break;
        }
        case 60: {
          char[] chars = "".toCharArray();
          chars[1] ^= 0x61ad;
          name = StringDecoder.decode(chars, 15595 << 16 | 0x5644);
          break;
        }
        case 61: {
          char[] chars = "".toCharArray();
          chars[32] ^= 0x4691;
          name = StringDecoder.decode(chars, 2133 << 16 | 0x49ab);
          break;
        }
        case 62: {
          char[] chars = "".toCharArray();
          chars[6] ^= 0x43c6;
          name = StringDecoder.decode(chars, 7676 << 16 | 0x5642);
          break;
        }
        case 63: {
          char[] chars = "".toCharArray();
          chars[13] ^= 0x4667;
          name = StringDecoder.decode(chars, 9924 << 16 | 0x41d);
          break;
        }
        case 64: {
          char[] chars = "".toCharArray();
          chars[17] ^= 0x4ec;
          name = StringDecoder.decode(chars, 17509 << 16 | 0x1252);
          break;
        }
        case 65: {
          char[] chars = "".toCharArray();
          chars[19] ^= 0x189e;
          name = StringDecoder.decode(chars, 29588 << 16 | 0x17bd);
          break;
        }
        case 66: {
          char[] chars = "".toCharArray();
          chars[11] ^= 0x168c;
          name = StringDecoder.decode(chars, 7637 << 16 | 0x3abf);
          break;
        }
        case 67: {
          char[] chars = "".toCharArray();
          chars[30] ^= 0x1c1c;
          name = StringDecoder.decode(chars, 17304 << 16 | 0x86f);
          break;
        }
        default:
          throw new NoClassDefFoundError(Integer.toString(slot));
      } 
      return Class.forName(name);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    } 
  }
  
  // Resolves a method by matching the hash of its name, parameter types and return type
  static Method findMethod(int base) {
    int i = ((base - 2046276504 ^ seedA) - 566028195 ^ 0x673d5d44) + seedB;
    int key = i >>> 16 & 0xFFFF;
    int idx = i & 0xFFFF;
    Method m = (Method)memberCache[idx];
    if (m != null)
      return m; 
    Class cls = loadClass(idx, key);
    Class origin = cls;
    int expectedSig = signatureHashes[idx];
    while (cls != null) {
      Method[] methods = cls.isInterface() ? cls.getMethods() : cls.getDeclaredMethods();
      for (Method candidate : methods) {
        int hash;
        hash = key * 31 + candidate.getName().hashCode();
        hash = 31 * hash + 40;
        Class[] params = candidate.getParameterTypes();
        for (int j = 0; j < params.length; j++) {
          Class p = params[j];
          if (j != 0)
            hash = 31 * hash + 44; 
          hash = 31 * hash + p.getName().hashCode();
        } 
        hash = 31 * hash + 41;
        hash = 31 * hash + candidate.getReturnType().getName().hashCode();
        hash = 31 * hash + key;
        if (expectedSig == hash) {
          candidate.setAccessible(true);
          memberCache[idx] = candidate;
          return candidate;
        } 
      } 
      cls = cls.getSuperclass();
    } 
    cls = origin;
    while (cls != null) {
      for (Class iface : cls.getInterfaces()) {
        for (Method candidate : iface.getMethods()) {
          int hash;
          hash = key * 31 + candidate.getName().hashCode();
          hash = 31 * hash + 40;
          Class[] params = candidate.getParameterTypes();
          for (int j = 0; j < params.length; j++) {
            Class p = params[j];
            if (j != 0)
              hash = 31 * hash + 44; 
            hash = 31 * hash + p.getName().hashCode();
          } 
          hash = 31 * hash + 41;
          hash = 31 * hash + candidate.getReturnType().getName().hashCode();
          hash = 31 * hash + key;
          if (expectedSig == hash) {
            candidate.setAccessible(true);
            memberCache[idx] = candidate;
            return candidate;
          } 
        } 
      } 
      cls = cls.getSuperclass();
    } 
    return null;
  }
  
  static Object invokeStatic(int base, Object[] args) {
    try {
      try {
        Method m = findMethod(base);
        if (m == null)
          throw new NoSuchMethodError(Integer.toString(base)); 
        return m.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
    } catch (Throwable e) {
      throw sneakyThrow(e);
    } 
  }
  
  static Object invokeVirtual(Object obj, int base, Object[] args) {
    try {
      try {
        Method m = findMethod(base);
        if (m == null)
          throw new NoSuchMethodError(Integer.toString(base)); 
        return m.invoke(obj, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
    } catch (Throwable e) {
      throw sneakyThrow(e);
    } 
  }
  
  static Object invokeConstructor(int base, Object[] args) {
    try {
      try {
        int i = ((base - 2046276504 ^ seedA) - 566028195 ^ 0x673d5d44) + seedB;
        int key = i >>> 16 & 0xFFFF;
        int idx = i & 0xFFFF;
        Class cls = loadClass(idx, key);
        Constructor c = (Constructor)memberCache[idx];
        if (c == null) {
          int expectedSig = signatureHashes[idx];
          for (Constructor candidate : cls.getDeclaredConstructors()) {
            int hash;
            hash = 31 * key + 40;
            Class[] params = candidate.getParameterTypes();
            for (int k = 0; k < params.length; k++) {
              Class p = params[k];
              if (k != 0)
                hash = 31 * hash + 44; 
              hash = 31 * hash + p.getName().hashCode();
            } 
            hash = 31 * hash + 41;
            hash = 31 * hash + key;
            if (expectedSig == hash) {
              candidate.setAccessible(true);
              memberCache[idx] = candidate;
              c = candidate;
              break;
            } 
          } 
        } 
        if (c == null)
          throw new NoSuchMethodError(Integer.toString(idx)); 
        return c.newInstance(args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
    } catch (Throwable e) {
      throw sneakyThrow(e);
    } 
  }
  
  private static Field findField(int base) throws Throwable {
    int i = ((base - 2046276504 ^ seedA) - 566028195 ^ 0x673d5d44) + seedB;
    int key = i >>> 16 & 0xFFFF;
    int idx = i & 0xFFFF;
    Class cls = loadClass(idx, key);
    Field f;
    if ((f = (Field)memberCache[idx]) != null)
      return f; 
    Class origin = cls;
    int expectedSig = signatureHashes[idx];
    while (cls != null) {
      for (Field candidate : cls.getDeclaredFields()) {
        int hash;
        hash = key * 31 + candidate.getName().hashCode();
        hash = 31 * hash + 58;
        hash = 31 * hash + candidate.getType().getName().hashCode();
        hash = 31 * hash + key;
        if (expectedSig == hash) {
          candidate.setAccessible(true);
          // strip the final modifier so static final fields can be written
          if (Modifier.isStatic(candidate.getModifiers()) && Modifier.isFinal(candidate.getModifiers())) {
            char[] chars = "".toCharArray();
            chars[7] ^= 0x288;
            Field modifiers = Field.class.getDeclaredField(StringDecoder.decode(chars, 20026 << 16 | 0x5acf));
            modifiers.setAccessible(true);
            modifiers.setInt(candidate, candidate.getModifiers() & 0xFFFFFFEF);
          } 
          memberCache[idx] = candidate;
          return candidate;
        } 
      } 
      cls = cls.getSuperclass();
    } 
    cls = origin;
    while (cls != null) {
      for (Class iface : cls.getInterfaces()) {
        for (Field candidate : iface.getFields()) {
          int hash;
          hash = key * 31 + candidate.getName().hashCode();
          hash = 31 * hash + 58;
          hash = 31 * hash + candidate.getType().getName().hashCode();
          hash = 31 * hash + key;
          if (expectedSig == hash) {
            candidate.setAccessible(true);
            if (Modifier.isStatic(candidate.getModifiers()) && Modifier.isFinal(candidate.getModifiers())) {
              char[] chars = "".toCharArray();
              chars[3] ^= 0x1a5b;
              Field modifiers = Field.class.getDeclaredField(StringDecoder.decode(chars, 4892 << 16 | 0x7180));
              modifiers.setAccessible(true);
              modifiers.setInt(candidate, candidate.getModifiers() & 0xFFFFFFEF);
            } 
            memberCache[idx] = candidate;
            return candidate;
          } 
        } 
      } 
      cls = cls.getSuperclass();
    } 
    return null;
  }
  
  static Object getFieldValue(Object obj, int base) {
    try {
      Field f = findField(base);
      if (f == null)
        throw new NoSuchFieldError(Integer.toString(base)); 
      return f.get(obj);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    } 
  }
  
  static void setFieldValue(Object obj, int base, Object val) throws Throwable {
    Field f = findField(base);
    if (f == null)
      throw new NoSuchFieldError(Integer.toString(base)); 
    f.set(obj, val);
  }
  
  static Object getStaticField(int base) {
    return getFieldValue(null, base);
  }
  
  static void setStaticField(int base, Object val) {
    try {
      setFieldValue(null, base, val);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    } 
  }
  
  // rethrows any throwable unchecked
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
