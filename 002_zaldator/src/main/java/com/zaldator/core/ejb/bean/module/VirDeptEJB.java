/*
 * Returns, as a JSON array, the virDeptId of every virdeptoclevel row whose comma-separated
 * ocLevel path contains the given id. It runs two statements in one call and adds their results in
 * order.
 */
package com.zaldator.core.ejb.bean.module;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.restful.VirDeptRestful;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
public class VirDeptEJB implements VirDeptRestful {

  @Override
  public Response getAllChildIds(long virDeptId) {
    List<Long> ids = new ArrayList<>();

    StringBuilder sql = new StringBuilder();
    // The first pattern matches the id preceded by a comma and the second matches it at the start.
    // For id 7, "2,7,8," matches the first and "7,8," matches the second.
    sql.append(" select * from virdeptoclevel where ocLevel like'%,").append(virDeptId).append(",%';");
    sql.append(" select * from virdeptoclevel where ocLevel like '").append(virDeptId).append(",%';");

    List<SqlTable> tables = CawDs.getSqlResults(sql.toString());
    if (tables != null) {
      for (SqlTable table : tables) {
        // Rows are read from index 1 through size for each returned table.
        for (int i = 1; i <= table.size(); i++) {
          ids.add(table.getLong(i, "virDeptId"));
        }
      }
    }

    return Response.ok(JSON.toJSONString(ids)).build();
  }
}
