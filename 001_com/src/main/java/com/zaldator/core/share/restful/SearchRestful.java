/*
 * Declares the search endpoints. PUT methods take a JSON string as the raw request body, while GET
 * methods read every input from query parameters. The group covers full search, auto-complete,
 * format source, name cards, and record-to-record navigation through loadPreOrNext and
 * loadFirstOrLast, all answering in JSON.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("search")
public interface SearchRestful
{
    /**
     * searchDataJson has no annotation, so it is the entire request body.
     */
    @PUT
    @Path("searchData")
    @Consumes({ MediaType.APPLICATION_JSON })
    @Produces({ MediaType.APPLICATION_JSON })
    Response wsSearchData(String searchDataJson);

    @PUT
    @Path("autoComplete")
    @Consumes({ MediaType.APPLICATION_JSON })
    @Produces({ MediaType.APPLICATION_JSON })
    Response autoComplete(String autoCompleteJson);

    /**
     * Fifteen query parameters bind by key. Missing long and int keys become 0, missing booleans
     * become false, and missing strings become null. A boolean is true only for the text "true" in
     * any case. Several keys differ from the Java names, for example beId binds to
     * businessEntityID and fieldDesc binds to isFieldDesc.
     */
    @GET
    @Path("search")
    @Consumes({ MediaType.APPLICATION_JSON })
    @Produces({ MediaType.APPLICATION_JSON })
    Response wsSearch(
            @QueryParam("stSearch") final String stSearch,
            @QueryParam("beId") final long businessEntityID,
            @QueryParam("startRow") final int startRow,
            @QueryParam("endRow") final int endRow,
            @QueryParam("formatId") final long formatID,
            @QueryParam("conds") final String conds,
            @QueryParam("sorts") final String sorts,
            @QueryParam("resultFields") final String resultFields,
            @QueryParam("lookupField") final boolean lookupField,
            @QueryParam("quickSearchStr") final String quickSearchStr,
            @QueryParam("fieldDesc") final boolean isFieldDesc,
            @QueryParam("viewDeleted") final boolean viewDeleted,
            @QueryParam("langKey") final String langKey,
            @QueryParam("langId") final long languageId,
            @QueryParam("checkright") final String checkRight);

    @PUT
    @Path("FormatSrc")
    @Consumes({ MediaType.APPLICATION_JSON })
    @Produces({ MediaType.APPLICATION_JSON })
    Response formatSrc(String formatSrcJson);

    @GET
    @Path("searchNameCard")
    @Produces({ MediaType.APPLICATION_JSON })
    Response searchNameCard(@QueryParam("paramDto") String paramDto);


    /**
     * An absent currentId binds as 0 and an absent preRecord binds as false. paramJson arrives as
     * a query string rather than a body, so it must be URL-encoded.
     */
    @GET
    @Path("loadPreOrNext")
    @Produces({ MediaType.APPLICATION_JSON })
    Response loadPreOrNext(@QueryParam("paramJson") String paramJson,
                           @QueryParam("currentId") long currentId,
                           @QueryParam("preRecord") boolean preRecord);

    /**
     * Takes the same paramJson as loadPreOrNext, with a single boolean in place of the id.
     */
    @GET
    @Path("loadFirstOrLast")
    @Produces({ MediaType.APPLICATION_JSON })
    Response loadFirstOrLast(@QueryParam("paramJson") String paramJson,
                             @QueryParam("firstRecord") boolean firstRecord);
}
