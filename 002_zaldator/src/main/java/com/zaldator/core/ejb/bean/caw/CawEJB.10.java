package com.zaldator.core.ejb.bean.caw;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.CawLocal;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Date;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Singleton;

import net.sf.ehcache.Ehcache;

import org.apache.http.HttpResponse;

/**
 * The container keeps one instance of this bean, but the linkage slots are static, so every
 * instance and thread shares them anyway.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

    // Each helper below links its call site once, caches the result (or the linkage error)
    // under a fixed slot, and then invokes the linked target.

    private static boolean resolveFlag(Object arg) {
        // Slot numbers run 260 to 295, one per helper, and must stay unique. Reusing a slot would
        // hand this helper a site linked for a different name or type.
        Linkage$ linked = Linkage$.cells.get(260);
        // The null check and the store are not guarded here, so concurrent first calls can each
        // reach keep for the same slot. The helper then uses whichever Linkage$ keep returned to
        // it.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated inside CawEJB, so linking resolves with this
                // class's access rights. Moving a helper into another class changes what it can
                // reach.
                linked = Linkage$.keep(260, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                // Only LinkageError is caught and stored in the slot. Any other exception thrown
                // while linking escapes before keep runs, so the slot stays empty and the next
                // call tries to link again.
                linked = Linkage$.keep(260, null, error);
            }
        }
        try {
            // invokeExact needs the static call type to match the site type exactly: one Object
            // argument and a primitive boolean result, as built by objectToBooleanType(). Casting
            // to Boolean or Object, or passing a narrower argument type, throws
            // WrongMethodTypeException at run time instead of failing to compile.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            // The helper declares no checked exceptions, so whatever pass returns must be
            // unchecked. Checked exceptions thrown by the target therefore reach callers without a
            // throws clause.
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean resolveFlagDefault() {
        Linkage$ linked = Linkage$.cells.get(261);
        if (linked == null) {
            try {
                linked = Linkage$.keep(261, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "gp0phi", noArgBooleanType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(261, null, error);
            }
        }
        try {
            // The no-argument site must be invoked with no arguments, and the result cast to
            // primitive boolean, to match noArgBooleanType().
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean checkFlag(Object arg) {
        Linkage$ linked = Linkage$.cells.get(262);
        if (linked == null) {
            try {
                linked = Linkage$.keep(262, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1pe76f1", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(262, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void applyFirst(Object arg) {
        Linkage$ linked = Linkage$.cells.get(263);
        if (linked == null) {
            try {
                linked = Linkage$.keep(263, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-viv72j", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(263, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void applySecond(Object arg) {
        Linkage$ linked = Linkage$.cells.get(264);
        if (linked == null) {
            try {
                linked = Linkage$.keep(264, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(264, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void applyThird(Object arg) {
        Linkage$ linked = Linkage$.cells.get(265);
        if (linked == null) {
            try {
                // Same name and type as applyFirst, but linked in its own slot 265, so each caller
                // keeps its own call site.
                linked = Linkage$.keep(265, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-viv72j", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(265, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void applyFourth(Object arg) {
        Linkage$ linked = Linkage$.cells.get(266);
        if (linked == null) {
            try {
                linked = Linkage$.keep(266, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "f74pm7", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(266, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void applyFifth(Object arg) {
        Linkage$ linked = Linkage$.cells.get(267);
        if (linked == null) {
            try {
                // Shares its name and type with applySecond, yet slot 267 keeps the two sites
                // independent.
                linked = Linkage$.keep(267, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(267, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List loadList() {
        Linkage$ linked = Linkage$.cells.get(268);
        if (linked == null) {
            try {
                linked = Linkage$.keep(268, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1st4pha", noArgListType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(268, null, error);
            }
        }
        try {
            // The raw List cast must match the return type in noArgListType() exactly; a subtype
            // such as ArrayList here would not match.
            return (List) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int countOf(Object arg) {
        Linkage$ linked = Linkage$.cells.get(269);
        if (linked == null) {
            try {
                linked = Linkage$.keep(269, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1vhgpm6", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(269, null, error);
            }
        }
        try {
            // The int result is unboxed by the call type itself. The cast must stay primitive int
            // to match objectToIntType().
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder appendPair(Object first, Object second) {
        Linkage$ linked = Linkage$.cells.get(270);
        if (linked == null) {
            try {
                linked = Linkage$.keep(270, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(270, null, error);
            }
        }
        try {
            // Both arguments stay Object and the result is cast to StringBuilder exactly, as
            // twoObjectsToStringBuilderType() declares.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder appendPairAlt(Object first, Object second) {
        Linkage$ linked = Linkage$.cells.get(271);
        if (linked == null) {
            try {
                // Same name and type as appendPair and appendTo; slots 270, 271 and 279 keep three
                // separate sites.
                linked = Linkage$.keep(271, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(271, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String textOf(Object arg) {
        Linkage$ linked = Linkage$.cells.get(272);
        if (linked == null) {
            try {
                linked = Linkage$.keep(272, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-18g569r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(272, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String textDefault() {
        Linkage$ linked = Linkage$.cells.get(273);
        if (linked == null) {
            try {
                linked = Linkage$.keep(273, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-bf568f", noArgStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(273, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String textFor(Object arg) {
        Linkage$ linked = Linkage$.cells.get(274);
        if (linked == null) {
            try {
                linked = Linkage$.keep(274, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(274, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean flagFor(Object arg) {
        Linkage$ linked = Linkage$.cells.get(275);
        if (linked == null) {
            try {
                linked = Linkage$.keep(275, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "bfgplr", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(275, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static HttpResponse sendRequest(Object host, Object path, Object body) {
        Linkage$ linked = Linkage$.cells.get(276);
        if (linked == null) {
            try {
                linked = Linkage$.keep(276, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1jmapls", threeObjectsToHttpResponseType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(276, null, error);
            }
        }
        try {
            // Arguments go to the target in the order host, path, body. All three are typed
            // Object, so swapping them still compiles and links.
            return (HttpResponse) ((CallSite) linked.get()).getTarget().invokeExact(host, path, body);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This yields (Object, Object, Object)HttpResponse. The cast in sendRequest must name
     * HttpResponse exactly for invokeExact to match.
     */
    private static MethodType threeObjectsToHttpResponseType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(HttpResponse.class, parameters);
    }

    private static void releaseFirst(Object arg) {
        Linkage$ linked = Linkage$.cells.get(277);
        if (linked == null) {
            try {
                linked = Linkage$.keep(277, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-or96a6", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(277, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean flagNoArg() {
        Linkage$ linked = Linkage$.cells.get(278);
        if (linked == null) {
            try {
                linked = Linkage$.keep(278, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-f1b72u", noArgBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(278, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder appendTo(Object target, Object piece) {
        Linkage$ linked = Linkage$.cells.get(279);
        if (linked == null) {
            try {
                linked = Linkage$.keep(279, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(279, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, piece);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static SqlTable tableOf(Object source) {
        Linkage$ linked = Linkage$.cells.get(280);
        if (linked == null) {
            try {
                linked = Linkage$.keep(280, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1b6aplp", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(280, null, error);
            }
        }
        try {
            // SqlTable must match the return class in objectToSqlTableType(). tableFor below uses
            // the same type with a different name and slot.
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String nameOf(Object entry) {
        Linkage$ linked = Linkage$.cells.get(281);
        if (linked == null) {
            try {
                // Same name and type as textFor, held under slot 281 instead of 274.
                linked = Linkage$.keep(281, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(281, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(entry);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int sizeOf(Object item) {
        Linkage$ linked = Linkage$.cells.get(282);
        if (linked == null) {
            try {
                linked = Linkage$.keep(282, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(282, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String substringOf(Object source, int start, Object end) {
        Linkage$ linked = Linkage$.cells.get(283);
        if (linked == null) {
            try {
                linked = Linkage$.keep(283, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-j396dq", objectIntObjectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(283, null, error);
            }
        }
        try {
            // start is passed as a primitive int, so the site type must declare int in the second
            // position. Passing an Integer would change the call type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source, start, end);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean isMatch(Object candidate) {
        Linkage$ linked = Linkage$.cells.get(284);
        if (linked == null) {
            try {
                // Same name and type as resolveFlag, but under slot 284. This is a separate call
                // site, linked and cached apart from slot 260.
                linked = Linkage$.keep(284, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(284, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(candidate);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void releaseSecond(Object arg) {
        Linkage$ linked = Linkage$.cells.get(285);
        if (linked == null) {
            try {
                linked = Linkage$.keep(285, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-s6369h", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(285, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Date currentDate() {
        Linkage$ linked = Linkage$.cells.get(286);
        if (linked == null) {
            try {
                linked = Linkage$.keep(286, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1tm2pm0", noArgDateType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(286, null, error);
            }
        }
        try {
            // The site takes no arguments. The call must pass none, and the result cast must be
            // Date to match noArgDateType().
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void releaseThird(Object arg) {
        Linkage$ linked = Linkage$.cells.get(287);
        if (linked == null) {
            try {
                // Same name and type as releaseSecond, held under slot 287 instead of 285.
                linked = Linkage$.keep(287, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-s6369h", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(287, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Date dateFor(Object source) {
        Linkage$ linked = Linkage$.cells.get(288);
        if (linked == null) {
            try {
                linked = Linkage$.keep(288, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-9cj69i", objectToDateType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(288, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Builds (Object)Date for dateFor. The cast in dateFor must stay Date.
     */
    private static MethodType objectToDateType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Date.class, parameters);
    }

    private static void updateWith(Object receiver, Object arg) {
        Linkage$ linked = Linkage$.cells.get(289);
        if (linked == null) {
            try {
                linked = Linkage$.keep(289, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-13t969j", twoObjectsToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(289, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void setFlag(Object target, boolean value) {
        Linkage$ linked = Linkage$.cells.get(290);
        if (linked == null) {
            try {
                linked = Linkage$.keep(290, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-cuh69s", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(290, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static SqlTable tableFor(Object source) {
        Linkage$ linked = Linkage$.cells.get(291);
        if (linked == null) {
            try {
                linked = Linkage$.keep(291, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1ug4pm3", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(291, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int sizeFor(Object obj) {
        Linkage$ linked = Linkage$.cells.get(292);
        if (linked == null) {
            try {
                // Same name and type as sizeOf, held under slot 292 instead of 282.
                linked = Linkage$.keep(292, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(292, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(obj);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean matchAt(Object source, int index, Object pattern) {
        Linkage$ linked = Linkage$.cells.get(293);
        if (linked == null) {
            try {
                linked = Linkage$.keep(293, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1r0v68u", objectIntObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(293, null, error);
            }
        }
        try {
            // index stays a primitive int between two Object arguments, matching
            // objectIntObjectToBooleanType().
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(source, index, pattern);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void setEnabled(boolean flag) {
        Linkage$ linked = Linkage$.cells.get(294);
        if (linked == null) {
            try {
                linked = Linkage$.keep(294, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-p7l69u", booleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(294, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(flag);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Builds (boolean)void for setEnabled. Changing the parameter class here without changing the
     * call breaks the exact match.
     */
    private static MethodType booleanToVoidType() {
        Class<?>[] parameters = {boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static Ehcache cacheFor(Object arg) {
        Linkage$ linked = Linkage$.cells.get(295);
        if (linked == null) {
            try {
                linked = Linkage$.keep(295, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-j276df", objectToEhcacheType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(295, null, error);
            }
        }
        try {
            // The cast names Ehcache exactly, matching objectToEhcacheType(). A supertype or
            // subtype here would not match.
            return (Ehcache) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
