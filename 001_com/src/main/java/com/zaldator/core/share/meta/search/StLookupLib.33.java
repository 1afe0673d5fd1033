package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MyMessLang;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Each private method links one call site on first use through the same bootstrap handle. It keeps
 * the result in its own numbered cell and calls the site's current target on every use.
 */
public class StLookupLib {

    /**
     * On the first call, links the site for cell 1153 and caches it, or caches the linking error.
     * Later calls reuse that entry, with no further bootstrap call.
     */
    private static StringBuilder appendPair1(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1153);
        // Several threads can find the cell empty and link at once. keep makes sure that only one
        // result is stored.
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1153, linkedSite, null);
            }
            catch (LinkageError error) {
                // Only LinkageError is cached. The site method wraps everything that is not an
                // Error into BootstrapMethodError, so bootstrap failures land here.
                linked = CallLinkage.keep(1153, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            // invokeExact needs the call shape (Object, Object) to return StringBuilder exactly.
            // Changing the cast or the argument types would throw WrongMethodTypeException.
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            // This also catches the cached LinkageError rethrown by get, and passes it on without
            // wrapping.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Links with the text type and returns the target's result cast to String. The one argument
     * goes through as Object.
     */
    private static String readText1(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1154);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1154, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1154, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            // The cast to String must match the return type of the linked site exactly, or
            // invokeExact fails.
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This uses the same name and type as appendPair1 but a separate cell, 1155, so it is linked
     * and cached independently. The same holds for the other appendPair methods, each with its own
     * index.
     */
    private static StringBuilder appendPair2(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1155);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1155, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1155, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair3(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1156);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1156, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1156, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair4(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1157);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1157, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1157, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair5(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1158);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1158, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1158, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair6(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1159);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1159, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1159, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readText2(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1160);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "1kid5u2", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1160, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1160, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Links cell 1161 with the lang type. Both arguments go through as Object, and the result is
     * cast to MyMessLang.
     */
    private static MyMessLang openLang(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1161);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1keipub", StLookupLib.typeOfLang());
                linked = CallLinkage.keep(1161, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1161, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (MyMessLang) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Takes no arguments, so the linked type must have an empty parameter list for the type check
     * in site to pass.
     */
    private static MessInfo loadInfo() {
        CallLinkage linked = CallLinkage.cells.get(1162);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "a4r5vf", StLookupLib.typeOfInfo());
                linked = CallLinkage.keep(1162, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1162, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            // invokeExact is called with no arguments, which matches the zero-parameter type
            // checked when the site was linked.
            return (MessInfo) ((CallSite) callSite).getTarget().invokeExact();
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readText3(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1163);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-uj4pvh", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1163, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1163, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair7(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1164);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1164, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1164, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This uses the same name and type as readText1, but cell 1165 is linked separately from cell
     * 1154.
     */
    private static String readText4(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1165);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1165, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1165, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair8(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1166);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1166, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1166, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair9(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1167);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1167, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1167, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair10(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1168);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1168, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1168, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair11(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1169);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1169, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1169, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair12(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1170);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1170, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1170, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair13(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1171);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1171, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1171, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair14(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1172);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1172, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1172, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair15(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1173);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1173, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1173, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair16(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1174);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1174, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1174, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair17(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1175);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1175, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1175, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair18(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1176);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1176, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1176, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair19(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1177);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1177, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1177, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair20(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1178);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1178, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1178, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair21(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1179);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1179, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1179, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readText5(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1180);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1180, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1180, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The second argument stays a primitive long. Boxing it would change the call shape and break
     * invokeExact.
     */
    private static StringBuilder appendLong(Object object1, long value) {
        CallLinkage linked = CallLinkage.cells.get(1181);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "fip5ii", StLookupLib.typeOfLongPair());
                linked = CallLinkage.keep(1181, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1181, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            // The exact shape is (Object, long) returning StringBuilder, and it must equal the
            // type checked when the site was linked.
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, value);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair22(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1182);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1182, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1182, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readText6(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1183);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1183, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1183, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The result is cast to a primitive int. A cast to Integer would not match the linked return
     * type under invokeExact.
     */
    private static int readInt(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1184);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "ln161d", StLookupLib.typeOfInt());
                linked = CallLinkage.keep(1184, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1184, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (int) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The arguments go through in the order Object, int, Object. Reordering them would no longer
     * match the type checked at link time.
     */
    private static String readTextWithInt(Object object1, int value, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1185);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-i84qkc", StLookupLib.typeOfTextWithInt());
                linked = CallLinkage.keep(1185, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1185, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            // The primitive int stays unboxed to keep the exact call shape.
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1, value, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    // Caches each linked call site, or the error raised while linking it, in its own cell.
    private static final class CallLinkage {
        /**
         * The highest index used here is 1185, so the length must stay one above the largest
         * index. A larger index throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(1186);
        final Object value;
        final LinkageError error;

        /**
         * Callers pass either a linked site with a null error, or a null site with an error.
         * Because site never returns null, exactly one of the two is set.
         */
        CallLinkage(Object object1, LinkageError error) {
            super();
            this.value = object1;
            this.error = error;
        }

        static CallLinkage keep(int index, Object object1, LinkageError error) {
            CallLinkage created = new CallLinkage(object1, error);
            // Only the first thread to store into an empty cell wins. A thread that loses the race
            // drops its own object, and the bootstrap may have run more than once for the same
            // index.
            StLookupLib.CallLinkage.cells.compareAndSet(index, null, created);
            // Re-reading the cell returns the winner's entry, so all racing threads go on with the
            // same call site or the same error.
            return StLookupLib.CallLinkage.cells.get(index);
        }

        Object get() {
            // A cached linking failure is rethrown on every call and never retried. The value is
            // null whenever an error is set.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Runs the bootstrap with the given lookup, name and type, and accepts the result only if
         * it is a CallSite whose target type matches the requested one.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (made instanceof CallSite) {
                    MethodType targetType = ((CallSite) made).getTarget().type();
                    // Index 2 is the type argument, because every caller passes the lookup, then
                    // the name, then the type. invokeExact in the callers needs this exact type,
                    // so a mismatch is rejected here at link time rather than on each call.
                    if (targetType.equals(arguments[2])) {
                        return made;
                    }
                    // This is a RuntimeException, so the catch below turns it into a
                    // BootstrapMethodError. That is a LinkageError, which the callers cache.
                    throw new WrongMethodTypeException();
                }

                // A non-CallSite result takes the same path: it is wrapped as a
                // BootstrapMethodError and then cached by the caller.
                throw new ClassCastException();
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() >= 2) {
                    if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                        throw new BootstrapMethodError();
                    }

                    Object identity = MethodHandles.identity((Class) arguments[2]);
                    return ((MethodHandle) identity).invoke(bootstrap.invokeWithArguments(arguments));
                }

                throw new BootstrapMethodError();
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException exception) {
            LinkageError result;
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }

            result = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                result = new IllegalAccessError(exception.getMessage());
            }

            if (exception instanceof NoSuchMethodException) {
                result = new NoSuchMethodError(exception.getMessage());
            }

            if (exception instanceof NoSuchFieldException) {
                result = new NoSuchFieldError(exception.getMessage());
            }

            Throwable cause = exception.getCause();
            if (cause == null) {
                cause = exception;
            }

            result.initCause(cause);
            return result;
        }

        // Rethrows any throwable without the compiler's checked-exception rules.
        static <T extends Throwable> RuntimeException pass(Throwable exception) throws T {
            // The cast to T is erased, so the original throwable leaves unchanged. The
            // RuntimeException return type lets callers write "throw pass(x)", but the method
            // never returns normally.
            throw (T) exception;
        }
    }
}
