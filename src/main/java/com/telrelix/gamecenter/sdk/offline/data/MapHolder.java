/*
 * Pairs an int code with a HashMap of parameters. setParams stores the map it is given, so later
 * changes made through the caller's reference show through getParams.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import java.util.HashMap;

public final class MapHolder
{
    private int code;
    private HashMap params;
    
    public final int getCode()
    {
        return code;
    }
    
    public final void setCode(final int code)
    {
        this.code = code;
    }
    
    public final void setParams(final HashMap params)
    {
        this.params = params;
    }
    
    public final HashMap getParams()
    {
        return params;
    }
}
