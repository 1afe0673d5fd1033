/*
 * Stores and serves user-defined formula rows from the ebiudfformula table, both locally and as
 * REST endpoints. Reads build SQL text and run it through CawDs. Deletes and saves go through the
 * injected SqlTableCurdEAO. Invalid input and SQL failures come back as error Responses instead of
 * being thrown.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StDeleteParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiUdfFormulaLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.EbiUdfFormulaRestful;

import java.sql.SQLException;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({EbiUdfFormulaLocal.class, EbiUdfFormulaRestful.class})
public class EbiUdfFormulaEJB implements EbiUdfFormulaLocal, EbiUdfFormulaRestful {

    @EJB
    protected SqlTableCurdEAO sqlTableEao;

    public Response getEbiUdfFormulaWs(long userId, String ebiBuilderCode) {
        SqlTable result = getEbiUdfFormula(userId, ebiBuilderCode);
        return Response.ok(JSON.toJSONString(result, SerializerFeature.BrowserCompatible)).build();
    }

    public SqlTable getEbiUdfFormula(long userId, String ebiBuilderCode) {
        // A row is visible when it is shared with everyone (viewByAll = 1) or was created by this
        // user. For userId 7 and code A the filter reads createUid = 7 and ebiCode = 'A'. The code
        // goes through replaceSqlStr before it is quoted.
        String sql = "select * from ebiudfformula where (viewByAll = 1 or createUid = " + userId + ") and ebiCode = '" + StringLib.replaceSqlStr(ebiBuilderCode) + "';";
        SqlTable result = CawDs.getSqlResult(sql);
        // A null query result becomes an empty table, so callers always get a SqlTable.
        if (result == null)
            result = new SqlTable();

        return result;
    }

    @Override
    public SqlTable getEbiUdfFormula(String ebiBuilderCode) {
        // Unlike the user-scoped overload, this returns every row for the code, whatever its
        // viewByAll or createUid values.
        String sql = "select * from ebiudfformula where ebiCode = '" + StringLib.replaceSqlStr(ebiBuilderCode) + "';";
        SqlTable result = CawDs.getSqlResult(sql);
        if (result == null)
            result = new SqlTable();

        return result;
    }

    public Response deleteEbiUdfFormula(String ids) {
        if (StringLib.isEmpty(ids))
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");

        // ids is inserted into the condition as-is, so only digits, commas and spaces are accepted
        if (!ids.matches("[\\d\\s,]+"))
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid param");

        StDeleteParam param = new StDeleteParam();
        param.setTableName("ebiudfformula");
        // For ids "3, 5" the delete condition becomes " id in (3, 5)".
        param.setSimpleCond(" id in (" + ids + ")");
        // A SQLException is printed and turned into an exception response, so the caller gets a
        // failed Response rather than an exception.
        try {
            sqlTableEao.delete(param);
        } catch (SQLException e) {
            e.printStackTrace();
            return CheckMsgLib.createExcepResp(e, "delete with exception");
        }

        return Response.ok().build();
    }

    public Response saveEbiUdfFormula(String tableJson) {
        if (StringLib.isEmpty(tableJson))
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");

        // The parsed table is passed whole to save. The target table name is fixed on the
        // parameter, not read from the JSON.
        SqlTable data = JSON.parseObject(tableJson, SqlTable.class);
        StUpdateParam param = new StUpdateParam();
        param.setData(data);
        param.setTableName("ebiudfformula");
        try {
            sqlTableEao.save(param);
        } catch (SQLException e) {
            e.printStackTrace();
            return CheckMsgLib.createExcepResp(e, "save with exception");
        }

        return Response.ok().build();
    }

}
