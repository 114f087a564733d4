/*
 * Wraps the meeting group's device service to drive microphones, cameras and speakers, and relays
 * the service's device events to app callbacks. The constructor calls resetMeeting, which fetches
 * the device service and attaches one listener per device type. Each device method then looks up a
 * device by id through that service and converts it to the typed interface, returning false, 0 or
 * an empty string when the lookup yields nothing. Camera preview shares render state with the
 * RenderManager singleton, keyed by numeric camera id, and uses TangHandler timers under the same
 * id, so a delayed stop and a later start on one camera interact. Callback lists are created
 * lazily and are read as snapshots during dispatch.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.callback.CameraCallBack;
import com.cydelix.sdk.callback.MicrophoneCallBack;
import com.cydelix.sdk.callback.SpeakerCallBack;
import com.cydelix.sdk.render.MemoryRender;
import com.cydelix.sdk.utils.TangHandler;
import com.cydelix.sdk.widget.TangGLSurfaceView;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.IQSCamera;
import com.tang.meetingsdk.IQSCameraEvent;
import com.tang.meetingsdk.IQSDeviceHelper;
import com.tang.meetingsdk.IQSDeviceService;
import com.tang.meetingsdk.IQSMicrophone;
import com.tang.meetingsdk.IQSMicrophoneEvent;
import com.tang.meetingsdk.IQSSpeaker;
import com.tang.meetingsdk.IQSSpeakerEvent;
import com.tang.meetingsdk.QSDeviceType;
import com.tang.meetingsdk.QSStreamType;
import com.tang.meetingsdk.ReferenceHelper;
import com.tang.meetingsdk.SWIGTYPE_p_bool;
import com.tang.meetingsdk.VideoEncodeType;
import com.tang.meetingsdk.VideoEngineConf;
import com.tang.meetingsdk.VideoSourceType;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备管理模块
 */

public class DeviceManager implements IManager {

    /**
     * Set by resetMeeting. Methods that check it for null return false; the others, including the
     * microphone, speaker, startPreview and default-camera calls, dereference it directly and so
     * assume resetMeeting has succeeded.
     */
    private IQSDeviceService deviceService;

    /**
     * Created on first use by getMicrophoneCallBackList, as are the camera and speaker lists
     * below; reach each one only through its getter so it is never read as null.
     */
    private List<MicrophoneCallBack> microphoneCallBackList;

    private List<CameraCallBack> cameraCallBackList;

    private List<SpeakerCallBack> speakerCallBackList;

    /**
     * Only stopPreview(String) clears it, and only when the stop succeeds. The delayed stopPreview
     * leaves it unchanged and startPreview never sets it, so callers keep it in step through
     * setPreviewOn.
     */
    private Boolean isPreviewOn = false;


    /**
     * Package-private, so instances are created within this package. It throws a RuntimeException
     * carrying the class name when the group is null or has no device service. The listener fields
     * are initialized before this body runs, so resetMeeting registers non-null listeners.
     */
    DeviceManager(IMeetingGroup meetingGroup) {

        if (!resetMeeting(meetingGroup, null))
            throw new RuntimeException(this.getClass().getName());

    }

    public Boolean getPreviewOn() {
        return isPreviewOn;
    }

    public void setPreviewOn(Boolean previewOn) {
        isPreviewOn = previewOn;
    }

    /**
     * Uses only the meeting group; the session argument is not read. It replaces the service
     * reference and registers the three listeners on it. When the group is null it returns false
     * and leaves the field as it was. When the service is null it returns false with the field now
     * null and registers nothing.
     */
    @Override
    public boolean resetMeeting(IMeetingGroup meetingGroup, IMeeting iMeeting) {
        if (meetingGroup == null) {
            return false;
        }
        deviceService = meetingGroup.GetDeviceService();
        if (deviceService == null) {
            return false;
        }

        deviceService.AddDeviceEvent(QSDeviceType.microphone, microphoneEvent);
        deviceService.AddDeviceEvent(QSDeviceType.camera, cameraEvent);
        deviceService.AddDeviceEvent(QSDeviceType.speaker, speakerEvent);

        return true;
    }

    @Override
    public boolean releaseOnQuit() {
        // Empties all three callback lists, so no app callback receives further events even though
        // the listeners stay registered with the service. It then has RenderManager release idle
        // renders.
        cleanMicrophoneCallBacks();
        cleanCameraCallBackList();
        cleanSpeakerCallBackList();
        RenderManager.getInstance().releaseOnIdle();
        TangLogUtil.d("VideoManager releaseOnQuit", true);
        return true;
    }

    /**************** 麦克风 ***********************/

    public String getDefaultMicrophone() {
        // Returns an empty string when no microphone is found.
        IQSMicrophone qsMicrophone = IQSDeviceHelper.convert2IQSMicrophone(deviceService.GetDevice(QSDeviceType.microphone, ""));
        if (qsMicrophone != null)
            return qsMicrophone.GetDeviceId();
        return "";
    }

    public boolean setDefaultMicrophone(String deviceId) {
        // Returns false both when the id matches no microphone and when SetDefault fails;
        // short-circuit && keeps SetDefault from running on null.
        IQSMicrophone qsMicrophone = IQSDeviceHelper.convert2IQSMicrophone(deviceService.GetDevice(QSDeviceType.microphone, deviceId));
        return qsMicrophone != null && qsMicrophone.SetDefault();
    }

    public boolean resetDefaultMicrophone() {
        // Passes the request straight to the service with no device lookup.
        return deviceService.ResetDefaultDevice(QSDeviceType.microphone);
    }

    public boolean setMicrophoneVolume(String deviceId, long volume) {
        IQSMicrophone qsMicrophone = IQSDeviceHelper.convert2IQSMicrophone(deviceService.GetDevice(QSDeviceType.microphone, deviceId));
        if (qsMicrophone != null)
            return qsMicrophone.SetVolume(volume);
        return false;
    }

    public long getMicrophoneVolume(String deviceId) {
        IQSMicrophone qsMicrophone = IQSDeviceHelper.convert2IQSMicrophone(deviceService.GetDevice(QSDeviceType.microphone, deviceId));
        // A missing device yields 0, which callers cannot tell apart from a real volume of 0.
        if (qsMicrophone != null)
            return qsMicrophone.GetVolume();
        return 0;
    }

    public boolean startMicrophoneRealtimeVolumeReport() {
        // Realtime readings arrive later through microphoneEvent.OnMicrophoneRealtimeVolumeReport
        // and reach callbacks added with addMicrophoneCallBack.
        IQSMicrophone qsMicrophone = IQSDeviceHelper.convert2IQSMicrophone(deviceService.GetDevice(QSDeviceType.microphone, ""));
        return qsMicrophone != null && qsMicrophone.StartRealtimeVolumeReport();
    }

    public boolean stopMicrophoneRealtimeVolumeReport() {
        IQSMicrophone qsMicrophone = IQSDeviceHelper.convert2IQSMicrophone(deviceService.GetDevice(QSDeviceType.microphone, ""));
        return qsMicrophone != null && qsMicrophone.StopRealtimeVolumeReport();
    }

    public boolean isAGCEnable() {
        IQSMicrophone qsMicrophone = IQSDeviceHelper.convert2IQSMicrophone(deviceService.GetDevice(QSDeviceType.microphone, ""));
        return qsMicrophone != null && qsMicrophone.IsAGCEnable();
    }

    public boolean enableAGC(boolean enable) {
        IQSMicrophone qsMicrophone = IQSDeviceHelper.convert2IQSMicrophone(deviceService.GetDevice(QSDeviceType.microphone, ""));
        return qsMicrophone != null && qsMicrophone.EnableAGC(enable);
    }

    /**
     * Listener registered with the service by resetMeeting. Added and removed events are forwarded
     * only when the reported type is microphone; volume and error reports are forwarded
     * unfiltered. Each loop walks the copy-on-write list, so a callback that adds or removes
     * callbacks during dispatch does not alter the current iteration.
     */
    private IQSMicrophoneEvent microphoneEvent = new IQSMicrophoneEvent() {
        @Override
        public void OnDeviceAdded(QSDeviceType deviceType, String deviceId) {
            if (deviceType == QSDeviceType.microphone) {
                for (MicrophoneCallBack microphoneCallBack : getMicrophoneCallBackList()) {
                    microphoneCallBack.onMicrophoneAdded(deviceId);
                }
            }
        }

        @Override
        public void OnDeviceRemoved(QSDeviceType deviceType, String deviceId) {
            if (deviceType == QSDeviceType.microphone) {
                for (MicrophoneCallBack microphoneCallBack : getMicrophoneCallBackList()) {
                    microphoneCallBack.onMicrophoneRemoved(deviceId);
                }
            }
        }

        @Override
        public void OnMicrophoneVolumeReport(long volume) {
            for (MicrophoneCallBack microphoneCallBack : getMicrophoneCallBackList()) {
                microphoneCallBack.OnMicrophoneVolumeReport(volume);
            }
        }

        @Override
        public void OnMicrophoneRealtimeVolumeReport(long volume) {
            for (MicrophoneCallBack microphoneCallBack : getMicrophoneCallBackList()) {
                microphoneCallBack.onMicrophoneRealtimeVolumeReport(volume);
            }
        }

        @Override
        public void OnMicrophoneErrorCodeReport(long errorCode) {
            for (MicrophoneCallBack microphoneCallBack : getMicrophoneCallBackList()) {
                microphoneCallBack.onMicrophoneErrorCodeReport(errorCode);
            }
        }
    };

    /**
     * Synchronized so that concurrent first calls create a single list. CopyOnWriteArrayList
     * iteration never throws ConcurrentModificationException, at the cost of copying the array on
     * each add or remove.
     */
    private synchronized List<MicrophoneCallBack> getMicrophoneCallBackList() {
        if (microphoneCallBackList == null) {
            microphoneCallBackList = new CopyOnWriteArrayList<>();
        }
        return microphoneCallBackList;
    }

    public void addMicrophoneCallBack(MicrophoneCallBack microphoneCallBack) {
        // contains uses equals, so registering the same callback twice keeps one entry, and it is
        // notified once per event.
        if (!getMicrophoneCallBackList().contains(microphoneCallBack)) {
            getMicrophoneCallBackList().add(microphoneCallBack);
        }
    }

    public void removeMicrophoneCallBack(MicrophoneCallBack microphoneCallBack) {
        if (getMicrophoneCallBackList().contains(microphoneCallBack)) {
            getMicrophoneCallBackList().remove(microphoneCallBack);
        }
    }

    /**
     * Called by releaseOnQuit. The list object remains, so callbacks added afterwards still
     * receive events.
     */
    public void cleanMicrophoneCallBacks() {
        getMicrophoneCallBackList().clear();
    }

    /**************** 摄像头 ***********************/

    public String getDefaultCamera() {
        // Returns an empty string when no camera is found, as the microphone getter does.
        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, ""));
        if (qsCamera != null)
            return qsCamera.GetDeviceId();
        return "";
    }

    public boolean setDefaultCamera(String deviceId) {
        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, deviceId));
        return qsCamera != null && qsCamera.SetDefault();
    }

    public IQSCamera getQsCamera(String deviceId) {
        // Returns null when no camera matches the id, so callers must check the result.
        return IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, deviceId));
    }

    /**
     * 开启摄像头预览
     * @param cameraId  camera id
     * @param surfaceView   surfaceView对象
     * @return 0 失败  1 成功  2 已有预览，仅更换surfaceView
     */
    public int startPreview(String cameraId, TangGLSurfaceView surfaceView) {
        // The camera id must be a numeric string. Integer.parseInt throws NumberFormatException
        // otherwise, before any state changes.
        int iCameraId = Integer.parseInt(cameraId);
        // Cancels a pending delayed stop for this camera, because stopPreview(String, long) starts
        // its timer under the same id. Without this, a restart within the delay would have its
        // render torn down when the timer fired.
        TangHandler.getInstance().stopTimer(iCameraId);
        // A render still registered here means the preview is running or waiting on a delayed
        // stop. Example: after stopPreview("3", d), startPreview("3", view) called before d
        // elapses cancels timer 3 and finds render 3. It gives that render the new view and
        // returns 2 without touching the camera.
        MemoryRender render = RenderManager.getInstance().findRender(iCameraId);
        if (render != null) {
            render.setSurfaceView(surfaceView);
            return 2;
        }
        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, cameraId + ""));
        if (qsCamera == null)
            return 0;
        // Fixed capture settings for this overload: 640x480 at 15 fps, I420 source and svc
        // encoding. The other overload takes size and frame rate from the caller.
        VideoEngineConf cnf = new VideoEngineConf();
        cnf.setM_uWidth(640);
        cnf.setM_uHeight(480);
        cnf.setM_fps(15);
        cnf.setM_eSourceType(VideoSourceType.I420);
        cnf.setM_eEncodeType(VideoEncodeType.svc);
        // The render is registered with RenderManager under the camera id before StartPreview
        // runs. It becomes the preview render only when the start succeeds; otherwise it is
        // released and removed again.
        render = RenderManager.getInstance().createRender(Long.parseLong(cameraId), surfaceView, QSStreamType.video);
        // Only a result of exactly 1 counts as success; any other value is reported as 0.
        int result = qsCamera.StartPreview(render, cnf, 0);
        if (result != 1) {
            // Releasing and deleting the render on failure keeps a later startPreview from finding
            // it and returning 2 for a preview that never began.
            RenderManager.getInstance().releaseRender(Long.parseLong(cameraId));
            RenderManager.getInstance().deleteRender(Long.parseLong(cameraId));
            return 0;
        }
        // Recorded as the preview render; both stopPreview variants set this back to null.
        RenderManager.getInstance().setPreviewRender(render);
        return result == 1 ? 1 : 0;
    }

    /**
     *开启摄像头预览
     * @param cameraId camera id
     * @param width 宽
     * @param height 高
     * @param fps 帧率
     * @param surfaceView surfaceView对象
     * @return 0 失败  1 成功  2 已有预览，仅更换surfaceView
     */
    public int startPreview(String cameraId, Long width, Long height, Long fps, TangGLSurfaceView surfaceView){
        // Follows the same flow as the fixed-size overload, including the timer cancel and the
        // early return of 2. The width, height and fps given here apply only when a new preview
        // starts, not when a running one is reused.
        int iCameraId = Integer.parseInt(cameraId);
        TangHandler.getInstance().stopTimer(iCameraId);
        MemoryRender render = RenderManager.getInstance().findRender(iCameraId);
        if (render != null) {
            render.setSurfaceView(surfaceView);
            return 2;
        }
        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, cameraId + ""));
        if (qsCamera == null)
            return 0;
        VideoEngineConf cnf = new VideoEngineConf();
        cnf.setM_uWidth(width);
        cnf.setM_uHeight(height);
        cnf.setM_fps(fps);
        cnf.setM_eSourceType(VideoSourceType.I420);
        cnf.setM_eEncodeType(VideoEncodeType.svc);
        render = RenderManager.getInstance().createRender(Long.parseLong(cameraId), surfaceView, QSStreamType.video);
        int result = qsCamera.StartPreview(render, cnf, 0);
        // Same cleanup on failure as the fixed-size overload.
        if (result != 1) {
            RenderManager.getInstance().releaseRender(Long.parseLong(cameraId));
            RenderManager.getInstance().deleteRender(Long.parseLong(cameraId));
            return 0;
        }
        RenderManager.getInstance().setPreviewRender(render);
        return result == 1 ? 1 : 0;
    }

    /**
     * 设置本地预览的surface
     * @param cameraId cameraId
     * @param surfaceView  控件
     */
    public void resetPreviewSurface(String cameraId, TangGLSurfaceView surfaceView)
    {
        // Does nothing when no render is registered for the id, so it never starts a preview.
        // Unlike startPreview, it does not cancel a pending delayed stop.
        MemoryRender memoryRender = RenderManager.getInstance().findRender(Long.parseLong(cameraId));
        if (memoryRender != null) {
            memoryRender.setSurfaceView(surfaceView);
        }
    }

    /**
     * 关闭本地摄像头预览
     * @param cameraId cameraId
     * @return 停止预览 true 停止成功
     */
    public boolean stopPreview(String cameraId) {
        // Unlike startPreview, this checks for a missing device service and returns false.
        if (deviceService == null) return false;

        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, cameraId + ""));
        // Releases the render before the camera is told to stop. The render is then deleted and
        // cleared as the preview render even when StopPreview fails or no camera is found. Only
        // the return value and isPreviewOn reflect the camera's answer.
        RenderManager.getInstance().releaseRender(Long.parseLong(cameraId));
        boolean stopPreviewResult = qsCamera != null && qsCamera.StopPreview();
        RenderManager.getInstance().deleteRender(Long.parseLong(cameraId));
        RenderManager.getInstance().setPreviewRender(null);
        if (stopPreviewResult)
            isPreviewOn = false;
        return stopPreviewResult;
    }

    /**
     * 解绑预览控件，并在duration后关闭本地摄像头预览
     * @param cameraId cameraId
     * @param duration 延迟时长
     */
    public void stopPreview(String cameraId,long duration)
    {
        if (deviceService == null) return;

        // Integer.valueOf throws NumberFormatException on a non-numeric id, just as parseInt does
        // in startPreview.
        int iCameraId = Integer.valueOf(cameraId);
        MemoryRender memoryRender = RenderManager.getInstance().findRender(iCameraId);
        // With no registered render, no timer is started and the call has no effect.
        if (memoryRender != null) {
            // Detaching the view at once frees it for the UI while capture continues until the
            // timer fires. It also lets startPreview attach a new view in the meantime.
            memoryRender.setSurfaceView(null);
            // The timer is keyed by the camera id, which is how startPreview cancels it. The
            // callback gets that id back as timerId and repeats stopPreview(String)'s steps,
            // except that it discards the StopPreview result and leaves isPreviewOn unchanged.
            TangHandler.getInstance().startTimer(iCameraId, duration, new TangHandler.Callback() {
                @Override
                public void OnTimeOut(int timerId) {
                    // Rebuilds the id string from the int timerId and reads deviceService when the
                    // timer fires; for example, "03" becomes "3" here.
                    IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, timerId + ""));
                    RenderManager.getInstance().releaseRender(timerId);
                    if (qsCamera != null)
                        qsCamera.StopPreview();
                    RenderManager.getInstance().deleteRender(timerId);
                    RenderManager.getInstance().setPreviewRender(null);
                }
            });
        }
    }



    public boolean changePreview(String fromId,String toId)
    {
        // Returns false without touching renders when there is no device service.
        if (deviceService == null) return false;
        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, fromId));
        // Moves the render's stream id from fromId to toId before asking the camera, and does not
        // move it back when no camera matches fromId or ChangePreview returns false. Both ids must
        // parse as long, or NumberFormatException is thrown.
        RenderManager.getInstance().switchStreamIdByRender(Long.parseLong(fromId), Long.parseLong(toId));
        if (qsCamera != null && qsCamera.ChangePreview(toId)) {
            return true;
        }
        return false;
    }

    /**
     * 上下镜像预览操作
     * @param cameraId
     * @param bVideoPreviewMirrorUpDown true:上下镜像，false取消镜像
     * @return 镜像预览操作，true镜像设置成功，false则失败
     */
    public boolean mirrorPreviewUpDown(int cameraId,boolean bVideoPreviewMirrorUpDown)
    {
        if(deviceService == null) return false;
        // Looks the camera up by the decimal string of the int id, so this takes the int form of
        // the id that the String-based methods use.
        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, String.valueOf(cameraId)));
        return qsCamera != null && qsCamera.MirrorPreviewUpDown(bVideoPreviewMirrorUpDown);
    }

    /**
     * @Description:     摄像头左右镜像预览,上下镜像预览功能
     * @param cameraId
     * @param bLeftRightMirror: true:对本地预览进行左右镜像处理; false：对本地预览不进行左右镜像处理
     * @param bUpDownMirror:     true:对本地预览进行上下镜像处理; false：对本地预览不进行上下镜像处理
     * @return mirrorPreviewResult        返回true, 成功
     * @return mirrorPreviewResult        返回false,失败
     */

    public boolean mirrorPreviewLeftRight(int cameraId,boolean bLeftRightMirror,boolean bUpDownMirror)
    {
        if(deviceService == null) return false;
        // Both flags go to the camera in one call, so the up-down state is passed along with the
        // left-right one.
        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, String.valueOf(cameraId)));
        if (qsCamera == null)
            return false;
        return qsCamera.MirrorPreviewLeftRight(bLeftRightMirror,bUpDownMirror);
    }

    public boolean rotation(String cameraId,String rotationDegree)
    {
        if(deviceService == null) return false;
        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, String.valueOf(cameraId)));
        // Short-circuit && means the degree is parsed only when a camera exists. With no camera, a
        // non-numeric degree returns false; with a camera, it throws NumberFormatException.
        return qsCamera != null && qsCamera.Rotation(Integer.parseInt(rotationDegree));
    }

    /**
     * @Description: 查询本地摄像头预览图像是否处于上下镜像状态
     * @param cameraId
     * @return mirrorUpDown        返回true则为镜像处理状态，返回false则没为镜像处理
     */
    public boolean isMirrorUpDown(int cameraId)
    {
        if(deviceService == null) return false;
        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, String.valueOf(cameraId)));
        // Returns false when no camera is found, the same answer as "not mirrored".
        return qsCamera != null && qsCamera.IsMirrorUpDown();
    }

    /**
     * @Description: 查询本地摄像头预览图像是否处于左右镜像状态
     * @param cameraId
     * @return mirrorLeftRight        返回true则为镜像处理状态，返回false则没为镜像处理
     */
    public boolean isMirrorLeftRight(int cameraId)
    {
        if(deviceService == null) return false;
        IQSCamera qsCamera = IQSDeviceHelper.convert2IQSCamera(deviceService.GetDevice(QSDeviceType.camera, String.valueOf(cameraId)));
        return qsCamera != null && qsCamera.IsMirrorLeftRight();
    }


    /**
     * Forwards added and removed events only when the type is camera, and forwards every
     * preview-started event, each over the copy-on-write list.
     */
    private IQSCameraEvent cameraEvent = new IQSCameraEvent() {
        @Override
        public void OnDeviceAdded(QSDeviceType deviceType, String deviceId) {
            if (deviceType == QSDeviceType.camera) {
                for (CameraCallBack cameraCallBack : getCameraCallBackList()) {
                    cameraCallBack.onCameraAdded(deviceId);
                }
            }
        }

        @Override
        public void OnDeviceRemoved(QSDeviceType deviceType, String deviceId) {
            if (deviceType == QSDeviceType.camera) {
                for (CameraCallBack cameraCallBack : getCameraCallBackList()) {
                    cameraCallBack.onCameraRemoved(deviceId);
                }
            }
        }

        @Override
        public void OnCameraPreviewStarted(String deviceId) {
            for (CameraCallBack cameraCallBack : getCameraCallBackList()) {
                cameraCallBack.onCameraPreviewStarted(deviceId);
            }
        }
    };

    /**
     * Created lazily under the same synchronized pattern as the microphone list.
     */
    private synchronized List<CameraCallBack> getCameraCallBackList() {
        if (cameraCallBackList == null) {
            cameraCallBackList = new CopyOnWriteArrayList<>();
        }
        return cameraCallBackList;
    }

    public void addCameraCallBackList(CameraCallBack cameraCallBack) {
        // Adds one callback, skipping it when an equal entry is already registered.
        if (!getCameraCallBackList().contains(cameraCallBack)) {
            getCameraCallBackList().add(cameraCallBack);
        }
    }

    public void removeCameraCallBackList(CameraCallBack cameraCallBack) {
        if (getCameraCallBackList().contains(cameraCallBack)) {
            getCameraCallBackList().remove(cameraCallBack);
        }
    }

    public void cleanCameraCallBackList() {
        getCameraCallBackList().clear();
    }

    /**************** 扬声器 ***********************/

    private synchronized List<SpeakerCallBack> getSpeakerCallBackList() {
        // Created lazily in the same way as the other two lists.
        if (speakerCallBackList == null) {
            speakerCallBackList = new CopyOnWriteArrayList<>();
        }
        return speakerCallBackList;
    }

    public void addSpeakerCallBackList(SpeakerCallBack speakerCallBack) {
        if (!getSpeakerCallBackList().contains(speakerCallBack)) {
            getSpeakerCallBackList().add(speakerCallBack);
        }
    }

    public void removeSpeakerCallBackList(SpeakerCallBack speakerCallBack) {
        if (getSpeakerCallBackList().contains(speakerCallBack)) {
            getSpeakerCallBackList().remove(speakerCallBack);
        }
    }

    public void cleanSpeakerCallBackList() {
        getSpeakerCallBackList().clear();
    }

    public boolean isLoudSpeakerEnable()
    {
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, ""));
        // The native bool holder receives the status. The method returns true only when the query
        // succeeds and the value read back is true, so a failed query reads the same as a disabled
        // loudspeaker.
        SWIGTYPE_p_bool speakerStatus = ReferenceHelper.CreateBOOL();
        return qsSpeaker != null && qsSpeaker.GetLoudspeakerStatus(speakerStatus) && ReferenceHelper.Value4BOOL(speakerStatus);
    }

    public boolean enableLoudSpeaker(boolean enable)
    {
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, ""));
        return qsSpeaker != null && qsSpeaker.SetLoudspeakerStatus(enable);
    }

    public String getDefaultSpeaker() {
        // Returns an empty string when no speaker is found.
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, ""));
        if (qsSpeaker != null)
            return qsSpeaker.GetDeviceId();
        return "";
    }

    public boolean setDefaultSpeaker(String deviceId) {
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, deviceId));
        return qsSpeaker != null && qsSpeaker.SetDefault();
    }

    public boolean resetDefaultSpeaker() {
        // Passes the request straight to the service with no device lookup.
        return deviceService.ResetDefaultDevice(QSDeviceType.speaker);
    }

    public long getSpeakerVolume(String deviceId) {
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, deviceId));
        // A missing speaker yields 0, the same as a real volume of 0.
        if (qsSpeaker != null)
            return qsSpeaker.GetVolume();
        return 0;
    }

    public boolean setSpeakerVolume(String deviceId, long volume) {
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, deviceId));
        return qsSpeaker != null && qsSpeaker.SetVolume(volume);
    }

    public boolean startSpeakerRealtimeVolumeReport() {
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, ""));
        return qsSpeaker != null && qsSpeaker.StartRealtimeVolumeReport();
    }

    public boolean stopSpeakerRealtimeVolumeReport() {
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, ""));
        return qsSpeaker != null && qsSpeaker.StopRealtimeVolumeReport();
    }

    public boolean startPlaySoundVolumeReport() {
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, ""));
        return qsSpeaker != null && qsSpeaker.StartPlaySoundVolumeReport();
    }

    public boolean stopPlaySoundVolumeReport() {
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, ""));
        return qsSpeaker != null && qsSpeaker.StopPlaySoundVolumeReport();
    }

    public boolean startPlaySound(String playUrl, boolean playInLoop) {
        // playUrl and the loop flag are passed through unchanged; the method returns false when no
        // speaker is found or StartPlaySound fails.
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, ""));
        return qsSpeaker != null && qsSpeaker.StartPlaySound(playUrl, playInLoop);
    }

    public boolean stopPlaySound() {
        IQSSpeaker qsSpeaker = IQSDeviceHelper.convert2IQSSpeaker(deviceService.GetDevice(QSDeviceType.speaker, ""));
        return qsSpeaker != null && qsSpeaker.StopPlaySound();
    }

    /**
     * Forwards added and removed events only when the type is speaker. Both volume reports are
     * forwarded unfiltered: the realtime one to onSpeakerRealtimeVolumeReport and the other to
     * onSpeakerVolumeReport.
     */
    private IQSSpeakerEvent speakerEvent = new IQSSpeakerEvent() {
        @Override
        public void OnDeviceAdded(QSDeviceType deviceType, String deviceId) {
            if (deviceType == QSDeviceType.speaker) {
                for (SpeakerCallBack speakerCallBack : getSpeakerCallBackList()) {
                    speakerCallBack.onSpeakerAdded(deviceId);
                }
            }
        }

        @Override
        public void OnDeviceRemoved(QSDeviceType deviceType, String deviceId) {
            if (deviceType == QSDeviceType.speaker) {
                for (SpeakerCallBack speakerCallBack : getSpeakerCallBackList()) {
                    speakerCallBack.onSpeakerRemoved(deviceId);
                }
            }
        }

        @Override
        public void OnSpeakerRealtimeVolumeReport(long volume) {
            for (SpeakerCallBack speakerCallBack : getSpeakerCallBackList()) {
                speakerCallBack.onSpeakerRealtimeVolumeReport(volume);
            }
        }

        @Override
        public void OnSpeakerVolumeReport(long volume) {
            for (SpeakerCallBack speakerCallBack : getSpeakerCallBackList()) {
                speakerCallBack.onSpeakerVolumeReport(volume);
            }
        }
    };
}
