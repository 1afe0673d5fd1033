package com.zaldator.core.ejb.checker.base;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.module.Module;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.List;
import java.util.Map;

// Call-site stubs: each one links its dynamic call site on first use, caches the result
// (or the linkage error) by index, and then invokes the linked target.
public class CheckerLib {

  /**
   * Each stub links one dynamic call site the first time it is called and reuses it on later
   * calls. Here cell 121 holds it, and the site is typed by stringFromObject(): one Object in, a
   * String out.
   */
  private static String linkString120(final Object object) {
    // The cell index is always one above the number in the method name. Every stub must own a
    // distinct index, because a shared cell would hand one stub a site linked with another stub's
    // type.
    var refreshed = CallSiteCache.cells.get(121);
    // A null cell means no link has been attempted yet. A failed link is also kept in the cell, so
    // once an error has been stored the bootstrap is not run again for this index.
    if (refreshed == null) {
      try {
        // MethodHandles.lookup() is caller-sensitive, so the bootstrap resolves with CheckerLib's
        // access rights. Moving this call into another class changes what the bootstrap can reach.
        refreshed = CallSiteCache.keep(121, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "19jmbus", stringFromObject()), null);
      } catch (final LinkageError error) {
        // Only LinkageError is kept. Any other exception from site() leaves the cell empty, so the
        // next call tries to link again. Two threads that both find the cell empty may both run
        // the bootstrap, and each then uses whatever keep returns.
        refreshed = CallSiteCache.keep(121, null, error);
      }
    }
    // invokeExact needs the call's static type to match the target's type exactly. The Object
    // argument and the (String) cast together form that type, and changing either gives a
    // WrongMethodTypeException rather than a conversion.
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      // invokeExact declares Throwable, so everything is caught here. The leading throw tells the
      // compiler this path never returns, whatever pass does with the throwable.
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Same pattern on cell 122. The (JSONObject) cast must match the return type in
   * jsonFromObject(), or the exact invocation fails.
   */
  private static JSONObject linkJson121(final Object object) {
    var refreshed = CallSiteCache.cells.get(122);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(122, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "127abui", jsonFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(122, null, error);
      }
    }
    try {
      return (JSONObject) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 123, typed by moduleFromObject(). The (Module) cast must name the exact return type.
   */
  private static Module linkModule122(final Object object) {
    var refreshed = CallSiteCache.cells.get(123);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(123, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "11e2buq", moduleFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(123, null, error);
      }
    }
    try {
      return (Module) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 124. The target type must return void, so there is no cast and no result.
   */
  private static void linkVoid123(final Object object) {
    var refreshed = CallSiteCache.cells.get(124);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(124, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "b2qbv7", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(124, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 125 takes two arguments, both declared Object. Both must stay Object typed to match
   * checkMsgFromTwoObjects() exactly.
   */
  private static CheckMsg linkCheckMsg124(final Object left, final Object right) {
    var refreshed = CallSiteCache.cells.get(125);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(125, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "12jkbv4", checkMsgFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(125, null, error);
      }
    }
    try {
      return (CheckMsg) ((CallSite) refreshed.get()).getTarget().invokeExact(left, right);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 126 returns a raw List. The cast must match listFromObject() exactly, generics aside.
   */
  private static List linkList125(final Object object) {
    var refreshed = CallSiteCache.cells.get(126);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(126, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", listFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(126, null, error);
      }
    }
    try {
      return (List) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 127. The boolean is passed as a primitive, so voidFromObjectAndBoolean() must declare a
   * primitive boolean parameter. A Boolean there would not match.
   */
  private static void linkVoidBoolean126(final Object object, final boolean value) {
    var refreshed = CallSiteCache.cells.get(127);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(127, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-2gtk0q", voidFromObjectAndBoolean()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(127, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object, value);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 128 returns a raw Map, typed by mapFromObject().
   */
  private static Map linkMap127(final Object object) {
    var refreshed = CallSiteCache.cells.get(128);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(128, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1kh3k0t", mapFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(128, null, error);
      }
    }
    try {
      return (Map) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 129 takes three Object arguments and returns a primitive boolean. The (boolean) cast
   * unboxes nothing; it only states the exact return type.
   */
  private static boolean linkBoolean128(final Object path, final Object expected, final Object actual) {
    var refreshed = CallSiteCache.cells.get(129);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(129, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1kh5k0g", booleanFromThreeObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(129, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) refreshed.get()).getTarget().invokeExact(path, expected, actual);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 130 uses the same name string as cells 138, 141, 147, 150, 152 and 155. Each still links
   * its own site, so a failure here does not mark the others as failed.
   */
  private static String linkString129(final Object object) {
    var refreshed = CallSiteCache.cells.get(130);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(130, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(130, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 131 shares its name string with cell 139, but each is linked and cached on its own.
   */
  private static String linkString130(final Object object) {
    var refreshed = CallSiteCache.cells.get(131);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(131, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(131, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 132, a void site. It uses the same name as cells 143 and 154 but is linked separately.
   */
  private static void linkVoid131(final Object object) {
    var refreshed = CallSiteCache.cells.get(132);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(132, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(132, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 133 shares its name string with cells 144 and 158.
   */
  private static String linkString132(final Object object) {
    var refreshed = CallSiteCache.cells.get(133);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(133, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(133, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cells 134 to 137, 145 and 146 use the same name and type. They are separate stubs, so each
   * links on its own first call. The StringBuilder result comes from the target, and nothing here
   * checks it against the builder argument.
   */
  private static StringBuilder linkBuilder133(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(134);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(134, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(134, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 135 is identical in shape to cell 134 but keeps its own cell.
   */
  private static StringBuilder linkBuilder134(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(135);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(135, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(135, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 136 is the same shape as cell 134, with its own cell.
   */
  private static StringBuilder linkBuilder135(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(136);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(136, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(136, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 137 is the same shape as cell 134, with its own cell.
   */
  private static StringBuilder linkBuilder136(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(137);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(137, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(137, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString137(final Object object) {
    var refreshed = CallSiteCache.cells.get(138);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(138, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(138, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString138(final Object object) {
    var refreshed = CallSiteCache.cells.get(139);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(139, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(139, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 140 returns a primitive boolean from one argument, typed by booleanFromObject().
   */
  private static boolean linkBoolean139(final Object object) {
    var refreshed = CallSiteCache.cells.get(140);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(140, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1ue1k0v", booleanFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(140, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString140(final Object object) {
    var refreshed = CallSiteCache.cells.get(141);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(141, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(141, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 142 uses the same name as cells 153 and 156, each with its own cell.
   */
  private static Map linkMap141(final Object object) {
    var refreshed = CallSiteCache.cells.get(142);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(142, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", mapFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(142, null, error);
      }
    }
    try {
      return (Map) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static void linkVoid142(final Object object) {
    var refreshed = CallSiteCache.cells.get(143);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(143, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(143, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString143(final Object object) {
    var refreshed = CallSiteCache.cells.get(144);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(144, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(144, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static StringBuilder linkBuilder144(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(145);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(145, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(145, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static StringBuilder linkBuilder145(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(146);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(146, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(146, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString146(final Object object) {
    var refreshed = CallSiteCache.cells.get(147);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(147, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(147, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 148. The (Object) cast looks redundant but is part of the exact call type. Removing it
   * would not change the type here, but it must stay Object to match objectFromObject().
   */
  private static Object linkObject147(final Object object) {
    var refreshed = CallSiteCache.cells.get(148);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(148, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14ctk0f", objectFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(148, null, error);
      }
    }
    try {
      return (Object) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 149 returns a raw Class, typed by classFromObject().
   */
  private static Class linkClass148(final Object object) {
    var refreshed = CallSiteCache.cells.get(149);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(149, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1vm7k0k", classFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(149, null, error);
      }
    }
    try {
      return (Class) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString149(final Object object) {
    var refreshed = CallSiteCache.cells.get(150);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(150, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(150, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 151 uses the same name as cell 124 but links separately.
   */
  private static void linkVoid150(final Object object) {
    var refreshed = CallSiteCache.cells.get(151);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(151, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "b2qbv7", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(151, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString151(final Object object) {
    var refreshed = CallSiteCache.cells.get(152);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(152, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(152, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static Map linkMap152(final Object object) {
    var refreshed = CallSiteCache.cells.get(153);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(153, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", mapFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(153, null, error);
      }
    }
    try {
      return (Map) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static void linkVoid153(final Object object) {
    var refreshed = CallSiteCache.cells.get(154);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(154, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(154, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString154(final Object object) {
    var refreshed = CallSiteCache.cells.get(155);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(155, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(155, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static Map linkMap155(final Object object) {
    var refreshed = CallSiteCache.cells.get(156);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(156, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", mapFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(156, null, error);
      }
    }
    try {
      return (Map) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 157 is the only stub with this name string.
   */
  private static void linkVoid156(final Object object) {
    var refreshed = CallSiteCache.cells.get(157);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(157, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "ndcbve", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(157, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * Cell 158 is the last index this class uses. A new stub needs an index not taken by any other
   * stub.
   */
  private static String linkString157(final Object object) {
    var refreshed = CallSiteCache.cells.get(158);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(158, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(158, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

}
