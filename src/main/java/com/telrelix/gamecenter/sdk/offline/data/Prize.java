/*
 * Reads a prize's image, id, type and value from a JSON object, each only when its key is present.
 * A non-numeric type ends the parse in the catch and leaves value unset. Only image and id have
 * getters.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import org.json.JSONObject;

public final class Prize
{
    private int type;
    private String image;
    private String id;
    private String value;
    
    public Prize()
    {
    }
    
    public Prize(JSONObject json)
    {
        try
        {
            if (json.has("image"))
                image = json.getString("image");
            if (json.has("id"))
                id = json.getString("id");
            if (json.has("type"))
                type = json.getInt("type");
            if (json.has("value"))
                value = json.getString("value");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public final String getImage()
    {
        return image;
    }
    
    public final String getId()
    {
        return id;
    }
}
