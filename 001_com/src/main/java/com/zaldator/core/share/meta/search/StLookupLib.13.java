package com.zaldator.core.share.meta.search;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.sf.ehcache.Ehcache;

/*
 * Call-site wrappers: each one links its call site on first use, keeps the result (or the linkage
 * error) in CallLinkage under its own index, and then invokes the linked target.
 */
public class StLookupLib {

    /**
     * Invokes the site kept under index 371 with one Object and returns its String result. The
     * index belongs to this wrapper alone. A copied wrapper that keeps the same number would read
     * this cell and share its linkage or its kept error.
     */
    private static String callString371(Object target) {
        CallLinkage linked = CallLinkage.cells.get(371);
        // No lock guards this check, so two first calls at the same moment can both link and both
        // call keep for index 371. Each call then uses the value its own keep returned.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated inside StLookupLib, so linking sees this
                // class as the caller and uses its access rights. Only a LinkageError is kept. Any
                // other exception from linking leaves cell 371 empty, so the next call tries to
                // link again.
                linked = CallLinkage.keep(371, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                // The error is kept in cell 373's slot instead of being thrown here, so the
                // failure is recorded once under this index.
                linked = CallLinkage.keep(371, null, error);
            }
        }
        try {
            // invokeExact does no conversion. The String cast and the single Object argument must
            // match objectToStringType() exactly, or the call fails with WrongMethodTypeException.
            // Anything thrown by get(), the cast or the target goes to CallLinkage.pass.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            // This is written as a throw so the compiler accepts the method ending here without a
            // return value.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 372 with an Object and a long, and returns the
     * StringBuilder it produces.
     */
    private static StringBuilder callBuilderLong372(Object target, long argument) {
        CallLinkage linked = CallLinkage.cells.get(372);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(372, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fip5ii", objectLongToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(372, null, error);
            }
        }
        try {
            // The argument is passed as a primitive long. invokeExact does no boxing, so the type
            // from objectLongToBuilderType() must declare long as the second parameter.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Many wrappers link the same name "5kf59j" with the same type, yet each keeps a separate
     * index. Each one therefore gets its own call site and its own kept failure.
     */
    private static StringBuilder callBuilder373(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(373);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(373, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(373, null, error);
            }
        }
        try {
            // The cast to StringBuilder and the two Object arguments must agree with
            // objectsToBuilderType().
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder374(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(374);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(374, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(374, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder375(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(375);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(375, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(375, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 376 with one Object and returns a primitive long.
     */
    private static long callLong376(Object target) {
        CallLinkage linked = CallLinkage.cells.get(376);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(376, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1n0t5bo", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(376, null, error);
            }
        }
        try {
            // The result is a primitive long, and the type from objectToLongType() must return
            // long for invokeExact to accept it.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 377 with one Object and returns an Ehcache.
     */
    private static Ehcache callCache377(Object target) {
        CallLinkage linked = CallLinkage.cells.get(377);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(377, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-piqk5", objectToCacheType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(377, null, error);
            }
        }
        try {
            // The cast must be exactly Ehcache, the return type in objectToCacheType(). A cast to
            // a supertype or subtype changes the call type, and invokeExact then fails.
            return (Ehcache) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString378(Object target) {
        CallLinkage linked = CallLinkage.cells.get(378);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(378, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1lld5bn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(378, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 379 with one Object and returns an Object. It uses the
     * same name and type as index 391 but has its own cell.
     */
    private static Object callObject379(Object target) {
        CallLinkage linked = CallLinkage.cells.get(379);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(379, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "u9n57v", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(379, null, error);
            }
        }
        try {
            // The (Object) cast fixes the call's return type to Object, so it matches
            // objectToObjectType().
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Builds the type (Object)Object, with one Object parameter and an Object result. The (Object)
     * casts in the wrappers that use it must stay in step with it.
     */
    private static MethodType objectToObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Invokes the site kept under index 380 with one Object and discards nothing, since the target
     * returns void.
     */
    private static void callVoid380(Object target) {
        CallLinkage linked = CallLinkage.cells.get(380);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(380, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s4t5uu", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(380, null, error);
            }
        }
        // The call is made as a statement, so its type returns void. objectToVoidType() must
        // describe a void result as well, or invokeExact fails.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString381(Object target) {
        CallLinkage linked = CallLinkage.cells.get(381);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(381, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(381, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder382(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(382);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(382, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(382, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder383(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(383);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(383, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(383, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder384(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(384);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(384, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(384, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder385(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(385);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(385, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(385, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder386(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(386);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(386, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(386, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder387(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(387);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(387, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(387, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString388(Object target) {
        CallLinkage linked = CallLinkage.cells.get(388);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(388, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17op5bm", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(388, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString389(Object target) {
        CallLinkage linked = CallLinkage.cells.get(389);
        if (linked == null) {
            try {
                // This name is also linked under 390, 399 and 401, each with a separate index.
                linked = CallLinkage.keep(389, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(389, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString390(Object target) {
        CallLinkage linked = CallLinkage.cells.get(390);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(390, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(390, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Object callObject391(Object target) {
        CallLinkage linked = CallLinkage.cells.get(391);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(391, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "u9n57v", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(391, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callVoid392(Object target) {
        CallLinkage linked = CallLinkage.cells.get(392);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(392, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s4t5uu", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(392, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString393(Object target) {
        CallLinkage linked = CallLinkage.cells.get(393);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(393, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(393, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder394(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(394);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(394, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(394, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder395(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(395);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(395, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(395, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder396(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(396);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(396, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(396, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder397(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(397);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(397, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(397, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString398(Object target) {
        CallLinkage linked = CallLinkage.cells.get(398);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(398, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17op5bm", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(398, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString399(Object target) {
        CallLinkage linked = CallLinkage.cells.get(399);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(399, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(399, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 400 with one Object and returns a primitive boolean.
     */
    private static boolean callBoolean400(Object target) {
        CallLinkage linked = CallLinkage.cells.get(400);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(400, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(400, null, error);
            }
        }
        try {
            // The result is unboxed straight to a primitive boolean. The type from
            // objectToBooleanType() must return boolean, not Boolean.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString401(Object target) {
        CallLinkage linked = CallLinkage.cells.get(401);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(401, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(401, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 402 with an Object and an int.
     */
    private static void callVoidInt402(Object target, int argument) {
        CallLinkage linked = CallLinkage.cells.get(402);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(402, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g4gqns", objectIntToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(402, null, error);
            }
        }
        // The argument is a primitive int and the call returns void. Both must match
        // objectIntToVoidType() exactly.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 403 with two Objects and returns a primitive boolean.
     */
    private static boolean callBoolean403(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(403);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(403, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", objectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(403, null, error);
            }
        }
        try {
            // Both arguments are declared Object, so callers' values are seen as Object by
            // invokeExact whatever their runtime class. The type from objectsToBooleanType() must
            // list two Object parameters.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 404 with no arguments and returns a String. Index 406
     * links the same name separately.
     */
    private static String callStaticString404() {
        CallLinkage linked = CallLinkage.cells.get(404);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(404, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17l2qnv", noArgsToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(404, null, error);
            }
        }
        try {
            // No target is passed, so the call type is ()String. It must match
            // noArgsToStringType().
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The empty parameter array yields a type with no parameters and a String result.
     */
    private static MethodType noArgsToStringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static boolean callBoolean405(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(405);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(405, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", objectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(405, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callStaticString406() {
        CallLinkage linked = CallLinkage.cells.get(406);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(406, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17l2qnv", noArgsToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(406, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean callBoolean407(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(407);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(407, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-kvuqnt", objectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(407, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString408(Object target) {
        CallLinkage linked = CallLinkage.cells.get(408);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(408, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1pgspuh", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(408, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 409 with two Objects.
     */
    private static void callVoid409(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(409);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(409, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "olv5a5", objectsToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(409, null, error);
            }
        }
        // The call takes two Object arguments and its result type is void, matching
        // objectsToVoidType().
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
