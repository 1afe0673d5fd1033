package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.module.Module;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The cells are reached through the class name, so they are static. All pooled instances of this
 * stateless bean, and all their threads, share one linkage per helper.
 */
@Stateless
@Local
public class SyncEJB {

  // Each helper links its dynamic call site on first use and caches the result (or the linkage error) by cell index.
  private static boolean checkEntry(Object owner, int value, Object entry) {
    // Each helper in this class has its own cell, 436 through 473. If two helpers reused one
    // index, they would share one linked target, and its type need not match the other helper's
    // invokeExact.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(436);
    // Nothing locks the gap between this lookup and keep. Two threads that both see null may each
    // build a call site, and each then uses what its own keep call returned.
    if (linked == null) {
      try {
        // The name string and the MethodType together select the target. The type built here must
        // be the same one the invokeExact below relies on.
        linked = CallSiteLinkage.keep(436,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-avmo17", objectIntObjectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(436, null, error);
      }
    }
    try {
      // invokeExact needs the call site's type to match these static types exactly: Object, int
      // and Object in, primitive boolean out. Boxing the int or widening the cast to Object
      // compiles, but fails at run time with WrongMethodTypeException.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner, value, entry);
    } catch (Throwable thrown) {
      // This method declares no checked exceptions, so whatever pass returns must be an unchecked
      // type. Every failure from get() or from the linked target, checked or not, leaves through
      // it.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static SqlTable loadTableFirst(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(437);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(437,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(437, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same argument shape as checkEntry, (Object, int, Object), but the type must return String for
   * the cast below.
   */
  private static String readTextAt(Object owner, int value, Object row) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(438);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(438,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", objectIntObjectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(438, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner, value, row);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Uses the same name and type as loadTableFirst but its own cell, 439. The two are linked and
   * cached separately, and a failure stored for one does not reach the other.
   */
  private static SqlTable loadTableSecond(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(439);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(439,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(439, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Takes two Object arguments and must return SqlTable. objectObjectToTableType has to keep
   * exactly that shape.
   */
  private static SqlTable loadTablePair(Object owner, Object source) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(440);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(440,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hs6o14", objectObjectToTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(440, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(owner, source);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The returned Iterator is raw, so its elements reach callers as Object.
   */
  private static Iterator iterateOver(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(441);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(441,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkinth", objectToIteratorType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(441, null, error);
      }
    }
    try {
      return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Must stay (Object)Iterator, because iterateOver passes one Object and casts the result to
   * Iterator under invokeExact.
   */
  private static MethodType objectToIteratorType() {
    Class<?>[] parameters = new Class[]{Object.class};
    return MethodType.methodType(Iterator.class, parameters);
  }

  private static int countOf(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(442);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(442,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", objectToIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(442, null, error);
      }
    }
    try {
      // objectToIntType must return primitive int. A type returning Integer would not match the
      // (int) cast here.
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isEmptyValue(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(443);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(443,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1kcb7t5", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(443, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The second argument stays a primitive int and the result a primitive long.
   * objectIntObjectToLongType must keep that order and those primitives.
   */
  private static long computeLong(Object owner, int value, Object value2) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(444);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(444,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1uhso18", objectIntObjectToLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(444, null, error);
      }
    }
    try {
      // If the type from objectIntObjectToLongType drifts from (Object, int, Object)long, this
      // call fails on every use, not just once.
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(owner, value, value2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean matchesPair(Object owner, Object module) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(445);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(445,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", objectObjectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(445, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner, module);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isFlagged(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(446);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(446,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(446, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readName(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(447);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(447,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1f4f47u", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(447, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Module findModule(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(448);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(448,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-leunr6", objectToModuleType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(448, null, error);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readCode(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(449);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(449,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(449, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readLabel(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(450);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(450,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-rq6ns5", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(450, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Returns a raw Map. Its key and value types are not checked here.
   */
  private static Map lookupMap(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(451);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(451,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10bf84p", objectToMapType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(451, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void putPair(Object owner, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(452);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(452,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(452, null, error);
      }
    }
    // This statement form invokes with a void result, so the call site type must return void.
    // objectObjectToVoidType supplies that, and a non-void type would be rejected here.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(owner, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readKey(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(453);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(453,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(453, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendPair(Object left, Object right) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(454);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(454,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(454, null, error);
      }
    }
    try {
      // The target returns a StringBuilder. Callers can keep appending to the returned value only
      // if that is the same builder passed in, which this helper does not itself check.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as appendPair, through cell 455. appendPairThird repeats it again through
   * cell 456.
   */
  private static StringBuilder appendPairAgain(Object left, Object right) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(455);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(455,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(455, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendPairThird(Object left, Object right) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(456);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(456,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(456, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as readCode, but cell 457 keeps a separate linkage.
   */
  private static String readCodeAgain(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(457);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(457,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(457, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The flag is passed as primitive boolean, so objectBooleanToVoidType must take boolean, not
   * Boolean, in second place.
   */
  private static void setFlag(Object owner, boolean flag) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(458);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(458,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(458, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(owner, flag);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Both arguments pass through as Object, and nothing is returned. Any effect comes only from the
   * linked target.
   */
  private static void putEntry(Object key, Object current) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(459);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(459,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(459, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(key, current);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readTitle(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(460);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(460,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(460, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isActive(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(461);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(461,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11df81q", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(461, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as lookupMap, linked separately through cell 462.
   */
  private static Map lookupMapFirst(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(462);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(462,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10bf84p", objectToMapType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(462, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as readTitle, through cell 463. readTitleThird uses cell 466 for the same
   * pair.
   */
  private static String readTitleAgain(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(463);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(463,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(463, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Map lookupMapSecond(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(464);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(464,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-4k8o2g", objectToMapType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(464, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as matchesPair, linked separately through cell 465.
   */
  private static boolean matchesFlag(Object owner, Object flag) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(465);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(465,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", objectObjectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(465, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner, flag);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readTitleThird(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(466);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(466,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(466, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Map lookupMapThird(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(467);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(467,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "42f84o", objectToMapType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(467, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readNote(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(468);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(468,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11cr84n", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(468, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as isFlagged, linked separately through cell 469.
   */
  private static boolean isEnabled(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(469);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(469,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(469, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readStatus(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(470);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(470,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gjf850", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(470, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Map lookupMapFourth(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(471);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(471,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gmr816", objectToMapType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(471, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void putValue(Object key, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(472);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(472,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3aco2h", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(472, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(key, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void putOther(Object row, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(473);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(473,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-jqgo2a", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(473, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(row, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }
}
