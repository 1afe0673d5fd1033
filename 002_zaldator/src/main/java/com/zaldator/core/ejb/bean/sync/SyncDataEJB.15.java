package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.Iterator;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless bean exposed through two local views, SyncDataLocal and SyncDataRestful. The container
 * may pool instances and hand any one to any caller, so nothing here keeps per-caller state; the
 * helpers below are static and their cache lives in CallSiteLinkage.cells, shared by every
 * instance.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {
  // Each helper links its call site once, caches the result by index and then invokes its target.
  private static StringBuilder invokeStringBuilder(Object arg0, Object arg1) {
    // Each helper owns one cell index, numbered 489 to 525 in this class. Pointing a helper at an
    // index another helper uses would hand it a call site linked for a different name or type,
    // which the exact invocation then rejects.
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(489);
    // An empty cell means nothing has been linked under this index yet. Two threads can both see
    // it empty and both link; the helper goes on with whatever keep returns rather than the site
    // it built itself.
    if (linkage == null) {
      try {
        // Linking needs this class's own lookup, so MethodHandles.lookup() has to be called here
        // and not passed in from elsewhere.
        linkage = CallSiteLinkage.keep(489, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"67v82d",stringBuilderType()),null);
      } catch (LinkageError error) {
        // A LinkageError is stored in the cell with a null site instead of being thrown from this
        // branch, so the cell is filled even when linking fails. The failure only shows when the
        // kept value is read through get().
        linkage = CallSiteLinkage.keep(489, null, error);
      }
    }
    // invokeExact demands that the static types at this call, (Object, Object) returning
    // StringBuilder, match the linked target's type exactly. The cast and the argument types must
    // therefore agree with stringBuilderType(); changing either one alone fails at call time with
    // a WrongMethodTypeException, not at compile time.
    try { return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Shares its name string and type with invokeString6 (index 507) but has its own index. The two
  // are linked and cached separately, so one failing to link does not fill the other's cell.
  private static String invokeString(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(490);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(490, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"11cr84n",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(490, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString2(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(491);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(491, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-dbenqv",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(491, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // The boolean parameter stays primitive because the exact invocation matches on the primitive
  // type; passing a Boolean through an Object parameter would not match
  // voidFromObjectBooleanType().
  private static void invokeVoidBoolean(Object arg0, boolean arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(492);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(492, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1j9int0",voidFromObjectBooleanType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(492, null, error);
      }
    }
    // The call is a plain statement with no cast, so the exact match expects a target that returns
    // void. A value-returning target would be rejected here.
    try { ((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static Iterator invokeIterator(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(493);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(493, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-qkinth",iteratorType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(493, null, error);
      }
    }
    try { return (Iterator)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Returns a primitive int. The (int) cast fixes the call's return type for the exact match, and
  // no unboxing happens between target and caller.
  private static int invokeInt(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(494);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(494, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-16qsnta",intFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(494, null, error);
      }
    }
    try { return (int)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // This helper and the others linked with the same name string and stringBufferType() (indices
  // 497, 498, 500 to 504, 508, 523 and 525) each fill their own cell. Linking happens once per
  // index, not once per name.
  private static StringBuffer invokeStringBuffer(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(495);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(495, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(495, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString3(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(496);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(496, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1ob827",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(496, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer2(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(497);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(497, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(497, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer3(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(498);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(498, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(498, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString4(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(499);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(499, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1gjf850",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(499, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer4(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(500);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(500, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(500, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer5(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(501);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(501, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(501, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer6(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(502);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(502, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(502, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer7(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(503);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(503, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(503, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer8(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(504);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(504, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(504, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString5(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(505);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(505, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1bbunr1",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(505, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // The only helper with three arguments. The int in the middle stays primitive, and the order
  // Object, int, Object must match stringFromObjectIntObjectType().
  private static String invokeStringWithIndex(Object arg0, int arg1, Object arg2) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(506);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(506, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"nj947l",stringFromObjectIntObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(506, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1,arg2); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString6(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(507);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(507, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"11cr84n",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(507, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer9(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(508);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(508, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(508, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString7(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(509);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(509, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1ob827",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(509, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString8(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(510);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(510, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1gjf850",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(510, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // invokeMap and invokeMap2 use the same name string and mapType() under indices 511 and 512.
  // Merging them onto one index would share the cached site, but also any linking error kept for
  // it.
  private static Map invokeMap(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(511);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(511, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"gmr816",mapType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(511, null, error);
      }
    }
    try { return (Map)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static Map invokeMap2(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(512);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(512, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"gmr816",mapType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(512, null, error);
      }
    }
    try { return (Map)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Returns a primitive boolean from two Object arguments; the (boolean) cast and
  // booleanFromTwoObjectsType() have to describe the same shape.
  private static boolean invokeBooleanPair(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(513);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(513, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-aecrop",booleanFromTwoObjectsType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(513, null, error);
      }
    }
    try { return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString9(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(514);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(514, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1vmp815",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(514, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static boolean invokeBoolean(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(515);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(515, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1cnb829",booleanFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(515, null, error);
      }
    }
    try { return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString10(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(516);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(516, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"15ed814",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(516, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Void target with two Object arguments, matched against voidFromTwoObjectsType(); as with the
  // other void helpers, the call is a plain statement with no cast.
  private static void invokeVoidPair(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(517);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(517, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"j9f831",voidFromTwoObjectsType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(517, null, error);
      }
    }
    try { ((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString11(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(518);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(518, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1nfr82c",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(518, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Same name string and stringBuilderType() as invokeStringBuilder (index 489) and
  // invokeStringBuilder3 (index 520). All three link separately, so the first call through each
  // one pays its own linking cost.
  private static StringBuilder invokeStringBuilder2(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(519);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(519, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"67v82d",stringBuilderType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(519, null, error);
      }
    }
    try { return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuilder invokeStringBuilder3(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(520);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(520, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"67v82d",stringBuilderType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(520, null, error);
      }
    }
    try { return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString12(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(521);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(521, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-dbenqv",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(521, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Same name string and type as invokeVoidBoolean (index 492) under index 522. The primitive
  // boolean argument rule applies here as well.
  private static void invokeVoidBoolean2(Object arg0, boolean arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(522);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(522, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1j9int0",voidFromObjectBooleanType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(522, null, error);
      }
    }
    try { ((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer10(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(523);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(523, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(523, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Same name string and booleanFromObjectType() as invokeBoolean (index 515); kept in its own
  // cell under index 524.
  private static boolean invokeBoolean2(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(524);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(524, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1cnb829",booleanFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(524, null, error);
      }
    }
    try { return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer11(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(525);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(525, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(525, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

}
