/*
 * Serves attachment settings under "attachSetting" with three lookups: load by module type, list
 * enabled modules and get a setting id.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("attachSetting")
public interface AttachSettingRestful {

  @GET
  @Path("loadAttachSetting/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response loadAttachSetting(@PathParam("moduleType") String moduleType);

  /**
   * Bound to the getSettledSet route even though the Java method is named getEnabledModules.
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

}
