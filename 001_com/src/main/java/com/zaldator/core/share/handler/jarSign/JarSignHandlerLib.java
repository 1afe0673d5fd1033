/*
 * Keeps a registry from handler names to lists of jar names. It checks each listed jar by opening
 * it with verification and asking the handler, and records a code per jar that getAppJarsignResult
 * folds into a per-app result. addJarSignHanlderMap fills jarSignHanlderMap, and CheckJarSign
 * turns it into checkResult. getAppJarsignResult only reads checkResult, so its answers depend on
 * CheckJarSign having run. getPublicKeyStr separately loads a key store and returns an encoded
 * public key as a string. Each small wrapper method calls through a lazily linked call site kept
 * in its own cell of CallSiteLinkage.cells.
 */
package com.zaldator.core.share.handler.jarSign;

import com.zaldator.core.share.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.jar.JarFile;

public class JarSignHandlerLib {
    /**
     * Key is a handler name and value is the joined list of jar names checked by that handler;
     * both are public and mutable, and neither map is synchronized.
     */
    public static Map<String,String> jarSignHanlderMap= new HashMap<>();
    /**
     * Jar entry to code: 1 when the handler accepted the jar, 0 when it rejected it, -1 when
     * opening or checking threw.
     */
    public static Map<String, Integer> checkResult = new HashMap<>();
    /**
     * Handler name used by addJarSignHanlderMap when the caller passes an empty one.
     */
    private static String M18JarSignHandler= "";

    /**
     * Entries that are already checked are skipped, so calling again only handles jars added since
     * the last call.
     */
    public static void CheckJarSign() {
        if (jarSignHanlderMap == null || jarSignHanlderMap.size() <= 0) {
            return;
        }
        for (String handlerInterface: jarSignHanlderMap.keySet()) {
            // A handler name that castHandler resolves to null is skipped along with all its jars.
            JarSignHandler handler = (JarSignHandler) castHandler(handlerInterface, JarSignHandler.class);
            if (handler == null) {
                continue;
            }
            String jarList = jarSignHanlderMap.get(handlerInterface);
            if (isNullOrEmpty(jarList)) {
                continue;
            }
            // Splits the handler's stored list into single jar entries, each of which is checked
            // below.
            String[] inputs = (String[]) split(jarList, "");
            for (String input : inputs) {
                if (isChecked(input)) {
                    continue;
                }
                File file = toFile(input);
                try {
                    // JarFile is opened with verify set to true and handed to the handler;
                    // whatever it returns decides the 1 or 0 code.
                    boolean result = handler.checkJarSignValid(new JarFile(file, true));
                    if (result) {
                        checkResult.put(input, boxValid(1));
                    } else {
                        checkResult.put(input, boxInvalid(0));
                    }
                } catch (Exception e) {
                    // Any Exception, for example a missing file, records -1 so this jar does not
                    // stop the rest of the loop.
                    checkResult.put(input, boxError(-1));
                }
            }
        }
    }

    /**
     * Returns the value from the last alias with a non-null certificate, or the initial value when
     * none has one or an Exception occurs.
     */
    public static String getPublicKeyStr(String path, String pw) {
        String publicStr = "";
        File ksFile = toKeyFile(path);
        try {
            FileInputStream fis = new FileInputStream(ksFile);
            Throwable primary = null;
            try {
                // The store type comes from keyStoreType, and the password is converted by
                // toPassword before loading.
                KeyStore ks = getKeyStore(keyStoreType());
                loadStore(ks, fis, (char[]) toPassword(pw));
                Enumeration<String> aliases = aliases(ks);
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    Certificate cert = getCertificate(ks, alias);
                    if (cert != null) {
                        PublicKey publicKey = getPublicKey(cert);
                        byte[] bytes = (byte[]) passBytes(publicKey.getEncoded());
                        // new String uses the platform default charset on the bytes returned by
                        // passBytes.
                        publicStr = new String(bytes);
                    }
                }
            } catch (Throwable thrown) {
                primary = thrown;
                // Precise rethrow allows throwing the caught Throwable here; Exceptions reach the
                // outer catch, while Errors propagate out of the method.
                throw thrown;
            } finally {
                // A close failure during an earlier error is added as suppressed so the first
                // error is the one reported.
                if (primary != null) {
                    try {
                        closeStream(fis);
                    } catch (Throwable suppressed) {
                        addSuppressed(primary, suppressed);
                    }
                } else {
                    close(fis);
                }
            }
        } catch (Exception e) {
            printStackTrace(e);
        }
        return publicStr;
    }

    /**
     * Does nothing when jarName is empty or the handler name does not resolve to a handler; a new
     * handler name simply stores jarName as its list.
     */
    public static void addJarSignHanlderMap(String jarName, String handlerInterface) {
        if (isEmptyKey(jarName)) {
            return;
        }
        if (isEmptyValue(handlerInterface)) {
            handlerInterface = M18JarSignHandler;
        }
        JarSignHandler handler = (JarSignHandler) castTo(handlerInterface, JarSignHandler.class);
        if (handler == null) {
            return;
        }
        if (jarSignHanlderMap.containsKey(handlerInterface)) {
            String existingJarList = jarSignHanlderMap.get(handlerInterface);
            // Only a stored list that is non-null and not equal to the literal gets the extra
            // append step before the new jar name is added.
            if (isNotNull(existingJarList) && !isEqual(existingJarList, "")) {
                existingJarList = toText(append(appendValue(new StringBuilder(), existingJarList), ""));
            }
            // Builds the new list from the existing one followed by jarName and replaces the
            // stored value; nothing checks whether jarName is already present.
            String newJarList = build(appendKey(appendPrefix(new StringBuilder(), existingJarList), jarName));
            jarSignHanlderMap.put(handlerInterface, newJarList);
        } else {
            jarSignHanlderMap.put(handlerInterface, jarName);
        }
    }

    /**
     * Returns 0 for an empty id or unknown app, 2 when no checked jar belongs to the app, 0 when
     * any of its checked jars has a code below 1, else 1.
     */
    public static int getAppJarsignResult(String appId) {
        if (isEmptyInput(appId)) {
            return 0;
        }
        App app = getApp(appId);
        if (app == null) {
            return 0;
        }
        int ret = 2;
        if (checkResult != null && checkResult.size() > 0) {
            for (String jarName : checkResult.keySet()) {
                if (contains(getJarList(app), jarName)) {
                    int val = intValue(checkResult.get(jarName));
                    // Once ret is 0 it stays 0, because only ret == 2 moves to 1; codes 1 and -1
                    // give 0 in either order.
                    if (val < 1) {
                        ret = 0;
                    }
                    if (ret == 2) {
                        ret = 1;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Holds the result of linking one call site, either a value or the LinkageError it failed
     * with, so each wrapper links at most once.
     */
    private static final class CallSiteLinkage {
        /**
         * One cell per wrapper, indexed 0 to 37, with 1 used by bootstrapHandle; a new wrapper
         * needs a free index and a larger array.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(38);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores only into an empty cell, so when two threads link at once both
         * continue with the first stored result.
         */
        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * A failed link is cached as well: every later call rethrows the same error and linking is
         * never retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with lookup, name and type; it rejects a result that is not a
         * CallSite or whose target type differs from arguments[2]. Errors pass through and
         * anything else is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                CallSite site = (CallSite) made;
                if (!site.getTarget().type().equals(arguments[2])) {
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
         * Requires a bootstrap with at least two parameters, the first being MethodHandles.Lookup;
         * an identity handle of the class in arguments[2] then checks and returns its result as
         * that type.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2) {
                    throw new BootstrapMethodError();
                }
                if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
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
         * A cause that is already a LinkageError is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // Maps the reflective failure to the matching error type, defaulting to
            // IncompatibleClassChangeError; the cause becomes the original cause, or the exception
            // itself when it has none.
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
         * Rethrows any Throwable unchecked; wrappers use it so their target's failures leave
         * unwrapped.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    // Bootstrap for the call sites below: resolves the target method from a base-32 id.
    private static Object hC(Object lookup, Object id, Object type) {
        try {
            if (false) {
                // Never runs; it lets the catch clause name ClassNotFoundException, since Java
                // rejects catching a checked exception the try cannot throw.
                throw (ClassNotFoundException) null;
            }
            // The id is parsed in base 32 ("1a" gives 42), the found Method is unreflected, and
            // asType adapts it to the call site's type; a ConstantCallSite keeps that target for
            // good.
            return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(JarSignReflector.findMethod(Integer.valueOf((String) id, 32))).asType((MethodType) type));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            throw new BootstrapMethodError(e);
        }
    }

    /**
     * Cell 0, shape (Object, Object) -> Object; CheckJarSign passes a handler name and
     * JarSignHandler.class. Like every wrapper, it reads its cell, links on first use and calls
     * the target with invokeExact.
     */
    private static Object castHandler(Object in, Object type) {
        CallSite site;
        MethodHandle target;
        // A null cell means not linked yet; the lock-free read is fine because keep settles races.
        CallSiteLinkage link = CallSiteLinkage.cells.get(0);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(0, null, error);
            }
        }
        site = (CallSite) link.get();
        target = site.getTarget();
        try {
            // invokeExact needs the static argument and cast types to match the site's MethodType
            // exactly, so changing the (Object) cast or argument types throws
            // WrongMethodTypeException.
            return (Object) target.invokeExact(in, type);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 1 caches the bootstrap handle every other wrapper links with: a static method of this
     * class of shape (Object, Object, Object) -> Object, as siteType0 gives.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(1);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(JarSignHandlerLib.class, "", siteType0()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are turned into LinkageErrors first so the cell can cache
                // them like any other link failure.
                link = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) link.get();
    }

    /**
     * Bootstrap shape: lookup, name and type all passed as Object, returning Object.
     */
    private static MethodType siteType0() {
        Class<?>[] parts = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parts);
    }

    /**
     * Two Objects to Object; used by castHandler, split and castTo.
     */
    private static MethodType siteType1() {
        Class<?>[] parts = {Object.class, Object.class};
        return MethodType.methodType(Object.class, parts);
    }

    /**
     * Cell 2, Object -> boolean; CheckJarSign skips a handler whose jar list makes this return
     * true.
     */
    private static boolean isNullOrEmpty(Object arg) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(2);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType2()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(2, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (boolean) target.invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * One Object to boolean; shared by the check wrappers at cells 2, 4, 22, 23, 25 and 33.
     */
    private static MethodType siteType2() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(boolean.class, parts);
    }

    /**
     * Cell 3, (Object, Object) -> Object; CheckJarSign casts the result to String[] and loops over
     * it.
     */
    private static Object split(Object in, Object marker) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(3);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(3, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (Object) target.invokeExact(in, marker);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 4, Object -> boolean; a true result makes CheckJarSign skip that jar entry.
     */
    private static boolean isChecked(Object arg) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(4);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType2()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(4, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (boolean) target.invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 5, Object -> File; gives the File that CheckJarSign opens as a JarFile.
     */
    private static File toFile(Object in) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(5);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(5, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (File) target.invokeExact(in);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * One Object to File; also used by toKeyFile.
     */
    private static MethodType siteType3() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(File.class, parts);
    }

    /**
     * Cell 6, int -> Integer; CheckJarSign stores its result for an accepted jar, passing 1.
     */
    private static Integer boxValid(int code) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(6);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(6, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (Integer) target.invokeExact(code);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * int to boxed Integer; shared by the three box wrappers.
     */
    private static MethodType siteType4() {
        Class<?>[] parts = {int.class};
        return MethodType.methodType(Integer.class, parts);
    }

    /**
     * Cell 7, same shape as boxValid but its own call site; CheckJarSign passes 0 for a rejected
     * jar.
     */
    private static Integer boxInvalid(int code) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(7);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(7, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(7, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (Integer) target.invokeExact(code);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 8, same shape again; CheckJarSign passes -1 when checking a jar threw.
     */
    private static Integer boxError(int code) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(8);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(8, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (Integer) target.invokeExact(code);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 9, Object -> File; getPublicKeyStr opens the resulting file as the key store stream.
     */
    private static File toKeyFile(Object in) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(9);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(9, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(9, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (File) target.invokeExact(in);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 10, Object -> KeyStore; getPublicKeyStr passes the value from keyStoreType.
     */
    private static KeyStore getKeyStore(Object type) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(10);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType5()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(10, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (KeyStore) target.invokeExact(type);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType siteType5() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(KeyStore.class, parts);
    }

    /**
     * Cell 11, no arguments, returns String; the only wrapper that takes no input.
     */
    private static String keyStoreType() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(11);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(11, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(11, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (String) target.invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType siteType6() {
        Class<?>[] parts = {};
        return MethodType.methodType(String.class, parts);
    }

    /**
     * Cell 12, (Object, Object, char[]) -> void; the password stays typed as char[] so the exact
     * type matches siteType7.
     */
    private static void loadStore(Object keyStore, Object stream, char[] password) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(12);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType7()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(12, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            target.invokeExact(keyStore, stream, password);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType siteType7() {
        Class<?>[] parts = {Object.class, Object.class, char[].class};
        return MethodType.methodType(Void.TYPE, parts);
    }

    /**
     * Cell 13, Object -> Object; getPublicKeyStr casts the result to char[] before passing it to
     * loadStore.
     */
    private static Object toPassword(Object in) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(13);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(13, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType8()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(13, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (Object) target.invokeExact(in);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType siteType8() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(Object.class, parts);
    }

    /**
     * Cell 14, Object -> Enumeration; getPublicKeyStr walks every element it returns.
     */
    private static Enumeration aliases(Object store) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(14);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType9()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(14, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (Enumeration) target.invokeExact(store);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType siteType9() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(Enumeration.class, parts);
    }

    /**
     * Cell 15, (Object, Object) -> Certificate; a null result makes getPublicKeyStr skip that
     * alias.
     */
    private static Certificate getCertificate(Object store, Object alias) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(15);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType10()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(15, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (Certificate) target.invokeExact(store, alias);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType siteType10() {
        Class<?>[] parts = {Object.class, Object.class};
        return MethodType.methodType(Certificate.class, parts);
    }

    /**
     * Cell 16, byte[] -> Object; getPublicKeyStr casts the result back to byte[] before building
     * its string.
     */
    private static Object passBytes(byte[] in) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(16);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType11()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(16, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (Object) target.invokeExact(in);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType siteType11() {
        Class<?>[] parts = {byte[].class};
        return MethodType.methodType(Object.class, parts);
    }

    /**
     * Cell 17, Object -> PublicKey; its getEncoded bytes feed passBytes.
     */
    private static PublicKey getPublicKey(Object cert) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(17);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType12()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(17, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (PublicKey) target.invokeExact(cert);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType siteType12() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(PublicKey.class, parts);
    }

    /**
     * Cell 18, Object -> void; used on the stream only when the body of getPublicKeyStr already
     * threw.
     */
    private static void closeStream(Object stream) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(18);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType13()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(18, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            target.invokeExact(stream);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * One Object to void; shared by closeStream, close and printStackTrace, each with its own
     * cell.
     */
    private static MethodType siteType13() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(Void.TYPE, parts);
    }

    /**
     * Cell 19, (Object, Object) -> void; getPublicKeyStr passes the first failure and then the
     * close failure.
     */
    private static void addSuppressed(Object target, Object suppressed) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(19);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType14()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(19, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle handle = site.getTarget();
        try {
            handle.invokeExact(target, suppressed);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType siteType14() {
        Class<?>[] parts = {Object.class, Object.class};
        return MethodType.methodType(Void.TYPE, parts);
    }

    /**
     * Cell 20, Object -> void; used on the stream after the body of getPublicKeyStr finished
     * without throwing.
     */
    private static void close(Object stream) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(20);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType13()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(20, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            target.invokeExact(stream);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 21, Object -> void; getPublicKeyStr passes any Exception from opening, loading or
     * closing before returning its value.
     */
    private static void printStackTrace(Object error) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(21);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(21, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType13()), null);
            } catch (LinkageError err) {
                link = CallSiteLinkage.keep(21, null, err);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            target.invokeExact(error);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 22, Object -> boolean; true makes addJarSignHanlderMap return without storing anything.
     */
    private static boolean isEmptyKey(Object arg) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(22);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType2()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(22, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (boolean) target.invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 23, Object -> boolean; true makes addJarSignHanlderMap fall back to M18JarSignHandler.
     */
    private static boolean isEmptyValue(Object arg) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(23);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType2()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(23, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (boolean) target.invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 24, same shape as castHandler at cell 0 but linked separately; a null result stops
     * addJarSignHanlderMap.
     */
    private static Object castTo(Object in, Object type) {
        CallSite site;
        MethodHandle target;
        CallSiteLinkage link = CallSiteLinkage.cells.get(24);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(24, null, error);
            }
        }
        site = (CallSite) link.get();
        target = site.getTarget();
        try {
            return (Object) target.invokeExact(in, type);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 25, Object -> boolean; the first of the two tests on the stored jar list.
     */
    private static boolean isNotNull(Object arg) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(25);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(25, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType2()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(25, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (boolean) target.invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 26, (Object, Object) -> boolean; compares the stored list with the literal.
     */
    private static boolean isEqual(Object first, Object second) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(26);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType15()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(26, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (boolean) target.invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Two Objects to boolean; used by isEqual and contains.
     */
    private static MethodType siteType15() {
        Class<?>[] parts = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parts);
    }

    /**
     * Cell 27, Object -> String; turns the builder from the extra append step back into the stored
     * list.
     */
    private static String toText(Object builder) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(27);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(27, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType16()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(27, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (String) target.invokeExact(builder);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * One Object to String; used by toText and build.
     */
    private static MethodType siteType16() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(String.class, parts);
    }

    /**
     * Cell 28, (Object, Object) -> StringBuilder; appends the literal in addJarSignHanlderMap.
     */
    private static StringBuilder append(Object builder, Object value) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(28);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(28, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType17()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(28, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (StringBuilder) target.invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Builder plus value to StringBuilder; shared by the four append wrappers at cells 28, 29, 31
     * and 32.
     */
    private static MethodType siteType17() {
        Class<?>[] parts = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parts);
    }

    /**
     * Cell 29; first step of the extra append, seeding a fresh builder with the stored list.
     */
    private static StringBuilder appendValue(Object builder, Object value) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(29);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(29, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType17()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(29, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (StringBuilder) target.invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 30, Object -> String; its result replaces the handler's stored jar list.
     */
    private static String build(Object builder) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(30);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(30, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType16()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(30, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (String) target.invokeExact(builder);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 31; adds the new jar name after the prefix step.
     */
    private static StringBuilder appendKey(Object builder, Object value) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(31);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(31, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType17()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(31, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (StringBuilder) target.invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 32; seeds a fresh builder with the existing list before the jar name is added.
     */
    private static StringBuilder appendPrefix(Object builder, Object value) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(32);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(32, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType17()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(32, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (StringBuilder) target.invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 33, Object -> boolean; a true result makes getAppJarsignResult return 0 at once.
     */
    private static boolean isEmptyInput(Object arg) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(33);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(33, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType2()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(33, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (boolean) target.invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 34, Object -> App; a null result also makes getAppJarsignResult return 0.
     */
    private static App getApp(Object appId) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(34);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(34, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType18()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(34, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (App) target.invokeExact(appId);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType siteType18() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(App.class, parts);
    }

    /**
     * Cell 35, (Object, Object) -> boolean; decides whether a checked jar belongs to the app.
     */
    private static boolean contains(Object list, Object value) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(35);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(35, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType15()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(35, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (boolean) target.invokeExact(list, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 36, Object -> ArrayList; called again for every checked jar, not once per app.
     */
    private static ArrayList getJarList(Object app) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(36);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(36, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType19()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(36, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (ArrayList) target.invokeExact(app);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * One Object to ArrayList; only getJarList uses it.
     */
    private static MethodType siteType19() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(java.util.ArrayList.class, parts);
    }

    /**
     * Cell 37, the last index in cells; Object -> int, giving the code that getAppJarsignResult
     * compares with 1.
     */
    private static int intValue(Object value) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(37);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(37, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", siteType20()), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(37, null, error);
            }
        }
        CallSite site = (CallSite) link.get();
        MethodHandle target = site.getTarget();
        try {
            return (int) target.invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * One Object to primitive int, matching the (int) cast on invokeExact in intValue.
     */
    private static MethodType siteType20() {
        Class<?>[] parts = {Object.class};
        return MethodType.methodType(Integer.TYPE, parts);
    }
}
