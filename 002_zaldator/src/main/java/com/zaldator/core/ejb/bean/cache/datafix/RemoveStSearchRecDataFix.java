/*
 * Deletes lookupformat and namecard rows that have a non-empty md5key and an iRev of 1, using the
 * ModuleEJB bean's delete call instead of plain SQL. If no user is in context, the system user is
 * set for the run and cleared afterwards. run returns the number of deletes whose response is OK,
 * or 0 when the bean lookup fails. getRange returns the After_Jboss_StartUp range.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.ejb.EJB;
import javax.ws.rs.core.Response;

/**
 * 清除重覆加入的資料
 * */
public class RemoveStSearchRecDataFix extends DataFixAdapter {

    @EJB
    CawEntityCurdAction curdEJB;

    @Override
    public int run() {
        int updateRec = 0;
    	// resetUser records whether this run set the user, so only a user it set is cleared and a
    	// caller's own user stays in place.
    	boolean resetUser = false;
        if (CawContext.getUser()==null) {
            CawContext.setUser(CawGlobal.getSysUser());
            resetUser = true;
        }
        
        ModuleRestful moduleEJB = null;
        try {
        	moduleEJB = JNDILocator.getInstance().lookupEJB("ModuleEJB", ModuleRestful.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
        if (moduleEJB == null) {
            CawLog.error("this is error");
            // This early return must also undo the user set above, or the system user would stay
            // in context.
            if (resetUser){
                CawContext.setUser(null);
            }
            return 0;
        }
        
        Response delResp = null;
        
        StringBuilder sql = new StringBuilder();
        sql.append("select id from lookupformat where id > 0 and md5key != '' and iRev = 1;");
        SqlTable lookupFormat = CawDs.getSqlResult(sql.toString());
        if (lookupFormat!=null && lookupFormat.size()>0.) {
            for (int i : lookupFormat) {
                delResp = moduleEJB.delete("lookupformat", "lookupQuery", lookupFormat.getLong(i, "id"), "");
                // A delete without an OK response is neither retried nor logged here; it only
                // leaves the returned count lower.
                if (RestFulLib.isResponseOK(delResp)) {
                	updateRec++;
                }
            }
        }
        
        sql = new StringBuilder();        
        sql.append("select id from namecard where id > 0 and md5key != '' and iRev = 1;");
        SqlTable namecard = CawDs.getSqlResult(sql.toString());
        if (namecard!=null && namecard.size()>0.) {
            for (int i : namecard) {
            	delResp = moduleEJB.delete("namecard", "namecard", namecard.getLong(i, "id"), "");
                if (RestFulLib.isResponseOK(delResp)) {
                	updateRec++;
                }
            }
        }

        if (resetUser){
            CawContext.setUser(null);
        }
        return updateRec;
    }

    @Override
    public DataFix.RangeType getRange() {
        return DataFix.RangeType.After_Jboss_StartUp;
    }
}
