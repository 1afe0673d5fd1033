/*
 * Builds table definitions from every loaded document whose path ends in datadict.xml and stores
 * each one in the "ddCache" cache under its trimmed name. process sorts the table elements into
 * templates, plain tables and extensions, then hands them in that order to processTable.
 * processTable builds a DdTable by merging inherited tables through handleInherit and adding
 * columns, indexes and foreign keys from processColumn, processIndex and processFk, then applies
 * any extension elements of the same name. A table must already be cached before another table can
 * inherit it, so template tables are built first.
 */
package com.zaldator.core.share.server;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.DocumentInfo;
import com.zaldator.core.server.config.XmlBaseProcessor;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdFk;
import com.zaldator.core.share.meta.dd.DdIndex;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.udf.UdfLib;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads table, column, index and foreign-key definitions from XML and fills the shared "ddCache"
 * cache, which is also the duplicate check and the lookup used for inheritance.
 */
public class DataDictProcessor extends XmlBaseProcessor implements ConfigProcessor {

    /**
     * Matches any run of ASCII capitals; a table name with any capital letter is rejected before
     * it is trimmed or built.
     */
    Pattern upperCasePattern = Pattern.compile("[A-Z]+");

    @Override
    public void process(ServletContext sc, List<DocumentInfo> docs) {
        // Extension elements are grouped by table name in document order, so each table's
        // extensions are applied in the order they were read.
        Map<String, List<Element>> ext_tables = new LinkedHashMap<>();
        List<Element> templets = new ArrayList<>();
        List<Element> tables = new ArrayList<>();
        for (DocumentInfo documentInfo : docs) {
            if (documentInfo.getSourceURI().getPath().endsWith("datadict.xml")) {
                Document doc = documentInfo.getDocument();
                NodeList tableNode = doc.getElementsByTagName("table");
                for (int i = 0; i < tableNode.getLength(); i++) {
                    Node node = tableNode.item(i);
                    Element elem = (Element) node;
                    String tableName = getAttributeValue(elem, "name");
                    // Empty or mixed-case names are logged and skipped rather than failing the
                    // whole load; for example "userInfo" is skipped, "userinfo" is kept.
                    if (StringLib.isEmpty(tableName) || upperCasePattern.matcher(tableName).find()) {
                        CawLog.error("with upperCase (" + tableName + ")");
                    } else {
                        tableName = tableName.trim();
                        // An extend element is never built as a table here; it is only merged into
                        // a table of the same name by processTable.
                        boolean extend = ConvertLib.toBoolean(getAttributeValue(elem, "extend"));
                        if (extend) {
                            List<Element> exts = ext_tables.get(tableName);
                            if (exts == null) {
                                exts = new ArrayList<Element>();
                                ext_tables.put(tableName, exts);
                            }
                            exts.add(elem);
                        } else {
                            boolean templet = ConvertLib.toBoolean(getAttributeValue(elem, "templet"));
                            if (templet) {
                                templets.add(elem);
                            } else {
                                tables.add(elem);
                            }
                        }
                    }
                }
            }
        }
        // Templates go first so that plain tables naming them in an inherit element find them in
        // the cache; otherwise processTable throws "Not Exists Table".
        for (Element elem : templets) {
            processTable(elem, ext_tables);
        }
        for (Element elem : tables) {
            processTable(elem, ext_tables);
        }
        // Any extension group whose table was never defined in a non-extend element still needs a
        // base table; the first extension element of that group becomes the base.
        for (Map.Entry<String, List<Element>> entry : ext_tables.entrySet()) {
            String tableName = entry.getKey();
            if (CawCache.contains("ddCache", tableName)) {
                continue;
            }
            List<Element> exts = entry.getValue();
            if (exts == null || exts.isEmpty()) {
                continue;
            }
            // Removing the element from the shared list before the call keeps processTable from
            // reading it a second time as an extension of itself; the remaining elements of the
            // list are then applied as extensions.
            Element elem = exts.remove(0);
            processTable(elem, ext_tables);
        }
    }

    private DdTable processTable(Element elem, Map<String, List<Element>> ext_tables) {
        // Table names are trimmed here as well, so the cache key matches the key used in
        // ext_tables.
        String tableName = getAttributeValue(elem, "name").trim();
        DdTable table = (DdTable) CawCache.getObject("ddCache", tableName);
        if (table != null) {
            // Any second definition of a cached name fails, which also covers a name reused by a
            // template.
            throw new XmlProcessException("Duplicate table", "table (" + tableName + ")");
        }
        table = new DdTable();
        table.setName(tableName);
        // A test table is always treated as main-only, whatever the onlyInMain attribute says.
        if (ConvertLib.toBoolean(getAttributeValue(elem, "test"))) {
            table.setOnlyInMain(true);
        } else {
            table.setOnlyInMain(ConvertLib.toBoolean(getAttributeValue(elem, "onlyInMain")));
        }
        // needBak is honoured only for tables that are not main-only.
        if (!table.isOnlyInMain() && ConvertLib.toBoolean(getAttributeValue(elem, "needBak"))) {
            table.setNeedBak(true);
        }
        table.setVirtual(ConvertLib.toBoolean(getAttributeValue(elem, "virtual")));
        table.setMess(getAttributeValue(elem, "mess"));
        table.setPk(getAttributeValue(elem, "pk"));
        table.setSys(ConvertLib.toBoolean(getAttributeValue(elem, "sys")));
        String supportUdfStr = getAttributeValue(elem, "supportUdf");
        // The attribute is read as a string so that an absent value can be told apart from an
        // explicit "false".
        if (!StringLib.isEmpty(supportUdfStr) && !ConvertLib.toBoolean(supportUdfStr)) {
            // 默认支持udf, 除了显式指定false
            table.setSupportUdf(false);
        }

        boolean templet = ConvertLib.toBoolean(getAttributeValue(elem, "templet"));
        if (templet) {
            // Templates are always virtual, which also exempts them from the underscore checks on
            // table and column names below.
            table.setVirtual(true);
        }

        if (!table.isVirtual() && !CawLib.isSkipDataDictColumnCheck(tableName) && tableName.contains("_")) {
            throw new XmlProcessException("with _", "Table " + tableName);
        }

        UdfLib.addKeyWord(tableName);

        // The table is cached before its columns are read, so a table that inherits itself gets
        // its own partly built instance rather than an error.
        CawCache.putObject("ddCache", tableName, table);
        NodeList nodes = elem.getElementsByTagName("inherit");

        // An absent useEncryption falls back to the global default from CawLib; any value given is
        // converted to a boolean.
        String useEncryption = getAttributeValue(elem, "useEncryption");
        if(StringLib.isEmpty(useEncryption)){
            table.setUseEncryption(CawLib.isTableUseEncryptionDefault());
        } else {
            table.setUseEncryption(ConvertLib.toBoolean(useEncryption));
        }

        // Inherit names are resolved only against tables already in the cache, so the order in
        // which tables were processed matters.
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            String inheritTemp = getAttributeValue(node, "name");
            DdTable tableTemp = (DdTable) CawCache.getObject("ddCache", inheritTemp);
            if (tableTemp == null) {
                throw new XmlProcessException("Not Exists Table ", tableName + " inherit (" + inheritTemp + ")");
            }
            handleInherit(table, tableTemp);
        }

        // Column names from inherited tables may be redefined here; a column name both defined
        // locally and found in neither collection throws on a second definition.
        Set<String> inderitCols = new HashSet<>();
        inderitCols.addAll(table.getColKeys());
        inderitCols.addAll(table.getColumn().keySet());
        nodes = elem.getElementsByTagName("column");
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            DdColumn column = processColumn(node);
            // Column names are compared in lower case for the underscore rule and the override
            // set.
            String colKey = column.getName().toLowerCase();
            if (!table.isVirtual() && !CawLib.isSkipDataDictColumnCheck(colKey) && colKey.contains("_")) {
                throw new XmlProcessException("with _", "Table " + tableName + " col " + colKey);
            }
            boolean allowOR = false;
            if (inderitCols.contains(colKey)) { // 说明由继承的表而来, 支持覆盖
                allowOR = true;
            }
            boolean dup = table.addColumn(column, allowOR);
            // A duplicate column is an error only when it did not come from an inherited table.
            if (dup && !allowOR) {
                throw new XmlProcessException("Duplicate column", "column (" + column.getName() + ") in (" + tableName + ")");
            }
        }
        nodes = elem.getElementsByTagName("index");
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            DdIndex index = processIndex(node, table);
            if (table.getIndex().containsKey(index.getName())) {
                throw new XmlProcessException("Duplicate index", "index (" + index.getName() + ") in (" + tableName + ")");
            }

            // 超过 767 bytes 的 key 无法建立
            int max_len = 766;
            // The budget starts at 766 and each listed column subtracts its length, with a
            // negative length counted as 2000; columns "code" (50) and "name" (200) leave 516, so
            // the index is kept, while any column of length -1 leaves a negative budget and the
            // index is only logged.
            for (String col : index.getColumns().split(";")) {
                DdColumn ddCol = table.getColumn().get(col);
                if (ddCol != null) {
                    if (ddCol.getLength() < 0) {
                        max_len += -2000;
                    } else {
                        max_len += -ddCol.getLength();
                    }
                }
            }
            // A result of exactly zero also drops the index, so the combined length must be at
            // most 765.
            if (max_len <= 0) {
                CawLog.info("over max allow key length in mysql -- index (" + index.getName() + ") in (" + tableName + ")");
            } else {
                table.addIndex(index);
            }
        }
        nodes = elem.getElementsByTagName("fk");
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            DdFk fk = processFk(node, table);
            if (table.getFk().containsKey(fk.getName())) {
                throw new XmlProcessException("Duplicate fk", "fk (" + fk.getName() + ") in (" + tableName + ")");
            }
            table.addFk(fk);
        }
        // A null map means no extensions are applied; process never passes null.
        if (ext_tables == null) {
            return table;
        }
        List<Element> exts = ext_tables.get(tableName);
        if (exts != null) {
            // Each extension runs through the same stages as the table itself: inherit, then
            // columns, indexes and fks.
            for (Element ext : exts) {
                nodes = ext.getElementsByTagName("inherit");

                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    String inheritTemp = getAttributeValue(node, "name");
                    DdTable tableTemp = (DdTable) CawCache.getObject("ddCache", inheritTemp);
                    if (tableTemp == null) {
                        throw new XmlProcessException("Not Exists Table ", tableName + " inherit (" + inheritTemp + ")");
                    }
                    handleInherit(table, tableTemp);
                }
                nodes = ext.getElementsByTagName("column");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    DdColumn column = processColumn(node);
                    // Extension columns always override existing ones, so no duplicate column
                    // error is raised here.
                    table.addColumn(column, true);
                }
                nodes = ext.getElementsByTagName("index");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    // Extension indexes go through the duplicate name check and the column
                    // existence check, but not the key length budget used above.
                    DdIndex index = processIndex(node, table);
                    if (table.getIndex().containsKey(index.getName())) {
                        throw new XmlProcessException("Duplicate index", "index (" + index.getName() + ") in (" + tableName + ")");
                    }
                    table.addIndex(index);
                }
                nodes = ext.getElementsByTagName("fk");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    DdFk fk = processFk(node, table);
                    if (table.getFk().containsKey(fk.getName())) {
                        throw new XmlProcessException("Duplicate fk", "fk (" + fk.getName() + ") in (" + tableName + ")");
                    }
                    table.addFk(fk);
                }
            }
        }
        return table;
    }

    /**
     * Copies an already built table's columns, non-unique indexes and foreign keys into the
     * target; the copied columns and fks come from ClassLib.copyObject rather than being shared.
     */
    public static void handleInherit(DdTable table, DdTable inheritTable) {
        StringBuffer dupSB = new StringBuffer();

        for (DdColumn column : inheritTable.getColumn().values()) {
            // Inherited columns always override same-named columns already present; each name that
            // was replaced is collected for a single log line instead of an error.
            boolean dup = table.addColumn(ClassLib.copyObject(column), true);
            if (dup) {
                if (dupSB.length() == 0) {
                    dupSB.append("Dup col(inherit) in table(").append(table.getName()).append(") ");
                }
                dupSB.append(column.getName()).append(", ");
            }
        }
        if (dupSB.length() > 0) {
            CawLog.info(dupSB);
        }
        for (DdIndex index : inheritTable.getIndex().values()) {
            // Unique indexes are never inherited; only non-unique ones are added to the target.
            if (!index.isUnique()) {
                table.addIndex(index);
            }
        }
        for (DdFk fk : inheritTable.getFk().values()) {
            table.addFk(ClassLib.copyObject(fk));
        }
    }

    /**
     * Builds one column from an element's attributes; many flags are set only when the attribute
     * is present, so the DdColumn defaults apply when it is absent.
     */
    private DdColumn processColumn(Node elem) {
        DdColumn col = new DdColumn();
        col.setName(getAttributeValue(elem, "name"));
        col.setType(getAttributeValue(elem, "type"));
        col.setMess(getAttributeValue(elem, "mess"));
        if (StringLib.isEmpty(col.getMess())) {
            // A column with no mess attribute uses its own name as the message.
            col.setMess(col.getName());
        }
        col.setLength(MathLib.getIntVal(getAttributeValue(elem, "length")));
        col.setDefValue(getAttributeValue(elem, "defValue"));
        // A default value is dropped, with a log line, for columns of negative length or any type
        // whose name contains "text", such as "mediumtext".
        if (!StringLib.isEmpty(col.getDefValue()) && (col.getLength() < 0 || col.getType().contains("text"))) {
            CawLog.info("not allow defValue for column = " + col.getName());
            col.setDefValue("");
        }
        col.setIdentity(ConvertLib.toBoolean(getAttributeValue(elem, "identity")));
        col.setDefPattern(getAttributeValue(elem, "defPattern"));
        col.setDecimal(MathLib.getIntVal(getAttributeValue(elem, "decimal")));
        col.setAllowNull(ConvertLib.toBoolean(getAttributeValue(elem, "allowNull")));
        boolean isSys = ConvertLib.toBoolean(getAttributeValue(elem, "sys"));
        col.setSys(isSys);

        {
            String buildin = getAttributeValue(elem, "buildin");
            if (!"".equals(buildin)) {
                col.setBuildin(ConvertLib.toBoolean(buildin));
            } else {
                // Without an explicit buildin attribute, only the column named exactly "iRev"
                // becomes buildin.
                if ("iRev".equals(col.getName())) {
                    col.setBuildin(true);
                }
            }

            String recordInfo = getAttributeValue(elem, "recordInfo");
            if (!StringLib.isEmpty(recordInfo)) {
                col.setRecordInfo(ConvertLib.toBoolean(recordInfo));
            }
            String dataImport = getAttributeValue(elem, "dataImport");
            if (!"".equals(dataImport)) {
                col.setDataImport(ConvertLib.toBoolean(dataImport));
            } else {
                // System columns are excluded from data import unless the attribute says
                // otherwise.
                if (isSys) {
                    col.setDataImport(false);
                }
            }

            String dataExport = getAttributeValue(elem, "dataExport");
            if (!"".equals(dataExport)) {
                col.setDataExport(ConvertLib.toBoolean(dataExport));
            }

            String dataEasy = getAttributeValue(elem, "dataEasy");
            if ("".equals(dataEasy)) {
                // This must run after dataImport is settled, since an absent dataEasy copies its
                // final value.
                col.setDataEasy(col.isDataImport()); // dataEasy默认情况下与dataImport一样
            } else {
                col.setDataEasy(ConvertLib.toBoolean(dataEasy));

            }
        }

        {
            String buStr = getAttributeValue(elem, "batchUpdate");
            if (!buStr.isEmpty()) {
                col.setBatchUpdate(ConvertLib.toBoolean(buStr));
            } else { // 如果没设置, 按默认方式走
                // With no batchUpdate attribute, only non-buildin, non-system columns of a
                // text-like type are eligible.
                if (!col.isBuildin() && !col.isSys() && (
                        "json".equals(col.getType())
                                || "text".equals(col.getType())
                                || "mediumtext".equals(col.getType())
                                || "longtext".equals(col.getType())
                                || "varchar".equals(col.getType())
                                || "nvarchar".equals(col.getType())
                )) {
                    // Among those, columns named code, desc or name and columns with the
                    // defPattern "imgCode" stay off; a "varchar" column named "remark" becomes
                    // batch-updatable.
                    if (!"code".equals(col.getName()) && !"desc".equals(col.getName()) && !"name".equals(col.getName()) && !"imgCode".equals(col.getDefPattern())) {
                        col.setBatchUpdate(true);
                    }
                }
            }
        }

        col.setRequired(ConvertLib.toBoolean(getAttributeValue(elem, "required")));

        boolean i18n = ConvertLib.toBoolean(getAttributeValue(elem, "i18nField"));
        // The i18n flag and source are kept only for columns whose Java type is String; the
        // attribute is ignored on other types.
        if (i18n && String.class.equals(col.getJavaType())) {
            col.setI18nField(true);
            col.setI18nSrc(getAttributeValue(elem, "i18nSrc"));
        }
        col.setSkipLookup(ConvertLib.toBoolean(getAttributeValue(elem, "skipLookup")));

        String skipAccess = getAttributeValue(elem, "skipAccess");
        if (!"".equals(skipAccess)) {
            col.setSkipAccess(ConvertLib.toBoolean(skipAccess));
        } else {
            // System columns skip access checks unless skipAccess is given explicitly.
            if (isSys) {
                col.setSkipAccess(true);
            }
        }

        String checkLookupVal = getAttributeValue(elem, "checkLookupVal");
        if (!"".equals(checkLookupVal)) {
            col.setCheckLookupVal(ConvertLib.toBoolean(checkLookupVal));
        }

        String extLookupCheck = getAttributeValue(elem, "extLookupCheck");
        if (!"".equals(extLookupCheck)) {
            col.setExtLookupCheck(ConvertLib.toBoolean(extLookupCheck));
        }

        String genRuleDate = getAttributeValue(elem, "genRuleDate");
        if (!"".equals(genRuleDate)) {
            col.setGenRuleDate(ConvertLib.toBoolean(genRuleDate));
        }

        // getElementsByTagName searches all descendants, so every param element anywhere below the
        // column is added as a key/value pair.
        NodeList paramNodeList = ((Element) elem).getElementsByTagName("param");

        for (int i = 0; i < paramNodeList.getLength(); i++) {
            Node node = paramNodeList.item(i);
            col.addParam(getAttributeValue(node, "key"), getAttributeValue(node, "value"));
        }

        col.setUdfUpdate(getAttributeValue(elem, "udfUpdate"));

        col.setDataDupCheck(getAttributeValue(elem, "dataDupCheck"));

        col.setRequiredFieldCheck(getAttributeValue(elem, "requiredFieldCheck"));

        String wsMess = getAttributeValue(elem, "wsMess");
        if (!StringLib.isEmpty(wsMess)) {
            col.setWsMess(wsMess);
        }

        String flrStr = getAttributeValue(elem, "skipFLR");
        if (!StringLib.isEmpty(flrStr)) {
            col.setSkipFLR(ConvertLib.toBoolean(flrStr));
        }
        col.setLookupCurrentModule(ConvertLib.toBoolean(getAttributeValue(elem, "lookupCurrentModule")));
        col.setSkipCombDefault(ConvertLib.toBoolean(getAttributeValue(elem, "skipCombDefault")));

        col.setMultiLookup(getAttributeValue(elem, "multiLookup"));
        String skipMultiLookupValue = getAttributeValue(elem, "skipMultiLookupValue");
        col.setSkipMultiLookupValue(skipMultiLookupValue);
        if(!StringLib.isEmpty(skipMultiLookupValue)){
            // The semicolon-separated list is kept both as the raw string and as individual
            // entries in the column's skip set; "a;b" adds "a" and "b".
            for(String value: skipMultiLookupValue.split(";")){
                col.getSkipMultiLookupSet().add(value);
            }

        }

        String checkApv = getAttributeValue(elem, "checkApv");
        if (StringLib.isNotEmpty(checkApv)) {
            col.setCheckApv(ConvertLib.toBoolean(checkApv));
        }

        String checkLocked = getAttributeValue(elem, "checkLocked");
        if (StringLib.isNotEmpty(checkLocked)) {
            col.setCheckLocked(ConvertLib.toBoolean(checkLocked));
        }

        String checkAccess = getAttributeValue(elem, "checkAccess");
        if (StringLib.isNotEmpty(checkAccess)) {
            col.setCheckAccess(ConvertLib.toBoolean(checkAccess));
        }

        String checkExpired = getAttributeValue(elem, "checkExpired");
        if (StringLib.isNotEmpty(checkExpired)) {
            col.setCheckExpired(ConvertLib.toBoolean(checkExpired));
        }

        String isCode = getAttributeValue(elem, "isCode");
        if (StringLib.isNotEmpty(isCode)) {
            col.setCode(ConvertLib.toBoolean(isCode));
        } else {
            // Without an isCode attribute, only the column named "code" is marked as a code
            // column.
            if ("code".equals(col.getName())) {
                col.setCode(true); // code 字段默认都是code
            }
        }

        return col;
    }

    /**
     * Builds an index definition whose columns must all already exist in the table, which is why
     * indexes are read after all columns and extensions.
     */
    private DdIndex processIndex(Node node, DdTable table) {
        String name = getAttributeValue(node, "name");
        String columns = getAttributeValue(node, "columns");
        if (StringLib.isEmpty(name)) {
            // An unnamed index is named by joining its columns; "code;name" becomes "codename".
            name = columns.replace(";", "");
        }
        for (String col : columns.split(";")) {
            DdColumn ddCol = table.getColumn().get(col);
            if (ddCol == null) {
                // Column names are matched exactly against the table's column map, so a case
                // difference also fails here.
                throw new RuntimeException("datadict create index '" + name + "' error: column '" + col
                        + "' doesn't exist in table '" + table.getName() + "'");
            }
        }
        DdIndex index = new DdIndex();
        index.setName(name);
        index.setColumns(columns);
        index.setUnique(ConvertLib.toBoolean(getAttributeValue(node, "unique")));
        return index;
    }

    /**
     * Builds a foreign key using the same naming and column existence rules as processIndex.
     */
    private DdFk processFk(Node node, DdTable table) {
        String name = getAttributeValue(node, "name");
        String columns = getAttributeValue(node, "columns");
        if (StringLib.isEmpty(name)) {
            name = columns.replace(";", "");
        }
        for (String col : columns.split(";")) {
            DdColumn ddCol = table.getColumn().get(col);
            if (ddCol == null) {
                throw new RuntimeException("datadict create fk '" + name + "' error: column '" + col
                        + "' doesn't exist in table '" + table.getName() + "'");
            }

        }
        DdFk fk = new DdFk();
        fk.setName(name);
        fk.setColumns(columns);
        // The referenced table and columns are not checked against the cache.
        fk.setRefTable(getAttributeValue(node, "refTable"));
        fk.setRefColumns(getAttributeValue(node, "refColumns"));
        if (StringLib.isEmpty(fk.getRefColumns())) {
            // A foreign key without refColumns points at the referenced table's "id" column.
            fk.setRefColumns("id");
        }

        return fk;
    }
}
