package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.module.Module;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.Map;

// Each helper links its call site on first use and caches either the site or the linkage error.
public class StSearchInfo implements Serializable {

  /**
   * Slot 365 belongs to this helper alone. Every helper uses its own slot number, and reusing one
   * would give two helpers the same cached entry even when their names or types differ.
   */
  private static String valuesValue(Object self) {
    // A null cell means this slot has not been linked yet, neither with a site nor with a failure.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(365);
    if (linked == null) {
      // Only LinkageError is cached. Any other exception from site() leaves the cell null, so the
      // next call tries to link again.
      try {
        // The entry that keep returns is used, not the site built here, so when two threads link
        // at once keep decides which entry both of them use.
        linked = CallSiteLinkage.keep(365, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-frsq1h",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        // Caching the error means a failed link is not retried on every later call. The slot then
        // holds no site.
        linked = CallSiteLinkage.keep(365, null, error);
      }
    }
    try {
      // invokeExact needs the cast and the argument types to match the site's type exactly: one
      // Object in and a String out, as built by objectToStringType(). Dropping or changing the
      // cast makes the call fail with WrongMethodTypeException.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable, so everything the target throws goes through
      // CallSiteLinkage.pass. Writing it as a throw tells the compiler the method cannot fall
      // through here.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same pattern on slot 366. The StInfo cast must match the return type of objectToStInfoType()
   * exactly.
   */
  private static StInfo infoValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(366);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(366, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "fhn5ik",
              objectToStInfoType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(366, null, error);
      }
    }
    try {
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Slot 367 links "-1b4kntg", as indexValue and name do in slots 377 and 390. Each of the three
   * caches its own site and its own linkage error.
   */
  private static String fieldValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(367);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(367, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-1b4kntg",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(367, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Slot 368 links "1f0l82d", the same name and type that typeValue links in slot 385.
   */
  private static String aliasValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(368);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(368, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "1f0l82d",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(368, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Map is used as a raw type here. The cast must still name exactly Map to match
   * objectToMapType() under invokeExact.
   */
  private static Map mapValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(369);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(369, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "al5t9",
              objectToMapType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(369, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * func and aliasField both link "4d559l" with the same type, in slots 370 and 379.
   */
  private static String func(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(370);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(370, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "4d559l",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(370, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Takes two Objects and returns a StringBuilder. Slots 371 to 375, 380 and 381 all link "5kf59j"
   * with this same type, each in its own slot. A link failure in one of them therefore leaves the
   * others untouched.
   */
  private static StringBuilder joined(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(371);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(371, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(371, null, error);
      }
    }
    try {
      // Arguments are passed in the order self, argument. That order must match
      // objectPairToStringBuilderType(), and swapping them raises no type error because both are
      // Object.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder joiningPath(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(372);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(372, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(372, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder aliasPath(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(373);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(373, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(373, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder fullPath(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(374);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(374, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(374, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendedValue(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(375);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(375, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(375, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * codeValue and scopeValue link "-frsq1h" like valuesValue, in slots 376 and 389.
   */
  private static String codeValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(376);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(376, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-frsq1h",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(376, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String indexValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(377);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(377, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-1b4kntg",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(377, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The int parameter and the (int) cast are both part of the exact type. Passing an Integer or
   * casting to Integer would not match objectIntToIntType().
   */
  private static int width(Object self, int value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(378);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(378, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-1tu4puq",
              objectIntToIntType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(378, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(self, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String aliasField(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(379);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(379, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "4d559l",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(379, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder valuePath(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(380);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(380, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(380, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder aliasChain(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(381);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(381, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(381, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Two int arguments follow the receiver and go into invokeExact in this order. Swapping
   * firstValue and secondValue changes the call without any type error.
   */
  private static String field(Object self, int firstValue, int secondValue) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(382);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(382, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "gm361b",
              objectIntIntToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(382, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self, firstValue, secondValue);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * offset shares its type with width but links "7jv60b" in slot 383, where width links "-1tu4puq"
   * in slot 378.
   */
  private static int offset(Object self, int value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(383);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(383, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "7jv60b",
              objectIntToIntType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(383, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(self, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The target returns void, so invokeExact is used as a plain statement. Assigning or casting its
   * result would change the call's type so it no longer matches objectPairToVoidType().
   */
  private static void attachAlias(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(384);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(384, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "vgj82q",
              objectPairToVoidType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(384, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String typeValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(385);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(385, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "1f0l82d",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(385, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * notAlias, isAlias, isValueAlias, isValueType, isRawType and needAlias all link "-goeqm8" with
   * the same type. They use slots 386, 392, 395, 396, 399 and 400, so each caches its own outcome.
   */
  private static boolean notAlias(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(386);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(386, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(386, null, error);
      }
    }
    try {
      // The (boolean) cast keeps the result primitive. A Boolean cast would not match
      // objectToBooleanType().
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * nodeValue links "-116knth", a name no other helper here uses.
   */
  private static String nodeValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(387);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(387, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-116knth",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(387, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * isList links "k0b5vd" with the boolean type but has slot 388 to itself.
   */
  private static boolean isList(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(388);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(388, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "k0b5vd",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(388, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String scopeValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(389);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(389, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-frsq1h",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(389, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String name(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(390);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(390, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-1b4kntg",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(390, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * hasAlias links "-2agntc", not the name shared by the other boolean helpers.
   */
  private static boolean hasAlias(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(391);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(391, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-2agntc",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(391, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isAlias(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(392);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(392, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(392, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * child links the same name and type as infoValue ("fhn5ik"), in slot 393 instead of 366.
   */
  private static StInfo child(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(393);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(393, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "fhn5ik",
              objectToStInfoType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(393, null, error);
      }
    }
    try {
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * valueValue links "12nf5sn", which no other helper uses.
   */
  private static String valueValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(394);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(394, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "12nf5sn",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(394, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isValueAlias(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(395);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(395, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(395, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isValueType(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(396);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(396, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(396, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Module here is the imported com.zaldator.core.share.meta.module.Module, which shadows
   * java.lang.Module. The cast must name that same class as objectToModuleType() does.
   */
  private static Module module(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(397);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(397, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "ctd59m",
              objectToModuleType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(397, null, error);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * dataType links "-1ueaq34" in slot 398, a name used by no other helper.
   */
  private static String dataType(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(398);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(398, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-1ueaq34",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(398, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isRawType(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(399);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(399, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(399, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean needAlias(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(400);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(400, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(400, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Takes a bare long with no receiver. property and requiredObject link the same name "-ikcqe0"
   * and type longToLongObjectType(), in slots 401 and 403.
   */
  private static Long property(long value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(401);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(401, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-ikcqe0",
              longToLongObjectType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(401, null, error);
      }
    }
    try {
      // A primitive long goes in and a boxed Long comes out. Both must stay as written for
      // invokeExact to match.
      return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Returns a primitive long, so the (long) cast is required for objectToLongType(). A Long cast
   * would not match.
   */
  private static long requiredPrimitive(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(402);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(402, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-b8eo7i",
              objectToLongType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(402, null, error);
      }
    }
    try {
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as property, but slot 403 keeps a separate site and linkage error.
   */
  private static Long requiredObject(long value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(403);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(403, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-ikcqe0",
              longToLongObjectType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(403, null, error);
      }
    }
    try {
      return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }
}
