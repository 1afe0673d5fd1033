package com.zaldator.core.ejb.checker.base;

import java.lang.annotation.Annotation;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class CheckerLib {

    private static String nameOf(Object ref) {
        // Each helper owns a fixed slot in CallSiteCache.cells. If helpers with different
        // signatures shared a slot, one of them would hit WrongMethodTypeException in invokeExact.
        CallSiteCache cache = CallSiteCache.cells.get(233);
        if (cache == null) {
            try {
                // Linking runs only while the slot is empty. Two racing threads may both link, but
                // store keeps one result and both use it from then on.
                cache = CallSiteCache.store(233, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "mlkca2", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(233, null, le);
            }
        }

        try {
            // The (String) cast is part of the exact call type (Object)String. Dropping or
            // changing it makes invokeExact throw WrongMethodTypeException. If the slot holds a
            // cached failure, get() throws it here.
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            // Throwables from the target, checked ones included, reach the caller unchanged.
            throw CallSiteCache.rethrow(re);
        }
    }

    private static boolean check(Object code) {
        CallSiteCache cache = CallSiteCache.cells.get(234);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(234, CallSiteCache.bootstrapSite(
                        bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", checkSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(234, null, le);
            }
        }

        try {
            // The (boolean) cast makes the call type (Object)boolean. checkSignature must build
            // exactly that type, or bootstrapSite rejects the site.
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(code);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static String titleOf(Object ref) {
        CallSiteCache cache = CallSiteCache.cells.get(235);
        if (cache == null) {
            try {
                // Slots 233, 235 and 236 link the same name and signature but are cached
                // separately, so each one is linked on its own first call.
                cache = CallSiteCache.store(235, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "mlkca2", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(235, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static String textOf(Object ref) {
        CallSiteCache cache = CallSiteCache.cells.get(236);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(236, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "mlkca2", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(236, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static boolean accepts(Object dom, Object val) {
        CallSiteCache cache = CallSiteCache.cells.get(237);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(237, CallSiteCache.bootstrapSite(
                        bootstrapHandle(), MethodHandles.lookup(), "-c01jlf", pairCheckSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(237, null, le);
            }
        }

        try {
            // Both arguments are typed Object and the result is a primitive boolean, which matches
            // pairCheckSignature as (Object,Object)boolean.
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(dom, val);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static String keyOf(Object ref) {
        CallSiteCache cache = CallSiteCache.cells.get(238);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(238, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-u9tjlk", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(238, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void assignAll(Object ref, Object first, Object second) {
        CallSiteCache cache = CallSiteCache.cells.get(239);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(239, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-nf5k2l", tripleSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(239, null, le);
            }
        }

        // There is no cast, so the call type is (Object,Object,Object)void. That is what
        // tripleSignature must return.
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, first, second);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    /**
     * Three Object parameters and a void return: the exact type that assignAll invokes with.
     */
    private static MethodType tripleSignature() {
        Class<?>[] ptypes = new Class<?>[3];
        ptypes[0] = Object.class;
        ptypes[1] = Object.class;
        ptypes[2] = Object.class;
        return MethodType.methodType(void.class, ptypes);
    }

    private static Boolean box(boolean bit) {
        CallSiteCache cache = CallSiteCache.cells.get(240);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(240, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-v51jli", boxSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(240, null, le);
            }
        }

        try {
            // bit is passed as a primitive and the result is cast to Boolean, so the type must be
            // (boolean)Boolean. A boxed argument would not match.
            return (Boolean) ((CallSite) cache.get()).getTarget().invokeExact(bit);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    /**
     * This must stay (boolean)Boolean to match the invokeExact call in box.
     */
    private static MethodType boxSignature() {
        Class<?>[] ptypes = new Class<?>[1];
        ptypes[0] = boolean.class;
        return MethodType.methodType(Boolean.class, ptypes);
    }

    private static String pathOf(Object ref) {
        CallSiteCache cache = CallSiteCache.cells.get(241);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(241, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "1v62ca4", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(241, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static Class typeOf(Object ref) {
        CallSiteCache cache = CallSiteCache.cells.get(242);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(242, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1vm7k0k", classSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(242, null, le);
            }
        }

        try {
            return (Class) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static Set setOf(Object ref) {
        CallSiteCache cache = CallSiteCache.cells.get(243);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(243, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1hink28", setSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(243, null, le);
            }
        }

        try {
            return (Set) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    /**
     * Uses the raw Set return so that it matches the (Set) cast in setOf exactly.
     */
    private static MethodType setSignature() {
        Class<?>[] ptypes = new Class<?>[1];
        ptypes[0] = Object.class;
        return MethodType.methodType(Set.class, ptypes);
    }

    private static boolean contains(Object dom, Object val) {
        CallSiteCache cache = CallSiteCache.cells.get(244);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(244, CallSiteCache.bootstrapSite(
                        bootstrapHandle(), MethodHandles.lookup(), "36obtd", pairCheckSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(244, null, le);
            }
        }

        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(dom, val);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void setFlag(Object ref, boolean bit) {
        CallSiteCache cache = CallSiteCache.cells.get(245);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(245, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "e38bta", flagSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(245, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, bit);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static Annotation annotationOf(Object ref, Object type) {
        CallSiteCache cache = CallSiteCache.cells.get(246);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(246, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "1upibtn", annotationSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(246, null, le);
            }
        }

        try {
            return (Annotation) ((CallSite) cache.get()).getTarget().invokeExact(ref, type);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    /**
     * Matches annotationOf, which passes two Objects and casts the result to Annotation.
     */
    private static MethodType annotationSignature() {
        Class<?>[] ptypes = new Class<?>[2];
        ptypes[0] = Object.class;
        ptypes[1] = Object.class;
        return MethodType.methodType(Annotation.class, ptypes);
    }

    private static String idOf(Object ref) {
        CallSiteCache cache = CallSiteCache.cells.get(247);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(247, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1k1bk1m", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(247, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void putEntry(Object ref, Object mapping) {
        CallSiteCache cache = CallSiteCache.cells.get(248);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(248, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1005k2c", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(248, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, mapping);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void addItem(Object ref, Object item) {
        CallSiteCache cache = CallSiteCache.cells.get(249);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(249, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1fstk27", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(249, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, item);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void removeItem(Object ref, Object item) {
        CallSiteCache cache = CallSiteCache.cells.get(250);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(250, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "tpkbtm", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(250, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, item);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void setEnabled(Object ref, boolean bit) {
        CallSiteCache cache = CallSiteCache.cells.get(251);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(251, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "1f88btj", flagSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(251, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, bit);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void setIndex(Object ref, int code) {
        CallSiteCache cache = CallSiteCache.cells.get(252);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(252, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-cmpjm0", indexSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(252, null, le);
            }
        }

        // code goes in as an int. An Integer or long argument would not match indexSignature's
        // (Object,int)void.
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, code);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    /**
     * This must stay (Object,int)void to match setIndex.
     */
    private static MethodType indexSignature() {
        Class<?>[] ptypes = new Class<?>[2];
        ptypes[0] = Object.class;
        ptypes[1] = int.class;
        return MethodType.methodType(void.class, ptypes);
    }

    private static void appendItem(Object ref, Object item) {
        CallSiteCache cache = CallSiteCache.cells.get(253);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(253, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-ihdk2b", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(253, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, item);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void insertItem(Object ref, Object item) {
        CallSiteCache cache = CallSiteCache.cells.get(254);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(254, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "7aqbti", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(254, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, item);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void setVisible(Object ref, boolean bit) {
        CallSiteCache cache = CallSiteCache.cells.get(255);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(255, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "1l4aca1", flagSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(255, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, bit);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static boolean isSame(Object first, Object second) {
        CallSiteCache cache = CallSiteCache.cells.get(256);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(256, CallSiteCache.bootstrapSite(
                        bootstrapHandle(), MethodHandles.lookup(), "-1nsbjm4", pairCheckSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(256, null, le);
            }
        }

        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(first, second);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static Class classOf(Object ref) {
        CallSiteCache cache = CallSiteCache.cells.get(257);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(257, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-q2ljm1", classSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(257, null, le);
            }
        }

        try {
            return (Class) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void register(Object sub, Object cb) {
        CallSiteCache cache = CallSiteCache.cells.get(258);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(258, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-mpljm2", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(258, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(sub, cb);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void unregister(Object sub, Object cb) {
        CallSiteCache cache = CallSiteCache.cells.get(259);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(259, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1q7bk35", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(259, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(sub, cb);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static String labelOf(Object ref) {
        CallSiteCache cache = CallSiteCache.cells.get(260);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(260, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(260, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static StringBuilder appendLeft(Object code, Object text) {
        CallSiteCache cache = CallSiteCache.cells.get(261);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(261, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(261, null, le);
            }
        }

        try {
            // Slots 261, 262 and 263 share one name and builderSignature, but each keeps its own
            // linked site or cached failure.
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(code, text);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static StringBuilder appendRight(Object ref, Object input) {
        CallSiteCache cache = CallSiteCache.cells.get(262);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(262, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(262, null, le);
            }
        }

        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(ref, input);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static StringBuilder appendExtra(Object builder, Object text) {
        CallSiteCache cache = CallSiteCache.cells.get(263);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(263, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(263, null, le);
            }
        }

        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static String render(Object mapping) {
        CallSiteCache cache = CallSiteCache.cells.get(264);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(264, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-57vk1j", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(264, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(mapping);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    // One lazily linked call site per cell; a linkage failure is cached and rethrown on every use.
    private static final class CallSiteCache {
        /**
         * Size 265 limits the slots to 0 through 264. This class uses 233 through 264, and any
         * higher index throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallSiteCache> cells
                = new AtomicReferenceArray<CallSiteCache>(265);

        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps whichever entry lands first, and a thread that loses the race gets
         * the winner back, so a site it linked itself is dropped. A failure stored first stays
         * even if a later attempt would have linked, and the reverse also holds.
         */
        static CallSiteCache store(int pos, Object value, LinkageError error) {
            cells.compareAndSet(pos, null, new CallSiteCache(value, error));
            return cells.get(pos);
        }

        /**
         * A cached failure is thrown again, as the same instance, on every call. The slot is never
         * cleared, so the site is never relinked.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * args is (lookup, name, type) and is passed to the bootstrap in that order. args[2] must
         * be the MethodType that callers later use with invokeExact.
         */
        static Object bootstrapSite(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                // Neither of these is an Error, so the catch below wraps them in
                // BootstrapMethodError, which callers then cache like any other linkage failure.
                if (!(result instanceof CallSite)) throw new ClassCastException();
                // The target type must equal the requested type exactly. Otherwise every later
                // invokeExact on this site would fail, so the mismatch is reported now as a
                // linkage failure.
                if (!((CallSite)result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        /**
         * Uses the same argument layout, but args[2] is a Class here. The bootstrap's result is
         * converted to that type through an identity handle, so a value of the wrong type fails
         * with ClassCastException, which is then wrapped as BootstrapMethodError.
         */
        static Object bootstrapConstant(MethodHandle bootstrap, Object... args) {
            try {
                // The bootstrap must take a Lookup first and at least one more parameter. Any
                // other shape is rejected before it is invoked.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)args[2]).invoke(bootstrap.invokeWithArguments(args));
            }
            catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        /**
         * Maps a reflective failure to the matching linkage error: IllegalAccessException to
         * IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to
         * NoSuchFieldError, and anything else to IncompatibleClassChangeError.
         */
        static LinkageError toLinkageError(ReflectiveOperationException re) {
            // A LinkageError already carried as the cause is returned as is, with no new wrapper.
            if (re.getCause() instanceof LinkageError) return (LinkageError)re.getCause();
            LinkageError le = new IncompatibleClassChangeError(re.getMessage());
            if (re instanceof IllegalAccessException) le = new IllegalAccessError(re.getMessage());
            if (re instanceof NoSuchMethodException) le = new NoSuchMethodError(re.getMessage());
            if (re instanceof NoSuchFieldException) le = new NoSuchFieldError(re.getMessage());
            // The cause is the original cause when there is one, otherwise the reflective
            // exception itself, so the trace keeps the earliest failure.
            le.initCause(re.getCause() == null ? re : re.getCause());
            return le;
        }

        /**
         * It is declared to return RuntimeException only so callers can write throw; it never
         * returns. The cast to T is erased, so t is thrown as is, checked exceptions included,
         * with no wrapping.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T)t;
        }
    }
}
