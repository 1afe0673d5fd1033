/*
 * Builds a search definition for one table: an ordered map of search columns and a list of
 * relations, taken from table metadata and from include, exclude and column settings. init seeds
 * candidate names from the table, filters them, turns each into a column, may add computed
 * language columns, then adds colXs columns and lookup relations, and finally sets the inited
 * flag. resetInit clears the columns and drops the relations that the stale check flags, so init
 * can run again. Both methods are synchronized on the instance; the getters and setters are not,
 * and they reach their values through FieldAccessor with integer keys. The private static helpers
 * call method handles that are linked lazily through the bootstrap method oC and cached one per
 * slot in CallSiteCell.
 */
package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Serializable, so an instance can be written out with its own state; the static helpers and the
 * CallSiteCell slots belong to the class and are not part of that state.
 */
public class StInfo implements Serializable {

    /**
     * A fixed version id keeps already serialized instances readable after a recompile, as long as
     * the serialized shape stays the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Public, non-final and without an initializer in its declaration; no code in this class reads
     * it by name.
     */
    public static String CACHE_KEY;

    static {
        // Runs once when the class loads: classKey links slot 0 and is applied to StInfo.class,
        // and its string result is stored through FieldAccessor under a fixed static key. Anything
        // thrown here makes class initialization fail, and StInfo is then unusable.
        FieldAccessor.setStatic(1633327071, classKey(StInfo.class));
    }

    private String name = "";

    private String mess = "";

    private String table = "";

    private StColXmlSetting colXs = new StColXmlSetting();

    private List<Relation> relations = new ArrayList<>();

    /**
     * Declared false; init sets the flag only as its last step, so an early return or a throw
     * leaves it false.
     */
    private boolean inited = false;

    /**
     * Insertion-ordered map in its declaration; addCol stores each column under the key that keyOf
     * returns for it.
     */
    private Map<String, StCol> cols = new LinkedHashMap<>();

    /**
     * Has no public setter; isWithI18nCol reads the FieldAccessor key that init writes true to
     * when it meets a language column.
     */
    private boolean withI18nCol = false;

    /**
     * Declared true, in which case init builds automatic relations unless setAutoRelation(false)
     * comes first.
     */
    private boolean autoRelation = true;

    private boolean skipBuildin = false;

    /**
     * Prepares for a fresh init. The lock matches init's, so a reset can't run while columns are
     * being built on the same instance.
     */
    public synchronized void resetInit() {
        // The flag is cleared first, so isInited already reports false while the columns are being
        // dropped.
        setInited(false);

        // Every column is removed, including those added by hand with addCol, because init
        // rebuilds the map from table metadata and colXs.
        getCols().clear();

        // remove stale relations
        Set<Relation> staleRelations = new HashSet<>();
        // Matches are gathered in a separate set and removed afterwards, because removing from the
        // list while iterating it throws ConcurrentModificationException for the usual List
        // implementations.
        for (Relation relation : getRelations()) {
            // Relations for which the slot-2 check returns false are kept, so a reset can leave
            // relations that were set by hand or made by an earlier init.
            if (isStaleRelation(relation)) {
                staleRelations.add(relation);
            }
        }
        // removeAll drops every list element equal to one in the set, so a relation that appears
        // twice in the list is removed at both places.
        getRelations().removeAll(staleRelations);
    }

    /**
     * Reads table, mess, colXs, relations and autoRelation once, so they must be set before it is
     * called. Columns accumulate through addCol, so calling it twice without resetInit in between
     * re-adds or replaces entries instead of starting from an empty map.
     */
    public synchronized void init() {
        // A null colXs ends the call before anything changes: columns and relations stay as they
        // were and inited stays false.
        if (getColXs() == null) {
            return;
        }

        // Fetched before anything else although only the language loop uses it, so a linking
        // failure in slot 3 stops init even for tables without language columns.
        MessInfo mi = messInfo();

        // The iteration order of this set decides the order of the addCol calls for table columns.
        Set<String> colNames = new LinkedHashSet<>();
        // A null result means there is no table metadata: the column loop and the automatic
        // relations are skipped, and only colXs columns end up in the map.
        DdTable dt = findTable(getTable());

        if (dt != null) {
            // A mess for which isBlank reports true is replaced by the value defaultMess derives
            // from the table; any other mess is kept.
            if (isBlank(getMess())) {
                setMess(defaultMess(dt));
            }

            // Starts from every key of the table's column map, so without include or exclude
            // settings every table column is a candidate.
            colNames.addAll(columnsOf(dt).keySet());
        }

        // Stays false when there is no table; the flag then blocks all language columns further
        // down.
        boolean hasI18nFieldCol = false;
        if (dt != null) {
            // Only the presence of an i18nField key in the table's column map is tested, not the
            // column behind it.
            hasI18nFieldCol = columnsOf2(dt).containsKey("i18nField");
        }

        /*
         * ByExclude
         */
        if (!isBlank2(excludeText(getColXs()))) {
            // An exclude of exactly * empties the candidate set, so no table column becomes a
            // search column; colXs columns and automatic relations are still processed.
            if (equalsText("*", excludeText2(getColXs()))) {
                colNames.clear();
            } else {
                // splitText gets the exclude text and the ; separator, and its result is cast to
                // String[]. For exclude text memo;remark, both names leave the set, and Set.remove
                // ignores names that were never candidates.
                String[] excludes = (String[]) splitText(excludeText3(getColXs()), ";");
                for (String colName : excludes) {
                    colNames.remove(colName);
                }
            }
        } else if (!isBlank3(includeText(getColXs()))) {
            /*
             * ByInclude
             */

            colNames.clear();
            // Include is checked only when isBlank2 reported true for the exclude text, and it
            // replaces the candidate set rather than narrowing it. A listed name the table lacks
            // passes here but is dropped in the loop below.
            String[] includes = (String[]) splitText2(includeText2(getColXs()), ";");
            for (String colName : includes) {
                // Set.add ignores repeats, so a name listed twice yields one candidate, kept at
                // its first position.
                colNames.add(colName);
            }
        }

        // No table means nothing to look up, and an empty set means every column was excluded; in
        // both cases no table column is added.
        if (!colNames.isEmpty() && dt != null) {
            for (String colName : colNames) {
                // The column map is fetched again on each pass through its own slot, and entries
                // are looked up by candidate name so the include or exclude order is kept.
                DdColumn dc = (DdColumn) columnsOf3(dt).get(colName);
                // Covers include names the table doesn't define: the name is skipped with no
                // error.
                if (dc == null) {
                    continue;
                }

                // Each search column copies its name, label and description from the table column.
                StCol sc = new StCol();
                setColName(sc, columnName(dc));
                setColLabel(sc, columnLabel(dc));
                setColDesc(sc, columnDesc(dc));

                // The table column's isDefault flag makes the search column primary; when it is
                // false, setPrimary is not called and StCol keeps whatever it starts with.
                if (isDefault(dc)) {
                    setPrimary(sc, true);
                }

                // Table columns get sequence 1, generated language columns -1 and per-language
                // columns -2, which keeps the three kinds apart.
                setSeq(sc, 1);
                setHidden(sc, isHidden(dc));

                // Added before the computed flags are set; the map holds this same object, so the
                // setters below still change the stored entry. A later column with the same keyOf
                // result replaces it.
                addCol(sc);

                // Computed table columns are stored with editable, filterable and sortable all set
                // to false.
                if (isComputed(dc)) {
                    setEditable(sc, false);
                    setFilterable(sc, false);
                    setSortable(sc, false);
                }

                // Both conditions are required: the column's isI18n flag and the i18nField key in
                // the table. Either one alone leaves a plain search column.
                if (isI18n(dc) && hasI18nFieldCol) {
                    try {
                        // Writes true under the same FieldAccessor key that isWithI18nCol reads.
                        // The flag is set for every matching column, even one that isI18nField
                        // rejects below.
                        FieldAccessor.setField(this, -1206478904, true);
                    } catch (Throwable ex) {
                        // rethrow lets whatever setField threw, checked or not, leave init
                        // unwrapped.
                        throw rethrow(ex);
                    }

                    // isI18nField receives the table name and the column name; when it returns
                    // false the column stays as it is and no extra columns are made.
                    if (isI18nField(getTable(), colName)) {
                        // The base column stays in the map but with visible set to false; the
                        // generated columns below carry its label.
                        setVisible(sc, false);

                        // add cal col i18n
                        String _colName = toText(appendText(appendText2(appendText3(new StringBuilder(), columnName2(dc)), (String) FieldAccessor.getStatic(-1827891257)), (String) FieldAccessor.getStatic(-565209140)));

                        StCol nCol = new StCol();
                        setColName2(nCol, _colName);
                        setColLabel2(nCol, columnLabel2(dc));
                        // The pieces passed, innermost first, are #, the column description, # and
                        // a static suffix; a description Title gives #Title# followed by that
                        // suffix.
                        setColDesc2(nCol, toText2(appendText4(appendText5(appendText6(appendText7(new StringBuilder(), "#"), columnDesc2(dc)), "#"), (String) FieldAccessor.getStatic(1520605129))));
                        // The pieces are a json_extract prefix on the i18nField column, the column
                        // name and the _@iLang suffix. For column title the expression reads
                        // json_unquote(json_extract(#st#.i18nField,'$."title_@iLang"')), with #st#
                        // and @iLang left as literal text.
                        setColExpr(nCol, toText3(appendText8(appendText9(appendText10(new StringBuilder(), "json_unquote(json_extract(#st#.i18nField,'$.\""), columnName3(dc)), "_@iLang\"'))")));
                        // Sequence -1 marks this one generated column per language-enabled column.
                        setSeq2(nCol, -1);

                        addCol(nCol);

                        // One more column for each language entry in messInfo; an empty list adds
                        // none. The unchecked cast expects MyMessLang elements and fails at the
                        // loop variable if it gets anything else.
                        for (MyMessLang ml : (List<MyMessLang>) langsOf(mi)) {
                            // The key is the column name, the same first static separator used for
                            // the generated column, then the language's key, so every language
                            // yields a distinct name for one column.
                            String mlKey = toText4(appendText11(appendText12(appendText13(new StringBuilder(), columnName4(dc)), (String) FieldAccessor.getStatic(-1827891257)), langKey(ml)));

                            StCol mlCol = new StCol();
                            setColName3(mlCol, mlKey);
                            setColLabel3(mlCol, columnLabel3(dc));
                            // The description pieces are #, the column description, # (, the
                            // language title and ); description Title with language title English
                            // gives #Title# (English).
                            setColDesc3(mlCol, toText5(appendText14(appendText15(appendText16(appendText17(appendText18(new StringBuilder(), "#"), columnDesc3(dc)), "# ("), langTitle(ml)), ")")));
                            // Unlike the generated column, the whole language key becomes the JSON
                            // member name: for key M the expression is
                            // json_unquote(json_extract(#st#.i18nField,'$."M"')).
                            setColExpr2(mlCol, toText6(appendText19(appendText20(appendText21(new StringBuilder(), "json_unquote(json_extract(#st#.i18nField,'$.\""), mlKey), "\"'))")));
                            // Sequence -2 marks per-language columns, apart from the table columns
                            // (1) and the generated column (-1).
                            setSeq3(mlCol, -2);

                            // Stored through keyOf like all other columns, so two languages that
                            // yield the same key overwrite one another.
                            addCol(mlCol);
                        }
                    }
                }
            }
        }

        /*
         * ByColXs
         */
        if (colsOf(getColXs()) != null && !colsOf2(getColXs()).isEmpty()) {
            // colXs columns are added after the table-derived ones, so an entry whose keyOf result
            // matches a generated column replaces it. A null or empty list skips this step.
            for (StCol col : (List<StCol>) colsOf3(getColXs())) {
                addCol(col);
            }
        }

        /*
         * AutoRelation
         */
        if (isAutoRelation() && dt != null) {
            // Column names in this set are never given an automatic relation.
            Set<String> refedColNames = new HashSet<>();
            for (Relation relation : getRelations()) {
                // Each existing relation adds its relationKey, so a column whose name equals one
                // of those keys gets no second relation.
                refedColNames.add(relationKey(relation));
            }

            // id and hId are excluded in every case.
            refedColNames.add("id");
            refedColNames.add("hId");

            // The module is found through the table's module name; when none is found or isEnabled
            // returns false, beId is excluded as well.
            Module module = findModule(moduleKey(tableModuleName(dt)));
            if (module == null || !isEnabled(module)) {
                refedColNames.add("beId");
            }

            // Walks every column of the table rather than the filtered candidates, so a column
            // excluded from the search can still get a relation.
            for (DdColumn column : ((Map<String, DdColumn>) columnsOf4(dt)).values()) {
                String label = columnLabel4(column);
                // A blank label, a computed column, or a name already in the skip set ends
                // processing of that column.
                if (isBlank4(label) || isComputed2(column) || refedColNames.contains(columnName5(column))) {
                    continue;
                }

                String colRef = columnRef(column);
                // isMissingRef is applied to the column's reference text; true skips the column
                // before its label is parsed.
                if (isMissingRef(colRef)) {
                    continue;
                }

                // Only labels whose parsed pattern is a LookupPattern lead to a relation; any
                // other pattern, or null, fails the instanceof test.
                CawPattern cp = patternOf(label);
                if (cp instanceof LookupPattern) {
                    // The lookup takes a static key read through FieldAccessor and the label; a
                    // null result adds no relation.
                    StSearchInfo si = (StSearchInfo) findSearchInfo((String) FieldAccessor.getStatic(-2007263682), label);

                    if (si != null) {
                        Relation rel = new Relation();
                        setRelColumn(rel, columnName6(column));
                        setRelTarget(rel, searchInfoKey(si));
                        // The target side of every automatic relation is joined on id.
                        setRelKey(rel, "id");

                        // Any of the four checks, including a false isFixed, makes the relation
                        // both mandatory and eager; otherwise both keep Relation's defaults.
                        if (isNullable(column) || isUnique(column) || isDefault2(column) || !isFixed(column)) {
                            setRelMandatory(rel, true);
                            setRelEager(rel, true);
                        }

                        // Appended to the list getRelations returns, so the relation becomes part
                        // of the instance's relation list.
                        getRelations().add(rel);
                    }
                }
            }
        }

        // Reached only when every earlier step finished without throwing.
        setInited(true);
    }

    /**
     * Reads through FieldAccessor under the same key setName writes to; the cast expects a String
     * there.
     */
    public String getName() {
        return (String) FieldAccessor.getField(this, -1261463589);
    }

    /**
     * Any Throwable from setField, including checked ones, goes out through rethrow unchanged,
     * with no wrapping.
     */
    public void setName(String name) {
        try {
            FieldAccessor.setField(this, -1261463589, name);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Same key as setMess; init reads it to decide whether to fill in a default message.
     */
    public String getMess() {
        return (String) FieldAccessor.getField(this, 894998513);
    }

    /**
     * A value that isBlank rejects survives init; a blank one is overwritten with the table's
     * default when a table is found.
     */
    public void setMess(String mess) {
        try {
            FieldAccessor.setField(this, 894998513, mess);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * init passes this value to findTable and, with a column name, to isI18nField.
     */
    public String getTable() {
        return (String) FieldAccessor.getField(this, -336685068);
    }

    /**
     * Must be set before init; a name that findTable can't resolve leaves only the colXs columns.
     */
    public void setTable(String table) {
        try {
            FieldAccessor.setField(this, -336685068, table);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * A null column is ignored; any other column goes into the map under keyOf(col), replacing an
     * earlier entry with the same key.
     */
    public void addCol(StCol col) {
        if (col != null) {
            getCols().put(keyOf(col), col);
        }
    }

    /**
     * init and resetInit change the list this returns in place rather than storing a new one.
     */
    public List<Relation> getRelations() {
        return (List<Relation>) FieldAccessor.getField(this, -604071952);
    }

    /**
     * A null list makes init throw NullPointerException when it reads the relation keys, and
     * resetInit when it scans for stale relations.
     */
    public void setRelations(List<Relation> relations) {
        try {
            FieldAccessor.setField(this, -604071952, relations);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * addCol and resetInit work on the map this returns in place.
     */
    public Map<String, StCol> getCols() {
        return (Map<String, StCol>) FieldAccessor.getField(this, -838232085);
    }

    /**
     * Storing null here makes addCol and resetInit throw NullPointerException.
     */
    public void setCols(Map<String, StCol> cols) {
        try {
            FieldAccessor.setField(this, -838232085, cols);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Read several times in init; each read goes through FieldAccessor again rather than using a
     * local copy.
     */
    public StColXmlSetting getColXs() {
        return (StColXmlSetting) FieldAccessor.getField(this, 598710266);
    }

    /**
     * Storing null makes later init calls return at once without marking the instance inited.
     */
    public void setColXs(StColXmlSetting colXs) {
        try {
            FieldAccessor.setField(this, 598710266, colXs);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * The stored value is unboxed by the cast, so a null stored under this key would throw
     * NullPointerException.
     */
    public boolean isInited() {
        return (boolean) FieldAccessor.getField(this, 805869542);
    }

    /**
     * The boolean is autoboxed on its way into FieldAccessor.
     */
    public void setInited(boolean inited) {
        try {
            FieldAccessor.setField(this, 805869542, inited);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * True once init has met an isI18n column in a table that has an i18nField entry, whether or
     * not language columns were then added.
     */
    public boolean isWithI18nCol() {
        return (boolean) FieldAccessor.getField(this, -1206478904);
    }

    /**
     * init checks this together with the table; false skips every automatic relation.
     */
    public boolean isAutoRelation() {
        return (boolean) FieldAccessor.getField(this, -1331783715);
    }

    /**
     * Only affects the next init call; relations already in the list stay.
     */
    public void setAutoRelation(boolean autoRelation) {
        try {
            FieldAccessor.setField(this, -1331783715, autoRelation);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Stored and read back here; init does not consult it.
     */
    public boolean isSkipBuildin() {
        return (boolean) FieldAccessor.getField(this, 290232298);
    }

    public void setSkipBuildin(boolean skipBuildin) {
        try {
            FieldAccessor.setField(this, 290232298, skipBuildin);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    // Bootstrap method: resolves a call site from a base-32 encoded member key
    private static Object oC(Object lookup, Object name, Object type) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // unreflect turns the resolved Method into a handle, checked against the lookup's
            // access rights; asType adapts it to the type the caller asked for, and
            // ConstantCallSite fixes that target, so a slot never relinks.
            return new ConstantCallSite(((MethodHandles.Lookup) lookup)
                    .unreflect(FieldAccessor.findMethod(Integer.valueOf((String) name, 32)))
                    .asType((MethodType) type));
        } catch (ClassNotFoundException ex) {
            // Both failures become BootstrapMethodError, a LinkageError, which the caller's catch
            // then stores in its slot.
            throw new BootstrapMethodError(ex);
        } catch (IllegalAccessException ex) {
            throw new BootstrapMethodError(ex);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the throwable leaves as it is; the
     * RuntimeException return type only lets callers write throw rethrow(ex) where a value or a
     * throw is required.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable ex) throws T {
        throw (T) ex;
    }

    /**
     * Slot 0, called only from the static initializer. Every helper below follows the same
     * pattern: fetch the slot, link it on first use, then call the target with invokeExact.
     */
    private static String classKey(Object obj) {
        // A null slot means nothing is linked yet; once filled, a slot is never cleared.
        CallSiteCell cell = CallSiteCell.cells.get(0);
        if (cell == null) {
            try {
                // The bootstrap handle is called with the lookup, the name string and the expected
                // MethodType, and the resulting CallSite is stored in the slot.
                cell = CallSiteCell.keep(0, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-iasqp2", stringType()), null);
            } catch (LinkageError e) {
                // A linking failure is stored in the slot as well, so later calls throw the same
                // error again instead of retrying.
                cell = CallSiteCell.keep(0, null, e);
            }
        }
        try {
            // invokeExact takes its type from the static types at the call: an Object argument and
            // the String cast give (Object)String, which matches the linked target; any other
            // shape would throw WrongMethodTypeException.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            // Whatever the target or a stored error throws, checked or not, leaves unchanged
            // through pass.
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 1 holds the handle to oC, which every other slot needs in order to link; this slot
     * holds a MethodHandle, not a CallSite.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCell cell = CallSiteCell.cells.get(1);
        if (cell == null) {
            try {
                // findStatic needs the exact declared type of oC, three Objects in and one Object
                // out, which bootstrapType supplies.
                cell = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(StInfo.class, "oC", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Reflective failures become the matching LinkageError through failure, so this
                // slot stores an Error like all the others.
                cell = CallSiteCell.keep(1, null, CallSiteCell.failure(e));
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(1, null, e);
            }
        }
        // A stored error is thrown here, and so every helper that has not yet linked fails through
        // its own LinkageError catch.
        return (MethodHandle) cell.get();
    }

    /**
     * Matches oC's declared signature exactly; any difference makes findStatic fail with
     * NoSuchMethodException.
     */
    private static MethodType bootstrapType() {
        Class<?>[] types = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, types);
    }

    /**
     * (Object)String. site compares this with the linked target's type, so a target of any other
     * shape fails at link time rather than at the call.
     */
    private static MethodType stringType() {
        Class<?>[] types = {Object.class};
        return MethodType.methodType(String.class, types);
    }

    /**
     * Slot 2; resetInit removes each relation for which this returns true.
     */
    private static boolean isStaleRelation(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(2);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(2, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "k0b5vd", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(2, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object)boolean, shared by all single-argument checks such as isBlank, isHidden and
     * isNullable.
     */
    private static MethodType booleanType() {
        Class<?>[] types = {Object.class};
        return MethodType.methodType(boolean.class, types);
    }

    /**
     * Slot 3 takes no arguments, so the target is called with an empty invokeExact and a MessInfo
     * cast, giving type ()MessInfo.
     */
    private static MessInfo messInfo() {
        CallSiteCell cell = CallSiteCell.cells.get(3);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(3, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "a4r5vf", messInfoType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(3, null, e);
            }
        }
        try {
            return (MessInfo) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Built with an empty parameter array, so the linked target must take no arguments.
     */
    private static MethodType messInfoType() {
        Class<?>[] types = {};
        return MethodType.methodType(MessInfo.class, types);
    }

    /**
     * Slot 4, called with the table name; a null result makes init skip the column loop and the
     * automatic relations.
     */
    private static DdTable findTable(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(4);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(4, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", tableType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(4, null, e);
            }
        }
        try {
            return (DdTable) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object)DdTable; the DdTable cast in findTable produces the matching invokeExact type.
     */
    private static MethodType tableType() {
        Class<?>[] types = {Object.class};
        return MethodType.methodType(DdTable.class, types);
    }

    /**
     * Slot 5, applied only to the current mess; true lets defaultMess replace it.
     */
    private static boolean isBlank(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(5);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(5, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(5, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 6, called only when slot 5 returned true, with the table found in slot 4 as its
     * argument.
     */
    private static String defaultMess(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(6);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(6, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "2ap5ve", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(6, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 7; every key of the returned map becomes an initial candidate column name.
     */
    private static Map columnsOf(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(7);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(7, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(7, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * The return type is the raw Map, so callers cast its values and keys themselves.
     */
    private static MethodType mapType() {
        Class<?>[] types = {Object.class};
        return MethodType.methodType(Map.class, types);
    }

    /**
     * Slot 8 uses the same name string as slot 7 but links separately; init only probes its result
     * for an i18nField key.
     */
    private static Map columnsOf2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(8);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(8, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(8, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 9, applied to the exclude text; false sends init into the exclude branch, true lets the
     * include text be checked.
     */
    private static boolean isBlank2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(9);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(9, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(9, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 10; init reads the exclude text three times through slots 10, 12 and 14, each linked on
     * its own.
     */
    private static String excludeText(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(10);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(10, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "d6j5vj", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(10, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 11, called with * first and the exclude text second; true empties the candidate set.
     */
    private static boolean equalsText(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(11);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(11, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", equalsType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(11, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object,Object)boolean, used both for the * comparison and for isI18nField.
     */
    private static MethodType equalsType() {
        Class<?>[] types = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, types);
    }

    /**
     * Slot 12; its result is compared with * only after slot 9 has examined the exclude text.
     */
    private static String excludeText2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(12);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(12, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "d6j5vj", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(12, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 13; its result is typed Object and init casts it to String[], so a different array type
     * throws ClassCastException in init.
     */
    private static Object splitText(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(13);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(13, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "hvn5vo", objectPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(13, null, e);
            }
        }
        try {
            return (Object) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object,Object)Object, shared by both split helpers and findSearchInfo, whose callers cast
     * the result.
     */
    private static MethodType objectPairType() {
        Class<?>[] types = {Object.class, Object.class};
        return MethodType.methodType(Object.class, types);
    }

    /**
     * Slot 14 reads the exclude text again for splitting instead of reusing what slot 10 returned.
     */
    private static String excludeText3(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(14);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(14, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "d6j5vj", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(14, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 15 examines the include text only when the exclude text is blank, so exclude takes
     * precedence over include.
     */
    private static boolean isBlank3(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(15);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(15, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(15, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 16; its result goes to isBlank3 only.
     */
    private static String includeText(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(16);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(16, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1oj35vl", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(16, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 17 splits the include text on ;, and init casts the result to String[] the same way as
     * for exclude.
     */
    private static Object splitText2(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(17);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(17, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "hvn5vo", objectPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(17, null, e);
            }
        }
        try {
            return (Object) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 18, the second read of the include text, used only for splitting.
     */
    private static String includeText2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(18);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(18, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1oj35vl", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(18, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 19, called inside the candidate loop, so the table's column map is fetched once per
     * candidate name.
     */
    private static Map columnsOf3(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(19);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(19, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(19, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 20; called as a statement, invokeExact gets a void return, matching voidPairType.
     */
    private static void setColName(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(20);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(20, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1phl5s2", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(20, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object,Object)void, shared by every two-argument setter that takes an object value.
     */
    private static MethodType voidPairType() {
        Class<?>[] types = {Object.class, Object.class};
        return MethodType.methodType(void.class, types);
    }

    /**
     * Slot 21; the name it returns becomes the search column's name.
     */
    private static String columnName(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(21);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(21, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(21, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 22; writes the label onto the new StCol.
     */
    private static void setColLabel(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(22);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(22, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-o60q09", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(22, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 23; the label read from the table column.
     */
    private static String columnLabel(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(23);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(23, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(23, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 24; writes the description onto the new StCol.
     */
    private static void setColDesc(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(24);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(24, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "e755vp", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(24, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 25; the description read from the table column.
     */
    private static String columnDesc(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(25);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(25, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1gdr5vs", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(25, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 26; true makes the search column primary. The same name string is linked again in slot
     * 109 for relations.
     */
    private static boolean isDefault(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(26);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(26, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10d5vm", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(26, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 27; the primitive boolean parameter makes the invokeExact type (Object,boolean)void,
     * matching voidObjBoolType.
     */
    private static void setPrimary(Object first, boolean second) {
        CallSiteCell cell = CallSiteCell.cells.get(27);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(27, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1t255vr", voidObjBoolType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(27, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object,boolean)void for every flag setter; passing a boxed Boolean would not match.
     */
    private static MethodType voidObjBoolType() {
        Class<?>[] types = {Object.class, boolean.class};
        return MethodType.methodType(void.class, types);
    }

    /**
     * Slot 28; the primitive int gives (Object,int)void, and init passes 1 for table columns.
     */
    private static void setSeq(Object first, int second) {
        CallSiteCell cell = CallSiteCell.cells.get(28);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(28, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1lqf5s0", voidObjIntType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(28, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object,int)void, shared by the three sequence setters.
     */
    private static MethodType voidObjIntType() {
        Class<?>[] types = {Object.class, int.class};
        return MethodType.methodType(void.class, types);
    }

    /**
     * Slot 29; copies the table column's hidden flag onto the search column.
     */
    private static void setHidden(Object first, boolean second) {
        CallSiteCell cell = CallSiteCell.cells.get(29);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(29, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "176j5sa", voidObjBoolType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(29, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 30; the table column's hidden flag read for setHidden.
     */
    private static boolean isHidden(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(30);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(30, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1jbb5rt", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(30, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 31; true switches off editing, filtering and sorting. The same name string is linked
     * again in slot 96 for auto relations.
     */
    private static boolean isComputed(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(31);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(31, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11qiq41", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(31, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 32; init only ever passes false.
     */
    private static void setEditable(Object first, boolean second) {
        CallSiteCell cell = CallSiteCell.cells.get(32);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(32, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-147eq3s", voidObjBoolType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(32, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 33; init only ever passes false, for computed columns.
     */
    private static void setFilterable(Object first, boolean second) {
        CallSiteCell cell = CallSiteCell.cells.get(33);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(33, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "p4l5s1", voidObjBoolType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(33, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 34; init only ever passes false, for computed columns.
     */
    private static void setSortable(Object first, boolean second) {
        CallSiteCell cell = CallSiteCell.cells.get(34);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(34, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "sgj5ru", voidObjBoolType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(34, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 35; the first of the two conditions for language columns.
     */
    private static boolean isI18n(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(35);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(35, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e9iq3t", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(35, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 36 takes the table name and the column name; true hides the base column and adds the
     * generated ones.
     */
    private static boolean isI18nField(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(36);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(36, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1d0b5u5", equalsType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(36, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 37; init passes false for the base column of a language-enabled column.
     */
    private static void setVisible(Object first, boolean second) {
        CallSiteCell cell = CallSiteCell.cells.get(37);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(37, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-29iq1e", voidObjBoolType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(37, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 38 ends the builder chain for the generated column's key and returns its String.
     */
    private static String toText(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(38);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(38, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(38, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 39 is the outermost step of the key chain; each append helper returns a StringBuilder
     * so the calls can nest.
     */
    private static StringBuilder appendText(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(39);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(39, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(39, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object,Object)StringBuilder, the shared type of all append helpers.
     */
    private static MethodType builderType() {
        Class<?>[] types = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, types);
    }

    /**
     * Slot 40, middle step of the key chain, receiving the first static string.
     */
    private static StringBuilder appendText2(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(40);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(40, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(40, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 41, innermost step of the key chain, receiving the fresh builder and the column name.
     */
    private static StringBuilder appendText3(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(41);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(41, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(41, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 42; supplies the column name at the start of the generated key.
     */
    private static String columnName2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(42);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(42, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(42, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 43 names the generated column with the key built above.
     */
    private static void setColName2(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(43);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(43, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1phl5s2", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(43, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 44 gives the generated column the table column's label.
     */
    private static void setColLabel2(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(44);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(44, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-o60q09", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(44, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 45; the same label that the base column carries.
     */
    private static String columnLabel2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(45);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(45, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(45, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 46 sets the #desc# description of the generated column.
     */
    private static void setColDesc2(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(46);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(46, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "e755vp", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(46, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 47 ends the description chain of the generated column.
     */
    private static String toText2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(47);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(47, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(47, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 48, outermost description step, which adds the static suffix.
     */
    private static StringBuilder appendText4(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(48);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(48, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(48, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 49 adds the closing #.
     */
    private static StringBuilder appendText5(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(49);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(49, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(49, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 50 adds the column description.
     */
    private static StringBuilder appendText6(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(50);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(50, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(50, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 51, innermost description step, which adds the opening #.
     */
    private static StringBuilder appendText7(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(51);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(51, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(51, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 52; the description placed between the two # marks.
     */
    private static String columnDesc2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(52);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(52, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1gdr5vs", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(52, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 53 stores the JSON extraction expression on the generated column.
     */
    private static void setColExpr(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(53);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(53, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-mgqq1q", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(53, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 54 ends the expression chain for the generated column.
     */
    private static String toText3(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(54);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(54, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(54, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 55, outermost expression step, which adds the _@iLang suffix and the closing brackets.
     */
    private static StringBuilder appendText8(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(55);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(55, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(55, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 56 adds the column name into the JSON path.
     */
    private static StringBuilder appendText9(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(56);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(56, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(56, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 57, innermost expression step, which adds the json_extract prefix.
     */
    private static StringBuilder appendText10(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(57);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(57, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(57, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 58; the column name placed inside the expression's JSON path.
     */
    private static String columnName3(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(58);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(58, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(58, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 59; init passes -1, marking the generated column.
     */
    private static void setSeq2(Object first, int second) {
        CallSiteCell cell = CallSiteCell.cells.get(59);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(59, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1lqf5s0", voidObjIntType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(59, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 60 returns the language list from messInfo; init casts it unchecked to a List of
     * MyMessLang.
     */
    private static List langsOf(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(60);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(60, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "u295ub", listType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(60, null, e);
            }
        }
        try {
            return (List) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object)List with the raw List type; the element type is only checked when elements are
     * read.
     */
    private static MethodType listType() {
        Class<?>[] types = {Object.class};
        return MethodType.methodType(List.class, types);
    }

    /**
     * Slot 61 ends the per-language key chain.
     */
    private static String toText4(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(61);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(61, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(61, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 62, outermost key step, which adds the language key.
     */
    private static StringBuilder appendText11(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(62);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(62, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(62, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 63 adds the first static separator.
     */
    private static StringBuilder appendText12(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(63);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(63, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(63, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 64, innermost key step, which receives the fresh builder and the column name.
     */
    private static StringBuilder appendText13(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(64);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(64, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(64, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 65; the column name at the start of every per-language key.
     */
    private static String columnName4(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(65);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(65, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(65, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 66; the language's key, which makes each per-language column name distinct.
     */
    private static String langKey(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(66);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(66, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1v9h5ug", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(66, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 67 names the per-language column.
     */
    private static void setColName3(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(67);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(67, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1phl5s2", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(67, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 68; per-language columns share the table column's label.
     */
    private static void setColLabel3(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(68);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(68, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-o60q09", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(68, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 69; the label copied to each per-language column.
     */
    private static String columnLabel3(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(69);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(69, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(69, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 70 sets the #desc# (title) description.
     */
    private static void setColDesc3(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(70);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(70, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "e755vp", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(70, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 71 ends the per-language description chain.
     */
    private static String toText5(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(71);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(71, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(71, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 72, outermost step, which adds the closing bracket.
     */
    private static StringBuilder appendText14(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(72);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(72, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(72, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 73 adds the language title.
     */
    private static StringBuilder appendText15(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(73);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(73, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(73, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 74 adds the # ( separator.
     */
    private static StringBuilder appendText16(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(74);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(74, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(74, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 75 adds the column description.
     */
    private static StringBuilder appendText17(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(75);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(75, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(75, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 76, innermost step, which adds the opening #.
     */
    private static StringBuilder appendText18(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(76);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(76, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(76, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 77; the description shown before the language title.
     */
    private static String columnDesc3(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(77);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(77, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1gdr5vs", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(77, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 78; the language's title, shown in brackets in the description.
     */
    private static String langTitle(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(78);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(78, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10r95ud", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(78, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 79 stores the expression that extracts the per-language member.
     */
    private static void setColExpr2(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(79);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(79, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-mgqq1q", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(79, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 80 ends the per-language expression chain.
     */
    private static String toText6(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(80);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(80, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(80, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 81, outermost step, which closes the quoted member and the brackets.
     */
    private static StringBuilder appendText19(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(81);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(81, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(81, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 82 inserts the full per-language key as the JSON member name.
     */
    private static StringBuilder appendText20(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(82);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(82, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(82, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 83, innermost step, which adds the json_extract prefix.
     */
    private static StringBuilder appendText21(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(83);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(83, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(83, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 84; init passes -2, marking per-language columns.
     */
    private static void setSeq3(Object first, int second) {
        CallSiteCell cell = CallSiteCell.cells.get(84);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(84, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1lqf5s0", voidObjIntType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(84, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 85, only the null check on the colXs column list.
     */
    private static List colsOf(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(85);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(85, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-emeq16", listType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(85, null, e);
            }
        }
        try {
            return (List) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 86, fetched again for the emptiness check after the null check.
     */
    private static List colsOf2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(86);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(86, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-emeq16", listType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(86, null, e);
            }
        }
        try {
            return (List) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 87, a third fetch whose elements are cast to StCol and added in list order.
     */
    private static List colsOf3(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(87);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(87, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-emeq16", listType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(87, null, e);
            }
        }
        try {
            return (List) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 88; existing relations feed their key into the skip set.
     */
    private static String relationKey(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(88);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(88, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-frsq1h", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(88, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 89, called with the module key; null counts the same as a disabled module and excludes
     * beId.
     */
    private static Module findModule(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(89);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(89, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m", moduleType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(89, null, e);
            }
        }
        try {
            return (Module) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object)Module; the Module cast in findModule gives the matching invokeExact type.
     */
    private static MethodType moduleType() {
        Class<?>[] types = {Object.class};
        return MethodType.methodType(Module.class, types);
    }

    /**
     * Slot 90 turns the table's module name into the argument for findModule.
     */
    private static String moduleKey(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(90);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(90, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1ncuq1c", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(90, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 91 reads the module name from the table found in slot 4.
     */
    private static String tableModuleName(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(91);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(91, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(91, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 92; false adds beId to the skip set.
     */
    private static boolean isEnabled(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(92);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(92, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "o7h55c", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(92, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 93; unlike the filtered candidates, every value of this map is checked for a relation.
     */
    private static Map columnsOf4(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(93);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(93, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(93, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 94; the label is checked for blankness and then parsed as a pattern.
     */
    private static String columnLabel4(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(94);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(94, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(94, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 95; true skips the column before any other check.
     */
    private static boolean isBlank4(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(95);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(95, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(95, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 96; computed columns get no automatic relation.
     */
    private static boolean isComputed2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(96);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(96, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11qiq41", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(96, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 97; the name compared with the skip set.
     */
    private static String columnName5(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(97);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(97, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(97, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 98; true skips the column before its label is parsed.
     */
    private static boolean isMissingRef(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(98);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(98, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(98, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 99; the column's reference text, passed to isMissingRef.
     */
    private static String columnRef(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(99);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(99, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(99, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 100 parses the label; only a LookupPattern result continues.
     */
    private static CawPattern patternOf(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(100);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(100, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", patternType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(100, null, e);
            }
        }
        try {
            return (CawPattern) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * (Object)CawPattern; the caller checks the subtype with instanceof.
     */
    private static MethodType patternType() {
        Class<?>[] types = {Object.class};
        return MethodType.methodType(CawPattern.class, types);
    }

    /**
     * Slot 101 takes a static key and the label; its Object result is cast to StSearchInfo, and
     * null adds no relation.
     */
    private static Object findSearchInfo(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(101);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(101, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ttv5i3", objectPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(101, null, e);
            }
        }
        try {
            return (Object) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 102 records the source column on the new relation.
     */
    private static void setRelColumn(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(102);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(102, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1a3qq1d", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(102, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 103; the table column's name stored as the relation's column.
     */
    private static String columnName6(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(103);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(103, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(103, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 104 stores the target taken from the search info found.
     */
    private static void setRelTarget(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(104);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(104, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-19t0q18", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(104, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 105 reads that target key from the search info.
     */
    private static String searchInfoKey(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(105);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(105, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-109mqdh", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(105, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 106; init always passes id.
     */
    private static void setRelKey(Object first, Object second) {
        CallSiteCell cell = CallSiteCell.cells.get(106);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(106, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-vcq1b", voidPairType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(106, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 107; true makes the relation mandatory and eager.
     */
    private static boolean isNullable(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(107);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(107, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-n3kq0u", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(107, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 108; true makes the relation mandatory and eager.
     */
    private static boolean isUnique(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(108);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(108, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-tpmq19", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(108, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 109 uses the same name string as slot 26, linked separately; true makes the relation
     * mandatory and eager.
     */
    private static boolean isDefault2(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(109);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(109, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10d5vm", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(109, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 110; here false, not true, is what makes the relation mandatory and eager.
     */
    private static boolean isFixed(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(110);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(110, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-kvsq14", booleanType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(110, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 111; init only passes true.
     */
    private static void setRelMandatory(Object first, boolean second) {
        CallSiteCell cell = CallSiteCell.cells.get(111);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(111, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1i1v5up", voidObjBoolType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(111, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 112; init only passes true, always together with mandatory.
     */
    private static void setRelEager(Object first, boolean second) {
        CallSiteCell cell = CallSiteCell.cells.get(112);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(112, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "6g55um", voidObjBoolType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(112, null, e);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    /**
     * Slot 113 gives the map key for addCol, so two columns with equal keys can't both stay in the
     * map.
     */
    private static String keyOf(Object obj) {
        CallSiteCell cell = CallSiteCell.cells.get(113);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(113, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(113, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(obj);
        } catch (Throwable ex) {
            throw CallSiteCell.pass(ex);
        }
    }

    // Lazily linked call sites, one slot per helper method
    private static final class CallSiteCell {
        /**
         * 114 slots, indexes 0 to 113, one per helper; a null entry means the slot has not been
         * linked yet.
         */
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(114);
        /**
         * A CallSite for most slots, the bootstrap MethodHandle for slot 1; null when linking
         * failed.
         */
        final Object value;
        /**
         * When set, get throws this instead of returning the value.
         */
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null means only the first cell stored for an index stays. A thread
         * that loses the race gets the winner's cell back, so linking may run twice but every
         * caller uses the same result.
         */
        static CallSiteCell keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteCell(value, error));
            return cells.get(index);
        }

        /**
         * A stored failure is thrown again on each call, so a slot that failed to link keeps
         * failing the same way.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The arguments are the lookup, the name string and the expected MethodType, handed to the
         * bootstrap handle in that order.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // A bootstrap result that is not a CallSite is rejected before anything is cached.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the type the caller asked for; a target of any other type is
                // refused here, so invokeExact at the call can't hit a type mismatch later.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                // Any other throwable becomes BootstrapMethodError, a LinkageError, so it is
                // stored in the slot too.
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Turns a reflective failure from findStatic into an Error for the slot: a LinkageError
         * cause is reused directly, and otherwise the error type follows the exception type.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }
            // IncompatibleClassChangeError is the fallback; the checks below replace it for
            // IllegalAccessException, NoSuchMethodException and NoSuchFieldException.
            LinkageError e = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                e = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                e = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                e = new NoSuchFieldError(ex.getMessage());
            }
            // The underlying cause is kept: the exception's own cause when it has one, otherwise
            // the exception itself.
            e.initCause(ex.getCause() == null ? ex : ex.getCause());
            return e;
        }

        /**
         * Like rethrow: the erased cast lets any throwable leave unchanged, and the return type
         * lets callers write throw pass(ex).
         */
        static <T extends Throwable> RuntimeException pass(Throwable ex) throws T {
            throw (T) ex;
        }
    }
}
