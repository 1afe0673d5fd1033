package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.sync.SyncDeleteDto;
import com.zaldator.core.share.sync.SyncUpdateDto;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The container may pool and swap instances of this stateless local bean freely. The linkage cache
 * is static, so each slot is linked at most once per class loader and then shared by every
 * instance, not per bean.
 */
@Stateless
@Local
public class SyncEJB {

    // Each helper links its call site on first use and caches it (or the linkage error) under a fixed slot.
    private static String stringFromObjectIntObject(Object owner, int index, Object value) {
        // The slot number is this helper's own cache key, and each helper from 60 to 95 uses a
        // different one. If one helper reused another's slot, it would get back a site linked for
        // a different MethodType, and invokeExact would fail on that helper's first call.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(60);
        if (linkage == null) {
            try {
                // Each site is linked from bootstrapHandle(), this class's own lookup, a name
                // token and a MethodType. The lookup is taken here so the bootstrap resolves with
                // this class's access rights.
                linkage = CallSiteLinkage.keep(60, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodTypeStringObjectIntObject()), null);
            } catch (LinkageError linkError) {
                // The LinkageError is stored in place of a site, so the slot is no longer null.
                // Later calls skip the bootstrap and go straight to linkage.get() instead of
                // trying to link again on every call.
                linkage = CallSiteLinkage.keep(60, null, linkError);
            }
        }
        try {
            // invokeExact demands that the static types at this call match the linked MethodType
            // exactly. That means the Object, int, Object arguments and the (String) cast must
            // line up with the type built for this site. Boxing index to Integer, or casting the
            // result to Object or CharSequence, compiles cleanly but throws
            // WrongMethodTypeException when the call runs.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index, value);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so this catch has to cover everything, including
            // exceptions thrown by the linked target itself. This method declares no checked
            // exceptions, so the throw only compiles if pass returns an unchecked type.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanFromObject(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(61);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(61, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodTypeBooleanObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(61, null, linkError);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The order of the parameters here must match the order of arguments passed to invokeExact.
     * boolean.class is the primitive type, matching the (boolean) cast; Boolean.class would not
     * match.
     */
    private static MethodType methodTypeBooleanObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static void voidFromObjectObject(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(62);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(62, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(62, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidFromObjectInt(Object owner, int index) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(63);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(63, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1avf7v2", methodTypeVoidObjectInt()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(63, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, index);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Use int.class rather than Integer.class, because the helpers for slots 63, 70, 76 and 82
     * pass index as a primitive int.
     */
    private static MethodType methodTypeVoidObjectInt() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static int intFromObject(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(64);
        if (linkage == null) {
            try {
                // Slots 64, 78 and 84 link the same token, each returning a primitive int. The
                // (int) cast must not become (Integer).
                linkage = CallSiteLinkage.keep(64, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1vq37ur", methodTypeIntObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(64, null, linkError);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Module moduleFromObject(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(65);
        if (linkage == null) {
            try {
                // This is the only site returning Module, and it is built from
                // methodTypeModuleObject.
                linkage = CallSiteLinkage.keep(65, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-leunr6", methodTypeModuleObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(65, null, linkError);
            }
        }
        try {
            return (Module) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The return type is exactly Module.class. The (Module) cast in moduleFromObject must stay on
     * that same class for invokeExact to accept it.
     */
    private static MethodType methodTypeModuleObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Module.class, parameters);
    }

    private static void voidFromObjectObject2(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(66);
        if (linkage == null) {
            try {
                // Slots 62, 66, 74 and 80 all link the same token with the void (Object, Object)
                // type, each in its own slot. Changing the token here affects only this helper.
                linkage = CallSiteLinkage.keep(66, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(66, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidFromObjectObject3(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(67);
        if (linkage == null) {
            try {
                // This shares the void (Object, Object) type with slot 62 but links a different
                // token, so it dispatches to a different target. Slot 86 does the same with yet
                // another token.
                linkage = CallSiteLinkage.keep(67, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "bvh7uu", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(67, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringFromObject(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(68);
        if (linkage == null) {
            try {
                // Slots 68, 75 and 81 link the same token with the String (Object) type. Slot 93
                // links a different token with that same type.
                linkage = CallSiteLinkage.keep(68, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeStringObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(68, null, linkError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectObject(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(69);
        if (linkage == null) {
            try {
                // Slots 69, 71, 77 and 83 link the same token with the StringBuilder (Object,
                // Object) type. Each caches its own site, so a failure to link in one slot is not
                // seen by the others.
                linkage = CallSiteLinkage.keep(69, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeStringBuilderObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(69, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectInt(Object owner, int index) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(70);
        if (linkage == null) {
            try {
                // Slots 70, 76 and 82 share a token and the StringBuilder (Object, int) type. The
                // int must stay primitive, just as at slot 63.
                linkage = CallSiteLinkage.keep(70, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodTypeStringBuilderObjectInt()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(70, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectObject2(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(71);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(71, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeStringBuilderObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(71, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanFromObjectObject(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(72);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(72, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", methodTypeBooleanObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(72, null, linkError);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The two Object parameters correspond to owner then value. booleanFromObjectObject passes
     * them in that order.
     */
    private static MethodType methodTypeBooleanObjectObject() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static String stringFromObjectIntObject2(Object owner, int index, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(73);
        if (linkage == null) {
            try {
                // This uses the same name token and MethodType as the helper at slot 60, but slot
                // 73 keeps a separately linked call site. If the two shared a slot, both callers
                // would run through one site.
                linkage = CallSiteLinkage.keep(73, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodTypeStringObjectIntObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(73, null, linkError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidFromObjectObject4(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(74);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(74, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(74, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringFromObject2(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(75);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(75, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeStringObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(75, null, linkError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectInt2(Object owner, int index) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(76);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(76, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodTypeStringBuilderObjectInt()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(76, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectObject3(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(77);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(77, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeStringBuilderObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(77, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int intFromObject2(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(78);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(78, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1vq37ur", methodTypeIntObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(78, null, linkError);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * id stays a primitive long all the way to invokeExact. Widening it to Long here would no
     * longer match the long.class slot in the MethodType.
     */
    private static SyncDeleteDto syncDeleteFromObjectIntLongObject(Object owner, int index, long id, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(79);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(79, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mleo0v", methodTypeSyncDeleteObjectIntLongObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(79, null, linkError);
            }
        }
        try {
            return (SyncDeleteDto) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index, id, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The four parameters follow call order: owner, index, id, value. This type is only built when
     * slot 79 is first linked, because after that the slot is filled and the factory is not called
     * again.
     */
    private static MethodType methodTypeSyncDeleteObjectIntLongObject() {
        Class<?>[] parameters = {Object.class, int.class, long.class, Object.class};
        return MethodType.methodType(SyncDeleteDto.class, parameters);
    }

    private static void voidFromObjectObject5(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(80);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(80, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(80, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringFromObject3(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(81);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(81, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeStringObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(81, null, linkError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectInt3(Object owner, int index) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(82);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(82, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodTypeStringBuilderObjectInt()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(82, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectObject4(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(83);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(83, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeStringBuilderObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(83, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int intFromObject3(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(84);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(84, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1vq37ur", methodTypeIntObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(84, null, linkError);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SyncUpdateDto syncUpdateFromObjectIntLongObject(Object owner, int index, long id, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(85);
        if (linkage == null) {
            try {
                // The returned SyncUpdateDto comes straight from the linked target; nothing here
                // copies or checks it.
                linkage = CallSiteLinkage.keep(85, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1fvt7v0", methodTypeSyncUpdateObjectIntLongObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(85, null, linkError);
            }
        }
        try {
            return (SyncUpdateDto) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index, id, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This has the same parameter shape as the delete type, with SyncUpdateDto as the return. The
     * (SyncUpdateDto) cast at slot 85 has to name exactly this class.
     */
    private static MethodType methodTypeSyncUpdateObjectIntLongObject() {
        Class<?>[] parameters = {Object.class, int.class, long.class, Object.class};
        return MethodType.methodType(SyncUpdateDto.class, parameters);
    }

    private static void voidFromObjectObject6(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(86);
        if (linkage == null) {
            try {
                // This token differs from the one shared by slots 62, 66, 74 and 80, even though
                // the MethodType is the same.
                linkage = CallSiteLinkage.keep(86, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1i4eo11", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(86, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidFromObjectLong(Object owner, long id) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(87);
        if (linkage == null) {
            try {
                // Slots 87 and 88 share the void (Object, long) type but link different tokens, so
                // swapping the two helpers at a call site changes which target runs.
                linkage = CallSiteLinkage.keep(87, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19oqnsq", methodTypeVoidObjectLong()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(87, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, id);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidFromObjectLong2(Object owner, long id) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(88);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(88, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p2ensr", methodTypeVoidObjectLong()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(88, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, id);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * There is no receiver or argument, so the target is invoked with an empty argument list. The
     * type built by methodTypeLongNone must take no parameters for this to link.
     */
    private static long longFromNothing() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(89);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(89, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uamo21", methodTypeLongNone()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(89, null, linkError);
            }
        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The argument order is owner, value, id. methodTypeFrameRightObjectObjectLong lists Object,
     * Object, long in that same order.
     */
    private static FrameRight frameRightFromObjectObjectLong(Object owner, Object value, long id) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(90);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(90, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1dv9838", methodTypeFrameRightObjectObjectLong()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(90, null, linkError);
            }
        }
        try {
            return (FrameRight) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value, id);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Reordering these entries without also reordering the invokeExact arguments in slot 90 makes
     * the call throw WrongMethodTypeException, even though the same three types are still present.
     */
    private static MethodType methodTypeFrameRightObjectObjectLong() {
        Class<?>[] parameters = {Object.class, Object.class, long.class};
        return MethodType.methodType(FrameRight.class, parameters);
    }

    /**
     * Only a long goes in and nothing is passed as a receiver. The matching type holds only
     * long.class.
     */
    private static UserRightInfo userRightInfoFromLong(long id) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(91);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(91, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18v4nst", methodTypeUserRightInfoLong()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(91, null, linkError);
            }
        }
        try {
            return (UserRightInfo) ((CallSite) linkage.get()).getTarget().invokeExact(id);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This is the only type here with no Object parameter, which matches userRightInfoFromLong
     * taking no owner.
     */
    private static MethodType methodTypeUserRightInfoLong() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(UserRightInfo.class, parameters);
    }

    /**
     * Slots 92 and 94 share the long (Object) type but link different tokens, so each returns a
     * different value from the same owner.
     */
    private static long longFromObject(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(92);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(92, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "m1j834", methodTypeLongObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(92, null, linkError);
            }
        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringFromObject4(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(93);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(93, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9h8nsm", methodTypeStringObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(93, null, linkError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long longFromObject2(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(94);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(94, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "mir839", methodTypeLongObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(94, null, linkError);
            }
        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This uses the same boolean (Object) type as slot 61 but a different token, so it is not
     * interchangeable with booleanFromObject.
     */
    private static boolean booleanFromObject2(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(95);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(95, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ped837", methodTypeBooleanObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(95, null, linkError);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

}
