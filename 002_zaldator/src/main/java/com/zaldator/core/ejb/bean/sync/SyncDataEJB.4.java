package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.sql.Statement;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless bean exposed through two local views, so the container may serve either interface from
 * any pooled instance. The call-site cells are static, so each one is linked once per loaded class
 * and shared by all instances and both views.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB  implements SyncDataLocal, SyncDataRestful {

  // Each helper links its dynamic call site once, caches it in the numbered cell and invokes its target.
  private static StringBuilder appendObjectCell47(Object receiver, Object argument) {
    // An empty cell means this site has not been linked yet. Nothing is locked between this check
    // and keep, so concurrent first calls may each run the bootstrap and each hand its own result
    // to keep.
    Linkage$ linked = Linkage$.cells.get(47);
    if (linked == null) {
      try {
        // MethodHandles.lookup() runs inside this class, so the bootstrap links with this class's
        // access rights. The MethodType built here fixes the exact shape that the invokeExact
        // below has to match.
        linked = Linkage$.keep(47, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        // A failed link is handed to keep in place of a site, so the cell is filled even when
        // linking throws.
        linked = Linkage$.keep(47, null, error);
      }
    }
    try {
      // invokeExact needs the call's static type to equal the site type exactly: (Object, Object)
      // returning StringBuilder. Dropping the cast, or passing a narrower static type, fails at
      // run time with WrongMethodTypeException instead of converting.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable but this method declares no checked exceptions. pass must
      // therefore hand back an unchecked throwable that carries the target's failure to the
      // caller.
      throw Linkage$.pass(thrown);
    }
  }

  // Same link-once pattern as cell 47, with a one-argument site returning a primitive boolean.
  private static boolean testCell48(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(48);
    if (linked == null) {
      try {
        linked = Linkage$.keep(48, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBoolean()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(48, null, error);
      }
    }
    try {
      // The (boolean) cast is part of the exact type. Casting to Boolean would change the call
      // type and fail against the boolean-returning site.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static boolean testPairCell49(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(49);
    if (linked == null) {
      try {
        linked = Linkage$.keep(49, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1e7v82k", objectPairToBoolean()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(49, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  // A fresh MethodType is built per call, but it is only reached when a cell is still empty. The
  // cost is paid once per cell.
  private static MethodType objectPairToBoolean() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static String stringOfThreeCell50(Object receiver, Object first, Object second) {
    Linkage$ linked = Linkage$.cells.get(50);
    if (linked == null) {
      try {
        linked = Linkage$.keep(50, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1ba782j", threeObjectsToString()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(50, null, error);
      }
    }
    try {
      // Three Object arguments in this order must line up with threeObjectsToString. Reordering or
      // retyping them breaks the exact match.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver, first, second);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  // Shape for the three-argument string site: (Object, Object, Object) returning String.
  private static MethodType threeObjectsToString() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static List listOfCell51(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(51);
    if (linked == null) {
      try {
        linked = Linkage$.keep(51, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "rv82q", objectToList()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(51, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType objectToList() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(List.class, parameters);
  }

  private static void runCell52(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(52);
    if (linked == null) {
      try {
        linked = Linkage$.keep(52, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoid()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(52, null, error);
      }
    }
    // A void site is invoked as a statement with no cast, which gives a void call type. Assigning
    // or casting the result would no longer match.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static String stringOfCell53(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(53);
    if (linked == null) {
      try {
        linked = Linkage$.keep(53, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToString()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(53, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell54(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(54);
    if (linked == null) {
      try {
        // Same name string and type as cell 47, but a separate cell. Each helper is its own call
        // site and is linked and cached independently, so merging helpers would merge their cached
        // links.
        linked = Linkage$.keep(54, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(54, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell55(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(55);
    if (linked == null) {
      try {
        linked = Linkage$.keep(55, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(55, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell56(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(56);
    if (linked == null) {
      try {
        linked = Linkage$.keep(56, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(56, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static List listOfCell57(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(57);
    if (linked == null) {
      try {
        linked = Linkage$.keep(57, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "rv82q", objectToList()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(57, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static void runCell58(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(58);
    if (linked == null) {
      try {
        linked = Linkage$.keep(58, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoid()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(58, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static boolean testCell59(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(59);
    if (linked == null) {
      try {
        linked = Linkage$.keep(59, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBoolean()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(59, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static void runCell60(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(60);
    if (linked == null) {
      try {
        linked = Linkage$.keep(60, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", objectToVoid()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(60, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static String stringOfCell61(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(61);
    if (linked == null) {
      try {
        linked = Linkage$.keep(61, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToString()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(61, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell62(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(62);
    if (linked == null) {
      try {
        linked = Linkage$.keep(62, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(62, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  // The value stays a primitive long from parameter to invokeExact. Widening an int argument is
  // fine at the Java call to this helper, but boxing it would break the exact type.
  private static StringBuilder appendLongCell63(Object receiver, long value) {
    Linkage$ linked = Linkage$.cells.get(63);
    if (linked == null) {
      try {
        // Shape is (Object, long) returning StringBuilder, taken from objectLongToBuilder.
        linked = Linkage$.keep(63, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", objectLongToBuilder()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(63, null, error);
      }
    }
    try {
      // The static type here is (Object, long) returning StringBuilder, which matches the site
      // built with objectLongToBuilder.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  // Parameter order is Object then long. Swapping them would no longer match the appendLong
  // helpers that invoke with (receiver, value).
  private static MethodType objectLongToBuilder() {
    Class<?>[] parameters = {Object.class, long.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static StringBuilder appendObjectCell64(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(64);
    if (linked == null) {
      try {
        linked = Linkage$.keep(64, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(64, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  // Link-once site returning java.sql.Statement. The cast below must stay Statement to match
  // objectToStatement.
  private static Statement statementOfCell65(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(65);
    if (linked == null) {
      try {
        linked = Linkage$.keep(65, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "ou982o", objectToStatement()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(65, null, error);
      }
    }
    try {
      return (Statement) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType objectToStatement() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Statement.class, parameters);
  }

  private static boolean testPairCell66(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(66);
    if (linked == null) {
      try {
        linked = Linkage$.keep(66, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "ja782n", objectPairToBoolean()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(66, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  // Single-argument site returning SqlTable. The type comes from objectToTable, so the cast must
  // stay SqlTable.
  private static SqlTable tableOfCell67(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(67);
    if (linked == null) {
      try {
        linked = Linkage$.keep(67, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-137ontf", objectToTable()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(67, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static void runPairCell68(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(68);
    if (linked == null) {
      try {
        linked = Linkage$.keep(68, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "tnr82g", objectPairToVoid()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(68, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static void runPairCell69(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(69);
    if (linked == null) {
      try {
        linked = Linkage$.keep(69, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "tnr82g", objectPairToVoid()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(69, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static boolean testCell70(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(70);
    if (linked == null) {
      try {
        linked = Linkage$.keep(70, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBoolean()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(70, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static void runCell71(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(71);
    if (linked == null) {
      try {
        linked = Linkage$.keep(71, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", objectToVoid()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(71, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static String stringOfCell72(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(72);
    if (linked == null) {
      try {
        linked = Linkage$.keep(72, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToString()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(72, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell73(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(73);
    if (linked == null) {
      try {
        linked = Linkage$.keep(73, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(73, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell74(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(74);
    if (linked == null) {
      try {
        linked = Linkage$.keep(74, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(74, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder appendLongCell75(Object receiver, long value) {
    Linkage$ linked = Linkage$.cells.get(75);
    if (linked == null) {
      try {
        linked = Linkage$.keep(75, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", objectLongToBuilder()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(75, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell76(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(76);
    if (linked == null) {
      try {
        linked = Linkage$.keep(76, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(76, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static Statement statementOfCell77(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(77);
    if (linked == null) {
      try {
        linked = Linkage$.keep(77, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "ou982o", objectToStatement()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(77, null, error);
      }
    }
    try {
      return (Statement) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static boolean testPairCell78(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(78);
    if (linked == null) {
      try {
        linked = Linkage$.keep(78, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "ja782n", objectPairToBoolean()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(78, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  // Two-argument variant returning SqlTable. It uses objectPairToTable rather than the
  // one-argument type used for cell 67.
  private static SqlTable tableOfPairCell79(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(79);
    if (linked == null) {
      try {
        linked = Linkage$.keep(79, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "a1n82u", objectPairToTable()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(79, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  private static MethodType objectPairToTable() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(SqlTable.class, parameters);
  }

  private static void runPairCell80(Object receiver, Object argument) {
    Linkage$ linked = Linkage$.cells.get(80);
    if (linked == null) {
      try {
        linked = Linkage$.keep(80, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "tnr82g", objectPairToVoid()), null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(80, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  // Argument order (Object, long, boolean) is fixed by objectLongBooleanToCheckMsg. The flag must
  // stay a primitive boolean.
  private static CheckMsg checkMsgCell81(Object receiver, long value, boolean flag) {
    Linkage$ linked = Linkage$.cells.get(81);
    if (linked == null) {
      try {
        linked = Linkage$.keep(81, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1p6982s", objectLongBooleanToCheckMsg()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(81, null, error);
      }
    }
    try {
      // Exact type (Object, long, boolean) returning CheckMsg. Passing a Long or Boolean wrapper
      // here would not match the site.
      return (CheckMsg) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value, flag);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }

  // Shape for the CheckMsg site. Changing it means changing the invokeExact arguments in
  // checkMsgCell81 to the same types.
  private static MethodType objectLongBooleanToCheckMsg() {
    Class<?>[] parameters = {Object.class, long.class, boolean.class};
    return MethodType.methodType(CheckMsg.class, parameters);
  }

  // Site returning a primitive long. Callers get 0 only if the target returns 0; a link failure
  // goes through pass instead of yielding a default.
  private static long longOfCell82(Object receiver) {
    Linkage$ linked = Linkage$.cells.get(82);
    if (linked == null) {
      try {
        linked = Linkage$.keep(82, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1njint5", objectToLong()),
            null);
      } catch (LinkageError error) {
        linked = Linkage$.keep(82, null, error);
      }
    }
    try {
      // The (long) cast keeps the call type (Object) returning long. Casting to Long would change
      // the return type and fail the exact invoke.
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw Linkage$.pass(thrown);
    }
  }
}
