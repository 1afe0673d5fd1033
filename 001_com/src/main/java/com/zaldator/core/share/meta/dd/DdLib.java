/*
 * Decides whether a value counts as empty for a DdColumn. isNullValue is the only public entry.
 * Each helper it calls is linked lazily into a ConstantCallSite on first use: findHandle supplies
 * a handle to makeCallSite, which resolves a method through ReflectionBridge.findMethod and adapts
 * it to that helper's MethodType. Linked sites and linkage errors are kept in
 * CallSiteLinkage.cells, one slot per helper. The first site or error stored in a slot is reused
 * by every later call.
 */
package com.zaldator.core.share.meta.dd;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class DdLib {

    /**
     * The checks run in order: null; the value passed through asText, trimText and isEmptyText; a
     * column-dependent Date test; then a Number test. The text check runs for every non-null
     * value, including Dates and Numbers.
     */
    public static boolean isNullValue(Object value, DdColumn col) {
        if (value == null) {
            return true;
        }
        if (isEmptyText(trimText(asText(value)))) {
            return true;
        }

        // A Date reaches isEmptyDate only when equalsText or sameText accepts the column's type
        // name or name against the empty string. Otherwise the Date skips this branch, fails the
        // Number test and returns false.
        if (value instanceof Date && (equalsText("", typeNameOf(col)) || sameText("", nameOf(col)))) {
            if (isEmptyDate((Date) value))
                return true;
            else
                return false;
        }

        // Zero is compared as a double, so a numberValue of -0.0 also counts as empty.
        if (value instanceof Number && numberValue((Number) value) == 0)
            return true;
        return false;
    }

    // bootstrap method for the linked call sites below
    private static Object makeCallSite(Object lookup, Object memberKey, Object type) {
        try {
            // This dead throw lets ClassNotFoundException appear in the multi-catch below. Java
            // rejects catching a checked exception that the try block cannot throw.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // memberKey is parsed in base 32 to the int key, so "10" gives 32. The unreflected
            // handle is adapted to the requested MethodType, and a ConstantCallSite fixes the
            // target once linked.
            MethodHandle mh = ((MethodHandles.Lookup) lookup).unreflect(ReflectionBridge.findMethod(Integer.valueOf((String) memberKey, 32)));
            return new ConstantCallSite(mh.asType((MethodType) type));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            throw new BootstrapMethodError(e);
        }
    }

    private static boolean isEmptyText(Object arg) {
        // Slot 0. Linking happens only while the slot is empty, and keep returns whatever the slot
        // ends up holding, so a thread that loses a race uses the winner's site.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(0, CallSiteLinkage.site(findHandle(), MethodHandles.lookup(), "", predicateType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the static call types to match the target exactly, here
            // (Object)boolean. That is why predicateType is passed when linking and the result is
            // cast to boolean rather than Boolean.
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg);
        } catch (Throwable throwable) {
            // Anything the target or a cached LinkageError throws is passed on unchanged and
            // undeclared.
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static MethodHandle findHandle() {
        // Slot 1 holds the bootstrap handle shared by every other slot. It is looked up as a
        // static of DdLib with bootstrapType, matching the (Object, Object, Object)Object shape of
        // makeCallSite.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(DdLib.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException reflectiveOperationException) {
                // failure converts reflective exceptions to a LinkageError so they can be cached
                // like the other errors.
                linkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(reflectiveOperationException));
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(1, null, error);
            }
        }
        // If linking failed, get throws the cached error instead of returning.
        return (MethodHandle) linkage.get();
    }

    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class, new Class<?>[] {Object.class, Object.class, Object.class});
    }

    private static MethodType predicateType() {
        return MethodType.methodType(boolean.class, new Class<?>[] {Object.class});
    }

    private static String trimText(Object arg) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(2, CallSiteLinkage.site(findHandle(), MethodHandles.lookup(), "", textType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static MethodType textType() {
        return MethodType.methodType(String.class, new Class<?>[] {Object.class});
    }

    private static String asText(Object arg) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(3, CallSiteLinkage.site(findHandle(), MethodHandles.lookup(), "", textType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean equalsText(Object arg, Object arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(4);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(4, CallSiteLinkage.site(findHandle(), MethodHandles.lookup(), "", pairPredicateType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(4, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg, arg1);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static MethodType pairPredicateType() {
        return MethodType.methodType(boolean.class, new Class<?>[] {Object.class, Object.class});
    }

    private static String typeNameOf(Object arg) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(5);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(5, CallSiteLinkage.site(findHandle(), MethodHandles.lookup(), "", textType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean sameText(Object arg, Object arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(6);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(6, CallSiteLinkage.site(findHandle(), MethodHandles.lookup(), "", pairPredicateType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(6, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg, arg1);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String nameOf(Object arg) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(7);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(7, CallSiteLinkage.site(findHandle(), MethodHandles.lookup(), "", textType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean isEmptyDate(Object arg) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(8);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(8, CallSiteLinkage.site(findHandle(), MethodHandles.lookup(), "", predicateType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(8, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static double numberValue(Object arg) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(9);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(9, CallSiteLinkage.site(findHandle(), MethodHandles.lookup(), "", numberType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(9, null, error);
            }
        }
        try {
            // (Object)double from numberType must match exactly, so the cast stays primitive
            // double.
            return (double) ((CallSite) linkage.get()).getTarget().invokeExact(arg);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static MethodType numberType() {
        return MethodType.methodType(double.class, new Class<?>[] {Object.class});
    }

    private static final class CallSiteLinkage {
        /**
         * One slot per linked item: 0 isEmptyText, 1 bootstrap handle, 2 trimText, 3 asText, 4
         * equalsText, 5 typeNameOf, 6 sameText, 7 nameOf, 8 isEmptyDate, 9 numberValue.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(10);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object obj, LinkageError linkageError) {
            value = obj;
            error = linkageError;
        }

        static CallSiteLinkage keep(int cell, Object obj, LinkageError linkageError) {
            // compareAndSet from null makes the first stored linkage win. Reading the slot back,
            // instead of returning the new object, makes every caller agree on one value.
            cells.compareAndSet(cell, null, new CallSiteLinkage(obj, linkageError));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // A failed linkage stays failed, and the same error object is thrown on every use.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle mh, Object ... args) {
            Object o;
            try {
                // Calls the bootstrap as (lookup, name, type). args[2] is the caller's MethodType,
                // and it is checked against the target so that invokeExact later sees the same
                // shape.
                o = mh.invokeWithArguments(args);
                if (!(o instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)o).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
            return o;
        }

        static Object constant(MethodHandle mh, Object ... args) {
            try {
                if (mh.type().parameterCount() < 2 || mh.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)args[2]).invoke(mh.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException ex) {
            // A cause that is already a LinkageError is returned as it is. Otherwise the exception
            // type is mapped: IllegalAccessException to IllegalAccessError, NoSuchMethodException
            // to NoSuchMethodError, NoSuchFieldException to NoSuchFieldError, and anything else to
            // IncompatibleClassChangeError, keeping the message.
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
            LinkageError ret = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                ret = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                ret = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                ret = new NoSuchFieldError(ex.getMessage());
            }
            // The exception's own cause is used when present, else the exception itself. For
            // example, a NoSuchMethodException with no cause gives a NoSuchMethodError caused by
            // that exception.
            ret.initCause(ex.getCause() == null ? ex : ex.getCause());
            return ret;
        }

        static <T extends Throwable> RuntimeException pass(Throwable theWhat) throws T {
            // Erased-cast rethrow: the return type lets callers write throw pass(t) while the
            // original throwable leaves untouched.
            throw (T)theWhat;
        }
    }

}
