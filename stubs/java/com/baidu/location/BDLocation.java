// Stand-in for Baidu LocationSDK's BDLocation (the SDK is not served): one location result.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeCriteriaException;
    private String locationID = "";
    private String locTypeDescription = "";
    /**
     * Unset coordinates stay 0.0 here, so a failed result reads as the point 0,0, whereas Baidu's
     * SDK reports an invalid position as 4.9E-324 (Double.MIN_VALUE).
     */
    private double latitude;
    private double longitude;
    private String addrStr;
    private String street;
    private String city;
    private String province;
    private String district;
    private String roadLocString;
    private String country;

    public int getLocType() { return locType; }
    public void setLocType(int v) { locType = v; }
    public String getLocationID() { return locationID; }
    public void setLocationID(String v) { locationID = v; }
    public String getLocTypeDescription() { return locTypeDescription; }
    public void setLocTypeDescription(String v) { locTypeDescription = v; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double v) { latitude = v; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double v) { longitude = v; }
    public String getAddrStr() { return addrStr; }
    public void setAddrStr(String v) { addrStr = v; }
    public String getStreet() { return street; }
    public void setStreet(String v) { street = v; }
    public String getCity() { return city; }
    public void setCity(String v) { city = v; }
    public String getProvince() { return province; }
    public void setProvince(String v) { province = v; }
    public String getDistrict() { return district; }
    public void setDistrict(String v) { district = v; }
    public String getRoadLocString() { return roadLocString; }
    public void setRoadLocString(String v) { roadLocString = v; }
    public String getCountry() { return country; }
    public void setCountry(String v) { country = v; }
}
