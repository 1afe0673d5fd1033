package com.zaldator.core.ejb.bean.sync;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless bean with a local view. Every helper below is static, so the linked call sites live in
 * static cells that all pooled instances share, never in bean state.
 */
@Stateless
@Local
public class SyncEJB {

    // Each call site is linked on first use and cached in its numbered cell, together with any linkage error.
    private static StringBuilder appendPair(Object p0, Object p1) {
        // Only this method uses cell 134. If another helper with a different call type reused the
        // number, it would get a target of the wrong type, and invokeExact would throw
        // WrongMethodTypeException.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(134);
        // Two threads can both find the cell empty and both link. The code carries on with
        // whatever keep returns, so linking must tolerate running more than once.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive and is evaluated here, so the
                // bootstrap resolves names with this class's access rights.
                linked = CallSiteLinkage.keep(134, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType11()), null);
            } catch (LinkageError error) {
                // The failure goes into the same cell instead of being thrown, so later calls do
                // not try to link again. Whatever get() then does with the stored entry happens
                // inside the try below.
                linked = CallSiteLinkage.keep(134, null, error);
            }
        }
        try {
            // invokeExact checks the target's type against the static types at this call: (Object,
            // Object) in, StringBuilder out. Dropping the cast or widening it to Object changes
            // that type, and the call then fails at run time.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable. Throwing the result of pass tells the compiler this
            // path ends, which is why no return follows the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * p1 is a primitive long, so the target must take long in that position. Passing it as Object
     * or Long would no longer match under invokeExact.
     */
    private static void putLong(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(135);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(135, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pmp83e", methodType2()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(135, null, error);
            }
        }
        // There is no cast because the result is discarded, so the target must return void
        // exactly; a target that returns a value would not match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call takes no arguments, so the target's type must be exactly ()long.
     */
    private static long readLong() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(136);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(136, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uamo21", methodType5()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(136, null, error);
            }
        }
        try {
            // The (long) cast is part of the exact call type, not a conversion. A target returning
            // int or Long would not match.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * putInt shares methodType23 with setIndex and setCount. All three call with (Object, int) and
     * return nothing.
     */
    private static void putInt(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(137);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(137, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6il83b", methodType23()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(137, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * intOf, countOf, priorityOf and codeOf all link with methodType16 under different names, each
     * in its own cell. The (int) result must match the target exactly.
     */
    private static int intOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(138);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(138, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-bhgnsj", methodType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(138, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int countOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(139);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(139, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ea183c", methodType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(139, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * setIndex uses the same type as putInt but a different name and its own cell, 140.
     */
    private static void setIndex(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(140);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(140, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "23j83g", methodType23()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(140, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int priorityOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(141);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(141, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ukense", methodType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(141, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int codeOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(142);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(142, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17rsnsf", methodType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(142, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * putValue, addItem and removeItem link under the same name and methodType3, yet use cells
     * 143, 151 and 152. Each one is linked and cached on its own, so a failure in one cell does
     * not mark the others.
     */
    private static void putValue(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(143);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(143, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(143, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * setFlag, setVisible and setChecked share a name and methodType4 but keep separate cells 144,
     * 148 and 149. The boolean argument must stay primitive for the exact match.
     */
    private static void setFlag(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(144);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(144, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vueo1r", methodType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(144, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * setActive has the same call type as setFlag but links under a different name, in cell 145.
     */
    private static void setActive(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(145);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(145, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "155v83f", methodType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(145, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void putEntry(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(146);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(146, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gimnsb", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(146, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (String) cast fixes the target's return type exactly. A target declared to return Object
     * or CharSequence would not match.
     */
    private static String textOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(147);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(147, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1vdt83m", methodType7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(147, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setVisible(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(148);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(148, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vueo1r", methodType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(148, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setChecked(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(149);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(149, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vueo1r", methodType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(149, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void putItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(150);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(150, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "bvh7uu", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(150, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void addItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(151);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(151, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(151, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void removeItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(152);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(152, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(152, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (boolean) cast requires a target returning primitive boolean. A target returning Boolean
     * would be rejected under invokeExact.
     */
    private static boolean isReady(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(153);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(153, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6gunsc", methodType22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(153, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setEnabled(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(154);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(154, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", methodType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(154, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * putField and assignPair use the same name and type but are cached apart, in cells 155 and
     * 162.
     */
    private static void putField(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(155);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(155, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(155, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void putAttr(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(156);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(156, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(156, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * labelOf and labelOfItem share a name and methodType7 but are linked separately, in cells 157
     * and 163.
     */
    private static String labelOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(157);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(157, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodType7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(157, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * appendPair, appendSegment, appendTail, appendHead and appendValue all link the same name
     * with methodType11. With five separate cells, the site is linked up to five times, once per
     * helper.
     */
    private static StringBuilder appendSegment(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(158);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(158, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType11()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(158, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendTail(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(159);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(159, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType11()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(159, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendHead(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(160);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(160, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType11()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(160, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String nameOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(161);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(161, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9h8nsm", methodType7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(161, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void assignPair(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(162);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(162, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(162, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String labelOfItem(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(163);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(163, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodType7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(163, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The second argument is a primitive int, unlike the other StringBuilder helpers, which take
     * Object. Passing it as Object would not match the target under invokeExact.
     */
    private static StringBuilder appendIndexed(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(164);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(164, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodType21()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(164, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendValue(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(165);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(165, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType11()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(165, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This call has one argument and no result, so the target must be exactly (Object)void.
     */
    private static void clearItem(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(166);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(166, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", methodType10()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(166, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * sizeOfItem calls with (Object) and returns int, like intOf, but links under its own name in
     * cell 167.
     */
    private static int sizeOfItem(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(167);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(167, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-198nrp", methodType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(167, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * setCount is the third (Object, int) void site on methodType23, in cell 168.
     */
    private static void setCount(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(168);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(168, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1egr83j", methodType23()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(168, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * hasItem and isEmpty both call with (Object) and return boolean, but link under different
     * names in cells 169 and 170.
     */
    private static boolean hasItem(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(169);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(169, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11df81q", methodType22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(169, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isEmpty(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(170);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(170, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodType22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(170, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String keyOfItem(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(171);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(171, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8oant1", methodType7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(171, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The last cell in use here is 172. A new helper needs a number not taken by any other method
     * sharing CallSiteLinkage.cells.
     */
    private static void bindItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(172);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(172, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e5d83p", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(172, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
}
