package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.Map;

// Call-site wrappers: each method links its call site once, caches it under its own cell number,
// and invokes it with the given arguments.
public class StLookupLib {

  /**
   * Links cell 881 once and then calls its target with one Object argument. invokeExact matches
   * the static types at the call exactly: the Object argument and the (Map) cast. So mapType()
   * must describe (Object)Map, or the call throws WrongMethodTypeException.
   */
  private static Map findMap(Object value) {

    // A non-null cell means an earlier call already linked this site or recorded its failure, so
    // only an empty cell reaches the linking block. Two threads can both find it empty and both
    // link; each one then uses whatever keep hands back.
    CallLinkage linked = CallLinkage.cells.get(881);

    if (linked == null) {
      try {
        // MethodHandles.lookup() is called inside this class, so the site is linked with
        // StLookupLib's access rights. Moving this call into another class changes what the target
        // may reach.
        linked = CallLinkage.keep(881, CallLinkage.site(handle(), MethodHandles.lookup(), "-12esq2p", mapType()), null);
      } catch (LinkageError failed) {
        // Only LinkageError is caught. The cell then holds the failure in place of a site, and the
        // call below reads it through linked.get(). Any other error from site() skips keep
        // entirely and reaches the caller.
        linked = CallLinkage.keep(881, null, failed);
      }
    }
    try {
      // The target is read from the site on every call rather than held once. A site whose target
      // is later changed is therefore followed.
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable, so it has to be caught here. The leading throw marks this
      // path as ending the method, so no return value is needed after it.
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * infoType() must describe (Object)StInfo to match the cast. Cell 897 links the same name and
   * type, but each keeps its own cell and links on its own.
   */
  private static StInfo findStInfo(Object value) {

    CallLinkage linked = CallLinkage.cells.get(882);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(882, CallLinkage.site(handle(), MethodHandles.lookup(), "fhn5ik", infoType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(882, null, failed);
      }
    }
    try {
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * textType() must describe (Object)String. Many wrappers here share it, so changing it changes
   * all of them at once.
   */
  private static String findName(Object value) {

    CallLinkage linked = CallLinkage.cells.get(883);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(883, CallLinkage.site(handle(), MethodHandles.lookup(), "-1p52q2k", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(883, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static DdTable findTable(Object value) {

    CallLinkage linked = CallLinkage.cells.get(884);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(884, CallLinkage.site(handle(), MethodHandles.lookup(), "nb355q", tableType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(884, null, failed);
      }
    }
    try {
      return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findLabel(Object value) {

    CallLinkage linked = CallLinkage.cells.get(885);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(885, CallLinkage.site(handle(), MethodHandles.lookup(), "opp5ir", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(885, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * The cast is to primitive boolean, so flagType() must return boolean, not Boolean. A boxed
   * return type would not match invokeExact.
   */
  private static boolean isEnabled(Object value) {

    CallLinkage linked = CallLinkage.cells.get(886);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(886, CallLinkage.site(handle(), MethodHandles.lookup(), "e3t5ad", flagType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(886, null, failed);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findCode(Object value) {

    CallLinkage linked = CallLinkage.cells.get(887);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(887, CallLinkage.site(handle(), MethodHandles.lookup(), "opb5tf", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(887, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * With no cast and the result unused, invokeExact expects a void return. flagSetType() must
   * therefore describe (Object, boolean)void, with the second parameter primitive.
   */
  private static void applyFlag(Object value, boolean flag) {

    CallLinkage linked = CallLinkage.cells.get(888);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(888, CallLinkage.site(handle(), MethodHandles.lookup(), "1ssh5tr", flagSetType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(888, null, failed);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(value, flag);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * voidPairType() must describe (Object, Object)void. Cells 894 and 895 link a different name
   * with this same type.
   */
  private static void applyPair(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(889);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(889, CallLinkage.site(handle(), MethodHandles.lookup(), "-1g0qqm3", voidPairType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(889, null, failed);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findTitle(Object value) {

    CallLinkage linked = CallLinkage.cells.get(890);

    if (linked == null) {
      try {
        // Cell 890 links the same name and type as 887, 893 and 896. The numbers still differ so
        // that each wrapper owns its cache entry.
        linked = CallLinkage.keep(890, CallLinkage.site(handle(), MethodHandles.lookup(), "opb5tf", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(890, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Cell 891 repeats the name and type of cell 881. Giving two wrappers one number would only be
   * harmless while their types stay equal. With different types, one wrapper would get the other's
   * site and invokeExact would fail.
   */
  private static Map findMapping(Object value) {

    CallLinkage linked = CallLinkage.cells.get(891);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(891, CallLinkage.site(handle(), MethodHandles.lookup(), "-12esq2p", mapType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(891, null, failed);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean isActive(Object value) {

    CallLinkage linked = CallLinkage.cells.get(892);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(892, CallLinkage.site(handle(), MethodHandles.lookup(), "-goeqm8", flagType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(892, null, failed);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findText(Object value) {

    CallLinkage linked = CallLinkage.cells.get(893);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(893, CallLinkage.site(handle(), MethodHandles.lookup(), "opb5tf", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(893, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static void assignPair(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(894);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(894, CallLinkage.site(handle(), MethodHandles.lookup(), "1blf5a0", voidPairType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(894, null, failed);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static void linkPair(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(895);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(895, CallLinkage.site(handle(), MethodHandles.lookup(), "1blf5a0", voidPairType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(895, null, failed);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findCaption(Object value) {

    CallLinkage linked = CallLinkage.cells.get(896);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(896, CallLinkage.site(handle(), MethodHandles.lookup(), "opb5tf", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(896, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static StInfo findInfo(Object value) {

    CallLinkage linked = CallLinkage.cells.get(897);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(897, CallLinkage.site(handle(), MethodHandles.lookup(), "fhn5ik", infoType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(897, null, failed);
      }
    }
    try {
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findDescription(Object value) {

    CallLinkage linked = CallLinkage.cells.get(898);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(898, CallLinkage.site(handle(), MethodHandles.lookup(), "-1p52q2k", textType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(898, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findKey(Object value) {

    CallLinkage linked = CallLinkage.cells.get(899);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(899, CallLinkage.site(handle(), MethodHandles.lookup(), "vs95tl", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(899, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static Map lookupMap(Object value) {

    CallLinkage linked = CallLinkage.cells.get(900);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(900, CallLinkage.site(handle(), MethodHandles.lookup(), "al5t9", mapType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(900, null, failed);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * matchType() must describe (Object, Object)boolean. Cells 905 and 907 link the same name with
   * it.
   */
  private static boolean matches(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(901);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(901, CallLinkage.site(handle(), MethodHandles.lookup(), "65558d", matchType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(901, null, failed);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findValue(Object value) {

    CallLinkage linked = CallLinkage.cells.get(902);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(902, CallLinkage.site(handle(), MethodHandles.lookup(), "1275v0", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(902, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean isReady(Object value) {

    CallLinkage linked = CallLinkage.cells.get(903);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(903, CallLinkage.site(handle(), MethodHandles.lookup(), "-goeqm8", flagType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(903, null, failed);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findSuffix(Object value) {

    CallLinkage linked = CallLinkage.cells.get(904);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(904, CallLinkage.site(handle(), MethodHandles.lookup(), "184n5t2", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(904, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean sameAs(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(905);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(905, CallLinkage.site(handle(), MethodHandles.lookup(), "65558d", matchType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(905, null, failed);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findPrefix(Object value) {

    CallLinkage linked = CallLinkage.cells.get(906);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(906, CallLinkage.site(handle(), MethodHandles.lookup(), "1275v0", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(906, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean equalsAny(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(907);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(907, CallLinkage.site(handle(), MethodHandles.lookup(), "65558d", matchType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(907, null, failed);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findPath(Object value) {

    CallLinkage linked = CallLinkage.cells.get(908);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(908, CallLinkage.site(handle(), MethodHandles.lookup(), "335td", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(908, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * moduleType() must describe (Object)Module to match the cast.
   */
  private static Module findModule(Object value) {

    CallLinkage linked = CallLinkage.cells.get(909);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(909, CallLinkage.site(handle(), MethodHandles.lookup(), "ctd59m", moduleType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(909, null, failed);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findOwner(Object value) {

    CallLinkage linked = CallLinkage.cells.get(910);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(910, CallLinkage.site(handle(), MethodHandles.lookup(), "-1ncuq1c", textType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(910, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findGroup(Object value) {

    CallLinkage linked = CallLinkage.cells.get(911);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(911, CallLinkage.site(handle(), MethodHandles.lookup(), "opp5ir", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(911, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findTag(Object value) {

    CallLinkage linked = CallLinkage.cells.get(912);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(912, CallLinkage.site(handle(), MethodHandles.lookup(), "-1ueaq34", textType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(912, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findAlias(Object value) {

    CallLinkage linked = CallLinkage.cells.get(913);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(913, CallLinkage.site(handle(), MethodHandles.lookup(), "12nf5sn", textType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(913, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean isHidden(Object value) {

    CallLinkage linked = CallLinkage.cells.get(914);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(914, CallLinkage.site(handle(), MethodHandles.lookup(), "-goeqm8", flagType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(914, null, failed);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findNote(Object value) {

    CallLinkage linked = CallLinkage.cells.get(915);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(915, CallLinkage.site(handle(), MethodHandles.lookup(), "335td", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(915, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static void applyNote(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(916);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(916, CallLinkage.site(handle(), MethodHandles.lookup(), "-1v6qlm", voidPairType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(916, null, failed);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean isVisible(Object value) {

    CallLinkage linked = CallLinkage.cells.get(917);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(917, CallLinkage.site(handle(), MethodHandles.lookup(), "e3t5ad", flagType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(917, null, failed);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findHint(Object value) {

    CallLinkage linked = CallLinkage.cells.get(918);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(918, CallLinkage.site(handle(), MethodHandles.lookup(), "4d559l", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(918, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * builderType() must describe (Object, Object)StringBuilder. Cell 920 links the same name and
   * type under its own number.
   */
  private static StringBuilder appendPair(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(919);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(919, CallLinkage.site(handle(), MethodHandles.lookup(), "5kf59j", builderType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(919, null, failed);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendTail(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(920);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(920, CallLinkage.site(handle(), MethodHandles.lookup(), "5kf59j", builderType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(920, null, failed);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
}
