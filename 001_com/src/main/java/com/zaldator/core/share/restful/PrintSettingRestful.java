/*
 * Reads and saves print settings, formats and font settings under printSetting. Most reads are
 * scoped by a numeric beId and often by a menu code, module or provider. The save routes are PUTs
 * that take their data as a query-string string. An absent beId or id binds as 0, and a
 * non-numeric value is rejected with 404.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("printSetting")
public interface PrintSettingRestful {

  /**
   * beId binds as 0 when it is omitted.
   */
  @GET
  @Path("allSetting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAllSetting(@QueryParam("beId") long beId);

  /**
   * The route is saveAllSetting while the Java method is save; data is a string passed in the
   * query string, not the body.
   */
  @PUT
  @Path("saveAllSetting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response save(@QueryParam("beId") long beId, @QueryParam("data") String data);

  @GET
  @Path("getPrintSetting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getPrintSetting(@QueryParam("beId") long beId, @QueryParam("menuCode") String menuCode);

  /**
   * It takes the same two values as getPrintSetting but in the opposite order; JAX-RS binds by
   * name, so the order does not matter to clients.
   */
  @GET
  @Path("getPrintSetup")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getPrintSetup(@QueryParam("menuCode") String menuCode,@QueryParam("beId") long beId);

  @GET
  @Path("loadFormatList")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response loadFormatList(@QueryParam("beId") long beId,  @QueryParam("module") String module);

  /**
   * All four values are optional at the HTTP level; omitted strings bind as null.
   */
  @GET
  @Path("loadFormatByDef")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response loadFormatByDef(@QueryParam("beId") long beId, @QueryParam("module") String module, @QueryParam("provider") String provider, @QueryParam("menuCode") String menuCode);

  /**
   * The result is wrapped in a Response, not a primitive boolean.
   */
  @GET
  @Path("isDirectPrint")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response isDirectPrint(@QueryParam("beId") long beId,@QueryParam("menuCode") String menuCode, @QueryParam("provider") String provider);

  /**
   * This is the only format read that takes only a format id; it ignores beId and module.
   */
  @GET
  @Path("loadFormatById")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response loadFormatById(@QueryParam("id") long id);

  /**
   * The path is loadUserDefFormat while the Java method is loadUserDefaultFormat; clients must use
   * the shorter path.
   */
  @GET
  @Path("loadUserDefFormat")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response loadUserDefaultFormat(@QueryParam("beId") long beId, @QueryParam("module") String module, @QueryParam("provider") String provider);

  @GET
  @Path("loadGlobalDefaultFormat")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response loadGlobalDefaultFormat(@QueryParam("beId") long beId, @QueryParam("menuCode") String menuCode, @QueryParam("provider") String provider);

  /**
   * The path is saveUserDefFormat while the Java method is saveUserDefaultFormat; the format
   * arrives as a data string in the query string.
   */
  @PUT
  @Path("saveUserDefFormat")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response saveUserDefaultFormat(@QueryParam("data") String data);

  /**
   * The path keeps the spelling getAllFontSeting, so clients must call that exact path.
   */
  @GET
  @Path("getAllFontSeting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAllFontSeting();

  /**
   * deleteIds is one string next to data, so the save and the removals arrive in a single request.
   */
  @PUT
  @Path("saveAllFontSetting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response saveAllFontSetting(@QueryParam("data") String data, @QueryParam("deleteIds") String deleteIds);

  /**
   * The lookup takes only beId and menuCode, with no module or provider argument.
   */
  @GET
  @Path("getDefaultProvider")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getDefaultProvider(@QueryParam("beId") long beId, @QueryParam("menuCode") String menuCode);
}
