package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.app.ViewTemplate;
import com.zaldator.core.share.app.ViewType;
import com.zaldator.core.share.localinterface.CawLocal;
import com.zaldator.core.share.meta.pr.CawReport;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Singleton;

import net.sf.ehcache.Ehcache;

/**
 * A single container-managed instance exposed through CawLocal. The helpers are static, so the
 * sites they cache in CallSiteCell.cells are shared by every caller of this class, not held per
 * bean instance.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

// Each helper links its indexed call site on first use, caching either the site or the
// linkage error under that index, and then invokes the site's target.

private static StringBuilder buildPair(Object left, Object right) {
    // Index 45 belongs to this helper alone. The same name string is linked again under indices
    // 47, 48, 50 and 51, and each of those keeps its own site. Reusing an index would hand a
    // helper a site of another type, and invokeExact would then fail.
    CallSiteCell linked = CallSiteCell.cells.get(45);
    // Concurrent first calls can each see null and each run the bootstrap. The cell used
    // afterwards is whichever one keep returns.
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            // lookup() records CawEJB as the caller, so the bootstrap links with this class's
            // access rights.
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToBuilderType();
            // The name string is passed to the bootstrap as it stands. Its meaning is decided by
            // the bootstrap method, not here.
            linked = CallSiteCell.keep(45,
                    CallSiteCell.site(bsm, caller, "10kupi3", type), null);
        } catch (LinkageError error) {
            // The LinkageError is stored, not rethrown here. Later calls find a non-null cell and
            // skip linking, going straight to get() on the cell that holds the error.
            linked = CallSiteCell.keep(45, null, error);
        }
    }
    try {
        // The (StringBuilder) cast fixes the return type that invokeExact checks. With two Object
        // arguments the target must be exactly (Object,Object)StringBuilder, so pairToBuilderType
        // has to describe that type. Dropping the cast or passing more specific argument types
        // makes invokeExact throw WrongMethodTypeException.
        return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
        // invokeExact is declared to throw Throwable, but this method declares no checked
        // exceptions. Whatever pass returns must therefore be unchecked. The throw keyword also
        // tells the compiler the method ends here, even though pass produces the exception.
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(46);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(46,
                    CallSiteCell.site(bsm, caller, "-j1j6du", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(46, null, error);
        }
    }
    try {
        // The (String) cast together with one Object argument requires the target to be exactly
        // (Object)String.
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static StringBuilder buildPairTwo(Object left, Object right) {
    CallSiteCell linked = CallSiteCell.cells.get(47);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToBuilderType();
            linked = CallSiteCell.keep(47,
                    CallSiteCell.site(bsm, caller, "10kupi3", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(47, null, error);
        }
    }
    try {
        return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static StringBuilder buildPairThree(Object left, Object right) {
    CallSiteCell linked = CallSiteCell.cells.get(48);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToBuilderType();
            linked = CallSiteCell.keep(48,
                    CallSiteCell.site(bsm, caller, "10kupi3", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(48, null, error);
        }
    }
    try {
        return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOfTwo(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(49);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(49,
                    CallSiteCell.site(bsm, caller, "-j1j6du", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(49, null, error);
        }
    }
    try {
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static StringBuilder buildPairFour(Object left, Object right) {
    CallSiteCell linked = CallSiteCell.cells.get(50);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToBuilderType();
            linked = CallSiteCell.keep(50,
                    CallSiteCell.site(bsm, caller, "10kupi3", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(50, null, error);
        }
    }
    try {
        return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static StringBuilder buildPairFive(Object left, Object right) {
    CallSiteCell linked = CallSiteCell.cells.get(51);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToBuilderType();
            linked = CallSiteCell.keep(51,
                    CallSiteCell.site(bsm, caller, "10kupi3", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(51, null, error);
        }
    }
    try {
        return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPair(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(52);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(52,
                    CallSiteCell.site(bsm, caller, "1n3gpi7", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(52, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static List loadList() {
    CallSiteCell linked = CallSiteCell.cells.get(53);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = noArgListType();
            linked = CallSiteCell.keep(53,
                    CallSiteCell.site(bsm, caller, "1b0apim", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(53, null, error);
        }
    }
    try {
        // With no arguments and a (List) cast, the target must be exactly ()List, as built by
        // noArgListType.
        return (List) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * An empty parameter array yields the type ()List, which matches the argument-less invokeExact in
 * loadList.
 */
private static MethodType noArgListType() {
    Class<?>[] args = {};
    return MethodType.methodType(List.class, args);
}

private static ViewTemplate viewTemplateOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(54);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToViewTemplateType();
            linked = CallSiteCell.keep(54,
                    CallSiteCell.site(bsm, caller, "18emot0", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(54, null, error);
        }
    }
    try {
        // The (ViewTemplate) cast makes the call's type (Object)ViewTemplate, the type built by
        // objectToViewTemplateType.
        return (ViewTemplate) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This must match the invokeExact in viewTemplateOf exactly: one Object parameter, ViewTemplate
 * result.
 */
private static MethodType objectToViewTemplateType() {
    Class<?>[] args = {Object.class};
    return MethodType.methodType(ViewTemplate.class, args);
}

private static ViewType viewTypeOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(55);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToViewType();
            linked = CallSiteCell.keep(55,
                    CallSiteCell.site(bsm, caller, "-8pf6db", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(55, null, error);
        }
    }
    try {
        // The (ViewType) cast makes the call's type (Object)ViewType, the type built by
        // objectToViewType.
        return (ViewType) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This must match the invokeExact in viewTypeOf exactly: one Object parameter, ViewType result.
 */
private static MethodType objectToViewType() {
    Class<?>[] args = {Object.class};
    return MethodType.methodType(ViewType.class, args);
}

private static void notifyPairTwo(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(56);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(56,
                    CallSiteCell.site(bsm, caller, "158epib", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(56, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairThree(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(57);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(57,
                    CallSiteCell.site(bsm, caller, "55opia", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(57, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairFour(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(58);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(58,
                    CallSiteCell.site(bsm, caller, "i6opi9", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(58, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairFive(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(59);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(59,
                    CallSiteCell.site(bsm, caller, "h90pig", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(59, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairSix(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(60);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(60,
                    CallSiteCell.site(bsm, caller, "-j0p692", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(60, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOfThree(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(61);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(61,
                    CallSiteCell.site(bsm, caller, "182upmv", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(61, null, error);
        }
    }
    try {
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairSeven(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(62);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(62,
                    CallSiteCell.site(bsm, caller, "6i2pik", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(62, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOfFour(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(63);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(63,
                    CallSiteCell.site(bsm, caller, "1nf0pmt", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(63, null, error);
        }
    }
    try {
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static List listOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(64);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToListType();
            linked = CallSiteCell.keep(64,
                    CallSiteCell.site(bsm, caller, "1gfopij", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(64, null, error);
        }
    }
    try {
        // The raw (List) cast makes the call's type (Object)List, as built by objectToListType.
        // Indices 64 and 76 link the same name with this type.
        return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This is shared by listOf and listOfTwo. Changing it alters the expected type of both sites.
 */
private static MethodType objectToListType() {
    Class<?>[] args = {Object.class};
    return MethodType.methodType(List.class, args);
}

private static void notifyTriple(Object target, Object tag, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(65);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = threeObjectVoidType();
            linked = CallSiteCell.keep(65,
                    CallSiteCell.site(bsm, caller, "42qpii", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(65, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, tag, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This is shared by notifyTriple and notifyTripleTwo. Both pass three Objects and ignore the
 * result.
 */
private static MethodType threeObjectVoidType() {
    Class<?>[] args = {Object.class, Object.class, Object.class};
    return MethodType.methodType(void.class, args);
}

private static void notifyPairEight(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(66);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(66,
                    CallSiteCell.site(bsm, caller, "158epib", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(66, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairNine(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(67);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(67,
                    CallSiteCell.site(bsm, caller, "55opia", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(67, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairTen(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(68);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(68,
                    CallSiteCell.site(bsm, caller, "i6opi9", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(68, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairEleven(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(69);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(69,
                    CallSiteCell.site(bsm, caller, "h90pig", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(69, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static Ehcache ehcacheOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(70);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToEhcacheType();
            linked = CallSiteCell.keep(70,
                    CallSiteCell.site(bsm, caller, "-j276df", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(70, null, error);
        }
    }
    try {
        // The (Ehcache) cast makes the call's type (Object)Ehcache, the type built by
        // objectToEhcacheType.
        return (Ehcache) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This must match the invokeExact in ehcacheOf exactly: one Object parameter, Ehcache result.
 */
private static MethodType objectToEhcacheType() {
    Class<?>[] args = {Object.class};
    return MethodType.methodType(Ehcache.class, args);
}

private static CawReport reportOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(71);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToCawReportType();
            linked = CallSiteCell.keep(71,
                    CallSiteCell.site(bsm, caller, "-fap698", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(71, null, error);
        }
    }
    try {
        // The (CawReport) cast makes the call's type (Object)CawReport, the type built by
        // objectToCawReportType.
        return (CawReport) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This must match the invokeExact in reportOf exactly: one Object parameter, CawReport result.
 */
private static MethodType objectToCawReportType() {
    Class<?>[] args = {Object.class};
    return MethodType.methodType(CawReport.class, args);
}

private static void notifyPairTwelve(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(72);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(72,
                    CallSiteCell.site(bsm, caller, "-j0p692", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(72, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOfFive(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(73);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(73,
                    CallSiteCell.site(bsm, caller, "1l16pn7", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(73, null, error);
        }
    }
    try {
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairThirteen(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(74);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(74,
                    CallSiteCell.site(bsm, caller, "6i2pik", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(74, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOfSix(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(75);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(75,
                    CallSiteCell.site(bsm, caller, "-5bp68q", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(75, null, error);
        }
    }
    try {
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static List listOfTwo(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(76);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToListType();
            linked = CallSiteCell.keep(76,
                    CallSiteCell.site(bsm, caller, "1gfopij", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(76, null, error);
        }
    }
    try {
        return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyTripleTwo(Object target, Object tag, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(77);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = threeObjectVoidType();
            linked = CallSiteCell.keep(77,
                    CallSiteCell.site(bsm, caller, "42qpii", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(77, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, tag, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyOne(Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(78);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToVoidType();
            linked = CallSiteCell.keep(78,
                    CallSiteCell.site(bsm, caller, "-h37694", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(78, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static boolean testDoubleObject(double duration, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(79);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = doubleObjectToBooleanType();
            linked = CallSiteCell.keep(79,
                    CallSiteCell.site(bsm, caller, "-2el697", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(79, null, error);
        }
    }
    try {
        // The double argument and the boolean result stay primitive here, which matches
        // doubleObjectToBooleanType. Boxing either one changes the call's type, and invokeExact
        // would reject it.
        return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(duration, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * The double comes first and is primitive, matching the argument order and types in
 * testDoubleObject. Swapping the order or boxing either type breaks the exact match.
 */
private static MethodType doubleObjectToBooleanType() {
    Class<?>[] args = {double.class, Object.class};
    return MethodType.methodType(boolean.class, args);
}

}
