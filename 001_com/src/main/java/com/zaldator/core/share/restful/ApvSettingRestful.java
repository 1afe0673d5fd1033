/*
 * Serves approval settings under "apvSetting". It loads a module's setting, lists enabled modules,
 * fetches a setting id and builds a quick-look table, each returned as a JSON Response.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("apvSetting")
public interface ApvSettingRestful {

  @GET
  @Path("loadApvSetting/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response loadApvSetting(@PathParam("moduleType") String moduleType);

  /**
   * The Java name and the route differ: getEnabledModules answers GET apvSetting/getSettledSet.
   */
  @GET
  @Path("getSettledSet")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getEnabledModules();

  @GET
  @Path("getInfoId/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getSettingId(@PathParam("moduleType") String moduleType);

  /**
   * Takes two separate filters, moduleArrayJson and beArrayJson, and either one is null when
   * omitted.
   */
  @GET
  @Path("getQuickLookTable")
  @Produces(MediaType.APPLICATION_JSON)
  Response getQuickLookTable(@QueryParam("moduleArrayJson") String moduleArrayJson,
                             @QueryParam("beArrayJson") String beArrayJson);

}
