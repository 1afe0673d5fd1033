/*
 * Runs one sync step for values captured from an enclosing SyncEJB. It then updates a stored time
 * when the step log passes a check and the date-time flag is set. The time is updated only if the
 * date from the SyncObj is later than the time the owner holds. Each call to another member goes
 * through a private static helper that links a call site on first use. The helper gets the
 * bootstrap cR from bootstrapHandle and links an encoded member id with an expected MethodType
 * through CallSiteCache.linkSite. It keeps the result, or its linkage error, in one slot of a
 * shared 13-slot array.
 */
package com.zaldator.core.ejb.bean.sync;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.sync.SyncLogStep;
import com.zaldator.core.share.sync.SyncObj;
import com.zaldator.core.share.sync.SyncUpdateDto;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReferenceArray;

class SyncEJB$1 implements Runnable {
    /**
     * The captured values are set once in the constructor and never reassigned; run reads them
     * back by numeric id through MemberAccessor, not by field access.
     */
    final SqlEntity val$entity;
    final SyncObj val$syncObj;
    final SyncUpdateDto val$dto;
    final SyncLogStep val$stepLog;
    final JSONObject val$ujp;
    final boolean val$enableApv;
    final boolean val$withDateTime;
    final SyncEJB this$0;

    /**
     * Stores the enclosing SyncEJB and each captured argument as given; nothing is checked here,
     * so null values reach run unchanged.
     */
    SyncEJB$1(final SyncEJB syncEJB, final SqlEntity entity, final SyncObj syncObj, final SyncUpdateDto dto, final SyncLogStep stepLog, final JSONObject ujp, final boolean enableApv, final boolean withDateTime) {
        super();
        this.this$0 = syncEJB;
        this.val$entity = entity;
        this.val$syncObj = syncObj;
        this.val$dto = dto;
        this.val$stepLog = stepLog;
        this.val$ujp = ujp;
        this.val$enableApv = enableApv;
        this.val$withDateTime = withDateTime;
    }

    @Override
    public void run() {
        try {
            // Captured fields are read through their numeric member ids
            final SyncEJB owner = (SyncEJB) MemberAccessor.getFieldValue(this, -969564110);
            final SqlEntity entity = (SqlEntity) MemberAccessor.getFieldValue(this, 23306289);
            final SyncObj syncObj = (SyncObj) MemberAccessor.getFieldValue(this, 675389488);
            final SyncUpdateDto dto = (SyncUpdateDto) MemberAccessor.getFieldValue(this, 261070895);
            final SyncLogStep stepLog = (SyncLogStep) MemberAccessor.getFieldValue(this, 1425055798);
            final JSONObject ujp = (JSONObject) MemberAccessor.getFieldValue(this, 1363910709);
            final boolean enableApv = (Boolean) MemberAccessor.getFieldValue(this, -272850892);
            // The seven arguments go in the order owner, entity, syncObj, dto, stepLog, ujp, flag,
            // matching runSyncStepType. If the step throws, every later step is skipped.
            runSyncStep(owner, entity, syncObj, dto, stepLog, ujp, enableApv);
            // The step log is read again after the step, and shouldContinue judges it; a false
            // result ends the run without touching the stored time.
            final SyncLogStep stepLog2 = (SyncLogStep) MemberAccessor.getFieldValue(this, 1425055798);
            if (!shouldContinue(stepLog2)) {
                return;
            }
            // The Boolean is unboxed here, so a null value throws NullPointerException, which the
            // catch below passes to handleError.
            if ((Boolean) MemberAccessor.getFieldValue(this, 12820537)) {
                final SyncObj syncObj2 = (SyncObj) MemberAccessor.getFieldValue(this, 675389488);
                final Date syncDate = getSyncDate(syncObj2);
                // A null date from getSyncDate skips the whole time update.
                if (syncDate != null) {
                    final SyncObj syncObj3 = (SyncObj) MemberAccessor.getFieldValue(this, 675389488);
                    final Date syncDate2 = getSyncDate2(syncObj3);
                    // The date is fetched again through getSyncDate2 before conversion rather than
                    // reusing syncDate.
                    final long millis = toMillis(syncDate2);
                    final SyncEJB ownerForTime = (SyncEJB) MemberAccessor.getFieldValue(this, -969564110);
                    final Long syncTime = getSyncTime(ownerForTime);
                    // getSyncTime returns a boxed Long; unboxLong turns it into a primitive long
                    // through its own call site so the comparison is between two longs.
                    final long n = unboxLong(syncTime);
                    // Only a strictly later value is saved. For example, if toMillis yields 1500
                    // and unboxLong yields 1000, then 1500 goes to saveSyncTime; if both are 1000,
                    // nothing is saved.
                    if (millis > n) {
                        final SyncEJB ownerForSave = (SyncEJB) MemberAccessor.getFieldValue(this, -969564110);
                        final SyncObj syncObj4 = (SyncObj) MemberAccessor.getFieldValue(this, 675389488);
                        final Date syncDate3 = getSyncDate3(syncObj4);
                        final long millis2 = toMillis2(syncDate3);
                        // The saved value comes from a third fetch and conversion through
                        // getSyncDate3 and toMillis2, boxed by boxLong; the Long that saveSyncTime
                        // returns is discarded.
                        saveSyncTime(ownerForSave, boxLong(millis2));
                    }
                }
            }
        }
        catch (Exception e) {
            // Only Exception subclasses end up here. Errors such as a cached LinkageError or a
            // BootstrapMethodError pass through rethrow and propagate out of run.
            handleError(e);
        }
    }

    // Bootstrap: resolves the base-32 member id to a method and binds it as a constant call site
    private static Object cR(final Object o, final Object o2, final Object o3) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // o is the caller's Lookup, o2 is the id text parsed in radix 32 (digits 0-9 and a-v,
            // optional leading minus; for example "10" parses to 32), and o3 is the call-site
            // type. asType adapts the resolved method to that type so the helpers' invokeExact
            // calls match it exactly.
            return new ConstantCallSite(((MethodHandles.Lookup)o).unreflect(MemberAccessor.resolveMethod(Integer.valueOf((String)o2, 32))).asType((MethodType)o3));
        }
        catch (ClassNotFoundException | IllegalAccessException e) {
            throw new BootstrapMethodError(e);
        }
    }

    /**
     * Uses slot 0. The first call links the site and keeps it. If linking fails, the LinkageError
     * is kept instead, so every later call rethrows that same error without trying to link again.
     */
    private static void runSyncStep(final Object o, final Object o2, final Object o3, final Object o4, final Object o5, final Object o6, final boolean b) {
        CallSiteCache set = CallSiteCache.cells.get(0);
        if (set == null) {
            try {
                // keep stores with compareAndSet, so when two threads link at once only the first
                // entry stored survives and both go on with it.
                set = CallSiteCache.keep(0, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "r1j81j", runSyncStepType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(0, null, error);
            }
        }
        // invokeExact needs the static argument and return types here to equal the site's type
        // exactly; linkSite has already checked that the target type equals runSyncStepType.
        try {
            ((CallSite)set.get()).getTarget().invokeExact(o, o2, o3, o4, o5, o6, b);
        }
        catch (Throwable t) {
            // rethrow throws the Throwable as unchecked, so a checked exception from the target
            // reaches run's catch without being wrapped.
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Slot 1 holds the handle of cR itself. A lookup failure is converted by toError and kept
     * there, so every helper that needs the bootstrap fails the same way from then on.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache set = CallSiteCache.cells.get(1);
        if (set == null) {
            try {
                set = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(SyncEJB$1.class, "cR", bootstrapType()), null);
            }
            catch (ReflectiveOperationException ex) {
                set = CallSiteCache.keep(1, null, CallSiteCache.toError(ex));
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(1, null, error);
            }
        }
        // get throws the stored error if there is one, instead of returning a null handle.
        return (MethodHandle)set.get();
    }

    /**
     * Must match cR's declared signature, three Objects returning Object, because findStatic looks
     * the method up by exact type.
     */
    private static MethodType bootstrapType() {
        final Class[] array = new Class[3];
        array[0] = Object.class;
        array[1] = Object.class;
        array[2] = Object.class;
        return MethodType.methodType(Object.class, array);
    }

    /**
     * Six Object parameters and a primitive boolean returning void; this same MethodType instance
     * is what linkSite compares the linked target against.
     */
    private static MethodType runSyncStepType() {
        final Class[] array = new Class[7];
        array[0] = Object.class;
        array[1] = Object.class;
        array[2] = Object.class;
        array[3] = Object.class;
        array[4] = Object.class;
        array[5] = Object.class;
        array[6] = Boolean.TYPE;
        return MethodType.methodType(Void.TYPE, array);
    }

    /**
     * Slot 2, same lazy pattern, returning a primitive boolean.
     */
    private static boolean shouldContinue(final Object o) {
        CallSiteCache set = CallSiteCache.cells.get(2);
        if (set == null) {
            try {
                set = CallSiteCache.keep(2, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "11df81q", shouldContinueType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (boolean)((CallSite)set.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    private static MethodType shouldContinueType() {
        return MethodType.methodType(Boolean.TYPE, Object.class);
    }

    /**
     * Slot 3. getSyncDate, getSyncDate2 and getSyncDate3 link the same id and type, but each has
     * its own slot (3, 5 and 11), so each resolves and caches separately.
     */
    private static Date getSyncDate(final Object o) {
        CallSiteCache set = CallSiteCache.cells.get(3);
        if (set == null) {
            try {
                set = CallSiteCache.keep(3, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", getSyncDateType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(3, null, error);
            }
        }
        try {
            return (Date)((CallSite)set.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    private static MethodType getSyncDateType() {
        return MethodType.methodType(Date.class, Object.class);
    }

    /**
     * Slot 4. toMillisType is also the site type for unboxLong (slot 6, different id) and
     * toMillis2 (slot 10, same id as this one).
     */
    private static long toMillis(final Object o) {
        CallSiteCache set = CallSiteCache.cells.get(4);
        if (set == null) {
            try {
                set = CallSiteCache.keep(4, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1lmmnu9", toMillisType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(4, null, error);
            }
        }
        try {
            return (long)((CallSite)set.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    private static MethodType toMillisType() {
        return MethodType.methodType(Long.TYPE, Object.class);
    }

    private static Date getSyncDate2(final Object o) {
        CallSiteCache set = CallSiteCache.cells.get(5);
        if (set == null) {
            try {
                set = CallSiteCache.keep(5, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", getSyncDateType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(5, null, error);
            }
        }
        try {
            return (Date)((CallSite)set.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Slot 6; takes the boxed value as Object and returns a primitive long.
     */
    private static long unboxLong(final Object o) {
        CallSiteCache set = CallSiteCache.cells.get(6);
        if (set == null) {
            try {
                set = CallSiteCache.keep(6, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", toMillisType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(6, null, error);
            }
        }
        try {
            return (long)((CallSite)set.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Slot 7; the target's result is cast to Long, not unboxed, so a null result would pass back
     * to run unchanged.
     */
    private static Long getSyncTime(final Object o) {
        CallSiteCache set = CallSiteCache.cells.get(7);
        if (set == null) {
            try {
                set = CallSiteCache.keep(7, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "48d81u", getSyncTimeType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(7, null, error);
            }
        }
        try {
            return (Long)((CallSite)set.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    private static MethodType getSyncTimeType() {
        return MethodType.methodType(Long.class, Object.class);
    }

    /**
     * Slot 8; two Object parameters, returning Long.
     */
    private static Long saveSyncTime(final Object o, final Object o2) {
        CallSiteCache set = CallSiteCache.cells.get(8);
        if (set == null) {
            try {
                set = CallSiteCache.keep(8, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1vr4nu4", saveSyncTimeType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(8, null, error);
            }
        }
        try {
            return (Long)((CallSite)set.get()).getTarget().invokeExact(o, o2);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    private static MethodType saveSyncTimeType() {
        final Class[] array = new Class[2];
        array[0] = Object.class;
        array[1] = Object.class;
        return MethodType.methodType(Long.class, array);
    }

    /**
     * Slot 9; the only helper here whose parameter is a primitive, so boxLongType must declare
     * long, not Long.
     */
    private static Long boxLong(final long n) {
        CallSiteCache set = CallSiteCache.cells.get(9);
        if (set == null) {
            try {
                set = CallSiteCache.keep(9, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1hd584h", boxLongType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(9, null, error);
            }
        }
        try {
            return (Long)((CallSite)set.get()).getTarget().invokeExact(n);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    private static MethodType boxLongType() {
        return MethodType.methodType(Long.class, Long.TYPE);
    }

    private static long toMillis2(final Object o) {
        CallSiteCache set = CallSiteCache.cells.get(10);
        if (set == null) {
            try {
                set = CallSiteCache.keep(10, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1lmmnu9", toMillisType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(10, null, error);
            }
        }
        try {
            return (long)((CallSite)set.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    private static Date getSyncDate3(final Object o) {
        CallSiteCache set = CallSiteCache.cells.get(11);
        if (set == null) {
            try {
                set = CallSiteCache.keep(11, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", getSyncDateType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(11, null, error);
            }
        }
        try {
            return (Date)((CallSite)set.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Slot 12, the last of the 13 cells.
     */
    private static void handleError(final Object o) {
        CallSiteCache set = CallSiteCache.cells.get(12);
        if (set == null) {
            try {
                set = CallSiteCache.keep(12, CallSiteCache.linkSite(bootstrapHandle(), MethodHandles.lookup(), "13e7823", handleErrorType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(12, null, error);
            }
        }
        try {
            ((CallSite)set.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    private static MethodType handleErrorType() {
        return MethodType.methodType(Void.TYPE, Object.class);
    }

    // Holds each linked call site (or its linkage failure) once per cell
    private static final class CallSiteCache
    {
        /**
         * Shared by every helper in this class; each index belongs to one helper, and since a slot
         * is only filled from null and never cleared, it is written at most once.
         */
        static final AtomicReferenceArray<CallSiteCache> cells;
        /**
         * The helpers set exactly one of these: a value with a null error on success, or a null
         * value with the error on failure.
         */
        final Object value;
        final LinkageError error;

        CallSiteCache(final Object value, final LinkageError error) {
            super();
            this.value = value;
            this.error = error;
        }
        
        /**
         * Returns what the slot holds after the attempt, which is the earlier entry when another
         * thread stored first, not necessarily the one built here.
         */
        static CallSiteCache keep(final int n, final Object o, final LinkageError error) {
            CallSiteCache.cells.compareAndSet(n, null, new CallSiteCache(o, error));
            return CallSiteCache.cells.get(n);
        }
        
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static {
            // Thirteen cells cover indexes 0 to 12, one per helper above; an index outside that
            // range would throw IndexOutOfBoundsException.
            cells = new AtomicReferenceArray(13);
        }

        /**
         * Calls the bootstrap with (lookup, id, type). The result must be a CallSite whose target
         * type equals o[2], the requested type. Errors pass through unchanged; any other Throwable
         * is wrapped in BootstrapMethodError.
         */
        static Object linkSite(final MethodHandle methodHandle, Object... o) {
            try {
                final Object made = methodHandle.invokeWithArguments(o);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)made).getTarget().type().equals(o[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Requires a bootstrap with at least two parameters whose first is a Lookup. It then
         * invokes it and passes the result through an identity handle for the class given in
         * argument index 2.
         */
        static Object linkConstant(final MethodHandle methodHandle, Object... invokeWithArguments) {
            try {
                if (methodHandle.type().parameterCount() < 2) {
                    throw new BootstrapMethodError();
                }
                if (methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)invokeWithArguments[2]).invoke(methodHandle.invokeWithArguments(invokeWithArguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * A LinkageError cause is returned as is. Otherwise IllegalAccessException becomes
         * IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError,
         * NoSuchFieldException becomes NoSuchFieldError, and anything else becomes
         * IncompatibleClassChangeError, each keeping the message.
         */
        static LinkageError toError(final ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(ex.getMessage());
            }
            // The error's cause is the exception's own cause when it has one, otherwise the
            // exception itself.
            Throwable t;
            if (ex.getCause() == null) {
                t = ex;
            }
            else {
                t = ex.getCause();
            }
            linkageError.initCause(t);
            return linkageError;
        }
        
        /**
         * Java infers T as RuntimeException at each call, so any Throwable, checked or not, is
         * thrown without a declaration. The return type only lets callers write throw rethrow(t)
         * to end the branch.
         */
        static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            throw (T) t;
        }
    }
}
