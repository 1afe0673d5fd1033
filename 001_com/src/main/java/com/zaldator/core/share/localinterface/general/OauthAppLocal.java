/*
 * Declares storage calls for an OAuth authorization-code flow: loading an app, recording codes and
 * tokens, loading rows by code, refresh token or token, updating the token held against a code,
 * and marking a code used.
 */
package com.zaldator.core.share.localinterface.general;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;

public interface OauthAppLocal {

  SqlEntity loadOauthApp(String appId);

  void addNewAuthCode(String appId, String code, String redirectUri, String scope, long userId, String state);

  void addNewAuthToken(String appId, String code, String token, String expireTime, long userId, String scope,
    boolean addToken);

  void updateToken(String code, String token);

  SqlTable loadOauthCode(String code);

  SqlTable loadOauthRefreshToken(String refreshToken);

  SqlTable loadOauthToken(String token);

  void markCodeUsed(String code);

}
