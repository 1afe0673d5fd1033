package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.dd.DdTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.Map;

import net.sf.ehcache.Ehcache;

/*
 * Each wrapper links its call site on first use, caching either the linked site or
 * the linkage error under its slot number, and then invokes the site's target.
 */
public class StLookupLib {

  /**
   * Calls a site that takes two Objects and returns a boolean. The slot number is always one above
   * the method's suffix, so 644 uses slot 645. Reusing a slot would hand this method another
   * wrapper's site.
   */
  private static boolean boolFromObjects644(Object receiver, Object argument) {
    // A null cell means this slot holds neither a linked site nor a kept failure. Once keep has
    // stored either, every later call skips linking and uses that stored linkage.
    CallLinkage linkage = CallLinkage.cells.get(645);
    // The check and the store are separate steps. Two threads that both find the cell empty may
    // each link the site, and each goes on with the linkage keep returned to it.
    if (linkage == null) {
      try {
        // The lookup is created inside this class, so the bootstrap receives StLookupLib as its
        // lookup class. Moving the wrapper elsewhere changes the access the site is linked with.
        linkage = CallLinkage.keep(645, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "cvd5tj", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        // Only LinkageError is kept. Any other exception thrown while linking leaves the cell
        // empty, so the next call links again.
        linkage = CallLinkage.keep(645, null, failure);
      }
    }
    try {
      // invokeExact requires the call's static type to match the site type exactly: two Object
      // arguments and a result cast to boolean. Changing a parameter type or the cast raises
      // WrongMethodTypeException at run time.
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, argument);
    } catch (Throwable throwable) {
      // invokeExact is declared to throw Throwable, so everything is caught here. Writing throw
      // rather than a bare call lets the compiler see that this path never reaches a return.
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Same shape as 644, using slot 646. 644, 645, 655 and 656 share one site name and type, yet
   * each keeps and links its own call site.
   */
  private static boolean boolFromObjects645(Object receiver, Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(646);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(646, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "cvd5tj", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(646, null, failure);
      }
    }
    try {
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls an (Object, int) site returning int, in slot 647. The parameter has to stay a primitive
   * int, because invokeExact performs no boxing or widening to fit the site type.
   */
  private static int intFromObjectInt646(Object receiver, int value) {
    CallLinkage linkage = CallLinkage.cells.get(647);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(647, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-1tu4puq", methodTypeIntFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(647, null, failure);
      }
    }
    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls an (Object, int, int) site returning String, in slot 648. 653 and 660 use the same name
   * and type in slots 654 and 661, each linked separately.
   */
  private static String stringFromObjectIntInt647(Object receiver, int first,
      int second) {
    CallLinkage linkage = CallLinkage.cells.get(648);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(648, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "gm361b", methodTypeStringFromObjectIntInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(648, null, failure);
      }
    }
    try {
      // The String cast is part of the call type. Without it the call would be typed to return
      // Object and would no longer match the site.
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, first, second);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Uses slot 649. 650 and 659 link the same name and type in slots 651 and 660, and 654 reuses
   * 646's name in slot 655.
   */
  private static int intFromObjectInt648(Object receiver, int value) {
    CallLinkage linkage = CallLinkage.cells.get(649);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(649, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "7jv60b", methodTypeIntFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(649, null, failure);
      }
    }
    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls an (Object, int) site returning String, in slot 650.
   */
  private static String stringFromObjectInt649(Object receiver, int idx) {
    CallLinkage linkage = CallLinkage.cells.get(650);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(650, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-lsipu7", methodTypeStringFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(650, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, idx);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int intFromObjectInt650(Object receiver, int value) {
    CallLinkage linkage = CallLinkage.cells.get(651);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(651, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "7jv60b", methodTypeIntFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(651, null, failure);
      }
    }
    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 652. 679 links the same name in slot 680,
   * and the two cells are filled independently.
   */
  private static String stringFromObject651(Object sequence) {
    CallLinkage linkage = CallLinkage.cells.get(652);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(652, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-109mqdh", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(652, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Uses slot 653. Its site name differs from the one shared by 644 and 645, though the two-Object
   * boolean type is the same.
   */
  private static boolean boolFromObjects652(Object receiver, Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(653);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(653, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-ud6q2c", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(653, null, failure);
      }
    }
    try {
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String stringFromObjectIntInt653(Object receiver, int first,
      int second) {
    CallLinkage linkage = CallLinkage.cells.get(654);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(654, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "gm361b", methodTypeStringFromObjectIntInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(654, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, first, second);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int intFromObjectInt654(Object receiver, int value) {
    CallLinkage linkage = CallLinkage.cells.get(655);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(655, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-1tu4puq", methodTypeIntFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(655, null, failure);
      }
    }
    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean boolFromObjects655(Object receiver, Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(656);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(656, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "cvd5tj", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(656, null, failure);
      }
    }
    try {
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean boolFromObjects656(Object sequence, Object other) {
    CallLinkage linkage = CallLinkage.cells.get(657);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(657, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "cvd5tj", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(657, null, failure);
      }
    }
    try {
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(sequence,
          other);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 658.
   */
  private static String stringFromObject657(Object objectMethod) {
    CallLinkage linkage = CallLinkage.cells.get(658);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(658, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "16p35a2", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(658, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          objectMethod);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a two-Object site with no result, in slot 659. 674 links the same name in slot 675.
   */
  private static void voidFromObjects658(Object sequence, Object convertStd) {
    CallLinkage linkage = CallLinkage.cells.get(659);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(659, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "l815tn", methodTypeVoidFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(659, null, failure);
      }
    }
    // The call stands alone as a statement, so its call type returns void and matches the site.
    // Assigning or returning its result would change that type and fail.
    try {
      ((CallSite) linkage.get()).getTarget().invokeExact(sequence, convertStd);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int intFromObjectInt659(Object receiver, int value) {
    CallLinkage linkage = CallLinkage.cells.get(660);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(660, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "7jv60b", methodTypeIntFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(660, null, failure);
      }
    }
    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String stringFromObjectIntInt660(Object receiver,
      int first, int second) {
    CallLinkage linkage = CallLinkage.cells.get(661);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(661, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "gm361b", methodTypeStringFromObjectIntInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(661, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, first, second);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning a raw Map, in slot 662. The cast must name Map, the site's
   * return type; a subtype there would change the call type.
   */
  private static Map mapFromObject661(Object receiver) {
    CallLinkage linkage = CallLinkage.cells.get(662);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(662, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-12esq2p", methodTypeMapFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(662, null, failure);
      }
    }
    try {
      return (Map) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning StInfo, in slot 663.
   */
  private static StInfo stInfoFromObject662(Object string) {
    CallLinkage linkage = CallLinkage.cells.get(663);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(663, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "fhn5ik", methodTypeStInfoFromObject()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(663, null, failure);
      }
    }
    try {
      return (StInfo) ((CallSite) linkage.get()).getTarget().invokeExact(string);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 664.
   */
  private static String stringFromObject663(Object receiver) {
    CallLinkage linkage = CallLinkage.cells.get(664);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(664, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "opb5tf", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(664, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning DdTable, in slot 665.
   */
  private static DdTable ddTableFromObject664(Object receiver) {
    CallLinkage linkage = CallLinkage.cells.get(665);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(665, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "nb355q", methodTypeDdTableFromObject()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(665, null, failure);
      }
    }
    try {
      return (DdTable) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 666.
   */
  private static String stringFromObject665(Object string) {
    CallLinkage linkage = CallLinkage.cells.get(666);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(666, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "opp5ir", methodTypeStringFromObject()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(666, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(string);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 667.
   */
  private static String stringFromObject666(Object sequence) {
    CallLinkage linkage = CallLinkage.cells.get(667);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(667, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "vs95tl", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(667, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning a raw Map, in slot 668.
   */
  private static Map mapFromObject667(Object string) {
    CallLinkage linkage = CallLinkage.cells.get(668);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(668, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "1o1n5ht", methodTypeMapFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(668, null, failure);
      }
    }
    try {
      return (Map) ((CallSite) linkage.get()).getTarget().invokeExact(string);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 669.
   */
  private static String stringFromObject668(Object iteratorUnit) {
    CallLinkage linkage = CallLinkage.cells.get(669);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(669, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-nfuqe1", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(669, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          iteratorUnit);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning Ehcache, in slot 670. 675 links the same name and type in
   * slot 676.
   */
  private static Ehcache ehcacheFromObject669(Object receiver) {
    CallLinkage linkage = CallLinkage.cells.get(670);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(670, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-piqk5", methodTypeEhcacheFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(670, null, failure);
      }
    }
    try {
      return (Ehcache) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a two-Object site with no result, in slot 671. 680 links the same name in slot 681.
   */
  private static void voidFromObjects670(Object receiver,
      Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(671);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(671, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "mdb5ts", methodTypeVoidFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(671, null, failure);
      }
    }
    try {
      ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 672. 681 uses the same name in slot 682.
   */
  private static String stringFromObject671(Object sequence) {
    CallLinkage linkage = CallLinkage.cells.get(672);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(672, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "4d559l", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(672, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a two-Object site returning StringBuilder, in slot 673. 673 and 682 share this name and
   * type in slots 674 and 683.
   */
  private static StringBuilder stringBuilderFromObjects672(Object builder,
      Object value) {
    CallLinkage linkage = CallLinkage.cells.get(673);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(673, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "5kf59j",
            methodTypeStringBuilderFromObjects()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(673, null, failure);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(
          builder, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder stringBuilderFromObjects673(Object sequence,
      Object value) {
    CallLinkage linkage = CallLinkage.cells.get(674);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(674, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "5kf59j",
            methodTypeStringBuilderFromObjects()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(674, null, failure);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static void voidFromObjects674(Object objectMethod, Object convertStd) {
    CallLinkage linkage = CallLinkage.cells.get(675);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(675, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "l815tn", methodTypeVoidFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(675, null, failure);
      }
    }
    try {
      ((CallSite) linkage.get()).getTarget().invokeExact(objectMethod,
          convertStd);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static Ehcache ehcacheFromObject675(Object objectMethod) {
    CallLinkage linkage = CallLinkage.cells.get(676);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(676, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-piqk5", methodTypeEhcacheFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(676, null, failure);
      }
    }
    try {
      return (Ehcache) ((CallSite) linkage.get()).getTarget().invokeExact(
          objectMethod);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning Object, in slot 677.
   */
  private static Object objectFromObject676(Object iMap) {
    CallLinkage linkage = CallLinkage.cells.get(677);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(677, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "u9n57v", methodTypeObjectFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(677, null, failure);
      }
    }
    try {
      // The Object cast keeps the call's return type Object, matching the site. Casting to a
      // narrower type here would break the exact match.
      return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(iMap);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a two-Object site returning boolean, in slot 678, under a name no other wrapper here
   * uses.
   */
  private static boolean boolFromObjects677(Object receiver,
      Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(678);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(678, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "65558d", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(678, null, failure);
      }
    }
    try {
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 679.
   */
  private static String stringFromObject678(Object string) {
    CallLinkage linkage = CallLinkage.cells.get(679);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(679, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-1p52q2k", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(679, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(string);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String stringFromObject679(Object sequence) {
    CallLinkage linkage = CallLinkage.cells.get(680);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(680, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-109mqdh", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(680, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static void voidFromObjects680(Object receiver,
      Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(681);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(681, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "mdb5ts", methodTypeVoidFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(681, null, failure);
      }
    }
    try {
      ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String stringFromObject681(Object sequence) {
    CallLinkage linkage = CallLinkage.cells.get(682);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(682, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "4d559l", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(682, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder stringBuilderFromObjects682(Object builder,
      Object value) {
    CallLinkage linkage = CallLinkage.cells.get(683);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(683, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "5kf59j",
            methodTypeStringBuilderFromObjects()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(683, null, failure);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(
          builder, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }
}
