/*
 * Factory methods that build TestNG objects: TestNG instances from class names, classes, jar paths
 * or a testng.xml file, plus SuiteRunner and TestRunner instances built on fresh Configuration and
 * XmlSuite objects. Every TestNG and SuiteRunner made here uses the same relative output
 * directory. XML suites come from getXmlSuiteWithXml, which logs any failure and returns null.
 * getSuiteRunner and getTestNGRunner put their classes into one XmlTest through getXmlTest, while
 * the JUnit helpers append XmlClass entries to the runner's own XmlTest.
 */
package com.zaldator.core.share.test.lib;

import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.testng.IClassListener;
import org.testng.IInvokedMethodListener;
import org.testng.SuiteRunner;
import org.testng.TestNG;
import org.testng.TestRunner;
import org.testng.collections.Lists;
import org.testng.internal.ClassHelper;
import org.testng.internal.Configuration;
import org.testng.internal.IConfiguration;
import org.testng.internal.Utils;
import org.testng.xml.SuiteXmlParser;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;

public class CawTestRunnerLib {

  private static String getOutputDirectory() {
    // Resolved against the JVM's working directory, three levels up.
    return "../../../test-output";
  }

  private static TestNG newTestNG(final boolean useDefaultListeners) {
    final TestNG testNG = new TestNG(useDefaultListeners);
    testNG.setOutputDirectory(getOutputDirectory());
    return testNG;
  }

  private static SuiteRunner newSuiteRunner(final IConfiguration configuration,
      final XmlSuite suite) {
    return new SuiteRunner(configuration, suite, getOutputDirectory());
  }

  public static XmlClass classToXmlClass(final Class<?> clazz) {
    return classToXmlClass(clazz, true);
  }

  public static XmlClass classToXmlClass(final Class<?> clazz,
      final boolean loadClass) {
    return new XmlClass(clazz, loadClass);
  }

  public static TestNG getTestNG(final String[] classesName,
      final boolean useDefaultListeners) {
    // A null name array yields a TestNG with an empty class array.
    final int len = classesName == null ? 0 : classesName.length;
    final Class<?>[] testClasses = new Class<?>[len];
    for (int i = 0; i < len; i++) {
      testClasses[i] = ClassHelper.forName(classesName[i]);
    }
    return getTestNG(testClasses, useDefaultListeners);
  }

  /********************************************************************
   * Create TestNG instance
   ********************************************************************/

  public static TestNG getDefaultTestNG(final Class<?> ejbClazz) {
    TestNG testNG = null;
    final String classPath = ejbClazz.getResource("").getPath();
    final int index = classPath.indexOf(".jar/");
    // If the package path contains no .jar/, no XML is read and a bare TestNG with default
    // listeners is returned.
    if (index != -1) {
      // For a path like /deploy/app.jar/com/x/, index points at .jar/ and substring(0, index + 4)
      // keeps /deploy/app.jar, so the file read is /deploy/app.jar\testng.xml.
      final String xmlPath = classPath.substring(0, index + 4) + "\\testng.xml";
      testNG = getTestNG(xmlPath, true);
    } else {
      testNG = newTestNG(true);
    }
    return testNG;
  }

  public static TestNG getTestNG(final List<String> jarPaths) {
    return getTestNG(jarPaths, false);
  }

  public static TestNG getTestNG(final List<String> jarPaths,
      final boolean useXml) {
    final TestNG testNG = newTestNG(true);
    final List<Class<?>> classes = Lists.newArrayList();
    final List<XmlSuite> suites = Lists.newArrayList();
    for (final String path : jarPaths) {
      // Empty paths are skipped; each remaining path adds the test classes that
      // ClassLib.findTestClasses finds in it.
      if (StringLib.isEmpty(path)) {
        continue;
      }
      classes.addAll(ClassLib.findTestClasses(path, ""));
    }
    // The suite list set here is empty, so the classes set below are what the run gets.
    testNG.setXmlSuites(suites);

    // When no classes are found, setTestClasses is not called and the TestNG has neither suites
    // nor classes.
    if (!classes.isEmpty()) {
      final Class<?>[] testClasses = new Class<?>[classes.size()];
      int i = 0;
      for (final Class<?> clazz : classes) {
        testClasses[i] = clazz;
        i++;
      }
      testNG.setTestClasses(testClasses);
    }
    return testNG;
  }

  public static TestNG getTestNG(final Class<?>[] testClasses,
      final boolean useDefaultListeners) {
    final TestNG testNG = newTestNG(useDefaultListeners);
    testNG.setTestClasses(testClasses);
    return testNG;
  }

  public static TestNG getTestNG(final String xmlFile,
      final boolean useDefaultListeners) {
    // A file that cannot be read or parsed gives a null suite, which the XmlSuite overload turns
    // into a TestNG with no suites set.
    return getTestNG(getXmlSuiteWithXml(xmlFile), useDefaultListeners);
  }

  public static TestNG getTestNG(final XmlSuite suite,
      final boolean useDefaultListeners) {
    final TestNG testNG = newTestNG(useDefaultListeners);
    if (suite != null) {
      testNG.setXmlSuites(Arrays.asList(suite));
    }
    return testNG;
  }

  /********************************************************************
   * Create SuiteRunner instance
   ********************************************************************/

  public static SuiteRunner getSuiteRunner() {
    // A SuiteRunner over an empty XmlSuite; it also serves as the parent for the TestRunners built
    // below when no runner is given.
    final Configuration configuration = new Configuration();
    final XmlSuite xmlSuite = new XmlSuite();
    return newSuiteRunner(configuration, xmlSuite);
  }

  public static SuiteRunner getSuiteRunner(final Class<?>[] testClasses) {
    return getSuiteRunner(Utils.classesToXmlClasses(testClasses));
  }

  public static SuiteRunner getSuiteRunner(final XmlClass[] tests) {
    final XmlSuite suite = new XmlSuite();
    getXmlTest(suite, tests);
    return newSuiteRunner(new Configuration(), suite);
  }

  public static XmlSuite getXmlSuiteWithXml(final String xmlFile) {
    return getXmlSuiteWithXml(xmlFile, false);
  }

  public static XmlSuite getXmlSuiteWithXml(final String xmlFile,
      final boolean loadClass) {
    // try-with-resources closes the stream after parsing; loadClass is passed to SuiteXmlParser,
    // and the one-argument overload passes false.
    try ( InputStream is = new FileInputStream(xmlFile) ) {
      return new SuiteXmlParser().parse(xmlFile, is, loadClass);
    } catch (final Exception e) {
      CawLog.logException(e);
    }
    return null;
  }

  private static XmlTest getXmlTest(final XmlSuite suite,
      final XmlClass[] tests) {
    final XmlTest test = new XmlTest(suite);
    // A null or empty array gives an XmlTest with no classes.
    if (tests != null && tests.length != 0) {
      // copy into a modifiable list so a null entry can be removed
      final List<XmlClass> list = new ArrayList<>(Arrays.asList(tests));
      list.remove(null);
      test.getClasses().addAll(list);
    }
    return test;
  }

  /********************************************************************
   * Create TestRunner instance
   ********************************************************************/

  public static TestRunner getTestNGRunner(final SuiteRunner runner,
      final Class<?>[] testClasses, final boolean skipFailedInvocationCounts) {
    return getTestNGRunner(runner, Utils.classesToXmlClasses(testClasses),
        skipFailedInvocationCounts);
  }

  public static TestRunner getTestNGRunner(
      SuiteRunner runner,
      final XmlClass[] tests,
      final boolean skipFailedInvocationCounts) {
    // A null runner is replaced by a fresh SuiteRunner over an empty suite.
    if (runner == null) {
      runner = getSuiteRunner();
    }
    final List<IInvokedMethodListener> listeners = new ArrayList<>();
    final List<IClassListener> classListeners = new ArrayList<>();
    // Each call gets a new Configuration and its own new XmlSuite for the XmlTest, with empty
    // invoked-method and class listener lists.
    return new TestRunner(new Configuration(), runner,
        getXmlTest(new XmlSuite(), tests), skipFailedInvocationCounts,
        listeners, classListeners);
  }

  public static TestRunner getJunitRunner() {
    return getJunitRunner(false);
  }

  public static TestRunner getJunitRunner(
      final boolean skipFailedInvocationCounts) {
    return getTestRunner(skipFailedInvocationCounts, true);
  }

  public static TestRunner getJunitRunner(final Class<?>[] testClasses) {
    return getJunitRunner(Utils.classesToXmlClasses(testClasses));
  }

  public static TestRunner getJunitRunner(final XmlClass[] tests) {
    final TestRunner runner = getJunitRunner();
    // With no tests the bare JUnit runner is returned; otherwise the XmlClass entries are appended
    // to its XmlTest.
    if (tests == null || tests.length == 0) {
      return runner;
    }
    runner.getTest().getClasses().addAll(Arrays.asList(tests));
    return runner;
  }

  public static void addJunitTestClasses(final TestRunner runner,
      final Class<?>[] classes) {
    addJunitXmlClasses(runner, Utils.classesToXmlClasses(classes));
  }

  public static void addJunitXmlClasses(TestRunner runner,
      final XmlClass[] tests) {
    // Null or empty tests return before any runner is used or created.
    if (tests == null || tests.length == 0) {
      return;
    }
    if (runner == null) {
      runner = getJunitRunner();
    }
    runner.getTest().getClasses().addAll(Arrays.asList(tests));
  }

  public static TestRunner getTestRunner(
      final boolean skipFailedInvocationCounts,
      final boolean isJunit) {
    // getSuiteRunner supplies a parent over an empty suite, while the XmlTest is built on a
    // separate new XmlSuite.
    final SuiteRunner suite = getSuiteRunner();
    final XmlTest test = new XmlTest(new XmlSuite());
    // setJUnit marks the XmlTest's classes to run as JUnit tests; getJunitRunner passes true here.
    test.setJUnit(isJunit);
    final List<IInvokedMethodListener> listeners = new ArrayList<>();
    final List<IClassListener> classListeners = new ArrayList<>();
    final TestRunner runner = new TestRunner(new Configuration(), suite, test,
        skipFailedInvocationCounts, listeners, classListeners);
    return runner;
  }
}
