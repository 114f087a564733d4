/*
 * Holds one process-wide desktop share and hands its capture code an ImageReader sized to the
 * screen in the current orientation. Each orientation's reader is built on its first request and
 * then reused, so turning the device switches between two cached readers instead of building a new
 * one.
 */
package com.cydelix.sdk.share;

import android.content.res.Configuration;
import android.media.ImageReader;

import com.tang.meetingsdk.desktop.IDesktopShare;

/**
 * The app's one desktop share. Captured frames land in an image reader shaped for the current
 * orientation: landscape frames in imageReaderL, portrait frames in imageReaderP.
 */
public class DesktopShare extends IDesktopShare {
    private static final DesktopShare instance = new DesktopShare();

    private DesktopShare() {
    }

    public static DesktopShare getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads cannot each build a reader for the same orientation.
     */
    @Override
    protected synchronized ImageReader getCurrentImageReader() {
        // No reader can be sized until the context, share parameters and a positive screen size
        // are all set.
        if (mContext == null || mShareParam == null || mScreenWidth <= 0 || mScreenHeight <= 0) {
            return null;
        }
        // For a 1080x2340 screen, portrait gets a 1080x2340 reader and landscape 2340x1080,
        // whichever way the size was recorded.
        int longSide = Math.max(mScreenWidth, mScreenHeight);
        int shortSide = Math.min(mScreenWidth, mScreenHeight);
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (imageReaderP == null) {
                imageReaderP = ImageReader.newInstance(shortSide, longSide, mShareParam.getFormat(), 2);
            }
            return imageReaderP;
        }
        if (imageReaderL == null) {
            imageReaderL = ImageReader.newInstance(longSide, shortSide, mShareParam.getFormat(), 2);
        }
        return imageReaderL;
    }
}
