/*
 * Groups the account, ranking, wallet, message and record calls behind one object that mostly
 * forwards to a GameApiClient built once in the constructor. A few methods build a new
 * GameApiClient per call instead and turn any exception into an empty string or null.
 * checkLoginState and syncUserMessages compare server or app values with copies kept in
 * SharedPreferences and write the merged values back. checkApkInstalled answers from a package
 * list saved by an earlier CheckApkThread run and starts a new run to refresh it.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.data.UserMessage;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;
import com.telrelix.gamecenter.sdk.offline.util.AppEnvironment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiClient
{
  /**
   * Shared by every forwarding method; the methods that build their own GameApiClient do not use
   * it.
   */
  public GameApiClient client = null;
  public Context context = null;
  
  public ApiClient(Context context)
  {
    this.context = context;
    this.client = new GameApiClient(context);
  }
  
  public final String addRankScore(String id, String value)
  {
    return this.client.addRankScore(id, value);
  }
  
  /**
   * Compares the stored app id, channel id and version code with the current ones.
   * Returns 0 when all match, 1 when only the version changed, 2 when the channel changed
   * and 3 when nothing valid was stored; the current values are saved unless the result is 0.
   */
  public final int checkLoginState()
  {
    // Starts as 3 and keeps that value when any stored field is missing or the stored app id
    // differs from the current one.
    int state = 3;
    SharedPreferences prefs;
    int versionCode;
    String channelId;
    int appId;
    try
    {
      prefs = this.context.getSharedPreferences("login_type_file", Context.MODE_PRIVATE);
      int storedAppId = prefs.getInt("login_appid_key", 0);
      int storedVersionCode = prefs.getInt("login_versioncode_key", 0);
      String storedChannelId = prefs.getString("login_channelid_key", "");
      PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
      versionCode = packageInfo.versionCode;
      channelId = AppEnvironment.getChannelId(this.context);
      // The current app id is read from SdkGlobals.appId.
      appId = SdkGlobals.appId;
      // A zero int or empty string means the key was never written, because those are the defaults
      // passed to getInt and getString above.
      if ((storedAppId != 0) && (!"".equals(storedChannelId)) && (storedVersionCode != 0) && (storedAppId == appId))
      {
        if (channelId.equals(storedChannelId))
        {
          if (versionCode == storedVersionCode) {
            state = 0;
          } else {
            state = 1;
          }
        }
        else {
          // A changed channel gives 2 whether or not the version also changed; the version is
          // compared only when the channel matches.
          state = 2;
        }
      }
      // Returning here skips the write below, so matching values are not saved again; every other
      // state overwrites all three keys.
      if (state == 0) {
        return state;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any failure reports 0, the unchanged state, and saves nothing; because this branch
      // returns, prefs, appId, versionCode and channelId are always assigned when the write below
      // runs.
      return 0;
    }
    try
    {
      // Example: stored app 5, channel a, version 3 and current app 5, channel a, version 4 give
      // state 1; version 4 is saved, so the next call returns 0.
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt("login_appid_key", appId);
      editor.putInt("login_versioncode_key", versionCode);
      editor.putString("login_channelid_key", channelId);
      editor.commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return state;
  }
  
  public final boolean checkApkInstalled()
  {
    // Reads from SdkGlobals.appContext rather than this.context, and uses the same file that
    // CheckApkThread writes.
    SharedPreferences prefs = SdkGlobals.appContext.getSharedPreferences("check_apk_file", Context.MODE_PRIVATE);
    String packages = prefs.getString("check_apk", "");
    // The thread refreshes the stored list in the background, so this call checks the list saved
    // by an earlier run; on a first run the list is empty and the result is false.
    new CheckApkThread(this, prefs).start();
    if (!"".equals(packages)) {
      try
      {
        JSONArray packageArray = new JSONArray(packages);
        // Stops at the first listed package that is installed; the list must be a JSON array of
        // package-name strings.
        for (int i = 0; i < packageArray.length(); i++)
        {
          String packageName = packageArray.getString(i);
          if (isPackageInstalled(packageName))
          {
            Log.e("debug", "检测手机装有====" + packageName);
            return true;
          }
        }
        return false;
      }
      catch (Exception e)
      {
        // A stored value that is not a valid JSON array of strings ends up here and gives false.
        e.printStackTrace();
      }
    }
    return false;
  }
  
  public final JSONObject fetchWallet(String id)
  {
    return this.client.fetchWallet(id);
  }
  
  public final String bindPhone(String id, String value)
  {
    return this.client.bindPhone(id, value);
  }
  
  public final String fetchTypedList(String id, String value)
  {
    return this.client.fetchTypedList(id, value);
  }
  
  /**
   * Uses the current SdkAPI token; any exception yields an empty string rather than propagating.
   */
  public final String getRankingTop()
  {
    String result = "";
    try
    {
      result = new GameApiClient(this.context).fetchRankingTop(SdkAPI.getToken());
    }
    catch (Exception e) {}
    return result;
  }
  
  public final String getTokenDetail(String id)
  {
    return this.client.fetchTokenDetail(id);
  }
  
  /**
   * Returns null when the query throws, so callers must check for null.
   */
  public final JSONObject getVipInfo(String id, int type)
  {
    JSONObject result;
    try
    {
      result = new GameApiClient(this.context).queryVip(id, type);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      result = null;
    }
    return result;
  }
  
  public final String addRecord(String id, String value)
  {
    // Adds the current SdkAPI token as the third argument, where AchievementClient.addRecord takes
    // it from its caller.
    return this.client.addRecord(id, value, SdkAPI.getToken());
  }
  
  public final String fetchItemsByType(String id, String value)
  {
    return this.client.fetchItemsByType(id, value);
  }
  
  public final String fetchRecordsByType(String id, String value)
  {
    return this.client.fetchRecordsByType(id, value);
  }
  
  public final JSONObject fetchLevelReward(String id, int type)
  {
    JSONObject result;
    try
    {
      result = new GameApiClient(this.context).getLevelReward(id, type);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      result = null;
    }
    return result;
  }
  
  public final String redeemCdkey(String id, String value)
  {
    return this.client.redeemCdkey(id, value);
  }
  
  public final JSONArray getRecentPlays()
  {
    try
    {
      JSONObject response = this.client.fetchRecentPlays();
      // Gives the data array only for status 1 with a data key; a missing response, another status
      // or a parse error gives null.
      if ((response != null) && (response.has("status")) && (response.getInt("status") == 1) && (response.has("data"))) {
        return response.getJSONArray("data");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  public final String sendData(String id, String value)
  {
    return this.client.sendData(id, value);
  }
  
  public final String updateNickname(String id, String value)
  {
    return this.client.updateNickname(id, value);
  }
  
  public final String saveKeyValue(String id, String value)
  {
    String result = "";
    try
    {
      // Adds the current SdkAPI token; failures give an empty string.
      result = new GameApiClient(this.context).saveKeyValue(id, value, SdkAPI.getToken());
    }
    catch (Exception e) {}
    return result;
  }
  
  public final String savePreference(String id, String value)
  {
    String result = "";
    try
    {
      result = new GameApiClient(this.context).savePreference(id, value, SdkAPI.getToken());
    }
    catch (Exception e) {}
    return result;
  }
  
  public final String submitPhoneData(String id, String value, String data)
  {
    return this.client.submitPhoneData(id, value, data);
  }
  
  public final String submitScore(String id, String value)
  {
    return this.client.submitScore(id, value);
  }
  
  public final String fetchListByType(String id, String value)
  {
    return this.client.fetchListByType(id, value);
  }
  
  public final JSONObject fetchUserData(String id, String value)
  {
    JSONObject result;
    try
    {
      result = new GameApiClient(this.context).fetchUserProfile(id, value);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      result = null;
    }
    return result;
  }
  
  public final String queryByType(String id)
  {
    return this.client.queryByType(id);
  }
  
  public final String updateScore(String id, String value)
  {
    return this.client.updateScore(id, value);
  }
  
  public final boolean isPackageInstalled(String packageName)
  {
    boolean installed = false;
    try
    {
      // getPackageInfo throws when the package is absent; the empty catch turns that into false.
      PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 0);
      if (packageInfo != null) {
        installed = true;
      }
    }
    catch (Exception e) {}
    return installed;
  }
  
  /**
   * Merges the server messages with the locally stored ones, stores the result
   * and returns the number of unread messages.
   */
  public final int syncUserMessages(String id)
  {
    // allMessages is what gets stored; serverMessages holds the parsed server copy so stored
    // entries can be matched against it.
    ArrayList<UserMessage> allMessages = new ArrayList<UserMessage>();
    ArrayList<UserMessage> serverMessages = new ArrayList<UserMessage>();
    SharedPreferences prefs = SdkGlobals.appContext.getSharedPreferences("user_msg_file", Context.MODE_PRIVATE);
    int unreadCount = 0;
    try
    {
      JSONObject response = this.client.fetchUserMessages(id);
      // If the fetch fails or the status is not 1, serverMessages stays empty and every stored
      // message is treated as local-only.
      if ((response != null) && (response.has("status")) && (response.getInt("status") == 1))
      {
        JSONArray dataArray = response.getJSONArray("data");
        for (int i = 0; i < dataArray.length(); i++)
        {
          JSONObject messageJson = dataArray.getJSONObject(i);
          UserMessage message = new UserMessage(messageJson);
          // Unread state is counted from the server copy here and adjusted below once the stored
          // read state is applied.
          if (message.read == 0) {
            unreadCount++;
          }
          serverMessages.add(message);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The same message objects sit in both lists, so read flags set later through serverMessages
    // also change the entries in allMessages.
    allMessages.addAll(serverMessages);
    ArrayList<UserMessage> readLocalMessages = new ArrayList<UserMessage>();
    try
    {
      String stored = prefs.getString("user_msg", "");
      if (!"".equals(stored))
      {
        JSONArray storedArray = new JSONArray(stored);
        for (int i = 0; i < storedArray.length(); i++)
        {
          boolean localOnly = true;
          JSONObject messageJson = storedArray.getJSONObject(i);
          UserMessage message = new UserMessage(messageJson);
          // Matches by messageId. Example: server message 7 is unread (count 1) and the stored
          // copy is read, so the count drops to 0 and message 7 takes the stored read flag.
          for (int j = 0; j < serverMessages.size(); j++) {
            if (message.messageId == serverMessages.get(j).messageId)
            {
              // keep the locally stored read state
              if (serverMessages.get(j).read == 0) {
                unreadCount--;
              }
              serverMessages.get(j).read = message.read;
              if (message.read == 0) {
                unreadCount++;
              }
              localOnly = false;
            }
          }
          // Messages the server no longer returns are kept; unread ones count toward the total,
          // and read ones are listed as candidates for pruning.
          if (localOnly)
          {
            if (message.read == 0) {
              unreadCount++;
            } else {
              readLocalMessages.add(message);
            }
            allMessages.add(message);
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Example: 8 server messages plus 3 local-only, 2 of them read, make 11; since 11 is at least
    // 10, those 2 are dropped and 9 are stored.
    if (allMessages.size() >= 10) {
      for (UserMessage message : readLocalMessages) {
        allMessages.remove(message);
      }
    }
    SharedPreferences.Editor editor = prefs.edit();
    new UserMessage();
    // Replaces the stored list with the merged one, so read flags kept here survive the next sync.
    editor.putString("user_msg", UserMessage.toJson(allMessages));
    editor.commit();
    return unreadCount;
  }

  public final String addRank(String id, String value)
  {
    return this.client.addRank(id, value);
  }
  
  public final String shareApp(String key)
  {
    return this.client.shareApp(key);
  }
  
  public final String rechargeGoods(String id, String key, String price)
  {
    return this.client.rechargeGoods(id, key, price);
  }
  
  public final String rate(String id, String value)
  {
    return this.client.rate(id, value);
  }
  
  public final String pkScore(String id, String value)
  {
    return this.client.pkScore(id, value);
  }
  
  /**
   * Several methods forward to a differently named GameApiClient call: rankDataNew to
   * uploadRankScore, modelConfig to fetchSettings, queryAchievementRank to fetchRankList and
   * getTokenDetail to fetchTokenDetail.
   */
  public final String rankDataNew(String id, String value)
  {
    return this.client.uploadRankScore(id, value);
  }
  
  public final String myReward(String id, String value)
  {
    return this.client.myReward(id, value);
  }
  
  public final String rechargeLog(String id, String value)
  {
    return this.client.rechargeLog(id, value);
  }
  
  public final String pkBaomin(String id, String value)
  {
    return this.client.pkBaomin(id, value);
  }
  
  public final String scoreList(String id, String value)
  {
    return this.client.scoreList(id, value);
  }
  
  public final String modelConfig(String id, String value)
  {
    return this.client.fetchSettings(id, value);
  }
  
  public final String pkUserCount(String id)
  {
    return this.client.pkUserCount(id);
  }
  
  public final String puzzlePieces(String id)
  {
    return this.client.puzzlePieces(id);
  }
  
  public final String queryAchievementRank()
  {
    return this.client.fetchRankList();
  }
  
  /** Sends a log record (JSON) for the account. */
  public final String post(String id, String value)
  {
    return this.client.postData(id, value);
  }
}
