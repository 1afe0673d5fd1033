package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless bean exposed through two local views. The stubs are static and store their linked
 * sites through CallSiteLinkage, keyed by index, so every pooled instance and both views share one
 * site per index.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    // Each stub links its call site once, caches it (or the linkage error) under its index, then invokes it.
    private static boolean callBooleanA(Object p0, Object p1) {
        // Each stub owns a distinct index, running from 563 to 599. If a stub reused the index of
        // a stub with another type, it would receive a site whose type fails the invokeExact check
        // below.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(563);
        // The linking branch runs only when the lookup by index gives null. Once keep has returned
        // a value, this stub reuses it without calling bootstrapHandle again.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is called inside this class, so the site is linked with
                // this class's access rights. Moving the lookup call into a helper in another
                // class would change which members the site can reach.
                linked = CallSiteLinkage.keep(563, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", typeBooleanOfObjects()), null);
            } catch (LinkageError error) {
                // Only LinkageError and its subclasses are caught. The error is handed to keep in
                // place of a site, and any other failure while building the site propagates to the
                // caller.
                linked = CallSiteLinkage.keep(563, null, error);
            }
        }
        try {
            // invokeExact requires the call's static shape to equal the site type exactly. Here
            // that shape is two Object arguments and a boolean result, set by the cast, matching
            // typeBooleanOfObjects. Changing the cast to Boolean or Object compiles but throws
            // WrongMethodTypeException at run time.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so this catch is required. The leading
            // throw tells the compiler the method ends here, so no return value is needed after
            // the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringA(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(564);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(564, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gjf850", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(564, null, error);
            }
        }
        try {
            // The String cast makes the expected type one Object returning String, matching
            // typeStringOfObject. Any other cast type would fail the exact match.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringB(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(565);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(565, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(565, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Links the same name and type as callStringB, but under index 566 instead of 565, so the two
    // sites are linked and stored separately.
    private static String callStringC(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(566);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(566, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(566, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int callIntA(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(567);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(567, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1bfenun", typeIntOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(567, null, error);
            }
        }
        try {
            // The (int) cast fixes the return type as primitive int. Casting to Integer would ask
            // for a boxed return and no longer match typeIntOfObjects.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Builds the type with two Object parameters and an int result, the shape callIntA passes to
    // invokeExact. This parameter array and the (int) cast in callIntA must change together, or
    // the exact match fails.
    private static MethodType typeIntOfObjects() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    // Overloaded with the one-argument callVoidA further down. The argument count picks the
    // overload, and each overload has its own index and its own site type.
    private static void callVoidA(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(568);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(568, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", typeVoidOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(568, null, error);
            }
        }
        // The call is a bare statement, so invokeExact is typed with a void return and matches
        // only a void site type. Assigning or casting its result would change the expected type.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringD(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(569);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(569, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(569, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // callBuilderA through callBuilderO, along with callBuilderJ, K, L, M and N, all link the same
    // name and the two-Object type. They differ only in index, so each keeps its own site.
    private static StringBuilder callBuilderA(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(570);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(570, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(570, null, error);
            }
        }
        try {
            // The StringBuilder cast must match the result type of typeBuilderOfObjects. A cast to
            // a supertype such as CharSequence would not be an exact match.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderB(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(571);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(571, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(571, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderC(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(572);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(572, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(572, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderD(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(573);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(573, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(573, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same name and type as callStringA, kept apart under index 574.
    private static String callStringE(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(574);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(574, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gjf850", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(574, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringF(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(575);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(575, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(575, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // p1 stays a primitive boolean, so the exact type is one Object and one boolean with a void
    // return, as typeVoidOfObjectAndBoolean gives. Passing a Boolean would not match.
    private static void callVoidBooleanA(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(576);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(576, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", typeVoidOfObjectAndBoolean()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(576, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void callVoidA(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(577);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(577, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", typeVoidOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(577, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same name and type as the two-argument callVoidA, under a separate index 578.
    private static void callVoidB(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(578);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(578, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", typeVoidOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(578, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringG(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(579);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(579, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(579, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderE(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(580);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(580, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(580, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderF(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(581);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(581, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(581, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderG(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(582);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(582, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(582, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderH(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(583);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(583, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(583, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderI(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(584);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(584, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(584, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderO(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(585);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(585, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(585, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringH(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(586);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(586, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(586, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringI(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(587);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(587, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(587, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void callVoidBooleanB(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(588);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(588, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", typeVoidOfObjectAndBoolean()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(588, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The SqlTable cast sets the expected return type to SqlTable, which has to equal the result
    // type built by typeSqlTableOfObject.
    private static SqlTable callSqlTableA(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(589);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(589, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1s8cnuo", typeSqlTableOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(589, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringJ(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(590);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(590, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(590, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // p1 stays a primitive int, so the exact type is one Object and one int returning
    // StringBuilder. Widening p1 to Object or Integer would break the match with
    // typeBuilderOfObjectAndInt.
    private static StringBuilder callBuilderInt(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(591);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(591, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", typeBuilderOfObjectAndInt()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(591, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderJ(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(592);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(592, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(592, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // p1 stays a primitive long, so the exact type is one Object and one long returning
    // StringBuilder. Narrowing it to int or boxing it to Long would break the match with
    // typeBuilderOfObjectAndLong.
    private static StringBuilder callBuilderLong(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(593);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(593, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", typeBuilderOfObjectAndLong()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(593, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderK(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(594);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(594, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(594, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same name and type as callSqlTableA, kept apart under index 595.
    private static SqlTable callSqlTableB(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(595);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(595, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1s8cnuo", typeSqlTableOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(595, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringK(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(596);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(596, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(596, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderL(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(597);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(597, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(597, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderM(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(598);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(598, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(598, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderN(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(599);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(599, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(599, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

}
