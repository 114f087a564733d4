package com.sellelor.log.upload;

/**
 * onProgress is optional, and the fail codes passed in are -1 or 1.
 */
public abstract class UploadCallback {
    /**
     * @param code : how and why fail
     * @param msg : others
     */
    public abstract void onFail(int code, String msg);

    public void onProgress(int percent) {
    }

    public abstract void onSuccess();
}
