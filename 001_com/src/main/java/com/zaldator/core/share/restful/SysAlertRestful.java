/*
 * Declares the sysAlert endpoints for counting, listing, reading, marking, and deleting alerts.
 * Most take the user explicitly as the query key uid. getList and get repeat getAlertList and
 * getAlert without uid, so they need distinct paths. Batch forms pass alertId as a String rather
 * than a long. Every method returns JSON.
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

@Path("sysAlert")
public interface SysAlertRestful {

    /**
     * readMode is an int. A missing key binds as 0, as does a missing uid.
     */
    @GET
    @Path("count")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAlertCount(@QueryParam("uid") long userId,
                           @QueryParam("readMode") int readMode);

    /**
     * A POST that still takes all of its inputs as query keys. rowLimit, page and readMode bind as
     * 0 when absent, and count binds as false.
     */
    @POST
    @Path("getAlertList")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAlertList(@QueryParam("uid") long userId,
                          @QueryParam("rowLimit") int rowLimit,
                          @QueryParam("page") int page,
                          @QueryParam("readMode") int readMode,
                          @QueryParam("count") boolean count);

    @POST
    @Path("getAlert")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAlert(@QueryParam("uid") long uid,
                      @QueryParam("alertId") long alertId);

    @POST
    @Path("updateStatus")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response updateAlertStatus(@QueryParam("uid") long uid,
                               @QueryParam("alertId") long alertId,
                               @QueryParam("unread") boolean unread);

    /**
     * alertId is a String here so that one request can carry several ids. The shown code does not
     * fix how the ids are separated.
     */
    @POST
    @Path("batchUpdateStatus")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response batchUpdateAlertStatus(@QueryParam("uid") long uid,
                               @QueryParam("alertId") String alertId,
                               @QueryParam("unread") boolean unread);

    @POST
    @Path("delete")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response deleteAlert(@QueryParam("uid") long uid,
                         @QueryParam("alertId") long alertId);

    /**
     * Mirrors batchUpdateStatus and takes the same unread flag, although the action is a delete.
     */
    @POST
    @Path("batchDelete")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response batchDeleteAlertStatus(@QueryParam("uid") long uid,
                            @QueryParam("alertId") String alertId,
                            @QueryParam("unread") boolean unread);

    /**
     * Overloads the uid form of getAlertList. Java tells the two apart by arity, and JAX-RS tells
     * them apart by path getList and by the GET method.
     */
    @GET
    @Path("getList")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAlertList(@QueryParam("rowLimit") int rowLimit,
                          @QueryParam("page") int page,
                          @QueryParam("readMode") int readMode,
                          @QueryParam("count") boolean count);

    /**
     * Overloads getAlert without uid and is routed through the separate path get.
     */
    @GET
    @Path("get")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAlert(@QueryParam("alertId") long alertId);

    /**
     * Takes only uid. A missing key binds as 0.
     */
    @POST
    @Path("markAllAsRead")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response markAllAsRead(@QueryParam("uid") long uid);

}
