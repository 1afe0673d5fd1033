package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The cells are static, so every pooled instance of this stateless bean shares the same linked
 * call sites and cached linkage errors.
 */
@Stateless
@Local
public class SyncEJB {

    // Each dispatch method links its call site once, caches it (or the linkage error) in its cell, then invokes it.
    private static void dispatch625(Object arg0, Object arg1) {
        // Each dispatchN owns only cell N+1: dispatch625 uses 626 and dispatch662 uses 663, so
        // this class uses cells 626 to 663. If two methods with different argument types shared a
        // cell, one method would get a site typed for the other.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(626);
        // Nothing locks between this read and keep(). Two threads making the first call at the
        // same time can both link a site, and each goes on with whatever keep() returns.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive and carries SyncEJB's access rights.
                // It has to be called here, not from a helper in another class.
                linked = CallSiteLinkage.keep(626, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1qhv47k", signature3()), null);
            } catch (LinkageError error) {
                // Only a LinkageError is cached. Any other exception from site() leaves the method
                // without calling keep(), so the cell stays empty and the next call tries to link
                // again.
                linked = CallSiteLinkage.keep(626, null, error);
            }

        }

        // This is a statement with no cast, so the call's type returns void. Assigning the result
        // would change the type that invokeExact checks against the linked site.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so catching Throwable is required. The throw keyword
            // ends this path, which the compiler needs in dispatchers that return a value.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch626(Object arg0, Object arg1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(627);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(627, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e5d83p", signature3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(627, null, error);
            }

        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Every single-Object dispatcher that returns String uses signature7(), so changing that
     * signature changes all of them together.
     */
    private static String dispatch627(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(628);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(628, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hsd83q", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(628, null, error);
            }

        }

        try {
            // The (String) cast is part of the type that invokeExact matches. Without it the call
            // would be typed to return Object and would no longer match a site linked for a String
            // result.
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch628(Object arg0, Object arg1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(629);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(629, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qccro7", signature3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(629, null, error);
            }

        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * There is no cast, so the call is typed (Object, Object) returning Object. signature42() has
     * to describe exactly that.
     */
    private static Object dispatch629(Object arg0, Object arg1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(630);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(630, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", signature42()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(630, null, error);
            }

        }

        try {
            // The target must return exactly Object here. Narrowing the declared return type would
            // need a cast, and the cast would change the checked type.
            return ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object dispatch630(Object arg0, int arg1, Object arg2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(631);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(631, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", signature55()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(631, null, error);
            }

        }

        try {
            // arg1 stays a primitive int in the call. Passing it boxed would give the call an
            // Integer parameter and break the match with signature55().
            return ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Builds (Object, int, Object) returning Object, which is the exact type of the invokeExact
     * call in dispatch630. Any difference makes invokeExact throw WrongMethodTypeException.
     */
    private static MethodType signature55() {
        // Integer.TYPE is the primitive int class. Integer.class here would describe a boxed
        // parameter and would not match dispatch630's int argument.
        java.lang.Class[] parameters = new java.lang.Class[]{Object.class, Integer.TYPE, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String dispatch631(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(632);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(632, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1f4f47u", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(632, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call passes a primitive int and casts the result to Integer. Any boxing happens in the
     * linked target, not here.
     */
    private static Integer dispatch632(int arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(633);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(633, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pal7pv", signature47()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(633, null, error);
            }

        }

        try {
            return (Integer)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch633(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(634);
        if (linked == null) {
            try {
                // Several cells link with the same name string: "sj84j" also appears in
                // dispatch647, dispatch649, dispatch654 and dispatch656. Each cell still gets its
                // own call site, so linking happens once per cell, not once per name.
                linked = CallSiteLinkage.keep(634, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(634, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * All single-Object dispatchers that return boolean share signature22().
     */
    private static boolean dispatch634(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(635);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(635, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", signature22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(635, null, error);
            }

        }

        try {
            // The primitive (boolean) cast is part of the checked type. A (Boolean) cast would be
            // a different type to invokeExact.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch635(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(636);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(636, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b6mo2s", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(636, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MenuItemConfig dispatch636(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(637);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(637, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "41f83u", signature30()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(637, null, error);
            }

        }

        try {
            return (MenuItemConfig)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch637(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(638);
        if (linked == null) {
            try {
                // This links the same name as dispatch635 but in a separate cell (638 versus 636),
                // so the two sites are linked and cached independently.
                linked = CallSiteLinkage.keep(638, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b6mo2s", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(638, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dispatch638(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(639);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(639, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", signature22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(639, null, error);
            }

        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch639(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(640);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(640, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6ef83t", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(640, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch640(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(641);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(641, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6ef83t", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(641, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dispatch641(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(642);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(642, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", signature22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(642, null, error);
            }

        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch642(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(643);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(643, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(643, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch643(Object arg0, Object arg1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(644);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(644, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", signature3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(644, null, error);
            }

        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch644(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(645);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(645, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(645, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch645(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(646);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(646, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-rq6ns5", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(646, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call's type is four Objects, a long at position 4, four more Objects, then an int at
     * position 9, returning Map. signature31() has to describe exactly that, with both primitives
     * left unboxed.
     */
    private static Map dispatch646(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8, int arg9) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(647);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(647, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kln801", signature31()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(647, null, error);
            }

        }

        try {
            return (Map)((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch647(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(648);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(648, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(648, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The long-returning single-Object dispatchers share signature8(). The (long) cast keeps the
     * result primitive, matching that shared type.
     */
    private static long dispatch648(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(649);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(649, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gmp80v", signature8()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(649, null, error);
            }

        }

        try {
            return (long)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch649(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(650);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(650, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(650, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch650(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(651);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(651, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(651, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long dispatch651(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(652);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(652, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", signature8()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(652, null, error);
            }

        }

        try {
            return (long)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Takes a primitive boolean and returns a boxed Boolean, typed by signature32(). Both the
     * parameter and the cast must keep these exact forms.
     */
    private static Boolean dispatch652(boolean arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(653);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(653, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "mgj800", signature32()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(653, null, error);
            }

        }

        try {
            return (Boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same layout as dispatch646 plus an eleventh Object at position 10, so it needs its own
     * signature33() and its own cell.
     */
    private static Map dispatch653(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8, int arg9, Object arg10) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(654);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(654, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lpgo01", signature33()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(654, null, error);
            }

        }

        try {
            return (Map)((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch654(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(655);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(655, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(655, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long dispatch655(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(656);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(656, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gmp80v", signature8()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(656, null, error);
            }

        }

        try {
            return (long)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch656(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(657);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(657, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(657, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch657(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(658);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(658, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(658, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dispatch658(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(659);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(659, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", signature22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(659, null, error);
            }

        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch659(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(660);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(660, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(660, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch660(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(661);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(661, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(661, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long dispatch661(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(662);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(662, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", signature8()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(662, null, error);
            }

        }

        try {
            return (long)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Object and a primitive long in, void out. The long stays unboxed to match signature2().
     */
    private static void dispatch662(Object arg0, long arg1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(663);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(663, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tsunvs", signature2()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(663, null, error);
            }

        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

}
