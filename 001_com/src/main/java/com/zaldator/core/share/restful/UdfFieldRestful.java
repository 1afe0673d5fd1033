/*
 * Declares the udfField endpoints for creating, altering, saving, reading, and deleting
 * user-defined tables and fields. Some routes include moduleType as a path segment, while the rest
 * pass all data, including JSON, in the query string. Two methods are marked deprecated in favour
 * of the save forms.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("udfField")
public interface UdfFieldRestful {


    @Deprecated
    @POST
    @Path("createTable/{moduleType}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response createTable(@PathParam("moduleType") String moduleType, @QueryParam("tableName") String tableName, @QueryParam("tableMess") String tableMess,
                         @QueryParam("faceOption") String faceOption);

    /**
     * Takes the same four inputs as createTable and is also deprecated.
     */
    @Deprecated
    @POST
    @Path("alterTable/{moduleType}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response alterTable(@PathParam("moduleType") String moduleType,
                        @QueryParam("tableName") String tableName,
                        @QueryParam("tableMess") String tableMess,
                        @QueryParam("faceOption") String faceOption);

    /**
     * The field is chosen by fieldId, which binds as 0 when absent, together with menuCode.
     */
    @DELETE
    @Path("deleteField")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response deleteField(
            @QueryParam("fieldId") long fieldId,
            @QueryParam("menuCode") String menuCode);

    /**
     * udfFieldJson travels as a query parameter, not as a body, so it must be URL-encoded.
     */
    @POST
    @Path("saveField")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response saveField(
            @QueryParam("udfFieldJson") String udfFieldJson,
            @QueryParam("moduleName") String moduleName,
            @QueryParam("menuCode") String menuCode);

    @DELETE
    @Path("deleteTable")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response deleteTable(@QueryParam("tableId") long tableId, @QueryParam("menuCode") String menuCode);

    /**
     * Combines the moduleType path segment with a JSON string in the query.
     */
    @POST
    @Path("saveTable/{moduleType}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response saveTable(
            @PathParam("moduleType") String moduleType,
            @QueryParam("udfFieldJson") String udfFieldJson,
            @QueryParam("menuCode") String menuCode);

    /**
     * A read that is declared as POST. Both inputs are still taken from the path and the query, so
     * no body is read.
     */
    @POST
    @Path("getField/{moduleType}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getField(@PathParam("moduleType") String moduleType,
                      @QueryParam("tableName") String tableName);

}
