/*
 * Plain pair of a file path and its size, with no behaviour of its own.
 */
package com.telrelix.gamecenter.sdk.offline.data;

public final class FileEntry
{
    public String path;
    public long size;
}
