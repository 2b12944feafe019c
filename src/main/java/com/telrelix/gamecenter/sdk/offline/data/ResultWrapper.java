package com.telrelix.gamecenter.sdk.offline.data;

/**
 * Pairs a result value with an ErrorInfo status created in the constructor, so status starts
 * non-null with code -10000.
 */
public final class ResultWrapper
{
    public ErrorInfo status;
    public Object value;
    
    public ResultWrapper()
    {
        status = new ErrorInfo();
    }
}
