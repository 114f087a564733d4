package com.cydelix.barrage.util;

/**
 * The way barrage items travel across the surface; value is the dm_direction attribute value.
 */
public enum LiveBarrageDirection {
    RIGHT_LEFT(1),
    LEFT_RIGHT(2);

    public final int value;

    LiveBarrageDirection(int value) {
        this.value = value;
    }

    /**
     * Unknown values fall back to RIGHT_LEFT.
     */
    public static LiveBarrageDirection getType(int value) {
        for (LiveBarrageDirection direction : values()) {
            if (direction.value == value) {
                return direction;
            }
        }
        return RIGHT_LEFT;
    }
}
