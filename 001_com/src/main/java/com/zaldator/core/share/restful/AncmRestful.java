/*
 * Serves announcements under "ancm": per-user unread and received lists, publishing and
 * unpublishing, read-state toggling and statistics, single-item reads and a paged list of all
 * announcements. Reads use GET and state changes use POST. Every argument comes from the query
 * string and every reply is JSON.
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

@Path("ancm")
public interface AncmRestful {
  @GET
  @Path("getUnreadAncm")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getUnreadAncmWs(@QueryParam("uId") String uId);

  /**
   * Paging and sorting come from page, pageSize, orderField and orderAsc, where orderAsc is a
   * string rather than a boolean. excludeIds is one string, and a missing page, pageSize or
   * readMode arrives as 0.
   */
  @GET
  @Path("getRecAncm")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getRecAncmWs(@QueryParam("uId") String uId,
                      @QueryParam("page") int page,
                      @QueryParam("pageSize") int pageSize,
                      @QueryParam("orderField") String orderField,
                      @QueryParam("orderAsc") String orderAsc,
                      @QueryParam("excludeIds") String excludeIds,
                      @QueryParam("getCount") boolean getCount,
                        @QueryParam("readMode") int readMode,
                        @QueryParam("quickSearch") String quickSearch);


  /**
   * ancmDate is accepted as raw text, so parsing it and choosing its format are left to the
   * implementation.
   */
  @POST
  @Path("publishAncm")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response publishAncm(@QueryParam("ancmId") String ancmId,
                       @QueryParam("ancmDate") String ancmDate);

  @POST
  @Path("unPublishAncm")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response unPublishAncm(@QueryParam("ancmId") String ancmId);

  /**
   * The unread flag chooses the direction of the toggle. If the query omits it, JAX-RS supplies
   * false.
   */
  @POST
  @Path("toggleRead")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response toggleRead(@QueryParam("uId") String uId,
                      @QueryParam("ancmId") String ancmId,
                      @QueryParam("unread") boolean unread);

  @GET
  @Path("getReadStat")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getReadStat(@QueryParam("ancmId") String ancmId);

  /**
   * Unlike the plain read route, this variant takes an explicit uId alongside ancmId.
   */
  @GET
  @Path("readAncm")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response readAncmWs(@QueryParam("ancmId") String ancmId,
                    @QueryParam("uId") String uId);

  @GET
  @Path("read")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response read(@QueryParam("ancmId") String ancmId);

  /**
   * Uses the same paging, sorting, exclusion and search parameters as getRecAncmWs but takes no
   * uId.
   */
  @GET
  @Path("getAncmList")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAncmList(@QueryParam("page") int page,
                       @QueryParam("pageSize") int pageSize,
                       @QueryParam("orderField") String orderField,
                       @QueryParam("orderAsc") String orderAsc,
                       @QueryParam("excludeIds") String excludeIds,
                       @QueryParam("getCount") boolean getCount,
                       @QueryParam("readMode") int readMode,
                       @QueryParam("quickSearch") String quickSearch);
}
