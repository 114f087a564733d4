/*
 * Bridges a meeting's native stream service for video. It starts and stops device sharing, lists
 * video streams, attaches streams to on-screen renders and passes native video events on to
 * registered VideoCallBack listeners. The constructor registers this object for video-stream
 * events and throws if the meeting or its stream service is null. Viewing ties three parts
 * together. RenderManager holds one MemoryRender per stream id. TangHandler timers, keyed by the
 * stream id cast to int, delay teardown. startView cancels a pending timer, so a view reopened
 * within the timeout reuses its render. Preview requests are forwarded to the device manager held
 * by TangService.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.callback.VideoCallBack;
import com.cydelix.sdk.device.VideoDeviceManager;
import com.cydelix.sdk.render.MemoryRender;
import com.cydelix.sdk.utils.CommonUtil;
import com.cydelix.sdk.utils.TangHandler;
import com.cydelix.sdk.widget.TangGLSurfaceView;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.IMemeoryRender;
import com.tang.meetingsdk.IQSStream;
import com.tang.meetingsdk.IQSStreamHelper;
import com.tang.meetingsdk.IQSStreamService;
import com.tang.meetingsdk.IQSStreamVector;
import com.tang.meetingsdk.IQSVideoStream;
import com.tang.meetingsdk.IQSVideoStreamEvent;
import com.tang.meetingsdk.QSStreamType;
import com.tang.meetingsdk.intArray;
import com.tang.meetingsdk.bean.StreamInfo;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoManager extends IQSVideoStreamEvent implements IManager {
    private IQSStreamService streamService;
    /**
     * Created lazily inside the synchronized getVideoCallBackList, so always reach it through that
     * getter.
     */
    private List<VideoCallBack> videoCallBackList;

    VideoManager(IMeeting meeting) {
        if (!resetMeeting(null, meeting)) {
            throw new RuntimeException(getClass().getName());
        }
    }

    @Override
    public boolean resetMeeting(IMeetingGroup iMeetingGroup, IMeeting iMeeting) {
        // A null meeting leaves the previous stream service in place. Only video-stream events are
        // subscribed here.
        if (null != iMeeting) {
            streamService = iMeeting.GetStreamService();
            if (null != streamService) {
                streamService.AddStreamEvent(QSStreamType.video, this);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean releaseOnQuit() {
        clearVideoCallBackList();
        TangLogUtil.d("VideoManager releaseOnQuit", true);
        return true;
    }

    /**
     * 开始共享
     *
     * @param deviceId 设备ID
     * @return true 操作成功
     */
    public boolean startShare(String deviceId) {
        // Fetches the video stream with id 0 and starts sharing the given device on it. Returns
        // false when the conversion yields no video stream.
        IQSVideoStream dStream = IQSStreamHelper
                .convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, 0L));
        return null != dStream && dStream.StartShare(deviceId);
    }

    /**
     * 停止共享
     *
     * @param streamId 流ID
     * @return true 操作成功
     */
    public boolean stopShare(long streamId) {
        IQSVideoStream stream = IQSStreamHelper
                .convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, streamId));
        return null != stream && stream.StopShare();
    }

    public List<StreamInfo> getVideoStreamList() {
        List<StreamInfo> vtList = new ArrayList<>();
        if (streamService == null) {
            return vtList;
        }
        // Returns an empty list when unbound. Otherwise it reads every entry of the loaded vector
        // and skips any stream that is not video.
        IQSStreamVector pStrVector = streamService.LoadStreamList();
        if (pStrVector.Count() > 0L) {
            for (int si = 0; si < pStrVector.Count(); si++) {
                IQSStream pStr = pStrVector.GetAt(si);
                if (pStr.GetStreamType() != QSStreamType.video) {
                    continue;
                }
                StreamInfo info = new StreamInfo(pStr.GetStreamType(), pStr.GetStreamId(), pStr.GetSourceId());
                // The device id is filled in only when the stream converts to a video stream.
                // Otherwise the StreamInfo keeps just type, stream id and source id.
                IQSVideoStream videoStream = IQSStreamHelper
                        .convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, pStr.GetStreamId()));
                if (videoStream != null) {
                    info.setDeviceId(videoStream.GetDeviceId());
                }
                vtList.add(info);
            }
        }
        // The native vector is destroyed only after all its entries have been read into StreamInfo
        // objects.
        pStrVector.Destroy();
        return vtList;
    }

    public long getVideoSourceId(long streamId) {
        // Returns 0 when unbound or when streamId is 0. Otherwise it returns the source id of that
        // video stream.
        return null == streamService || streamId == 0
                ? 0
                : streamService.GetStream(QSStreamType.video, streamId).GetSourceId();
    }

    public boolean changeViewResolution(long streamId, long level) {
        // This two-long overload makes no native call and always returns false.
        return false;
    }

    /**
     * 从共享1切换到共享2
     *
     * @param streamId 要取消共享的
     * @param shareId  要开始的
     * @return true 操作成功
     */
    public boolean changeShareDevice(long streamId, String shareId) {
        // The default device is changed before the stream lookup, so it stays changed even when
        // the stream is not found and false is returned.
        VideoDeviceManager.getInstance().SetDefaultDevice(shareId);
        IQSVideoStream videoStream = IQSStreamHelper.convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, streamId));
        return videoStream != null && videoStream.ChangeShareDevice(shareId);
    }

    public boolean setVideoQualityLevelSupport(long supportLevels) {
        IQSVideoStream stream = IQSStreamHelper.convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, 0));
        return null != stream && stream.SetVideoQualityLevelSupport(supportLevels);
    }

    public int startPreview(String name, TangGLSurfaceView view) {
        // Makes the previewed camera the default device, then returns the device manager's result
        // code unchanged.
        VideoDeviceManager.getInstance().SetDefaultDevice(name);
        return TangService.getInstance().getDeviceManager().startPreview(name, view);
    }

    /**
     * 停止摄像头预览
     *
     * @param deviceId 设备ID
     * @return  true 操作成功
     */
    public boolean stopPreview(String deviceId) {
        DeviceManager deviceManager = TangService.getInstance().getDeviceManager();
        return null != deviceManager && deviceManager.stopPreview(deviceId);
    }

    public void stopPreview(String previewDeviceId, Long previewId) {
        // The boxed previewId is unboxed before it is passed to the device manager.
        TangService.getInstance().getDeviceManager().stopPreview(previewDeviceId, previewId.longValue());
    }

    /**
     * Cancels any delayed stop for this stream first; the timer id is the stream id cast to int.
     * This lets a view reopened before the timeout reuse the existing render. Returns 2 when an
     * existing render is attached to the new view. Returns 1 when a new render is created and the
     * native StartView succeeds. Returns 0 when the stream is not found or StartView fails; a
     * failed render is removed again.
     */
    public int startView(long streamId, TangGLSurfaceView view) {
        TangHandler.getInstance().stopTimer((int) streamId);
        int result = 0;
        IQSVideoStream videoStream;
        MemoryRender memoryRender = RenderManager.getInstance().findRender(streamId);
        if (memoryRender != null) {
            memoryRender.setSurfaceView(view);
            result = 2;
        } else {
            videoStream = IQSStreamHelper.convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, streamId));
            if (videoStream != null) {
                MemoryRender render = RenderManager.getInstance().createRender(streamId, view, QSStreamType.video);
                result = videoStream.StartView(render) ? 1 : 0;
                TangLogUtil.i(String.format(Locale.getDefault(), "startView:%d render=0x%s result=%s..", streamId, Long.toHexString(CommonUtil.getSwigPointer(render)), result), true);
                if (result == 0) {
                    // A render whose StartView failed is released and then deleted, in the same
                    // order as stopView, so a later startView creates a fresh one.
                    RenderManager.getInstance().releaseRender(streamId);
                    RenderManager.getInstance().deleteRender(streamId);
                }
            }
        }
        return result;
    }

    public boolean startView(long streamId, IMemeoryRender memoryRender) {
        IQSVideoStream stream = IQSStreamHelper.convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, streamId));
        return null != stream && stream.StartView(memoryRender);
    }

    public boolean stopView(long streamId) {
        if (streamService == null) {
            return false;
        }
        IQSVideoStream videoStream = IQSStreamHelper
                .convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, streamId));
        // The render is released before the native StopView and deleted after it, whatever
        // StopView returns. Even when the stream is not found and false is returned, the render is
        // torn down.
        RenderManager.getInstance().releaseRender(streamId);
        boolean isStopSuccess = null != videoStream && videoStream.StopView();
        RenderManager.getInstance().deleteRender(streamId);
        TangLogUtil.d("VideoManager--->stopView--->streamId=" + streamId + "\t\tstopResult=" + isStopSuccess);
        return isStopSuccess;
    }

    /**
     * 停止view
     *
     * @param streamId 流ID
     * @param timeOut 时间
     */
    public void stopView(long streamId, long timeOut) {
        if (streamService == null) {
            return;
        }
        // Only a stream that has a render gets a delayed stop. Clearing the surface view keeps the
        // render alive without a target until the timer fires or startView reclaims it.
        MemoryRender mRender = RenderManager.getInstance().findRender(streamId);
        if (mRender != null) {
            mRender.setSurfaceView(null);
            TangHandler.getInstance().startTimer((int) streamId, timeOut, new TangHandler.Callback() {
                @Override
                public void OnTimeOut(int timerId) {
                    // The stream id is recovered from the int timer id. The callback then repeats
                    // stopView's release, stop and delete sequence.
                    long streamId = timerId;
                    IQSVideoStream videoStream = IQSStreamHelper.convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, streamId));
                    RenderManager.getInstance().releaseRender(streamId);
                    if (videoStream != null) {
                        videoStream.StopView();
                    }
                    RenderManager.getInstance().deleteRender(streamId);
                }
            });
        }
    }

    /**
     * Each int is wrapped in a one-element array for the native call; the arrays are held until it
     * returns.
     */
    public boolean changeViewResolution(long streamId, int viewWidth, int viewHeight) {
        IQSVideoStream stream = IQSStreamHelper.convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, streamId));
        intArray width = new intArray(1);
        intArray height = new intArray(1);
        width.setitem(0, viewWidth);
        height.setitem(0, viewHeight);
        boolean done = stream != null && stream.ChangeViewResolution(width.cast(), height.cast());
        width.delete();
        height.delete();
        return done;
    }

    @Override
    public void OnStreamAdded(QSStreamType qsStreamType, long streamId) {
        // The stream's source id is used as the user id for the speaker check. It is computed
        // before the mode is read, so this happens even in mode 2.
        Long userID = getVideoSourceId(streamId);
        int model = TangService.getInstance().getStreamFilterMode();
        // 模式1：只回调主讲人的视频流
        if (model == 1) {
            if (qsStreamType == QSStreamType.video && TangService.getInstance().isSpeaker(userID)) {
                for (VideoCallBack videoCallBack : getVideoCallBackList()) {
                    if (videoCallBack != null) {
                        videoCallBack.onVideoStreamAdded(streamId);
                    }
                }
            }
        } else if (model == 2) {
            // 模式2：不回调
        } else {
            // Any mode other than 1 or 2 reports every added video stream.
            if (qsStreamType == QSStreamType.video) {
                for (VideoCallBack videoCallBack : getVideoCallBackList()) {
                    if (videoCallBack != null) {
                        videoCallBack.onVideoStreamAdded(streamId);
                    }
                }
            }
        }
    }

    @Override
    public void OnStreamRemoved(QSStreamType qsStreamType, long streamId) {
        // Removal is not filtered by mode. In mode 1, a non-speaker stream whose addition was
        // never reported is still reported when it is removed.
        if (qsStreamType == QSStreamType.video) {
            for (VideoCallBack videoCallBack : getVideoCallBackList()) {
                if (videoCallBack != null) {
                    videoCallBack.onVideoStreamRemoved(streamId);
                }
            }
        }
    }

    @Override
    public void OnStartCarouselResult(long result) {
        // Carousel, share, view and hardware-assignment results are forwarded unchanged to every
        // listener, without any mode filter.
        for (VideoCallBack videoCallBack : getVideoCallBackList()) {
            if (videoCallBack != null) {
                videoCallBack.onStartCarouselResult(result);
            }
        }
    }

    @Override
    public void OnStopCarouselResult(long result) {
        for (VideoCallBack videoCallBack : getVideoCallBackList()) {
            if (videoCallBack != null) {
                videoCallBack.onStopCarouselResult(result);
            }
        }
    }

    @Override
    public void OnQueryCarouselStatusResult(long l, long l1) {
        for (VideoCallBack videoCallBack : getVideoCallBackList()) {
            if (videoCallBack != null) {
                videoCallBack.onQueryCarouselStatusResult(l, l1);
            }
        }
    }

    @Override
    public void OnVideoShareStarted(String shareId, long streamId, boolean resultCode) {
        for (VideoCallBack videoCallBack : getVideoCallBackList()) {
            if (videoCallBack != null) {
                videoCallBack.onVideoShareStarted(shareId, streamId, resultCode);
            }
        }
    }

    @Override
    public void OnVideoShareStopped(long streamId, boolean resultCode) {
        for (VideoCallBack videoCallBack : getVideoCallBackList()) {
            if (videoCallBack != null) {
                videoCallBack.onVideoShareStopped(streamId, resultCode);
            }
        }
    }

    @Override
    public void OnViewResolutionChangedResult(long streamId, boolean resultCode) {
        for (VideoCallBack videoCallBack : getVideoCallBackList()) {
            if (videoCallBack != null) {
                videoCallBack.onViewResolutionChangedResult(streamId, resultCode);
            }
        }
    }

    @Override
    public void OnVideoViewStarted(long streamId, boolean resultCode) {
        for (VideoCallBack videoCallBack : getVideoCallBackList()) {
            if (videoCallBack != null) {
                videoCallBack.onVideoViewStarted(streamId, resultCode);
            }
        }
    }

    @Override
    public void OnAssignVideoToHardwareResult(long l, long l1) {
        for (VideoCallBack videoCallBack : getVideoCallBackList()) {
            if (videoCallBack != null) {
                videoCallBack.onAssignVideoToHardwareResult(l, l1);
            }
        }
    }

    @Override
    public void OnQueryVideoAssignedToHardwareResult(long l, long l1) {
        for (VideoCallBack videoCallBack : getVideoCallBackList()) {
            if (videoCallBack != null) {
                videoCallBack.onQueryVideoAssignedToHardwareResult(l, l1);
            }
        }
    }


    @Override
    public synchronized void delete() {
        // The base release runs first, then the class name and native pointer are logged in hex
        // after the literal "ox".
        super.delete();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s delete:ox%s", getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    @Override
    protected void finalize() {
        super.finalize();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s finalize:ox%s", getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    @SuppressWarnings("WeakerAccess")
    private synchronized List<VideoCallBack> getVideoCallBackList() {
        if (null == videoCallBackList) {
            videoCallBackList = new CopyOnWriteArrayList<>();
        }
        return videoCallBackList;
    }

    public void addVideoCallBackList(VideoCallBack videoCallBack) {
        // An already registered listener, compared by equals, is ignored.
        if (!getVideoCallBackList().contains(videoCallBack)) {
            getVideoCallBackList().add(videoCallBack);
        }
    }

    public void removeVideoCallBackList(VideoCallBack videoCallBack) {
        if (getVideoCallBackList().contains(videoCallBack)) {
            getVideoCallBackList().remove(videoCallBack);
        }
    }

    public void clearVideoCallBackList() {
        // releaseOnQuit uses this. The stream-event registration made in resetMeeting is left in
        // place.
        getVideoCallBackList().clear();
    }
}
