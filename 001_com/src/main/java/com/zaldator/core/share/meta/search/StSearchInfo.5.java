package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.dd.DdTable;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * All helpers here are static and keep their linked state in CallSiteLinkage.cells, not in
 * instance fields, so they add nothing to the serialized form of a StSearchInfo.
 */
public class StSearchInfo implements Serializable {

    // Each helper below links its call site once, caches it (or the linkage failure) in its cell, then invokes it.

    private static DdTable tableCall172(Object receiver) {
        // Each helper owns one fixed cell index (172 to 209). An index must never be shared by two
        // helpers: the second would pick up the first one's cached CallSite, and invokeExact would
        // reject its type.
        CallSiteLinkage cell = CallSiteLinkage.cells.get(172);
        // A null cell means this site has not been linked yet. Two threads can both see null and
        // both link. Whatever keep returns is the cell used from then on.
        if (cell == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive and carries this class's access
                // rights into the bootstrap. Moving this call into another class changes what the
                // bootstrap may resolve.
                cell = CallSiteLinkage.keep(172, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "nb355q",
                        objectToDdTableType()
                ), null);
            } catch (LinkageError e) {
                // Only LinkageError is recorded in the cell. Any other throwable from site()
                // escapes before keep runs, so the cell stays null and the next call tries to link
                // again.
                cell = CallSiteLinkage.keep(172, null, e);
            }
        }
        // The target is read from the CallSite on every call rather than cached here, so a
        // CallSite whose target is later changed takes effect at once.
        try {
            // invokeExact needs the call's static type to match the site type exactly. The
            // (DdTable) cast and the Object receiver must stay identical to objectToDdTableType(),
            // or a WrongMethodTypeException is thrown. A plain return without the cast would be
            // typed as Object.
            return (DdTable)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            // invokeExact declares Throwable, so everything is caught here and handed to pass.
            // Throwing pass's result also tells the compiler the method cannot fall through
            // without a return value.
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * The returned type is DdTable(Object). It must agree with both the cast and the argument list
     * in tableCall172.
     */
    private static MethodType objectToDdTableType() {
        // The parameter is Object, not a concrete receiver type, so any receiver passes the
        // exact-type check here. A receiver of the wrong kind can only fail inside the linked
        // target.
        Class<?>[] ptypes = {Object.class};
        return MethodType.methodType(DdTable.class, ptypes);
    }

    private static String stringCall173(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(173);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(173, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "opp5ir",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(173, null, e);
            }
        }
        try {
            // The (String) cast sets the exact return type String. It must keep matching
            // objectToStringType().
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Map mapCall174(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(174);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(174, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1o1n5ht",
                        objectToMapType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(174, null, e);
            }
        }
        try {
            // The raw Map cast gives return type Map. Adding generics to the declared return does
            // not change the erased type that invokeExact checks.
            return (Map)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Map mapCall175(Object receiver) {
        // This site uses the same name and type as cell 174 but links and caches on its own. Calls
        // through mapCall174 and mapCall175 never share a CallSite.
        CallSiteLinkage cell = CallSiteLinkage.cells.get(175);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(175, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1o1n5ht",
                        objectToMapType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(175, null, e);
            }
        }
        try {
            return (Map)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean booleanCall176(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(176);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(176, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1e9iq3t",
                        objectToBooleanType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(176, null, e);
            }
        }
        try {
            // The cast is to primitive boolean, not Boolean. A boxed cast would give a different
            // exact type and fail the invocation.
            return (boolean)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean booleanCall177(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(177);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(177, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1d0b5u5",
                        objectPairToBooleanType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(177, null, e);
            }
        }
        try {
            // Both arguments are passed as Object to match objectPairToBooleanType(). Passing a
            // narrower static type would break invokeExact even if the value is the same.
            return (boolean)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall178(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(178);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(178, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1ds555l",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(178, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall179(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(179);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(179, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-23aqr8",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(179, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Object objectCall180(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(180);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(180, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "hvn5vo",
                        objectPairToObjectType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(180, null, e);
            }
        }
        try {
            // The (Object) cast looks redundant but fixes the symbolic return type of invokeExact.
            // It must match objectPairToObjectType().
            return (Object)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall181(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(181);
        if (cell == null) {
            try {
                // Cells 181, 184 and 190 use this same name and type. Each still has its own index
                // and linkage, so changing one helper does not affect the others.
                cell = CallSiteLinkage.keep(181, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1ffupu9",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(181, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * The two extra arguments go through as Object. The site type from objectTripleToStringType()
     * must list three Object parameters in this order.
     */
    private static String stringCall182(Object receiver, Object arg0, Object arg1) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(182);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(182, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "g0p55p",
                        objectTripleToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(182, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg0, arg1);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * The boolean flag is passed as a primitive, so objectBooleanToVoidType() must declare
     * boolean, not Boolean.
     */
    private static void voidCall183(Object receiver, boolean flag) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(183);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(183, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "ss97pa",
                        objectBooleanToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(183, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, flag);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall184(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(184);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(184, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1ffupu9",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(184, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static int intCall185(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(185);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(185, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1tu4puq",
                        objectIntToIntType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(185, null, e);
            }
        }
        try {
            // The (int) cast and the primitive int argument must both line up with
            // objectIntToIntType(). An Integer on either side would not match.
            return (int)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void voidCall186(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(186);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(186, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-16f8o71",
                        objectPairToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(186, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Both index arguments stay primitive int to match objectIntIntToStringType(). Callers holding
     * Integer values are unboxed here by the Java parameter types before the exact call.
     */
    private static String stringCall187(Object receiver, int arg0, int arg1) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(187);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(187, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "gm361b",
                        objectIntIntToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(187, null, e);
            }
        }
        try {
            // Arguments go in receiver, arg0, arg1 order, the same order as the site type.
            // Swapping arg0 and arg1 still type-checks but passes the values to the target in the
            // wrong positions.
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg0, arg1);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean booleanCall188(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(188);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(188, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "65558d",
                        objectPairToBooleanType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(188, null, e);
            }
        }
        try {
            return (boolean)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall189(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(189);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(189, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "cl57p4",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(189, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall190(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(190);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(190, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1ffupu9",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(190, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall191(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(191);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(191, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-lsipu7",
                        objectIntToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(191, null, e);
            }
        }
        try {
            // Cells 191, 197 and 207 share this name and the objectIntToStringType() signature but
            // stay independently cached.
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void voidCall192(Object receiver, boolean flag) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(192);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(192, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "ss97pa",
                        objectBooleanToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(192, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, flag);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void voidCall193(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(193);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(193, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-16f8o71",
                        objectPairToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(193, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall194(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(194);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(194, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "jj97p1",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(194, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * The stream comes straight from the linked target. This helper neither opens nor closes it,
     * so the caller consumes it.
     */
    private static IntStream streamCall195(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(195);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(195, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "162l7ou",
                        objectToIntStreamType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(195, null, e);
            }
        }
        try {
            // The (IntStream) cast must match objectToIntStreamType(). A cast to Stream or
            // BaseStream would be a different exact type.
            return (IntStream)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * The resulting type is IntStream(Object), with the receiver as the only parameter.
     */
    private static MethodType objectToIntStreamType() {
        Class<?>[] ptypes = {Object.class};
        return MethodType.methodType(IntStream.class, ptypes);
    }

    private static void voidCall196(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(196);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(196, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-16f8o71",
                        objectPairToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(196, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall197(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(197);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(197, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-lsipu7",
                        objectIntToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(197, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static int intCall198(Object receiver, int arg) {
        // Cells 185, 198 and 204 share this name and signature. Cells 206 and 208 share a
        // different one under the same objectIntToIntType().
        CallSiteLinkage cell = CallSiteLinkage.cells.get(198);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(198, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1tu4puq",
                        objectIntToIntType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(198, null, e);
            }
        }
        try {
            return (int)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static List listCall199(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(199);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(199, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1cph838",
                        objectToListType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(199, null, e);
            }
        }
        try {
            // A raw List cast is used. Element types are not checked here, so a mismatch only
            // shows when the caller reads the elements.
            return (List)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean booleanCall200(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(200);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(200, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        objectToBooleanType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(200, null, e);
            }
        }
        try {
            return (boolean)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall201(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(201);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(201, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-evgnsr",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(201, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void voidCall202(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(202);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(202, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1mksqq1",
                        objectPairToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(202, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall203(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(203);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(203, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "ns583i",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(203, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static int intCall204(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(204);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(204, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1tu4puq",
                        objectIntToIntType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(204, null, e);
            }
        }
        try {
            return (int)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall205(Object receiver, int arg0, int arg1) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(205);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(205, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "gm361b",
                        objectIntIntToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(205, null, e);
            }
        }
        try {
            // This is the same name and signature as cell 187, kept in a separate cell.
            // Renumbering either one must keep the two indexes distinct.
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg0, arg1);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static int intCall206(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(206);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(206, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "7jv60b",
                        objectIntToIntType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(206, null, e);
            }
        }
        try {
            return (int)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall207(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(207);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(207, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-lsipu7",
                        objectIntToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(207, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static int intCall208(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(208);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(208, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "7jv60b",
                        objectIntToIntType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(208, null, e);
            }
        }
        try {
            return (int)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall209(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(209);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(209, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1p52q2k",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(209, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }
}
