package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * This is a stateless bean whose helpers are all static. The link cells are reached through the
 * static CallSiteLinkage.cells, so every pooled instance shares one set of linked sites.
 */
@Stateless
@Local
public class SyncEJB {

  /**
   * This builds the type (Object, Object, Object) -> String, matching the three Object arguments
   * and the String cast in concatThree. The two must change together. It is called only while slot
   * 740 is being linked, not on every call.
   */
  private static MethodType typeThreeObjectsToString() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * The result type is the boxed Double to match the (Double) cast in doubleOf. invokeExact
   * compares the cast type exactly, so changing only one side breaks the call. A primitive double
   * here would not match.
   */
  private static MethodType typeObjectToDouble() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Double.class, parameters);
  }

  private static MethodType typeObjectIntTwoObjectsToVoid() {
    // The index parameter is int.class, not Integer.class, because putAt and putSlot pass a
    // primitive int to invokeExact. A boxed type here would make every such call fail with
    // WrongMethodTypeException, since invokeExact performs no boxing.
    Class<?>[] parameters = {Object.class, int.class, Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  // Each helper links its dynamic call site on first use and caches the
  // result (or the linkage error) under a fixed slot index.
  private static CawPattern lookupCawPattern(Object owner) {
    // Slot 739 belongs to this helper alone. The helpers below use slots 740 to 775, one each. A
    // new helper needs an index no other helper uses, or it would be handed another site's cached
    // link.
    CallSiteLinkage link = CallSiteLinkage.cells.get(739);
    if (link == null) {
      try {
        // Linking runs only while the slot is empty. Nothing locks between the get above and this
        // keep, so concurrent first calls can each build a site and pass it to keep.
        link = CallSiteLinkage.keep(739, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-9bao0k",
                typeObjectToCawPattern()), null);
      } catch (LinkageError err) {
        // A LinkageError is handed to keep together with a null site rather than thrown here.
        // Whatever keep returns is then used below exactly as after a successful link.
        link = CallSiteLinkage.keep(739, null, err);
      }
    }

    try {
      // invokeExact is declared to throw Throwable, so every failure from the target, checked or
      // unchecked, ends up in this catch.
      return (CawPattern) ((CallSite) link.get()).getTarget()
          .invokeExact(owner);
    } catch (Throwable err) {
      // pass returns the throwable to raise. Writing throw here lets the method compile without a
      // return statement after the catch.
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String concatThree(Object a, Object b, Object c) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(740);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(740, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "1ba782j",
                typeThreeObjectsToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(740, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget()
          .invokeExact(a, b, c);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String stringOf(Object value) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(741);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(741, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-9d6nvk",
                typeObjectToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(741, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get())
          .getTarget().invokeExact(value);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Double doubleOf(Object value) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(742);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(742, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "11tn7vq",
                typeObjectToDouble()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(742, null, err);
      }
    }

    try {
      return (Double) ((CallSite) link.get()).getTarget().invokeExact(value);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static boolean sameTwo(Object left, Object right) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(743);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(743, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-aecrop",
                typeTwoObjectsToBoolean()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(743, null, err);
      }
    }

    try {
      return (boolean) ((CallSite) link.get()).getTarget()
          .invokeExact(left, right);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String labelOf(Object owner) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(744);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(744, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-19heo0l",
                typeObjectToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(744, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(owner);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static void putAt(Object owner, int index, Object key, Object value) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(745);
    if (link == null) {
      try {
        // putAt and putSlot share a name and type but cache under separate slots, 745 and 751.
        link = CallSiteLinkage.keep(745, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "l117vo",
                typeObjectIntTwoObjectsToVoid()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(745, null, err);
      }
    }

    // There is no assignment because the target type built by typeObjectIntTwoObjectsToVoid
    // returns void. As a bare statement the call is typed void. Assigning or casting the result
    // would change the expected type and fail the exact match.
    try {
      ((CallSite) link.get()).getTarget().invokeExact(owner, index, key, value);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String textOf(Object value) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(746);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(746, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "1ur57vi",
                typeObjectToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(746, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(value);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static SqlTable tableOf(Object left, Object right) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(747);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(747, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-1hs6o14",
                typeTwoObjectsToSqlTable()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(747, null, err);
      }
    }

    try {
      return (SqlTable) ((CallSite) link.get()).getTarget()
          .invokeExact(left, right);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String nameOf(Object owner) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(748);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(748, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-19heo0l",
                typeObjectToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(748, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(owner);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static int countOf(Object temp) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(749);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(749, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "13th47f", typeObjectToInt()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(749, null, err);
      }
    }

    try {
      // The (int) cast makes the expected return primitive int, so the target must return int, not
      // Integer. The (boolean) casts in sameTwo, isEmpty, hasEntry, isFlagged and isActive follow
      // the same rule.
      return (int) ((CallSite) link.get()).getTarget().invokeExact(temp);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static int slotOf(Object temp) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(750);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(750, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "1l5t7q0", typeObjectToInt()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(750, null, err);
      }
    }

    try {
      return (int) ((CallSite) link.get()).getTarget().invokeExact(temp);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static void putSlot(Object temp, int index, Object iField,
      Object data) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(751);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(751, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "l117vo",
                typeObjectIntTwoObjectsToVoid()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(751, null, err);
      }
    }

    try {
      ((CallSite) link.get()).getTarget()
          .invokeExact(temp, index, iField, data);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String titleOf(Object owner) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(752);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(752, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "1ur57vi",
                typeObjectToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(752, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(owner);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Map mapOf(Object owner) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(753);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(753, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-qesnvp", typeObjectToMap()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(753, null, err);
      }
    }

    try {
      return (Map) ((CallSite) link.get()).getTarget().invokeExact(owner);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static int sizeAt(Object owner, int index) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(754);
    if (link == null) {
      try {
        // sizeAt and lengthAt link the same name with an (Object, int) -> int type under slots 754
        // and 756. The int index passed below must stay primitive.
        link = CallSiteLinkage.keep(754, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "r3d7r1", typeObjectIntToInt()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(754, null, err);
      }
    }

    try {
      return (int) ((CallSite) link.get()).getTarget()
          .invokeExact(owner, index);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String rangeText(Object owner, int start, int end) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(755);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(755, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "fan7r0",
                typeObjectTwoIntsToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(755, null, err);
      }
    }

    try {
      // start and end are passed as primitive ints, so the type from typeObjectTwoIntsToString
      // must declare int in both positions.
      return (String) ((CallSite) link.get()).getTarget()
          .invokeExact(owner, start, end);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static int lengthAt(Object owner, int index) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(756);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(756, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "r3d7r1", typeObjectIntToInt()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(756, null, err);
      }
    }

    try {
      return (int) ((CallSite) link.get()).getTarget()
          .invokeExact(owner, index);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Map mapFrom(Object owner) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(757);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(757, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-qesnvp", typeObjectToMap()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(757, null, err);
      }
    }

    try {
      return (Map) ((CallSite) link.get()).getTarget().invokeExact(owner);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static boolean isEmpty(Object node) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(758);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(758, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "ibl7vu", typeObjectToBoolean()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(758, null, err);
      }
    }

    try {
      return (boolean) ((CallSite) link.get()).getTarget().invokeExact(node);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static boolean hasEntry(Object map, Object key) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(759);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(759, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "5av7vs",
                typeTwoObjectsToBoolean()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(759, null, err);
      }
    }

    try {
      return (boolean) ((CallSite) link.get()).getTarget()
          .invokeExact(map, key);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String keyOf(Object entry) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(760);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(760, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-518o03", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(760, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(entry);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Map mapFor(Object group) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(761);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(761, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "14i77vr", typeObjectToMap()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(761, null, err);
      }
    }

    try {
      return (Map) ((CallSite) link.get()).getTarget().invokeExact(group);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String stringFor(Object value) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(762);
    if (link == null) {
      try {
        // stringOf, stringFor and labelFor share this name and type under slots 741, 762 and 769.
        // textOf and titleOf share another under 746 and 752. mapOf and mapFrom share a third
        // under 753 and 757.
        link = CallSiteLinkage.keep(762, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-9d6nvk", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(762, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(value);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static boolean isFlagged(Object column) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(763);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(763, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-10nuron", typeObjectToBoolean()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(763, null, err);
      }
    }

    try {
      return (boolean) ((CallSite) link.get()).getTarget().invokeExact(column);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static boolean isActive(Object owner) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(764);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(764, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-10nuron", typeObjectToBoolean()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(764, null, err);
      }
    }

    try {
      return (boolean) ((CallSite) link.get()).getTarget().invokeExact(owner);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String captionOf(Object column) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(765);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(765, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-s2onrr", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(765, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(column);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String suffixOf(Object node) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(766);
    if (link == null) {
      try {
        // suffixOf, prefixOf and describe pass the same name and type, but each one links into its
        // own slot (766, 767 and 773).
        link = CallSiteLinkage.keep(766, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-1i3mo3u", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(766, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(node);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String prefixOf(Object node) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(767);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(767, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-1i3mo3u", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(767, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(node);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Iterator iteratorOf(Object map) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(768);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(768, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-qkinth", typeObjectToIterator()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(768, null, err);
      }
    }

    try {
      // The raw Iterator cast must equal the target's declared return type. A more specific
      // iterator type in the cast would not match under invokeExact.
      return (Iterator) ((CallSite) link.get()).getTarget().invokeExact(map);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String labelFor(Object line) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(769);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(769, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-9d6nvk", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(769, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(line);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Object valueAt(Object owner, int index, Object key) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(770);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(770, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-1df2rod",
                typeObjectIntObjectToObject()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(770, null, err);
      }
    }

    try {
      // The (Object) cast fixes the call's expected return type as Object, which must equal the
      // return type of the type from typeObjectIntObjectToObject.
      return (Object) ((CallSite) link.get()).getTarget()
          .invokeExact(owner, index, key);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static int sizeOf(Object store) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(771);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(771, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-16qsnta", typeObjectToInt()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(771, null, err);
      }
    }

    try {
      return (int) ((CallSite) link.get()).getTarget().invokeExact(store);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Map buildMap(Object tableName, Object groups, Object keyField,
      Object valueField, long code, Object filter, Object granularity,
      Object descriptionField, Object key, int remove) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(772);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(772, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "kln801", typeTenArgsToMap()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(772, null, err);
      }
    }

    try {
      // tableName through key go in as Object, code as long and remove as int. The linked target
      // must declare exactly these ten types in this order, because invokeExact applies no
      // widening or boxing. For example, passing code as an int would not match.
      return (Map) ((CallSite) link.get()).getTarget().invokeExact(tableName,
          groups, keyField, valueField, code, filter, granularity,
          descriptionField, key, remove);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String describe(Object group) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(773);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(773, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-1i3mo3u", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(773, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(group);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String tagOf(Object structure) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(774);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(774, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "sj84j", typeObjectToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(774, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget()
          .invokeExact(structure);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static long timestampOf(Object sync) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(775);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(775, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "1gmp80v", typeObjectToLong()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(775, null, err);
      }
    }

    try {
      // The (long) cast fixes the expected result as primitive long, so the target from
      // typeObjectToLong must return long, not Long.
      return (long) ((CallSite) link.get()).getTarget().invokeExact(sync);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }
}
