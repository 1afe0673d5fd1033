package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.module.Module;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Lazily linked call sites for the search metamodel. Each site method links
 * its call site once through the bootstrap handle, keeps the result (or the
 * linkage error) under its own index and then invokes the site's target.
 */
public class StLookupLib {

  /**
   * Pattern shared by every site method below. The first call looks up index 65, links on a miss,
   * stores the outcome and then invokes the stored site's target with the arguments as given.
   * Later calls skip linkage and go straight to the stored cell.
   */
  private static StringBuilder appendValues(Object buffer, Object element) {
    // Each site method owns exactly one index, here 65, and the indices run 65 to 102 in this
    // class. Reusing an index in another method would make that method run whatever site or error
    // is already stored there.
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(65);
    // A null cell means linkage has never been attempted for this index. The check and the link
    // are not done under a lock, so concurrent first calls may each attempt linkage.
    if (site == null) {
      try {
        // Several methods pass the same name and MethodType as this one, yet each links and keeps
        // its own call site under its own index.
        site = StLookupLib.CallLinkage
            .keep(65, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        // A failed linkage is stored too, with a null site, so the cell stops being null. Later
        // calls then go straight to the invoke step instead of linking again.
        site = StLookupLib.CallLinkage.keep(65, null, e);
      }
    }
    try {
      // invokeExact takes its call type from the static types written here: two Object arguments
      // and a StringBuilder cast give (Object,Object)StringBuilder. That must equal
      // stringBuilderOfObjects(), the type the site was linked with. Changing a parameter type or
      // the cast breaks the match, and invokeExact throws WrongMethodTypeException.
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, element);
    } catch (Throwable e) {
      // Every Throwable from get(), getTarget() or the target itself passes through
      // CallLinkage.pass. The result is thrown, so the method never returns normally on failure.
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendItems(Object buffer, Object entry) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(66);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(66, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(66, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, entry);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendParts(Object buffer, Object content) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(67);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(67, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(67, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, content);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with stringOfObject(), so the exact call below has to stay one Object in and a String
   * cast out.
   */
  private static String toStringValue(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(68);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(68, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "1kid5u2", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(68, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String textOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(69);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(69, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(69, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendAll(Object buffer, Object fields) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(70);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(70, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(70, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, fields);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendEntries(Object buffer, Object entries) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(71);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(71, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(71, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, entries);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendFields(Object buffer, Object fields) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(72);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(72, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(72, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, fields);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with the same name and type as searchInfoFor, but it keeps a separate cell, 73, so the
   * two are linked and fail independently.
   */
  private static StSearchInfo searchInfoOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(73);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(73, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "1rvt564", StLookupLib.searchInfoOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(73, null, e);
      }
    }
    try {
      // Exact call type is (Object)StSearchInfo, matching searchInfoOfObject(). Casting to a
      // supertype of StSearchInfo here would break the match.
      return (StSearchInfo) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Builds (Object)StSearchInfo. Despite its name, the array holds the parameter types; the return
   * type is the first argument to methodType.
   */
  private static MethodType searchInfoOfObject() {
    Class<?>[] returns = {Object.class};
    return MethodType.methodType(StSearchInfo.class, returns);
  }

  /**
   * The primitive boolean cast makes the call type return boolean, not Boolean. A boxed cast would
   * no longer match booleanOfObject().
   */
  private static boolean isFlagged(Object target) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(74);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(74, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", StLookupLib.booleanOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(74, null, e);
      }
    }
    try {
      // The same name and type are also linked at 80 and 85, each under its own index.
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(target);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String keyOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(75);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(75, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-109mqdh", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(75, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with infoOfObject(), so the call below must be (Object)StInfo exactly.
   */
  private static StInfo infoOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(76);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(76, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", StLookupLib.infoOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(76, null, e);
      }
    }
    try {
      return (StInfo) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Builds (Object)StInfo. As in the other type builders, the array lists parameters and the first
   * argument is the return type.
   */
  private static MethodType infoOfObject() {
    Class<?>[] returns = {Object.class};
    return MethodType.methodType(StInfo.class, returns);
  }

  private static String labelOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(77);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(77, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-109mqdh", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(77, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String titleOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(78);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(78, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "opp5ir", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(78, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Same name and type as searchInfoOf, stored under 79 instead of 73, so neither cell's outcome
   * affects the other.
   */
  private static StSearchInfo searchInfoFor(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(79);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(79, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "1rvt564", StLookupLib.searchInfoOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(79, null, e);
      }
    }
    try {
      return (StSearchInfo) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static boolean isEnabled(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(80);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(80, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", StLookupLib.booleanOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(80, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String codeOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(81);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(81, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-slmqd4", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(81, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Module here is the type imported from the module package, and the linked type and the cast
   * below both use it. Swapping in another class of the same simple name would break the exact
   * match.
   */
  private static Module moduleOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(82);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(82, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "ctd59m", StLookupLib.moduleOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(82, null, e);
      }
    }
    try {
      return (Module) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Builds (Object)Module with the imported Module as return type. For example, the call below
   * passes one Object and casts to Module, giving the same type.
   */
  private static MethodType moduleOfObject() {
    Class<?>[] returns = {Object.class};
    return MethodType.methodType(Module.class, returns);
  }

  private static String nameOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(83);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(83, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-slmqd4", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(83, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String sourceOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(84);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(84, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(84, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static boolean isPresent(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(85);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(85, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", StLookupLib.booleanOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(85, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with intOfObjects(), so the exact call returns primitive int from two Object arguments.
   * compareKeys links the same name and type under 87.
   */
  private static int compareValues(Object left, Object right) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(86);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(86, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-18fcqri", StLookupLib.intOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(86, null, e);
      }
    }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(left, right);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Builds (Object,Object)int. It is shared by compareValues and compareKeys; changing it changes
   * the required call type in both.
   */
  private static MethodType intOfObjects() {
    Class<?>[] returns = {Object.class, Object.class};
    return MethodType.methodType(int.class, returns);
  }

  private static int compareKeys(Object left, Object right) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(87);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(87, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-18fcqri", StLookupLib.intOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(87, null, e);
      }
    }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(left, right);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String textFor(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(88);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(88, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1ffupu9", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(88, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Two-argument boolean site, linked with booleanOfObjects(). sameAs uses the same type with a
   * different name under 95.
   */
  private static boolean matchesPair(Object probe, Object candidate) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(89);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(89, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-179apu4", StLookupLib.booleanOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(89, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(probe, candidate);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String caption(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(90);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(90, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1ffupu9", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(90, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * The int argument stays primitive so the call type is (Object,int)String, matching
   * stringOfObjectInt(). Passing an Integer would change the type and fail the exact invoke.
   */
  private static String substringOf(Object value, int start) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(91);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(91, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", StLookupLib.stringOfObjectInt()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(91, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value, start);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Builds (Object,int)String: one Object then a primitive int, in that order. Reordering the
   * array reorders the parameters the call must supply.
   */
  private static MethodType stringOfObjectInt() {
    Class<?>[] returns = {Object.class, int.class};
    return MethodType.methodType(String.class, returns);
  }

  private static String valueText(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(92);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(92, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(92, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendHead(Object buffer, Object element) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(93);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(93, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(93, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, element);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendTail(Object buffer, Object element) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(94);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(94, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(94, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, element);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static boolean sameAs(Object left, Object right) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(95);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(95, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", StLookupLib.booleanOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(95, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(left, right);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String plainText(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(96);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(96, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1ffupu9", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(96, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with stringOfObjectIntInt(), so both ints stay primitive and keep the order start, end
   * in the exact call below.
   */
  private static String slice(Object value, int start, int end) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(97);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(97, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "gm361b", StLookupLib.stringOfObjectIntInt()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(97, null, e);
      }
    }
    try {
      // Call type is (Object,int,int)String. Swapping start and end keeps the type valid but
      // passes the values to the target in the other order.
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value, start, end);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with intOfObject(); the exact call takes one Object and returns primitive int.
   */
  private static int lengthOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(98);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(98, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", StLookupLib.intOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(98, null, e);
      }
    }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String nameText(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(99);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(99, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(99, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendSuffix(Object buffer, Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(100);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(100, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(100, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendPrefix(Object buffer, Object element) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(101);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(101, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(101, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, element);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with intOfObjectInt(), so the call must be (Object,int)int exactly. The int argument
   * must not be boxed.
   */
  private static int positionOf(Object buffer, int length) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(102);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(102, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", StLookupLib.intOfObjectInt()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(102, null, e);
      }
    }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(buffer, length);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

}
