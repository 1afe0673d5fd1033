/*
 * Declares the ebi resource's read endpoints for report formats and metadata. Default, named and
 * user-defined format lookups are keyed by user id and menu code, and one endpoint checks a format
 * code for duplicates. Input parameters and module info are scoped by business entity ids, while
 * auth fields and UDF labels are keyed by code. Every method is a GET returning a Response, so
 * results and errors alike travel in what the implementation builds.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("ebi")
@SuppressWarnings("unused")
public interface EbiRestful {

    /**
     * userId binds as 0 and menuCode as null when omitted.
     */
    @GET
    @Path("getDefaultEbiFormat")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getDefaultEbiFormat(@QueryParam("userId") long userId, @QueryParam("menuCode") String menuCode);

    /**
     * formatType and formatCode narrow the lookup beyond the user and menu that
     * getDefaultEbiFormat uses, and any of the Strings may arrive null.
     */
    @GET
    @Path("getEbiFormat")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getEbiFormatWs(@QueryParam("userId") long userId,
                            @QueryParam("menuCode") String menuCode,
                            @QueryParam("formatType") String formatType,
                            @QueryParam("formatCode") String formatCode);

    /**
     * extraCond is passed as raw query text, so any condition string must be URL-encoded.
     */
    @GET
    @Path("getUserDefEbiFormatId")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getUserDefEbiFormatIdWs(@QueryParam("userId") long userId,
                                     @QueryParam("menuCode") String menuCode,
                                     @QueryParam("formatType") String formatType,
                                     @QueryParam("extraCond") String extraCond);

    /**
     * Takes a separate id together with userId, code, menuCode and formatType. An omitted id or
     * userId binds as 0.
     */
    @GET
    @Path("isFieldDup")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response isFieldDupWs(@QueryParam("id") long id,
                          @QueryParam("userId") long userId,
                          @QueryParam("code") String code,
                          @QueryParam("menuCode") String menuCode,
                          @QueryParam("formatType") String formatType);

    /**
     * Marked deprecated, so callers compiling against it get a warning. It loads by a numeric
     * formatId rather than by the code-based lookups above.
     */
    @Deprecated
    @GET
    @Path("loadEbiFormat")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response loadEbiFormat(@QueryParam("menuCode") String menuCode, @QueryParam("formatId") long formatId);

    /**
     * beIds is a single String, not a list, so several ids must be packed into one value in
     * whatever form the implementation parses.
     */
    @GET
    @Path("getAvailableInputParams")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAvailableInputParamsWs(@QueryParam("beIds") String beIds,
                                       @QueryParam("uid") long uid,
                                       @QueryParam("ebiCode") String ebiCode);

    /**
     * Takes no input, so what it lists is decided entirely on the server.
     */
    @GET
    @Path("getEbiNames")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getEbiNamesWS();


    /**
     * Each of the three booleans binds false when its query key is absent, so callers must send
     * true explicitly to switch on loadOrg, getAllLangMessCode or loadOutputOnly.
     */
    @GET
    @Path("getEbiAuthFields")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getEbiAuthFieldsWS(@QueryParam("ebiCode") String ebiCode,
                                @QueryParam("loadOrg") boolean loadOrg,
                                @QueryParam("getAllLangMessCode") boolean getAllLangMessCode,
                                @QueryParam("loadOutputOnly") boolean loadOutputOnly);

    /**
     * As in getAvailableInputParams, beIds arrives as one String and uid defaults to 0. qSourceId
     * also defaults to 0 when omitted.
     */
    @GET
    @Path("getEbiModuleInfo")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getEbiModuleInfoWs(@QueryParam("ebiCode") String ebiCode,
                                @QueryParam("qSourceId") long qSourceId,
                                @QueryParam("qSourceType") String qSourceType,
                                @QueryParam("uid") long uid,
                                @QueryParam("beIds") String beIds);

    /**
     * The Java name builderCode is bound from the ebiBuilderCode query key.
     */
    @GET
    @Path("getUdfFieldLabel")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getUdfFieldLabelWs(@QueryParam("ebiBuilderCode") String builderCode);

}
