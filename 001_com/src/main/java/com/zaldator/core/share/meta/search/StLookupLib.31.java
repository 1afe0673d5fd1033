package com.zaldator.core.share.meta.search;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.text.Format;
import java.util.List;

// Call-site helper methods. Each one links its call site on first use, keeps the result (or the
// linkage failure) in a numbered cell, then invokes the linked target and returns its result.
public class StLookupLib {


    /**
     * Every helper below follows this pattern: read cell 1077, link it once if it is empty, then
     * call through it. The boolean from the linked target for (Object, Object) is returned
     * unchanged.
     */
    private static boolean areEqual(Object a, Object b) {
        // Each method uses its own cell number. Reusing a number here would make this method call
        // whatever site another method linked into that cell.
        CallLinkage cell = CallLinkage.cells.get(1077);
        if (cell == null) {
            try {
                // MethodHandles.lookup() is taken inside this class, so linking runs with this
                // class's access. The type handed over must equal the (Object, Object)boolean
                // shape of the invokeExact call below.
                cell = CallLinkage.keep(1077, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "65558d", typeBoolObjObj()),
                        null);
            } catch (LinkageError le) {
                // A LinkageError is stored rather than thrown, so a later call finds a non-null
                // cell and does not try to link again.
                cell = CallLinkage.keep(1077, null, le);
            }
        }
        try {
            // invokeExact takes its call type from the static argument types and this (boolean)
            // cast. Dropping the cast or changing it (for example to Boolean) gives a different
            // type, and the call no longer matches the target exactly.
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            // invokeExact declares Throwable, so every failure goes through pass. The throw
            // keyword tells the compiler this path ends, so no return is needed after the catch.
            throw CallLinkage.pass(t);
        }
    }


    private static String toText(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1078);
        if (cell == null) {
            try {
                // Linked with an (Object)String type to match the (String) cast at the call below.
                cell = CallLinkage.keep(1078, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1pdl5au", typeStringObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1078, null, le);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isValid(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1079);
        if (cell == null) {
            try {
                // Same name and type as isNull's cell 1082, but linked into its own cell, so the
                // two sites are separate.
                cell = CallLinkage.keep(1079, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1t3qq3a", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1079, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isEmptyValue(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1080);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1080, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "36d5t3", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1080, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isBlank(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1081);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1081, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-19ceq3i", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1081, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isNull(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1082);
        if (cell == null) {
            try {
                // Same name and type as isValid's cell 1079, kept in a separate cell.
                cell = CallLinkage.keep(1082, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1t3qq3a", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1082, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isSet(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1083);
        if (cell == null) {
            try {
                // Same name and type as isEmptyValue's cell 1080, kept in a separate cell.
                cell = CallLinkage.keep(1083, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "36d5t3", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1083, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static void setFlag(Object o, boolean enabled) {
        CallLinkage cell = CallLinkage.cells.get(1084);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1084, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1ssh5tr", typeVoidObjBool()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1084, null, le);
            }
        }
        // Used as a statement, invokeExact gets a void return type. The linked type must therefore
        // be (Object, boolean)void, with the flag kept primitive.
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(o, enabled);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean checkEnabled(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1085);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1085, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "e3t5ad", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1085, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static void putPair(Object o, Object value) {
        CallLinkage cell = CallLinkage.cells.get(1086);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1086, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1blf5a0", typeVoidObjObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1086, null, le);
            }
        }
        // Statement form, so the exact call type is (Object, Object)void.
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(o, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static void addPair(Object o, Object value) {
        CallLinkage cell = CallLinkage.cells.get(1087);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1087, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1g0qqm3", typeVoidObjObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1087, null, le);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(o, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static void removePair(Object o, Object value) {
        CallLinkage cell = CallLinkage.cells.get(1088);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1088, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1v6qlm", typeVoidObjObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1088, null, le);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(o, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Object pick(Object first, Object second) {
        CallLinkage cell = CallLinkage.cells.get(1089);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1089, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1ttv5i3", typeObjectObjObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1089, null, le);
            }
        }
        try {
            // The (Object) cast keeps the return type at Object. The target must return Object
            // itself, not a subtype, to match exactly.
            return (Object) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean hasItems(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1090);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1090, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-6jmo8r", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1090, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isLocked(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1091);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1091, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-cico8e", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1091, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isHidden(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1092);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1092, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-9fmo8p", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1092, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isReadOnly(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1093);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1093, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1p0io8k", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1093, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isRequired(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1094);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1094, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-30co8n", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1094, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static void clearValue(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1095);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1095, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "s4t5uu", typeVoidObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1095, null, le);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Format formatFor(Object o, long length) {
        CallLinkage cell = CallLinkage.cells.get(1096);
        if (cell == null) {
            try {
                // length is declared long, so the exact type is (Object, long)Format. Callers
                // holding an int are widened at the parameter, before the exact call.
                cell = CallLinkage.keep(1096, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "o4j7nb", typeFormatObjLong()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1096, null, le);
            }
        }
        try {
            // The (Format) cast fixes the return type. A target returning a Format subclass would
            // not match.
            return (Format) ((CallSite) cell.get()).getTarget().invokeExact(o, length);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Builds (Object, long)Format for formatFor. The long must stay primitive to match the
     * argument the call passes.
     */
    private static MethodType typeFormatObjLong() {
        Class<?>[] parameterClasses = new Class[] {Object.class, long.class};
        return MethodType.methodType(Format.class, parameterClasses);
    }


    private static Format formatOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1097);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1097, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "12bj7n6", typeFormatObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1097, null, le);
            }
        }
        try {
            return (Format) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Builds (Object)Format for formatOf.
     */
    private static MethodType typeFormatObj() {
        Class<?>[] parameterClasses = new Class[] {Object.class};
        return MethodType.methodType(Format.class, parameterClasses);
    }


    private static String nameOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1098);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1098, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1qcv7ng", typeStringObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1098, null, le);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static List listOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1099);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1099, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1hcao8j", typeListObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1099, null, le);
            }
        }
        try {
            // The raw List cast sets the exact return type to List.
            return (List) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static String titleOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1100);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1100, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "10tf7nq", typeStringObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1100, null, le);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static StInfo infoOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1101);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1101, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "fhn5ik", typeStInfoObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1101, null, le);
            }
        }
        try {
            // The (StInfo) cast sets the exact return type, so the linked target must return
            // StInfo itself.
            return (StInfo) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static String keyOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1102);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1102, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "opp5ir", typeStringObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1102, null, le);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean matches(Object first, Object second) {
        CallLinkage cell = CallLinkage.cells.get(1103);
        if (cell == null) {
            try {
                // Cells 1103, 1104 and 1105 share this name and the (Object, Object)boolean type,
                // yet each links its own site.
                cell = CallLinkage.keep(1103, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-kvuqnt", typeBoolObjObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1103, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean containsPair(Object o, Object value) {
        CallLinkage cell = CallLinkage.cells.get(1104);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1104, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-kvuqnt", typeBoolObjObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1104, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean sameAs(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(1105);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1105, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-kvuqnt", typeBoolObjObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1105, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static int countOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1106);
        if (cell == null) {
            try {
                // Cell 1111 (lengthOf) uses the same name and (Object)int type, linked separately.
                cell = CallLinkage.keep(1106, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-m86o8f", typeIntObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1106, null, le);
            }
        }
        try {
            // The (int) cast keeps the result primitive. An Integer-returning target would not
            // match.
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Number firstNumber(Number[] values) {
        CallLinkage cell = CallLinkage.cells.get(1107);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1107, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "la37nk", typeNumberArr()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1107, null, le);
            }
        }
        try {
            // The array goes in as one Number[] argument, matching typeNumberArr. It is not spread
            // into its elements.
            return (Number) ((CallSite) cell.get()).getTarget().invokeExact(values);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Builds (Number[])Number, the type shared by firstNumber and lastNumber.
     */
    private static MethodType typeNumberArr() {
        Class<?>[] parameterClasses = new Class[] {Number[].class};
        return MethodType.methodType(Number.class, parameterClasses);
    }


    private static Integer boxInt(int value) {
        CallLinkage cell = CallLinkage.cells.get(1108);
        if (cell == null) {
            try {
                // Cells 1108, 1109, 1113 and 1114 all use this name and the (int)Integer type.
                // Each links and keeps its own site.
                cell = CallLinkage.keep(1108, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1ju6o8h", typeIntegerInt()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1108, null, le);
            }
        }
        try {
            // value is passed as a primitive int. Boxing it before the call would change the exact
            // type and fail to match.
            return (Integer) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The parameter stays primitive int, because the callers pass an int argument. An Integer
     * parameter here would not match their exact call type.
     */
    private static MethodType typeIntegerInt() {
        Class<?>[] parameterClasses = new Class[] {int.class};
        return MethodType.methodType(Integer.class, parameterClasses);
    }


    private static Integer boxIntCopy(int value) {
        CallLinkage cell = CallLinkage.cells.get(1109);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1109, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1ju6o8h", typeIntegerInt()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1109, null, le);
            }
        }
        try {
            return (Integer) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static int sizeOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1110);
        if (cell == null) {
            try {
                // Linked with an (Object)int type under its own name, separate from countOf and
                // lengthOf.
                cell = CallLinkage.keep(1110, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "4vd5b4", typeIntObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1110, null, le);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static int lengthOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1111);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1111, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-m86o8f", typeIntObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1111, null, le);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Number lastNumber(Number[] values) {
        CallLinkage cell = CallLinkage.cells.get(1112);
        if (cell == null) {
            try {
                // Same (Number[])Number type as firstNumber, but with a different name and its own
                // cell 1112.
                cell = CallLinkage.keep(1112, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1mdh7ne", typeNumberArr()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1112, null, le);
            }
        }
        try {
            return (Number) ((CallSite) cell.get()).getTarget().invokeExact(values);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Integer boxIndex(int value) {
        CallLinkage cell = CallLinkage.cells.get(1113);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1113, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1ju6o8h", typeIntegerInt()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1113, null, le);
            }
        }
        try {
            return (Integer) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Integer boxCount(int value) {
        CallLinkage cell = CallLinkage.cells.get(1114);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1114, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1ju6o8h", typeIntegerInt()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1114, null, le);
            }
        }
        try {
            return (Integer) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }
}
