/*
 * A Quartz job in group "caw.sync" that runs SyncDataLocal.runSynData and returns its CheckMsg.
 * The bean is fetched by passing a locator from getLocator, the name "SyncDataEJB" and
 * SyncDataLocal.class to lookupBean. The sync is called with the long "id" read from the job's
 * parameters. Each of the four calls goes through a private helper that links a call site on first
 * use from an encoded member id via the bootstrap Xu. The helper keeps the site, or its linkage
 * error, in a five-slot array owned by this class.
 */
package com.zaldator.core.ejb.bean.sync;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.JNDILocator;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.quartz.JobExecutionContext;

public class SyncJob extends CawQuartzJob
{
    /**
     * Assigned in a static block instead of inline, so it is not a compile-time constant and other
     * classes read its value when they run.
     */
    public static final String JOBGROUP;
    
    static {
        JOBGROUP = "caw.sync";
    }
    
    @Override
    protected CheckMsg doExecute(final JobExecutionContext jobExecutionContext, final CawJobDto cawJobDto) throws Exception {
        return ((SyncDataLocal) lookupBean(getLocator(), "SyncDataEJB", SyncDataLocal.class)).runSynData(getLongValue(getJobParams(cawJobDto), "id"));
    }

    // Bootstrap: resolves the base-32 member id to a method and binds it as a constant call site
    private static Object Xu(final Object o, final Object o2, final Object o3) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Same resolution as the runnable's bootstrap: the id is parsed in radix 32, the
            // resolved method is adapted with asType to the requested type, and both checked
            // failures become BootstrapMethodError.
            return new ConstantCallSite(((MethodHandles.Lookup)o).unreflect(MemberAccessor.resolveMethod(Integer.valueOf((String)o2, 32))).asType((MethodType)o3));
        }
        catch (ClassNotFoundException | IllegalAccessException e) {
            throw new BootstrapMethodError(e);
        }
    }
    
    /**
     * Slot 0; two Object parameters returning a primitive long, so the caller gets no null check
     * on the id.
     */
    private static long getLongValue(final Object o, final Object o2) {
        CallSiteCache set = CallSiteCache.cells.get(0);
        if (set == null) {
            try {
                set = CallSiteCache.keep(0, CallSiteCache.linkSite(makeBootstrapHandle(), MethodHandles.lookup(), "gnb7sv", getLongValueType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            return (long)((CallSite)set.get()).getTarget().invokeExact(o, o2);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }
    
    /**
     * Slot 1 holds the handle of Xu. A failed lookup is converted by toError and kept, so every
     * later link attempt rethrows the same error.
     */
    private static MethodHandle makeBootstrapHandle() {
        CallSiteCache set = CallSiteCache.cells.get(1);
        if (set == null) {
            try {
                set = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(SyncJob.class, "Xu", makeBootstrapType()), null);
            }
            catch (ReflectiveOperationException ex) {
                set = CallSiteCache.keep(1, null, CallSiteCache.toError(ex));
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(1, null, error);
            }
        }
        return (MethodHandle)set.get();
    }

    /**
     * Serves both as Xu's lookup type and as lookupBean's call-site type, since both take three
     * Objects and return Object.
     */
    private static MethodType makeBootstrapType() {
        final Class[] array = new Class[3];
        array[0] = Object.class;
        array[1] = Object.class;
        array[2] = Object.class;
        return MethodType.methodType(Object.class, array);
    }

    private static MethodType getLongValueType() {
        return MethodType.methodType(Long.TYPE, Object.class, Object.class);
    }
    
    /**
     * Slot 2; the target's result is cast to JSONObject before being returned.
     */
    private static JSONObject getJobParams(final Object o) {
        CallSiteCache set = CallSiteCache.cells.get(2);
        if (set == null) {
            try {
                set = CallSiteCache.keep(2, CallSiteCache.linkSite(makeBootstrapHandle(), MethodHandles.lookup(), "-1876o30", getJobParamsType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (JSONObject)((CallSite)set.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }
    
    private static MethodType getJobParamsType() {
        return MethodType.methodType(JSONObject.class, Object.class);
    }

    /**
     * Slot 3; returns a plain Object, which doExecute casts to SyncDataLocal, so a bean of another
     * type fails there with ClassCastException.
     */
    private static Object lookupBean(final Object o, final Object o2, final Object o3) {
        CallSiteCache set = CallSiteCache.cells.get(3);
        if (set == null) {
            try {
                set = CallSiteCache.keep(3, CallSiteCache.linkSite(makeBootstrapHandle(), MethodHandles.lookup(), "-168o2v", makeBootstrapType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(3, null, error);
            }
        }
        try {
            return (Object)((CallSite)set.get()).getTarget().invokeExact(o, o2, o3);
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }
    
    /**
     * Slot 4; the only helper that takes no arguments, so its type has an empty parameter list.
     */
    private static JNDILocator getLocator() {
        CallSiteCache set = CallSiteCache.cells.get(4);
        if (set == null) {
            try {
                set = CallSiteCache.keep(4, CallSiteCache.linkSite(makeBootstrapHandle(), MethodHandles.lookup(), "-18aoo2u", getLocatorType()), null);
            }
            catch (LinkageError error) {
                set = CallSiteCache.keep(4, null, error);
            }
        }
        try {
            return (JNDILocator)((CallSite)set.get()).getTarget().invokeExact();
        }
        catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }
    
    private static MethodType getLocatorType() {
        return MethodType.methodType(JNDILocator.class, new Class[0]);
    }
    
    // Holds each linked call site (or its linkage failure) once per cell
    private static final class CallSiteCache
    {
        /**
         * Separate from the runnable's cache: five cells for slots 0 to 4, each filled once from
         * null and never cleared.
         */
        static final AtomicReferenceArray<CallSiteCache> cells;
        final Object value;
        final LinkageError error;

        CallSiteCache(final Object value, final LinkageError error) {
            super();
            this.value = value;
            this.error = error;
        }
        
        /**
         * The compareAndSet means that, in a race, the entry stored first wins and is returned to
         * every caller.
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
            // Five cells match the helper indexes 0 to 4 used above.
            cells = new AtomicReferenceArray(5);
        }

        /**
         * Rejects any bootstrap result that is not a CallSite or whose target type differs from
         * o[2]. Errors are rethrown as they are; any other Throwable becomes BootstrapMethodError.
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
         * Checks that the bootstrap has at least two parameters and a Lookup first. Its result is
         * then passed through an identity handle for the class in argument index 2.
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
         * Returns a LinkageError cause unchanged; otherwise picks the LinkageError subtype that
         * matches the reflective exception and attaches the cause, or the exception itself, as its
         * cause.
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
         * Throws any Throwable unchecked, because T is inferred as RuntimeException at the call;
         * the return type exists only so callers can write throw rethrow(t).
         */
        static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            throw (T) t;
        }
    }
}
