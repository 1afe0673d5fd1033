/*
 * Collects configuration resource URIs for a servlet context by enumerating class-loader resources
 * and ordering them with a regular expression. getResources asks loadURLs for the URIs as a set,
 * puts those whose string form yields capture group 1 into buckets keyed by that group, and
 * returns the buckets in sorted key order followed by the unmatched URIs. The private helpers
 * below loadURLs each link one call site on first use through the cL bootstrap, cache it in a
 * fixed slot of CallSiteLinker, and invoke it with an exact method type. A linkage failure is
 * cached in the slot as well, so every later call through that slot throws the same error.
 */
package com.zaldator.core.server.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;

public class PathConfigResourceProvider implements ConfigurationResourceProvider {

    private String resourcesPath;

    /**
     * The path is stored as given, with no null or format check.
     */
    public PathConfigResourceProvider(String resourcesPath) {
        this.resourcesPath = resourcesPath;
    }

    @Override
    public Collection<URI> getResources(ServletContext context) {
        // A TreeMap keyed by group string yields the buckets in ascending lexicographic order, so
        // group "10" comes before group "9"; each HashSet drops duplicate URIs and leaves order
        // inside a group unspecified.
        final SortedMap<String, Set<URI>> uriGroups = new TreeMap<>();
        final List<URI> uris = new ArrayList<>();
        try {
            // Any IOException here, including a URISyntaxException that loadURLs wrapped, leaves
            // this method as an UncheckedIOException.
            final Collection<URI> configURIs = loadURLs(context);
            for (URI uri : configURIs) {
                String uriString = uriString(uri);
                String group = null;
                // The Pattern comes from a static field read through ReflectionBridge, not from a
                // field of this instance.
                Matcher m = matchPattern((Pattern) ReflectionBridge.getStaticField(-839180929), uriString);
                if (matcherFind(m)) {
                    group = matcherGroup(m, 1);
                }
                // A URI with no match, or with a null group, goes to the ungrouped list instead of
                // a bucket.
                if (group != null) {
                    Set<URI> l = uriGroups.get(group);
                    if (l == null) {
                        l = new HashSet<>();
                        uriGroups.put(group, l);
                    }
                    l.add(uri);
                } else {
                    // Inserting at index 0 reverses the iteration order of unmatched URIs; that
                    // order is itself unspecified because loadURLs returns a HashSet.
                    uris.add(0, uri);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The capacity counts buckets rather than URIs, so it is only a starting size; the list
        // grows as needed.
        final List<URI> urisResult = new ArrayList<>(uriGroups.size() + uris.size());
        for (Map.Entry<String, Set<URI>> e : uriGroups.entrySet()) {
            urisResult.addAll(e.getValue());
        }
        // Example: URIs x and y in group "b", z in group "a" and an unmatched u come out as z,
        // then x and y in either order, then u.
        urisResult.addAll(uris);
        return urisResult;
    }

    private Collection<URI> loadURLs(ServletContext context) throws IOException {
        // A set collapses identical URLs reported by several class-path entries into one URI.
        final Set<URI> result = new HashSet<>();
        try {
            // The class loader is taken from this object, and the resource name is a String read
            // from this instance through ReflectionBridge.
            final Enumeration<URL> urls = getResourceEnum(classLoaderOf(this), (String) ReflectionBridge.getField(this, 1056120164));
            while (urls.hasMoreElements()) {
                // The URI constructor rejects raw spaces, hence the space and "%20" arguments; any
                // other illegal character still raises URISyntaxException below.
                final String urlS = replaceString(urlToString(urls.nextElement()), " ", "%20");
                result.add(new URI(urlS));
            }
        } catch (URISyntaxException e) {
            // The wrapped exception is rethrown from getResources as an UncheckedIOException.
            throw new IOException(e);
        }
        return result;
    }

    // Bootstrap for the indirect call sites below; looked up by name in bootstrapHandle().
    private static Object cL(Object caller, Object _func_name, Object _func_type) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The requested name is parsed as a signed radix-32 integer to pick the method through
            // ReflectionBridge; a name in another form throws NumberFormatException, which site
            // wraps in BootstrapMethodError. The method is unreflected with the caller's lookup
            // and adapted by asType to the exact type the call site asked for.
            java.lang.invoke.MethodHandle base = ((java.lang.invoke.MethodHandles.Lookup) caller).unreflect(ReflectionBridge.findMethod(Integer.valueOf((String) _func_name, 0x20)));
            // A ConstantCallSite keeps this target for good, so each slot resolves its method
            // once.
            return new java.lang.invoke.ConstantCallSite(base.asType((java.lang.invoke.MethodType) _func_type));
        } catch (ClassNotFoundException | IllegalAccessException _bm_cause) {
            throw new BootstrapMethodError(_bm_cause);
        }
    }

    private static String uriString(Object url) {
        // Slot 0 starts empty; the first call links a site from this class's lookup, its encoded
        // name and the exact type. Threads that race may each link one, but keep stores only the
        // first.
        CallSiteLinker link = CallSiteLinker.cells.get(0);
        if (link == null) {
            try {
                link = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "-1lpjok2", stringFromObjectType()), null);
            } catch (LinkageError __bm_err) {
                // Storing the LinkageError makes every later call rethrow it instead of linking
                // again.
                link = CallSiteLinker.keep(0, null, __bm_err);
            }
        }
        try {
            // invokeExact needs the target type to be exactly (Object)String; site has already
            // checked that the target type equals the requested one.
            return (String) ((java.lang.invoke.CallSite) link.get()).getTarget().invokeExact(url);
        } catch (Throwable _thr) {
            // pass rethrows the throwable unchanged, checked exceptions included, without
            // wrapping.
            throw CallSiteLinker.pass(_thr);
        }
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        // Slot 1 holds the handle to cL that every other slot links through; a failure stored here
        // reaches the other helpers through their LinkageError catch, so they cache it in their
        // own slots too.
        CallSiteLinker link = CallSiteLinker.cells.get(1);
        if (link == null) {
            try {
                // findStatic needs an exact type, so bootstrapMethodType must match cL's three
                // Object parameters and Object return.
                link = CallSiteLinker.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(PathConfigResourceProvider.class, "cL", bootstrapMethodType()), null);
            } catch (ReflectiveOperationException _ex) {
                // Reflective lookup exceptions are turned into the matching LinkageError subtype
                // before they are cached.
                link = CallSiteLinker.keep(1, null, CallSiteLinker.failure(_ex));
            } catch (LinkageError __bm_err) {
                link = CallSiteLinker.keep(1, null, __bm_err);
            }
        }
        return (java.lang.invoke.MethodHandle) link.get();
    }

    private static java.lang.invoke.MethodType bootstrapMethodType() {
        final Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return java.lang.invoke.MethodType.methodType(Object.class, parameters);
    }

    private static java.lang.invoke.MethodType stringFromObjectType() {
        final Class<?>[] parameters = {Object.class};
        return java.lang.invoke.MethodType.methodType(String.class, parameters);
    }

    private static Matcher matchPattern(Object pattern, Object url) {
        CallSiteLinker link = CallSiteLinker.cells.get(2);
        if (link == null) {
            try {
                // Slot 2, with a two-argument type that returns Matcher.
                link = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "-av5ojr", matcherMethodType()), null);
            } catch (LinkageError __bm_err) {
                link = CallSiteLinker.keep(2, null, __bm_err);
            }
        }
        try {
            return (Matcher) ((java.lang.invoke.CallSite) link.get()).getTarget().invokeExact(pattern, url);
        } catch (Throwable _thr) {
            throw CallSiteLinker.pass(_thr);
        }
    }

    private static java.lang.invoke.MethodType matcherMethodType() {
        final Class<?>[] parameters = {Object.class, Object.class};
        return java.lang.invoke.MethodType.methodType(Matcher.class, parameters);
    }

    private static boolean matcherFind(Object c) {
        CallSiteLinker link = CallSiteLinker.cells.get(3);
        if (link == null) {
            try {
                // Slot 3; the boolean result stays primitive so it matches booleanObjectType
                // exactly.
                link = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "-1ob5olc", booleanObjectType()), null);
            } catch (LinkageError __bm_err) {
                link = CallSiteLinker.keep(3, null, __bm_err);
            }
        }
        try {
            return (boolean) ((java.lang.invoke.CallSite) link.get()).getTarget().invokeExact(c);
        } catch (Throwable _thr) {
            throw CallSiteLinker.pass(_thr);
        }
    }

    private static java.lang.invoke.MethodType booleanObjectType() {
        final Class<?>[] parameters = {Object.class};
        return java.lang.invoke.MethodType.methodType(boolean.class, parameters);
    }

    private static String matcherGroup(Object m, int groupIndex) {
        CallSiteLinker link = CallSiteLinker.cells.get(4);
        if (link == null) {
            try {
                link = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "a327aj", groupMethodType()), null);
            } catch (LinkageError __bm_err) {
                link = CallSiteLinker.keep(4, null, __bm_err);
            }
        }
        try {
            // groupIndex is passed as a primitive int to match the int parameter in
            // groupMethodType; a boxed Integer would make invokeExact fail.
            return (String) ((java.lang.invoke.CallSite) link.get()).getTarget().invokeExact(m, groupIndex);
        } catch (Throwable _thr) {
            throw CallSiteLinker.pass(_thr);
        }
    }

    private static java.lang.invoke.MethodType groupMethodType() {
        final Class<?>[] parameters = {Object.class, int.class};
        return java.lang.invoke.MethodType.methodType(String.class, parameters);
    }

    private static Enumeration getResourceEnum(Object classLoader, Object _name) {
        CallSiteLinker link = CallSiteLinker.cells.get(5);
        if (link == null) {
            try {
                link = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "fkq7bl", resourceEnumMethodType()), null);
            } catch (LinkageError __bm_err) {
                link = CallSiteLinker.keep(5, null, __bm_err);
            }
        }
        try {
            // The raw Enumeration type has to match resourceEnumMethodType exactly, so the
            // unchecked cast to Enumeration<URL> happens at the caller.
            return (Enumeration) ((java.lang.invoke.CallSite) link.get()).getTarget().invokeExact(classLoader, _name);
        } catch (Throwable _thr) {
            throw CallSiteLinker.pass(_thr);
        }
    }

    private static java.lang.invoke.MethodType resourceEnumMethodType() {
        final Class<?>[] parameters = {Object.class, Object.class};
        return java.lang.invoke.MethodType.methodType(Enumeration.class, parameters);
    }

    private static ClassLoader classLoaderOf(Object object) {
        CallSiteLinker link = CallSiteLinker.cells.get(6);
        if (link == null) {
            try {
                link = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "-12r7olb", classLoaderMethodType()), null);
            } catch (LinkageError __bm_err) {
                link = CallSiteLinker.keep(6, null, __bm_err);
            }
        }
        try {
            // Slot 6; the ClassLoader return type is fixed by classLoaderMethodType.
            return (ClassLoader) ((java.lang.invoke.CallSite) link.get()).getTarget().invokeExact(object);
        } catch (Throwable _thr) {
            throw CallSiteLinker.pass(_thr);
        }
    }

    private static java.lang.invoke.MethodType classLoaderMethodType() {
        final Class<?>[] parameters = {Object.class};
        return java.lang.invoke.MethodType.methodType(ClassLoader.class, parameters);
    }

    private static String replaceString(Object value, Object substring, Object replacement) {
        CallSiteLinker link = CallSiteLinker.cells.get(7);
        if (link == null) {
            try {
                link = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "f4s7c2", replaceMethodType()), null);
            } catch (LinkageError __bm_err) {
                link = CallSiteLinker.keep(7, null, __bm_err);
            }
        }
        try {
            // Slot 7 takes three Object arguments, matching replaceMethodType.
            return (String) ((java.lang.invoke.CallSite) link.get()).getTarget().invokeExact(value, substring, replacement);
        } catch (Throwable _thr) {
            throw CallSiteLinker.pass(_thr);
        }
    }

    private static java.lang.invoke.MethodType replaceMethodType() {
        final Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return java.lang.invoke.MethodType.methodType(String.class, parameters);
    }

    private static String urlToString(Object url) {
        CallSiteLinker link = CallSiteLinker.cells.get(8);
        if (link == null) {
            try {
                // Slot 8 reuses the (Object)String type of slot 0 but links a different name, so
                // it is a separate site.
                link = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "1gf641f", stringFromObjectType()), null);
            } catch (LinkageError __bm_err) {
                link = CallSiteLinker.keep(8, null, __bm_err);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get()).getTarget().invokeExact(url);
        } catch (Throwable _thr) {
            throw CallSiteLinker.pass(_thr);
        }
    }

    // Caches each linked call site (or its linkage failure) once per slot.
    private static final class CallSiteLinker {
        final Object value;
        final LinkageError error;
        /**
         * Nine slots, indices 0 to 8, each owned by one helper; a new helper needs a free index
         * and a larger length, or cells.get throws IndexOutOfBoundsException.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinker> cells =
                new java.util.concurrent.atomic.AtomicReferenceArray<>(9);

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(int idx, Object value, LinkageError error) {
            // compareAndSet from null lets only the first writer win; a losing thread drops its
            // own result and returns what the winner stored.
            cells.compareAndSet(idx, null, new CallSiteLinker(value, error));
            return cells.get(idx);
        }

        Object get() {
            if (error != null) {
                // The same error instance is thrown on every call, so one linkage failure disables
                // its slot for the life of the class.
                throw error;
            } else {
                return value;
            }
        }

        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                Object value = bootstrap.invokeWithArguments(args);
                if (value instanceof java.lang.invoke.CallSite) {
                    // args[2] is the requested MethodType; a mismatch is rejected here instead of
                    // failing later inside invokeExact.
                    if (!((java.lang.invoke.CallSite) value).getTarget().type().equals(args[2]))
                        throw new java.lang.invoke.WrongMethodTypeException();
                } else {
                    throw new ClassCastException();
                }
                return value;
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                // The bootstrap must take at least two parameters with a Lookup first, or a
                // BootstrapMethodError without a cause is thrown.
                if (bootstrap.type().parameterCount() < 2 ||
                        bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                // Passing the result through identity for the class in args[2] casts it to that
                // type, and a ClassCastException ends up wrapped in BootstrapMethodError.
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        static LinkageError failure(ReflectiveOperationException ex) {
            // A cause that is already a LinkageError is returned as it is, without a new wrapper.
            if (ex.getCause() instanceof LinkageError) return (LinkageError) ex.getCause();
            // IncompatibleClassChangeError is the fallback, and the checks below replace it for
            // known subtypes: a NoSuchMethodException becomes NoSuchMethodError with the same
            // message and the exception, or its cause, as cause.
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) error = new IllegalAccessError(ex.getMessage());
            if (ex instanceof NoSuchMethodException) error = new NoSuchMethodError(ex.getMessage());
            if (ex instanceof NoSuchFieldException) error = new NoSuchFieldError(ex.getMessage());
            error.initCause(ex.getCause() != null ? ex.getCause() : ex);
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable x) throws T {
            // T is erased, so the cast is never checked at run time; this lets helpers rethrow
            // checked throwables from invokeExact without declaring them, and the RuntimeException
            // return type lets callers write throw pass(x).
            throw (T) x;
        }
    }
}
