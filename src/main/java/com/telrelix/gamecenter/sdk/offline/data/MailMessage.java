/*
 * Represents one mail item with read and reward flags. It is parsed from a JSON object and written
 * back as JSON array text by toJsonArray. Parser and writer use the same keys, mapping read to
 * "isRead" and rewarded to "isReward", so each element of the output can be parsed back into an
 * equal item.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MailMessage
{
    public int id;
    public String title;
    public String content;
    public int type;
    public String value;
    public String icon;
    /**
     * read and rewarded start at 0 in both constructors and change only when the JSON has "isRead"
     * or "isReward".
     */
    public int read;
    public int rewarded;
    
    public MailMessage()
    {
        read = 0;
        rewarded = 0;
    }
    
    public MailMessage(final JSONObject json)
    {
        read = 0;
        rewarded = 0;
        // A value of the wrong type, such as a non-numeric id, ends the parse in the catch and
        // leaves the later fields at their defaults.
        try
        {
            if (json.has("id"))
                id = json.getInt("id");
            if (json.has("title"))
                title = json.getString("title");
            if (json.has("content"))
                content = json.getString("content");
            if (json.has("type"))
                type = json.getInt("type");
            // Trimmed on parse, so " 100 " is stored as "100".
            if (json.has("value"))
                value = json.getString("value").trim();
            if (json.has("icon"))
                icon = json.getString("icon");
            if (json.has("isRead"))
                read = json.getInt("isRead");
            if (json.has("isReward"))
                rewarded = json.getInt("isReward");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Every element must be a MailMessage or the cast throws. Any failure, including a null list,
     * is printed and returns "" rather than a partial array. An empty list gives "[]".
     */
    public static String toJsonArray(final ArrayList mails)
    {
        String resultStr = "";
        try
        {
            final JSONArray array = new JSONArray();
            for (int i = 0; i < mails.size(); ++i)
            {
                final MailMessage info = (MailMessage)mails.get(i);
                final JSONObject mail = new JSONObject();
                mail.put("id", info.id);
                mail.put("title", info.title);
                mail.put("content", info.content);
                mail.put("type", info.type);
                mail.put("value", info.value);
                mail.put("icon", info.icon);
                mail.put("isRead", info.read);
                mail.put("isReward", info.rewarded);
                array.put(mail);
            }
            resultStr = array.toString();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return resultStr;
    }
}
