package com.zaldator.core.server.config;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

/**
 * Each private method here calls through one call site of its own. The method's parameter types
 * and result cast form the exact type that site is linked with.
 */
public class ConfigUtil {

  // Each call site is linked lazily on first use and cached by its index; a failed link is cached as its error.
  private static void invokeSite43(java.lang.Object parm0) {
    // The cell index is one above the method's number (invokeSite43 reads cell 44). The get call
    // and both keep calls must use the same index. Reusing another method's index would hand back
    // a site linked with a different type or target.
    CallLinkage callLinkage = CallLinkage.cells.get(44);
    if ((null == callLinkage)) {
      try {
        // MethodHandles.lookup() is evaluated here, so linking gets this class's access rights.
        // Moving the lookup into a helper in another class would change what the bootstrap can
        // reach.
        callLinkage = CallLinkage.keep(44, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-11pjok0",voidObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        // Only LinkageError is caught and kept. Any other exception from linking leaves the cell
        // empty and propagates out of the method, so the next call tries to link again.
        callLinkage = CallLinkage.keep(44, null, caughtException);
      }
    }
    // invokeExact needs the exact type the site was linked with: one Object argument and no
    // result. A mismatch is not a compile error; it throws WrongMethodTypeException at run time.
    try {
      (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      // invokeExact declares Throwable, so it has to be caught. Throwing what pass returns lets
      // every path end without a result. Since the method has no throws clause, that value must be
      // unchecked.
      throw CallLinkage.pass(throwable);
    }
  }

  private static void invokeSite44(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(45);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(45, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-6m1s0j",voidObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(45, null, caughtException);
      }
    }
    try {
      (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static void invokeSite45(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(46);
    if ((null == callLinkage)) {
      try {
        // This uses the same name and type as cell 44 but its own cell, so the two sites are
        // linked and cached separately.
        callLinkage = CallLinkage.keep(46, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-11pjok0",voidObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(46, null, caughtException);
      }
    }
    try {
      (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static void invokeSite46(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(47);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(47, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-6m1s0j",voidObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(47, null, caughtException);
      }
    }
    try {
      (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static Matcher invokeSite47(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(48);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(48, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-av5ojr",matcherObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(48, null, caughtException);
      }
    }
    try {
      // The (Matcher) cast is part of the exact call type and must stay Matcher to agree with
      // matcherObjectsType(). Casting to Object or a subtype fails the invokeExact check.
      return (Matcher) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * The result is Matcher and there are two Object parameters. This is shared by cells 48, 52 and
   * 57, whose invokeExact calls must keep this shape.
   */
  private static MethodType matcherObjectsType() {
    Class<?>[] parameters;
    return MethodType.methodType(Matcher.class,parameters=new Class<?>[] {Object.class,Object.class});
  }

  private static String invokeSite48(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(49);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(49, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1lpjok2",stringObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(49, null, caughtException);
      }
    }
    try {
      return (String) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean invokeSite49(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(50);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(50, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ob5olc",booleanObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(50, null, caughtException);
      }
    }
    try {
      // The (boolean) cast keeps the result primitive. Casting to Boolean would change the call
      // type and no longer match booleanObjectType().
      return (boolean) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * This returns a boolean from one Object. It is used by cells 50, 54 and 59, so changing it
   * changes all three call types.
   */
  private static MethodType booleanObjectType() {
    Class<?>[] parameters;
    return MethodType.methodType(boolean.class,parameters=new Class<?>[] {Object.class});
  }

  private static String invokeSite50(java.lang.Object parm0, int parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(51);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(51, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"a327aj",stringObjectIntType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(51, null, caughtException);
      }
    }
    try {
      // parm1 is passed as a primitive int to fill the int slot of the linked type. Passing it
      // boxed would fail invokeExact.
      return (String) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static Matcher invokeSite51(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(52);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(52, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-av5ojr",matcherObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(52, null, caughtException);
      }
    }
    try {
      return (Matcher) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String invokeSite52(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(53);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(53, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1i6o7ai",stringObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(53, null, caughtException);
      }
    }
    try {
      return (String) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean invokeSite53(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(54);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(54, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ob5olc",booleanObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(54, null, caughtException);
      }
    }
    try {
      return (boolean) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String invokeSite54(java.lang.Object parm0, int parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(55);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(55, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"a327aj",stringObjectIntType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(55, null, caughtException);
      }
    }
    try {
      return (String) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static java.lang.Object invokeSite55(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(56);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(56, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1oprrv3",objectObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(56, null, caughtException);
      }
    }
    try {
      return (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static Matcher invokeSite56(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(57);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(57, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-av5ojr",matcherObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(57, null, caughtException);
      }
    }
    try {
      return (Matcher) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String invokeSite57(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(58);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(58, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1lpjok2",stringObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(58, null, caughtException);
      }
    }
    try {
      return (String) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean invokeSite58(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(59);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(59, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ob5olc",booleanObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(59, null, caughtException);
      }
    }
    try {
      return (boolean) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String invokeSite59(java.lang.Object parm0, int parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(60);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(60, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"a327aj",stringObjectIntType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(60, null, caughtException);
      }
    }
    try {
      return (String) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean invokeSite60(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(61);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(61, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-duloln",booleanObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(61, null, caughtException);
      }
    }
    try {
      // Two Object arguments and a primitive boolean result must match booleanObjectsType()
      // exactly, as in cells 63, 65 and 69.
      return (boolean) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder invokeSite61(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(62);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(62, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ec3rv5",stringBuilderObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(62, null, caughtException);
      }
    }
    try {
      // The StringBuilder cast fixes the return type of the call. It has to agree with
      // stringBuilderObjectsType(), which every "-1ec3rv5" cell here is linked with.
      return (StringBuilder) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean invokeSite62(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(63);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(63, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-duloln",booleanObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(63, null, caughtException);
      }
    }
    try {
      return (boolean) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder invokeSite63(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(64);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(64, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ec3rv5",stringBuilderObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(64, null, caughtException);
      }
    }
    try {
      return (StringBuilder) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean invokeSite64(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(65);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(65, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-duloln",booleanObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(65, null, caughtException);
      }
    }
    try {
      return (boolean) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder invokeSite65(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(66);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(66, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ec3rv5",stringBuilderObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(66, null, caughtException);
      }
    }
    try {
      return (StringBuilder) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder invokeSite66(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(67);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(67, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ec3rv5",stringBuilderObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(67, null, caughtException);
      }
    }
    try {
      return (StringBuilder) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String invokeSite67(java.lang.Object parm0, int parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(68);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(68, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-13v5ruu",stringObjectIntType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(68, null, caughtException);
      }
    }
    try {
      return (String) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean invokeSite68(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(69);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(69, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-duloln",booleanObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(69, null, caughtException);
      }
    }
    try {
      return (boolean) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder invokeSite69(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(70);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(70, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ec3rv5",stringBuilderObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(70, null, caughtException);
      }
    }
    try {
      return (StringBuilder) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder invokeSite70(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(71);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(71, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ec3rv5",stringBuilderObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(71, null, caughtException);
      }
    }
    try {
      return (StringBuilder) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String invokeSite71(java.lang.Object parm0, int parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(72);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(72, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-13v5ruu",stringObjectIntType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(72, null, caughtException);
      }
    }
    try {
      return (String) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder invokeSite72(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(73);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(73, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ec3rv5",stringBuilderObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(73, null, caughtException);
      }
    }
    try {
      return (StringBuilder) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder invokeSite73(java.lang.Object parm0, java.lang.Object parm1) {
    CallLinkage callLinkage = CallLinkage.cells.get(74);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(74, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ec3rv5",stringBuilderObjectsType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(74, null, caughtException);
      }
    }
    try {
      return (StringBuilder) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static InputStream invokeSite74(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(75);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(75, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1bp07a8",inputStreamObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(75, null, caughtException);
      }
    }
    try {
      // The InputStream cast belongs to the call type given by inputStreamObjectType(). A wider
      // cast such as Object would not match.
      return (InputStream) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String invokeSite75(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(76);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(76, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-cjdrv6",stringObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(76, null, caughtException);
      }
    }
    try {
      return (String) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static InputStream invokeSite76(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(77);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(77, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-oepolp",inputStreamObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(77, null, caughtException);
      }
    }
    try {
      return (InputStream) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static void invokeSite77(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(78);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(78, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-6m1s0j",voidObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(78, null, caughtException);
      }
    }
    try {
      (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int invokeSite78(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(79);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(79, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-18nnolj",intObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(79, null, caughtException);
      }
    }
    try {
      // The (int) cast keeps the result primitive to match intObjectType(). Casting to Integer
      // would fail invokeExact.
      return (int) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static Runtime invokeSite79() {
    CallLinkage callLinkage = CallLinkage.cells.get(80);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(80, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1s51olq",runtimeType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(80, null, caughtException);
      }
    }
    try {
      // No arguments are passed. The site is linked with runtimeType(), whose parameter list is
      // empty.
      return (Runtime) (((CallSite)callLinkage.get()).getTarget()).invokeExact();
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * With an empty parameter list, the linked target takes nothing and yields a Runtime. This must
   * stay in step with invokeSite79's argument-free call.
   */
  private static MethodType runtimeType() {
    Class<?>[] parameters;
    return MethodType.methodType(Runtime.class,parameters=new Class<?>[] {});
  }

  private static ExecutorService invokeSite80(int parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(81);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(81, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-10j1ok4",executorServiceIntType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(81, null, caughtException);
      }
    }
    try {
      // parm0 stays a primitive int, as executorServiceIntType() declares. The ExecutorService
      // cast must also match that type's result.
      return (ExecutorService) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * This yields an ExecutorService from one primitive int. Any change here must be mirrored in
   * invokeSite80's parameter and cast.
   */
  private static MethodType executorServiceIntType() {
    Class<?>[] parameters;
    return MethodType.methodType(ExecutorService.class,parameters=new Class<?>[] {int.class});
  }

}
