/*
 * Receives the lifecycle events of one download; DownloadEngine.createTask hands it to the
 * DownloadTask it builds.
 */
package com.telrelix.gamecenter.sdk.offline.b;

public interface DownloadCallback {

    void onStart();

    void onInfo(DownloadProgress progress);

    void onPause();

    void onFinish();

    void onError();
}
