/*
 * Declares the JAX-RS contract under "accessControl" for module-level access settings. It offers
 * two lookups keyed by module, a quick-look table read and a batch update, and answers in JSON.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("accessControl")
public interface AccessControlRestful {

  @GET
  @Path("getSettledSet")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getSettledSet();

  /**
   * Returns a bare long instead of a Response, so the value itself is written as the JSON body.
   * moduleType is taken from the last path segment.
   */
  @GET
  @Path("getInfoId/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  long getInfo(@PathParam("moduleType") String moduleType);

  @GET
  @Path("getQuickLookTable")
  @Produces(MediaType.APPLICATION_JSON)
  Response getQuickLookTable(@QueryParam("moduleArrayJson") String moduleArrayJson);

  /**
   * Every argument is a query parameter and no body is read. An absent beId becomes 0, an absent
   * updateAutoRecord becomes false, and each absent string arrives as null.
   */
  @POST
  @Path("accessBatchUpdate")
  @Produces(MediaType.APPLICATION_JSON)
  Response accessBatchUpdate(@QueryParam("moduleName") String moduleName,
                             @QueryParam("stSearchType") String stSearchType,
                             @QueryParam("beId") long beId,
                             @QueryParam("updateAutoRecord") boolean updateAutoRecord,
                             @QueryParam("conds") String conds,
                             @QueryParam("extraFields") String extraFields,
                             @QueryParam("menuCode") String menuCode,
                             @QueryParam("footerConds") String footerConds);
}
