package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.CawLocal;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.sql.Connection;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * One instance per application is created by the container as a singleton session bean. The static
 * helpers and the CallSiteCell cache below are shared by every caller, whatever locking the
 * container applies to the bean's own methods.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

  // Each helper links its call site on first use and caches it, or the linkage error, under a fixed index.
  private static boolean invokeBoolean223(Object first) {
    // This helper's cache key is 224, not the 223 in its name. Every helper here is keyed one
    // above its name suffix, so trace a cell by the literal index passed to get and keep, and
    // never give two helpers the same index.
    CallSiteCell linked = CallSiteCell.cells.get(224);
    // This check takes no lock, so two threads can both see null and both run the linking step.
    // Whatever keep stores for that index is what later calls find.
    if (linked == null) {
      try {
        // The name string, lookup and MethodType together pick the target. The type built here
        // must agree exactly with the argument and return types used with invokeExact below, or
        // the call fails with WrongMethodTypeException rather than converting anything.
        linked = CallSiteCell.keep(224, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", objectBooleanType()), null);
      } catch (LinkageError error) {
        // Only LinkageError is caught and recorded against the index. Any other exception thrown
        // while linking leaves the cell unset, propagates to the caller, and linking is attempted
        // again on the next call.
        linked = CallSiteCell.keep(224, null, error);
      }
    }

    try {
      // The (boolean) cast is part of the call's type for invokeExact. Dropping it or casting to
      // Boolean would describe an Object-returning call and no longer match objectBooleanType.
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable, so everything is caught here and handed to pass. The throw
      // keyword makes the method end abruptly, so no return value is needed after the catch.
      throw CallSiteCell.pass(thrown);
    }
  }

  private static Object invokeObject224(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(225);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(225, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-hf56eg", objectObjectObjectType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(225, null, error);
      }
    }

    try {
      return ((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void invokeVoid225(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(226);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(226, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", objectVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(226, null, error);
      }
    }

    // The target returns void, so the call is a plain statement with no cast. Assigning its result
    // would change the call's type and break the exact match.
    try {
      ((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The parameter stays a primitive long because longVoidType expects long. Passing a boxed Long
   * would not match under invokeExact.
   */
  private static void invokeVoid226(long first) {
    CallSiteCell linked = CallSiteCell.cells.get(227);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(227, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1phupne", longVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(227, null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void invokeVoid227() {
    CallSiteCell linked = CallSiteCell.cells.get(228);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(228, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-bc16e1", noArgsVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(228, null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The (Connection) cast at the call must stay as is, because connectionNoArgsType declares
   * Connection as the return type.
   */
  private static Connection openConnection228() {
    CallSiteCell linked = CallSiteCell.cells.get(229);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(229, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1fd16e2", connectionNoArgsType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(229, null, error);
      }
    }

    try {
      return (Connection)((CallSite)linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * An empty parameter array gives a type of ()Connection, matching the no-argument invokeExact in
   * openConnection228.
   */
  private static MethodType connectionNoArgsType() {
    Class<?>[] parameters = new Class<?>[]{};
    return MethodType.methodType(Connection.class, parameters);
  }

  private static SqlTable invokeSqlTable229(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(230);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(230, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1mk36e3", objectObjectSqlTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(230, null, error);
      }
    }

    try {
      return (SqlTable)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String invokeString230(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(231);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(231, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(231, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder231(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(232);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(232, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(232, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * This uses the same name string and type as the helpers keyed 232, 234, 240 and 245 to 247, and
   * 253, but keeps its own index. Each of those call sites is linked and cached separately, so
   * changing one index cannot be done without checking the others.
   */
  private static StringBuilder invokeStringBuilder232(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(233);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(233, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(233, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder233(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(234);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(234, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(234, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static int invokeInt234(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(235);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(235, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(235, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The argument order is Object, int, Object to match objectIntObjectLongType. Swapping the int
   * into another position, or widening it to long, breaks the exact match even though Java would
   * otherwise convert it.
   */
  private static long invokeLong235(Object first, int second, Object third) {
    CallSiteCell linked = CallSiteCell.cells.get(236);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(236, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "14scpnn", objectIntObjectLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(236, null, error);
      }
    }

    try {
      return (long)((CallSite)linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The third argument is a primitive boolean because objectObjectBooleanIntType declares
   * Boolean.TYPE in that position.
   */
  private static int invokeInt236(Object first, Object second, boolean third) {
    CallSiteCell linked = CallSiteCell.cells.get(237);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(237, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", objectObjectBooleanIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(237, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Boolean.TYPE and Integer.TYPE are the primitive classes boolean and int. Replacing them with
   * Boolean.class or Integer.class would describe a boxed signature that the int-returning helpers
   * keyed 237 and 250 do not use.
   */
  private static MethodType objectObjectBooleanIntType() {
    Class<?>[] parameters = new Class<?>[]{Object.class, Object.class, Boolean.TYPE};
    return MethodType.methodType(Integer.TYPE, parameters);
  }

  /**
   * The name string and type are the same as for the helpers keyed 231, 244 and 251. This helper
   * still links its own call site under 238.
   */
  private static String invokeString237(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(238);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(238, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(238, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The second parameter is a primitive long, matching objectLongStringBuilderType. Callers
   * passing an int rely on ordinary Java widening at this method's signature, before invokeExact
   * sees it.
   */
  private static StringBuilder invokeStringBuilder238(Object first, long second) {
    CallSiteCell linked = CallSiteCell.cells.get(239);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(239, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-i7b68h", objectLongStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(239, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder239(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(240);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(240, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(240, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void invokeVoid240(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(241);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(241, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", objectObjectVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(241, null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static Connection openConnection241(long first) {
    CallSiteCell linked = CallSiteCell.cells.get(242);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(242, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-arn6ed", connectionLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(242, null, error);
      }
    }

    try {
      return (Connection)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Long.TYPE is the primitive long, so openConnection241 must pass a long and not a Long.
   */
  private static MethodType connectionLongType() {
    Class<?>[] parameters = new Class<?>[]{Long.TYPE};
    return MethodType.methodType(Connection.class, parameters);
  }

  private static SqlTable invokeSqlTable242(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(243);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(243, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1mk36e3", objectObjectSqlTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(243, null, error);
      }
    }

    try {
      return (SqlTable)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String invokeString243(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(244);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(244, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(244, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder244(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(245);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(245, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(245, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder245(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(246);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(246, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(246, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder246(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(247);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(247, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(247, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static int invokeInt247(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(248);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(248, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(248, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static long invokeLong248(Object first, int second, Object third) {
    CallSiteCell linked = CallSiteCell.cells.get(249);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(249, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "14scpnn", objectIntObjectLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(249, null, error);
      }
    }

    try {
      return (long)((CallSite)linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static int invokeInt249(Object first, Object second, boolean third) {
    CallSiteCell linked = CallSiteCell.cells.get(250);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(250, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", objectObjectBooleanIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(250, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String invokeString250(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(251);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(251, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(251, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder251(Object first, long second) {
    CallSiteCell linked = CallSiteCell.cells.get(252);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(252, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-i7b68h", objectLongStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(252, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder252(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(253);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(253, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(253, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void invokeVoid253(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(254);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(254, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", objectObjectVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(254, null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static SqlTable invokeSqlTable254(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(255);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(255, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-16k16di", objectSqlTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(255, null, error);
      }
    }

    try {
      return (SqlTable)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static int invokeInt255(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(256);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(256, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(256, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The type is (Object, int, Object)String. This is the same parameter order as the
   * long-returning helpers keyed 236 and 249, but with a different name string and return type, so
   * the two must not share an index.
   */
  private static String invokeString256(Object first, int second, Object third) {
    CallSiteCell linked = CallSiteCell.cells.get(257);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(257, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j396dq", objectIntObjectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(257, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static boolean invokeBoolean257(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(258);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(258, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1clv6f8", objectBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(258, null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String invokeString258(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(259);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(259, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1plp6e0", objectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(259, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }
}
