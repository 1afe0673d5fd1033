/*
 * Static helpers for servlet requests and JAX-RS responses: building an IP string for logs,
 * telling success from failure by status code, and reading the error_id and error_info headers
 * that this system puts on responses. The body helpers all go through resolveResponse, which turns
 * the entity into a string, and then hand that string to fastjson to build a Map, SqlEntity or
 * SqlTable. The error_info helpers accept either a JSON array or a single JSON object and pass it
 * to CheckMsgLib. The string helpers return fixed unkown[...] markers instead of null, while
 * getMsgs returns null when there is nothing to read.
 */
package com.zaldator.core.share.lib;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Response;

public class RestFulLib {

    /**
     * 获取客户端请求的IP信息, 用于输出日志, 格式为: 请求IP of 反向代理前IP w/ 登录IP
     *
     * @param req 请求
     * @param loginIp 登录IP
     * @return IP信息
     */
    public static String getIpInfoForLog(HttpServletRequest req, String loginIp) {
        //请求经反向代理转发时, 需要从请求头追溯原始请求的IP
        String result = null;
        // The socket peer address is the base of the result; when a reverse proxy sits in front,
        // this is the proxy's address.
        String mClientIP = req.getRemoteAddr();
        result = mClientIP;
        //这是获取进行反向代理前的IP
        String mRealIP = req.getHeader("x-forwarded-for");
        // Headers are tried in the order x-forwarded-for, Proxy-Client-IP, WL-Proxy-Client-IP; a
        // later header is read only when the earlier value is null, empty, unknown or 0.0.0.0.
        if (mRealIP == null || mRealIP.isEmpty()
                || "unknown".equalsIgnoreCase(mRealIP)
                || "0.0.0.0".equalsIgnoreCase(mRealIP)
        ) {
            mRealIP = req.getHeader("Proxy-Client-IP");
        }
        if (mRealIP == null || mRealIP.isEmpty()
                || "unknown".equalsIgnoreCase(mRealIP)
                || "0.0.0.0".equalsIgnoreCase(mRealIP)
        ) {
            mRealIP = req.getHeader("WL-Proxy-Client-IP");
        }
        if (mRealIP != null && !mRealIP.isEmpty() && !mRealIP.equals(mClientIP)) {
            result += " of " + mRealIP;
        }
        if (loginIp != null && !loginIp.isEmpty() && !loginIp.equals(mClientIP) && !loginIp.equals(mRealIP)) {
            result += " w/ " + loginIp;
        }
        return result;
    }

    /**
     * Response的状态码在400及以上表示错误, 100到399表示正常.
     * 这些和Http的语义定义相契合.
     * 其中, 200表示成功, 401表示未登陆, 404表示未找到, 500表示服务器运行内部错误.
     *
     * 本系统另有一套错误码, 以{@code error_id}存放在{@link Response}的headers中,
     * 错误描述信息则以{@code error_info}存放在headers中.
     *
     * 此函数判定{@link Response}是否成功.
     * <ul>
     *     <li>如果是空响应, 则失败</li>
     *     <li>如果状态码大于等于400, 则失败</li>
     * </ul>
     * @param response 响应体
     * @return 是否成功
     */
    public static boolean isResponseOK(Response response) {
        if (response == null) {
            return false;
        }
        // Only the status is checked, so a 200 response that also carries an error_id header still
        // counts as OK.
        return response.getStatus() < 400;
    }

    /**
     * 获取响应头中的错误ID.
     * 空响应返回-1, 没有错误ID返回0.
     * @param response 响应体
     * @return 错误ID
     */
    public static int getErrorId(Response response) {
        if (response == null) {
            return -1;
        }
        String headerStr = response.getHeaderString("error_id");
        // A missing or empty header means no error and gives 0, kept apart from the -1 returned
        // for a null response.
        if (StringLib.isEmpty(headerStr)) {
            return 0;
        }
        // The header text is converted by ConvertLib.toInteger, so the result for non-numeric text
        // depends on that helper.
        int id = ConvertLib.toInteger(headerStr);
        return id;
    }

    /**
     * 获取JSON响应中的JSON字段
     * @param response 响应体
     * @return JSON字符串, 没有则为空字符串
     */
    public static String resolveResponse(Response response) {
        String jsonData = "";
        // String.valueOf gives JSON only when the entity already holds JSON text; any exception is
        // logged and leaves the empty string.
        if (response != null && response.getEntity() != null) {
            try {
                jsonData = String.valueOf(response.getEntity());
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }
        return jsonData;
    }

    /**
     * 将响应中的JSON转换为Map
     * @param response 响应体
     */
    public static Map<String, String> resolveResponseAsMap(Response response) {
        String jsonData = resolveResponse(response);
        // Map.class is a raw type, so the values are whatever fastjson parsed and are not
        // converted to String.
        return JSON.parseObject(jsonData, Map.class);
    }


    /**
     * 将响应中的JSON转换为SqlEntity
     * @param response 响应体
     */
    public static SqlEntity resolveResponseAsEntity(Response response) {
        String jsonData = resolveResponse(response);
        return JSON.parseObject(jsonData, SqlEntity.class);
    }

    /**
     * 将响应中的JSON转换为SqlTable
     * @param response 响应体
     */
    public static SqlTable resolveResponseAsSqlTable(Response response) {
        String jsonData = resolveResponse(response);
        return JSON.parseObject(jsonData, SqlTable.class);
    }

    /**
     * 错误检测结果中, 获取第一个的描述信息
     * 如果为空, 则获取一个固定的不明来源的字符串
     * @param msgs 错误检测结果
     * @return 描述信息
     */
    public static String getFirstMsgStr(List<CheckMsg> msgs) {
        // Null and empty lists give different marker strings so that a log shows which case
        // happened; otherwise only the first message's description is returned.
        if (msgs == null) {
            return "unkown[msgs == null]";
        }
        if (msgs.isEmpty()) {
            return "unkown[msgs.size == 0]";
        }
        return msgs.get(0).getInfo_desc();
    }

    /**
     * 如果服务端返回的数据中有错误信息
     * 且只关注第一个错误信息
     * @param response 响应体
     * @return 第一个错误信息
     */
    public static String getFirstMsgInfoStr(Response response) {
        // Parses the header the same way as getFirstMsgStr(Response) below, but returns getInfo
        // instead of getInfo_desc.
        if (response == null) {
            return "unkown[resp == null]";
        }
        String errorInfo = response.getHeaderString("error_info");
        if (errorInfo == null || errorInfo.isEmpty()) {
            return "unkown[errorInfo == null]";
        }
        // A leading '[' selects the array parser, and anything else is parsed as one JSON object;
        // each failure path returns its own marker so the cause stays visible.
        if (errorInfo.startsWith("[")) {
            List<CheckMsg> msgs = CheckMsgLib.getJsonMsgs(errorInfo);
            if (msgs == null || msgs.isEmpty()) {
                return "unkown[msg == null] json.array.error";
            }
            return msgs.get(0).getInfo();
        } else {
            CheckMsg msg = CheckMsgLib.getJsonMsg(errorInfo);
            if (msg == null) {
                return "unkown[msg == null] json.error";
            }
            return msg.getInfo();
        }
    }



    /**
     * 如果服务端返回的数据中有错误信息
     * 且只关注第一个错误信息的描述
     * @param response 响应体
     * @return 第一个错误信息的描述
     */
    public static String getFirstMsgStr(Response response) {
        // Same steps as getFirstMsgInfoStr, but returns the description field.
        if (response == null) {
            return "unkown[resp == null]";
        }
        String errorInfo = response.getHeaderString("error_info");
        if (errorInfo == null || errorInfo.isEmpty()) {
            return "unkown[errorInfo == null]";
        }
        if (errorInfo.startsWith("[")) {
            List<CheckMsg> msgs = CheckMsgLib.getJsonMsgs(errorInfo);
            if (msgs == null || msgs.isEmpty()) {
                return "unkown[msg == null] json.array.error";
            }
            return msgs.get(0).getInfo_desc();
        } else {
            CheckMsg msg = CheckMsgLib.getJsonMsg(errorInfo);
            if (msg == null) {
                return "unkown[msg == null] json.error";
            }
            return msg.getInfo_desc();
        }
    }

    /**
     * Unlike the string helpers, returns null for a null response or an empty error_info header,
     * and only the null-response case is logged.
     */
    public static List<CheckMsg> getMsgs(Response response){
        List<CheckMsg> msgs = new ArrayList<>();

        if (response == null) {
            CawLog.info("unkown[resp == null]");
            return null;
        }
        String errorInfo = response.getHeaderString("error_info");
        if(StringLib.isEmpty(errorInfo)){
            return null;
        }
        // When parsing fails, one EXCEPTION message carrying a marker description is returned, so
        // callers get a non-empty list whenever the header has text.
        if (errorInfo.startsWith("[")) {
            msgs = CheckMsgLib.getJsonMsgs(errorInfo);
            if (msgs == null || msgs.isEmpty()) {
                msgs = new ArrayList<>();
                CheckMsg msg = CheckMsgLib.createMsg(CawError.EXCEPTION);
                msg.setInfo_desc("unkown[msg == null] json.array.error");
                msgs.add(msg);
                return msgs;
            }
            return msgs;
        } else {
            CheckMsg msg = CheckMsgLib.getJsonMsg(errorInfo);
            if (msg == null) {
                msg = CheckMsgLib.createMsg(CawError.EXCEPTION);
                msg.setInfo_desc("unkown[msg == null] json.error");
            }
            msgs.add(msg);
            return msgs;
        }
    }

}
