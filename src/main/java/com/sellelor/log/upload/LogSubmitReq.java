/*
 * Holds one log-upload request. The user's id, name, email and phone are fixed in the constructor
 * and have only getters. Device type, product version, the zipped log file and the meeting data
 * are set later through setters. Each of these four stays null until its setter runs, so readers
 * must allow for null there.
 */
package com.sellelor.log.upload;

import java.io.File;

/**
 * What a log upload carries besides the files: the user, the device and the meeting.
 */
public class LogSubmitReq {
    private String userId;
    private String name;
    private String email;
    private String phone;
    private String deviceType;
    private String productVersion;
    /**
     * The archive uploaded with the request. It is null until setZipFile is called.
     */
    private File zipFile;
    private MeetingData data;

    public LogSubmitReq(String userId, String name, String email, String phone) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public File getZipFile() {
        return zipFile;
    }

    public void setZipFile(File zipFile) {
        this.zipFile = zipFile;
    }

    public MeetingData getData() {
        return data;
    }

    public void setData(MeetingData data) {
        this.data = data;
    }
}
