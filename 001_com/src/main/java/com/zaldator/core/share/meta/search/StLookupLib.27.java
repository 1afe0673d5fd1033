package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one private static helper for each numbered cell from 921 to 960. Each helper resolves a
 * dynamic call site through bootstrapHandle(), using this class's lookup, and then calls the
 * site's target with invokeExact.
 */
public class StLookupLib {

    // Each helper links its dynamic call site on first use and caches either the site or the linkage failure.
    private static boolean testCell921(Object p0) {
        // The cell number is the only key. It must stay unique to this helper, because a helper
        // that read another helper's cell would invoke a site linked for a different name and
        // type.
        CallLinkage linked = CallLinkage.cells.get(921);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive: it carries StLookupLib's own access.
                // Moving this linking step into another class would change what the bootstrap is
                // allowed to reach.
                linked = CallLinkage.keep(921, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "e3t5ad", predicateType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is kept here. If site(...) throws anything else, this code
                // stores nothing for 921, so the next call tries to link again.
                linked = CallLinkage.keep(921, null, error);
            }
        }
        try {
            // invokeExact matches the symbolic type (Object)boolean exactly. The boolean cast and
            // the Object parameter must equal the type predicateType() gives the site. Changing
            // either, even to a compatible type, throws WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so this catch also covers failures
            // raised by the target itself, not just by linking. Writing "throw" before pass(...)
            // lets the compiler accept the method with no return after the catch.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 922 and 958 both link the name "4d559l" with stringResultType(). Each still keeps its
     * own site under its own number.
     */
    private static String stringCell922(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(922);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(922, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(922, null, error);
            }
        }
        try {
            // The exact type here is (Object)String, so stringResultType() must describe exactly
            // that.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 923, 924, 959 and 960 all link "5kf59j" with builderResultType(). Each holds a
     * separate site, so each links, and can fail, independently of the others.
     */
    private static StringBuilder appendCell923(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(923);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(923, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(923, null, error);
            }
        }
        try {
            // Two Object arguments plus the StringBuilder cast make the exact type
            // (Object,Object)StringBuilder. Passing a narrower static type for p0 or p1 would no
            // longer match.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendCell924(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(924);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(924, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(924, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The raw Map cast is the erased return type that invokeExact compares. A narrower cast such
     * as HashMap would only work if mapResultType() named that class too.
     */
    private static Map mapCell925(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(925);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(925, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(925, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean testCell926(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(926);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(926, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sdv5sf", predicateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(926, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 927 and 954 share the name "-1t3qq3a" and predicateType(), but keep separate sites.
     */
    private static boolean testCell927(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(927);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(927, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t3qq3a", predicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(927, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean testCell928(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(928);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(928, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mk0q35", predicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(928, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 929, 931, 933 and 935 share "65558d", and cells 937 and 939 share "-179apu4". All six
     * use biPredicateType(), so their exact type is (Object,Object)boolean.
     */
    private static boolean matchCell929(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(929);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(929, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(929, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 930, 932, 934, 936, 938, 940 and 941 all link "1275v0" with stringResultType(). Seven
     * separate cells mean seven separate sites for the same name and type.
     */
    private static String stringCell930(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(930);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(930, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(930, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchCell931(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(931);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(931, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(931, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell932(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(932);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(932, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(932, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchCell933(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(933);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(933, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(933, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell934(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(934);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(934, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(934, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchCell935(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(935);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(935, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(935, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell936(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(936);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(936, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(936, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchCell937(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(937);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(937, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-179apu4", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(937, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell938(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(938);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(938, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(938, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchCell939(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(939);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(939, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-179apu4", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(939, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell940(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(940);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(940, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(940, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell941(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(941);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(941, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(941, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 942 and 946 both link "1o1n5ht" with mapResultType(), which is a different name from
     * the one cell 925 uses.
     */
    private static Map mapCell942(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(942);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(942, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(942, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean testCell943(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(943);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(943, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", predicateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(943, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 944 and 945 share "1a255uh" with stringResultType().
     */
    private static String stringCell944(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(944);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(944, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh", stringResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(944, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell945(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(945);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(945, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh", stringResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(945, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map mapCell946(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(946);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(946, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(946, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 947 and 952 share "-18p6qds". The CawPattern cast puts that class into the exact type,
     * so patternResultType() must return CawPattern itself, not a subtype or supertype.
     */
    private static CawPattern patternCell947(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(947);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(947, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", patternResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(947, null, error);
            }
        }
        try {
            // If the target returns an object of another class, this call fails when it checks the
            // type, not at this cast.
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell948(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(948);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(948, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(948, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The raw List cast must equal the erased return type described by listResultType().
     */
    private static List listCell949(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(949);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(949, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4mb59u", listResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(949, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 950 and 953 share "10a15a3" with stringResultType().
     */
    private static String stringCell950(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(950);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(950, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3", stringResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(950, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The raw Set cast must equal the erased return type described by setResultType().
     */
    private static Set setCell951(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(951);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(951, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "193l5s8", setResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(951, null, error);
            }
        }
        try {
            return (Set) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static CawPattern patternCell952(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(952);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(952, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", patternResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(952, null, error);
            }
        }
        try {
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell953(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(953);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(953, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3", stringResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(953, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean testCell954(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(954);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(954, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t3qq3a", predicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(954, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 955 and 956 share "1blf5a0", and cell 957 links "-1g0qqm3". All three use
     * biConsumerType().
     */
    private static void applyCell955(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(955);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(955, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", biConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(955, null, error);
            }
        }
        // The call is a bare statement with no cast, so its symbolic return type is void and the
        // site must be (Object,Object)void. Assigning or casting the result would change the type
        // invokeExact checks.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void applyCell956(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(956);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(956, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", biConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(956, null, error);
            }
        }
        // Same void rule as cell 955: keep this as a bare statement.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void applyCell957(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(957);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(957, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", biConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(957, null, error);
            }
        }
        // Same void rule as cell 955: keep this as a bare statement.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell958(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(958);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(958, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(958, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendCell959(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(959);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(959, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(959, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 960 shares name and type with cells 923, 924 and 959, but links its own site under 960.
     */
    private static StringBuilder appendCell960(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(960);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(960, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(960, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
