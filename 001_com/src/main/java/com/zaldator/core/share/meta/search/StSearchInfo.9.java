package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.List;
import java.util.Map;

/**
 * The class has only static helpers and no instance fields, so serializing an instance writes none
 * of the state these helpers cache.
 */
public class StSearchInfo implements Serializable {

    // Each helper below links its call site once, caches it (or the linkage error) by index, then invokes it.
    private static boolean isValid(Object p0) {
        // Each helper owns one cell index, running 326 through 364 in declaration order. If two
        // helpers used the same index, they would share whatever call site or error is kept there.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(326);
        // There is no lock between this check and the keep call, so two threads calling for the
        // first time can both link. Each thread then uses the value that its own keep call
        // returned.
        if (linked == null) {
            try {
                // The type passed here must describe exactly the shape invoked below,
                // (Object)boolean. If the two disagree, the invokeExact call fails at run time,
                // not at compile time.
                linked = CallSiteLinkage.keep(326,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1d7n59r",
                                typeObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                // The catch does not rethrow. The error is kept in this cell with a null site, and
                // the first caller returns normally from this block.
                linked = CallSiteLinkage.keep(326, null, error);
            }
        }
        try {
            // invokeExact matches the call's symbolic type exactly, so the Object argument and the
            // (boolean) cast are part of the contract. Passing a narrower type, or casting to
            // Boolean, raises WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // This catch takes every Throwable, including exceptions thrown by the linked target
            // itself, not only linking failures. Writing throw before pass(...) tells the compiler
            // the method cannot fall through without a return value.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same pattern with cell 327. The (StInfo) cast below must match the return type given by
     * typeObjToStInfo.
     */
    private static StInfo getInfo(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(327);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(327,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik",
                                typeObjToStInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(327, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The void helpers invoke without a cast. Adding a cast or assigning the result would change
     * the symbolic return type from void, and the target would no longer match typeObjObjToVoid.
     */
    private static void setValue(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(328);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(328,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10huo02",
                                typeObjObjToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(328, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same linking steps as setValue, but with its own cell 329. Setters of the same shape never
     * share a cached site, because each one passes a different index.
     */
    private static void setItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(329);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(329,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1tvp803",
                                typeObjObjToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(329, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setTarget(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(330);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(330,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "oqh828",
                                typeObjObjToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(330, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setOwner(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(331);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(331,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1l3825",
                                typeObjObjToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(331, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * p1 is a primitive int and must stay one. Boxing it to Integer would no longer match
     * typeObjIntToVoid under invokeExact.
     */
    private static void setIndex(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(332);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(332,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jvmnte",
                                typeObjIntToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(332, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * p1 stays a primitive boolean to match typeObjBoolToVoid. setFlag and setSelected rely on the
     * same type but keep separate cells, 347 and 348.
     */
    private static void setEnabled(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(333);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(333,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11rn827",
                                typeObjBoolToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(333, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Both the int argument and the (int) cast are fixed by typeObjIntToInt. Widening either one
     * to long breaks the exact match.
     */
    private static int getCount(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(334);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(334,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b",
                                typeObjIntToInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(334, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This takes an int second argument like getCount, but the return is String, so it uses
     * typeObjIntToString and has its own cell, 335.
     */
    private static String getName(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(335);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(335,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7",
                                typeObjIntToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(335, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * getParent has the same type as getInfo but links a different name and keeps a different
     * cell, 336 versus 327.
     */
    private static StInfo getParent(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(336);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(336,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pfh802",
                                typeObjToStInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(336, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static DdTable getTable(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(337);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(337,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q",
                                typeObjToDdTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(337, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getKey(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(338);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(338,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(338, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The raw Map return has to match typeObjToMap exactly. Switching to a parameterized
     * declaration is fine, because generics are erased, but switching to another interface such as
     * HashMap is not.
     */
    private static Map getMap(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(339);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(339,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht",
                                typeObjToMap()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(339, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isEmpty(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(340);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(340,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10d5vm",
                                typeObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(340, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static CawPattern getPattern(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(341);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(341,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds",
                                typeObjToCawPattern()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(341, null, error);
            }
        }
        try {
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * getTitle and getLabel pass the same name string and type yet keep cells 342 and 346. Each
     * links its own call site on first use.
     */
    private static String getTitle(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(342);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(342,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(342, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * equalsItem, matches, contains, accepts, sameAs and includes all pass the same name string
     * with typeObjObjToBoolean. Only the cell index (343, 353, 360, 361, 363, 364) keeps their
     * cached sites apart.
     */
    private static boolean equalsItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(343);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(343,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(343, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getDescription(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(344);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(344,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pipvj",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(344, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The value argument is declared Object, so any argument type compiles here. The exact match
     * is checked against typeObjObjToVoid, not against the caller's static type.
     */
    private static void setDescription(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(345);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(345,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6ggntk",
                                typeObjObjToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(345, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getLabel(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(346);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(346,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(346, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setFlag(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(347);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(347,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tj9829",
                                typeObjBoolToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(347, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setSelected(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(348);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(348,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "59t826",
                                typeObjBoolToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(348, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Module getModule(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(349);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(349,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m",
                                typeObjToModule()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(349, null, error);
            }
        }
        try {
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getCode(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(350);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(350,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ncuq1c",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(350, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * getKey, getAlias, getHint and getSuffix pass the same name string and typeObjToString. Each
     * still links separately under its own cell (338, 351, 355, 356).
     */
    private static String getAlias(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(351);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(351,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(351, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * isActive repeats the name and type used by isValid, but caches under 352 rather than 326. A
     * failure kept for one of them is not seen by the other.
     */
    private static boolean isActive(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(352);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(352,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1d7n59r",
                                typeObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(352, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean matches(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(353);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(353,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(353, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getText(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(354);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(354,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(354, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getHint(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(355);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(355,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(355, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getSuffix(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(356);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(356,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(356, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Map getProperties(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(357);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(357,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-63cqd3",
                                typeObjToMap()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(357, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The raw List return must match typeObjToList. As with getMap, changing the element type
     * parameter is erased and has no effect on the exact match.
     */
    private static List getItems(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(358);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(358,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2h382b",
                                typeObjToList()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(358, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * isReadOnly keeps the same (Object)boolean shape as isValid and isEmpty. Only its name string
     * and cell 359 differ.
     */
    private static boolean isReadOnly(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(359);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(359,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "k0b5vd",
                                typeObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(359, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean contains(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(360);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(360,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(360, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean accepts(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(361);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(361,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(361, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getCaption(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(362);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(362,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-frsq1h",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(362, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean sameAs(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(363);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(363,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(363, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean includes(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(364);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(364,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(364, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

}
