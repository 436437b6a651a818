/*
 * DeviceTest sees a cancelled install reach the script as installAPKFailReturn(1).
 */
package com.yq.sdk.installapk;

/**
 * Told when an install fails: 1 the installer was cancelled, 2 it could not be started.
 */
public interface IApkInstallErrorListener {
    void onError(int code);
}
