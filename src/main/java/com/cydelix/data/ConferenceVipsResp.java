package com.cydelix.data;

import java.util.List;

/**
 * Answer of conference/vips: the user ids of the meeting's VIPs, or null when none are set.
 */
public class ConferenceVipsResp {

    private List<Long> vips;

    public List<Long> getVips() {
        return vips;
    }

    public void setVips(List<Long> vips) {
        this.vips = vips;
    }

    @Override
    public String toString() {
        return "ConferenceVipsResp{vips=" + vips + '}';
    }
}
