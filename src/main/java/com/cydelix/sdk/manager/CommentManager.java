/*
 * Bridges a native comment object to Java listeners. The constructor, or reset, binds this
 * instance as the IComment's event receiver. Each On* override then forwards the event to every
 * non-null CommentCallBack in a lazily created list, and the remaining public methods pass calls
 * straight through to the IComment. Those pass-through methods dereference iComment directly, so a
 * successful bind must come first; releaseOnQuit later detaches the receiver. Because the list is
 * a CopyOnWriteArrayList, each dispatch loop walks a snapshot, so adding or removing a listener
 * mid-dispatch neither changes that loop nor throws ConcurrentModificationException.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.callback.CommentCallBack;
import com.tang.meetingsdk.IAddGraphicsData;
import com.tang.meetingsdk.IComment;
import com.tang.meetingsdk.ICommentEvent;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.IMemeoryRender;
import com.tang.meetingsdk.IRemoveGraphicsData;
import com.tang.meetingsdk.exception.NullEventException;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommentManager extends ICommentEvent implements IManager {

    /**
     * Native comment object that every pass-through method and releaseOnQuit act on; only the
     * constructor and reset assign it.
     */
    private IComment       iComment;
    /**
     * Left null until the first getCommentCallBackList call creates it, so all other members reach
     * it through that method.
     */
    private List<CommentCallBack> commentCallBackList;

    /**
     * The field is assigned before the null check, so a null argument throws NullEventException; a
     * non-null one registers this instance as the comment's event receiver.
     */
    CommentManager(IComment iComment) {
        this.iComment = iComment;
        if (iComment == null) {
            throw new NullEventException();
        }
        iComment.SetEvent(this);
    }

    /**
     * Rebinds to another comment object with the same steps as the constructor; a null argument
     * sets the field to null before the exception is thrown.
     */
    void reset(IComment iComment) {
        this.iComment = iComment;
        if (iComment == null) {
            throw new NullEventException();
        }
        iComment.SetEvent(this);
    }

    /**
     * Passes null to SetEvent to detach this instance as the event receiver; the listener list is
     * kept, and the result is always true.
     */
    @Override
    public boolean releaseOnQuit() {
        if (iComment != null) {
            iComment.SetEvent(null);
        }

        return true;
    }

    @Override
    public void OnAddPageResult(long groupId, long providerId, long associateId, int result, int pageIndex, int pageCount) {
        // Same fan-out as every On* override below: walk a snapshot of the listener list and skip
        // null entries.
        for (CommentCallBack callBack : getCommentCallBackList()) {
            if (callBack != null) {
                callBack.OnAddPageResult(groupId, providerId, associateId, result, pageIndex, pageCount);
            }
        }
    }

    @Override
    public void OnDeletePageResult(long groupId, long providerId, long associateId, int result) {
        for (CommentCallBack callBack : getCommentCallBackList()) {
            if (callBack != null) {
                callBack.OnDeletePageResult(groupId, providerId, associateId, result);
            }
        }
    }

    @Override
    public void OnSwitchPageResult(long groupId, long providerId, long associateId, int result) {
        for (CommentCallBack callBack : getCommentCallBackList()) {
            if (callBack != null) {
                callBack.OnSwitchPageResult(groupId, providerId, associateId, result);
            }
        }
    }

    @Override
    public void OnAddFigure(long groupId, IAddGraphicsData graphicsData) {
        for (CommentCallBack callBack : getCommentCallBackList()) {
            if (callBack != null) {
                callBack.OnAddFigure(groupId, graphicsData);
            }
        }
    }

    @Override
    public void OnClear(long groupId, long pageId) {
        for (CommentCallBack callBack : getCommentCallBackList()) {
            if (callBack != null) {
                callBack.OnClear(groupId, pageId);
            }
        }
    }

    @Override
    public void OnDelFigure(long groupId, IRemoveGraphicsData graphicsData) {
        for (CommentCallBack callBack : getCommentCallBackList()) {
            if (callBack != null) {
                callBack.OnDelFigure(groupId, graphicsData);
            }
        }
    }

    @Override
    public void OnDeleteLaserPointer(long groupId, long userId) {
        for (CommentCallBack callBack : getCommentCallBackList()) {
            if (callBack != null) {
                callBack.OnDeleteLaserPointer(groupId, userId);
            }
        }
    }

    @Override
    public void OnUpdateLaserPointer(long groupId, long userId, int x, int y) {
        for (CommentCallBack callBack : getCommentCallBackList()) {
            if (callBack != null) {
                callBack.OnUpdateLaserPointer(groupId, userId, x, y);
            }
        }
    }

    /**
     * Returns false without using either argument, since this manager is bound to a comment object
     * through the constructor or reset, not to a meeting.
     */
    @Override
    public boolean resetMeeting(IMeetingGroup iMeetingGroup, IMeeting iMeeting) {
        return false;
    }

    /**
     * From here on each method forwards to the bound IComment and returns its result unchanged.
     */
    public void SetRender(IMemeoryRender render) {
        iComment.SetRender(render);
    }

    public long GroupID() {
        return iComment.GroupID();
    }

    public long ProviderID() {
        return iComment.ProviderID();
    }

    public long AssociateID() {
        return iComment.AssociateID();
    }

    public void PullGraphics(int page) {
        iComment.PullGraphics(page);
    }

    public boolean AddPage(int index, int count) {
        return iComment.AddPage(index, count);
    }

    public boolean DeletePage(int page) {
        return iComment.DeletePage(page);
    }

    public boolean SwitchPage(int page) {
        return iComment.SwitchPage(page);
    }

    public boolean ClearPage(int page, int mode) {
        return iComment.ClearPage(page, mode);
    }

    public int PageCount() {
        return iComment.PageCount();
    }

    public int CurrentPage() {
        return iComment.CurrentPage();
    }

    public boolean UpdateLaserPointer(double x, double y) {
        return iComment.UpdateLaserPointer(x, y);
    }

    public boolean DeleteLaserPoint() {
        return iComment.DeleteLaserPoint();
    }

    public boolean UpdateShapeInfo(long shapeId, String shapeInfo) {
        return iComment.UpdateShapeInfo(shapeId, shapeInfo);
    }

    public boolean RemoveGraphic(long graphicId) {
        return iComment.RemoveGraphic(graphicId);
    }

    public long GetNextSerial() {
        return iComment.GetNextSerial();
    }

    @Override
    public synchronized void delete() {
        super.delete();
        // Logs the simple class name and the native pointer in hex after the superclass delete has
        // run.
        TangLogUtil.w(String.format(Locale.getDefault(), "%s delete:ox%s", getClass().getSimpleName(),
            Long.toHexString(getCPtr(this))), true);
    }

    @Override
    protected void finalize() {
        // Same log line as delete, written when the object is finalized.
        super.finalize();

        TangLogUtil.w(String.format(Locale.getDefault(), "%s finalize:ox%s", getClass().getSimpleName(),
            Long.toHexString(getCPtr(this))), true);
    }

    /**
     * Synchronized so two threads making the first call cannot each create a separate list and
     * lose a registration.
     */
    private synchronized List<CommentCallBack> getCommentCallBackList() {
        if (commentCallBackList == null) {
            commentCallBackList = new CopyOnWriteArrayList<>();
        }
        return commentCallBackList;
    }

    /**
     * A listener already present by equals is skipped, so registering it twice still delivers each
     * event once.
     */
    public void addCommentCallBackList(CommentCallBack callBack) {
        if (!getCommentCallBackList().contains(callBack)) {
            getCommentCallBackList().add(callBack);
        }
    }

    /**
     * Removing a listener that was never added changes nothing and raises no error.
     */
    public void removeCommentCallBackList(CommentCallBack callBack) {
        if (getCommentCallBackList().contains(callBack)) {
            getCommentCallBackList().remove(callBack);
        }
    }

    /**
     * Empties this manager's CommentCallBack list, so later events reach no listener until one is
     * added again.
     */
    public void clearDesktopCallBackList() {
        getCommentCallBackList().clear();
    }
}
