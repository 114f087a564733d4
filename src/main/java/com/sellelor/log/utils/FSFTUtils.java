package com.sellelor.log.utils;

import android.app.Application;

import com.sellelor.uc.base.file.FileTransportManager;

/**
 * Start-up of the file transport used for log upload.
 */
public class FSFTUtils {

    /**
     * @param logLevel 0 logs every transfer; higher values log only failures
     */
    public static void initSystem(Application application, int logLevel) {
        FileTransportManager.instance().init(application, logLevel);
    }
}
