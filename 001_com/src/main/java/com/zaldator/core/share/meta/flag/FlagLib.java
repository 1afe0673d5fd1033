/*
 * Keeps a registry of flag listeners keyed by prefix and answers flag checks by handing each flag
 * to the listener stored under its prefix. The prefix is the text before the position the index
 * helper reports for '.'. Every string step and the listener lookup go through private helpers. On
 * first use, each helper runs a bootstrap that resolves a method from a numeric id, stores the
 * resulting CallSite in its own cell of a shared array, and then calls the target with
 * invokeExact. A link failure is stored in the same cell and rethrown on every later call, so a
 * helper that failed once keeps failing.
 */
package com.zaldator.core.share.meta.flag;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class FlagLib {

    /**
     * Maps each prefix to one listener; a later registration under the same prefix replaces the
     * earlier one, and check reads it with a plain get.
     */
    private static Map<String, FlagListener> listeners = new HashMap<>();

    /**
     * Registers whatever object the lookup helper returns for className; a blank prefix or a null
     * lookup result registers nothing and returns quietly.
     */
    public static void addListener(String prefix, String className) {
        if (isBlank(prefix)) return;

        Object instance = lookupListener(className);
        if (instance == null) return;

        if (instance instanceof FlagListener) {
            listeners.put(prefix, (FlagListener) instance);
        } else {
            // Only an object that is not a FlagListener gets here; the append helpers build a
            // message in a new StringBuilder and pass its text to fail, whose effect depends on
            // the target linked into cell 3.
            fail(toText(appendSuffix(appendName(appendPrefix(
                    new StringBuilder(), ""), prefix), "")));
        }
    }

    public static boolean check(String flag) {
        // An empty flag is allowed, and so is one whose separator index is 0 or negative, so only
        // flags with a non-empty prefix ever reach a listener.
        if (isEmpty(flag)) return true;

        int index = indexOf(flag, '.');
        if (index <= 0) return true;

        // The key runs from 0 up to, but not including, the separator; for a separator at 4 it is
        // characters 0 to 3.
        String key = substring(flag, 0, index);
        FlagListener lsn = listeners.get(key);
        // A prefixed flag with no registered listener is denied, unlike the unprefixed flags
        // above, which pass.
        if (lsn == null) return false;

        // The listener gets the whole flag, prefix included, not just the part after the
        // separator.
        return lsn.check(flag);
    }

    // bootstrap for the call sites below: resolves the target method by its base-32 id
    private static Object createCallSite(Object lookup, Object staticValue, Object ctype) {
        MethodHandle handle;
        try {
            // javac rejects a catch of a checked exception that the try body cannot throw; this
            // unreachable throw keeps the ClassNotFoundException clause valid.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // staticValue is parsed as a base-32 integer, so an id text of "1v" gives 1*32+31 =
            // 63; a malformed id throws NumberFormatException, which site() wraps; the Method
            // found for the id becomes a handle through the caller's Lookup, which also decides
            // access.
            handle = ((MethodHandles.Lookup)lookup).unreflect(ReflectionBridge.findMethod(Integer.valueOf((String)staticValue,32)));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            throw new BootstrapMethodError(e);
        }
        // asType adapts the handle to the exact type the helper asked for, because site() rejects
        // a target whose type differs from args[2]; ConstantCallSite fixes that target for good.
        return new ConstantCallSite(handle.asType((MethodType)ctype));
    }

    // each helper below links its call site once and then invokes its target
    private static boolean isBlank(Object text) {
        // Cell 0 belongs to this helper alone; a null cell means no thread has linked it yet.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) try {
            // The bootstrap gets lookup, id text and requested type, in the same order as
            // createCallSite's three parameters; predicateType must match the (Object)boolean
            // shape of the invokeExact below.
            Object site = CallSiteLinker.site(bootstrapHandle(), new Object[]{
                    MethodHandles.lookup(), "", predicateType()});
            // If another thread filled cell 0 first, keep returns that thread's result, so all
            // callers share one call site.
            linked = CallSiteLinker.keep(0, site, null);
        } catch (LinkageError err) {
            // The error is stored instead of a site, so every later call rethrows the same error
            // instead of linking again.
            linked = CallSiteLinker.keep(0, null, err);
        }
        try {
            // invokeExact needs the call's symbolic type to equal the target type exactly; the
            // (boolean) cast and the Object argument give (Object)boolean, and any mismatch throws
            // WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable err) {
            // Any throwable from the target, checked or not, leaves unchanged through pass; the
            // throw keyword only marks for the compiler that the path ends here.
            throw CallSiteLinker.pass(err);
        }
    }

    /**
     * Cell 1 holds the bootstrap handle itself, not a call site; every other helper calls this
     * first, so a failure here is cached and shows up in all of them.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) try {
            MethodType mt = bootstrapType();
            // findStatic looks for a static method of this class with bootstrapType's
            // (Object,Object,Object)Object shape, the same shape as createCallSite.
            MethodHandle mh = MethodHandles.lookup().findStatic(FlagLib.class, "", mt);
            linked = CallSiteLinker.keep(1, mh, null);
        } catch (ReflectiveOperationException e) {
            // Reflective lookup failures become the matching LinkageError so they can be stored
            // and rethrown like other link errors.
            linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(e));
        } catch (LinkageError err) {
            linked = CallSiteLinker.keep(1, null, err);
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Lookup, id and requested type all arrive as Object, and the CallSite is returned as Object,
     * so one bootstrap type serves every helper.
     */
    private static MethodType bootstrapType() {
        Class<?>[] ptypes = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, ptypes);
    }

    private static MethodType predicateType() {
        Class<?>[] ptypes = {Object.class};
        return MethodType.methodType(boolean.class, ptypes);
    }

    /**
     * Cell 2's target is typed (Object)Object, so addListener has to test the result with
     * instanceof before using it as a FlagListener.
     */
    private static Object lookupListener(Object className) {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) try {
            Object site = CallSiteLinker.site(bootstrapHandle(), new Object[]{
                    MethodHandles.lookup(), "", resolveType()});
            linked = CallSiteLinker.keep(2, site, null);
        } catch (LinkageError err) {
            linked = CallSiteLinker.keep(2, null, err);
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(className);
        } catch (Throwable err) {
            throw CallSiteLinker.pass(err);
        }
    }

    private static MethodType resolveType() {
        Class<?>[] ptypes = {Object.class};
        return MethodType.methodType(Object.class, ptypes);
    }

    /**
     * Cell 3's target returns void, and the invokeExact below is a bare statement with no cast,
     * which is what gives it a void symbolic type.
     */
    private static void fail(Object msg) {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) try {
            Object site = CallSiteLinker.site(bootstrapHandle(), new Object[]{
                    MethodHandles.lookup(), "", failType()});
            linked = CallSiteLinker.keep(3, site, null);
        } catch (LinkageError err) {
            linked = CallSiteLinker.keep(3, null, err);
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(msg);
        } catch (Throwable err) {
            throw CallSiteLinker.pass(err);
        }
    }

    private static MethodType failType() {
        Class<?>[] ptypes = {Object.class};
        return MethodType.methodType(void.class, ptypes);
    }

    private static String toText(Object builder) {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) try {
            Object site = CallSiteLinker.site(bootstrapHandle(), new Object[]{
                    MethodHandles.lookup(), "", toTextType()});
            linked = CallSiteLinker.keep(4, site, null);
        } catch (LinkageError err) {
            linked = CallSiteLinker.keep(4, null, err);
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable err) {
            throw CallSiteLinker.pass(err);
        }
    }

    private static MethodType toTextType() {
        Class<?>[] ptypes = {Object.class};
        return MethodType.methodType(String.class, ptypes);
    }

    /**
     * Cells 5, 6 and 7 share appendType, but each append helper owns its own cell, so each one
     * links, and can fail, on its own.
     */
    private static StringBuilder appendSuffix(Object builder, Object text) {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) try {
            Object site = CallSiteLinker.site(bootstrapHandle(), new Object[]{
                    MethodHandles.lookup(), "", appendType()});
            linked = CallSiteLinker.keep(5, site, null);
        } catch (LinkageError err) {
            linked = CallSiteLinker.keep(5, null, err);
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable err) {
            throw CallSiteLinker.pass(err);
        }
    }

    /**
     * Two Object inputs and a StringBuilder result let the append helpers be nested as addListener
     * does.
     */
    private static MethodType appendType() {
        Class<?>[] ptypes = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, ptypes);
    }

    private static StringBuilder appendName(Object builder, Object text) {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) try {
            Object site = CallSiteLinker.site(bootstrapHandle(), new Object[]{
                    MethodHandles.lookup(), "", appendType()});
            linked = CallSiteLinker.keep(6, site, null);
        } catch (LinkageError err) {
            linked = CallSiteLinker.keep(6, null, err);
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable err) {
            throw CallSiteLinker.pass(err);
        }
    }

    private static StringBuilder appendPrefix(Object builder, Object text) {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) try {
            Object site = CallSiteLinker.site(bootstrapHandle(), new Object[]{
                    MethodHandles.lookup(), "", appendType()});
            linked = CallSiteLinker.keep(7, site, null);
        } catch (LinkageError err) {
            linked = CallSiteLinker.keep(7, null, err);
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable err) {
            throw CallSiteLinker.pass(err);
        }
    }

    /**
     * Cell 8 has the same (Object)boolean shape as cell 0 but is linked separately.
     */
    private static boolean isEmpty(Object text) {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) try {
            Object site = CallSiteLinker.site(bootstrapHandle(), new Object[]{
                    MethodHandles.lookup(), "", predicateType()});
            linked = CallSiteLinker.keep(8, site, null);
        } catch (LinkageError err) {
            linked = CallSiteLinker.keep(8, null, err);
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable err) {
            throw CallSiteLinker.pass(err);
        }
    }

    /**
     * The char argument is widened to int; it stays a primitive int in both the call and
     * indexOfType, since invokeExact will not box it.
     */
    private static int indexOf(Object text, int code) {
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) try {
            Object site = CallSiteLinker.site(bootstrapHandle(), new Object[]{
                    MethodHandles.lookup(), "", indexOfType()});
            linked = CallSiteLinker.keep(9, site, null);
        } catch (LinkageError err) {
            linked = CallSiteLinker.keep(9, null, err);
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(text, code);
        } catch (Throwable err) {
            throw CallSiteLinker.pass(err);
        }
    }

    private static MethodType indexOfType() {
        Class<?>[] ptypes = {Object.class, int.class};
        return MethodType.methodType(int.class, ptypes);
    }

    /**
     * Cell 10; start and end are passed as primitive ints to match substringType.
     */
    private static String substring(Object text, int start, int end) {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) try {
            Object site = CallSiteLinker.site(bootstrapHandle(), new Object[]{
                    MethodHandles.lookup(), "", substringType()});
            linked = CallSiteLinker.keep(10, site, null);
        } catch (LinkageError err) {
            linked = CallSiteLinker.keep(10, null, err);
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, start, end);
        } catch (Throwable err) {
            throw CallSiteLinker.pass(err);
        }
    }

    private static MethodType substringType() {
        Class<?>[] ptypes = {Object.class, int.class, int.class};
        return MethodType.methodType(String.class, ptypes);
    }

    // holds each linked call site, or the error that linking it raised, per cell
    private static final class CallSiteLinker {

        /**
         * Eleven cells, indexes 0 to 10: one per helper plus cell 1 for the bootstrap handle; once
         * a cell is set it never changes.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray(11);
        /**
         * Holds the linked result, or null; error is non-null only when linking failed.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(int index, Object value, LinkageError error) {
            // compareAndSet succeeds only on an empty cell, so the first finished link wins and
            // later results are dropped; reading the cell back returns the winner.
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }

        Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        /**
         * Runs a bootstrap and checks its result before it is stored: the result must be a
         * CallSite whose target type equals args[2].
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error err) {
                // Errors, including BootstrapMethodError from createCallSite, pass through
                // unchanged; every other throwable is wrapped in a BootstrapMethodError.
                throw err;
            } catch (Throwable err) {
                throw new BootstrapMethodError(err);
            }
        }

        /**
         * Needs a bootstrap that takes a Lookup first and at least two parameters; its result goes
         * through MethodHandles.identity for the class in args[2], which converts it to that type
         * or throws, and the throw is wrapped below.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(
                        0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                return MethodHandles.identity((Class) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error err) {
                throw err;
            } catch (Throwable err) {
                throw new BootstrapMethodError(err);
            }
        }

        /**
         * An existing LinkageError cause is returned as is; otherwise IllegalAccess, NoSuchMethod
         * and NoSuchField exceptions get their Error counterparts, and anything else becomes
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException err) {
            if (err.getCause() instanceof LinkageError) {
                return (LinkageError) err.getCause();
            } else {
                LinkageError result = new IncompatibleClassChangeError(err.getMessage());
                if (err instanceof IllegalAccessException) result = new IllegalAccessError(err.getMessage());
                if (err instanceof NoSuchMethodException) result = new NoSuchMethodError(err.getMessage());
                if (err instanceof NoSuchFieldException) result = new NoSuchFieldError(err.getMessage());
                // The new error keeps the underlying cause, or the exception itself when it has
                // none.
                result.initCause(err.getCause() == null ? err : err.getCause());
                return result;
            }
        }

        /**
         * The cast to T is unchecked and erased, so checked throwables escape undeclared; the
         * RuntimeException return type only lets callers write throw pass(...).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
