/*
 * Fills globaldateformula when globalsetting has rows but globaldateformula has none. It loads the
 * first globalsetting entity through the CawEntityCurdAction EJB and saves it back unchanged with
 * updateEntity. It returns 1 after the save, and 0 when the condition does not hold or any step
 * throws.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.List;

/**
 * 主要用来修复globalsetting生成globaldateformula的，即当globalsetting里面有数据，但是globaldateformula里面没有数据的情况
 *
 */
public class DateFormulaDataFix extends DataFixAdapter {

  @Override
  public int run() {
    String sql = "select id from globalsetting where id > 0; select * from globaldateformula where id > 0;";
    List<SqlTable> datas = CawDs.getSqlResults(sql);
    // Both selects must come back; any other result count ends the fix with 0.
    if (datas.size() != 2) {
      return 0;
    }
    SqlTable globalSetup = datas.get(0);
    SqlTable dateFormula = datas.get(1);
    // 如果globalsetting没有数据，或者globaldateformula里面有数据，则退出..
    if (globalSetup == null || globalSetup.size() <= 0 || dateFormula == null || dateFormula.size() != 0) {
      return 0;
    }
    // Only the entity of the first globalsetting row is saved again.
    long id = globalSetup.getLong(1, "id");
    try {
      CawEntityCurdAction curdEJB = JNDILocator.getInstance()
              .lookupEJB("CawEntityCurdAction", CawEntityCurdAction.class);
      SeReadParam rparam = new SeReadParam("globalSetting");
      rparam.setEntityId(id);
      EntityResult eResult = curdEJB.loadEntity(rparam);

      SeSaveParam sparam = new SeSaveParam("globalSetting");
      sparam.setSqlEntity(eResult.getEntity());
      curdEJB.updateEntity(sparam);
      return 1;
    } catch (Exception e) {
      CawLog.logException(e);
    }
    return 0;
  }

}
