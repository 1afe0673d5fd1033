/*
 * Declares one PUT, ebiMail/sendMail, for sending mail.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("ebiMail")
@SuppressWarnings("unused")
public interface EbiMailRestful {

    /**
     * The unannotated data parameter receives the raw request body as a String. No Consumes is
     * declared, so any content type matches.
     */
    @PUT
    @Path("sendMail")
    @Produces(MediaType.APPLICATION_JSON)
    Response sendMailWs(String data);

}
