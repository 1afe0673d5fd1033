/*
 * Runs before an event type is saved. One check rejects duplicate gpId values in the
 * scheventtypegpexc child table. The other fills an empty defColor on the main row with a color
 * taken from the current user's theme. The color starts as green. The themes blue and purple map
 * directly, and any other non-null theme reads the user's theme row and uses tokens.primary from
 * its themeToken JSON when that value is present.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.message.CheckMsg;

import java.util.List;

public class SchEventTypeChecker {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkDuplicated(SeSaveParam param) {
        SqlEntity entity = param.getSqlEntity();
        CheckMsg msg = null;
        // Returns the result of checkDupTableField only when the child table exists and has rows.
        SqlTable scheventtypegpexc = entity.getData("scheventtypegpexc");
        if(scheventtypegpexc != null && scheventtypegpexc.size() > 0) {
            return ModuleCheckerUtil.checkDupTableField(param.getModuleInfo(), scheventtypegpexc,
                    "scheventtypegpexc","gpId");
        }

        // Still null here, which means the save passes this check.
        return msg;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE,checkOrder = 99)
    public List<CheckMsg> assignColor(SeCurdParam param){
        UserDto userInfo = CawContext.getUser();
        long uid = userInfo.getUid();
        // The settings are looked up by the uid of the user in the current context.
        UserSettingDto userSetting = UserLib.getSetting(uid);

        // Kept when the theme code is null, or when the custom lookup finds no row, no tokens or
        // an empty primary value.
        String defaultColor="green";
        String userSettingTheme =  userSetting.getThemeCode();

        // Pre-defined color
        if (userSettingTheme!= null) {
            if (userSettingTheme.equals("blue")) {
                defaultColor = "blue";
            } else if (userSettingTheme.equals("purple")) {
                defaultColor ="purple";
            } else {
                // Retrieve custom color
                String sql =  new StringBuilder("select * from theme where uid = ").append(uid).toString();
                // Any theme code other than blue or purple falls through to this per-user query.
                SqlTable userTheme = CawDs.getSqlResult(sql);
                if (userTheme != null && userTheme.size() > 0) {
                    // Only the first result row is read; rows are numbered from 1.
                    String themeToken = userTheme.getString(1,"themeToken");
                    if (themeToken != null && themeToken.length() > 0) {
                        // Example: theme code dark with themeToken
                        // {"tokens":{"primary":"#123456"}} makes defColor #123456; without a
                        // tokens object the color stays green.
                        JSONObject jsnode = JSON.parseObject(themeToken);
                        JSONObject token = jsnode.getJSONObject("tokens");
                        if (token != null) {
                            // set color code
                            String primaryColor = token.getString("primary");
                            if (primaryColor != null && !primaryColor.isEmpty()) {
                                defaultColor = primaryColor;
                            }
                        }
                    }

                }
            }
        }


        // At runtime the parameter must be a SeSaveParam, or this cast throws ClassCastException.
        SeSaveParam saveParam = (SeSaveParam) param;
        SqlEntity entity = saveParam.getSqlEntity();
        SqlTable mainTable = entity.getMainData();

        String inputColor = mainTable.getString(1, "defColor");
        // A color the user already entered is kept; only an empty value is replaced.
        if (StringLib.isEmpty(inputColor)){
            mainTable.setString(1, "defColor", defaultColor);
        }

        return null;
    }



}
