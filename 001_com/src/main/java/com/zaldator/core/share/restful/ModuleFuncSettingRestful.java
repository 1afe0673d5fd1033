/*
 * Manages per-role module and function settings under the rightSetting path. GETs read settings
 * for one role or several roles, groups, quick-look data and a last-modify value. The PUTs save
 * settings or groups and copy settings from one role to others. A DELETE removes a role's
 * settings. Single role ids are numeric query parameters, while role lists, menus and saved data
 * travel as strings.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("rightSetting")
public interface ModuleFuncSettingRestful {

    /**
     * An absent roleId binds as 0, and a non-numeric value is rejected with 404 before this method
     * runs.
     */
    @GET
    @Path("getModuleFuncSettingData")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getModuleFuncSettingData(@QueryParam("roleId")long roleId);

    /**
     * roleIds is a single string rather than a numeric list; how it is split is left to the
     * implementation.
     */
    @GET
    @Path("getMultiModuleFuncSettingData")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getMultiModuleFuncSettingData(@QueryParam("roleIds")String roleIds);

    @DELETE
    @Path("deleteModuleFuncSettingData")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response deleteModuleFuncSettingData(@QueryParam("roleId")long roleId);

    @PUT
    @Path("saveModuleFuncSettingData")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response saveModuleFuncSettingData(@QueryParam("saveData")String saveData, @QueryParam("roleId")long roleId);

    /**
     * srcRoleId binds as 0 and clearOldData as false when they are omitted. targetRoleIds, menus
     * and functions are plain strings that are null when absent.
     */
    @PUT
    @Path("batchCopyModuleFuncSetting")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response batchCopyModuleFuncSetting(@QueryParam("srcRoleId")long srcRoleId,@QueryParam("targetRoleIds")String targetRoleIds,
        @QueryParam("clearOldData")boolean clearOldData, @QueryParam("menus")String menus, @QueryParam("functions")String functions);

    @GET
    @Path("getModuleFuncGroup")
    @Produces(MediaType.APPLICATION_JSON)
    Response getModuleFuncGroup(@QueryParam("initData")boolean initData);

    /**
     * The sqlTable value is passed as a query-string string, not as a request body.
     */
    @PUT
    @Path("saveModuleFuncGroup")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response saveModuleFuncGroup(@QueryParam("sqlTable")String sqlTable);

    @GET
    @Path("getQuickLookData")
    @Produces(MediaType.APPLICATION_JSON)
    Response getQuickLookData(@QueryParam("menuArrayJson")String menuArrayJson);

    @GET
    @Path("getLastModifyDate")
    @Produces(MediaType.APPLICATION_JSON)
    Response getLastModifyDate(@QueryParam("roleId")long roleId);
}
