/*
 * Serves and edits user-defined fields and tables of modules, and loads their metadata at startup.
 * Reads go through getField, which answers from a per-module cache entry and otherwise builds the
 * answer from field and table rows. Edits become entities that are handed to the module bean's
 * create, read, save and delete calls for the udffield and udftable modules. init hands editor
 * rows to templates and registers table metadata through the field checker. It also fills the
 * pattern cache with the moduleOption pattern and one udfcombo pattern per combo header.
 */
package com.zaldator.core.ejb.bean.udf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.UdfFieldChecker;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.app.ModuleTemplate;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.UdfLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.restful.UdfFieldRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.ModuleUdfField;
import com.zaldator.core.share.udf.UdfColType;
import com.zaldator.core.share.udf.UdfField;
import com.zaldator.core.share.udf.UdfLib;
import com.zaldator.core.share.udf.UdfTable;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import net.sf.ehcache.Ehcache;

@Stateless
@Local({UdfLocal.class, UdfFieldRestful.class})
public class UdfFieldEJB implements UdfLocal, UdfFieldRestful {

    // Module bean that performs the generic create, read, save and delete for the udffield and
    // udftable modules.
    @EJB private ModuleRestful moduleEJB;
    // Direct table reader, used only by alterTable to find a udftable row by its code.
    @EJB private SqlTableCurdEAO sqlTableEao;

    // Returns the module's fields: all of them when tableName is empty, otherwise only those whose
    // tableSrc equals tableName. Only the empty-tableName path puts into the cache, so a cache
    // entry always holds the full-module object.
    @Override
    public Response getField(String moduleName, String tableName) {
        ModuleUdfField myfs = (ModuleUdfField) CawCache.getObject(ModuleUdfField.CACHE_KEY, moduleName);
        if (myfs != null) {
            // A cache hit with no table filter returns the cached object itself, tables included.
            if (StringLib.isEmpty(tableName)) return CheckMsgLib.returnObject(myfs);
            // The filtered answer is a new object holding only the matching fields and the cached
            // ufKey, and its table list stays empty. For example, fields with tableSrc a, b, a and
            // tableName a give two fields.
            ModuleUdfField result = new ModuleUdfField();
            result.setModule(moduleName);
            for (UdfField field : myfs.getFields()) {
                if (tableName.equals(field.getTableSrc())) {
                    result.getFields().add(field);
                }
            }
            result.setUfKey(myfs.getUfKey());
            return CheckMsgLib.returnObject(result);
        }

        // On a cache miss the field rows come from the checker, which receives tableName as well;
        // a null result is reported as an invalid parameter.
        SqlTable fields = UdfFieldChecker.getFieldsInfo(moduleName, tableName);
        if (fields == null) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "fields == null");

        myfs= new ModuleUdfField();
        myfs.setModule(moduleName);
        // SqlTable rows are 1-based, so the loop runs from 1 to size inclusive.
        for (int i=1; i <= fields.size(); i++) {
            UdfField uf = new UdfField();
            myfs.getFields().add(uf);
            uf.setId(fields.getLong(i, "id"));
            uf.setIrev(fields.getInteger(i, "irev"));
            uf.setCode(fields.getString(i, "code"));
            uf.setDesc(fields.getString(i, "desc"));
            uf.setTableSrc(fields.getString(i, "tableSrc"));
            uf.setColType(fields.getString(i, "colType"));
            uf.setLabelMess(fields.getString(i, "labelMess"));
            uf.setColReq(fields.getBoolean(i, "colReq"));
            uf.setTextLength(fields.getInteger(i,"textLength"));
            uf.setNumPoint(fields.getInteger(i, "numPoint"));
            uf.setNumDecimal(fields.getInteger(i, "numDecimal"));
            uf.setStSearchType(fields.getString(i, "stSearchType"));
            uf.setEnableFk(fields.getBoolean(i, "enableFk"));
            uf.setComSrcId(fields.getLong(i, "comSrcId"));
            uf.setAllowNull(fields.getBoolean(i, "allowNull"));
            uf.setI18nField(fields.getBoolean(i, "i18nField"));
            uf.setI18nSrc(fields.getString(i, "i18nSrc"));
            uf.setWithIndex(fields.getBoolean(i, "withIndex"));
            uf.setFaceOption(fields.getString(i, "faceOption"));
            uf.setTextChar(fields.getBoolean(i, "textChar"));
            // An indexed field is never kept as textChar: when both flags read true, textChar is
            // cleared.
            if (uf.isWithIndex() && uf.isTextChar()) uf.setTextChar(false);
        }
        // Table rows are loaded and the result cached only for the unfiltered request. A filtered
        // miss therefore rebuilds from rows on every call until an unfiltered call fills the
        // cache.
        if (StringLib.isEmpty(tableName)) {
            String sql = "select id, irev, code, tablemess, cpnType, faceOption from udftable where moduleCode = '" + moduleName + "'";
            // a module name containing quotes is not put into the sql
            SqlTable tables = StringLib.isAnyQuota(moduleName) ? null : CawDs.getSqlResult(sql);
            if (tables != null) {
                for (int i = 1; i <= tables.size(); i++) {
                    UdfTable ut = new UdfTable();
                    ut.setId(tables.getLong(i, "id"));
                    ut.setIrev(tables.getInteger(i, "irev"));
                    ut.setCode(tables.getString(i, "code"));
                    ut.setCpnType(tables.getString(i, "cpnType"));
                    ut.setTablemess(tables.getString(i, "tablemess"));
                    ut.setFaceOption(tables.getString(i, "faceOption"));
                    myfs.getTables().add(ut);
                }
            }
            // The entry is cached even when the table query was skipped or returned null; in that
            // case its table list stays empty.
            CawCache.putObject(ModuleUdfField.CACHE_KEY, moduleName, myfs);
        }
        return CheckMsgLib.returnObject(myfs);
    }

    // Ids of zero or below are rejected before the module bean is called; the deletion itself is
    // done by the module bean for the udffield module.
    @Override
    public Response deleteField(long fieldId, String menuCode) {
        if (fieldId <= 0l) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "fieldId <= 0l");
        return moduleEJB.delete("udffield", menuCode, fieldId, "");
    }

    // Same guard as deleteField, here deleting from the udftable module.
    @Override
    public Response deleteTable(long tableId, String menuCode) {
        if (tableId <= 0l) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "tableId <= 0l");
        return moduleEJB.delete("udftable", menuCode, tableId, "");
    }

    // Saves one field given as JSON. A zero id creates a new udffield entity and any other id
    // reads the stored one. The field's values are then copied onto the entity's main data, and
    // the module bean saves it with the module name passed in the JSON parameter.
    @Override
    public Response saveField(String udfJson, String moduleName, String menuCode) {
        UdfField uf = JSON.parseObject(udfJson, UdfField.class);
        if (uf == null) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "uf == null");

        UdfColType type = UdfColType.getType(uf.getColType());
        // Foreign-key enabling is kept only for Lookup columns; a field of any other type is saved
        // with enableFk false.
        if (!UdfColType.Lookup.equals(type)) uf.setEnableFk(false);

        SqlEntity entity = null;
        long id = uf.getId();
        // Only an id of exactly zero creates a record, so negative ids are also sent to read.
        if (id == 0l) {
            Response createResp = moduleEJB.create("udffield", "", "");
            if (!RestFulLib.isResponseOK(createResp)) return createResp;
            entity = RestFulLib.resolveResponseAsEntity(createResp);

        } else {
            // 初始化数据
            Response readResp = moduleEJB.read("udffield", "", id, 0, "");
            if (!RestFulLib.isResponseOK(readResp)) return readResp;
            entity = RestFulLib.resolveResponseAsEntity(readResp);
        }
        SqlTable data = entity.getMainData();

        UdfLib.dto2Table(uf, data);
        JSONObject param = new JSONObject();
        // A null module name is sent as an empty string, so the moduleName key is always present
        // in the parameter.
        if (moduleName == null) {
            param.put("moduleName", "");
        } else {
            param.put("moduleName", moduleName);
        }
        return moduleEJB.save("udffield", menuCode, JSON.toJSONString(entity), param.toJSONString(), null);
    }

    // Creates or updates a udftable record for an existing module. For a positive id, the code
    // must name a table of that module that is marked user-defined; a new table skips that check.
    @Override
    public Response saveTable(String moduleName, String udfJson, String menuCode) {
        if (StringLib.isEmpty(moduleName)) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module is empty");
        UdfTable ut = JSON.parseObject(udfJson, UdfTable.class);
        if (ut == null) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "ut == null");

        Module module = CawGlobal.getModule(moduleName);
        if (module == null) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module == null");
        SqlEntity entity = null;

        if (ut.getId() > 0l) {
            MdTable table = module.getTable().get(ut.getCode());
            if (table == null) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "MdTable == null");
            if (!table.isUdf()) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "!table.isUdf()");

            Response readResp = moduleEJB.read("udftable", "", ut.getId(), 0, "");
            if (!RestFulLib.isResponseOK(readResp)) return readResp;
            entity = RestFulLib.resolveResponseAsEntity(readResp);

        } else {
            Response createResp = moduleEJB.create("udftable", "", "");
            if (!RestFulLib.isResponseOK(createResp)) return createResp;

            entity = RestFulLib.resolveResponseAsEntity(createResp);
        }
        // Both paths share this check, because either response may resolve to no entity or to no
        // main data.
        if (entity == null || entity.getMainData() == null) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "entity == null || entity.getMainData() == null");

        SqlTable data = entity.getMainData();
        // Every save rewrites fixed values on row 1: inheritCode id_irev, import and export not
        // skipped, and component type table. Only code, tablemess and faceOption come from the
        // input, and moduleCode comes from the argument.
        data.setString(1, "code", ut.getCode());
        data.setString(1, "moduleCode", moduleName);
        data.setString(1, "inheritCode", "id_irev");
        data.setString(1, "tablemess", ut.getTablemess());
        data.setBoolean(1, "skipImport", false);
        data.setBoolean(1, "skipExport", false);
        data.setString(1, "cpnType", MdTable.cpnType_table);
        data.setString(1, "faceOption", ut.getFaceOption());
        return moduleEJB.save("udftable", menuCode, JSON.toJSONString(entity), "", null);
    }


    // Older creation path that sets the same row values as a new table in saveTable, but does no
    // module lookup and saves with an empty menu code.
    @Override
    @Deprecated
    public Response createTable(String moduleName, String tableName, String tableMess, String faceOption) {
        if (StringLib.isEmpty(moduleName)) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module is empty");
        Response createResp = moduleEJB.create("udftable", "", "");
        if (!RestFulLib.isResponseOK(createResp)) return createResp;

        SqlEntity entity = RestFulLib.resolveResponseAsEntity(createResp);
        SqlTable data = entity.getMainData();
        data.setString(1, "code", tableName);
        data.setString(1, "moduleCode", moduleName);
        data.setString(1, "inheritCode", "id_irev");
        data.setString(1, "tablemess", tableMess);
        data.setBoolean(1, "skipImport", false);
        data.setBoolean(1, "skipExport", false);
        data.setString(1, "cpnType", MdTable.cpnType_table);
        data.setString(1, "faceOption", faceOption);

        return moduleEJB.save("udftable", "", JSON.toJSONString(entity), "", null);
    }

    // Older update path that changes only tablemess and faceOption of an existing user-defined
    // table in the module.
    @Override
    @Deprecated
    public Response alterTable(String moduleName, String tableName, String tableMess, String faceOption) {
        if (StringLib.isEmpty(moduleName)) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module is empty");
        Module module = CawGlobal.getModule(moduleName);
        if (module == null) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module == null");
        MdTable table = module.getTable().get(tableName);
        if (table == null) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "MdTable == null");
        if (!table.isUdf()) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "!table.isUdf()");

        // The udftable row is found by code alone and exactly one match is required, so a missing
        // code or a code stored twice is rejected. The row's moduleCode must also equal
        // moduleName.
        StReadParam param = new StReadParam();
        param.setTableName("udftable");
        param.getFields().add("id");
        param.getFields().add("moduleCode");
        param.setSimpleCond(" code = '" + tableName + "'");
        SqlTable data = sqlTableEao.read(param);
        if (data == null || data.size() != 1) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "data == null || data.size() != 1");

        long id = data.getLong(1, "id");
        if (!moduleName.equals(data.getString(1, "moduleCode"))) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "!moduleName.equals(data.getString(1, moduleCode))");

        // The full entity is read again through the module bean, so the save runs on the module's
        // own entity rather than on the two columns read above.
        Response readResp = moduleEJB.read("udftable", "", id, 0, "");
        if (!RestFulLib.isResponseOK(readResp)) return readResp;
        SqlEntity entity = RestFulLib.resolveResponseAsEntity(readResp);
        data = entity.getMainData();
        data.setString(1, "tablemess", tableMess);
        data.setString(1, "faceOption", faceOption);
        return moduleEJB.save("udftable", "", JSON.toJSONString(entity), "", null);
    }

    // Startup load in a fixed order: editor rows go to their template helpers, then the module
    // option pattern is built, then table metadata is registered from udftable and udffield rows,
    // and last the combo option patterns are cached.
    @Override
    public void init() {
        String eSql = "select * from udfeditor where id != 0";
        MacQuery query = new MacQuery(eSql);
        query.setPrintException(false);
        SqlTable ueData = CawDs.getSqlResult(query);
        if (ueData != null) {
            // Each editor row is passed with its row number to the helper of the template named by
            // editorType; rows whose template or helper is missing are skipped.
            for (int row : ueData) {
                String ueType = ueData.getString(row, "editorType");
                ModuleTemplate vt = (ModuleTemplate) CawAppConfig.getTemplate(ueType);
                if (vt != null && vt.getHelper() != null)  {
                    vt.getHelper().handleUdfEditor(ueData, row);
                }
            }
        }
        initModuleOptionPattern();

        String tSql = "select * from udftable where id != 0";
        query = new MacQuery(tSql);
        query.setPrintException(false);
        SqlTable utData = CawDs.getSqlResult(query);

        String fSql = "select * from udffield where id != 0";
        query = new MacQuery(fSql);
        query.setPrintException(false);
        SqlTable ufData = CawDs.getSqlResult(query);
        // 取得所有udffield的tableSrc，然后按照同一个tablesrc来看，生成对应表的字段信息
        Map<String, List<Integer>> tIndexs = SqlTableLib.genSeekIndex(ufData, "tableSrc");
        if (utData != null && utData.size() > 0) {
            for (int i=1; i <= utData.size(); i++) {
                String tableName = utData.getString(i, "code");
                // Each udftable row takes its field rows out of the index by code, getting null
                // when it has none. What stays in the index afterwards are the fields whose
                // tableSrc is not a udftable code.
                List<Integer> indRows = tIndexs.remove(tableName);
                UdfFieldChecker.metaTableInfo(utData, i, ufData, indRows, true);
            }
        }
        // Leftover field groups are attached to the data-dictionary table of that name, and groups
        // with no such table are ignored. For example, tableSrc values t1 and t2, where only t1 is
        // a udftable, leave t2 to this loop.
        if (!tIndexs.isEmpty()) {
            for (Map.Entry<String, List<Integer>> entry : tIndexs.entrySet()) {
                String tableName = entry.getKey();
                DdTable ddTable = CawGlobal.getDDTable(tableName);
                if (ddTable != null) {
                    UdfFieldChecker.metaTableInfo(ddTable, null, ufData, entry.getValue(), true);
                }
            }
        }

        // Rows are ordered by hId, so each header's items arrive together and a new pattern starts
        // whenever hId changes. For example, hIds 5, 5, 7 give udfcombo5 with two items and
        // udfcombo7 with one.
        String cbSql = "select hId, comboValue, label from combodatadetail where hId != 0 order by hId, orderVal, itemNo;";
        query = new MacQuery(cbSql);
        query.setPrintException(false);
        SqlTable data = CawDs.getSqlResult(query);
        if (data != null) {
            long myId = 0l;
            OptionsPattern op = null;
            for (int i : data) {
                if (myId != data.getLong(i, "hId")) {
                    myId = data.getLong(i, "hId");
                    op = new OptionsPattern();
                    op.setCode("udfcombo" + myId);
                    op.setType("options");
                    op.setValueClass("String");
                    op.setEmptyValue("");
                    op.setItems(new ArrayList<>());
                    // The pattern goes into the cache when it is started, before any of its items
                    // are appended to op.
                    CawCache.putObject("patternCache", op.getCode(), op);
                }
                // op stays null only while the row's hId equals the starting value 0, which the
                // query's hId != 0 filter excludes.
                if (op == null) {
                    CawLog.error("this is error");
                    continue;
                }
                OptionItem oi = new OptionItem();
                oi.setValue(data.getString(i, "comboValue"));
                oi.setLabel(data.getString(i, "label"));
                // An item with an empty label but a non-empty value shows its value as the label.
                if (StringLib.isEmpty(oi.getLabel()) && !StringLib.isEmpty(oi.getValue())) {
                    oi.setLabel(oi.getValue());
                }
                op.getItems().add(oi);
            }
        }
    }

    // Returns every udfeditor row with a nonzero id, exactly as the query yields them.
    public SqlTable getMenuData() {
        String sql = "select * from udfeditor where id != 0;";
        SqlTable data = CawDs.getSqlResult(sql);
        return data ;
    }

    // Builds the moduleOption pattern from the keys of moduleCache; each key that resolves to a
    // module adds an item valued by its name and labelled by its mess. Keys that do not resolve
    // are skipped, and when moduleCache is absent nothing is cached at all.
    private void initModuleOptionPattern() {
        OptionsPattern pattern = new OptionsPattern();
        pattern.setItems(new ArrayList<>());
        pattern.setCode("moduleOption");
        pattern.setType("options");
        pattern.setValueClass("String");

        Ehcache cache = CawCache.getCache("moduleCache");
        if (cache == null) return;
        List<String> keys = cache.getKeys();
        for (String key : keys) {
            Module module = CawGlobal.getModule(key);
            if (module == null) continue;

            OptionItem item = new OptionItem();
            item.setValue(module.getName());
            item.setLabel(module.getMess());
            pattern.getItems().add(item);
        }
        CawCache.putObject("patternCache", "moduleOption", pattern);
    }
}
