package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.localinterface.CawLocal;
import com.zaldator.core.share.meta.dd.DdTable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Date;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * Container-managed singleton exposed through CawLocal. The dispatch helpers below are static, so
 * their linked call sites are kept in CallSiteLinkage.cells rather than in the bean instance. They
 * are shared by every caller of the class.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

    // Each dispatch method links its call site on first use and caches it, or the linkage error, under its index.
    private static String dispatch115(long key, Object value) {

        // Cell 116 belongs to this helper alone, one above the number in its name. Every helper
        // needs a distinct index, so sites of different call types never share a cell.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(116);

        // No lock is held around this check, so concurrent first calls can each link a site. Each
        // call goes on with whatever keep returned to it.
        if (linked == null) {

            try {

                // MethodHandles.lookup() is taken inside CawEJB, so CawEJB is the lookup class
                // handed to the bootstrap. Moving this step into another class changes that.
                // callType32 must describe this method's own shape: (long, Object) returning
                // String.
                linked = CallSiteLinkage.keep(116, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1748pnm", callType32()), null);

            } catch (LinkageError error) {

                // A linking failure does not leave the method here. It is stored under the same
                // index with no site, and the call then proceeds to linked.get() with that entry.
                linked = CallSiteLinkage.keep(116, null, error);
            }
        }

        try {

            // invokeExact matches on the static call type at this line, not on the runtime values.
            // The (String) cast and the argument types long and Object must equal callType32
            // exactly, or the call fails with WrongMethodTypeException. A cast to a supertype, or
            // a narrower declared argument type, breaks the call.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(key, value);

        } catch (Throwable thrown) {

            // invokeExact declares Throwable, so the catch has to take Throwable. pass(thrown)
            // yields what is raised, and the leading throw tells the compiler this path ends the
            // method without a return.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Call type for dispatch115 only. It is built anew on each call, but it is only called while
     * cell 116 is being linked.
     */
    private static MethodType callType32() {

        Class<?>[] parameters = { long.class, Object.class };

        return MethodType.methodType(String.class, parameters);
    }

    private static DdTable dispatch116(Object owner) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(117);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(117, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1p9sotv", callType7()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(117, null, error);
            }
        }

        try {

            // The DdTable cast is part of the call type invokeExact checks, not a conversion of
            // the result. It must match the return type in callType7.
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(owner);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int dispatch117(Object owner) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(118);

        if (linked == null) {

            try {

                // callType11 is also used by dispatch122. Each has its own name and cell, so the
                // two sites link independently.
                linked = CallSiteLinkage.keep(118, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-28568s", callType11()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(118, null, error);
            }
        }

        try {

            // The (int) cast selects a primitive int return. Casting to Integer would describe a
            // different call type and fail invokeExact.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(owner);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch118(Object owner) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(119);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(119, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", callType15()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(119, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder dispatch119(Object builder, long value) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(120);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(120, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i7b68h", callType26()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(120, null, error);
            }
        }

        try {

            // The builder parameter is declared Object and the value long, and these static types
            // form the call type checked against the site. Retyping either parameter changes that
            // call type.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder dispatch120(Object builder, Object text) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(121);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(121, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", callType17()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(121, null, error);
            }
        }

        try {

            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch121(Object owner) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(122);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(122, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", callType1()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(122, null, error);
            }
        }

        // The site returns void, so the call stands as a plain statement. Adding a cast or using a
        // result would change the call type invokeExact checks.
        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int dispatch122(Object owner) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(123);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(123, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1f54pnl", callType11()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(123, null, error);
            }
        }

        try {

            return (int) ((CallSite) linked.get()).getTarget().invokeExact(owner);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch123(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(124);

        if (linked == null) {

            try {

                // Several helpers use this name and callType33, yet each keeps its own cell (124
                // here). So each links and holds a separate site.
                linked = CallSiteLinkage.keep(124, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(124, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType callType33() {

        // Shared by every helper whose site takes (Object, int, Object, Object) and returns void.
        // Editing it changes all of them, and each one's invokeExact arguments must still match it
        // exactly.
        Class<?>[] parameters = { Object.class, int.class, Object.class, Object.class };

        return MethodType.methodType(void.class, parameters);
    }

    private static void dispatch124(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(125);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(125, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(125, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch125() {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(126);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(126, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cpapnb", callType5()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(126, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch126(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(127);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(127, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(127, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch127(Object owner, int index, Object first, boolean flag) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(128);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(128, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jbb68m", callType34()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(128, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, flag);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType callType34() {

        // Differs from callType33 only in the last parameter, which is a boolean here. It is used
        // by dispatch127, dispatch142 and dispatch144, which pass flag in that place.
        Class<?>[] parameters = { Object.class, int.class, Object.class, boolean.class };

        return MethodType.methodType(void.class, parameters);
    }

    private static void dispatch128(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(129);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(129, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(129, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch129(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(130);

        if (linked == null) {

            try {

                // Same call type as the 10a4pnc helpers but a different name. This site is linked
                // separately and is not interchangeable with them.
                linked = CallSiteLinkage.keep(130, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "b34png", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(130, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date dispatch130() {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(131);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(131, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ib68n", callType35()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(131, null, error);
            }
        }

        try {

            return (Date) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType callType35() {

        // An empty array gives a no-argument type. dispatch130 must therefore call invokeExact
        // with no arguments and cast only the Date result.
        Class<?>[] parameters = {};

        return MethodType.methodType(Date.class, parameters);
    }

    private static void dispatch131(Object owner, int index, Object first, int count) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(132);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(132, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "77kpnv", callType36()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(132, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, count);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType callType36() {

        // The last parameter is int, matching the count that dispatch131 passes. Changing it to
        // Object would no longer match the primitive argument.
        Class<?>[] parameters = { Object.class, int.class, Object.class, int.class };

        return MethodType.methodType(void.class, parameters);
    }

    private static void dispatch132(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(133);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(133, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(133, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch133(Object owner, Object key) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(134);

        if (linked == null) {

            try {

                // dispatch135 and dispatch139 use the same name and callType28 under cells 136 and
                // 140. All three link separately.
                linked = CallSiteLinkage.keep(134, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1dhh682", callType28()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(134, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner, key);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch134(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(135);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(135, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(135, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch135(Object owner, Object key) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(136);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(136, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1dhh682", callType28()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(136, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner, key);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch136(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(137);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(137, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(137, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch137() {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(138);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(138, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p7j683", callType5()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(138, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch138(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(139);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(139, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(139, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch139(Object owner, Object key) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(140);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(140, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1dhh682", callType28()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(140, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner, key);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch140(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(141);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(141, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(141, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch141() {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(142);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(142, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1pq568c", callType5()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(142, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch142(Object owner, int index, Object first, boolean flag) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(143);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(143, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jbb68m", callType34()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(143, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, flag);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dispatch143() {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(144);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(144, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1u70pnj", callType3()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(144, null, error);
            }
        }

        try {

            // The (boolean) cast fixes a primitive boolean return for invokeExact. A Boolean cast
            // would not match callType3's return.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch144(Object owner, int index, Object first, boolean flag) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(145);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(145, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jbb68m", callType34()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(145, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, flag);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dispatch145() {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(146);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(146, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-hc168e", callType3()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(146, null, error);
            }
        }

        try {

            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch146(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(147);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(147, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(147, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch147() {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(148);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(148, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-bf568f", callType5()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(148, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch148(Object owner, int index, Object first, Object second) {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(149);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(149, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(149, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch149() {

        CallSiteLinkage linked = CallSiteLinkage.cells.get(150);

        if (linked == null) {

            try {

                linked = CallSiteLinkage.keep(150, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ra36c8", callType5()), null);

            } catch (LinkageError error) {

                linked = CallSiteLinkage.keep(150, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteLinkage.pass(thrown);
        }
    }
}
