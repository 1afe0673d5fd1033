/*
 * Declares the email resource: a test send, a default-format lookup by path key, a plain send from
 * query values, and a count of unsent mail.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("email")
@SuppressWarnings("unused")
public interface EmailRestful {

    /**
     * Both inputs come from HTTP headers, not from the body or query: cfg holds the config JSON
     * and toMail holds the recipient. A missing header binds null.
     */
    @PUT
    @Path("sendTestMail")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response sendTestMail(@HeaderParam("cfg") String emailCfgJson, @HeaderParam("toMail") String testTo);

    @GET
    @Path("loadDefaultFormat/{key}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response loadDefaultFormat(@PathParam("key") String key);

    /**
     * to, subject and content are all query values, so the whole message must fit, URL-encoded, in
     * the query string.
     */
    @PUT
    @Path("sendMail")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response sendMail(@QueryParam("to") String to, @QueryParam("subject") String subject, @QueryParam("content") String content);

    /**
     * Takes no input, so the count is decided entirely on the server.
     */
    @GET
    @Path("getUnsentCount")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getUnsentCount();

}
