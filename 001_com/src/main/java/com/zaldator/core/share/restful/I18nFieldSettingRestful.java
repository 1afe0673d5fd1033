/*
 * Exposes one GET that takes a table name and a column name from the query string and returns a
 * boolean, which the JSON provider writes as the response body.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("i18nFieldSetting")
public interface I18nFieldSettingRestful {

  @GET
  @Path("checkI18nExist")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  boolean checkI18nExist(@QueryParam("tableName") String tableName, @QueryParam("colName") String colName);
}
