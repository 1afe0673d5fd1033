/*
 * Provides generic REST CRUD over any named table. JSON is turned into SqlTable objects and
 * StUpdateParam, StReadParam or StDeleteParam objects, and the work is delegated to
 * SqlTableCurdEAO. save, read and delete answer with Response objects, while create returns a raw
 * long in which negative values mark failures.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StDeleteParam;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.SqlTableDatRestful;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local(SqlTableDatRestful.class)
public class SqlTableDataEJB implements SqlTableDatRestful {

    @EJB
    protected SqlTableCurdEAO sqlTableEao;

    @Override
    public Response save(String table, String tableJson) {
        if (StringLib.isEmpty(table) || StringLib.isEmpty(tableJson)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
        }
        SqlTable data = JSON.parseObject(tableJson, SqlTable.class);
        StUpdateParam param = new StUpdateParam();
        param.setData(data);
        param.setTableName(table);
        // Any exception, not only SQLException, is logged with CawLog and turned into an error
        // response.
        try {
            sqlTableEao.save(param);
        } catch (Exception e) {
            CawLog.logException(e);
            return CheckMsgLib.createExcepResp(e, "save with exception");
        }
        return Response.ok().build();
    }

    /**
     * Returns -1 for an empty argument, -101 when the JSON does not hold exactly one row, -22 on
     * SQLException, and otherwise whatever save returns. Exceptions other than SQLException
     * propagate.
     */
    @Override
    public long create(String table, String tableJson) {
        if (StringLib.isEmpty(table) || StringLib.isEmpty(tableJson)) {
            return -1l;
        }
        SqlTable data = JSON.parseObject(tableJson, SqlTable.class);
        if (data.size() != 1) {
            return -101l;
        }
        StUpdateParam param = new StUpdateParam();
        param.setData(data);
        param.setTableName(table);
        try {
            return sqlTableEao.save(param);
        } catch (SQLException e) {
            return -22l;
        }
    }

    @Override
    public Response read(String table, long id, String simpleCond, String fieldsJson) {
        if (StringLib.isEmpty(table)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
        }
        // An id of 0 with no condition becomes id != 0, reading every row with a non-zero id. A
        // positive id wins and simpleCond is ignored. A negative id uses simpleCond, which can
        // still be empty.
        if (id == 0 && StringLib.isEmpty(simpleCond)) {
            simpleCond = "id != 0";
        }
        StReadParam param = new StReadParam();
        param.setTableName(table);
        if (id > 0) {
            param.setId(id);
        } else {
            param.setSimpleCond(simpleCond);
        }
        if (StringLib.isNotEmpty(fieldsJson)) {
            // fieldsJson is a JSON array of column names. When it is empty or parses to null, no
            // field list is set on the read.
            List<String> fields = JSON.parseArray(fieldsJson, String.class);
            if (fields != null) {
                param.setFields(fields);
            }
        }

        SqlTable data = sqlTableEao.read(param);
        return CheckMsgLib.returnSqlTable(data);
    }

    @Override
    public Response delete(String table, long id) {
        // Only an id of 0 is rejected, so negative ids reach the EAO.
        if (StringLib.isEmpty(table) || id == 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
        }
        StDeleteParam param = new StDeleteParam();
        param.setId(id);
        param.setTableName(table);
        try {
            sqlTableEao.delete(param);
        } catch (SQLException e) {
            return CheckMsgLib.createExcepResp(e, "delete with exception");
        }
        return Response.ok().build();
    }
}
