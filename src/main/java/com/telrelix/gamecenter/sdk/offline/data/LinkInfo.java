/*
 * Holds a titled link, read from a JSON object's "name" and "url" keys into title and link. An
 * absent key leaves its field null, and failures are printed.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import org.json.JSONObject;

public final class LinkInfo
{
    public String title;
    public String link;
    
    public LinkInfo()
    {
    }
    
    public LinkInfo(final JSONObject json)
    {
        try
        {
            if (json.has("name"))
                title = json.getString("name");
            if (json.has("url"))
                link = json.getString("url");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
