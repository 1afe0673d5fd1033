/*
 * Inspects cache contents under "cache": it lists the entries of a type, reads one entry by type
 * and key, and removes one entry.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("cache")
public interface CacheInfoRestful {
  @GET
  @Path("readList")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response readList(@QueryParam("type") String type);

  @GET
  @Path("read")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response read(@QueryParam("type") String type, @QueryParam("key") String key);

  /**
   * Removal is mapped to GET, so a plain GET request carrying type and key triggers it.
   */
  @GET
  @Path("remove")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response remove(@QueryParam("type") String type, @QueryParam("key") String key);

}
