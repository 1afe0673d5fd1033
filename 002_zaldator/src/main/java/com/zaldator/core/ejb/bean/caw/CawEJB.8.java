package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.localinterface.CawLocal;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * The container keeps one instance, but every helper below is static and stores its link state in
 * Linkage.cells under a fixed index, 187 through 223, one per helper. A new helper needs an index
 * no other helper uses. Sharing an index would hand it another helper's call site, and invokeExact
 * fails when that site's type differs.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

    // Each call site is linked once through the bootstrap handle and cached by index;
    // a linkage failure is cached too and reported again on every later call.
    private static boolean isMatch(Object value) {
        // The unguarded null check means two threads making the first call at once can each link
        // before either stores its result.
        Linkage linked = Linkage.cells.get(187);
        if (linked == null) {
            try {
                // The name string and the MethodType together pick the target. The type here must
                // equal the exact shape used at invokeExact below, here (Object)boolean.
                linked = Linkage.keep(187, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(187, null, error);
            }
        }
        try {
            // invokeExact matches static types exactly, so the cast must stay primitive boolean. A
            // cast to Boolean or Object would not match the site type and throws
            // WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // This catch also receives whatever linked.get() throws for a stored linkage failure,
            // so both kinds of failure leave through Linkage.pass. The throw keyword lets the
            // compiler treat this path as ending the method.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern with a (Object)void site in cell 188. Nothing is returned, so no cast is
     * needed, but the argument's static type must stay Object.
     */
    private static void performOnObject(Object target) {
        Linkage linked = Linkage.cells.get(188);
        if (linked == null) {
            try {
                linked = Linkage.keep(188, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i8p6bm", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(188, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void notifyObject(Object target) {
        Linkage linked = Linkage.cells.get(189);
        if (linked == null) {
            try {
                linked = Linkage.keep(189, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-viv72j", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(189, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 190 holds a (Object)String site. The String cast at the call must match
     * stringObjectType exactly.
     */
    private static String describeObject(Object target) {
        Linkage linked = Linkage.cells.get(190);
        if (linked == null) {
            try {
                linked = Linkage.keep(190, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1cel6bn", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(190, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * A no-argument site. invokeExact is called with no arguments to match voidType.
     */
    private static void resetState() {
        Linkage linked = Linkage.cells.get(191);
        if (linked == null) {
            try {
                linked = Linkage.keep(191, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-de76bg", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(191, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This builds ()void fresh on each call, but it only runs while an empty cell is being linked.
     */
    private static MethodType voidType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * The parameters are (boolean, Object), the reverse of setActive's (Object, boolean). Both
     * shapes exist here, so swapping the arguments or the type helper breaks the exact match.
     */
    private static void setFlagFor(boolean flag, Object value) {
        Linkage linked = Linkage.cells.get(192);
        if (linked == null) {
            try {
                linked = Linkage.keep(192, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "c6apgu", voidBooleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(192, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(flag, value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType voidBooleanObjectType() {
        Class<?>[] parameters = {boolean.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static boolean checkFlag(Object target) {
        Linkage linked = Linkage.cells.get(193);
        if (linked == null) {
            try {
                linked = Linkage.keep(193, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1pe76f1", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(193, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String nameOf(Object target) {
        Linkage linked = Linkage.cells.get(194);
        if (linked == null) {
            try {
                linked = Linkage.keep(194, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1plp6e0", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(194, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This uses the same name string and type as nameOf but keeps its own cell, 195 against 194.
     * Each helper links and caches separately even when they reach one target.
     */
    private static String labelOf(Object source) {
        Linkage linked = Linkage.cells.get(195);
        if (linked == null) {
            try {
                linked = Linkage.keep(195, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1plp6e0", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(195, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The argument's static type must be String[]. Passing it as Object would not match
     * voidStringArrayType.
     */
    private static void applyArgs(String[] args) {
        Linkage linked = Linkage.cells.get(196);
        if (linked == null) {
            try {
                linked = Linkage.keep(196, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-sbn6be", voidStringArrayType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(196, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(args);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType voidStringArrayType() {
        Class<?>[] parameters = {String[].class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void clearAll() {
        Linkage linked = Linkage.cells.get(197);
        if (linked == null) {
            try {
                linked = Linkage.keep(197, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1n1ipkh", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(197, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void removeItem(Object item) {
        Linkage linked = Linkage.cells.get(198);
        if (linked == null) {
            try {
                linked = Linkage.keep(198, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(198, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean hasItem(Object item) {
        Linkage linked = Linkage.cells.get(199);
        if (linked == null) {
            try {
                linked = Linkage.keep(199, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1clv6f8", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(199, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void putItem(Object key, Object value) {
        Linkage linked = Linkage.cells.get(200);
        if (linked == null) {
            try {
                linked = Linkage.keep(200, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1656ep", voidObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(200, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(key, value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void replaceItem(Object existing, Object replacement) {
        Linkage linked = Linkage.cells.get(201);
        if (linked == null) {
            try {
                linked = Linkage.keep(201, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1d46ph6", voidObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(201, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(existing, replacement);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The count stays a primitive int through the call. For example, setCount(t, 3) invokes with
     * (Object, int), matching voidObjectIntType. A boxed Integer would not match.
     */
    private static void setCount(Object target, int count) {
        Linkage linked = Linkage.cells.get(202);
        if (linked == null) {
            try {
                linked = Linkage.keep(202, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "50qph5", voidObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(202, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, count);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (Object, int)void, shared by setCount, insertAt and removeAt.
     */
    private static MethodType voidObjectIntType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * The boolean comes second here, matching voidObjectBooleanType, which is not interchangeable
     * with voidBooleanObjectType.
     */
    private static void setActive(Object target, boolean active) {
        Linkage linked = Linkage.cells.get(203);
        if (linked == null) {
            try {
                linked = Linkage.keep(203, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mq56f4", voidObjectBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(203, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, active);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType voidObjectBooleanType() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void attachItem(Object target, Object value) {
        Linkage linked = Linkage.cells.get(204);
        if (linked == null) {
            try {
                linked = Linkage.keep(204, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1gud6f5", voidObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(204, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String titleOf(Object label) {
        Linkage linked = Linkage.cells.get(205);
        if (linked == null) {
            try {
                linked = Linkage.keep(205, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pej6f6", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(205, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(label);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This links the same name and type as isMatch, but under cell 206. A linkage failure cached
     * for 187 does not affect this helper, and the reverse holds too.
     */
    private static boolean verifyObject(Object target) {
        Linkage linked = Linkage.cells.get(206);
        if (linked == null) {
            try {
                linked = Linkage.keep(206, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(206, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This returns a primitive int, while boxedIndex returns Integer. The two types are not
     * interchangeable under invokeExact, so each cast must keep its own type.
     */
    private static int indexOfObject(Object target) {
        Linkage linked = Linkage.cells.get(207);
        if (linked == null) {
            try {
                linked = Linkage.keep(207, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "8aqph0", intObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(207, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Integer boxedIndex(Object target) {
        Linkage linked = Linkage.cells.get(208);
        if (linked == null) {
            try {
                linked = Linkage.keep(208, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-q4t6f7", integerObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(208, null, error);
            }
        }
        try {
            // The cast must be Integer to match integerObjectType. Whether the target can return
            // null is not settled here. An unboxing caller would fail on null.
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (Object)Integer, used only by boxedIndex.
     */
    private static MethodType integerObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Integer.class, parameters);
    }

    private static void insertAt(Object data, int index) {
        Linkage linked = Linkage.cells.get(209);
        if (linked == null) {
            try {
                linked = Linkage.keep(209, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "12nqphf", voidObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(209, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(data, index);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This links the same name and type as insertAt under its own cell, 210. Each helper's cache
     * stays separate.
     */
    private static void removeAt(Object data, int index) {
        Linkage linked = Linkage.cells.get(210);
        if (linked == null) {
            try {
                linked = Linkage.keep(210, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "12nqphf", voidObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(210, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(data, index);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void mergeItem(Object existing, Object addition) {
        Linkage linked = Linkage.cells.get(211);
        if (linked == null) {
            try {
                linked = Linkage.keep(211, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i3b6ei", voidObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(211, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(existing, addition);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean isEmptyCheck(Object target) {
        Linkage linked = Linkage.cells.get(212);
        if (linked == null) {
            try {
                linked = Linkage.keep(212, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1insphd", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(212, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void flushAll() {
        Linkage linked = Linkage.cells.get(213);
        if (linked == null) {
            try {
                linked = Linkage.keep(213, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1masph3", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(213, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 214 uses voidObjectObjectType. Key and value are passed in declared order, and that
     * order must match the site.
     */
    private static void bindPair(Object key, Object value) {
        Linkage linked = Linkage.cells.get(214);
        if (linked == null) {
            try {
                linked = Linkage.keep(214, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "n9kph2", voidObjectObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(214, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(key, value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void unbindItem(Object target) {
        Linkage linked = Linkage.cells.get(215);
        if (linked == null) {
            try {
                linked = Linkage.keep(215, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-h37694", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(215, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This reaches the same name and type as notifyObject through cell 216, so the two helpers
     * link and fail independently.
     */
    private static void releaseItem(Object target) {
        Linkage linked = Linkage.cells.get(216);
        if (linked == null) {
            try {
                linked = Linkage.keep(216, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-viv72j", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(216, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeAll() {
        Linkage linked = Linkage.cells.get(217);
        if (linked == null) {
            try {
                linked = Linkage.keep(217, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1u9gphm", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(217, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void openAll() {
        Linkage linked = Linkage.cells.get(218);
        if (linked == null) {
            try {
                linked = Linkage.keep(218, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "i6gphl", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(218, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The timeout travels as a primitive long to match voidLongType. A call such as setTimeout(30)
     * widens the int literal before the invoke, so the exact match still holds.
     */
    private static void setTimeout(long timeout) {
        Linkage linked = Linkage.cells.get(219);
        if (linked == null) {
            try {
                linked = Linkage.keep(219, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1phupne", voidLongType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(219, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(timeout);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void refreshAll() {
        Linkage linked = Linkage.cells.get(220);
        if (linked == null) {
            try {
                linked = Linkage.keep(220, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1jakphc", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(220, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void shutdownAll() {
        Linkage linked = Linkage.cells.get(221);
        if (linked == null) {
            try {
                linked = Linkage.keep(221, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-cjr6el", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(221, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The raw List cast must equal listType's return type exactly. Narrowing it to a concrete list
     * class at this cast would throw WrongMethodTypeException.
     */
    private static List listAll() {
        Linkage linked = Linkage.cells.get(222);
        if (linked == null) {
            try {
                linked = Linkage.keep(222, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1st4pha", listType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(222, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 223 is the highest index in use. A helper added after this one should take 224 or
     * above.
     */
    private static String keyOf(Object target) {
        Linkage linked = Linkage.cells.get(223);
        if (linked == null) {
            try {
                linked = Linkage.keep(223, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "12huph9", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(223, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
}
