/*
 * Prepares OAuth client records: before a save, new records get a generated client id and secret
 * and the IP allow-list is checked or cleared; after a passed save, the oauthApp cache entry for
 * the client id is dropped locally and across the cluster.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.BpmShareUtil;

/**
 * client id/secret 產生,IP範圍控制,oauthApp快取清除
 *
 */
public class OauthAppChecker {

  /**
   * 清除cawCache
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg cleanOauthAppCache(SeCurdParam param) {
    if (param instanceof SeSaveParam) {
      if (param.isPass()) {
        SeSaveParam saveParam = (SeSaveParam) param;
        String clientId = saveParam.getSqlEntity().getMainData().getString(1, "clientId");
        // The cache is keyed by clientId; the removal is also sent as a cluster event so other
        // nodes drop their copy too.
        CawCache.remove("oauthApp", clientId);

        CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setName("oauthApp");
        dto.getDeleteKeys().add(clientId);
        CawClusterLib.callCawCacheClusterEvent(dto);
      }
    }
    return null;
  }

  /**
   * 編碼自動產生
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg initClientIdAndSecret(SeSaveParam param) {
    SqlEntity entity = param.getSqlEntity();
    SqlTable data = entity.getMainData();
    long id = data.getLong(1, "id");
    // Only a new record (id 0) gets fresh values, so an existing client keeps its id and secret.
    if (id == 0) {
      data.setString(1, "clientId", BpmShareUtil.genUniqueId());
      data.setString(1, "clientSecret", BpmShareUtil.genUniqueId());
    }
    CheckMsg msg = null;
    SqlTable ipList = entity.getData("oauthappiplist");
    //控制ip範圍
    if (data.getBoolean(1, "ipRange")) {
      msg = ModuleCheckerUtil.checkIpList(param, ipList, "oauthapp", "oauthappiplist");
    } else {
      //沒有控制ip範圍
      data.setBoolean(1, "ipEmptyControl", false);
      // Without IP range control the allow-list rows are cleared and ipEmptyControl is reset.
      if (ipList != null && ipList.size() > 0) {
        ipList.clear();
      }
    }
    return msg;
  }
}
