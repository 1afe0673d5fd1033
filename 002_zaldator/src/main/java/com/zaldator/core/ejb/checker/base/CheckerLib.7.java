package com.zaldator.core.ejb.checker.base;

import com.zaldator.core.share.message.CheckMsg;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;

/**
 * Dynamically linked call sites. Each site is bound on first use, and the
 * result (or the linkage error) is cached by its slot number.
 */
public class CheckerLib {

  /**
   * Builds a Throwable from one argument and returns it without throwing it. Throwing it is left
   * to the caller.
   */
  private static Throwable createThrowable(Object str) {
    // Every method owns exactly one slot number, and these run from 196 to 232. Giving two methods
    // the same number would make the second one pick up the first one's cached site, even when the
    // types differ.
    CallSiteCache cs = CallSiteCache.cells.get(196);
    if (cs == null) {
      try {
        // MethodHandles.lookup() is called inside this class, so the site is resolved with
        // CheckerLib's own access rights. Moving the lookup into a helper class would change what
        // the bootstrap can reach.
        cs = CallSiteCache.keep(196, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1m35jm6", throwableType()), null);
      } catch (LinkageError lateError) {
        // A failed link is stored in the slot in place of a site. Later calls then find a non-null
        // entry and never try to link again. They get the same error through cs.get() each time.
        cs = CallSiteCache.keep(196, null, lateError);
      }
    }
    try {
      // invokeExact needs the call's static shape to match the site type exactly. Here that is one
      // Object argument cast back to Throwable. If the parameter were narrowed to String, or the
      // result were not cast, the call would fail with WrongMethodTypeException instead of
      // running.
      return (Throwable) ((CallSite) cs.get()).getTarget().invokeExact(str);
    } catch (Throwable throwable) {
      // Every failure from the target goes through pass, including checked ones and errors.
      // Writing it as a throw lets the method end without a return statement after the catch.
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Site type (Object)Throwable, which matches the argument and the cast in createThrowable.
   */
  private static MethodType throwableType() {
    Class[] param = {Object.class};
    return MethodType.methodType(Throwable.class, param);
  }

  /**
   * This is a void site, so the target's result is discarded. invokeExact is written as a bare
   * statement, because any cast would change the expected return type.
   */
  private static void invokeVoid(Object str) {
    CallSiteCache cs = CallSiteCache.cells.get(197);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(197, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", objectToVoidType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(197, null, lateError);
      }
    }
    try {
      ((CallSite) cs.get()).getTarget().invokeExact(str);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String toStringValue(Object str) {
    // Follows the same pattern as every method here: look up the slot, link once on a miss, then
    // call through the cached site.
    CallSiteCache cs = CallSiteCache.cells.get(198);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(198, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(198, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(str);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static StringBuilder appendPair(Object moduleId, Object depModuleId) {
    CallSiteCache cs = CallSiteCache.cells.get(199);
    if (cs == null) {
      try {
        // Slots 199 to 202 use the same name and the same (Object,Object)StringBuilder type. Each
        // is still linked and cached on its own, so each caller keeps its own site.
        cs = CallSiteCache.keep(199, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", pairToStringBuilderType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(199, null, lateError);
      }
    }
    try {
      // Both arguments must stay typed as Object and the result must be cast to StringBuilder to
      // satisfy the exact type match.
      return (StringBuilder) ((CallSite) cs.get()).getTarget().invokeExact(moduleId, depModuleId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static StringBuilder appendPair2(Object moduleId, Object depModuleId) {
    CallSiteCache cs = CallSiteCache.cells.get(200);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(200, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", pairToStringBuilderType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(200, null, lateError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) cs.get()).getTarget().invokeExact(moduleId, depModuleId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static StringBuilder appendPair3(Object classId, Object methodId) {
    CallSiteCache cs = CallSiteCache.cells.get(201);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(201, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", pairToStringBuilderType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(201, null, lateError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) cs.get()).getTarget().invokeExact(classId, methodId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static StringBuilder appendPair4(Object classId, Object methodId) {
    CallSiteCache cs = CallSiteCache.cells.get(202);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(202, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", pairToStringBuilderType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(202, null, lateError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) cs.get()).getTarget().invokeExact(classId, methodId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Returns whatever String the target produces. The same exact-type rule applies: the argument
   * stays Object and the result is cast to String.
   */
  private static String stringOf(Object moduleId) {
    CallSiteCache cs = CallSiteCache.cells.get(203);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(203, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-57vk1j", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(203, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(moduleId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * The result is cast to raw Class, which must match the return class of objectToClassType.
   */
  private static Class classOf(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(204);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(204, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-5tbk18", objectToClassType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(204, null, lateError);
      }
    }
    try {
      return (Class) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Same shape as stringOf, but it uses a different name and a different slot.
   */
  private static String stringOf2(Object moduleId) {
    CallSiteCache cs = CallSiteCache.cells.get(205);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(205, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1k1bk1m", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(205, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(moduleId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * A void site in slot 206. Like slot 197, it has no cast on the call.
   */
  private static void invokeVoid2(Object str) {
    CallSiteCache cs = CallSiteCache.cells.get(206);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(206, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "b2qbv7", objectToVoidType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(206, null, lateError);
      }
    }
    try {
      ((CallSite) cs.get()).getTarget().invokeExact(str);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Two Object arguments, cast to CheckMsg. Both must stay declared as Object for the exact match.
   */
  private static CheckMsg checkMsgOf(Object moduleId, Object str) {
    CallSiteCache cs = CallSiteCache.cells.get(207);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(207, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "12jkbv4", pairToCheckMsgType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(207, null, lateError);
      }
    }
    try {
      return (CheckMsg) ((CallSite) cs.get()).getTarget().invokeExact(moduleId, str);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Returns the raw List from the target unchanged.
   */
  private static List listOf(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(208);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(208, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", objectToListType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(208, null, lateError);
      }
    }
    try {
      return (List) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * The flag is a primitive boolean. Passing a Boolean instead would not match the site type under
   * invokeExact.
   */
  private static void invokeWithFlag(Object thisObj, boolean flag) {
    CallSiteCache cs = CallSiteCache.cells.get(209);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(209, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-2gtk0q", objectBooleanToVoidType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(209, null, lateError);
      }
    }
    try {
      ((CallSite) cs.get()).getTarget().invokeExact(thisObj, flag);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Uses the same void pattern as invokeVoid. Any exception from the target reaches the caller
   * through pass.
   */
  private static void invokeVoid3(Object arg2) {
    CallSiteCache cs = CallSiteCache.cells.get(210);
    if (cs == null) {
      try {
        // This uses the same name and type as slot 197 in invokeVoid, but it keeps a separate
        // slot, 210, with its own cached result or error.
        cs = CallSiteCache.keep(210, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", objectToVoidType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(210, null, lateError);
      }
    }
    try {
      ((CallSite) cs.get()).getTarget().invokeExact(arg2);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Slot 211 is the only site with this name.
   */
  private static boolean testBoolean(Object arg2) {
    CallSiteCache cs = CallSiteCache.cells.get(211);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(211, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-175dk17", objectToBooleanType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(211, null, lateError);
      }
    }
    try {
      // The cast must be to primitive boolean, because the site returns boolean. Casting to
      // Boolean would make the exact type check fail.
      return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(arg2);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf3(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(212);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(212, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1v62ca4", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(212, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * This shares its name and type with slot 212 in stringOf3, but it is cached separately in slot
   * 213.
   */
  private static String stringOf4(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(213);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(213, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1v62ca4", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(213, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Returns the raw Map from the target unchanged.
   */
  private static Map mapOf(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(214);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(214, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1uiqca9", objectToMapType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(214, null, lateError);
      }
    }
    try {
      return (Map) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf5(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(215);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(215, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1qarjlt", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(215, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Slots 215 to 217 share one name. A link failure in one slot does not mark the others as
   * failed.
   */
  private static String stringOf6(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(216);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(216, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1qarjlt", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(216, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf7(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(217);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(217, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1qarjlt", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(217, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static boolean testBoolean2(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(218);
    if (cs == null) {
      try {
        // Slots 218, 223, 226 and 231 share this name and the boolean type, but each is linked
        // separately on first use.
        cs = CallSiteCache.keep(218, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", objectToBooleanType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(218, null, lateError);
      }
    }
    try {
      return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Slots 219 and 221 share this name, so changing the type here without changing stringOf9 would
   * make the two sites differ.
   */
  private static String stringOf8(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(219);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(219, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1sb6cag", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(219, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Slots 220 and 228 share a name and the (Object,Object)Object type. The explicit (Object) cast
   * is needed so invokeExact sees an Object return rather than having no return type.
   */
  private static Object objectOf(Object thisObj, Object obj) {
    CallSiteCache cs = CallSiteCache.cells.get(220);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(220, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1vi8ca5", objectPairType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(220, null, lateError);
      }
    }
    try {
      return (Object) ((CallSite) cs.get()).getTarget().invokeExact(thisObj, obj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Site type (Object,Object)Object, which objectOf and objectOf2 use.
   */
  private static MethodType objectPairType() {
    Class[] param = {Object.class, Object.class};
    return MethodType.methodType(Object.class, param);
  }

  private static String stringOf9(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(221);
    if (cs == null) {
      try {
        // This uses the same name as slot 219 in stringOf8, kept separately in slot 221.
        cs = CallSiteCache.keep(221, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1sb6cag", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(221, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf10(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(222);
    if (cs == null) {
      try {
        // Slots 222 and 230 share this name.
        cs = CallSiteCache.keep(222, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(222, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static boolean testBoolean3(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(223);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(223, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", objectToBooleanType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(223, null, lateError);
      }
    }
    try {
      return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf11(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(224);
    if (cs == null) {
      try {
        // Slots 224, 225 and 232 share this name and type.
        cs = CallSiteCache.keep(224, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "mlkca2", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(224, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf12(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(225);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(225, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "mlkca2", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(225, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static boolean testBoolean4(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(226);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(226, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", objectToBooleanType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(226, null, lateError);
      }
    }
    try {
      return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf13(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(227);
    if (cs == null) {
      try {
        // Slots 227 and 229 share this name.
        cs = CallSiteCache.keep(227, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "18nmcaf", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(227, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static Object objectOf2(Object thisObj, Object obj) {
    CallSiteCache cs = CallSiteCache.cells.get(228);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(228, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1vi8ca5", objectPairType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(228, null, lateError);
      }
    }
    try {
      return (Object) ((CallSite) cs.get()).getTarget().invokeExact(thisObj, obj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf14(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(229);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(229, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "18nmcaf", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(229, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf15(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(230);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(230, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(230, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static boolean testBoolean5(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(231);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(231, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", objectToBooleanType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(231, null, lateError);
      }
    }
    try {
      return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf16(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(232);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(232, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "mlkca2", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(232, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

}
