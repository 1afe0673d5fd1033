package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.module.Module;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class StSearchInfo implements Serializable {

  /**
   * Links on first call and caches the result in cell 404, so later calls go straight to the
   * cached call site's target. Cells 405 and 410 use the same name and type but have their own
   * cells, so each one runs the bootstrap once on its own.
   */
  private static Long callLongToBoxedLong404(long value) {
    LinkageCell linked = LinkageCell.cells.get(404);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(404,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0", longToBoxedLongType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(404, null, error);
      }
    }
    try {
      // invokeExact matches the static types at this call: the long argument and the Long cast
      // must equal longToBoxedLongType() exactly, or it throws WrongMethodTypeException. Changing
      // either, even to a supertype, breaks the call. linked.get() sits inside this try, so a
      // cached linkage error also leaves through pass.
      return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      // pass rethrows the throwable unchanged, checked ones included. The throw keyword is there
      // only so the compiler sees this branch end.
      throw LinkageCell.pass(thrown);
    }
  }

  private static Long callLongToBoxedLong405(long value) {
    LinkageCell linked = LinkageCell.cells.get(405);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(405,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0", longToBoxedLongType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(405, null, error);
      }
    }
    try {
      return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  /**
   * Takes no cast, because invokeExact then expects a void return, which must match
   * objectsToVoidType().
   */
  private static void callObjectsToVoid406(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(406);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(406,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-r5uqkf", objectsToVoidType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(406, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static String callObjectToString407(Object value) {
    LinkageCell linked = LinkageCell.cells.get(407);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(407,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-ileo7b", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(407, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static void callObjectsToVoid408(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(408);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(408,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-itqqki", objectsToVoidType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(408, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static String callObjectToString409(Object value) {
    LinkageCell linked = LinkageCell.cells.get(409);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(409,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-cuqkl", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(409, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static Long callLongToBoxedLong410(long value) {
    LinkageCell linked = LinkageCell.cells.get(410);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(410,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0", longToBoxedLongType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(410, null, error);
      }
    }
    try {
      return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static long callObjectToLong411(Object value) {
    LinkageCell linked = LinkageCell.cells.get(411);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(411,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-b8eo7i", objectToLongType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(411, null, error);
      }
    }
    try {
      // The cast is to primitive long, matching objectToLongType(); casting to Long would ask for
      // a different method type and fail.
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static Format callObjectToFormat412(Object value) {
    LinkageCell linked = LinkageCell.cells.get(412);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(412,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1mnunt7", objectToFormatType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(412, null, error);
      }
    }
    try {
      return (Format) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  /**
   * (Object)Format, which matches the (Format) cast in callObjectToFormat412 as invokeExact
   * requires.
   */
  private static MethodType objectToFormatType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Format.class, parameters);
  }

  private static StInfo callObjectToStInfo413(Object value) {
    LinkageCell linked = LinkageCell.cells.get(413);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(413,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", objectToStInfoType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(413, null, error);
      }
    }
    try {
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static Module callObjectToModule414(Object value) {
    LinkageCell linked = LinkageCell.cells.get(414);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(414,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m", objectToModuleType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(414, null, error);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static boolean callObjectsToBoolean415(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(415);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(415,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", objectsToBooleanType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(415, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static String callObjectToString416(Object value) {
    LinkageCell linked = LinkageCell.cells.get(416);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(416,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(416, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static String callObjectToString417(Object value) {
    LinkageCell linked = LinkageCell.cells.get(417);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(417,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(417, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean418(Object value) {
    LinkageCell linked = LinkageCell.cells.get(418);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(418,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(418, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static String callObjectToString419(Object value) {
    LinkageCell linked = LinkageCell.cells.get(419);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(419,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(419, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder420(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(420);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(420,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(420, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder421(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(421);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(421,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(421, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder422(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(422);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(422,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(422, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean423(Object value) {
    LinkageCell linked = LinkageCell.cells.get(423);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(423,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(423, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean424(Object value) {
    LinkageCell linked = LinkageCell.cells.get(424);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(424,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(424, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean425(Object value) {
    LinkageCell linked = LinkageCell.cells.get(425);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(425,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1lnaoan", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(425, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static String callObjectToString426(Object value) {
    LinkageCell linked = LinkageCell.cells.get(426);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(426,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(426, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder427(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(427);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(427,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(427, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder428(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(428);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(428,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(428, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder429(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(429);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(429,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(429, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static String callObjectToString430(Object value) {
    LinkageCell linked = LinkageCell.cells.get(430);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(430,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "qk17l6", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(430, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static String callObjectToString431(Object value) {
    LinkageCell linked = LinkageCell.cells.get(431);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(431,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(431, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder432(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(432);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(432,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(432, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder433(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(433);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(433,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(433, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder434(Object first, Object second) {
    LinkageCell linked = LinkageCell.cells.get(434);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(434,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(434, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean435(Object value) {
    LinkageCell linked = LinkageCell.cells.get(435);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(435,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(435, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean436(Object value) {
    LinkageCell linked = LinkageCell.cells.get(436);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(436,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(436, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean437(Object value) {
    LinkageCell linked = LinkageCell.cells.get(437);
    if (linked == null) {
      try {
        linked = LinkageCell.keep(437,
          LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = LinkageCell.keep(437, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  // One lazily linked call site (or the linkage error it failed with), cached per cell index.
  private static final class LinkageCell {
    /**
     * 438 slots cover cells 0 to 437, and 437 is the highest one used here. An index of 438 or
     * more throws IndexOutOfBoundsException.
     */
    static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(438);
    final Object value;
    final LinkageError error;

    /**
     * Callers pass either a linked call site with a null error, or a null value with the error
     * that linking threw.
     */
    LinkageCell(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    // The first cell stored wins; concurrent callers all get that one back.
    static LinkageCell keep(int cell, Object value, LinkageError error) {
      // compareAndSet stores only into an empty slot. Reading the slot back means a thread that
      // loses the race returns the winner's cell and drops its own, even when its own link worked
      // and the winner holds an error.
      cells.compareAndSet(cell, null, new LinkageCell(value, error));
      return cells.get(cell);
    }

    /**
     * Throws the stored error on every call. It is the same instance each time, so its stack trace
     * is the one from the first failed link.
     */
    Object get() {
      if (error != null) {
        throw error;
      }
      return value;
    }

    // arguments: lookup, name, expected method type, then any static arguments.
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        // invokeWithArguments spreads the array, so the bootstrap receives lookup, name, type and
        // any static arguments as separate parameters.
        Object made = bootstrap.invokeWithArguments(arguments);
        // ClassCastException and WrongMethodTypeException are not Errors, so the catch below wraps
        // them in BootstrapMethodError. That lets the caller cache them as linkage failures.
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        }
        // The target's type must equal the expected type exactly, because callers use invokeExact.
        // A target with wider or boxed types fails here at link time rather than on every call.
        if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
        return made;
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * Links a constant instead of a call site. arguments[2] is the expected Class, and passing the
     * bootstrap result through that class's identity handle with invoke converts it to that class.
     * A value of the wrong type fails with ClassCastException, which is then wrapped in
     * BootstrapMethodError.
     */
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        // The bootstrap must take at least a lookup and a name, with Lookup first. Otherwise it is
        // refused before it runs.
        if (bootstrap.type().parameterCount() < 2
          || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * Turns a reflective exception into the LinkageError that a failed link would throw.
     */
    static LinkageError failure(ReflectiveOperationException thrown) {
      // A cause that is already a LinkageError is returned as it is, without another wrapper.
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      }
      // IncompatibleClassChangeError is the fallback for any other reflective exception.
      // IllegalAccessException, NoSuchMethodException and NoSuchFieldException are unrelated
      // subclasses, so at most one of the checks below replaces it.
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
      // Keeps the underlying cause where one exists, and otherwise the reflective exception
      // itself. initCause is allowed here because each error above was built without a cause.
      error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      return error;
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
