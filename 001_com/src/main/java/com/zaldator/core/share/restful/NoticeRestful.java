/*
 * Handles notices under the notice path: POSTs publish or mark a notice by id and toggle the read
 * state of several notices, and a GET pages through received notices.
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

@Path("notice")
public interface NoticeRestful {

  @POST
  @Path("publish")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response publishNotice(@QueryParam("noticeId") long id);

  @POST
  @Path("deprecated")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response deprecatedNotice(@QueryParam("noticeId") long id);

  /**
   * Omitted paging values bind as 0 and getCount as false. orderAsc is a String, not a boolean, so
   * its meaning is decided by the implementation.
   */
  @GET
  @Path("getRecNotice")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getRecNotice(@QueryParam("page") int page, @QueryParam("pageSize") int pageSize,
      @QueryParam("orderField") String orderField, @QueryParam("orderAsc") String orderAsc,
      @QueryParam("getCount") boolean getCount,
      @QueryParam("readMode") int readMode, @QueryParam("quickSearch") String quickSearch);

  /**
   * noticeIds is one string for several notices; read binds as false when it is omitted.
   */
  @POST
  @Path("toggleRead")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response toggleRead(@QueryParam("noticeIds") String ids, @QueryParam("read") boolean read);
}
