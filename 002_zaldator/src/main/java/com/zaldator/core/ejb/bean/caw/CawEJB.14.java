package com.zaldator.core.ejb.bean.caw;
import com.zaldator.core.share.localinterface.CawLocal;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * All cached sites live in static state behind CallSiteCell, not in this bean instance. The cache
 * therefore lasts as long as the loaded classes do, not just this singleton.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

    // Each site links its dynamic call lazily and caches the result (or the link failure) under its key.
    private static String toStringSite404(Object p0) {
        // Each method reads a cell under its own key; this one uses 404. The map is reached
        // statically through CallSiteCell, so a key reused by another method or class would hand
        // back a site of a different type, and invokeExact would fail. Give every new site a fresh
        // key.
        CallSiteCell cell = CallSiteCell.cells.get(404);
        // A cell is built only on the first call for this key. Nothing here locks, so two threads
        // can both see null and both link. The code goes on with whatever keep returns, not with
        // the site it built.
        if (cell == null) {
            try {
                // MethodHandles.lookup() is evaluated inside CawEJB, so linking runs with this
                // class's access. Moving this expression into a helper in another class would
                // change the lookup class.
                cell = CallSiteCell.keep(404, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()), null);
            } catch (LinkageError error) {
                // The stored cell has no site. Calls after a failed link still go through
                // cell.get() and the catch block below, never through a fresh link.
                cell = CallSiteCell.keep(404, null, error);
            }
        }
        try {
            // invokeExact matches the call's static type exactly, here (Object)String. The String
            // cast and the Object parameter form that type, so dropping the cast or retyping p0
            // makes the call fail with WrongMethodTypeException instead of converting.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            // Writing throw in front of pass(t) lets the compiler see that this path never returns
            // normally. Without it the method would need a return value after the catch.
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * This site shares its name string and appendType() with the other append sites, but it links
     * and caches on its own under key 405. Two sites with equal arguments still never share a
     * cell.
     */
    private static StringBuilder appendSite405(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(405);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(405, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(405, null, error);
            }
        }
        try {
            // The StringBuilder cast and the two Object arguments fix the call type at
            // (Object,Object)StringBuilder. They must stay in step with appendType(), or
            // invokeExact rejects the call.
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite406(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(406);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(406, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(406, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite407(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(407);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(407, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(407, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite408(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(408);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(408, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(408, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite409(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(409);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(409, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(409, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * The third argument is a primitive boolean and the result a primitive int, matching
     * flaggedIntType(). Boxing either would break the exact-type call below.
     */
    private static int flaggedIntSite410(Object p0, Object p1, boolean p2) {
        CallSiteCell cell = CallSiteCell.cells.get(410);
        if (cell == null) {
            try {
                // flaggedIntType() must describe (Object,Object,boolean)int for the invokeExact
                // call at line 120 to match.
                cell = CallSiteCell.keep(410, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", flaggedIntType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(410, null, error);
            }
        }
        try {
            // The int cast keeps the call type (Object,Object,boolean)int. Casting to Integer or
            // widening p2 to Boolean would no longer match the linked site under invokeExact.
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * This repeats the pattern of toStringSite404 under key 411. The key is the only difference,
     * so the two sites cache separately even though they link the same way.
     */
    private static String toStringSite411(Object p0) {
        CallSiteCell cell = CallSiteCell.cells.get(411);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(411, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(411, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite412(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(412);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(412, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(412, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite413(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(413);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(413, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(413, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite414(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(414);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(414, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(414, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite415(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(415);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(415, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(415, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite416(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(416);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(416, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(416, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as flaggedIntSite410, keyed 417. The key must stay unique, for the reason given
     * at line 15.
     */
    private static int flaggedIntSite417(Object p0, Object p1, boolean p2) {
        CallSiteCell cell = CallSiteCell.cells.get(417);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(417, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", flaggedIntType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(417, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as toStringSite404, keyed 418.
     */
    private static String toStringSite418(Object p0) {
        CallSiteCell cell = CallSiteCell.cells.get(418);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(418, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(418, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite419(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(419);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(419, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(419, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite420(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(420);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(420, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(420, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite421(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(421);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(421, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(421, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite422(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(422);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(422, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(422, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite423(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(423);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(423, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(423, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * This is the only shape here with no parameters. Its key, 424, must not be reused by a site
     * of another type.
     */
    private static String stringSite424() {
        CallSiteCell cell = CallSiteCell.cells.get(424);
        if (cell == null) {
            try {
                // noArgStringType() must describe ()String to agree with the argument-less
                // invokeExact call at line 344.
                cell = CallSiteCell.keep(424, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-7n369d", noArgStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(424, null, error);
            }
        }
        try {
            // No arguments are passed, so the call type is ()String. This must agree with
            // noArgStringType() exactly.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as flaggedIntSite410, keyed 425.
     */
    private static int flaggedIntSite425(Object p0, Object p1, boolean p2) {
        CallSiteCell cell = CallSiteCell.cells.get(425);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(425, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", flaggedIntType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(425, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as toStringSite404, keyed 426.
     */
    private static String toStringSite426(Object p0) {
        CallSiteCell cell = CallSiteCell.cells.get(426);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(426, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(426, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite427(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(427);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(427, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(427, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite428(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(428);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(428, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(428, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite429(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(429);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(429, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(429, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite430(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(430);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(430, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(430, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite431(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(431);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(431, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(431, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as flaggedIntSite410, keyed 432.
     */
    private static int flaggedIntSite432(Object p0, Object p1, boolean p2) {
        CallSiteCell cell = CallSiteCell.cells.get(432);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(432, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", flaggedIntType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(432, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as toStringSite404, keyed 433.
     */
    private static String toStringSite433(Object p0) {
        CallSiteCell cell = CallSiteCell.cells.get(433);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(433, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(433, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite434(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(434);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(434, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(434, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite435(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(435);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(435, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(435, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite436(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(436);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(436, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(436, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite437(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(437);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(437, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(437, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite438(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(438);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(438, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(438, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as stringSite424, keyed 439, the highest key in this class. A new site here
     * should take a key no other user of CallSiteCell.cells holds.
     */
    private static String stringSite439() {
        CallSiteCell cell = CallSiteCell.cells.get(439);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(439, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-7n369d", noArgStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(439, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }
}
