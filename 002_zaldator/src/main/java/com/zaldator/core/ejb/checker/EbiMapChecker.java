/*
 * Clears cached EBI map data for a record's code after a successful save or delete. It clears this
 * node first with EbiMapUtil, then the other nodes through an "ebiMap" cluster event that carries
 * the code.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.ebi.EbiMapUtil;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;

public class EbiMapChecker {

    @EntityCheck(range = CheckRange.AFTER,type = CheckType.SAVE)
    public CheckMsg cleanCacheAfterSave(SeSaveParam saveParam) {
        if (!saveParam.isPass()) {
            return null;
        }
        String code = saveParam.getSqlEntity().getMainData().getString(1,"code");
        EbiMapUtil.cleanEbiMapCache(code);
        CawClusterLib.callClusterEvent("ebiMap",code);
        return null;
    }

    @EntityCheck(range = CheckRange.AFTER,type = CheckType.DELETE)
    public CheckMsg cleanCacheAfterDelete(SeDeleteParam param) {
        if (!param.isPass()) {
            return null;
        }
        
        // The deleted entity is taken from the "sqlEntity" entry of the JSON parameters and cast
        // to SqlEntity; its first main row supplies the code.
        SqlEntity entity = (SqlEntity) param.getJsonParam().get("sqlEntity");
        String code = entity.getMainData().getString(1, "code");
        EbiMapUtil.cleanEbiMapCache(code);
        CawClusterLib.callClusterEvent("ebiMap",code);
        return null;
    }
}
