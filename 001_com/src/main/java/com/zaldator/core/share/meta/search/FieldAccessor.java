package com.zaldator.core.share.meta.search;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

final class FieldAccessor {
    private static final Object[] members;
    private static final Class[] classes;
    private static final int[] hashes;
    private static final short[] offsets;
    private static final int seedA;
    private static final int seedB;

    static {
        final char[] seedAChars = "".toCharArray();
        seedAChars[6] ^= 0x39f9;
        seedA = Integer.parseInt(StAccessLib$SearchFormatSrc.decryptString(seedAChars, 27001 << 16 | 0x69be));
        final char[] seedBChars = "".toCharArray();
        seedBChars[3] ^= 0x2d93;
        seedB = Integer.parseInt(StAccessLib$SearchFormatSrc.decryptString(seedBChars, 27790 << 16 | 0x301e));
        members = new Object[801];
        classes = new Class[91];
        final char[] payloadChars = "".toCharArray();
        payloadChars[711] ^= 0x2d1a;
        final char[] payload = StAccessLib$SearchFormatSrc.decryptString(payloadChars, 26494 << 16 | 0x6c18).toCharArray();
        hashes = new int[801];
        for (int i = 0; i < 801; i++) {
            hashes[i] = (payload[i * 2] | payload[i * 2 + 1] << 16);
        }
        final char[] blobChars = "".toCharArray();
        blobChars[211] ^= 0x13f8;
        final char[] blob = StAccessLib$SearchFormatSrc.decryptString(blobChars, 20738 << 16 | 0x663b).toCharArray();
        offsets = new short[801];
        for (int j = 0; j < 801; ++j) {
            offsets[j] = (short) blob[j];
        }
    }

    private static Class findClass(final int entry, final int typeHash) {
        final int ci = ((offsets[entry] & 0xFFFF) + typeHash) % 91;
        final Class c = classes[ci];
        if (c != null) {
            return c;
        }
        return classes[ci] = loadClass(ci);
    }

    private static Class loadClass(final int i) {
        try {
            String qualifiedName = null;
            switch (i) {

                case 0: {
                    final char[] cs = "".toCharArray();
                    cs[42] ^= 0x2518;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 2070 << 16 | 0x5af3);
                    break;
                }

                case 1: {
                    final char[] cs = "".toCharArray();
                    cs[4] ^= 0x524e;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 14016 << 16 | 0x63ac);
                    break;
                }

                case 2: {
                    final char[] cs = "".toCharArray();
                    cs[31] ^= 0x443c;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 2003 << 16 | 0xc34);
                    break;
                }

                case 3: {
                    final char[] cs = "".toCharArray();
                    cs[8] ^= 0x4cff;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 18611 << 16 | 0xa55);
                    break;
                }

                case 4: {
                    final char[] cs = "".toCharArray();
                    cs[37] ^= 0x7a85;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 6055 << 16 | 0xb66);
                    break;
                }

                case 5: {
                    final char[] cs = "".toCharArray();
                    cs[14] ^= 0x65db;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 1015 << 16 | 0x4661);
                    break;
                }

                case 6: {
                    final char[] cs = "".toCharArray();
                    cs[40] ^= 0x2c3f;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 25224 << 16 | 0x7723);
                    break;
                }

                case 7: {
                    final char[] cs = "".toCharArray();
                    cs[43] ^= 0x5310;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 29619 << 16 | 0x4370);
                    break;
                }

                case 8: {
                    final char[] cs = "".toCharArray();
                    cs[7] ^= 0xc4e;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 16237 << 16 | 0xd5d);
                    break;
                }

                case 9: {
                    final char[] cs = "".toCharArray();
                    cs[40] ^= 0x5730;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 6924 << 16 | 0x7c75);
                    break;
                }

                case 10: {
                    final char[] cs = "".toCharArray();
                    cs[41] ^= 0x1c18;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 3015 << 16 | 0x99e);
                    break;
                }

                case 11: {
                    final char[] cs = "".toCharArray();
                    cs[39] ^= 0x5ea0;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 7505 << 16 | 0x2229);
                    break;
                }

                case 12: {
                    final char[] cs = "".toCharArray();
                    cs[3] ^= 0x63af;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 21857 << 16 | 0x4506);
                    break;
                }

                case 13: {
                    final char[] cs = "".toCharArray();
                    cs[17] ^= 0xe9c;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 15615 << 16 | 0x669a);
                    break;
                }

                case 14: {
                    final char[] cs = "".toCharArray();
                    cs[13] ^= 0x3aae;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 7612 << 16 | 0x291d);
                    break;
                }

                case 15: {
                    final char[] cs = "".toCharArray();
                    cs[44] ^= 0x5cb5;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 20624 << 16 | 0x63);
                    break;
                }

                case 16: {
                    final char[] cs = "".toCharArray();
                    cs[43] ^= 0x3369;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 6899 << 16 | 0x1279);
                    break;
                }

                case 17: {
                    final char[] cs = "".toCharArray();
                    cs[19] ^= 0x7b3;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 14840 << 16 | 0x1f45);
                    break;
                }

                case 18: {
                    final char[] cs = "".toCharArray();
                    cs[0] ^= 0x20dc;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 14568 << 16 | 0x75f4);
                    break;
                }

                case 19: {
                    final char[] cs = "".toCharArray();
                    cs[0] ^= 0x7f6d;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 28748 << 16 | 0x776d);
                    break;
                }

                case 20: {
                    final char[] cs = "".toCharArray();
                    cs[40] ^= 0x44db;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 26409 << 16 | 0x7399);
                    break;
                }

                case 21: {
                    final char[] cs = "".toCharArray();
                    cs[26] ^= 0xf8b;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 2920 << 16 | 0x7c54);
                    break;
                }

                case 22: {
                    final char[] cs = "".toCharArray();
                    cs[18] ^= 0x1ca;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 23765 << 16 | 0x43bc);
                    break;
                }

                case 23: {
                    final char[] cs = "".toCharArray();
                    cs[1] ^= 0x180f;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 16657 << 16 | 0x6bcf);
                    break;
                }

                case 24: {
                    final char[] cs = "".toCharArray();
                    cs[19] ^= 0x7bcf;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 27576 << 16 | 0x6882);
                    break;
                }

                case 25: {
                    final char[] cs = "".toCharArray();
                    cs[5] ^= 0x2cfd;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 17181 << 16 | 0x6821);
                    break;
                }

                case 26: {
                    final char[] cs = "".toCharArray();
                    cs[17] ^= 0x4503;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 15010 << 16 | 0x7a15);
                    break;
                }

                case 27: {
                    final char[] cs = "".toCharArray();
                    cs[39] ^= 0x1547;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 13881 << 16 | 0x5066);
                    break;
                }

                case 28: {
                    final char[] cs = "".toCharArray();
                    cs[8] ^= 0x218c;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 7305 << 16 | 0x7ea4);
                    break;
                }

                case 29: {
                    final char[] cs = "".toCharArray();
                    cs[3] ^= 0x7513;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 3206 << 16 | 0x76d0);
                    break;
                }

                case 30: {
                    final char[] cs = "".toCharArray();
                    cs[23] ^= 0x4d50;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 9321 << 16 | 0x3a31);
                    break;
                }

                case 31: {
                    final char[] cs = "".toCharArray();
                    cs[43] ^= 0x175;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 11930 << 16 | 0x1408);
                    break;
                }

                case 32: {
                    final char[] cs = "".toCharArray();
                    cs[6] ^= 0x5f3f;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 32502 << 16 | 0x15aa);
                    break;
                }

                case 33: {
                    final char[] cs = "".toCharArray();
                    cs[26] ^= 0x22f4;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 24039 << 16 | 0x6e6e);
                    break;
                }

                case 34: {
                    final char[] cs = "".toCharArray();
                    cs[2] ^= 0x6685;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 10627 << 16 | 0x376c);
                    break;
                }

                case 35: {
                    final char[] cs = "".toCharArray();
                    cs[6] ^= 0x5d40;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 12490 << 16 | 0x1190);
                    break;
                }

                case 36: {
                    final char[] cs = "".toCharArray();
                    cs[24] ^= 0x3ce7;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 25206 << 16 | 0x53fc);
                    break;
                }

                case 37: {
                    final char[] cs = "".toCharArray();
                    cs[27] ^= 0x1f07;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 24684 << 16 | 0x5f59);
                    break;
                }

                case 38: {
                    final char[] cs = "".toCharArray();
                    cs[8] ^= 0x1b8b;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 10132 << 16 | 0x3f4e);
                    break;
                }

                case 39: {
                    final char[] cs = "".toCharArray();
                    cs[22] ^= 0x64b;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 29941 << 16 | 0x48a);
                    break;
                }

                case 40: {
                    final char[] cs = "".toCharArray();
                    cs[8] ^= 0x4d4e;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 15087 << 16 | 0x357f);
                    break;
                }

                case 41: {
                    final char[] cs = "".toCharArray();
                    cs[10] ^= 0x19d0;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 13993 << 16 | 0x678c);
                    break;
                }

                case 42: {
                    final char[] cs = "".toCharArray();
                    cs[20] ^= 0x350e;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 27842 << 16 | 0x3be3);
                    break;
                }

                case 43: {
                    final char[] cs = "".toCharArray();
                    cs[7] ^= 0x37fa;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 27187 << 16 | 0x6aa4);
                    break;
                }

                case 44: {
                    final char[] cs = "".toCharArray();
                    cs[32] ^= 0x40ae;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 26181 << 16 | 0x6e1f);
                    break;
                }

                case 45: {
                    final char[] cs = "".toCharArray();
                    cs[46] ^= 0x2384;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 31777 << 16 | 0x2e83);
                    break;
                }

                case 46: {
                    final char[] cs = "".toCharArray();
                    cs[22] ^= 0xec0;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 8563 << 16 | 0x67ab);
                    break;
                }

                case 47: {
                    final char[] cs = "".toCharArray();
                    cs[31] ^= 0x1e2a;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 30906 << 16 | 0x6877);
                    break;
                }

                case 48: {
                    final char[] cs = "".toCharArray();
                    cs[0] ^= 0x7d85;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 11605 << 16 | 0x1d8e);
                    break;
                }

                case 49: {
                    final char[] cs = "".toCharArray();
                    cs[36] ^= 0x2160;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 23939 << 16 | 0x4b0f);
                    break;
                }

                case 50: {
                    final char[] cs = "".toCharArray();
                    cs[15] ^= 0x5f67;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 25742 << 16 | 0x39a7);
                    break;
                }

                case 51: {
                    final char[] cs = "".toCharArray();
                    cs[46] ^= 0x52f9;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 26750 << 16 | 0x44ca);
                    break;
                }

                case 52: {
                    final char[] cs = "".toCharArray();
                    cs[0] ^= 0xf1a;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 8315 << 16 | 0x309d);
                    break;
                }

                case 53: {
                    final char[] cs = "".toCharArray();
                    cs[25] ^= 0x26ba;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 4222 << 16 | 0x4dd0);
                    break;
                }

                case 54: {
                    final char[] cs = "".toCharArray();
                    cs[42] ^= 0x1041;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 10037 << 16 | 0x324e);
                    break;
                }

                case 55: {
                    final char[] cs = "".toCharArray();
                    cs[15] ^= 0x11cb;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 29665 << 16 | 0x1756);
                    break;
                }

                case 56: {
                    final char[] cs = "".toCharArray();
                    cs[8] ^= 0x427d;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 1130 << 16 | 0xeeb);
                    break;
                }

                case 57: {
                    final char[] cs = "".toCharArray();
                    cs[14] ^= 0x6f4;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 12886 << 16 | 0x5c84);
                    break;
                }

                case 58: {
                    final char[] cs = "".toCharArray();
                    cs[2] ^= 0x2a70;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 30632 << 16 | 0x22d5);
                    break;
                }

                case 59: {
                    final char[] cs = "".toCharArray();
                    cs[29] ^= 0x4a73;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 20266 << 16 | 0x7891);
                    break;
                }

                case 60: {
                    final char[] cs = "".toCharArray();
                    cs[23] ^= 0x40df;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 25472 << 16 | 0x3a21);
                    break;
                }

                case 61: {
                    final char[] cs = "".toCharArray();
                    cs[24] ^= 0x13b8;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 17148 << 16 | 0x1fbf);
                    break;
                }

                case 62: {
                    final char[] cs = "".toCharArray();
                    cs[30] ^= 0x3bc9;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 4604 << 16 | 0x350e);
                    break;
                }

                case 63: {
                    final char[] cs = "".toCharArray();
                    cs[50] ^= 0x5b7c;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 19313 << 16 | 0x3cc);
                    break;
                }

                case 64: {
                    final char[] cs = "".toCharArray();
                    cs[12] ^= 0x1d72;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 25194 << 16 | 0x5c98);
                    break;
                }

                case 65: {
                    final char[] cs = "".toCharArray();
                    cs[22] ^= 0x3ec7;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 6601 << 16 | 0x49cb);
                    break;
                }

                case 66: {
                    final char[] cs = "".toCharArray();
                    cs[31] ^= 0x6be7;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 9080 << 16 | 0xe24);
                    break;
                }

                case 67: {
                    final char[] cs = "".toCharArray();
                    cs[44] ^= 0x5aa4;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 8075 << 16 | 0x578f);
                    break;
                }

                case 68: {
                    final char[] cs = "".toCharArray();
                    cs[12] ^= 0x5ae;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 19567 << 16 | 0x6c64);
                    break;
                }

                case 69: {
                    final char[] cs = "".toCharArray();
                    cs[12] ^= 0x4196;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 26083 << 16 | 0x5870);
                    break;
                }

                case 70: {
                    final char[] cs = "".toCharArray();
                    cs[11] ^= 0x373f;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 13655 << 16 | 0x692a);
                    break;
                }

                case 71: {
                    final char[] cs = "".toCharArray();
                    cs[38] ^= 0x32f4;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 11099 << 16 | 0xbd2);
                    break;
                }

                case 72: {
                    final char[] cs = "".toCharArray();
                    cs[30] ^= 0x6440;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 5089 << 16 | 0x3f1e);
                    break;
                }

                case 73: {
                    final char[] cs = "".toCharArray();
                    cs[36] ^= 0x1730;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 22129 << 16 | 0x4e7d);
                    break;
                }

                case 74: {
                    final char[] cs = "".toCharArray();
                    cs[17] ^= 0x3f4b;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 17364 << 16 | 0x5a04);
                    break;
                }

                case 75: {
                    final char[] cs = "".toCharArray();
                    cs[19] ^= 0x115f;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 26423 << 16 | 0x383f);
                    break;
                }

                case 76: {
                    final char[] cs = "".toCharArray();
                    cs[19] ^= 0x6da2;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 20896 << 16 | 0x6a95);
                    break;
                }

                case 77: {
                    final char[] cs = "".toCharArray();
                    cs[15] ^= 0x543f;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 5396 << 16 | 0x20b0);
                    break;
                }

                case 78: {
                    final char[] cs = "".toCharArray();
                    cs[47] ^= 0x603d;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 20610 << 16 | 0x266);
                    break;
                }

                case 79: {
                    final char[] cs = "".toCharArray();
                    cs[10] ^= 0x1882;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 32237 << 16 | 0x2c7);
                    break;
                }

                case 80: {
                    final char[] cs = "".toCharArray();
                    cs[8] ^= 0x4679;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 10179 << 16 | 0x60a8);
                    break;
                }

                case 81: {
                    final char[] cs = "".toCharArray();
                    cs[23] ^= 0x5bf8;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 11496 << 16 | 0x5f8b);
                    break;
                }

                case 82: {
                    final char[] cs = "".toCharArray();
                    cs[9] ^= 0x4814;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 29144 << 16 | 0x77d);
                    break;
                }

                case 83: {
                    final char[] cs = "".toCharArray();
                    cs[6] ^= 0x3c02;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 11716 << 16 | 0xee8);
                    break;
                }

                case 84: {
                    final char[] cs = "".toCharArray();
                    cs[29] ^= 0x3863;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 29824 << 16 | 0x552d);
                    break;
                }

                case 85: {
                    final char[] cs = "".toCharArray();
                    cs[4] ^= 0x1039;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 24888 << 16 | 0x2b2d);
                    break;
                }

                case 86: {
                    final char[] cs = "".toCharArray();
                    cs[30] ^= 0xe2e;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 12497 << 16 | 0x153a);
                    break;
                }

                case 87: {
                    final char[] cs = "".toCharArray();
                    cs[23] ^= 0x21c0;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 18164 << 16 | 0xd4);
                    break;
                }

                case 88: {
                    final char[] cs = "".toCharArray();
                    cs[45] ^= 0x24ba;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 16160 << 16 | 0x1b90);
                    break;
                }

                case 89: {
                    final char[] cs = "".toCharArray();
                    cs[35] ^= 0x62e2;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 9174 << 16 | 0x29d1);
                    break;
                }

                case 90: {
                    final char[] cs = "".toCharArray();
                    cs[4] ^= 0x64ed;
                    qualifiedName = FormatCol$StTableInfo.decode(cs, 7031 << 16 | 0x797e);
                    break;
                }

                default: {
                    throw new NoClassDefFoundError(Integer.toString(i));
                }
            }
            return Class.forName(qualifiedName);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    static Method findMethod(final int mh) {
        // Decodes the handle: high 16 bits are the hash seed, low 16 bits the cache slot.
        final int decoded = ((mh + 154742659 ^ seedA) - 2064977225 ^ 0x24f91365) - seedB;
        final int attempt = decoded >>> 16;
        final int entry = decoded & 0xFFFF;
        Method m = (Method) members[entry];
        if (m != null) {
            return m;
        }
        final Class c = findClass(entry, attempt);
        Class current = c;
        final int expected = hashes[entry];
        while (current != null) {
            final Method[] methods = current.isInterface() ? current.getMethods()
                    : current.getDeclaredMethods();
            for (final Method method : methods) {
                final int mhh1 = 31 * (attempt * 31 + method.getName().hashCode()) + 40;
                final Class[] p = method.getParameterTypes();
                int mhh2 = mhh1;
                int j = 0;
                for (int pp = p.length; j < pp; ++j) {
                    mhh2 = 31 * ((j != 0) ? (31 * mhh2 + 44) : mhh2) + p[j].getName().hashCode();
                }
                mhh2 = 31 * (31 * mhh2 + 41) + method.getReturnType().getName().hashCode();
                final int hash = 31 * mhh2 + attempt;
                if (expected == hash) {
                    method.setAccessible(true);
                    members[entry] = method;
                    return method;
                }
            }
            current = current.getSuperclass();
        }
        current = c;
        while (current != null) {
            for (final Class<?> i : current.getInterfaces()) {
                for (final Method method2 : i.getMethods()) {
                    final int mhh3 = 31 * (attempt * 31 + method2.getName().hashCode()) + 40;
                    final Class[] p2 = method2.getParameterTypes();
                    int mhh4 = mhh3;
                    int k = 0;
                    for (int ppp = p2.length; k < ppp; ++k) {
                        mhh4 = 31 * ((k != 0) ? (31 * mhh4 + 44) : mhh4) + p2[k].getName().hashCode();
                    }
                    mhh4 = 31 * (31 * mhh4 + 41) + method2.getReturnType().getName().hashCode();
                    final int h2 = 31 * mhh4 + attempt;
                    if (expected == h2) {
                        method2.setAccessible(true);
                        members[entry] = method2;
                        return method2;
                    }
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    static Object invokeStatic(final int mh, final Object[] args) {
        try {
            try {
                final Method m = findMethod(mh);
                if (m != null) {
                    return m.invoke(null, args);
                }
                throw new NoSuchMethodError(Integer.toString(mh));
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    static Object invokeVirtual(final Object object, final int mh, final Object[] args) {
        try {
            try {
                final Method m = findMethod(mh);
                if (m != null) {
                    return m.invoke(object, args);
                }
                throw new NoSuchMethodError(Integer.toString(mh));
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    static Object newInstance(final int mh, final Object[] args) {
        try {
            try {
                final int g2 = ((mh + 154742659 ^ seedA) - 2064977225 ^ 0x24f91365) - seedB;
                final int a4 = g2 >>> 16;
                final int entry = g2 & 0xFFFF;
                final Class c = findClass(entry, a4);
                Constructor m = (Constructor) members[entry];
                if (m == null) {
                    final int expected = hashes[entry];
                    for (final Constructor constructor : c.getDeclaredConstructors()) {
                        final int mhh1 = a4 * 31 + 40;
                        final Class[] types = constructor.getParameterTypes();
                        int mhh2 = mhh1;
                        int j = 0;
                        for (int v = types.length; j < v; ++j) {
                            mhh2 = 31 * ((j != 0) ? (31 * mhh2 + 44) : mhh2) + types[j].getName().hashCode();
                        }
                        mhh2 = 31 * (31 * mhh2 + 41) + a4;
                        if (expected == mhh2) {
                            constructor.setAccessible(true);
                            members[entry] = constructor;
                            m = constructor;
                            break;
                        }
                    }
                }
                if (m != null) {
                    return m.newInstance(args);
                }
                throw new NoSuchMethodError(Integer.toString(entry));
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    private static Field findField(final int fh) throws Throwable {
        final int decoded = ((fh + 154742659 ^ seedA) - 2064977225 ^ 0x24f91365) - seedB;
        final int attempt = decoded >>> 16;
        final int entry = decoded & 0xFFFF;
        final Class c = findClass(entry, attempt);
        Class current = c;
        Field f = (Field) members[entry];
        if (f != null) {
            return f;
        }
        final int expected = hashes[entry];
        while (current != null) {
            final Field[] declaredFields = current.getDeclaredFields();
            for (final Field field : declaredFields) {
                int l1 = attempt;
                l1 = 31 * l1 + field.getName().hashCode();
                l1 = 31 * l1 + 58;
                l1 = 31 * l1 + field.getType().getName().hashCode();
                final int hash = 31 * l1 + attempt;
                if (expected == hash) {
                    field.setAccessible(true);
                    if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
                        final char[] cs = "".toCharArray();
                        cs[7] ^= 0x393d;
                        final Field f2 = Field.class.getDeclaredField(
                                StAccessLib$SearchFormatSrc.decryptString(cs, 20246 << 16 | 0x4703));
                        f2.setAccessible(true);
                        f2.setInt(field, field.getModifiers() & 0xFFFFFFEF);
                    }
                    members[entry] = field;
                    return field;
                }
            }
            current = current.getSuperclass();
        }
        current = c;
        while (current != null) {
            for (final Class<?> i : current.getInterfaces()) {
                for (final Field field2 : i.getFields()) {
                    int l2 = attempt;
                    l2 = 31 * l2 + field2.getName().hashCode();
                    l2 = 31 * l2 + 58;
                    l2 = 31 * l2 + field2.getType().getName().hashCode();
                    l2 = 31 * l2 + attempt;
                    if (expected == l2) {
                        field2.setAccessible(true);
                        if (Modifier.isStatic(field2.getModifiers()) && Modifier.isFinal(field2.getModifiers())) {
                            final char[] cs = "".toCharArray();
                            cs[3] ^= 0x829;
                            final Field f3 = Field.class.getDeclaredField(
                                    StAccessLib$SearchFormatSrc.decryptString(cs, 4499 << 16 | 0x4c75));
                            f3.setAccessible(true);
                            f3.setInt(field2, field2.getModifiers() & 0xFFFFFFEF);
                        }
                        members[entry] = field2;
                        return field2;
                    }
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    static Object getField(final Object object, final int fh) {
        try {
            final Field f = findField(fh);
            if (f != null) {
                return f.get(object);
            }
            throw new NoSuchFieldError(Integer.toString(fh));
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    static void setField(final Object object, final int fh, final Object value) throws Throwable {
        final Field f = findField(fh);
        if (f != null) {
            f.set(object, value);
            return;
        }
        throw new NoSuchFieldError(Integer.toString(fh));
    }

    static Object getStatic(final int fh) {
        return getField(null, fh);
    }

    static void setStatic(final int fh, final Object value) {
        try {
            setField(null, fh, value);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
