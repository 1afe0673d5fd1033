/*
 * Keeps the SamlSetting object held in CawCache in step with the saved SAML setting entity. init
 * copies the main row and the samlcodesetting rows into the cached object; if none is cached, it
 * first creates and caches an empty one. checkCache runs init after a save and then publishes a
 * cluster cache event.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.SamlSetting;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;

public class SamlSettingChecker extends BaseSettingChecker{

    @Override
    public void init(SqlEntity entity) {
        if(entity == null) return;

        SqlTable mData = entity.getMainData();

        SamlSetting samlSetting = (SamlSetting) CawCache.getObject("sysObject", "sysObject.samlSetting");
        if (samlSetting == null) {
            samlSetting = new SamlSetting();
            CawCache.putObject("sysObject", "sysObject.samlSetting", samlSetting);
        }

        samlSetting.setId(mData.getLong(1, "id"));
        // The id is set before this test. A main row with id 0 therefore leaves the cached object
        // with id 0 and all other fields from earlier loads.
        if (samlSetting.getId() == 0) return;

        samlSetting.setUseSamlLogin(mData.getBoolean(1, "useSamlLogin"));
        samlSetting.setIdpLoginUrl(mData.getString(1, "idpLoginUrl"));
        samlSetting.setSpIdentifier(mData.getString(1, "spIdentifier"));
        samlSetting.setUserIdentifierKey(mData.getString(1, "userIdentifierKey"));
        samlSetting.setCertificateId(mData.getLong(1, "certificateId"));

        samlSetting.setCheckResp(mData.getBoolean(1, "checkResp"));
        samlSetting.setProtocol(mData.getString(1, "protocol"));
        samlSetting.setArtiResUrl(mData.getString(1, "artiResUrl"));

        //generate SamlCodeMap
        SqlTable samlCodeSetting = entity.getData("samlcodesetting");
        // Entries are only added, never cleared. Codes removed from the table stay in the map, and
        // a code found on several rows keeps the userId of the last row visited.
        for(Integer r: samlCodeSetting) {
            int i = r;
            samlSetting.getSamlCodeMap().put(
                    samlCodeSetting.getString(i, "code"),
                    samlCodeSetting.getLong(i, "userId"));
        }
    }
    /**
     * Runs whether or not the save passed. It loads the entity into the local object first, then
     * builds the event.
     */
    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg checkCache(SeSaveParam param) {
        this.init(param.getSqlEntity());

        CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setName("sysObject");
        // The event names sysObject.samlSetting as a key to delete from the sysObject cache;
        // CawClusterLib carries the event out.
        dto.getDeleteKeys().add("sysObject.samlSetting");
        CawClusterLib.callCawCacheClusterEvent(dto);

        return null;
    }
}
