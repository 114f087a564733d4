/*
 * Listener for annotation within a session. Page add, delete and switch results carry a document
 * id, a page id and an index. Clearing, figure add and remove, and laser pointer moves report
 * drawing changes keyed by session id.
 */
package com.cydelix.sdk.callback;

import com.tang.meetingsdk.IAddGraphicsData;
import com.tang.meetingsdk.IRemoveGraphicsData;

public interface CommentCallBack {

    /**
     * Only page additions carry a width and height; the delete and switch results identify the
     * page by id and index alone.
     */
    void OnAddPageResult(long sessionId, long docId, long pageId, int pageIndex, int width, int height);

    void OnDeletePageResult(long sessionId, long docId, long pageId, int pageIndex);

    void OnSwitchPageResult(long sessionId, long docId, long pageId, int pageIndex);

    void OnClear(long sessionId, long pageId);

    void OnAddFigure(long sessionId, IAddGraphicsData data);

    void OnDelFigure(long sessionId, IRemoveGraphicsData data);

    void OnUpdateLaserPointer(long sessionId, long userId, int x, int y);

    void OnDeleteLaserPointer(long sessionId, long userId);
}
