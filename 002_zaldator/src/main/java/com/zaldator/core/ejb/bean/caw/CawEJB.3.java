package com.zaldator.core.ejb.bean.caw;
import com.zaldator.core.ejb.ds.MacDsInfo;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.CawLocal;
import com.zaldator.core.share.meta.dd.DdTable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * A container-managed singleton exposed through the CawLocal local view. Every member shown is a
 * private static call-site helper, so none of them reads or writes instance state.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal{

  // Each site$ method links its call site once, caching it (or the linkage error) in Linkage$, then invokes it.
  private static DdTable site$10(Object operand) {
    // Each cell index is one above the method's number: site$10 uses 11 and site$43 uses 44. Every
    // index must stay unique. If two methods shared a cell, they would share one linked target,
    // and the exact invoke would fail wherever their types differ.
    Linkage$ linked = Linkage$.cells.get(11);
    // Two threads can both find the cell empty and both link. Either way, the method goes on with
    // whatever keep returns, not with the site it just built.
    if (linked == null) {
      try {
        // MethodHandles.lookup() is taken here so that linking resolves with this class's access
        // rights. The MethodType is built only on this first-link path, never on later calls.
        linked = Linkage$.keep(11, Linkage$.site(handle$0(), MethodHandles.lookup(), "1p9sotv", type$7()), null);
      } catch (LinkageError error) {
        // Only a LinkageError is handed to keep. Any other exception thrown while linking leaves
        // this method directly, and nothing is kept for the cell.
        linked = Linkage$.keep(11, null, error);
      }
    }
    try {
      // invokeExact needs the call's static types to match the linked site's type exactly. Here
      // the argument is Object and the cast makes the return DdTable, which matches
      // (Object)DdTable from type$7. Dropping or changing the cast makes the call fail with
      // WrongMethodTypeException instead of converting the value.
      return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      // Every failure from the target, checked or unchecked, goes through pass. The throw keyword
      // is here so the compiler sees that nothing falls through past the catch.
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$7() {
    // The single Object parameter means the exact match is made against Object, whatever the
    // caller's operand really is.
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(DdTable.class, parameters);
  }

  private static Map site$11(Object operand) {
    Linkage$ linked = Linkage$.cells.get(12);
    if (linked == null) {
      try {
        linked = Linkage$.keep(12, Linkage$.site(handle$0(), MethodHandles.lookup(), "-6fr722", type$8()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(12, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$8() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Map.class, parameters);
  }

  private static void site$12(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(13);
    if (linked == null) {
      try {
        linked = Linkage$.keep(13, Linkage$.site(handle$0(), MethodHandles.lookup(), "1fv6ott", type$9()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(13, null, error);
      }
    }
    // With no cast, the call's return type is void, so type$9 must also return void or the exact
    // invoke fails.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$9() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static void site$13(Object operand) {
    Linkage$ linked = Linkage$.cells.get(14);
    if (linked == null) {
      try {
        linked = Linkage$.keep(14, Linkage$.site(handle$0(), MethodHandles.lookup(), "-90n72c", type$1()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(14, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static SqlTable site$14(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(15);
    if (linked == null) {
      try {
        linked = Linkage$.keep(15, Linkage$.site(handle$0(), MethodHandles.lookup(), "-rfp72e", type$10()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(15, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$10() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(SqlTable.class, parameters);
  }

  private static String site$15() {
    Linkage$ linked = Linkage$.cells.get(16);
    if (linked == null) {
      try {
        linked = Linkage$.keep(16, Linkage$.site(handle$0(), MethodHandles.lookup(), "-1shn72d", type$5()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(16, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static int site$16(Object operand) {
    Linkage$ linked = Linkage$.cells.get(17);
    if (linked == null) {
      try {
        linked = Linkage$.keep(17, Linkage$.site(handle$0(), MethodHandles.lookup(), "-1e2h72f", type$11()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(17, null, error);
      }
    }
    try {
      // The (int) cast gives invokeExact a primitive int return, matching type$11. An Integer cast
      // would not match.
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$11() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(int.class, parameters);
  }

  private static String site$17(Object first, int second, Object third) {
    Linkage$ linked = Linkage$.cells.get(18);
    if (linked == null) {
      try {
        linked = Linkage$.keep(18, Linkage$.site(handle$0(), MethodHandles.lookup(), "-j396dq", type$12()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(18, null, error);
      }
    }
    try {
      // The second argument stays a primitive int, so the call type is (Object,int,Object)String
      // and matches type$12. Passing it boxed would not match.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$12() {
    // The order of these parameters and the primitive int must mirror the argument list in site$17
    // exactly.
    Class<?>[] parameters = {Object.class, int.class, Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static Object site$18(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(19);
    if (linked == null) {
      try {
        linked = Linkage$.keep(19, Linkage$.site(handle$0(), MethodHandles.lookup(), "ijuphr", type$13()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(19, null, error);
      }
    }
    try {
      // The (Object) cast keeps the return type Object, which is what type$13 declares.
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$13() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MacDsInfo site$19(Object operand) {
    Linkage$ linked = Linkage$.cells.get(20);
    if (linked == null) {
      try {
        linked = Linkage$.keep(20, Linkage$.site(handle$0(), MethodHandles.lookup(), "dpephq", type$14()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(20, null, error);
      }
    }
    try {
      return (MacDsInfo) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$14() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(MacDsInfo.class, parameters);
  }

  private static String site$20(Object operand) {
    Linkage$ linked = Linkage$.cells.get(21);
    if (linked == null) {
      try {
        linked = Linkage$.keep(21, Linkage$.site(handle$0(), MethodHandles.lookup(), "1pophp", type$15()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(21, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$15() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static String site$21(Object operand) {
    Linkage$ linked = Linkage$.cells.get(22);
    if (linked == null) {
      try {
        linked = Linkage$.keep(22, Linkage$.site(handle$0(), MethodHandles.lookup(), "-1plp6e0", type$15()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(22, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static boolean site$22(Object operand) {
    Linkage$ linked = Linkage$.cells.get(23);
    if (linked == null) {
      try {
        // The same name and type are used by site$26 and site$37. Each keeps its own cell (23, 27,
        // 38), so each links separately.
        linked = Linkage$.keep(23, Linkage$.site(handle$0(), MethodHandles.lookup(), "-qt7729", type$6()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(23, null, error);
      }
    }
    try {
      // The (boolean) cast must stay primitive to match type$6's use here. A Boolean cast changes
      // the call type.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static SqlTable site$23(Object operand) {
    Linkage$ linked = Linkage$.cells.get(24);
    if (linked == null) {
      try {
        linked = Linkage$.keep(24, Linkage$.site(handle$0(), MethodHandles.lookup(), "-16k16di", type$16()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(24, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$16() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(SqlTable.class, parameters);
  }

  private static String site$24(Object operand) {
    Linkage$ linked = Linkage$.cells.get(25);
    if (linked == null) {
      try {
        linked = Linkage$.keep(25, Linkage$.site(handle$0(), MethodHandles.lookup(), "1nn0pif", type$15()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(25, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static int site$25(Object operand) {
    Linkage$ linked = Linkage$.cells.get(26);
    if (linked == null) {
      try {
        // This uses the same name and type as site$16 but a separate cell (26 instead of 17). It
        // links on its own and never reuses site$16's target.
        linked = Linkage$.keep(26, Linkage$.site(handle$0(), MethodHandles.lookup(), "-1e2h72f", type$11()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(26, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static boolean site$26(Object operand) {
    Linkage$ linked = Linkage$.cells.get(27);
    if (linked == null) {
      try {
        linked = Linkage$.keep(27, Linkage$.site(handle$0(), MethodHandles.lookup(), "-qt7729", type$6()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(27, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static String site$27(Object operand) {
    Linkage$ linked = Linkage$.cells.get(28);
    if (linked == null) {
      try {
        linked = Linkage$.keep(28, Linkage$.site(handle$0(), MethodHandles.lookup(), "-1plp6e0", type$15()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(28, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static String site$28(Object operand) {
    Linkage$ linked = Linkage$.cells.get(29);
    if (linked == null) {
      try {
        linked = Linkage$.keep(29, Linkage$.site(handle$0(), MethodHandles.lookup(), "-j1j6du", type$15()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(29, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder site$29(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(30);
    if (linked == null) {
      try {
        // Several StringBuilder sites share this name and type$17, yet each keeps its own cell.
        // The cells are 30, 31, 33, 34, 36, 37, 41, 42 and 44.
        linked = Linkage$.keep(30, Linkage$.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(30, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType type$17() {
    // Both parameters are Object and the return is StringBuilder. Every (first, second) call with
    // a StringBuilder cast in the sites that use type$17 depends on this exact shape.
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static StringBuilder site$30(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(31);
    if (linked == null) {
      try {
        linked = Linkage$.keep(31, Linkage$.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(31, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static String site$31(Object operand) {
    Linkage$ linked = Linkage$.cells.get(32);
    if (linked == null) {
      try {
        // This name and type$15 recur in site$31, site$34, site$39 and site$42, each with its own
        // cell. Changing type$15 changes every one of them, and also site$20, site$21, site$24 and
        // site$27.
        linked = Linkage$.keep(32, Linkage$.site(handle$0(), MethodHandles.lookup(), "-j1j6du", type$15()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(32, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder site$32(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(33);
    if (linked == null) {
      try {
        linked = Linkage$.keep(33, Linkage$.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(33, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder site$33(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(34);
    if (linked == null) {
      try {
        linked = Linkage$.keep(34, Linkage$.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(34, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static String site$34(Object operand) {
    Linkage$ linked = Linkage$.cells.get(35);
    if (linked == null) {
      try {
        linked = Linkage$.keep(35, Linkage$.site(handle$0(), MethodHandles.lookup(), "-j1j6du", type$15()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(35, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder site$35(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(36);
    if (linked == null) {
      try {
        linked = Linkage$.keep(36, Linkage$.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(36, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder site$36(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(37);
    if (linked == null) {
      try {
        linked = Linkage$.keep(37, Linkage$.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(37, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static boolean site$37(Object operand) {
    Linkage$ linked = Linkage$.cells.get(38);
    if (linked == null) {
      try {
        linked = Linkage$.keep(38, Linkage$.site(handle$0(), MethodHandles.lookup(), "-qt7729", type$6()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(38, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static void site$38(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(39);
    if (linked == null) {
      try {
        // This uses the same void two-Object shape as site$12, through type$9, but a different
        // name and cell 39. Editing type$9 affects both sites.
        linked = Linkage$.keep(39, Linkage$.site(handle$0(), MethodHandles.lookup(), "1n3gpi7", type$9()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(39, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static String site$39(Object operand) {
    Linkage$ linked = Linkage$.cells.get(40);
    if (linked == null) {
      try {
        linked = Linkage$.keep(40, Linkage$.site(handle$0(), MethodHandles.lookup(), "-j1j6du", type$15()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(40, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder site$40(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(41);
    if (linked == null) {
      try {
        linked = Linkage$.keep(41, Linkage$.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(41, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder site$41(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(42);
    if (linked == null) {
      try {
        linked = Linkage$.keep(42, Linkage$.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(42, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static String site$42(Object operand) {
    Linkage$ linked = Linkage$.cells.get(43);
    if (linked == null) {
      try {
        linked = Linkage$.keep(43, Linkage$.site(handle$0(), MethodHandles.lookup(), "-j1j6du", type$15()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(43, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder site$43(Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(44);
    if (linked == null) {
      try {
        linked = Linkage$.keep(44, Linkage$.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(44, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }
}
