/*
 * Draws scrolling chat-message rows on a transparent surface by handing inflated row views to a
 * Controller. The constructor reads the styled attributes into a Controller.Builder.
 * surfaceCreated then attaches a SurfaceProxy over the holder, builds a fresh Controller and
 * starts it. surfaceChanged passes the new size to that controller, and surfaceDestroyed destroys
 * it. resume and pause are forwarded to the current controller. Messages added while no controller
 * exists are silently skipped, because addBarrageItem only inflates a row when getController() is
 * non-null.
 */
package com.cydelix.barrage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.sellelor.common.utils.DensityUtils;
import com.sellelor.common.utils.LogUtil;
import com.cydelix.barrage.callback.DM;
import com.cydelix.barrage.model.LiveBarrageModel;
import com.cydelix.barrage.util.LiveBarrageDirection;
import com.cydelix.barrage.util.LiveBarrageUtil;
import com.cydelix.barrage.view.control.Controller;
import com.cydelix.barrage.view.control.SurfaceProxy;
import com.cydelix.tangmeeting.R;

import java.util.List;

public class LiveBarrageSurfaceView extends SurfaceView implements SurfaceHolder.Callback, DM, ILiveVideoFloorMessageView {

    private SurfaceHolder mSurfaceHolder;
    private Controller mController;
    /**
     * Last size passed to the controller, so repeated surfaceChanged callbacks with the same size
     * are ignored; both are reset to 0 when the surface is destroyed.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Kept for the view's lifetime so every surfaceCreated can build a new Controller with the
     * same attribute-derived settings.
     */
    private Controller.Builder builder;

    public LiveBarrageSurfaceView(Context context) {
        this(context, null);
    }

    public LiveBarrageSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBarrageSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHolder();
        // Defaults when an attribute is absent: RIGHT_LEFT direction, 2dp span, sleep and span
        // time 0, and 10dp for both vertical and horizontal spacing.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DMSurfaceView, defStyleAttr, 0);

        int directionParam = typedArray.getInt(R.styleable.DMSurfaceView_dm_direction, LiveBarrageDirection.RIGHT_LEFT.value);
        LiveBarrageDirection liveBarrageDirection = LiveBarrageDirection.getType(directionParam);

        int spanParam = typedArray.getDimensionPixelOffset(R.styleable.DMSurfaceView_dm_span, DensityUtils.dp2px(context, 2.0F));
        int sleepParam = typedArray.getInteger(R.styleable.DMSurfaceView_dm_sleep, 0);
        int spanTimeParam = typedArray.getInteger(R.styleable.DMSurfaceView_dm_span_time, 0);
        int gapParam = typedArray.getDimensionPixelOffset(R.styleable.DMSurfaceView_dm_v_space, DensityUtils.dp2px(context, 10.0F));
        int hSpacingParam = typedArray.getDimensionPixelOffset(R.styleable.DMSurfaceView_dm_h_space, DensityUtils.dp2px(context, 10.0F));

        builder = new Controller
                .Builder()
                .setLiveBarrageDirection(liveBarrageDirection)
                .setSpan(spanParam)
                .setSleep(sleepParam)
                .setSpanTime(spanTimeParam)
                .sethSpace(hSpacingParam)
                .setvSpace(gapParam);

        // Safe to recycle here because every value has already been copied into the builder.
        typedArray.recycle();
    }

    private void initHolder() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        setTranslucent();
    }

    /**
     * Placing the surface on top with a translucent pixel format lets transparent pixels show the
     * content beneath the rows.
     */
    private void setTranslucent() {
        //设置Surface背景透明
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onAttachedToWindow() {
        // Z-order must be chosen before the surface's window is attached, hence before the super
        // call.
        setZOrderMediaOverlay(true);
        super.onAttachedToWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.d("LiveBarrageSurfaceView", "surfaceCreated");
        // A recreated surface would otherwise leave the previous controller running alongside the
        // new one.
        if (mController != null) {
            mController.destroy();
        }
        mController = builder.setSurfaceProxy(new SurfaceProxy(mSurfaceHolder)).build();
        mController.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.d("LiveBarrageSurfaceView", "surfaceChanged");
        // For example, the first change after creation at 1080x300 passes because both cached
        // values are 0; a repeat of 1080x300 returns early.
        if (mWidth == width && mHeight == height) {
            return;
        }
        mWidth = width;
        mHeight = height;
        // mController is set by surfaceCreated, which the holder calls before any surfaceChanged.
        mController.setSize(width, height);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtil.d("LiveBarrageSurfaceView", "onWindowFocusChanged");
    }

    public void resume() {
        if (mController != null) {
            mController.resume();
        }
    }

    public void pause() {
        if (mController != null) {
            mController.pause();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.d("LiveBarrageSurfaceView", "surfaceDestroyed");
        if (mController != null) {
            mController.destroy();
            mWidth = 0;
            mHeight = 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching only pauses the controller; destruction happens in surfaceDestroyed, and
        // restarting needs resume().
        LogUtil.d("LiveBarrageSurfaceView", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (mController != null) {
            mController.pause();
        }
    }

    @Override
    public Controller getController() {
        return mController;
    }

    @Override
    public void initMessages(List<LiveBarrageModel> messages) {
        for (LiveBarrageModel message : messages) {
            addBarrageItem(message);
        }
    }

    @Override
    public void initMessage(LiveBarrageModel message) {
        addBarrageItem(message);
    }

    @Override
    synchronized public void addMessages(List<LiveBarrageModel> messages) {
        for (LiveBarrageModel message : messages) {
            addBarrageItem(message);
        }
    }

    @Override
    synchronized public void addMessage(LiveBarrageModel message) {
        addBarrageItem(message);
    }

    synchronized private void addBarrageItem(LiveBarrageModel message) {
        if (getController() != null) {
            // Inflated without a parent, so the controller receives a detached view for each
            // message.
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.gnet_live_barrage_item, null);
            ViewHolder holder = new ViewHolder(childView);
            // Row shows the user name followed by a colon, then the content. Both are bold, and
            // the name colour is derived from the user name.
            holder.userName.setText(message.userName + ":");
            holder.content.setText(message.content);
            holder.content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.userName.setTextColor(LiveBarrageUtil.INSTANCE.getNameAvatarColor(message.userName));
            holder.userName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            getController().add(childView);
        }
    }

    private static class ViewHolder {
        TextView userName;
        TextView content;

        ViewHolder(View rootView) {
            userName = rootView.findViewById(R.id.gnet_barrage_chat_name);
            content = rootView.findViewById(R.id.gnet_barrage_chat_content);
        }
    }
}
