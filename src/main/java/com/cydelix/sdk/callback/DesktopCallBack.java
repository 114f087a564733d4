/*
 * Listener for desktop sharing. It covers share streams by user, share start and stop, and
 * annotation on the shared desktop (figures, laser pointer, pages, clearing and undo/redo state).
 * It also reports the share rectangle, the view size and device status. It extends the
 * package-private IRobShareStatus, so every implementer also handles OnRobShareStatus.
 */
package com.cydelix.sdk.callback;

import com.tang.meetingsdk.IAddGraphicsData;
import com.tang.meetingsdk.IRemoveGraphicsData;
import com.tang.meetingsdk.Rect;
import com.tang.meetingsdk.Size;

public interface DesktopCallBack extends IRobShareStatus {

    void onDesktopStreamAdded(long userId);
    void onDesktopStreamRemoved(long userId);
    /**
     * Width and height arrive as long here and in onDesktopCommentOpened, while OnResize and
     * OnPageAdd use int values.
     */
    void onDesktopShareStarted(long sessionId, long userId, long pageId, long width, long height);
    void onDesktopShareStopped(long sessionId);
    void onDesktopCommentOpened(long sessionId, long userId, long pageId, long width, long height);
    void onDesktopCommentClosed(long sessionId);
    void OnResize(long sessionId, int width, int height, int orientation);
    void OnCanUndoChanged(long sessionId, boolean canUndo);
    void OnCanRedoChanged(long sessionId, boolean canRedo);
    void OnAddFigure(long sessionId, IAddGraphicsData data);
    void OnDelFigure(long sessionId, IRemoveGraphicsData data);
    void OnUpdateLaserPointer(long sessionId, long userId, int x, int y);
    void OnDeleteLaserPointer(long sessionId, long userId);
    void OnPageAdd(long sessionId, long docId, long pageId, int pageIndex, int width, int height);
    void OnPageRemove(long sessionId, long docId, long pageId, int pageIndex);
    void OnTurnToPage(long sessionId, long docId, long pageId, int pageIndex);
    void OnClear(long sessionId, long pageId);
    void onDesktopDeviceStatus(long userId, int status);
    void OnDesktopShareRect(long sessionId, Rect rect);
    void OnDesktopViewSize(long sessionId, Size size);
    /**
     * Unlike onDesktopShareStopped, this failure report also names the user and gives an error
     * code.
     */
    void OnDesktopShareStopFailed(long sessionId, long userId, long errorCode);

    /**
     * Redeclares the inherited method with the same signature, so one implementation satisfies
     * both interfaces and the method shows in this public interface's own listing.
     */
    @Override
    void OnRobShareStatus(long status);

}
