package com.zaldator.core.share.localinterface;

import java.util.Set;

/**
 * The interface Web socket local.
 */
public interface WebSocketLocal {

  /**
   * Socket open long.
   *
   * @param session  the session
   * @param userId   the user id
   * @param appId    the app id
   * @param host     the host
   * @param path     the path
   * @param urlQuery the url query
   * @return the long
   */
  long   socketOpen(String session, String userId, String appId, String host, String path, String urlQuery);

  /**
   * Socket close.
   *
   * @param webSocketId the web socket id
   */
  void socketClose(long webSocketId);

  /**
   * Socket update.
   *
   * @param key  the key
   * @param data the data
   */
  void socketUpdate(long key, String data);

  /**
   * Gets socket data.
   *
   * @param userId the user id
   * @param role   the role
   * @return the socket data
   */
  String getSocketData(String userId, String role);

  /**
   * Get Socket Key list
   *
   * @param userId the user id
   * @return set
   */
  Set<String> getSocketKey(String userId);

}
