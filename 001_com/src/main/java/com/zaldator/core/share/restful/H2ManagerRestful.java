/*
 * Exposes one GET under h2Manager/execTestSql that passes two SQL strings from the query string, a
 * create-table statement and a test statement, to the implementation.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("h2Manager")
public interface H2ManagerRestful {

  @GET
  @Path("execTestSql")
  @Produces(MediaType.APPLICATION_JSON)
  Response execTestSql(@QueryParam("createTableSql")String createTableSql, @QueryParam("testSql") String testSql);
}
