/*
 * Hosts the meeting's media tiles in a ConstraintLayout. Each time showMediaList receives a page,
 * it reuses, creates or removes one child view per ViewInstance and positions them by cloning
 * constraints from a template inflated for the layout number and current orientation. Live child
 * views are kept in viewMap by instance key, and inflated templates are cached per layout
 * resource. Touch input goes through onInterceptTouchEvent and a GestureDetector into fling and
 * tap handlers that page through PageListener, resize the shared view by dragging in portrait, or
 * toggle orientation through the activity delegate; taps inside child views arrive as local
 * broadcasts via TapEventReceiver. After each relayout the container is passed to PoolSyncService,
 * and the release methods unregister the receiver and stop the views.
 */
package com.cydelix.meeting.pool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sellelor.common.utils.DensityUtils;
import com.sellelor.common.utils.LogUtil;
import com.sellelor.common.utils.ResUtils;
import com.cydelix.TangSdkApp;
import com.cydelix.comment.view.CommentJsBridge;
import com.cydelix.meeting.pool.data.DataUserView;
import com.cydelix.meeting.pool.data.PoolInvisibleView;
import com.cydelix.meeting.pool.desktop.DesktopView;
import com.cydelix.meeting.pool.desktop.WhiteBoardMediaView;
import com.cydelix.meeting.pool.overall.OverallUserView;
import com.cydelix.meeting.pool.video.VideoView;
import com.cydelix.meeting.pool.videosign.VideoSignContainerHolder;
import com.cydelix.meeting.ui.InMeetingActivity;
import com.cydelix.sdk.manager.TangService;
import com.cydelix.service.ConfigService;
import com.cydelix.service.PoolSyncService;
import com.cydelix.service.StreamService;
import com.cydelix.service.bean.GNetUser;
import com.cydelix.service.bean.VideoResolutionConfig;
import com.cydelix.tangmeeting.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

public class PoolContainer extends ConstraintLayout {
    private static final String TAG = "PoolContainer";
    /**
     * Registered with LocalBroadcastManager in its own constructor, so child tap broadcasts reach
     * this container from creation until one of the release methods unregisters it.
     */
    private final TapEventReceiver tapEventReceiver;
    /**
     * Maps ViewInstance.key() to the child view currently showing that instance; showMediaList
     * reuses views through it across pages, and the tap handlers look views up with a string built
     * as type + "-" + groupId.
     */
    private final Map<String, BaseMediaView> viewMap;
    /**
     * Inflated template layouts cached by layout resource id. They are never attached to this
     * container; they only supply child ids and the constraints copied by ConstraintSet.clone. The
     * release methods clear the cache.
     */
    private final Map<Integer, ConstraintLayout> templateMap = new ConcurrentHashMap<>();
    private final Context mContext;
    private final View.OnTouchListener onTouchListener;
    /**
     * 72dp converted to pixels. It is used as top and bottom padding when layout 8 or 15 is shown
     * in portrait, and it is subtracted when the dragged share view is sized.
     */
    private final int padding;
    final int FLING_MIN_DISTANCE = 10;
    final int FLING_MIN_VELOCITY = 100;
    /**
     * Touch position recorded on ACTION_DOWN in onInterceptTouchEvent. The intercept check
     * measures movement from this point. The drag listener moves y forward on each move, so its
     * distance is always the change since the previous event.
     */
    private float x, y;
    /**
     * True while a vertical drag on the share view is in progress in portrait layouts 8 or 15.
     * flingUp, and the newer-API branch of flingDown, skip paging while it is set.
     */
    private Boolean isDrag = false;
    private ViewPage currentViewPage;
    private GestureDetector gestureDetector;
    /**
     * Layout number currently applied, or -1 before the first page. onDoubleTap may overwrite it
     * with 7 or with the page's own layout before calling refreshLayout, so it can differ from
     * currentViewPage.getLayout().
     */
    private int currentLayout = -1;
    private int currentOrientation = Configuration.ORIENTATION_PORTRAIT;
    private SingleTapListener singleTapListener;
    private FlingListener flingListener;
    /**
     * When false, moves are no longer intercepted, and both the drag listener and onFling return
     * early. It is cleared while a desktop or whiteboard view reports a scale other than 1.0, and
     * whenever drawAvailable receives "1".
     */
    private boolean interceptMotionEvent = true;
    private ScaleChangeListener scaleListener;
    /**
     * When set, a page with layout 8 or 15 is rendered as layout 7, with the first item fullscreen
     * and the second floating. onDoubleTap sets it when locking with a share from phone; any other
     * page clears it.
     */
    private boolean forceLayout = false;
    private boolean isLockOrientation = false;
    /**
     * Set by a double tap on layout 1 with a share. showMediaList later hands orientation back to
     * the sensor once the page is no longer layout 1 with a share.
     */
    private boolean orientationChanged = false;
    private boolean isMeetingBarShow = true;
    /**
     * Cleared by disableRotate. After that, changeOrientation drops every request, the rotate
     * button stays hidden, double taps are ignored, and isPortrait() reports the fixed value
     * passed in.
     */
    private boolean enableRotate = true;
    private boolean enableFling = true;
    private boolean isPortrait = true;
    /**
     * Set only by release(); afterwards onConfigurationChanged does nothing, because the views and
     * templates it would touch have been torn down.
     */
    private boolean hasReleased = false;
    /**
     * Set by checkNeedSwitch when a double tap in layout 8 requests an orientation change. The
     * next orientation change seen by onConfigurationChanged then calls streamService.onSingleTap
     * once and clears it.
     */
    private boolean needSwitch = false;
    private CommentJsBridge jsBridge;
    /**
     * Plain filler view. It takes the id of the template's sixth child when a page has 5 or at
     * least 7 items outside layout 17, so that template slot is occupied.
     */
    private View holderView;

    /**
     * Portrait layout resource for each layout number. showMediaList ignores pages whose number is
     * missing here. layoutMapH is looked up with the same numbers, so both maps need the same
     * keys.
     */
    private static final HashMap<Integer, Integer> layoutMap = new HashMap<Integer, Integer>() {{
        put(10, R.layout.gnet_layout_pool_average_6);
        put(4, R.layout.gnet_layout_pool_average_4);
        put(1, R.layout.gnet_layout_pool_fullscreen);
        put(2, R.layout.gnet_layout_pool_average_2);
        put(7, R.layout.gnet_layout_pool_float_2);
        put(8, R.layout.gnet_layout_pool_average_2);
        put(9, R.layout.gnet_layout_pool_list_4);
        put(11, R.layout.gnet_layout_pool_data_average);
        put(12, R.layout.gnet_layout_pool_overall_4);
        put(13, R.layout.gnet_layout_pool_overall_4);
        put(15, R.layout.gnet_layout_pool_average_2);
        put(14, R.layout.gnet_layout_pool_average_2);
        put(16, R.layout.gnet_layout_pool_average_3);
        put(17, R.layout.gnet_layout_pool_average_5);
        put(18, R.layout.gnet_layout_pool_average_2);
    }};

    /**
     * Landscape counterparts of layoutMap. The portrait and landscape choices can differ in kind:
     * for example, 8 maps to average_2 in portrait but float_2 in landscape, and 15 and 18 both
     * use the overall_list_2 landscape layout.
     */
    private static final HashMap<Integer, Integer> layoutMapH = new HashMap<Integer, Integer>() {{
        put(10, R.layout.gnet_layout_pool_average_6_landscape);
        put(4, R.layout.gnet_layout_pool_average_4_landscape);
        put(1, R.layout.gnet_layout_pool_fullscreen);
        put(2, R.layout.gnet_layout_pool_average_2_landscape);
        put(7, R.layout.gnet_layout_pool_float_2_landscape);
        put(8, R.layout.gnet_layout_pool_float_2_landscape);
        put(9, R.layout.gnet_layout_pool_list_4_landscape);
        put(11, R.layout.gnet_layout_pool_data_average_landscape);
        put(12, R.layout.gnet_layout_pool_overall_4_landscape);
        put(13, R.layout.gnet_layout_pool_overall_3_landscape);
        put(15, R.layout.gnet_layout_pool_overall_list_2_landscape);
        put(14, R.layout.gnet_layout_pool_average_2_landscape);
        put(16, R.layout.gnet_layout_pool_average_3_landscape);
        put(17, R.layout.gnet_layout_pool_average_5_landscape);
        put(18, R.layout.gnet_layout_pool_overall_list_2_landscape);
    }};

    private StreamService streamService;
    private PageListener pageListener;
    private PoolSyncService poolSyncService;
    private InMeetingActivity.InMeetingActivityDelegate inMeetingActivityDelegate;
    //标记是否滑动
    private boolean isSlide = false;

    public PoolContainer(Context context) {
        this(context, null);
    }

    public void setJsBridge(CommentJsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    /**
     * Fixes the orientation reported by isPortrait() and disables every rotation path; there is no
     * matching call that turns rotation back on.
     */
    public void disableRotate(boolean _isPortrait) {
        enableRotate = false;
        isPortrait = _isPortrait;
    }

    public void enableFling(boolean enableFling) {
        this.enableFling = enableFling;
    }

    /**
     * Reads the starting orientation from resources, creates the gesture detector and tap
     * receiver, and installs the drag listener. padding is assigned at the end, but the listener
     * only reads it when touch events arrive later.
     */
    public PoolContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        currentOrientation = context.getResources().getConfiguration().orientation;
        viewMap = new ConcurrentHashMap<>();
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        tapEventReceiver = new TapEventReceiver(this);

        onTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On API 23 and below, drag resizing is skipped entirely. flingDown makes up for
                // this by calling slideDown directly on those versions.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                    return false;

                if (!interceptMotionEvent)
                    return false;

                int action = event.getAction();
                final int screenHeight = getHeight();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        float ny = event.getY();
                        // Drag resizing applies only to layouts 8 or 15 in portrait, where child 0
                        // is expected to be the shared view and child 1 the tile below it.
                        if (isShareAndPortrait()) {
                            isDrag = true;
                            final float finalDistance = ny - y;
                            final View shareView = getChildAt(0);
                            final View videoView = getChildAt(1);
                            // A downward move while collapsed grows the share view to max(half
                            // screen minus padding, current height) plus 1.4 times the move,
                            // capped at full height minus both paddings. For example, with
                            // screenHeight 2000, padding 200 and an 800px view, a 100px move gives
                            // min(1600, 800 + 140) = 940.
                            if (!isSlide && finalDistance > 0) {
                                if (videoView != null) {
                                    final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
                                    // A zero height means the tile's height comes from its
                                    // constraints. It is pinned to half the screen minus padding
                                    // and detached from the bottom, so it keeps a fixed height
                                    // while the share view above it grows.
                                    if (layoutParams.height == 0) {
                                        videoView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                layoutParams.height = screenHeight / 2 - padding;
                                                layoutParams.bottomToBottom = ConstraintSet.UNSET;
                                                videoView.setLayoutParams(layoutParams);
                                                videoView.requestLayout();
                                            }
                                        });
                                    }
                                }
                                if (shareView instanceof DesktopView || shareView instanceof WhiteBoardMediaView) {
                                    if (shareView.getLayoutParams().height <= screenHeight)
                                        shareView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                shareView.getLayoutParams().height = Math.min(screenHeight - padding * 2, Math.max(screenHeight / 2 - padding, shareView.getHeight()) + (int) (finalDistance * 1.4));
                                                shareView.requestLayout();
                                            }
                                        });
                                }
                            }
                            // An upward move while expanded shrinks the share view by 1.4 times
                            // the move, never below half the screen minus padding. It also shows
                            // the tile again if a fling had set it to GONE.
                            if (isSlide && finalDistance < 0) {
                                if (shareView instanceof DesktopView || shareView instanceof WhiteBoardMediaView) {
                                    if (shareView.getLayoutParams().height >= screenHeight / 2)
                                        shareView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                shareView.getLayoutParams().height = Math.max(screenHeight / 2 - padding, shareView.getHeight() + (int) (finalDistance * 1.4));
                                                shareView.requestLayout();
                                                if (videoView.getVisibility() == View.GONE)
                                                    videoView.setVisibility(View.VISIBLE);
                                            }
                                        });
                                }
                            }
                            // Advances y to this event, so the next move adds only its own delta
                            // instead of the total since touch down.
                            y = ny;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release the share view snaps into place. Below three quarters of the
                        // container height it returns to half height and isSlide is cleared;
                        // otherwise it opens to full height minus both paddings and isSlide is
                        // set. For example, with height 2000 the threshold is 1500.
                        if (isShareAndPortrait()) {
                            isDrag = false;
                            final View shareView = getChildAt(0);
                            if (shareView != null && (shareView instanceof DesktopView || shareView instanceof WhiteBoardMediaView)) {
                                //当前高度小于3/4屏幕时回弹
                                if (shareView.getLayoutParams().height < screenHeight * 3 / 4) {
                                    shareView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            isSlide = false;
                                            shareView.getLayoutParams().height = screenHeight / 2 - padding;
                                            ((BaseMediaView) shareView).getChildAt(0).setBackgroundColor(ResUtils.getColor(getContext(), R.color.gnet_skin_pool_itemBgColor));
                                            shareView.requestLayout();
                                            ((BaseMediaView) shareView).onPullUp();
                                        }
                                    });

                                } else {
                                    //弹到顶开
                                    shareView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            isSlide = true;
                                            shareView.getLayoutParams().height = screenHeight - padding * 2;
                                            ((BaseMediaView) shareView).getChildAt(0).setBackgroundColor(ResUtils.getColor(getContext(), R.color.gnet_skin_pool_bgColor));
                                            shareView.requestLayout();
                                            ((BaseMediaView) shareView).onPullDown();
                                        }
                                    });
                                }
                            }
                        }
                        break;
                }
                // Always returns false, so the event still goes on to onTouchEvent and the gesture
                // detector.
                return false;
            }
        };

        setOnTouchListener(onTouchListener);
        padding = DensityUtils.dp2px(context, 72.0F);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setStreamService(StreamService streamService) {
        this.streamService = streamService;
    }

    public void setPoolSyncService(PoolSyncService service) {
        poolSyncService = service;
    }

    public void setInMeetingActivityDelegate(InMeetingActivity.InMeetingActivityDelegate delegate) {
        inMeetingActivityDelegate = delegate;
    }

    @Override
    public void removeAllViews() {
        // viewMap must mirror the children, so it is cleared whenever all child views are removed.
        super.removeAllViews();
        viewMap.clear();
    }

    @Override
    public void addOnLayoutChangeListener(OnLayoutChangeListener listener) {
        super.addOnLayoutChangeListener(listener);
    }

    /**
     * Applies a new page while holding the container's lock. It picks the layout resource, then
     * either swaps only the second child when the first item is unchanged in layout 7, 8 or 15, or
     * reconciles every child against the page. It then applies template constraints, updates the
     * orientation lock and rotate button, and syncs the pool.
     */
    public void showMediaList(ViewPage viewPage) {
        synchronized (this) {
            int newLayout = viewPage.getLayout();
            LogUtil.i(TAG, "new layout is " + newLayout + ", size: " + viewPage.getMediaList().size());
            // An empty page stops and removes every view and drops the filler view and fling
            // listener. It returns before currentViewPage and currentLayout are touched, so both
            // keep their previous values.
            if (viewPage.getMediaList().isEmpty()) {
                for (String key : viewMap.keySet())
                    viewMap.get(key).stopView();
                this.removeAllViews();
                holderView = null;
                flingListener = null;
                return;
            }

            // Unknown layout numbers are only logged, so the previous page stays on screen.
            if (!layoutMap.containsKey(newLayout)) {
                LogUtil.i(TAG, "layout type is not defined: " + newLayout);
                return;
            }

            int layoutResID;
            List<ViewInstance> list = viewPage.getMediaList();
            // In landscape, layout 8 with reverse set shows the items in reverse order, the new
            // first item fullscreen and the second floating. This needs at least two items.
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && newLayout == 8 && viewPage.isReverse()) {
                Collections.reverse(list);
                list.get(0).setViewMode(ViewInstance.ViewMode.FULLSCREEN);
                list.get(1).setViewMode(ViewInstance.ViewMode.FLOAT);
            }

            // With forceLayout on, layouts 8 and 15 are rendered as layout 7: the list is reversed
            // if the page asks for it, the first item becomes fullscreen and the second floating.
            // Any other page clears forceLayout.
            if ((viewPage.getLayout() == 8 || viewPage.getLayout() == 15) && forceLayout) {
                if (viewPage.isReverse()) {
                    Collections.reverse(list);
                }
                list.get(0).setViewMode(ViewInstance.ViewMode.FULLSCREEN);
                list.get(1).setViewMode(ViewInstance.ViewMode.FLOAT);
                newLayout = 7;
            } else {
                updateForceLayout(false);
            }

            //选择横屏布局还是竖屏布局
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Uses the possibly remapped number, so a forced layout 7 picks the float_2
                // resources.
                layoutResID = layoutMapH.get(newLayout);
                setBackgroundColor(getResources().getColor(R.color.gnet_color_translucent));
                setPadding(0, 0, 0, 0);
            } else {
                layoutResID = layoutMap.get(newLayout);
                // Portrait layouts 8 and 15 put every item in AVERAGE mode and add top and bottom
                // padding over the skin background. Every other portrait layout is translucent
                // with no padding.
                if (newLayout != 8 && newLayout != 15) {
                    setBackgroundColor(getResources().getColor(R.color.gnet_color_translucent));
                    setPadding(0, 0, 0, 0);
                } else {
                    //给竖屏共享添加padding
                    for (ViewInstance viewInstance : list) {
                        viewInstance.setViewMode(ViewInstance.ViewMode.AVERAGE);
                    }
                    setBackgroundColor(ResUtils.getColor(getContext(), R.color.gnet_skin_pool_bgColor));
                    setPadding(0, padding, 0, padding);
                }
            }

            // Reuse applies only when the layout number is unchanged and is 7, 8 or 15, the new
            // first item is a share that isSame reports as the old first item, and only the second
            // item, a video or overall tile, has changed.
            boolean reuse = false;
            if (currentLayout == newLayout && (newLayout == 8 || newLayout == 7 || newLayout == 15)) {
                boolean layoutAble2 = list.get(0).isShare();
                boolean layoutAble3 = list.get(1).isVideo() || list.get(1).isOverAll();
                boolean oneVideo2New = this.currentViewPage.getMediaList().get(0).isSame(list.get(0));
                boolean twoVideo2New = this.currentViewPage.getMediaList().get(1).isSame(list.get(1));

                if (layoutAble2 && layoutAble3 && oneVideo2New && !twoVideo2New) {
                    reuse = true;
                }
            }

            currentViewPage = viewPage;
            if (reuse) {
                // In reuse mode child 1 is the tile to replace. A video-to-video change keeps the
                // view and swaps its instance. The viewMap entry is removed before and re-added
                // after the swap, because the key comes from the instance.
                BaseMediaView pipView = (BaseMediaView) getChildAt(1);
                if (pipView.getViewInstance().isVideo() && list.get(1).isVideo()) {
                    viewMap.remove(pipView.viewInstance.key());
                    ((VideoView) pipView).changeInstance(list.get(1));
                    viewMap.put(pipView.viewInstance.key(), pipView);
                } else {
                    //type切换需要重建，尺寸保留
                    viewMap.remove(pipView.viewInstance.key());
                    // Layout params and translation are captured before removal, so the
                    // replacement occupies the same place. An overall view replacing a floating
                    // tile is resized to 90dp square.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pipView.getLayoutParams();
                    float x = pipView.getTranslationX();
                    float y = pipView.getTranslationY();
                    ViewInstance viewInstance = list.get(1);
                    BaseMediaView newView;
                    if (viewInstance.isVideo()) {
                        newView = new VideoView(mContext);
                        ((VideoView) newView).setService(streamService.getVideoService(), streamService);
                    } else {
                        newView = new OverallUserView(mContext);
                        if (pipView.getViewInstance().getViewMode() == ViewInstance.ViewMode.FLOAT) {
                            layoutParams.width = DensityUtils.dp2px(mContext, 90.0F);
                            layoutParams.height = DensityUtils.dp2px(mContext, 90.0F);
                        }
                    }
                    pipView.stopView();
                    removeView(pipView);
                    // The replacement takes the old view's id, so the constraints already applied
                    // under that id keep positioning it without cloning a template again.
                    newView.setId(pipView.getId());
                    newView.setLayoutParams(layoutParams);
                    newView.setTranslationX(x);
                    newView.setTranslationY(y);
                    newView.setViewInstance(viewInstance);
                    addView(newView);
                    newView.updateConfig();
                    newView.onToolBarVisibleChanged(isMeetingBarShow);
                    viewMap.put(newView.viewInstance.key(), newView);
                }
            } else {

                // Full rebuild. The template is taken from the cache or inflated without a parent,
                // and is used only for its child ids and constraints.
                currentLayout = newLayout;
                ConstraintLayout template;
                if (templateMap.containsKey(layoutResID)) {
                    template = templateMap.get(layoutResID);
                } else {
                    template = (ConstraintLayout) LayoutInflater.from(mContext).inflate(layoutResID, null);
                    templateMap.put(layoutResID, template);
                }

                // Stops and removes views whose instance is not on the new page. Removing entries
                // while iterating a ConcurrentHashMap does not throw.
                for (String key : viewMap.keySet()) {
                    BaseMediaView baseView = viewMap.get(key);
                    if (baseView.viewInstance != null && !list.contains(baseView.viewInstance)) {
                        viewMap.remove(key);
                        baseView.stopView();
                        removeView(baseView);
                    }
                }

                BaseMediaView overAll = null;
                for (int i = 0; i < list.size(); i++) {
                    final ViewInstance viewInstance = list.get(i);
                    BaseMediaView view;
                    // A kept view takes the id of the template child at the same index. The
                    // onViewRemoved/onViewAdded pair makes ConstraintLayout register it under the
                    // new id, and bringToFront makes drawing order follow list order.
                    if (viewMap.containsKey(viewInstance.key())) {
                        view = viewMap.get(viewInstance.key());
                        if (view != null) {
                            onViewRemoved(view);
                            view.setId(template.getChildAt(i).getId());
                            view.setViewInstance(viewInstance);
                            view.updateConfig();
                            onViewAdded(view);
                            view.bringToFront();
                        }
                    } else {
                        // New views are created by item type; an unrecognised type produces no
                        // view. Types 1 and 2 call into streamService, so setStreamService must
                        // come before the first such page.
                        switch (viewInstance.getType()) {
                            case -3:
                                view = new EmptyHolderView(mContext);
                                break;
                            case -2:
                                view = new VideoSignContainerHolder(mContext);
                                break;
                            case -1:
                                view = new PlaceHolderView(mContext);
                                break;
                            case 1:
                                view = new VideoView(mContext);
                                ((VideoView) view).setService(streamService.getVideoService(), streamService);
                                break;
                            case 2:
                                view = new DesktopView(mContext);
                                ((DesktopView) view).setJsBridge(jsBridge);
                                // Desktop and whiteboard views share the container's scale
                                // listener, so zooming either one stops gesture interception.
                                registerScaleListener((DesktopView) view);
                                ((DesktopView) view).setDesktopService(streamService.getDesktopService());
                                break;
                            case 4:
                                view = new WhiteBoardMediaView(mContext);
                                registerWhiteBoardScaleListener((WhiteBoardMediaView) view);
                                ((WhiteBoardMediaView) view).setJsBridge(jsBridge);
                                break;
                            case 5:
                                view = new DataUserView(mContext);
                                break;
                            case 6:
                                view = new PoolInvisibleView(mContext);
                                break;
                            case 7:
                                view = new OverallUserView(mContext);
                                break;
                            default:
                                view = null;
                                break;
                        }

                        // Toolbar visibility is applied before attaching, so a view added while
                        // the meeting bar is hidden starts in the matching state.
                        if (view != null) {
                            //添加工具栏显隐状态
                            view.onToolBarVisibleChanged(isMeetingBarShow);
                            view.setId(template.getChildAt(i).getId());
                            view.setViewInstance(viewInstance);
                            viewMap.put(viewInstance.key(), view);
                            addView(view);
                            LogUtil.i(TAG, "add view, " + view.viewInstance.key());
                            view.bringToFront();
                        }
                    }

                    // The floating item is remembered, so it can be raised above every other child
                    // after the constraints are applied.
                    if (viewInstance.getViewMode() == ViewInstance.ViewMode.FLOAT) {
                        view.updateConfig();
                        overAll = view;
                    }

                    // For layouts 7 and 8, the first view's running animation is cancelled and its
                    // margins zeroed in a task posted to the current looper. That task runs after
                    // this call has finished, including the constraint set applied below.
                    if (i == 0 && (newLayout == 8 || newLayout == 7)) {
                        final BaseMediaView finalView = view;
                        finalView.animate().cancel();
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                LayoutParams layoutParams = (LayoutParams) finalView.getLayoutParams();
                                if (layoutParams == null) {
                                    layoutParams = new LayoutParams(0, 0);
                                }
                                layoutParams.topMargin = 0;
                                layoutParams.bottomMargin = 0;
                                layoutParams.leftMargin = 0;
                                layoutParams.rightMargin = 0;
                                finalView.setLayoutParams(layoutParams);
                            }
                        });
                    }
                }

                // Pages with fewer than 5 items, or exactly 6, get no filler. A 5-item or
                // 7-plus-item page outside layout 17 gets one in template child slot 5, so those
                // templates need at least six children.
                if (list.size() < 5 || list.size() == 6) {
                    if (holderView != null) {
                        removeView(holderView);
                        holderView = null;
                    }
                } else {
                    //添加占位图
                    if (newLayout != 17) {
                        if (holderView == null) {
                            holderView = new View(mContext);
                            holderView.setId(template.getChildAt(5).getId());
                            addView(holderView);
                        } else {
                            holderView.bringToFront();
                        }

                    }
                }

                // Cloning copies the template's constraints for every id it holds. Applying them
                // repositions each child that now carries one of those ids.
                if (getChildCount() > 0) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(template);
                    constraintSet.applyTo(PoolContainer.this);
                }
                if (overAll != null) {
                    overAll.bringToFront();
                }
                // A page with two or more items resets isSlide, so the next drag or fling treats
                // the share view as collapsed.
                if (list.size() >= 2) {
                    isSlide = false;
                }
            }

            // Releases a double-tap lock made in layout 1 once the page is no longer layout 1 with
            // a share.
            if (orientationChanged && (currentLayout != 1 || !currentViewPage.containsShare())) {
                orientationChanged = false;
                changeOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            // With a share on the page and no lock, orientation is handed to the sensor and
            // forceLayout is cleared. Without a share, any existing lock is released.
            if (currentViewPage.containsShare()) {
                if (list.size() > 0 && !isLockOrientation) {
                    changeOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    updateForceLayout(false);
                }
            } else {
                if (isLockOrientation) {
                    changeOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    isLockOrientation = false;
                }
            }

            updateRotateBtn();
            // Every successful relayout ends here, so setPoolSyncService must be called before the
            // first non-empty page.
            poolSyncService.syncMasterPool(this);
        }
    }

    /**
     * All orientation requests pass through here, so disableRotate silences every path that
     * rotates the screen.
     */
    private void changeOrientation(int orientation) {
        if (enableRotate) {
            inMeetingActivityDelegate.changeOrientation(orientation);
        }
    }

    /**
     * Lazily creates one listener shared by all desktop and whiteboard views. Any of them
     * reporting a scale other than exactly 1.0 turns interception off, leaving moves to that child
     * until a scale of 1.0 is reported.
     */
    private void registerScaleListener(DesktopView desktopView) {
        if (scaleListener == null) {
            scaleListener = new ScaleChangeListener() {
                @Override
                public void onScaleChanged(float scale) {
                    interceptMotionEvent = scale == 1.0;
                }
            };
        }
        desktopView.registerScaleListener(scaleListener);
    }

    private void registerWhiteBoardScaleListener(WhiteBoardMediaView whiteBoardView) {
        if (scaleListener == null) {
            scaleListener = new ScaleChangeListener() {
                @Override
                public void onScaleChanged(float scale) {
                    interceptMotionEvent = scale == 1.0;
                }
            };
        }
        whiteBoardView.registerScaleListener(scaleListener);
    }

    public void setSingleTapListener(SingleTapListener listener) {
        singleTapListener = listener;
    }

    /**
     * Only a real orientation change triggers work. It re-applies the current layout's template
     * for the new orientation, performs a switch that checkNeedSwitch deferred, and refreshes the
     * rotate button, logging how long this took.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (hasReleased) return;

        if (currentOrientation != newConfig.orientation) {
            currentOrientation = newConfig.orientation;
            long start = System.currentTimeMillis();
            refreshLayout(currentOrientation);
            if (needSwitch) {
                needSwitch = false;
                streamService.onSingleTap();
            }
            updateRotateBtn();
            LogUtil.i(TAG, "onConfigurationChanged time=" + (System.currentTimeMillis() - start) + "ms");
        }
    }

    public void onVideoConfigChanged(VideoResolutionConfig config) {
        streamService.changeVideoResolution(config);
    }

    /**
     * Only DesktopView share views receive watermark changes; other share view types are passed
     * over.
     */
    public void onWaterMarkChanged(Boolean isWaterMark) {
        if (currentViewPage != null) {
            for (ViewInstance instance : currentViewPage.getMediaList()) {
                if (instance.isShare()) {
                    BaseMediaView view = viewMap.get(instance.key());
                    if (view instanceof DesktopView)
                        ((DesktopView) view).addWaterMark(isWaterMark);
                }
            }
        }
    }

    /**
     * Forwards the tool to the view of each share item on the current page; items without a view
     * are skipped.
     */
    public void useTools(String tool) {
        if (currentViewPage != null) {
            for (ViewInstance instance : currentViewPage.getMediaList()) {
                if (instance.isShare()) {
                    BaseMediaView view = viewMap.get(instance.key());
                    if (view != null)
                        view.useTools(tool);
                }
            }
        }
    }

    public void changeColor(String color) {
        if (currentViewPage != null) {
            for (ViewInstance instance : currentViewPage.getMediaList()) {
                if (instance.isShare()) {
                    BaseMediaView view = viewMap.get(instance.key());
                    if (view != null)
                        view.changeColorStyle(color);
                }
            }
        }
    }

    /**
     * draw must be non-null, since equals is called on it. Passing "1" also stops the container
     * intercepting swipes, so strokes reach the share view.
     */
    public void drawAvailable(String draw) {
        if (currentViewPage != null) {
            for (ViewInstance instance : currentViewPage.getMediaList()) {
                if (instance.isShare()) {
                    BaseMediaView view = viewMap.get(instance.key());
                    if (view != null) {
                        view.drawAvailable(draw);
                    }
                }
            }
        }

        //当白板禁用时开启拦截手势滑动，否则关闭手势滑动
        interceptMotionEvent = !draw.equals("1");
    }

    public void delLaser() {
        if (currentViewPage != null) {
            for (ViewInstance instance : currentViewPage.getMediaList()) {
                if (instance.isShare()) {
                    BaseMediaView view = viewMap.get(instance.key());
                    if (view != null)
                        view.delLaser();
                }
            }
        }
    }


    private void updateForceLayout(boolean flag) {
        forceLayout = flag;
    }

    //更新旋转按钮状态
    private void updateRotateBtn() {
        // Shows the rotate button for layout 1 with a share, or for layouts 8 and 15 unless the
        // screen is portrait and the share comes from a phone. It needs currentViewPage to be set
        // when rotation is enabled.
        if (!enableRotate) {
            inMeetingActivityDelegate.updateRotateBtn(false);
            return;
        }
        //如果当前是共享独占，添加旋转按钮
        if (currentLayout == 1 && currentViewPage.containsShare()) {
            inMeetingActivityDelegate.updateRotateBtn(true);
        }
        else if ((currentLayout == 8 || currentLayout == 15) && (!currentViewPage.hasShareFromPhone() || currentOrientation != Configuration.ORIENTATION_PORTRAIT)) {
            inMeetingActivityDelegate.updateRotateBtn(true);
        } else {
            inMeetingActivityDelegate.updateRotateBtn(false);
        }

    }

    /**
     * Re-applies the current layout for an orientation without recreating views. Children keep
     * their order and take template ids by index, view modes are rewritten for layouts 7, 8 and
     * 15, and drag state is reset. The template needs at least as many children as the container.
     */
    private void refreshLayout(final int orientation) {
        long reflashStart = System.currentTimeMillis();
        boolean reverse = false;
        //切换视图将滑动值重置
        isSlide = false;
        isDrag = false;
        if (currentLayout > 0) {
            int layoutResId;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutResId = layoutMapH.get(currentLayout);
                // In landscape, layout 8 becomes fullscreen plus floating and layout 15 becomes
                // large plus small.
                if (currentLayout == 8) {
                    ((BaseMediaView) getChildAt(0)).getViewInstance().setViewMode(ViewInstance.ViewMode.FULLSCREEN);
                    ((BaseMediaView) getChildAt(1)).getViewInstance().setViewMode(ViewInstance.ViewMode.FLOAT);
                } else if (currentLayout == 15) {
                    ((BaseMediaView) getChildAt(0)).getViewInstance().setViewMode(ViewInstance.ViewMode.LARGE);
                    ((BaseMediaView) getChildAt(1)).getViewInstance().setViewMode(ViewInstance.ViewMode.SMALL);
                }

            } else {
                layoutResId = layoutMap.get(currentLayout);
                if (currentLayout == 8 || currentLayout == 15) {
                    ((BaseMediaView) getChildAt(0)).getViewInstance().setViewMode(ViewInstance.ViewMode.AVERAGE);
                    ((BaseMediaView) getChildAt(1)).getViewInstance().setViewMode(ViewInstance.ViewMode.AVERAGE);

                    // In portrait, a reversed page is handled by swapping the first two children's
                    // ids and modes after the ids are assigned below.
                    if (currentViewPage.isReverse()) {
                        reverse = true;
                    }
                }
                else if (currentLayout == 7) {
                    ((BaseMediaView) getChildAt(0)).getViewInstance().setViewMode(ViewInstance.ViewMode.FULLSCREEN);
                    ((BaseMediaView) getChildAt(1)).getViewInstance().setViewMode(ViewInstance.ViewMode.FLOAT);
                }

            }

            ConstraintLayout template;
            if (templateMap.containsKey(layoutResId)) {
                template = templateMap.get(layoutResId);
            } else {
                template = (ConstraintLayout) LayoutInflater.from(mContext).inflate(layoutResId, null);
                templateMap.put(layoutResId, template);
            }

            //处理横竖屏padding和backGroud
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                setBackgroundColor(getResources().getColor(R.color.gnet_color_translucent));
                setPadding(0, 0, 0, 0);
            } else {
                if (currentLayout != 8 && currentLayout != 15) {
                    setBackgroundColor(getResources().getColor(R.color.gnet_color_translucent));
                    setPadding(0, 0, 0, 0);
                } else {
                    setBackgroundColor(ResUtils.getColor(getContext(), R.color.gnet_skin_pool_bgColor));
                    setPadding(0, padding, 0, padding);
                }
            }

            // Child i takes template child i's id. onViewRemoved then onViewAdded re-registers it
            // under that id before the constraints are applied.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                view.setId(template.getChildAt(i).getId());
                if (view instanceof BaseMediaView) {
                    ((BaseMediaView) view).updateConfig();
                }
                onViewRemoved(view);
                onViewAdded(view);
            }

            //交换大小窗
            if (reverse) {
                // If child 0 got id A and child 1 id B, afterwards child 0 holds B and child 1
                // holds A. Applying the template therefore places each in the other's slot, and
                // their view modes are swapped to match.
                BaseMediaView simpleView = (BaseMediaView) getChildAt(0);
                BaseMediaView bigView = (BaseMediaView) getChildAt(1);
                int leftId = simpleView.getId();
                simpleView.setId(bigView.getId());
                bigView.setId(leftId);
                //重新加载
                onViewRemoved(bigView);
                onViewAdded(bigView);
                onViewRemoved(simpleView);
                onViewAdded(simpleView);
                int viewMode = simpleView.getViewInstance().getViewMode();
                simpleView.getViewInstance().setViewMode(bigView.getViewInstance().getViewMode());
                bigView.getViewInstance().setViewMode(viewMode);
                bigView.updateConfig();
                simpleView.updateConfig();
            }

            final ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(template);
            constraintSet.applyTo(PoolContainer.this);
        }
        long reflashEnd = System.currentTimeMillis();
        LogUtil.i(TAG, "reflashTime =" + (reflashEnd - reflashStart) + "ms");
        poolSyncService.syncMasterPool(this);
    }

    /**
     * Final teardown. It marks the container released so configuration changes are ignored, clears
     * the page, unregisters the receiver, and drops templates and gesture handling. Every media
     * view is stopped, except that for the view flagged isMySelf the camera preview is stopped
     * through the device manager instead. Views stay attached and in viewMap.
     */
    public void release() {
        LogUtil.i(TAG, "release()");
        hasReleased = true;
        currentViewPage = null;
        if (tapEventReceiver != null)
            tapEventReceiver.release();
        templateMap.clear();
        flingListener = null;
        gestureDetector = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BaseMediaView) {
                BaseMediaView view = (BaseMediaView) getChildAt(i);
                if (view.viewInstance != null && view.viewInstance.isMySelf()) {
                    TangService.getInstance().getDeviceManager().stopPreview(String.valueOf(ConfigService.INSTANCE.getCamreaId()));
                } else {
                    view.stopView();
                }
            }
        }
    }

    /**
     * Same teardown as release, but currentViewPage is kept and hasReleased stays false, so
     * orientation changes still relayout afterwards. Touch handlers tolerate the null gesture
     * detector.
     */
    public void release4Minimize() {
        LogUtil.i(TAG, "release4Minimize()");
        if (tapEventReceiver != null)
            tapEventReceiver.release();
        templateMap.clear();
        flingListener = null;
        gestureDetector = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BaseMediaView) {
                BaseMediaView view = (BaseMediaView) getChildAt(i);
                if (view.viewInstance != null && view.viewInstance.isMySelf()) {
                    TangService.getInstance().getDeviceManager().stopPreview(String.valueOf(ConfigService.INSTANCE.getCamreaId()));
                } else {
                    view.stopView();
                }
            }
        }
    }

    /**
     * Like release4Minimize, but each view not flagged isMySelf also has its video stopped
     * immediately through the video service after stopView.
     */
    public void release4WaitingRoom() {
        LogUtil.i(TAG, "release4WaitingRoom()");
        if (tapEventReceiver != null)
            tapEventReceiver.release();
        templateMap.clear();
        flingListener = null;
        gestureDetector = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BaseMediaView) {
                BaseMediaView view = (BaseMediaView) getChildAt(i);
                if (view.viewInstance != null && view.viewInstance.isMySelf()) {
                    TangService.getInstance().getDeviceManager().stopPreview(String.valueOf(ConfigService.INSTANCE.getCamreaId()));
                } else {
                    view.stopView();
                    streamService.getVideoService().stopViewVideoNow(view.viewInstance);
                }
            }
        }
    }

    /**
     * Intercepts a single-pointer move once it has gone more than 50px from the down point on
     * either axis; for example, a 60px vertical swipe is taken from the child. Down events are fed
     * to the detector here, because onTouchEvent only sees the stream after interception and
     * flings need the down event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i(TAG, "action_down");
                x = ev.getX();
                y = ev.getY();
                if (gestureDetector != null)
                    gestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - x);
                float dy = Math.abs(ev.getY() - y);
                Log.i(TAG, "action_move, dx=" + dx + ", dy=" + dy + ", pointer: " + ev.getPointerCount());
                if (interceptMotionEvent && ev.getPointerCount() <= 1 && (dx > 50 || dy > 50)) {
                    intercept = true;
                }
                break;
        }
        return intercept;
    }

    /**
     * Returns true to keep receiving the rest of an intercepted gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(event);
        return true;
    }

    private void flingLeft() {
        if (flingListener != null)
            flingListener.onFlingLeft();
    }

    private void flingRight() {
        if (flingListener != null)
            flingListener.onFlingRight();
    }

    //判断是否全员共享竖屏
    private Boolean isShareAndPortrait() {
        // True only for layouts 8 or 15 in portrait; the drag and fling handlers use it to decide
        // whether child 0 is resized.
        return (currentLayout == 8 || currentLayout == 15) && currentOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * In landscape layouts 8 or 15, when a downward fling has hidden the second tile, an upward
     * fling restores it instead of paging. Otherwise it fetches the next page, unless a drag is in
     * progress.
     */
    private void flingUp() {
        if (enableFling && pageListener != null && !isDrag) {
            //如果是共享加全员横屏的时候需要大最小化
            if (isShareAndLandscape() && isSlide) {
                BaseMediaView view = (BaseMediaView) getChildAt(1);
                if (view.getViewInstance().isVideo() || view.getViewInstance().isOverAll()) {
                    isSlide = false;
                    view.setVisibility(View.VISIBLE);
                    view.setTranslationY(0);
                    poolSyncService.syncMasterPool(this);
                    return;
                }
            }
            pageListener.fetchNextPage();
        }
    }

    /**
     * Order of precedence: previous page when the stream service allows it. In portrait layouts 8
     * or 15, slideDown runs only when the view is expanded and not being dragged, or always on API
     * 23 and below. In landscape 8 or 15, a video or overall tile is hidden first. Otherwise
     * slideDown runs.
     */
    private void flingDown() {
        if (enableFling && pageListener != null) {
            //下滑向上翻页优先级最高
            if (streamService.canLoadPrePage()) {
                pageListener.fetchPrevPage();
            } else if (isShareAndPortrait()) {
                //全员共享则放大
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (isSlide) {
                        if (!isDrag) {
                            pageListener.slideDown();
                        }
                    }
                } else {
                    pageListener.slideDown();
                }
            } else {
                //如果是共享加全员横屏的时候需要大最小化
                if (isShareAndLandscape() && !isSlide) {
                    BaseMediaView view = (BaseMediaView) getChildAt(1);
                    if (view.getViewInstance().isVideo() || view.getViewInstance().isOverAll()) {
                        isSlide = true;
                        view.setVisibility(View.GONE);
                        // Hidden tiles are also moved down by the container height; flingUp
                        // restores translation 0.
                        view.setTranslationY(getHeight());
                        poolSyncService.syncMasterPool(this);
                        return;
                    }
                }
                pageListener.slideDown();
            }
        }
    }

    //判断是否全员共享横屏
    private Boolean isShareAndLandscape() {
        return (currentLayout == 8 || currentLayout == 15) && currentOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * With rotation disabled this returns the value passed to disableRotate; otherwise it reflects
     * the current configuration.
     */
    public Boolean isPortrait() {
        if (!enableRotate) {
            return isPortrait;
        }
        return currentOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    //type<=0 || groupId<=0: 单击屏幕空白处
    private void onSingleTap(int type, long groupId) {
        if (type > 0 && groupId > 0) {
            LogUtil.i(TAG, "onSingleTap: type=" + type + ", groupId=" + groupId);
            if (currentLayout == 7 || (currentLayout == 8 && currentOrientation == Configuration.ORIENTATION_LANDSCAPE)) {
                if (viewMap.containsKey("" + type + "-" + groupId)
                        && viewMap.get("" + type + "-" + groupId).viewInstance.getViewMode() == ViewInstance.ViewMode.FLOAT) {
                    streamService.onSingleTap();
                    inMeetingActivityDelegate.handlePoolOperation();
                    return;
                }
            }
        }
        if (singleTapListener != null) {
            singleTapListener.onSingleTap();
        }
    }

    /**
     * Handles a double tap carrying a view type and group id. Layout 1 with a share toggles the
     * lock and flips orientation. Layouts 7, 8, 15 and 18 lock or unlock depending on orientation
     * and share source. Other layouts with at least two items and no share ask the stream service
     * to change layout around the tapped view.
     */
    private void onDoubleTap(int type, long groupId) {
        LogUtil.i(TAG, "onDoubleTap: type=" + type + ", groupId=" + groupId);
        if (!enableRotate) {
            LogUtil.i(TAG, "disable rotate");
            return;
        }

        if (!enableFling) {
            LogUtil.i(TAG, "disable fling when double tap");
            return;
        }

        if (type <= 0 || groupId <= 0) {
            return;
        }

        // orientationChanged lets showMediaList release this lock later, once the page is no
        // longer layout 1 with a share.
        if (currentLayout == 1 && currentViewPage.containsShare()) {
            isLockOrientation = !isLockOrientation;
            orientationChanged = true;
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } else if (currentLayout == 8 || currentLayout == 7 || currentLayout == 15 || currentLayout == 18) {
            //处理全员视频锁定横屏的逻辑
            if (isLockOrientation) {
                // Unlocking in portrait does not change orientation. So the page's own layout
                // number is restored and refreshLayout runs immediately, switching streams at once
                // if a video was tapped.
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    isLockOrientation = false;
                    updateForceLayout(false);
                    currentLayout = currentViewPage.getLayout();
                    changeOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    if (viewMap.containsKey("" + type + "-" + groupId)
                            && viewMap.get("" + type + "-" + groupId).viewInstance.isVideo()) {
                        streamService.onSingleTap();
                    }
                    refreshLayout(Configuration.ORIENTATION_PORTRAIT);
                    inMeetingActivityDelegate.handlePoolOperation();
                } else {
                    // Unlocking in landscape requests portrait, then unspecified, to rotate back
                    // before handing control to the sensor. Any stream switch is deferred to
                    // onConfigurationChanged through needSwitch.
                    isLockOrientation = false;
                    updateForceLayout(false);
                    checkNeedSwitch(false, type, groupId);
                    changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    changeOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    inMeetingActivityDelegate.handlePoolOperation();
                }
            } else {
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Locking in portrait with a phone share renders layout 7 without rotating, so
                    // refreshLayout is called directly. A PC share instead forces sensor landscape
                    // and lets the configuration change relayout.
                    if (currentViewPage.hasShareFromPhone()) {
                        isLockOrientation = true;
                        updateForceLayout(true);
                        currentLayout = 7;
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        refreshLayout(Configuration.ORIENTATION_PORTRAIT);
                        inMeetingActivityDelegate.handlePoolOperation();
                        if (viewMap.containsKey("" + type + "-" + groupId)
                                && viewMap.get("" + type + "-" + groupId).viewInstance.isVideo()) {
                            streamService.onSingleTap();
                        }
                    } else if (currentViewPage.hasShareFromPC()) {
                        isLockOrientation = true;
                        checkNeedSwitch(false, type, groupId);
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        inMeetingActivityDelegate.handlePoolOperation();
                    }
                } else {
                    // In landscape, a phone share locks into layout 7 and requests portrait, so
                    // the next configuration change relayouts as layout 7. Otherwise portrait then
                    // unspecified rotates back.
                    if (currentViewPage.hasShareFromPhone()) {
                        isLockOrientation = true;
                        updateForceLayout(true);
                        currentLayout = 7;
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        inMeetingActivityDelegate.handlePoolOperation();
                    } else {
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        inMeetingActivityDelegate.handlePoolOperation();
                    }
                }
            }
        } else {
            //判断只有一个分享的时候不去切换画面
            if (!currentViewPage.containsShare() && currentViewPage.getMediaList().size() >= 2) {
                // Only pages with no share and at least two items change layout on double tap, and
                // only when the tapped view is on this page.
                if (viewMap.containsKey("" + type + "-" + groupId)) {
                    BaseMediaView view = viewMap.get("" + type + "-" + groupId);
                    streamService.changeLayout(view.getViewInstance());
                    inMeetingActivityDelegate.handlePoolOperation();
                }
            }
        }
    }

    /**
     * Only video or overall views qualify. An immediate request switches streams now; otherwise a
     * switch is recorded for the next orientation change, and only in layout 8.
     */
    private void checkNeedSwitch(boolean immediate, int type, long groupId) {
        if (viewMap.containsKey("" + type + "-" + groupId)) {
            BaseMediaView view = viewMap.get("" + type + "-" + groupId);
            if (view.viewInstance.isVideo() || view.viewInstance.isOverAll()) {
                if (immediate) {
                    streamService.onSingleTap();
                } else if (currentLayout == 8) {
                    needSwitch = true;
                }
            }
        }
    }

    /**
     * Behaves like a double tap with type 2 on the first item's group; it needs a current page
     * with at least one item.
     */
    public void rotateScreen() {
        LogUtil.i(TAG, "rotate btn clicked");
        onDoubleTap(2, currentViewPage.getMediaList().get(0).getGroupId());
    }

    public void registerFlingListener(FlingListener listener) {
        flingListener = listener;
    }

    /**
     * Marks up to three non-share views whose user is in the list as speaking and clears the rest.
     * The three are taken in viewMap iteration order, not page order. The returned list drops
     * duplicate user ids: the first position is kept, holding the last matching user.
     */
    public List<GNetUser> onVoiceInspire(List<GNetUser> users) {
        if (currentViewPage == null || currentViewPage.getMediaList().size() <= 0) {
            return users;
        } else {
            Map<Long, GNetUser> map = new LinkedHashMap<>();
            for (GNetUser user : users) {
                map.put(user.getUserId(), user);
            }

            int count = 0;
            for (BaseMediaView baseView : viewMap.values()) {
                if (baseView.getViewInstance() != null && !baseView.getViewInstance().isShare()) {
                    long userId = baseView.getViewInstance().getUserId();
                    if (count < 3 && map.containsKey(userId)) {
                        baseView.voiceInspire(true);
                        count++;
                    } else {
                        baseView.voiceInspire(false);
                    }
                }
            }
            return new ArrayList<>(map.values());
        }
    }

    /**
     * The new state is stored even when there is no page, so views created later pick it up in
     * showMediaList.
     */
    public void onMeetingBarVisibleChanged(boolean visible) {
        if (isMeetingBarShow == visible) {
            return;
        } else {
            isMeetingBarShow = visible;
        }

        if (currentViewPage == null || currentViewPage.getMediaList().size() <= 0) {
            return;
        }
        for (ViewInstance instance : currentViewPage.getMediaList()) {
            BaseMediaView baseView = viewMap.get(instance.key());
            if (baseView != null)
                baseView.onToolBarVisibleChanged(visible);
        }
    }

    /**
     * For each view whose user has an entry, the pair's first value is sent as prize type 1 and
     * the second as type 2; views that are not IPrizeView are skipped.
     */
    public void updateStarPrize(Map<Long, Pair<Integer, Integer>> map) {
        if (map != null && !map.isEmpty()) {
            for (BaseMediaView baseView : viewMap.values()) {
                Pair<Integer, Integer> pair = map.get(baseView.viewInstance.getUserId());
                if (pair != null && baseView instanceof IPrizeView) {
                    ((IPrizeView) baseView).updatePrize(1, pair.getFirst());
                    ((IPrizeView) baseView).updatePrize(2, pair.getSecond());
                }
            }
        }
    }

    /**
     * Returns the first non-null layout found among prize-capable views, in viewMap iteration
     * order, or null when none matches.
     */
    public Pair<View, View> getPrizeLayout(long userId) {
        Pair<View, View> layout = null;
        for (BaseMediaView baseView : viewMap.values()) {
            if (!(baseView instanceof IPrizeView)) continue;
            layout = ((IPrizeView) baseView).getPrizeLayout(userId);
            if (layout != null) break;
        }
        return layout;
    }

    public boolean currentPageContainShare() {
        if (currentViewPage == null) return false;
        else return currentViewPage.containsShare();
    }

    public interface SingleTapListener {
        void onSingleTap();
    }

    public interface FlingListener {
        void onFlingLeft();

        void onFlingRight();
    }

    public interface PageListener {
        void fetchNextPage();

        void fetchPrevPage();

        void slideDown();
    }

    /**
     * Holds the container weakly for the tap and page callbacks, while the share-view fling
     * branches read the container's fields directly.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int FLIP_DISTANCE = 100;

        private final WeakReference<PoolContainer> reference;

        public GestureListener(PoolContainer poolContainer) {
            reference = new WeakReference<>(poolContainer);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Blank-area taps pass -1, -1, which onSingleTap forwards straight to
            // singleTapListener.
            if (reference.get() != null)
                reference.get().onSingleTap(-1, -1);
            return false;
        }


        // 滑动时候的GestureListener
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!interceptMotionEvent)
                return false;
            if (e1 == null || e2 == null)
                return false;
            //控制竖屏全员滑动
            if (isShareAndPortrait() && isSlide && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                final int screenHeight = getHeight();
                if (e1.getRawY() - e2.getRawY() > 10 && Math.abs(velocityY) > 100) {
                    final View shareView = getChildAt(0);
                    if (shareView != null && (shareView instanceof DesktopView || shareView instanceof WhiteBoardMediaView)) {
                        shareView.post(new Runnable() {
                            @Override
                            public void run() {
                                shareView.getLayoutParams().height = screenHeight / 2 - padding;
                                shareView.requestLayout();
                                ((BaseMediaView) shareView).getChildAt(0).setBackgroundColor(ResUtils.getColor(getContext(), R.color.gnet_skin_pool_itemBgColor));
                                //处理视图显示
                                if (getChildCount() == 2) {
                                    getChildAt(1).setVisibility(View.VISIBLE);
                                }
                                poolSyncService.syncMasterPool(PoolContainer.this);
                                isSlide = false;
                            }
                        });
                    }
                    return false;
                }
            }

            // While collapsed, the matching downward fling expands the share view to full height
            // minus both paddings and hides the second child, setting isSlide after the posted
            // resize.
            if (isShareAndPortrait() && !isSlide && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                final int screenHeight = getHeight();
                if (e1.getRawY() - e2.getRawY() < -10 && Math.abs(velocityY) > 100) {
                    final View shareView = getChildAt(0);
                    if (shareView != null && (shareView instanceof DesktopView || shareView instanceof WhiteBoardMediaView)) {
                        shareView.post(new Runnable() {
                            @Override
                            public void run() {
                                shareView.getLayoutParams().height = screenHeight - padding * 2;
                                shareView.requestLayout();
                                ((BaseMediaView) shareView).getChildAt(0).setBackgroundColor(ResUtils.getColor(getContext(), R.color.gnet_skin_pool_bgColor));
                                //处理视图显示
                                if (getChildCount() == 2) {
                                    getChildAt(1).setVisibility(View.GONE);
                                }
                                poolSyncService.syncMasterPool(PoolContainer.this);
                                isSlide = true;
                            }
                        });
                    }
                    return false;
                }
            }

            // Vertical distance over 100px is checked first and returns, so it wins over
            // horizontal. For example, a fling from (0,500) to (200,350) is 150px upward, so
            // flingUp runs and the 200px horizontal move is ignored.
            if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                LogUtil.i(TAG, "向上滑...");
                if (reference.get() != null)
                    reference.get().flingUp();
                return false;
            }
            if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                LogUtil.i(TAG, "向下滑...");
                if (reference.get() != null)
                    reference.get().flingDown();
                return false;
            }
            // Horizontal flings are reached only when the vertical distance is 100px or less; at
            // most one of the two directions can exceed the threshold.
            if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                LogUtil.i(TAG, "向左滑...");
                if (reference.get() != null)
                    reference.get().flingLeft();
            }
            if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                LogUtil.i(TAG, "向右滑...");
                if (reference.get() != null)
                    reference.get().flingRight();
            }
            Log.d("TAG", e2.getX() + " " + e2.getY());


            return false;
        }
    }

    /**
     * Registers on the application context when constructed. Tap intents carry view type and group
     * id extras that default to -1, which onSingleTap treats as a blank-area tap and onDoubleTap
     * ignores.
     */
    private static final class TapEventReceiver extends BroadcastReceiver {
        private final WeakReference<PoolContainer> reference;

        public TapEventReceiver(PoolContainer poolContainer) {
            reference = new WeakReference<>(poolContainer);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("gnet_base_media_single_tap");
            intentFilter.addAction("gnet_base_media_double_tap");
            LocalBroadcastManager.getInstance(TangSdkApp.INSTANCE.getAppContext()).registerReceiver(this, intentFilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;

            final long id = intent.getLongExtra("gnet_local_data_group_id", -1);
            final int type = intent.getIntExtra("gnet_local_data_view_type", -1);

            if (TextUtils.equals("gnet_base_media_single_tap", intent.getAction())) {
                if (reference.get() != null)
                    reference.get().onSingleTap(type, id);
            } else if (TextUtils.equals("gnet_base_media_double_tap", intent.getAction())) {
                if (reference.get() != null)
                    reference.get().onDoubleTap(type, id);
            }
        }

        /**
         * Unregisters from the same application-level manager used in the constructor; after this
         * no tap broadcasts reach the container.
         */
        public void release() {
            LogUtil.i(TAG, "SingleTapEventReceiver release()");
            LocalBroadcastManager.getInstance(TangSdkApp.INSTANCE.getAppContext()).unregisterReceiver(this);
        }
    }
}
