/*
 * run calls updateMainTable and then updateFootTable. Each step reads its rows together with the
 * autogencode settings they depend on and parses a JSON list of GenCodeRule. It queues only the
 * rows it changed in an empty copy of the query table. That copy is saved through SqlTableCurdEAO
 * with only id and the JSON column listed as fields, so the other selected columns are not
 * written.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.gencode.GenCodeRule;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

/**
 * Migrates code-generation rules. Each rule gets diffSN set when its autogencode row has
 * diffStrSerialNo, and date rules get ruleStr set to genCodeDate. This is applied to the header
 * defaultRule JSON and to each autogencoderule settings JSON. Returns the total number of rows
 * rewritten, or -1 when a save fails, so the fix runs again.
 */
public class AutoGenCodeDataFix extends DataFixAdapter {

    @Override
    public int run() {
        int count = updateMainTable();
        int footCount = updateFootTable();
        // Either step's -1 makes the whole result -1; otherwise 3 header rows and 5 rule rows give
        // 8. Both steps always run, so a failure in the first does not stop the second.
        return count < 0 || footCount < 0 ? -1 : count + footCount;
    }


    /**
     * Rewrites defaultRule of each autogencode row whose rule list is non-empty. Returns the
     * number of rows queued, 0 when the query yields no rows, and -1 on a lookup or save failure.
     */
    private int updateMainTable(){
        int count=0;
        String sql = "select id,genCodeDate,diffStrSerialNo,defaultRule from autogencode where defaultRule !=''";
        SqlTable sqlTable = CawDs.getResult(sql);
        if(sqlTable!=null && sqlTable.size()!=0){
            SqlTable updateTable = sqlTable.genEmptyTable();
            for (Integer i : sqlTable) {
                boolean diffStrSerialNo = sqlTable.getBoolean(i, "diffStrSerialNo");
                String genCodeDate = sqlTable.getString(i,"genCodeDate");
                String defaultRule = sqlTable.getString(i,"defaultRule");

                List<GenCodeRule> list = com.alibaba.fastjson.JSON.parseArray(defaultRule,GenCodeRule.class);
                boolean change=false;
                // A row whose JSON parses to null is left out, since change stays false.
                if(list!=null){
                    for (GenCodeRule rule : list) {
                        // diffSN is only ever set to true here, and a false flag leaves each
                        // rule's existing value alone.
                        if(diffStrSerialNo){
                            rule.setDiffSN(diffStrSerialNo);
                            change=true;
                        }
                        // The three date types take the row's genCodeDate as their rule string,
                        // and any other type passes through unchanged. A row counts as changed
                        // when any of its rules hits either branch, so a row with diffStrSerialNo
                        // false and no date rules is skipped.
                        switch (rule.getType()){
                            case "year_gcDate":
                                rule.setRuleStr(genCodeDate);
                                change=true;
                                break;
                            case "month_gcDate":
                                rule.setRuleStr(genCodeDate);
                                change=true;
                                break;
                            case "day_gcDate":
                                rule.setRuleStr(genCodeDate);
                                change=true;
                                break;
                        }
                    }
                }
                if(change){
                    // addRow returns the index of the new row, which is used to fill in id and the
                    // rewritten JSON.
                    int index = updateTable.addRow();
                    updateTable.setLong(index, "id", sqlTable.getLong(i, "id"));
                    updateTable.setString(index, "defaultRule", JSON.toJSONString(list));

                }
            }
            // The count is the number of rows queued. It is -1 if the lookup or save then fails,
            // since nothing was saved.
            count=updateTable.size();
            // The save runs even when no row changed, and then gets an empty table.
            try {
                SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO",SqlTableCurdEAO.class);
                StUpdateParam param = new StUpdateParam();
                List<String> fields = new ArrayList<>();
                fields.add("id");
                fields.add("defaultRule");
                param.setTableName("autogencode");
                param.setData(updateTable);
                param.setFields(fields);
                sqlTableEao.save(param);
            } catch (NamingException | SQLException e) {
                CawLog.logException(e);
                count=-1;
            }

            return count;
        }

        return 0;
    }

    /**
     * Works like updateMainTable but on autogencoderule rows, rewriting each row's settings JSON
     * from the genCodeDate and diffStrSerialNo of its parent autogencode row, joined on hId.
     * Unlike the header query, this one has no filter on empty settings, so every rule row is
     * read.
     */
    private int updateFootTable(){
        int count=0;
        String sql = "select b.id ,a.genCodeDate, a.diffStrSerialNo, b.settings from autogencode a,autogencoderule b where a.id =b.hId";
        SqlTable sqlTable = CawDs.getResult(sql);
        if(sqlTable!=null && sqlTable.size()!=0){
            SqlTable updateTable = sqlTable.genEmptyTable();
            for (Integer i : sqlTable) {
                boolean diffStrSerialNo = sqlTable.getBoolean(i, "diffStrSerialNo");
                String genCodeDate = sqlTable.getString(i,"genCodeDate");
                String settings = sqlTable.getString(i,"settings");

                List<GenCodeRule> list = com.alibaba.fastjson.JSON.parseArray(settings,GenCodeRule.class);
                boolean change=false;
                if(list!=null){
                    for (GenCodeRule rule : list) {
                        if(diffStrSerialNo){
                            rule.setDiffSN(diffStrSerialNo);
                            change=true;
                        }
                        switch (rule.getType()){
                            case "year_gcDate":
                                rule.setRuleStr(genCodeDate);
                                change=true;
                                break;
                            case "month_gcDate":
                                rule.setRuleStr(genCodeDate);
                                change=true;
                                break;
                            case "day_gcDate":
                                rule.setRuleStr(genCodeDate);
                                change=true;
                                break;
                        }
                    }
                }

                if(change){
                    int index = updateTable.addRow();
                    updateTable.setLong(index, "id", sqlTable.getLong(i, "id"));
                    updateTable.setString(index, "settings", JSON.toJSONString(list));
                }

            }
            // As in the header step, the count is the number of changed rows queued, replaced by
            // -1 if the lookup or save fails.
            count=updateTable.size();
            try {
                SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO",SqlTableCurdEAO.class);
                StUpdateParam param = new StUpdateParam();
                List<String> fields = new ArrayList<>();
                fields.add("id");
                fields.add("settings");
                param.setTableName("autogencoderule");
                param.setData(updateTable);
                param.setFields(fields);
                sqlTableEao.save(param);
            } catch (NamingException | SQLException e) {
                CawLog.logException(e);
                count=-1;
            }

            return count;
        }

        return 0;
    }
}
