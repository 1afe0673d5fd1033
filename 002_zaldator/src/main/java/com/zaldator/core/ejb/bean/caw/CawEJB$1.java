/*
 * Orders string keys by a rank read from the view template each key resolves to. Every external
 * call is made through a lazily linked call site, and each site is cached in its own slot of a
 * shared atomic array. On first use, a slot is filled by running the bootstrap method KO, which
 * finds the target method by a base-32 id and adapts it to the site's type. If linking fails, the
 * error is cached in the slot and thrown again on every later call through that slot.
 */
package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.app.ViewTemplate;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Comparator over string keys; the enclosing CawEJB instance is captured at construction, but
 * compare works only through the static call-site helpers below.
 */
class CawEJB$1
implements Comparator<String> {
    final /* synthetic */ CawEJB this$0;

    CawEJB$1(CawEJB cawEJB) {
        this.this$0 = cawEJB;
    }

    @Override
    public int compare(String o1, String o2) {
        ViewTemplate vt1 = CawEJB$1.lookupFirstTemplate(o1);
        ViewTemplate vt2 = CawEJB$1.lookupSecondTemplate(o2);
        if (vt1 != null && vt2 != null) {
            // Ranks 5 versus 3 return 1 here; ranks 3 versus 5 fall through to the next check and
            // return -1.
            if (CawEJB$1.greaterCheckFirstRank(CawEJB$1.greaterCheckFirstName(vt1)) > CawEJB$1.greaterCheckSecondRank(CawEJB$1.greaterCheckSecondName(vt2))) {
                return 1;
            }
            if (CawEJB$1.lessCheckFirstRank(CawEJB$1.lessCheckFirstName(vt1)) < CawEJB$1.lessCheckSecondRank(CawEJB$1.lessCheckSecondName(vt2))) {
                return -1;
            }
        }
        // Reached when either template is null or the two ranks are equal, so all such keys tie.
        return 0;
    }

    // Bootstrap for the call sites below; the site name is a base-32 method id.
    private static Object KO(Object l, Object name, Object type) {
        try {
            // keeps the checked catch below valid whatever findMethod declares
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The site name is parsed as a signed base-32 integer, so a name such as "10" gives
            // 32. A leading minus sign gives a negative id.
            MethodHandle target = ((MethodHandles.Lookup)l).unreflect(ReflectiveInvoker.findMethod(Integer.valueOf((String)name, 32)));
            // asType adapts the found method to the site's exact type, so the invokeExact calls
            // below match it.
            return new ConstantCallSite(target.asType((MethodType)type));
        }
        catch (ClassNotFoundException | IllegalAccessException e) {
            throw new BootstrapMethodError(e);
        }
    }

    /**
     * Uses slot 0 of the cache; the first call links the site, and later calls reuse it.
     */
    private static ViewTemplate lookupFirstTemplate(Object firstView) {
        CallSiteCache callSiteRef = CallSiteCache.cells.get(0);
        if (callSiteRef == null) {
            try {
                // The bootstrap receives this class's lookup, the site name and the type
                // (Object)ViewTemplate. Any linkage failure lands in the catch below.
                callSiteRef = CallSiteCache.keep(0, CallSiteCache.site(CawEJB$1.bootstrapHandle(), MethodHandles.lookup(), "18emot0", CawEJB$1.templateType()), null);
            }
            catch (LinkageError err) {
                // Caches the failure, so this call and every later call rethrow the same error
                // from get().
                callSiteRef = CallSiteCache.keep(0, null, err);
            }
        }
        try {
            // invokeExact needs the call's symbolic type to equal the site type exactly: an Object
            // argument and a cast to ViewTemplate. Any throwable from the target is rethrown
            // unchanged through pass.
            return (ViewTemplate)((CallSite)callSiteRef.get()).getTarget().invokeExact(firstView);
        }
        catch (Throwable h1) {
            throw CallSiteCache.pass(h1);
        }
    }

    /**
     * Slot 1 holds the handle to KO itself, shared by every other site as its bootstrap method.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache targetRef = CallSiteCache.cells.get(1);
        if (targetRef == null) {
            try {
                targetRef = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(CawEJB$1.class, "KO", CawEJB$1.bootstrapType()), null);
            }
            catch (ReflectiveOperationException e) {
                // Reflective lookup failures are turned into matching linkage errors, so they can
                // be cached like any other link failure.
                targetRef = CallSiteCache.keep(1, null, CallSiteCache.failure(e));
            }
            catch (LinkageError error) {
                targetRef = CallSiteCache.keep(1, null, error);
            }
        }
        // Throws the cached error if the KO lookup failed. Callers catch it as a LinkageError and
        // cache it in their own slot too.
        return (MethodHandle)targetRef.get();
    }

    /**
     * Must match KO's erased signature exactly, or findStatic fails.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class, Object.class, Object.class, Object.class);
    }

    private static MethodType templateType() {
        return MethodType.methodType(ViewTemplate.class, Object.class);
    }

    /**
     * Same as lookupFirstTemplate but cached in slot 2, so each side of compare links
     * independently.
     */
    private static ViewTemplate lookupSecondTemplate(Object secondView) {
        CallSiteCache callSiteRef = CallSiteCache.cells.get(2);
        if (callSiteRef == null) {
            try {
                callSiteRef = CallSiteCache.keep(2, CallSiteCache.site(CawEJB$1.bootstrapHandle(), MethodHandles.lookup(), "18emot0", CawEJB$1.templateType()), null);
            }
            catch (LinkageError err) {
                callSiteRef = CallSiteCache.keep(2, null, err);
            }
        }
        try {
            return (ViewTemplate)((CallSite)callSiteRef.get()).getTarget().invokeExact(secondView);
        }
        catch (Throwable h1) {
            throw CallSiteCache.pass(h1);
        }
    }

    /**
     * Slot 3; maps a template name to the int rank used by the "greater" check.
     */
    private static int greaterCheckFirstRank(Object firstName) {
        CallSiteCache callSiteRef = CallSiteCache.cells.get(3);
        if (callSiteRef == null) {
            try {
                callSiteRef = CallSiteCache.keep(3, CallSiteCache.site(CawEJB$1.bootstrapHandle(), MethodHandles.lookup(), "-nj72i", CawEJB$1.rankType()), null);
            }
            catch (LinkageError err) {
                callSiteRef = CallSiteCache.keep(3, null, err);
            }
        }
        try {
            // The (int) cast keeps the call type as (Object)int, matching rankType for
            // invokeExact.
            return (int)((CallSite)callSiteRef.get()).getTarget().invokeExact(firstName);
        }
        catch (Throwable h1) {
            throw CallSiteCache.pass(h1);
        }
    }

    private static MethodType rankType() {
        return MethodType.methodType(Integer.TYPE, Object.class);
    }

    /**
     * Slot 4; reads the name of the first template for the "greater" check.
     */
    private static String greaterCheckFirstName(Object viewTemplate) {
        CallSiteCache callSiteRef = CallSiteCache.cells.get(4);
        if (callSiteRef == null) {
            try {
                callSiteRef = CallSiteCache.keep(4, CallSiteCache.site(CawEJB$1.bootstrapHandle(), MethodHandles.lookup(), "-fah72h", CawEJB$1.nameType()), null);
            }
            catch (LinkageError err) {
                callSiteRef = CallSiteCache.keep(4, null, err);
            }
        }
        try {
            return (String)((CallSite)callSiteRef.get()).getTarget().invokeExact(viewTemplate);
        }
        catch (Throwable h1) {
            throw CallSiteCache.pass(h1);
        }
    }

    private static MethodType nameType() {
        return MethodType.methodType(String.class, Object.class);
    }

    /**
     * Slot 5; ranks the second name for the "greater" check.
     */
    private static int greaterCheckSecondRank(Object secondName) {
        CallSiteCache callSiteRef = CallSiteCache.cells.get(5);
        if (callSiteRef == null) {
            try {
                callSiteRef = CallSiteCache.keep(5, CallSiteCache.site(CawEJB$1.bootstrapHandle(), MethodHandles.lookup(), "-nj72i", CawEJB$1.rankType()), null);
            }
            catch (LinkageError err) {
                callSiteRef = CallSiteCache.keep(5, null, err);
            }
        }
        try {
            return (int)((CallSite)callSiteRef.get()).getTarget().invokeExact(secondName);
        }
        catch (Throwable h1) {
            throw CallSiteCache.pass(h1);
        }
    }

    /**
     * Slot 6; reads the second template's name for the "greater" check.
     */
    private static String greaterCheckSecondName(Object viewTemplate) {
        CallSiteCache callSiteRef = CallSiteCache.cells.get(6);
        if (callSiteRef == null) {
            try {
                callSiteRef = CallSiteCache.keep(6, CallSiteCache.site(CawEJB$1.bootstrapHandle(), MethodHandles.lookup(), "-fah72h", CawEJB$1.nameType()), null);
            }
            catch (LinkageError err) {
                callSiteRef = CallSiteCache.keep(6, null, err);
            }
        }
        try {
            return (String)((CallSite)callSiteRef.get()).getTarget().invokeExact(viewTemplate);
        }
        catch (Throwable h1) {
            throw CallSiteCache.pass(h1);
        }
    }

    /**
     * Slot 7; ranks the first name again for the "less" check.
     */
    private static int lessCheckFirstRank(Object firstName) {
        CallSiteCache callSiteRef = CallSiteCache.cells.get(7);
        if (callSiteRef == null) {
            try {
                callSiteRef = CallSiteCache.keep(7, CallSiteCache.site(CawEJB$1.bootstrapHandle(), MethodHandles.lookup(), "-nj72i", CawEJB$1.rankType()), null);
            }
            catch (LinkageError err) {
                callSiteRef = CallSiteCache.keep(7, null, err);
            }
        }
        try {
            return (int)((CallSite)callSiteRef.get()).getTarget().invokeExact(firstName);
        }
        catch (Throwable h1) {
            throw CallSiteCache.pass(h1);
        }
    }

    /**
     * Slot 8; reads the first template's name for the "less" check.
     */
    private static String lessCheckFirstName(Object viewTemplate) {
        CallSiteCache callSiteRef = CallSiteCache.cells.get(8);
        if (callSiteRef == null) {
            try {
                callSiteRef = CallSiteCache.keep(8, CallSiteCache.site(CawEJB$1.bootstrapHandle(), MethodHandles.lookup(), "-fah72h", CawEJB$1.nameType()), null);
            }
            catch (LinkageError err) {
                callSiteRef = CallSiteCache.keep(8, null, err);
            }
        }
        try {
            return (String)((CallSite)callSiteRef.get()).getTarget().invokeExact(viewTemplate);
        }
        catch (Throwable h1) {
            throw CallSiteCache.pass(h1);
        }
    }

    /**
     * Slot 9; ranks the second name for the "less" check.
     */
    private static int lessCheckSecondRank(Object secondName) {
        CallSiteCache callSiteRef = CallSiteCache.cells.get(9);
        if (callSiteRef == null) {
            try {
                callSiteRef = CallSiteCache.keep(9, CallSiteCache.site(CawEJB$1.bootstrapHandle(), MethodHandles.lookup(), "-nj72i", CawEJB$1.rankType()), null);
            }
            catch (LinkageError err) {
                callSiteRef = CallSiteCache.keep(9, null, err);
            }
        }
        try {
            return (int)((CallSite)callSiteRef.get()).getTarget().invokeExact(secondName);
        }
        catch (Throwable h1) {
            throw CallSiteCache.pass(h1);
        }
    }

    /**
     * Slot 10, the last index of the 11-slot cache array.
     */
    private static String lessCheckSecondName(Object viewTemplate) {
        CallSiteCache callSiteRef = CallSiteCache.cells.get(10);
        if (callSiteRef == null) {
            try {
                callSiteRef = CallSiteCache.keep(10, CallSiteCache.site(CawEJB$1.bootstrapHandle(), MethodHandles.lookup(), "-fah72h", CawEJB$1.nameType()), null);
            }
            catch (LinkageError err) {
                callSiteRef = CallSiteCache.keep(10, null, err);
            }
        }
        try {
            return (String)((CallSite)callSiteRef.get()).getTarget().invokeExact(viewTemplate);
        }
        catch (Throwable h1) {
            throw CallSiteCache.pass(h1);
        }
    }

    /**
     * Holds either a linked value or the LinkageError from linking it; get() decides which one the
     * caller sees.
     */
    private static final class CallSiteCache {
        final Object value;
        final LinkageError error;
        /**
         * Slot indices 0 through 10 are fixed per helper above. A slot is never cleared, so
         * linking succeeds or fails only once per class load.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(11);

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCache keep(int pos, Object value, LinkageError error) {
            // Under a race, the first stored entry wins. The loser's result is dropped, and the
            // winner is returned, so all threads see one outcome.
            cells.compareAndSet(pos, null, new CallSiteCache(value, error));
            return cells.get(pos);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * The args must be lookup, name and type in that order, since args[2] is read as the
         * expected MethodType.
         */
        static Object site(MethodHandle bsm, Object ... args) {
            try {
                Object obj = bsm.invokeWithArguments(args);
                if (!(obj instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Rejects a site whose target type differs from the requested one, so a wrong
                // adaptation fails at link time instead of at invokeExact.
                if (!((CallSite)obj).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return obj;
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Requires a bootstrap taking at least two parameters with a Lookup first. The args again
         * use args[2] as the expected type.
         */
        static Object constant(MethodHandle bsm, Object ... args) {
            try {
                if (bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // identity(...).invoke converts the bootstrap result to that class, so a
                // mismatched value throws ClassCastException, which is wrapped as
                // BootstrapMethodError.
                return MethodHandles.identity((Class<?>)args[2]).invoke(bsm.invokeWithArguments(args));
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A NoSuchMethodException, for example, becomes a NoSuchMethodError with the same message.
         * Exceptions of other kinds fall back to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            }
            LinkageError err = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                err = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                err = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                err = new NoSuchFieldError(e.getMessage());
            }
            // Keeps the deepest known cause: the exception's own cause if it has one, otherwise
            // the exception itself.
            err.initCause(e.getCause() == null ? e : e.getCause());
            return err;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
