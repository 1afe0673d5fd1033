/*
 * Builds CheckMsg error records from ICawMsg descriptors or exceptions, serializes them to JSON
 * with fastjson, and places them in JAX-RS Responses or servlet responses. createMsg is the common
 * step: the exception paths first map the exception's source to a CawError through getExcepError
 * and then call it. Success responses carry JSON in the body. Error responses carry a status plus
 * "error_id" and "error_info" headers that hold the serialized message or messages. The servlet
 * variants read those same headers back to decide whether an earlier error is already recorded, so
 * the header names must match across the methods.
 */
package com.zaldator.core.share.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

public class CheckMsgLib {

    public static CheckMsg createMsg(ICawMsg cawMsg) {
        return createMsg(cawMsg, null);
    }

    /**
     * Copies id, key, type and info from the descriptor and always marks the message as not
     * passed. A non-empty myInfo is appended in parentheses: info "Bad param" with myInfo "id"
     * gives "Bad param(id)". info_desc holds the text resolved from the mess code through
     * CawGlobal, and the raw code is kept alongside it; trace records the calling class.
     */
    public static CheckMsg createMsg(ICawMsg cawMsg, String myInfo) {
        CheckMsg msg = new CheckMsg();
        msg.setPass(false);
        msg.setId(cawMsg.getErrorId());
        msg.setKey(cawMsg.getMsgKey());
        msg.setType(cawMsg.getType());
        if (StringLib.isEmpty(myInfo)) {
            msg.setInfo(cawMsg.getInfo());
        } else {
            msg.setInfo(cawMsg.getInfo() + "(" + myInfo + ")");
        }
        msg.setInfo_desc(CawGlobal.getMess(cawMsg.getMess()));
        msg.setInfoMessCode(cawMsg.getMess());
        msg.setTrace(ClassLib.getCallerClass());
        return msg;
    }

    /**
     * A null throwable yields a GENERAL_ERROR message with no exception text. Otherwise the
     * throwable is unwrapped to its source, and the error kind comes from that source, not from
     * the wrapper; the exception field combines the caller class with the source's message.
     */
    public static CheckMsg createExcepMsg(Throwable t, String myInfo) {
        if (t == null) {
            CawError error = CawError.GENERAL_ERROR;
            return createMsg(error, myInfo);
        }
        Throwable srcT = ClassLib.getExceptionSrc(t);
        CawError error = getExcepError(srcT);
        CheckMsg msg = createMsg(error, myInfo);
        msg.setException(ClassLib.getCallerClass(t) + " " + srcT.getMessage());
        return msg;
    }

    public static String getJsonArrayStr(List<CheckMsg> msgs) {
        return JSON.toJSONString(msgs, SerializerFeature.BrowserCompatible);
    }

    /**
     * Null or empty input gives null rather than an empty list, so callers must check for null.
     */
    public static List<CheckMsg> getJsonMsgs(String json) {
        if (StringLib.isEmpty(json))
            return null;
        List<CheckMsg> result = JSON.parseArray(json, CheckMsg.class);
        return result;
    }

    public static String getJsonStr(CheckMsg msg) {
        return JSON.toJSONString(msg, SerializerFeature.BrowserCompatible);
    }

    public static CheckMsg getJsonMsg(String json) {
        if (StringLib.isEmpty(json))
            return null;
        return JSON.parseObject(json, CheckMsg.class);
    }

    /**
     * Returns a builder so the caller can still attach an entity. A null result becomes a
     * NULL_EXCEPTION error. A passing result gives 200, with any messages carried as warnings in
     * error_info. A failing result uses MUTL_ERROR's status and id with every message in the
     * header.
     */
    public static Response.ResponseBuilder createCheckResultRespBuilder(CheckResult info) {
        Response.ResponseBuilder builder = null;
        if (info == null) {
            builder = createErrorRespBuilder(CawError.NULL_EXCEPTION, "result is null");
        } else if (info.isPass()) {
            builder = Response.ok();
            List<CheckMsg> msgs = info.getMsgs();
            if (msgs != null && !msgs.isEmpty())
                builder.header("error_info", getJsonArrayStr(info.getMsgs()));
        } else {
            builder = Response.status(CawError.MUTL_ERROR.getStatus());
            builder.type(MediaType.APPLICATION_JSON);
            builder.header("error_id", CawError.MUTL_ERROR.getErrorId());
            builder.header("error_info", getJsonArrayStr(info.getMsgs()));
        }
        return builder;
    }

    public static Response returnJson(JSONObject info) {
        Response.ResponseBuilder builder = Response.ok(info.toJSONString());
        builder.type(MediaType.APPLICATION_JSON);
        return builder.build();
    }

    /**
     * Serializes the whole SqlTable object as fastjson sees it, unlike returnSqlTableValue, which
     * builds rows through SqlTableLib.
     */
    public static Response.ResponseBuilder getSqlTableRespBuilder(SqlTable data) {

        Response.ResponseBuilder builder = Response.ok(JSON.toJSONString(data));
        builder.type(MediaType.APPLICATION_JSON);
        return builder;
    }

    /**
     * Accepts any object and delegates to returnObject, despite its name.
     */
    public static Response returnSqlTable(Object data) {
        return returnObject(data);
    }

    public static Response returnSqlTableValue(SqlTable data) {
        return returnSqlTableValue(data, 0L);
    }

    /**
     * convert value type, only for return function
     *
     * @param data : the data (SqlTable)
     * @param totalSize : written as "totalSize" when greater than 0
     * @return return the sql table value
     */
    public static Response returnSqlTableValue(SqlTable data, long totalSize) {
        // With totalSize 0, the key is left out. For example, totalSize 120 and 20 rows give
        // {"totalSize":120,"size":20,"values":[...]}.
        JSONObject json = new JSONObject();
        if (totalSize > 0L)
            json.put("totalSize", totalSize);

        json.put("size", data.size());

        JSONArray values = SqlTableLib.genDataJson(data, true);
        json.put("values", values);

        Response.ResponseBuilder builder = Response.ok(json.toJSONString());
        builder.type(MediaType.APPLICATION_JSON);
        return builder.build();
    }

    public static Response returnObject(Object data) {

        Response.ResponseBuilder builder = Response.ok(JSON.toJSONString(data));
        builder.type(MediaType.APPLICATION_JSON);
        return builder.build();
    }

    /**
     * Always answers 400, whatever status the message's own descriptor carries.
     */
    public static Response returnCheckMsg(CheckMsg msg) {
        Response.ResponseBuilder builder = Response.status(Response.Status.BAD_REQUEST);
        builder.type(MediaType.APPLICATION_JSON);
        builder.header("error_id", msg.getId());
        builder.header("error_info", getJsonStr(msg));
        return builder.build();
    }

    /**
     * A list of exactly one message reports that message's own id, so clients see the specific
     * error; any other count reports MUTL_ERROR's id.
     */
    public static Response returnCheckMsgs(List<CheckMsg> msgs) {
        Response.ResponseBuilder builder = Response.status(CawError.MUTL_ERROR.getStatus());
        builder.type(MediaType.APPLICATION_JSON);
        int error_id = CawError.MUTL_ERROR.getErrorId();
        if (msgs != null && msgs.size() == 1) {
            error_id = msgs.get(0).getId();
        }
        builder.header("error_id", error_id);
        builder.header("error_info", getJsonArrayStr(msgs));
        return builder.build();
    }

    public static Response createExcepResp(Throwable t, String myInfo) {
        Response.ResponseBuilder builder = createExcepRespBuilder(t, myInfo);
        return builder.build();
    }

    public static Response createErrorResp(ICawMsg msg, String myInfo) {
        Response.ResponseBuilder builder = createErrorRespBuilder(msg, myInfo);
        return builder.build();
    }

    /**
     * Exception responses use a fixed 400 status, whereas createErrorRespBuilder takes the status
     * from the descriptor.
     */
    public static Response.ResponseBuilder createExcepRespBuilder(Throwable t, String myInfo) {
        CheckMsg msg = createExcepMsg(t, myInfo);
        Response.ResponseBuilder builder = Response.status(Response.Status.BAD_REQUEST);
        builder.type(MediaType.APPLICATION_JSON);
        builder.header("error_id", msg.getId());
        builder.header("error_info", getJsonStr(msg));
        return builder;
    }

    /**
     * In JAX-RS, header(key, null) removes all existing values for that key, so this replaces the
     * header instead of adding a second value. A null value leaves the header removed.
     */
    public static void resetHeader(Response.ResponseBuilder builder, String key, String value) {
        if (builder == null || StringLib.isEmpty(key))
            return;
        builder.header(key, null);
        if (value != null)
            builder.header(key, value);
    }

    public static Response.ResponseBuilder createErrorRespBuilder(ICawMsg error, String myInfo) {
        CheckMsg msg = createMsg(error, myInfo);
        Response.ResponseBuilder builder = Response.status(error.getStatus());
        builder.type(MediaType.APPLICATION_JSON);
        builder.header("error_id", msg.getId());
        builder.header("error_info", getJsonStr(msg));
        return builder;
    }

    /**
     * Only NullPointerException and SQLException, including their subclasses, are told apart;
     * every other throwable maps to EXCEPTION.
     */
    public static CawError getExcepError(Throwable t) {
        if (t instanceof NullPointerException) {
            return CawError.NULL_EXCEPTION;
        } else if (t instanceof SQLException) {
            return CawError.SQL_EXCEPTION;
        } else {
            return CawError.EXCEPTION;
        }
    }

    /**
     * Forces the error onto the response with resetError true, then reads the error_info header
     * back, adds the source exception's message, and writes it again. The order matters, because
     * the header must exist before it can be parsed.
     */
    public static void setRespInfo(HttpServletResponse resp, Throwable t) {
        if (t == null || resp == null)
            return;
        Throwable srcT = ClassLib.getExceptionSrc(t);
        CawError error = getExcepError(srcT);
        setRespInfo(resp, error, true);
        CheckMsg msg = getJsonMsg(resp.getHeader("error_info"));
        if (msg != null) {
            msg.setException(srcT.getMessage());
            resp.setHeader("error_info", getJsonStr(msg));
        }
    }

    public static void setResponseInfo(HttpServletResponse resp, ICawMsg error) {
        setRespInfo(resp, error, false);
    }

    /**
     * Keeps the first error: without resetError, a response whose status is already not 200 and
     * that has a non-zero error_id is left untouched. A MUTL_ERROR id is never overwritten, even
     * with resetError. An empty myInfo means the info text gets no suffix.
     */
    public static void setRespInfo(HttpServletResponse resp, ICawMsg error, boolean resetError) {
        if (resp == null || error == null)
            return;
        int status = resp.getStatus();
        int error_id = ConvertLib.toInteger(resp.getHeader("error_id"));
        if (!resetError && status != Response.Status.OK.getStatusCode() && error_id != 0)
            return;
        if (CawError.MUTL_ERROR.getErrorId() == error_id)
            return;
        resp.addHeader("Content-Type", MediaType.APPLICATION_JSON);
        resp.setStatus(error.getStatus().getStatusCode());
        CheckMsg msg = createMsg(error, "");
        resp.setIntHeader("error_id", msg.getId());
        resp.setHeader("error_info", getJsonStr(msg));
    }


    /**
     * Builds two messages, one with a locator, logs their JSON, then parses the array back and
     * logs its size, which is 2.
     */
    public static void main(String[] args) {

        CheckMsg msg = createMsg(CawError.NULL_EXCEPTION, "result is null");
        MsgLocator locator = new MsgLocator("abb", "code");
        locator.setId(0L);
        msg.getLocators().add(locator);
        CawLog.info(JSON.toJSONString(msg));
        List<CheckMsg> msgs = new ArrayList<CheckMsg>();
        msgs.add(msg);
        msg = createMsg(CawError.INVALID_PARAM, "iz test");
        msgs.add(msg);
        CawLog.info(JSON.toJSONString(msgs));

        List<CheckMsg> result = JSON.parseArray(JSON.toJSONString(msgs), CheckMsg.class);
        if (result != null) {
            CawLog.info(Integer.valueOf(result.size()));
        }
    }
}
