package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Each private method wraps one dynamically linked call. The integer given to
 * CallLinkage.cells.get and keep is that method's own cache index, and no two methods here use the
 * same one. Reusing another method's index would make both methods read the same cached entry.
 */
public class StLookupLib {

  /**
   * The call is linked lazily. A site is built only when the cell for 961 is empty, and later
   * calls reuse the stored entry.
   */
  private static StringBuilder appendPairFirst(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(961);
    // Nothing holds a lock between this null check and keep. Two threads arriving together can
    // both build a site for the same index.
    if (linked == null) {
      try {
        // The name string and the MethodType together select the target. The type from
        // stringBuilderOfTwoObjects() must describe (Object, Object) returning StringBuilder, or
        // the invokeExact below will not match it.
        linked = CallLinkage.keep(961, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        // A LinkageError is not thrown from here. It goes to keep with a null site, and this call
        // then carries on to linked.get() with that entry.
        linked = CallLinkage.keep(961, null, error);
      }
    }
    try {
      // invokeExact requires the static types at the call to equal the handle's type exactly. Here
      // that means both arguments typed Object and the result cast to StringBuilder. Changing a
      // parameter type or dropping the cast fails at run time with WrongMethodTypeException, not
      // at compile time.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      // invokeExact is declared to throw Throwable, so checked and unchecked failures alike are
      // caught and handed to CallLinkage.pass. The throw statement also tells the compiler the
      // method never falls through without a result.
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This method has the same name string and type as appendPairFirst but uses index 962. It has a
   * separate cache entry and links independently.
   */
  private static StringBuilder appendPairSecond(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(962);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(962, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(962, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * The argument is Object and the return type is String. The String cast at invokeExact must stay
   * exactly String to match stringOfObject().
   */
  private static String toText(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(963);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(963, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1275v0", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(963, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This method shares its name string with textOf but not its index, so each keeps its own cached
   * site.
   */
  private static String toTextAlt(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(964);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(964, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "10a15a3", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(964, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static void setValuePair(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(965);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(965, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "v1p5a4", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(965, null, error);
      }
    }
    // With no cast and the result unused, invokeExact is typed as returning void. That must match
    // the void return in voidOfTwoObjects().
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String textOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(966);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(966, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "10a15a3", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(966, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * The (boolean) cast is to the primitive type. invokeExact checks it exactly against
   * booleanOfObject(), so casting to Boolean instead would not match.
   */
  private static boolean isFlagSet(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(967);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(967, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(967, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static void storeValue(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(968);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(968, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1v6qlm", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(968, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String keyOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(969);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(969, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-p80q3r", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(969, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This method uses the same name string and type as storeValue, but its own index 970.
   */
  private static void storeKeyed(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(970);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(970, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1v6qlm", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(970, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * The two flags are passed as primitive booleans. Boxing them, or narrowing either Object
   * parameter, would break the exact match with stringMethodType().
   */
  private static String formatText(final Object receiver, final Object arg0, final boolean arg1, final boolean arg2) {
    CallLinkage linked = CallLinkage.cells.get(971);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(971, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1cj2q30", stringMethodType()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(971, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver, arg0, arg1, arg2);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This builds the type (Object, Object, boolean, boolean) returning String, which is used only
   * for index 971. It runs only on the linking path, while that cell is empty.
   */
  private static MethodType stringMethodType() {
    return MethodType.methodType(
        String.class,
        new Class<?>[] { Object.class, Object.class, boolean.class, boolean.class });
  }

  /**
   * This method uses the same name string and type as keyOf, but a separate index, 972.
   */
  private static String keyOfAlt(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(972);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(972, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-p80q3r", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(972, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String nameOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(973);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(973, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "335td", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(973, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static void assignName(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(974);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(974, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1g0qqm3", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(974, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String labelOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(975);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(975, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(975, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static StringBuilder appendLabel(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(976);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(976, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(976, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static StringBuilder appendLabelAlt(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(977);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(977, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(977, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String textOfAlt(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(978);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(978, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1275v0", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(978, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String codeOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(979);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(979, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1pdl5au", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(979, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * The result is a primitive boolean, matching booleanOfTwoObjects(). The same name string and
   * type also back containsItem and containsItemAlt under indexes 986 and 989.
   */
  private static boolean sameAs(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(980);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(980, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(980, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String rawOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(981);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(981, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1275v0", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(981, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static boolean hasValue(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(982);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(982, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1p935st", booleanOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(982, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String titleOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(983);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(983, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1ncuq1c", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(983, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String pathOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(984);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(984, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "opp5ir", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(984, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * The result is cast to Module, which must be exactly the return type in moduleOfObject() for
   * invokeExact to accept the call.
   */
  private static Module moduleOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(985);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(985, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "ctd59m", moduleOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(985, null, error);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static boolean containsItem(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(986);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(986, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(986, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String suffixOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(987);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(987, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-qbmqd0", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(987, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String pathOfAlt(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(988);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(988, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "opp5ir", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(988, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static boolean containsItemAlt(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(989);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(989, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(989, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String parentOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(990);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(990, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1p52q2k", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(990, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String childOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(991);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(991, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-109mqdh", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(991, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String siblingOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(992);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(992, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1skcqo0", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(992, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This method shares its name string and type with isFlagSet (index 967) yet links under 993.
   */
  private static boolean isEmptyValue(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(993);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(993, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(993, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String trimmedOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(994);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(994, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "12k35sq", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(994, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String trimmedOfAlt(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(995);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(995, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "12k35sq", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(995, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This method shares its name string and type with hasValue (index 982) yet links under 996.
   */
  private static boolean isBlankValue(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(996);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(996, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1p935st", booleanOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(996, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * The same exactness applies to CawPattern and patternOfObject(). The cast is part of the call's
   * type, not a check applied after it.
   */
  private static CawPattern patternOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(997);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(997, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-18p6qds", patternOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(997, null, error);
      }
    }
    try {
      return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static void applyPattern(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(998);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(998, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1ebmq2m", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(998, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static void applyPatternAlt(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(999);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(999, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1ur35sv", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(999, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

}
