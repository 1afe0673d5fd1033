/*
 * Holds a serializable, cloneable link (menu code, id, text, href, a needBe flag, a deprecated
 * style and a list of params) and works out a display label for it. Every accessor reads or writes
 * through FieldAccessor with an integer key, and each getter/setter pair uses the same key. The
 * static helpers call targets bound lazily through CallSites, each cached in its own slot of a
 * shared nine-cell atomic array. On first use a slot runs the bootstrap "Is", which resolves a
 * method from a base-32 id and pins it in a ConstantCallSite; later calls reuse the cached site or
 * rethrow the cached linkage error.
 */
package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class WebLink implements Serializable, Cloneable {

  private static final long serialVersionUID = -5492638442068848793L;

  private String menuCode;
  private String id;
  private String text;
  private String href;
  private boolean needBe;
  /**
   * Starts as "link" on every new instance; clone copies whatever value is current.
   */
  @Deprecated private String style = "link";

  /**
   * Stays null until setParams or addParam stores a list; addParam and clone both allow for null.
   */
  private List<WebLinkParam> params;

  public String getMenuCode() { return (String) FieldAccessor.getField(this, 723816902); }
  /**
   * Any Throwable from setField goes through rethrow unchanged, so a checked exception reaches the
   * caller unwrapped; each setter below does the same.
   */
  public void setMenuCode(String menuCode) { try { FieldAccessor.setField(this, 723816902, menuCode); } catch (Throwable thrown) { throw rethrow(thrown); } }

  public String getHref() { return (String) FieldAccessor.getField(this, 1437962699); }
  public void setHref(String href) { try { FieldAccessor.setField(this, 1437962699, href); } catch (Throwable thrown) { throw rethrow(thrown); } }

  public String getId() { return (String) FieldAccessor.getField(this, 311202256); }
  public void setId(String id) { try { FieldAccessor.setField(this, 311202256, id); } catch (Throwable thrown) { throw rethrow(thrown); } }

  public String getText() { return (String) FieldAccessor.getField(this, 1600754125); }
  public void setText(String text) { try { FieldAccessor.setField(this, 1600754125, text); } catch (Throwable thrown) { throw rethrow(thrown); } }

  public List<WebLinkParam> getParams() { return (List<WebLinkParam>) FieldAccessor.getField(this, -1433693734); }
  public void setParams(List<WebLinkParam> params) { try { FieldAccessor.setField(this, -1433693734, params); } catch (Throwable thrown) { throw rethrow(thrown); } }

  public void addParam(WebLinkParam param) {
    try {
      // Creates the list on first add; the list is then read back through the same key, so the add
      // lands in the stored list.
      if (FieldAccessor.getField(this, -1433693734) == null) { FieldAccessor.setField(this, -1433693734, new ArrayList<>()); }
      ((List<WebLinkParam>) FieldAccessor.getField(this, -1433693734)).add(param);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The value comes back boxed and is unboxed here.
   */
  public boolean isNeedBe() { return (Boolean) FieldAccessor.getField(this, 958042575); }
  public void setNeedBe(boolean needBe) { try { FieldAccessor.setField(this, 958042575, needBe); } catch (Throwable thrown) { throw rethrow(thrown); } }

  @Deprecated
  public String getStyle() { return (String) FieldAccessor.getField(this, 54235604); }
  @Deprecated
  public void setStyle(String style) { try { FieldAccessor.setField(this, 54235604, style); } catch (Throwable thrown) { throw rethrow(thrown); } }

  @Override
  public WebLink clone() {
    // Built with new and the setters rather than Object.clone, so the copy goes through the same
    // FieldAccessor keys as any other write.
    WebLink clone = new WebLink();
    clone.setHref(getHref());
    clone.setId(getId());
    clone.setMenuCode(getMenuCode());
    clone.setNeedBe(isNeedBe());
    clone.setStyle(getStyle());
    clone.setText(getText());
    // Each param is copied through copyParam, so the clone never shares the original list. A null
    // or empty list leaves the clone's params null, so cloning a link with an empty list gives
    // getParams() == null.
    if (getParams() != null && !getParams().isEmpty()) {
      for (WebLinkParam param : getParams()) { clone.addParam(copyParam(param)); }
    }
    return clone;
  }

  /**
   * Picks the label in a fixed order: normalized text if hasText accepts it, else the raw href,
   * else the normalized label of the menu item found for the menu code. It returns "" when nothing
   * applies, including when findMenuItem returns null.
   */
  public String getUILabel() {
    if (hasText((String) FieldAccessor.getField(this, 1600754125))) { return normalizeText((String) FieldAccessor.getField(this, 1600754125)); }
    if (hasHref((String) FieldAccessor.getField(this, 1437962699))) { return (String) FieldAccessor.getField(this, 1437962699); }
    if (hasMenuCode((String) FieldAccessor.getField(this, 723816902))) {
      MenuItemConfig menuItem = findMenuItem((String) FieldAccessor.getField(this, 723816902));
      if (menuItem != null) { return normalizeLabel(menuItemLabel(menuItem)); }
    }
    return "";
  }

  // Bootstrap for the indirect call sites below; looked up by its name "Is".
  private static Object Is(Object lookup, Object encodedId, Object type) {
    try {
      if (false) { throw (ClassNotFoundException) null; }
      // Parses encodedId as a base-32 integer, resolves the method via FieldAccessor.findMethod,
      // unreflects it with the caller's lookup and adapts it to the requested type.
      // ConstantCallSite fixes that target for good.
      return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(FieldAccessor.findMethod(Integer.valueOf((String) encodedId, 32))).asType((MethodType) type));
    } catch (ClassNotFoundException | IllegalAccessException e) {
      throw new BootstrapMethodError(e);
    }
  }

  /**
   * T is inferred as an unchecked type at each call, so any Throwable is rethrown without a throws
   * clause; the return type only lets callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }

  private static WebLinkParam copyParam(Object param) {
    // Cell 0 belongs to copyParam. Cells 2 to 8 go to the other helpers in order, and cell 1 holds
    // the bootstrap handle.
    CallSiteLinkage link = CallSiteLinkage.cells.get(0);
    if (link == null) {
      // A linkage failure is cached as well, so every later call rethrows the same error from
      // get() instead of retrying.
      try { link = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1684rhf", copyParamType()), null); } catch (LinkageError error) { link = CallSiteLinkage.keep(0, null, error); }
    }
    // invokeExact needs the exact type (Object)WebLinkParam, which the cast and the Object
    // parameter match; CallSiteLinkage.pass rethrows anything the target throws unchanged.
    try { return (WebLinkParam) ((CallSite) link.get()).getTarget().invokeExact(param); } catch (Throwable throwable) { throw CallSiteLinkage.pass(throwable); }
  }

  private static MethodHandle bootstrapHandle() {
    CallSiteLinkage link = CallSiteLinkage.cells.get(1);
    if (link == null) {
      // Reflective lookup failures are converted to LinkageError by failure, so the cell can store
      // them like any other linkage error.
      try { link = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(WebLink.class, "Is", bootstrapType()), null); } catch (ReflectiveOperationException error) { link = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error)); } catch (LinkageError error) { link = CallSiteLinkage.keep(1, null, error); }
    }
    return (MethodHandle) link.get();
  }

  private static MethodType bootstrapType() {
    // Three Object parameters returning Object match the signature of Is, which findStatic needs.
    return MethodType.methodType(Object.class, new Class<?>[] { Object.class, Object.class, Object.class });
  }

  private static MethodType copyParamType() {
    return MethodType.methodType(WebLinkParam.class, new Class<?>[] { Object.class });
  }

  private static boolean hasText(Object source) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(2);
    if (link == null) {
      // hasText, hasHref and hasMenuCode pass the same id to the bootstrap but each caches it in
      // its own cell.
      try { link = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", booleanType()), null); } catch (LinkageError error) { link = CallSiteLinkage.keep(2, null, error); }
    }
    try { return (boolean) ((CallSite) link.get()).getTarget().invokeExact(source); } catch (Throwable throwable) { throw CallSiteLinkage.pass(throwable); }
  }

  private static MethodType booleanType() {
    return MethodType.methodType(boolean.class, new Class<?>[] { Object.class });
  }

  private static String normalizeText(Object source) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(3);
    if (link == null) {
      // normalizeText and normalizeLabel share one encoded id and one type, in separate cells 3
      // and 7.
      try { link = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12borhi", stringType()), null); } catch (LinkageError error) { link = CallSiteLinkage.keep(3, null, error); }
    }
    try { return (String) ((CallSite) link.get()).getTarget().invokeExact(source); } catch (Throwable throwable) { throw CallSiteLinkage.pass(throwable); }
  }

  private static MethodType stringType() {
    return MethodType.methodType(String.class, new Class<?>[] { Object.class });
  }

  private static boolean hasHref(Object source) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(4);
    if (link == null) {
      try { link = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", booleanType()), null); } catch (LinkageError error) { link = CallSiteLinkage.keep(4, null, error); }
    }
    try { return (boolean) ((CallSite) link.get()).getTarget().invokeExact(source); } catch (Throwable throwable) { throw CallSiteLinkage.pass(throwable); }
  }

  private static boolean hasMenuCode(Object source) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(5);
    if (link == null) {
      try { link = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", booleanType()), null); } catch (LinkageError error) { link = CallSiteLinkage.keep(5, null, error); }
    }
    try { return (boolean) ((CallSite) link.get()).getTarget().invokeExact(source); } catch (Throwable throwable) { throw CallSiteLinkage.pass(throwable); }
  }

  private static MenuItemConfig findMenuItem(Object source) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(6);
    if (link == null) {
      // Declared to return MenuItemConfig; getUILabel treats a null result as no match.
      try { link = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "18jf5b7", menuItemType()), null); } catch (LinkageError error) { link = CallSiteLinkage.keep(6, null, error); }
    }
    try { return (MenuItemConfig) ((CallSite) link.get()).getTarget().invokeExact(source); } catch (Throwable throwable) { throw CallSiteLinkage.pass(throwable); }
  }

  private static MethodType menuItemType() {
    return MethodType.methodType(MenuItemConfig.class, new Class<?>[] { Object.class });
  }

  private static String normalizeLabel(Object source) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(7);
    if (link == null) {
      try { link = CallSiteLinkage.keep(7, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12borhi", stringType()), null); } catch (LinkageError error) { link = CallSiteLinkage.keep(7, null, error); }
    }
    try { return (String) ((CallSite) link.get()).getTarget().invokeExact(source); } catch (Throwable throwable) { throw CallSiteLinkage.pass(throwable); }
  }

  private static String menuItemLabel(Object source) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(8);
    if (link == null) {
      // Takes the looked-up MenuItemConfig as an Object and returns its label string, which
      // normalizeLabel then processes.
      try { link = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-f2krhd", stringType()), null); } catch (LinkageError error) { link = CallSiteLinkage.keep(8, null, error); }
    }
    try { return (String) ((CallSite) link.get()).getTarget().invokeExact(source); } catch (Throwable throwable) { throw CallSiteLinkage.pass(throwable); }
  }

  /**
   * Holds either a linked value or the error that linking raised, never both in practice, since
   * keep is always called with one of them null.
   */
  private static final class CallSiteLinkage {
    /**
     * Nine slots, indexes 0 to 8, one per helper plus the bootstrap handle; a null slot means not
     * yet linked.
     */
    static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(9);

    final Object value;
    final LinkageError error;

    CallSiteLinkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static CallSiteLinkage keep(int idx, Object value, LinkageError error) {
      // compareAndSet makes the first stored entry win if threads race. The method returns
      // whatever the cell holds, so a thread that failed may still get another thread's successful
      // entry, or the reverse.
      cells.compareAndSet(idx, null, new CallSiteLinkage(value, error));
      return cells.get(idx);
    }

    Object get() {
      if (error != null) { throw error; }
      return value;
    }

    /**
     * args are (lookup, name, type), so args[2] is the MethodType the site must have.
     */
    static Object site(MethodHandle bootstrap, Object... args) {
      try {
        Object result = bootstrap.invokeWithArguments(args);
        if (!(result instanceof CallSite)) { throw new ClassCastException(); }
        // Rejects a site whose target type differs from the requested one, before invokeExact
        // could fail later at the call.
        if (!((CallSite) result).getTarget().type().equals(args[2])) { throw new WrongMethodTypeException(); }
        return result;
      } catch (Error error) {
        throw error;
      } catch (Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      }
    }

    static Object constant(MethodHandle bootstrap, Object... args) {
      try {
        // Requires a bootstrap with at least two parameters whose first is a Lookup.
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        // Passes the bootstrap result through an identity handle for the class in args[2], so
        // invoke converts it to that class or throws.
        return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
      } catch (Error error) {
        throw error;
      } catch (Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      }
    }

    /**
     * Maps a reflective exception to the matching LinkageError. For example, a
     * NoSuchMethodException with no cause becomes a NoSuchMethodError with the same message and
     * the exception itself as its cause; a LinkageError cause is returned directly.
     */
    static LinkageError failure(ReflectiveOperationException cause) {
      if (cause.getCause() instanceof LinkageError) { return (LinkageError) cause.getCause(); }
      LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
      if (cause instanceof IllegalAccessException) { error = new IllegalAccessError(cause.getMessage()); }
      if (cause instanceof NoSuchMethodException) { error = new NoSuchMethodError(cause.getMessage()); }
      if (cause instanceof NoSuchFieldException) { error = new NoSuchFieldError(cause.getMessage()); }
      error.initCause(cause.getCause() == null ? cause : cause.getCause());
      return error;
    }

    /**
     * Same unchecked-rethrow trick as rethrow, used for failures at the call sites.
     */
    static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
      throw (T) throwable;
    }
  }

}
