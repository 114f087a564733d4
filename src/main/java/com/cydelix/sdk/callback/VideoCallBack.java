/*
 * Listener for video events: streams by user, annotation on video sessions, and view and share
 * results with a success flag. It also covers carousel start, stop and status query, hardware
 * assignment and view resolution changes. The carousel, hardware and resolution results report
 * success as a long code.
 */
package com.cydelix.sdk.callback;

public interface VideoCallBack {

    void onVideoStreamAdded(long userId);

    void onVideoStreamRemoved(long userId);

    void OnVideoCommentOpened(long sessionId, long userId, long pageId, long width, long height);


    void OnVideoCommentClosed(long sessionId);

    void onVideoViewStarted(long userId, boolean success);

    void onVideoShareStarted(String deviceId, long userId, boolean success);

    void onVideoShareStopped(long userId, boolean success);


    void onStartCarouselResult(long success);

    void onStopCarouselResult(long success);

    /**
     * Returns the query's success code and, separately, the carousel status it found.
     */
    void onQueryCarouselStatusResult(long success, long status);

    void onAssignVideoToHardwareResult(long success, long hardwareId);

    void onQueryVideoAssignedToHardwareResult(long success, long hardwareId);

    void onViewResolutionChangedResult(long sucess, boolean sessionId);


}
