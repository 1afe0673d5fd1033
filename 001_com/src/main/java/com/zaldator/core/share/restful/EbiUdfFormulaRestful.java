/*
 * Declares get, save and delete endpoints under ebiUdfFormula. All inputs travel as query
 * parameters, including the saved table JSON and the ids to delete.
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

@Path("ebiUdfFormula")
@SuppressWarnings("unused")
public interface EbiUdfFormulaRestful {

    @GET
    @Path("getEbiUdfFormula")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getEbiUdfFormulaWs(@QueryParam("userId") long userId, @QueryParam("ebiBuilderCode") String ebiBuilderCode);

    /**
     * The table arrives as the tableJson query value, not as the PUT body, so it must be
     * URL-encoded.
     */
    @PUT
    @Path("saveEbiUdfFormula")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response saveEbiUdfFormula(@QueryParam("tableJson") String table);

    /**
     * ids is one String, so several ids must be combined into a single value.
     */
    @DELETE
    @Path("deleteEbiUdfFormula")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response deleteEbiUdfFormula(@QueryParam("ids") String ids);
}
