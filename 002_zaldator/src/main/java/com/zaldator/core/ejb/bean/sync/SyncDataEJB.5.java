package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Date;
import javax.ejb.Local;
import javax.ejb.Stateless;

// Each call-site method resolves its target once, caches it by index, and then invokes it.
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    private static MethodType longOfObjectType() {
        return MethodType.methodType(long.class, Object.class);
    }

    // Every helper below repeats this shape, and each uses its own cell index, here 83. Reusing an
    // index in another helper would hand that helper this call site, whose type may not fit its
    // own invokeExact call.
    private static String lookupString(Object input) {
        // A null cell means this index has not been linked yet. There is no lock around the check
        // and the link, so concurrent first calls can each run the linkage for the same index.
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(83);
        if (bridge == null) {
            try {
                // MethodHandles.lookup() is taken here, so linkage resolves with this class's
                // access rights. The MethodType passed here must equal the exact signature used in
                // invokeExact below, String(Object) in this case.
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-k6cnsu", stringOfObjectType());
                // On success the site is stored with a null failure, so later calls skip linkage
                // and use the cell directly.
                bridge = CallSiteLinkage.keep(83, site, null);
            } catch (LinkageError failure) {
                // A LinkageError is stored in the cell with a null site rather than thrown here,
                // and what happens next depends on what bridge.get() yields.
                bridge = CallSiteLinkage.keep(83, null, failure);
            }
        }
        // invokeExact is declared to throw Throwable, so this catch is required for the code to
        // compile. It also routes errors thrown by the target itself through pass.
        try {
            CallSite site = (CallSite) bridge.get();
            // The target is read on every call instead of being kept. A target later set on a
            // mutable call site therefore applies from the next call on.
            MethodHandle handle = site.getTarget();
            // invokeExact matches on the static call type. The (String) cast and the Object
            // argument make that type String(Object), so dropping the cast or narrowing the
            // parameter type causes a WrongMethodTypeException.
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            // This is written as "throw pass(...)" so the compiler sees that the path ends here.
            // Because none of these methods declares a checked exception, whatever pass returns
            // must be unchecked.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This helper has the same pattern with type boolean(Object). The primitive boolean cast is
    // part of the exact type, so casting to Boolean would not match.
    private static boolean lookupBoolean(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(84);
        if (bridge == null) {
            try {
                // Several helpers link this same name and type under different indices (84, 88,
                // 89, 108). Each one keeps its own cell and links separately.
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                bridge = CallSiteLinkage.keep(84, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(84, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is a void call site with two Object arguments. It matches voidObjectsType only because
    // invokeExact is used as a statement, which gives the call a void return type.
    private static void applyPair(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(85);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "j9f831", voidObjectsType());
                bridge = CallSiteLinkage.keep(85, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(85, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            // Assigning or casting the result of this call would change the call type away from
            // void, and it would no longer match the linked site.
            handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The flag is passed as primitive boolean to match voidObjectBooleanType. Passing a boxed
    // Boolean would give a different call type.
    private static void applyFlag(Object input, boolean flag) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(86);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1j9int0", voidObjectBooleanType());
                bridge = CallSiteLinkage.keep(86, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(86, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            handle.invokeExact(input, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is the type for the applyFlag helpers, void(Object, boolean). It must stay in step with
    // their invokeExact calls.
    private static MethodType voidObjectBooleanType() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static String lookupStringAlt(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(87);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-8oant1", stringOfObjectType());
                bridge = CallSiteLinkage.keep(87, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(87, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This links the same name and type as lookupBoolean, but under index 88. It is cached apart,
    // so a link failure here does not touch cell 84.
    private static boolean lookupBooleanAlt(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(88);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                bridge = CallSiteLinkage.keep(88, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(88, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean lookupBooleanSecond(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(89);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                bridge = CallSiteLinkage.keep(89, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(89, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Indices 90, 92, 94 and 99 all link the same name as String(Object), each in its own cell.
    private static String lookupStringSecond(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(90);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-16tmroq", stringOfObjectType());
                bridge = CallSiteLinkage.keep(90, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(90, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This has the type Date(Object, Object). The (Date) cast and the two Object arguments must
    // match dateObjectsType.
    private static Date lookupDate(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(91);
        if (bridge == null) {
            try {
                // The name here is shared with lookupDateAlt, which uses cell 93.
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "15ct475", dateObjectsType());
                bridge = CallSiteLinkage.keep(91, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(91, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (Date) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This type serves both Date helpers. Changing it alters linkage for cells 91 and 93 together.
    private static MethodType dateObjectsType() {
        return MethodType.methodType(Date.class, Object.class, Object.class);
    }

    private static String lookupStringThird(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(92);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-16tmroq", stringOfObjectType());
                bridge = CallSiteLinkage.keep(92, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(92, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date lookupDateAlt(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(93);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "15ct475", dateObjectsType());
                bridge = CallSiteLinkage.keep(93, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(93, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (Date) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringFourth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(94);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-16tmroq", stringOfObjectType());
                bridge = CallSiteLinkage.keep(94, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(94, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void applyPairAlt(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(95);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "j9f831", voidObjectsType());
                bridge = CallSiteLinkage.keep(95, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(95, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringFifth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(96);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType());
                bridge = CallSiteLinkage.keep(96, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(96, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The result is cast to StringBuilder, so stringBuilderType has to declare StringBuilder as
    // its return type and two Object parameters.
    private static StringBuilder appendBuilder(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(97);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", stringBuilderType());
                bridge = CallSiteLinkage.keep(97, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(97, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuilder) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This links the same name and type as appendBuilder, under cell 98.
    private static StringBuilder appendBuilderAlt(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(98);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", stringBuilderType());
                bridge = CallSiteLinkage.keep(98, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(98, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuilder) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringSixth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(99);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-16tmroq", stringOfObjectType());
                bridge = CallSiteLinkage.keep(99, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(99, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is the same void(Object, boolean) site as applyFlag, under cell 100. The same
    // flag-boxing rule applies.
    private static void applyFlagAlt(Object input, boolean flag) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(100);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1j9int0", voidObjectBooleanType());
                bridge = CallSiteLinkage.keep(100, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(100, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            handle.invokeExact(input, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This has the type String(Object, Object), from stringObjectsType. The argument count at
    // invokeExact must stay at two.
    private static String lookupPairString(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(101);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "14r1473", stringObjectsType());
                bridge = CallSiteLinkage.keep(101, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(101, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This type is shared by lookupPairString only in the code shown. Its shape must match the
    // two-argument invokeExact there.
    private static MethodType stringObjectsType() {
        return MethodType.methodType(String.class, Object.class, Object.class);
    }

    // This is the only three-argument helper. stringThreeObjectsType has to list three Object
    // parameters and a String return type to match the call below.
    private static String lookupTriple(Object input, Object second, Object third) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(102);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1ba782j", stringThreeObjectsType());
                bridge = CallSiteLinkage.keep(102, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(102, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            // All three arguments are declared Object, so the call type is String(Object, Object,
            // Object) whatever the runtime classes of the values are.
            return (String) handle.invokeExact(input, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringSeventh(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(103);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-896ros", stringOfObjectType());
                bridge = CallSiteLinkage.keep(103, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(103, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringEighth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(104);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "18rb47a", stringOfObjectType());
                bridge = CallSiteLinkage.keep(104, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(104, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean lookupBooleanThird(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(105);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-10nuron", booleanOfObjectType());
                bridge = CallSiteLinkage.keep(105, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(105, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This has the type boolean(Object, Object) from booleanObjectsType. The primitive boolean
    // return is part of the exact type.
    private static boolean lookupBooleanPair(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(106);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-aecrop", booleanObjectsType());
                bridge = CallSiteLinkage.keep(106, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(106, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringNinth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(107);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1kcoroo", stringOfObjectType());
                bridge = CallSiteLinkage.keep(107, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(107, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean lookupBooleanFourth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(108);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                bridge = CallSiteLinkage.keep(108, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(108, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringTenth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(109);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "97t47e", stringOfObjectType());
                bridge = CallSiteLinkage.keep(109, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(109, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is the third void(Object, Object) helper with this name, after cells 85 and 95, and it
    // has its own cell 110.
    private static void applyPairB(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(110);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "j9f831", voidObjectsType());
                bridge = CallSiteLinkage.keep(110, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(110, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is the third void(Object, boolean) helper with this name, after cells 86 and 100, and
    // it uses cell 111.
    private static void applyFlagB(Object input, boolean flag) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(111);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1j9int0", voidObjectBooleanType());
                bridge = CallSiteLinkage.keep(111, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(111, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            handle.invokeExact(input, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This one and the helpers through appendBufferSeventh (cells 112 to 119) all link the same
    // name with stringBufferType, one cell each. The (StringBuffer) cast must match that type's
    // return.
    private static StringBuffer appendBuffer(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(112);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(112, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(112, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            // The cast to StringBuffer is part of the exact call type. Casting to StringBuilder or
            // Object here would fail to match the linked site.
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferAlt(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(113);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(113, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(113, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferSecond(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(114);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(114, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(114, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferThird(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(115);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(115, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(115, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferFourth(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(116);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(116, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(116, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferFifth(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(117);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(117, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(117, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferSixth(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(118);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(118, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(118, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferSeventh(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(119);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(119, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(119, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

}
