/*
 * Declares the User endpoints for shortcut keys, business-entity lists, user images, auto-open
 * menus, bookmarks, simple user info, device registration, and reminder dates. Most are
 * parameterless GETs or PUTs that take query strings, and a few declare SQLException.
 */
package com.zaldator.core.share.restful;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("User")
public interface UserRestful {


    /**
     * Declares the checked SQLException, so an implementation can let a database error leave the
     * method.
     */
    @PUT
    @Path("saveShortCutKey")
    @Produces(MediaType.APPLICATION_JSON)
    Response saveShortCutKey(@QueryParam("shortCutKey") String shortCutKey) throws SQLException;

    @GET
    @Path("getShortCutKey")
    @Produces(MediaType.APPLICATION_JSON)
    Response getShortCutKey();

    @GET
    @Path("getUserInBe")
    @Produces(MediaType.APPLICATION_JSON)
    Response getUserInBe(@QueryParam("roleId") long roleId);

    @GET
    @Path("beList")
    @Produces(MediaType.APPLICATION_JSON)
    Response getBeList();

    /**
     * The thumbnail query key binds to s3orThumbnail and is false when absent.
     */
    @GET
    @Path("getImage")
    @Produces(MediaType.APPLICATION_JSON)
    Response wsGetImage(@QueryParam("id") long id,
                      @QueryParam("type") String type,
                      @QueryParam("thumbnail") boolean s3orThumbnail);

    /**
     * userId is a String here, unlike the long userId used by getUserSimpleInfo.
     */
    @PUT
    @Path("saveAutoOpenMenus")
    @Produces(MediaType.APPLICATION_JSON)
    Response saveAutoOpenMenus(@QueryParam("autoOpenMenus") String autoOpenMenus,@QueryParam("userId") String userId) throws SQLException;

    @GET
    @Path("getAutoOpenMenus")
    @Produces(MediaType.APPLICATION_JSON)
    Response getAutoOpenMenus(@QueryParam("userId") String userId) throws SQLException;

    @PUT
    @Path("saveBookmark")
    @Produces(MediaType.APPLICATION_JSON)
    Response saveBookmark(@QueryParam("bookmark") String bookmark, @QueryParam("userId") String userId)throws SQLException;

    @GET
    @Path("beListOrderByUserDef")
    @Produces(MediaType.APPLICATION_JSON)
    Response getBeListOrderByUserDef();

    @GET
    @Path("getUserSimpleInfo")
    @Produces(MediaType.APPLICATION_JSON)
    Response getUserSimpleInfo(@QueryParam("userId") long userId);
    @POST
    @Path("regDevice")
    @Produces(MediaType.APPLICATION_JSON)
    Response regDevice(@QueryParam("devType") String devType, @QueryParam("devName") String devName, @QueryParam("userName") String userName,
                       @QueryParam("regKey") String regKey, @QueryParam("ip") String ip,@QueryParam("remarks") String remarks,@QueryParam("lang") String lang, @Context HttpServletRequest httpServletRequest);

    @GET
    @Path("getRegDeviceEnabled")
    @Produces(MediaType.APPLICATION_JSON)
    Response getRegDeviceEnabled();

    /**
     * Takes no parameters.
     */
    @GET
    @Path("getUserBombRemindDate")
    @Produces(MediaType.APPLICATION_JSON)
    Response getUserBombRemindDate();
}
