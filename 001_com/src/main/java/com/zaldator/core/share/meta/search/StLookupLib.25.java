package com.zaldator.core.share.meta.search;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.Map;

/**
 * Every method below follows one pattern. It looks up the slot's cached linkage, links the call
 * site on first use, then invokes the site's target with invokeExact. Each method has its own slot
 * number, from 841 to 880. Reusing a slot would hand a method a site linked for another name and
 * type.
 */
public class StLookupLib {

    // Each call site is linked on first use and cached by its slot number; a linkage failure is cached as well.
    private static String readText(Object value1) {
        // A null cell means this slot has not been linked yet. There is no lock between this check
        // and the keep call, so two threads can both link the same slot at once. Which result
        // stays is up to keep.
        CallLinkage linked = CallLinkage.cells.get(841);
        if (linked == null) {
            // MethodHandles.lookup() is created here, so resolution runs with this class's access
            // rights. Only LinkageError is caught and stored. Any other exception from creating
            // the site propagates and is not cached, so the next call tries to link again.
            try { linked = CallLinkage.keep(841, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12k35sq", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(841, null, error); }
        }
        // invokeExact needs the call's static types to match the site's type exactly: an Object
        // argument and a String result, as typeObjToText() gives. Removing the String cast or
        // passing a narrower static argument type makes the call fail with
        // WrongMethodTypeException. invokeExact declares Throwable, so everything, including
        // checked exceptions, goes through pass, and its result is thrown. That way this method
        // declares no checked exceptions.
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * Takes two Object values and returns a primitive boolean, matching typeObjPairToBool().
     */
    private static boolean sameValue(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(842);
        if (linked == null) {
            // sameKey links the same name and type as this method, but in slot 844. The two are
            // linked and cached separately, and a failure in one does not mark the other.
            try { linked = CallLinkage.keep(842, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", typeObjPairToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(842, null, error); }
        }
        // The cast must be to primitive boolean, not Boolean, or the exact type check fails.
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readLabel(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(843);
        if (linked == null) {
            try { linked = CallLinkage.keep(843, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(843, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method has the same name string and type as sameValue but its own slot, 844. Changing
     * one method's name or type does not affect the other.
     */
    private static boolean sameKey(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(844);
        if (linked == null) {
            try { linked = CallLinkage.keep(844, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", typeObjPairToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(844, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readCode(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(845);
        if (linked == null) {
            try { linked = CallLinkage.keep(845, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(845, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * Uses a raw Map return type, matching typeObjToMap(). The cast below has to name the same Map
     * type.
     */
    private static Map readMap(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(846);
        if (linked == null) {
            try { linked = CallLinkage.keep(846, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1sh4q2q", typeObjToMap()), null); } catch (LinkageError error) { linked = CallLinkage.keep(846, null, error); }
        }
        // The cast to Map is part of the exact type. A more specific collection type here would
        // not match the linked site.
        try { return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * Takes one Object and returns a primitive boolean, matching typeObjToBool().
     */
    private static boolean isEmpty(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(847);
        if (linked == null) {
            try { linked = CallLinkage.keep(847, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sdv5sf", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(847, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * A void site with two Object arguments, matching typeObjPairToVoid().
     */
    private static void writeFirst(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(848);
        if (linked == null) {
            try { linked = CallLinkage.keep(848, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(848, null, error); }
        }
        // The call is a plain statement, so its symbolic return type is void. Assigning or casting
        // the result would change the type and break the exact match.
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void writeSecond(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(849);
        if (linked == null) {
            try { linked = CallLinkage.keep(849, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(849, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readName(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(850);
        if (linked == null) {
            try { linked = CallLinkage.keep(850, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(850, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void writeName(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(851);
        if (linked == null) {
            try { linked = CallLinkage.keep(851, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(851, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readTitle(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(852);
        if (linked == null) {
            try { linked = CallLinkage.keep(852, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "335td", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(852, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void writeTitle(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(853);
        if (linked == null) {
            try { linked = CallLinkage.keep(853, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "v1p5a4", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(853, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readSubtitle(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(854);
        if (linked == null) {
            try { linked = CallLinkage.keep(854, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pdl5au", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(854, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * isHidden, isLocked, isReadOnly, isFixed, isBlocked, isOpen and isVisible all have the same
     * one-Object-to-boolean shape. Some of them share a name string, but each keeps its own slot.
     */
    private static boolean isHidden(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(855);
        if (linked == null) {
            try { linked = CallLinkage.keep(855, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(855, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readSuffix(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(856);
        if (linked == null) {
            try { linked = CallLinkage.keep(856, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(856, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean isLocked(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(857);
        if (linked == null) {
            try { linked = CallLinkage.keep(857, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1202q3f", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(857, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean isReadOnly(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(858);
        if (linked == null) {
            try { linked = CallLinkage.keep(858, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1r1oq2l", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(858, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean isFixed(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(859);
        if (linked == null) {
            try { linked = CallLinkage.keep(859, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19ceq3i", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(859, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method has the same name string and type as isLocked, but its cached site is in slot
     * 860, not 857.
     */
    private static boolean isBlocked(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(860);
        if (linked == null) {
            try { linked = CallLinkage.keep(860, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1202q3f", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(860, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readCaption(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(861);
        if (linked == null) {
            try { linked = CallLinkage.keep(861, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(861, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readHint(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(862);
        if (linked == null) {
            try { linked = CallLinkage.keep(862, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(862, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method has the same name string and type as isReadOnly, but it links on its own in slot
     * 863.
     */
    private static boolean isOpen(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(863);
        if (linked == null) {
            try { linked = CallLinkage.keep(863, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1r1oq2l", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(863, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readTip(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(864);
        if (linked == null) {
            try { linked = CallLinkage.keep(864, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(864, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readNote(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(865);
        if (linked == null) {
            try { linked = CallLinkage.keep(865, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(865, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method has the same name string and type as isFixed, but it links on its own in slot
     * 866.
     */
    private static boolean isVisible(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(866);
        if (linked == null) {
            try { linked = CallLinkage.keep(866, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19ceq3i", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(866, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readAlias(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(867);
        if (linked == null) {
            try { linked = CallLinkage.keep(867, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(867, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readBrief(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(868);
        if (linked == null) {
            try { linked = CallLinkage.keep(868, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(868, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * Takes an Object and a primitive int and returns a primitive int, matching typeObjIntToInt().
     * Passing an Integer, or casting the result to Integer, changes the exact type and fails the
     * call.
     */
    private static int indexOf(Object value1, int value2) {
        CallLinkage linked = CallLinkage.cells.get(869);
        if (linked == null) {
            try { linked = CallLinkage.keep(869, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeObjIntToInt()), null); } catch (LinkageError error) { linked = CallLinkage.keep(869, null, error); }
        }
        // Both the int argument and the (int) cast are part of the exact call type.
        try { return (int) ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readPrefix(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(870);
        if (linked == null) {
            try { linked = CallLinkage.keep(870, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(870, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method shares its name string and type with readPrefix, readGroup, readSection,
     * readSource and readTarget. Each has its own slot, 870 to 877, so they link and fail
     * independently.
     */
    private static String readPostfix(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(871);
        if (linked == null) {
            try { linked = CallLinkage.keep(871, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(871, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method has the same name string and type as indexOf, but its cached site is in slot
     * 872.
     */
    private static int positionOf(Object value1, int value2) {
        CallLinkage linked = CallLinkage.cells.get(872);
        if (linked == null) {
            try { linked = CallLinkage.keep(872, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeObjIntToInt()), null); } catch (LinkageError error) { linked = CallLinkage.keep(872, null, error); }
        }
        try { return (int) ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readGroup(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(873);
        if (linked == null) {
            try { linked = CallLinkage.keep(873, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(873, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readSection(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(874);
        if (linked == null) {
            try { linked = CallLinkage.keep(874, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(874, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method has the same name string and type as indexOf and positionOf, but it uses slot
     * 875.
     */
    private static int countOf(Object value1, int value2) {
        CallLinkage linked = CallLinkage.cells.get(875);
        if (linked == null) {
            try { linked = CallLinkage.keep(875, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeObjIntToInt()), null); } catch (LinkageError error) { linked = CallLinkage.keep(875, null, error); }
        }
        try { return (int) ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readSource(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(876);
        if (linked == null) {
            try { linked = CallLinkage.keep(876, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(876, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readTarget(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(877);
        if (linked == null) {
            try { linked = CallLinkage.keep(877, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(877, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * writeSource, writeTarget and writeValue each link a different name with the same void
     * two-Object type. Only the name string separates what each site is bound to.
     */
    private static void writeSource(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(878);
        if (linked == null) {
            try { linked = CallLinkage.keep(878, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1866q3d", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(878, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void writeTarget(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(879);
        if (linked == null) {
            try { linked = CallLinkage.keep(879, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gecq38", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(879, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This is the last slot used in this class, 880. A new method here needs a slot number not
     * used by any other method in the class.
     */
    private static void writeValue(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(880);
        if (linked == null) {
            try { linked = CallLinkage.keep(880, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "112d5sl", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(880, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }
}
