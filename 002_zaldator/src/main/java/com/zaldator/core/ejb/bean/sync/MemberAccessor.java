/*
 * Turns int keys into reflective handles for methods, constructors and fields, then uses them to
 * invoke, construct, read or write. Every lookup first mixes the key with keyMask and keyOffset to
 * get a 16-bit seed and a 16-bit slot. The slot indexes the shared memberCache, signatureHashes
 * and nameIndexes tables. Seed plus nameIndexes picks one of 82 classes, loaded on demand into
 * classCache. A candidate member is chosen when the hash of its signature, mixed with the seed,
 * equals the slot's stored hash; it is then made accessible and cached, so later calls with the
 * same slot skip the search. The caches are plain static arrays with no locking.
 */
package com.zaldator.core.ejb.bean.sync;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Resolves methods, constructors and fields from encoded int keys, caches them
 * and accesses them reflectively.
 */
final class MemberAccessor {

    /**
     * Mixed into every key by XOR; parsed once in the static initializer, so a text that is not a
     * decimal int makes class initialization fail with NumberFormatException.
     */
    private static final int keyMask;
    /**
     * Added as the last step of key mixing, after keyMask and the fixed constants have been
     * applied.
     */
    private static final int keyOffset;
    /**
     * Holds a resolved Method, Constructor or Field per slot (0..375). It is null until the first
     * successful lookup, and a slot must always be used for the same kind of member, because
     * callers cast the entry.
     */
    private static final Object[] memberCache;
    /**
     * One loaded Class per index 0..81, filled lazily by loadClassByIndex; the indexes match the
     * cases in loadClass.
     */
    private static final Class[] classCache;
    /**
     * Expected signature hash per slot, compared against the hash computed from each candidate
     * member during resolution.
     */
    private static final int[] signatureHashes;
    /**
     * Per-slot offset that, added to the seed and reduced modulo 82, selects the declaring class.
     */
    private static final short[] nameIndexes;
    static {
        char[] maskChars = "".toCharArray();
        maskChars[5] ^= 0x60db;
        keyMask = Integer.parseInt(SyncColMapDto$FooterInfo.decryptString(maskChars, 21370 << 16 | 0x2dc3));
        char[] offsetChars = "".toCharArray();
        offsetChars[5] ^= 0x2fc0;
        keyOffset = Integer.parseInt(SyncColMapDto$FooterInfo.decryptString(offsetChars, 4265 << 16 | 0x1b1e));
        // All three per-slot tables have length 376, so a mixed key whose low 16 bits are 376 or
        // more throws ArrayIndexOutOfBoundsException on first use.
        memberCache = new Object[376];
        classCache = new Class[82];
        signatureHashes = new int[376];
        char[] signatureChars = "".toCharArray();
        signatureChars[610] ^= 0x3607;
        // The decoded text must supply at least 752 chars, two per hash, or the loop below runs
        // past its end.
        char[] signatureData = SyncColMapDto$FooterInfo.decryptString(signatureChars, 23859 << 16 | 0x7703).toCharArray();
        // Each hash is stored as two chars: low half first, then high half.
        for (int i = 0; i < 376; ++i) {
            // A char widens to a non-negative int, so the OR cannot smear sign bits; for example,
            // chars 0x1234 then 0xABCD give the hash 0xABCD1234.
            signatureHashes[i] = (int) signatureData[i * 2]
                | ((int) signatureData[i * 2 + 1] << 16);
        }
        // Stored as short but always read back with & 0xFFFF, so values up to 65535 survive the
        // narrowing.
        nameIndexes = new short[376];
        char[] nameIndexChars = "".toCharArray();
        nameIndexChars[303] ^= 0x2a44;
        char[] nameIndexData = SyncColMapDto$FooterInfo.decryptString(nameIndexChars, 9916 << 16 | 0x632b).toCharArray();
        for (int i = 0; i < 376; ++i) {
            // Uses one char per slot, so the decoded text needs at least 376 chars.
            nameIndexes[i] = (short) nameIndexData[i];
        }
    }

    /**
     * Chooses the class for a slot and caches it; several slots can share one class, and each
     * class is loaded at most once unless two threads race on the same empty entry.
     */
    private static Class loadClassByIndex(int memberIndex, int signatureSeed) {
        // Both terms are non-negative, from 0..65535 each, so the sum is never negative and the
        // modulo below always lands in 0..81. For example, an entry of 100 with seed 3 gives 103
        // and cache index 21.
        int nameIndex = (nameIndexes[memberIndex] & 0xFFFF) + signatureSeed;
        int cacheIndex = nameIndex % 82;
        Class type = classCache[cacheIndex];
        // A cache hit avoids calling Class.forName again for the same index.
        if (type != null) return type;
        type = loadClass(cacheIndex);
        classCache[cacheIndex] = type;
        return type;
    }

    /**
     * Maps a class index to a class name and loads it; only indexes 0..81 have a case.
     */
    private static Class loadClass(int classIndex) {
        try {
            String name;
            // Each case builds its name independently, so only the requested class name is
            // produced.
            switch (classIndex) {
                case 0: { char[] chars = "".toCharArray(); chars[0] ^= 0x301c; name = FooterInfo$SyncDataEJB.decryptString(chars, 5974 << 16 | 0x509b); break; }
                case 1: { char[] chars = "".toCharArray(); chars[31] ^= 0x519e; name = FooterInfo$SyncDataEJB.decryptString(chars, 32465 << 16 | 0x3eb8); break; }
                case 2: { char[] chars = "".toCharArray(); chars[41] ^= 0x4655; name = FooterInfo$SyncDataEJB.decryptString(chars, 6565 << 16 | 0x4264); break; }
                case 3: { char[] chars = "".toCharArray(); chars[40] ^= 0x6690; name = FooterInfo$SyncDataEJB.decryptString(chars, 16857 << 16 | 0x18bc); break; }
                case 4: { char[] chars = "".toCharArray(); chars[38] ^= 0x7fd4; name = FooterInfo$SyncDataEJB.decryptString(chars, 777 << 16 | 0x1526); break; }
                case 5: { char[] chars = "".toCharArray(); chars[22] ^= 0x295e; name = FooterInfo$SyncDataEJB.decryptString(chars, 16622 << 16 | 0x7bb8); break; }
                case 6: { char[] chars = "".toCharArray(); chars[41] ^= 0xca4; name = FooterInfo$SyncDataEJB.decryptString(chars, 4208 << 16 | 0x3666); break; }
                case 7: { char[] chars = "".toCharArray(); chars[1] ^= 0x68e3; name = FooterInfo$SyncDataEJB.decryptString(chars, 12055 << 16 | 0x75f4); break; }
                case 8: { char[] chars = "".toCharArray(); chars[16] ^= 0x29c2; name = FooterInfo$SyncDataEJB.decryptString(chars, 13977 << 16 | 0x7eac); break; }
                case 9: { char[] chars = "".toCharArray(); chars[2] ^= 0x2af1; name = FooterInfo$SyncDataEJB.decryptString(chars, 9255 << 16 | 0x669e); break; }
                case 10: { char[] chars = "".toCharArray(); chars[20] ^= 0x688c; name = FooterInfo$SyncDataEJB.decryptString(chars, 10784 << 16 | 0x3060); break; }
                case 11: { char[] chars = "".toCharArray(); chars[22] ^= 0x7f7a; name = FooterInfo$SyncDataEJB.decryptString(chars, 32410 << 16 | 0x4636); break; }
                case 12: { char[] chars = "".toCharArray(); chars[24] ^= 0x45ce; name = FooterInfo$SyncDataEJB.decryptString(chars, 23297 << 16 | 0x2e38); break; }
                case 13: { char[] chars = "".toCharArray(); chars[16] ^= 0x1252; name = FooterInfo$SyncDataEJB.decryptString(chars, 21989 << 16 | 0x7d3e); break; }
                case 14: { char[] chars = "".toCharArray(); chars[4] ^= 0x51b7; name = FooterInfo$SyncDataEJB.decryptString(chars, 11569 << 16 | 0xf0b); break; }
                case 15: { char[] chars = "".toCharArray(); chars[18] ^= 0x1822; name = FooterInfo$SyncDataEJB.decryptString(chars, 17550 << 16 | 0x3c2a); break; }
                case 16: { char[] chars = "".toCharArray(); chars[6] ^= 0x12d5; name = FooterInfo$SyncDataEJB.decryptString(chars, 11234 << 16 | 0x97f); break; }
                case 17: { char[] chars = "".toCharArray(); chars[9] ^= 0x5cf3; name = FooterInfo$SyncDataEJB.decryptString(chars, 25551 << 16 | 0x3d83); break; }
                case 18: { char[] chars = "".toCharArray(); chars[37] ^= 0x65da; name = FooterInfo$SyncDataEJB.decryptString(chars, 5025 << 16 | 0x5c78); break; }
                case 19: { char[] chars = "".toCharArray(); chars[30] ^= 0x4cf4; name = FooterInfo$SyncDataEJB.decryptString(chars, 23416 << 16 | 0x7acd); break; }
                case 20: { char[] chars = "".toCharArray(); chars[15] ^= 0x3e67; name = FooterInfo$SyncDataEJB.decryptString(chars, 31263 << 16 | 0x42fd); break; }
                case 21: { char[] chars = "".toCharArray(); chars[30] ^= 0x6827; name = FooterInfo$SyncDataEJB.decryptString(chars, 3776 << 16 | 0x41e4); break; }
                case 22: { char[] chars = "".toCharArray(); chars[11] ^= 0x7911; name = FooterInfo$SyncDataEJB.decryptString(chars, 21840 << 16 | 0x2134); break; }
                case 23: { char[] chars = "".toCharArray(); chars[34] ^= 0x109f; name = FooterInfo$SyncDataEJB.decryptString(chars, 17621 << 16 | 0x2d0e); break; }
                case 24: { char[] chars = "".toCharArray(); chars[35] ^= 0x617a; name = FooterInfo$SyncDataEJB.decryptString(chars, 11484 << 16 | 0xef); break; }
                case 25: { char[] chars = "".toCharArray(); chars[26] ^= 0x4fa6; name = FooterInfo$SyncDataEJB.decryptString(chars, 24578 << 16 | 0x4ea2); break; }
                case 26: { char[] chars = "".toCharArray(); chars[11] ^= 0x6554; name = FooterInfo$SyncDataEJB.decryptString(chars, 28476 << 16 | 0x65fd); break; }
                case 27: { char[] chars = "".toCharArray(); chars[4] ^= 0x4e28; name = FooterInfo$SyncDataEJB.decryptString(chars, 19693 << 16 | 0x1053); break; }
                case 28: { char[] chars = "".toCharArray(); chars[35] ^= 0x5d3a; name = FooterInfo$SyncDataEJB.decryptString(chars, 1337 << 16 | 0x3332); break; }
                case 29: { char[] chars = "".toCharArray(); chars[9] ^= 0x6fdf; name = FooterInfo$SyncDataEJB.decryptString(chars, 3959 << 16 | 0x311f); break; }
                case 30: { char[] chars = "".toCharArray(); chars[11] ^= 0x103e; name = FooterInfo$SyncDataEJB.decryptString(chars, 11343 << 16 | 0x2139); break; }
                case 31: { char[] chars = "".toCharArray(); chars[14] ^= 0x2121; name = FooterInfo$SyncDataEJB.decryptString(chars, 8336 << 16 | 0x6c3); break; }
                case 32: { char[] chars = "".toCharArray(); chars[42] ^= 0xdcd; name = FooterInfo$SyncDataEJB.decryptString(chars, 25189 << 16 | 0x5cf3); break; }
                case 33: { char[] chars = "".toCharArray(); chars[19] ^= 0x258e; name = FooterInfo$SyncDataEJB.decryptString(chars, 24306 << 16 | 0x58e2); break; }
                case 34: { char[] chars = "".toCharArray(); chars[24] ^= 0x4b46; name = FooterInfo$SyncDataEJB.decryptString(chars, 29371 << 16 | 0x40f4); break; }
                case 35: { char[] chars = "".toCharArray(); chars[10] ^= 0x6b4a; name = FooterInfo$SyncDataEJB.decryptString(chars, 8618 << 16 | 0x29c1); break; }
                case 36: { char[] chars = "".toCharArray(); chars[5] ^= 0x5870; name = FooterInfo$SyncDataEJB.decryptString(chars, 6153 << 16 | 0x2e86); break; }
                case 37: { char[] chars = "".toCharArray(); chars[16] ^= 0x6d2b; name = FooterInfo$SyncDataEJB.decryptString(chars, 3611 << 16 | 0x1962); break; }
                case 38: { char[] chars = "".toCharArray(); chars[5] ^= 0x7b01; name = FooterInfo$SyncDataEJB.decryptString(chars, 28730 << 16 | 0x4ea5); break; }
                case 39: { char[] chars = "".toCharArray(); chars[17] ^= 0x3597; name = FooterInfo$SyncDataEJB.decryptString(chars, 17801 << 16 | 0x5bec); break; }
                case 40: { char[] chars = "".toCharArray(); chars[27] ^= 0x5cc8; name = FooterInfo$SyncDataEJB.decryptString(chars, 16018 << 16 | 0x1291); break; }
                case 41: { char[] chars = "".toCharArray(); chars[0] ^= 0x4eca; name = FooterInfo$SyncDataEJB.decryptString(chars, 16951 << 16 | 0x74c3); break; }
                case 42: { char[] chars = "".toCharArray(); chars[19] ^= 0x3880; name = FooterInfo$SyncDataEJB.decryptString(chars, 17134 << 16 | 0x7efc); break; }
                case 43: { char[] chars = "".toCharArray(); chars[13] ^= 0x300e; name = FooterInfo$SyncDataEJB.decryptString(chars, 8367 << 16 | 0x35a8); break; }
                case 44: { char[] chars = "".toCharArray(); chars[9] ^= 0x1b3a; name = FooterInfo$SyncDataEJB.decryptString(chars, 23794 << 16 | 0x2447); break; }
                case 45: { char[] chars = "".toCharArray(); chars[26] ^= 0x2e50; name = FooterInfo$SyncDataEJB.decryptString(chars, 4643 << 16 | 0x6282); break; }
                case 46: { char[] chars = "".toCharArray(); chars[1] ^= 0x2cf0; name = FooterInfo$SyncDataEJB.decryptString(chars, 6880 << 16 | 0x6376); break; }
                case 47: { char[] chars = "".toCharArray(); chars[40] ^= 0x26c; name = FooterInfo$SyncDataEJB.decryptString(chars, 12584 << 16 | 0x22d6); break; }
                case 48: { char[] chars = "".toCharArray(); chars[27] ^= 0x20c7; name = FooterInfo$SyncDataEJB.decryptString(chars, 26657 << 16 | 0x7d58); break; }
                case 49: { char[] chars = "".toCharArray(); chars[32] ^= 0x6ab2; name = FooterInfo$SyncDataEJB.decryptString(chars, 31403 << 16 | 0x3324); break; }
                case 50: { char[] chars = "".toCharArray(); chars[25] ^= 0x7ac1; name = FooterInfo$SyncDataEJB.decryptString(chars, 9053 << 16 | 0x5190); break; }
                case 51: { char[] chars = "".toCharArray(); chars[17] ^= 0x4acb; name = FooterInfo$SyncDataEJB.decryptString(chars, 13387 << 16 | 0x2320); break; }
                case 52: { char[] chars = "".toCharArray(); chars[40] ^= 0x9f9; name = FooterInfo$SyncDataEJB.decryptString(chars, 3477 << 16 | 0xead); break; }
                case 53: { char[] chars = "".toCharArray(); chars[28] ^= 0x2aad; name = FooterInfo$SyncDataEJB.decryptString(chars, 18840 << 16 | 0xeb4); break; }
                case 54: { char[] chars = "".toCharArray(); chars[14] ^= 0x7032; name = FooterInfo$SyncDataEJB.decryptString(chars, 13777 << 16 | 0x5419); break; }
                case 55: { char[] chars = "".toCharArray(); chars[19] ^= 0xfe6; name = FooterInfo$SyncDataEJB.decryptString(chars, 20327 << 16 | 0x607a); break; }
                case 56: { char[] chars = "".toCharArray(); chars[20] ^= 0x12c1; name = FooterInfo$SyncDataEJB.decryptString(chars, 11672 << 16 | 0x5e81); break; }
                case 57: { char[] chars = "".toCharArray(); chars[25] ^= 0x10ce; name = FooterInfo$SyncDataEJB.decryptString(chars, 28873 << 16 | 0x1eb2); break; }
                case 58: { char[] chars = "".toCharArray(); chars[8] ^= 0x2d54; name = FooterInfo$SyncDataEJB.decryptString(chars, 5914 << 16 | 0x2ad1); break; }
                case 59: { char[] chars = "".toCharArray(); chars[3] ^= 0x164e; name = FooterInfo$SyncDataEJB.decryptString(chars, 18020 << 16 | 0x47fa); break; }
                case 60: { char[] chars = "".toCharArray(); chars[3] ^= 0x6108; name = FooterInfo$SyncDataEJB.decryptString(chars, 26475 << 16 | 0x6531); break; }
                case 61: { char[] chars = "".toCharArray(); chars[28] ^= 0x6c08; name = FooterInfo$SyncDataEJB.decryptString(chars, 25340 << 16 | 0x4d5b); break; }
                case 62: { char[] chars = "".toCharArray(); chars[22] ^= 0x1db5; name = FooterInfo$SyncDataEJB.decryptString(chars, 8161 << 16 | 0x790a); break; }
                case 63: { char[] chars = "".toCharArray(); chars[38] ^= 0x38f3; name = FooterInfo$SyncDataEJB.decryptString(chars, 30408 << 16 | 0x5e76); break; }
                case 64: { char[] chars = "".toCharArray(); chars[7] ^= 0x76ca; name = FooterInfo$SyncDataEJB.decryptString(chars, 24573 << 16 | 0x6015); break; }
                case 65: { char[] chars = "".toCharArray(); chars[12] ^= 0x6e8b; name = FooterInfo$SyncDataEJB.decryptString(chars, 7785 << 16 | 0x3258); break; }
                case 66: { char[] chars = "".toCharArray(); chars[22] ^= 0x6ec1; name = FooterInfo$SyncDataEJB.decryptString(chars, 32002 << 16 | 0x41c4); break; }
                case 67: { char[] chars = "".toCharArray(); chars[11] ^= 0x7def; name = FooterInfo$SyncDataEJB.decryptString(chars, 8228 << 16 | 0x1af5); break; }
                case 68: { char[] chars = "".toCharArray(); chars[39] ^= 0x3b45; name = FooterInfo$SyncDataEJB.decryptString(chars, 4855 << 16 | 0x3440); break; }
                case 69: { char[] chars = "".toCharArray(); chars[9] ^= 0xa70; name = FooterInfo$SyncDataEJB.decryptString(chars, 32407 << 16 | 0x441); break; }
                case 70: { char[] chars = "".toCharArray(); chars[31] ^= 0x77d8; name = FooterInfo$SyncDataEJB.decryptString(chars, 866 << 16 | 0xf6); break; }
                case 71: { char[] chars = "".toCharArray(); chars[8] ^= 0x2ddc; name = FooterInfo$SyncDataEJB.decryptString(chars, 23909 << 16 | 0x232c); break; }
                case 72: { char[] chars = "".toCharArray(); chars[29] ^= 0x2851; name = FooterInfo$SyncDataEJB.decryptString(chars, 24089 << 16 | 0x51cf); break; }
                case 73: { char[] chars = "".toCharArray(); chars[11] ^= 0x5351; name = FooterInfo$SyncDataEJB.decryptString(chars, 30255 << 16 | 0x700c); break; }
                case 74: { char[] chars = "".toCharArray(); chars[2] ^= 0x115a; name = FooterInfo$SyncDataEJB.decryptString(chars, 5409 << 16 | 0x6077); break; }
                case 75: { char[] chars = "".toCharArray(); chars[13] ^= 0x2130; name = FooterInfo$SyncDataEJB.decryptString(chars, 2964 << 16 | 0x827); break; }
                case 76: { char[] chars = "".toCharArray(); chars[13] ^= 0x294b; name = FooterInfo$SyncDataEJB.decryptString(chars, 5185 << 16 | 0x3e9); break; }
                case 77: { char[] chars = "".toCharArray(); chars[33] ^= 0x74c3; name = FooterInfo$SyncDataEJB.decryptString(chars, 3418 << 16 | 0x6a2e); break; }
                case 78: { char[] chars = "".toCharArray(); chars[25] ^= 0x57ad; name = FooterInfo$SyncDataEJB.decryptString(chars, 2632 << 16 | 0x4c97); break; }
                case 79: { char[] chars = "".toCharArray(); chars[42] ^= 0x6193; name = FooterInfo$SyncDataEJB.decryptString(chars, 11677 << 16 | 0x7d94); break; }
                case 80: { char[] chars = "".toCharArray(); chars[28] ^= 0x3d9b; name = FooterInfo$SyncDataEJB.decryptString(chars, 15000 << 16 | 0x18f4); break; }
                case 81: { char[] chars = "".toCharArray(); chars[32] ^= 0x39c1; name = FooterInfo$SyncDataEJB.decryptString(chars, 21568 << 16 | 0x792a); break; }
                // Any index outside 0..81 ends here, and the catch below rethrows this error
                // unchanged.
                default: throw new NoClassDefFoundError(Integer.toString(classIndex));
            }
            // Class.forName with one argument uses this class's defining loader and also runs the
            // static initializer of the loaded class.
            return Class.forName(name);
        } catch (Throwable t) {
            // A ClassNotFoundException or a linkage error reaches the caller unchecked and
            // unwrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the cached Method when present. Otherwise it searches the start class, then its
     * superclasses, then the interfaces each of those implements directly. It returns null, and
     * caches nothing, when no member matches, so a failing key repeats the full search on every
     * call.
     */
    static Method resolveMethod(final int memberIndex) {
        // The same mixing is repeated in newInstance and resolveField; all three must stay
        // identical, or one key would name different slots in different lookups.
        final int signature = ((((memberIndex - 1696129187) ^ keyMask) - -453572324) ^ 0xbcaa87c2) + keyOffset;
        // The upper 16 bits are the seed and the lower 16 bits are the slot; for example,
        // 0x00030010 gives seed 3 and slot 16.
        final int signatureSeed = signature >>> 16;
        final int methodIndex = signature & 0xFFFF;
        // The class is loaded only on a cache miss, so a cached method never touches classCache.
        Method method = (Method) memberCache[methodIndex];
        if (method != null) return method;
        final Class startCls = loadClassByIndex(methodIndex, signatureSeed);
        Class cls = startCls;
        final int expectedSignatureHash = signatureHashes[methodIndex];
        while (cls != null) {
            // On an interface, getMethods returns its public methods including inherited ones,
            // because getDeclaredMethods would miss superinterface methods; on a class only its
            // own declared methods are checked per level, and the walk up the hierarchy covers the
            // rest.
            for (Method m : cls.isInterface() ? cls.getMethods() : cls.getDeclaredMethods()) {
                // The hash is built like a string hash with multiplier 31. It starts from the seed
                // and the method name's hashCode, folds in each parameter type name with a
                // separator term between parameters, then the return type name, and ends with the
                // seed again. Overloads therefore differ by parameter and return types.
                int sh = (signatureSeed * 31
                    + m.getName().hashCode()) * 31 + 40;
                Class[] pts = m.getParameterTypes();
                for (int i = 0; i < pts.length; ++i) {
                    Class pt = pts[i];
                    // The separator is folded in only between parameters, so a method with no
                    // parameters contributes nothing here.
                    if (i != 0) sh = sh * 31 + 44;
                    sh = sh * 31 + pt.getName().hashCode();
                }
                // Including the return type lets two methods with equal name and parameters but
                // different return types, such as bridge methods, be told apart.
                sh = (sh * 31 + 41) * 31 + m.getReturnType().getName().hashCode();
                sh = sh * 31 + signatureSeed;
                if (expectedSignatureHash == sh) {
                    // Accessibility is set before caching, so every cached Method can be invoked
                    // whatever its declared visibility.
                    m.setAccessible(true);
                    memberCache[methodIndex] = m;
                    return m;
                }
            }
            // Ends after java.lang.Object or, for an interface, immediately, because getSuperclass
            // returns null for interfaces.
            cls = cls.getSuperclass();
        }
        // The second pass runs only when the first found nothing. It covers interface methods a
        // class does not declare itself, such as default methods.
        cls = startCls;
        Method resolved = null;
        outer:
        while (cls != null) {
            // Only the interfaces a class names directly are scanned, but getMethods on each also
            // returns methods from its superinterfaces.
            for (Class iface : cls.getInterfaces()) {
                for (Method m : iface.getMethods()) {
                    int sh = (signatureSeed * 31
                        + m.getName().hashCode()) * 31 + 40;
                    Class[] pts = m.getParameterTypes();
                    for (int i = 0; i < pts.length; ++i) {
                        Class pt = pts[i];
                        if (i != 0) sh = sh * 31 + 44;
                        sh = sh * 31 + pt.getName().hashCode();
                    }
                    sh = (sh * 31 + 41) * 31 + m.getReturnType().getName().hashCode();
                    sh = sh * 31 + signatureSeed;
                    // The first match across all levels wins; the labeled break leaves both loops
                    // at once.
                    if (expectedSignatureHash == sh) {
                        m.setAccessible(true);
                        memberCache[methodIndex] = m;
                        resolved = m;
                        break outer;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        // Stays null when neither pass matched, and callers turn that into NoSuchMethodError.
        return resolved;
    }

    /**
     * Resolves and calls a static method with the given arguments. Exceptions thrown by the target
     * come out as themselves, not wrapped in InvocationTargetException.
     */
    static Object invokeStatic(final int memberIndex, final Object[] args) {
        try {
            try {
                Method m = resolveMethod(memberIndex);
                // The message carries the caller's key, not the mixed slot, which differs from
                // newInstance.
                if (m == null) throw new NoSuchMethodError(Integer.toString(memberIndex));
                return m.invoke(null, args);
            } catch (InvocationTargetException ite) {
                // Unwrapping here means a checked exception from the called method reaches the
                // caller unchecked through sneakyThrow.
                throw ite.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same as invokeStatic but with a receiver; a static method still works here because
     * Method.invoke ignores the target for static methods.
     */
    static Object invokeVirtual(final Object target, final int memberIndex, final Object[] args) {
        try {
            try {
                Method m = resolveMethod(memberIndex);
                if (m == null) throw new NoSuchMethodError(Integer.toString(memberIndex));
                // Normal Java dispatch applies, so an overriding method in the target's runtime
                // class runs even when the resolved Method is declared higher up.
                return m.invoke(target, args);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Resolves and calls a constructor, searching only the declared constructors of the slot's
     * class, with no superclass or interface pass.
     */
    static Object newInstance(final int memberIndex, final Object[] args) {
        try {
            try {
                final int signature = ((((memberIndex - 1696129187) ^ keyMask) - -453572324) ^ 0xbcaa87c2) + keyOffset;
                final int signatureSeed = signature >>> 16;
                final int ctorIndex = signature & 0xFFFF;
                // Unlike resolveMethod, the class is fetched before the cache check, although
                // classCache makes that cheap after the first time.
                final Class cls = loadClassByIndex(ctorIndex, signatureSeed);
                Constructor c = (Constructor) memberCache[ctorIndex];
                // A cached Constructor skips hashing entirely.
                if (c == null) {
                    final int expectedSignatureHash = signatureHashes[ctorIndex];
                    for (Constructor ctor : cls.getDeclaredConstructors()) {
                        // The constructor hash has no name and no return type: seed, parameter
                        // type names with separators, a closing term, and the seed again. It is
                        // matched against the same signatureHashes table as methods.
                        int sh = signatureSeed * 31 + 40;
                        Class[] pts = ctor.getParameterTypes();
                        for (int i = 0; i < pts.length; ++i) {
                            Class pt = pts[i];
                            if (i != 0) sh = sh * 31 + 44;
                            sh = sh * 31 + pt.getName().hashCode();
                        }
                        // Adds the same closing term that method hashes add before their return
                        // type.
                        sh = sh * 31 + 41;
                        sh = sh * 31 + signatureSeed;
                        // The first matching constructor is kept and made accessible, so private
                        // constructors can be called.
                        if (expectedSignatureHash == sh) {
                            ctor.setAccessible(true);
                            memberCache[ctorIndex] = ctor;
                            c = ctor;
                            break;
                        }
                    }
                }
                // The message carries the slot, not the caller's key.
                if (c == null) throw new NoSuchMethodError(Integer.toString(ctorIndex));
                // Arguments are passed as they are, so primitive parameters need boxed values in
                // args.
                return c.newInstance(args);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Finds a field by slot, searching declared fields up the class chain first and then public
     * fields of directly implemented interfaces. Declares throws Throwable, so callers decide how
     * failures surface.
     */
    private static Field resolveField(final int memberIndex) throws Throwable {
        final int signature = ((((memberIndex - 1696129187) ^ keyMask) - -453572324) ^ 0xbcaa87c2) + keyOffset;
        final int signatureSeed = signature >>> 16;
        final int fieldIndex = signature & 0xFFFF;
        // The class is loaded even on a cache hit, and startCls stays fixed for the second pass.
        final Class startCls = loadClassByIndex(fieldIndex, signatureSeed);
        Class cls = startCls;
        // A cached field returns here, so the final-stripping step below runs at most once per
        // slot.
        Field f = (Field) memberCache[fieldIndex];
        if (f != null) return f;
        final int expectedSignatureHash = signatureHashes[fieldIndex];
        while (cls != null) {
            for (Field field : cls.getDeclaredFields()) {
                // The field hash folds the seed, the field name, a separator term, the field type
                // name, and the seed again, so fields with the same name but different types do
                // not collide.
                int sh = (((signatureSeed * 31
                    + field.getName().hashCode()) * 31 + 58)
                    * 31 + field.getType().getName().hashCode())
                    * 31 + signatureSeed;
                if (expectedSignatureHash == sh) {
                    // Access is enabled before any modifier change, so private fields also become
                    // readable and writable.
                    field.setAccessible(true);
                    // Strip the final modifier so static final fields can be written.
                    if (Modifier.isStatic(field.getModifiers())
                            && Modifier.isFinal(field.getModifiers())) {
                        // Only static final fields take this path; instance finals are left with
                        // their modifiers unchanged.
                        char[] chars = "".toCharArray();
                        chars[0] ^= 0x4faf;
                        Field mf = Field.class.getDeclaredField(SyncColMapDto$FooterInfo.decryptString(chars, 30314 << 16 | 0xaec));
                        mf.setAccessible(true);
                        // Writes the field's modifiers with the FINAL bit cleared into a field of
                        // java.lang.reflect.Field, through setInt, so a later set on the static
                        // field is accepted.
                        mf.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                    }
                    // Cached only after the modifier change, so a throw from getDeclaredField or
                    // setInt leaves the slot empty and the next call tries again.
                    memberCache[fieldIndex] = field;
                    return field;
                }
            }
            cls = cls.getSuperclass();
        }
        // Reached only when no declared field matched anywhere in the class chain.
        cls = startCls;
        Field resolved = null;
        outer:
        while (cls != null) {
            for (Class iface : cls.getInterfaces()) {
                // getFields on an interface returns its public constants, including those
                // inherited from superinterfaces.
                for (Field field : iface.getFields()) {
                    int sh = (((signatureSeed * 31
                        + field.getName().hashCode()) * 31 + 58)
                        * 31 + field.getType().getName().hashCode())
                        * 31 + signatureSeed;
                    if (expectedSignatureHash == sh) {
                        field.setAccessible(true);
                        if (Modifier.isStatic(field.getModifiers())
                                && Modifier.isFinal(field.getModifiers())) {
                            char[] chars = "".toCharArray();
                            chars[0] ^= 0x38f9;
                            Field mf = Field.class.getDeclaredField(SyncColMapDto$FooterInfo.decryptString(chars, 28201 << 16 | 0x48fb));
                            mf.setAccessible(true);
                            mf.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                        }
                        memberCache[fieldIndex] = field;
                        resolved = field;
                        break outer;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        // Null means no match; the caller reports it with NoSuchFieldError using the caller's key.
        return resolved;
    }

    /**
     * Reads a field value; a null target is only valid for static fields. Primitive values come
     * back boxed.
     */
    static Object getFieldValue(final Object target, final int memberIndex) {
        try {
            Field f = resolveField(memberIndex);
            if (f == null) throw new NoSuchFieldError(Integer.toString(memberIndex));
            // Any failure from the lookup or from Field.get comes out unchecked through the catch
            // below.
            return f.get(target);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Unlike the getter, failures propagate as declared Throwable, so callers must catch or
     * declare them.
     */
    static void setFieldValue(final Object target, final int memberIndex, final Object value) throws Throwable {
        Field f = resolveField(memberIndex);
        if (f == null) throw new NoSuchFieldError(Integer.toString(memberIndex));
        // A value of the wrong type makes Field.set throw IllegalArgumentException; for primitive
        // fields the value must be the matching boxed type or one that widens to it.
        f.set(target, value);
    }

    /**
     * Delegates with a null target, so the slot must name a static field.
     */
    static Object getStaticValue(final int memberIndex) {
        return getFieldValue(null, memberIndex);
    }

    /**
     * Wraps setFieldValue so callers need not handle its declared Throwable.
     */
    static void setStaticValue(final int memberIndex, final Object value) {
        try {
            setFieldValue(null, memberIndex, value);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at runtime and the original throwable is
        // thrown. The RuntimeException return type lets callers write throw sneakyThrow(t), which
        // the compiler accepts as ending the method.
        throw (T) thrown;
    }
}
