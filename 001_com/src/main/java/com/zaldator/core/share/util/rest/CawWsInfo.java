/*
 * Groups string constants for REST and OAuth error replies into nested holders. OAuthErrorCode
 * gives machine codes and OAuthErrorDesc gives readable texts. CawRestFulMessageCode and
 * CawRestFulMessageInfo use the same constant names, so a code and its message pair up by name.
 * Each constant has a literal initializer, which makes it a compile-time constant that Java copies
 * into the classes using it. Changing a value therefore only reaches those classes once they are
 * recompiled.
 */
package com.zaldator.core.share.util.rest;

public class CawWsInfo  {
	/**
	 * Throwing here blocks instantiation even through reflection; the outer class exists only as a
	 * namespace.
	 */
	private CawWsInfo() {
		throw new IllegalStateException("Utility class");
	}

	public static class OAuthErrorCode {
		/**
		 * These first six codes, together with access_denied and unsupported_response_type, match
		 * the error codes defined by OAuth 2.0. The rest are specific to this program.
		 */
		public static final String INVALID_REQUEST = "invalid_request";
		public static final String INVALID_CLIENT = "invalid_client";
		public static final String INVALID_GRANT = "invalid_grant";
		public static final String UNAUTHORIZED_CLIENT = "unauthorized_client";
		public static final String UNSUPPORTED_GRANT_TYPE = "unsupported_grant_type";
		public static final String INVALID_SCOPE = "invalid_scope";
		/**
		 * Note that CawRestFulMessageCode uses a different string, "access_token_is_expired", so
		 * clients checking for expiry must handle both codes.
		 */
		public static final String EXPIRED_TOKEN = "expired_token";
		public static final String EXPIRED_OAUTHAPP = "expired_oauthapp";
		public static final String NONAPPROVED_OAUTHAPP = "nonapproved_oauthapp";
		public static final String REDIRECT_URI_MISMATCH = "redirect_uri_mismatch";
		public static final String CLIENT_SECRET_MISMATCH = "client_secret_mismatch";
		public static final String UNSUPPORTED_RESPONSE_TYPE = "unsupported_response_type";
		public static final String ACCESS_DENIED = "access_denied";
		/**
		 * Mixed case is part of the value; string comparison is exact, so clients must match
		 * "reject_authCode" as written.
		 */
		public static final String REJECT_AUTHCODE = "reject_authCode";
		public static final String PW_ERROR = "password_error";
		/**
		 * Same string as CawRestFulMessageCode.ACCESS_AND_REFRESH_EXPIRED, so either constant
		 * yields an identical code on the wire.
		 */
		public static final String ACCESS_AND_REFRESH_EXPIRED="access_and_refresh_expired";

	}

	public static class OAuthErrorDesc {
		/**
		 * The bracketed names refer to labels of the OAuth application settings that the message
		 * points the user to.
		 */
		public static final String OAUTHAPP_NOTWORK = "[Oauth Applications] must be approved and not expired";
		public static final String USER_REJECT_AUTH = "The user declined the authorization";
		public static final String GRANT_TYPE_NOT_SUPPORTED = "Unsupported grant type";
		public static final String MISS_REQUIRED_PARAMETER = "Missing the required parameters";
		public static final String UNKNOWN_CLIENT_ID = "Unrecognized clientId";
		public static final String INVALID_REDIRECT_URI = "Invalid redirectUrl";
		public static final String INVALID_CLIENT_SECRET = "Invalid clientSecret";
		public static final String GET_ACCESSTOKEN_ERROR = "Can not generate access token";
		public static final String AUTHCODE_USED = "Authorization code has bean used";
		public static final String AUTHCODE_EXPIRED = "Authorization code has bean expired";
		public static final String WRONG_CLIENTID_OR_REDIRECTURL = "Wrong clientId or redirectUrl";
		public static final String WRONG_AUTHCODE = "Wrong authorization code";
		public static final String REFRESH_TOKEN_USELESS = "Refresh token is useless";
		public static final String REFRESH_TOKEN_EXPIRED = "Refresh token is expired";
		public static final String RESPONSE_TYPE_NOT_SUPPORTED = "Unsupported response type";
		public static final String USERNAME_OR_PW_ERROR = "User account or password is wrong";
		public static final String PROGRAM_ERROR = "program exception";
		/**
		 * Identical text to CawRestFulMessageInfo.ACCESS_AND_REFRESH_EXPIRED, keeping both reply
		 * styles consistent for this case.
		 */
		public static final String ACCESS_AND_REFRESH_EXPIRED= "AccessToken and refreshToken are expired.Please try to get the tokens again";
		public static final String FOBIDDEN_PW_MODE="[Allow Auto Login] is forbidden in [Oauth Applications]";
	}

	/**
	 * Each code has a readable partner of the same constant name in CawRestFulMessageInfo. For
	 * example, NO_DELETE_RIGHT here is "no_delete_right" and its partner says Delete right is
	 * needed.
	 */
	public static class CawRestFulMessageCode {
		public static final String MODULEEJB_EMPTY = "moduleEjb_empty";
		public static final String CAN_NOT_FIND_ENTITY = "can_not_find_entity";
		public static final String ERROR_USERKEY = "error_userkey";
		public static final String CAN_NOT_FIND_ATT = "can_not_find_att";
		public static final String NO_MGR_RIGHT = "no_mgr_right";
		public static final String NO_NEW_RIGHT = "no_new_right";
		public static final String NO_MODIFY_RIGHT = "no_modify_right";
		public static final String NO_DELETE_RIGHT = "no_delete_right";
		public static final String NO_SETMANAGEROLE_RIGHT = "no_setmanagerole_right";
		public static final String CAN_NOT_FIND_ACTIVITY = "can_not_find_activity";
		public static final String CAN_NOT_ADD_ATTACH = "can_not_add_attach";
		public static final String CAN_NOT_GET_ATTACH = "can_not_get_attach";
		public static final String CAN_NOT_DELETE_ATTACH = "can_not_delete_attach";
		public static final String ENTITY_HAS_NOT_MACATTLIST = "entity_has_not_macattlist";
		public static final String ACCESS_DENIED_FOR_THIS_RESOURCE = "access_denied_for_this_resource";
		public static final String ACCESS_TOKEN_IS_EXPIRED = "access_token_is_expired";
		public static final String ERROR_PARAMETER = "error_parameter";
		public static final String ERROR_CONDS="error_conds";
		public static final String FILE_NOT_EXISTS="file_not_exists";
		public static final String ACCESS_AND_REFRESH_EXPIRED="access_and_refresh_expired";
	}

	/**
	 * Adding a code in CawRestFulMessageCode needs a partner here under the same constant name, or
	 * the pairing by name breaks.
	 */
	public static class CawRestFulMessageInfo {
		/**
		 * The message is prefixed "(Internal error)" because this case stems from the server not
		 * finding a handler, not from the request.
		 */
		public static final String MODULEEJB_EMPTY = "(Internal error) can not find ejb to handle this";
		public static final String CAN_NOT_FIND_ENTITY = "Can not find entity";
		public static final String ERROR_USERKEY = "Can not find this user key";
		public static final String CAN_NOT_FIND_ATT = "Can not find the attachment";
		public static final String NO_MGR_RIGHT = "You have no right to manage this record.";
		public static final String NO_NEW_RIGHT = "You need New right of this module to request this operation";
		public static final String NO_MODIFY_RIGHT = "You need Save right of this module to request this operation";
		public static final String NO_DELETE_RIGHT = "You need Delete right of this module to request this operation";
		public static final String NO_SETMANAGEROLE_RIGHT = "You need SetManageRole rights of this module to request this operation";
		public static final String CAN_NOT_FIND_ACTIVITY = "Can not find workflow template activty";
		public static final String CAN_NOT_ADD_ATTACH = "Can not add attachment";
		public static final String CAN_NOT_GET_ATTACH = "Can not download attachment";
		public static final String CAN_NOT_DELETE_ATTACH = "Can not delete attachment";
		public static final String ENTITY_HAS_NOT_MACATTLIST = "Entity has not attachment";
		public static final String ACCESS_DENIED_FOR_THIS_RESOURCE = "Access denied for this resource";
		public static final String ACCESS_TOKEN_IS_EXPIRED = "Access token is expired";
		public static final String ERROR_PARAMETER = "Error parameter";
		public static final String ERROR_CONDS="Search condition field can not be prased";
		public static final String FILE_NOT_EXISTS="file not exists";
		public static final String ACCESS_AND_REFRESH_EXPIRED= "AccessToken and refreshToken are expired.Please try to get the tokens again";

	}
}
