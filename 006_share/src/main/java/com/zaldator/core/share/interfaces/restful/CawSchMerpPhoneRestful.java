/*
 * A JAX-RS contract mounted under SchStaticVar.SchRESTFUL.merpPhone, so its two GET resources
 * resolve to /cawSchMerpPhone/getAppSetting and /cawSchMerpPhone/getTemplate. Both read their
 * inputs from HTTP headers rather than the path or body, and both respond with JSON.
 */
package com.zaldator.core.share.interfaces.restful;

import com.zaldator.core.share.SchStaticVar;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path(SchStaticVar.SchRESTFUL.merpPhone)
public interface CawSchMerpPhoneRestful {
    @GET
    @Path("getAppSetting")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response wsGetAppSetting(@HeaderParam("beId") long beId, @HeaderParam("tranType") String tranType);

    @GET
    @Path("getTemplate")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response wsGetTemplate(@HeaderParam("templateId") long templateId);
}
