/*
 * Holds a menu code and menu type for a subclass that builds a list of MenuParam for a
 * MenuItemConfig, and decides through isFor whether a given config applies. Both fields are read
 * and written through MemberAccess with integer keys rather than directly. isFor first tests each
 * stored value and only compares it against the matching value taken from the config when that
 * test returns false. The test, compare and config-read steps run through call sites that are
 * built lazily from the bootstrap method MW and cached in the shared Linkage.cells array, one slot
 * per site.
 */
package com.zaldator.core.share.meta.navmenu;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class MenuHelper implements Serializable {
    private static final long serialVersionUID = 5324952185661912321L;

    private String menuCode;
    private String menuType;

    /**
     * Reads menuCode through MemberAccess using the key that setMenuCode writes with; both
     * accessors must keep the same key.
     */
    public String getMenuCode() {
        return (String) MemberAccess.readField(this, -148157971);
    }

    /**
     * Any Throwable from the write, checked or not, is rethrown unchanged through rethrow, so this
     * setter needs no throws clause.
     */
    public void setMenuCode(String menuCode) {
        try {
            MemberAccess.writeField(this, -148157971, menuCode);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getMenuType() {
        return (String) MemberAccess.readField(this, -90486296);
    }

    public void setMenuType(String menuType) {
        try {
            MemberAccess.writeField(this, -90486296, menuType);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Starts from true, and each of the two checks can only turn the result false. For each stored
     * value, a true from the test skips the comparison; a false makes the comparison against the
     * config's value decide. If both tests return true, the result is true and the config is never
     * read.
     */
    public boolean isFor(MenuItemConfig config) {
        boolean flag = true;
        if (!testMenuCode((String) MemberAccess.readField(this, -148157971))) {
            flag = matchMenuCode((String) MemberAccess.readField(this, -148157971), configCodeOf(config));
        }
        // The type check runs only while the code check still holds, so a failed code match
        // returns false without reading the config's type.
        if (flag) {
            if (!testMenuType((String) MemberAccess.readField(this, -90486296))) {
                flag = matchMenuType((String) MemberAccess.readField(this, -90486296), configTypeOf(config));
            }
        }
        return flag;
    }

    /**
     * Subclasses build the parameter list for the given config.
     */
    public abstract List<MenuParam> createMenuParam(MenuItemConfig config);

    // Bootstrap for the dynamic call sites: the key is a base-32 method id.
    private static Object MW(Object lookup, Object methodId, Object type) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(MemberAccess.resolveMethod(Integer.valueOf((String) methodId, 32)))
                    .asType((MethodType) type));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            throw new BootstrapMethodError(e);
        }
    }

    /**
     * The compiler infers T as an unchecked type at each call site, so checked exceptions escape
     * undeclared. The RuntimeException return type only lets callers write "throw rethrow(...)" so
     * the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Each call site is linked on first use and cached in its own cell.
    private static boolean testMenuCode(Object value) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // If linking fails, the LinkageError is stored in the cell as well, so every later
                // call rethrows that same error and linking is never retried.
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ijeif7", predicateType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact static type (Object)boolean, which matches
            // predicateType; changing the argument's declared type or the cast would raise
            // WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // Exceptions thrown by the linked target reach the caller unchanged, with no wrapping.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 1 caches the handle to MW that all six call-site methods share. Reflective lookup
     * failures are turned into LinkageErrors by failure so they can be cached like any other
     * linkage error.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(MenuHelper.class, "MW", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must match MW's declared signature (Object, Object, Object)Object exactly, or findStatic
     * cannot find it.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Type (Object)boolean used by both test call sites; Linkage.site rejects a call site whose
     * target type differs.
     */
    private static MethodType predicateType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Uses cell 2. It passes the same key as matchMenuType, so both resolve the same method but
     * are linked and cached separately, in cells 2 and 5.
     */
    private static boolean matchMenuCode(Object first, Object second) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "176ig2", matcherType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType matcherType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Uses cell 3 with type (Object)String; the config is passed as an Object, so the target
     * receives it untyped.
     */
    private static String configCodeOf(Object config) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1064igm", accessorType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType accessorType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Same key and type as testMenuCode, but cached in its own cell 4.
     */
    private static boolean testMenuType(Object value) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ijeif7", predicateType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean matchMenuType(Object first, Object second) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "176ig2", matcherType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 6, the last slot; the array was created with exactly seven cells, indices 0 to 6.
     */
    private static String configTypeOf(Object config) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d1tdgm", accessorType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Immutable result of one linking attempt: either the linked value or the error it raised,
     * with no retry.
     */
    private static final class Linkage {
        /**
         * Slots start null, meaning not yet linked; the index is fixed per call site by the method
         * that uses it.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(7);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null means the first result stored wins. The method returns whatever
         * the cell holds, which may be another thread's result rather than the one passed in, so
         * racing threads all use one outcome.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is thrown again on every call rather than returning null.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with (lookup, name, type). It accepts the result only if it is a
         * CallSite whose target type equals arguments[2]. Errors pass through as they are; any
         * other throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap whose first parameter is a Lookup and which has at least two
         * parameters. Its result is passed through an identity handle for the class in
         * arguments[2], so a value of the wrong type fails with ClassCastException wrapped in
         * BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError and keeps its message. For
         * example, a NoSuchMethodException from findStatic that has no cause becomes a
         * NoSuchMethodError whose cause is that exception. Any other exception becomes an
         * IncompatibleClassChangeError. A cause that is already a LinkageError is returned as it
         * is.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Same unchecked rethrow as MenuHelper.rethrow, used for failures raised by call-site
         * targets.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
