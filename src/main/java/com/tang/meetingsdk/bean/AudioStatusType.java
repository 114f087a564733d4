/*
 * Converts between the integer audio status codes 0 to 7 and enum constants. typeOfValue turns any
 * unknown code into AUDIO_NOCHOICE, so a caller cannot tell an unmapped code from 0.
 */
package com.tang.meetingsdk.bean;

public enum AudioStatusType {
    AUDIO_NOCHOICE(0), AUDIO_VOIP_NOMUTE(1), AUDIO_VOIP_SELFMUTE(2), AUDIO_VOIP_BEMUTE(3), AUDIO_PSTN_NOMUTE(4), AUDIO_PSTN_SELFMUTE(5), AUDIO_PSTN_BEMUTE(6), AUDIO_PSTN_CALLING(7);
    
    /**
     * The code is held as a long even though it is built from an int, so getValue returns the
     * widened number.
     */
    private long value;

    public long getValue() {
        return value;
    }
    
    AudioStatusType(int number) {
        value = number;
    }
    
    
    /**
     * Example: typeOfValue(6) gives AUDIO_PSTN_BEMUTE, while typeOfValue(0) and typeOfValue(99)
     * both fall through to the default branch.
     */
    public static AudioStatusType typeOfValue(int value) {
        switch (value) {
            case 1:
                return AUDIO_VOIP_NOMUTE;
            case 2:
                return AUDIO_VOIP_SELFMUTE;
            case 3:
                return AUDIO_VOIP_BEMUTE;
            case 4:
                return AUDIO_PSTN_NOMUTE;
            case 5:
                return AUDIO_PSTN_SELFMUTE;
            case 6:
                return AUDIO_PSTN_BEMUTE;
            case 7:
                return AUDIO_PSTN_CALLING;
            default:
                return AUDIO_NOCHOICE;
        }
    }
    
}
