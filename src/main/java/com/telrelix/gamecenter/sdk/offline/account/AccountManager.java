/*
 * Keeps a local record of the accounts used on this device and their login tokens, and routes
 * account server calls through AccountRequest. Account records are JSON keyed by username in the
 * "splr_" store, tokens are JSON keyed by username in the "sptr_" store, and the "spv_" store
 * holds one last-login name. Each store name ends with ApiEndpoints.getKeySuffix(), so records
 * saved under one suffix are not seen under another. Login and registration call the server, then
 * save the returned PlayerInfo to these stores and to SdkGlobals.currentAccount. Profile edits
 * send the stored token and, on a positive status code, change currentAccount and rewrite its
 * record through replaceAccount, so they need currentAccount to be set first.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.ErrorInfo;
import com.telrelix.gamecenter.sdk.offline.data.FileEntry;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.data.ResultWrapper;
import com.telrelix.gamecenter.sdk.offline.network.AccountRequest;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.FileDownloader;
import com.telrelix.gamecenter.sdk.offline.util.FileUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger;
import com.telrelix.gamecenter.sdk.offline.util.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountManager {
   private Context context;
   /**
    * Most server calls in this class go through this one instance; fastLogin and signRequest do
    * not.
    */
   private AccountRequest accountApi;

   public AccountManager(Context context) {
      this.context = context;
      this.accountApi = new AccountRequest(this.context);
   }

   /**
    * Parses every value in the account store with jsonToAccount, drops values that fail to parse,
    * and sorts the rest by PlayerInfo's natural order. Returns null rather than an empty list when
    * the store is empty or missing. A store whose entries all fail to parse gives an empty list,
    * so callers must check for both null and size.
    */
   public final ArrayList getAccountList() {
      ArrayList accounts = new ArrayList();
      String prefsName = "splr_" + ApiEndpoints.getKeySuffix();
      HashMap records = PreferenceStore.getAll2(this.context, prefsName);
      if(records != null && records.size() > 0) {
         Iterator iterator = records.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            PlayerInfo account = this.jsonToAccount((String)entry.getValue());
            if(account != null) {
               accounts.add(account);
            }
         }

         Collections.sort(accounts);
         return accounts;
      } else {
         return null;
      }
   }

   /**
    * Removes only the account record; the token stays in the token store. If the removed user was
    * the last login, deleteLastLogin picks another remaining account, so the last-login entry is
    * not left pointing at the deleted record.
    */
   public final void removeAccount(String username) {
      String prefsName = "splr_" + ApiEndpoints.getKeySuffix();
      PreferenceStore.remove(this.context, prefsName, username);
      String lastLoginName = this.getLastLoginName();
      if(lastLoginName != null && lastLoginName.equals(username)) {
         this.deleteLastLogin();
      }

   }

   public final void deleteLastLogin() {
      String prefsName = "spv_" + ApiEndpoints.getKeySuffix();
      PreferenceStore.remove(this.context, prefsName, "spllu");
      // After the name is cleared it is set to the account that sorts last in getAccountList. With
      // no accounts left, the entry stays cleared.
      ArrayList accounts = this.getAccountList();
      if(accounts != null && accounts.size() > 0) {
         int lastIndex = accounts.size() - 1;
         PlayerInfo account = (PlayerInfo)accounts.get(lastIndex);
         if(account != null) {
            this.saveLastLoginName(account.nickname);
         }
      }

      Logger.logInfo("AccountBiz", "deleteLastLoginUsername and replace lastLoginRecord");
   }

   /**
    * Asks the server for a generated account with buildUuid, then logs in using its nickname as
    * username and its userId as password, with auto-login and remember-password both on. Never
    * returns null: a null answer or any exception gives an empty ResultWrapper, and a wrapper
    * without a value is returned as it came.
    */
   public final ResultWrapper autoLogin() {
      ResultWrapper result;
      try {
         result = this.accountApi.buildUuid();
         if(result == null) {
            result = new ResultWrapper();
         }

         if(result.value != null) {
            result = this.login(((PlayerInfo)result.value).nickname, ((PlayerInfo)result.value).userId, true, true);
         }
      } catch (Exception e) {
         Logger.logException(e);
         result = new ResultWrapper();
      }

      return result;
   }

   /**
    * Sends the password together with the token stored for this username. Always returns a
    * non-null wrapper; any exception is logged and gives an empty one.
    */
   public final ResultWrapper login(String username, String password, boolean autoLogin, boolean rememberPassword) {
      try {
         FileEntry token = this.getToken(username);
         ResultWrapper result = this.accountApi.loginWithPassword(username, password, token);
         if(result == null) {
            Logger.logInfo("debug", "login : " + username + " protocol null");
            result = new ResultWrapper();
         } else if(result.status != null && result.status.code == -1) {
            Logger.logInfo("debug", "login : " + username + " not exist");
            this.removeAccount(username);
         }

         // On success the server's PlayerInfo is overwritten with the caller's values before it is
         // stored: userId gets the password, enabled the auto-login flag, visible the remember
         // flag, and startTime the current SdkGlobals.regTime. Because accountToJson writes the
         // password only when visible is true, the password reaches storage only when
         // rememberPassword is true.
         if(result.value != null) {
            FileEntry savedToken = ((PlayerInfo)result.value).avatarFile;
            ((PlayerInfo)result.value).userId = password;
            ((PlayerInfo)result.value).enabled = autoLogin;
            ((PlayerInfo)result.value).visible = rememberPassword;
            ((PlayerInfo)result.value).avatarFile = savedToken;
            ((PlayerInfo)result.value).startTime = SdkGlobals.regTime;
            ((PlayerInfo)result.value).nickname = username;
            // The token is saved before the record because jsonToAccount reads the token by
            // username when the list is next loaded. saveAccount also writes the last-login name,
            // so the call before it writes the same value.
            this.saveToken(((PlayerInfo)result.value).nickname, savedToken);
            this.saveLastLoginName(((PlayerInfo)result.value).nickname);
            this.saveAccount((PlayerInfo)result.value);
            // From here on, every profile method below reads and changes this object.
            SdkGlobals.currentAccount = (PlayerInfo)result.value;
         }

         return result;
      } catch (Exception e) {
         Logger.logException(e);
         return new ResultWrapper();
      }
   }

   /**
    * Registers and, on a positive status code, logs straight in with the same username and
    * password, auto-login and remember both on. A zero or negative code is returned in
    * result.status with no value, and a null status gives an empty wrapper.
    */
   public final ResultWrapper registerAccount(String username, String name, String password, String detail, int type) {
      ResultWrapper result;
      try {
         result = new ResultWrapper();
         ErrorInfo status = this.accountApi.register(username, name, password, detail, type);
         if(status != null && status.code > 0) {
            result = this.login(username, password, true, true);
            if(result == null) {
               result = new ResultWrapper();
            }
         } else if(status != null && status.code <= 0) {
            result.status = status;
         }
      } catch (Exception e) {
         Logger.logException(e);
         result = new ResultWrapper();
      }

      return result;
   }

   /**
    * Uses the static AccountAPI instead of accountApi. With no last-login record it registers a
    * quick account; otherwise it logs in with the stored nickname, the password kept in userId,
    * and the stored flags.
    */
   public final ResultWrapper fastLogin() {
      ResultWrapper lastRecord = new ResultWrapper();
      lastRecord.value = AccountAPI.getLastLoginRecord(this.context);
      ResultWrapper result;
      if(lastRecord.value == null) {
         Logger.logInfo("debug", "fastLogin : reg");
         result = AccountAPI.quickReg(this.context);
      } else {
         // The stored registration time is restored first because login in this class copies
         // SdkGlobals.regTime into the startTime it saves.
         SdkGlobals.regTime = ((PlayerInfo)lastRecord.value).startTime;
         Logger.logInfo("debug", "fastLogin : login use local uname : " + ((PlayerInfo)lastRecord.value).nickname);
         result = AccountAPI.login(this.context, ((PlayerInfo)lastRecord.value).nickname, ((PlayerInfo)lastRecord.value).userId, ((PlayerInfo)lastRecord.value).enabled, ((PlayerInfo)lastRecord.value).visible);
      }

      return result;
   }

   /**
    * Wraps the raw token string in a FileEntry with only path set, so saveToken stores whatever
    * expiry a new FileEntry holds. On success the account is saved under the nickname the server
    * reports, together with this token; errors give an empty wrapper.
    */
   public final ResultWrapper loginByToken(String tokenValue) {
      ResultWrapper result;
      try {
         FileEntry token = new FileEntry();
         token.path = tokenValue;
         result = this.accountApi.getUserInfo(token);
         if(result == null) {
            result = new ResultWrapper();
         }

         if(result.value != null) {
            ((PlayerInfo)result.value).avatarFile = token;
            this.saveToken(((PlayerInfo)result.value).nickname, token);
            this.saveLastLoginName(((PlayerInfo)result.value).nickname);
            this.saveAccount((PlayerInfo)result.value);
            SdkGlobals.currentAccount = (PlayerInfo)result.value;
         }
      } catch (Exception e) {
         Logger.logException(e);
         result = new ResultWrapper();
      }

      return result;
   }

   /**
    * Uploads avatarFile with the user's stored token. A positive code means result.value holds the
    * new avatar string, which is put into SdkGlobals.currentAccount and saved through
    * replaceAccount. Exceptions are not caught here.
    */
   public final ResultWrapper loginByFile(String username, File avatarFile) {
      FileEntry token = this.getToken(username);
      ResultWrapper result = this.accountApi.uploadAvatar(avatarFile, token);
      if(result == null) {
         result = new ResultWrapper();
      }

      String avatarDir;
      if(result != null && result.status != null && result.status.code > 0) {
         SdkGlobals.currentAccount.avatar = (String)result.value;
         this.replaceAccount(username, SdkGlobals.currentAccount);
         String fileName = FileUtil.getFileName(SdkGlobals.currentAccount.avatar);
         Context currentContext = this.context;
         if(AppUtils.isSdCardMounted()) {
            avatarDir = Environment.getExternalStorageDirectory() + "/" + Constants.PATH_CUSTOMER_AVATAR;
         } else {
            avatarDir = "/data/data/" + Constants.PATH_CUSTOMER_AVATAR;
         }

         FileUtil.createDirectory(avatarDir);
         File cachedFile = new File(avatarDir + fileName);
         // The uploaded file replaces the cached copy only when one already exists under the file
         // name taken from the URL. Otherwise loadCustomerAvatar downloads the image on the next
         // getAvatar.
         if(cachedFile.exists()) {
            cachedFile.delete();
            FileUtil.copyFile(avatarFile, cachedFile);
         }
      }

      return result;
   }

   /**
    * Local only: moves the record and token to newUsername without any server call and renames the
    * current account. The new name is the first argument.
    */
   public final void renameAccount(String newUsername, String username) {
      this.updateLoginInfo(username, newUsername, (String)null);
      SdkGlobals.currentAccount.nickname = newUsername;
   }

   /**
    * Replaces the stored token only when the server returns a new one. When this returns false,
    * the old token stays in the store.
    */
   public final boolean refreshToken(String username) {
      FileEntry token = this.getToken(username);
      ResultWrapper result = this.accountApi.refreshToken(token);
      boolean refreshed;
      if(result != null && result.value != null) {
         this.saveToken(username, (FileEntry)result.value);
         refreshed = true;
      } else {
         refreshed = false;
      }

      return refreshed;
   }

   /**
    * Null when no last-login name is stored or when that name has no record.
    */
   public final PlayerInfo getLastAccount() {
      String lastLoginName = this.getLastLoginName();
      return this.findAccount(lastLoginName);
   }

   /**
    * Null when the user has no stored token or its JSON fails to parse. The token string is in
    * FileEntry.path and its expiry is in size.
    */
   public final FileEntry getToken(String username) {
      String prefsName = "sptr_" + ApiEndpoints.getKeySuffix();
      String tokenJson = PreferenceStore.getString2(this.context, prefsName, username);
      return this.jsonToToken(tokenJson);
   }

   /**
    * Passes the string to the server's isEmailTaken check; nothing local is read.
    */
   public final boolean isAccountValid(String username) {
      return this.accountApi.isEmailTaken(username);
   }

   public final boolean checkUsernameExists(String username) {
      return this.accountApi.isUsernameTaken(username);
   }

   /**
    * A user with no stored token passes a null token to the server check.
    */
   public final boolean isTokenValid(String username) {
      FileEntry token = this.getToken(username);
      return this.accountApi.isTokenValid(token);
   }

   public final boolean setSystemAvatar(String username, int avatarIndex) {
      FileEntry token = this.getToken(username);
      ErrorInfo status = this.accountApi.setSystemAvatar(avatarIndex, token);
      boolean success;
      // On success the custom avatar is cleared, so getAvatar falls back to the system image at
      // avatarIndex, and the record is rewritten.
      if(status != null && status.code > 0) {
         SdkGlobals.currentAccount.avatarIndex = avatarIndex;
         SdkGlobals.currentAccount.avatar = null;
         this.replaceAccount(username, SdkGlobals.currentAccount);
         success = true;
      } else {
         success = false;
      }

      return success;
   }

   /**
    * Fetches with the stored token but, unlike loginByToken, saves nothing locally.
    */
   public final ResultWrapper getUserInfo(String username) {
      return this.accountApi.getUserInfo(this.getToken(username));
   }

   /**
    * Uploads a file with the user's token and returns the upload status together with a map built
    * from the JSON text in status.message.
    */
   public final ResultWrapper getUserInfo(String username, File file) {
      FileEntry token = this.getToken(username);
      ResultWrapper uploadResult = this.accountApi.uploadFileWithToken(file, token);
      ResultWrapper result = new ResultWrapper();
      Object values = null;
      // The status is copied even when nothing else is: a null upload answer gives a null status
      // and a null value.
      result.status = uploadResult != null ? uploadResult.status : null;
      if(uploadResult != null && uploadResult.status != null && uploadResult.status.message != null) {
         String avatarDir;
         try {
            JSONObject json = new JSONObject(uploadResult.status.message);
            // values is created only after the message parses, so non-JSON text leaves the value
            // null. An empty map means the JSON had neither url nor data.
            values = new HashMap();
            // An avatar key changes the current account's avatar and rewrites its record.
            if(json.has("avatar")) {
               SdkGlobals.currentAccount.avatar = json.getString("avatar");
               this.replaceAccount(username, SdkGlobals.currentAccount);
            }

            if(json.has("url")) {
               ((Map)values).put("url", json.getString("url"));
            }

            if(json.has("data")) {
               ((Map)values).put("data", json.getString("data"));
            }
         } catch (JSONException e) {
            Logger.logException(e);
         } finally {
            // Runs whether or not parsing failed. Like loginByFile, it overwrites an existing
            // cached avatar file with the uploaded file.
            String fileName = FileUtil.getFileName(SdkGlobals.currentAccount.avatar);
            Context currentContext = this.context;
            if(AppUtils.isSdCardMounted()) {
               avatarDir = Environment.getExternalStorageDirectory() + "/" + Constants.PATH_CUSTOMER_AVATAR;
            } else {
               avatarDir = "/data/data/" + Constants.PATH_CUSTOMER_AVATAR;
            }

            FileUtil.createDirectory(avatarDir);
            File cachedFile = new File(avatarDir + fileName);
            if(cachedFile.exists()) {
               cachedFile.delete();
               FileUtil.copyFile(file, cachedFile);
            }
         }
      }

      result.value = values;
      return result;
   }

   /**
    * Sends the new username and password with the token through changePassword. On a positive code
    * the record and token move to newUsername, the current account is renamed, and the account
    * from AccountAPI is marked hidden with "username" added to items. Any other result returns
    * false and changes nothing local.
    */
   public final boolean bindUsername(String newUsername, String username, String password) {
      boolean success = true;
      FileEntry token = this.getToken(username);
      ErrorInfo status = this.accountApi.changePassword(newUsername, password, token);
      if(status != null && status.code > 0) {
         this.updateLoginInfo(username, newUsername, (String)null);
         SdkGlobals.currentAccount.nickname = newUsername;
         PlayerInfo currentAccount = AccountAPI.getCurrentAccount();
         if(currentAccount != null) {
            currentAccount.hidden = true;
            currentAccount.items.add("username");
         }
      } else {
         success = false;
      }

      return success;
   }

   /**
    * Local only: puts the password into the record's userId and into the current account. It stays
    * on disk only when the record's visible flag is set, because accountToJson checks that flag.
    */
   public final void updatePassword(String password, String username) {
      this.updateLoginInfo(username, (String)null, password);
      SdkGlobals.currentAccount.userId = password;
   }

   /**
    * The server is called first; the new password is saved locally only after a positive code.
    */
   public final boolean resetPassword(String newPassword, String username, String oldPassword) {
      FileEntry token = this.getToken(username);
      ErrorInfo status = this.accountApi.resetPassword(newPassword, oldPassword, token);
      boolean success;
      if(status != null && status.code > 0) {
         this.updateLoginInfo(username, (String)null, newPassword);
         SdkGlobals.currentAccount.userId = newPassword;
         success = true;
      } else {
         success = false;
      }

      return success;
   }

   /**
    * Local only: changes nickname2 when the record has no stored password or the given password
    * matches it. A record for username must already exist.
    */
   public final void updateNickname(String nickname, String username, String password) {
      PlayerInfo account = this.findAccount(username);
      if(account.userId == null || account.userId.equals(password)) {
         account.nickname2 = nickname;
         this.replaceAccount(username, account);
         SdkGlobals.currentAccount.nickname2 = nickname;
      }

   }

   public final int getCurrentAccountState() {
      // Returns -1 when there is no current account; otherwise returns refreshCoin's result for
      // the current account's token string.
      return AccountAPI.getCurrentAccount() == null?-1:this.accountApi.refreshCoin(AccountAPI.getCurrentAccount().avatarFile.path);
   }

   /**
    * Sends every field to the server. On success only the supplied values are copied locally: a
    * non-empty nickname goes to nickname2, a non-empty email to city, a non-negative gender to
    * sortIndex, and a non-negative avatarIndex to avatarIndex. For example, ("u", "", -1, 5, null)
    * changes only avatarIndex to 5 before replaceAccount rewrites the record.
    */
   public final boolean updateProfile(String username, String nickname, int gender, int avatarIndex, String email) {
      FileEntry token = this.getToken(username);
      ErrorInfo status = this.accountApi.updateProfile(nickname, gender, avatarIndex, email, token);
      // A null answer becomes an empty ErrorInfo, so the code check below reads a field instead of
      // dereferencing null.
      if(status == null) {
         status = new ErrorInfo();
      }

      boolean success;
      if(status != null && status.code > 0) {
         if(nickname != null && !nickname.equals("")) {
            SdkGlobals.currentAccount.nickname2 = nickname;
         }

         if(email != null && !email.equals("")) {
            SdkGlobals.currentAccount.city = email;
         }

         if(gender >= 0) {
            SdkGlobals.currentAccount.sortIndex = gender;
         }

         if(avatarIndex >= 0) {
            SdkGlobals.currentAccount.avatarIndex = avatarIndex;
         }

         this.replaceAccount(username, SdkGlobals.currentAccount);
         success = true;
      } else {
         success = false;
      }

      return success;
   }

   /**
    * The city value is stored in the count field. "city" is added to items at most once; items is
    * not written by accountToJson, so that marker stays in memory only.
    */
   public final boolean setCity(String username, int city) {
      FileEntry token = this.getToken(username);
      ErrorInfo status = this.accountApi.setCity(token, city);
      if(status == null) {
         status = new ErrorInfo();
      }

      boolean success;
      if(status != null && status.code > 0) {
         SdkGlobals.currentAccount.count = city;
         this.replaceAccount(username, SdkGlobals.currentAccount);
         if(!SdkGlobals.currentAccount.items.contains("city")) {
            SdkGlobals.currentAccount.items.add("city");
         }

         success = true;
      } else {
         success = false;
      }

      return success;
   }

   /**
    * Builds a new AccountRequest instead of using accountApi and returns bindPhone's string
    * unchanged.
    */
   public final String signRequest(String phone, String code, String extra) {
      AccountRequest request = new AccountRequest(this.context);
      return request.bindPhone(phone, code, extra);
   }

   /**
    * Clears every account record; the tokens in the token store are left in place.
    */
   public final void clearAllAccounts() {
      String prefsName = "splr_" + ApiEndpoints.getKeySuffix();
      PreferenceStore.clear(this.context, prefsName);
      PreferenceStore.remove(this.context, "spllu", "spllu");
   }

   /**
    * Re-keys an account after a rename or password change. A null newUsername keeps the old name
    * and a null newPassword keeps the stored one. For example, ("a", "b", null) renames the record
    * to "b", moves the token from key "a" to key "b", and makes "b" the last login.
    */
   private void updateLoginInfo(String username, String newUsername, String newPassword) {
      PlayerInfo account = this.findAccount(username);
      if(newUsername == null) {
         newUsername = username;
      } else {
         account.nickname = newUsername;
      }

      if(newPassword != null) {
         account.userId = newPassword;
      }

      // The token must be read before removeToken, or it would be lost. It is saved last, under
      // the new name, so the new key holds it.
      FileEntry token = this.getToken(username);
      this.removeToken(username);
      this.deleteLastLogin();
      this.removeAccount(username);
      this.saveLastLoginName(newUsername);
      this.saveAccount(account);
      this.saveToken(newUsername, token);
   }

   /**
    * Linear search of getAccountList for an exact nickname match; every call parses the whole
    * store again. Returns null for a null or empty username, an empty store, or no match.
    */
   public final PlayerInfo findAccount(String username) {
      if(username != null && !username.equals("")) {
         ArrayList accounts = this.getAccountList();
         if(accounts != null && accounts.size() > 0) {
            Iterator iterator = accounts.iterator();

            PlayerInfo account;
            do {
               if(!iterator.hasNext()) {
                  return null;
               }

               account = (PlayerInfo)iterator.next();
            } while(!account.nickname.equals(username));

            return account;
         }
      }

      return null;
   }

   /**
    * Tries the custom avatar URL first and falls back to the system image at avatarIndex when the
    * URL is empty or the custom image cannot be loaded. Any exception gives null.
    */
   public final Bitmap getAvatar(String avatarUrl, int avatarIndex) {
      Bitmap bitmap;
      try {
         if(avatarUrl != null && !avatarUrl.equals("")) {
            bitmap = this.loadCustomerAvatar(avatarUrl);
            if(bitmap == null) {
               bitmap = this.loadSystemAvatar(avatarIndex);
            }
         } else {
            bitmap = this.loadSystemAvatar(avatarIndex);
         }
      } catch (Exception e) {
         Logger.logException(e);
         bitmap = null;
      }

      return bitmap;
   }

   /**
    * Uses the cached file named after the URL's file name. If the file is missing, it downloads
    * into the cache and then decodes, which relies on download() having written the file when it
    * returns. BitmapFactory.decodeFile returns null for a file it cannot read.
    */
   private Bitmap loadCustomerAvatar(String avatarUrl) {
      Bitmap bitmap;
      try {
         String avatarPath = Constants.PATH_CUSTOMER_AVATAR;
         Context currentContext = this.context;
         String avatarDir;
         if(AppUtils.isSdCardMounted()) {
            avatarDir = Environment.getExternalStorageDirectory().getPath() + "/" + avatarPath;
         } else {
            avatarDir = "/data/data/" + this.context.getPackageName() + "/" + avatarPath;
         }

         FileUtil.createDirectory(avatarDir);
         String fileName = FileUtil.getFileName(avatarUrl);
         String filePath = avatarDir + fileName;
         if(new File(filePath).exists()) {
            bitmap = BitmapFactory.decodeFile(filePath);
         } else {
            (new FileDownloader(fileName, avatarUrl, avatarDir)).download();
            bitmap = BitmapFactory.decodeFile(filePath);
         }
      } catch (Exception e) {
         Logger.logException(e);
         bitmap = null;
      }

      return bitmap;
   }

   /**
    * System avatars are cached as "<index>.png". For example, index 3 reads "3.png" from the
    * cache, or downloads ApiEndpoints.avatarBaseUrl + "3.png" when the file is missing.
    */
   private Bitmap loadSystemAvatar(int avatarIndex) {
      Bitmap bitmap;
      try {
         String avatarPath = Constants.PATH_SYS_AVATAR;
         Context currentContext = this.context;
         String avatarDir;
         if(AppUtils.isSdCardMounted()) {
            avatarDir = Environment.getExternalStorageDirectory().getPath() + "/" + avatarPath;
         } else {
            avatarDir = "/data/data/" + this.context.getPackageName() + "/" + avatarPath;
         }

         FileUtil.createDirectory(avatarDir);
         String fileName = avatarIndex + ".png";
         String filePath = avatarDir + fileName;
         if(new File(filePath).exists()) {
            bitmap = BitmapFactory.decodeFile(filePath);
         } else {
            String url = ApiEndpoints.avatarBaseUrl + avatarIndex + ".png";
            (new FileDownloader(fileName, url, avatarDir)).download();
            bitmap = BitmapFactory.decodeFile(filePath);
         }
      } catch (Exception e) {
         Logger.logException(e);
         bitmap = null;
      }

      return bitmap;
   }

   // Stores the account again under its current username and moves the token saved for the old username to it.
   private void replaceAccount(String username, PlayerInfo account) {
      if(account != null) {
         FileEntry token = this.getToken(username);
         this.removeToken(username);
         this.deleteLastLogin();
         this.removeAccount(username);
         this.saveLastLoginName(account.nickname);
         this.saveAccount(account);
         this.saveToken(account.nickname, token);
      }

   }

   /**
    * Writes the record under account.nickname, replacing any record with that name, and makes it
    * the last login.
    */
   private void saveAccount(PlayerInfo account) {
      if(account != null) {
         String prefsName = "splr_" + ApiEndpoints.getKeySuffix();
         String accountJson = accountToJson(account);
         PreferenceStore.putString(this.context, prefsName, account.nickname, accountJson);
         this.saveLastLoginName(account.nickname);
      }

   }

   /**
    * Maps fields to fixed JSON keys that jsonToAccount reads back: level goes to "uid", visible to
    * "is_remember_pwd", enabled to "is_auto_login", timestamp to "joycoin", sortIndex to "gender",
    * gender to "user_type", city to "email", nickname2 to "nickname", and startTime to "regTime".
    * Empty avatar, nickname2 and city are left out. Returns null on any exception.
    */
   private static String accountToJson(PlayerInfo account) {
      try {
         JSONObject json = new JSONObject();
         json.put("uid", account.level);
         json.put("is_remember_pwd", account.visible);
         json.put("is_auto_login", account.enabled);
         json.put("joycoin", account.timestamp);
         if(account.avatar != null && !"".equals(account.avatar)) {
            json.put("avatar", account.avatar);
         }

         json.put("system_avatar", account.avatarIndex);
         if(account.nickname2 != null && !"".equals(account.nickname2)) {
            json.put("nickname", account.nickname2);
         }

         json.put("username", account.nickname);
         json.put("gender", account.sortIndex);
         json.put("user_type", account.gender);
         if(account.city != null && !"".equals(account.city)) {
            json.put("email", account.city);
         }

         // The password is kept only when the remember flag (visible) is set.
         if(account.visible) {
            json.put("password", account.userId);
         }

         json.put("regTime", account.startTime);
         String result = json.toString();
         return result;
      } catch (Exception e) {
         Logger.logInfo("AccountBiz", "将Account类转换为Json字符串异常");
         Logger.logException(e);
         return null;
      }
   }

   /**
    * Keys that are missing leave PlayerInfo's defaults, except avatar, which becomes "" when
    * absent. Unparseable text gives null, which getAccountList skips.
    */
   private PlayerInfo jsonToAccount(String accountJson) {
      Object fallback = null;

      PlayerInfo result;
      try {
         JSONObject json = new JSONObject(accountJson);
         PlayerInfo account = new PlayerInfo();
         if(json.has("uid")) {
            account.level = json.getInt("uid");
         }

         if(json.has("is_auto_login")) {
            account.enabled = json.getBoolean("is_auto_login");
         }

         if(json.has("is_remember_pwd")) {
            account.visible = json.getBoolean("is_remember_pwd");
         }

         if(json.has("joycoin")) {
            account.timestamp = json.getLong("joycoin");
         }

         if(json.has("avatar")) {
            account.avatar = json.getString("avatar");
         } else {
            account.avatar = "";
         }

         if(json.has("system_avatar")) {
            account.avatarIndex = json.getInt("system_avatar");
         }

         if(json.has("nickname")) {
            account.nickname2 = json.getString("nickname");
         }

         if(json.has("username")) {
            account.nickname = json.getString("username");
         }

         if(json.has("gender")) {
            account.sortIndex = json.getInt("gender");
         }

         if(json.has("user_type")) {
            account.gender = json.getInt("user_type");
         }

         // The token is not stored in the record; it is joined here from the token store by
         // username, so both must use the same key.
         account.avatarFile = this.getToken(account.nickname);
         if(json.has("email")) {
            account.city = json.getString("email");
         }

         // The password is read only when the remember flag is set, which matches accountToJson.
         if(account.visible && json.has("password")) {
            account.userId = json.getString("password");
         }

         if(json.has("regTime")) {
            account.startTime = json.getLong("regTime");
         }

         result = account;
      } catch (Exception e) {
         Logger.logInfo("AccountBiz", "将Json字符串转换为Account类异常");
         Logger.logException(e);
         result = (PlayerInfo)fallback;
      }

      return result;
   }

   /**
    * Serialises path as "token" and size as "expired_time". A null token or a failure gives null.
    */
   private static String tokenToJson(FileEntry token) {
      if(token != null) {
         try {
            JSONObject json = new JSONObject();
            json.put("token", token.path);
            json.put("expired_time", token.size);
            String result = json.toString();
            return result;
         } catch (Exception e) {
            Logger.logException(e);
         }
      }

      return null;
   }

   private void saveToken(String username, FileEntry token) {
      String prefsName = "sptr_" + ApiEndpoints.getKeySuffix();
      String tokenJson = tokenToJson(token);
      PreferenceStore.putString(this.context, prefsName, username, tokenJson);
   }

   /**
    * Only one last-login name is kept, under the fixed key "spllu" in the "spv_" store.
    */
   private String getLastLoginName() {
      String prefsName = "spv_" + ApiEndpoints.getKeySuffix();
      return PreferenceStore.getString2(this.context, prefsName, "spllu");
   }

   private void saveLastLoginName(String username) {
      String prefsName = "spv_" + ApiEndpoints.getKeySuffix();
      PreferenceStore.putString(this.context, prefsName, "spllu", username);
   }

   private void removeToken(String username) {
      String prefsName = "sptr_" + ApiEndpoints.getKeySuffix();
      PreferenceStore.remove(this.context, prefsName, username);
   }

   /**
    * Returns null for null or empty text and for parse failures. Missing keys leave the new
    * FileEntry's defaults.
    */
   private static FileEntry jsonToToken(String tokenJson) {
      try {
         if(tokenJson != null && !tokenJson.equals("")) {
            JSONObject json = new JSONObject(tokenJson);
            FileEntry token = new FileEntry();
            if(json.has("token")) {
               token.path = json.getString("token");
            }

            if(json.has("expired_time")) {
               token.size = json.getLong("expired_time");
            }

            return token;
         }
      } catch (Exception e) {
         Logger.logException(e);
         return null;
      }

      return null;
   }

   private static int countFiles(String dirPath, String suffix) {
      return countFilesWithSuffix(new File(dirPath), suffix);
   }

   /**
    * Counts the names in one directory that end with suffix, without recursing. A missing
    * directory or a failed list() gives 0.
    */
   private static int countFilesWithSuffix(File dir, String suffix) {
      int count = 0;
      if(dir != null && dir.exists()) {
         String[] names = dir.list();
         if(names != null) {
            int length = names.length;
            if(length > 0) {
               for(int index = 0; index < length; ++index) {
                  if(names[index].endsWith(suffix)) {
                     ++count;
                  }
               }
            }
         }
      }

      return count;
   }

   /**
    * Counts the cached system avatar images. With an SD card it checks external storage first,
    * then app storage; without one it checks app storage only. When no count above zero is found,
    * it falls back to the fixed default of 13.
    */
   public final int getAvatarCount() {
      byte defaultCount = 13;
      Context currentContext = this.context;
      String dirPath;
      int count;
      if(AppUtils.isSdCardMounted()) {
         dirPath = Environment.getExternalStorageDirectory().getPath() + "/" + Constants.PATH_SYS_AVATAR;
         String suffix = ".png";
         count = countFiles(dirPath, suffix);
         if(count <= 0) {
            dirPath = "/data/data/" + this.context.getPackageName() + "/" + Constants.PATH_SYS_AVATAR;
            count = countFiles(dirPath, suffix);
            if(count <= 0) {
               count = defaultCount;
            }
         }
      } else {
         dirPath = "/data/data/" + this.context.getPackageName() + "/" + Constants.PATH_SYS_AVATAR;
         String suffix = ".png";
         count = countFiles(dirPath, suffix);
         if(count <= 0) {
            count = defaultCount;
         }
      }

      return count;
   }
}
