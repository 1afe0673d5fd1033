/*
 * JAX-RS contract for a POST at q/queryTree/genQueryTree that takes queryId and treeCode as query
 * parameters; it returns void, so the response carries no body.
 */
package com.zaldator.core.share.restful.q;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("q/queryTree")
public interface QueryTreeRestful {

    @POST
    @Path("genQueryTree")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    void genQueryTree(@QueryParam("queryId") long queryId, @QueryParam("treeCode") String treeCode);

}
