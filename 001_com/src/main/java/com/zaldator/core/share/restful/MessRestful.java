/*
 * Groups the mess endpoints under the mess path. It reads a revision number, starts initialisation
 * and language-add steps, and renews, reads, deletes, checks, copies and creates entries keyed by
 * a mess code. The routes mix GET, POST and DELETE, and all parameters come from the query string.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("mess")
public interface MessRestful {

  /**
   * The primitive int result is written as the response entity by the JSON provider rather than
   * wrapped in a Response.
   */
  @GET
  @Path("getLangIrev")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  int getLangIrev();

  /**
   * The void POST endpoints here return 204 No Content on success and take no request data.
   */
  @POST
  @Path("initMessLang")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  void initMessLang();

  /**
   * The route keeps the spelling hanlderLangAdd, so clients must use that exact path.
   */
  @POST
  @Path("hanlderLangAdd")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  void hanlderLangAdd();

  @POST
  @Path("renewalMess")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  void renewalMess(@QueryParam("messCode")String messCode);

  @GET
  @Path("getMessInfo")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getMessInfo(@QueryParam("messCode")String messCode);

  /**
   * ids arrives as one string; any splitting into separate ids is done by the implementing class.
   */
  @DELETE
  @Path("deleteMess")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response deleteMess(@QueryParam("ids")String ids);

  @GET
  @Path("messCodeIsExist")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Deprecated
  Response messCodeIsExist(@QueryParam("messCode")String messCode);

  @POST
  @Path("copyMess")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response copyMess(@QueryParam("orgMessCode")String orgMessCode, @QueryParam("newMessCode")String newMessCode);

  /**
   * Any of the three codes that the request omits binds as null.
   */
  @POST
  @Path("createUdfMess")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response createUdfMess(@QueryParam("orgMessCode")String orgMessCode, @QueryParam("newMessCode")String newMessCode,
      @QueryParam("suffixMessCode")String suffixMessCode);

}
