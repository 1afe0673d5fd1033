package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StDeleteParam;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

public class ModuleGuardDataFix extends DataFixAdapter {

  /**
   * Deletes the guard fields whose hId points at the wfTplt guard, then the guard. Returns 1 on
   * success, or 0 with the exception logged if either step throws.
   */
  @Override
	public int run(){
	  try{
      SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO",SqlTableCurdEAO.class);
      StDeleteParam param = new StDeleteParam();
      param.setTableName("moduleguardfield");
      param.setSimpleCond("hId = (select id from moduleguard where code='wfTplt')");
      sqlTableEao.delete(param);

      // A fresh param object, so no table or condition carries over from the first delete.
      param = new StDeleteParam();
      param.setTableName("moduleguard");
      param.setSimpleCond("code = 'wfTplt'");
      sqlTableEao.delete(param);

		}catch (Exception e){
			CawLog.logException(e);
			return 0;
		}
		return 1;
	}
}
