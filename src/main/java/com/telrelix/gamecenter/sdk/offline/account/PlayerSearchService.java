package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.data.UserRecord;
import com.telrelix.gamecenter.sdk.offline.network.RecordRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds other players (the shake dialog's "nearby players") through the records request: a page
 * of the players the server saw last, each as a UserRecord.
 */
public final class PlayerSearchService {
    private static PlayerSearchService instance = null;
    private Context context;

    private PlayerSearchService(Context context) {
        this.context = context;
    }

    public static PlayerSearchService getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerSearchService(context);
        }
        return instance;
    }

    /** The players from offset on, at most limit of them; empty when the request fails. */
    public final ArrayList searchPlayers(String token, String offset, String limit) {
        ArrayList players = new ArrayList();
        JSONObject response = RecordRequest.getInstance(this.context).fetchRecords(token, offset, limit);
        if (response != null && response.optInt("status") == 1) {
            JSONArray data = response.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject player = data.optJSONObject(i);
                if (player != null) {
                    players.add(new UserRecord(player));
                }
            }
        }
        return players;
    }
}
