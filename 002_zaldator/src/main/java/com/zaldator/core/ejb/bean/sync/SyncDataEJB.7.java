package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless bean: the container may pool many instances, but the link cache is static, so all
 * instances share one linkage per helper. The helpers hold no per-call state and must not gain
 * any.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    // Each helper links its call site once, caches it (or the linkage failure) by index, then invokes its target.
    private static StringBuilder appendFirst(Object left, Object right) {
        // The index 157 must be the same in this lookup and in both keep calls below. Each helper
        // owns its own index, from 157 to 193 here. Reusing one would hand a helper a site linked
        // for another helper's name and type, and the exact invoke would then fail.
        SiteLinkage linked = SiteLinkage.cells.get(157);
        // A null cell means linking has not been tried yet. A LinkageError is stored too, so after
        // one failure this branch is skipped and linking is not retried on later calls.
        if (linked == null) {
            try {
                // The lookup is taken inside this class, so the bootstrap sees this class's access
                // rights. Moving a helper to another class changes what its site can link against.
                // Two threads can both find the cell empty and both link; the code then uses
                // whatever keep returns, not necessarily the site this thread built.
                linked = SiteLinkage.keep(157, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is cached. Site is evaluated before keep is called, so any
                // other exception from linking leaves the cell empty, and the next call tries
                // again.
                linked = SiteLinkage.keep(157, null, error);
            }
        }
        try {
            // invokeExact checks the call's type exactly against pairToBuilderType: two Object
            // arguments and a StringBuilder result. Changing the cast or a parameter type raises
            // WrongMethodTypeException instead of converting anything.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so it has to be caught here. Every failure from
            // get() or from the target, checked or unchecked, goes through pass, and whatever pass
            // returns is what callers see.
            throw SiteLinkage.pass(thrown);
        }
    }

    // Same name and type as appendFirst but a separate index, so this helper links and caches its
    // own site. Helpers with equal signatures never share a site.
    private static StringBuilder appendSecond(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(158);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(158, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(158, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendThird(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(159);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(159, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(159, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendFourth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(160);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(160, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(160, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // One Object argument and a String result must match objectToStringType exactly. The explicit
    // String cast is part of that type check, not a conversion.
    private static String toText(Object value) {
        SiteLinkage linked = SiteLinkage.cells.get(161);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(161, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(161, null, error);
            }
        }
        try {
            // A null value still reaches the target. Nothing in this helper checks it.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // The flag stays a primitive boolean all the way into invokeExact. Passing a Boolean would not
    // match objectBooleanToVoidType.
    private static void applyFlag(Object receiver, boolean value) {
        SiteLinkage linked = SiteLinkage.cells.get(162);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(162, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(162, null, error);
            }
        }
        // The result is not assigned, so the target must return void. Assigning it to anything
        // would change the expected type and break the exact match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // Shares its name string and type with applyPairB, applyPairC and applyPairD, but each of them
    // keeps a separate site under its own index.
    private static void applyPair(Object receiver, Object value) {
        SiteLinkage linked = SiteLinkage.cells.get(163);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(163, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", pairToVoidType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(163, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // Same type as toText but a different name string, so the two helpers link different targets
    // and cannot be swapped.
    private static String readText(Object source) {
        SiteLinkage linked = SiteLinkage.cells.get(164);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(164, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(164, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendFifth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(165);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(165, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(165, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendSixth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(166);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(166, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(166, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static void applyFlagB(Object receiver, boolean value) {
        SiteLinkage linked = SiteLinkage.cells.get(167);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(167, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(167, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // The int cast keeps the result primitive. Casting to Integer would not match objectToIntType
    // and would fail at the call.
    private static int countOf(Object source) {
        SiteLinkage linked = SiteLinkage.cells.get(168);
        if (linked == null) {
            try {
                // Same name and type as countOfB, which links its own site under index 191.
                linked = SiteLinkage.keep(168, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(168, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static void applyPairB(Object receiver, Object value) {
        SiteLinkage linked = SiteLinkage.cells.get(169);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(169, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", pairToVoidType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(169, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static String readTextB(Object source) {
        SiteLinkage linked = SiteLinkage.cells.get(170);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(170, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(170, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendSeventh(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(171);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(171, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(171, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendEighth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(172);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(172, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(172, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // Uses a different name string from isMatchB and isMatchC, although all three have the same
    // two-Object-to-boolean type. They link different targets and are not interchangeable.
    private static boolean isMatch(Object textValue, Object pattern) {
        SiteLinkage linked = SiteLinkage.cells.get(173);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(173, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", pairToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(173, null, error);
            }
        }
        try {
            // The result must be cast to primitive boolean. A Boolean cast would not match
            // pairToBooleanType.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(textValue, pattern);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // Same type as readText and toText but its own name string, so it links a separate target.
    private static String nameOf(Object source) {
        SiteLinkage linked = SiteLinkage.cells.get(174);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(174, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kcoroo", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(174, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // Same name and type as isMatchC. Each keeps its own cached site, under 175 and 183.
    private static boolean isMatchB(Object textValue, Object pattern) {
        SiteLinkage linked = SiteLinkage.cells.get(175);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(175, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", pairToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(175, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(textValue, pattern);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static void applyPairC(Object receiver, Object value) {
        SiteLinkage linked = SiteLinkage.cells.get(176);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(176, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", pairToVoidType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(176, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static String readTextC(Object source) {
        SiteLinkage linked = SiteLinkage.cells.get(177);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(177, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(177, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendNinth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(178);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(178, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(178, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendTenth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(179);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(179, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(179, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendEleventh(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(180);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(180, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(180, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendTwelfth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(181);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(181, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(181, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // Third helper with this name and flag type. Like applyFlag, applyFlagB and applyFlagD, it
    // links once under its own index.
    private static void applyFlagC(Object receiver, boolean value) {
        SiteLinkage linked = SiteLinkage.cells.get(182);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(182, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(182, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static boolean isMatchC(Object textValue, Object pattern) {
        SiteLinkage linked = SiteLinkage.cells.get(183);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(183, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", pairToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(183, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(textValue, pattern);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static void applyPairD(Object receiver, Object value) {
        SiteLinkage linked = SiteLinkage.cells.get(184);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(184, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", pairToVoidType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(184, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static String readTextD(Object source) {
        SiteLinkage linked = SiteLinkage.cells.get(185);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(185, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(185, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendThirteenth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(186);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(186, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(186, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendFourteenth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(187);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(187, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(187, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendFifteenth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(188);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(188, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(188, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendSixteenth(Object left, Object right) {
        SiteLinkage linked = SiteLinkage.cells.get(189);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(189, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(189, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static void applyFlagD(Object receiver, boolean value) {
        SiteLinkage linked = SiteLinkage.cells.get(190);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(190, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(190, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    private static int countOfB(Object source) {
        SiteLinkage linked = SiteLinkage.cells.get(191);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(191, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(191, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // Same type as the other applyPair helpers but a different name string, so it links a
    // different target. Do not merge it with them.
    private static void applyPairE(Object receiver, Object value) {
        SiteLinkage linked = SiteLinkage.cells.get(192);
        if (linked == null) {
            try {
                linked = SiteLinkage.keep(192, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1qhv47k", pairToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(192, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }

    // The arguments are pattern, then a primitive int index, then param, matching
    // objectIntObjectToStringType in that order. Swapping them, or boxing the index, breaks the
    // exact match.
    private static String formatText(Object pattern, int index, Object param) {
        SiteLinkage linked = SiteLinkage.cells.get(193);
        if (linked == null) {
            try {
                // Index 193 is the highest used here. A new helper needs an index that no other
                // entry in SiteLinkage.cells uses.
                linked = SiteLinkage.keep(193, SiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nj947l", objectIntObjectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = SiteLinkage.keep(193, null, error);
            }
        }
        try {
            // This is the only three-argument invoke here. Its argument list must stay in the same
            // order as the type built by objectIntObjectToStringType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(pattern, index, param);
        } catch (Throwable thrown) {
            throw SiteLinkage.pass(thrown);
        }
    }
}
