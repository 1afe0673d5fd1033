/*
 * Handles sessions under "cawLogin": password, SAML, domain and QR-code login checks, logout, lock
 * and unlock, password and photo changes, auto-login keys, and IP checks. Login checks read a JSON
 * CawLoginData body plus headers, while most other calls use the query string. Several methods
 * return a bare boolean that becomes the JSON reply.
 */
package com.zaldator.core.share.restful;

import com.zaldator.core.share.util.CawLoginData;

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

@Path("cawLogin")
public interface CawLoginRestful {

  /**
   * loginInfos comes from an HTTP header, and the unannotated CawLoginData is the JSON request
   * body.
   */
  @PUT
  @Path("checkLoginUser")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response checkLoginUser(@HeaderParam("loginInfos") String loginInfos, CawLoginData loginData);

  /**
   * An absent userId header yields 0, and a non-numeric one makes JAX-RS fail the request with
   * 400.
   */
  @PUT
  @Path("checkSamlLoginUser")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response checkSamlLoginUser(@HeaderParam("userId") long userId, CawLoginData loginData);

  @PUT
  @Path("loginout")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  boolean doLogout();

  @PUT
  @Path("lock")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  boolean lockUser();

  /**
   * The password is read from the raw request body, not from a query parameter.
   */
  @PUT
  @Path("checkPassword")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  boolean checkPwd(String password);

  @PUT
  @Path("unlock")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  boolean unlockUser();

  @PUT
  @Path("changePassword")
  @Produces(MediaType.APPLICATION_JSON)
  Response changePassword(String param);

  @PUT
  @Path("changePhoto")
  @Produces(MediaType.APPLICATION_JSON)
  Response changePhoto(@QueryParam("code") String code,
                       @QueryParam("coord") String coord);

  /**
   * The server address, user and password come from the query string. smb2 defaults to false when
   * omitted.
   */
  @GET
  @Path("checkDomainUser")
  @Produces(MediaType.APPLICATION_JSON)
  Response validateDomainUser(@QueryParam("serverIp") String serverIp, @QueryParam("user") String user, @QueryParam("password") String password, @QueryParam("smb2") boolean smb2);

  @GET
  @Path("checkDomainPassword")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  boolean checkDomainPwd(@QueryParam("user")String user, @QueryParam("password")String password);

  /**
   * Replies as text/plain rather than JSON.
   */
  @GET
  @Path("checkQRCode")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.TEXT_PLAIN)
  Response checkQRCode(@QueryParam("code")String code);

  /**
   * action is bound from the last path segment, so one method serves every qrCodeLogin/{action}
   * route.
   */
  @PUT
  @Path("qrCodeLogin/{action}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response doQRCodeLogin(@PathParam("action") String action, @QueryParam("code") String code);

  @GET
  @Path("genAutoLoginKey")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response genAutoLoginKey(@QueryParam("userId")long userId);

  @PUT
  @Path("deleteAutoLogin")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response deleteAutoLogin(@QueryParam("autoLoginKey") String autoLoginKey);

  /**
   * userCode, password and the domainLogin flag are read from headers, with CawLoginData as the
   * JSON body.
   */
  @PUT
  @Path("genNnlKey")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response genNnlKey(@HeaderParam("userCode") String userCode, @HeaderParam("password") String password,
                     @HeaderParam("domainLogin") boolean domainLogin, CawLoginData loginData);

  /**
   * Uses PUT with the address in the ip query parameter and returns a bare boolean, as isIpAttacks
   * does.
   */
  @PUT
  @Path("checkIpValid")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  boolean checkIpValid(@QueryParam("ip") String ip);

  @PUT
  @Path("isIpAttacks")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  boolean isIpAttacks(@QueryParam("ip") String ip);
}
