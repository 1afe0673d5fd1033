/*
 * Declares a single GET, ebiFormat/getFormatInfoByCode, that looks up format info by a code string
 * in the query.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("ebiFormat")
@SuppressWarnings("unused")
public interface EbiFormatRestful {

    /**
     * code binds as null when the query parameter is missing.
     */
    @GET
    @Path("getFormatInfoByCode")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getFormatInfoByCodeWs(@QueryParam("code") String code);

}
