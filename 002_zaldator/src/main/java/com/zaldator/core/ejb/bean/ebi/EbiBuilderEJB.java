/*
 * Reads ebi builder definitions from the ebibuilder table and their rows in ebibuilderoutput, and
 * removes built-in builders. The lookups by code, loadEbiBuilder and getOutputInfo, return an
 * empty table instead of null when the query gives nothing. readEbiBuilderWS resolves a code to an
 * id before handing it to the module bean. getBuildInEbiWithoutApp and deleteBuildInEbiWithoutApp
 * work as a pair: the first lists built-in builders not named in the XML ebi list, and the second
 * deletes chosen ids and updates their ebixmlcontrol rows.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.EbiBuilderLocal;
import com.zaldator.core.share.localinterface.modules.EbiXmlReadLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.restful.EbiBuilderRestful;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local(value = { EbiBuilderRestful.class, EbiBuilderLocal.class })
public class EbiBuilderEJB implements EbiBuilderRestful, EbiBuilderLocal {
    @EJB(beanName = "SearchEJB")
    SearchLocal searchEJB;

    @EJB
    private ModuleRestful moduleEJB;

    @EJB
    private EbiXmlReadLocal ebiXmlEJB;

    // Builds a lookup entry for every active builder, meaning an id above zero and not expired.
    // When i18n is on for ebibuilder.desc, the description column is chosen by language.
    public List<StLookupDto> getEbiList() {
        final List<StLookupDto> result = new ArrayList<>();
        final StringBuilder sql = new StringBuilder();
        sql.append("select id, code, messcode, ");
        if (MessLib.isUseI18n("ebibuilder", "desc")) {
            final UserDto user = CawContext.getUser();

            final MessInfo info = MessLib.getMessInfo();
            String lang = null;
            if (null != user) {
                lang = user.getLang();
            }
            // With no user, or a user with no language, the system English code is used.
            if (StringLib.isEmpty(lang)) {
                lang = MessLib.sys_en;
            }
            final MyMessLang messLang = info.getLang(lang);
            // Reads the per-language description from the JSON i18nField. For a language key en
            // the expression is json_unquote(json_extract(i18nField,'$."desc_en"')), aliased below
            // as desc.
            sql.append("json_unquote(json_extract(i18nField,'$.\"desc_");
            sql.append(messLang.getI18nLangKey());
            sql.append("\"'))");
        } else {
            sql.append("`desc`");
        }
        sql.append(" as `desc` from ebibuilder where id > 0 and expired = 0;");
        final SqlTable data = CawDs.getSqlResult(sql.toString());
        if (null != data) {
            for (final int i : data) {
                final StLookupDto dto = new StLookupDto();

                dto.setId(data.getLong(i, "id"));
                dto.setCode(data.getString(i, "code"));
                final String messcode = data.getString(i, "messcode");
                // A non-empty messcode replaces the description text, and resetDesc then runs on
                // whichever value was set.
                if (StringLib.isEmpty(messcode)) {
                    dto.setDesc(data.getString(i, "desc"));
                } else {
                    dto.setDesc(messcode);
                }
                dto.resetDesc();

                result.add(dto);
            }
        }
        return result;
    }

    @Override
    public SqlTable getOutputInfo(final String ebiBuilderCode) {
        final String sql = "select * from ebibuilderoutput where hId = (select id from ebibuilder where code = N'"
                + StringLib.replaceSqlStr(ebiBuilderCode) + "');";
        SqlTable result = CawDs.getSqlResult(sql);
        if (null == result) {
            result = new SqlTable();
        }
        return result;
    }

    @Override
    public Response readEbiBuilderWS(String code, String actionMenu) {
        // Row 1 is the first row. An unknown code yields an empty table and an INVALID_PARAM
        // error.
        SqlTable result = loadEbiBuilder(code);
        if (0 == result.size()) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "this ebi builder is invalid");
        }
        long id = result.getLong(1, "id");

        String jsonParamStr = "";
        // The action menu is passed on as JSON such as {"actionMenu":"x"}; without one, an empty
        // string is sent.
        if (StringLib.isNotEmpty(actionMenu)) {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("actionMenu", actionMenu);
            jsonParamStr = jsonParam.toJSONString();
        }

        Response resp = moduleEJB.read("ebiBuilder", "ebiBuilder", id, 0, jsonParamStr);

        return resp;
    }

    public SqlTable loadEbiBuilder(String builderCode) {

        String sql = "select * from ebibuilder where code = '" + StringLib.replaceSqlStr(builderCode) + "'";
        SqlTable table = CawDs.getSqlResult(sql);
        // Returning an empty table lets callers test its size without checking for null.
        if (null == table) {
            table = new SqlTable();
        }
        return table;
    }

    /**
     * select * from ebibuilderoutput where hId = (select id from ebibuilder where code = N'?');
     * @param ebiBuilderCode
     * @return response
     */
    public Response getOutputInfoWs(final String ebiBuilderCode) {
        final SqlTable result = getOutputInfo(ebiBuilderCode);

        return CheckMsgLib.getSqlTableRespBuilder(result).build();
    }

    public SqlTable getBuildInEbiWithoutApp() {
        SqlTable result = null;

        final String sql = "select id,code,`desc` from ebibuilder where buildIn = 1;";
        result = CawDs.getResult(sql);
        if (null != result && result.size() > 0) {
            // Walks the rows from last to first, so deleting a row leaves the indexes of unchecked
            // rows unchanged. Rows whose code is in the XML ebi list are dropped. The result is
            // null when the query returns nothing.
            final List<String> xmlEbiList = CawLib.getXmlEbiList();
            for (int i = result.size(); i > 0; i--) {
                if (xmlEbiList.contains(result.getString(i, "code"))) {
                    result.deleteRow(i);
                }
            }
        }
        return result;
    }

    public boolean deleteBuildInEbiWithoutApp(final String idStr) {
        // Empty input counts as success, and nothing is run.
        if (StringLib.isEmpty(idStr)) {
            return true;
        }

        final String safeIdStr = StringLib.replaceSqlStr(idStr);
        // idStr is a comma-separated id list matched with find_in_set, so "3,7" touches ids 3 and
        // 7. Both statements go in one runUpdate call. The second sets importFrom to a fixed value
        // on ebixmlcontrol rows of type ebiBuilder for the same ids.
        String sql = String.format("delete from ebibuilder where find_in_set(id,'%s');", safeIdStr);
        sql += String.format(
                "update ebixmlcontrol set importFrom = '19900101' where find_in_set(entityId,'%s') and type = 'ebiBuilder';",
                safeIdStr);
        try {
            CawDs.runUpdate(sql);
        } catch (final Exception e) {
            // Any failure is logged and reported as false.
            CawLog.logException(e);
            return false;
        }
        return true;
    }

}
