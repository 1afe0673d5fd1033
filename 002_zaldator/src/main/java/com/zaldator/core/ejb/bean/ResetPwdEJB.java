/*
 * Provides password-reset endpoints that run without a logged-in user. getPwdResetUrl and sendMail
 * each install the system user with the requested language (default en) into CawContext, find the
 * user row, apply a per-IP limit on recent applyresetpwd rows, and record a new random key there.
 * The first returns the reset link and the second emails it. getApplyInfo resolves a key back to
 * userId, applyDate and user code, and resetPwd changes the password through UserEAO. The
 * applyresetpwd table is the shared state linking these calls.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.UserEAO;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.restful.ResetPwdRestful;
import com.zaldator.core.share.server.CawGlobal;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({ResetPwdRestful.class})
public class ResetPwdEJB implements ResetPwdRestful {
    @EJB
    private MacEmailSenderLocal mailSender;
    @EJB
    private SqlTableCurdEAO curdEAO;
    @EJB
    protected UserEAO userEao;

    // Language falls back to en and a null ip to an empty string, so neither the ip filter nor the
    // stored log row holds null.
    public Response getPwdResetUrl(String userCode, String cliKey, String ip, String lang) {
        if(StringLib.isEmpty(lang)) {
            lang = "en";
        }
        UserDto sysUser = CawGlobal.getSysUser();
        sysUser.setLang(lang);
        CawContext.setUser(sysUser);
        if(ip == null) {
            ip = "";
        }

        if(!StringLib.isEmpty(userCode)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "user code is invalid");
        } else {
            userCode = "admin";
            if(StringLib.isEmpty(cliKey)) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "cliKey is invalid");
            } else {
                // The expected cliKey is the MD5 of CawLib.getCawId() followed by the current time
                // as formatted by DateLib.dateToString. The caller must produce exactly the same
                // string, so any difference in that formatted time makes the comparison fail.
                String deKey = CawLib.getCawId() + DateLib.dateToString(DateLib.getCurTime());
                String enKey = CawLib.getMd5Str(deKey);
                if(!cliKey.equals(enKey)) {
                    return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "cliKey(caw) is invalid");
                } else {
                    String sql = "select id, email from user where code= N\'" + StringLib.replaceSqlStr(userCode) + "\';";
                    SqlTable data = CawDs.getResult(sql);
                    // A null result and an empty result both end with RESETPWD_USERNOTFOUND.
                    if(data != null && data.size() != 0) {
                        long userId = data.getLong(1, "id");
                        // Counts requests from this ip whose applyDate is at or after a cutoff
                        // built from one hour before now and cast to a date in SQL. 100 or more
                        // such rows returns RESETPWD_OVERLIMIT, and a null result means the query
                        // failed.
                        sql = "select id, `key`, userId, ip, applyDate from applyresetpwd where ip=\'" + StringLib.replaceSqlStr(ip) + "\' and applyDate >= CAST(\'" + DateLib.dateToString(DateLib.dateAdd(new Date(), -1, "hour")) + "\' as date);";
                        data = CawDs.getResult(sql);
                        if(data == null) {
                            return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sql exception");
                        } else if(data.size() >= 100) {
                            return CheckMsgLib.createErrorResp(CawError.RESETPWD_OVERLIMIT, "");
                        } else {
                            String uqKey = StringLib.genUqKey();
                            // genEmptyTable reuses the columns of the query just run, so the new
                            // row has key, userId, ip and applyDate, with id left unset.
                            SqlTable newLog = data.genEmptyTable();
                            newLog.addRow();
                            newLog.setString(1, "key", uqKey);
                            newLog.setLong(1, "userId", userId);
                            newLog.setString(1, "ip", ip);
                            newLog.setValue(1, "applyDate", DateLib.getCurTime());

                            try {
                                StUpdateParam param = new StUpdateParam();
                                param.setTableName("applyresetpwd");
                                param.setData(newLog);
                                // The key must be stored before the URL is returned, because
                                // getApplyInfo can only resolve keys present in applyresetpwd. If
                                // saving fails, no URL is handed out.
                                this.curdEAO.save(param);
                            } catch (SQLException e) {
                                e.printStackTrace();
                                return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sql exception");
                            }

                            // url is relative to the web root, and fullUrl prefixes it with
                            // CawGlobal.getWebURL(). Both are returned in a JSON object under the
                            // keys url and fullUrl.
                            String url = "resetPwd.faces?key=" + uqKey + "&lang=" + lang;
                            String fullUrl = CawGlobal.getWebURL() + url;
                            JSONObject info = new JSONObject();
                            info.put("url", url);
                            info.put("fullUrl", fullUrl);
                            return CheckMsgLib.returnJson(info);
                        }
                    } else {
                        return CheckMsgLib.createErrorResp(CawError.RESETPWD_USERNOTFOUND, "");
                    }
                }
            }
        }
    }

    // Here the user is looked up by the given code. The user must have useroption.allowChangePwd
    // set and a non-empty email before anything is sent.
    public Response sendMail(String userCode, String ip, String lang) {
        if(StringLib.isEmpty(lang)) {
            lang = "en";
        }
        UserDto sysUser = CawGlobal.getSysUser();
        sysUser.setLang(lang);
        CawContext.setUser(sysUser);
        if(ip == null) {
            ip = "";
        }

        if(StringLib.isEmpty(userCode)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "user code is empty");
        } else {
            // Checks run in this order: a null result is a SQL failure, no row is USERNOTFOUND,
            // allowChangePwd false is NOTALLOW, and an empty email is NOEMAIL.
            String sql = "select a.id, a.email, b.allowChangePwd from user as a left join useroption as b on a.id = b.hId where a.code= \'" + StringLib.replaceSqlStr(userCode) + "\';";
            SqlTable data = CawDs.getResult(sql);
            if(data == null) {
                return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sql exception");
            } else if(data.size() == 0) {
                return CheckMsgLib.createErrorResp(CawError.RESETPWD_USERNOTFOUND, "");
            } else if(!data.getBoolean(1, "allowChangePwd")) {
                return CheckMsgLib.createErrorResp(CawError.RESETPWD_NOTALLOW, "");
            } else {
                String email = data.getString(1, "email");
                if(StringLib.isEmpty(email)) {
                    return CheckMsgLib.createErrorResp(CawError.RESETPWD_NOEMAIL, "");
                } else {
                    long userId = data.getLong(1, "id");
                    // Applies the same per-ip limit as getPwdResetUrl: 100 or more recent rows for
                    // this ip returns RESETPWD_OVERLIMIT.
                    sql = "select id, `key`, userId, ip, applyDate from applyresetpwd where ip=\'" + StringLib.replaceSqlStr(ip) + "\' and applyDate >= CAST(\'" + DateLib.dateToString(DateLib.dateAdd(new Date(), -1, "hour")) + "\' as date);";
                    data = CawDs.getResult(sql);
                    if(data == null) {
                        return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sql exception");
                    } else if(data.size() >= 100) {
                        return CheckMsgLib.createErrorResp(CawError.RESETPWD_OVERLIMIT, "");
                    } else {
                        MacEmail macEmail = new MacEmail();
                        List<String> tos = new ArrayList<>();
                        tos.add(email);
                        macEmail.setTo(tos);
                        macEmail.setSubject(CawGlobal.getMess("resetPwdMail.subject"));
                        StringBuilder sb = new StringBuilder();
                        // Message texts come from CawGlobal.getMess, with %1 in line1 replaced by
                        // the user code. The link appears both as the href and as the visible
                        // text.
                        sb.append("<p>").append(CawGlobal.getMess("resetPwdMail.line1").replace("%1", userCode)).append("</p>");
                        sb.append("<p>").append(CawGlobal.getMess("resetPwdMail.line2")).append("</p>");
                        StringBuilder url = new StringBuilder();
                        String uqKey = StringLib.genUqKey();
                        // The link embeds a fresh key generated before sending, and lang is
                        // URL-encoded with WsLib.
                        url.append(CawGlobal.getWebURL()).append("resetPwd.faces?key=").append(uqKey).append("&lang=").append(WsLib.encode(lang));
                        sb.append("<p><a href=\'").append(url).append("\'>").append(url).append("</a></p>");
                        sb.append("<p>").append(CawGlobal.getMess("resetPwdMail.line3")).append("</p>");
                        macEmail.setContent(sb.toString());
                        // A null CheckResult counts as success. Only a result that fails isPass
                        // becomes an error response.
                        CheckResult result = this.mailSender.sendEmail(macEmail);
                        if(result != null && !result.isPass()) {
                            return CheckMsgLib.createCheckResultRespBuilder(result).build();
                        } else {
                            // The key is saved only after the mail goes out, so a failed send
                            // leaves no usable key. If this save fails, the mail has already been
                            // sent but its link will not resolve in getApplyInfo.
                            SqlTable newLog = data.genEmptyTable();
                            newLog.addRow();
                            newLog.setString(1, "key", uqKey);
                            newLog.setLong(1, "userId", userId);
                            newLog.setString(1, "ip", ip);
                            newLog.setValue(1, "applyDate", DateLib.getCurTime());

                            try {
                                StUpdateParam param = new StUpdateParam();
                                param.setTableName("applyresetpwd");
                                param.setData(newLog);
                                this.curdEAO.save(param);
                            } catch (SQLException e) {
                                e.printStackTrace();
                                return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sql exception");
                            }

                            return Response.ok().build();
                        }
                    }
                }
            }
        }
    }

    // An empty uid returns INVALID_PARAM. Otherwise uid is converted with ConvertLib.toLong, and
    // pwd is passed as given to UserEAO.changePassword.
    public Response resetPwd(String uid, String pwd) {
        if(StringLib.isEmpty(uid)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "user id is empty");
        } else {
            this.userEao.changePassword(ConvertLib.toLong(uid), pwd);
            return Response.ok().build();
        }
    }

    // Resolves a reset key to the applying user's id, the applyDate and the user code through an
    // inner join, so a key whose user row no longer exists counts as invalid.
    public Response getApplyInfo(String key) {
        if(StringLib.isEmpty(key)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "key is empty");
        } else {
            String sql = "select a.userId, a.applyDate, b.code from applyresetpwd as a inner join user as b on(a.userId = b.id) where a.key = N\'" + StringLib.replaceSqlStr(key) + "\';";
            SqlTable data = CawDs.getResult(sql);
            if(data == null) {
                return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sql exception");
            } else if(data.size() == 0) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "key is invalid");
            } else {
                return CheckMsgLib.returnObject(data);
            }
        }
    }
}
