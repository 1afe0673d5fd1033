package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.CawLocal;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * One container-managed instance implements CawLocal. The helpers below are static, so their
 * cached call sites are shared by every caller of this class.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

    // Each helper links its dynamic call site on first use, caches it (or the linkage error) by index,
    // and then invokes the site's target.
    private static int computeInt(Object first, Object second, boolean flag) {
        // The index passed to cells.get must equal the one passed to both keep calls below. If
        // they differ, the cell is never found again, the site is relinked on every call, and
        // another helper's cached cell is overwritten. Indices 440 to 475 are used once each, one
        // per helper in this class.
        CallSiteCell linked = CallSiteCell.cells.get(440);
        // This check takes no lock, so concurrent first calls can each link the site. Whichever
        // cell keep hands back is the one this call uses.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated here, so the bootstrap gets a lookup with
                // CawEJB's full access. Moving a helper into another class would change what the
                // linked target can reach.
                linked = CallSiteCell.keep(440, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", objectObjectBooleanToIntType()),
                        null);
            } catch (LinkageError error) {
                // Only LinkageError is caught and kept. Any other exception thrown while linking
                // escapes before keep runs, so nothing is stored for 440 and the next call tries
                // to link again.
                linked = CallSiteCell.keep(440, null, error);
            }
        }
        try {
            // invokeExact needs the static argument types and the cast to match the linked
            // MethodType exactly: here (Object, Object, boolean) returning int. A changed
            // parameter type or cast fails with WrongMethodTypeException rather than being
            // converted. The target is read on every call instead of being held, so a site whose
            // target is later replaced takes effect on the next call.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(first, second, flag);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, but none of these helpers declares throws. So pass
            // must return an unchecked type. The throw keyword lets the method end without a
            // return value.
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String stringOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(441);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(441, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(441, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static StringBuilder buildFirst(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(442);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(442, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(442, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This uses the same site name and type as buildFirst but a separate index, 443. It therefore
     * links and caches its own site, independent of buildFirst's.
     */
    private static StringBuilder buildSecond(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(443);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(443, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(443, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under its own index, 444.
     */
    private static StringBuilder buildThird(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(444);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(444, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(444, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under its own index, 445.
     */
    private static StringBuilder buildFourth(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(445);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(445, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(445, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under its own index, 446.
     */
    private static StringBuilder buildFifth(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(446);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(446, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(446, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String readDefaultString() {
        CallSiteCell linked = CallSiteCell.cells.get(447);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(447, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-7n369d", noArgsToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(447, null, error);
            }
        }
        try {
            // This is a zero-argument call, so the linked type must take no parameters and return
            // String.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void releaseResource(Object resource) {
        CallSiteCell linked = CallSiteCell.cells.get(448);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(448, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(448, null, error);
            }
        }
        // The call is a bare statement because the linked type returns void. Adding a cast would
        // require a non-void type.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(resource);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean checkFlag(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(449);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(449, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1clv6f8", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(449, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static SqlTable toSqlTable(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(450);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(450, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-16k16di", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(450, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int sizeOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(451);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(451, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(451, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static Iterator iteratorOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(452);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(452, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ct6pmi", objectToIteratorType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(452, null, error);
            }
        }
        try {
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same (Object) to int shape as sizeOf but a different site name, so the two are
     * not interchangeable.
     */
    private static int countOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(453);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(453, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "8aqph0", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(453, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The index is a primitive int and is passed straight through in the exact call.
     */
    private static void putAt(Object target, int index, Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(454);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(454, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-nq164q", putAtMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(454, null, error);
            }
        }
        // There is no cast or result here because putAt's type returns void. The arguments must
        // stay (Object, int, Object), as built by putAtMethodType, or the exact invoke fails.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, index, value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This is the type for putAt: (Object, int, Object) returning void. The int stays primitive,
     * because invokeExact will not box an index into Integer.
     */
    private static MethodType putAtMethodType() {
        Class<?>[] parameters = { Object.class, int.class, Object.class };
        return MethodType.methodType(void.class, parameters);
    }

    private static String convertToString(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(455);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(455, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1fscpr5", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(455, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This shares convertToString's site name and type, but caches under index 456.
     */
    private static String toText(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(456);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(456, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1fscpr5", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(456, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This shares convertToString's site name and type, but caches under index 457.
     */
    private static String describeValue(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(457);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(457, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1fscpr5", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(457, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This is a zero-argument call returning a raw List, so the linked type must take no
     * parameters.
     */
    private static List listValues() {
        CallSiteCell linked = CallSiteCell.cells.get(458);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(458, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1st4pha", noArgsToListType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(458, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String nameOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(459);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(459, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-o4d655", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(459, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean hasValue(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(460);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(460, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-8in654", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(460, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This shares nameOf's site name and type, but caches under index 461.
     */
    private static String labelOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(461);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(461, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-o4d655", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(461, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int lengthOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(462);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(462, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1vhgpm6", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(462, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under index 463.
     */
    private static StringBuilder buildSixth(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(463);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(463, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(463, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Unlike the build helpers that take Object parts, this one has a long parameter and links a
     * separate type.
     */
    private static StringBuilder buildLong(Object builder, long part) {
        CallSiteCell linked = CallSiteCell.cells.get(464);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(464, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-i7b68h", objectLongToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(464, null, error);
            }
        }
        try {
            // part is passed as a primitive long. The linked type must take long in that slot,
            // since an Object slot would not match exactly.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static long toLong(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(465);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(465, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1lhupqq", toLongMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(465, null, error);
            }
        }
        try {
            // The (long) cast has to match toLongMethodType's long return. Casting to Long would
            // change the call's type and fail.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This is the type for toLong: one Object argument and a primitive long result.
     */
    private static MethodType toLongMethodType() {
        Class<?>[] parameters = { Object.class };
        return MethodType.methodType(long.class, parameters);
    }

    /**
     * This shares stringOf's site name and type, but caches under index 466 instead of 441.
     */
    private static String textOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(466);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(466, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(466, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This shares stringOf's site name and type, but caches under index 467.
     */
    private static String keyOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(467);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(467, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(467, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under index 468.
     */
    private static StringBuilder buildSeventh(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(468);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(468, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(468, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under index 469.
     */
    private static StringBuilder buildEighth(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(469);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(469, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(469, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String mapValue(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(470);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(470, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1jr2pr0", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(470, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String resolveName(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(471);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(471, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-18g569r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(471, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static InputStream openStream(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(472);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(472, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1bmh64h", openStreamMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(472, null, error);
            }
        }
        try {
            return (InputStream) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This is the type for openStream: one Object argument and an InputStream result. The cast in
     * openStream must stay InputStream.
     */
    private static MethodType openStreamMethodType() {
        Class<?>[] parameters = { Object.class };
        return MethodType.methodType(InputStream.class, parameters);
    }

    private static String readName(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(473);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(473, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-g8b6b9", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(473, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean checkEnabled(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(474);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(474, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-fk364i", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(474, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Both arguments are passed through as Object. The result is cast to the raw List that
     * listMethodType declares.
     */
    private static List listOf(Object first, Object second) {
        CallSiteCell linked = CallSiteCell.cells.get(475);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(475, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1hbiprd", listMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(475, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This is the type for listOf: two Object arguments and a List result. The raw List cast in
     * listOf must match that class exactly.
     */
    private static MethodType listMethodType() {
        Class<?>[] parameters = { Object.class, Object.class };
        return MethodType.methodType(List.class, parameters);
    }
}
