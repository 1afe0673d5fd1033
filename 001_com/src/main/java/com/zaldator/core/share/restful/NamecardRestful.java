/*
 * Exposes one GET under namecard that takes a search string as a path segment and a menu code from
 * the query string.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("namecard")
public interface NamecardRestful {

  /**
   * stSearch must fit in one path segment; a value that contains a slash will not match this
   * route.
   */
  @GET
  @Path("getDefNameCard/{stSearch}")
  @Produces(MediaType.APPLICATION_JSON)
  Response getDefNameCard(@PathParam("stSearch")String stSearch,@QueryParam("menuCode")String menuCode);
}
