package com.zaldator.core.share.meta.search;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

/**
 * All members shown are static and use no instance state. Being Serializable therefore adds
 * nothing to what a serialized instance carries from this code.
 */
public class StSearchInfo implements Serializable {

  // Each callSite method links its cached call site on first use (remembering a link failure) and invokes it.
  private static StringBuilder callSite96(Object p0, Object p1) {
    // The cell is read without a lock. Two threads can both find it empty and both link, and each
    // then uses whatever keep hands back.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(97);
    if (linked == null) {
      // Only LinkageError is caught and stored. Any other exception from site propagates without
      // keep being called here, so nothing is stored for this index by that call.
      try {
        // MethodHandles.lookup() is evaluated inside this class, so linking runs with this class's
        // access. Moving the call into a helper in another class would change the lookup class.
        // The name and type passed here must agree with the invokeExact below.
        linked = CallSiteLinkage.keep(97, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        // The failure is kept in the cell instead of being thrown here, so later calls find a
        // non-null cell and do not try to link again.
        linked = CallSiteLinkage.keep(97, null, error);
      }
    }
    try {
      // invokeExact needs the call's static type to match the target exactly: two Object arguments
      // and a StringBuilder result, as built by stringBuilderOfTwoObjects. Declaring p0 or p1 with
      // a narrower type, or removing the cast, throws WrongMethodTypeException.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable, and throwing what pass returns lets this method compile
      // without a throws clause. That only works if pass is declared to return an unchecked type.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite97(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(98);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(98, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(98, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite98(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(99);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(99, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(99, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The boolean cast below is a primitive cast, so the target must return boolean itself and not
   * Boolean. It uses cell 100 and the type from booleanOfTwoObjects.
   */
  private static boolean callSite99(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(100);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(100, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(100, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * This site takes one Object and returns String. Its type must come from stringOfObject, not the
   * two-argument builder, or the exact call fails.
   */
  private static String callSite100(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(101);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(101, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pipvj", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(101, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite101(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(102);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(102, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(102, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite102(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(103);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(103, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(103, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite103(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(104);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(104, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(104, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite104(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(105);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(105, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(105, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite105(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(106);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(106, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(106, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite106(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(107);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(107, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(107, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite107(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(108);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(108, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(108, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite108(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(109);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(109, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(109, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite109(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(110);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(110, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(110, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite110(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(111);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(111, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(111, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite111(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(112);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(112, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(112, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The three Object arguments are passed in order p0, p1, p2, and stringOfThreeObjects must
   * declare the same three slots. Swapping arguments here does not fail linking; it only changes
   * which value the target sees in each slot.
   */
  private static String callSite112(Object p0, Object p1, Object p2) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(113);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(113, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g0p55p", stringOfThreeObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(113, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The site name differs from callSite100, and the type is the same. Each name gets its own cell,
   * 114 here, so the two are linked separately.
   */
  private static String callSite113(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(114);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(114, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v0h5tq", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(114, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite114(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(115);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(115, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(115, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite115(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(116);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(116, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(116, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite116(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(117);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(117, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(117, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite117(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(118);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(118, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(118, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callSite118(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(119);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(119, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ts8pu8", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(119, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callSite119(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(120);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(120, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10f77od", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(120, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The int cast must match an int return in intOfObject. A target returning Integer or long would
   * fail the exact call.
   */
  private static int callSite120(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(121);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(121, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-u50o7h", intOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(121, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite121(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(122);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(122, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(122, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite122(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(123);
    if (linked == null) {
      try {
        // The name differs from the other StringBuilder sites while the type is the same. Its cell
        // 123 keeps it apart from the sites that share one name.
        linked = CallSiteLinkage.keep(123, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12ud7ok", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(123, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite123(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(124);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(124, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(124, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callSite124(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(125);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(125, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(125, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The second parameter is a primitive long, and voidObjectLong must declare long.class in that
   * slot. Passing an int literal still compiles, because Java widens it to long before the call.
   */
  private static void callSite125(Object p0, long p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(126);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(126, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vi8o7d", voidObjectLong()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(126, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The long cast requires the target to return primitive long, as declared by longOfObject.
   */
  private static long callSite126(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(127);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(127, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b8eo7i", longOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(127, null, error);
      }
    }
    try {
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * This void site and callSite129 share the type from voidOfTwoObjects but use different names
   * and cells, 128 and 130.
   */
  private static void callSite127(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(128);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(128, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10d37m6", voidOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(128, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * List here is the raw type. The cast must name java.util.List exactly, because listOfObject's
   * return class has to be identical and not a subtype such as ArrayList.
   */
  private static List callSite128(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(129);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(129, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1fq97oo", listOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(129, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void callSite129(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(130);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(130, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "16697p2", voidOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(130, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callSite130(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(131);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(131, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ileo7b", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(131, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static List callSite131(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(132);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(132, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hcao8j", listOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(132, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The int parameter must stay primitive, matching int.class in voidObjectInt. Boxing it to
   * Integer would change the call type and fail the exact call.
   */
  private static void callSite132(Object p0, int p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(133);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(133, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "3n77os", voidObjectInt()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(133, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * This builds the type (Object, int) returning void, used only by callSite132 in the code shown.
   * The parameter order must match how the call passes p0 then p1.
   */
  private static MethodType voidObjectInt() {
    // The array order is the argument order. Swapping it to {int.class, Object.class} would
    // describe a different call type from the one callSite132 makes.
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(void.class, parameters);
  }
}
