/*
 * Builds a UdfLogic for a module code. It first finds the udflogic record id by code with a direct
 * SQL query, then loads the whole record through the SqlEntity EAO. Each active, complete row of
 * the record's ulvaluechange child table becomes a ValueChangeRule, filed by source table and then
 * source column. When there is no record, no main row, the flag is off, or no row yields a rule,
 * the result comes back with enableValueChange false. getSettledSet answers with an empty set.
 */
package com.zaldator.core.ejb.udflogic;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.UdfLogicLocal;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.UdfLogicRestful;
import com.zaldator.core.share.udflogic.UdfLogic;
import com.zaldator.core.share.udflogic.ValueChangeRule;
import com.zaldator.core.share.udflogic.ValueType;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

/**
 * RestFul接口
 *
 */
@Stateless
@Local({UdfLogicRestful.class, UdfLogicLocal.class})
public class UdfLogicEJB implements UdfLogicRestful, UdfLogicLocal {

    // 应用规则单据EAO
    @EJB(name = "SqlEntityEAO")
    private SqlEntityEAOLocal sqlEntity;

    // Nothing is ever added to the set, so the response built by CheckMsgLib.returnObject always
    // carries an empty set.
    @Override
    public Response getSettledSet() {
        Set<String> modules = new HashSet<>();

        return CheckMsgLib.returnObject(modules);
    }

    /**
     * 获取规则
     */
    public long getInfo(String moduleName) {

        // A null or empty name gives 0, the same value as "no such record", so getUdfLogic handles
        // both cases alike.
        if (StringLib.isEmpty(moduleName))
            return 0;

        // The code is escaped before it is placed inside the quoted literal, so a name such as
        // O'Brien is sent as 'O''Brien'.
        String sql = "select id from udflogic where code = '" + escapeSql(moduleName) + "'";
        SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            // Rows are numbered from 1, so this reads the id of the first row returned; if several
            // rows share the code, the others are ignored.
            return data.getLong(1, "id");
        }
        return 0;
    }

    @Override
    public UdfLogic getUdfLogic(String moduleName) {
        // Only an empty name returns null; every later exit returns a UdfLogic that at least has
        // its module type set.
        if (StringLib.isEmpty(moduleName))
            return null;

        UdfLogic udfLogic = new UdfLogic();
        udfLogic.setModuleType(moduleName);

        // An id of 0 means getInfo found no record or got an empty name.
        long id = getInfo(moduleName);
        if (id == 0) {//不存在，不需要执行逻辑
            udfLogic.setEnableValueChange(false);
            return udfLogic;
        }

        // The record is loaded as a "udfLogic" entity by id, which brings its child tables,
        // including ulvaluechange, along with it.
        SeReadParam param = new SeReadParam("udfLogic");
        param.setEntityId(id);

        SqlEntity udfEntity = sqlEntity.loadEntity(param);
        if (udfEntity == null || udfEntity.getMainData().size() == 0) {
            udfLogic.setEnableValueChange(false);
            return udfLogic;
        }

        //主单据只有一条单据
        SqlTable mainTab = udfEntity.getMainData();
        // Only row 1 of the main table is read, since one id yields one main row.
        udfLogic.setEnableValueChange(mainTab.getBoolean(1, "enableValueChange"));
        if (!udfLogic.isEnableValueChange()) {//不使用数值改变，不需要执行逻辑
            return udfLogic;
        }

        //获取单据值改变子表
        SqlTable ulValueChange = udfEntity.getData("ulvaluechange");

        // Iterating a SqlTable yields row indices, which the getters below take.
        for (int i : ulValueChange) {
            boolean inactive = ulValueChange.getBoolean(i, "inactive");
            if (inactive) continue;

            String srcTable = ulValueChange.getString(i, "srcTable");
            String srcColumn = ulValueChange.getString(i, "srcColumn");
            String tarTable = ulValueChange.getString(i, "tarTable");
            String tarColumn = ulValueChange.getString(i, "tarColumn");

            // A rule needs all four of source table, source column, target table and target
            // column; a row that lacks any of them is skipped without notice.
            if (StringLib.isEmpty(srcTable) || StringLib.isEmpty(srcColumn) ||
                    StringLib.isEmpty(tarTable) || StringLib.isEmpty(tarColumn)) {
                continue;
            }

            ValueChangeRule vcr = new ValueChangeRule();

            //获取值改变内容
            String valueType = ulValueChange.getString(i, "valueType");
            // valueType decides which value settings are copied. A row with any other or an empty
            // valueType passes through all three branches, gets no value settings, and is still
            // added below with its source, target and flags.
            if ("string".equals(valueType)) {
                String setValue = ulValueChange.getString(i, "setValue");
                vcr.setVt(ValueType.str);
                vcr.setSetValue(setValue);
            } else if ("entityField".equals(valueType)) {
                String filedTable = ulValueChange.getString(i, "filedTable");
                String filedColumn = ulValueChange.getString(i, "filedColumn");
                String filedLookupColumn = ulValueChange.getString(i, "filedLookupColumn");
                String numColculation = ulValueChange.getString(i, "numColculation");
                // For entityField only filedTable and filedColumn are required; the lookup column
                // and numColculation may be empty.
                if (StringLib.isEmpty(filedTable) || StringLib.isEmpty(filedColumn)) {
                    continue;
                }
                vcr.setVt(ValueType.field);
                vcr.setFiledColumn(filedColumn);
                vcr.setFiledLookupColumn(filedLookupColumn);
                vcr.setFiledTable(filedTable);
                vcr.setNumColculation(numColculation);
            } else if ("formula".equals(valueType)) {
                String formula = ulValueChange.getString(i, "formula");
                String numColculation = ulValueChange.getString(i, "numColculation");
                if (StringLib.isEmpty(formula)) {
                    continue;
                }
                vcr.setVt(ValueType.formula);
                vcr.setFormula(formula);
                vcr.setNumColculation(numColculation);
            }

            vcr.setSrcTable(srcTable);
            vcr.setSrcColumn(srcColumn);
            vcr.setTarTable(tarTable);
            vcr.setTarColumn(tarColumn);
            // The description and flags are copied as stored. How they are applied is left to
            // whatever reads the rule.
            vcr.setDesc(ulValueChange.getString(i, "desc"));
            vcr.setUseChangeInWeb(ulValueChange.getBoolean(i, "useChangeInWeb"));
            vcr.setUseChangeInRule(ulValueChange.getBoolean(i, "useChangeInRule"));
            vcr.setUseInCreate(ulValueChange.getBoolean(i, "useInCreate"));
            vcr.setUpdateAfterRead(ulValueChange.getBoolean(i, "updateAfterRead"));
            vcr.setUseInSave(ulValueChange.getBoolean(i, "useInSave"));
            vcr.setUpdateAfterSave(ulValueChange.getBoolean(i, "updateAfterSave"));
            vcr.setUpdateWhenEmpty(ulValueChange.getBoolean(i, "updateWhenEmpty"));

            // A condRule that is not valid JSON for FilterGroupDto is logged, and the rule is kept
            // without a condition. The two JSON fields below work the same way.
            String condRule = ulValueChange.getString(i, "condRule");
            if (!StringLib.isEmpty(condRule)) {
                try {
                    vcr.setCondRule(JSON.parseObject(condRule, FilterGroupDto.class));
                } catch (Exception e) {
                    CawLog.logException(e);
                }
            }

            String footerCond = ulValueChange.getString(i, "footerCond");
            if (!StringLib.isEmpty(footerCond)) {
                try {
                    vcr.setFooterCond(JSON.parseObject(footerCond, FilterGroupDto.class));
                } catch (Exception e) {
                    CawLog.logException(e);
                }
            }

            String tarFooterCondRule = ulValueChange.getString(i, "tarFooterCondRule");
            if (!StringLib.isEmpty(tarFooterCondRule)) {
                try {
                    vcr.setTarFooterCondRule(JSON.parseObject(tarFooterCondRule, FilterGroupDto.class));
                } catch (Exception e) {
                    CawLog.logException(e);
                }
            }

            // getVcrs maps source table to source column to a list, and the inner levels are
            // created on first use. For example, two rows with source order.qty end up in the same
            // list, in row order.
            Map<String, List<ValueChangeRule>> columnMap = udfLogic.getVcrs().get(srcTable);
            if (columnMap == null) {
                columnMap = new HashMap<>();
                udfLogic.getVcrs().put(srcTable, columnMap);
            }
            List<ValueChangeRule> ruleList = columnMap.get(srcColumn);
            if (ruleList == null) {
                ruleList = new ArrayList<>();
                columnMap.put(srcColumn, ruleList);
            }
            ruleList.add(vcr);
        }

        // If every child row was skipped, the flag is turned off even though the main row enabled
        // it.
        if (udfLogic.getVcrs().size() == 0) {
            udfLogic.setEnableValueChange(false);
        }

        return udfLogic;
    }

    // 转义SQL字符串字面量中的反斜杠和单引号
    private static String escapeSql(String value) {
        // Backslashes are doubled, then single quotes are doubled: a\b becomes a\\b and it's
        // becomes it''s. The value must not be null; getInfo checks it before calling.
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
