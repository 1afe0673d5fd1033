/*
 * Holds the options for one search request: the search text, a row window, named parameters, a
 * format with its condition lists, and many switches that other search code reads. The constructor
 * fills params with an empty HashMap and gets both condition lists by calling methods that are
 * resolved at run time through method handles. setUserConds and setFooterConds hand their lists,
 * with a Format created on demand, to resolved methods in the same way. Each resolved call site is
 * cached in one slot of a shared five-slot array, so it is linked once per loaded class. A linkage
 * failure is cached as well and thrown again on every later use.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StParameter implements Serializable {
  private static final long serialVersionUID = 1L;

  private String stSearch;

  private int startRow;

  private int endRow;

  private Map<String,Object> params;

  private long lookupformatId;

  private Format format;

  private boolean viewDeleted = false; // 是否查询已作废记录

  /**
   * Final and empty at start, so Lombok makes no setter for it; addExtraField is the only way to
   * fill it, and as a set it drops duplicates.
   */
  private final Set<String> extraFields = new HashSet();

  private boolean checkExtraFieldRiht = false;

  private List<FormatCond> appendConds;

  private List<FormatCond> apBindConds;

  private boolean bindCondSkip = false;

  private boolean formatCondSkip = false;

  private boolean skipForceCond = false;

  /**
   * The two condition lists come from the resolved targets, so a linkage error reaches the caller
   * as an Error thrown from this constructor.
   */
  public StParameter() {
    this.params = new HashMap<>();
    this.appendConds = linkAppendConds();
    this.apBindConds = linkApBindConds();
  }

  /**
   * Null values are skipped rather than stored, and a non-null value replaces an earlier one under
   * the same name.
   */
  public void addParam(String paramName, Object paramValue) {
    if (paramValue != null) {
      params.put(paramName, paramValue);
    }
  }

  public void addExtraField(String val) {
    extraFields.add(val);
  }

  private boolean checkExpired = false;

  private boolean checkLocked = false;

  private boolean checkAccess = false;

  private boolean checkApv = false;

  private boolean autoComplete = false;

  private long beId = 0L;

  private String srcModule = "";

  private String srcTable = "";

  private String srcColumn = "";

  private boolean fromOpen = true;

  private boolean fromLookup;

  private boolean fromSave;

  private long uid = 0L;

  //是否需要查询总数
  private boolean needCount = false;
  private boolean fetchCountOnly = false; //仅计总数
  private boolean needShow = false;
  private boolean idField_only = false;
  // 是否取关联的业务身份
  private boolean fetchNameCard = false;

  private String quickSearchStr;
  private String udfSearchCondStr;
  private int resultTotalRow = 0;
  private int fftype = 0;

  private boolean moduleSearch = false;

  private String menu = "";

  private boolean logSql = true;

  private boolean loadOneRec = false;

  private boolean skipSort;
  private Map<String, String> extInfo = new HashMap<>();

  /**
   * Reads and writes the same srcModule field as the Lombok getSrcModule and setSrcModule.
   */
  public String getBeSrcModule() {
    return srcModule;
  }

  public void setBeSrcModule(String beSrcModule) {
    this.srcModule = beSrcModule;
  }

  /**
   * A Format is created only when none is set, so the conditions go onto any format already
   * present; the list, null included, is passed unchanged to the resolved target.
   */
  public void setUserConds(List<FormatCond> usrconds) {
    if (format == null) {
      format = new Format();
    }
    linkUserConds(format, usrconds);
  }

  public void setFooterConds(List<FormatCond> footerConds) {
    if (format == null) {
      format = new Format();
    }
    linkFooterConds(format, footerConds);
  }

  /**
   * Setting bindCondSkip also sets formatCondSkip to the same value; a later setFormatCondSkip
   * call can make them differ again.
   */
  public void setBindCondSkip(boolean bindCondSkip) {
    this.bindCondSkip = bindCondSkip;
    setFormatCondSkip(bindCondSkip);
  }

  // Bootstrap: resolves the target method from its encoded id and binds it as a constant call site.
  private static Object kR(Object lookup, Object encodedId, Object type) {
    try {
      if (false) {
        throw (ClassNotFoundException) null;
      }
      // The id string is read as a base-32 integer (for example "10" gives 32) and passed to
      // FieldAccessor.findMethod; asType adapts the handle so the exact invocation at each call
      // site matches.
      return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(FieldAccessor.findMethod(Integer.valueOf((String) encodedId, 32)))
          .asType((MethodType) type));
    } catch (ClassNotFoundException | IllegalAccessException e) {
      throw new BootstrapMethodError(e);
    }
  }

  private static List linkAppendConds() {
    // If two threads both find slot 0 empty, both link, but keep stores only the first result and
    // both use it.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(0, CallSiteLinkage.link(bootstrapHandle(), MethodHandles.lookup(), "-1csqo85", listType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(0, null, error);
      }
    }
    try {
      // invokeExact needs the target type to be exactly ()List, which link has already checked
      // against listType.
      return (List) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable throwable) {
      throw CallSiteLinkage.rethrow(throwable);
    }
  }

  /**
   * Caches the handle to kR in slot 1; a reflective failure is turned into the matching
   * LinkageError by failure, so every later call throws that same error.
   */
  private static MethodHandle bootstrapHandle() {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(StParameter.class, "kR", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(1, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType bootstrapType() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType listType() {
    Class<?>[] parameters = {};
    return MethodType.methodType(List.class, parameters);
  }

  /**
   * Uses the same id string and type as linkAppendConds but caches them in slot 2, and the target
   * is called again on every construction.
   */
  private static List linkApBindConds() {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(2, CallSiteLinkage.link(bootstrapHandle(), MethodHandles.lookup(), "-1csqo85", listType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(2, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable throwable) {
      throw CallSiteLinkage.rethrow(throwable);
    }
  }

  /**
   * Slot 3, with the void(Object, Object) type, so the format and the list are passed through
   * without being cast.
   */
  private static void linkUserConds(Object format, Object usrconds) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(3, CallSiteLinkage.link(bootstrapHandle(), MethodHandles.lookup(), "10d37m6", voidPairType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(3, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(format, usrconds);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.rethrow(throwable);
    }
  }

  private static MethodType voidPairType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  /**
   * Slot 4, with the same void(Object, Object) type as linkUserConds but a different id string.
   */
  private static void linkFooterConds(Object format, Object footerConds) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(4, CallSiteLinkage.link(bootstrapHandle(), MethodHandles.lookup(), "-1lqso9l", voidPairType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(4, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(format, footerConds);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.rethrow(throwable);
    }
  }


  private static final class CallSiteLinkage {

    /**
     * Fixed slot per caller: 0 append conditions, 1 bootstrap handle, 2 bind conditions, 3 user
     * conditions, 4 footer conditions; the size must cover index 4.
     */
    static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<CallSiteLinkage>(5);

    final Object value;
    final LinkageError error;

    CallSiteLinkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * compareAndSet fills the slot only when it is empty, then returns what the slot holds, so a
     * thread that loses the race gets the winner's entry, success or failure.
     */
    static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
      return cells.get(cell);
    }

    /**
     * A stored error wins over any value and is thrown on every call.
     */
    Object get() {
      if (error != null) {
        throw error;
      }
      return value;
    }

    /**
     * The arguments are the lookup, the name and the expected type, in that order. The result must
     * be a CallSite whose target type equals args[2]. Errors pass through as they are, and any
     * other throwable is wrapped in BootstrapMethodError.
     */
    static Object link(MethodHandle bootstrap, Object... args) {
      try {
        Object callSite = bootstrap.invokeWithArguments(args);
        if (!(callSite instanceof CallSite)) {
          throw new ClassCastException();
        }
        if (!((CallSite) callSite).getTarget().type().equals(args[2] /* method type */)) {
          throw new WrongMethodTypeException();
        }
        return callSite;
      } catch (Error e) {
        throw e;
      } catch (Throwable t) {
        throw new BootstrapMethodError(t);
      }
    }

    static Object constant(MethodHandle bootstrap, Object... args) {
      try {
        if (bootstrap.type().parameterCount() < 2
            || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class<?>) args[2])
            .invoke(bootstrap.invokeWithArguments(args));
      } catch (Error e) {
        throw e;
      } catch (Throwable t) {
        throw new BootstrapMethodError(t);
      }
    }

    /**
     * A cause that is already a LinkageError is returned as it is. Otherwise the exception kind
     * picks the Error subclass, and IncompatibleClassChangeError covers other kinds. The cause is
     * set to the original cause, or to the exception itself when there is none.
     */
    static LinkageError failure(ReflectiveOperationException e) {
      if (e.getCause() instanceof LinkageError) {
        return (LinkageError) e.getCause();
      }
      LinkageError error = new IncompatibleClassChangeError(e.getMessage());
      if (e instanceof IllegalAccessException)
        error = new IllegalAccessError(e.getMessage());
      if (e instanceof NoSuchMethodException)
        error = new NoSuchMethodError(e.getMessage());
      if (e instanceof NoSuchFieldException)
        error = new NoSuchFieldError(e.getMessage());
      error.initCause(e.getCause() == null ? e : e.getCause());
      return error;
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T)throwable;
    }
  }
}
