package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Date;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * This stateless bean is published through two local views. All linkage state lives in static
 * helpers and the shared CallSiteLinkage cache, so no call depends on which instance serves it.
 */
@Stateless
@Local(value = { SyncDataLocal.class, SyncDataRestful.class })
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    // Each helper links its call site on first use and caches the site, or the linkage error, by id.
    private static Date toDate(Object param1) {
        // The id is the key into CallSiteLinkage.cells. Each helper here has its own id, from 303
        // to 339. Reusing one would hand this helper a site linked for another signature, and
        // invokeExact would then reject the call.
        int id = 303;
        // A null cell means this id has not been linked yet. Once a site or an error is kept,
        // later calls skip the bootstrap entirely.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // The name string is handed to the bootstrap unchanged. The MethodType must
                // describe exactly the shape of the invokeExact call below: one Object in, Date
                // out. Change one side and the other must follow.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1edanrc", dateOfObjectType());
                // Stores the linked site under the id so the bootstrap runs once per id rather
                // than once per call.
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                // Only LinkageError is caught here. The failure is kept under the same id instead
                // of being thrown from this point, so later calls find a non-null cell and do not
                // run the bootstrap again.
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // invokeExact matches on the call's compile-time descriptor. Here that is
            // (Object)Date, built from the Object argument and the Date cast. Dropping the cast,
            // or passing an argument with a narrower static type, changes the descriptor, and the
            // call fails with WrongMethodTypeException instead of reaching the target.
            return (Date)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            // Every Throwable from the target goes through CallSiteLinkage.pass, including checked
            // ones. Writing it as a throw tells the compiler the method ends here, so no return
            // value is needed after the catch.
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static StringBuffer appendBuffer(Object param1, Object param2) {
        // Ids 304 to 308 link the same name string and the same type. Each helper still has its
        // own id, so each gets a separate cell and a separate site.
        int id = 304;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The descriptor is (Object,Object)StringBuffer, matching
            // stringBufferOfTwoObjectsType. Both arguments must keep the static type Object.
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static StringBuffer appendBufferSecond(Object param1, Object param2) {
        int id = 305;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static StringBuffer appendBufferThird(Object param1, Object param2) {
        int id = 306;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static StringBuffer appendBufferFourth(Object param1, Object param2) {
        int id = 307;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static StringBuffer appendBufferFifth(Object param1, Object param2) {
        int id = 308;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String joinText(Object param1, Object param2) {
        int id = 309;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14r1473", stringOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Date toDateValue(Object param1) {
        int id = 310;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // This helper has the same type as toDate but a different name string and id 310,
                // so the two are linked and cached independently.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ga984e", dateOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (Date)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String textOf(Object param1) {
        int id = 311;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ob827", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void consume(Object param1) {
        int id = 312;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        // The target returns void. The invokeExact below has no cast and no assignment, which puts
        // a void return in the descriptor to match voidOfObjectType. Assigning or casting the
        // result would change the descriptor.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static int toInt(Object param1) {
        int id = 313;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rpqnro", intOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The (int) cast makes the descriptor return primitive int, so the type passed at the
            // bootstrap must return int as well. A cast to Integer would not match.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Double boxDouble(double param1) {
        int id = 314;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16gknrn", boxedDoubleOfDoubleType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The argument stays a primitive double through invokeExact, so the linked type must
            // take double, not Double. Boxing happens only in the target's result.
            return (Double)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static double computeDouble(Object param1, int param2, Object param3) {
        int id = 315;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rbh84a", doubleOfObjectIntObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The descriptor is (Object,int,Object)double. The middle argument must stay a
            // primitive int, and the result is returned unboxed.
            return (double)((CallSite)linked.get()).getTarget().invokeExact(param1, param2, param3);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void applyIndexed(Object param1, int param2) {
        int id = 316;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-157enrk", voidOfObjectIntType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Object lookupValue(Object param1, Object param2) {
        int id = 317;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The (Object) cast fixes the descriptor's return type as Object, matching
            // objectOfTwoObjectsType.
            return (Object)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Object lookupIndexed(Object param1, int param2, Object param3) {
        int id = 318;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The descriptor is (Object,int,Object)Object. The int argument is passed unboxed.
            return (Object)((CallSite)linked.get()).getTarget().invokeExact(param1, param2, param3);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Object lookupValueAlt(Object param1, Object param2) {
        int id = 319;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // This links the same name string and type as lookupValue, but under id 319, so it
                // has its own cell.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (Object)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Object lookupIndexedAlt(Object param1, int param2, Object param3) {
        int id = 320;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // This shares its name string and type with lookupIndexed, under a separate id,
                // 320.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (Object)((CallSite)linked.get()).getTarget().invokeExact(param1, param2, param3);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Module toModule(Object param1) {
        int id = 321;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-leunr6", moduleOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The Module cast must match the return type built by moduleOfObjectType.
            return (Module)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    // Builds (Object)Module, the exact shape of the invokeExact call in toModule. If either side
    // changes, the other must change with it.
    private static MethodType moduleOfObjectType() {
        Class<?>[] arrclass = new Class[]{Object.class};
        return MethodType.methodType(Module.class, arrclass);
    }

    private static String nameOf(Object param1) {
        int id = 322;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static long toLong(Object param1) {
        int id = 323;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "176t843", longOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The (long) cast makes the descriptor return primitive long.
            return (long)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String labelOf(Object param1) {
        int id = 324;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9uro9", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean isFlagged(Object param1) {
        int id = 325;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // Ids 325, 329 and 332 link the same name string with a boolean-returning type.
                // Each still keeps a separate cell.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The (boolean) cast gives the descriptor a primitive boolean return.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void assignPair(Object param1, Object param2) {
        int id = 326;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void assignFlag(Object param1, boolean param2) {
        int id = 327;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", voidOfObjectBooleanType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String describe(Object param1) {
        int id = 328;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1f4f47u", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean isMarked(Object param1) {
        int id = 329;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String formatTriple(Object param1, Object param2, Object param3) {
        int id = 330;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ba782j", stringOfThreeObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The descriptor takes three Object arguments and returns String, matching
            // stringOfThreeObjectsType.
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1, param2, param3);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String codeOf(Object param1) {
        int id = 331;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aacro5", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean isEnabled(Object param1) {
        int id = 332;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String titleOf(Object param1) {
        int id = 333;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // Ids 333, 335 and 337 share this name string and type, each with its own cell.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Date pickDate(Object param1, Object param2) {
        int id = 334;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // pickDate and pickDateAlt link the same name string and type under ids 334 and
                // 336.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "15ct475", dateOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (Date)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String summaryOf(Object param1) {
        int id = 335;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Date pickDateAlt(Object param1, Object param2) {
        int id = 336;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "15ct475", dateOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (Date)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String kindOf(Object param1) {
        int id = 337;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void storePair(Object param1, Object param2) {
        int id = 338;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // This shares its name string and type with assignPair, but under id 338.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String keyOf(Object param1) {
        int id = 339;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }
}
