/*
 * Read-only holder of three cursor strings. They are set once in the constructor and read through
 * getters, with no setters and no null checks.
 */
package com.tang.meetingsdk.bean;

public class MouseCursorInfo {

    private String cursorName;
    
    private String hotSpots;
    
    private String resFolder;

    public String getCursorName() {
        return cursorName;
    }

    public String getHotSpots() {
        return hotSpots;
    }

    public String getResFolder() {
        return resFolder;
    }

    public MouseCursorInfo(String cursorName, String hotSpots, String resFolder) {
        this.cursorName = cursorName;
        this.hotSpots = hotSpots;
        this.resFolder = resFolder;
    }
}
