package com.zaldator.core.share.meta.search;

import com.zaldator.UserDto;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.util.JNDILocator;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.Map;

import net.sf.ehcache.Ehcache;

/**
 * Every helper follows one pattern: it looks up its cell, links on first use, then invokes the
 * target. Within a helper, the id given to cells.get and to both keep calls must be the same, and
 * it must differ from every other helper's id. Here the ids run from 1115 to 1152, one per helper.
 * If the ids inside a helper disagree, it would look up one cell and store another, so it would
 * relink on every call or reuse a site whose type does not match.
 */
public class StLookupLib {

    /* Each helper links its call site once, keeps it under its cell id and invokes its target. */

    private static int countOf(Object target) {
        // Once a cell exists for this id it is reused, and this helper does not try to link again.
        CallLinkage linked = CallLinkage.cells.get(1115);
        // There is no lock between this check and keep. If two threads both find no cell, each one
        // links, and each goes on with whatever its own keep call returns.
        if (linked == null) {
            try {
                // The name string and the method type together choose the target. The type must
                // match the invokeExact call below exactly in arity, parameter types and return
                // type.
                linked = CallLinkage.keep(1115, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10kaqkv", objectToIntType()), null);
            } catch (LinkageError error) {
                // A LinkageError is kept in the cell rather than thrown here, so a failed link is
                // not retried on later calls. What get() does with a kept error is left to
                // CallLinkage.
                linked = CallLinkage.keep(1115, null, error);
            }
        }
        try {
            // The int cast is part of the call's symbolic type, (Object)int, which must equal
            // objectToIntType(). Casting to Integer, or passing a more specific static type than
            // Object, makes invokeExact throw WrongMethodTypeException.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so the call must be wrapped. Using throw tells the
            // compiler no value is returned after this point.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The call is written as a statement with no cast, so its symbolic return type is void. That
     * is what objectPairToVoidType() must describe.
     */
    private static void putEntry(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1116);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1116, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8nqq1s", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1116, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putField(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1117);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1117, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kd55u3", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1117, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same pattern, with a String cast. The call type (Object)String must match
     * objectToStringType().
     */
    private static String textOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1118);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1118, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "i055tu", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1118, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void addItem(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1119);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1119, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-agmpvo", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1119, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String labelOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1120);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1120, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1qcv7ng", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1120, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This takes three Object arguments. The receiver and both arguments are declared Object, so
     * the symbolic type is (Object,Object,Object)Object, as objectTripleToObjectType() must give.
     */
    private static Object lookupValue(Object target, Object first, Object second) {
        CallLinkage linked = CallLinkage.cells.get(1121);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1121, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "16c9617", objectTripleToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1121, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target, first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This takes no receiver. The site is linked with a type that has no parameters and is invoked
     * with no arguments, so any argument added here must also be added to noArgsToLocatorType().
     */
    private static JNDILocator locator() {
        CallLinkage linked = CallLinkage.cells.get(1122);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1122, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ef161i", noArgsToLocatorType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1122, null, error);
            }
        }
        try {
            return (JNDILocator) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The call is void and has one argument. Its symbolic type (Object)void must match
     * objectToVoidType().
     */
    private static void clearCache(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1123);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1123, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5dsqd9", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1123, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The Ehcache cast fixes the return type of the call. The site type from objectToEhcacheType()
     * must return Ehcache itself, not a subtype or supertype.
     */
    private static Ehcache cacheOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1124);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1124, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-piqk5", objectToEhcacheType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1124, null, error);
            }
        }
        try {
            return (Ehcache) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Object findValue(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1125);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1125, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ttv5i3", objectPairToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1125, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void removeEntry(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1126);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1126, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fioo8d", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1126, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The primitive boolean cast is required. A Boolean cast would change the symbolic return type
     * and fail against objectToBooleanType().
     */
    private static boolean isEnabled(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1127);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1127, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-cico8e", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1127, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isActive(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1128);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1128, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6jmo8r", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1128, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The boolean result comes from a two-argument site. Both arguments are declared Object so the
     * type stays (Object,Object)boolean.
     */
    private static boolean matches(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1129);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1129, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-7l6o88", objectPairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1129, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isEmpty(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1130);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1130, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "p757nl", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1130, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The StSearchInfo cast must equal the return type produced by objectToSearchInfoType() for
     * invokeExact to accept the call.
     */
    private static StSearchInfo searchInfo(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1131);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1131, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1rvt564", objectToSearchInfoType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1131, null, error);
            }
        }
        try {
            return (StSearchInfo) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean hasChildren(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1132);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1132, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1132, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String nameOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1133);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1133, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-slmqd4", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1133, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The Module cast must equal the return type of objectToModuleType().
     */
    private static Module moduleOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1134);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1134, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m", objectToModuleType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1134, null, error);
            }
        }
        try {
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name and type as nameOf, but under its own id 1135. The two helpers
     * therefore hold separate cells and call sites, and a failure kept for one does not affect the
     * other.
     */
    private static String codeOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1135);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1135, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-slmqd4", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1135, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The DdTable cast must equal the return type of objectToTableType().
     */
    private static DdTable tableOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1136);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1136, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", objectToTableType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1136, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String keyOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1137);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1137, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1137, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String titleOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1138);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1138, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r657k2", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1138, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String descriptionOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1139);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1139, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "de57nn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1139, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The raw Map is the declared return type of the site. A parameterized cast is erased to Map,
     * so it would not change the symbolic type.
     */
    private static Map mapOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1140);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1140, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", objectToMapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1140, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name and type as mapOf and entriesOf, but under id 1141. Each of the
     * three helpers links and keeps its own site.
     */
    private static Map copyMap(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1141);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1141, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", objectToMapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1141, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The StringBuilder cast must equal the return type of objectPairToBuilderType(). The returned
     * builder is passed back to the caller unchanged.
     */
    private static StringBuilder appendText(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1142);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1142, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1142, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name and type as mapOf and copyMap, and is kept separately under id
     * 1143.
     */
    private static Map entriesOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1143);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1143, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", objectToMapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1143, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The call type is (Object,Object)boolean, the same shape as matches, but it uses a different
     * name string and its own id 1144.
     */
    private static boolean sameAs(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1144);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1144, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1d0b5u5", objectPairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1144, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name and type as keyOf, but under id 1145, so the two helpers never
     * share a cell.
     */
    private static String pathOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1145);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1145, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1145, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isReady(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1146);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1146, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1146, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This takes no receiver and has a UserDto return. noArgsToUserType() must describe ()UserDto
     * exactly.
     */
    private static UserDto currentUser() {
        CallLinkage linked = CallLinkage.cells.get(1147);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1147, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-344qdb", noArgsToUserType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1147, null, error);
            }
        }
        try {
            return (UserDto) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * appendText, appendSuffix, appendPart, appendTail and appendHead all link the same name and
     * type. Each keeps its own id, from 1142 and from 1148 through 1152, so they link
     * independently.
     */
    private static StringBuilder appendSuffix(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1148);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1148, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1148, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String suffixOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1149);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1149, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1149, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This uses the shared builder name and type, kept under id 1150.
     */
    private static StringBuilder appendPart(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1150);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1150, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1150, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This uses the shared builder name and type, kept under id 1151.
     */
    private static StringBuilder appendTail(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1151);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1151, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1151, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This uses the shared builder name and type, kept under id 1152, the last id in this class.
     */
    private static StringBuilder appendHead(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1152);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1152, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1152, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
