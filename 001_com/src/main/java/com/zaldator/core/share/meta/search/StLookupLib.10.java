package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.data.SqlTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Each private helper routes one call through its own dynamically linked call site. The helpers
 * differ only in slot number, name string and call type. Slots 254 through 292 are all taken here
 * with no gaps, so a new helper needs a number outside that range.
 */
public class StLookupLib {

    // Each helper links its call site on first use and caches the site, or the linkage error, by slot number.
    private static void setPairOne(Object owner, Object finder) {
        // Slot 254 belongs to this helper alone. The lookup and both keep calls must use the same
        // number, or a result cached for another helper would be reused with the wrong call type.
        CallLinkage linked = CallLinkage.cells.get(254);
        // The null check takes no lock, so two threads arriving together may both run the linking
        // step. Which kept result later calls see is up to CallLinkage.keep.
        if (linked == null) {
            try {
                // Only LinkageError is caught around linking. Any other unchecked exception leaves
                // this method with nothing kept, so the next call tries to link again.
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                // MethodHandles.lookup() is evaluated in this class, so linking runs with this
                // class's access rights. Moving a helper into another class changes what its site
                // can reach.
                linked = CallLinkage.keep(254, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-agmpvo", callType), null);
            } catch (LinkageError linkageError) {
                // A failed link is kept as well, so later calls meet the stored error through
                // linked.get() instead of running the bootstrap again.
                linked = CallLinkage.keep(254, null, linkageError);
            }
        }
        try {
            // The get and the cast to CallSite sit inside the try. A stored link error or a failed
            // cast therefore goes through the same pass path as a failure of the call itself.
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            // invokeExact needs the static argument and result types here to match callType
            // exactly: two Objects and no result. Changing a parameter type or adding a result
            // cast fails at run time with WrongMethodTypeException, not at compile time.
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            // The throw keyword lets the compiler see that this path ends; whatever pass returns
            // is what the caller receives as the exception.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 255 takes one Object and returns String. The String cast on the result is part of the
     * exact type match, not a conversion.
     */
    private static String getTextOne(Object field) {
        CallLinkage linked = CallLinkage.cells.get(255);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToStringType();
                linked = CallLinkage.keep(255, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-cuqkl", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(255, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            String result = (String) target.invokeExact(field);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 256 takes a primitive long and returns a boxed Long. Slot 277 in boxLongTwo links the
     * same name string and type separately, so each keeps its own site.
     */
    private static Long boxLongOne(long value) {
        CallLinkage linked = CallLinkage.cells.get(256);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = longToLongType();
                linked = CallLinkage.keep(256, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-ikcqe0", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(256, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            // Because the call is exact, value must stay a primitive long at the call; a Long
            // argument would not match callType.
            Long result = (Long) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 257 takes one Object and returns a primitive long, so the result cast must stay long,
     * not Long.
     */
    private static long unboxLongOne(Object value) {
        CallLinkage linked = CallLinkage.cells.get(257);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToLongType();
                linked = CallLinkage.keep(257, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1nsp5j2", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(257, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            long result = (long) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 258 shares its name string and call type with slot 291 in setPairThirteen, yet the two
     * are linked and kept apart.
     */
    private static void setPairTwo(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(258);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(258, CallLinkage.site(bootHandle, MethodHandles.lookup(), "glj60o", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(258, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 259 passes a primitive boolean second, and the parameter must stay boolean to match
     * objectBooleanToVoidType.
     */
    private static void setFlag(Object finder, boolean value) {
        CallLinkage linked = CallLinkage.cells.get(259);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectBooleanToVoidType();
                linked = CallLinkage.keep(259, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-19kcpvb", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(259, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 260 passes a primitive long second; an int argument would not widen under invokeExact.
     */
    private static void setLong(Object finder, long value) {
        CallLinkage linked = CallLinkage.cells.get(260);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectLongToVoidType();
                linked = CallLinkage.keep(260, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1ht95bg", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(260, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 261 takes two Objects and returns nothing.
     */
    private static void setPairThree(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(261);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(261, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1o5h5bd", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(261, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 262 takes two Objects and returns nothing.
     */
    private static void setPairFour(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(262);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(262, CallLinkage.site(bootHandle, MethodHandles.lookup(), "glb60t", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(262, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 263 has the same shape as setFlag but its own name string and its own site.
     */
    private static void setFlagTwo(Object finder, boolean value) {
        CallLinkage linked = CallLinkage.cells.get(263);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectBooleanToVoidType();
                linked = CallLinkage.keep(263, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-9s0qk6", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(263, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 264 returns SqlTable directly, so the call type's return must be SqlTable for the cast
     * below to match.
     */
    private static SqlTable getTable(Object table) {
        CallLinkage linked = CallLinkage.cells.get(264);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToSqlTableType();
                linked = CallLinkage.keep(264, CallLinkage.site(bootHandle, MethodHandles.lookup(), "j7161a", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(264, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            SqlTable result = (SqlTable) target.invokeExact(table);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 265 passes the int column unboxed between two Objects. Reordering the parameters breaks
     * the exact match with objectIntObjectToLongType.
     */
    private static long getLongIndexed(Object table, int column, Object rows) {
        CallLinkage linked = CallLinkage.cells.get(265);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectIntObjectToLongType();
                linked = CallLinkage.keep(265, CallLinkage.site(bootHandle, MethodHandles.lookup(), "vcf60q", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(265, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            long result = (long) target.invokeExact(table, column, rows);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 266 takes an Object and a primitive long, like setLong, under a different name string.
     */
    private static void setLongTwo(Object finder, long value) {
        CallLinkage linked = CallLinkage.cells.get(266);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectLongToVoidType();
                linked = CallLinkage.keep(266, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-1akgqkh", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(266, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 267 shares its name string and type with slot 286 in setPairEleven, and each keeps a
     * separate site.
     */
    private static void setPairFive(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(267);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(267, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-1uvspvc", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(267, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 268 shares its name string and type with slots 281, 284 and 288. All four are linked
     * one by one on first use.
     */
    private static void setPairSix(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(268);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(268, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-vqopvf", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(268, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 269 shares its name string and type with slot 287 in setLongFour.
     */
    private static void setLongThree(Object finder, long value) {
        CallLinkage linked = CallLinkage.cells.get(269);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectLongToVoidType();
                linked = CallLinkage.keep(269, CallLinkage.site(bootHandle, MethodHandles.lookup(), "35760e", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(269, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 270 takes two Objects and returns nothing.
     */
    private static void setPairSeven(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(270);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(270, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-r5uqkf", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(270, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slots 271 and 273 link the same name string and call type, yet each helper keeps a separate
     * site. Linking one does not link the other.
     */
    private static String getTextIndexed(Object target, int column, Object rows) {
        CallLinkage linked = CallLinkage.cells.get(271);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectIntObjectToStringType();
                linked = CallLinkage.keep(271, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-i84qkc", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(271, null, linkageError);
            }
        }
        try {
            // The handle is named method here because target already names the first argument.
            MethodHandle method = ((CallSite) linked.get()).getTarget();
            String result = (String) method.invokeExact(target, column, rows);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 272 takes two Objects and returns nothing.
     */
    private static void setPairEight(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(272);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(272, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-itqqki", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(272, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String getTextIndexedTwo(Object target, int column, Object rows) {
        CallLinkage linked = CallLinkage.cells.get(273);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectIntObjectToStringType();
                linked = CallLinkage.keep(273, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-i84qkc", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(273, null, linkageError);
            }
        }
        try {
            MethodHandle method = ((CallSite) linked.get()).getTarget();
            String result = (String) method.invokeExact(target, column, rows);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 274 takes one Object and returns nothing, so the call stands as a statement with no
     * result cast.
     */
    private static void clearOne(Object query) {
        CallLinkage linked = CallLinkage.cells.get(274);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToVoidType();
                linked = CallLinkage.keep(274, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-11akqkd", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(274, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(query);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slots 275 and 276 share a name string and type. The int result is primitive, so the (int)
     * cast is an exact type match rather than unboxing.
     */
    private static int getCountOne(Object query) {
        CallLinkage linked = CallLinkage.cells.get(275);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToIntType();
                linked = CallLinkage.keep(275, CallLinkage.site(bootHandle, MethodHandles.lookup(), "ln161d", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(275, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            int result = (int) target.invokeExact(query);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int getCountTwo(Object query) {
        CallLinkage linked = CallLinkage.cells.get(276);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToIntType();
                linked = CallLinkage.keep(276, CallLinkage.site(bootHandle, MethodHandles.lookup(), "ln161d", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(276, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            int result = (int) target.invokeExact(query);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 277 repeats the name string and type of slot 256 but links on its own first call.
     */
    private static Long boxLongTwo(long value) {
        CallLinkage linked = CallLinkage.cells.get(277);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = longToLongType();
                linked = CallLinkage.keep(277, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-ikcqe0", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(277, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            Long result = (Long) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 278 takes one Object and returns a primitive long.
     */
    private static long getLongOne(Object value) {
        CallLinkage linked = CallLinkage.cells.get(278);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToLongType();
                linked = CallLinkage.keep(278, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1n0t5bo", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(278, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            long result = (long) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slots 279, 282 and 285 link the same name string with a one-Object-to-boolean type, each in
     * its own slot.
     */
    private static boolean getFlagOne(Object checker) {
        CallLinkage linked = CallLinkage.cells.get(279);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToBooleanType();
                linked = CallLinkage.keep(279, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-goeqm8", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(279, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            boolean result = (boolean) target.invokeExact(checker);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slots 280 and 283 share a name string and a one-Object-to-String type.
     */
    private static String getTextTwo(Object value) {
        CallLinkage linked = CallLinkage.cells.get(280);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToStringType();
                linked = CallLinkage.keep(280, CallLinkage.site(bootHandle, MethodHandles.lookup(), "a7d5bl", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(280, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            String result = (String) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairNine(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(281);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(281, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-vqopvf", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(281, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean getFlagTwo(Object checker) {
        CallLinkage linked = CallLinkage.cells.get(282);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToBooleanType();
                linked = CallLinkage.keep(282, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-goeqm8", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(282, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            boolean result = (boolean) target.invokeExact(checker);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String getTextThree(Object value) {
        CallLinkage linked = CallLinkage.cells.get(283);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToStringType();
                linked = CallLinkage.keep(283, CallLinkage.site(bootHandle, MethodHandles.lookup(), "a7d5bl", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(283, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            String result = (String) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairTen(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(284);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(284, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-vqopvf", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(284, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean getFlagThree(Object checker) {
        CallLinkage linked = CallLinkage.cells.get(285);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToBooleanType();
                linked = CallLinkage.keep(285, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-goeqm8", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(285, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            boolean result = (boolean) target.invokeExact(checker);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairEleven(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(286);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(286, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-1uvspvc", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(286, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setLongFour(Object finder, long value) {
        CallLinkage linked = CallLinkage.cells.get(287);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectLongToVoidType();
                linked = CallLinkage.keep(287, CallLinkage.site(bootHandle, MethodHandles.lookup(), "35760e", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(287, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairTwelve(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(288);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(288, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-vqopvf", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(288, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 289 is the only helper built on objectObjectType: two Objects in, Object out.
     */
    private static Object getObjectPair(Object table, Object field) {
        CallLinkage linked = CallLinkage.cells.get(289);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectType();
                linked = CallLinkage.keep(289, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1ttv5i3", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(289, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            // The result type written here must stay Object to match objectObjectType under
            // invokeExact.
            Object value = (Object) target.invokeExact(table, field);
            return value;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The order of the parameter array is the order of arguments at the call, and the return type
     * is Object.
     */
    private static MethodType objectObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Slot 290 takes one Object and returns a primitive long under its own name string.
     */
    private static long getLongTwo(Object value) {
        CallLinkage linked = CallLinkage.cells.get(290);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToLongType();
                linked = CallLinkage.keep(290, CallLinkage.site(bootHandle, MethodHandles.lookup(), "2v582", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(290, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            long result = (long) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairThirteen(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(291);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(291, CallLinkage.site(bootHandle, MethodHandles.lookup(), "glj60o", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(291, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 292 is the highest slot used in this class.
     */
    private static String getTextFour(Object value) {
        CallLinkage linked = CallLinkage.cells.get(292);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToStringType();
                linked = CallLinkage.keep(292, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1lld5bn", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(292, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            String result = (String) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
