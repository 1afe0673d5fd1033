/*
 * Finds configuration resources and annotated classes for a servlet application. scanConfiguration
 * runs one URITask per ConfigurationResourceProvider on a pool of at most three threads and
 * gathers the URIs. scanXmlDocuments parses each of those URIs in a ParseTask, and
 * processXmlDocuments hands the resulting DocumentInfo list to each ConfigProcessor the scaner
 * gives. scanAnnotation puts the context, the URIs and the annotation names and classes into a
 * scan state, reads class files from /WEB-INF/classes and from jars named by the URIs, then calls
 * clearScanState. search lists resources by prefix and extension from jars, directories or zip
 * streams, and nearly every library call goes through a call site linked on first use and cached
 * in a CallLinkage cell.
 */
package com.zaldator.core.server.config;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.DirectoryStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javax.servlet.ServletContext;
import javax.xml.parsers.DocumentBuilderFactory;
import com.zaldator.core.server.util.ThreadMap;
import javassist.bytecode.AttributeInfo;
import java.nio.file.FileSystem;
import java.util.concurrent.Callable;
import java.lang.invoke.WrongMethodTypeException;
import java.util.jar.JarInputStream;
import javax.xml.parsers.DocumentBuilder;

public class ConfigUtil {

  public static Pattern JAR_PATTERN;
  /**
   * Root path of the recursive walk made by scanWebInfClasses through
   * ServletContext.getResourcePaths; the trailing slash marks it as a directory listing.
   */
  private static final String WEB_INF_CLASSES;
  private static String[] PREFIXES_TO_EXCLUDE;
  private static String[] EXTENSIONS_TO_EXCLUDE;
  /**
   * Keys of the scan state: scanAnnotation stores one input under each before scanning, and
   * scanWebInfIteration, resolveAnnotation and scanClasspath read them back by the same strings,
   * so the four values must stay distinct or one input would replace another.
   */
  private static final String SERVERLET_CONTEXT;
  private static final String ANNOTATION_NAME;
  private static final String ANNOTATION_CLASS;
  private static final String SCAN_URI;

  static {
    SERVERLET_CONTEXT = "ServletContext";
    ANNOTATION_CLASS = "AnnotationClass";
    WEB_INF_CLASSES = "/WEB-INF/classes/";
    ANNOTATION_NAME = "AnnotationName";
    SCAN_URI = "ScanURI";
    // the jar pattern and the excluded prefixes and extensions are kept in the shared store under these keys
    ReflectionBridge.setStaticField(-839180929, compilePattern("(.*/(\\S*\\.jar)).*"));
    // getAlternativeJarFile reads this prefix array and the extension array below pairwise by
    // index, with the prefix array's length as the bound, so both must keep the same length, two
    // here, and an excluded type needs an entry at the same position in each.
    ReflectionBridge.setStaticField(1497899051, new String[] {"rar:", "sar:"});
    ReflectionBridge.setStaticField(-307224534, new String[] {".rar", ".sar"});
  }

  /**
   * Returns the URIs of all providers in provider order. Each provider becomes a FutureTask around
   * a URITask, run on the pool or, when no pool was made, passed to runUriTask. A task whose
   * result cannot be read is passed to reportUriTaskFailure and adds nothing, so one failing
   * provider does not drop the others. A null or empty provider list skips the pool and returns
   * emptyUriList().
   */
  @SuppressWarnings("unchecked")
  public static List<URI> scanConfiguration(ServletContext context,
      List<ConfigurationResourceProvider> providers) {
    if (providers != null && providers.size() > 0) {
      ExecutorService executor = createExecuteService();
      List<FutureTask<?>> tasks = new ArrayList<>(providers.size());

      for (ConfigurationResourceProvider provider : providers) {
        // The FutureTask keeps the URITask's result or exception until uriTaskResult reads it
        // below, so failures surface in the collection loop, not here.
        FutureTask<?> futureTask = new FutureTask<>(new URITask(provider, context));
        tasks.add(futureTask);
        if (executor != null)
          executor.execute(futureTask);
        else
          runUriTask(futureTask);
      }
      // Results are read in the order the tasks were created, so the URI order follows the
      // provider order even when tasks finish out of order; the unchecked cast relies on URITask
      // returning a Collection of URI.
      List<URI> uris = new ArrayList<URI>(tasks.size());
      for (FutureTask<?> fTask : tasks) {
        try {
          uris.addAll((Collection<URI>) uriTaskResult(fTask));
        } catch (Exception e) {
          reportUriTaskFailure(e);
        }
      }

      // The pool is made anew on every call, so it is shut down here once all results have been
      // read, releasing its threads.
      if (executor != null)
        executor.shutdown();

      return uris;
    }
    return emptyUriList();
  }

  /**
   * Finds XML URIs through the scaner's providers and parses each in a ParseTask, again on a pool
   * of at most three threads. A task that cannot be built or started goes to
   * reportParseTaskFailure, and a task whose result fails, for instance on a parse or validation
   * error, goes to reportParseResultFailure; both are left out, so the list can be shorter than
   * the URI list while keeping URI order for the rest.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static List<DocumentInfo> scanXmlDocuments(ServletContext context, XmlScaner scaner) {
    List<URI> uris = scanConfiguration(context, scaner.getResourceProvider(context));
    List<FutureTask<?>> tasks = new ArrayList<>(uris.size());
    ExecutorService executor = createExecuteService();
    for (URI uri : uris) {
      try {
        // ParseTask's constructor declares Exception, which is why building it sits inside this
        // try.
        FutureTask<?> futureTask = new FutureTask<>(new ParseTask(context, uri, scaner));
        tasks.add(futureTask);
        if (executor != null)
          executor.execute(futureTask);
        else
          runParseTask(futureTask);
      } catch (Exception e) {
        reportParseTaskFailure(e);
      }
    }

    // Shutdown here comes before the results are read: it refuses new tasks but lets the already
    // submitted ones finish, so no queued parse is lost.
    if (executor != null)
      executor.shutdown();

    List parseResult = new ArrayList<>(tasks.size());
    for (FutureTask<?> task : tasks) {
      try {
        parseResult.add(parseTaskResult(task));
      } catch (Exception e) {
        reportParseResultFailure(e);
      }
    }
    return parseResult;
  }

  /**
   * Each ConfigProcessor from the scaner receives the same parsed list in turn; an exception from
   * one processor leaves the loop, since nothing here catches it.
   */
  public static void processXmlDocuments(ServletContext context, XmlScaner scaner) {
    List<DocumentInfo> docList = scanXmlDocuments(context, scaner);
    for (ConfigProcessor processor : scaner.getConfigProcessor(context)) {
      processor.process(context, docList);
    }
  }

  /**
   * Maps each requested annotation type to the classes carrying it, found in /WEB-INF/classes when
   * searchWebInfClasses is true and in the jars whose URIs the providers return. A type with no
   * match gets no key, since getAnnotationSet makes a set only on the first hit. The inputs go
   * into the scan state before either scan, and clearScanState is called once both scans have
   * returned.
   */
  public static Map<Class<? extends Annotation>, Set<Class<?>>> scanAnnotation(
      ServletContext context,
      Set<Class<? extends Annotation>> annotations,
      List<ConfigurationResourceProvider> providers,
      boolean searchWebInfClasses) {
    // With the annotation count as capacity and load factor 1.0, the map holds one key per
    // requested annotation without resizing.
    Map<Class<? extends Annotation>, Set<Class<?>>> rtn = new HashMap<Class<? extends Annotation>, Set<Class<?>>>(
        annotations.size(), 1.0F);
    // Two strings are added per annotation below, so the capacity is doubled.
    Set<String> annotationNames = new HashSet<String>(annotations.size() * 2, 1.0F);
    Iterator<Class<? extends Annotation>> iterator = annotations.iterator();
    while (iterator.hasNext()) {
      String annotationName = annotationNameOf(iterator.next());
      // Each annotation adds its plain name and a second form, built in a new StringBuilder as "L"
      // followed by that name and passed through toDescriptorName; resolveAnnotation accepts a
      // class-file annotation when its reported type name equals either string.
      addAnnotationNames(annotationNames, new String[] {annotationName,
          toDescriptorName(appendAnnotationName(appendDescriptorPrefix(new StringBuilder(), "L"), annotationName))});
    }
    List<URI> uris = scanConfiguration(context, providers);

    // These four entries must be stored before the scans below, which look them up by the same
    // keys rather than receiving them as parameters.
    putServletContext(SERVERLET_CONTEXT, context);
    putScanUris(SCAN_URI, uris);
    putAnnotationNames(ANNOTATION_NAME, annotationNames);
    putAnnotationClasses(ANNOTATION_CLASS, annotations);

    if (searchWebInfClasses) {
      scanWebInfClasses(rtn);
    }

    // The jar scan runs whether or not the WEB-INF scan ran and fills the same map; the sets are
    // HashSets, so a class found in both places is held once.
    scanClasspath(rtn);
    clearScanState();
    return rtn;
  }

  /**
   * Starts the recursive walk at WEB_INF_CLASSES, adding matches to the caller's map.
   */
  private static void scanWebInfClasses(Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement) {
    String classpath = WEB_INF_CLASSES;
    scanWebInfIteration(classpath, hashedElement);
  }

  /**
   * Walks the servlet resources under path depth first. An entry that passes isDirectoryPath with
   * "/" is walked in turn, and one that passes isClassResource with ".class" is opened through the
   * context's URL and read by resolveAnnotation. A null or empty listing ends that branch, and a
   * bad URL or read failure is reported and skipped, so the walk goes on with the next entry.
   */
  @SuppressWarnings("unchecked")
  private static void scanWebInfIteration(String path, Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement) {
    // The context comes from the scan state that scanAnnotation filled, so this method works only
    // between its put calls and clearScanState.
    ServletContext servletContext = (ServletContext) scanStateValue(scanState(), SERVERLET_CONTEXT);

    Set<String> resourcePaths = servletContext.getResourcePaths(path);
    if (resourcePaths == null || resourcePaths.isEmpty()) {
      return;
    }

    for (String subPath : resourcePaths) {
      if (isDirectoryPath(subPath, "/")) {
        scanWebInfIteration(subPath, hashedElement);
      } else if (isClassResource(subPath, ".class")) {
        try {
          resolveAnnotation(openResource(servletContext.getResource(subPath)), hashedElement);
        } catch (MalformedURLException e) {
          reportMalformedResource(e);
        } catch (IOException e) {
          reportResourceReadFailure(e);
        }
      }
    }
  }

  /**
   * Turns a class resource path into a dotted class name, first dropping prefixOffset(prefix)
   * characters when a prefix is given. For "com/a/B.class" with a null prefix the length is 13,
   * the slice keeps characters 0 to 7, "com/a/B", and '/' replaced by '.' gives "com.a.B".
   */
  private static String convertToClassName(String prefix, String name) {
    String className = name;

    if (prefix != null)
      className = stripPrefix(className, prefixOffset(prefix));

    // drops the trailing ".class" and turns the path into a class name
    return toDottedName(trimClassSuffix(className, 0, resourceNameLength(className) - 6), '/', '.');
  }

  /**
   * Reads one class file and, when its visible annotations include one whose type name is in the
   * stored name set, loads the class and adds it under each of its runtime annotation types that
   * are in the stored class set. The loop stops at the first matching name, so the class is loaded
   * at most once per call even when it carries several requested annotations; the reflective pass
   * then records all of them. Read and load failures are swallowed, and the stream is closed on
   * every path.
   */
  private static void resolveAnnotation(InputStream input, Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement) {
    // Buffering lets the class-file reader take its many small fields without a call to the
    // underlying stream for each.
    DataInputStream stream = new DataInputStream(new BufferedInputStream(input));
    try {
      ClassFile clazz = new ClassFile(stream);
      // Only the runtime-visible annotations attribute is consulted; a class without one gets null
      // here and is passed over.
      AnnotationsAttribute aa = (AnnotationsAttribute) (Object) findAttribute(clazz, AnnotationsAttribute.visibleTag);

      if (aa != null) {
        javassist.bytecode.annotation.Annotation[] ann = (javassist.bytecode.annotation.Annotation[]) annotationsOf(aa);

        if (ann != null && ann.length > 0) {
          for (javassist.bytecode.annotation.Annotation a : ann) {
            if (((Set<?>) scannedAnnotationNames(ANNOTATION_NAME)).contains(annotationTypeName(a))) {
              // The class name comes from the parsed class file, and null is passed as the loader
              // argument.
              Class<?> classToCheck = loadScannedClass(scannedClassName(clazz), null);

              // Annotations are taken from the loaded class rather than from the class file, so
              // only those present at run time and listed in the requested class set are recorded.
              for (Annotation ann2 : (Annotation[]) classAnnotations(classToCheck)) {
                if (((Set<?>) scannedAnnotationClasses(ANNOTATION_CLASS)).contains(ann2.annotationType())) {
                  getAnnotationSet(hashedElement, ann2.annotationType()).add(classToCheck);
                }
              }
              break;
            }
          }
        }
      }
    } catch (IOException err) {
      // an unreadable class is skipped
    } catch (ClassNotFoundException err) {
      // a class that cannot be loaded is skipped
    } finally {
      try {
        // the linked close call may throw IOException without declaring it
        if (false) {
          throw (IOException) null;
        }
        closeClassStream(stream);
      } catch (IOException e) {
        reportCloseFailure(e);
      }
    }
  }

  /**
   * Returns the jar file name in the URI's text, group 2 of the expression stored under this key
   * by the static initializer, or null when it does not match. For "file:/a/b/lib.jar!/x" the
   * greedy leading part backs off from the "/" before "x" to the one before "lib.jar", so group 2
   * is "lib.jar".
   */
  public static String getJarName(URI uri) {
    Matcher matcher = jarNameMatcher((Pattern) ReflectionBridge.getStaticField(-839180929), jarNameSource(uri));
    if (jarNameFound(matcher)) {
      return jarNameGroup(matcher, 2);
    }
    return null;
  }

  /**
   * Same match as getJarName but returns group 1, the text up to and including the jar name; the
   * example there gives "file:/a/b/lib.jar", and text with no "/" followed by a ".jar" name gives
   * null.
   */
  public static String getJarPath(URI uri) {
    Matcher matcher = jarPathMatcher((Pattern) ReflectionBridge.getStaticField(-839180929), jarPathSource(uri));
    if (jarPathFound(matcher)) {
      return jarPathGroup(matcher, 1);
    }
    return null;
  }

  /**
   * Reads the URIs stored by scanAnnotation, turns each that matches the jar expression into a jar
   * URL and scans that jar's classes with resolveJarAnnotation. URIs that do not match are passed
   * over, and any exception while building the URL or reading the jar skips only that URI.
   */
  @SuppressWarnings("unchecked")
  private static void scanClasspath(Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement) {
    List<URI> jars = (List<URI>) scannedUris(SCAN_URI);

    if (jars == null || jars.size() == 0) {
      return;
    }

    for (URI uri : jars) {
      try {
        Matcher matcher = classpathMatcher((Pattern) ReflectionBridge.getStaticField(-839180929), classpathSource(uri));
        if (classpathJarFound(matcher)) {
          String jarPath = classpathJarPath(matcher, 1);
          // The URL is assembled as scheme, path and "!/", the form that names the root of a jar
          // archive; a "vfs:" path is appended as it is, without the separator.
          StringBuilder sb = new StringBuilder(32);

          if (isVfsPath(jarPath, "vfs:")) {
            appendVfsPath(sb, jarPath);
          } else {
            // Zip and bundle paths get the "jar:" prefix too; the check only leaves it out when
            // the path already starts with "jar:".
            if (!isJarUrl(jarPath, "jar:"))
              appendJarScheme(sb, "jar:");

            // The inner call runs first, so "file:" follows "jar:" before the rest of the path;
            // with these literals "zip:/srv/lib/x.jar" becomes "jar:file:/srv/lib/x.jar!/" and
            // "bundle:/srv/x.jar" becomes "jar:file:/srv/x.jar!/", since 4 and 7 are the lengths
            // of "zip:" and "bundle:".
            if (isZipPath(jarPath, "zip:")) {
              appendZipPath(appendZipFileScheme(sb, "file:"), zipPathRest(jarPath, 4));
            } else if (isBundlePath(jarPath, "bundle:")) {
              appendBundlePath(appendBundleFileScheme(sb, "file:"), bundlePathRest(jarPath, 7));
            } else {
              appendJarPath(sb, jarPath);
            }
            appendJarSeparator(sb, "!/");
          }
          // The stream opened here is handed over; resolveJarAnnotation owns it from then on and
          // closes it.
          resolveJarAnnotation(openJarStream(new URL(jarUrlText(sb))), hashedElement);
        }
      } catch (Exception e) {
        // a jar that cannot be read is skipped
        continue;
      }
    }
  }

  /**
   * Feeds each class-entry stream of the jar to resolveAnnotation until nextClassStream returns
   * null. The input is released on both paths: when JarIterator was built, it is closed unless it
   * already closed itself after the last entry; when its construction failed, the raw input is
   * closed directly.
   */
  private static void resolveJarAnnotation(final InputStream input,
      Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement) {
    JarIterator iterator = null;
    try {
      iterator = new JarIterator(input);
      InputStream iis;
      // A null stream ends the loop; resolveAnnotation swallows its per-class failures, so one bad
      // class does not stop the rest of the jar.
      while ((iis = nextClassStream(iterator)) != null) {
        resolveAnnotation(iis, hashedElement);
      }
    } catch (IOException e) {
      reportJarReadFailure(e);
    } finally {
      // JarIterator.close sets closed before closing, so this test keeps the jar stream from being
      // closed a second time.
      if (iterator != null) {
        if (!iterator.closed)
          iterator.close();
      } else {
        try {
          input.close();
        } catch (IOException e) {
          reportJarReadFailure(e);
        }
      }
    }
  }

  /**
   * Returns the set for clazz, creating and storing an empty HashSet on the first request; keys
   * therefore appear only for annotations that matched at least one class, and a class added twice
   * is held once.
   */
  private static Set<Class<?>> getAnnotationSet(Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement,
      Class<? extends Annotation> clazz) {
    Set<Class<?>> set = hashedElement.get(clazz);
    if (set == null) {
      set = new HashSet<Class<?>>();
      hashedElement.put(clazz, set);
    }
    return set;
  }

  /**
   * Sizes the pool from processorCount of currentRuntime, capped at three: eight processors give
   * three threads and two give two. Both callers also accept a null result and then run each task
   * themselves.
   */
  private static ExecutorService createExecuteService() {
    int nThreads = processorCount(currentRuntime());
    if (nThreads > 3)
      nThreads = 3;
    return newThreadPool(nThreads);
  }

  /**
   * Builds a new factory and sets three options to true, each through its own linked call;
   * ParseTask calls this once per task, so no factory is shared between threads.
   */
  private static DocumentBuilderFactory getFactory() {
    DocumentBuilderFactory factory = newDocumentBuilderFactory();
    enableFirstFactoryOption(factory, true);
    enableSecondFactoryOption(factory, true);
    enableThirdFactoryOption(factory, true);
    return factory;
  }

  /**
   * Uses the class loader contextLoaderOf returns for the thread from callingThread, then searches
   * as the three-argument form does.
   */
  public static URL[] search(String prefix, String extension) throws IOException {
    return search(contextLoaderOf(callingThread()), prefix, extension);
  }

  /**
   * Collects URLs of resources under prefix that end in extension, across every location the
   * loader reports for prefix. Each location is searched as a jar file when one can be obtained,
   * otherwise as a readable directory, otherwise as a zip stream read from the URL. One set of URL
   * keys is shared by all three searches, so a resource seen in two locations is listed once, in
   * first-found order.
   */
  @SuppressWarnings("unchecked")
  public static URL[] search(ClassLoader classLoader, String prefix, String extension) throws IOException {
    Enumeration<URL> systemResources = resourcesNamed(classLoader, prefix);
    List<URL> results = new ArrayList<URL>();
    Set<String> set = new HashSet<String>();

    while (systemResources.hasMoreElements()) {
      URL url = systemResources.nextElement();

      // "%2520" is "%20" with its percent sign encoded again; the URL is rebuilt with each such
      // part replaced, so "a%2520b" becomes "a%20b".
      if (-1 != encodedSpaceIndex(urlText(url), "%2520")) {
        String urlString = replaceEncodedSpaces(rawUrlText(url), "%2520", "%20");

        url = new URL(urlString);
      }

      URLConnection connection = openUrlConnection(url);
      // Caching is turned off so the JarFile obtained through this connection belongs to this call
      // and can be closed below without affecting other users of the same URL.
      setCaching(connection, false);

      JarFile jarFile;

      if (connection instanceof JarURLConnection)
        jarFile = jarFileOf((JarURLConnection) connection);
      else
        jarFile = getAlternativeJarFile(url);

      if (jarFile != null) {
        try {
          searchJar(classLoader, results, set, jarFile, prefix, extension);
        } finally {
          jarFile.close();
        }
      } else {
        // searchDir returns false when the location is not a readable directory; only then is the
        // URL read as a zip stream.
        if (!searchDir(results, set, directoryOf(decodeUrlPath(urlPath(url), "UTF-8")), extension)) {
          searchFromURL(results, set, prefix, extension, url);
        }
      }
    }

    URL[] r = new URL[results.size()];
    return results.toArray(r);
  }

  /**
   * Passes the URL's text from alternativeUrlText to the string form.
   */
  private static JarFile getAlternativeJarFile(URL url) throws IOException {
    return getAlternativeJarFile(alternativeUrlText(url));
  }

  /**
   * Opens the archive named before the first "!" in path, or returns null when no separator is
   * found or the archive matches an excluded prefix or extension. A leading "file:" is removed and
   * the rest decoded as UTF-8 before opening. For "file:/a/x.jar!/META-INF" the "!/" index is 13,
   * so with k at 13 the part kept is "file:/a/x.jar", which becomes "/a/x.jar".
   */
  private static JarFile getAlternativeJarFile(String path) throws IOException {
    JarFile jarFile = null;

    int i = separatorIndex(path, "!/");
    int j = bangIndex(path, 33);
    int k = -1;

    // k takes the smaller of the two indexes and stays -1 when neither search finds anything.
    if (-1 != i || -1 != j)
      k = (i < j) ? i : j;

    if (k != -1) {
      String jarFilePath = jarFilePart(path, 0, k);
      if (isFileUrl(jarFilePath, "file:"))
        jarFilePath = decodeJarPath(withoutScheme(jarFilePath, schemeLength("file:")), "UTF-8");

      boolean shouldNotExtractUrl = false;

      // Prefixes and extensions are tested pairwise at the same index, and either test alone is
      // enough to exclude the path and stop the loop.
      for (int n = 0; n < ((String[]) ReflectionBridge.getStaticField(1497899051)).length; n++) {
        if (hasExcludedPrefix(jarFilePath, ((String[]) ReflectionBridge.getStaticField(1497899051))[n])
            || hasExcludedExtension(jarFilePath, ((String[]) ReflectionBridge.getStaticField(-307224534))[n])) {
          shouldNotExtractUrl = true;
          break;
        }
      }

      // For an excluded path jarFile stays null, and search() falls back to the directory and
      // stream searches.
      if (!shouldNotExtractUrl)
        jarFile = new JarFile(jarFilePath);

      return jarFile;
    }

    return null;
  }

  /**
   * Lists every entry of jar and, for names passing the prefix and extension tests, asks the class
   * loader for all resources of that exact name, so the URLs added can lie in other locations than
   * this jar. A URL is added only when its key is new to set.
   */
  @SuppressWarnings("unchecked")
  private static void searchJar(ClassLoader classLoader, List<URL> results, Set<String> set, JarFile jar,
      String prefix, String extension) throws IOException {
    Enumeration<JarEntry> entries = jarEntries(jar);
    while (entries.hasMoreElements()) {
      JarEntry next;
      try {
        // A failure while fetching one entry skips that step, so the rest of the jar is still
        // listed.
        next = entries.nextElement();
      } catch (Throwable t) {
        continue;
      }
      String fileName = entryName(next);
      if (entryHasPrefix(fileName, prefix) && entryHasExtension(fileName, extension)) {
        Enumeration<URL> urlset = entryResources(classLoader, fileName);
        while (urlset.hasMoreElements()) {
          URL entryUrl = urlset.nextElement();
          // The key looked up and the key stored come from two separate calls on the same URL;
          // both must yield the same text or duplicates would get through.
          if (!set.contains(entryUrlKey(entryUrl))) {
            set.add(entryUrlKeyToAdd(entryUrl));
            results.add(entryUrl);
          }
        }
      }
    }
  }

  /**
   * Walks fileToScan recursively and adds a URL for each file whose name passes childHasExtension.
   * Returns false only when fileToScan fails the directory or readable check or no stream is
   * opened; otherwise true, even if nothing matched, which tells search() not to read the URL as a
   * zip stream. The results of the recursive calls are not checked.
   */
  @SuppressWarnings("unchecked")
  private static boolean searchDir(List<URL> results, Set<String> set, File fileToScan,
      String extension) throws IOException {
    if (!isDirectory(fileToScan) || !isReadable(fileToScan))
      return false;

    // The try-with-resources form closes the directory stream when the loop ends or throws.
    try (DirectoryStream<Path> stream = openDirectoryStream(
        directoryPath(defaultFileSystem(), filePathText(fileToScan), new String[0]))) {
      if (stream == null) {
        return false;
      }

      for (Path path : stream) {
        File fileChildren = path.toFile();
        String fileName = childName(fileChildren);

        if (isChildDirectory(fileChildren)) {
          searchDir(results, set, fileChildren, extension);
        } else if (childHasExtension(fileName, extension)) {
          // Each file's URL is built from its URI, and the same key check as in searchJar keeps
          // duplicates out of results.
          URL entryUrl = childUrl(childUri(fileChildren));

          if (!set.contains(childUrlKey(entryUrl))) {
            set.add(childUrlKeyToAdd(entryUrl));
            results.add(entryUrl);
          }
        }
      }
      return true;
    }
  }

  /**
   * Reads url as a zip stream and adds a URL for each entry whose name passes the extension test,
   * formed from the base text of url followed by the entry name. When no entry at all is seen and
   * prefix is not empty, it retries on a shorter URL with a shorter prefix, stopping when that URL
   * matches an excluded prefix. A null stream counts as no entries.
   */
  private static void searchFromURL(List<URL> results, Set<String> set, String prefix, String extension, URL url)
      throws IOException {
    boolean foundResources = false;
    InputStream inputStream = openUrlStream(url);
    ZipInputStream zipInputStream;

    if (inputStream != null) {
      // A stream that already is a ZipInputStream is used as it is rather than wrapped again.
      if (inputStream instanceof ZipInputStream) {
        zipInputStream = (ZipInputStream) inputStream;
      } else {
        zipInputStream = new ZipInputStream(inputStream);
      }
      try {
        for (ZipEntry zipEntry = firstZipEntry(zipInputStream); zipEntry != null; zipEntry =
            nextZipEntry(zipInputStream)) {
          // Any entry, matching or not, marks the location as a readable archive and prevents the
          // retry below.
          foundResources = true;
          String filePath = zipEntryName(zipEntry);

          if (zipEntryHasExtension(filePath, extension)) {
            String urlValueString = zipBaseText(url);

            URL fileUrl = new URL(zipEntryUrlText(appendZipEntryName(appendZipBase(new StringBuilder(), urlValueString),
                filePath)));

            if (!set.contains(zipUrlKey(fileUrl))) {
              set.add(zipUrlKeyToAdd(fileUrl));
              results.add(fileUrl);
            }
          }
        }
      } finally {
        // The zip stream goes to closeZipStream even when reading an entry fails.
        closeZipStream(zipInputStream);
      }
    }

    // A prefix of length zero ends the recursion, since no path component is left to move.
    if (foundResources || prefixLength(prefix) <= 0) {
      return;
    }

    // retries one level up, with the last path component moved out of the prefix
    String u = parentPathText(appendPathSlash(appendUrlPath(new StringBuilder(), searchUrlPath(url)), "/"));

    // If splitPrefix gives ["a", "b"] for "a/b", join with true keeps all but the last component,
    // "a/", and with false gives "a/b/"; the new prefix is "a/".
    String[] pathComponents = (String[]) splitPrefix(prefix, "/");
    prefix = join(pathComponents, true);

    // u is cut just before the first place the full joined prefix appears: for u "file:/x/a/b/"
    // and "a/b/" the index is 8 and u becomes "file:/x/".
    u = parentUrlText(u, 0, prefixIndex(u, join(pathComponents, false)));

    // These are the excluded prefixes stored under this key by the static initializer; a parent
    // URL matching one of them ends the search without a retry.
    for (String p : (String[]) ReflectionBridge.getStaticField(1497899051)) {
      if (isExcludedParent(u, p)) {
        return;
      }
    }
    URL newUrl = new URL(u);
    searchFromURL(results, set, prefix, extension, newUrl);
  }

  /**
   * Concatenates the components, each followed by "/", leaving out the last one when
   * withTrailingSlash is true: ["a","b"] gives "a/b/" with false and "a/" with true, and a
   * one-element array with true gives an empty string.
   */
  private static String join(String[] pathComponents, boolean withTrailingSlash) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < pathComponents.length - (withTrailingSlash ? 1 : 0); i++) {
      appendSlash(appendComponent(sb, pathComponents[i]), "/");
    }
    return joinedText(sb);
  }

  // Bootstrap of the linked call sites: the name is the base-32 key of the target method.
  private static Object cY(Object lookup, Object name, Object type) {
    // The target is wrapped in a ConstantCallSite, so it never changes after linking, and asType
    // adapts it to the type the caller asked for. Lookup and access failures become
    // BootstrapMethodError, which CallLinkage.site passes through and the caller keeps in its
    // cell.
    try {
      // the store lookup may throw ClassNotFoundException without declaring it
      if (false) {
        throw (ClassNotFoundException) null;
      }
      return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(ReflectionBridge.findMethod(Integer.valueOf((String) name, 32)))
          .asType((MethodType) type));
    } catch (ClassNotFoundException | IllegalAccessException e) {
      throw new BootstrapMethodError(e);
    }
  }

  /**
   * On the first use of cell 0 the site is linked through bootstrapHandle, kept, and its target
   * invoked on regex. A LinkageError while linking is kept in place of the site, so every later
   * call rethrows that same error from get() instead of linking again. Any throwable from the
   * target is rethrown unchanged by CallLinkage.pass. The static initializer calls this, so the
   * first pattern depends on linking succeeding.
   */
  private static Pattern compilePattern(Object regex) {
    CallLinkage linked = CallLinkage.cells.get(0);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1img7ag", patternSiteType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(0, null, error);
      }
    }
    try {
      return (Pattern) ((CallSite) linked.get()).getTarget().invokeExact(regex);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Finds the static method cY with bootstrapType on first use and keeps the handle in cell 1; the
   * sites of the outer class and of ParseTask all link through it, so a kept failure here makes
   * each of them fail with the same error.
   */
  private static MethodHandle bootstrapHandle() {
    CallLinkage linked = CallLinkage.cells.get(1);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(ConfigUtil.class, "cY", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        // A reflective failure is wrapped by CallLinkage.failure before being kept; a LinkageError is
        // kept as it is.
        linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
      } catch (LinkageError error) {
        linked = CallLinkage.keep(1, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * Must match cY's signature exactly, three Object parameters and an Object result, or findStatic
   * fails.
   */
  private static MethodType bootstrapType() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  /**
   * Type of the site in compilePattern: one Object in, a Pattern out; the Pattern cast used with
   * invokeExact there must equal this return type.
   */
  private static MethodType patternSiteType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Pattern.class, parameters);
  }

  /**
   * Links cell 2 and passes task to its target; scanConfiguration calls this only when no pool was
   * made. runParseTask uses the same member key in its own cell 6, so both resolve from the same
   * key but are cached separately.
   */
  private static void runUriTask(Object task) {
    CallLinkage linked = CallLinkage.cells.get(2);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1sss3v7", consumerSiteType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(2, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(task);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Shape shared by the one-argument void sites, such as runUriTask and the failure reporters.
   */
  private static MethodType consumerSiteType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  /**
   * Links cell 3 and returns the target's result for the task; invokeForObject uses the same key
   * in cell 8 for parse results. An exception thrown by the target reaches the catch in
   * scanConfiguration unchanged, since pass does not wrap it.
   */
  private static Object uriTaskResult(Object task) {
    CallLinkage linked = CallLinkage.cells.get(3);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(3, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12q7s0q", functionSiteType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(3, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(task);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static MethodType functionSiteType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  /**
   * Passes a failed URI task's exception to the target in cell 4; the same key serves the other
   * reporters in this class, each in its own cell.
   */
  private static void reportUriTaskFailure(Object error) {
    CallLinkage linked = CallLinkage.cells.get(4);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(4, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", consumerSiteType()), null);
      } catch (LinkageError linkageError) {
        linked = CallLinkage.keep(4, null, linkageError);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(error);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Returns the List from the no-argument target in cell 5; URITask.newList resolves the same key
   * through its own bootstrap method.
   */
  private static List emptyUriList() {
    CallLinkage linked = CallLinkage.cells.get(5);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(5, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "lra3v8", listSiteType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(5, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static MethodType listSiteType() {
    Class<?>[] parameters = {};
    return MethodType.methodType(List.class, parameters);
  }

  /**
   * Same key as runUriTask, kept in cell 6; scanXmlDocuments uses it when no pool was made.
   */
  private static void runParseTask(Object task) {
    CallLinkage linked = CallLinkage.cells.get(6);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(6, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1sss3v7", consumerSiteType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(6, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(task);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Cell 7 receives the exception from building or starting a ParseTask.
   */
  private static void reportParseTaskFailure(Object error) {
    CallLinkage linked = CallLinkage.cells.get(7);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(7, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", consumerSiteType()), null);
      } catch (LinkageError linkageError) {
        linked = CallLinkage.keep(7, null, linkageError);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(error);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

	// Each call site is linked once and cached in its cell, together with any linkage error.
	private static Object invokeForObject(Object value) {
		// Cell 8, reached from parseTaskResult; the returned object is added to the parse result
		// list as it is.
		var linked = CallLinkage.cells.get(8);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(8, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12q7s0q", objectOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(8, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 9, reached from reportParseResultFailure with the exception of a parse task whose
	 * result could not be read.
	 */
	private static void invokeVoidWithObject(Object value) {
		var linked = CallLinkage.cells.get(9);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(9, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(9, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 10, reached from annotationNameOf; its result is the plain name that scanAnnotation
	 * puts into the name set.
	 */
	private static String invokeForString(Object value) {
		var linked = CallLinkage.cells.get(10);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(10, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17grrv4", stringOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(10, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType stringOfObject() {
		return MethodType.methodType(String.class, new Class<?>[]{Object.class});
	}

	/**
	 * Cell 11 receives the name set and an array holding both name forms at once; scanAnnotation
	 * ignores the boolean result.
	 */
	private static boolean invokeBooleanWithArgs(Object value, Object[] args) {
		var linked = CallLinkage.cells.get(11);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(11, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6bvrvf", booleanOfObjectAndArray()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(11, null, error);
			}
		}
		try {
			var result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(value, args);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType booleanOfObjectAndArray() {
		return MethodType.methodType(boolean.class, new Class<?>[]{Object.class, Object[].class});
	}

	/**
	 * Cell 12, reached from toDescriptorName with the builder holding "L" and the name; cells 76,
	 * 136 and 143 use the same key, each turning a built StringBuilder into the text used next.
	 */
	private static String invokeForText(Object value) {
		var linked = CallLinkage.cells.get(12);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(12, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-cjdrv6", stringOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(12, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 13 appends the annotation name; scanAnnotation reaches cell 14 first, for the "L",
	 * because that call is the inner argument.
	 */
	private static StringBuilder appendValue(Object first, Object second) {
		var linked = CallLinkage.cells.get(13);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(13, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", builderOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(13, null, error);
			}
		}
		try {
			var result = (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType builderOfTwoObjects() {
		return MethodType.methodType(StringBuilder.class, new Class<?>[]{Object.class, Object.class});
	}

	/**
	 * Cell 14, the first append when the second annotation name form is built.
	 */
	private static StringBuilder appendValueAgain(Object first, Object second) {
		var linked = CallLinkage.cells.get(14);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(14, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", builderOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(14, null, error);
			}
		}
		try {
			var result = (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cells 15 to 18 share one key and each store one scan input under its key string: A the
	 * servlet context, B the URIs, C the names, D the annotation classes.
	 */
	private static void applyPairA(Object first, Object second) {
		var linked = CallLinkage.cells.get(15);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(15, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t0hrvg", voidOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(15, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType voidOfTwoObjects() {
		return MethodType.methodType(void.class, new Class<?>[]{Object.class, Object.class});
	}

	/**
	 * Cell 16, reached from putScanUris with the URI list that scanClasspath later reads back.
	 */
	private static void applyPairB(Object first, Object second) {
		var linked = CallLinkage.cells.get(16);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(16, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t0hrvg", voidOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(16, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 17, reached from putAnnotationNames with the set of both name forms.
	 */
	private static void applyPairC(Object first, Object second) {
		var linked = CallLinkage.cells.get(17);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(17, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t0hrvg", voidOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(17, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 18, reached from putAnnotationClasses with the requested annotation classes.
	 */
	private static void applyPairD(Object first, Object second) {
		var linked = CallLinkage.cells.get(18);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(18, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t0hrvg", voidOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(18, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 19, the no-argument target reached from clearScanState after both scans of
	 * scanAnnotation.
	 */
	private static void runNoArgs() {
		var linked = CallLinkage.cells.get(19);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(19, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-97nrvh", voidNoArgs()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(19, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType voidNoArgs() {
		return MethodType.methodType(void.class, new Class<?>[]{});
	}

	/**
	 * Cell 20 takes the ThreadMap and a key; scanWebInfIteration casts its result to
	 * ServletContext.
	 */
	private static Object combineObjects(Object first, Object second) {
		var linked = CallLinkage.cells.get(20);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(20, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikbrvb", objectOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(20, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(first, second);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType objectOfTwoObjects() {
		return MethodType.methodType(Object.class, new Class<?>[]{Object.class, Object.class});
	}

	/**
	 * Cell 21 returns the ThreadMap that scanWebInfIteration reads the servlet context from.
	 */
	private static ThreadMap currentThreadMap() {
		var linked = CallLinkage.cells.get(21);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(21, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "d6q40e", threadMapNoArgs()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(21, null, error);
			}
		}
		try {
			var result = (ThreadMap)((CallSite)linked.get()).getTarget().invokeExact();
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType threadMapNoArgs() {
		return MethodType.methodType(ThreadMap.class, new Class<?>[]{});
	}

	/**
	 * Cells 22 and 23 share a key; scanWebInfIteration calls 22 with "/" and 23 with ".class", and
	 * a path that passes the first is never given to the second.
	 */
	private static boolean testPairA(Object first, Object second) {
		var linked = CallLinkage.cells.get(22);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(22, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1is4414", booleanOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(22, null, error);
			}
		}
		try {
			var result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType booleanOfTwoObjects() {
		return MethodType.methodType(boolean.class, new Class<?>[]{Object.class, Object.class});
	}

	/**
	 * Cell 23, the ".class" test for a resource path that was not taken as a directory.
	 */
	private static boolean testPairB(Object first, Object second) {
		var linked = CallLinkage.cells.get(23);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(23, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1is4414", booleanOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(23, null, error);
			}
		}
		try {
			var result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 24 opens the stream of a class resource, which resolveAnnotation reads and then closes.
	 */
	private static InputStream openStream(Object value) {
		var linked = CallLinkage.cells.get(24);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(24, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-q95rut", inputStreamOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(24, null, error);
			}
		}
		try {
			var result = (InputStream)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType inputStreamOfObject() {
		return MethodType.methodType(InputStream.class, new Class<?>[]{Object.class});
	}

	/**
	 * Cells 25 and 26 share the reporter key and receive the MalformedURLException and the
	 * IOException of the WEB-INF walk.
	 */
	private static void releaseValue(Object value) {
		var linked = CallLinkage.cells.get(25);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(25, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(25, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void closeValue(Object value) {
		var linked = CallLinkage.cells.get(26);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(26, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(26, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 27, reached from stripPrefix with a start position; cells 68, 72 and 105 share the key
	 * and each take a text and a start index.
	 */
	private static String formatAt(Object value, int index) {
		var linked = CallLinkage.cells.get(27);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(27, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-13v5ruu", stringOfObjectInt()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(27, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value, index);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType stringOfObjectInt() {
		return MethodType.methodType(String.class, new Class<?>[]{Object.class, int.class});
	}

	/**
	 * Cells 28, 31, 106 and 142 share a key returning an int for one object; here it gives how
	 * many characters stripPrefix removes.
	 */
	private static int measureInt(Object value) {
		var linked = CallLinkage.cells.get(28);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(28, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-s3ts0k", intOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(28, null, error);
			}
		}
		try {
			var result = (int)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType intOfObject() {
		return MethodType.methodType(int.class, new Class<?>[]{Object.class});
	}

	/**
	 * Cell 29 takes the text and two chars; convertToClassName passes '/' and '.'.
	 */
	private static String replaceChar(Object value, char from, char to) {
		var linked = CallLinkage.cells.get(29);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(29, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-folrv8", stringOfObjectChars()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(29, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value, from, to);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType stringOfObjectChars() {
		return MethodType.methodType(String.class, new Class<?>[]{Object.class, char.class, char.class});
	}

	/**
	 * Cell 30 takes a begin and an end index; cells 102 and 148 share the key for the other
	 * two-index slices.
	 */
	private static String sliceText(Object value, int begin, int end) {
		var linked = CallLinkage.cells.get(30);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(30, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nb040p", stringOfObjectInts()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(30, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value, begin, end);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType stringOfObjectInts() {
		return MethodType.methodType(String.class, new Class<?>[]{Object.class, int.class, int.class});
	}

	/**
	 * Cell 31 gives the length from which convertToClassName subtracts 6.
	 */
	private static int countValue(Object value) {
		var linked = CallLinkage.cells.get(31);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(31, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-s3ts0k", intOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(31, null, error);
			}
		}
		try {
			var result = (int)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 32 returns the attribute that resolveAnnotation casts to AnnotationsAttribute; a null
	 * result ends the check for that class.
	 */
	private static AttributeInfo findAttribute(Object owner, Object name) {
		var linked = CallLinkage.cells.get(32);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(32, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "u9c40n", attributeOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(32, null, error);
			}
		}
		try {
			var result = (AttributeInfo)((CallSite)linked.get()).getTarget().invokeExact(owner, name);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType attributeOfTwoObjects() {
		return MethodType.methodType(AttributeInfo.class, new Class<?>[]{Object.class, Object.class});
	}

	/**
	 * Cell 33; resolveAnnotation casts its result to an array of class-file annotations and treats
	 * null or empty as nothing to check.
	 */
	private static Object resolveObject(Object value) {
		var linked = CallLinkage.cells.get(33);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(33, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1r6rrva", objectOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(33, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 34 gives the string compared against the stored name set for each class-file
	 * annotation.
	 */
	private static String describeValue(Object value) {
		var linked = CallLinkage.cells.get(34);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(34, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ggbolk", stringOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(34, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 35, reached from scannedAnnotationNames; cells 39 and 56 share the key and read the
	 * annotation classes and the URIs from the scan state.
	 */
	private static Object fetchValue(Object value) {
		var linked = CallLinkage.cells.get(35);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(35, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1oprrv3", objectOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(35, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 36 returns a Class for a name and loader; a ClassNotFoundException from the target
	 * passes through pass unchanged and is caught in resolveAnnotation.
	 */
	private static Class loadClassFor(Object owner, Object name) {
		var linked = CallLinkage.cells.get(36);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(36, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j91olm", classOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(36, null, error);
			}
		}
		try {
			var result = (Class)((CallSite)linked.get()).getTarget().invokeExact(owner, name);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType classOfTwoObjects() {
		return MethodType.methodType(Class.class, new Class<?>[]{Object.class, Object.class});
	}

	/**
	 * Cell 37 gives the class name taken from the parsed class file.
	 */
	private static String nameOf(Object value) {
		var linked = CallLinkage.cells.get(37);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(37, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "16qc7ab", stringOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(37, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 38; resolveAnnotation casts its result to the Annotation array of the loaded class.
	 */
	private static Object unwrapValue(Object value) {
		var linked = CallLinkage.cells.get(38);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(38, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-jijojv", objectOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(38, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 39, reached from scannedAnnotationClasses with ANNOTATION_CLASS; the set it returns
	 * decides which annotation types are recorded.
	 */
	private static Object wrapValue(Object value) {
		var linked = CallLinkage.cells.get(39);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(39, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1oprrv3", objectOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(39, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cells 40, 42, 44 and 46 share a key; 40 is reached from closeClassStream in
	 * resolveAnnotation's finally block.
	 */
	private static void disposeValue(Object value) {
		var linked = CallLinkage.cells.get(40);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(40, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11pjok0", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(40, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 41 receives an IOException raised while closing a class stream.
	 */
	private static void flushValue(Object value) {
		var linked = CallLinkage.cells.get(41);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(41, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(41, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void finishValue(Object value) {
		var linked = CallLinkage.cells.get(42);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(42, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11pjok0", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(42, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void stopValue(Object value) {
		var linked = CallLinkage.cells.get(43);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(43, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(43, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}


  // Each call site is linked lazily on first use and cached by its index; a failed link is cached as its error.
  private static void invokeSite43(java.lang.Object parm0) {
    CallLinkage callLinkage = CallLinkage.cells.get(44);
    if ((null == callLinkage)) {
      try {
        callLinkage = CallLinkage.keep(44, CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-11pjok0",voidObjectType()),null);
      } catch (java.lang.LinkageError caughtException) {
        callLinkage = CallLinkage.keep(44, null, caughtException);
      }
    }
    try {
      (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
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

  /**
   * Cells 48, 52 and 57 share a key and pair the stored jar Pattern with a URI's text, giving the
   * Matcher for getJarName, getJarPath and scanClasspath.
   */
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
      return (Matcher) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Shared type of those three sites; the Matcher cast at each invokeExact call must equal this
   * return type exactly.
   */
  private static MethodType matcherObjectsType() {
    Class<?>[] parameters;
    return MethodType.methodType(Matcher.class,parameters=new Class<?>[] {Object.class,Object.class});
  }

  /**
   * Cells 49 and 58 share a key turning a URI into the text matched in getJarName and
   * scanClasspath; getJarPath uses cell 53, which has a different key.
   */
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

  /**
   * Cells 50, 54 and 59 share a key and report whether the Matcher found the jar expression; false
   * makes the caller return null or pass over the URI.
   */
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
      return (boolean) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static MethodType booleanObjectType() {
    Class<?>[] parameters;
    return MethodType.methodType(boolean.class,parameters=new Class<?>[] {Object.class});
  }

  /**
   * Cells 51, 55 and 60 share a key and take a Matcher and a group number: 2 from getJarName, 1
   * from getJarPath and scanClasspath.
   */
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

  /**
   * Cell 56, reached from scannedUris; scanClasspath casts its result to a list of URI and returns
   * early when it is null or empty.
   */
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

  /**
   * Cells 61, 63, 65 and 69 share a key and take the jar path and a scheme literal, "vfs:",
   * "jar:", "zip:" or "bundle:"; cells 103, 107, 111 and 150 use the same key for the "file:" test
   * and the other prefix tests.
   */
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
      return (boolean) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0,parm1);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Appends onto the builder and returns it, so calls nest as in scanClasspath; every
   * StringBuilder site with this key, cells 13, 14, 62, 64, 66, 67, 70, 71, 73, 74, 137, 138, 144
   * and 145, takes the builder first and the text second.
   */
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

  /**
   * Cell 68 gives the jar path from index 4 on, the part after "zip:".
   */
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

  /**
   * Cell 72 gives the jar path from index 7 on, the part after "bundle:".
   */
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

  /**
   * Cell 75 opens the jar URL built in scanClasspath; the stream goes to resolveJarAnnotation,
   * which closes it.
   */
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
      return (InputStream) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Cell 76 gives the text of the built jar URL that scanClasspath passes to new URL.
   */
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

  /**
   * Cell 77 takes the JarIterator and returns the next class stream or null; resolveJarAnnotation
   * loops until null.
   */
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

  /**
   * Cell 78 receives IOExceptions from reading or closing a jar in resolveJarAnnotation.
   */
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

  /**
   * Cell 79 gives the processor count that createExecuteService caps at three.
   */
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
      return (int) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Cell 80 returns the Runtime passed to processorCount.
   */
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
      return (Runtime) (((CallSite)callLinkage.get()).getTarget()).invokeExact();
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static MethodType runtimeType() {
    Class<?>[] parameters;
    return MethodType.methodType(Runtime.class,parameters=new Class<?>[] {});
  }

  /**
   * Cell 81 returns the pool for the given thread count; both task-running methods accept null
   * here and then run tasks inline.
   */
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
      return (ExecutorService) (((CallSite)callLinkage.get()).getTarget()).invokeExact(parm0);
    } catch (java.lang.Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static MethodType executorServiceIntType() {
    Class<?>[] parameters;
    return MethodType.methodType(ExecutorService.class,parameters=new Class<?>[] {int.class});
  }

  // Each call site is linked on first use through the shared bootstrap handle and cached by its
  // cell index; a linkage failure is cached as well and rethrown on every later call.
  private static DocumentBuilderFactory newDocumentBuilderFactory() {
    // Cell 82; getFactory calls it once per ParseTask, so each parse starts from a fresh factory.
    CallLinkage linked = CallLinkage.cells.get(82);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(82, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "-km1ok5", documentBuilderFactoryType()), null);
      } catch (LinkageError error) {
        linked = CallLinkage.keep(82, null, error);
      }
    }
    try {
      return (DocumentBuilderFactory) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static MethodType documentBuilderFactoryType() {
    Class<?>[] arguments = new Class<?>[] {};
    return MethodType.methodType(DocumentBuilderFactory.class, arguments);
  }

  /**
   * Cells 83, 84 and 85 each have their own key and take the factory and true; getFactory calls
   * them in that order.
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
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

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
   * Cell 86 returns the loader that search(prefix, extension) passes on; whatever it returns
   * reaches resourcesNamed as it is.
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
   * Cell 87 returns the thread whose loader search(prefix, extension) uses.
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
   * Cells 88 and 113 share a key and ask the loader for the resources of a name: 88 for the search
   * prefix, 113 for each matching jar entry name.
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

  private static MethodType enumerationObjectObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class, Object.class};
    return MethodType.methodType(Enumeration.class, arguments);
  }

  /**
   * Cell 89 gives the index that search() compares with -1 to find "%2520"; cell 100 shares the
   * key for the "!/" search in getAlternativeJarFile.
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
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(target, other);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static MethodType intObjectObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class, Object.class};
    return MethodType.methodType(int.class, arguments);
  }

  /**
   * Cell 90; cells 114, 115, 127, 128, 139 and 140 use the same key, each giving a URL's text,
   * either to test it or to key the duplicate set.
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
   * Cell 91 takes the text, the part to find and its replacement, in that order.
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

  private static MethodType stringObjectObjectObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class, Object.class, Object.class};
    return MethodType.methodType(String.class, arguments);
  }

  /**
   * Cell 92 gives the text from which the URL is rebuilt; the key is shared with cells 135, 146,
   * 199 and 200, each turning a URL into text.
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
   * Cell 93 opens the connection whose type decides between the jar and the other searches.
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
   * Cell 94; search() passes false before asking the connection for a JarFile.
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
   * Cell 95 returns the JarFile of a jar connection, which search() closes after searchJar.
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
   * Cell 96 turns the decoded path into the File that searchDir checks.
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
   * Cells 97 and 104 share a key and take a path and the encoding name "UTF-8".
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

  private static MethodType stringObjectObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class, Object.class};
    return MethodType.methodType(String.class, arguments);
  }

  /**
   * Cells 98 and 99 share a key; 98 gives the path that search() decodes for searchDir, and 99 the
   * text getAlternativeJarFile scans for "!".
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
   * Cell 100 gives the index of "!/" in the path, or a negative value when absent.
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
   * Cell 101 takes the path and the int passed by bangIndex and returns an index, or -1 when
   * nothing is found.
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
   * Cell 102 keeps characters 0 up to k, the archive part before the separator.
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
   * Cell 103 tests the archive part against "file:".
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
   * Cell 105 gives the archive path from the offset schemeLength returns for "file:", 5.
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
   * Cell 106 gives the length used as that offset.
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

  /**
   * Cell 107 tests the archive path against one excluded prefix.
   */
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

  /**
   * Cells 108, 112, 124 and 134 share a key with cells 22 and 23 and test a text against an
   * ending: excluded extensions, jar entry, directory file and zip entry extensions.
   */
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
   * Cell 109 returns the entries that searchJar walks.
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

  private static MethodType enumerationObjectType() {
    Class<?>[] arguments = new Class<?>[] {Object.class};
    return MethodType.methodType(Enumeration.class, arguments);
  }

  /**
   * Cell 110 gives an entry's name for the prefix and extension tests.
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

  /**
   * Cell 111 tests an entry name against the search prefix.
   */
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

  /**
   * Cell 112 tests an entry name against the search extension.
   */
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
   * Cell 113 returns every URL the loader holds for a matching entry name.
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

  /**
   * Cells 114 and 115 give the key checked and the key stored for a jar-search URL; both use the
   * same key, so they match for one URL.
   */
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
   * Cell 116, the first of the two checks searchDir needs to pass before listing.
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

  /**
   * Cell 117 shares its key with cell 123, which searchDir applies to each child to decide whether
   * to recurse.
   */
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

    // then invokes the target and returns its result.

    private static DirectoryStream openDirectoryStream(Object receiver) {
        // Cell 118; searchDir treats a null result as no directory and returns false.
        CallLinkage linked = CallLinkage.cells.get(118);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(118, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dkdnue", directoryStreamType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(118, null, error);
            }
        }

        try {
            return (DirectoryStream) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType directoryStreamType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(DirectoryStream.class, parameters);
    }

    /**
     * Cell 119 takes the file system, the first path part and the further parts; searchDir passes
     * an empty array for the latter.
     */
    private static Path resolvePath(Object receiver, Object first, String[] more) {
        CallLinkage linked = CallLinkage.cells.get(119);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(119, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "58g81j", pathType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(119, null, error);
            }
        }

        try {
            return (Path) ((CallSite) linked.get()).getTarget().invokeExact(receiver, first, more);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType pathType() {
        Class[] parameters = new Class[]{Object.class, Object.class, String[].class};
        return MethodType.methodType(Path.class, parameters);
    }

    /**
     * Cell 120 returns the file system in which searchDir resolves the directory path.
     */
    private static FileSystem defaultFileSystem() {
        CallLinkage linked = CallLinkage.cells.get(120);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(120, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lalokr", fileSystemType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(120, null, error);
            }
        }

        try {
            return (FileSystem) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType fileSystemType() {
        Class[] parameters = new Class[0];
        return MethodType.methodType(FileSystem.class, parameters);
    }

    /**
     * Cells 121 and 122 share a key; 121 gives the directory's path text and 122 each child's
     * name.
     */
    private static String toText(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(121);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(121, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gd1nuc", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(121, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextAgain(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(122);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(122, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gd1nuc", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(122, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 123 decides, for each child, whether searchDir recurses into it.
     */
    private static boolean isFlagSet(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(123);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(123, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1sabol2", booleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(123, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 124 tests a child's name against the search extension.
     */
    private static boolean isSame(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(124);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(124, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1is4414", booleanOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(124, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 125 turns a child's URI into a URL; a MalformedURLException from the target leaves
     * searchDir unchanged.
     */
    private static URL toUrl(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(125);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(125, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pra41g", urlType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(125, null, error);
            }
        }

        try {
            return (URL) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType urlType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(URL.class, parameters);
    }

    /**
     * Cell 126 gives the URI of a child file.
     */
    private static URI toUri(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(126);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(126, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "eks818", uriType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(126, null, error);
            }
        }

        try {
            return (URI) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType uriType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(URI.class, parameters);
    }

    private static String toTextThird(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(127);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(127, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkrojs", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(127, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextFourth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(128);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(128, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkrojs", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(128, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void accept(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(129);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(129, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1itlnun", voidOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(129, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 131 and 132 share a key and return the next zip entry, or null, which ends the loop in
     * searchFromURL.
     */
    private static ZipEntry zipEntryOf(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(131);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(131, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1q25nup", zipEntryType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(131, null, error);
            }
        }

        try {
            return (ZipEntry) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType zipEntryType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(ZipEntry.class, parameters);
    }

    private static ZipEntry zipEntryOfAgain(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(132);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(132, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1q25nup", zipEntryType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(132, null, error);
            }
        }

        try {
            return (ZipEntry) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 133 gives a zip entry's name, used both for the extension test and in the built URL.
     */
    private static String toTextFifth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(133);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(133, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "jgm816", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(133, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isSameAgain(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(134);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(134, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1is4414", booleanOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(134, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 135 gives the base text of the searched URL, to which each entry name is appended.
     */
    private static String toTextSixth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(135);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(135, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gf641f", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(135, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextSeventh(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(136);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(136, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-cjdrv6", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(136, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 137 appends the entry name; cell 138 runs first, since it is the inner call that
     * appends the base.
     */
    private static StringBuilder appendTo(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(137);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(137, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", stringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(137, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 138 appends the URL base to a new builder.
     */
    private static StringBuilder appendToAgain(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(138);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(138, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", stringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(138, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextEighth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(139);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(139, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkrojs", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(139, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextNinth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(140);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(140, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkrojs", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(140, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 141 receives the zip stream in searchFromURL's finally block.
     */
    private static void consume(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(141);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(141, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ef281d", voidOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(141, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 142 gives the prefix length that decides whether searchFromURL retries.
     */
    private static int intOf(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(142);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(142, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-s3ts0k", intType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(142, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 143 gives the text of the path built for the retry.
     */
    private static String toTextTenth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(143);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(143, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-cjdrv6", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(143, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 144 appends "/"; cell 145, the inner call, appends the URL path first.
     */
    private static StringBuilder appendThird(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(144);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(144, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", stringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(144, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendFourth(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(145);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(145, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", stringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(145, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 146 gives the URL text from which the retry path is built.
     */
    private static String toTextEleventh(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(146);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(146, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gf641f", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(146, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 147 takes the prefix and "/"; searchFromURL casts its result to a String array.
     */
    private static Object getObject(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(147);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(147, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1nlrol4", objectOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(147, null, error);
            }
        }

        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 148 cuts the retry URL text from 0 to the index of the joined prefix.
     */
    private static String substring(Object receiver, int begin, int end) {
        CallLinkage linked = CallLinkage.cells.get(148);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(148, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nb040p", stringOfRangeType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(148, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver, begin, end);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 149 gives the index of the full joined prefix in the retry URL text.
     */
    private static int indexOf(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(149);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(149, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1i49ol5", intOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(149, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 150 tests the retry URL against one excluded prefix.
     */
    private static boolean isEmptyOrSame(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(150);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(150, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-duloln", booleanOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(150, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 151 and 152 share a key and append to a StringBuffer, returning it; join calls 152
     * with the component first and 151 with "/" second.
     */
    private static StringBuffer appendBuffer(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(151);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(151, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1u8vol6", stringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(151, null, error);
            }
        }

        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType stringBufferType() {
        Class[] parameters = new Class[]{Object.class, Object.class};
        return MethodType.methodType(StringBuffer.class, parameters);
    }

    private static StringBuffer appendBufferAgain(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(152);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(152, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1u8vol6", stringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(152, null, error);
            }
        }

        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 153 gives the joined text that join returns.
     */
    private static String toTextEleventhAgain(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(153);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(153, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "86s7ah", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(153, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Callable that turns one document URI into a DocumentInfo; the factory field starts null and
     * is filled on the first call, so each task builds and keeps its own.
     */
    private static class ParseTask implements Callable<DocumentInfo> {
        private ServletContext servletContext;
        private URI documentURI;
        private DocumentBuilderFactory factory;
        private XmlScaner xmlScaner;

        /**
         * Declares Exception though it only stores its arguments; that declaration is why
         * scanXmlDocuments wraps the construction in a try.
         */
        public ParseTask(ServletContext servletContext, URI documentURI, XmlScaner xmlScaner) throws Exception {
            this.servletContext = servletContext;
            this.documentURI = documentURI;
            this.xmlScaner = xmlScaner;
        }

        // Parses the document; when the scaner gives a schema for the root element's namespace,
        // the document is validated against it.
        @Override
        public DocumentInfo call() throws Exception {
            if (factory == null)
                factory = getFactory();
            // newDocumentBuilder is linked in cell 182 through the outer class's bootstrap handle.
            DocumentBuilder builder = newDocumentBuilder(factory);
            URL documentURL = documentURI.toURL();
            org.w3c.dom.Document document;
            // The input is closed as soon as parsing ends, before validation; the URL's external
            // form is given as the system id so relative references in the document resolve
            // against its own location.
            try (InputStream input = documentURL.openStream()) {
                document = builder.parse(input, documentURL.toExternalForm());
            }
            // A document with no root element or with a root in no namespace is returned without
            // validation, as is one whose namespace gets no schema.
            String namespace = document.getDocumentElement() == null ? null
                    : document.getDocumentElement().getNamespaceURI();
            if (namespace != null) {
                javax.xml.validation.Schema schema = xmlScaner.getSchema(servletContext, documentURL, namespace);
                if (schema != null)
                    schema.newValidator().validate(
                            new javax.xml.transform.dom.DOMSource(document, documentURL.toExternalForm()));
            }
            // A parse or validation exception leaves call() and is kept by the FutureTask, which
            // is how scanXmlDocuments learns of it and leaves the document out.
            return new DocumentInfo(document, documentURI);
        }

		private static void sendPair(Object head, Object tail) {
			CallLinkage linked = CallLinkage.cells.get(181);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(181,
						CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16t3s0d", sendPairType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(181, null, failure);
				}
			}
			try {
				((CallSite) linked.get()).getTarget().invokeExact(head, tail);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		/**
		 * Cell 182 takes the factory and returns a new DocumentBuilder for one parse.
		 */
		private static DocumentBuilder newDocumentBuilder(Object namespaceAware) {
			CallLinkage linked = CallLinkage.cells.get(182);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(182,
						CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s1a415", newDocumentBuilderType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(182, null, failure);
				}
			}
			try {
				return (DocumentBuilder) ((CallSite) linked.get()).getTarget().invokeExact(namespaceAware);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}
    }

	/**
	 * Holds, per call site, either the linked value or the LinkageError raised while linking it.
	 * cells has 201 slots and each site owns one fixed index, so a new site needs an index below
	 * 201 that no other site uses. A cell is written once and never cleared, so a failed link
	 * stays failed for the life of the class.
	 */
	private static final class CallLinkage {
		static final java.util.concurrent.atomic.AtomicReferenceArray<CallLinkage> cells =
			new java.util.concurrent.atomic.AtomicReferenceArray<CallLinkage>(201);
		final Object value; final LinkageError error;
		CallLinkage(Object value, LinkageError error) { this.value = value; this.error = error; }
		/**
		 * Stores the pair only if the cell is still empty and returns what the cell holds
		 * afterwards, so two threads linking one site at once both go on with the first stored
		 * result and the other's work is discarded.
		 */
		static CallLinkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallLinkage(value, error));
			return cells.get(cell);  // a racing winner's cell survives
		}
		/**
		 * Throws the kept error on every call, so a site that failed to link keeps failing with
		 * that same error object.
		 */
		Object get() { if (error != null) throw error; return value; }
		/**
		 * Calls the bootstrap handle with the lookup, the member key and the expected MethodType,
		 * then checks that a CallSite came back and that its target type equals arguments[2]
		 * exactly. Errors, including BootstrapMethodError, pass through unchanged; any other
		 * throwable is wrapped in BootstrapMethodError, so callers only need to catch
		 * LinkageError.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			Object result;
			try {
				result = bootstrap.invokeWithArguments(arguments);
				if (!(result instanceof CallSite))
					throw new ClassCastException();
				if (!((CallSite) result).getTarget().type().equals(arguments[2]))
					throw new WrongMethodTypeException();
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
			return result;
		}
		/**
		 * Calls bootstrap with the arguments and passes the result through an identity handle for
		 * the class in arguments[2], which casts it to that class; the bootstrap must have at
		 * least two parameters and MethodHandles.Lookup as its exact first parameter type.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2
					|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				return MethodHandles.identity((Class<?>) arguments[2])
					.invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}
		/**
		 * Maps a reflective exception to a LinkageError: a LinkageError cause is returned as it
		 * is; otherwise IllegalAccessException gives IllegalAccessError, NoSuchMethodException
		 * NoSuchMethodError, NoSuchFieldException NoSuchFieldError, and any other
		 * IncompatibleClassChangeError. The new error keeps the message and has the exception's
		 * cause, or the exception itself when it has none, as its cause.
		 */
		static LinkageError failure(ReflectiveOperationException exception) {
			if (exception.getCause() instanceof LinkageError) {
				return (LinkageError) exception.getCause();
			}
			LinkageError result = new IncompatibleClassChangeError(exception.getMessage());
			if (exception instanceof IllegalAccessException) {
				result = new IllegalAccessError(exception.getMessage());
			}
			if (exception instanceof NoSuchMethodException) {
				result = new NoSuchMethodError(exception.getMessage());
			}
			if (exception instanceof NoSuchFieldException) {
				result = new NoSuchFieldError(exception.getMessage());
			}
			result.initCause(exception.getCause() == null ? exception : exception.getCause());
			return result;
		}
		/**
		 * Throws e as it is, even a checked exception, because the cast to T is unchecked; the
		 * RuntimeException return type lets callers write throw CallLinkage.pass(e) as the last
		 * statement of a method with a result, though it never returns.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable e) throws T { throw (T) e; }
	}

	/**
	 * Callable that asks one provider for its resources and returns them as URIs; its call sites
	 * link through its own bootstrap method QH, kept in cell 198, rather than the outer cY.
	 */
	private static class URITask implements Callable<Collection<URI>> {
		private ConfigurationResourceProvider provider;
		private ServletContext sc;

		public URITask(ConfigurationResourceProvider provider, ServletContext sc) {
			this.provider = provider;
			this.sc = sc;
		}

		private static MethodHandle uriBootstrapHandle() {
			CallLinkage linked = CallLinkage.cells.get(198);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(198, MethodHandles.lookup().findStatic(URITask.class, "QH", uriBootstrapType()), null);
				} catch (ReflectiveOperationException failure) {
					linked = CallLinkage.keep(198, null, CallLinkage.failure(failure));
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(198, null, failure);
				}
			}
			return (MethodHandle) linked.get();
		}

		private static MethodType uriBootstrapType() {
			Class<?>[] components = new Class<?>[] {Object.class, Object.class, Object.class};
			return MethodType.methodType(Object.class, components);
		}

		/**
		 * Cell 197 gives the collection returned when the provider reports no resources.
		 */
		private static List newList() {
			CallLinkage linked = CallLinkage.cells.get(197);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(197,
						CallLinkage.site(uriBootstrapHandle(), MethodHandles.lookup(), "lra3v8", listType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(197, null, failure);
				}
			}
			try {
				return (List) ((CallSite) linked.get()).getTarget().invokeExact();
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType listType() {
			Class<?>[] components = new Class<?>[] {};
			return MethodType.methodType(List.class, components);
		}

		private static String nextUrlString(Object url) {
			CallLinkage linked = CallLinkage.cells.get(200);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(200,
						CallLinkage.site(uriBootstrapHandle(), MethodHandles.lookup(), "1gf641f", urlStringType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(200, null, failure);
				}
			}
			try {
				return (String) ((CallSite) linked.get()).getTarget().invokeExact(url);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType urlStringType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(String.class, components);
		}

		/**
		 * Builds URIs from the first URL, already taken from the iterator, and then from each
		 * remaining element; total only sizes the list. Each element goes to text first, and text
		 * that is not a valid URI ends the task with URISyntaxException, which scanConfiguration
		 * then reports.
		 */
		private Collection<URI> getUrlUri(Object url, int total, Iterator iterator) throws Exception {
			Collection<URI> ret = new ArrayList<URI>(total);
			ret.add(new URI(firstUrlString(url)));
			while (iterator.hasNext()) {
				Object next = iterator.next();
				ret.add(new URI(nextUrlString(next)));
			}
			return ret;
		}

		/**
		 * Only the first element's type is checked: a URL first means every element is converted,
		 * otherwise the provider's collection is returned itself, cast to a collection of URI. An
		 * empty collection yields the list from newList.
		 */
		@Override
		public Collection<URI> call() throws Exception {
			Collection<?> uris = provider.getResources(sc);
			Iterator iterator = uris.iterator();

			Collection<URI> ret = newList();
			if (iterator.hasNext()) {
				Object item = iterator.next();
				if (item instanceof URL) {
					ret = getUrlUri(item, uris.size(), iterator);
				} else {
					ret = (Collection<URI>) uris;
				}
			}
			return ret;
		}

		/**
		 * Cell 199 uses the same key as cell 200 in nextUrlString, so the first and later URLs go
		 * through the same conversion.
		 */
		private static String firstUrlString(Object url) {
			CallLinkage linked = CallLinkage.cells.get(199);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(199,
						CallLinkage.site(uriBootstrapHandle(), MethodHandles.lookup(), "1gf641f", urlStringType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(199, null, failure);
				}
			}
			try {
				return (String) ((CallSite) linked.get()).getTarget().invokeExact(url);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		// resolves the call target from a base-32 member id
		private static Object QH(Object lookup, Object methodName, Object type) {
			// Same resolution as the outer cY, with the lookup passed in by URITask's sites;
			// lookup and access failures become BootstrapMethodError.
			try {
				// keeps the checked catch below legal
				if (false) {
					throw (ClassNotFoundException) null;
				}
				return new ConstantCallSite(((java.lang.invoke.MethodHandles.Lookup) lookup)
					.unreflect(ReflectionBridge.findMethod(Integer.valueOf((String) methodName, 32)))
					.asType((java.lang.invoke.MethodType) type));
			} catch (ClassNotFoundException | IllegalAccessException e) {
				throw new BootstrapMethodError(e);
			}
		}
	}

	/**
	 * Steps through the entries of one JarInputStream, handing out a wrapper around that same
	 * stream for each accepted entry. closed becomes true once close() runs, which setNext does by
	 * itself after the last entry.
	 */
	private static class JarIterator {
		/**
		 * Every stream handed out reads from this single stream, so only the current entry's
		 * stream is usable at any time.
		 */
		JarInputStream jar;
		JarEntry next = null;
		/**
		 * Starts true and setNext sets it to true again, so until closed is true next() always
		 * goes on to setNext.
		 */
		boolean initial = true;
		boolean closed = false;

		/**
		 * A JarInputStream is used directly; any other stream is wrapped in a new one, whose
		 * construction reads the manifest and can throw IOException.
		 */
		public JarIterator(InputStream in) throws IOException {
			if (in instanceof JarInputStream) {
				jar = (JarInputStream) in;
			} else {
				jar = new JarInputStream(in);
			}
		}

		/**
		 * Closes the current entry when there is one, then reads entries until one is not skipped
		 * or the jar ends, closing the iterator at the end. An IOException becomes a
		 * RuntimeException, which a handler for IOException alone does not catch, so in
		 * scanClasspath it reaches the catch for Exception and only that jar is skipped.
		 */
		private void setNext() {
			initial = true;
			try {
				if (next != null) {
					closeEntry(jar);
				}
				next = null;
				do {
					next = nextEntry(jar);
				} while (next != null && shouldSkip(next));
				if (next == null) {
					close();
				}
			} catch (IOException e) {
				throw new RuntimeException("failed to browse jar", e);
			}
		}

		/**
		 * Returns null once closed; otherwise advances with setNext and returns a wrapper over the
		 * jar stream at the new entry, or null at the end. The next call closes the previous
		 * entry, so a caller must finish reading each stream before asking for another.
		 */
		public InputStream next() {
			if (closed) {
				return null;
			}
			if (next != null || initial) {
				setNext();
			} else {
				return null;
			}
			if (next == null) {
				return null;
			}
			return new InputStreamWrapper(jar);
		}

		/**
		 * Sets closed before closing, so even a failed close stops further next() calls; errors
		 * from closing are ignored.
		 */
		public void close() {
			closed = true;
			try {
				closeStream(jar);
			} catch (IOException e) {
			}
		}

		/**
		 * Cell 195; setNext passes over entries for which the target returns true.
		 */
		private static boolean shouldSkip(Object entry) {
			CallLinkage linked = CallLinkage.cells.get(195);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(195,
						CallLinkage.site(jarBootstrapHandle(), MethodHandles.lookup(), "j5a41s", jarBooleanType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(195, null, failure);
				}
			}
			try {
				return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(entry);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType jarBooleanType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(boolean.class, components);
		}

		/**
		 * Finds dG on first use and keeps it in cell 193; every JarIterator site links through
		 * this handle.
		 */
		private static MethodHandle jarBootstrapHandle() {
			CallLinkage linked = CallLinkage.cells.get(193);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(193, MethodHandles.lookup().findStatic(JarIterator.class, "dG", jarBootstrapType()), null);
				} catch (ReflectiveOperationException failure) {
					linked = CallLinkage.keep(193, null, CallLinkage.failure(failure));
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(193, null, failure);
				}
			}
			return (MethodHandle) linked.get();
		}

		private static MethodType jarBootstrapType() {
			Class<?>[] components = new Class<?>[] {Object.class, Object.class, Object.class};
			return MethodType.methodType(Object.class, components);
		}

		/**
		 * Cell 192 closes the current entry before setNext reads the next one.
		 */
		private static void closeEntry(Object jar) throws IOException {
			CallLinkage linked = CallLinkage.cells.get(192);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(192,
						CallLinkage.site(jarBootstrapHandle(), MethodHandles.lookup(), "-1krrvq", jarVoidType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(192, null, failure);
				}
			}
			try {
				((CallSite) linked.get()).getTarget().invokeExact(jar);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		/**
		 * Cell 194 returns the next entry, or null at the end of the jar.
		 */
		private static JarEntry nextEntry(Object jar) throws IOException {
			CallLinkage linked = CallLinkage.cells.get(194);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(194,
						CallLinkage.site(jarBootstrapHandle(), MethodHandles.lookup(), "-t2drvj", jarEntryType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(194, null, failure);
				}
			}
			try {
				return (JarEntry) ((CallSite) linked.get()).getTarget().invokeExact(jar);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		/**
		 * Cell 196 closes the jar stream for JarIterator.close.
		 */
		private static void closeStream(Object jar) throws IOException {
			CallLinkage linked = CallLinkage.cells.get(196);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(196,
						CallLinkage.site(jarBootstrapHandle(), MethodHandles.lookup(), "11ck41q", jarVoidType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(196, null, failure);
				}
			}
			try {
				((CallSite) linked.get()).getTarget().invokeExact(jar);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		// resolves the call target from a base-32 member id
		private static Object dG(Object lookup, Object methodName, Object type) {
			// Same resolution as QH, with the lookup passed in by JarIterator's sites.
			try {
				// keeps the checked catch below legal
				if (false) {
					throw (ClassNotFoundException) null;
				}
				return new ConstantCallSite(((java.lang.invoke.MethodHandles.Lookup) lookup)
					.unreflect(ReflectionBridge.findMethod(Integer.valueOf((String) methodName, 32)))
					.asType((java.lang.invoke.MethodType) type));
			} catch (ClassNotFoundException | IllegalAccessException e) {
				throw new BootstrapMethodError(e);
			}
		}

		private static MethodType jarEntryType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(JarEntry.class, components);
		}

		private static MethodType jarVoidType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(void.class, components);
		}
	}

	/**
	 * Exposes the current jar entry through the shared stream but ignores close(), so a reader
	 * that closes its entry stream leaves the jar stream open for the following entries. Every
	 * other method forwards to the delegate through sites bootstrapped by Gw, whose handle is kept
	 * in cell 184.
	 */
	private static class InputStreamWrapper extends InputStream {
		private InputStream delegate;

		public InputStreamWrapper(InputStream delegate) {
			this.delegate = delegate;
		}

		@Override
		public int read() throws IOException {
			return readByte(delegate);
		}

		@Override
		public int read(byte[] b) throws IOException {
			return readBytes(delegate, b);
		}

		@Override
		public int read(final byte[] b, final int off, final int len) throws IOException {
			return readRange(delegate, b, off, len);
		}

		@Override
		public long skip(final long n) throws IOException {
			return skipBytes(delegate, n);
		}

		@Override
		public int available() throws IOException {
			return availableBytes(delegate);
		}

		@Override
		public void close() throws IOException {
			// do nothing
		}

		@Override
		public synchronized void mark(int readlimit) {
			markStream(delegate, readlimit);
		}

		@Override
		public synchronized void reset() throws IOException {
			resetStream(delegate);
		}

		@Override
		public boolean markSupported() {
			return markSupportedStream(delegate);
		}

		/**
		 * Finds Gw on first use and keeps it in cell 184; each wrapper site links through this
		 * handle.
		 */
		private static MethodHandle streamBootstrapHandle() {
			CallLinkage linked = CallLinkage.cells.get(184);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(184,
						MethodHandles.lookup().findStatic(InputStreamWrapper.class, "Gw", streamBootstrapType()), null);
				} catch (ReflectiveOperationException failure) {
					linked = CallLinkage.keep(184, null, CallLinkage.failure(failure));
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(184, null, failure);
				}
			}
			return (MethodHandle) linked.get();
		}

		/**
		 * Cell 190 forwards reset to the shared jar stream.
		 */
		private static void resetStream(Object in) {
			CallLinkage linked = CallLinkage.cells.get(190);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(190,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "-193drvd", streamVoidType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(190, null, failure);
				}
			}
			try {
				((CallSite) linked.get()).getTarget().invokeExact(in);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamVoidType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(void.class, components);
		}

		/**
		 * Cell 189 forwards the mark limit unchanged.
		 */
		private static void markStream(Object in, int limit) {
			CallLinkage linked = CallLinkage.cells.get(189);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(189,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "1ti440k", streamMarkType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(189, null, failure);
				}
			}
			try {
				((CallSite) linked.get()).getTarget().invokeExact(in, limit);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamMarkType() {
			Class<?>[] components = new Class<?>[] {Object.class, int.class};
			return MethodType.methodType(void.class, components);
		}

		/**
		 * Cell 191 reports whether the shared stream supports mark.
		 */
		private static boolean markSupportedStream(Object in) {
			CallLinkage linked = CallLinkage.cells.get(191);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(191,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "142u40i", streamBooleanType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(191, null, failure);
				}
			}
			try {
				return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(in);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamBooleanType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(boolean.class, components);
		}

		// resolves the call target from a base-32 member id
		private static Object Gw(Object lookup, Object methodName, Object type) {
			// Same resolution as QH, with the lookup passed in by the wrapper's sites.
			try {
				// keeps the checked catch below legal
				if (false) {
					throw (ClassNotFoundException) null;
				}
				return new ConstantCallSite(((java.lang.invoke.MethodHandles.Lookup) lookup)
					.unreflect(ReflectionBridge.findMethod(Integer.valueOf((String) methodName, 32)))
					.asType((java.lang.invoke.MethodType) type));
			} catch (ClassNotFoundException | IllegalAccessException e) {
				throw new BootstrapMethodError(e);
			}
		}

		private static MethodType streamBootstrapType() {
			Class<?>[] components = new Class<?>[] {Object.class, Object.class, Object.class};
			return MethodType.methodType(Object.class, components);
		}

		/**
		 * Cell 183 forwards a one-byte read and returns its int result unchanged.
		 */
		private static int readByte(Object in) {
			CallLinkage linked = CallLinkage.cells.get(183);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(183,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "-6gvrtv", streamIntType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(183, null, failure);
				}
			}
			try {
				return (int) ((CallSite) linked.get()).getTarget().invokeExact(in);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamIntType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(int.class, components);
		}

		/**
		 * Cell 185 forwards a whole-buffer read.
		 */
		private static int readBytes(Object in, byte[] bytes) {
			CallLinkage linked = CallLinkage.cells.get(185);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(185,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "1cg8420", streamReadBytesType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(185, null, failure);
				}
			}
			try {
				return (int) ((CallSite) linked.get()).getTarget().invokeExact(in, bytes);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamReadBytesType() {
			Class<?>[] components = new Class<?>[] {Object.class, byte[].class};
			return MethodType.methodType(int.class, components);
		}

		/**
		 * Cell 186 passes the buffer, offset and length through unchanged and returns the count
		 * the delegate reports.
		 */
		private static int readRange(Object in, byte[] bytes, int offset, int length) {
			CallLinkage linked = CallLinkage.cells.get(186);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(186,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "cvs41v", streamReadRangeType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(186, null, failure);
				}
			}
			try {
				return (int) ((CallSite) linked.get()).getTarget().invokeExact(in, bytes, offset, length);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamReadRangeType() {
			Class<?>[] components = new Class<?>[] {Object.class, byte[].class, int.class, int.class};
			return MethodType.methodType(int.class, components);
		}

		/**
		 * Cell 187 forwards skip with the requested count.
		 */
		private static long skipBytes(Object in, long count) {
			CallLinkage linked = CallLinkage.cells.get(187);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(187,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "mbc41u", streamSkipType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(187, null, failure);
				}
			}
			try {
				return (long) ((CallSite) linked.get()).getTarget().invokeExact(in, count);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamSkipType() {
			Class<?>[] components = new Class<?>[] {Object.class, long.class};
			return MethodType.methodType(long.class, components);
		}

		/**
		 * Cell 188 forwards available.
		 */
		private static int availableBytes(Object in) {
			CallLinkage linked = CallLinkage.cells.get(188);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(188,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "gb6425", streamIntType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(188, null, failure);
				}
			}
			try {
				return (int) ((CallSite) linked.get()).getTarget().invokeExact(in);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}
	}

  // ---- plain helpers called by the methods above (begin) ----
  // The calls above are joined to the linked call-site wrappers: cells are numbered in the order of
  // the calls in the source, so each helper passes on to the wrapper of its cell. Cell 130 has no
  // wrapper, so openUrlStream is written plainly.
  private static InputStream openUrlStream(URL url) throws IOException {
    // Opens the URL's stream directly; searchFromURL wraps it in a ZipInputStream unless it
    // already is one.
    return url.openStream();
  }

  private static Object parseTaskResult(FutureTask<?> task) {
    return invokeForObject(task);
  }

  private static void reportParseResultFailure(Exception error) {
    invokeVoidWithObject(error);
  }

  private static String annotationNameOf(Class<?> annotation) {
    return invokeForString(annotation);
  }

  /**
   * scanAnnotation ignores the boolean this returns.
   */
  private static boolean addAnnotationNames(Set<String> names, String[] added) {
    return invokeBooleanWithArgs(names, added);
  }

  private static String toDescriptorName(StringBuilder builder) {
    return invokeForText(builder);
  }

  private static StringBuilder appendAnnotationName(StringBuilder builder, String name) {
    return appendValue(builder, name);
  }

  private static StringBuilder appendDescriptorPrefix(StringBuilder builder, String prefix) {
    return appendValueAgain(builder, prefix);
  }

  private static void putServletContext(String key, ServletContext context) {
    applyPairA(key, context);
  }

  private static void putScanUris(String key, List<URI> uris) {
    applyPairB(key, uris);
  }

  private static void putAnnotationNames(String key, Set<String> names) {
    applyPairC(key, names);
  }

  private static void putAnnotationClasses(String key, Set<Class<? extends Annotation>> annotations) {
    applyPairD(key, annotations);
  }

  private static void clearScanState() {
    runNoArgs();
  }

  /**
   * Key lookups in the scan state pass through here; scanWebInfIteration casts the result to
   * ServletContext.
   */
  private static Object scanStateValue(ThreadMap state, String key) {
    return combineObjects(state, key);
  }

  private static ThreadMap scanState() {
    return currentThreadMap();
  }

  /**
   * Called with "/" by scanWebInfIteration; a true result sends the path into recursion.
   */
  private static boolean isDirectoryPath(String path, String suffix) {
    return testPairA(path, suffix);
  }

  private static boolean isClassResource(String path, String suffix) {
    return testPairB(path, suffix);
  }

  private static InputStream openResource(URL resource) throws IOException {
    return openStream(resource);
  }

  private static void reportMalformedResource(MalformedURLException error) {
    releaseValue(error);
  }

  private static void reportResourceReadFailure(IOException error) {
    closeValue(error);
  }

  /**
   * Used by convertToClassName to drop prefixOffset's number of characters from the start of the
   * name.
   */
  private static String stripPrefix(String name, int offset) {
    return formatAt(name, offset);
  }

  private static int prefixOffset(String prefix) {
    return measureInt(prefix);
  }

  private static String toDottedName(String name, char from, char to) {
    return replaceChar(name, from, to);
  }

  private static String trimClassSuffix(String name, int begin, int end) {
    return sliceText(name, begin, end);
  }

  /**
   * convertToClassName subtracts 6, the length of ".class", from this value.
   */
  private static int resourceNameLength(String name) {
    return countValue(name);
  }

  private static Object annotationsOf(AnnotationsAttribute attribute) {
    return resolveObject(attribute);
  }

  private static String annotationTypeName(javassist.bytecode.annotation.Annotation annotation) {
    return describeValue(annotation);
  }

  private static Object scannedAnnotationNames(String key) {
    return fetchValue(key);
  }

  /**
   * Declares ClassNotFoundException because the linked target can throw it through pass, and
   * resolveAnnotation catches it.
   */
  private static Class<?> loadScannedClass(String className, ClassLoader loader) throws ClassNotFoundException {
    return (Class<?>) loadClassFor(className, loader);
  }

  private static String scannedClassName(ClassFile classFile) {
    return nameOf(classFile);
  }

  private static Object classAnnotations(Class<?> type) {
    return unwrapValue(type);
  }

  private static Object scannedAnnotationClasses(String key) {
    return wrapValue(key);
  }

  /**
   * Declares IOException because the target can throw it through pass; resolveAnnotation catches
   * it and passes it to reportCloseFailure.
   */
  private static void closeClassStream(DataInputStream stream) throws IOException {
    disposeValue(stream);
  }

  private static void reportCloseFailure(IOException error) {
    flushValue(error);
  }

  private static Matcher jarNameMatcher(Pattern pattern, String text) {
    return invokeSite47(pattern, text);
  }

  private static String jarNameSource(URI uri) {
    return invokeSite48(uri);
  }

  private static boolean jarNameFound(Matcher matcher) {
    return invokeSite49(matcher);
  }

  private static String jarNameGroup(Matcher matcher, int group) {
    return invokeSite50(matcher, group);
  }

  private static Matcher jarPathMatcher(Pattern pattern, String text) {
    return invokeSite51(pattern, text);
  }

  private static String jarPathSource(URI uri) {
    return invokeSite52(uri);
  }

  private static boolean jarPathFound(Matcher matcher) {
    return invokeSite53(matcher);
  }

  private static String jarPathGroup(Matcher matcher, int group) {
    return invokeSite54(matcher, group);
  }

  private static Object scannedUris(String key) {
    return invokeSite55(key);
  }

  private static Matcher classpathMatcher(Pattern pattern, String text) {
    return invokeSite56(pattern, text);
  }

  private static String classpathSource(URI uri) {
    return invokeSite57(uri);
  }

  private static boolean classpathJarFound(Matcher matcher) {
    return invokeSite58(matcher);
  }

  private static String classpathJarPath(Matcher matcher, int group) {
    return invokeSite59(matcher, group);
  }

  private static boolean isVfsPath(String path, String prefix) {
    return invokeSite60(path, prefix);
  }

  private static StringBuilder appendVfsPath(StringBuilder builder, String path) {
    return invokeSite61(builder, path);
  }

  private static boolean isJarUrl(String path, String prefix) {
    return invokeSite62(path, prefix);
  }

  private static StringBuilder appendJarScheme(StringBuilder builder, String scheme) {
    return invokeSite63(builder, scheme);
  }

  private static boolean isZipPath(String path, String prefix) {
    return invokeSite64(path, prefix);
  }

  private static StringBuilder appendZipPath(StringBuilder builder, String path) {
    return invokeSite65(builder, path);
  }

  private static StringBuilder appendZipFileScheme(StringBuilder builder, String scheme) {
    return invokeSite66(builder, scheme);
  }

  private static String zipPathRest(String path, int begin) {
    return invokeSite67(path, begin);
  }

  private static boolean isBundlePath(String path, String prefix) {
    return invokeSite68(path, prefix);
  }

  private static StringBuilder appendBundlePath(StringBuilder builder, String path) {
    return invokeSite69(builder, path);
  }

  private static StringBuilder appendBundleFileScheme(StringBuilder builder, String scheme) {
    return invokeSite70(builder, scheme);
  }

  private static String bundlePathRest(String path, int begin) {
    return invokeSite71(path, begin);
  }

  private static StringBuilder appendJarPath(StringBuilder builder, String path) {
    return invokeSite72(builder, path);
  }

  private static StringBuilder appendJarSeparator(StringBuilder builder, String separator) {
    return invokeSite73(builder, separator);
  }

  /**
   * Declares IOException because the target can throw it; scanClasspath catches any exception for
   * the URI.
   */
  private static InputStream openJarStream(URL url) throws IOException {
    return invokeSite74(url);
  }

  private static String jarUrlText(StringBuilder builder) {
    return invokeSite75(builder);
  }

  /**
   * Declares IOException, which resolveJarAnnotation catches and reports.
   */
  private static InputStream nextClassStream(JarIterator iterator) throws IOException {
    return invokeSite76(iterator);
  }

  private static void reportJarReadFailure(IOException error) {
    invokeSite77(error);
  }

  private static int processorCount(Runtime runtime) {
    return invokeSite78(runtime);
  }

  private static Runtime currentRuntime() {
    return invokeSite79();
  }

  private static ExecutorService newThreadPool(int threads) {
    return invokeSite80(threads);
  }

  private static void enableFirstFactoryOption(DocumentBuilderFactory factory, boolean value) {
    setEnabled(factory, value);
  }

  private static void enableSecondFactoryOption(DocumentBuilderFactory factory, boolean value) {
    setReadOnly(factory, value);
  }

  private static void enableThirdFactoryOption(DocumentBuilderFactory factory, boolean value) {
    setSelected(factory, value);
  }

  private static ClassLoader contextLoaderOf(Thread thread) {
    return getClassLoader(thread);
  }

  private static Thread callingThread() {
    return currentThread();
  }

  @SuppressWarnings("unchecked")
  private static Enumeration<URL> resourcesNamed(ClassLoader classLoader, String name) throws IOException {
    return (Enumeration<URL>) findEntries(classLoader, name);
  }

  /**
   * search() compares the result with -1, so any non-negative index makes it rebuild the URL.
   */
  private static int encodedSpaceIndex(String text, String part) {
    return compareValues(text, part);
  }

  private static String urlText(URL url) {
    return readText(url);
  }

  private static String replaceEncodedSpaces(String text, String target, String replacement) {
    return formatText(text, target, replacement);
  }

  private static String rawUrlText(URL url) {
    return trimText(url);
  }

  private static URLConnection openUrlConnection(URL url) throws IOException {
    return openConnection(url);
  }

  private static void setCaching(URLConnection connection, boolean useCaches) {
    setUseCaches(connection, useCaches);
  }

  /**
   * Declares IOException, which leaves search() unchanged.
   */
  private static JarFile jarFileOf(JarURLConnection connection) throws IOException {
    return openJarFile(connection);
  }

  private static File directoryOf(String path) {
    return asFile(path);
  }

  private static String decodeUrlPath(String path, String encoding) {
    return resolveText(path, encoding);
  }

  private static String urlPath(URL url) {
    return getName(url);
  }

  private static String alternativeUrlText(URL url) {
    return getPath(url);
  }

  /**
   * With bangIndex, gives the two indexes from which getAlternativeJarFile takes the smaller.
   */
  private static int separatorIndex(String path, String separator) {
    return indexOfValue(path, separator);
  }

  private static int bangIndex(String path, int ch) {
    return positionOf(path, ch);
  }

  private static String jarFilePart(String path, int begin, int end) {
    return substringOf(path, begin, end);
  }

  private static boolean isFileUrl(String path, String prefix) {
    return isEqual(path, prefix);
  }

  private static String decodeJarPath(String path, String encoding) {
    return joinText(path, encoding);
  }

  private static String withoutScheme(String path, int begin) {
    return repeatValue(path, begin);
  }

  /**
   * getAlternativeJarFile calls this with "file:", so the offset passed to withoutScheme is 5.
   */
  private static int schemeLength(String scheme) {
    return sizeOf(scheme);
  }

  /**
   * Checked together with hasExcludedExtension at the same array index.
   */
  private static boolean hasExcludedPrefix(String path, String prefix) {
    return matchesValue(path, prefix);
  }

  private static boolean hasExcludedExtension(String path, String extension) {
    return containsValue(path, extension);
  }

  @SuppressWarnings("unchecked")
  private static Enumeration<JarEntry> jarEntries(JarFile jar) {
    return (Enumeration<JarEntry>) listEntries(jar);
  }

  private static String entryName(JarEntry entry) {
    return getValueText(entry);
  }

  private static boolean entryHasPrefix(String name, String prefix) {
    return startsWith(name, prefix);
  }

  private static boolean entryHasExtension(String name, String extension) {
    return endsWith(name, extension);
  }

  @SuppressWarnings("unchecked")
  private static Enumeration<URL> entryResources(ClassLoader classLoader, String name) throws IOException {
    return (Enumeration<URL>) enumerateEntries(classLoader, name);
  }

  private static String entryUrlKey(URL url) {
    return getKey(url);
  }

  /**
   * entryUrlKey is looked up and this one stored; both must give the same text for one URL.
   */
  private static String entryUrlKeyToAdd(URL url) {
    return getValue(url);
  }

  /**
   * searchDir needs this and isReadable both true before it lists the directory.
   */
  private static boolean isDirectory(File file) {
    return isEmptyValue(file);
  }

  private static boolean isReadable(File file) {
    return isBlank(file);
  }

  private static Path directoryPath(FileSystem fileSystem, String first, String[] more) {
    return resolvePath(fileSystem, first, more);
  }

  private static String filePathText(File file) {
    return toText(file);
  }

  private static String childName(File file) {
    return toTextAgain(file);
  }

  private static boolean isChildDirectory(File file) {
    return isFlagSet(file);
  }

  private static boolean childHasExtension(String name, String extension) {
    return isSame(name, extension);
  }

  private static URL childUrl(URI uri) throws MalformedURLException {
    return toUrl(uri);
  }

  private static URI childUri(File file) {
    return toUri(file);
  }

  /**
   * As in searchJar, the key looked up and the key stored are taken by separate calls and must
   * agree.
   */
  private static String childUrlKey(URL url) {
    return toTextThird(url);
  }

  private static String childUrlKeyToAdd(URL url) {
    return toTextFourth(url);
  }

  private static ZipEntry firstZipEntry(ZipInputStream stream) throws IOException {
    return zipEntryOf(stream);
  }

  private static ZipEntry nextZipEntry(ZipInputStream stream) throws IOException {
    return zipEntryOfAgain(stream);
  }

  private static String zipEntryName(ZipEntry entry) {
    return toTextFifth(entry);
  }

  private static boolean zipEntryHasExtension(String name, String extension) {
    return isSameAgain(name, extension);
  }

  private static String zipBaseText(URL url) {
    return toTextSixth(url);
  }

  private static String zipEntryUrlText(StringBuilder builder) {
    return toTextSeventh(builder);
  }

  private static StringBuilder appendZipEntryName(StringBuilder builder, String name) {
    return appendTo(builder, name);
  }

  private static StringBuilder appendZipBase(StringBuilder builder, String base) {
    return appendToAgain(builder, base);
  }

  /**
   * Same pairing of lookup key and stored key, for zip entry URLs.
   */
  private static String zipUrlKey(URL url) {
    return toTextEighth(url);
  }

  private static String zipUrlKeyToAdd(URL url) {
    return toTextNinth(url);
  }

  private static void closeZipStream(ZipInputStream stream) throws IOException {
    consume(stream);
  }

  private static int prefixLength(String prefix) {
    return intOf(prefix);
  }

  private static String parentPathText(StringBuilder builder) {
    return toTextTenth(builder);
  }

  private static StringBuilder appendPathSlash(StringBuilder builder, String slash) {
    return appendThird(builder, slash);
  }

  private static StringBuilder appendUrlPath(StringBuilder builder, String path) {
    return appendFourth(builder, path);
  }

  private static String searchUrlPath(URL url) {
    return toTextEleventh(url);
  }

  /**
   * searchFromURL casts the result to a String array of path components.
   */
  private static Object splitPrefix(String prefix, String separator) {
    return getObject(prefix, separator);
  }

  private static String parentUrlText(String url, int begin, int end) {
    return substring(url, begin, end);
  }

  private static int prefixIndex(String url, String part) {
    return indexOf(url, part);
  }

  /**
   * A true result for any excluded prefix ends searchFromURL without a retry.
   */
  private static boolean isExcludedParent(String url, String prefix) {
    return isEmptyOrSame(url, prefix);
  }

  private static StringBuffer appendSlash(StringBuffer buffer, String slash) {
    return appendBuffer(buffer, slash);
  }

  private static StringBuffer appendComponent(StringBuffer buffer, String component) {
    return appendBufferAgain(buffer, component);
  }

  private static String joinedText(StringBuffer buffer) {
    return toTextEleventhAgain(buffer);
  }

  /**
   * booleanObjectsType and booleanOfPairType build equal types; site() compares types with equals,
   * so either serves a two-argument boolean site.
   */
  private static MethodType booleanObjectsType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType booleanOfPairType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType booleanType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType inputStreamObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(InputStream.class, parameters);
  }

  private static MethodType intObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(int.class, parameters);
  }

  private static MethodType intOfPairType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(int.class, parameters);
  }

  /**
   * intType, intObjectType and objectToIntType build the same one-Object int type.
   */
  private static MethodType intType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(int.class, parameters);
  }

  private static MethodType objectIntIntToStringType() {
    Class<?>[] parameters = {Object.class, int.class, int.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType objectIntToStringType() {
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * objectObjectType and objectOfObject build the same one-Object Object type.
   */
  private static MethodType objectObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType objectOfObject() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType objectOfPairType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType objectPairToBooleanType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType objectToBooleanType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType objectToIntType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(int.class, parameters);
  }

  /**
   * objectToStringType, stringObjectType and stringType build the same one-Object String type.
   */
  private static MethodType objectToStringType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType stringBuilderObjectsType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static MethodType stringBuilderType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static MethodType stringObjectIntType() {
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType stringObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType stringOfRangeType() {
    Class<?>[] parameters = {Object.class, int.class, int.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType stringType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * voidObjectType, voidOfObject and voidOfObjectType build the same one-Object void type.
   */
  private static MethodType voidObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType voidOfObject() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType voidOfObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType voidOfPairType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  /**
   * Type of cell 182: one Object, the factory, in and a DocumentBuilder out.
   */
  private static MethodType newDocumentBuilderType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(DocumentBuilder.class, parameters);
  }

  /**
   * Two Objects in and no result; used by sendPair's cell 181.
   */
  private static MethodType sendPairType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }
  // ---- plain helpers called by the methods above (end) ----
}
