/*
 * Sends account operations to the server as form posts and turns the JSON replies into ErrorInfo,
 * ResultWrapper or PlayerInfo values. Each method starts from createParams or buildParams, adds
 * its own fields, posts through HttpUtil and reads the status with parseResult. Login-style calls
 * go through parseLoginResponse, which also builds a PlayerInfo when the status code is positive.
 * Failures are logged and usually give null or false, while network exceptions in the login paths
 * become negative codes carrying the localized messages loaded by the constructor.
 */
package com.telrelix.gamecenter.sdk.offline.network;

import android.content.Context;
import android.util.SparseArray;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.data.ErrorInfo;
import com.telrelix.gamecenter.sdk.offline.data.FileEntry;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.data.ResultWrapper;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.io.EOFException;
import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountRequest extends BaseRequest {
	/**
	 * Localized texts, loaded once in the constructor, used as status messages for network
	 * exceptions.
	 */
	private String netErrorMessage = null;
	private String connectCloseMessage = null;
	private String connectLoseMessage = null;
	private String connectFailMessage = null;
	private String timeoutMessage = null;

	/**
	 * Written by the catch blocks of buildUuid and parseLoginResponse and returned from there, so
	 * it holds the last error wrapper built on this instance.
	 */
	private ResultWrapper result = null;

	public AccountRequest(Context context) {
		super(context);
		connectCloseMessage = LocalizeHelper.localize(context, "connect_close");
		connectLoseMessage = LocalizeHelper.localize(context, "connect_lose");
		connectFailMessage = LocalizeHelper.localize(context, "connect_fail");
		netErrorMessage = LocalizeHelper.localize(context, "lab_net_error");
		timeoutMessage = LocalizeHelper.localize(context, "request_time_out");
	}

	/**
	 * Register a new user account.
	 * 
	 * @return the status of the request, or null on failure
	 */
	public ErrorInfo register(String username, String nickname2, String userId,
			String city, int gender) {
		try {
			// Values are sent as given with no hashing: userId goes out as "password" and city as
			// "email". Only the status of the wrapper is returned.
			ArrayList<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("nickname", nickname2));
			params.add(new BasicNameValuePair("password", userId));
			params.add(new BasicNameValuePair("email", city));
			params.add(new BasicNameValuePair("gender", String.valueOf(gender)));
			ResultWrapper resultWrapper = parseLoginResponse(
					ApiEndpoints.REGISTER_URL, params, null);
			return resultWrapper == null ? null : resultWrapper.status;
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		}
	}

	/**
	 * Login without user credentials.
	 */
	public ResultWrapper buildUuid() {
		try {
			// Guest login uses buildParams with its URL instead of createParams and adds no fields
			// of its own.
			ArrayList<NameValuePair> params = buildParams(
					ApiEndpoints.GUEST_LOGIN_URL);
			return parseLoginResponse(ApiEndpoints.GUEST_LOGIN_URL, params,
					null);
		} catch (Exception e) {
			Logger.logException(e);
			result = new ResultWrapper();
			// ConnectException is a subclass of SocketException, so it must be tested first or it
			// would get -10002. Other exception types leave the status exactly as a new
			// ResultWrapper builds it.
			if (e instanceof ConnectException) {
				result.status.code = -10001;
				result.status.message = connectCloseMessage;
			} else if (e instanceof SocketException) {
				result.status.code = -10002;
				result.status.message = connectFailMessage;
			} else if (e instanceof EOFException) {
				result.status.code = -10003;
				result.status.message = connectLoseMessage;
			} else if (e instanceof UnknownHostException) {
				result.status.code = -10004;
				result.status.message = netErrorMessage;
			} else if (e instanceof SocketTimeoutException) {
				result.status.code = -10005;
				result.status.message = timeoutMessage;
			}
		}
		return result;

	}

	/**
	 * Check if the token is valid.
	 * 
	 * @param tokenInfo
	 *            token information
	 */
	public boolean isTokenValid(FileEntry tokenInfo) {
		boolean value = true;
		ArrayList<NameValuePair> params = createParams();
		// A null tokenInfo posts the request without any token.
		if (tokenInfo != null) {
			params.add(new BasicNameValuePair("token", tokenInfo.path));
		}
		try {
			JSONObject jsonObj = HttpUtil.postForJson(ApiEndpoints.TOKEN_CHECK_URL,
					params);
			// Only a status of exactly 1 counts as valid. A missing "status" key or a failed post
			// also ends up false through the catch.
			if (jsonObj.getInt("status") != 1) {
				value = false;
			}
		} catch (Exception e) {
			Logger.logException(e);
			value = false;
		}
		return value;
	}

	/**
	 * Check whether the specified username is used or not.
	 * 
	 * @param username
	 */
	public boolean isUsernameTaken(String username) {
		try {
			ArrayList<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("username", username));
			JSONObject json = HttpUtil.postForJson(ApiEndpoints.USERNAME_CHECK_URL, params);
			ErrorInfo errorInfo = parseResult(json);
			// Answers true only for a positive code, so a server error or a failed request reads
			// as "not taken".
			if (errorInfo != null && errorInfo.code > 0) {
				return true;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}

	/**
	 * change password
	 * 
	 * @param newuser
	 * @param oldPass
	 * @param token
	 */
	public ErrorInfo changePassword(String newuser, String oldPass,
			FileEntry token) {
		ErrorInfo result = null;
		try {
			ArrayList<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("new_user", newuser));
			// The old password is sent as its md5 hash and new_user is sent as given. A null token
			// throws here and the method returns null.
			params.add(new BasicNameValuePair("old_pass", AppUtils
					.md5(oldPass)));
			params.add(new BasicNameValuePair("token", token.path));
			JSONObject json = HttpUtil.postForJson(
					ApiEndpoints.CHANGE_PASSWORD_URL, params);
			if (json != null) {
				result = parseResult(json);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return result;
	}

	/**
	 * Login with username and password.
	 * 
	 * @param username
	 * @param userId
	 * @param token
	 */
	public ResultWrapper loginWithPassword(String username, String userId,
			FileEntry token) {
		ResultWrapper result = null;
		try {
			ArrayList<NameValuePair> params = buildParams(
					ApiEndpoints.PASSWORD_LOGIN_URL);
			params.add(new BasicNameValuePair("username", username));
			// The loginType sent here is the value of SdkGlobals.loginType.
			params.add(new BasicNameValuePair("loginType", String
					.valueOf(SdkGlobals.loginType)));
			// The userId argument is hashed with md5 and sent under "password".
			params.add(new BasicNameValuePair("password", AppUtils
					.md5(userId)));
			if (token != null) {
				params.add(new BasicNameValuePair("token", token.path));
			}
			// The channel is always sent as 1.
			params.add(new BasicNameValuePair("channel", String
					.valueOf(1)));
			result = parseLoginResponse(ApiEndpoints.PASSWORD_LOGIN_URL,
					params, null);
		} catch (Exception e) {
			Logger.logException(e);
		}
		return result;
	}

	/**
	 * get user information
	 * 
	 * @param token
	 */
	public ResultWrapper getUserInfo(FileEntry token) {
		ResultWrapper wrapper = null;
		try {
			ArrayList<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("token", token.path));
			// The "user" key makes parseLoginResponse read the PlayerInfo from the nested "user"
			// object instead of the top-level reply.
			wrapper = parseLoginResponse(ApiEndpoints.USER_INFO_URL, params,
					"user");
		} catch (Exception e) {
			Logger.logException(e);
		}
		return wrapper;
	}

	/**
	 * refresh user coin.
	 * 
	 * @param token
	 *            user token
	 */
	public int refreshCoin(String token) {
		List<NameValuePair> params = createParams();
		if (token != null) {
			params.add(new BasicNameValuePair("token", token));
		}
		// Stays -1 when the status is not positive, when "coin" is absent or when the post fails.
		int value = -1;
		try {
			JSONObject json = HttpUtil.postForJson(ApiEndpoints.REFRESH_COIN_URL,
					params);
			if (json != null && json.getInt("status") > 0
					&& json.has("coin")) {
				value = json.getInt("coin");
				PlayerInfo currentUser = AccountAPI.getCurrentAccount();
				// The coin value is stored in the current account's timestamp field. If this step
				// throws, the catch logs it but the coin value is still returned.
				currentUser.timestamp = value;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return value;
	}


	public ResultWrapper refreshToken(FileEntry token) {
		try {
			ArrayList<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("token", token.path));
			JSONObject json = HttpUtil.postForJson(ApiEndpoints.REFRESH_TOKEN_URL,
					params);
			if (json != null) {
				ResultWrapper wrapper = new ResultWrapper();
				wrapper.status = parseResult(json);
				// On a positive code, the FileEntry passed in is changed in place: its size
				// becomes "expired_time", and it is returned as the value. Otherwise the wrapper
				// carries only the status.
				if (wrapper.status.code > 0) {
					wrapper.value = token;
					if (json.has("expired_time")) {
						((FileEntry) wrapper.value).size = json.getLong("expired_time");
					}
				}
				return wrapper;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	public ResultWrapper uploadFileWithToken(File file, FileEntry token) {
		ResultWrapper result = null;
		try {
			ArrayList<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("token", token.path));
			JSONObject json = HttpUtil.uploadFile(ApiEndpoints.FILE_UPLOAD_URL,
					file, params);
			// The wrapper holds only the status, and any exception gives null.
			result = new ResultWrapper();
			result.status = parseResult(json);
		} catch (Exception e) {
			Logger.logException(e);
			result = null;
		}
		return result;
	}

	public ErrorInfo updateProfile(String nickname2, int gender, int avatar,
			String signature, FileEntry token) {
		ErrorInfo error = null;
		try {
			ArrayList<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("token", token.path));
			// Each field is optional. gender -1, a null signature or nickname, and a negative
			// avatar are all left out. For example, updateProfile(null, -1, 3, null, t) posts only
			// the token and system_avatar=3.
			if (gender != -1) {
				params.add(new BasicNameValuePair("gender", String
						.valueOf(gender)));
			}
			if (signature != null) {
				// The signature argument is sent under the "email" key.
				params.add(new BasicNameValuePair("email", signature));
			}
			if (nickname2 != null) {
				params.add(new BasicNameValuePair("nickname", nickname2));
			}
			if (avatar >= 0) {
				params.add(new BasicNameValuePair("system_avatar", String
						.valueOf(avatar)));
			}
			JSONObject json = HttpUtil.postForJson(ApiEndpoints.PROFILE_UPDATE_URL,
					params);
			error = parseResult(json);
		} catch (Exception e) {
			Logger.logException(e);
		}
		return error;
	}

	public ErrorInfo setCity(FileEntry token, int city) {
		ErrorInfo errorInfo = null;
		try {
			ArrayList<NameValuePair> values = createParams();
			values.add(new BasicNameValuePair("token", token.path));
			// Uses the same endpoint as updateProfile, but sends only the city.
			values.add(new BasicNameValuePair("city", String.valueOf(city)));
			JSONObject json = HttpUtil.postForJson(ApiEndpoints.PROFILE_UPDATE_URL,
					values);
			errorInfo = parseResult(json);
		} catch (Exception e) {
			Logger.logException(e);
		}
		return errorInfo;
	}

	public ResultWrapper uploadAvatar(File file, FileEntry token) {
		ResultWrapper result = null;
		try {
			List<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("token", token.path));
			JSONObject json = HttpUtil.uploadFile(ApiEndpoints.AVATAR_UPLOAD_URL,
					file, params);
			result = new ResultWrapper();
			result.status = parseResult(json);
			// When the reply has "avatar", its string becomes the value; the status is set either
			// way.
			if (json.has("avatar")) {
				result.value = json.getString("avatar");
			}
		} catch (Exception e) {
			Logger.logException(e);
			result = null;
		}
		return result;
	}

	public ErrorInfo setSystemAvatar(int avatar, FileEntry token) {
		ErrorInfo errorInfo = null;
		try {
			List<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("system_avatar", String
					.valueOf(avatar)));
			params.add(new BasicNameValuePair("token", token.path));
			// Posts to the avatar upload URL as a plain form carrying only the index, with no
			// file.
			JSONObject json = HttpUtil.postForJson(ApiEndpoints.AVATAR_UPLOAD_URL,
					params);
			errorInfo = parseResult(json);
		} catch (Exception e) {
			Logger.logException(e);
		}

		return errorInfo;
	}

	/**
	 * reset user password.
	 * 
	 * @param newPass
	 * @param oldPass
	 * @param token
	 */
	public ErrorInfo resetPassword(String newPass, String oldPass,
			FileEntry token) {
		ErrorInfo result = null;
		try {
			ArrayList<NameValuePair> params = createParams();
			// new_pass is sent as given, while old_pass is md5-hashed as in changePassword.
			params.add(new BasicNameValuePair("new_pass", newPass));
			params.add(new BasicNameValuePair("old_pass", AppUtils
					.md5(oldPass)));
			params.add(new BasicNameValuePair("token", token.path));
			JSONObject json = HttpUtil.postForJson(
					ApiEndpoints.RESET_PASSWORD_URL, params);
			if (json != null) {
				result = parseResult(json);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return result;
	}

	/**
	 * check Email
	 * 
	 * @param mail
	 */
	public boolean isEmailTaken(String mail) {
		try {
			ArrayList<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("email", mail));
			JSONObject json = HttpUtil.postForJson(ApiEndpoints.EMAIL_CHECK_URL, params);
			ErrorInfo errorInfo = parseResult(json);
			if (errorInfo != null && errorInfo.code > 0) {
				return true;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}
	
	/**
	 * Submit the user's phone number to server 
	 * 
	 * @param userId
	 * @param phoneNum
	 * @param token
	 * @return the server response, or an empty string on failure
	 */
	public String bindPhone(String userId, String phoneNum,String token) {
	    // The raw response string is returned without parsing, and "" if the post throws. userId
	    // is sent under "nickname".
	    String error  =  "";
        List<NameValuePair> params = createParams();
        params.add(new BasicNameValuePair("nickname", userId));
        params.add(new BasicNameValuePair("phone", phoneNum));
        params.add(new BasicNameValuePair("token", token));
        try {
			error = HttpUtil.postForString(ApiEndpoints.BIND_PHONE_URL, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * key picks a nested object to parse; null or "" parses the whole reply. A positive status
	 * code adds a PlayerInfo value, which is null if parsing it fails. A non-positive code returns
	 * the wrapper with only its status. Network exceptions map to the same codes as in buildUuid.
	 */
	private ResultWrapper parseLoginResponse(String url,
			List<NameValuePair> params, String key) {
		try {
			JSONObject j = HttpUtil.postForJson(url, params);
			Logger.log("debug", "login - result status " + j.optString("status"));
			if (j != null) {
				ResultWrapper wrapper = new ResultWrapper();
				wrapper.status = parseResult(j);
				if (wrapper.status != null && wrapper.status.code > 0) {
					JSONObject userInfo = j;
					if (key != null && !key.equals("")) {
						userInfo = j.getJSONObject(key);
					}
					wrapper.value = AccountRequest.parseUserInfo(userInfo);
				}
				return wrapper;
			}
		} catch (Exception e) {
			Logger.logException(e);
			result = new ResultWrapper();
			if (e instanceof ConnectException) {
				result.status.code = -10001;
				result.status.message = connectCloseMessage;
			} else if (e instanceof SocketException) {
				result.status.code = -10002;
				result.status.message = connectFailMessage;
			} else if (e instanceof EOFException) {
				result.status.code = -10003;
				result.status.message = connectLoseMessage;
			} else if (e instanceof UnknownHostException) {
				result.status.code = -10004;
				result.status.message = netErrorMessage;
			} else if (e instanceof SocketTimeoutException) {
				result.status.code = -10005;
				result.status.message = timeoutMessage;
			}
			return result;
		}
		return result;
	}

	/**
	 * Maps reply keys onto PlayerInfo fields whose names differ from the keys: "id" (or "uid" if
	 * there is no "id") goes to level, "coin" to timestamp, "gender" to sortIndex, and "token"
	 * with "expired_time" to avatarFile. A wrong type in any top-level key makes the whole result
	 * null.
	 */
	private static PlayerInfo parseUserInfo(JSONObject json) {
		try {
			PlayerInfo ret = new PlayerInfo();
			if (json.has("id")) {
				ret.level = json.getInt("id");
			} else if (json.has("uid")) {
				ret.level = json.getInt("uid");
			}
			if (json.has("username")) {
				ret.nickname = json.getString("username");
			}
			if (json.has("nickname")) {
				ret.nickname2 = json.getString("nickname");
			}
			if (json.has("user_type")) {
				ret.gender = json.getInt("user_type");
			}
			if (json.has("avatar")) {
				ret.avatar = json.getString("avatar");
			}
			if (json.has("coin")) {
				ret.timestamp = json.getLong("coin");
			}
			if (json.has("system_avatar")) {
				ret.avatarIndex = json.getInt("system_avatar");
			}
			if (json.has("gender")) {
				ret.sortIndex = json.getInt("gender");
			}
			if (json.has("type")) {
				ret.tier = json.getInt("type");
			}
			if (json.has("password")) {
				ret.userId = json.getString("password");
			}
			if (json.has("email")) {
				ret.city = json.getString("email");
			}
			if (json.has("ziliao")) {
				ret.items = new ArrayList<String>();
				try {
					JSONArray jsonArray = json.getJSONArray("ziliao");
					if (jsonArray != null && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							String string = jsonArray.getString(i);
							// hidden becomes true if any entry equals "username"; all entries are
							// kept either way.
							if (string.equals("username")) {
								ret.hidden = true;
							}
							ret.items.add(string);
						}
					}
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
			if (json.has("token")) {
				ret.avatarFile = new FileEntry();
				ret.avatarFile.path = json.getString("token");
				if (json.has("expired_time")) {
					ret.avatarFile.size = json.getLong("expired_time");
				}
			}
			if (json.has("online")) {
				// Any nonzero value means true.
				ret.online = json.getInt("online") != 0 ? true : false;
			}
			if (json.has("gamebox")) {
				ret.vip = json.getInt("gamebox") != 0 ? true : false;
			}
			if (json.has("appname")) {
				ret.signature = json.getString("appname");
			}
			// Keys must be integer strings. A non-numeric key throws, which stops filling titles
			// but keeps the entries already added and the rest of the parse.
			if (json.has("appList")) {
				ret.titles = new SparseArray<String>();
				try {
					JSONObject sceneJson = json.getJSONObject("appList");
					Iterator it = sceneJson.keys();
					while (it.hasNext()) {
						Object key = it.next();
						Object value = sceneJson.get((String) key);
						ret.titles.put(Integer.parseInt((String) key),
								value.toString());
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (json.has("score")) {
				ret.type = json.getInt("score");
			}
			if (json.has("autograph")) {
				ret.badge = json.getString("autograph");
			}
			if (json.has("city")) {
				ret.count = json.getInt("city");
			}
			if (json.has("regTime")) {
				ret.startTime = json.getLong("regTime");
				// This also overwrites SdkGlobals.regTime as a side effect of parsing.
				SdkGlobals.regTime = json.getLong("regTime");
			}
			if (json.has("time")) {
				ret.endTime = json.getLong("time");
			}
			return ret;
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		}
	}
}
