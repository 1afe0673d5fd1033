/*
 * Builds a table of applications from two HTTP requests, or from a local list when the first
 * request yields no entries, and separately reports whether a status request succeeds. Every
 * outside call goes through a private static helper. On first use each helper resolves its target
 * method through the gc bootstrap from a base-32 id string and caches the linked call site, or the
 * linking error, in a fixed slot of LinkageCell.cells. Slot 1 holds the bootstrap handle itself,
 * and slots 0 and 2 to 64 belong one each to the helpers, so helpers that share an id still link
 * separately. getAppInfo runs its steps in a set order: the app list first, then the upgrade info
 * only if that list request was OK, then the rows.
 */
package com.zaldator.core.ejb.app;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.ejb.Stateless;

import org.apache.http.HttpResponse;

/**
 * A stateless bean with no instance fields. All cached linking lives in the static
 * LinkageCell.cells array, so every pooled instance of this bean, and every thread, shares the
 * same linked call sites once the first call has linked them.
 */
@Stateless
public class UsuInfoEJB {
    /**
     * Always returns a table, even when both requests fail; the rows then come from getAppList.
     * Only the parsing step, the upgrade block and the two time columns are wrapped in try blocks.
     * An exception from any other helper, such as sendRequest or a setter, leaves this method and
     * reaches the caller.
     */
    public SqlTable getAppInfo() {
        // The table name is "app". The six fields registered below are the column names that the
        // setValue helpers later write by name; newversion is the only column filled
        // conditionally, and only on the remote-list path.
        final SqlTable table = new SqlTable("app");
        // Six helpers register the six columns. They link to the same method id but through slots
        // 0 and 2 to 6, so each one links on its own first call.
        addNameField(table, new SqlTableField("name", String.class));
        addDescField(table, new SqlTableField("desc", String.class));
        addVersionField(table, new SqlTableField("version", String.class));
        addNewVersionField(table, new SqlTableField("newversion", String.class));
        addCreateTimeField(table, new SqlTableField("createTime", String.class));
        addUpdateTimeField(table, new SqlTableField("updateTime", String.class));
        // Read once and reused as the base for both the app-list request and the upgrade request.
        final String baseUrl = getServerUrl();
        // The WsType comes from ReflectionBridge.readStatic with a fixed key. isUsuOk passes a
        // different key for its own request.
        final WsParameter param = new WsParameter(baseUrl, "user/applist", (WsType) ReflectionBridge.readStatic(-1382112831));
        // false goes to the parameter's boolean setter before the request is sent. The upgrade
        // request repeats this step through setParamFlag2, which links separately.
        setParamFlag(param, false);
        // The response is judged only through isResponseOk; nothing here reads a status code or a
        // header directly.
        final HttpResponse response = sendRequest(param);
        // Stays null unless the body parses and casts to a JSONArray. A null here later selects
        // the local fallback branch.
        JSONArray array = null;
        // Keyed by app code. A second upgrade entry with the same code replaces the first, so the
        // last entry for a code wins.
        final Map<String, AppVerInfo> infoMap = new HashMap<>();
        if (isResponseOk(response)) {
            final String result = readBody(response);
            // A parse failure and a body that parses to something other than a JSONArray both land
            // in the empty catch, because the cast's ClassCastException is an Exception. Either
            // way array stays null.
            try {
                array = (JSONArray) parseJson(result);
            }
            catch (Exception ex) {}
            // Sent only when the app-list response was OK, whether or not its body parsed. This
            // request never decides whether the fallback is used; it only decides which remote
            // rows get a newversion value.
            final WsParameter param2 = new WsParameter(baseUrl, "/user/upgrade", (WsType) ReflectionBridge.readStatic(-1382112831));
            setParamFlag2(param2, false);
            final HttpResponse response2 = sendRequest2(param2);
            // When this response is not OK, infoMap stays empty and no row receives a newversion
            // value.
            if (isResponseOk2(response2)) {
                final String result2 = readBody2(response2);
                // A failure anywhere in this block stops the loop at that entry and is swallowed.
                // Entries already put into infoMap are kept, so a bad third entry still leaves the
                // first two usable.
                try {
                    final JSONArray upgradeArray = (JSONArray) parseJson2(result2);
                    // An empty upgrade array skips the loop and leaves infoMap empty. The loop
                    // bound is read through size on every pass.
                    if (!isEmpty(upgradeArray)) {
                        for (int i = 0; i < size(upgradeArray); ++i) {
                            // Each element is read as an object, and its app, updateVersion and
                            // updateSource strings fill one new AppVerInfo.
                            final JSONObject upgradeObj = getJsonObject(upgradeArray, i);
                            final AppVerInfo info = new AppVerInfo();
                            setAppCode(info, getString(upgradeObj, "app"));
                            setUpdateVersion(info, getString2(upgradeObj, "updateVersion"));
                            setUpdateSource(info, getString3(upgradeObj, "updateSource"));
                            // The key is whatever getAppCode returns for the info just filled. For
                            // example, entries whose codes read back as A, B, A leave two keys,
                            // with A mapped to the third entry.
                            infoMap.put(getAppCode(info), info);
                        }
                    }
                }
                catch (Exception ex2) {}
            }
        }
        // Takes the local list when the app-list request was not OK, when its body did not parse
        // to a JSONArray, or when it parsed to an empty array. An OK response with 3 entries goes
        // to the else branch instead, even if every entry is later skipped for an empty code.
        if (array == null || size2(array) <= 0) {
            // The raw List is cast without a check. An element that is not an App throws
            // ClassCastException when the loop assigns it, and that exception leaves getAppInfo.
            final List<App> appList = (List<App>) getAppList();
            for (App app : appList) {
                // The int returned for the new row is the row argument that each of the five
                // setters below uses to address its cell.
                final int addRow2 = addRow2(table);
                setValue7(table, addRow2, "name", getAppName(app));
                setValue8(table, addRow2, "desc", getAppDesc(app));
                setValue9(table, addRow2, "version", getAppVersion(app));
                // Local apps carry no creation time, so an empty string is stored. newversion is
                // never written on this path, even if upgrade info was fetched.
                setValue10(table, addRow2, "createTime", "");
                // The update time is a millisecond count turned into a Date and then formatted; a
                // count of 0 would give the epoch instant.
                setValue11(table, addRow2, "updateTime", formatDate(new Date(getAppUpdateMillis(app))));
            }
        }
        else {
            // The loop bound is re-read through size3 on each pass. The array itself is not
            // changed inside the loop.
            for (int j = 0; j < size3(array); ++j) {
                final JSONObject object = getJsonObject2(array, j);
                final String code = getString4(object, "code");
                // Entries whose code isEmpty2 reports as empty are skipped entirely. The table can
                // therefore hold fewer rows than the array has entries, and even none.
                if (!isEmpty2(code)) {
                    // A row is created only after the code check, so a skipped entry leaves no
                    // partial row behind.
                    final int row = addRow(table);
                    setValue(table, row, "name", code);
                    setValue2(table, row, "desc", getString5(object, "desc"));
                    setValue3(table, row, "version", getString6(object, "version"));
                    // A failure while reading or writing either time field is logged, and the row
                    // keeps its name, desc and version. If createTime fails, updateTime is not
                    // attempted for that row.
                    try {
                        setValue4(table, row, "createTime", getString7(object, "createTime"));
                        setValue5(table, row, "updateTime", getString8(object, "updateTime"));
                    }
                    catch (Exception ex3) {
                        logException(ex3);
                    }
                    // Upgrade info is matched by the same code written to the name column. A code
                    // with no entry leaves this row's newversion unset.
                    final AppVerInfo info2 = infoMap.get(code);
                    if (info2 == null) {
                        continue;
                    }
                    // Reached only for rows whose code has an entry in infoMap.
                    setValue6(table, row, "newversion", getNewVersion(info2));
                }
            }
        }
        // The returned table holds rows from exactly one of the two branches, never a mix of
        // remote and local rows.
        return table;
    }
    
    /**
     * Returns what isResponseOk3 reports for the status request. Exceptions from the request
     * helpers are not caught, so a failure while sending reaches the caller as an exception
     * instead of producing false.
     */
    public boolean isUsuOk() {
        // Links to the same method id as getServerUrl, but through its own slot, 58.
        final String baseUrl = getServerAddress();
        // Uses a WsType from a readStatic key that differs from the one getAppInfo uses.
        final WsParameter param = new WsParameter(baseUrl, "user/jbossstatus", (WsType) ReflectionBridge.readStatic(-198008306));
        setParamFlag3(param, false);
        // Two parameters are added in this order: ip with the local address, then test with "NA".
        // Both must be on the parameter before sendRequest3 runs.
        putParam(param, "ip", getLocalIp());
        putParam2(param, "test", "NA");
        final HttpResponse response = sendRequest3(param);
        return isResponseOk3(response);
    }

    // Each call helper below links its invokedynamic-style call site once through "gc"
    // and caches the result (or the linkage error) in its own LinkageCell slot.

    // Bootstrap method: resolves the target method from its base-32 id and adapts it to the site's type.
    private static Object gc
            (
                    final Object lookup,
                    final Object methodId,
                    final Object methodType
            )
    {
        try
        {
            // Never runs. It lets the compiler see a ClassNotFoundException in the try block,
            // which keeps the multi-catch legal whatever ReflectionBridge.findMethod declares.
            if (false)
            {
                throw (ClassNotFoundException) null;
            }
            // methodId is parsed as a signed base-32 integer, so "10" gives 32 and "-v" gives -31.
            // ReflectionBridge.findMethod maps that number to a reflected method. asType adapts
            // the handle to the requested type so that linkSite's exact type check passes. A
            // ConstantCallSite's target never changes after linking. An id that does not parse
            // throws NumberFormatException, which gc does not catch; linkSite then wraps it.
            return new ConstantCallSite
                    (
                            ((MethodHandles.Lookup) lookup).unreflect(ReflectionBridge.findMethod(Integer.valueOf((String) methodId, 32)))
                                    .asType((MethodType) methodType)
                    );
        }
        catch (ClassNotFoundException | IllegalAccessException e)
        {
            // Wrapping in BootstrapMethodError turns the failure into a LinkageError, which
            // linkSite lets through unchanged and the calling helper caches in its slot.
            throw new BootstrapMethodError(e);
        }
    }

    /**
     * Uses slot 1, the one slot no call helper owns. Every helper calls this before linking, so
     * the first helper to link also caches the bootstrap handle for all later helpers.
     */
    private static MethodHandle bootstrapHandle()
    {
        // Read without locking. A non-null cell means a link was already attempted, whether it
        // succeeded or failed.
        LinkageCell cell = LinkageCell.cells.get(1);

        if (cell == null)
        {
            try
            {
                // findStatic needs gc's exact type, (Object, Object, Object) returning Object,
                // which bootstrapType builds. Changing gc's parameters means changing
                // bootstrapType as well.
                cell = LinkageCell.store(1, MethodHandles.lookup().findStatic(UsuInfoEJB.class, "gc", bootstrapType()), null);
            }
            catch (ReflectiveOperationException e)
            {
                // A reflective failure, such as gc not being found, becomes the matching
                // LinkageError and is cached, so later calls rethrow that same error without
                // trying again.
                cell = LinkageCell.store(1, null, LinkageCell.toLinkageError(e));
            }
            catch (LinkageError error)
            {
                cell = LinkageCell.store(1, null, error);
            }
        }

        // If linking failed, get() throws the cached error here, so a caller never receives a
        // handle from a failed link.
        return ((MethodHandle) cell.get());
    }

    /**
     * Must match gc's declared signature exactly, or findStatic in bootstrapHandle throws
     * NoSuchMethodException.
     */
    private static MethodType bootstrapType()
    {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Each factory below gives the type a helper both requests from the bootstrap and uses at
     * invokeExact. The argument types and result cast at that invokeExact must agree with it, or
     * the call throws WrongMethodTypeException. This one serves the six field registrations plus
     * setAppCode, setUpdateVersion and setUpdateSource.
     */
    private static MethodType voidOfTwoObjects()
    {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Used by getServerUrl, getServerAddress and getLocalIp, which take no arguments and cast
     * their result to String.
     */
    private static MethodType stringOfNothing()
    {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Used by the three setParamFlag helpers. The boolean stays primitive, so the boolean argument
     * matches at invokeExact without boxing.
     */
    private static MethodType voidOfObjectBoolean()
    {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Used by sendRequest, sendRequest2 and sendRequest3, which cast the target's result to
     * HttpResponse.
     */
    private static MethodType responseOfObject()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(HttpResponse.class, parameters);
    }

    /**
     * Used by the three isResponseOk helpers and by isEmpty and isEmpty2; the latter two link to
     * ids that differ from each other.
     */
    private static MethodType booleanOfObject()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Shared by the eight one-argument helpers that return a String, from readBody to formatDate.
     */
    private static MethodType stringOfObject()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Used by parseJson and parseJson2. The result stays Object, so the caller's JSONArray cast
     * happens inside its own try block.
     */
    private static MethodType objectOfObject()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Used by size, size2, size3, addRow and addRow2, whose results are unboxed through the (int)
     * cast at invokeExact.
     */
    private static MethodType intOfObject()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Used by getJsonObject and getJsonObject2. The index stays a primitive int so the loop
     * counter matches without boxing.
     */
    private static MethodType jsonObjectOfObjectInt()
    {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(JSONObject.class, parameters);
    }

    /**
     * Used by all eight getString helpers, which share one method id and differ only in their
     * slots.
     */
    private static MethodType stringOfTwoObjects()
    {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Used by the eleven setValue helpers: table, row index, column name, then value.
     */
    private static MethodType voidOfObjectIntTwoObjects()
    {
        Class<?>[] parameters = {Object.class, int.class, Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Used only by logException.
     */
    private static MethodType voidOfObject()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Used only by getAppList. The result is the raw List, matching the (List) cast at its
     * invokeExact.
     */
    private static MethodType listOfNothing()
    {
        Class<?>[] parameters = {};
        return MethodType.methodType(List.class, parameters);
    }

    /**
     * Used only by getAppUpdateMillis, whose primitive long result feeds new Date(long).
     */
    private static MethodType longOfObject()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    /**
     * Used by putParam and putParam2: parameter, name, then value.
     */
    private static MethodType voidOfThreeObjects()
    {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Slot 0. Called once per getAppInfo call, for the name column. The helpers after this one
     * follow the same pattern and differ only in slot, id, type and invokeExact shape.
     */
    private static void addNameField(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(0);

        if (cell == null)
        {
            try
            {
                // linkSite calls the bootstrap with the lookup, the id and the type. store keeps
                // whichever cell reaches the slot first, so a thread that loses a race uses the
                // winning call site and drops its own.
                cell = LinkageCell.store
                        (
                                0,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1d8enig", voidOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                // linkSite turns any failure that is not an Error into a BootstrapMethodError, so
                // those failures are cached here too. An Error that is not a LinkageError escapes
                // uncached, and linking is tried again on the next call.
                cell = LinkageCell.store(0, null, e);
            }
        }

        // cell.get() sits inside this try, so a cached linking error is thrown here and passes
        // through rethrow unchanged.
        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            // rethrow never returns. The throw keyword here only tells the compiler the method
            // ends, and checked exceptions from the target pass out undeclared.
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 2. Same id and type as addNameField; called only for the desc column.
     */
    private static void addDescField(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(2);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                2,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1d8enig", voidOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(2, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 3, for the version column.
     */
    private static void addVersionField(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(3);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                3,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1d8enig", voidOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(3, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 4, registering the newversion column that only matched remote rows later fill.
     */
    private static void addNewVersionField(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(4);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                4,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1d8enig", voidOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(4, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 5, for the createTime column.
     */
    private static void addCreateTimeField(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(5);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                5,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1d8enig", voidOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(5, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 6, for the updateTime column; the last of the six registrations, after which the table
     * is no longer changed until rows are added.
     */
    private static void addUpdateTimeField(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(6);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                6,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1d8enig", voidOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(6, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 7. Invoked with no arguments; its String result is the base for both requests in
     * getAppInfo.
     */
    private static String getServerUrl()
    {
        LinkageCell cell = LinkageCell.cells.get(7);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                7,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "l1p8g3", stringOfNothing()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(7, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact());
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 8. Shares its id with setParamFlag2 and setParamFlag3 but links on its own.
     */
    private static void setParamFlag(Object arg0, boolean arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(8);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                8,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1acknih", voidOfObjectBoolean()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(8, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 9. Sends the app-list request and returns the target's HttpResponse without checking
     * it.
     */
    private static HttpResponse sendRequest(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(9);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                9,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "mi18g5", responseOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(9, null, e);
            }
        }

        try
        {
            return ((HttpResponse) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 10. Its result alone decides whether the app-list body is read and whether the upgrade
     * request is sent at all.
     */
    private static boolean isResponseOk(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(10);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                10,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-4f6ng0", booleanOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(10, null, e);
            }
        }

        try
        {
            return ((boolean) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 11. Reads the app-list body as a String for parseJson.
     */
    private static String readBody(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(11);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                11,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1oi0ng1", stringOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(11, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 12. Called inside a try block, so anything the target throws, including its own parse
     * failure, ends up in getAppInfo's empty catch.
     */
    private static Object parseJson(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(12);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                12,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-12qinim", objectOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(12, null, e);
            }
        }

        try
        {
            return ((Object) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 13, applied to the upgrade request's parameter.
     */
    private static void setParamFlag2(Object arg0, boolean arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(13);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                13,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1acknih", voidOfObjectBoolean()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(13, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 14. Sends the upgrade request; it runs only after an OK app-list response.
     */
    private static HttpResponse sendRequest2(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(14);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                14,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "mi18g5", responseOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(14, null, e);
            }
        }

        try
        {
            return ((HttpResponse) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 15. A false result leaves infoMap empty.
     */
    private static boolean isResponseOk2(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(15);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                15,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-4f6ng0", booleanOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(15, null, e);
            }
        }

        try
        {
            return ((boolean) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 16. Reads the upgrade body; called outside the inner try, so a failure here leaves
     * getAppInfo.
     */
    private static String readBody2(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(16);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                16,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1oi0ng1", stringOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(16, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 17. Shares its id with parseJson and is called inside the upgrade try block.
     */
    private static Object parseJson2(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(17);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                17,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-12qinim", objectOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(17, null, e);
            }
        }

        try
        {
            return ((Object) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 18. Called on the upgrade array before the loop; its id differs from isEmpty2's.
     */
    private static boolean isEmpty(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(18);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                18,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1bab8dh", booleanOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(18, null, e);
            }
        }

        try
        {
            return ((boolean) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 19. Serves as the upgrade loop bound and is called again on every pass.
     */
    private static int size(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(19);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                19,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1h4mnic", intOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(19, null, e);
            }
        }

        try
        {
            return ((int) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 20. Fetches upgrade element i; i runs from 0 to one below size's result.
     */
    private static JSONObject getJsonObject(Object arg0, int arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(20);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                20,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-7osnid", jsonObjectOfObjectInt()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(20, null, e);
            }
        }

        try
        {
            return ((JSONObject) ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 21. Stores the value read from key app on the new AppVerInfo.
     */
    private static void setAppCode(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(21);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                21,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "j9l8bu", voidOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(21, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 22. Reads the app key from an upgrade element.
     */
    private static String getString(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(22);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                22,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1c4b8f9", stringOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(22, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 23. Stores the updateVersion string on the AppVerInfo.
     */
    private static void setUpdateVersion(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(23);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                23,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1pen8dl", voidOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(23, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 24. Reads the updateVersion key.
     */
    private static String getString2(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(24);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                24,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1c4b8f9", stringOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(24, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 25. Stores the updateSource string on the AppVerInfo.
     */
    private static void setUpdateSource(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(25);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                25,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gomni8", voidOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(25, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 26. Reads the updateSource key.
     */
    private static String getString3(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(26);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                26,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1c4b8f9", stringOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(26, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 27. Its result is the infoMap key, so it must agree with the code read later through
     * getString4 for a row to match.
     */
    private static String getAppCode(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(27);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                27,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "5eb8dn", stringOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(27, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 28. Used only in the fallback test; a result of 0 or less selects the local list.
     */
    private static int size2(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(28);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                28,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1h4mnic", intOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(28, null, e);
            }
        }

        try
        {
            return ((int) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 29. Serves as the loop bound over the app-list array.
     */
    private static int size3(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(29);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                29,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1h4mnic", intOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(29, null, e);
            }
        }

        try
        {
            return ((int) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 30. Fetches app-list element j.
     */
    private static JSONObject getJsonObject2(Object arg0, int arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(30);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                30,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-7osnid", jsonObjectOfObjectInt()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(30, null, e);
            }
        }

        try
        {
            return ((JSONObject) ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 31. Reads the code key, which is both the name column value and the infoMap lookup key.
     */
    private static String getString4(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(31);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                31,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1c4b8f9", stringOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(31, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 32. Decides whether an app-list entry gets a row at all.
     */
    private static boolean isEmpty2(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(32);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                32,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1tfr8jj", booleanOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(32, null, e);
            }
        }

        try
        {
            return ((boolean) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 33. Adds a row for a kept remote entry and returns its row index.
     */
    private static int addRow(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(33);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                33,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "tqj8je", intOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(33, null, e);
            }
        }

        try
        {
            return ((int) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 34. Writes the entry's code to the name column.
     */
    private static void setValue(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(34);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                34,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(34, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 35. Writes the desc column.
     */
    private static void setValue2(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(35);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                35,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(35, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 36. Reads the desc key; called outside any try, so a failure leaves getAppInfo.
     */
    private static String getString5(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(36);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                36,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1c4b8f9", stringOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(36, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 37. Writes the version column.
     */
    private static void setValue3(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(37);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                37,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(37, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 38. Reads the version key.
     */
    private static String getString6(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(38);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                38,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1c4b8f9", stringOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(38, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 39. Writes createTime inside the try, so its failures are logged rather than thrown.
     */
    private static void setValue4(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(39);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                39,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(39, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 40. Reads the createTime key.
     */
    private static String getString7(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(40);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                40,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1c4b8f9", stringOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(40, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 41. Writes updateTime; skipped when the createTime step threw first.
     */
    private static void setValue5(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(41);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                41,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(41, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 42. Reads the updateTime key.
     */
    private static String getString8(Object arg0, Object arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(42);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                42,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1c4b8f9", stringOfTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(42, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 43. Receives the exception from the time columns. It runs in the catch block, so an
     * exception it throws itself leaves getAppInfo.
     */
    private static void logException(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(43);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                43,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1j7knen", voidOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(43, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 44. Writes newversion, and only for rows whose code is in infoMap.
     */
    private static void setValue6(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(44);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                44,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(44, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 45. Reads the new-version value from the matched AppVerInfo.
     */
    private static String getNewVersion(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(45);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                45,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-idsnie", stringOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(45, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 46. Supplies the fallback list; invoked with no arguments and returning a raw List.
     */
    private static List getAppList()
    {
        LinkageCell cell = LinkageCell.cells.get(46);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                46,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-f2ondr", listOfNothing()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(46, null, e);
            }
        }

        try
        {
            return ((List) ((CallSite) cell.get()).getTarget().invokeExact());
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 47. Adds a row for each local App.
     */
    private static int addRow2(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(47);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                47,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "tqj8je", intOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(47, null, e);
            }
        }

        try
        {
            return ((int) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 48. Writes the local app's name.
     */
    private static void setValue7(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(48);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                48,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(48, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 49. Reads the name from an App.
     */
    private static String getAppName(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(49);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                49,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "5id8i8", stringOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(49, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 50. Writes the local app's desc.
     */
    private static void setValue8(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(50);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                50,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(50, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 51. Reads the desc from an App.
     */
    private static String getAppDesc(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(51);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                51,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-18dunj7", stringOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(51, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 52. Writes the local app's version.
     */
    private static void setValue9(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(52);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                52,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(52, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 53. Reads the version from an App.
     */
    private static String getAppVersion(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(53);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                53,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "pk98i7", stringOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(53, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 54. Writes the empty createTime for local rows.
     */
    private static void setValue10(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(54);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                54,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(54, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 55. Writes the formatted updateTime for local rows.
     */
    private static void setValue11(Object arg0, int arg1, Object arg2, Object arg3)
    {
        LinkageCell cell = LinkageCell.cells.get(55);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                55,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidOfObjectIntTwoObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(55, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 56. Receives the Date as an Object and returns the String stored in updateTime.
     */
    private static String formatDate(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(56);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                56,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "i1b8gu", stringOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(56, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 57. The (long) cast keeps the result primitive to match longOfObject, which new
     * Date(long) then consumes.
     */
    private static long getAppUpdateMillis(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(57);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                57,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-d3anj4", longOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(57, null, e);
            }
        }

        try
        {
            return ((long) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 58. Same id as getServerUrl, used only by isUsuOk.
     */
    private static String getServerAddress()
    {
        LinkageCell cell = LinkageCell.cells.get(58);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                58,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "l1p8g3", stringOfNothing()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(58, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact());
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 59. Applied to the status request's parameter before its two parameters are added.
     */
    private static void setParamFlag3(Object arg0, boolean arg1)
    {
        LinkageCell cell = LinkageCell.cells.get(59);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                59,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-1acknih", voidOfObjectBoolean()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(59, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 60. Adds the ip parameter.
     */
    private static void putParam(Object arg0, Object arg1, Object arg2)
    {
        LinkageCell cell = LinkageCell.cells.get(60);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                60,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-cvoniq", voidOfThreeObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(60, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 61. Supplies the value for the ip parameter.
     */
    private static String getLocalIp()
    {
        LinkageCell cell = LinkageCell.cells.get(61);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                61,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "8jf8cr", stringOfNothing()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(61, null, e);
            }
        }

        try
        {
            return ((String) ((CallSite) cell.get()).getTarget().invokeExact());
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 62. Adds test with the value "NA".
     */
    private static void putParam2(Object arg0, Object arg1, Object arg2)
    {
        LinkageCell cell = LinkageCell.cells.get(62);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                62,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-cvoniq", voidOfThreeObjects()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(62, null, e);
            }
        }

        try
        {
            ((CallSite) cell.get()).getTarget().invokeExact(arg0, arg1, arg2);
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 63. Its result is isUsuOk's return value.
     */
    private static boolean isResponseOk3(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(63);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                63,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "-4f6ng0", booleanOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(63, null, e);
            }
        }

        try
        {
            return ((boolean) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Slot 64, the highest index. The array length of 65 covers slots 0 to 64, so a new helper
     * needs both a new slot and a larger array.
     */
    private static HttpResponse sendRequest3(Object arg0)
    {
        LinkageCell cell = LinkageCell.cells.get(64);

        if (cell == null)
        {
            try
            {
                cell = LinkageCell.store
                        (
                                64,
                                LinkageCell.linkSite(bootstrapHandle(), MethodHandles.lookup(), "mi18g5", responseOfObject()),
                                null
                        );
            }
            catch (LinkageError e)
            {
                cell = LinkageCell.store(64, null, e);
            }
        }

        try
        {
            return ((HttpResponse) ((CallSite) cell.get()).getTarget().invokeExact(arg0));
        }
        catch (Throwable t)
        {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Holds one linking outcome. Every cell this file stores has exactly one of value and error
     * set.
     */
    private static final class LinkageCell
    {
        /**
         * Entries go from null to a cell once and are never replaced, so a slot's outcome, good or
         * bad, lasts for the life of the class.
         */
        static final AtomicReferenceArray<LinkageCell> cells;
        /**
         * A CallSite in helper slots, and the bootstrap MethodHandle in slot 1.
         */
        final Object value;
        final LinkageError error;

        LinkageCell(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCell store
                (
                        final int cellIndex,
                        final Object value,
                        final LinkageError error
                )
        {
            // compareAndSet succeeds only while the slot is null, so the first stored cell wins.
            // The read that follows returns that winner; if two threads link slot 9 at once, both
            // end up with the same call site.
            LinkageCell.cells.compareAndSet(cellIndex, null, new LinkageCell(value, error));
            return LinkageCell.cells.get(cellIndex);
        }

        Object get() {
            // A failed link is permanent: every later call rethrows this same error object.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * args are the lookup, the id and the expected type, so args[2] is the type the caller
         * will use at invokeExact.
         */
        static Object linkSite(final MethodHandle bootstrap, final Object... args) {
            try {
                final Object callSite = bootstrap.invokeWithArguments(args);
                if (!(callSite instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // gc's asType makes the target's type equal to the requested type, so a mismatch
                // can only come from a bootstrap that does not adapt its handle.
                if (!((CallSite)callSite).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return callSite;
            }
            catch (Error e) {
                // Errors, including the BootstrapMethodError from gc and the errors thrown above,
                // pass through unchanged.
                throw e;
            }
            catch (Throwable t) {
                // Any other failure, such as a NumberFormatException from an id that does not
                // parse, is wrapped so that callers only need to catch LinkageError.
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Links a constant value instead of a call site. It requires a bootstrap taking at least
         * two parameters, the first a Lookup. The bootstrap's result then passes through identity
         * of the class in args[2], which casts or unboxes it to that class; a value of the wrong
         * type ends up as a BootstrapMethodError.
         */
        static Object linkConstant(final MethodHandle bootstrap, final Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)args[2]).invoke(bootstrap.invokeWithArguments(args));
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError: for example,
         * NoSuchMethodException becomes NoSuchMethodError with the same message. A cause that is
         * already a LinkageError is returned as it is. Anything unmatched becomes
         * IncompatibleClassChangeError.
         */
        static LinkageError toLinkageError(final ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            // The cause is the wrapped exception's own cause when it has one, otherwise the
            // exception itself, so the cause chain keeps the most specific reason.
            error.initCause((e.getCause() == null) ? e : e.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            // The cast to T is unchecked and erased, so no runtime check happens and a checked
            // exception leaves without being declared.
            throw (T) t;
        }

        static {
            // 65 slots, 0 to 64, with slot 1 reserved for the bootstrap handle.
            cells = new AtomicReferenceArray<LinkageCell>(65);
        }
    }
}
