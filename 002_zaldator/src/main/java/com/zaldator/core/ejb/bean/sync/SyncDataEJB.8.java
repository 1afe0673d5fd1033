package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Date;
import java.util.Set;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The container exposes this bean through both local interfaces. Because it is stateless, any
 * instance may serve any call, and the only shared state shown is the static cell table used by
 * the helpers.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    // Each helper links its dynamic call site once, caches it (or the linkage failure) in a numbered cell,
    // then invokes the linked target and rethrows anything it throws.

    private static void dynamicVoid194(Object first, Object second) {
        // Cell 194 belongs to this helper alone; the numbers run from 194 to 230, one per helper.
        // Reusing a number would hand this helper a site linked for another signature, and
        // invokeExact would then fail on the type mismatch.
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(194);
        // An empty cell means neither a site nor a failure has been stored yet, so linking happens
        // on the first call only.
        if (linkage == null) {
            try {
                // MethodHandles.lookup() is taken inside this class, so the bootstrap resolves the
                // target with SyncDataEJB's own access rights. The type passed here must equal
                // this helper's parameter and return types exactly, because the call below uses
                // invokeExact, which allows no boxing, widening or casting.
                linkage = SyncDataEJB.CallSiteLinkage.keep(194, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qccro7", voidOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                // Only a LinkageError is kept as the cell's outcome. Any other throwable from
                // linking escapes before keep runs, so the cell stays empty and the next call
                // links again.
                linkage = SyncDataEJB.CallSiteLinkage.keep(194, (CallSite)null, error);
            }
        }

        // Failures from the target are routed through pass. This includes the
        // WrongMethodTypeException raised if the linked type drifts from this helper's signature.
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            // These helpers declare no checked exceptions, so pass must return an unchecked type
            // for this throw to compile. Throwing its result also means no return is needed after
            // the catch.
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Uses the same name string and type as dynamicObject203, yet links and keeps its own site in
    // cell 195.
    private static Object dynamicObject195(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(195);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(195, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(195, (CallSite)null, error);
            }
        }

        try {
            // The cast is needed even though the type is Object: invokeExact takes its expected
            // return type from this cast, and it must be Object to match objectOfTwoObjectsType.
            return (Object)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Builds (Object, Object)Object, the exact type that dynamicObject195 and dynamicObject203
    // pass and cast to.
    private static MethodType objectOfTwoObjectsType() {
        Class[] parameters = new Class[]{Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    // The middle parameter is a primitive int and stays unboxed all the way through the call.
    private static Object dynamicObject196(Object first, int second, Object third) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(196);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(196, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(196, (CallSite)null, error);
            }
        }

        try {
            // The argument types Object, int, Object must match objectOfObjectIntObjectType
            // position for position.
            return (Object)((CallSite)linkage.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Builds (Object, int, Object)Object. Integer.TYPE is the primitive int class. With
    // Integer.class here, invokeExact would reject the unboxed int that the helpers using this
    // type pass in.
    private static MethodType objectOfObjectIntObjectType() {
        Class[] parameters = new Class[]{Object.class, Integer.TYPE, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    // The result is cast to primitive int, so intOfObjectType must declare int, not Integer, as
    // its return type.
    private static int dynamicInt197(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(197);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(197, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", intOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(197, (CallSite)null, error);
            }
        }

        try {
            return (int)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Shares its name string and type with dynamicString201, but the two still link separately,
    // into cells 198 and 201.
    private static String dynamicString198(Object first, int second, Object third) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(198);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(198, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nj947l", stringOfObjectIntObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(198, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Hands back whatever Set the target returns, without checking its element type.
    private static Set dynamicSet199(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(199);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(199, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1go6ro8", setOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(199, (CallSite)null, error);
            }
        }

        try {
            // The cast to Set must match the return type of setOfObjectType, or invokeExact
            // rejects the call.
            return (Set)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Builds (Object)Set. The return is Set itself, not a subtype, to match the cast in
    // dynamicSet199.
    private static MethodType setOfObjectType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(Set.class, parameters);
    }

    // The call below has no cast and no return, so its call type returns void, and the type used
    // at linking must return void as well.
    private static void dynamicVoid200(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(200);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(200, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1qhv47k", voidOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(200, (CallSite)null, error);
            }
        }

        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString201(Object first, int second, Object third) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(201);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(201, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nj947l", stringOfObjectIntObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(201, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Same name string and type as dynamicVoid194, kept in its own cell, 202.
    private static void dynamicVoid202(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(202);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(202, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qccro7", voidOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(202, (CallSite)null, error);
            }
        }

        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static Object dynamicObject203(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(203);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(203, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(203, (CallSite)null, error);
            }
        }

        try {
            return (Object)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Same name string and type as dynamicObject196, kept in its own cell, 204.
    private static Object dynamicObject204(Object first, int second, Object third) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(204);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(204, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(204, (CallSite)null, error);
            }
        }

        try {
            return (Object)((CallSite)linkage.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString205(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(205);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(205, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9uro9", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(205, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Returns a primitive boolean, so booleanOfObjectType must return boolean, not Boolean.
    // Helpers 206, 208 and 211 share a name string and type but hold three separate cells.
    private static boolean dynamicBoolean206(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(206);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(206, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(206, (CallSite)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString207(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(207);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(207, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1f4f47u", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(207, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean208(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(208);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(208, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(208, (CallSite)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString209(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(209);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(209, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12dv47t", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(209, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean210(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(210);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(210, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10nuron", booleanOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(210, (CallSite)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean211(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(211);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(211, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(211, (CallSite)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Helpers 212, 214 and 216 share a name string and type but hold three separate cells.
    private static String dynamicString212(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(212);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(212, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(212, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // The linked type must return exactly Date to satisfy this cast. Helpers 213 and 215 share a
    // name string and type.
    private static Date dynamicDate213(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(213);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(213, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "15ct475", dateOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(213, (CallSite)null, error);
            }
        }

        try {
            return (Date)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString214(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(214);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(214, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(214, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static Date dynamicDate215(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(215);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(215, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "15ct475", dateOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(215, (CallSite)null, error);
            }
        }

        try {
            return (Date)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString216(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(216);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(216, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(216, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString217(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(217);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(217, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14r1473", stringOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(217, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // The only helper taking three Object arguments, so stringOfThreeObjectsType must list exactly
    // three Object parameters.
    private static String dynamicString218(Object first, Object second, Object third) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(218);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(218, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ba782j", stringOfThreeObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(218, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString219(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(219);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(219, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aacro5", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(219, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString220(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(220);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(220, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(220, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Helpers 221 to 223 share a name string and type. The builder returned is whatever the target
    // returns; none is created here.
    private static StringBuilder dynamicStringBuilder221(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(221);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(221, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", stringBuilderOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(221, (CallSite)null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder dynamicStringBuilder222(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(222);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(222, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", stringBuilderOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(222, (CallSite)null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder dynamicStringBuilder223(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(223);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(223, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", stringBuilderOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(223, (CallSite)null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Helpers 224 to 228 share a name string and type. StringBuffer and StringBuilder are
    // unrelated types, so under invokeExact these types cannot be swapped with those of helpers
    // 221 to 223.
    private static StringBuffer dynamicStringBuffer224(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(224);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(224, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(224, (CallSite)null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer dynamicStringBuffer225(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(225);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(225, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(225, (CallSite)null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer dynamicStringBuffer226(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(226);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(226, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(226, (CallSite)null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer dynamicStringBuffer227(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(227);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(227, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(227, (CallSite)null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer dynamicStringBuffer228(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(228);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(228, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(228, (CallSite)null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Takes two arguments, so its type must differ from booleanOfObjectType even though both
    // return boolean.
    private static boolean dynamicBoolean229(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(229);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(229, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", booleanOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(229, (CallSite)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Cell 230 is the last one used here. A new helper needs a number that no other helper in the
    // table already uses.
    private static String dynamicString230(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(230);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(230, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14dp842", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(230, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }


}
