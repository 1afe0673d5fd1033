package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.module.Module;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;

/**
 * Holds only static invokers and carries no instance fields, so serializing an instance writes no
 * state of this class. Each invoker routes one call through the call site kept in Linkage$.cells
 * under the number in its name.
 */
public class StSearchInfo implements Serializable {

    // Each invoker links its call site lazily in its own cell, keeps a linkage failure for later calls,
    // and then invokes the site's current target.
    private static StInfo invokeStInfo210(Object receiver) {
        // The number read here must equal the number passed to both keep calls below. If they
        // differ, every call sees null and links again, or it reads another invoker's site.
        Linkage$ linked = Linkage$.cells.get(210);
        // A null cell means no link attempt has been stored yet. The check and the store are
        // separate steps, so two threads can both link this cell at once, and each goes on with
        // what its own keep returns.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive. Called here, it gives the bootstrap
                // this class's access rights, so moving the call into a helper would change what
                // the site can reach.
                linked = Linkage$.keep(210, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", stInfoOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(210, null, error);
            }
        }
        // get() is inside this try, so anything it throws reaches pass the same way as an
        // exception from the target.
        try {
            // invokeExact needs the cast and the static argument types to equal the site's type
            // exactly, here (Object)StInfo. Casting to Object, or passing a variable with a
            // narrower static type, throws WrongMethodTypeException.
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable. Converting it through pass and using the
            // throw keyword lets this method declare nothing and need no return after the catch.
            throw Linkage$.pass(thrown);
        }
    }

    private static Map invokeMap211(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(211);
        if (linked == null) {
            try {
                linked = Linkage$.keep(211, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(211, null, error);
            }
        }
        try {
            // The target is fetched on every call rather than cached, so a target set on the site
            // after linking takes effect from the next call.
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This two-argument form links against (Object,Object)boolean. Both parameters must stay
     * declared as Object for the exact invoke to match.
     */
    private static boolean invokeBoolean212(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(212);
        if (linked == null) {
            try {
                linked = Linkage$.keep(212, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(212, null, error);
            }
        }
        try {
            // The cast must be to primitive boolean. A Boolean cast gives a different return type
            // and fails the exact match.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString213(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(213);
        if (linked == null) {
            try {
                linked = Linkage$.keep(213, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(213, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString214(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(214);
        if (linked == null) {
            try {
                linked = Linkage$.keep(214, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1pdl5au", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(214, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * 215, 216, 228, 234, 236 and 237 use the same name and type, but each has its own cell. That
     * gives each one a separate site and a separate stored failure.
     */
    private static boolean invokeBoolean215(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(215);
        if (linked == null) {
            try {
                linked = Linkage$.keep(215, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(215, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Shares its name and type with 215 but links on its own. Folding the two into one cell would
     * change how often the bootstrap runs and which callers see a stored failure.
     */
    private static boolean invokeBoolean216(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(216);
        if (linked == null) {
            try {
                linked = Linkage$.keep(216, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(216, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The argument must stay primitive int. An Integer would not match (Object,int)int and would
     * fail the exact invoke.
     */
    private static int invokeInt217(Object receiver, int argument) {
        Linkage$ linked = Linkage$.cells.get(217);
        if (linked == null) {
            try {
                linked = Linkage$.keep(217, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", intOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(217, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * first and second go to the target in the order given, matching (Object,int,int)String.
     * Swapping them keeps the type valid, so a mistake would not fail at link time.
     */
    private static String invokeString218(Object receiver, int first, int second) {
        Linkage$ linked = Linkage$.cells.get(218);
        if (linked == null) {
            try {
                linked = Linkage$.keep(218, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", stringOfObjectIntIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(218, null, error);
            }
        }
        try {
            // Both int arguments are passed unboxed, as the exact invoke requires.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver, first, second);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same name and type as 221, but a different cell and therefore a separate site.
     */
    private static int invokeInt219(Object receiver, int argument) {
        Linkage$ linked = Linkage$.cells.get(219);
        if (linked == null) {
            try {
                linked = Linkage$.keep(219, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", intOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(219, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Links against (Object,int)String, whose int argument differs from the (Object,int)int form
     * used by 217, 219 and 221.
     */
    private static String invokeString220(Object receiver, int argument) {
        Linkage$ linked = Linkage$.cells.get(220);
        if (linked == null) {
            try {
                linked = Linkage$.keep(220, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", stringOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(220, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same name and type as 219. It keeps its own cell, so a failure stored for one does not
     * affect the other.
     */
    private static int invokeInt221(Object receiver, int argument) {
        Linkage$ linked = Linkage$.cells.get(221);
        if (linked == null) {
            try {
                linked = Linkage$.keep(221, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", intOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(221, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString222(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(222);
        if (linked == null) {
            try {
                linked = Linkage$.keep(222, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(222, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same name and type as 210 and 243. Each of the three links separately under its own number.
     */
    private static StInfo invokeStInfo223(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(223);
        if (linked == null) {
            try {
                linked = Linkage$.keep(223, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", stInfoOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(223, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * 211, 224, 231 and 248 all link the same name as (Object)Map, each in its own cell.
     */
    private static Map invokeMap224(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(224);
        if (linked == null) {
            try {
                linked = Linkage$.keep(224, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(224, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * 212, 225, 240 and 245 share a name and the two-argument boolean type, but link one by one.
     */
    private static boolean invokeBoolean225(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(225);
        if (linked == null) {
            try {
                linked = Linkage$.keep(225, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(225, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString226(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(226);
        if (linked == null) {
            try {
                linked = Linkage$.keep(226, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(226, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString227(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(227);
        if (linked == null) {
            try {
                linked = Linkage$.keep(227, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "335td", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(227, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean invokeBoolean228(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(228);
        if (linked == null) {
            try {
                linked = Linkage$.keep(228, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(228, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The only invoker returning List. It pairs with listOfObjectType, so the cast and that type
     * must change together.
     */
    private static List invokeList229(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(229);
        if (linked == null) {
            try {
                linked = Linkage$.keep(229, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "m5l83c", listOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(229, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString230(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(230);
        if (linked == null) {
            try {
                linked = Linkage$.keep(230, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(230, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Map invokeMap231(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(231);
        if (linked == null) {
            try {
                linked = Linkage$.keep(231, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(231, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString232(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(232);
        if (linked == null) {
            try {
                linked = Linkage$.keep(232, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(232, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString233(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(233);
        if (linked == null) {
            try {
                linked = Linkage$.keep(233, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(233, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean invokeBoolean234(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(234);
        if (linked == null) {
            try {
                linked = Linkage$.keep(234, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(234, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Module is the imported com.zaldator.core.share.meta.module.Module. That single-type import
     * hides java.lang.Module, so the cast below and moduleOfObjectType refer to the same class.
     */
    private static Module invokeModule235(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(235);
        if (linked == null) {
            try {
                linked = Linkage$.keep(235, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m", moduleOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(235, null, error);
            }
        }
        try {
            // This cast must name the same Module class that moduleOfObjectType puts in the type.
            // Otherwise the exact invoke fails.
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Builds (Object)Module afresh on each call. It is only reached while a cell is still empty,
     * so it runs once per successful link.
     */
    private static MethodType moduleOfObjectType() {
        // A single Object parameter matches the one receiver that invokeModule235 passes.
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Module.class, parameters);
    }

    private static boolean invokeBoolean236(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(236);
        if (linked == null) {
            try {
                linked = Linkage$.keep(236, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(236, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean invokeBoolean237(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(237);
        if (linked == null) {
            try {
                linked = Linkage$.keep(237, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(237, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString238(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(238);
        if (linked == null) {
            try {
                linked = Linkage$.keep(238, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(238, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Links a different name than the other single-receiver boolean invokers, though the type is
     * the same.
     */
    private static boolean invokeBoolean239(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(239);
        if (linked == null) {
            try {
                linked = Linkage$.keep(239, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "o7h55c", booleanOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(239, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Uses the same name and type as 212 but its own cell.
     */
    private static boolean invokeBoolean240(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(240);
        if (linked == null) {
            try {
                linked = Linkage$.keep(240, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(240, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString241(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(241);
        if (linked == null) {
            try {
                linked = Linkage$.keep(241, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(241, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString242(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(242);
        if (linked == null) {
            try {
                linked = Linkage$.keep(242, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(242, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Third invoker for this name and type, after 210 and 223, each with separate state.
     */
    private static StInfo invokeStInfo243(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(243);
        if (linked == null) {
            try {
                linked = Linkage$.keep(243, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", stInfoOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(243, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString244(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(244);
        if (linked == null) {
            try {
                linked = Linkage$.keep(244, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(244, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Fourth two-argument boolean invoker for this name, kept apart by its cell number.
     */
    private static boolean invokeBoolean245(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(245);
        if (linked == null) {
            try {
                linked = Linkage$.keep(245, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(245, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString246(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(246);
        if (linked == null) {
            try {
                linked = Linkage$.keep(246, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(246, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String invokeString247(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(247);
        if (linked == null) {
            try {
                linked = Linkage$.keep(247, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(247, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Last of the four Map invokers. Its number 248 must not be reused by any other invoker in
     * this class.
     */
    private static Map invokeMap248(Object receiver) {
        Linkage$ linked = Linkage$.cells.get(248);
        if (linked == null) {
            try {
                linked = Linkage$.keep(248, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapOfObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(248, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
