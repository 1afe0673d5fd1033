package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Every helper is static and the cache is reached through CallSiteLinkage.cells. Linked sites are
 * therefore shared by all pooled instances of this bean, not held per instance.
 */
@Stateless
@Local
public class SyncEJB {

    // Each call site is linked on first use and cached by its index; a linkage failure is cached as well.
    private static String invokeString172(Object value) {
        // The cell index is one more than the number in the method name: invokeString172 uses 173.
        // Every helper owns a distinct index, and the get and both keep calls must use the same
        // one. A copied helper that keeps an old index would share or overwrite another helper's
        // cache entry.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(173);
        // Two threads can both find the cell empty and both link. Each one then continues with
        // whatever its own keep call returns.
        if (linked == null) {
            try {
                // The lookup is created inside SyncEJB, so it carries this class's access rights.
                // Moving the helper into another class changes what the linked site may reach.
                linked = CallSiteLinkage.keep(173, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hsd83q", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                // Only LinkageError is stored. Any other exception thrown by site leaves the cell
                // empty and escapes to the caller, so the next call tries linking again.
                linked = CallSiteLinkage.keep(173, null, error);
            }
        }
        try {
            // invokeExact needs the call's types to match the call site's type exactly. Here that
            // means one Object argument and a String result, fixed by this cast. Removing the cast
            // or narrowing the parameter to a more specific type makes the call fail with
            // WrongMethodTypeException; the arguments are not converted.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so everything is caught and handed to pass. Writing
            // throw in front lets the method end on this path without a return value.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString173(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(174);
        if (linked == null) {
            try {
                // This name string and type also appear at indices 187, 190, 192, 199 and 201.
                // Each index links and caches on its own, so linking happens once per helper, not
                // once per name.
                linked = CallSiteLinkage.keep(174, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(174, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (boolean) cast below must stay primitive rather than Boolean so that the call's return
     * type matches booleanObjectType. Indices 179, 182 and 203 use the same name string.
     */
    private static boolean invokeBoolean174(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(175);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(175, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(175, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString175(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(176);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(176, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-58kns9", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(176, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This is the only helper returning MenuItemConfig. Its cast and menuItemConfigObjectType must
     * name the same class.
     */
    private static MenuItemConfig invokeMenuItemConfig176(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(177);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(177, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "41f83u", menuItemConfigObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(177, null, error);
            }
        }
        try {
            return (MenuItemConfig) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString177(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(178);
        if (linked == null) {
            try {
                // Index 176 links the same name string and type, with its own cache entry.
                linked = CallSiteLinkage.keep(178, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-58kns9", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(178, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeBoolean178(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(179);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(179, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(179, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString179(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(180);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(180, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6ef83t", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(180, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString180(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(181);
        if (linked == null) {
            try {
                // Index 180 links the same name string and type, with its own cache entry.
                linked = CallSiteLinkage.keep(181, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6ef83t", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(181, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeBoolean181(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(182);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(182, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(182, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString182(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(183);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(183, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(183, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * There is no cast, so the call below has a void result. The site type used here must
     * therefore declare a void return and two Object parameters.
     */
    private static void invokeVoid183(Object value, Object value2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(184);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(184, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", voidTwoObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(184, null, error);
            }
        }
        // The result of invokeExact is discarded, which makes its expected return type void.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, value2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString184(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(185);
        if (linked == null) {
            try {
                // The same name string is used at indices 183, 204, 205, 207 and 209, each cached
                // separately.
                linked = CallSiteLinkage.keep(185, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(185, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This is the only helper returning Module. The cast below must match the return type of
     * moduleObjectType exactly.
     */
    private static Module invokeModule185(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(186);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(186, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-leunr6", moduleObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(186, null, error);
            }
        }
        try {
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString186(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(187);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(187, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(187, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString187(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(188);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(188, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-rq6ns5", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(188, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Argument five is a primitive long and argument ten a primitive int. mapTenArgType lists
     * Long.TYPE and Integer.TYPE in those positions, so the order and primitive types of these
     * parameters must not change. Passing boxed Long or Integer would not match.
     */
    private static Map invokeMap188(Object value, Object value2, Object value3, Object value4, long value5, Object value6, Object value7, Object value8, Object value9, int i) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(189);
        if (linked == null) {
            try {
                // mapTenArgType builds a new MethodType each time it is called, but it is only
                // reached while the cell is empty.
                linked = CallSiteLinkage.keep(189, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kln801", mapTenArgType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(189, null, error);
            }
        }
        try {
            // For example, invokeMap188(a, b, c, d, 42L, e, f, g, h, 3) passes 42L and 3 unboxed,
            // in the fifth and tenth slots.
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value, value2, value3, value4, value5, value6, value7, value8, value9, i);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString189(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(190);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(190, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(190, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (long) cast keeps the result primitive; a cast to Long would not match longObjectType.
     * Index 200 links the same name string separately.
     */
    private static long invokeLong190(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(191);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(191, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ngf802", longObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(191, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString191(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(192);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(192, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(192, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString192(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(193);
        if (linked == null) {
            try {
                // Index 202 links the same name string and type, with its own cache entry.
                linked = CallSiteLinkage.keep(193, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(193, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The second argument is a primitive int, so voidObjectIntType must list int in that position
     * for invokeExact to match.
     */
    private static void invokeVoidInt193(Object value, int i) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(194);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(194, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1egr83j", voidObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(194, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, i);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeVoid194(Object value, Object value2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(195);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(195, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidTwoObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(195, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, value2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Indices 206 and 208 use the same name string and type, each with its own cache entry.
     */
    private static long invokeLong195(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(196);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(196, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", longObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(196, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This is the only helper whose argument is primitive. booleanObjectBoxedType describes a
     * boolean parameter and a Boolean result, so the parameter cannot be widened to Object here.
     */
    private static Boolean invokeBoxedBoolean196(boolean value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(197);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(197, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "mgj800", booleanObjectBoxedType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(197, null, error);
            }
        }
        try {
            // The cast is to the boxed Boolean, because booleanObjectBoxedType returns
            // Boolean.class.
            return (Boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This has the same layout as invokeMap188 with one trailing Object added, matching
     * mapElevenArgType.
     */
    private static Map invokeMap197(Object value, Object value2, Object value3, Object value4, long value5, Object value6, Object value7, Object value8, Object value9, int i, Object value10) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(198);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(198, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lpgo01", mapElevenArgType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(198, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value, value2, value3, value4, value5, value6, value7, value8, value9, i, value10);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString198(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(199);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(199, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(199, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeLong199(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(200);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(200, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ngf802", longObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(200, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString200(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(201);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(201, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(201, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString201(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(202);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(202, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(202, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeBoolean202(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(203);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(203, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(203, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString203(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(204);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(204, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(204, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString204(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(205);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(205, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(205, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeLong205(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(206);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(206, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", longObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(206, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString206(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(207);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(207, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(207, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeLong207(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(208);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(208, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", longObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(208, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString208(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(209);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(209, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(209, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Each of these types is the exact type passed to invokeExact at one kind of call site. It
     * must agree with the parameter list and result cast of every helper that uses it.
     */
    private static MethodType menuItemConfigObjectType() {
        return MethodType.methodType(MenuItemConfig.class, new Class[]{Object.class});
    }

    private static MethodType mapTenArgType() {
        // Long.TYPE and Integer.TYPE are the primitive long and int classes. They sit at positions
        // five and ten, and all other parameters are Object.
        return MethodType.methodType(Map.class, new Class[]{Object.class, Object.class, Object.class, Object.class, Long.TYPE, Object.class, Object.class, Object.class, Object.class, Integer.TYPE});
    }

    private static MethodType booleanObjectBoxedType() {
        // Boolean.TYPE is the primitive boolean class, taken as the only parameter. The result is
        // the boxed Boolean.class.
        return MethodType.methodType(Boolean.class, new Class[]{Boolean.TYPE});
    }

    private static MethodType mapElevenArgType() {
        // This is mapTenArgType's list with one trailing Object, giving eleven parameters.
        return MethodType.methodType(Map.class, new Class[]{Object.class, Object.class, Object.class, Object.class, Long.TYPE, Object.class, Object.class, Object.class, Object.class, Integer.TYPE, Object.class});
    }
}
