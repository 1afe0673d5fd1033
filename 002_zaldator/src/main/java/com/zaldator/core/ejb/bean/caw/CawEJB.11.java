package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.localinterface.CawLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;

import java.io.File;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * The container keeps one instance of this bean and exposes it only through CawLocal; the
 * call-site helpers below are static and keep their state in Linkage.cells, not in the instance.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

  /*
   * Dynamic call sites: each one is linked on first use and cached in its cell,
   * a failed link is cached as well and rethrown on every later call.
   */
  private static Module callModule296(Object p0) {
    // Each helper owns one index into Linkage.cells; a new helper needs an unused index, because
    // two helpers sharing an index would share one linked site whose type may not match both.
    Linkage linked = Linkage.cells.get(296);
    // Two threads can both find the cell empty and both link; the method uses what Linkage.keep
    // returns rather than the site it built, so whatever keep decides to hold is what every caller
    // invokes.
    if (linked == null) {
      // Only LinkageError is stored; any other exception from bootstrapHandle() or Linkage.site
      // escapes before keep runs, so nothing is stored for this index and the next call tries the
      // link again.
      try {
        linked =
            Linkage.keep(
                296,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuspm1", moduleFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(296, null, error);
      }
    }
    // The invocation sits outside the link try, so anything the target throws, even a
    // LinkageError, goes through Linkage.pass and is never stored in the cell as a link failure.
    try {
      // invokeExact takes its expected type from the cast and the static argument types, here
      // (Object)Module; it must equal moduleFromObjectType(), or the call fails with
      // WrongMethodTypeException even though the link succeeded.
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      // invokeExact is declared to throw Throwable; passing it through Linkage.pass lets this
      // method declare no checked exceptions, and the throw keyword tells the compiler no value is
      // returned on this path.
      throw Linkage.pass(thrown);
    }
  }

  /**
   * The parameter array order is the argument order at the call site; changing it breaks
   * invokeExact in callModule296.
   */
  private static MethodType moduleFromObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Module.class, parameters);
  }

  private static boolean callBoolean297(Object p0) {
    Linkage linked = Linkage.cells.get(297);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                297, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-131t69o", predicateType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(297, null, error);
      }
    }
    try {
      // The cast to primitive boolean makes the expected return type boolean; casting to Boolean
      // would give a different type than predicateType() and fail at run time.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static DdTable callDdTable298(Object p0) {
    Linkage linked = Linkage.cells.get(298);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                298,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1p9sotv", ddTableFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(298, null, error);
      }
    }
    try {
      return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static String callString299(Object p0) {
    Linkage linked = Linkage.cells.get(299);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                299,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(299, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Sites 300, 301, 322, 323, 330 and 331 use the same name and type, but each index is linked and
   * cached on its own, so a failure in one does not mark the others as failed.
   */
  private static StringBuilder callStringBuilder300(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(300);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                300,
                Linkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(300, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static StringBuilder callStringBuilder301(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(301);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                301,
                Linkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(301, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static String callString302(Object p0) {
    Linkage linked = Linkage.cells.get(302);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                302,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vrr699", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(302, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Same name and type as 298, kept in its own cell 303.
   */
  private static DdTable callDdTable303(Object p0) {
    Linkage linked = Linkage.cells.get(303);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                303,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1p9sotv", ddTableFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(303, null, error);
      }
    }
    try {
      return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Same name and type as 302, linked separately under 304.
   */
  private static String callString304(Object p0) {
    Linkage linked = Linkage.cells.get(304);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                304,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vrr699", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(304, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static Map callMap305(Object p0) {
    Linkage linked = Linkage.cells.get(305);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                305, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6fr722", mapFromObjectType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(305, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static boolean callBoolean306(Object p0, Object p1, boolean p2) {
    Linkage linked = Linkage.cells.get(306);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                306,
                Linkage.site(
                    bootstrapHandle(),
                    MethodHandles.lookup(),
                    "-tql69b",
                    booleanFromTwoObjectsAndBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(306, null, error);
      }
    }
    try {
      // p2 is a primitive boolean, so the expected type ends in boolean; passing a boxed Boolean
      // here would not match booleanFromTwoObjectsAndBooleanType().
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * The trailing primitive boolean is part of the exact type; it must stay primitive and last to
   * match callBoolean306.
   */
  private static MethodType booleanFromTwoObjectsAndBooleanType() {
    Class<?>[] parameters = {Object.class, Object.class, boolean.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static DdColumn callDdColumn307() {
    Linkage linked = Linkage.cells.get(307);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                307, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "4qspmm", ddColumnSupplierType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(307, null, error);
      }
    }
    // With no arguments the expected type is ()DdColumn, which ddColumnSupplierType() must produce
    // exactly.
    try {
      return (DdColumn) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType ddColumnSupplierType() {
    // An empty parameter array gives a method type that takes no arguments.
    Class<?>[] parameters = {};
    return MethodType.methodType(DdColumn.class, parameters);
  }

  private static File callFile308(Object p0) {
    Linkage linked = Linkage.cells.get(308);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                308, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-hhn6bv", fileFromObjectType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(308, null, error);
      }
    }
    try {
      return (File) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static String callString309(Object p0) {
    Linkage linked = Linkage.cells.get(309);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                309,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "17dspk2", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(309, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static boolean callBoolean310(Object p0) {
    Linkage linked = Linkage.cells.get(310);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                310, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6e769k", predicateType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(310, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static Object callObject311(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(311);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                311,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14pipmb", objectFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(311, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static void callVoid312(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(312);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                312, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gp169m", biConsumerType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(312, null, error);
      }
    }
    // With no cast and no result used, the expected return type is void, so the type from
    // biConsumerType() must have a void return as well.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static String callString313(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(313);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                313,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1un769n", stringFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(313, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static boolean callBoolean314(Object p0) {
    Linkage linked = Linkage.cells.get(314);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                314, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", predicateType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(314, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Sites 315 and 325 share a name and type; each still holds its own cell.
   */
  private static Object callObject315(Object p0, Object p1, Object p2) {
    Linkage linked = Linkage.cells.get(315);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                315,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "opqpmg", objectFromThreeObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(315, null, error);
      }
    }
    try {
      // The (Object) cast fixes the expected return type at Object, which
      // objectFromThreeObjectsType() has to match.
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Same name and type as 313, linked separately under 316.
   */
  private static String callString316(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(316);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                316,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1un769n", stringFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(316, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static boolean callBoolean317(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(317);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                317,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-m6j651", booleanFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(317, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType booleanFromTwoObjectsType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  /**
   * Same name and type as 317, cached in its own cell 318.
   */
  private static boolean callBoolean318(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(318);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                318,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-m6j651", booleanFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(318, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static boolean callBoolean319() {
    Linkage linked = Linkage.cells.get(319);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                319,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vqf653", booleanSupplierType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(319, null, error);
      }
    }
    try {
      // A no-argument boolean site; booleanSupplierType() must give exactly ()boolean.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static void callVoid320(Object p0) {
    Linkage linked = Linkage.cells.get(320);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                320, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-or96a6", consumerType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(320, null, error);
      }
    }
    // A void call taking one Object; consumerType() must match (Object)void.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Same name and type as 299, linked separately under 321 and again under 329.
   */
  private static String callString321(Object p0) {
    Linkage linked = Linkage.cells.get(321);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                321,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(321, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static StringBuilder callStringBuilder322(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(322);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                322,
                Linkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(322, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static StringBuilder callStringBuilder323(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(323);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                323,
                Linkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(323, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * p0 is a primitive boolean; booleanConsumerType() must take boolean, not Boolean, for
   * invokeExact to match.
   */
  private static void callVoid324(boolean p0) {
    Linkage linked = Linkage.cells.get(324);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                324,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fdb69c", booleanConsumerType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(324, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static Object callObject325(Object p0, Object p1, Object p2) {
    Linkage linked = Linkage.cells.get(325);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                325,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "opqpmg", objectFromThreeObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(325, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static String callString326() {
    Linkage linked = Linkage.cells.get(326);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                326, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-7n369d", stringSupplierType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(326, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Same name and type as 324, kept in its own cell 327.
   */
  private static void callVoid327(boolean p0) {
    Linkage linked = Linkage.cells.get(327);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                327,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fdb69c", booleanConsumerType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(327, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Same name and type as 320, kept in its own cell 328.
   */
  private static void callVoid328(Object p0) {
    Linkage linked = Linkage.cells.get(328);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                328, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-or96a6", consumerType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(328, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static String callString329(Object p0) {
    Linkage linked = Linkage.cells.get(329);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                329,
                Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(329, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static StringBuilder callStringBuilder330(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(330);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                330,
                Linkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(330, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static StringBuilder callStringBuilder331(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(331);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(
                331,
                Linkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(331, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }
}
