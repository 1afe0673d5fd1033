/*
 * Declares the formula resource: POSTs execute or test a formula from the raw request body and
 * check a name, and a GET returns definitions.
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

@Path("formula")
@SuppressWarnings("unused")
public interface FormulaRestful {

    @POST
    @Path("exec")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response exec(String data);

    /**
     * data is the request body, while testMode and isVarStr are String query values that are null
     * when absent.
     */
    @POST
    @Path("test")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response test(String data, @QueryParam("testMode") String testMode, @QueryParam("isVarStr") String isVarStr);

    @GET
    @Path("defs")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getDefs();

    /**
     * The name to check is the entire request body as a String, not a query value.
     */
    @POST
    @Path("checkName")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response checkName(String name);

}
