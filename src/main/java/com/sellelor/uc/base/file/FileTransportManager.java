package com.sellelor.uc.base.file;

import android.content.Context;

/**
 * Entry point of the file transport: set up once with init, then fsUpload per file.
 */
public class FileTransportManager {
    private static volatile FileTransportManager instance;

    private Context context;
    private int logLevel;

    private FileTransportManager() {
    }

    public static FileTransportManager instance() {
        if (instance == null) {
            synchronized (FileTransportManager.class) {
                if (instance == null) {
                    instance = new FileTransportManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, int logLevel) {
        this.context = context.getApplicationContext();
        this.logLevel = logLevel;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Uploads the file at path to the file server at url.
     *
     * @param serviceType the app id the server files the upload under (82 for logs)
     * @return the task id, which FileTransportFS.cancelUpload takes
     */
    public long fsUpload(String url, String path, int userId, String fileType, int serviceType,
                         FileTransportFS.FSUploadCallBack callBack) {
        return FileTransportFS.upload(url, path, userId, fileType, serviceType, callBack, logLevel == 0);
    }
}
