package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckResult;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless, local session bean. Every helper follows one pattern: read its own slot in
 * CallSiteLinkage.cells, link that slot if it is empty, then call the linked target. Slots 360 to
 * 397 each belong to one helper. A helper must use the same number in its get and in both keep
 * calls. A copied helper that keeps an old number shares that slot's cached result.
 */
@Stateless
@Local
public class SyncEJB {
  // Each helper below links its dynamic call site on first use, caches the result by slot
  // (including a linkage failure) and then invokes the linked target.

  private static void sendEvent(Object domainID, int type, Object data, long timestamp) {
    // A non-null cell means slot 360 was already linked, successfully or not, so the bootstrap
    // does not run again for this slot. If two threads both find it empty, both link, and each
    // goes on with the cell that its own keep call returns.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(360);
    if (linked == null) {
      try {
        // MethodHandles.lookup() is caller-sensitive, so the bootstrap receives SyncEJB's access
        // rights. Moving this call into another class changes what the bootstrap can reach. The
        // site type is (Object, int, Object, long) returning void, and it must equal the argument
        // types passed to invokeExact below.
        linked = CallSiteLinkage.keep(360, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", objectIntObjectLongToVoidType()),
            null);
      } catch (LinkageError error) {
        // Only a LinkageError is stored as the slot's result. Any other exception from site(...)
        // skips keep, which leaves slot 360 empty, so the next call tries to link again.
        linked = CallSiteLinkage.keep(360, null, error);
      }
    }
    // invokeExact does not convert arguments. The static types here (Object, int, Object, long,
    // with no result used) must match the linked type exactly. For example, passing a boxed Long
    // for timestamp throws WrongMethodTypeException at run time.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(domainID, type, data, timestamp);
    } catch (Throwable thrown) {
      // invokeExact is declared to throw Throwable, and this method has no throws clause. Whatever
      // pass returns is thrown here, which also lets the compiler treat this branch as ending.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static SqlTable loadTable(Object id) {
    // loadTable and findTable (slot 378) link the same name with the same Object-to-SqlTable type.
    // They are still separate slots, each with its own linkage result.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(361);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(361, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToSqlTableType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(361, null, error);
      }
    }
    try {
      // The (SqlTable) cast sets the return type that invokeExact checks against
      // objectToSqlTableType; it is not a check on the result afterwards. Casting to any other
      // type fails the exact match when the call runs.
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(id);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void notifyObject(Object id) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(362);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(362, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(362, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(id);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setPair(Object table, Object id) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(363);
    if (linked == null) {
      try {
        // setPair, putValue (slot 370) and assign (slot 379) all link the same name with the type
        // (Object, Object) returning void.
        linked = CallSiteLinkage.keep(363, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(363, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(table, id);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getText(Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(364);
    if (linked == null) {
      try {
        // getText, readName (slot 371) and getKey (slot 380) share a name and the type Object
        // returning String. getLabel, getCode and getHint share a different name with that same
        // type.
        linked = CallSiteLinkage.keep(364, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(364, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendTo(Object sb, Object text) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(365);
    if (linked == null) {
      try {
        // Nine helpers link this same name with the type (Object, Object) returning StringBuilder,
        // in slots 365–367, 373–375 and 381–383. Their arguments are declared as Object, so the
        // site type stays Object no matter what callers pass.
        linked = CallSiteLinkage.keep(365, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(365, null, error);
      }
    }
    try {
      // The StringBuilder cast must stay exactly StringBuilder to match
      // objectObjectToStringBuilderType. Casting to CharSequence or Object would change the call's
      // type and fail the exact match.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, text);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendMore(Object sb, Object more) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(366);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(366, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(366, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, more);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendExtra(Object sb, Object extra) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(367);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(367, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(367, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, extra);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getLabel(Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(368);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(368, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i0knv4", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(368, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setFlag(Object sf, boolean flag) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(369);
    if (linked == null) {
      try {
        // setFlag, setEnabled (slot 377) and setVisible (slot 385) share a name and the type
        // (Object, boolean) returning void. The flag goes in as a primitive boolean; a Boolean
        // argument would not match.
        linked = CallSiteLinkage.keep(369, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(369, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(sf, flag);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void putValue(Object jso, Object field) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(370);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(370, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(370, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(jso, field);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readName(Object ti) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(371);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(371, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(371, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(ti);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendLong(Object sb, long num) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(372);
    if (linked == null) {
      try {
        // appendLong is the only helper of type (Object, long) returning StringBuilder, so num
        // must stay a primitive long. An int argument widens to long only because the Java
        // parameter is declared long, before invokeExact runs.
        linked = CallSiteLinkage.keep(372, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", objectLongToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(372, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, num);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendPart(Object sb, Object part) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(373);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(373, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(373, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, part);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendPart2(Object sb, Object part) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(374);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(374, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(374, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, part);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendPart3(Object sb, Object part) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(375);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(375, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(375, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, part);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getCode(Object info) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(376);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(376, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i0knv4", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(376, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(info);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setEnabled(Object json, boolean enabled) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(377);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(377, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(377, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(json, enabled);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static SqlTable findTable(Object id) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(378);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(378, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToSqlTableType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(378, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(id);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void assign(Object jso, Object part) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(379);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(379, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(379, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(jso, part);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getKey(Object label) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(380);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(380, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(380, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(label);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendKey(Object sb, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(381);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(381, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(381, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendKey2(Object sb, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(382);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(382, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(382, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendKey3(Object sb, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(383);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(383, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(383, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getHint(Object label) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(384);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(384, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i0knv4", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(384, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(label);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setVisible(Object json, boolean visible) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(385);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(385, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(385, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(json, visible);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getTitle(Object json) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(386);
    if (linked == null) {
      try {
        // getTitle and setTitle link different names, so reading and writing a title use separate
        // sites in slots 386 and 387.
        linked = CallSiteLinkage.keep(386, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(386, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(json);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setTitle(Object json, Object title) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(387);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(387, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8hqo2t", objectObjectToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(387, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(json, title);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getNote(Object targetInfo) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(388);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(388, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b6mo2s", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(388, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(targetInfo);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setNote(Object jso, Object note) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(389);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(389, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "130b7ta", objectObjectToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(389, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(jso, note);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setActive(Object path, boolean active) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(390);
    if (linked == null) {
      try {
        // setActive uses a name of its own, unlike the three flag setters, though its type
        // (Object, boolean) returning void is the same as theirs.
        linked = CallSiteLinkage.keep(390, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v24o2n", objectBooleanToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(390, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(path, active);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long getCount(Object recordSet) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(391);
    if (linked == null) {
      try {
        // getCount, getTotal (slot 393) and getSize (slot 397) share one name and the type Object
        // returning long.
        linked = CallSiteLinkage.keep(391, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", objectToLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(391, null, error);
      }
    }
    try {
      // The (long) cast makes the expected return type a primitive long. Writing (Long) or (int)
      // instead changes the type and fails against objectToLongType when the call runs.
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(recordSet);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setCount(Object jso, long count) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(392);
    if (linked == null) {
      try {
        // setCount takes a primitive long to match objectLongToVoidType. A count read through
        // getCount or getTotal can be passed straight in without boxing.
        linked = CallSiteLinkage.keep(392, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vhoo2o", objectLongToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(392, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(jso, count);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long getTotal(Object recordSet) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(393);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(393, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", objectToLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(393, null, error);
      }
    }
    try {
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(recordSet);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void addItem(Object model, Object item) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(394);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(394, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1nf6o2p", objectObjectToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(394, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(model, item);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static CheckResult check(Object sf, Object type) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(395);
    if (linked == null) {
      try {
        // check is the only helper typed (Object, Object) returning CheckResult. The CheckResult
        // is returned exactly as the target produces it.
        linked = CallSiteLinkage.keep(395, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ri97te", objectObjectToCheckResultType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(395, null, error);
      }
    }
    try {
      return (CheckResult) ((CallSite) linked.get()).getTarget().invokeExact(sf, type);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isValid(Object result) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(396);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(396, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "8k580m", objectToBooleanType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(396, null, error);
      }
    }
    try {
      // The (boolean) cast must match objectToBooleanType exactly. A (Boolean) cast would ask for
      // a boxed return and fail the exact match.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(result);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long getSize(Object id) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(397);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(397, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", objectToLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(397, null, error);
      }
    }
    try {
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(id);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

}
