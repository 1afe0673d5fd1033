package com.zaldator.core.share.meta.search;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.List;
import java.util.Map;

/**
 * Every helper here has the same shape and differs only in its cell number, the name string handed
 * to the bootstrap, and the method type. Cells are looked up by number alone, so numbers 801 to
 * 840 must stay one per helper. If two helpers shared a number, the second would reuse the site
 * linked by the first, even if their method types differ.
 */
public class StLookupLib {

    // Each helper links its dynamic call site on first use and caches it, or the linkage error, in a numbered cell.
    private static void setPairA(Object a, Object b) {
        // The null check and the keep call that follows are not locked. Two threads arriving first
        // can therefore both link a site, and each carries on with the linkage its own keep call
        // hands back.
        CallLinkage ch = CallLinkage.cells.get(801);
        if (ch == null) {
            try {
                // MethodHandles.lookup() is evaluated inside this class, so the site is linked
                // with this class's access rights. Moving a helper into another class changes what
                // the bootstrap is allowed to reach.
                ch = CallLinkage.keep(801, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1blf5a0", voidOfTwoObjects()), null);
            } catch (LinkageError err) {
                // Only a LinkageError is recorded in the cell. Any other exception from linking
                // leaves this method before keep runs, so nothing is cached and the next call
                // tries to link again.
                ch = CallLinkage.keep(801, null, err);
            }
        }

        // invokeExact is declared to throw Throwable, so everything it raises is caught here and
        // handed to CallLinkage.pass.
        try {
            ((CallSite)ch.get()).getTarget().invokeExact(a, b);
        } catch (Throwable thrown) {
            // The throw in front of pass lets the compiler treat the catch as ending the method.
            // That is why the value-returning helpers need no return after their catch block.
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfA(Object keyStore) {
        CallLinkage ch = CallLinkage.cells.get(802);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(802, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1ds555l", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(802, null, err);
            }
        }

        try {
            // The (String) cast is part of the call, not a conversion afterwards. invokeExact
            // takes its return type from the cast and its parameter types from the static argument
            // types, so together they must equal stringOfObject() exactly. Dropping the cast or
            // declaring the parameter as anything but Object fails at run time with
            // WrongMethodTypeException.
            return (String)((CallSite)ch.get()).getTarget().invokeExact(keyStore);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairB(Object a, Object b) {
        CallLinkage ch = CallLinkage.cells.get(803);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(803, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1g0qqm3", voidOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(803, null, err);
            }
        }

        try {
            ((CallSite)ch.get()).getTarget().invokeExact(a, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfB(Object aliasValue) {
        CallLinkage ch = CallLinkage.cells.get(804);
        if (ch == null) {
            try {
                // This name and type recur in stringOfH under cell 821. The two sites are linked
                // and cached independently, so a linkage error in one is not seen by the other.
                ch = CallLinkage.keep(804, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(804, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(aliasValue);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderA(Object left, Object right) {
        CallLinkage ch = CallLinkage.cells.get(805);
        if (ch == null) {
            try {
                // builderA, builderB, builderC, builderD and builderE all pass the same name and
                // builderOfTwoObjects() to the bootstrap. Each still keeps its own cell, so each
                // links once on its own first call.
                ch = CallLinkage.keep(805, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(805, null, err);
            }
        }

        try {
            // The StringBuilder cast fixes the call's return type. Casting to CharSequence or
            // Object instead would no longer match builderOfTwoObjects() under invokeExact.
            return (StringBuilder)((CallSite)ch.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderB(Object left, Object right) {
        CallLinkage ch = CallLinkage.cells.get(806);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(806, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(806, null, err);
            }
        }

        try {
            return (StringBuilder)((CallSite)ch.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderC(Object left, Object right) {
        CallLinkage ch = CallLinkage.cells.get(807);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(807, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(807, null, err);
            }
        }

        try {
            return (StringBuilder)((CallSite)ch.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfC(Object keyStore) {
        CallLinkage ch = CallLinkage.cells.get(808);
        if (ch == null) {
            try {
                // The name and type are the same as in stringOfA, but with cell 808 this site is
                // linked separately from cell 802.
                ch = CallLinkage.keep(808, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1ds555l", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(808, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(keyStore);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfD(Object input) {
        CallLinkage ch = CallLinkage.cells.get(809);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(809, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-23aqr8", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(809, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(input);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairC(Object a, Object b) {
        CallLinkage ch = CallLinkage.cells.get(810);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(810, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "v1p5a4", voidOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(810, null, err);
            }
        }

        try {
            ((CallSite)ch.get()).getTarget().invokeExact(a, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfE(Object aliasValue) {
        CallLinkage ch = CallLinkage.cells.get(811);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(811, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-nfuqe1", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(811, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(aliasValue);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairD(Object a, Object b) {
        CallLinkage ch = CallLinkage.cells.get(812);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(812, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1v6qlm", voidOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(812, null, err);
            }
        }

        try {
            ((CallSite)ch.get()).getTarget().invokeExact(a, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfFlagged(Object aliasName, Object dnName, boolean dnMatchedValue) {
        CallLinkage chain = CallLinkage.cells.get(813);
        if (chain == null) {
            try {
                chain = CallLinkage.keep(813, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "6qf5a1", stringOfObjectsAndFlag()), null);
            } catch (LinkageError err) {
                chain = CallLinkage.keep(813, null, err);
            }
        }

        try {
            // The static types here, two Objects and a primitive boolean returning String, are
            // what invokeExact compares against stringOfObjectsAndFlag(). Changing the flag
            // parameter to Boolean would break that match even though autoboxing would accept it
            // at compile time.
            return (String)((CallSite)chain.get()).getTarget().invokeExact(aliasName, dnName, dnMatchedValue);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfF(Object aliasValue) {
        CallLinkage chain = CallLinkage.cells.get(814);
        if (chain == null) {
            try {
                chain = CallLinkage.keep(814, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "2ap5ve", stringOfObject()), null);
            } catch (LinkageError err) {
                chain = CallLinkage.keep(814, null, err);
            }
        }
        try {
            return (String)((CallSite)chain.get()).getTarget().invokeExact(aliasValue);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfG(Object target) {
        CallLinkage chain = CallLinkage.cells.get(815);
        if (chain == null) {
            try {
                chain = CallLinkage.keep(815, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1gdr5vs", stringOfObject()), null);
            } catch (LinkageError err) {
                chain = CallLinkage.keep(815, null, err);
            }
        }

        try {
            return (String)((CallSite)chain.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean flagA(Object aliasValue) {
        CallLinkage chain = CallLinkage.cells.get(816);
        if (chain == null) {
            try {
                chain = CallLinkage.keep(816, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-goeqm8", booleanOfObject()), null);
            } catch (LinkageError err) {
                chain = CallLinkage.keep(816, null, err);
            }
        }

        try {
            // The (boolean) cast makes the call's return type primitive boolean. A (Boolean) cast
            // describes a different method type and would not match booleanOfObject().
            return (boolean)((CallSite)chain.get()).getTarget().invokeExact(aliasValue);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setSingleA(Object certificate) {
        CallLinkage chain = CallLinkage.cells.get(817);
        if (chain == null) {
            try {
                // setSingleA and setSingleB share this name and voidOfObject(), but hold separate
                // cells, 817 and 820. Their sites never share a cached linkage or a cached error.
                chain = CallLinkage.keep(817, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-5dsqd9", voidOfObject()), null);
            } catch (LinkageError err) {
                chain = CallLinkage.keep(817, null, err);
            }
        }

        try {
            ((CallSite)chain.get()).getTarget().invokeExact(certificate);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairE(Object value, Object chain) {
        CallLinkage ch = CallLinkage.cells.get(818);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(818, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "16755si", voidOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(818, null, err);
            }
        }

        try {
            ((CallSite)ch.get()).getTarget().invokeExact(value, chain);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StSearchInfo searchInfoA(Object id) {
        CallLinkage ch = CallLinkage.cells.get(819);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(819, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1rvt564", searchInfoOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(819, null, err);
            }
        }

        try {
            // The return type here must equal the one in searchInfoOfObject(). Casting to a
            // supertype or a subtype of StSearchInfo breaks the exact match rather than widening
            // it.
            return (StSearchInfo)((CallSite)ch.get()).getTarget().invokeExact(id);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setSingleB(Object node) {
        CallLinkage ch = CallLinkage.cells.get(820);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(820, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-5dsqd9", voidOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(820, null, err);
            }
        }

        try {
            ((CallSite)ch.get()).getTarget().invokeExact(node);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfH(Object input) {
        CallLinkage ch = CallLinkage.cells.get(821);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(821, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(821, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(input);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderD(Object left, Object right) {
        CallLinkage ch = CallLinkage.cells.get(822);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(822, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(822, null, err);
            }
        }

        try {
            return (StringBuilder)((CallSite)ch.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderE(Object left, Object right) {
        CallLinkage ch = CallLinkage.cells.get(823);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(823, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(823, null, err);
            }
        }

        try {
            return (StringBuilder)((CallSite)ch.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static List listA(Object source) {
        CallLinkage ch = CallLinkage.cells.get(824);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(824, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-17luqm4", listOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(824, null, err);
            }
        }

        try {
            // The raw List cast still matches a method type returning java.util.List. Adding type
            // arguments would erase to the same type and leave the call intact, but casting to
            // ArrayList or Collection would not.
            return (List)((CallSite)ch.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static List listB(Object source) {
        CallLinkage ch = CallLinkage.cells.get(825);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(825, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1hq6q3p", listOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(825, null, err);
            }
        }

        try {
            return (List)((CallSite)ch.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static List listC(Object candidate) {
        CallLinkage ch = CallLinkage.cells.get(826);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(826, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "ull5sc", listOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(826, null, err);
            }
        }

        try {
            return (List)((CallSite)ch.get()).getTarget().invokeExact(candidate);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map mapA(Object target) {
        CallLinkage ch = CallLinkage.cells.get(827);
        if (ch == null) {
            try {
                // mapA and mapB link the same name and mapOfObject() under cells 827 and 828, so
                // each pays for linking on its own first use.
                ch = CallLinkage.keep(827, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-12esq2p", mapOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(827, null, err);
            }
        }

        try {
            return (Map)((CallSite)ch.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map mapB(Object receiver) {
        CallLinkage ch = CallLinkage.cells.get(828);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(828, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-12esq2p", mapOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(828, null, err);
            }
        }

        try {
            return (Map)((CallSite)ch.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intA(Object target) {
        CallLinkage ch = CallLinkage.cells.get(829);
        if (ch == null) {
            try {
                // The (int) cast keeps the return primitive. A cast to Integer or long would
                // describe another method type and fail under invokeExact instead of converting.
                ch = CallLinkage.keep(829, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-dfoq3n", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(829, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intB(Object container) {
        CallLinkage ch = CallLinkage.cells.get(830);
        if (ch == null) {
            try {
                // Three name and type pairs repeat across the int helpers. intA, intC and intE
                // share one pair in cells 829, 831 and 834. intB, intD and intG share another in
                // 830, 833 and 837. intF and intH share a third in 835 and 838. Each helper still
                // links on its own.
                ch = CallLinkage.keep(830, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "ppn5s6", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(830, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(container);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intC(Object subject) {
        CallLinkage ch = CallLinkage.cells.get(831);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(831, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-dfoq3n", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(831, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(subject);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean flagB(Object carrier) {
        CallLinkage ch = CallLinkage.cells.get(832);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(832, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1jmoq3l", booleanOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(832, null, err);
            }
        }

        try {
            return (boolean)((CallSite)ch.get()).getTarget().invokeExact(carrier);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intD(Object token) {
        CallLinkage ch = CallLinkage.cells.get(833);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(833, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "ppn5s6", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(833, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(token);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intE(Object signal) {
        CallLinkage ch = CallLinkage.cells.get(834);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(834, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-dfoq3n", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(834, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(signal);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intF(Object object) {
        CallLinkage ch = CallLinkage.cells.get(835);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(835, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "14iv5sg", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(835, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(object);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean flagC(Object holder) {
        CallLinkage ch = CallLinkage.cells.get(836);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(836, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1455sd", booleanOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(836, null, err);
            }
        }

        try {
            return (boolean)((CallSite)ch.get()).getTarget().invokeExact(holder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intG(Object subsystem) {
        CallLinkage ch = CallLinkage.cells.get(837);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(837, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "ppn5s6", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(837, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(subsystem);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intH(Object component) {
        CallLinkage ch = CallLinkage.cells.get(838);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(838, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "14iv5sg", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(838, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(component);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean flagD(Object record) {
        CallLinkage ch = CallLinkage.cells.get(839);
        if (ch == null) {
            try {
                // flagD repeats the name and type used by flagA in cell 816. Cell 839 keeps this
                // linkage, or its error, separate from that one.
                ch = CallLinkage.keep(839, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-goeqm8", booleanOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(839, null, err);
            }
        }

        try {
            return (boolean)((CallSite)ch.get()).getTarget().invokeExact(record);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfI(Object artifact) {
        CallLinkage ch = CallLinkage.cells.get(840);
        if (ch == null) {
            try {
                // Like every other helper, this one passes its argument through unchanged. Any
                // null or invalid input is left for the linked target to handle or reject, and
                // whatever it throws reaches the caller via CallLinkage.pass.
                ch = CallLinkage.keep(840, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "12k35sq", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(840, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(artifact);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
