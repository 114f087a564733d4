/*
 * Converts between meeting status codes and enum constants. The codes are not contiguous, the two
 * error states sit at 100 and 200, and there is no constant for 0.
 */
package com.tang.meetingsdk.bean;

public enum MeetingStatus {

    STATUS_DISCONNECTED(1), STATUS_CONNECTED(2), STATUS_STARTED(3),
    STATUS_STOPED(4), STATUS_CONNECTING(5), STATUS_USER_ERROR(100), STATUS_MEETING_ERROR(200);

    private long value;

    public long getValue() {
        return value;
    }
    
    MeetingStatus(int number) {
        value = number;
    }
    
    /**
     * Any code not listed, such as 5, 0 or 101, takes the default branch and yields
     * STATUS_CONNECTING rather than an error constant.
     */
    public static MeetingStatus typeOfValue(int value) {
        switch (value) {
            case 1:
                return STATUS_DISCONNECTED;
            case 2:
                return STATUS_CONNECTED;
            case 3:
                return STATUS_STARTED;
            case 4:
                return STATUS_STOPED;
            case 100:
                return STATUS_USER_ERROR;
            case 200:
                return STATUS_MEETING_ERROR;
            default:
                return STATUS_CONNECTING;
        }
    }
    
}
