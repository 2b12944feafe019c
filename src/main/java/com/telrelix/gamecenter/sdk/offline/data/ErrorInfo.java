/*
 * Error code and message pair whose code starts at -10000 until a caller assigns one.
 */
package com.telrelix.gamecenter.sdk.offline.data;

public final class ErrorInfo
{
    public int code;
    public String message;
    
    public ErrorInfo()
    {
        code = -10000;
    }
}
