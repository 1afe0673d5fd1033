/*
 * Adds readable old and new file sizes to document change-history search results and turns the old
 * and new password flags into booleans. beforeDatalookup asks the lookup for the raw size columns,
 * and afterDatalookup reads them back row by row.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Document change history
 *
 */
@Stateless(name = "mac_dms/DmsChangeSlave")
@Local(SearchSlave.class)
@SuppressWarnings("Duplicates")
public class DmsChangeSlave extends SearchSlaveAdapter {

  @Override
  public void beforeDatalookup(StParameter param) {
    // for file size show filed
    param.addExtraField("oldfileSize");
    // afterDatalookup reads both of these extra fields with getLong, so the size display depends
    // on them being requested here.
    param.addExtraField("newfileSize");
  }

  @Override
  public void afterDatalookup(SearchResult result, StParameter param) {
    // An empty or missing result returns early, so no display columns are added to it.
    if (result == null
        || result.getResultTable() == null
        || result.getResultTable().size() == 0) return; // no data

    final SqlTable data = result.getResultTable();
    data.addField(new SqlTableField("oldFileSizeShow", String.class));
    data.addField(new SqlTableField("newFileSizeShow", String.class));
    // Table rows are 1-based, so the loop runs from 1 up to and including size.
    for (int i = 1; i <= data.size(); i++) {
      // file size
      data.setString(i, "oldFileSizeShow", FileLib.getFileSizeStr(data.getLong(i, "oldfileSize")));
      data.setString(i, "newFileSizeShow", FileLib.getFileSizeStr(data.getLong(i, "newfileSize")));

      // Password columns exist only when the search selected them, and each value is converted in
      // place.
      if (data.isFieldExist("oldPasswordShow")) {
        data.setBoolean(
            i, "oldPasswordShow", ConvertLib.toBoolean(data.getValue(i, "oldPasswordShow")));
      }
      if (data.isFieldExist("newPasswordShow")) {
        data.setBoolean(
            i, "newPasswordShow", ConvertLib.toBoolean(data.getValue(i, "newPasswordShow")));
      }
    }

    // The field class is switched only after every row already holds a Boolean value.
    if (data.isFieldExist("oldPasswordShow")) {
      data.getField("oldPasswordShow").setFieldClass(Boolean.class);
    }
    if (data.isFieldExist("newPasswordShow")) {
      data.getField("newPasswordShow").setFieldClass(Boolean.class);
    }
  }
}
