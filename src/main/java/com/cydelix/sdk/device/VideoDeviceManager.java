/*
 * Exposes the device's cameras to the native meeting layer as a singleton video-device manager.
 * getVideoDevices builds the device list on its first query and then reuses it; Count, GetDevice
 * and FindDevice all read through it. Each camera index becomes a VideoDevice with a display name
 * based on facing, the sensor orientation and a list of preview sizes. Before Android M the sizes
 * come from opening the camera with the legacy API; from M onward they come from camera2
 * characteristics without opening it. The default-device id is only stored and returned, and init
 * hands this object's native pointer to swigPointer.
 */
package com.cydelix.sdk.device;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.util.Size;

import com.tang.meetingsdk.IVideoDevice;
import com.tang.meetingsdk.IVideoDeviceMgr;
import com.tang.meetingsdk.IVideoDeviceMgrEvent;
import com.tang.meetingsdk.net.AVEngineCore;

import java.util.ArrayList;
import java.util.List;

public class VideoDeviceManager extends IVideoDeviceMgr {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares one device list and one default id.
     */
    private final static VideoDeviceManager instance = new VideoDeviceManager();
    /**
     * SetDefaultDevice overwrites this id without checking it, and GetCurrentDevice returns it
     * unchanged.
     */
    private String pDeviceID = "1";

    private VideoDeviceManager() {
    }

    private List<VideoDevice> videoDevices;

    public static VideoDeviceManager getInstance() {
        return instance;
    }

    public void init() {
        // Passes the address of this object's native counterpart to native code; it has to run
        // before native code can reach this manager.
        swigPointer(getCPtr(this));
    }

    /**
     * Builds the list lazily. An empty list counts as not yet built, so on a device with zero
     * cameras every call scans again.
     */
    private List<VideoDevice> getVideoDevices() {
        if (videoDevices == null) {
            videoDevices = new ArrayList<>();
        }
        if (videoDevices.isEmpty()) {
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                VideoDevice videoDevice = new VideoDevice(String.valueOf(i));
                // Only back-facing cameras get the first name; any other facing, including front,
                // gets the second.
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    videoDevice.setDisplayName("后置相机");
                } else {
                    videoDevice.setDisplayName("前置相机");
                }
                videoDevice.setOrientation(cameraInfo.orientation);
                List<VideoDevice.PreviewSize> sizes = new ArrayList<>();
                // Build.VERSION_CODES.M is API level 23. Older devices have only the legacy Camera
                // API, so the camera must be opened just to read its parameters.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Camera camera = null;
                    try {
                        // Opening can throw, for example when another app holds the camera. The
                        // catch still lets the device be added, with whatever sizes were gathered
                        // so far, possibly none.
                        camera = Camera.open(i);
                        Camera.Parameters parameters = camera.getParameters();
                        List<Camera.Size> previewResolutions = parameters.getSupportedPreviewSizes();
                        for (Camera.Size size : previewResolutions) {
                            sizes.add(new VideoDevice.PreviewSize(size.width, size.height));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (camera != null) {
                            // The finally block releases the camera even after a failure, so the
                            // enumeration never leaves it locked.
                            camera.release();
                        }
                    }
                } else {
                    try {
                        CameraManager camManager = (CameraManager) AVEngineCore.getContext().getSystemService(Context.CAMERA_SERVICE);
                        if (camManager != null) {
                            // The camera2 id is formed from the same index i used by the legacy
                            // enumeration.
                            CameraCharacteristics cameraCharacteristics = camManager.getCameraCharacteristics(String.valueOf(i));
                            StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                            if (map != null) {
                                // Uses the sizes the camera can deliver to an ImageReader. A null
                                // configuration map leaves the list empty.
                                Size[] outputSizes = map.getOutputSizes(ImageReader.class);
                                for (Size outputSize : outputSizes) {
                                    sizes.add(new VideoDevice.PreviewSize(outputSize.getWidth(), outputSize.getHeight()));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                videoDevice.setPreviewSizes(sizes);
                videoDevices.add(videoDevice);
            }
        }
        return videoDevices;
    }

    private IVideoDeviceMgrEvent videoDeviceMgrEvent;

    @Override
    public void SetEvent(IVideoDeviceMgrEvent iVideoDeviceMgrEvent) {
        this.videoDeviceMgrEvent = iVideoDeviceMgrEvent;
    }

    @Override
    public long Count() {
        return getVideoDevices().size();
    }

    @Override
    public IVideoDevice GetDevice(long index) {
        // The long index is narrowed to int, and an index outside 0..Count()-1 throws
        // IndexOutOfBoundsException from the list.
        return getVideoDevices().get((int) index);
    }

    @Override
    public IVideoDevice FindDevice(String deviceId) {
        // A null or empty id returns null before any enumeration happens. Otherwise the first
        // device whose DeviceID equals the id is returned.
        if (deviceId == null || "".equals(deviceId)) {
            return null;
        }
        for (VideoDevice videoDevice : getVideoDevices()) {
            if (deviceId.equals(videoDevice.DeviceID())) {
                return videoDevice;
            }
        }
        return null;
    }

    @Override
    public boolean SetDefaultDevice(String deviceId) {
        // Always reports success, even for null or unknown ids.
        pDeviceID = deviceId;
        return true;
    }

    @Override
    public String GetCurrentDevice() {
        return pDeviceID;
    }

    @Override
    public void Destory() {
    }

    @Override
    public boolean GetCameraPermission() {
        return true;
    }

    @Override
    public boolean IsSupportMultiVideoShare() {
        return false;
    }

    native void swigPointer(long cPtr);
}
