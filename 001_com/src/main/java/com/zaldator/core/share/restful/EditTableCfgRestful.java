/*
 * Declares the editTable resource for stored table format configs, scoped by module, table name,
 * beId and user id. Listing and single reads are GETs on format. Creation, batch update and update
 * take a fastjson JSONObject body, and formatUser reads or saves a default. The write methods
 * declare SQLException, so a database failure can propagate out of the resource method to the
 * runtime.
 */
package com.zaldator.core.share.restful;

import com.alibaba.fastjson.JSONObject;

import java.sql.SQLException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("editTable")
@SuppressWarnings("unused")
public interface EditTableCfgRestful {

    /**
     * An omitted beId or userId binds 0, and module and tableName bind null.
     */
    @GET
    @Path("format")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getConfigList(@QueryParam("module") String module,
                           @QueryParam("tableName") String tableName,
                           @QueryParam("beId") long beId,
                           @QueryParam("userId") long userId);

    /**
     * The whole request body is parsed into a JSONObject, and its shape is defined only by the
     * implementation.
     */
    @POST
    @Path("batchUpdateFormat")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response batchUpdateFormat(JSONObject json) throws SQLException;

    /**
     * A POST on the same format path that a GET uses for listing; the HTTP method selects between
     * them.
     */
    @POST
    @Path("format")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response saveConfig(JSONObject json) throws SQLException;

    /**
     * Shares the format/{id} path with getConfig: PUT selects this method and GET the other.
     */
    @PUT
    @Path("format/{id}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response updateConfig(JSONObject json) throws SQLException;

    /**
     * id comes from the path, so format/7 binds 7, while the scope values stay in the query.
     */
    @GET
    @Path("format/{id}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getConfig(@PathParam("id") long id,
                       @QueryParam("module") String module, @QueryParam("tableName") String tableName,
                       @QueryParam("beId") long beId, @QueryParam("userId") long userId);

    /**
     * A POST with no body, so all four inputs are query values.
     */
    @POST
    @Path("formatUser")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response saveDefault(@QueryParam("module") String module, @QueryParam("tableName") String tableName,
                         @QueryParam("beId") long beId, @QueryParam("userId") long userId) throws SQLException;

    /**
     * Uses the same scope as saveDefault, minus userId.
     */
    @GET
    @Path("formatUser")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getDefaultUser(@QueryParam("module") String module,
                            @QueryParam("tableName") String tableName,
                            @QueryParam("beId") long beId);

}
