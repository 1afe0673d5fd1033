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

public class ConfigUtil {

  public static Pattern JAR_PATTERN;
  private static final String WEB_INF_CLASSES;
  private static String[] PREFIXES_TO_EXCLUDE;
  private static String[] EXTENSIONS_TO_EXCLUDE;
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
    ValueStore.put(-839180929, compilePattern("(.*/(\\S*\\.jar)).*"));
    // This array and the one below are walked with one shared index, so they must stay the same
    // length and in matching order.
    ValueStore.put(1497899051, new String[] {"rar:", "sar:"});
    ValueStore.put(-307224534, new String[] {".rar", ".sar"});
  }

  @SuppressWarnings("unchecked")
  public static List<URI> scanConfiguration(ServletContext context,
      List<ConfigurationResourceProvider> providers) {
    // Null or empty providers skip the executor and return the empty list.
    if (providers != null && providers.size() > 0) {
      ExecutorService executor = createExecuteService();
      List<FutureTask<?>> tasks = new ArrayList<>(providers.size());

      for (ConfigurationResourceProvider provider : providers) {
        FutureTask<?> futureTask = new FutureTask<>(new URITask(provider, context));
        tasks.add(futureTask);
        // Without an executor each task runs on the calling thread before the next is created.
        if (executor != null)
          executor.execute(futureTask);
        else
          runUriTask(futureTask);
      }
      List<URI> uris = new ArrayList<URI>(tasks.size());
      // Results are gathered in provider order. A failing task is reported and drops only its own
      // URIs.
      for (FutureTask<?> fTask : tasks) {
        try {
          uris.addAll((Collection<URI>) uriTaskResult(fTask));
        } catch (Exception e) {
          reportUriTaskFailure(e);
        }
      }

      // Shut down only after every result was taken, so no task is left waiting.
      if (executor != null)
        executor.shutdown();

      return uris;
    }
    return emptyUriList();
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public static List<DocumentInfo> scanXmlDocuments(ServletContext context, XmlScaner scaner) {
    List<URI> uris = scanConfiguration(context, scaner.getResourceProvider(context));
    List<FutureTask<?>> tasks = new ArrayList<>(uris.size());
    ExecutorService executor = createExecuteService();
    for (URI uri : uris) {
      try {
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

    // shutdown still lets tasks already submitted finish, so collecting results afterwards is
    // fine.
    if (executor != null)
      executor.shutdown();

    // Failed parses are left out, so this list may be shorter than uris.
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

  public static void processXmlDocuments(ServletContext context, XmlScaner scaner) {
    List<DocumentInfo> docList = scanXmlDocuments(context, scaner);
    for (ConfigProcessor processor : scaner.getConfigProcessor(context)) {
      processor.process(context, docList);
    }
  }

  public static Map<Class<? extends Annotation>, Set<Class<?>>> scanAnnotation(
      ServletContext context,
      Set<Class<? extends Annotation>> annotations,
      List<ConfigurationResourceProvider> providers,
      boolean searchWebInfClasses) {
    Map<Class<? extends Annotation>, Set<Class<?>>> rtn = new HashMap<Class<? extends Annotation>, Set<Class<?>>>(
        annotations.size(), 1.0F);
    // Each annotation adds two names, the plain one and one built from "L" plus it, so size*2 at
    // load factor 1.0 holds them all without rehashing.
    Set<String> annotationNames = new HashSet<String>(annotations.size() * 2, 1.0F);
    Iterator<Class<? extends Annotation>> iterator = annotations.iterator();
    while (iterator.hasNext()) {
      String annotationName = annotationNameOf(iterator.next());
      addAnnotationNames(annotationNames, new String[] {annotationName,
          toDescriptorName(appendAnnotationName(appendDescriptorPrefix(new StringBuilder(), "L"), annotationName))});
    }
    List<URI> uris = scanConfiguration(context, providers);

    // This state is read by resolveAnnotation and scanClasspath, so it must be stored before
    // either scan runs and is cleared only after both.
    putServletContext(SERVERLET_CONTEXT, context);
    putScanUris(SCAN_URI, uris);
    putAnnotationNames(ANNOTATION_NAME, annotationNames);
    putAnnotationClasses(ANNOTATION_CLASS, annotations);

    if (searchWebInfClasses) {
      scanWebInfClasses(rtn);
    }

    // Both scans add into the same sets, so a class found twice is kept once.
    scanClasspath(rtn);
    clearScanState();
    return rtn;
  }

  private static void scanWebInfClasses(Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement) {
    String classpath = WEB_INF_CLASSES;
    scanWebInfIteration(classpath, hashedElement);
  }

  @SuppressWarnings("unchecked")
  private static void scanWebInfIteration(String path, Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement) {
    // Relies on the servlet context that scanAnnotation stored before scanning.
    ServletContext servletContext = (ServletContext) scanStateValue(scanState(), SERVERLET_CONTEXT);

    Set<String> resourcePaths = servletContext.getResourcePaths(path);
    if (resourcePaths == null || resourcePaths.isEmpty()) {
      return;
    }

    for (String subPath : resourcePaths) {
      // Entries ending in "/" are directories and are walked recursively.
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

  private static String convertToClassName(String prefix, String name) {
    String className = name;

    // The prefix is stripped first so the 6 below removes only ".class": "com/x/Foo.class" gives
    // "com.x.Foo".
    if (prefix != null)
      className = stripPrefix(className, prefixOffset(prefix));

    // drops the trailing ".class" and turns the path into a class name
    return toDottedName(trimClassSuffix(className, 0, resourceNameLength(className) - 6), '/', '.');
  }

  private static void resolveAnnotation(InputStream input, Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement) {
    DataInputStream stream = new DataInputStream(new BufferedInputStream(input));
    try {
      ClassFile clazz = new ClassFile(stream);
      AnnotationsAttribute aa = (AnnotationsAttribute) (Object) findAttribute(clazz, AnnotationsAttribute.visibleTag);

      if (aa != null) {
        javassist.bytecode.annotation.Annotation[] ann = (javassist.bytecode.annotation.Annotation[]) annotationsOf(aa);

        if (ann != null && ann.length > 0) {
          for (javassist.bytecode.annotation.Annotation a : ann) {
            // Names are compared from the bytecode before loading, so only classes with a
            // requested annotation are loaded.
            if (((Set<?>) scannedAnnotationNames(ANNOTATION_NAME)).contains(annotationTypeName(a))) {
              Class<?> classToCheck = loadScannedClass(scannedClassName(clazz), null);

              for (Annotation ann2 : (Annotation[]) classAnnotations(classToCheck)) {
                if (((Set<?>) scannedAnnotationClasses(ANNOTATION_CLASS)).contains(ann2.annotationType())) {
                  getAnnotationSet(hashedElement, ann2.annotationType()).add(classToCheck);
                }
              }
              // The loaded class's annotations were all checked above, so further matches would
              // add nothing.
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

  public static String getJarName(URI uri) {
    Matcher matcher = jarNameMatcher((Pattern) ValueStore.get(-839180929), jarNameSource(uri));
    if (jarNameFound(matcher)) {
      return jarNameGroup(matcher, 2);
    }
    return null;
  }

  public static String getJarPath(URI uri) {
    Matcher matcher = jarPathMatcher((Pattern) ValueStore.get(-839180929), jarPathSource(uri));
    if (jarPathFound(matcher)) {
      return jarPathGroup(matcher, 1);
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private static void scanClasspath(Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement) {
    List<URI> jars = (List<URI>) scannedUris(SCAN_URI);

    // Null or empty URI state means nothing is scanned.
    if (jars == null || jars.size() == 0) {
      return;
    }

    for (URI uri : jars) {
      try {
        Matcher matcher = classpathMatcher((Pattern) ValueStore.get(-839180929), classpathSource(uri));
        if (classpathJarFound(matcher)) {
          String jarPath = classpathJarPath(matcher, 1);
          StringBuilder sb = new StringBuilder(32);

          // vfs paths are used as they are. Any other path is made into "jar:" + file URL + "!/".
          if (isVfsPath(jarPath, "vfs:")) {
            appendVfsPath(sb, jarPath);
          } else {
            if (!isJarUrl(jarPath, "jar:"))
              appendJarScheme(sb, "jar:");

            if (isZipPath(jarPath, "zip:")) {
              // 4 and 7 are the lengths of "zip:" and "bundle:", whose schemes become "file:".
              // "zip:/d/a.jar" gives "jar:file:/d/a.jar!/".
              appendZipPath(appendZipFileScheme(sb, "file:"), zipPathRest(jarPath, 4));
            } else if (isBundlePath(jarPath, "bundle:")) {
              appendBundlePath(appendBundleFileScheme(sb, "file:"), bundlePathRest(jarPath, 7));
            } else {
              appendJarPath(sb, jarPath);
            }
            appendJarSeparator(sb, "!/");
          }
          resolveJarAnnotation(openJarStream(new URL(jarUrlText(sb))), hashedElement);
        }
      } catch (Exception e) {
        // a jar that cannot be read is skipped
        continue;
      }
    }
  }

  private static void resolveJarAnnotation(final InputStream input,
      Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement) {
    try {
      JarIterator iterator = new JarIterator(input);
      InputStream iis;
      // Stops when the iterator gives no further class stream.
      while ((iis = nextClassStream(iterator)) != null) {
        resolveAnnotation(iis, hashedElement);
      }
    } catch (IOException e) {
      reportJarReadFailure(e);
    }
  }

  private static Set<Class<?>> getAnnotationSet(Map<Class<? extends Annotation>, Set<Class<?>>> hashedElement,
      Class<? extends Annotation> clazz) {
    Set<Class<?>> set = hashedElement.get(clazz);
    if (set == null) {
      set = new HashSet<Class<?>>();
      hashedElement.put(clazz, set);
    }
    return set;
  }

  private static ExecutorService createExecuteService() {
    int nThreads = processorCount(currentRuntime());
    // At most 3 threads, whatever the processor count.
    if (nThreads > 3)
      nThreads = 3;
    return newThreadPool(nThreads);
  }

  private static DocumentBuilderFactory getFactory() {
    DocumentBuilderFactory factory = newDocumentBuilderFactory();
    enableFirstFactoryOption(factory, true);
    enableSecondFactoryOption(factory, true);
    enableThirdFactoryOption(factory, true);
    return factory;
  }

  public static URL[] search(String prefix, String extension) throws IOException {
    return search(contextLoaderOf(callingThread()), prefix, extension);
  }

  @SuppressWarnings("unchecked")
  public static URL[] search(ClassLoader classLoader, String prefix, String extension) throws IOException {
    Enumeration<URL> systemResources = resourcesNamed(classLoader, prefix);
    List<URL> results = new ArrayList<URL>();
    Set<String> set = new HashSet<String>();

    while (systemResources.hasMoreElements()) {
      URL url = systemResources.nextElement();

      // "%2520" is a space encoded twice; it is brought back to a single "%20" before opening.
      if (-1 != encodedSpaceIndex(urlText(url), "%2520")) {
        String urlString = replaceEncodedSpaces(rawUrlText(url), "%2520", "%20");

        url = new URL(urlString);
      }

      URLConnection connection = openUrlConnection(url);
      // Caching is turned off on the connection before the jar file is taken from it.
      setCaching(connection, false);

      JarFile jarFile;

      // Non-jar connections get a jar file parsed from the URL text, or null.
      if (connection instanceof JarURLConnection)
        jarFile = jarFileOf((JarURLConnection) connection);
      else
        jarFile = getAlternativeJarFile(url);

      if (jarFile != null) {
        searchJar(classLoader, results, set, jarFile, prefix, extension);
      } else {
        // false means the path is not a readable directory; the URL is then read as a zip stream.
        if (!searchDir(results, set, directoryOf(decodeUrlPath(urlPath(url), "UTF-8")), extension)) {
          searchFromURL(results, set, prefix, extension, url);
        }
      }
    }

    URL[] r = new URL[results.size()];
    return (URL[]) results.toArray(r);
  }

  private static JarFile getAlternativeJarFile(URL url) throws IOException {
    return getAlternativeJarFile(alternativeUrlText(url));
  }

  private static JarFile getAlternativeJarFile(String path) throws IOException {
    JarFile jarFile = null;

    int i = separatorIndex(path, "!/");
    int j = bangIndex(path, 33);
    int k = -1;

    if (-1 != i || -1 != j)
      k = (i < j) ? i : j;

    if (k != -1) {
      String jarFilePath = jarFilePart(path, 0, k);
      // A "file:" URL is reduced to a decoded local path for JarFile.
      if (isFileUrl(jarFilePath, "file:"))
        jarFilePath = decodeJarPath(withoutScheme(jarFilePath, schemeLength("file:")), "UTF-8");

      boolean shouldNotExtractUrl = false;

      // Prefix n and extension n are tested as a pair; any hit leaves jarFile null.
      for (int n = 0; n < ((String[]) ValueStore.get(1497899051)).length; n++) {
        if (hasExcludedPrefix(jarFilePath, ((String[]) ValueStore.get(1497899051))[n])
            || hasExcludedExtension(jarFilePath, ((String[]) ValueStore.get(-307224534))[n])) {
          shouldNotExtractUrl = true;
          break;
        }
      }

      if (!shouldNotExtractUrl)
        jarFile = new JarFile(jarFilePath);

      return jarFile;
    }

    return null;
  }

  @SuppressWarnings("unchecked")
  private static void searchJar(ClassLoader classLoader, List<URL> results, Set<String> set, JarFile jar,
      String prefix, String extension) throws IOException {
    Enumeration<JarEntry> entries = jarEntries(jar);
    while (entries.hasMoreElements()) {
      JarEntry next;
      try {
        next = entries.nextElement();
      } catch (Throwable t) {
        continue;
      }
      String fileName = entryName(next);
      if (entryHasPrefix(fileName, prefix) && entryHasExtension(fileName, extension)) {
        Enumeration<URL> urlset = entryResources(classLoader, fileName);
        while (urlset.hasMoreElements()) {
          URL entryUrl = urlset.nextElement();
          // The set is shared by the jar, directory and zip searches, so a URL found by several is
          // returned once.
          if (!set.contains(entryUrlKey(entryUrl))) {
            set.add(entryUrlKeyToAdd(entryUrl));
            results.add(entryUrl);
          }
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static boolean searchDir(List<URL> results, Set<String> set, File fileToScan,
      String extension) throws IOException {
    if (!isDirectory(fileToScan) || !isReadable(fileToScan))
      return false;

    try (DirectoryStream<Path> stream = openDirectoryStream(
        directoryPath(defaultFileSystem(), filePathText(fileToScan), new String[0]))) {
      if (stream == null) {
        return false;
      }

      for (Path path : stream) {
        File fileChildren = path.toFile();
        String fileName = childName(fileChildren);

        if (isChildDirectory(fileChildren)) {
          // The child's result is ignored, so an unreadable subdirectory is skipped silently.
          searchDir(results, set, fileChildren, extension);
        } else if (childHasExtension(fileName, extension)) {
          URL entryUrl = childUrl(childUri(fileChildren));

          if (!set.contains(childUrlKey(entryUrl))) {
            set.add(childUrlKeyToAdd(entryUrl));
            results.add(entryUrl);
          }
        }
      }
      // true even when no file matched, which stops the zip fallback.
      return true;
    }
  }

  private static void searchFromURL(List<URL> results, Set<String> set, String prefix, String extension, URL url)
      throws IOException {
    boolean foundResources = false;
    InputStream inputStream = openUrlStream(url);
    ZipInputStream zipInputStream;

    if (inputStream != null) {
      // An existing ZipInputStream is reused rather than wrapped again.
      if (inputStream instanceof ZipInputStream) {
        zipInputStream = (ZipInputStream) inputStream;
      } else {
        zipInputStream = new ZipInputStream(inputStream);
      }
      try {
        for (ZipEntry zipEntry = firstZipEntry(zipInputStream); zipEntry != null; zipEntry =
            nextZipEntry(zipInputStream)) {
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
        closeZipStream(zipInputStream);
      }
    }

    // Stops once something was found, or when no prefix is left to move up through.
    if (foundResources || prefixLength(prefix) <= 0) {
      return;
    }

    // retries one level up, with the last path component moved out of the prefix
    String u = parentPathText(appendPathSlash(appendUrlPath(new StringBuilder(), searchUrlPath(url)), "/"));

    // For prefix "a/b/c" the new prefix is "a/b/" and u is cut at "a/b/c/".
    String[] pathComponents = (String[]) splitPrefix(prefix, "/");
    prefix = join(pathComponents, true);

    u = parentUrlText(u, 0, prefixIndex(u, join(pathComponents, false)));

    // Never climbs into a parent that has an excluded prefix.
    for (String p : (String[]) ValueStore.get(1497899051)) {
      if (isExcludedParent(u, p)) {
        return;
      }
    }
    URL newUrl = new URL(u);
    searchFromURL(results, set, prefix, extension, newUrl);
  }

  private static String join(String[] pathComponents, boolean withTrailingSlash) {
    StringBuffer sb = new StringBuffer();
    // With the trailing flag the last component is dropped: [a,b,c] gives "a/b/"; without it,
    // "a/b/c/".
    for (int i = 0; i < pathComponents.length - (withTrailingSlash ? 1 : 0); i++) {
      appendSlash(appendComponent(sb, pathComponents[i]), "/");
    }
    return joinedText(sb);
  }

  // Bootstrap of the linked call sites: the name is the base-32 key of the target method.
  private static Object cY(Object lookup, Object name, Object type) {
    try {
      // the store lookup may throw ClassNotFoundException without declaring it
      if (false) {
        throw (ClassNotFoundException) null;
      }
      // asType adapts the stored method to the call-site type, so the callers' invokeExact sees
      // exactly the type they declare.
      return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(ValueStore.method(Integer.valueOf((String) name, 32)))
          .asType((MethodType) type));
    } catch (ClassNotFoundException | IllegalAccessException e) {
      throw new BootstrapMethodError(e);
    }
  }

  private static Pattern compilePattern(Object regex) {
    // Each call site owns one cell index. The first call links it and keeps either the site or the
    // LinkageError, so linking is attempted only while the cell is empty.
    Linkage linked = Linkage.cells.get(0);
    if (linked == null) {
      try {
        linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1img7ag", patternSiteType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(0, null, error);
      }
    }
    try {
      // invokeExact needs the exact static type (Object) -> Pattern to match patternSiteType;
      // changing the cast or the parameter type gives WrongMethodTypeException.
      return (Pattern) ((CallSite) linked.get()).getTarget().invokeExact(regex);
    } catch (Throwable thrown) {
      // The result of pass is thrown, so this method has no path that falls through without a
      // value.
      throw Linkage.pass(thrown);
    }
  }

  private static MethodHandle bootstrapHandle() {
    Linkage linked = Linkage.cells.get(1);
    if (linked == null) {
      try {
        linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ConfigUtil.class, "cY", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        // A reflective failure is wrapped by Linkage.failure before being kept; a LinkageError is
        // kept as it is.
        linked = Linkage.keep(1, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(1, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * Must list exactly cY's three Object parameters and Object return, or findStatic in
   * bootstrapHandle fails with NoSuchMethodException.
   */
  private static MethodType bootstrapType() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType patternSiteType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Pattern.class, parameters);
  }

  private static void runUriTask(Object task) {
    Linkage linked = Linkage.cells.get(2);
    if (linked == null) {
      try {
        // Same key as cell 6 in runParseTask, but linked into its own cell.
        linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1sss3v7", consumerSiteType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(2, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(task);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType consumerSiteType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static Object uriTaskResult(Object task) {
    Linkage linked = Linkage.cells.get(3);
    if (linked == null) {
      try {
        linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12q7s0q", functionSiteType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(3, null, error);
      }
    }
    try {
      // The (Object) cast is needed so the call's static type matches functionSiteType for
      // invokeExact.
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(task);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType functionSiteType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static void reportUriTaskFailure(Object error) {
    Linkage linked = Linkage.cells.get(4);
    if (linked == null) {
      try {
        // Same key as cell 7 in reportParseTaskFailure, linked separately.
        linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", consumerSiteType()), null);
      } catch (LinkageError linkageError) {
        linked = Linkage.keep(4, null, linkageError);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(error);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static List emptyUriList() {
    Linkage linked = Linkage.cells.get(5);
    if (linked == null) {
      try {
        linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "lra3v8", listSiteType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(5, null, error);
      }
    }
    try {
      // No arguments, matching the empty parameter list of listSiteType.
      return (List) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType listSiteType() {
    Class<?>[] parameters = {};
    return MethodType.methodType(List.class, parameters);
  }

  private static void runParseTask(Object task) {
    Linkage linked = Linkage.cells.get(6);
    if (linked == null) {
      try {
        linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1sss3v7", consumerSiteType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(6, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(task);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static void reportParseTaskFailure(Object error) {
    Linkage linked = Linkage.cells.get(7);
    if (linked == null) {
      try {
        linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", consumerSiteType()), null);
      } catch (LinkageError linkageError) {
        linked = Linkage.keep(7, null, linkageError);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(error);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

}
