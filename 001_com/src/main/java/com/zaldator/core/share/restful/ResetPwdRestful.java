/*
 * Declares the resetPwd endpoints: sending a reset mail, applying a new password, and reading
 * apply info or a reset URL. No method declares @Consumes, so only the JSON output type is fixed,
 * and every input is a String query parameter that binds as null when absent.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("resetPwd")
public interface ResetPwdRestful {


    /**
     * Despite being a PUT, this takes its inputs from the query string rather than from a body.
     */
    @PUT
    @Path("sendMail")
    @Produces(MediaType.APPLICATION_JSON)
    Response sendMail(@QueryParam("userCode") String userCode, @QueryParam("ip") String ip, @QueryParam("lang") String lang);

    @PUT
    @Path("resetPwd")
    @Produces(MediaType.APPLICATION_JSON)
    Response resetPwd(@QueryParam("uid") String uid, @QueryParam("pwd") String pwd);

    @GET
    @Path("getApplyInfo")
    @Produces(MediaType.APPLICATION_JSON)
    Response getApplyInfo(@QueryParam("key") String key);

    /**
     * Takes the same userCode, ip and lang as sendMail plus cliKey, but as a GET.
     */
    @GET
    @Path("getPwdResetUrl")
    @Produces(MediaType.APPLICATION_JSON)
    Response getPwdResetUrl(@QueryParam("userCode") String userCode,
                            @QueryParam("cliKey") String cliKey,
                            @QueryParam("ip") String ip,
                            @QueryParam("lang") String lang);

}
