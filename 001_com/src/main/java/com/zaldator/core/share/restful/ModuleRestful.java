/*
 * Provides generic entity operations under the entity path, keyed by a {moduleType} path segment
 * and usually a menuCode. It covers a rights check, create, read, save and delete for single
 * entities, their multi-entity forms, lookup by code, old-version and deleted-entity queries, a
 * quick save under s/save, and deletion of historical versions. Save routes take an unannotated
 * String that receives the raw request body alongside the query parameters. Numeric ids bind as 0
 * when absent, and non-numeric values are rejected with 404.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("entity")
public interface ModuleRestful {

  /**
   * beId binds as 0 when it is omitted.
   */
  @GET
  @Path("moduleRight/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response moduleRight(@PathParam("moduleType") String moduleType, @QueryParam("beId") long beId);

  /**
   * menuCode and param are optional at the HTTP level and bind as null when absent.
   */
  @POST
  @Path("create/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response create(@PathParam("moduleType") String moduleType,
      @QueryParam("menuCode") String menuCode, @QueryParam("param") String param);

  @PUT
  @Path("save/{moduleType}")
  @Produces(MediaType.APPLICATION_JSON)
  Response save(@PathParam("moduleType") String moduleType,
      @QueryParam("menuCode") String menuCode, @QueryParam("entity") String entity,
      @QueryParam("param") String param, String body);

  /**
   * iRev is an int that defaults to 0 when it is omitted, as id does; for example, read/x?id=5
   * binds id=5 and iRev=0.
   */
  @GET
  @Path("read/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response read(@PathParam("moduleType") String moduleType, @QueryParam("menuCode") String menuCode,
      @QueryParam("id") long id, @QueryParam("iRev") int iRev, @QueryParam("param") String param);

  /**
   * The DELETE takes its id from the query string, so no request body is needed.
   */
  @DELETE
  @Path("delete/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response delete(@PathParam("moduleType") String moduleType,
      @QueryParam("menuCode") String menuCode, @QueryParam("id") long id,
      @QueryParam("param") String param);

  /**
   * code is a string while beId is numeric; an absent beId binds as 0.
   */
  @GET
  @Path("getIdByCode/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getIdByCode(@PathParam("moduleType") String moduleType,
      @QueryParam("menuCode") String menuCode, @QueryParam("code") String code,
      @QueryParam("beId")long beId);

  @GET
  @Path("getOldVersionList/{moduleType}")
  @Produces(MediaType.APPLICATION_JSON)
  Response getOldVersionList(@PathParam("moduleType") String moduleType, @QueryParam("id")long id);

  @GET
  @Path("getDeletedInfo/{moduleType}")
  @Produces(MediaType.APPLICATION_JSON)
  Response getDeletedInfo(@PathParam("moduleType") String moduleType, @QueryParam("id")long id);

  /**
   * idjson has no annotation and receives the request body, while entityJsons comes from the query
   * string.
   */
  @PUT
  @Path("saveMulti/{moduleType}")
  @Produces(MediaType.APPLICATION_JSON)
  Response saveMulti(@PathParam("moduleType") String moduleType,
      @QueryParam("menuCode") String menuCode, @QueryParam("entityJsons") String entityJsons,
      @QueryParam("param") String param, String idjson);

  /**
   * The multi forms carry their ids as one JSON string in the idjson query parameter instead of
   * repeated id parameters.
   */
  @GET
  @Path("readMulti/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response readMulti(@PathParam("moduleType") String moduleType, @QueryParam("menuCode") String menuCode,
      @QueryParam("idjson") String idjson, @QueryParam("param") String param);

  @DELETE
  @Path("deleteMulti/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response deleteMulti(@PathParam("moduleType") String moduleType,
      @QueryParam("menuCode") String menuCode, @QueryParam("idjson") String idjson,
      @QueryParam("param") String param);

  /**
   * The s/save route has the same parameters as save but is a separate path, so the two can have
   * different implementations.
   */
  @PUT
  @Path("s/save/{moduleType}")
  @Produces(MediaType.APPLICATION_JSON)
  Response quickSave(@PathParam("moduleType") String moduleType,
      @QueryParam("menuCode") String menuCode, @QueryParam("entity") String entity,
      @QueryParam("param") String param, String body);

  /**
   * endDate is taken as a plain string; any date format check happens in the implementing class.
   */
  @DELETE
  @Path("deleteHistoricalVersion")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response deleteHistoricalVersion(@QueryParam("modules")String modules,@QueryParam("endDate") String endDate);

}
