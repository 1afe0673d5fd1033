package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

// Private static call-site helpers: each one links its target through CallSiteLinkage
// on first use, caches the result in a numbered cell and then invokes it.
public class StSearchInfo implements Serializable {

  /**
   * Resolves its call site once and then reuses it. Every helper below has the same shape and
   * differs only in cell number, site name and method type.
   */
  private static StInfo findStInfo(Object target) {
    // Cell 288 belongs to this helper alone. The numbers 288 to 325 run one per helper, and
    // sharing a number would hand a helper a site of another type.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(288);
    // Two threads that both find the cell empty will each link and each call keep. Nothing here
    // serialises first use.
    if (linked == null) {
      try {
        // MethodHandles.lookup() is taken inside this class, so linking resolves with the access
        // rights of StSearchInfo.
        linked = CallSiteLinkage.keep(288, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "pfh802", siteType2()), null);
      } catch (LinkageError error) {
        // The LinkageError is stored in the cell in place of a site. The next call then finds a
        // non-null cell and does not try to link again.
        linked = CallSiteLinkage.keep(288, null, error);
      }
    }
    try {
      // invokeExact compares the call's own type, built from the Object argument and the StInfo
      // cast, with the site's type, and applies no conversion. Changing only one side throws
      // WrongMethodTypeException.
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable, so the catch must cover everything. Throwing the result of
      // pass means no return statement is needed after the catch.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static DdTable findDdTable(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(289);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(289, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "nb355q", siteType27()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(289, null, error);
      }
    }
    try {
      // The DdTable cast is part of the exact call type, (Object)DdTable, and must agree with what
      // siteType27 describes.
      return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readCode(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(290);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(290, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "opp5ir", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(290, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Map readIndex(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(291);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(291, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "1o1n5ht", siteType8()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(291, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The call is used as a statement, so invokeExact is typed with a void return. The type from
   * siteType5 must also return void to match.
   */
  private static void storeEntry(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(292);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(292, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-nd8ns8", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(292, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void storeKey(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(293);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(293, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1mhansb", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(293, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isEnabled(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(294);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(294, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "rt15ue", siteType4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(294, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same site name and type as storeEntry, but cached in its own cell, 295. It is linked
   * separately from cell 292, and each cell records its own failure.
   */
  private static void storeEntryAgain(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(295);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(295, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-nd8ns8", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(295, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Shares name and type with storeKey but keeps cell 296, so the two helpers never see each
   * other's site.
   */
  private static void storeKeyAgain(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(296);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(296, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1mhansb", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(296, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Shares name and type with readIndex, but cell 297 is linked independently of cell 291.
   */
  private static Map readIndexAgain(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(297);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(297, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "1o1n5ht", siteType8()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(297, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void storeEntryOnceMore(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(298);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(298, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-nd8ns8", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(298, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void storeKeyOnceMore(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(299);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(299, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1mhansb", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(299, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isLocked(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(300);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(300, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-goeqm8", siteType4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(300, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The (Object) cast looks redundant but pins the return type that invokeExact checks. With two
   * Object arguments the call type is (Object,Object)Object.
   */
  private static Object lookupValue(Object target, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(301);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(301, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "hvn5vo", siteType13()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(301, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Object lookupValueAgain(Object target, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(302);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(302, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "hvn5vo", siteType13()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(302, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void storeField(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(303);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(303, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-6tuo7e", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(303, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readName(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(304);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(304, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1ffupu9", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(304, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void storeName(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(305);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(305, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1b5co7n", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(305, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readNameAgain(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(306);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(306, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1ffupu9", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(306, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * value stays a primitive boolean. The call type is (Object,boolean)void, and a boxed Boolean
   * would not match exactly.
   */
  private static void storeFlag(Object target, boolean value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(307);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(307, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "1evn7ob", siteType19()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(307, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isVisible(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(308);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(308, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "lkd83s", siteType4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(308, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readNameOnceMore(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(309);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(309, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1ffupu9", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(309, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readOwner(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(310);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(310, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-jg4o6a", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(310, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isLockedAgain(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(311);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(311, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-goeqm8", siteType4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(311, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The int argument and the int cast both belong to the exact type, (Object,int)int. Passing an
   * Integer or casting to long would fail the match.
   */
  private static int computeOffset(Object target, int idx) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(312);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(312, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1tu4puq", siteType20()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(312, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(target, idx);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static int computeOffsetAgain(Object target, int idx) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(313);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(313, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1tu4puq", siteType20()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(313, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(target, idx);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readSource(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(314);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(314, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "4d559l", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(314, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The call type is (Object,Object)StringBuilder. The three append helpers share site name and
   * type but use cells 315, 316 and 317.
   */
  private static StringBuilder appendText(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(315);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(315, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "5kf59j", siteType17()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(315, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendTextAgain(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(316);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(316, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "5kf59j", siteType17()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(316, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendTextOnceMore(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(317);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(317, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "5kf59j", siteType17()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(317, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Two Object arguments and a boolean cast give (Object,Object)boolean. The type from siteType15
   * has to accept exactly that.
   */
  private static boolean matchesPair(Object left, Object right) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(318);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(318, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-ud6q2c", siteType15()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(318, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Three Object arguments and a String result make the call type (Object,Object,Object)String.
   */
  private static String joinValues(Object left, Object middle, Object right) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(319);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(319, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "g0p55p", siteType16()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(319, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(left, middle, right);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Takes no arguments and returns Object. This matches siteType30 below exactly: ()Object.
   */
  private static Object createDefault() {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(320);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(320, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "1bcl7vt", siteType30()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(320, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Must equal the type that createDefault's invokeExact builds. Adding a parameter here without
   * changing that call breaks the match.
   */
  private static MethodType siteType30() {
    Class<?>[] parameters = {};
    return MethodType.methodType(Object.class, parameters);
  }

  private static String readLabel(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(321);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(321, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "7a780a", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(321, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * siteType31 gives (char[])String, the same type this call builds from its char[] argument and
   * String cast.
   */
  private static String charsToString(char[] chars) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(322);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(322, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-15qqo01", siteType31()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(322, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(chars);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Used by both charsToString and charsToStringAgain, so changing it changes the expected type of
   * both sites.
   */
  private static MethodType siteType31() {
    Class<?>[] parameters = {char[].class};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * Shares site name and type with charsToString but caches in cell 323.
   */
  private static String charsToStringAgain(char[] chars) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(323);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(323, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-15qqo01", siteType31()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(323, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(chars);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The char parameter must stay unboxed to match the (char)String type from siteType32.
   */
  private static String charToString(char value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(324);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(324, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "9qf804", siteType32()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(324, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Any change here also needs the argument type in charToString changed, or invokeExact no longer
   * matches.
   */
  private static MethodType siteType32() {
    Class<?>[] parameters = {char.class};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * The Module cast fixes the return type of the exact call at (Object)Module.
   */
  private static Module findModule(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(325);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(325, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "ctd59m", siteType29()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(325, null, error);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }
}
