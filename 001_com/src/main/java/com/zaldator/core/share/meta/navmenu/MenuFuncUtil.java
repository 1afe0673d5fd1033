/*
 * Keeps static registries of navigation menu types and system menu functions, and derives cached
 * views of the functions from them. getFuncMap builds lookup entries from getSysMenuFuncs, which
 * filters getNavMenuMap, which keeps the entries of sys_fun_map whose codes are listed by the menu
 * item configs. Each of these three levels builds its result once and then returns what it stored.
 * Every call on menu functions, configs, lookup entries and rights goes through a private helper
 * that links its target on first use. bootstrapHandle supplies a handle to UO, UO builds a
 * constant call site for the method FieldAccessor returns, and CallSiteLinkage keeps that site or
 * the linkage error in a numbered slot.
 */
package com.zaldator.core.share.meta.navmenu;

import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.util.ModuleFuncRight;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * All state is static. The three caches are plain fields filled on first call, and once set, later
 * calls return the stored result. So sys_fun_map and the menu configs must be ready before the
 * first call to getFuncMap, getSysMenuFuncs or getNavMenuMap.
 */
public class MenuFuncUtil {

  /**
   * Registry of menu types, keyed by the string menuTypeKey returns for each type.
   */
  private static Map<String, NavMenuType> menuType_map = new HashMap<>();

  public static final String GROUP = "group";

  public static final String COL_FULLRIGHT = "Full Right";
  // resolved from the module function right when the class is loaded
  public static String COL_VISIT = resolveRightKey((ModuleFuncRight) FieldAccessor.getStaticFieldValue(-1695069691));
  /**
   * Public and mutable. Its insertion order sets the order of getNavMenuMap, and through it the
   * order of getSysMenuFuncs and the lookup sequence numbers. It is read only when getNavMenuMap
   * first builds, so entries added after that do not reach the cached views.
   */
  public static Map<String, MenuFunction> sys_fun_map = new LinkedHashMap<>();
  /**
   * Cache for getSysMenuFuncs; null means not built yet.
   */
  private static List<MenuFunction> funcList = null;
  /**
   * Cache for getFuncMap, keyed by lookupKey of each entry; null means not built yet.
   */
  private static Map<String, StLookupDto> funcMap = null;
  /**
   * Cache for getNavMenuMap, keyed by funcMapKey. A local variable of the same name in getFuncMap
   * shadows it.
   */
  private static Map<String, MenuFunction> funcs = null;

  public static final String SYS_GROUP_OTHER = "Others";

  /**
   * A key with no entry, including null (HashMap accepts it), falls back to the entry stored under
   * the empty key. The result is null when neither exists.
   */
  public static NavMenuType getMenuType(final String menuType) {
    NavMenuType type = menuType_map.get(menuType);
    if (type == null) { // default
      type = menuType_map.get("");
    }
    return type;
  }

  /**
   * Null types are ignored. A type whose key equals an earlier one replaces it.
   */
  public static void addMenuType(final NavMenuType type) {
    if (type == null) {
      return;
    }
    menuType_map.put(menuTypeKey(type), type);
  }

  /**
   * Returns the registry map itself, so changes made through it are seen by getMenuType and
   * addMenuType.
   */
  public static Map<String, NavMenuType> getTypes() {
    return menuType_map;
  }

  /**
   * Builds the lookup entries for the system menu functions; the result is cached.
   * @return lookup map keyed by the lookup key
   */
  public static Map<String, StLookupDto> getFuncMap() {

    // Only null forces a build; a stored empty map is returned as it is.
    if (funcMap != null)
      return funcMap;

    // A HashMap keeps no order, so the sequence number set below is the only record of each
    // entry's position.
    Map<String, StLookupDto> lookupMap = new HashMap<String, StLookupDto>();
    // This local list shadows the funcs field. It holds the filtered list from getSysMenuFuncs.
    List<MenuFunction> funcs = getSysMenuFuncs();
    for (int i = 0; i < funcs.size(); i++) {
      MenuFunction funcEity = funcs.get(i);
      // The first argument is the string derived from the ModuleFuncRight value, fetched again on
      // every pass; the second is the function's key. When the result is true the function gets no
      // entry, but its index is still used up.
      if (hasFuncRight(currentRightKey((ModuleFuncRight) FieldAccessor.getStaticFieldValue(-1695069691)), menuFuncKey(funcEity))) {
        continue;
      }
      StLookupDto lookupDto = new StLookupDto();
      // The sequence is the one-based list position, passed as a long to match the
      // (Object,long)void call type. Example: with three functions where the second is skipped,
      // the entries get 1 and 3.
      setLookupSeq(lookupDto, i + 1L);
      setLookupCode(lookupDto, menuFuncCode(funcEity));
      setLookupName(lookupDto, menuFuncName(funcEity));
      // Two entries with the same lookupKey overwrite each other, leaving the later one.
      lookupMap.put(lookupKey(lookupDto), lookupDto);
    }
    funcMap = lookupMap;
    return funcMap;
  }

  public static List<MenuFunction> getSysMenuFuncs() {
    if (funcList != null)
      return funcList;
    // Values come in the order getNavMenuMap kept, which is sys_fun_map's order.
    Map<String, MenuFunction> sysfuncs = getNavMenuMap();
    List<MenuFunction> list = new ArrayList<>();
    for (final MenuFunction func : sysfuncs.values()) {
      // A true result drops the function. isFuncExcluded links the same id string as hasFuncRight,
      // and moduleRightKey the same one as currentRightKey, but each uses its own slot.
      if (isFuncExcluded(moduleRightKey((ModuleFuncRight) FieldAccessor.getStaticFieldValue(-1695069691)), menuFuncId(func))) {
        continue;
      }
      list.add(func);
    }
    // Stored even when empty. Later calls return this same list object, so changes a caller makes
    // to it persist for every other caller.
    funcList = list;
    return funcList;
  }

  /**
   * Collects the menu functions listed by the menu item configs; the result is cached.
   * @return func map
   */
  public static Map<String, MenuFunction> getNavMenuMap() {

    if (funcs != null)
      return funcs;

    // loadUdfMenu takes no arguments. Its result goes straight to loadMenuConfigNames, whose list
    // drives the loop.
    List<String> configNames = loadMenuConfigNames(loadUdfMenu());
    // A set, so a code listed by several configs is counted once.
    Set<String> finalNames = new HashSet<String>();
    for (String name : configNames) {
      final MenuItemConfig config = loadMenuItemConfig(name);
      // Names with no config are skipped rather than ending the build.
      if (config == null)
        continue;
      if (isConfigSkipped(config))
        continue;
      // The literal is passed first and the config's name second. configName and configKey link
      // the same id string with the same call type.
      if (matchesName("exportWsExcel", configName(config))) {
        // Runs once for each matching config, before that config's codes are added.
        applyExportWs(configKey(config));
      }

      // Only configs that passed both checks add their codes.
      finalNames.addAll(configFuncCodes(config));
    }

    // Filled in sys_fun_map's order, not the order of the configs. Example: with sys_fun_map
    // holding A, B and C, and configs naming C and A, the result holds A then C.
    Map<String, MenuFunction> funMap = new LinkedHashMap<>();
    for (MenuFunction fun : sys_fun_map.values()) {
      // Membership is tested with funcLookupKey, but the entry is stored under funcMapKey; both
      // link the same id string.
      if (finalNames.contains(funcLookupKey(fun))) {
        funMap.put(funcMapKey(fun), fun);
      }
    }
    // Stored once, so sys_fun_map entries added afterwards are not picked up.
    funcs = funMap;
    return funcs;
  }

  public static void resetMenuFunc(final MenuItemConfig config) {
    if (config == null) {
      return;
    }

    // resetFuncCodes links the same id string as configFuncCodes, in its own slot.
    final Set<String> finalNames = resetFuncCodes(config);
    // A null or empty set leaves nothing to narrow.
    if (finalNames == null || finalNames.isEmpty()) {
      return;
    }
    final Set<String> newKeys = sys_fun_map.keySet();
    // Keeps only names that are keys of sys_fun_map. retainAll changes finalNames only, not
    // sys_fun_map, even though keySet is a view of it. No cache is touched.
    finalNames.retainAll(newKeys);
  }

  /**
   * Bootstrap target that bootstrapHandle finds and CallSiteLinkage.site calls with a lookup, an
   * id string and a MethodType. It parses the string as a base-32 integer, where a leading minus
   * is allowed, and asks FieldAccessor.findMethod for the Method. It then unreflects that Method
   * through the given lookup, adapts it with asType to the requested type, and wraps it in a
   * ConstantCallSite whose target never changes. Access failures become BootstrapMethodError. A
   * NumberFormatException escapes unwrapped, and site wraps it.
   */
  private static Object UO(Object lookup, Object encodedId, Object type) {
    try {
      if (false) {
        throw (ClassNotFoundException) null;
      }
      return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(FieldAccessor.findMethod(Integer.valueOf((String) encodedId, 32))).asType((MethodType) type));
    } catch (ClassNotFoundException | IllegalAccessException e) {
      throw new BootstrapMethodError(e);
    }
  }

  /**
   * One linkage result per slot: either a linked value or the LinkageError from linking. A slot is
   * never replaced once set.
   */
  private static final class CallSiteLinkage {
    /**
     * Twenty-seven slots, indexed 0 to 26. Slot 1 holds the bootstrap handle, and each other slot
     * holds one helper's call site.
     */
    static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(27);
    final Object value;
    final LinkageError error;

    CallSiteLinkage(Object value, LinkageError linkageError) {
      this.value = value;
      this.error = linkageError;
    }

    /**
     * compareAndSet from null means the first store wins. Reading the slot back gives every racing
     * caller the same stored value, even when its own result was discarded. Linking may run more
     * than once under a race, but only one result is kept.
     */
    static CallSiteLinkage keep(int i, Object value, LinkageError linkageError) {
      cells.compareAndSet(i, null, new CallSiteLinkage(value, linkageError));
      return cells.get(i);
    }

    /**
     * Rethrows the stored error on each call, so a failed link fails the same way every time
     * instead of being retried.
     */
    Object get() {
      if (this.error != null) {
        throw this.error;
      }
      return this.value;
    }

    /**
     * arguments[0..2] are the lookup, the id string and the call type. Only a CallSite whose
     * target type equals arguments[2] is accepted. A type mismatch or a non-CallSite result throws
     * inside the try and comes out as BootstrapMethodError, as does any other non-Error throwable.
     * Errors pass through unchanged, and the helpers store all of these as their LinkageError.
     */
    static Object site(MethodHandle methodHandle, Object... arguments) {
      try {
        Object result = methodHandle.invokeWithArguments(arguments);
        if (result instanceof CallSite) {
          if (!((CallSite) result).getTarget().type().equals(arguments[2])) {
            throw new WrongMethodTypeException();
          }
          return result;
        }
        throw new ClassCastException();
      } catch (Error e) {
        throw e;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static Object constant(MethodHandle methodHandle, Object... arguments) {
      try {
        if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(methodHandle.invokeWithArguments(arguments));
      } catch (Error e) {
        throw e;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * Maps a reflective failure to a LinkageError. A LinkageError cause is returned as it is.
     * Otherwise IllegalAccessException becomes IllegalAccessError, NoSuchMethodException becomes
     * NoSuchMethodError, NoSuchFieldException becomes NoSuchFieldError, and anything else becomes
     * IncompatibleClassChangeError, each with the original message.
     */
    static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
      if (reflectiveOperationException.getCause() instanceof LinkageError) {
        return (LinkageError) reflectiveOperationException.getCause();
      }
      LinkageError error = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
      if (reflectiveOperationException instanceof IllegalAccessException) {
        error = new IllegalAccessError(reflectiveOperationException.getMessage());
      }
      if (reflectiveOperationException instanceof NoSuchMethodException) {
        error = new NoSuchMethodError(reflectiveOperationException.getMessage());
      }
      if (reflectiveOperationException instanceof NoSuchFieldException) {
        error = new NoSuchFieldError(reflectiveOperationException.getMessage());
      }
      // The cause is the exception's own cause when it has one, else the exception itself, so the
      // trace leads to the first failure.
      error.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
      return error;
    }

    /**
     * Rethrows any throwable without wrapping; the unchecked cast lets checked exceptions leave
     * methods that do not declare them. The RuntimeException return is never produced, but it lets
     * callers write throw pass(e) so the compiler sees that branch end.
     */
    static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
      throw (T) throwable;
    }

  }

  /**
   * Call type for loadUdfMenu: no arguments, returns UdfMenu.
   */
  private static MethodType noArgsToUdfMenuType() {
    return MethodType.methodType(UdfMenu.class, new Class[0]);
  }

  /**
   * Shared by every one-argument String helper; its Object parameter matches their declared Object
   * parameters, as invokeExact requires.
   */
  private static MethodType objectToStringType() {
    return MethodType.methodType(String.class, new Class[] { Object.class });
  }

  /**
   * Used by hasFuncRight, isFuncExcluded and matchesName; the primitive boolean return matches
   * their (boolean) casts.
   */
  private static MethodType twoObjectsToBooleanType() {
    return MethodType.methodType(Boolean.TYPE, new Class[] { Object.class, Object.class });
  }

  /**
   * Used by isConfigSkipped.
   */
  private static MethodType objectToBooleanType() {
    return MethodType.methodType(Boolean.TYPE, new Class[] { Object.class });
  }

  /**
   * Used by setLookupCode and setLookupName.
   */
  private static MethodType twoObjectsToVoidType() {
    return MethodType.methodType(Void.TYPE, new Class[] { Object.class, Object.class });
  }

  /**
   * Used by applyExportWs.
   */
  private static MethodType objectToVoidType() {
    return MethodType.methodType(Void.TYPE, new Class[] { Object.class });
  }

  /**
   * Used by configFuncCodes and resetFuncCodes.
   */
  private static MethodType objectToSetType() {
    return MethodType.methodType(Set.class, new Class[] { Object.class });
  }

  /**
   * Used by setLookupSeq. The second parameter is primitive long, so the argument at the call must
   * be a long, not an int or a Long.
   */
  private static MethodType objectLongToVoidType() {
    return MethodType.methodType(Void.TYPE, new Class[] { Object.class, Long.TYPE });
  }

  /**
   * Used by loadMenuConfigNames.
   */
  private static MethodType objectToListType() {
    return MethodType.methodType(List.class, new Class[] { Object.class });
  }

  /**
   * Used by loadMenuItemConfig.
   */
  private static MethodType objectToMenuItemConfigType() {
    return MethodType.methodType(MenuItemConfig.class, new Class[] { Object.class });
  }

    /**
     * Reads slot 0 and, on first use, links it through site with the bootstrap handle, this
     * class's lookup, the id string and the (Object)String type, storing either the site or the
     * error. The argument type and the String cast at invokeExact must equal that call type
     * exactly, or the call throws WrongMethodTypeException. Throwables from the target pass
     * through pass unchanged. Every helper below repeats this pattern with its own slot. This one
     * runs during class initialization for COL_VISIT, so a failure here fails loading the class.
     */
    private static String resolveRightKey(final Object right) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(0);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ipqig0", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(0, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Reads slot 1, and on first use looks up UO. failure turns reflective errors into
     * LinkageErrors, so every outcome is stored as a handle or an error. Each helper calls this
     * before linking its own slot, but only the first call does the lookup.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(1);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(MenuFuncUtil.class, "UO", createConstantCallSiteType()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e));
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(1, null, e);
            }
        }
        return (MethodHandle) callSiteLinkage.get();
    }

    /**
     * Must match UO's declared signature, three Object parameters returning Object, or findStatic
     * fails with NoSuchMethodException.
     */
    private static MethodType createConstantCallSiteType() {
        return MethodType.methodType(Object.class, new Class[] { Object.class, Object.class, Object.class });
    }

    /**
     * Slot 2, used by addMenuType to key each type.
     */
    private static String menuTypeKey(final Object type) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(2);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14bgig3", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(type);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 3, used by getFuncMap; it shares its id string with isFuncExcluded and matchesName but
     * is linked separately.
     */
    private static boolean hasFuncRight(final Object first, final Object second) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(3);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "176ig2", twoObjectsToBooleanType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(3, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 4; same id string as resolveRightKey and moduleRightKey.
     */
    private static String currentRightKey(final Object right) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(4);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ipqig0", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 5. Its result is the second argument of hasFuncRight. It shares its id string with
     * menuFuncCode, menuFuncId, funcLookupKey and funcMapKey.
     */
    private static String menuFuncKey(final Object function) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(5);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1eu3dg1", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(5, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(function);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 6. The result is void, so invokeExact is used as a statement, matching the call type's
     * void return.
     */
    private static void setLookupSeq(final Object dto, final long seq) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(6);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-bordfv", objectLongToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(6, null, e);
            }
        }
        try {
            ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(dto, seq);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 7. It shares the (Object,Object)void call type with setLookupName but uses a different
     * id string.
     */
    private static void setLookupCode(final Object dto, final Object code) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(7);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(7, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1dr5dg4", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(7, null, e);
            }
        }
        try {
            ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(dto, code);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 8; its result becomes the lookup entry's code.
     */
    private static String menuFuncCode(final Object function) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(8);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1eu3dg1", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(8, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(function);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 9; it sets the name on an entry.
     */
    private static void setLookupName(final Object dto, final Object name) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(9);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(9, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1cvhdg2", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(9, null, e);
            }
        }
        try {
            ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(dto, name);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 10; its result becomes the lookup entry's name.
     */
    private static String menuFuncName(final Object function) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(10);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1dqndg5", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(10, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(function);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 11. Its result keys funcMap, and getFuncMap calls it only after setting the sequence,
     * code and name.
     */
    private static String lookupKey(final Object dto) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(11);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(11, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-13khdf3", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(11, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(dto);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 12, used by getSysMenuFuncs for each function.
     */
    private static boolean isFuncExcluded(final Object first, final Object second) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(12);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "176ig2", twoObjectsToBooleanType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(12, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 13; its result is the first argument of isFuncExcluded.
     */
    private static String moduleRightKey(final Object right) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(13);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(13, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ipqig0", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(13, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 14; its result is the second argument of isFuncExcluded.
     */
    private static String menuFuncId(final Object function) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(14);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1eu3dg1", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(14, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(function);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 15. The raw List return matches the (Object)List call type. getNavMenuMap reads the
     * elements as String, so a non-String element throws ClassCastException there.
     */
    private static List loadMenuConfigNames(final Object menu) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(15);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b35df7", objectToListType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(15, null, e);
            }
        }
        try {
            return (List) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 16, the only helper with no arguments, so invokeExact is called with no operands.
     */
    private static UdfMenu loadUdfMenu() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(16);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lurdf6", noArgsToUdfMenuType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(16, null, e);
            }
        }
        try {
            return (UdfMenu) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 17; getNavMenuMap checks its result for null.
     */
    private static MenuItemConfig loadMenuItemConfig(final Object name) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(17);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16jrdfc", objectToMenuItemConfigType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(17, null, e);
            }
        }
        try {
            return (MenuItemConfig) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(name);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 18; a true result makes getNavMenuMap skip the config.
     */
    private static boolean isConfigSkipped(final Object config) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(18);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-tpddfd", objectToBooleanType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(18, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 19; the exportWsExcel literal arrives as the first argument.
     */
    private static boolean matchesName(final Object first, final Object second) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(19);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "176ig2", twoObjectsToBooleanType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(19, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 20; its result is compared by matchesName.
     */
    private static String configName(final Object config) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(20);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1064igm", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(20, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 21; void call taking the configKey result.
     */
    private static void applyExportWs(final Object value) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(21);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(21, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1dqoigl", objectToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(21, null, e);
            }
        }
        try {
            ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 22; its result is the argument of applyExportWs.
     */
    private static String configKey(final Object config) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(22);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1064igm", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(22, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 23. The raw Set lets addAll accept it; getNavMenuMap compares its elements with
     * funcLookupKey results.
     */
    private static Set configFuncCodes(final Object config) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(23);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "qgiigg", objectToSetType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(23, null, e);
            }
        }
        try {
            return (Set) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 24; its result is tested against the collected codes.
     */
    private static String funcLookupKey(final Object function) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(24);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1eu3dg1", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(24, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(function);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 25; its result becomes the key in getNavMenuMap's result.
     */
    private static String funcMapKey(final Object function) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(25);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(25, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1eu3dg1", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(25, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(function);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Slot 26, the last slot. resetMenuFunc narrows the returned set in place.
     */
    private static Set resetFuncCodes(final Object config) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(26);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "qgiigg", objectToSetType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(26, null, e);
            }
        }
        try {
            return (Set) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
}
