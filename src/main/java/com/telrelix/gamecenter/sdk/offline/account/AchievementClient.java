/*
 * Keeps one process-wide instance whose two calls each build a new GameApiClient from the stored
 * context and return its string result unchanged.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

public final class AchievementClient
{
  private static AchievementClient instance = null;
  private Context context = null;
  
  private AchievementClient(Context context)
  {
    this.context = context;
  }
  
  /**
   * Once the instance exists, the context passed on later calls is ignored, so every call uses the
   * first caller's context.
   */
  public static AchievementClient getInstance(Context context)
  {
    if (instance == null) {
      instance = new AchievementClient(context);
    }
    return instance;
  }
  
  public final String addRecord(String id, String value, String data)
  {
    return new GameApiClient(this.context).addRecord(id, value, data);
  }
  
  public final String fetchDataByType(String id, String value)
  {
    return new GameApiClient(this.context).fetchDataByType(id, value);
  }
}
