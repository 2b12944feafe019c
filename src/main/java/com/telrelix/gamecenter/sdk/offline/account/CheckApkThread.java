/*
 * Runs off the main thread to fetch a package list and cleaning switches from the server. With
 * status 1, it saves the data array under the key that ApiClient.checkApkInstalled reads, then
 * passes the switch values to MemoryCleaner.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

final class CheckApkThread
  extends Thread
{
  final ApiClient owner;
  private final SharedPreferences prefs;
  
  CheckApkThread(ApiClient owner, SharedPreferences prefs)
  {
    this.owner = owner;
    this.prefs = prefs;
  }
  
  public final void run()
  {
    try
    {
      int clearType = 0;
      // If the response is null, calling has throws, the catch below handles it, and the cleaner
      // is not run.
      JSONObject response = new GameApiClient(this.owner.context).fetchHistory();
      int clearMode;
      if ((response.has("status")) && (response.getInt("status") == 1))
      {
        if (response.has("data"))
        {
          JSONArray packageArray = response.getJSONArray("data");
          SharedPreferences.Editor editor = this.prefs.edit();
          editor.putString("check_apk", packageArray.toString());
          editor.commit();
        }
        if (response.has("switch"))
        {
          JSONObject switches = response.getJSONObject("switch");
          // A missing switch object or a status other than 1 leaves both values at 0, and a level
          // of 0 makes clean do nothing.
          clearMode = switches.has("clearM") ? switches.getInt("clearM") : 0;
          if (switches.has("clearT")) {
            clearType = switches.getInt("clearT");
          }
        }
        else
        {
          clearMode = 0;
        }
      }
      else
      {
        clearMode = 0;
      }
      // clearM becomes the cleaner's level and clearT its mode; since getInstance keeps its first
      // instance, only the values from the first run in the process take effect.
      MemoryCleaner.getInstance(this.owner.context, clearMode, clearType).clean();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
