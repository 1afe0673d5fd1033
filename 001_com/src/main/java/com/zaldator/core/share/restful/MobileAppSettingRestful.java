/*
 * Reads and saves mobile app and module settings under the mobileAppSetting path. Five GETs return
 * setting data without taking parameters, and one POST saves a table of settings. The ws-prefixed
 * GETs are separate routes from getMobileAppSetting and getMobileModuleSetting and need no request
 * input.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("mobileAppSetting")
public interface MobileAppSettingRestful {

  @GET
  @Path("getAllSettingInfo")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAllSettingInfo();

  @GET
  @Path("getAllAppInfo")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAllAppInfo();

  @GET
  @Path("getMobileAppSetting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getMobileAppSetting();

  @GET
  @Path("getMobileModuleSetting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getMobileModuleSetting();

  /**
   * Both tableJson and tableName come from the query string, not the body, so the size of the
   * table JSON is limited by URL length limits on the client and server.
   */
  @POST
  @Path("saveMobileSetting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response saveMobileSetting(@QueryParam("tableJson")String tableJson, @QueryParam("tableName")String tableName);

  /**
   * This route differs from getMobileAppSetting only by the ws prefix in its path; the annotations
   * give no further distinction.
   */
  @GET
  @Path("wsGetMobileAppSetting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response wsGetMobileAppSetting();

  @GET
  @Path("wsGetMobileModuleSetting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response wsGetMobileModuleSetting();

}
