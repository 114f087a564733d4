/*
 * Supplies the fixed values the base config type asks for: the app data directory and config file
 * path passed to the constructor, an empty log path, and the Android platform type.
 */
package com.tang.meetingsdk.config;

import com.tang.meetingsdk.AppPlatformType;
import com.tang.meetingsdk.IQSConfig;

/**
 * 房间配置类
 */
public class QSRoomConfig extends IQSConfig {
    private String appDataPath;
    private String configFilePath ;

    /**
     * QSConfig
     * @param appDataPath 应用数据目录
     * @param configFilePath 配置文件路径
     */
    public QSRoomConfig(String appDataPath, String configFilePath){
        this.appDataPath = appDataPath;
        this.configFilePath = configFilePath;
    }

    @Override
    public String GetAppDataPath(){
        return appDataPath;
    }

    @Override
    public String GetConfigFilePath(){
        return configFilePath;
    }

    @Override
    public String GetLogPath(){
        // An empty string, not null, is returned as the log path.
        return "";
    }

    @Override
    public AppPlatformType GetAppPlatformType(){
        return AppPlatformType.android;
    }

}
