package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    // Each call method links its call site once, caches it in its own cell and invokes its target.
    private static StringBuilder builderCall600(Object p0, long p1) {
        // Each call method owns one fixed cell index between 600 and 630. The index must stay
        // below the array length of 631, and no two methods may share an index, or one would pick
        // up the other's call site.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(600);
        // A null cell means no link has been stored yet. Two threads can both get here and both
        // run the bootstrap, but keep stores only the first result, so both end up invoking the
        // same site.
        if (linked == null) {
            try {
                // The bootstrap receives lookup, name and type in that order. site checks the
                // linked target against that third argument, the type.
                linked = CallSiteLinkage.keep(600, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", builderOfObjectLongType()),
                        null);
            } catch (LinkageError error) {
                // A BootstrapMethodError from site is a LinkageError, so it is stored too. Every
                // later call then rethrows that same error instance without running the bootstrap
                // again. Other Errors are not caught and leave the cell empty, so the next call
                // retries the link.
                linked = CallSiteLinkage.keep(600, null, error);
            }
        }
        try {
            // invokeExact matches only the exact static types, here a (Object, long) call
            // returning StringBuilder. Changing the cast or the declared type of p1 would raise
            // WrongMethodTypeException. get() rethrows a stored linkage error before the target is
            // reached.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable. pass rethrows it unchanged, checked exceptions
            // included, without wrapping. The leading throw is there only because the compiler
            // cannot see that pass never returns.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall601(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(601);
        if (linked == null) {
            try {
                // Cells 601 and 604 to 607 use the same name and type as this one but still link
                // separately. Merging them into one cell would make all of them share one call
                // site target.
                linked = CallSiteLinkage.keep(601, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(601, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable sqlTableCall602(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(602);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(602, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1s8cnuo", sqlTableOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(602, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall603(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(603);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(603, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(603, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall604(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(604);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(604, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(604, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall605(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(605);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(605, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(605, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall606(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(606);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(606, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(606, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall607(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(607);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(607, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(607, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall608(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(608);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(608, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", builderOfObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(608, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall609(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(609);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(609, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(609, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall610(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(610);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(610, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", builderOfObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(610, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall611(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(611);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(611, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(611, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall612(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(612);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(612, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(612, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall613(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(613);
        if (linked == null) {
            try {
                // This site is typed (Object, int), not (Object, long) as in 600. An int argument
                // here must not be widened to long, or invokeExact fails.
                linked = CallSiteLinkage.keep(613, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", builderOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(613, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall614(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(614);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(614, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(614, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall615(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(615);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(615, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(615, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall616(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(616);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(616, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", builderOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(616, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall617(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(617);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(617, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(617, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall618(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(618);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(618, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", builderOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(618, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall619(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(619);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(619, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(619, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable sqlTableCall620(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(620);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(620, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1s8cnuo", sqlTableOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(620, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall621(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(621);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(621, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(621, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall622(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(622);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(622, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", builderOfObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(622, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall623(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(623);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(623, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(623, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int intCall624(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(624);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(624, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(624, null, error);
            }
        }
        try {
            // The cast must be to primitive int, not Integer. A boxed cast would change the return
            // type and break the exact match.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall625(Object p0, int p1, Object p2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(625);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(625, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", stringOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(625, null, error);
            }
        }
        try {
            // The argument order Object, int, Object is part of the call site type and must match
            // stringOfObjectIntObjectType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanCall626(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(626);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(626, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(626, null, error);
            }
        }
        try {
            // The cast must be to primitive boolean, for the same exact-type reason as the int
            // call.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Response responseCall627(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(627);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(627, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17ft81e", responseOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(627, null, error);
            }
        }
        try {
            return (Response) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This type must equal what responseCall627 passes to invokeExact: (Object, Object) returning
    // Response.
    private static MethodType responseOfTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Response.class, parameters);
    }

    private static Response.ResponseBuilder responseBuilderCall628() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(628);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(628, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-klmnuj", responseBuilderOfNoArgsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(628, null, error);
            }
        }
        try {
            // No arguments, so the site type has zero parameters and the cast alone fixes the
            // return type.
            return (Response.ResponseBuilder) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType responseBuilderOfNoArgsType() {
        // An empty array gives a method type with no parameters that returns ResponseBuilder.
        Class<?>[] parameters = {};
        return MethodType.methodType(Response.ResponseBuilder.class, parameters);
    }

    private static Response.ResponseBuilder responseBuilderCall629(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(629);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(629, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17ap81c", responseBuilderOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(629, null, error);
            }
        }
        try {
            return (Response.ResponseBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType responseBuilderOfTwoObjectsType() {
        // Same parameters as responseOfTwoObjectsType but a different return type. The two helpers
        // are not interchangeable.
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Response.ResponseBuilder.class, parameters);
    }

    private static Response responseCall630(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(630);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(630, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ijb81b", responseOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(630, null, error);
            }
        }
        try {
            return (Response) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType responseOfObjectType() {
        // This is the type for responseCall630, which takes one Object.
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Response.class, parameters);
    }

    // Holds a linked call site, or the linkage error to rethrow, in one cell per call site.
    private static final class CallSiteLinkage {

        /**
         * Length 631 makes 630 the highest usable cell. A call with a higher index would throw
         * IndexOutOfBoundsException on its first get.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(631);

        /**
         * value holds a CallSite when linking succeeded. When error is set, value is null.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            // The compareAndSet lets only the first stored result win. A later link or error for
            // the same cell is dropped.
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            // The cell is re-read, not the new object returned, so a thread that lost the race
            // still uses the winner's result.
            return cells.get(cell);
        }

        Object get() {
            // A stored error is thrown on every call, so a failed link is never retried once
            // cached.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments must be lookup, name and type, in that order. Index 2 is the MethodType
         * checked below.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // invokeWithArguments returns Object, so anything other than a CallSite is
                // rejected here rather than at the caller's cast.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The target must already have exactly the requested type. A target that only
                // converts to it would still fail the later invokeExact, so it is refused at link
                // time.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // A bootstrap taking fewer than two parameters, or one not starting with a Lookup,
                // is refused before it is run.
                if (bootstrap.type().parameterCount() < 2 ||
                        bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // arguments[2] must be a Class here. invoke, unlike invokeExact, adapts the
                // bootstrap result to that class. For example, with int.class an Integer result is
                // unboxed, and an incompatible result throws.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(
                        bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError already carried as the cause is returned as it is, with no extra
            // wrapping.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the default. The checks below replace it for access,
            // missing method and missing field, and the message is kept each time.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the underlying cause when there is one, otherwise the reflective
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * T is inferred and erased, so the cast does no runtime check. The throwable leaves
         * exactly as it came in, checked or not, and the method never returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
