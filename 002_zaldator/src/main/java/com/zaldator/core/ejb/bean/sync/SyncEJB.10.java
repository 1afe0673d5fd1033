package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.EntityResult;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * This is a stateless container bean, but every helper below is static. A linked site therefore
 * belongs to no single pooled instance, and all instances in this class loader share it.
 */
@Stateless
@Local
public class SyncEJB {

    // Each helper links its dynamic call site on first use and caches the site, or the linkage error, in its slot.
    private static long invokeSlot284(Object value) {
        // Slot numbers are table keys. Each helper must use one number for get and both keep
        // calls, and that number must be its own. A helper that reads another helper's slot gets a
        // site of the wrong type, and invokeExact then rejects it.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(284);
        // The null check is the only guard in this code. Two threads that reach it together can
        // both call site() for the same slot.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive and yields a lookup for SyncEJB.
                // Moving this call into another class would hand site() that class's access
                // instead.
                linked = CallSiteLinkage.keep(284, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kpanv6", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                // Only a LinkageError is recorded. Any other exception from site() or
                // bootstrapHandle() leaves before a keep call, so this slot stays unset and the
                // next call links again.
                linked = CallSiteLinkage.keep(284, null, error);
            }
        }
        try {
            // invokeExact checks the exact static types written at the call: the (long) cast and
            // the Object argument. This line works only while the site type stays (Object)long, as
            // built by objectToLongType(). If either side changes, the call throws
            // WrongMethodTypeException.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable. pass returns what is thrown here, so the
            // helper needs no throws clause. Writing throw at the call also spares a dead return
            // after it.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot285(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(285);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(285, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hsd83q", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(285, null, error);
            }
        }
        try {
            // A String return from a one-argument site. If objectToStringType() changes, every
            // String helper built on it changes with it.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot286(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(286);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(286, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v8n80p", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(286, null, error);
            }
        }
        try {
            // Same type as slot 285 but a different name. Only the slot number and name passed at
            // linking tell these two apart.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static List invokeSlot287(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(287);
        if (linked == null) {
            try {
                // The site returns a raw List, so element types are unchecked at this point. The
                // cast must stay List, not a subtype, to match objectToListType().
                linked = CallSiteLinkage.keep(287, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "vi980k", objectToListType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(287, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot288(Object first, boolean flag) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(288);
        if (linked == null) {
            try {
                // The flag is passed as a primitive boolean, so the site type from
                // objectBooleanToVoidType() must take (Object, boolean). A type with Boolean there
                // would not match invokeExact.
                linked = CallSiteLinkage.keep(288, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(288, null, error);
            }
        }
        // The call below is a bare statement, so invokeExact expects a void return. A site whose
        // type returns a value fails the exact match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot289(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(289);
        if (linked == null) {
            try {
                // One Object argument and a void return, so both objectToVoidType() and the bare
                // call below must keep that shape.
                linked = CallSiteLinkage.keep(289, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(289, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static CheckMsg invokeSlot290(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(290);
        if (linked == null) {
            try {
                // The site type is (Object, Object)CheckMsg. Both arguments are passed as Object,
                // so callers' static types do not change the match.
                linked = CallSiteLinkage.keep(290, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17b80o", objectsToCheckMsgType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(290, null, error);
            }
        }
        try {
            // The CheckMsg cast must equal the return type built by objectsToCheckMsgType(). A
            // subtype or Object here would make invokeExact throw WrongMethodTypeException.
            return (CheckMsg) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot291(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(291);
        if (linked == null) {
            try {
                // A distinct name with the shared (Object)long type. It is cached under 291 and
                // linked on first use.
                linked = CallSiteLinkage.keep(291, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "n2l80l", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(291, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot292(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(292);
        if (linked == null) {
            try {
                // The site type is (Object, Object)void, and the call below must stay a bare
                // statement to keep the void return.
                linked = CallSiteLinkage.keep(292, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectsToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(292, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot293(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(293);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(293, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(293, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot294(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(294);
        if (linked == null) {
            try {
                // The first of the (Object, Object)StringBuilder slots that share this name. Each
                // result is cast to StringBuilder, so the site must return exactly that class.
                linked = CallSiteLinkage.keep(294, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(294, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot295(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(295);
        if (linked == null) {
            try {
                // This slot uses the same name and type as slots 294, 296, 297, 299 and 318 to
                // 321. Each of those still links under its own slot, so every one pays linking
                // cost on its first call.
                linked = CallSiteLinkage.keep(295, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(295, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot296(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(296);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(296, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(296, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot297(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(297);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(297, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(297, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot298(Object first, long number) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(298);
        if (linked == null) {
            try {
                // The long argument goes in unboxed. The type from objectLongToStringBuilderType()
                // must keep a primitive long second and return StringBuilder.
                linked = CallSiteLinkage.keep(298, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", objectLongToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(298, null, error);
            }
        }
        try {
            // The (StringBuilder) cast and the (Object, long) arguments together form the exact
            // type checked against the linked site.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, number);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot299(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(299);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(299, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(299, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot300(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(300);
        if (linked == null) {
            try {
                // Same name and type as slot 284. The two are cached apart, and one failing to
                // link leaves the other untouched.
                linked = CallSiteLinkage.keep(300, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kpanv6", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(300, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot301(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(301);
        if (linked == null) {
            try {
                // Same name and type as slot 285. The result is still linked and stored separately
                // under 301.
                linked = CallSiteLinkage.keep(301, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hsd83q", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(301, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot302(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(302);
        if (linked == null) {
            try {
                // A distinct name with the shared (Object)String type. It is cached under slot 302
                // only.
                linked = CallSiteLinkage.keep(302, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(302, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot303(Object first, boolean flag) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(303);
        if (linked == null) {
            try {
                // Same name and type as slot 288. It is a separate slot, so a LinkageError
                // recorded for one is not seen by the other.
                linked = CallSiteLinkage.keep(303, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(303, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot304(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(304);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(304, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(304, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot305(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(305);
        if (linked == null) {
            try {
                // A distinct name with the (Object, Object)void type, linked under slot 305.
                linked = CallSiteLinkage.keep(305, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1gi0nv2", objectsToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(305, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot306(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(306);
        if (linked == null) {
            try {
                // This String result comes from two Object arguments. The cast and argument count
                // must follow objectsToStringType(), declared just below.
                linked = CallSiteLinkage.keep(306, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j6snv9", objectsToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(306, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Builds (Object, Object)String, the type slot 306 links with. It runs only in the unlinked
     * branch, so a fresh MethodType is made once per successful link.
     */
    private static MethodType objectsToStringType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static long invokeSlot307(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(307);
        if (linked == null) {
            try {
                // Same name and type as slot 304, and cached under its own slot.
                linked = CallSiteLinkage.keep(307, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(307, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot308(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(308);
        if (linked == null) {
            try {
                // A distinct name with the shared (Object)long type. The (long) cast below must
                // stay primitive.
                linked = CallSiteLinkage.keep(308, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(308, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object invokeSlot309(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(309);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(309, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qeknv3", objectsToObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(309, null, error);
            }
        }
        try {
            // The (Object) cast names the return type that invokeExact checks. It must stay Object
            // to match objectsToObjectType().
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Builds (Object, Object)Object for slot 309. The helper's (Object) cast has to agree with it.
     */
    private static MethodType objectsToObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String invokeSlot310(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(310);
        if (linked == null) {
            try {
                // A distinct name with the shared (Object)String type, cached under slot 310.
                linked = CallSiteLinkage.keep(310, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i0knv4", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(310, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot311(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(311);
        if (linked == null) {
            try {
                // A distinct name with the (Object, Object)void type, linked under slot 311.
                linked = CallSiteLinkage.keep(311, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "8c780r", objectsToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(311, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static EntityResult invokeSlot312(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(312);
        if (linked == null) {
            try {
                // Both arguments go in as Object. The exact match depends only on the EntityResult
                // return declared by objectsToEntityResultType().
                linked = CallSiteLinkage.keep(312, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ar9812", objectsToEntityResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(312, null, error);
            }
        }
        try {
            // As with CheckMsg, the EntityResult cast must match the return type from
            // objectsToEntityResultType() exactly.
            return (EntityResult) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeSlot313(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(313);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(313, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5bcnuv", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(313, null, error);
            }
        }
        try {
            // The return is a primitive boolean, so the site type must end in boolean, not
            // Boolean.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot314(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(314);
        if (linked == null) {
            try {
                // A distinct name with the shared (Object)String type. Its linking result is
                // stored under 314 only.
                linked = CallSiteLinkage.keep(314, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1m3b80j", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(314, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static List invokeSlot315(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(315);
        if (linked == null) {
            try {
                // Same return rule as slot 287: a raw List whose cast must equal the return type
                // of objectToListType().
                linked = CallSiteLinkage.keep(315, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11db810", objectToListType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(315, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot316(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(316);
        if (linked == null) {
            try {
                // Same name and type as slot 292 and linked separately. A void target is required
                // because the call is a bare statement.
                linked = CallSiteLinkage.keep(316, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectsToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(316, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot317(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(317);
        if (linked == null) {
            try {
                // Same name and type as slot 293. The String cast must match objectToStringType().
                linked = CallSiteLinkage.keep(317, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(317, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot318(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(318);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(318, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(318, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot319(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(319);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(319, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(319, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot320(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(320);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(320, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(320, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot321(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(321);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(321, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(321, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
}
