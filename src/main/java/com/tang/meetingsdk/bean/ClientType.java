/*
 * Converts between the integer client type codes 0 to 14 and enum constants. typeOfValue returns
 * CLIENT_UNKNOWN for any code outside 1 to 14, negatives included, so getValue followed by
 * typeOfValue gives back the same constant only for the listed codes.
 */
package com.tang.meetingsdk.bean;

public enum ClientType {
    CLIENT_UNKNOWN(0), CLIENT_FLASH(1), CLIENT_CLIENT(2), CLIENT_PSTN(3),
    CLIENT_BROWSER(4), CLIENT_MIXER(5), CLIENT_MOBILE(6), CLIENT_RECORD(7), CLIENT_MONITOR(8),
    CLIENT_TRANSFER_SERVER(9), CLIENT_BUSINESS_SERVER(10), CLIENT_CONFERENCE(11), CLIENT_USER_GROUP(12), CLIENT_MCU(13), CLIENT_BOX(14);

    /**
     * The code is held as a long, but the constructor and typeOfValue both take an int, so a
     * caller who feeds getValue back must narrow it.
     */
    private long value;

    public long getValue() {
        return value;
    }
    
    ClientType(int number) {
        value = number;
    }
    
    /**
     * Code 0 has no case of its own; it reaches default, which returns the same CLIENT_UNKNOWN
     * constant.
     */
    public static ClientType typeOfValue(int value) {
        switch (value) {
            case 1:
                return CLIENT_FLASH;
            case 2:
                return CLIENT_CLIENT;
            case 3:
                return CLIENT_PSTN;
            case 4:
                return CLIENT_BROWSER;
            case 5:
                return CLIENT_MIXER;
            case 6:
                return CLIENT_MOBILE;
            case 7:
                return CLIENT_RECORD;
            case 8:
                return CLIENT_MONITOR;
            case 9:
                return CLIENT_TRANSFER_SERVER;
            case 10:
                return CLIENT_BUSINESS_SERVER;
            case 11:
                return CLIENT_CONFERENCE;
            case 12:
                return CLIENT_USER_GROUP;
            case 13:
                return CLIENT_MCU;
            case 14:
                return CLIENT_BOX;
            default:
                return CLIENT_UNKNOWN;
        }
    }
    
}
