package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless bean exposed through both local views. Every member shown is a private static helper
 * with no instance state, so any pooled instance can serve any call.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    // Each helper below links its call site once into a cached cell (keeping a linkage error
    // when linking fails) and then invokes the linked target.
    private static StringBuilder builderCall340(Object p0, Object p1) {
        // Each helper owns a fixed cell index from 340 to 376. Reusing an index in another helper
        // would hand it a site linked for a different name or type.
        LinkedSite linked = LinkedSite.cells.get(340);
        // Only null means "not linked yet". Once keep has stored a result for this index, later
        // calls skip linking, whether that result holds a site or an error.
        if (linked == null) {
            try {
                // The MethodType passed here fixes the exact signature, (Object,
                // Object)StringBuilder. It must agree with the invokeExact call below.
                linked = LinkedSite.keep(340, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                // A failed link is stored under the same index rather than rethrown here, so the
                // failure is kept with the cell.
                linked = LinkedSite.keep(340, null, error);
            }
        }
        try {
            // invokeExact matches the call's static types exactly, not loosely. Dropping the
            // StringBuilder cast or passing other argument types fails at run time, even where a
            // plain invoke would adapt.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so it has to be caught. Throwing what pass returns
            // leaves the method with no path that falls off without a value.
            throw LinkedSite.pass(thrown);
        }
    }

    // This uses the same name and type as builderCall340 but its own cell, so it is linked and
    // cached separately.
    private static StringBuilder builderCall341(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(341);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(341, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(341, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall342(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(342);
        if (linked == null) {
            try {
                // The (Object)String type must match both the String cast and the single argument
                // in the invokeExact below.
                linked = LinkedSite.keep(342, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(342, null, error);
            }
        }
        try {
            // If the cast is dropped or changed to a supertype, the call type no longer equals the
            // linked type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    // The second parameter is a primitive boolean, not Boolean. objectAndFlagToVoidType has to
    // describe it the same way for invokeExact to match.
    private static void voidCall343(Object p0, boolean p1) {
        LinkedSite linked = LinkedSite.cells.get(343);
        if (linked == null) {
            try {
                // voidCall358 links the same name and type under index 358. The two stay
                // independent cells.
                linked = LinkedSite.keep(343, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectAndFlagToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(343, null, error);
            }
        }
        // The target returns void, so it is invoked as a bare statement. Using its value would
        // change the call type away from the one linked.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall344(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(344);
        if (linked == null) {
            try {
                // This is the only helper shown with a (Object, Object)String type.
                linked = LinkedSite.keep(344, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "14r1473", twoObjectsToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(344, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall345(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(345);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(345, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "12dv47t", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(345, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static boolean booleanCall346(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(346);
        if (linked == null) {
            try {
                // Linked with a primitive boolean return, so the result below is cast to boolean,
                // not Boolean.
                linked = LinkedSite.keep(346, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "-10nuron", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(346, null, error);
            }
        }
        try {
            // A (boolean) cast keeps the call type's return as primitive boolean. Casting to
            // Boolean would not match the linked type.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall347(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(347);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(347, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "1f4f47u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(347, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall348(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(348);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(348, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9uro9", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(348, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    // The raw Map return is part of the linked type. A generic cast such as Map<String, Object>
    // still erases to Map, so the call stays exact.
    private static Map mapCall349(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(349);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(349, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "10bf84p", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(349, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    // Builds the type (Object)Map shared by mapCall349, mapCall350 and mapCall351. Any change here
    // changes all three linked signatures together.
    private static MethodType objectToMapType() {
        // The single Object parameter must line up with the one argument those helpers pass to
        // invokeExact.
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static Map mapCall350(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(350);
        if (linked == null) {
            try {
                // mapCall351 links the same name and type under index 351. Each helper keeps its
                // own cached cell.
                linked = LinkedSite.keep(350, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "42f84o", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(350, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static Map mapCall351(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(351);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(351, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "42f84o", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(351, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall352(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(352);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(352, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "11cr84n", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(352, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static boolean booleanCall353(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(353);
        if (linked == null) {
            try {
                // (Object, Object)boolean. Both arguments and the primitive return must line up
                // exactly with the invokeExact below.
                linked = LinkedSite.keep(353, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", twoObjectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(353, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall354(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(354);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(354, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "14dp842", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(354, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static boolean booleanCall355(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(355);
        if (linked == null) {
            try {
                // The same name and type is also linked by booleanCall360 and booleanCall370, each
                // in its own cell.
                linked = LinkedSite.keep(355, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(355, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall356(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(356);
        if (linked == null) {
            try {
                // stringCall365 links this same name and type under index 365.
                linked = LinkedSite.keep(356, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "1q9841", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(356, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static void voidCall357(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(357);
        if (linked == null) {
            try {
                // (Object, Object)void. The second argument is an Object here, unlike the boolean
                // flag in voidCall343 and voidCall358.
                linked = LinkedSite.keep(357, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(357, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static void voidCall358(Object p0, boolean p1) {
        LinkedSite linked = LinkedSite.cells.get(358);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(358, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectAndFlagToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(358, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall359(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(359);
        if (linked == null) {
            try {
                // Many builder helpers share this name and type. Only the index differs, so each
                // call position keeps its own site.
                linked = LinkedSite.keep(359, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(359, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static boolean booleanCall360(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(360);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(360, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(360, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall361(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(361);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(361, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(361, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall362(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(362);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(362, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(362, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall363(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(363);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(363, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(363, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall364(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(364);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(364, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(364, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall365(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(365);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(365, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "1q9841", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(365, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall366(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(366);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(366, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(366, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall367(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(367);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(367, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(367, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall368(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(368);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(368, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(368, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static boolean booleanCall369(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(369);
        if (linked == null) {
            try {
                // This is the only helper shown that links this name; its type is (Object)boolean.
                linked = LinkedSite.keep(369, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "27n840", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(369, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static boolean booleanCall370(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(370);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(370, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(370, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall371(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(371);
        if (linked == null) {
            try {
                // stringCall374 links this same name and type under index 374.
                linked = LinkedSite.keep(371, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "c1983v", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(371, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall372(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(372);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(372, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(372, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall373(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(373);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(373, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(373, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static String stringCall374(Object p0) {
        LinkedSite linked = LinkedSite.cells.get(374);
        if (linked == null) {
            try {
                // It shares its name and type with stringCall371 but keeps a separate cell.
                linked = LinkedSite.keep(374, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "c1983v", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(374, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    private static StringBuilder builderCall375(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(375);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(375, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(375, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }

    // Highest index used in this class. A new helper needs an index that no other helper here
    // already uses.
    private static StringBuilder builderCall376(Object p0, Object p1) {
        LinkedSite linked = LinkedSite.cells.get(376);
        if (linked == null) {
            try {
                linked = LinkedSite.keep(376, LinkedSite.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = LinkedSite.keep(376, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw LinkedSite.pass(thrown);
        }
    }
}
