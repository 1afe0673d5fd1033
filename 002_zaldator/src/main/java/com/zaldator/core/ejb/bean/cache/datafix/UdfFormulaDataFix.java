/*
 * Copies the non-system rows of udffn (formulaType 1) and udfvar (formulaType 2) into udfformula.
 * It then copies the udffnparam rows of the copied functions into udfformulaparam, pointing each
 * one at the new formula that has the same code. oldFnMap holds each function's id and code from
 * the first loop onward, because the parameter query and the new-id lookup both depend on it. The
 * parameter step runs only after the formulas are saved, since it finds them again by code. The
 * method returns 0 when there is nothing to copy, -1 when the template read fails or an error
 * comes before the formula save, and -2 when an error comes after it.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class UdfFormulaDataFix extends DataFixAdapter {
    @Override
    public int run() {
        MacQuery query = new MacQuery("select * from udffn where sysUse = false;");
        query.setPrintException(false);
        SqlTable udfFnData = CawDs.getSqlResult(query);
        query = new MacQuery("select * from udfvar where sysUse = false;");
        query.setPrintException(false);
        SqlTable udfVarData = CawDs.getSqlResult(query);
        // A null from either source query ends the run with 0 before anything is written.
        if (udfFnData == null || udfVarData == null) {
            return 0;
        }

        if (udfFnData.size() == 0 && udfVarData.size() == 0) {
            return 0;
        }

        // The id = 0 query is used to get a udfformula table with its columns; each copied row is
        // appended to it with addRow.
        SqlTable udfFormulaData = CawDs.getResult("select * from udfformula where id = 0;");
        if (udfFormulaData == null) {
            return -1;
        }

        // Maps each copied function's udffn id to its code, with duplicate ids collapsing to one
        // entry. The keys later build the udffnparam IN list and the values build the udfformula
        // code IN list.
        Map<Long, String> oldFnMap = new HashMap<>();
        if (udfFnData.size() > 0) {

            for (int row : udfFnData) {
                String code = udfFnData.getString(row, "code");
                long id = udfFnData.getLong(row, "id");
                oldFnMap.put(id, code);

                int index = udfFormulaData.addRow();
                udfFormulaData.setString(index, "code", code);
                udfFormulaData.setString(index, "desc", udfFnData.getString(row, "desc"));
                udfFormulaData.setInteger(index, "formulaType", 1);
                udfFormulaData.setString(index, "helpText", udfFnData.getString(row, "helpTextEn"));
                udfFormulaData.setString(index, "script", udfFnData.getString(row, "formula"));
                udfFormulaData.setString(index, "category", udfFnData.getString(row, "functionType"));
                udfFormulaData.setInteger(index, "paraType", udfFnData.getInteger(row, "paraType"));
                udfFormulaData.setString(index, "paraList", udfFnData.getString(row, "paraList"));
                udfFormulaData.setObject(index, "createDate", udfFnData.getObject(row, "createDate"));
                udfFormulaData.setObject(index, "lastModifyDate", udfFnData.getObject(row, "lastModifyDate"));
                udfFormulaData.setLong(index, "createUid", udfFnData.getLong(row, "createUid"));
                udfFormulaData.setLong(index, "lastModifyUid", udfFnData.getLong(row, "lastModifyUid"));
            }
        }
        if (udfVarData.size() > 0) {
            for (int row : udfVarData) {

                // Variables have no paraType or paraList, so those two columns are left as addRow
                // created them.
                int index = udfFormulaData.addRow();
                udfFormulaData.setString(index, "code", udfVarData.getString(row, "code"));
                udfFormulaData.setString(index, "desc", udfVarData.getString(row, "desc"));
                udfFormulaData.setInteger(index, "formulaType", 2);
                udfFormulaData.setString(index, "helpText", udfVarData.getString(row, "helpTextEn"));
                udfFormulaData.setString(index, "script", udfVarData.getString(row, "formula"));
                udfFormulaData.setString(index, "category", udfVarData.getString(row, "variableType"));
                udfFormulaData.setObject(index, "createDate", udfVarData.getObject(row, "createDate"));
                udfFormulaData.setObject(index, "lastModifyDate", udfVarData.getObject(row, "lastModifyDate"));
                udfFormulaData.setLong(index, "createUid", udfVarData.getLong(row, "createUid"));
                udfFormulaData.setLong(index, "lastModifyUid", udfVarData.getLong(row, "lastModifyUid"));
            }
        }

        // Because of the return at 124, at least one row has been added by this point, so this
        // test holds whenever the run reaches it.
        if (udfFormulaData.size() > 0) {
            // This flag is set right after the formula save succeeds, which lets the catch tell a
            // failure before that save from one after it.
            boolean formulasSaved = false;
            try {
                SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
                StUpdateParam param = new StUpdateParam();
                // Lists the twelve columns filled above, so the save is limited to them.
                List<String> fields = new ArrayList<>();
                fields.add("code");
                fields.add("desc");
                fields.add("formulaType");
                fields.add("helpText");
                fields.add("script");
                fields.add("category");
                fields.add("paraType");
                fields.add("paraList");
                fields.add("createDate");
                fields.add("lastModifyDate");
                fields.add("createUid");
                fields.add("lastModifyUid");
                param.setTableName("udfformula");
                param.setData(udfFormulaData);
                param.setFields(fields);
                sqlTableEao.save(param);
                formulasSaved = true;

                if (!oldFnMap.isEmpty()) {
                    // Joins the ids with commas; for example, ids 5 and 9 give "5,9". HashMap
                    // order sets the sequence, and the order does not matter inside IN.
                    String oldFnIds = "";
                    for (long id : oldFnMap.keySet()) {
                        if (StringLib.isNotEmpty(oldFnIds)) {
                            oldFnIds += ",";
                        }
                        oldFnIds += id;
                    }

                    // A null or empty result skips the parameter copy without any error, and the
                    // run still returns 0.
                    SqlTable oldParamData = CawDs.getResult("select * from udffnparam where hId in (" + oldFnIds + ");");
                    if (oldParamData != null&& oldParamData.size() > 0) {
                        // For example, codes ABC and O'K become 'ABC','O''K'.
                        String codes = "";
                        for (String code : oldFnMap.values()) {
                            if (StringLib.isNotEmpty(codes)) {
                                codes += ",";
                            }
                            // escape the code so it stays a single SQL string literal
                            codes += "'" + String.valueOf(code).replace("\\", "\\\\").replace("'", "''") + "'";
                        }

                        // New formula ids are read back by code, the only value the old function
                        // and the new formula share.
                        SqlTable newFormulaIdData = CawDs.getResult("select id, code from udfformula where code in (" + codes + ");");
                        if (newFormulaIdData != null && newFormulaIdData.size() > 0) {
                            // Maps code to new udfformula id; if two udfformula rows share a code,
                            // the one read last wins.
                            Map<String, Long> hIdMap = new HashMap<>();
                            for (int row : newFormulaIdData) {
                                hIdMap.put(newFormulaIdData.getString(row, "code"), newFormulaIdData.getLong(row, "id"));
                            }

                            SqlTable newParamData = oldParamData.genEmptyTable();
                            for (int row : oldParamData) {
                                // The old hId leads to the function code through oldFnMap, and the
                                // code leads to the new formula id through hIdMap. For example, a
                                // parameter with hId 5, whose function ABC became udfformula id
                                // 42, is copied with hId 42. Parameters whose code has no new
                                // formula are dropped.
                                String code = oldFnMap.get(oldParamData.getLong(row, "hId"));
                                if (!StringLib.isEmpty(code) && hIdMap.containsKey(code)) {
                                    int index = newParamData.addRow();
                                    SqlTableLib.copyRow(row, oldParamData, index, newParamData);
                                    // Setting id to 0 and iRev to 1 keeps the source row's key and
                                    // revision from carrying over into udfformulaparam.
                                    newParamData.setLong(index, "id", 0l);
                                    newParamData.setInteger(index, "iRev", 1);
                                    newParamData.setLong(index, "hId", hIdMap.get(code));
                                }
                            }


                            if (newParamData.size() > 0) {
                                // This is a fresh parameter with no field list, so the save gets
                                // every column of the copied parameter rows.
                                param = new StUpdateParam();
                                param.setTableName("udfformulaparam");
                                param.setData(newParamData);
                                sqlTableEao.save(param);
                            }
                        }
                    }
                }
            } catch (NamingException | SQLException e) {
                CawLog.logException(e);
                // -1 runs the fix again; once the formulas are saved, a rerun would insert them
                // twice.
                return formulasSaved ? -2 : -1;
            }

        }


        // This line is also reached after a full copy, so a successful run returns the same 0 as
        // the no-data exits.
        return 0;
    }

}
