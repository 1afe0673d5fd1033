package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.localinterface.CawLocal;

import java.io.File;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import javax.ejb.Local;
import javax.ejb.Singleton;

/*
 * Call-site helpers: each one links its dynamic call site on first use, caches the
 * result (or the linkage error) in its slot, then invokes the site's target and
 * rethrows any failure.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

  /**
   * The int second parameter must stay a primitive int so the call matches type$33. Passing an
   * Integer would not match.
   */
  private static void site$150(final Object first, final int second, final Object third, final Object fourth) {
    // The slot number is always one more than the helper's suffix, so site$150 uses slot 151 and
    // site$171 uses slot 172. A new helper must take an unused slot, or it would pick up another
    // site's linkage.
    Linkage$ cell = Linkage$.cells.get(151);
    // This check and the store in keep are not guarded by a lock. Two threads that both find slot
    // 151 empty can both link, and each one uses the cell that keep hands back.
    if (cell == null) {
      try {
        // MethodHandles.lookup() is called inside this class, so the lookup carries this class's
        // access rights into linking. Moving the call into another class would change which
        // members the site can reach.
        cell = Linkage$.keep(151, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        // A failed link is stored in the slot instead of being thrown here. The slot is then no
        // longer null, so later calls skip linking and go through whatever keep recorded.
        cell = Linkage$.keep(151, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      // invokeExact declares Throwable, so everything is caught and handed to pass. Writing throw
      // in front of the call lets the compiler see that this path never falls through.
      throw Linkage$.pass(t);
    }
  }

  private static String site$151() {
    Linkage$ cell = Linkage$.cells.get(152);
    if (cell == null) {
      try {
        cell = Linkage$.keep(152, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "1uskpk7", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(152, null, ex);
      }
    }
    try {
      // invokeExact needs the call's static types to match the site's type exactly. Here that is
      // no arguments and a String result, from type$5. Dropping the cast, or casting to Object,
      // would fail at call time with a WrongMethodTypeException.
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  /**
   * This helper has the same name and type as site$150 but uses its own slot, 153. The two sites
   * link separately and never share a target.
   */
  private static void site$152(final Object first, final int second, final Object third, final Object fourth) {
    Linkage$ cell = Linkage$.cells.get(153);
    if (cell == null) {
      try {
        cell = Linkage$.keep(153, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(153, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static String site$153() {
    Linkage$ cell = Linkage$.cells.get(154);
    if (cell == null) {
      try {
        cell = Linkage$.keep(154, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "agopk6", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(154, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$154(final Object first, final int second, final Object third, final Object fourth) {
    Linkage$ cell = Linkage$.cells.get(155);
    if (cell == null) {
      try {
        cell = Linkage$.keep(155, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(155, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static String site$155() {
    Linkage$ cell = Linkage$.cells.get(156);
    if (cell == null) {
      try {
        cell = Linkage$.keep(156, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-oap6br", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(156, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$156(final Object first, final int second, final Object third, final Object fourth) {
    Linkage$ cell = Linkage$.cells.get(157);
    if (cell == null) {
      try {
        cell = Linkage$.keep(157, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(157, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static String site$157(final Object argument) {
    Linkage$ cell = Linkage$.cells.get(158);
    if (cell == null) {
      try {
        cell = Linkage$.keep(158, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-j1j6du", CawEJB.type$15()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(158, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static StringBuilder site$158(final Object first, final Object second) {
    Linkage$ cell = Linkage$.cells.get(159);
    if (cell == null) {
      try {
        cell = Linkage$.keep(159, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "10kupi3", CawEJB.type$17()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(159, null, ex);
      }
    }
    try {
      // The StringBuilder cast and the two Object arguments must match type$17 exactly.
      return (StringBuilder)((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  /**
   * The long second parameter must stay a primitive long to match type$26. Widening an int
   * argument happens at the Java call into this helper, not inside invokeExact.
   */
  private static StringBuilder site$159(final Object first, final long second) {
    Linkage$ cell = Linkage$.cells.get(160);
    if (cell == null) {
      try {
        cell = Linkage$.keep(160, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-i7b68h", CawEJB.type$26()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(160, null, ex);
      }
    }
    try {
      // The first argument is an Object and the second a primitive long, matching type$26. The
      // StringBuilder result is cast to match that type as well.
      return (StringBuilder)((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static long site$160() {
    Linkage$ cell = Linkage$.cells.get(161);
    if (cell == null) {
      try {
        cell = Linkage$.keep(161, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-gfr6c4", CawEJB.type$2()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(161, null, ex);
      }
    }
    try {
      // The cast to the primitive long is part of the exact match with type$2. Casting to Long
      // would change the expected return type and break the call.
      return (long)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$161(final Object first, final int second, final Object third, final Object fourth) {
    Linkage$ cell = Linkage$.cells.get(162);
    if (cell == null) {
      try {
        cell = Linkage$.keep(162, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(162, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static String site$162() {
    Linkage$ cell = Linkage$.cells.get(163);
    if (cell == null) {
      try {
        cell = Linkage$.keep(163, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-h0h6c5", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(163, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$163(final Object first, final int second, final Object third, final Object fourth) {
    Linkage$ cell = Linkage$.cells.get(164);
    if (cell == null) {
      try {
        cell = Linkage$.keep(164, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(164, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static String site$164() {
    Linkage$ cell = Linkage$.cells.get(165);
    if (cell == null) {
      try {
        cell = Linkage$.keep(165, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-2ut6c6", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(165, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$165(final Object first, final int second, final Object third, final Object fourth) {
    Linkage$ cell = Linkage$.cells.get(166);
    if (cell == null) {
      try {
        cell = Linkage$.keep(166, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(166, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$166(final Object first, final int second, final Object third, final Object fourth) {
    Linkage$ cell = Linkage$.cells.get(167);
    if (cell == null) {
      try {
        cell = Linkage$.keep(167, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(167, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$167(final Object first, final int second, final Object third, final Object fourth) {
    Linkage$ cell = Linkage$.cells.get(168);
    if (cell == null) {
      try {
        cell = Linkage$.keep(168, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(168, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$168(final Object first, final Object second) {
    Linkage$ cell = Linkage$.cells.get(169);
    if (cell == null) {
      try {
        cell = Linkage$.keep(169, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "cg0pk0", CawEJB.type$9()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(169, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$169(final Object first, final Object second) {
    Linkage$ cell = Linkage$.cells.get(170);
    if (cell == null) {
      try {
        cell = Linkage$.keep(170, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "196spkf", CawEJB.type$9()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(170, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  /**
   * The argument stays a primitive long so the call matches type$27.
   */
  private static void site$170(final long argument) {
    Linkage$ cell = Linkage$.cells.get(171);
    if (cell == null) {
      try {
        cell = Linkage$.keep(171, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "gc6pk4", CawEJB.type$27()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(171, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static long site$171(final Object first, final Object second) {
    Linkage$ cell = Linkage$.cells.get(172);
    if (cell == null) {
      try {
        cell = Linkage$.keep(172, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "u2apkd", CawEJB.type$37()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(172, null, ex);
      }
    }
    try {
      // The result comes back as a primitive long, with two Object arguments, to match type$37.
      return (long)((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }


  /**
   * This is the type of the site in site$171: two Object arguments and a long result. It must
   * agree with that helper's parameters and cast.
   */
  private static MethodType type$37() {
    Class<?>[] proto = {Object.class, Object.class};
    return MethodType.methodType(long.class, proto);
  }

  private static void site$172(final Object first, final Object second, final Object third) {
    Linkage$ cell = Linkage$.cells.get(173);
    if (cell == null) {
      try {
        cell = Linkage$.keep(173, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "1ehipk3", CawEJB.type$22()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(173, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static String site$173() {
    Linkage$ cell = Linkage$.cells.get(174);
    if (cell == null) {
      try {
        cell = Linkage$.keep(174, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "jqqpn3", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(174, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static String site$174() {
    Linkage$ cell = Linkage$.cells.get(175);
    if (cell == null) {
      try {
        cell = Linkage$.keep(175, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-bf568f", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(175, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$175(final Object argument) {
    Linkage$ cell = Linkage$.cells.get(176);
    if (cell == null) {
      try {
        cell = Linkage$.keep(176, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-90n72c", CawEJB.type$1()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(176, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  /**
   * Returns the File produced by the site. Nothing here checks it for null.
   */
  private static File site$176(final Object argument) {
    Linkage$ cell = Linkage$.cells.get(177);
    if (cell == null) {
      try {
        cell = Linkage$.keep(177, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-hhn6bv", CawEJB.type$38()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(177, null, ex);
      }
    }
    try {
      // The File cast fixes the return type that invokeExact checks against type$38.
      return (File)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  /**
   * This is the type of the site in site$176: one Object argument and a File result.
   */
  private static MethodType type$38() {
    Class<?>[] proto = {Object.class};
    return MethodType.methodType(File.class, proto);
  }

  private static String site$177(final Object argument) {
    Linkage$ cell = Linkage$.cells.get(178);
    if (cell == null) {
      try {
        cell = Linkage$.keep(178, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "17dspk2", CawEJB.type$15()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(178, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static boolean site$178(final Object argument) {
    Linkage$ cell = Linkage$.cells.get(179);
    if (cell == null) {
      try {
        cell = Linkage$.keep(179, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "6a0pk8", CawEJB.type$6()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(179, null, ex);
      }
    }
    try {
      // The result is a primitive boolean, matching type$6. Boxing it would break the exact match.
      return (boolean)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static String site$179(final Object argument) {
    Linkage$ cell = Linkage$.cells.get(180);
    if (cell == null) {
      try {
        cell = Linkage$.keep(180, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-g8b6b9", CawEJB.type$15()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(180, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$180(final Object argument) {
    Linkage$ cell = Linkage$.cells.get(181);
    if (cell == null) {
      try {
        cell = Linkage$.keep(181, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-1hc76ba", CawEJB.type$1()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(181, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$181(final Object first, final Object second) {
    Linkage$ cell = Linkage$.cells.get(182);
    if (cell == null) {
      try {
        cell = Linkage$.keep(182, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-1f16bb", CawEJB.type$9()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(182, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static void site$182(final Object argument) {
    Linkage$ cell = Linkage$.cells.get(183);
    if (cell == null) {
      try {
        // This uses the same name and type as site$180 but its own slot, 183. Each site is linked
        // once on its own.
        cell = Linkage$.keep(183, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-1hc76ba", CawEJB.type$1()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(183, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static boolean site$183(final Object argument) {
    Linkage$ cell = Linkage$.cells.get(184);
    if (cell == null) {
      try {
        cell = Linkage$.keep(184, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-tpl6bk", CawEJB.type$6()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(184, null, ex);
      }
    }
    try {
      return (boolean)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  private static int site$184(final Object argument) {
    Linkage$ cell = Linkage$.cells.get(185);
    if (cell == null) {
      try {
        cell = Linkage$.keep(185, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "-28568s", CawEJB.type$11()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(185, null, ex);
      }
    }
    try {
      // The primitive int cast must agree with type$11.
      return (int)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  /**
   * Returns the String produced by the site for a target and an argument array. The array is not
   * copied or checked here.
   */
  private static String site$185(final Object first, final Object[] second) {
    Linkage$ cell = Linkage$.cells.get(186);
    if (cell == null) {
      try {
        cell = Linkage$.keep(186, Linkage$.site(CawEJB.handle$0(), MethodHandles.lookup(), "1ibipkb", CawEJB.type$39()), null);
      } catch (LinkageError ex) {
        cell = Linkage$.keep(186, null, ex);
      }
    }
    try {
      // The array is passed as a single Object[] argument, not spread out, because type$39
      // declares exactly one Object[] parameter after the first Object.
      return (String)((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw Linkage$.pass(t);
    }
  }

  /**
   * This is the type of the site in site$185: an Object and an Object[] in, a String out. Changing
   * Object[] to varargs spreading at the call would no longer match.
   */
  private static MethodType type$39() {
    Class<?>[] proto = {Object.class, Object[].class};
    return MethodType.methodType(String.class, proto);
  }

}
