package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

/**
 * Each private method here resolves one dynamically linked call through InvokeDynamicMethod.cells,
 * keyed by its own fixed slot number (528 to 566, one per method). The site is built on first use
 * and the cell is reused afterwards.
 */
public class StLookupLib {

  /**
   * Slot 528 belongs to this method alone. If another method reused the key, it would get this
   * cached (Object)int site, and its own invokeExact would fail on the type mismatch.
   */
  private static int readCount(Object target) {
    // A null cell means this slot has not been linked yet. Any later call takes the cached cell
    // and skips linking.
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(528);
    if (cell == null) {
      try {
        // MethodHandles.lookup() is taken here, so the site is resolved with StLookupLib's own
        // access rights. Moving this code to another class changes what the lookup may reach.
        cell = InvokeDynamicMethod.keep(528,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "4vd5b4",
                intOfObject()
            ), null);
      } catch (LinkageError error) {
        // A LinkageError is not thrown from here. It is handed to keep with no site, and the call
        // below still goes through cell.get().
        cell = InvokeDynamicMethod.keep(528, null, error);
      }
    }
    try {
      // invokeExact needs an exact type match. The single Object argument and the (int) cast must
      // agree with intOfObject(); widening the cast or passing a narrower static type fails with
      // WrongMethodTypeException.
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      // The throw keyword tells the compiler this path never returns normally, so no dummy return
      // value is needed after the catch.
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Slot 529 links the same name and type as readFilter (slot 536). Each slot caches its own site,
   * so the two are linked and fail independently.
   */
  private static CawPattern readPattern(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(529);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(529,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-18p6qds",
                patternOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(529, null, error);
      }
    }
    try {
      // The (CawPattern) cast is part of the call's type for invokeExact and must stay equal to
      // the return type of patternOfObject().
      return (CawPattern) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Slot 530 shares its name and type with readLabel (slot 537), each under its own cell.
   */
  private static String readName(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(530);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(530,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "1pdl5au",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(530, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Slot 531 shares its name and type with readKind (slot 534). readKindOf (slot 553) uses the
   * same type but a different name.
   */
  private static FieldDataType readFieldType(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(531);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(531,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "1njf5ti",
                fieldDataTypeMethodType()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(531, null, error);
      }
    }
    try {
      return (FieldDataType) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Builds the type (Object)FieldDataType for slots 531, 534 and 553. It is the same as
   * MethodType.methodType(FieldDataType.class, Object.class).
   */
  private static MethodType fieldDataTypeMethodType() {
    Class[] types = new Class[1];
    Class[] objectTypes = new Class[1];
    objectTypes[0] = Object.class;
    // Only one parameter type is copied across, so the resulting type takes exactly one argument.
    // The callers pass just the target.
    types[0] = objectTypes[0];
    return MethodType.methodType(
        FieldDataType.class,
        types
    );
  }

  private static String readCaption(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(532);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(532,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "5ur5t5",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(532, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static String readAlias(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(533);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(533,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "kjb5t8",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(533, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static FieldDataType readKind(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(534);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(534,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "1njf5ti",
                fieldDataTypeMethodType()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(534, null, error);
      }
    }
    try {
      return (FieldDataType) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static String readCode(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(535);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(535,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-pipvj",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(535, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static CawPattern readFilter(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(536);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(536,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-18p6qds",
                patternOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(536, null, error);
      }
    }
    try {
      return (CawPattern) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static String readLabel(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(537);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(537,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "1pdl5au",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(537, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Two-argument form: the call type is (Object, int)int. Slot 538 shares its name and type with
   * readPosition (slot 559).
   */
  private static int readOffset(Object target, int value) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(538);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(538,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-1tu4puq",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(538, null, error);
      }
    }
    try {
      // Both arguments go in declared order. The int stays a primitive int, because boxing it
      // would change the type that invokeExact checks.
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Three-argument form: the call type is (Object, int, int)String. Slot 539 shares its name and
   * type with readSpan (slot 560).
   */
  private static String readRange(Object target, int start, int end) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(539);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(539,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "gm361b",
                stringOfObjectIntInt()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(539, null, error);
      }
    }
    try {
      // Argument order target, start, end must match stringOfObjectIntInt(). Swapping the two ints
      // still type-checks, so invokeExact would not catch it.
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target, start, end);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Slots 540, 542, 561 and 563 (readIndex, readStart, readWidth, readStep) all link the same name
   * with type (Object, int)int, each through its own cell.
   */
  private static int readIndex(Object target, int value) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(540);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(540,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "7jv60b",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(540, null, error);
      }
    }
    try {
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Slot 541 shares its name and type (Object, int)String with readLead (slot 562).
   */
  private static String readSuffix(Object target, int length) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(541);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(541,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-lsipu7",
                stringOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(541, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target, length);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static int readStart(Object target, int value) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(542);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(542,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "7jv60b",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(542, null, error);
      }
    }
    try {
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Slot 543 shares its name and type with readIndexMap (slot 564). The raw Map cast must match
   * the return type of mapOfObject() for invokeExact.
   */
  private static Map readGroups(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(543);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(543,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-12esq2p",
                mapOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(543, null, error);
      }
    }
    try {
      return (Map) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static String readPrefix(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(544);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(544,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-1p52q2k",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(544, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Slot 545 shares its name and type with readTag (slot 549).
   */
  private static String readHeader(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(545);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(545,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-109mqdh",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(545, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * The (StInfo) cast must match the return type of stInfoOfObject().
   */
  private static StInfo readInfo(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(546);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(546,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "fhn5ik",
                stInfoOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(546, null, error);
      }
    }
    try {
      return (StInfo) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static Map readMap(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(547);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(547,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "al5t9",
                mapOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(547, null, error);
      }
    }
    try {
      return (Map) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Two Object arguments, boolean result. Slot 548 shares its name and type with equalTo (slot
   * 566).
   */
  private static boolean matches(Object target, Object left) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(548);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(548,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "65558d",
                boolOfObjectObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(548, null, error);
      }
    }
    try {
      // The boolean cast is a primitive return. Casting to Boolean instead would change the call
      // type and make invokeExact fail.
      return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(target, left);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static String readTag(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(549);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(549,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-109mqdh",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(549, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static String readUnit(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(550);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(550,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-t24qql",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(550, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static Map readTable(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(551);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(551,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-1sh4q2q",
                mapOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(551, null, error);
      }
    }
    try {
      return (Map) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Single-argument boolean form, using its own name. isBlank and isSet share a different name.
   */
  private static boolean isEmpty(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(552);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(552,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-1r1oq2l",
                boolOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(552, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static FieldDataType readKindOf(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(553);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(553,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "m1p5tg",
                fieldDataTypeMethodType()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(553, null, error);
      }
    }
    try {
      return (FieldDataType) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Slot 554 shares its name and type with isSet (slot 557), each cached separately.
   */
  private static boolean isBlank(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(554);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(554,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-goeqm8",
                boolOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(554, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Slot 555 shares its name and type with readTail (slot 556).
   */
  private static String readNote(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(555);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(555,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "335td",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(555, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static String readTail(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(556);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(556,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "335td",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(556, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static boolean isSet(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(557);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(557,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-goeqm8",
                boolOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(557, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Same (Object, Object)boolean shape as matches, but with a different linked name, under slot
   * 558.
   */
  private static boolean sameAs(Object left, Object right) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(558);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(558,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-179apu4",
                boolOfObjectObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(558, null, error);
      }
    }
    try {
      // The arguments pass through in declared order, left then right. Swapping them still
      // type-checks, so any reliance on order would not be flagged by invokeExact.
      return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(left, right);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static int readPosition(Object target, int value) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(559);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(559,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-1tu4puq",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(559, null, error);
      }
    }
    try {
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static String readSpan(Object target, int start, int end) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(560);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(560,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "gm361b",
                stringOfObjectIntInt()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(560, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target, start, end);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static int readWidth(Object target, int value) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(561);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(561,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "7jv60b",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(561, null, error);
      }
    }
    try {
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static String readLead(Object target, int value) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(562);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(562,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-lsipu7",
                stringOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(562, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static int readStep(Object target, int value) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(563);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(563,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "7jv60b",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(563, null, error);
      }
    }
    try {
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  private static Map readIndexMap(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(564);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(564,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-12esq2p",
                mapOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(564, null, error);
      }
    }
    try {
      return (Map) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * Slot 565 is the last map-returning site and uses a name that no other slot in this class uses.
   */
  private static Map readLookup(Object target) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(565);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(565,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-engqqq",
                mapOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(565, null, error);
      }
    }
    try {
      return (Map) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }

  /**
   * This is the highest slot used here (566). A new method needs an unused key so it does not pick
   * up another method's cached site.
   */
  private static boolean equalTo(Object target, Object left) {
    InvokeDynamicMethod cell = InvokeDynamicMethod.cells.get(566);
    if (cell == null) {
      try {
        cell = InvokeDynamicMethod.keep(566,
            InvokeDynamicMethod.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "65558d",
                boolOfObjectObject()
            ), null);
      } catch (LinkageError error) {
        cell = InvokeDynamicMethod.keep(566, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(target, left);
    } catch (Throwable throwable) {
      throw InvokeDynamicMethod.pass(throwable);
    }
  }
}
