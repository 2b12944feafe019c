/*
 * Holds a player's profile and score state as public fields. toJson renders the nickname and
 * avatar as JSON, and compareTo orders players for sorting. New instances start enabled, visible
 * and not hidden, with avatarIndex 0 and sortIndex -1.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import android.util.SparseArray;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

public final class PlayerInfo implements Comparable
{
    public boolean enabled;
    public boolean hidden;
    public boolean vip;
    public String userId;
    public String nickname;
    public String nickname2;
    public int gender;
    public int tier;
    public String city;
    public String badge;
    public String signature;
    public int type;
    public String avatar;
    public FileEntry avatarFile;
    public int avatarIndex;
    public SparseArray titles;
    public ArrayList items;
    public long score;
    public int level;
    public int count;
    public long timestamp;
    public boolean online;
    public long startTime;
    public long endTime;
    public int sortIndex;
    public boolean visible;
    
    public PlayerInfo()
    {
        avatarIndex = 0;
        sortIndex = -1;
        hidden = false;
        visible = true;
        enabled = true;
    }
    
    /**
     * Writes nickname2 under "nickname". When avatar is null or empty, the avatar URL is built
     * from ApiEndpoints.avatarUrlPrefix and avatarIndex, e.g. index 3 gives the prefix followed by
     * "3.png". A JSON failure is logged, and whatever was added before it is still returned.
     */
    public final String toJson()
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put("nickname", nickname2);
            if ((avatar == null) || ("".equals(avatar)))
            {
                object.put("avatar", new StringBuilder(String.valueOf(ApiEndpoints.avatarUrlPrefix)).append(avatarIndex).append(".png").toString());
            }
            else
            {
                object.put("avatar", avatar);
            }
        }
        catch (JSONException e)
        {
            Logger.logException(e);
        }
        return object.toString();
    }
    
    /**
     * Orders online players before offline ones, then higher score first, then nickname2
     * ascending. A tie in both online state and score calls nickname2.compareTo, so nickname2 must
     * be set on both players. For example, an online player with 50 comes before an offline one
     * with 90.
     */
    @Override
    public final int compareTo(Object playerInfo)
    {
        PlayerInfo other = (PlayerInfo)playerInfo;
        if (online && !other.online)
        {
            return -1;
        }
        if (online && other.online)
        {
            if (score > other.score)
            {
                return -1;
            }
            if (score == other.score)
            {
                return nickname2.compareTo(other.nickname2);
            }
            return 1;
        }
        // Reached only with this player offline, so the test passes only when the other is offline
        // too. An online other falls through to 1, as does an offline pair where this score is
        // lower.
        if (online || !other.online)
        {
            if (score > other.score)
            {
                return -1;
            }
            if (score == other.score)
            {
                return nickname2.compareTo(other.nickname2);
            }
        }
        return 1;
    }
}
