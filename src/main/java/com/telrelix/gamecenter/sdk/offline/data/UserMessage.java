/*
 * Models one user message and keeps the saved list of messages in SharedPreferences as a JSON
 * array string. The JSON constructor reads one message from an object, and toJson writes a list
 * back using the same eight keys. markRead combines the two: it loads the array from "user_msg" in
 * "user_msg_file", rebuilds each message, sets read on the matching id and saves the whole list
 * again.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserMessage {
	public int messageId = 0;
	public String content = null;
	public String time = null;
	public String reward = null;
	public int type = 0;
	public String signUp = null;
	/**
	 * Flag read from "isRead"; markRead sets it to 1.
	 */
	public int read = 0;
	public int uuid = 0;

	public UserMessage() {
	}

	/**
	 * Every key is optional, and a missing key leaves the field at its default. A wrong-typed
	 * value throws, and the exception is only printed, so fields parsed after it also stay at
	 * their defaults.
	 */
	public UserMessage(JSONObject json) {
		try {
			if (json.has("id")) {
				this.messageId = json.getInt("id");
			}
			if (json.has("content")) {
				this.content = json.getString("content");
			}
			if (json.has("time")) {
				this.time = json.getString("time");
			}
			if (json.has("reward")) {
				this.reward = json.getString("reward");
			}
			if (json.has("type")) {
				this.type = json.getInt("type");
			}
			if (json.has("baomin")) {
				this.signUp = json.getString("baomin");
			}
			if (json.has("isRead")) {
				this.read = json.getInt("isRead");
			}
			if (json.has("uuid")) {
				this.uuid = json.getInt("uuid");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns "" if anything throws, including a null list; an empty list gives "[]".
	 */
	public static String toJson(ArrayList<UserMessage> msgList) {
		String content = "";
		try {
			JSONArray array = new JSONArray();
			for (int i = 0; i < msgList.size(); i++) {
				UserMessage msg = msgList.get(i);
				JSONObject json = new JSONObject();
				json.put("id", msg.messageId);
				json.put("content", msg.content);
				json.put("time", msg.time);
				json.put("reward", msg.reward);
				json.put("type", msg.type);
				json.put("baomin", msg.signUp);
				json.put("isRead", msg.read);
				json.put("uuid", msg.uuid);
				array.put(json);
			}
			content = array.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	public static void markRead(int id) {
		SharedPreferences prefs = SdkGlobals.appContext.getSharedPreferences(
				"user_msg_file", 0);
		String jsonContent = prefs.getString("user_msg", "");
		ArrayList<UserMessage> ret = new ArrayList<UserMessage>();
		if (!"".equals(jsonContent)) {
			try {
				JSONArray jsonArray = new JSONArray(jsonContent);
				// If one element fails to parse, the loop stops, and the later save writes back
				// only the messages read before it.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					UserMessage data = new UserMessage(json);
					if (data.messageId == id) {
						data.read = 1;
					}
					ret.add(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The list is saved even when no id matched, so every call rewrites the stored string.
		jsonContent = toJson(ret);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("user_msg", jsonContent);
			editor.commit();
		}
	}
}
