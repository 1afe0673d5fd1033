/*
 * Declares the HTTP contract under the frame path for menu, layout and theme data, which a JAX-RS
 * runtime routes to an implementing class. GET methods read data and PUT methods change a menu's
 * default layout. Only the methods that carry a request-method annotation are reachable over HTTP.
 * The four unannotated methods at the end are plain Java methods that only in-process callers can
 * use.
 */
package com.zaldator.core.share.restful;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.LayoutInfoDto;
import com.zaldator.core.share.dto.ThemeInfo;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("frame")
public interface FrameRestful {

  @GET
  @Path("getBeInfo")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getBeInfo(@QueryParam("menuCode")String menuCode);

  @GET
  @Path("getLayoutInfo")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getUserLayoutSetting();

  @GET
  @Path("getVisitMenu")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getVisitMenu();

  /**
   * {menuCode} matches exactly one path segment, so a code that contains a slash will not reach
   * this method.
   */
  @GET
  @Path("getMenuLayout/{menuCode}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getMenuLayout(@PathParam("menuCode")String menuCode);

  /**
   * The void result makes JAX-RS answer 204 No Content. An absent layoutId binds as 0, and a
   * non-numeric one is rejected with 404 before this method runs.
   */
  @PUT
  @Path("setDefaultLayout/{menuCode}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  void setDefaultLayout(@PathParam("menuCode")String menuCode,@QueryParam("layoutId")long layoutId);

  /**
   * The whole layoutMap travels as a single query-string value; any parsing of it happens in the
   * implementing class.
   */
  @PUT
  @Path("setDefaultLayouts")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  void setDefaultLayouts(@QueryParam("layoutMap")String layoutMap);

  /**
   * @return LayoutInfoDto 前段layout 初始化需要用的数据
   */
  LayoutInfoDto getLayoutInfo();

  /**
   * 查询菜单布局
   * @param menuCode 菜单编码
   * @return JSONObject 布局数据
   */
  JSONObject getMenuLayoutJson(String menuCode);

  ThemeInfo getTheme(long userId);

  SqlTable getLayout(long layoutId);
}
