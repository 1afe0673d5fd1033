package com.zaldator.core.share.meta.search;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;

/**
 * Each private method here wraps one call site held in its own integer slot of CallLinkage.cells,
 * from 1039 to 1076. The slot, the name string and the type factory must stay together, and no two
 * methods may share a slot. Methods with the same name string and type, such as the append sites,
 * still link and cache separately.
 */
public class StLookupLib {

    private static StringBuilder appendSite1(Object left, Object right) {
        // A null cell means this slot has not been linked yet. Any non-null cell is reused on
        // every later call without relinking.
        CallLinkage linked = CallLinkage.cells.get(1039);
        // No lock guards this check. Concurrent first calls can each build a site and each call
        // keep for this slot.
        if (linked == null) {
            // MethodHandles.lookup() is evaluated inside this class, so the site is resolved with
            // this class's access rights. Moving this call into another class changes what the
            // site can reach. The slot number must match the one read just above, or the cached
            // entry lands in a different cell.
            try { linked = CallLinkage.keep(1039, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1039, null, error); }
        }
        // invokeExact matches the call's static type exactly against the target type: two Object
        // parameters returning StringBuilder. Removing the cast, changing it, or passing more
        // specific argument types changes that type and raises WrongMethodTypeException at the
        // call.
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite2(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1040);
        if (linked == null) {
            try { linked = CallLinkage.keep(1040, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1040, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite3(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1041);
        if (linked == null) {
            try { linked = CallLinkage.keep(1041, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1041, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This site takes two primitive ints. Boxing start or end, or typing them as Integer, breaks
     * the exact type match that objectIntIntToStringType() describes.
     */
    private static String formatSite1(Object text, int start, int end) {
        CallLinkage linked = CallLinkage.cells.get(1042);
        if (linked == null) {
            try { linked = CallLinkage.keep(1042, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", objectIntIntToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1042, null, error); }
        }
        // Both the String cast and the int arguments make up the exact invocation type. Each must
        // agree with objectIntIntToStringType().
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, start, end); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite1(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1043);
        if (linked == null) {
            try { linked = CallLinkage.keep(1043, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1043, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method returns a primitive int from a single Object argument, matching
     * objectToIntType().
     */
    private static int countSite1(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1044);
        if (linked == null) {
            try { linked = CallLinkage.keep(1044, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", objectToIntType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1044, null, error); }
        }
        // The (int) cast fixes the expected return type as primitive int. Casting to Integer or
        // Object would no longer match the target exactly.
        try { return (int) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite2(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1045);
        if (linked == null) {
            try { linked = CallLinkage.keep(1045, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1045, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static int countSite2(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1046);
        if (linked == null) {
            try { linked = CallLinkage.keep(1046, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", objectToIntType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1046, null, error); }
        }
        try { return (int) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite3(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1047);
        if (linked == null) {
            try { linked = CallLinkage.keep(1047, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1047, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite4(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1048);
        if (linked == null) {
            try { linked = CallLinkage.keep(1048, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1048, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite5(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1049);
        if (linked == null) {
            try { linked = CallLinkage.keep(1049, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1049, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This is the only site taking three Object arguments. Its type comes from
     * objectTripleToStringType(), and the call below passes first, second and third in that order.
     */
    private static String joinSite1(Object first, Object second, Object third) {
        CallLinkage linked = CallLinkage.cells.get(1050);
        if (linked == null) {
            try { linked = CallLinkage.keep(1050, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g0p55p", objectTripleToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1050, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite4(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1051);
        if (linked == null) {
            try { linked = CallLinkage.keep(1051, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1051, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite6(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1052);
        if (linked == null) {
            try { linked = CallLinkage.keep(1052, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1052, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite7(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1053);
        if (linked == null) {
            try { linked = CallLinkage.keep(1053, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1053, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * The flag is a primitive boolean and the site returns nothing, matching
     * objectBooleanToVoidType().
     */
    private static void flagSite1(Object value, boolean flag) {
        CallLinkage linked = CallLinkage.cells.get(1054);
        if (linked == null) {
            try { linked = CallLinkage.keep(1054, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ssh5tr", objectBooleanToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1054, null, error); }
        }
        // The call is a bare statement, so its expected return type is void. Assigning or casting
        // the result would no longer match a void target.
        try { ((CallSite) linked.get()).getTarget().invokeExact(value, flag); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method returns a primitive boolean. The cast below must stay (boolean) to match
     * objectToBooleanType().
     */
    private static boolean testSite1(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1055);
        if (linked == null) {
            try { linked = CallLinkage.keep(1055, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t3qq3a", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1055, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This site returns nothing. The void expectation comes from calling invokeExact as a
     * statement, which must agree with objectPairToVoidType().
     */
    private static void pairSite1(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1056);
        if (linked == null) {
            try { linked = CallLinkage.keep(1056, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1056, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void pairSite2(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1057);
        if (linked == null) {
            try { linked = CallLinkage.keep(1057, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1057, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method shares the type of the other pair sites but links a different name string. Call
     * results differ by name string, not by method signature.
     */
    private static void pairSite3(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1058);
        if (linked == null) {
            try { linked = CallLinkage.keep(1058, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1058, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite5(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1059);
        if (linked == null) {
            try { linked = CallLinkage.keep(1059, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1059, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite8(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1060);
        if (linked == null) {
            try { linked = CallLinkage.keep(1060, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1060, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite9(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1061);
        if (linked == null) {
            try { linked = CallLinkage.keep(1061, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1061, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite10(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1062);
        if (linked == null) {
            try { linked = CallLinkage.keep(1062, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1062, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void pairSite4(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1063);
        if (linked == null) {
            try { linked = CallLinkage.keep(1063, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1063, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite6(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1064);
        if (linked == null) {
            try { linked = CallLinkage.keep(1064, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1064, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite11(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1065);
        if (linked == null) {
            try { linked = CallLinkage.keep(1065, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1065, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite12(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1066);
        if (linked == null) {
            try { linked = CallLinkage.keep(1066, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1066, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * The test sites all have the same Object-to-boolean type. Only the name string passed at link
     * time tells them apart, so reusing one in place of another is not interchangeable.
     */
    private static boolean testSite2(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1067);
        if (linked == null) {
            try { linked = CallLinkage.keep(1067, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1067, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite7(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1068);
        if (linked == null) {
            // The name string and the type factory are passed together to CallLinkage.site.
            // Changing only one of them links against a different pairing.
            try { linked = CallLinkage.keep(1068, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10hb7n8", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1068, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean testSite3(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1069);
        if (linked == null) {
            try { linked = CallLinkage.keep(1069, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t3qq3a", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1069, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void pairSite5(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1070);
        if (linked == null) {
            try { linked = CallLinkage.keep(1070, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1070, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void pairSite6(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1071);
        if (linked == null) {
            try { linked = CallLinkage.keep(1071, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1071, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void pairSite7(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1072);
        if (linked == null) {
            try { linked = CallLinkage.keep(1072, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1072, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean testSite4(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1073);
        if (linked == null) {
            try { linked = CallLinkage.keep(1073, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1202q3f", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1073, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean testSite5(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1074);
        if (linked == null) {
            try { linked = CallLinkage.keep(1074, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t3qq3a", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1074, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean testSite6(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1075);
        if (linked == null) {
            try { linked = CallLinkage.keep(1075, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "36d5t3", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1075, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean testSite7(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1076);
        if (linked == null) {
            try { linked = CallLinkage.keep(1076, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1r1oq2l", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1076, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

}
