package com.cydelix.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cydelix.sdk.share.DesktopShare;
import com.tang.meetingsdk.bean.DesktopShareParam;

/**
 * Desktop sharing operation tool class
 */
public class DesktopShareUtil {

    /**
     * Start sharing the desktop.
     *
     * @param param The desktop share parameters.
     * @return result code
     */
    public static int startDesktopShare(DesktopShareParam param) {
        // Every method here forwards to the same DesktopShare singleton and returns its result
        // unchanged. Start and stop calls therefore act on shared state, whichever caller issued
        // them.
        return DesktopShare.getInstance().startDesktopShare(param);
    }

    /**
     * Stop desktop sharing.
     *
     * @return result code
     */
    public static int stopShare() {
        return DesktopShare.getInstance().stopShare();
    }

    /**
     * Gets the remote desktop screenshot
     *
     * @return desktop screenshot
     */
    public static Bitmap getBitmap() {
        return DesktopShare.getInstance().getBitmap();
    }

    /**
     * Set preview window view to get remote desktop screencast
     *
     * @param imageView imageView view
     * @return result code
     */
    public static int startPreview(ImageView imageView) {
        return DesktopShare.getInstance().startPreview(imageView);
    }

    /**
     * Stop the preview of desktop sharing
     *
     * @return result code
     */
    public static int stopPreview() {
        return DesktopShare.getInstance().stopPreview();
    }
}
