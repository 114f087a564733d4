/*
 * Base view for media tiles. It inflates a subclass layout into itself, and it reports single and
 * double taps to the rest of the app through local broadcasts that carry the view's type and group
 * id. When the attached ViewInstance is in FLOAT mode, the view can be dragged within its parent's
 * bounds. On release it snaps to the nearest parent edge with a 200 ms animation, and the final
 * offset is then committed to the view's bounds. startLoad must be called once the view has a
 * parent, because it records the parent's size and creates the gesture detector that both touch
 * paths feed.
 */
package com.cydelix.meeting.pool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cydelix.TangSdkApp;

/**
 * description：视图基类
 */
public abstract class BaseMediaView extends ConstraintLayout implements IMediaView{

    protected Context mContext;
    protected ConstraintLayout mRootView;

    public BaseMediaView(Context context) {
        this(context, null);
    }

    public BaseMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        // With this view as root and attach set to true, inflate returns the root itself, so
        // mRootView is this view rather than the layout's top element.
        mRootView = (ConstraintLayout) LayoutInflater.from(context).inflate(provideContentLayout(), this);
    }

    protected abstract int provideContentLayout();

    /**
     * Casts getParent, so it needs the view to be attached. Until it runs, gestureDetector stays
     * null and no tap broadcasts are sent.
     */
    public void startLoad(){
        ViewGroup parent = (ViewGroup) getParent();
        screenWidth = parent.getWidth();
        screenHeight = parent.getHeight();
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                notifySingleTapEvent();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps are broadcast only outside FLOAT mode; single taps are broadcast in
                // every mode.
                if(viewInstance != null && viewInstance.getViewMode() != ViewInstance.ViewMode.FLOAT) {
                    notifyDoubleTapEvent();
                }
                return true;
            }
        });
    }

    @Override
    public void updateConfig() {
        // Re-applies the drag behaviour for the current mode, the same way setViewInstance does.
        if (viewInstance != null) {
            if (viewInstance.getViewMode() == ViewInstance.ViewMode.FLOAT) {
                setTouchListener();
            } else {
                setOnTouchListener(null);
            }
        }
    }

    @Override
    public void startView() {

    }

    @Override
    public void stopView() {

    }

    private boolean voiceInspire;

    @Override
    public void voiceInspire(boolean inspire) {
        this.voiceInspire = inspire;
    }
    public Boolean getVoiceInspire(){
        return voiceInspire;
    }

    private GestureDetector gestureDetector;

    /**
     * Reads the type and group id from viewInstance, so a ViewInstance must already be set when a
     * tap is confirmed.
     */
    protected void notifySingleTapEvent() {
        Intent intent = new Intent();
        intent.setAction("gnet_base_media_single_tap");
        intent.putExtra("gnet_local_data_view_type", viewInstance.getType());
        intent.putExtra("gnet_local_data_group_id", viewInstance.getGroupId());
        LocalBroadcastManager.getInstance(TangSdkApp.INSTANCE.getAppContext()).sendBroadcast(intent);
    }

    protected void notifyDoubleTapEvent() {
        Intent intent = new Intent();
        intent.setAction("gnet_base_media_double_tap");
        intent.putExtra("gnet_local_data_view_type", viewInstance.getType());
        intent.putExtra("gnet_local_data_group_id", viewInstance.getGroupId());
        LocalBroadcastManager.getInstance(TangSdkApp.INSTANCE.getAppContext()).sendBroadcast(intent);
    }

    private OnTouchListener onTouchListener;
    /**
     * Raw screen coordinates of the last pointer position, so the deltas do not change as the view
     * itself moves under the finger.
     */
    int lastX;
    int lastY;
    /**
     * Size of the parent, used as the drag and snap bounds. It is refreshed in startLoad, on each
     * ACTION_DOWN and on configuration changes.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * True while a snap animation runs; drag events are ignored meanwhile so the view is not moved
     * under the animation.
     */
    private boolean isAnimating = false;


    private void setTouchListener() {
        onTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Gestures are fed before the animation check, so taps are still recognised during
                // a snap.
                if(gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                if (isAnimating) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops the parent (for example a scrolling container) from taking over
                        // the gesture while the view is dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        ViewGroup parent = (ViewGroup)getParent();
                        screenWidth = parent.getWidth() ;
                        screenHeight = parent.getHeight() ;
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;

                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }

                        // Example: parent 1000 wide, view 200 wide, moved to left 900: right
                        // becomes 1100 ≥ 1000, so right is set to 1000 and left to 800.
                        if (right >= screenWidth) {
                            right = screenWidth;
                            left = right - v.getWidth();
                        }

                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }

                        if (bottom >= screenHeight) {
                            bottom = screenHeight;
                            top = bottom - v.getHeight();
                        }

                        // Moves the view by setting its bounds directly; layout params are
                        // untouched, so the position lasts only until the parent lays out again.
                        v.layout(left, top, right, bottom);
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        int distanceLeft = v.getLeft();
                        int distanceRight = v.getRight();
                        int distanceTop = v.getTop();
                        int distanceBottom = v.getBottom();

                        // Example: parent 1000×800, view at left 100, right 300, top 400, bottom
                        // 500. The distances are 100, 700, 400 and 300, so the view snaps left by
                        // 100. On a tie, the order of checks is left, top, right, bottom.
                        int shortestDistance = Math.min(Math.min(distanceLeft, screenWidth - distanceRight),
                                Math.min(distanceTop, screenHeight - distanceBottom));

                        if (shortestDistance == distanceLeft) {
                            // The animation only translates; MyAnimatiorListener then moves the
                            // real bounds by the same offset and clears the translation.
                            v.animate().translationX(-distanceLeft).setDuration(200).setListener(new MyAnimatiorListener(-distanceLeft, 0)).start();
                        } else if (shortestDistance == distanceTop) {
                            v.animate().translationY(-distanceTop).setDuration(200).setListener(new MyAnimatiorListener(0, -distanceTop)).start();
                        } else if (shortestDistance == screenWidth - distanceRight) {
                            v.animate().translationX(screenWidth - distanceRight).setDuration(200).setListener(new MyAnimatiorListener(screenWidth - distanceRight, 0)).start();
                        } else if (shortestDistance == screenHeight - distanceBottom) {
                            v.animate().translationY(screenHeight - distanceBottom).setDuration(200).setListener(new MyAnimatiorListener(0, screenHeight - distanceBottom)).start();
                        } else {
                            v.animate().translationX(-distanceLeft).setDuration(200).start();
                        }
                        break;
                }
                return true;
            }

        };
        setOnTouchListener(onTouchListener);
    }

    /**
     * Holds the snap offset so the end callback can turn the animated translation into a change of
     * bounds.
     */
    private class MyAnimatiorListener extends AnimatorListenerAdapter {

        private int translationX, translationY;

        public MyAnimatiorListener(int translationX, int translationY) {
            this.translationX = translationX;
            this.translationY = translationY;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            isAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator a) {
            // Zeroing the translation while shifting the bounds by the same amount keeps the view
            // where the animation left it. In the earlier example, left 100 and right 300 become 0
            // and 200.
            setTranslationX(0);
            setTranslationY(0);
            LayoutParams lp = (LayoutParams) getLayoutParams();

            setLeft(getLeft() + translationX);
            setRight(getRight() + translationX);

            setTop(getTop() + translationY);
            setBottom(getBottom() + translationY);

            // Records the new position as top and right margins, so the position is measured from
            // the parent's top and right edges.
            lp.topMargin = getTop();
            lp.rightMargin = screenWidth - getRight();
            // Clears this listener so later animations on this view do not run the commit step
            // again.
            BaseMediaView.this.animate().setListener(null);
            isAnimating = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("TAG", "view down");
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                Log.i("TAG", "view up");
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("TAG", "view move");
                result = false;
                break;
        }
        if(gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public void changeColorStyle(String from) {

    }

    public void drawAvailable(String from) {

    }

    @Override
    public void useTools(String tool) {

    }


    public void delLaser() {

    }

    public ViewInstance viewInstance;

    /**
     * FLOAT mode installs the drag listener; any other mode removes it. A null instance leaves the
     * current listener in place.
     */
    public void setViewInstance(ViewInstance vi) {
        viewInstance = vi;
        if (viewInstance != null) {
            if (viewInstance.getViewMode() == ViewInstance.ViewMode.FLOAT) {
                setTouchListener();
            } else {
                setOnTouchListener(null);
            }
        }
    }

    public ViewInstance getViewInstance(){
        return viewInstance;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        //不同屏幕旋转，切换该视图的最大上下左右边界区域
        ViewGroup parent = (ViewGroup)getParent();
        screenWidth = parent.getWidth() ;
        screenHeight = parent.getHeight();
        super.onConfigurationChanged(newConfig);
    }

    public void onToolBarVisibleChanged(boolean show) {

    }

}
