package com.zaldator.core.share.meta.search;

import com.zaldator.UserDto;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

/**
 * Every private helper here has the same shape: it reads a numbered slot in CallLinkage.cells,
 * links a call site there on first use, then invokes the site's target with exactly the helper's
 * own argument and return types. The numbers 179 to 216 each belong to one helper and must stay
 * distinct.
 */
public class StLookupLib {

    // Each helper links its call site on first use and caches the result, or the linkage error, in its own slot.
    private static int compareObjects(Object p0, Object p1) {
        // The slot is read before the helper's name or type is looked at. If two helpers shared a
        // number, whichever linked first would fill the slot, and the other would invoke a site
        // built for a different signature.
        CallLinkage linked = CallLinkage.cells.get(179);
        // A non-null slot is never relinked. That holds for a stored failure as well as for a
        // stored site, so a failed link is attempted only once per slot.
        if (linked == null) {
            try {
                // The name string and the MethodType together pick the target. The type passed
                // here has to agree with the casts and argument types used in the invokeExact call
                // below.
                linked = CallLinkage.keep(179, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fkr60c", twoObjectsToIntType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is caught while linking. The slot then holds the error instead
                // of a site, and any other exception from linking propagates without filling the
                // slot.
                linked = CallLinkage.keep(179, null, error);
            }
        }
        // invokeExact is declared to throw Throwable, so this try block is what lets the helper
        // declare no checked exceptions.
        try {
            // invokeExact needs a type match with no conversion at the call site. The (int) cast
            // and the two Object arguments must be exactly the call site's type, or the call fails
            // with WrongMethodTypeException. Widening the cast to Integer or Object would break it
            // the same way.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // Writing throw, not just a call, tells the compiler the method ends here, so no dummy
            // return is needed after the catch.
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isEqualPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(180);
        if (linked == null) {
            try {
                // Slots 180, 181 and 192 use the same name and type but link on their own. Each
                // one links, caches and fails independently of the others.
                linked = CallLinkage.keep(180, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", twoObjectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(180, null, error);
            }
        }
        try {
            // The (boolean) cast must stay primitive. A Boolean cast would change the invoked type
            // and no longer match the site.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isSamePair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(181);
        if (linked == null) {
            try {
                // Same name and type as slot 180. Only the slot number separates the two helpers.
                linked = CallLinkage.keep(181, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", twoObjectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(181, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static DdTable loadDdTable(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(182);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(182, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", ddTableType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(182, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String nameOf(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(183);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(183, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(183, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map toMap(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(184);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(184, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(184, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static CawPattern patternOf(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(185);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(185, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", patternType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(185, null, error);
            }
        }
        try {
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textOf(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(186);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(186, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(186, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textOfValue(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(187);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(187, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mt7607", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(187, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isEmpty(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(188);
        if (linked == null) {
            try {
                // Slots 188, 203, 213 and 216 all link this name with booleanType(). None of them
                // reuses another's cached site.
                linked = CallLinkage.keep(188, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(188, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static long toLongValue(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(189);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(189, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18a6qrk", longType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(189, null, error);
            }
        }
        try {
            // The (long) cast is part of the exact type. A Long-returning helper such as boxLong
            // has its own type, boxedLongType, and cannot share this site.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Long boxLong(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(190);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(190, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1sr560i", boxedLongType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(190, null, error);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The middle argument is a primitive int. Passing an Integer here would change the call's type
     * and break invokeExact.
     */
    private static Object getItem(Object p0, int p1, Object p2) {
        CallLinkage linked = CallLinkage.cells.get(191);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(191, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1830pvr", itemType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(191, null, error);
            }
        }
        try {
            // The (Object) cast looks redundant, but it fixes the call's return type as Object so
            // that it matches itemType().
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean containsPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(192);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(192, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", twoObjectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(192, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String trimmedText(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(193);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(193, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(193, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String plainText(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(194);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(194, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnapvq", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(194, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as getItem, kept in slot 195, so it links separately from slot 191.
     */
    private static Object getItemAt(Object p0, int p1, Object p2) {
        CallLinkage linked = CallLinkage.cells.get(195);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(195, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1830pvr", itemType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(195, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map toMapCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(196);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(196, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-63cqd3", mapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(196, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static DdTable loadDdTableCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(197);
        if (linked == null) {
            try {
                // Same name and type as loadDdTable in slot 182. The two DdTable helpers never
                // share a cached site.
                linked = CallLinkage.keep(197, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", ddTableType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(197, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String codeOf(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(198);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(198, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1om4qqg", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(198, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static SqlTable loadSqlTable(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(199);
        if (linked == null) {
            try {
                // The two Object arguments and the SqlTable cast must match sqlTableType()
                // exactly.
                linked = CallLinkage.keep(199, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "qrj60g", sqlTableType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(199, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The call type for loadSqlTable is (Object, Object) returning SqlTable. Changing either list
     * here without changing the cast and arguments in loadSqlTable breaks its invokeExact.
     */
    private static MethodType sqlTableType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static String codeOfCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(200);
        if (linked == null) {
            try {
                // Repeats slot 198's name and type under slot 200.
                linked = CallLinkage.keep(200, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1om4qqg", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(200, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map mapCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(201);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(201, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(201, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(202);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(202, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(202, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean emptyCheck(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(203);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(203, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(203, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static CawPattern patternCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(204);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(204, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", patternType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(204, null, error);
            }
        }
        try {
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(205);
        if (linked == null) {
            try {
                // Slots 205 and 207 share this name and type and are linked one by one.
                linked = CallLinkage.keep(205, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", twoObjectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(205, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String keyText(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(206);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(206, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pipvj", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(206, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesPairCopy(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(207);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(207, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", twoObjectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(207, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int countOf(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(208);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(208, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ln161d", intType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(208, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The argument order (Object, int, Object) and the primitive long result must match
     * longAtType().
     */
    private static long longAt(Object p0, int p1, Object p2) {
        CallLinkage linked = CallLinkage.cells.get(209);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(209, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "vcf60q", longAtType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(209, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The call type for longAt is (Object, int, Object) returning primitive long, the same
     * argument shape as getItem but with a different result.
     */
    private static MethodType longAtType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static String keyTextCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(210);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(210, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(210, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This helper takes a primitive long, unlike boxLong, which takes an Object. The two use
     * different call types and cannot be swapped.
     */
    private static Long boxLongValue(long p0) {
        CallLinkage linked = CallLinkage.cells.get(211);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(211, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0", longBoxType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(211, null, error);
            }
        }
        try {
            // Passing p0 as a primitive long keeps the invoked type equal to (long)Long. An
            // argument boxed before the call would not match.
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The one parameter is primitive long and the result is boxed Long, matching the argument and
     * cast in boxLongValue.
     */
    private static MethodType longBoxType() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(Long.class, parameters);
    }

    /**
     * Takes no arguments, so the site is invoked with an empty argument list.
     */
    private static UserDto currentUser() {
        CallLinkage linked = CallLinkage.cells.get(212);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(212, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-344qdb", currentUserType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(212, null, error);
            }
        }
        try {
            // A no-argument invokeExact still needs the (UserDto) cast to equal the site's return
            // type.
            return (UserDto) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The call type for currentUser is () returning UserDto.
     */
    private static MethodType currentUserType() {
        // An empty parameter array gives a type with no parameters. Adding entries here would need
        // matching arguments in currentUser's invokeExact.
        Class<?>[] parameters = {};
        return MethodType.methodType(UserDto.class, parameters);
    }

    private static boolean isBlank(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(213);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(213, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(213, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readText(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(214);
        if (linked == null) {
            try {
                // Slots 214 and 215 link the same name and type under separate numbers.
                linked = CallLinkage.keep(214, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uj4pvh", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(214, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readTextCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(215);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(215, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uj4pvh", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(215, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isBlankCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(216);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(216, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(216, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
