/*
 * Declares the telescope endpoints: fetching a related record by lookup type and numeric id, an
 * NLP query over a list of tags, and two parameterless reads for NLP config and available lookups.
 */
package com.zaldator.core.share.restful;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("telescope")
public interface TelescopeRestful {
    /**
     * The regex segment matches only one or more digits. A request whose id contains any other
     * character matches no route, so parsing into Long never sees non-numeric text. beId is read
     * from a request header, not from the query.
     */
    @GET
    @Path("getRelatedRecord/{lookupType}/{recordId:[0-9][0-9]*}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getRelatedRecord(@PathParam("lookupType") String lookupType, @PathParam("recordId") Long stKey,
                              @HeaderParam("beId") String beId);

    /**
     * Each repeated tags query key adds one element to the list. When none is given, JAX-RS
     * supplies an empty list.
     */
    @GET
    @Path("telescopeNlp")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response telescopeNlp(@QueryParam("tags") List<String> lookupTypes);

    @GET
    @Path("telescopeNlpConfig")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response telescopeNlpConfig();

    @GET
    @Path("getAvailableLookups")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAvailableLookups();
}
