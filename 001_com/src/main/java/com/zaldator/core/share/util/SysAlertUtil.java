/*
 * Creates alert objects from an alert type name registered in the application config, and delivers
 * them through the SysAlertEJB, which is located lazily over JNDI. Once the EJB accepts an alert,
 * connected recipients are notified over the "/sysAlert" websocket channel with the alert's id.
 * Mobile pushes go through the EJB alone. If the EJB lookup fails, sending does nothing and the
 * lookup is tried again on the next call.
 */
package com.zaldator.core.share.util;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;
import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.SysAlertLocal;
import com.zaldator.core.share.sysalert.SysAlertObj;
import com.zaldator.core.share.websocket.WebSocketUtil;

import java.util.Collection;

import javax.naming.NamingException;

/**
 * 信息弹窗工具类。
 */
public class SysAlertUtil {

    /**
     * Volatile, so the double-checked locking in getSysAlert publishes a fully assigned reference
     * to other threads.
     */
    private volatile static SysAlertLocal sysAlert;
    private static String webSocketKey = "/sysAlert";

    private static SysAlertLocal getSysAlert() {
        if (sysAlert == null) {
            // The second null check inside the lock stops concurrent first callers from looking
            // the EJB up twice; a failed lookup leaves null and is retried later.
            synchronized (SysAlertUtil.class) {
                if (sysAlert == null) {
                    try {
                        sysAlert = JNDILocator.getInstance().lookupEJB("SysAlertEJB", SysAlertLocal.class);
                    } catch (NamingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sysAlert;
    }

    /**
     * 创建简单的告警信息。
     *
     * @param alertType 信息类型
     * @return 告警对象
     */
    public static SysAlertObj createSysAlert(String alertType) {
        return createSysAlert(alertType, null, null);
    }

    /**
     * 根据设置来创建告警信息。
     *
     * @param alertType 信息类型
     * @param jsonData  JSON 数据主体
     * @return 告警对象
     */
    public static SysAlertObj createSysAlert(String alertType, String jsonData) {
        return createSysAlert(alertType, jsonData, null);
    }

    /**
     * 根据设置来创建告警信息。
     *
     * @param alertType  信息类型
     * @param jsonData   JSON 业务数据
     * @param renderType 消息显示方式
     * @return 告警对象
     */
    public static SysAlertObj createSysAlert(String alertType, String jsonData, String renderType) {
        // Returns null for a null type, for a type with no registered class, or for a class that
        // can't be instantiated; callers must check.
        if (alertType == null)
            return null;

        Class<?> clazz = CawAppConfig.getAlertType(alertType);
        if (clazz == null)
            return null;

        SysAlertObj result = null;
        try {
            result = (SysAlertObj) clazz.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (result != null) {
            result.setAlertType(alertType);
            // An explicit render type wins. Otherwise the @SysAlert annotation on the alert class
            // supplies the default, and without the annotation the object keeps its own value.
            if (!StringLib.isEmpty(renderType)) {
                result.setRenderType(renderType);
            } else {
                SysAlert alertInfo = clazz.getAnnotation(SysAlert.class);
                if (alertInfo != null) {
                    result.setRenderType(alertInfo.rendererType());
                }
            }
            // Business data is applied last, after the type and render type are set.
            if (!StringLib.isEmpty(jsonData)) {
                result.restoreJsonData(jsonData);
            }
        }

        return result;
    }

    /**
     * 发送告警信息。
     *
     * @param alert     告警信息
     * @param recipient 收件人
     */
    public static void sendAlert(SysAlertObj alert, Collection<Long> recipient) {
        SysAlertLocal sysAlert = getSysAlert();
        if (sysAlert != null) {
            long alertId = sysAlert.sendAlert(alert, recipient);
            // The websocket notice goes out only when the EJB returned a positive id and there are
            // recipients. Its text is the alert object's id, and the filter converts each socket
            // key to a long and keeps those found in the recipient collection.
            if (alertId > 0 && recipient != null && recipient.size() > 0) {
                WebSocketUtil.sendText(webSocketKey, String.valueOf(alert.getId()),
                        socketKey -> recipient.contains(ConvertLib.toLong(socketKey)));
            }
        }
    }

    /**
     * 推送告警信息到移动端。
     *
     * @param alert JSON 体
     * @param recipient 收件人
     */
    public static void pushMobileAlert(JSONObject alert, Collection<Long> recipient) {
        SysAlertLocal sysAlert = getSysAlert();
        if (sysAlert != null) {
            sysAlert.pushMobileAlert(alert, recipient);
        }
    }
}
