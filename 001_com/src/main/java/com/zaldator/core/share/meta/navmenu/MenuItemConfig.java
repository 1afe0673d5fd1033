/*
 * Holds the configuration of one navigation-menu node: its codes, source, module, flags,
 * controller and listener classes, parameters, permitted function codes and an ordered tree of
 * child nodes. withFunc grants access when isAllFuncs accepts the code, or else when funcs
 * contains it. A ModuleFuncRight is first turned into a string code. clone copies the node and
 * recursively copies every child. The helper calls for the right conversion, the isAllFuncs test
 * and the two icon parts go through method-handle call sites, which are linked on first use and
 * then cached in shared Linkage slots.
 */
package com.zaldator.core.share.meta.navmenu;

import com.zaldator.core.share.util.ModuleFuncRight;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class MenuItemConfig implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String app;
    private MenuIcon icon;
    private String messCode;

    private String src;
    private String module;
    /**
     * Defaults to an empty string, so getmType never returns null unless setmType is given null.
     */
    private String mType = "";//menu type
    private boolean folder;//folder or item

    /**
     * Stays null until addChild or setChildren runs, so getChildren can return null.
     */
    private List<MenuItemConfig> children;
    private Class<?> controllerClass;
    private List<Class<?>> listenerClasses;
    /**
     * Created eagerly and never replaced, because there is no setter. addParam and clone can
     * therefore use it without a null check.
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * setFuncs can replace this set, even with null, so withFunc and clone both guard against a
     * null set.
     */
    private Set<String> funcs = new HashSet<>();
    private List<MenuParam> menuParams;
    private boolean udf = false;

    private String lookupType = "";

    private String mcCode = "";
    private String srcMenuCode = "";

    /**
     * Defaults to 100 when no order is configured.
     */
    private int order = 100;

    public MenuItemConfig() {
    }

    public MenuItemConfig(String code) {
        this.code = code;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public MenuIcon getIcon() {
        return icon;
    }

    public void setIcon(MenuIcon icon) {
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessCode() {
        return messCode;
    }

    public void setMessCode(String messCode) {
        this.messCode = messCode;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public List<MenuItemConfig> getChildren() {
        return children;
    }

    public void setChildren(List<MenuItemConfig> children) {
        this.children = children;
    }

    /**
     * Creates the list on the first add, so a node with no children keeps children as null rather
     * than an empty list.
     */
    public void addChild(MenuItemConfig child) {
        if (children == null)
            children = new ArrayList<>();
        children.add(child);
    }

    /**
     * List.remove matches by equals, which this class does not override, so only the same instance
     * is removed. The call does nothing when the node has no children.
     */
    public void removeChild(MenuItemConfig child) {
        if (children != null)
            children.remove(child);
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void addListenerClass(Class<?> listenerClass) {
        if (this.listenerClasses == null)
            this.listenerClasses = new ArrayList<>();
        this.listenerClasses.add(listenerClass);
    }

    /**
     * Returns null when addListenerClass has never been called.
     */
    public List<Class<?>> getListenerClass() {
        return listenerClasses;
    }

    public Class<?> getControllerClass() {
        return controllerClass;
    }

    public void setControllerClass(Class<?> controllerClass) {
        this.controllerClass = controllerClass;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void addParam(String key, String value) {
        this.param.put(key, value);
    }

    public Set<String> getFuncs() {
        return funcs;
    }

    public void setFuncs(Set<String> funcs) {
        this.funcs = funcs;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public boolean isUdf() {
        return udf;
    }

    public void setUdf(boolean udf) {
        this.udf = udf;
    }

    public String getLookupType() {
        return lookupType;
    }

    public void setLookupType(String lookupType) {
        this.lookupType = lookupType;
    }

    /**
     * check acl enable by different menu config module/view code, if contains return true to access this menu
     * */
    public boolean withFunc(ModuleFuncRight funcRight) {
        return withFunc(toFuncCode(funcRight));
    }

    /**
     * Checks isAllFuncs first, so a code it accepts is granted even when funcs is null or empty.
     * Otherwise a null set denies access and a non-null set grants access only when it contains
     * the exact string.
     */
    public boolean withFunc(String func) {
        if (isAllFuncs(func))
            return true;
        return (funcs == null) ? false : funcs.contains(func);
    }

    public String getMcCode() {
        return mcCode;
    }

    public void setMcCode(String mcCode) {
        this.mcCode = mcCode;
    }

    public String getSrcMenuCode() {
        return srcMenuCode;
    }

    public void setSrcMenuCode(String srcMenuCode) {
        this.srcMenuCode = srcMenuCode;
    }

    public void addMenuParam(MenuParam menuParam) {
        if (menuParams == null)
            menuParams = new ArrayList<>();
        menuParams.add(menuParam);
    }

    public List<MenuParam> getMenuParam() {
        return menuParams;
    }

    /**
     * Builds a fresh node field by field rather than calling super.clone, so every collection in
     * the copy is a new container.
     */
    @Override
    public MenuItemConfig clone() {
        MenuItemConfig menuItemConfig = new MenuItemConfig();
        menuItemConfig.setCode(getCode());
        menuItemConfig.setApp(getApp());
        // The icon is rebuilt from its two string parts, so the copy does not share the MenuIcon
        // instance. A null icon stays null.
        if (icon != null)
            menuItemConfig.setIcon(new MenuIcon(iconPart1(icon), iconPart2(icon)));
        menuItemConfig.setMessCode(getMessCode());
        menuItemConfig.setSrc(getSrc());
        menuItemConfig.setModule(getModule());
        menuItemConfig.setmType(getmType());
        menuItemConfig.setFolder(isFolder());
        menuItemConfig.setOrder(getOrder());
        menuItemConfig.setControllerClass(getControllerClass());
        // The copy gets a new list, but the Class objects in it are the same ones the source
        // holds.
        if (this.listenerClasses != null && !this.listenerClasses.isEmpty()) {
            for (Class<?> classes : listenerClasses)
                menuItemConfig.addListenerClass(classes);
        }
        menuItemConfig.getParam().putAll(getParam());
        // When the source funcs is null, the copy keeps its own empty set. withFunc gives both
        // nodes the same answer, because an empty set and a null set both deny unless isAllFuncs
        // accepts.
        if (getFuncs() != null)
            menuItemConfig.getFuncs().addAll(getFuncs());
        if (this.menuParams != null && !this.menuParams.isEmpty()) {
            // The MenuParam objects themselves are shared, so changing one through the copy also
            // changes it in the source.
            for (MenuParam menuParam : menuParams)
                menuItemConfig.addMenuParam(menuParam);
        }
        menuItemConfig.setUdf(isUdf());
        menuItemConfig.setLookupType(getLookupType());
        menuItemConfig.setMcCode(getMcCode());
        menuItemConfig.setSrcMenuCode(getSrcMenuCode());
        // Each child is cloned recursively, so the whole subtree is independent. The copy's
        // children stays null when the source has none.
        if (children != null && !children.isEmpty()) {
            for (MenuItemConfig child : children)
                menuItemConfig.addChild(child.clone());
        }
        return menuItemConfig;
    }

    /**
     * Links a call site to the method registered under the given base-32 key.
     */
    private static Object uV(Object lookup, Object key, Object type) {
        try {
            // keeps the checked exception catchable below
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The key is parsed as a radix-32 integer and passed to MemberTable.resolveMethod. The
            // returned method is unreflected with the caller's lookup, so access is checked
            // against this class. asType then adapts it to the requested MethodType, for example
            // to (Object)String.
            return new ConstantCallSite(((MethodHandles.Lookup) lookup)
                    .unreflect(MemberTable.resolveMethod(Integer.valueOf((String) key, 32)))
                    .asType((MethodType) type));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            throw new BootstrapMethodError(e);
        }
    }

    private static String toFuncCode(Object funcRight) {
        // Slot 0 holds the call site for the right-to-code conversion. Both a linked site and a
        // linkage failure are cached, so a failed first link is rethrown on every later call
        // instead of being retried.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "ipqig0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the symbolic type to equal the target type exactly. The Object
            // parameter and the String cast give (Object)String, which matches the type requested
            // at link time, so no WrongMethodTypeException is raised.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(funcRight);
        } catch (Throwable thrown) {
            // Rethrows whatever the target threw unchanged, checked exceptions included, without
            // wrapping it.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 1 caches the handle to uV. The other slots call this method while they link, so uV is
     * looked up at most once and then shared.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(MenuItemConfig.class, "uV", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // findStatic reports problems as checked reflective exceptions. failure converts
                // them to the matching LinkageError so they can be stored in a Linkage cell.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Three Object parameters and an Object result, matching uV's declared signature exactly, as
     * findStatic requires.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType stringResultType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Slot 2 caches the call site for this check. The boolean return type is requested so that the
     * invokeExact call below, which casts to boolean, has an exactly matching type.
     */
    private static boolean isAllFuncs(Object func) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ijeif7", booleanResultType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(func);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType booleanResultType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Slot 3 caches the call site that produces the first MenuIcon constructor argument used in
     * clone.
     */
    private static String iconPart1(Object icon) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j3ndea", stringResultType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(icon);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 4 caches the call site that produces the second MenuIcon constructor argument used in
     * clone.
     */
    private static String iconPart2(Object icon) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vsbdeb", stringResultType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(icon);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Lazily linked call sites and handles, cached per slot.
     */
    private static final class Linkage {
        /**
         * One cell for each cached link, indices 0 to 4, assigned by the static helpers above. A
         * null cell means the slot has not been linked yet.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(5);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets only the first result stored for a cell stick. If two threads link at
         * the same time, the later one discards its own result and returns the stored one, so
         * every caller sees the same site or the same error.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is thrown again as the same LinkageError instance, so callers see the
         * original linkage problem each time.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with the lookup, key and requested type. It rejects a result that is
         * not a CallSite, and one whose target type differs from the requested type in
         * arguments[2], so the invokeExact calls that follow cannot mismatch.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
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

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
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
         * Reuses a LinkageError cause directly. Otherwise the exception is mapped to the closest
         * error type: a NoSuchMethodException becomes a NoSuchMethodError, an
         * IllegalAccessException becomes an IllegalAccessError, and any other exception becomes an
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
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
            // The cause chain points at the underlying cause when there is one, and otherwise at
            // the reflective exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked cast to the inferred type T lets any throwable escape without a throws
         * clause. The RuntimeException return type exists only so that callers can write throw in
         * front of the call.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
