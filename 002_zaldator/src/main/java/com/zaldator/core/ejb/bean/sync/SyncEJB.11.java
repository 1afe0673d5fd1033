package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.EntityResult;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The bean has no fields. Every helper is static and keeps its linked site in the static
 * CallSiteLinkage.cells, so all pooled instances loaded by one class loader share each site.
 */
@Stateless
@Local
public class SyncEJB {

    // Each helper links its call site on first use and caches the site, or the linkage error, under its index.
    private static StringBuilder appendLong(Object target, long value) {
        // The index 322 read here must be the same number passed to both keep calls below. With a
        // mismatch, the site is cached under a slot this helper never reads, so it links again on
        // every call, or it takes over a slot another helper reads.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(322);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive, so it is created here to give the
                // site SyncEJB's own access. Creating the lookup inside CallSiteLinkage would link
                // with that class's access instead. The same holds for every helper below.
                linked = CallSiteLinkage.keep(322, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-5ugnt7", typeObjectLongToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                // The linkage error is kept in the cell rather than thrown, so this helper still
                // moves on to the call below with a cell that holds no site. Later calls find the
                // cell non-null and do not try to link again.
                linked = CallSiteLinkage.keep(322, null, error);
            }
        }
        try {
            // invokeExact checks the symbolic type at the call, not the runtime types. The
            // (StringBuilder) cast, the Object parameter and the long parameter form
            // (Object,long)StringBuilder, which must equal typeObjectLongToStringBuilder()
            // exactly. Dropping the cast or passing value as Object raises
            // WrongMethodTypeException.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, value);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, and this method declares no checked
            // exception. For the throw to compile, pass must return an unchecked type. Every
            // failure from the target, including one caused by a stored linkage error, leaves
            // through this line.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Uses the same string and type as the helpers at 345 to 350 and 352, but its own index 323.
     * Each of them therefore links and caches a separate site, and a failure in one is not
     * recorded for the others.
     */
    private static StringBuilder appendObject(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(323);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(323, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(323, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Linked with the same string and (Object)long type as readSize at 353. The (long) cast below
     * keeps the symbolic return type as primitive long, so the value is never boxed on the way
     * out.
     */
    private static long toLongValue(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(324);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(324, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1kpanv6", typeObjectToLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(324, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String toStringValue(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(325);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(325, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1hsd83q", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(325, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setFlag(Object target, boolean flag) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(326);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(326, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1j9int0", typeObjectBooleanVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(326, null, error);
            }
        }
        // The call is a bare statement, so its symbolic return type is void, matching
        // typeObjectBooleanVoid(). Assigning the result to a variable would change that type and
        // make the call fail.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlEntity getEntity(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(327);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(327, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "84h7uj", typeObjectToSqlEntity()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(327, null, error);
            }
        }
        try {
            return (SqlEntity) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Shares its string and typeObjectToLong() with getCount at 331. The two still keep separate
     * cells, so each links on its own first use.
     */
    private static long getLongValue(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(328);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(328, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1gmp80v", typeObjectToLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(328, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call type is fixed by the declared parameter types: index as int and value as long.
     * Passing a boxed Integer, or widening index to long, changes the type and no longer matches
     * typeObjectIntObjectLongVoid().
     */
    private static void setEntryAt(Object target, int index, Object element, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(329);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(329, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1rkko2q", typeObjectIntObjectLongVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(329, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, index, element, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Parameter order is the contract for setEntryAt and insertEntry. Example:
     * methodType(void.class, Object, int, Object, long) yields (Object,int,Object,long)void.
     * Reordering the array requires the same reordering of the arguments in both invokeExact
     * calls, or they fail at run time.
     */
    private static MethodType typeObjectIntObjectLongVoid() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static SqlTable getTable(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(330);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(330, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-dnio16", typeObjectToSqlTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(330, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long getCount(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(331);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(331, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1gmp80v", typeObjectToLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(331, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isValid(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(332);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(332, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1kcb7t5", typeObjectToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(332, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same string and type as setEntryAt, but linked under 333, so it has its own site and its own
     * cached error.
     */
    private static void insertEntry(Object target, int index, Object element, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(333);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(333, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1rkko2q", typeObjectIntObjectLongVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(333, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, index, element, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable fetchTable(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(334);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(334, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-dnio16", typeObjectToSqlTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(334, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readName(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(335);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(335, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-i0knv4", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(335, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void assignPair(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(336);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(336, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1gmh7uh", typeTwoObjectsVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(336, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The value stays primitive long all the way into invokeExact, matching typeObjectLongVoid().
     * Boxing it would change the call type.
     */
    private static void assignLong(Object target, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(337);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(337, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "gq97ug", typeObjectLongVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(337, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void assignRef(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(338);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(338, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "rgb7um", typeTwoObjectsVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(338, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (EntityResult) cast sets the symbolic return type, which must equal the return type in
     * typeTwoObjectsToEntityResult(). Casting to a supertype such as Object would not match under
     * invokeExact, even though the value would fit.
     */
    private static EntityResult resolveResult(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(339);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(339, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "ch77uk", typeTwoObjectsToEntityResult()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(339, null, error);
            }
        }
        try {
            return (EntityResult) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean checkFlag(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(340);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(340, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-5bcnuv", typeObjectToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(340, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readText(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(341);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(341, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1m3b80j", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(341, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The cast must be to List itself to match typeObjectToList(). The raw type means no element
     * type is checked here; callers see whatever objects the target put in the list.
     */
    private static List listItems(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(342);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(342, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "11db810", typeObjectToList()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(342, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void addItem(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(343);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(343, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "j9f831", typeTwoObjectsVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(343, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readCode(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(344);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(344, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1nfr82c", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(344, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendText(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(345);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(345, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(345, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPart(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(346);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(346, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(346, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendMore(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(347);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(347, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(347, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendExtra(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(348);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(348, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(348, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendTail(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(349);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(349, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(349, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendRest(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(350);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(350, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(350, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same string and type as appendLong, kept under 351. A linkage error cached for 322 does not
     * stop this helper from linking.
     */
    private static StringBuilder appendCount(Object target, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(351);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(351, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-5ugnt7", typeObjectLongToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(351, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendSuffix(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(352);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(352, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(352, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long readSize(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(353);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(353, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1kpanv6", typeObjectToLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(353, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readKey(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(354);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(354, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1hsd83q", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(354, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readLabel(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(355);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(355, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1v8n80p", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(355, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static List listEntries(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(356);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(356, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "11db810", typeObjectToList()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(356, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setEnabled(Object target, boolean flag) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(357);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(357, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1j9int0", typeObjectBooleanVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(357, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlEntity getRecord(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(358);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(358, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "84h7uj", typeObjectToSqlEntity()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(358, null, error);
            }
        }
        try {
            return (SqlEntity) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Indexes 322 through 359 are each used by exactly one helper in this class. A new helper
     * needs an index outside that range, otherwise it would read a site linked for a different
     * type.
     */
    private static boolean hasRecord(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(359);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(359, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1kcb7t5", typeObjectToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(359, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
}
