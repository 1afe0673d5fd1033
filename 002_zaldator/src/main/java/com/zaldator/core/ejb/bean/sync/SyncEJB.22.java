package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.data.SqlTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The cells array is static, so every instance of this stateless bean that is loaded by the same
 * class loader shares one set of linked call sites.
 */
@Stateless
@Local
public class SyncEJB {

  /**
   * This takes its own cell even though 860 passes the same name and type. Each cell links and
   * caches a separate call site, so linking one does not link the other.
   */
  private static void invokeCell851(Object p1, int p2, Object p3, long p4) {
    CallSiteLinkage head;
    // A non-null slot is final, since keep only fills empty ones. This read is therefore the whole
    // fast path after the first successful or failed link.
    head = CallSiteLinkage.cells.get(851);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                851,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidObjectIntObjectLongType()),
                null);
      } catch (LinkageError error) {
        // The linking error is stored instead of being thrown here. The get call below then raises
        // it, both on this call and on every later one.
        head = CallSiteLinkage.keep(851, null, error);
      }
    }

    // The cached LinkageError thrown by get lands in this catch too. pass rethrows it unchanged,
    // just as it does any exception from the target, so nothing gets wrapped on the call path.
    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * MethodHandles.lookup() is evaluated inside SyncEJB. The bootstrap method therefore resolves
   * names with this class's access rights, whichever thread triggers the link.
   */
  private static long invokeCell852(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(852);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                852,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "11mn7so", longObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(852, null, error);
      }
    }

    try {
      // The (long) cast is part of the exact call type. invokeExact compares the call's argument
      // and return types with the target's type exactly. Dropping or changing this cast, or
      // widening a parameter, throws WrongMethodTypeException even when the target could accept
      // the values.
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell853(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(853);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                853,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "v957sq", longObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(853, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell854(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(854);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                854,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "idf7sc", voidObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(854, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell855(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(855);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                855,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1paj7sb", voidObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(855, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell856(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(856);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                856,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1hjd7si", longObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(856, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell857(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(857);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                857,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(857, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static SqlTable invokeCell858(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(858);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                858,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1i357s9", sqlTableObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(858, null, error);
      }
    }

    try {
      return (SqlTable) ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static int invokeCell859(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(859);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                859,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1l5t7q0", intObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(859, null, error);
      }
    }

    try {
      return (int) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell860(Object p1, int p2, Object p3, long p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(860);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                860,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidObjectIntObjectLongType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(860, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell861(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(861);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                861,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-sgso1o", longObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(861, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell862(Object p1, int p2, Object p3, Object p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(862);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                862,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(862, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String invokeCell863(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(863);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                863,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "o337u9", stringObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(863, null, error);
      }
    }

    try {
      return (String) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell864(Object p1, int p2, Object p3, boolean p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(864);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                864,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "kt77sl", voidObjectIntObjectBooleanType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(864, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean invokeCell865(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(865);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                865,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1gtco39", booleanObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(865, null, error);
      }
    }

    try {
      return (boolean) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell866(Object p1, int p2, Object p3, int p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(866);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                866,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-upio3a", voidObjectIntObjectIntType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(866, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static int invokeCell867(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(867);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                867,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-bhgnsj", intObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(867, null, error);
      }
    }

    try {
      return (int) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell868(Object p1, int p2, Object p3, int p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(868);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                868,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-upio3a", voidObjectIntObjectIntType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(868, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static int invokeCell869(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(869);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                869,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1ukense", intObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(869, null, error);
      }
    }

    try {
      return (int) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell870(Object p1, int p2, Object p3, int p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(870);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                870,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-upio3a", voidObjectIntObjectIntType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(870, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static int invokeCell871(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(871);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                871,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1vq37ur", intObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(871, null, error);
      }
    }

    try {
      return (int) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell872(Object p1, int p2, Object p3, Object p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(872);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                872,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(872, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String invokeCell873(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(873);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                873,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(873, null, error);
      }
    }

    try {
      return (String) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder invokeCell874(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(874);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                874,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1vl7su", stringBuilderObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(874, null, error);
      }
    }

    try {
      return (StringBuilder) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell875(Object p1, int p2, Object p3, Object p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(875);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                875,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(875, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String invokeCell876(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(876);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                876,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1jqgo33", stringObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(876, null, error);
      }
    }

    try {
      return (String) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell877(Object p1, int p2, Object p3, Object p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(877);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                877,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1upco37", voidObjectIntObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(877, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell878(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(878);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                878,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "42b7ss", longObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(878, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell879(Object p1, int p2, Object p3, Object p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(879);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                879,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1upco37", voidObjectIntObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(879, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell880(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(880);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                880,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1is0o35", longObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(880, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell881(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(881);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                881,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "idf7sc", voidObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(881, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell882(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(882);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                882,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1paj7sb", voidObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(882, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell883(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(883);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                883,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1hjd7si", longObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(883, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell884(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(884);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                884,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(884, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Caches, per cell index, either a linked call site or the error raised while linking it.
  private static final class CallSiteLinkage {
    /**
     * Valid indices run from 0 to 884, and the invokers here use 851 to 884. Any cell index of 885
     * or more makes get and compareAndSet throw IndexOutOfBoundsException, so the length must grow
     * with the highest index.
     */
    static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(885);
    final Object value;
    final LinkageError error;

    /**
     * Exactly one of value and error is meaningful. keep is always called with either a built site
     * and a null error, or a null value and the linking error.
     */
    CallSiteLinkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
      // Only the first value stored for a cell is kept, because the swap succeeds only while the
      // slot is still null. A thread that loses the race drops what it built and returns the
      // winner's entry, so every caller of one cell ends up with the same call site or the same
      // error, even if linking ran more than once under contention.
      cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
      return cells.get(cell);
    }

    /**
     * A failed cell rethrows the same stored error instance on every call and never retries
     * linking, because keep never replaces a non-null slot.
     */
    Object get() {
      if (this.error != null) {
        throw this.error;
      } else {
        return this.value;
      }
    }

    /**
     * The result is returned as Object, so each invoker casts it to CallSite after get. Anything
     * that is not a CallSite has already been rejected here.
     */
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        // invokeWithArguments spreads the array to match the bootstrap's parameters. The lookup,
        // name and type that the invokers pass must line up with its first three parameters in
        // that order.
        Object made = bootstrap.invokeWithArguments(arguments);
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        } else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        } else {
          return made;
        }
      } catch (Error error) {
        // Only Errors pass through unchanged. The ClassCastException and WrongMethodTypeException
        // thrown just above are not Errors, so they, like any checked exception, reach the next
        // catch and come out wrapped in a BootstrapMethodError. Being a LinkageError, that is what
        // the invokers then cache for the cell.
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        // The bootstrap must take at least two parameters, with a Lookup first. Otherwise the
        // check fails before the handle is invoked.
        if (bootstrap.type().parameterCount() < 2
            || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        } else {
          // arguments[2] is the expected Class. Passing the bootstrap result through an identity
          // handle of that class converts it with asType rules. For example, a String result for
          // Integer.class gives a ClassCastException, and a null for int.class gives a
          // NullPointerException. Both arrive wrapped in BootstrapMethodError below.
          return MethodHandles.identity((Class<?>) arguments[2])
                  .invoke(bootstrap.invokeWithArguments(arguments));
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static LinkageError failure(ReflectiveOperationException thrown) {
      // A cause that is already a LinkageError is returned as it is, without a new wrapper, so
      // callers see the original error type.
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      } else {
        // IncompatibleClassChangeError is the fallback for any reflective failure that is not one
        // of the three kinds below. The three checks match unrelated exception classes, so at most
        // one of them replaces the fallback.
        LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
        if (thrown instanceof IllegalAccessException) {
          error = new IllegalAccessError(thrown.getMessage());
        }

        if (thrown instanceof NoSuchMethodException) {
          error = new NoSuchMethodError(thrown.getMessage());
        }

        if (thrown instanceof NoSuchFieldException) {
          error = new NoSuchFieldError(thrown.getMessage());
        }

        // The error's cause is the underlying cause when there is one, and otherwise the
        // reflective exception itself. initCause is allowed here because the message-only
        // constructors above leave the cause unset.
        error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
        return error;
      }
    }

    // Rethrows any throwable without the compiler demanding a checked declaration.
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is thrown unchanged, checked or not,
      // without being declared. The RuntimeException return type is never produced. It exists only
      // so callers can write throw pass(thrown) and the compiler sees that the branch ends.
      throw (T) thrown;
    }
  }
}
