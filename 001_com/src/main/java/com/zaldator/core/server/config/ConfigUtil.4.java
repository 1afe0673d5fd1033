package com.zaldator.core.server.config;

import java.io.File;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.jar.JarFile;
import javax.xml.parsers.DocumentBuilderFactory;

public class ConfigUtil {

  // Each call site is linked on first use through the shared bootstrap handle and cached by its
  // cell index; a linkage failure is cached as well and rethrown on every later call.
  private static DocumentBuilderFactory newDocumentBuilderFactory() {
    // Cell 82 belongs to this method alone. Each wrapper in the class uses its own index, from 82
    // through 117. Reusing an index would give one method the site another method linked.
    CallLinkage linked = CallLinkage.cells.get(82);
    if (linked == null) {
      try {
        // MethodHandles.lookup() is evaluated here, so linking runs with ConfigUtil's own access.
        // Moving this wrapper into another class changes what the site may resolve against.
        linked = CallLinkage.keep(82, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-km1ok5", documentBuilderFactoryType()), null);
      } catch (LinkageError error) {
        // Only LinkageError is caught. Any other exception thrown while linking leaves the method
        // before keep is called, so this method stores nothing for it and the next call links
        // again.
        linked = CallLinkage.keep(82, null, error);
      }
    }
    try {
      // invokeExact requires the call's static type to be exactly the site's type: no arguments,
      // returning DocumentBuilderFactory. Dropping the cast, or changing
      // documentBuilderFactoryType() without the cast, fails with WrongMethodTypeException.
      return (DocumentBuilderFactory) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      // Errors thrown by the target itself land here too, not just linkage failures. Because of
      // the throw keyword, the compiler accepts the method with no return after the catch.
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * This is the shape the site is linked with. It must stay in step with the cast at the invoke
   * above.
   */
  private static MethodType documentBuilderFactoryType() {
    Class<?>[] arguments = new Class<?>[] {};
    return MethodType.methodType(DocumentBuilderFactory.class, arguments);
  }

  /**
   * Shares voidObjectBooleanType with setReadOnly, setSelected and setUseCaches. value must stay a
   * primitive boolean, because invokeExact treats Boolean as a different type.
   */
  private static void setEnabled(Object target, boolean value) {
    CallLinkage linked = CallLinkage.cells.get(83);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(83, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-19v1ok6", voidObjectBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(83, null, error);
      }
    }
    // The invoke is a bare statement, which invokeExact reads as a void return. That matches
    // voidObjectBooleanType, so no cast is needed.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Four setters link with this type, so changing it changes all of their sites at once.
   */
  private static MethodType voidObjectBooleanType() {
    Class<?>[] arguments = new Class<?>[] {Object.class, boolean.class};
    return MethodType.methodType(void.class, arguments);
  }

  private static void setReadOnly(Object target, boolean value) {
    CallLinkage linked = CallLinkage.cells.get(84);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(84, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-23dokf", voidObjectBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(84, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static void setSelected(Object target, boolean value) {
    CallLinkage linked = CallLinkage.cells.get(85);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(85, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-1gi1okg", voidObjectBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(85, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * target is typed Object to match the single Object parameter in classLoaderObjectType. A
   * narrower parameter type here would no longer match under invokeExact.
   */
  private static ClassLoader getClassLoader(Object target) {
    CallLinkage linked = CallLinkage.cells.get(86);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(86, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-1d0boki", classLoaderObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(86, null, error);
      }
    }
    try {
      return (ClassLoader) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static MethodType classLoaderObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class};
    return MethodType.methodType(ClassLoader.class, arguments);
  }

  /**
   * Takes no arguments, like newDocumentBuilderFactory. threadType must stay a no-argument type
   * returning Thread to match the cast below.
   */
  private static Thread currentThread() {
    CallLinkage linked = CallLinkage.cells.get(87);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(87, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "1rmq7bf", threadType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(87, null, error);
      }
    }
    try {
      return (Thread) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static MethodType threadType() {
    Class<?>[] arguments = new Class<?>[] {};
    return MethodType.methodType(Thread.class, arguments);
  }

  /**
   * Links the same name string and type as enumerateEntries, but keeps cell 88 against 113, so
   * each method holds its own site.
   */
  private static Enumeration findEntries(Object target, Object namePattern) {
    CallLinkage linked = CallLinkage.cells.get(88);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(88, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "fkq7bl", enumerationObjectObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(88, null, error);
      }
    }
    try {
      return (Enumeration) ((CallSite) linked.get()).getTarget().invokeExact(target, namePattern);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Shared by findEntries and enumerateEntries.
   */
  private static MethodType enumerationObjectObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class, Object.class};
    return MethodType.methodType(Enumeration.class, arguments);
  }

  /**
   * compareValues and indexOfValue link the same name string with intObjectObjectType but keep
   * separate cells, 89 and 100.
   */
  private static int compareValues(Object target, Object other) {
    CallLinkage linked = CallLinkage.cells.get(89);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(89, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-11lfojt", intObjectObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(89, null, error);
      }
    }
    try {
      // The (int) cast is part of the exact type. Casting to Integer or Object instead would not
      // match the int result the site was linked with.
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(target, other);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Shared by compareValues and indexOfValue.
   */
  private static MethodType intObjectObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class, Object.class};
    return MethodType.methodType(int.class, arguments);
  }

  /**
   * readText, getKey and getValue link the same name string with the same type. They differ only
   * in their cells: 90, 114 and 115.
   */
  private static String readText(Object target) {
    CallLinkage linked = CallLinkage.cells.get(90);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(90, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-qkrojs", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(90, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * The three Object parameters map one-to-one onto stringObjectObjectObjectType. The order passed
   * to invokeExact must stay target, argumentArray, locale.
   */
  private static String formatText(Object target, Object argumentArray, Object locale) {
    CallLinkage linked = CallLinkage.cells.get(91);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(91, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "f4s7c2", stringObjectObjectObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(91, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget()
          .invokeExact(target, argumentArray, locale);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Only formatText links with this three-argument type.
   */
  private static MethodType stringObjectObjectObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class, Object.class, Object.class};
    return MethodType.methodType(String.class, arguments);
  }

  /**
   * Links objectToStringType like readText, but under a different name string and its own cell,
   * 92.
   */
  private static String trimText(Object target) {
    CallLinkage linked = CallLinkage.cells.get(92);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(92, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "1gf641f", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(92, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Returns URLConnection exactly, to match urlConnectionObjectType. A cast to a subclass at the
   * invoke would change the call type and fail.
   */
  private static URLConnection openConnection(Object target) {
    CallLinkage linked = CallLinkage.cells.get(93);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(93, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-9mhok7", urlConnectionObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(93, null, error);
      }
    }
    try {
      return (URLConnection) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static MethodType urlConnectionObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class};
    return MethodType.methodType(URLConnection.class, arguments);
  }

  /**
   * value stays a primitive boolean, matching the shared voidObjectBooleanType.
   */
  private static void setUseCaches(Object target, boolean value) {
    CallLinkage linked = CallLinkage.cells.get(94);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(94, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-1lrfruv", voidObjectBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(94, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * The JarFile cast at the invoke must match jarFileObjectType's return type exactly.
   */
  private static JarFile openJarFile(Object target) {
    CallLinkage linked = CallLinkage.cells.get(95);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(95, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-1o3nok8", jarFileObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(95, null, error);
      }
    }
    try {
      return (JarFile) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static MethodType jarFileObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class};
    return MethodType.methodType(JarFile.class, arguments);
  }

  /**
   * The File cast at the invoke must match fileObjectType's return type exactly.
   */
  private static File asFile(Object target) {
    CallLinkage linked = CallLinkage.cells.get(96);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(96, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "17u07bt", fileObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(96, null, error);
      }
    }
    try {
      return (File) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static MethodType fileObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class};
    return MethodType.methodType(File.class, arguments);
  }

  /**
   * resolveText and joinText link the same name string with stringObjectObjectType, in cells 97
   * and 104.
   */
  private static String resolveText(Object target, Object file) {
    CallLinkage linked = CallLinkage.cells.get(97);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(97, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "c0e7bm", stringObjectObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(97, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target, file);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Shared by resolveText and joinText.
   */
  private static MethodType stringObjectObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class, Object.class};
    return MethodType.methodType(String.class, arguments);
  }

  /**
   * getName and getPath link the same name string with the same type, in cells 98 and 99.
   */
  private static String getName(Object target) {
    CallLinkage linked = CallLinkage.cells.get(98);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(98, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "kva7bn", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(98, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String getPath(Object target) {
    CallLinkage linked = CallLinkage.cells.get(99);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(99, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "kva7bn", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(99, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * theCh is passed as an Object, matching the second Object parameter of intObjectObjectType.
   */
  private static int indexOfValue(Object target, Object theCh) {
    CallLinkage linked = CallLinkage.cells.get(100);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(100, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-11lfojt", intObjectObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(100, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(target, theCh);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * spLength stays a primitive int to match objectIntToIntType. Passing an Integer would not match
   * under invokeExact.
   */
  private static int positionOf(Object target, int spLength) {
    CallLinkage linked = CallLinkage.cells.get(101);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(101, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-6fdnuk", objectIntToIntType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(101, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(target, spLength);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static MethodType objectIntToIntType() {
    Class<?>[] arguments = new Class<?>[] {Object.class, int.class};
    return MethodType.methodType(int.class, arguments);
  }

  /**
   * Two int parameters, begin then end, in the order passed to invokeExact. Both must stay
   * primitive to match objectIntIntToStringType.
   */
  private static String substringOf(Object target, int beginIndex, int endIndex) {
    CallLinkage linked = CallLinkage.cells.get(102);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(102, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "1nb040p", objectIntIntToStringType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(102, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget()
          .invokeExact(target, beginIndex, endIndex);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * isEqual, matchesValue and startsWith link one name string with objectPairToBooleanType, in
   * cells 103, 107 and 111. containsValue and endsWith share another name string, in cells 108 and
   * 112.
   */
  private static boolean isEqual(Object target, Object string) {
    CallLinkage linked = CallLinkage.cells.get(103);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(103, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-duloln", objectPairToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(103, null, error);
      }
    }
    try {
      // The (boolean) cast is part of the exact type. Casting to Boolean would not match.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, string);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String joinText(Object target, Object other) {
    CallLinkage linked = CallLinkage.cells.get(104);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(104, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "c0e7bm", stringObjectObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(104, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target, other);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * byNoOfTimes stays a primitive int to match objectIntToStringType.
   */
  private static String repeatValue(Object target, int byNoOfTimes) {
    CallLinkage linked = CallLinkage.cells.get(105);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(105, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-13v5ruu", objectIntToStringType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(105, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target, byNoOfTimes);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * The int result is taken through the (int) cast at the invoke, matching objectToIntType.
   */
  private static int sizeOf(Object target) {
    CallLinkage linked = CallLinkage.cells.get(106);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(106, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-s3ts0k", objectToIntType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(106, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean matchesValue(Object target, Object regex) {
    CallLinkage linked = CallLinkage.cells.get(107);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(107, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-duloln", objectPairToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(107, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, regex);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean containsValue(Object target, Object other) {
    CallLinkage linked = CallLinkage.cells.get(108);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(108, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "1is4414", objectPairToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(108, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, other);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Single-argument form. findEntries and enumerateEntries use the two-argument
   * enumerationObjectObjectType instead.
   */
  private static Enumeration listEntries(Object target) {
    CallLinkage linked = CallLinkage.cells.get(109);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(109, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "2ns7b1", enumerationObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(109, null, error);
      }
    }
    try {
      return (Enumeration) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Only listEntries links with this type.
   */
  private static MethodType enumerationObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class};
    return MethodType.methodType(Enumeration.class, arguments);
  }

  /**
   * Links objectToStringType under its own name string, in cell 110.
   */
  private static String getValueText(Object target) {
    CallLinkage linked = CallLinkage.cells.get(110);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(110, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "2ro7b0", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(110, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean startsWith(Object target, Object componentOfTheTypePath) {
    CallLinkage linked = CallLinkage.cells.get(111);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(111, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-duloln", objectPairToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(111, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget()
          .invokeExact(target, componentOfTheTypePath);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean endsWith(Object target, Object suffix) {
    CallLinkage linked = CallLinkage.cells.get(112);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(112, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "1is4414", objectPairToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(112, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, suffix);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Same name string and type as findEntries, but in cell 113.
   */
  private static Enumeration enumerateEntries(Object target, Object namePattern) {
    CallLinkage linked = CallLinkage.cells.get(113);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(113, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "fkq7bl", enumerationObjectObjectType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(113, null, error);
      }
    }
    try {
      return (Enumeration) ((CallSite) linked.get()).getTarget().invokeExact(target, namePattern);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String getKey(Object target) {
    CallLinkage linked = CallLinkage.cells.get(114);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(114, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-qkrojs", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(114, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String getValue(Object target) {
    CallLinkage linked = CallLinkage.cells.get(115);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(115, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-qkrojs", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(115, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * isEmptyValue and isBlank both link with objectToBooleanType but under different name strings,
   * in cells 116 and 117.
   */
  private static boolean isEmptyValue(Object target) {
    CallLinkage linked = CallLinkage.cells.get(116);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(116, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "17ck7av", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(116, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean isBlank(Object target) {
    CallLinkage linked = CallLinkage.cells.get(117);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(117, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-1sabol2", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(117, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
}
