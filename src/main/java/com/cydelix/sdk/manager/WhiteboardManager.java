/*
 * Wraps a meeting's stream service for whiteboard streams. It registers itself as the service's
 * listener for whiteboard-type stream events, forwards page, figure, share, recording and comment
 * calls to a whiteboard stream looked up from that service, and passes each native whiteboard
 * event on to the registered WhiteboardCallBack listeners. resetMeeting has to succeed before any
 * forwarding method runs, because each of them reads the streamService field it sets; the
 * constructor enforces this by throwing when it fails. All listeners live in one lazily created
 * copy-on-write list that the add, remove and clear methods and every event handler share, and
 * releaseOnQuit empties that list.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.callback.WhiteboardCallBack;
import com.tang.meetingsdk.IAddGraphicsData;
import com.tang.meetingsdk.IComment;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.IQSStream;
import com.tang.meetingsdk.IQSStreamHelper;
import com.tang.meetingsdk.IQSStreamService;
import com.tang.meetingsdk.IQSStreamVector;
import com.tang.meetingsdk.IQSWhiteboardStream;
import com.tang.meetingsdk.IQSWhiteboardStreamEvent;
import com.tang.meetingsdk.IRemoveGraphicsData;
import com.tang.meetingsdk.PixelFormat;
import com.tang.meetingsdk.PointerHelper;
import com.tang.meetingsdk.QSStreamType;
import com.tang.meetingsdk.ReferenceHelper;
import com.tang.meetingsdk.SWIGTYPE_p_unsigned_short;
import com.tang.meetingsdk.bean.CommentInfo;
import com.tang.meetingsdk.bean.StreamInfo;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Extends the native whiteboard event class, so the stream service calls the overridden On methods
 * below directly once resetMeeting has registered this instance.
 */
public class WhiteboardManager extends IQSWhiteboardStreamEvent implements IManager {
    /**
     * Set by resetMeeting from the current meeting; every forwarding method dereferences it
     * without a check, and getWhiteboardStream is the only method that tolerates null.
     */
    private IQSStreamService streamService;
    /**
     * Created on first use by getWhiteboardCallBackList; the other methods read it only through
     * that getter, so they never see null.
     */
    private List<WhiteboardCallBack> whiteboardCallBackList;

    WhiteboardManager(IMeeting meeting) {
        // Null is passed as the old meeting because there is none yet; a false result (no meeting,
        // or no stream service) aborts construction with the class name as the message.
        if (!resetMeeting(null, meeting)) {
            throw new RuntimeException(getClass().getName());
        }
    }

    @Override
    public boolean resetMeeting(IMeetingGroup oldMeeting, IMeeting currentMeeting) {
        // A null meeting leaves the previous streamService in place and reports failure; the
        // oldMeeting argument is not read.
        if (currentMeeting == null) {
            return false;
        }
        // The field is overwritten before the null check, so a meeting without a stream service
        // leaves streamService null and returns false.
        streamService = currentMeeting.GetStreamService();
        if (streamService != null) {
            streamService.AddStreamEvent(QSStreamType.whiteboard, this);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean releaseOnQuit() {
        // Only the listener list is cleared; the stream event registration made in resetMeeting is
        // left untouched, and the method always returns true.
        clearWhiteboardCallBackList();
        TangLogUtil.d("WhiteboardManager releaseOnQuit", true);
        return true;
    }

    public long getPageCount() {
        // Looks up the whiteboard stream with id 0, as do the other methods here that take no
        // stream id, and converts it to the whiteboard interface before reading the count.
        return IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0)).GetPageCount();
    }

    public long getCurrentPageIndex() {
        return IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0)).GetCurrentPageIndex();
    }

    /**
     * 白板共享
     *
     * @param streamId       流Id
     * @param wndid          窗口
     * @param capture_format 数据解析格式
     * @return 返回结果，成功返回true，失败返回false
     */
    public boolean startShare(long streamId, long wndid, long capture_format) {
        // The streamId argument goes to StartShare, but the stream that receives the call is still
        // the one looked up with id 0.
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.StartShare(streamId, wndid, capture_format);
    }

    /**
     * 停止白板共享
     *
     * @return 返回成功与否
     */
    public boolean stopShare() {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.StopShare();
    }

    /**
     * 添加图元
     *
     * @param sourceid 源ID
     * @param fileId   文档id
     * @return 返回结果
     */
    public boolean addFigure(long sourceid, String fileId) {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.AddFigure(sourceid, fileId);
    }

    /**
     * 获取评论对象
     *
     * @return 返回IComment对象
     */
    public IComment getComment() {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.GetComment();
    }

    /**
     * 获取评论对象
     *
     * @return 返回IComment对象
     */
    public IComment getComment(long streamId) {
        // Unlike the no-argument overload, this looks up the given stream id and returns null when
        // the conversion yields no whiteboard stream, instead of calling through a null reference.
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, streamId));
        if (whiteboardStream == null) {
            return null;
        }
        return whiteboardStream.GetComment();
    }

    /**
     * 翻页
     *
     * @param page 要跳转的页码
     */
    public boolean turnToPage(int page) {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.TurnToPage(page);
    }

    /**
     * 添加页面
     *
     * @param pageid   添加页码的位置
     * @param pagetype 页码的类型
     * @return 返回成功与否
     */
    public boolean addPage(int pageid, int pagetype) {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.AddPage(pageid, pagetype);
    }

    /**
     * 删除页面
     *
     * @param pageid 要删除的页码
     * @return 返回成功与否
     */
    public boolean removePage(int pageid) {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.RemovePage(pageid);
    }

    /**
     * 清理页面
     *
     * @param sourceid 页面ID
     * @param pageid   页码
     * @return 返回成功与否
     */
    public boolean clearPage(int sourceid, int pageid) {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.ClearPage(sourceid, pageid);
    }

    /**
     * 删除图元
     *
     * @param id 图元id
     * @return 是否成功
     */
    public boolean delFigure(long id) {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.DelFigure(id);
    }

    /**
     * 调整画布大小
     *
     * @param width  宽度
     * @param height 高度
     * @return 布尔类型
     */
    public boolean resizePage(int pageId, int width, int height) {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.ResizePage(pageId, width, height);
    }

    /**
     * 获取下一个序列号
     *
     * @return long 返回序列号
     */
    public long getNextSerial() {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, 0));
        return whiteboardStream.GetNextSerial();
    }

    /**
     * 开启录像
     *
     * @return 返回是否成功
     */
    public boolean startRecord(long streamId) {
        // Recording uses the stream matching streamId; the same id is passed again to StartRecord
        // along with a fixed second argument of 0, and false is returned when no stream is found.
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, streamId));
        if (whiteboardStream != null) {
            return whiteboardStream.StartRecord(streamId, 0);
        }
        return false;
    }

    /**
     * 停止录像
     */
    public void stopRecord(long streamId) {
        // Does nothing when no whiteboard stream matches streamId.
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, streamId));
        if (whiteboardStream != null) {
            whiteboardStream.StopRecord();
        }
    }

    /**
     * 推送录像视频数据
     *
     * @param videodata     视频数据
     * @param length        视频数据长度
     * @param width         视频原始数据的宽度
     * @param height        视频原始数据的高度
     * @param pixfmt        像素格式
     */
    public void pushRecordData(long streamId, byte[] videodata, long length, long width, long height, PixelFormat pixfmt) {
        IQSWhiteboardStream whiteboardStream = IQSStreamHelper.convert2IQSWhiteboardStream(streamService.GetStream(QSStreamType.whiteboard, streamId));
        if (whiteboardStream != null) {
            // The Java byte array is converted to a native unsigned-char buffer by PointerHelper
            // before the push; length, width and height are passed through unchanged, and a
            // missing stream makes the call a no-op.
            whiteboardStream.PushRecordData(streamId, PointerHelper.UnsignedChar4ByteArray(videodata), length, width, height, pixfmt);
        }
    }

    /**
     * Reads page information through the comment object of the given stream, so it depends on
     * getComment(long) and returns the same zero result when that finds no stream.
     */
    public CommentInfo getCommentInfo(long paramStreamId, int pageId) {
        IComment comment = getComment(paramStreamId);
        if (comment != null) {
            // Three native UINT16 out-parameters are allocated, filled by GetPageInfoByID, then
            // read back as ints, so each value lies between 0 and 65535.
            SWIGTYPE_p_unsigned_short id = ReferenceHelper.CreateUINT16();
            SWIGTYPE_p_unsigned_short serial = ReferenceHelper.CreateUINT16();
            SWIGTYPE_p_unsigned_short slide = ReferenceHelper.CreateUINT16();
            comment.GetPageInfoByID(pageId, id, serial, slide);
            int mid = ReferenceHelper.Value4UINT16(id);
            int mserial = ReferenceHelper.Value4UINT16(serial);
            int mslide = ReferenceHelper.Value4UINT16(slide);
            return new CommentInfo(mid, mserial, mslide);
        }
        // Callers always receive a non-null CommentInfo; when no comment object exists, all three
        // fields are 0.
        return new CommentInfo(0, 0, 0);
    }

    @Override
    public void OnStreamAdded(QSStreamType type, long streamid) {
        // The filter mode is read from TangService on every add event; whiteboard stream-added
        // notifications are suppressed only when it equals 3, and other stream types are never
        // forwarded.
        int mode = TangService.getInstance().getStreamFilterMode();
        if (type == QSStreamType.whiteboard && mode != 3) {
            for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
                if (callBack != null) {
                    callBack.OnWhiteboardStreamAdded(streamid);
                }
            }
        }
    }

    @Override
    public void OnStreamRemoved(QSStreamType type, long streamid) {
        // Removal is forwarded for whiteboard streams whatever the filter mode, so listeners may
        // see a removal without having seen the matching add.
        if (type == QSStreamType.whiteboard) {
            for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
                if (callBack != null) {
                    callBack.OnWhiteboardStreamRemoved(streamid);
                }
            }
        }
    }

    @Override
    public void OnWhiteboardInstanceAdded(long streamid, long pageid, long slideid, long instanceID, IComment nativeAgent) {
        // This handler and the ones after it forward without type checks to every non-null
        // listener, in registration order. The loop walks a copy-on-write snapshot, so a listener
        // added or removed during dispatch only affects the next event.
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnWhiteboardInstanceAdded(streamid, pageid, slideid, instanceID, nativeAgent);
            }
        }
    }

    @Override
    public void OnWhiteboardInstanceRemoved(long instanceID) {
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnWhiteboardInstanceRemoved(instanceID);
            }
        }
    }

    @Override
    public void OnAddFigure(long instanceID, IAddGraphicsData figure) {
        // The figure data object from the native layer is handed to listeners as is; no copy is
        // made here.
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnAddFigure(instanceID, figure);
            }
        }
    }

    @Override
    public void OnClear(long streamID, long pageID) {
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnClear(streamID, pageID);
            }
        }
    }

    @Override
    public void OnDelFigure(long streamID, IRemoveGraphicsData figure) {
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnDelFigure(streamID, figure);
            }
        }
    }

    @Override
    public void OnDeleteLaserPointer(long instanceID, long authorID) {
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnDeleteLaserPointer(instanceID, authorID);
            }
        }
    }

    @Override
    public void OnUpdateLaserPointer(long instanceID, long authorID, int x, int y) {
        // Pointer coordinates are forwarded unchanged; this class does no scaling or bounds
        // checking.
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnUpdateLaserPointer(instanceID, authorID, x, y);
            }
        }
    }

    @Override
    public void OnPageAdd(long streamID, long sourceID, long pageID, int index, int userdata1, int userdata2) {
        // Both userdata values pass straight through without interpretation.
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnPageAdd(streamID, sourceID, pageID, index, userdata1, userdata2);
            }
        }
    }

    @Override
    public void OnPageRemove(long streamID, long sourceID, long pageID, int index) {
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnPageRemove(streamID, sourceID, pageID, index);
            }
        }
    }

    @Override
    public void OnTurnToPage(long streamID, long sourceID, long pageID, int index) {
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnTurnToPage(streamID, sourceID, pageID, index);
            }
        }
    }

    @Override
    public void OnResize(long streamID, int pageID, int width, int height) {
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnResize(streamID, pageID, width, height);
            }
        }
    }

    @Override
    public void OnCanUndoChanged(long streamID, boolean canUndo) {
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnCanUndoChanged(streamID, canUndo);
            }
        }
    }

    @Override
    public void OnCanRedoChanged(long streamID, boolean canRedo) {
        for (WhiteboardCallBack callBack : getWhiteboardCallBackList()) {
            if (callBack != null) {
                callBack.OnCanRedoChanged(streamID, canRedo);
            }
        }
    }

    /**
     * Returns info for the first whiteboard-type stream in the loaded list, or null when there is
     * no stream service or no such stream. For example, with a list of a video stream then a
     * whiteboard stream, index 1 matches and the loop stops.
     */
    public StreamInfo getWhiteboardStream() {
        StreamInfo info = null;
        if (streamService != null) {
            IQSStreamVector streamVector = streamService.LoadStreamList();
            // The Count check only skips the loop for an empty list; the vector is still destroyed
            // afterwards.
            if (streamVector.Count() > 0) {
                for (int i = 0; i < streamVector.Count(); i++) {
                    IQSStream stream = streamVector.GetAt(i);
                    if (stream.GetStreamType() == QSStreamType.whiteboard) {
                        info = new StreamInfo(stream.GetStreamType(), stream.GetStreamId(), stream.GetSourceId());
                        break;
                    }
                }
            }
            // Destroy runs once per load, whether or not a match was found, since the break leaves
            // only the loop.
            streamVector.Destroy();
        }
        return info;
    }

    public boolean destroy() {
        return false;
    }

    @Override
    public synchronized void delete() {
        // The native object is released by super.delete() first, and the class name and hex native
        // pointer are then logged at warning level.
        super.delete();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s delete:ox%s", getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    @Override
    protected void finalize() {
        // Logs the same details as delete when the garbage collector finalizes this wrapper, after
        // the parent finalizer has run.
        super.finalize();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s finalize:ox%s", getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    /**
     * Synchronized so that concurrent first callers create and share a single list rather than
     * each installing its own.
     */
    private synchronized List<WhiteboardCallBack> getWhiteboardCallBackList() {
        if (whiteboardCallBackList == null) {
            whiteboardCallBackList = new CopyOnWriteArrayList<>();
        }
        return whiteboardCallBackList;
    }

    public void addWhiteboardCallBackList(WhiteboardCallBack callBack) {
        // Checks membership before adding, so registering an equal listener twice has no effect
        // and it receives each event once.
        if (!getWhiteboardCallBackList().contains(callBack)) {
            getWhiteboardCallBackList().add(callBack);
        }
    }

    public void removeWhiteboardCallBackList(WhiteboardCallBack callBack) {
        // Removing a listener that was never registered does nothing.
        if (getWhiteboardCallBackList().contains(callBack)) {
            getWhiteboardCallBackList().remove(callBack);
        }
    }

    public void clearWhiteboardCallBackList() {
        // Empties the list but keeps the same list object, so later additions reuse it.
        getWhiteboardCallBackList().clear();
    }
}
