/*
 * Checks and post-processing for combo data, whose options live in the combodatadetail child
 * table. Before a save it reports duplicate comboValue entries and an empty detail table through
 * ModuleCheckerUtil. For imports it also fills each row's desc from its label. After a read it
 * sorts the rows by orderVal, then itemNo. After a save it builds an options pattern named
 * udfcombo<entity id> from the rows in that same order, puts it in patternCache and broadcasts it
 * to the cluster.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.List;

public class ComboDataChecker {

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public List<CheckMsg> checkDupField(SeCurdParam param) {
    return ModuleCheckerUtil.checkDupTableFields(param, "combodatadetail", "comboValue");
  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public List<CheckMsg> checkEmptyTable(SeCurdParam param) {
    return ModuleCheckerUtil.checkEmptyTables(param, "combodatadetail");
  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg setDescValue(SeSaveParam param) {

    // Only the presence of the import_exteralData key is tested, not its value.
    if (!param.getJsonParam().containsKey("import_exteralData")){
      return null;
    }

    SqlTable combodatadetail = param.getSqlEntity().getData("combodatadetail");

    if (combodatadetail == null || combodatadetail.size() <= 0) {
      return null;
    }

    // Rows are numbered from 1 up to and including size.
    for (int i = 1; i <= combodatadetail.size(); i++) {
      // The label is passed to getMess, and the resolved text becomes desc.
      combodatadetail.setString(i, "desc",
          CawGlobal.getMess(combodatadetail.getString(i, "label")));
    }

    return null;
  }

  @EntityCheck(range = CheckRange.AFTER, type = CheckType.READ)
  public void reorder(SeReadParam param) {
    SqlEntity entity = param.getSqlEntity();

    if (entity != null) {
      SqlTable data = entity.getData("combodatadetail");

      if (data != null && data.size() > 0) {
        // orderVal is the first key and itemNo breaks ties. genPattern uses the same two keys, so
        // pattern items follow the same order as the read view.
        List<SortField> sortFields = new ArrayList<>();

        SortField sortField = new SortField();

        sortField.setFieldName("orderVal");
        sortFields.add(sortField);

        sortField = new SortField();
        sortField.setFieldName("itemNo");

        sortFields.add(sortField);

        SqlTableLib.sort(sortFields, data);

      }
    }
  }

  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg genPattern(SeSaveParam param) {

    OptionsPattern op = new OptionsPattern();
    // The code comes from the entity id. For example, id 42 gives "udfcombo42".
    op.setCode("udfcombo" + param.getEntityId());
    op.setType("options");
    op.setValueClass("String");
    op.setEmptyValue("");
    op.setItems(new ArrayList<>());
    // The pattern is cached with an empty item list before the rows are read. With no rows it
    // stays empty.
    CawCache.putObject("patternCache", op.getCode(), op);
    SqlEntity entity = param.getSqlEntity();
    SqlTable data = entity.getData("combodatadetail");
    if (data != null && data.size() > 0) {
      List<SortField> sortFields = new ArrayList<>();

      SortField sortField = new SortField();

      sortField.setFieldName("orderVal");
      sortFields.add(sortField);

      sortField = new SortField();
      sortField.setFieldName("itemNo");

      sortFields.add(sortField);

      SqlTableLib.sort(sortFields, data);

      for (Integer i : data) {
        OptionItem oi = new OptionItem();
        oi.setValue(data.getString(i, "comboValue"));
        String label = data.getString(i, "label");
        // A blank label falls back to the value. For example, value "A" with label "" gives label
        // "A".
        if (StringLib.isEmpty(label)){
          label = oi.getValue();
        }

        oi.setLabel(label);

        op.getItems().add(oi);
      }

    }

    // Other nodes receive the whole pattern under its code, including the items added above.
    CawClusterCacheDto dto = new CawClusterCacheDto();
    dto.setName("patternCache");
    dto.getCacheMap().put(op.getCode(), op);
    dto.setCacheClass(OptionsPattern.class);
    CawClusterLib.callCawCacheClusterEvent(dto);
    return null;
  }
}
