package com.zaldator.core.share.meta.search;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.sf.ehcache.Ehcache;

/**
 * Call-site wrappers. Each one links its dynamic call once through the bootstrap handle,
 * keeps the linkage (or the linkage error) under its slot number and then invokes the
 * call site's current target.
 */
public class StLookupLib {

    /**
     * Runs the boolean call linked under slot 332 on one Object argument. Slots 343, 348, 353,
     * 359, 362 and 368 link the same name with the same type. Each slot keeps its own call site,
     * so retargeting one leaves the others as they were.
     */
    private static boolean isValid(Object arg0) {
        // A non-null cell means a link attempt already ran for this slot, whether it succeeded or
        // failed. The bootstrap is then not called again.
        CallLinkage linkage = CallLinkage.cells.get(332);
        if (linkage == null) {
            try {
                // MethodHandles.lookup() is taken here, so the bootstrap resolves with the access
                // rights of StLookupLib. The type passed must match the cast and argument types of
                // the invokeExact below exactly, or the call throws WrongMethodTypeException.
                linkage = CallLinkage.keep(332, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                // Only LinkageError is kept in place of a site. Any other throwable from linking
                // skips keep, so the cell stays empty and the next call links again.
                linkage = CallLinkage.keep(332, null, linkageError);
            }
        }
        // getTarget() is read on every call, not held, so a target set on the call site later
        // takes effect on the next invocation.
        try {
            // The (boolean) cast fixes the return type seen by invokeExact. Changing it to Boolean
            // or Object would no longer match the linked type.
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            // Every throwable from the target, checked ones included, leaves through pass. These
            // wrappers declare no throws clause, so what pass returns must be unchecked. The throw
            // also keeps the method from needing a return after the catch.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns the Ehcache produced by the call linked under slot 333, with the type from
     * cacheOfObjectType.
     */
    private static Ehcache getCache(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(333);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(333, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-piqk5",
                        cacheOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(333, null, linkageError);
            }
        }
        try {
            // The cast must stay exactly Ehcache. Either a supertype or a subtype here changes the
            // descriptor used by invokeExact.
            return (Ehcache)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Builds the (Object) to Ehcache type for slot 333. The Class array goes to the varargs form
     * of methodType.
     */
    private static MethodType cacheOfObjectType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(Ehcache.class, parameters);
    }

    /**
     * Runs the call linked under slot 334, which takes two Objects and returns Object.
     */
    private static Object resolve(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(334);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(334, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1ttv5i3",
                        objectOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(334, null, linkageError);
            }
        }
        try {
            // A cast to any type other than Object here would change the return type that
            // invokeExact checks against the linked type.
            return (Object) ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 335 returns boolean for two Object arguments. No other slot here links this name.
     */
    private static boolean matches(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(335);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(335, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "65558d",
                        booleanOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(335, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 336 links the same name and type as slot 361 in toTitle, but the two keep separate call
     * sites.
     */
    private static String toText(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(336);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(336, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-slmqd4",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(336, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 337 links the same name and type as slot 363 in toDisplay, with its own call site.
     */
    private static String toLabel(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(337);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(337, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "4d559l",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(337, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 338 shares its name and type with slot 364 in appendCount. The second parameter must
     * stay a primitive long to match builderOfObjectLongType, because a boxed Long would fail
     * invokeExact.
     */
    private static StringBuilder appendLong(Object arg0, long arg1) {
        CallLinkage linkage = CallLinkage.cells.get(338);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(338, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "fip5ii",
                        builderOfObjectLongType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(338, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Builds the (Object, long) to StringBuilder type used by slots 338 and 364.
     */
    private static MethodType builderOfObjectLongType() {
        Class[] parameters = new Class[]{Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Slots 339, 340, 365 and 366 all link this name with builderOfObjectsType. Each is still a
     * separate call site with its own target.
     */
    private static StringBuilder appendValue(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(339);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(339, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "5kf59j",
                        builderOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(339, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 340 repeats the link of slot 339 under its own cell.
     */
    private static StringBuilder appendSecond(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(340);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(340, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "5kf59j",
                        builderOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(340, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 341 returns a String for one Object. No other slot here uses this name.
     */
    private static String toKey(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(341);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(341, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1skcqo0",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(341, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 342 links the same name and type as slot 347 in hasEntry.
     */
    private static boolean contains(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(342);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(342, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1qfuqnm",
                        booleanOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(342, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 343 uses the shared boolean name also linked by isValid.
     */
    private static boolean isEmpty(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(343);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(343, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(343, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 344 shares its name and type with slots 349 and 354. The call returns nothing.
     */
    private static void putEntry(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(344);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(344, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1uvspvc",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(344, null, linkageError);
            }
        }
        // The call is made as a statement, so the exact type has a void return. Assigning or
        // casting the result would change the type and stop it matching voidOfObjectsType.
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 345 shares its name and type with slots 350 and 355. The second argument stays a
     * primitive long to match voidOfObjectLongType.
     */
    private static void putLong(Object arg0, long arg1) {
        CallLinkage linkage = CallLinkage.cells.get(345);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(345, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "35760e",
                        voidOfObjectLongType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(345, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 346 shares its name and type with slots 352 and 357. The call is void.
     */
    private static void putPair(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(346);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(346, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-vqopvf",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(346, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean hasEntry(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(347);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(347, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1qfuqnm",
                        booleanOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(347, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isReady(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(348);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(348, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(348, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void removeEntry(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(349);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(349, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1uvspvc",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(349, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putCount(Object arg0, long arg1) {
        CallLinkage linkage = CallLinkage.cells.get(350);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(350, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "35760e",
                        voidOfObjectLongType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(350, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slots 351 and 356 link the same name with a long result. Slot 367 uses the same type under a
     * different name.
     */
    private static long readLong(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(351);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(351, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1n0t5bo",
                        longOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(351, null, linkageError);
            }
        }
        try {
            // The (long) cast must stay primitive. A Long cast would change the return type
            // checked by invokeExact.
            return (long)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putTagged(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(352);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(352, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-vqopvf",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(352, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean containsKey(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(353);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(353, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(353, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putSize(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(354);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(354, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1uvspvc",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(354, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putSizeValue(Object arg0, long arg1) {
        CallLinkage linkage = CallLinkage.cells.get(355);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(355, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "35760e",
                        voidOfObjectLongType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(355, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static long readCount(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(356);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(356, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1n0t5bo",
                        longOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(356, null, linkageError);
            }
        }
        try {
            return (long)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putMeta(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(357);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(357, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-vqopvf",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(357, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toName(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(358);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(358, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1lld5bn",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(358, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isClosed(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(359);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(359, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(359, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 360 returns StSearchInfo. The cast must name that exact class to match
     * searchInfoOfObjectType.
     */
    private static StSearchInfo toSearchInfo(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(360);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(360, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1rvt564",
                        searchInfoOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(360, null, linkageError);
            }
        }
        try {
            return (StSearchInfo)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTitle(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(361);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(361, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-slmqd4",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(361, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isSet(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(362);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(362, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(362, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toDisplay(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(363);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(363, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "4d559l",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(363, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendCount(Object arg0, long arg1) {
        CallLinkage linkage = CallLinkage.cells.get(364);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(364, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "fip5ii",
                        builderOfObjectLongType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(364, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(365);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(365, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "5kf59j",
                        builderOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(365, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendTagged(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(366);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(366, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "5kf59j",
                        builderOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(366, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 367 has the same type as slots 351 and 356 but links a different name.
     */
    private static long readSize(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(367);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(367, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "2v582",
                        longOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(367, null, linkageError);
            }
        }
        try {
            return (long)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isEnabled(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(368);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(368, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(368, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toHint(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(369);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(369, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-19mcpvn",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(369, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 370 is the only link here that takes one Object and returns nothing.
     */
    private static void clear(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(370);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(370, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "s4t5uu",
                        voidOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(370, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
