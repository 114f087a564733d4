/*
 * Wraps the meeting's desktop-sharing stream service. It registers itself as the desktop stream
 * event receiver and an inner QSShareEvent for the share-rob event, then forwards each native
 * event to every non-null DesktopCallBack in a lazily created copy-on-write list. Outgoing calls
 * fetch a desktop stream from the service and convert it with IQSStreamHelper before calling
 * share, view, comment or watermark operations on it. Sharing, comment opening and watermark calls
 * use stream id 0; viewing and comment queries use the caller's id. Viewing also uses
 * RenderManager, which keeps one MemoryRender per stream id, and TangHandler timers, which let
 * stopView(streamId, delay) defer a stop that a later startDesktopView on the same id cancels.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.bean.ShareCheckBean;
import com.cydelix.sdk.callback.DesktopCallBack;
import com.cydelix.sdk.render.MemoryRender;
import com.cydelix.sdk.utils.CommonUtil;
import com.cydelix.sdk.utils.DesktopShareUtil;
import com.cydelix.sdk.utils.TangHandler;
import com.cydelix.sdk.widget.TangGLSurfaceView;
import com.tang.meetingsdk.IAddGraphicsData;
import com.tang.meetingsdk.IComment;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.IMemeoryRender;
import com.tang.meetingsdk.IQSDesktopStream;
import com.tang.meetingsdk.IQSDesktopStreamEvent;
import com.tang.meetingsdk.IQSShareEvent;
import com.tang.meetingsdk.IQSStream;
import com.tang.meetingsdk.IQSStreamHelper;
import com.tang.meetingsdk.IQSStreamService;
import com.tang.meetingsdk.IQSStreamVector;
import com.tang.meetingsdk.IRemoveGraphicsData;
import com.tang.meetingsdk.QSStreamType;
import com.tang.meetingsdk.Rect;
import com.tang.meetingsdk.ReferenceHelper;
import com.tang.meetingsdk.SWIGTYPE_p_unsigned_int;
import com.tang.meetingsdk.Size;
import com.tang.meetingsdk.bean.DesktopShareParam;
import com.tang.meetingsdk.bean.StreamInfo;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class DesktopManager extends IQSDesktopStreamEvent implements IManager {

    /**
     * Set by resetMeeting and replaced on every getStreamService call; checkShare and the delayed
     * stopView read this field directly instead.
     */
    private IQSStreamService    streamService;
    private IMeeting            iMeeting;
    /**
     * Separate receiver registered under QSStreamType.none in resetMeeting; it forwards
     * OnRobShareStatus to the same desktop callback list.
     */
    private QSShareEvent        mQSShareEvent         = new QSShareEvent();
    private List<DesktopCallBack> desktopCallBackList;

    DesktopManager(IMeeting iMeeting) {

        // resetMeeting returns false only for a null meeting, so a null argument makes
        // construction fail with a RuntimeException carrying the class name.
        if (!resetMeeting(null, iMeeting)) {
            throw new RuntimeException(getClass().getName());
        }
    }

    @Override
    public boolean resetMeeting(IMeetingGroup iMeetingGroup, IMeeting iMeeting) {
        // A null meeting leaves all fields untouched and returns false; otherwise both receivers
        // are registered on the new meeting's service. The group argument is not used.
        if (iMeeting != null) {
            this.iMeeting = iMeeting;
            streamService = iMeeting.GetStreamService();
            streamService.AddStreamEvent(QSStreamType.desktop, this);
            streamService.AddStreamEvent(QSStreamType.none, mQSShareEvent);
            return true;
        }
        return false;
    }

    public IQSStreamService getStreamService() {
        // Fetches the service from the bound meeting again and re-registers this object for
        // desktop events on each call, so the operations that go through here act on the meeting's
        // current service. It needs a prior successful resetMeeting; mQSShareEvent is not
        // re-registered here.
        streamService = iMeeting.GetStreamService();
        streamService.AddStreamEvent(QSStreamType.desktop, this);
        return streamService;
    }

    @Override
    public boolean releaseOnQuit() {
        // Only drops the listeners and logs; the stream event registrations made in resetMeeting
        // stay in place, and the result is always true.
        clearDesktopCallBackList();
        TangLogUtil.d("DesktopManager releaseOnQuit", true);
        return true;
    }


    public boolean startShare(long type, long streamId, long windowId, String wndName) {
        // Looks up desktop stream 0; a missing stream gives false without calling StartShare, and
        // the attempt is logged either way.
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, 0));
        boolean result = desktopStream != null && desktopStream.StartShare(type, streamId, windowId, wndName);
        TangLogUtil.i(String.format(Locale.getDefault(), "startShareScreen:%d type=%d extra=%d-%s", streamId, type, windowId, wndName), true);
        return result;
    }

    public boolean startShare(long shareType, DesktopShareParam shareParam) {
        // Starts the platform-side capture first; any nonzero error returns false before the
        // native stream is looked up.
        int error = DesktopShareUtil.startDesktopShare(shareParam);
        if (error == 0) {
            IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, 0));
            // The native call receives the literal 1 as its first argument and shareType as its
            // second, the positions the other overload fills with type and streamId.
            boolean result = desktopStream != null && desktopStream.StartShare(1, shareType, 0, "");
            TangLogUtil.i(String.format(Locale.getDefault(), "startShareScreen:%d type=%d dev=%s %d*%d fmt=%d", shareType,
                    shareParam.getType(), shareParam.getDeviceId(), shareParam.getWidth(), shareParam.getHeight(), shareParam.getFormat()), true);
            return result;
        }
        return false;
    }

    public ShareCheckBean checkShare() {
        // Allocates a native UINT32 that CheckShare writes the share type into.
        SWIGTYPE_p_unsigned_int shareTypeRef = ReferenceHelper.CreateUINT32();
        long result = streamService.CheckShare(shareTypeRef);
        // 0 means the check succeeded and the share type was written
        if (result == 0) {
            long shareType = ReferenceHelper.Value4UINT32(shareTypeRef);
            return new ShareCheckBean(shareType, result);
        }
        // On a nonzero result the share type is reported as 0 alongside that result code.
        return new ShareCheckBean(0, result);
    }

    public boolean stopShare(long reserved) {
        // The reserved argument is used as the stream id in the lookup; a missing stream yields
        // false, and the outcome is logged.
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, reserved));
        boolean result = desktopStream != null && desktopStream.StopShare();
        TangLogUtil.i(String.format(Locale.getDefault(), "stopShare:%d result=%s", reserved, result), true);
        return result;
    }

    public boolean openComment(IMemeoryRender render) {
        // Opens comments on desktop stream 0, drawing into the given render; closeComment and
        // updateBackground below address the same stream.
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, 0));

        return desktopStream.OpenComment(render);
    }

    public boolean closeComment() {
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, 0));
        return desktopStream.CloseComment();
    }

    public boolean updateBackground() {
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, 0));
        return desktopStream.UpdateBackground();
    }

    public long getDesktopStreamId() {
        // Returns 0 when there is no service or no desktop stream; each getStreamService call here
        // also re-registers the event receiver.
        if (getStreamService() == null) {
            return 0;
        }
        long streamId = 0;
        // Scans the native list in order and keeps the id of the first desktop stream; for
        // example, streams [video 5, desktop 9, desktop 12] yield 9.
        IQSStreamVector streamList = getStreamService().LoadStreamList();
        if (streamList.Count() > 0) {
            for (int i = 0; i < streamList.Count(); i++) {
                IQSStream stream = streamList.GetAt(i);
                if (stream.GetStreamType() == QSStreamType.desktop) {
                    streamId = stream.GetStreamId();
                    break;
                }

            }
        }

        // The break exits only the loop, so the native vector is destroyed on both the found and
        // the not-found paths.
        streamList.Destroy();
        return streamId;
    }

    private boolean startView(long streamId, IMemeoryRender render) {

        // Used by startDesktopView; a missing stream gives false without calling StartView.
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, streamId));
        if (desktopStream == null) {
            return false;
        }
        boolean report = desktopStream.StartView(render);
        TangLogUtil.i(String.format(Locale.getDefault(), "startDesktopView:%d render=0x%s result=%s", streamId,
                CommonUtil.getSwigPointer(render), report), true);
        return report;
    }

    /**
     * @param streamId 桌面共享流ID
     * @param view     桌面渲染view
     * @return 0 没有桌面共享流或启动失败，1 startview 2 桌面共享画面还未释放
     */
    public int startDesktopView(long streamId, TangGLSurfaceView view) {

        // Cancels any pending delayed stop that stopView(streamId, delay) started for this id.
        // Both use (int) streamId as the timer id, so reopening within the delay keeps the
        // existing render alive.
        TangHandler.getInstance().stopTimer((int) streamId);
        int result = 0;

        MemoryRender mMemoryRender = RenderManager.getInstance().findRender(streamId);
        // An existing render means the stream's previous view was never torn down; it is pointed
        // at the new view and 2 is returned without calling StartView again.
        if (mMemoryRender != null) {
            mMemoryRender.setSurfaceView(view);
            result = 2;
        } else {
            // If StartView fails, the new render is removed again and the result stays 0.
            mMemoryRender = RenderManager.getInstance().createRender(streamId, view, QSStreamType.desktop);
            if (startView(streamId, mMemoryRender)) {
                result = 1;
            } else {
                // Release then delete, the same teardown order stopView uses, so no render is left
                // registered for a stream whose view failed to start.
                RenderManager.getInstance().releaseRender(streamId);
                RenderManager.getInstance().deleteRender(streamId);
            }
        }

        // Example: the first call for stream 7 returns 1. Calling stopView(7, d) and then
        // startDesktopView(7, v2) before the timer fires cancels the timer and returns 2, with the
        // same render now drawing into v2.
        return result;
    }

    /**
     * Immediate stop: with no stream for the id nothing is released and false is returned;
     * otherwise the render is released before StopView and removed from RenderManager after it.
     */
    public boolean stopView(long streamId) {
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, streamId));
        if (desktopStream == null) {
            return false;
        }
        RenderManager.getInstance().releaseRender(streamId);
        boolean report = desktopStream.StopView();
        RenderManager.getInstance().deleteRender(streamId);
        TangLogUtil.i(String.format(Locale.getDefault(), "stopDesktopView:%d result=%s", streamId, report), true);
        return report;
    }

    public void stopView(long streamId, long delay) {
        // Checks the field rather than calling getStreamService, so nothing happens before a
        // service is bound; without a render for the id, no timer is scheduled either.
        if (streamService == null) {
            return;
        }
        final MemoryRender mMemoryRender = RenderManager.getInstance().findRender(streamId);
        if (mMemoryRender != null) {
            // Detaches the surface view right away; the render stays in RenderManager until the
            // timer fires, which is what lets startDesktopView reattach it.
            mMemoryRender.setSurfaceView(null);
            TangHandler.getInstance().startTimer((int) streamId, delay, new TangHandler.Callback() {
                @Override
                public void OnTimeOut(int timerId) {
                    // The timer id is the int cast of the stream id, widened back here; the lookup
                    // reaches the original stream only when that id fits in an int.
                    long timerStreamId = timerId;
                    IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, timerStreamId));
                    if (desktopStream == null) {
                        return;
                    }
                    // Same teardown as stopView(long); if the stream is already gone when the
                    // timer fires, the method returns before this point and the render stays in
                    // RenderManager.
                    RenderManager.getInstance().releaseRender(timerStreamId);
                    boolean report = desktopStream.StopView();
                    RenderManager.getInstance().deleteRender(timerStreamId);
                    TangLogUtil.i(String.format(Locale.getDefault(), "stopDesktopView:%d result=%s", timerId, report), true);
                }
            });
        }
    }


    public boolean enableWatermark(Boolean isEnable) {
        // Returns false when desktop stream 0 is absent; otherwise passes the flag to the native
        // stream.
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, 0));
        boolean result = false;
        if(desktopStream != null){
            result = desktopStream.EnableWatermark(isEnable);
        }
        return result;
    }


    /**
     * 获取桌面共享流信息
     */
    public StreamInfo getDesktopStream() {
        // Same first-desktop-stream scan as getDesktopStreamId, but returns type, id and source id
        // together, or null when there is no service or no desktop stream.
        StreamInfo videoInfo = null;
        if (getStreamService() != null) {
            IQSStreamVector streamList = getStreamService().LoadStreamList();
            if (streamList.Count() > 0) {
                for (int i = 0; i < streamList.Count(); i++) {
                    IQSStream stream = streamList.GetAt(i);

                    if (stream.GetStreamType() == QSStreamType.desktop) {
                        videoInfo = new StreamInfo(stream.GetStreamType(), stream.GetStreamId(), stream.GetSourceId());

                        break;
                    }
                }
            }
            // Destroyed only inside the service check, after the loop has read the values the
            // StreamInfo holds.
            streamList.Destroy();
        }

        return videoInfo;
    }

    /**
     * 设置水印内容
     * @param watermarkContent 水印的message文本内容
     * @return true 设置成功 false 失败
     */
    public boolean setWatermarkContent(String watermarkContent) {
        // Targets desktop stream 0; false when that stream does not exist.
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, 0));
        boolean result = false;
        if(desktopStream != null) {
            result = desktopStream.SetWatermarkContent(watermarkContent);
        }
        return result;
    }

    /**
     * 设置水印参数
     * @param style 水印使用的message.style名称
     * @param tile_cx 水印大图片的width
     * @param tile_cy 水印大图片的height
     * @param tile_angle 水印绘制时的旋转角度
     * @param gap_cx 绘制水印时，大图片之间的左右间隔
     * @param gap_cy 绘制水印时，大图片之间的上下间隔
     * @return true 设置成功 false 失败
     */
    public boolean setWatermarkParams(String style, long tile_cx, long tile_cy, float tile_angle, long gap_cx, long gap_cy) {
        // Forwards all six parameters unchanged to stream 0; no range checks happen on this side.
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, 0));
        boolean result = false;
        if(desktopStream != null) {
            result = desktopStream.SetWatermarkParams(style,tile_cx,tile_cy,tile_angle,gap_cx,gap_cy);
        }
        return result;
    }

    /**
     * Returns the native comment object of a desktop stream, or null if the stream is missing;
     * passing that null to CommentManager's constructor would throw NullEventException.
     */
    public IComment getComment(long streamId) {
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, streamId));
        if (desktopStream != null) {
            return desktopStream.GetComment();
        }
        return null;
    }

    public boolean isCommentOn(long streamId) {
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, streamId));
        // False both when the stream is missing and when comments are off, so callers cannot tell
        // the two cases apart.
        return desktopStream != null && desktopStream.IsCommentOn();
    }

    public boolean isWatermarkOn() {
        IQSDesktopStream desktopStream = IQSStreamHelper.convert2IQSDesktopStream(getStreamService().GetStream(QSStreamType.desktop, 0));
        return desktopStream != null && desktopStream.IsWatermarkOn();
    }

    /**
     * Receives the events registered under QSStreamType.none in resetMeeting and dispatches them
     * to the desktop listeners.
     */
    class QSShareEvent extends IQSShareEvent {
        @Override
        public void OnRobShareStatus(long result) {
            for (DesktopCallBack callBack : getDesktopCallBackList()) {
                if (callBack != null) {
                    callBack.OnRobShareStatus(result);
                }
            }
        }
    }

    @Override
    public void OnStreamAdded(QSStreamType streamType, long streamId) {
        // The filter mode is read on every addition, so a mode change applies from the next added
        // stream.
        int mode = TangService.getInstance().getStreamFilterMode();
        // filter mode 3 suppresses desktop stream notifications
        if (streamType == QSStreamType.desktop && mode != 3) {
            for (DesktopCallBack callBack : getDesktopCallBackList()) {
                if (callBack != null) {
                    callBack.onDesktopStreamAdded(streamId);
                }
            }
        }
    }

    @Override
    public void OnStreamRemoved(QSStreamType streamType, long streamId) {
        // Removals are not filtered by mode, so listeners can see the removal of a desktop stream
        // whose addition was suppressed.
        if (streamType == QSStreamType.desktop) {

            for (DesktopCallBack callBack : getDesktopCallBackList()) {
                if (callBack != null) {
                    callBack.onDesktopStreamRemoved(streamId);
                }
            }
        }
    }

    @Override
    public void OnDesktopShareStarted(long streamId, long userId, long shareType, long width, long height) {
        // From here on each native event goes to every non-null listener in a snapshot of the
        // list; none of these overrides filters by stream type or mode.
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.onDesktopShareStarted(streamId, userId, shareType, width, height);
            }
        }
    }

    @Override
    public void OnDesktopShareRect(long streamId, Rect rect) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnDesktopShareRect(streamId, rect);
            }
        }
    }

    @Override
    public void OnDesktopShareStopped(long streamId) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.onDesktopShareStopped(streamId);
            }
        }
    }

    @Override
    public void OnDesktopShareStopFailed(long streamId, long userId, long errorCode) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnDesktopShareStopFailed(streamId, userId, errorCode);
            }
        }
    }

    @Override
    public void OnDesktopCommentOpened(long streamId, long commentId, long userId, long width, long height) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.onDesktopCommentOpened(streamId, commentId, userId, width, height);
            }
        }
    }

    @Override
    public void OnDesktopCommentClosed(long streamId) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.onDesktopCommentClosed(streamId);
            }
        }
    }

    @Override
    public void OnDesktopDeviceStatus(long streamId, int status) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.onDesktopDeviceStatus(streamId, status);
            }
        }
    }

    @Override
    public void OnDesktopViewSize(long streamId, Size size) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnDesktopViewSize(streamId, size);
            }
        }
    }

    @Override
    public void OnAddFigure(long streamId, IAddGraphicsData graphicsData) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnAddFigure(streamId, graphicsData);
            }
        }
    }

    @Override
    public void OnClear(long streamId, long pageId) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnClear(streamId, pageId);
            }
        }
    }

    @Override
    public void OnDelFigure(long streamId, IRemoveGraphicsData graphicsData) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnDelFigure(streamId, graphicsData);
            }
        }
    }

    @Override
    public void OnDeleteLaserPointer(long streamId, long pageId) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnDeleteLaserPointer(streamId, pageId);
            }
        }
    }

    @Override
    public void OnUpdateLaserPointer(long streamId, long pageId, int x, int y) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnUpdateLaserPointer(streamId, pageId, x, y);
            }
        }
    }

    @Override
    public void OnPageAdd(long streamId, long groupId, long pageId, int result, int pageIndex, int pageCount) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnPageAdd(streamId, groupId, pageId, result, pageIndex, pageCount);
            }
        }
    }

    @Override
    public void OnPageRemove(long streamId, long groupId, long pageId, int result) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnPageRemove(streamId, groupId, pageId, result);
            }
        }
    }

    @Override
    public void OnTurnToPage(long streamId, long groupId, long pageId, int result) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnTurnToPage(streamId, groupId, pageId, result);
            }
        }
    }

    @Override
    public void OnResize(long streamId, int page, int width, int height) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnResize(streamId, page, width, height);
            }
        }
    }

    @Override
    public void OnCanUndoChanged(long streamId, boolean canUndo) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnCanUndoChanged(streamId, canUndo);
            }
        }
    }

    @Override
    public void OnCanRedoChanged(long streamId, boolean canRedo) {
        for (DesktopCallBack callBack : getDesktopCallBackList()) {
            if (callBack != null) {
                callBack.OnCanRedoChanged(streamId, canRedo);
            }
        }
    }

    @Override
    public synchronized void delete() {
        // Logs the simple class name and the native pointer in hex after the superclass delete has
        // run.
        super.delete();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s delete:ox%s", getClass().getSimpleName(),
                Long.toHexString(getCPtr(this))), true);
    }

    @Override
    protected void finalize() {
        super.finalize();
        // Same log line as delete, written when the object is finalized.
        TangLogUtil.w(String.format(Locale.getDefault(), "%s finalize:ox%s", getClass().getSimpleName(),
                Long.toHexString(getCPtr(this))), true);
    }

    /**
     * Synchronized so two threads making the first call cannot each create a separate list and
     * lose a registration.
     */
    private synchronized List<DesktopCallBack> getDesktopCallBackList() {
        if (desktopCallBackList == null) {
            desktopCallBackList = new CopyOnWriteArrayList<>();
        }
        return desktopCallBackList;
    }

    public void addDesktopCallBackList(DesktopCallBack callBack) {
        // A listener already present by equals is skipped, so registering it twice still delivers
        // each event once.
        if (!getDesktopCallBackList().contains(callBack)) {
            getDesktopCallBackList().add(callBack);
        }
    }

    public void removeDesktopCallBackList(DesktopCallBack callBack) {
        // Removing a listener that was never added changes nothing and raises no error.
        if (getDesktopCallBackList().contains(callBack)) {
            getDesktopCallBackList().remove(callBack);
        }
    }

    public void clearDesktopCallBackList() {
        // Empties the listener list; releaseOnQuit calls this, after which events reach no
        // listener until one is added again.
        getDesktopCallBackList().clear();
    }
}
