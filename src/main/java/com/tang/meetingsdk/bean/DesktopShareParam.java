/*
 * Holds one desktop-share request, set up by the nested Builder through chained calls and made by
 * build(), which copies the builder's values into a new instance. After that, only the format can
 * still change, through setFormat. A setting the caller never made keeps Java's default: null for
 * objects and 0 for numbers.
 */
package com.tang.meetingsdk.bean;

import android.content.Context;
import android.media.projection.MediaProjection;

/**
 * What to capture for a desktop share: type 1 is the screen through a MediaProjection, type 2 a
 * camera given by device id and size. A format of -1 means none was chosen.
 */
public class DesktopShareParam {
    private Context context;
    private int type;
    /**
     * Only setFormat changes this, since the builder has no format setting, so each built instance
     * starts at -1.
     */
    private int format = -1;
    private MediaProjection mediaProjection;
    private String deviceId;
    private int width;
    private int height;

    /**
     * Private, so instances come only from build(); the builder's values are copied now, and later
     * builder calls leave this instance as it is.
     */
    private DesktopShareParam(Builder builder) {
        this.context = builder.context;
        this.type = builder.type;
        this.mediaProjection = builder.mediaProjection;
        this.deviceId = builder.deviceId;
        this.width = builder.width;
        this.height = builder.height;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A builder can be reused: each build() returns a separate instance made from the builder's
     * values at that moment.
     */
    public static class Builder {
        private Context context;
        private int type;
        private MediaProjection mediaProjection;
        private String deviceId;
        private int width;
        private int height;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder mediaProjection(MediaProjection mediaProjection) {
            this.mediaProjection = mediaProjection;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /**
         * Values pass through as they stand; for example, type(1) with no mediaProjection call
         * builds a param whose getMediaProjection() returns null.
         */
        public DesktopShareParam build() {
            return new DesktopShareParam(this);
        }
    }
}
