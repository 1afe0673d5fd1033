package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless session bean exposed through two local views. Every helper shown is static and touches
 * only the shared slot table, so nothing is kept per instance between calls, which suits pooled
 * stateless instances.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

  // Each call site is linked on first use; the linked site, or the linkage error, is cached in its slot.
  private static StringBuilder builderCall1(Object op0, Object op1) {
    // Slot 451 appears in the get and in both keep calls. All three must stay equal, and no other
    // helper may reuse 451, or this helper would pick up another helper's site.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(451);
    // The null check and the link are not locked together. Two threads may both link slot 451, and
    // each carries on with the value its own keep call returned.
    if (linked == null) {
      try {
        // MethodHandles.lookup() is evaluated inside this class, so linking resolves with this
        // class's access rights. Moving the helper into another class would change what the link
        // can reach.
        linked = CallSiteLinkage.keep(451, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        // The linkage failure is handed to keep rather than thrown here. This method does not fail
        // at link time; what the caller sees is decided by linked.get() and pass below.
        linked = CallSiteLinkage.keep(451, null, error);
      }
    }
    // linked.get() sits inside the try, so whatever it throws goes through pass along with
    // anything thrown by the target.
    try {
      // invokeExact requires an exact type match. The StringBuilder cast and the two Object
      // arguments must agree with twoObjectsToBuilderType(), or the call throws
      // WrongMethodTypeException instead of converting.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      // invokeExact is declared to throw Throwable, and pass lets this method avoid declaring it.
      // Because pass is used in a throw statement, this path needs no return value, whatever pass
      // does.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Returns a primitive int under objectToIntType(). The single Object argument and the int result
  // are both part of the exact call type.
  private static int intCall1(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(452);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(452, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", objectToIntType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(452, null, error);
      }
    }
    try {
      // The cast must stay primitive int to match objectToIntType(). Casting to Integer would
      // change the call type and fail the exact match.
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Shares name fcl47m and twoObjectsToBooleanType() with boolCall2 and boolCall6, but each links
  // in its own slot.
  private static boolean boolCall1(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(453);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(453, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", twoObjectsToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(453, null, error);
      }
    }
    try {
      // The primitive boolean cast is part of the exact call type. A Boolean cast would fail the
      // match.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void voidCall1(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(454);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(454, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(454, null, error);
      }
    }
    // No result is read, which keeps the call type void as twoObjectsToVoidType() declares.
    // Assigning the result to a variable would change the call type.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Links 1nfr82c, which stringCall2, stringCall7 and stringCall10 also link, each in a separate
  // slot.
  private static String stringCall1(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(455);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(455, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(455, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall2(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(456);
    if (linked == null) {
      try {
        // Same name and type as slot 451 but linked in its own slot 456. Each call site is
        // therefore linked and recorded separately, and merging two helpers would merge their
        // slots.
        linked = CallSiteLinkage.keep(456, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(456, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall3(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(457);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(457, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(457, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall4(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(458);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(458, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(458, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall5(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(459);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(459, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(459, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // op1 is a primitive boolean to match objectBooleanToVoidType(). Boxing it to Boolean would
  // break the exact type match.
  private static void voidCall2(Object op0, boolean op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(460);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(460, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(460, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean boolCall2(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(461);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(461, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", twoObjectsToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(461, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void voidCall3(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(462);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(462, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(462, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringCall2(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(463);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(463, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(463, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall6(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(464);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(464, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(464, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall7(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(465);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(465, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(465, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall8(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(466);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(466, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(466, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall9(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(467);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(467, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(467, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Same name and objectBooleanToVoidType() as voidCall2, linked separately in slot 468. The
  // boolean argument must stay primitive here as well.
  private static void voidCall4(Object op0, boolean op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(468);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(468, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(468, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Same objectToStringType() as stringCall1 but a different name, -9c0nqu. The String helpers are
  // not interchangeable even though their signatures match.
  private static String stringCall3(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(469);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(469, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(469, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // The cast names the raw Map type that objectToMapType() returns. A type argument erases to the
  // same Map, but casting to a Map subtype would change the call type.
  private static Map mapCall1(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(470);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(470, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "42f84o", objectToMapType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(470, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Takes one argument under objectToBooleanType(), unlike the two-argument boolCall1. Name
  // 1cnb829 is also linked in slots 473 and 475.
  private static boolean boolCall3(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(471);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(471, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(471, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Links -dbenqv, which stringCall8 also links in slot 481.
  private static String stringCall4(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(472);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(472, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(472, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean boolCall4(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(473);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(473, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(473, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Links 11cr84n, shared with stringCall9 in slot 483.
  private static String stringCall5(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(474);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(474, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11cr84n", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(474, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean boolCall5(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(475);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(475, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(475, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Links 1gjf850. No other helper shown uses this name.
  private static String stringCall6(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(476);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(476, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gjf850", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(476, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Links -1d4kroe, not the j9f831 that voidCall1, voidCall3 and voidCall6 link, under the same
  // two-object void type. It cannot be swapped for them.
  private static void voidCall5(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(477);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(477, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", twoObjectsToVoidType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(477, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringCall7(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(478);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(478, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(478, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Another separate slot for name 67v82d. Slots 451, 456 to 459, 464 to 467, 479, 480 and 486 to
  // 488 all link this name and type.
  private static StringBuilder builderCall10(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(479);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(479, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(479, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall11(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(480);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(480, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(480, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringCall8(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(481);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(481, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(481, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean boolCall6(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(482);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(482, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", twoObjectsToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(482, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringCall9(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(483);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(483, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11cr84n", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(483, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void voidCall6(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(484);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(484, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(484, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringCall10(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(485);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(485, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(485, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall12(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(486);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(486, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(486, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall13(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(487);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(487, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(487, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall14(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(488);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(488, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(488, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

}
