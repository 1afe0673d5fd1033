package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.module.Module;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.Map;

// Typed helpers that link their call site on first use, cache the result (or the linkage
// failure) by index, and forward their arguments to the site's target.
public class StLookupLib {

    /**
     * Returns the target's result as a Module after linking index 690 on first use. Every helper
     * below follows the same steps and differs only in index, name, descriptor and cast.
     */
    private static Module toModule(Object p0) {
        // Each helper owns its index. If two helpers shared one, the second could receive a site
        // whose type differs from its invokeExact shape, and the call would fail with
        // WrongMethodTypeException.
        CallLinkage linked = CallLinkage.cells.get(690);
        // Whatever the cell already holds is used as is, so once an entry exists this method never
        // links again.
        if (linked == null) {
            // Only LinkageError is caught here. Any other exception from site() skips keep and
            // reaches the caller with nothing recorded, so the next call tries to link again.
            try {
                // The value keep returns is what gets invoked, not the site built on this line.
                // Two threads can pass the null check together and both arrive here.
                linked = CallLinkage.keep(690, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m", descriptorToModule()),
                        null);
            } catch (LinkageError error) {
                // The failure is recorded under the same index with no site. How callers then see
                // the LinkageError depends on what linked.get() does with it.
                linked = CallLinkage.keep(690, null, error);
            }
        }
        try {
            // invokeExact matches the static types at this call. The argument is Object and the
            // result is cast to Module, so the site's target must have exactly type
            // (Object)Module. If the parameter type or the cast changes without the descriptor,
            // WrongMethodTypeException is thrown at run time.
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so this catch is required. It also receives
            // exceptions thrown by the target itself, not just invocation failures. The throw
            // keyword lets the compiler see that the method ends here whatever pass returns.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Casting to the primitive boolean makes the target's required type (Object)boolean. A target
     * returning Boolean would not match.
     */
    private static boolean isActive(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(689);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(689, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-e36q27", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(689, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toLabel(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(691);
        if (linked == null) {
            try {
                // The same name and descriptor are used by toKey, toCode and others at different
                // indices, so each of them links and caches its own site.
                linked = CallLinkage.keep(691, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-slmqd4", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(691, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StInfo toStInfo(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(692);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(692, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", descriptorToStInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(692, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toKey(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(693);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(693, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-109mqdh", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(693, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static DdTable toDdTable(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(694);
        if (linked == null) {
            try {
                // This uses the same name and descriptor as toLinkedTable, but index 694 gives it
                // its own site, separate from 705.
                linked = CallLinkage.keep(694, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", descriptorToDdTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(694, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toCode(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(695);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(695, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir", descriptorToString()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(695, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toName(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(697);
        if (linked == null) {
            try {
                // This uses the same name and descriptor as toHeader, but indices 697 and 711 keep
                // the two sites apart.
                linked = CallLinkage.keep(697, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(697, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toPath(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(698);
        if (linked == null) {
            try {
                // This shares its name and descriptor with toLocation and is linked separately
                // under 698, not 701.
                linked = CallLinkage.keep(698, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(698, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The cast is to the raw Map type, so the target must return exactly Map. A narrower return
     * type such as HashMap would fail invokeExact.
     */
    private static Map toFieldMap(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(699);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(699, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-63cqd3", descriptorToMap()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(699, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(700);
        if (linked == null) {
            try {
                // matchesPair, hasPair and containsPair share this name and descriptor but use
                // indices 700, 696 and 720. Each links independently.
                linked = CallLinkage.keep(700, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", descriptorPairBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(700, null, error);
            }
        }
        try {
            // With two Object arguments and a primitive boolean result, the target must be
            // (Object,Object)boolean.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toLocation(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(701);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(701, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(701, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toDescription(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(702);
        if (linked == null) {
            try {
                // This shares its name and descriptor with toCaption and is kept apart by indices
                // 702 and 706.
                linked = CallLinkage.keep(702, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1om4qqg", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(702, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toHeader(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(711);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(711, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(711, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isLocked(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(707);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(707, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8tsq2a", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(707, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean hasPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(696);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(696, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", descriptorPairBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(696, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * p1 must stay a primitive boolean. Passing a Boolean would change the call type and fail
     * invokeExact against the site.
     */
    private static void setFlag(Object p0, boolean p1) {
        CallLinkage linked = CallLinkage.cells.get(708);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(708, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ssh5tr", descriptorFlagVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(708, null, error);
            }
        }
        // With no cast and no use of the result, invokeExact is typed to return void, so the
        // target must be (Object,boolean)void.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The result is cast to StringBuilder, so the target must return exactly StringBuilder, not
     * CharSequence or Object.
     */
    private static StringBuilder buildText(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(684);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(684, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", descriptorBuilderPair()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(684, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * applyPair, linkPair, bindPair and pairWith share one descriptor but each has its own name
     * and index. The call has no result, so the target must be (Object,Object)void.
     */
    private static void applyPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(685);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(685, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "l815tn", descriptorPairVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(685, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void linkPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(709);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(709, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", descriptorPairVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(709, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void bindPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(710);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(710, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", descriptorPairVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(710, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void pairWith(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(712);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(712, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm", descriptorPairVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(712, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTitle(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(713);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(713, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2ap5ve", descriptorToString()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(713, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map toPropertyMap(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(714);
        if (linked == null) {
            try {
                // This shares its name and descriptor with toSettingMap, and indices 714 and 716
                // keep the two sites separate.
                linked = CallLinkage.keep(714, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", descriptorToMap()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(714, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toText(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(686);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(686, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1skcqo0", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(686, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isFlagged(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(687);
        if (linked == null) {
            try {
                // This shares its name and descriptor with isHidden and is cached under 687, not
                // 703.
                linked = CallLinkage.keep(687, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(687, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StSearchInfo toSearchInfo(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(688);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(688, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1rvt564", descriptorToSearchInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(688, null, error);
            }
        }
        try {
            return (StSearchInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isHidden(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(703);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(703, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(703, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toValue(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(704);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(704, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ed55k", descriptorToString()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(704, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static DdTable toLinkedTable(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(705);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(705, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", descriptorToDdTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(705, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toCaption(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(706);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(706, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1om4qqg", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(706, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This is the only helper that takes no argument. Its cell is 715.
     */
    private static MessInfo newMessInfo() {
        CallLinkage linked = CallLinkage.cells.get(715);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(715, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "a4r5vf", descriptorNoArgMessInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(715, null, error);
            }
        }
        try {
            // The empty argument list means the target must be ()MessInfo. Adding a parameter here
            // requires a matching descriptor.
            return (MessInfo) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Only the index separates this helper from toPropertyMap. Reusing 714 here would hand it that
     * helper's cached site.
     */
    private static Map toSettingMap(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(716);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(716, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", descriptorToMap()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(716, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isDirty(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(717);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(717, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11qiq41", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(717, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Index 718 follows the same link-once rule. A cached link failure is reported on every later
     * call instead of being retried.
     */
    private static boolean isPending(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(718);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(718, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10d5vm", descriptorToBoolean()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(718, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isVisible(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(719);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(719, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-tpmq19", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(719, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Index 721 comes after 720 (containsPair) in numbering, so the indices are not in method
     * order and must be checked for clashes, not inferred.
     */
    private static String toHint(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(721);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(721, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(721, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean containsPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(720);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(720, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", descriptorPairBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(720, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toNote(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(722);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(722, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17sgqqh", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(722, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
