/*
 * A toast-like message built on a PopupWindow, with an optional icon, gravity, offsets and a
 * display time. show() and cancel() only post SHOW and HIDE messages to a main-thread Handler, so
 * the popup is always created and dismissed on the main thread. Later messages therefore run in
 * the order they were posted. The setters return the instance for chaining and must be called
 * before show(), because realShow reads the fields when it runs.
 */
package com.sellelor.log.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellelor.log.R;

public class FakeToast {

    private final int SHOW = 1;
    private final int HIDE = 2;

    private Context context;
    private CharSequence message;
    private int icon;
    /**
     * In milliseconds. Zero or less means the popup stays until cancel() is called.
     */
    private long duration = 1000;
    private int gravity = Gravity.CENTER;
    private int offsetX = 0;
    private int offsetY = 0;

    private Handler mainHandler;

    private PopupWindow popupWindow;

    public FakeToast(Context context) {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SHOW:
                        realShow();
                        break;
                    case HIDE:
                        realHide();
                        break;
                }
            }
        };
        this.context = context;
    }

    public FakeToast message(CharSequence message) {
        this.message = message;
        return this;
    }

    public FakeToast icon(int icon) {
        this.icon = icon;
        return this;
    }

    public FakeToast duration(long duration) {
        this.duration = duration;
        return this;
    }

    public FakeToast gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FakeToast offsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public FakeToast offsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public void show() {
        // Removing the pending HIDE stops an earlier timer from closing the new popup early. A
        // show() one second after another one, both with 1000 ms, stays up for 1000 ms from the
        // second call.
        mainHandler.removeMessages(HIDE);
        mainHandler.sendEmptyMessage(SHOW);
        if (duration > 0) {
            // Sent as a HIDE message so a later show() or cancel() can remove it.
            mainHandler.sendEmptyMessageDelayed(HIDE, duration);
        }
    }

    public void cancel() {
        // Drops any timed HIDE, since the hide sent at once makes it redundant.
        mainHandler.removeMessages(HIDE);
        mainHandler.sendEmptyMessage(HIDE);
    }

    private void realShow() {
        // Each call dismisses and replaces popupWindow, so realHide and isShowing see only the newest one.
        realHide();
        popupWindow = new PopupWindow();
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        // The layout is inflated with no parent, so it keeps no parent layout params; the popup is
        // set to wrap its content.
        View contentView = LayoutInflater.from(context).inflate(R.layout.log_feedback_result_tip, null);
        ImageView iconView = contentView.findViewById(R.id.tip_iv);
        TextView messageView = contentView.findViewById(R.id.tip_content);
        iconView.setImageResource(icon);
        messageView.setText(message);
        // An icon of zero or less hides the image view, so a message with no icon shows only text.
        if (icon <= 0) {
            iconView.setVisibility(View.GONE);
        }
        popupWindow.setContentView(contentView);

        // Showing a window over a finishing or destroyed activity fails. The method returns here,
        // and popupWindow stays built but not shown, so isShowing reports false.
        if (context instanceof Activity &&
                (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        popupWindow.showAtLocation(contentView, gravity, offsetX, offsetY);
    }

    private void realHide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * This reports only the newest popup, and false before the first SHOW has been handled.
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

}
