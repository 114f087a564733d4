/*
 * Describes one camera to the native video engine by extending IVideoDevice. It stores an id and
 * display name and fills a cached list of sizes when first needed. Below API level 23 the sizes
 * come from the old Camera API's supported preview sizes; from API 23 up they come from camera2
 * JPEG output sizes. ResolutionCount, GetResolution and GetOptimumCapability all read the list
 * through getPreviewSizes, so the first call queries the camera and later calls reuse the list
 * while it is non-empty.
 */
package com.cydelix.sdk.device;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;

import com.tang.meetingsdk.IVideoDevice;
import com.tang.meetingsdk.ReferenceHelper;
import com.tang.meetingsdk.SWIGTYPE_p_unsigned_int;
import com.tang.meetingsdk.VideoSourceType;
import com.tang.meetingsdk.net.AVEngineCore;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoDevice extends IVideoDevice {

    /**
     * Parsed with Integer.parseInt for the old Camera API and in IsOccupied, but passed as a
     * string id to camera2, so a non-numeric id works on only one path.
     */
    private String deviceId;

    private String displayName;

    /**
     * Null or empty means not loaded yet; getPreviewSizes fills it in place, and setPreviewSizes
     * replaces it.
     */
    private List<PreviewSize> previewSizes;

    private int orientation;

    public List<PreviewSize> getPreviewSizes() {
        // Creates the list on first use, so this method never returns null.
        if (previewSizes == null) {
            previewSizes = new ArrayList<>();
        }
        // An empty list is queried again on every call, so a camera that failed earlier is retried
        // later.
        if (previewSizes.isEmpty()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Camera c = null;
                try {
                    List<Camera.Size> sizes;
                    // A non-numeric deviceId throws NumberFormatException here; the catch prints
                    // it and the list stays empty.
                    c = Camera.open(Integer.parseInt(deviceId));
                    Camera.Parameters parameters = c.getParameters();
                    sizes = parameters.getSupportedPreviewSizes();
                    for (Camera.Size s : sizes) {
                        previewSizes.add(new PreviewSize(s.width, s.height));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (c != null) {
                        c.release();
                    }
                }
            } else {
                try {
                    // A null context throws and is caught, and a null manager skips the lookup;
                    // either way the list stays empty.
                    CameraManager manager = (CameraManager) AVEngineCore.getContext().getSystemService(Context.CAMERA_SERVICE);
                    if (manager != null) {
                        CameraCharacteristics cameraCharacteristics = manager.getCameraCharacteristics(deviceId);
                        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                        // Lists the sizes the camera can output in JPEG format; a missing
                        // configuration map or a null array throws and is caught below, adding
                        // nothing.
                        Size[] sizes = streamConfigurationMap.getOutputSizes(ImageFormat.JPEG);
                        for (Size s : sizes) {
                            previewSizes.add(new PreviewSize(s.getWidth(), s.getHeight()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the cached list itself, so a caller that edits it changes what later resolution
        // queries see.
        return previewSizes;
    }

    /**
     * Setting null or an empty list makes the next getPreviewSizes call query the camera again.
     */
    public void setPreviewSizes(List<PreviewSize> previewSizes) {
        this.previewSizes = previewSizes;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public VideoDevice(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String DeviceID() {
        return deviceId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String DisplayName() {
        return displayName;
    }

    @Override
    public boolean IsOccupied() {
        try {
            // Probes by opening and at once releasing the camera with the old Camera API on every
            // API level. Any exception, whether the camera is in use, the id is invalid or it is
            // non-numeric, reads as occupied.
            Camera.open(Integer.parseInt(this.deviceId)).release();
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public long ResolutionCount() {
        // Loads the list if needed. When the list is still empty it reports one resolution, which
        // GetResolution then serves as 1280x720.
        if (!getPreviewSizes().isEmpty()) {
            // previewSizes is non-null here because the getPreviewSizes call above created it.
            return previewSizes.size();
        }
        return 0 + 1;
    }

    /**
     * Plain width and height pair in pixels, with public mutable fields, as read from either
     * camera API.
     */
    public static class PreviewSize {

        public PreviewSize(int w, int h) {
            this.w = w;
            this.h = h;
        }

        public int w;

        public int h;

    }

    @Override
    public boolean GetResolution(SWIGTYPE_p_unsigned_int width, SWIGTYPE_p_unsigned_int height, long index) {
        // Indexes at or past the list's end, including every index when the list is empty, get
        // 1280x720. With sizes [640x480, 1920x1080], index 1 gives 1920x1080 and index 2 gives
        // 1280x720; true is returned in both branches.
        if (index < getPreviewSizes().size()) {
            ReferenceHelper.AssignUINT32(width, previewSizes.get((int) index).w);
            ReferenceHelper.AssignUINT32(height, previewSizes.get((int) index).h);
        } else {
            ReferenceHelper.AssignUINT32(width, 1280);
            ReferenceHelper.AssignUINT32(height, 720);
        }
        return true;
    }

    @Override
    public boolean GetOptimumCapability(SWIGTYPE_p_unsigned_int w, SWIGTYPE_p_unsigned_int h, SWIGTYPE_p_unsigned_int frameRate, SWIGTYPE_p_unsigned_int format) {
        // With an empty list none of the four outputs is written, and true is still returned.
        if (!getPreviewSizes().isEmpty()) {
            // Logs every cached size before choosing, and the chosen one after.
            for (PreviewSize size : getPreviewSizes()) {
                TangLogUtil.d("PreviewSize w=" + size.w + "  h=" + size.h);
            }
            // Targets 1280x720: an exact match wins, otherwise the size with the closest
            // width-to-height ratio.
            PreviewSize previewSize = getCloselyPreSize(1280, 720, getPreviewSizes());
            if (previewSize != null) {
                TangLogUtil.d("FinalSize w=" + previewSize.w + "  h=" + previewSize.h);
                ReferenceHelper.AssignUINT32(w, previewSize.w);
                ReferenceHelper.AssignUINT32(h, previewSize.h);
                // Frame rate is fixed at 30 and format at the I420 value whatever size was chosen.
                ReferenceHelper.AssignUINT32(frameRate, 30);
                ReferenceHelper.AssignUINT32(format, VideoSourceType.I420.swigValue());
            }
        }
        return true;
    }

    /**
     * 通过对比得到与宽高比最接近的尺寸（如果有相同尺寸，优先选择）
     *
     * @param surfaceWidth  需要被进行对比的宽
     * @param surfaceHeight 需要被进行对比的高
     * @param preSizeList   需要对比的预览尺寸列表
     * @return 得到与原宽高比例最接近的尺寸
     */
    protected PreviewSize getCloselyPreSize(int surfaceWidth, int surfaceHeight,
                                            List<PreviewSize> preSizeList) {

        int ReqTmpWidth;
        int ReqTmpHeight;
        ReqTmpWidth = surfaceWidth;
        ReqTmpHeight = surfaceHeight;

        // 先查找preview中是否存在与surfaceview相同宽高的尺寸
        for (PreviewSize size : preSizeList) {
            // This first pass returns an exact width and height match, so 1280x720 beats another
            // 16:9 size such as 1920x1080.
            if ((size.w == ReqTmpWidth) && (size.h == ReqTmpHeight)) {
                return size;
            }
        }

        // 得到与传入的宽高比最接近的size
        float reqRatio = ((float) ReqTmpWidth) / ReqTmpHeight;
        float curRatio;
        float deltaRatio;
        // Starts at Float.MAX_VALUE so the first size with a finite ratio becomes the candidate;
        // an empty list leaves retSize null.
        float deltaRatioMin = Float.MAX_VALUE;
        PreviewSize retSize = null;
        for (PreviewSize size : preSizeList) {
            // A size with height 0 gives an infinite or NaN ratio, whose distance never falls
            // below Float.MAX_VALUE, so such a size is never picked.
            curRatio = ((float) size.w) / size.h;
            deltaRatio = Math.abs(reqRatio - curRatio);
            // Strict less-than keeps the earliest size among equal distances. Example: the target
            // 1280/720 is about 1.778; 640x480 gives 1.333 (distance 0.444) and 1920x1080 gives
            // 1.778 (distance 0), so 1920x1080 is returned.
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }

        // Null only when the list is empty or no size had a finite ratio; GetOptimumCapability
        // checks for null before writing.
        return retSize;
    }
}
