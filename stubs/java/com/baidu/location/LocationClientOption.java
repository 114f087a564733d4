// Stand-in for Baidu LocationSDK's LocationClientOption (the SDK is not served): the request settings.
package com.baidu.location;

/**
 * Holds location request settings that the client reads back. Defaults are gcj02 coordinates, a
 * 12000 timeout and high accuracy. LocationClient here reads only the coordinate type, openGps and
 * onceLocation. Every other setting is just stored and changes nothing.
 */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public enum FirstLocType { SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;
    private String coorType = "gcj02";
    private boolean onceLocation;
    private int scanSpan;
    private boolean openGps;
    private boolean locationNotify;
    private boolean ignoreKillProcess = true;
    private boolean ignoreCacheException = true;
    private int wifiCacheTimeOut;
    private boolean enableSimulateGps;
    private boolean needNewVersionRgc;
    private boolean needAddress;
    private int timeOut = 12000;

    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode v) { locationMode = v; }
    public FirstLocType getFirstLocType() { return firstLocType; }
    public void setFirstLocType(FirstLocType v) { firstLocType = v; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String v) { coorType = v; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocation(boolean v) { onceLocation = v; }
    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int v) { scanSpan = v; }
    public boolean isOpenGps() { return openGps; }
    public void setOpenGps(boolean v) { openGps = v; }
    public boolean isLocationNotify() { return locationNotify; }
    public void setLocationNotify(boolean v) { locationNotify = v; }
    public void setIgnoreKillProcess(boolean v) { ignoreKillProcess = v; }
    public void SetIgnoreCacheException(boolean v) { ignoreCacheException = v; }
    public int getWifiCacheTimeOut() { return wifiCacheTimeOut; }
    public void setWifiCacheTimeOut(int v) { wifiCacheTimeOut = v; }
    public void setEnableSimulateGps(boolean v) { enableSimulateGps = v; }
    public boolean isEnableSimulateGps() { return enableSimulateGps; }
    public void setNeedNewVersionRgc(boolean v) { needNewVersionRgc = v; }
    public boolean isNeedAddress() { return needAddress; }
    public void setNeedAddress(boolean v) { needAddress = v; }
    public int getTimeOut() { return timeOut; }
    public void setTimeOut(int v) { timeOut = v; }
}
