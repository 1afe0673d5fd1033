/*
 * Declares read-only GETs under fieldGroup. They list field groups, check whether one is used,
 * list enabled module and ebi columns, and fetch paged right-detail settings.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("fieldGroup")
@SuppressWarnings("unused")
public interface FieldGroupRestful {

    @GET
    @Path("getAllFieldGroup")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAllFieldGroup();

    /**
     * id is a primitive long, so omitting it checks id 0.
     */
    @GET
    @Path("checkUsed")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response checkUsed(@QueryParam("id") long id);

    @GET
    @Path("getEnabledModuleColumn")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getEnabledModuleColumn();

    @GET
    @Path("getEnabledEbiColumn")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getEnabledEbiColumn();


    /**
     * The Java names roleIdList and fieldGroupIdList are bound from the short keys roles and fgs,
     * each a single String. startRow and endRow default to 0 when omitted.
     */
    @GET
    @Path("getRightDetailSetting")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getRightDetailSetting(@QueryParam("roles") String roleIdList, @QueryParam("fgs") String fieldGroupIdList, @QueryParam("startRow") int startRow, @QueryParam("endRow") int endRow);


}
