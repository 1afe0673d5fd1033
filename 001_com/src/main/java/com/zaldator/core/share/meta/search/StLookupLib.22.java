package com.zaldator.core.share.meta.search;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

/**
 * Call sites that are linked on first use through a shared bootstrap handle.
 * Each site is cached under its index, together with any linkage failure.
 */
@SuppressWarnings("all")
public class StLookupLib {

  /**
   * Each method follows the same pattern. On first call it links a site from the shared bootstrap
   * handle, a name string and a method type, and caches it under a fixed index. Every call then
   * invokes the cached site's current target with the arguments unchanged.
   */
  private static boolean isPairMatch(Object first, Object second) {
    // The index is this method's own cell key and must match the index given to keep below.
    // Reusing another method's index would hand this method a site built for a different name or
    // type.
    CallLinkage linked = CallLinkage.cells.get(723);
    if (linked == null) {
      try {
        // The cell lookup and keep run with no lock held, so two threads making the first call can
        // each build a site before either stores one. The lookup is created in this class, so the
        // site is linked with this class's access rights.
        linked = CallLinkage.keep(723, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        // A LinkageError is stored under the same index instead of being rethrown at once. The
        // next call then finds a non-null cell and does not try to link again.
        linked = CallLinkage.keep(723, null, e);
      }
    }
    // This path runs for both cached and new cells. A cell stored with a linkage failure holds no
    // site, and the failure surfaces through get() here.
    try {
      // invokeExact needs the call's static type to match the site's type exactly, here (Object,
      // Object) returning boolean. The (boolean) cast and the Object parameters are part of that
      // type. Changing either, even to Boolean or to a narrower parameter type, makes every call
      // fail with WrongMethodTypeException.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch(Throwable e) {
      // invokeExact declares Throwable, so every failure of the target is caught here and handed
      // to pass. The throw keyword tells the compiler this path never falls through, so no dummy
      // return value is needed after it.
      throw CallLinkage.pass(e);
    }
  }

  private static String describeObject(Object value) {
    CallLinkage linked = CallLinkage.cells.get(724);
    if (linked == null) {
      try {
        // The same name and type as indexes 737 and 758, each cached in a separate cell.
        linked = CallLinkage.keep(724, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(724, null, e);
      }
    }
    try {
      // The (String) cast and the single Object argument must match stringOfObject() exactly.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static boolean checkObject(Object value) {
    CallLinkage linked = CallLinkage.cells.get(725);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(725, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1e9iq3t", booleanOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(725, null, e);
      }
    }
    try {
      // The one-argument form must match booleanOfObject(), unlike the two-argument boolean sites
      // at 723 and 726.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static boolean checkPair(Object first, Object second) {
    CallLinkage linked = CallLinkage.cells.get(726);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(726, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5kiqm1", booleanOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(726, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeValue(Object value) {
    CallLinkage linked = CallLinkage.cells.get(727);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(727, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1om4qqg", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(727, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applyPair(Object first, Object second) {
    CallLinkage linked = CallLinkage.cells.get(728);
    if (linked == null) {
      try {
        // The same name and type as index 748, linked and cached apart from it.
        linked = CallLinkage.keep(728, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(728, null, e);
      }
    }
    // The call is a bare statement, so its type has a void return. The site linked with
    // voidOfTwoObjects must therefore return void, or invokeExact rejects the call.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeItem(Object value) {
    CallLinkage linked = CallLinkage.cells.get(729);
    if (linked == null) {
      try {
        // The same name and type as indexes 736, 749 and 757, each cached in a separate cell.
        linked = CallLinkage.keep(729, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(729, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applyItem(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(730);
    if (linked == null) {
      try {
        // The same name and type as index 750, linked and cached apart from it.
        linked = CallLinkage.keep(730, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(730, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeEntry(Object value) {
    CallLinkage linked = CallLinkage.cells.get(731);
    if (linked == null) {
      try {
        // The same name and type as indexes 741 and 751, each cached in a separate cell.
        linked = CallLinkage.keep(731, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(731, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  /**
   * The same name string and type are linked at several indexes (732 to 735, 742, 743 and 752 to
   * 756). Each index still gets its own cell, so each site links and caches on its own.
   */
  private static StringBuilder appendFirst(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(732);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(732, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(732, null, e);
      }
    }
    try {
      // The StringBuilder cast fixes the return type for invokeExact. It must match the return
      // type in builderOfTwoObjects.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendSecond(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(733);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(733, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(733, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendThird(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(734);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(734, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(734, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendFourth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(735);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(735, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(735, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeFifth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(736);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(736, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(736, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeSixth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(737);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(737, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(737, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applySixth(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(738);
    if (linked == null) {
      try {
        // The same name and type as index 760, linked and cached apart from it.
        linked = CallLinkage.keep(738, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "v1p5a4", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(738, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeSeventh(Object value) {
    CallLinkage linked = CallLinkage.cells.get(739);
    if (linked == null) {
      try {
        // The same name and type as index 761, linked and cached apart from it.
        linked = CallLinkage.keep(739, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(739, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applySeventh(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(740);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(740, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(740, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeEighth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(741);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(741, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(741, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendFifth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(742);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(742, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(742, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendSixth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(743);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(743, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(743, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String formatPair(Object first, Object second, boolean flag) {
    CallLinkage linked = CallLinkage.cells.get(744);
    if (linked == null) {
      try {
        // The only site in this class with three parameters. Its type comes from the helper at the
        // end of the class.
        linked = CallLinkage.keep(744, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6qf5a1", stringOfTwoObjectsAndBoolean()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(744, null, e);
      }
    }
    try {
      // The third argument is a primitive boolean to match boolean.class in
      // stringOfTwoObjectsAndBoolean. A boxed Boolean here would not match under invokeExact.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, flag);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeFormatted(Object value) {
    CallLinkage linked = CallLinkage.cells.get(745);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(745, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2ap5ve", stringOfObject()), null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(745, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeTag(Object value) {
    CallLinkage linked = CallLinkage.cells.get(746);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(746, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gdr5vs", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(746, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static List listOf(Object value) {
    CallLinkage linked = CallLinkage.cells.get(747);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(747, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "u295ub", listOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(747, null, e);
      }
    }
    try {
      // The raw List cast is the return type invokeExact checks against listOfObject(). Changing
      // it to a different type such as ArrayList would not match, even if the target returns a
      // list.
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applyList(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(748);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(748, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(748, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeNinth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(749);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(749, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(749, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applyNinth(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(750);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(750, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(750, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeTenth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(751);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(751, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(751, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendSeventh(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(752);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(752, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(752, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendEighth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(753);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(753, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(753, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendNinth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(754);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(754, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(754, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendTenth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(755);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(755, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(755, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendEleventh(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(756);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(756, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(756, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeTwelfth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(757);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(757, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(757, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeThirteenth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(758);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(758, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(758, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeFourteenth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(759);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(759, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v9h5ug", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(759, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applyFourteenth(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(760);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(760, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "v1p5a4", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(760, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeFifteenth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(761);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(761, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(761, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  /**
   * The call type used by formatPair at index 744 is (Object, Object, boolean) returning String.
   * It must stay identical to the argument and cast types at that invokeExact call.
   */
  private static MethodType stringOfTwoObjectsAndBoolean() {
    return MethodType.methodType(String.class, Object.class, Object.class, boolean.class);
  }
}
