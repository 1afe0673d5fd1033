/*
 * Manages system alerts under "cawSysAlert": saving an alert, saving a recipient's status,
 * fetching alerts page by page and counting them.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("cawSysAlert")
public interface CawSysAlertRestful {

  /**
   * The alert is passed as the sysalertInfo query value, and no request body is read.
   */
  @PUT
  @Path("saveAlert")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response saveAlertWs(@QueryParam("sysalertInfo") String sysalertInfo);

  @PUT
  @Path("saveAlertRecipientStatus")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response saveAlertRecipientStatusWs(@QueryParam("recipientInfo") String recipientInfo);

  /**
   * Fetching uses POST. rowLimit and page are strings, so converting them to numbers is left to
   * the implementation, while readMode defaults to 0.
   */
  @POST
  @Path("getAlert")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAlertWs(@QueryParam("uid") String uid,
                      @QueryParam("rowLimit") String rowLimit,
                      @QueryParam("page") String page,
                      @QueryParam("readMode") int readMode);

  /**
   * Takes the same uid and readMode as getAlertWs, without the paging values.
   */
  @GET
  @Path("getAlertTotalCount")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAlertTotalCountWs(@QueryParam("uid") String uid, @QueryParam("readMode") int readMode);

}
