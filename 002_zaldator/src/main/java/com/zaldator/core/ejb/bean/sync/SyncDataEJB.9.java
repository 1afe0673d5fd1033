package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The cache used by the call-site methods lives in static state, so every instance of this bean
 * shares one linked site per index. A site is linked at most once for each index that keeps its
 * entry, however many bean instances exist.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    // Each call site is linked lazily on first use and cached by its index; a linkage failure is cached too.
    private static boolean callSite230(Object value) {
        // The cell index is always one more than the number in the method name: callSite230 uses
        // 231 and callSite266 uses 267. Each method uses its index three times, in the lookup and
        // in both keep calls, and all three must match. If a method reused another method's index,
        // it could be handed a call site of a different type.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(231);
        if (linked == null) {
            try {
                // Two threads can both see null and both link this site, because nothing here
                // holds a lock. The value returned by keep is used, not the site built in this
                // thread.
                linked = CallSiteLinkage.keep(231, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()), null);
            } catch (LinkageError error) {
                // The failure is kept under the same index, with a null site, instead of being
                // thrown here. The next call then finds an entry and does not try to link again.
                linked = CallSiteLinkage.keep(231, null, error);
            }
        }

        // Linking and invoking are separate steps. A failure stored by an earlier call is only met
        // here, when get is read through this entry, and not in the linking block above.
        try {
            // invokeExact needs the call's own type to match the target's type exactly. Here that
            // type is one Object argument returning boolean, so the boolean cast and the Object
            // parameter are part of that type. Changing either, for example to Boolean or to a
            // narrower parameter type, fails at run time instead of converting.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // This catches every Throwable from the invocation, including exceptions thrown by the
            // target itself, not only linkage problems. pass decides what leaves the method. The
            // throw keyword ends this path, so the method needs no return after the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Each method's return type matches the type helper passed to site: objectToStringType here,
    // objectToBooleanType for the boolean sites, pairToStringBufferType and
    // pairToStringBuilderType for the two-argument ones. Changing one without the other breaks the
    // exact invocation.
    private static String callSite231(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(232);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(232, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1q9841", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(232, null, error);
            }
        }

        try {
            // The String cast must match the String return type that objectToStringType describes
            // for this site, or invokeExact rejects the call.
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite232(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(233);
        if (linked == null) {
            try {
                // Many methods pass this same name string and the same type, yet each one has its
                // own index. Each is therefore linked and cached separately, and a failure in one
                // does not mark the others as failed.
                linked = CallSiteLinkage.keep(233, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(233, null, error);
            }
        }

        try {
            // The two arguments go in the order first, second. The StringBuffer cast belongs to
            // the exact call type, together with the two Object parameters.
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite233(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(234);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(234, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(234, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite234(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(235);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(235, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(235, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite235(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(236);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(236, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(236, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callSite236(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(237);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(237, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1q9841", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(237, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite237(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(238);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(238, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(238, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite238(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(239);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(239, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(239, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite239(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(240);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(240, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(240, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This has the same shape as callSite230 but a different name string, so it needs its own
    // index even though the type is the same.
    private static boolean callSite240(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(241);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(241, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "27n840", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(241, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callSite241(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(242);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(242, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(242, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This has the same Object-to-String type as callSite231 but a different name string. It is
    // cached under its own index so the two are not confused.
    private static String callSite242(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(243);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(243, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "c1983v", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(243, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite243(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(244);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(244, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(244, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite244(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(245);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(245, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(245, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callSite245(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(246);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(246, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "c1983v", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(246, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite246(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(247);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(247, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(247, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite247(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(248);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(248, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(248, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite248(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(249);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(249, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(249, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite249(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(250);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(250, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(250, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite250(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(251);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(251, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(251, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callSite251(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(252);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(252, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5s3846", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(252, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callSite252(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(253);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(253, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(253, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callSite253(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(254);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(254, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-s2onrr", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(254, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is a two-argument site that returns boolean. Its exact type is two Objects returning
    // boolean, so its cell cannot be shared with the one-argument boolean sites.
    private static boolean callSite254(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(255);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(255, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "a91844", pairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(255, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callSite255(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(256);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(256, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "a91844", pairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(256, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite256(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(257);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(257, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(257, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite257(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(258);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(258, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(258, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callSite258(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(259);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(259, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e7v82k", pairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(259, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callSite259(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(260);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(260, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e7v82k", pairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(260, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite260(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(261);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(261, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(261, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite261(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(262);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(262, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(262, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callSite262(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(263);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(263, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(263, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // These sites return StringBuilder, not StringBuffer. The cast and pairToStringBuilderType
    // must change together, and this index must never hold a StringBuffer site.
    private static StringBuilder callSite263(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(264);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(264, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToStringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(264, null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callSite264(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(265);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(265, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToStringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(265, null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callSite265(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(266);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(266, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToStringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(266, null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callSite266(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(267);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(267, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToStringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(267, null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
}
