package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.dto.FilterGroupDto;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

// Call-site invokers: each one links its target lazily through the shared bootstrap handle and
// caches the linkage (or the linkage error) in its own cell, so later calls reuse it.
public class StLookupLib {

    /**
     * Pattern shared by every invoker below: look in the cell, link on first use, then call the
     * site's target. The cell number is always the method's number plus one, so each invoker owns
     * its own cell. Reusing a number would make two invokers share one linkage, even when their
     * types differ.
     */
    private static void invokeSite409(Object arg1, Object arg2) {
        // A null cell means nothing has been stored yet. No lock is taken, so concurrent first
        // calls can each run the bootstrap; the linkage used is whatever keep returns.
        CallLinkage linkage = CallLinkage.cells.get(410);
        if (linkage == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive. It carries StLookupLib's access
                // rights into the bootstrap, so moving this method to another class changes what
                // the linkage can resolve.
                linkage = CallLinkage.keep(410, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kmqle", siteType25()), null);
            } catch (LinkageError error) {
                // Only LinkageError is stored in the cell. Any other throwable from site or
                // bootstrapHandle is not caught here, and keep is skipped.
                linkage = CallLinkage.keep(410, null, error);
            }
        }

        // getTarget() is read on every call rather than cached, so a site whose target changes
        // after linking is followed. With invokeExact, the argument types and the result use fix
        // the call type. For this void statement with two Object arguments, siteType25 must be
        // exactly (Object,Object)void, or WrongMethodTypeException is thrown.
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            // None of these methods declares throws, so the compiler must see pass's result as an
            // unchecked type. Everything from get() or from the target goes through it, checked or
            // not.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same two-argument void shape as invokeSite409, with a different name string and its own cell
     * 411.
     */
    private static void invokeSite410(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(411);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(411, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1i975a7", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(411, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns String. The cast at the call is part of the exact call type, so siteType9 must be
     * (Object)String.
     */
    private static String invokeSite411(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(412);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(412, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-r92puf", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(412, null, error);
            }
        }

        try {
            // Removing or widening this cast changes the call type to (Object)Object and breaks
            // the match with siteType9.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite412(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(413);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(413, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jp8qln", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(413, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns Operators through siteType26, which must be exactly (Object)Operators.
     */
    private static Operators invokeSite413(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(414);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(414, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1gj2qlk", siteType26()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(414, null, error);
            }
        }

        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String invokeSite414(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(415);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(415, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r8b61e", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(415, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String invokeSite415(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(416);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(416, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o2t61j", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(416, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a primitive int. invokeExact does not box, so siteType10 must return int, not
     * Integer.
     */
    private static int invokeSite416(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(417);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(417, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", siteType10()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(417, null, error);
            }
        }

        try {
            // The (int) cast sets the call's return type; casting to Integer here would no longer
            // match siteType10.
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same type as invokeSite416 with another name, so it returns int through siteType10 as well.
     */
    private static int invokeSite417(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(418);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(418, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", siteType10()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(418, null, error);
            }
        }

        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Two arguments, boolean result. siteType15 must be (Object,Object)boolean.
     */
    private static boolean invokeSite418(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(419);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(419, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", siteType15()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(419, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Operators invokeSite419(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(420);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(420, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", siteType26()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(420, null, error);
            }
        }

        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name string and type as invokeSite418, but it keeps cell 421 and links on its own.
     */
    private static boolean invokeSite420(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(421);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(421, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", siteType15()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(421, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as invokeSite419, invokeSite442 and invokeSite445; each still holds a
     * separate cell.
     */
    private static Operators invokeSite421(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(422);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(422, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", siteType26()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(422, null, error);
            }
        }

        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as invokeSite424 and invokeSite426, each linked in its own cell.
     */
    private static void invokeSite422(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(423);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(423, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11ad5aq", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(423, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Unlike siteType15, siteType4 takes one argument: it must be (Object)boolean.
     */
    private static boolean invokeSite423(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(424);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(424, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "e3t5ad", siteType4()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(424, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite424(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(425);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(425, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11ad5aq", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(425, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * No cast on the result, so the exact call type returns Object. siteType43 must be
     * (Object,Object)Object.
     */
    private static Object invokeSite425(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(426);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(426, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "hvn5vo", siteType43()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(426, null, error);
            }
        }

        try {
            // Adding a cast here would change the call type and stop it matching siteType43.
            return ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite426(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(427);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(427, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11ad5aq", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(427, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as invokeSite416, linked through cell 428.
     */
    private static int invokeSite427(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(428);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(428, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", siteType10()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(428, null, error);
            }
        }

        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as invokeSite417 and invokeSite437.
     */
    private static int invokeSite428(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(429);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(429, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", siteType10()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(429, null, error);
            }
        }

        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite429(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(430);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(430, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12oiqlh", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(430, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The raw List in the cast makes the call return java.util.List. siteType18 must return List
     * itself, not a subtype such as ArrayList.
     */
    private static List invokeSite430(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(431);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(431, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1e7kqlc", siteType18()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(431, null, error);
            }
        }

        try {
            return (List) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns FilterGroupDto.FilterMode through siteType51, shown below as (Object)FilterMode.
     */
    private static FilterGroupDto.FilterMode invokeSite431(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(432);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(432, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gkr5ah", siteType51()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(432, null, error);
            }
        }

        try {
            return (FilterGroupDto.FilterMode) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Builds a new MethodType on each call. It is only called while a cell is empty, which happens
     * in invokeSite431 and invokeSite432. The single Object parameter and the FilterMode return
     * must stay in step with those two invokers.
     */
    private static MethodType siteType51() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(FilterGroupDto.FilterMode.class, parameters);
    }

    /**
     * Same name and siteType51 as invokeSite431, kept in cell 433.
     */
    private static FilterGroupDto.FilterMode invokeSite432(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(433);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(433, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gkr5ah", siteType51()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(433, null, error);
            }
        }

        try {
            return (FilterGroupDto.FilterMode) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and siteType18 as invokeSite430, so it must also return java.util.List exactly.
     */
    private static List invokeSite433(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(434);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(434, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1e7kqlc", siteType18()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(434, null, error);
            }
        }

        try {
            return (List) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * No cast, so siteType49 must be (Object)Object.
     */
    private static Object invokeSite434(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(435);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(435, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-btoqli", siteType49()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(435, null, error);
            }
        }

        try {
            return ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String invokeSite435(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(436);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(436, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "3cp5aj", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(436, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The second parameter is a primitive int and stays part of the exact type. siteType38 must be
     * (Object,int)void, and an Integer argument would not match.
     */
    private static void invokeSite436(Object arg1, int arg2) {
        CallLinkage linkage = CallLinkage.cells.get(437);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(437, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1dq95ao", siteType38()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(437, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int invokeSite437(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(438);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(438, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", siteType10()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(438, null, error);
            }
        }

        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same siteType15 shape as invokeSite418, with a different name string.
     */
    private static boolean invokeSite438(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(439);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(439, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1bqkqku", siteType15()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(439, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Two-argument void call; siteType25 must keep (Object,Object)void.
     */
    private static void invokeSite439(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(440);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(440, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1douq23", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(440, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite440(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(441);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(441, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8nqq1s", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(441, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String invokeSite441(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(442);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(442, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1h2aql9", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(442, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and siteType26 as invokeSite419; this one uses cell 443.
     */
    private static Operators invokeSite442(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(443);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(443, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", siteType26()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(443, null, error);
            }
        }

        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as invokeSite446, each holding its own cell.
     */
    private static void invokeSite443(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(444);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(444, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kd55u3", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(444, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String invokeSite444(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(445);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(445, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "i055tu", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(445, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Fourth invoker with this name and siteType26; its cell is 446.
     */
    private static Operators invokeSite445(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(446);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(446, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", siteType26()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(446, null, error);
            }
        }

        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite446(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(447);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(447, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kd55u3", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(447, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Last invoker in the range; its cell 448 follows the number-plus-one rule.
     */
    private static String invokeSite447(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(448);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(448, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1onb5as", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(448, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

}
