/*
 * Returns, as a JSON array, the deptId of every deptoclevel row whose comma-separated ocLevel path
 * contains the given department id. It runs two statements in one call and joins their results in
 * order.
 */
package com.zaldator.core.ejb.bean.module;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.restful.DeptRestful;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
public class DeptEJB implements DeptRestful {

  @Override
  public Response getAllChildIds(long deptId) {
    List<Long> ids = new ArrayList<>();

    StringBuilder sql = new StringBuilder();
    // The first pattern finds the id after a comma and the second finds it at the start. For id 5,
    // "1,5,9," matches the first and "5,9," matches the second.
    sql.append(" select * from deptoclevel where ocLevel like'%,").append(deptId).append(",%';");
    sql.append(" select * from deptoclevel where ocLevel like '").append(deptId).append(",%';");

    List<SqlTable> tables = CawDs.getSqlResults(sql.toString());
    if (tables != null) {
      for (SqlTable table : tables) {
        // SqlTable rows are numbered from 1 up to size.
        for (int i = 1; i <= table.size(); i++) {
          ids.add(table.getLong(i, "deptId"));
        }
      }
    }

    return Response.ok(JSON.toJSONString(ids)).build();
  }
}
