/*
 * Forwards rank queries and score submissions to a GameDataRequest built once from the
 * constructor's context, returning its ErrorInfo result unchanged.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.data.ErrorInfo;
import com.telrelix.gamecenter.sdk.offline.data.FileEntry;
import com.telrelix.gamecenter.sdk.offline.network.GameDataRequest;

public final class ScoreRequester
{
  private GameDataRequest request = null;
  private Context context = null;
  
  public ScoreRequester(Context context)
  {
    this.context = context;
    this.request = new GameDataRequest(this.context);
  }
  
  public final ErrorInfo getRankData(FileEntry entry, int start, int count, int type)
  {
    Log.i("Unity", "enter getRankData");
    // The start, count and type paging arguments are passed through without checks.
    return this.request.fetchGameData(entry, start, count, type);
  }
  
  public final ErrorInfo submitScore(FileEntry entry, String value)
  {
    return this.request.submitScore(entry, value);
  }
}
