/*
 * Reads one user record (uid, nickname, time, app name and position) from JSON, each only when
 * present. toString renders it as the nickname alone.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import org.json.JSONObject;

public final class UserRecord
{
    private long uid;
    private String nickname;
    private long time;
    private String appname;
    private String position;
    
    public UserRecord(final JSONObject obj)
    {
        try
        {
            // uid is a long but is read with getInt, so a value beyond the int range fails here.
            // Through the catch, that leaves nickname, time, appname and position unset.
            if (obj.has("uid"))
                uid = obj.getInt("uid");
            if (obj.has("nickname"))
                nickname = obj.getString("nickname");
            if (obj.has("time"))
                time = obj.getLong("time");
            if (obj.has("appname"))
                appname = obj.getString("appname");
            if (obj.has("position"))
                position = obj.getString("position");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public final long getUid()
    {
        return uid;
    }

    /**
     * Returns only the nickname, which is null when the JSON had no "nickname" key or parsing
     * stopped before it.
     */
    @Override
    public final String toString()
    {
        return nickname;
    }
}
