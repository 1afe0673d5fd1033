/*
 * Answers lookup and namecard queries. It reads udflookup and stdefsetup rows by code or key
 * through plain SQL, and builds namecard configuration from a stored default, the search info, or
 * a generated default. Inputs containing a quote are never queried and yield 0, null or a null
 * result instead.
 */
package com.zaldator.core.ejb.bean.udf;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.NamecardLocal;
import com.zaldator.core.share.localinterface.UdfLookupLocal;
import com.zaldator.core.share.meta.search.NamecardField;
import com.zaldator.core.share.meta.search.NamecardInfo;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.UdfLookupRestful;
import com.zaldator.core.share.server.CawGlobal;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({UdfLookupRestful.class, UdfLookupLocal.class})
public class UdfLookupEJB implements UdfLookupRestful, UdfLookupLocal {

    @EJB private NamecardLocal namecardEjb;

    // Returns the udflookup id for the code, or 0 when the code contains a quote or no row
    // matches; when several rows match, the first wins.
    @Override
    public long getInfo(String stSearchName) {
        if(StringLib.isAnyQuota(stSearchName)) return 0l;
        String sql = "select id from udflookup where code = '" + stSearchName + "'";
        SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) return data.getLong(1, "id");
        return 0l;
    }

    // Returns the lookup's display, search and default settings row for the code, or null when the
    // code contains a quote.
    @Override
    public SqlTable getUdfLookupByStSearch(String stSearchName) {
        SqlTable sqlTable = null;
        if (StringLib.isAnyQuota(stSearchName)) return sqlTable;
        String sql = "select id, `code`, `forceCondition`, `display`, `keySearchCols`, `telescope`, `kanban`, `defFormat`, `defNamecard` from udflookup "
                + " where code = '" + stSearchName + "'";
        MacQuery query = new MacQuery(sql);
        query.setPrintSql(false);
        sqlTable = CawDs.getSqlResult(query);
        return sqlTable;
    }

    // stSearchList is a comma-separated code list matched with find_in_set, so 'a,b' returns the
    // rows for a and b. The response is OK even when the list held a quote and the result stayed
    // null.
    @Override
    public Response getLookupInfo(String stSearchList) {
        StringBuilder sql = new StringBuilder();
        sql.append("select id,code,lastModifyDate,lastModifyUid,forceCondition,defFormat,defNamecard");
        sql.append(" from udflookup where find_in_set(code, '").append(stSearchList).append("');");
        SqlTable result = null;
        // a list containing quotes is not put into the sql
        if (!StringLib.isAnyQuota(stSearchList)) result = CawDs.getResult(sql.toString());
        return Response.ok(JSON.toJSONString(result)).build();
    }

    // Same pattern as getInfo, but against stdefsetup and keyed by stKey.
    @Override
    public long getStSetupId(String stKey) {
        if(StringLib.isAnyQuota(stKey)) return 0l;
        String sql = "select id from stdefsetup where stKey = '" + stKey + "'";
        SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) return data.getLong(1, "id");
        return 0l;
    }

    // Picks the namecard in this order: the stored default's showSetting JSON, then the search
    // info's namecard (extended with defaults when it asks for that), then a generated default.
    // The last two apply only when search info exists for stKey.
    @Override
    public Response getNameCardConfig(String stKey){
        NamecardInfo namecard = null;
        SqlTable data = namecardEjb.getDefNamecard(stKey);
        if(data != null && data.size() > 0){
            String namecardInfo = data.getString(1, "showSetting");
            if(!StringLib.isEmpty(namecardInfo))
                namecard = JSON.parseObject(namecardInfo, NamecardInfo.class);
        }
        StSearchInfo searchInfo = CawGlobal.getSearchInfo(stKey);
        if(searchInfo != null){
            if(namecard == null){
                namecard = searchInfo.getNamecardInfo();
                if(namecard!= null && namecard.isExtendDefault())
                    namecard = NamecardInfo.extendDefault(namecard,stKey,searchInfo.getAccessModule());
            }
            if(namecard == null) namecard = NamecardInfo.getDefault(stKey,searchInfo.getAccessModule());
        }
        // Each field's display text is its mess key translated. Without a key, code and desc
        // fields get the core code and desc texts and other fields keep theirs. When no namecard
        // was found, the response is OK with no body.
        if(namecard != null){
            for(NamecardField field: namecard.getFields()){
                if(!StringLib.isEmpty(field.getMess())){
                    field.setCurMessDisplay(CawGlobal.getMess(field.getMess()));
                    continue;
                }else if(StringLib.isEmpty(field.getMess()) && field.getFieldName().equals("code")){
                    field.setCurMessDisplay(CawGlobal.getMess("core.code"));
                    continue;
                }else if(StringLib.isEmpty(field.getMess()) && field.getFieldName().equals("desc"))
                    field.setCurMessDisplay(CawGlobal.getMess("core.desc"));
            }
            return Response.ok(JSON.toJSONString(namecard)).build();
        }
        return Response.ok().build();
    }
}
