/*
 * Declares the events a whiteboard listener receives. Each method takes the stream id first, which
 * ties the event to one whiteboard stream. Page events also carry the page id and its position
 * index.
 */
package com.cydelix.sdk.callback;

import com.tang.meetingsdk.IAddGraphicsData;
import com.tang.meetingsdk.IComment;
import com.tang.meetingsdk.IRemoveGraphicsData;

/**
 * Whiteboard stream, instance, page and figure events, as WhiteboardManager relays them.
 */
public interface WhiteboardCallBack {
    void OnWhiteboardStreamAdded(long streamId);
    void OnWhiteboardStreamRemoved(long streamId);
    /**
     * pageCount, pageWidth and pageHeight describe the instance at the moment it is added.
     */
    void OnWhiteboardInstanceAdded(long streamId, long pageCount, long pageWidth, long pageHeight, IComment comment);
    void OnWhiteboardInstanceRemoved(long streamId);
    void OnAddFigure(long streamId, IAddGraphicsData data);
    void OnClear(long streamId, long pageId);
    void OnDelFigure(long streamId, IRemoveGraphicsData data);
    /**
     * Laser pointer events carry the user id as well as the stream, so each user's pointer is
     * updated or deleted separately; x and y give its position.
     */
    void OnDeleteLaserPointer(long streamId, long userId);
    void OnUpdateLaserPointer(long streamId, long userId, int x, int y);
    void OnPageAdd(long streamId, long sourceId, long pageId, int index, int width, int height);
    void OnPageRemove(long streamId, long sourceId, long pageId, int index);
    void OnTurnToPage(long streamId, long sourceId, long pageId, int index);
    void OnResize(long streamId, int pageId, int width, int height);
    /**
     * Undo and redo availability arrive as separate flags per stream, each holding the new state.
     */
    void OnCanUndoChanged(long streamId, boolean canUndo);
    void OnCanRedoChanged(long streamId, boolean canRedo);
}
