/*
 * Shows a full-window overlay on top of the activity that owns the context, and manages its
 * lifecycle. show() unwraps the context to find the Activity and builds the content if needed. It
 * then sets the background and status-bar padding, adds the view to the decor view, and runs
 * animation, focus, keyboard and doAfterShow in that order. dismiss() detaches the view at once
 * and posts finishDismiss to the main looper; a following show() or a window detach can run that
 * finish sooner. The showing, dismissPending and isCreated flags keep each step from running
 * twice, and popupInfo decides how outside touches and Back close it.
 */
package com.sellelor.common.popup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.sellelor.common.baselib.util.blur.BlurUtils;
import com.sellelor.common.popup.enums.PopupAnimation;
import com.sellelor.common.popup.util.KeyboardUtils;
import com.sellelor.common.utils.helper.DisplayHelper;

/**
 * A popup drawn over its activity: show() adds it to the activity window's decor view, with the
 * content inflated from getImplLayoutId() over an optional shadow. The first show runs
 * initPopupContent() and onCreate(); every show then runs doAfterShow(), which calls onShow().
 * dismiss() removes it again and calls onDismiss().
 */
public abstract class BasePopupView extends FrameLayout {
    /**
     * ARGB black with alpha 0x7F out of 0xFF, which dims the activity to about half.
     */
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final long ANIMATION_DURATION = 250;

    /** How long the show and dismiss animations run. */
    public long getAnimationDuration() {
        return ANIMATION_DURATION;
    }

    /**
     * Read on every show() and in the touch and key handlers, so options changed between shows
     * take effect on the next show.
     */
    public PopupInfo popupInfo = new PopupInfo();
    protected View contentView;
    /**
     * False until the content is inflated; finishDismiss resets it under isDestroyOnDismiss so the
     * next show rebuilds the content and calls onCreate again.
     */
    private boolean isCreated = false;
    private boolean showing = false;
    /**
     * True from dismiss() until finishDismiss runs; whichever of show() and the posted task comes
     * first does the finish, and the other skips it.
     */
    private boolean dismissPending = false;
    /**
     * Held until the next finishDismiss; a later dismissWith replaces it.
     */
    private Runnable dismissWithRunnable;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /**
     * Inflates the content and places it; subclasses fill their views after calling super.
     */
    protected void initPopupContent() {
        // Inflating with this view as root but not attaching turns the XML root's layout
        // attributes into FrameLayout.LayoutParams; the fallback covers a view left without params
        // of that type.
        contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        FrameLayout.LayoutParams params;
        ViewGroup.LayoutParams inflated = contentView.getLayoutParams();
        if (inflated instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) inflated;
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Replaces any layout_gravity given in the XML.
        params.gravity = getContentGravity();
        addView(contentView, params);
    }

    /**
     * Where the content sits in the popup area.
     */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    protected void onCreate() {
    }

    protected void doAfterShow() {
        onShow();
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /**
     * Called when added to the window, before the show animation; attach popups place their
     * content here.
     */
    protected void beforeShow() {
    }

    public BasePopupView show() {
        // A second show() while showing does nothing, so no second copy is added and onShow is not
        // repeated.
        if (showing) {
            return this;
        }
        // A dismiss whose posted task has not run yet is finished here, so onDismiss and the
        // dismissWith action come before this show and the queued task later does nothing. That
        // action may itself call show(), hence the second check.
        if (dismissPending) {
            finishDismiss();
            if (showing) {
                return this;
            }
        }
        Activity activity = findActivity(getContext());
        // With no Activity in the context chain, or with a finishing one, nothing is shown and
        // isShow() stays false.
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        // onCreate follows initPopupContent, so it can already use contentView.
        if (!isCreated) {
            initPopupContent();
            onCreate();
            isCreated = true;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Runs before this view is added, so a blur snapshot of the decor view does not contain
        // the popup.
        applyBackground(activity, decorView);
        // This view fills the decor view, so the top padding keeps the content below the status
        // bar while the background still covers it.
        setPadding(0, popupInfo.hasStatusBar ? DisplayHelper.getStatusBarHeight(getContext()) : 0, 0, 0);
        ViewParent parent = getParent();
        // addView throws for a view that still has a parent, so any old parent is left first.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        decorView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Set only after addView, so a detach caused by the removeView above is never taken for
        // the closing of a showing popup.
        showing = true;
        if (popupInfo.isMoveUpToKeyboard) {
            moveUpToKeyboard();
        }
        // The view is attached at this point, so beforeShow can place content relative to the
        // window.
        beforeShow();
        doShowAnimation();
        focusAndProcessBackPress();
        if (popupInfo.autoOpenSoftInput) {
            EditText editText = findFirstEditText(contentView);
            // The keyboard opens only when both autoOpenSoftInput and autoFocusEditText are set,
            // and only for the first EditText found depth-first.
            if (editText != null && popupInfo.autoFocusEditText) {
                KeyboardUtils.showSoftInput(editText);
            }
        }
        doAfterShow();
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * Closes the popup. Its views stay readable by the code that dismissed it: onDismiss, the
     * destroy and the after-dismiss action run on the main looper afterwards.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        // Cleared before the view is removed, so onDetachedFromWindow sees a popup that is not
        // showing and leaves the finish to the posted task.
        showing = false;
        // Runs before removeView because hiding the keyboard needs this view's window token, which
        // a detached view does not have.
        KeyboardUtils.hideSoftInput(this);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        dismissPending = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dismissPending) {
                finishDismiss();
            }
        });
    }

    /**
     * Closes the popup, then runs after; called before show, after waits for the popup's dismissal.
     */
    public void dismissWith(Runnable after) {
        // Overwrites any action stored earlier and not yet run.
        dismissWithRunnable = after;
        dismiss();
    }

    private void finishDismiss() {
        // Cleared first so a task still queued by dismiss() skips.
        dismissPending = false;
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            // Dropping the content here makes the next show inflate a new one and run onCreate
            // again.
            removeAllViews();
            contentView = null;
            isCreated = false;
        }
        // Taken and cleared before running, so an action that calls dismissWith again keeps its
        // new action for the following dismiss.
        Runnable after = dismissWithRunnable;
        dismissWithRunnable = null;
        if (after != null) {
            after.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // the window went away (activity destroyed) while showing
        if (showing) {
            showing = false;
            finishDismiss();
        }
    }

    /**
     * Takes focus so that Back reaches the popup: it closes the popup when dismissOnBackPressed,
     * and is swallowed otherwise. Edit texts in the content get the same handling.
     */
    protected void focusAndProcessBackPress() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Focus on this view makes key events reach its listener.
        requestFocus();
        OnKeyListener listener = (v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            // Both the down and the up of Back are consumed; only the up dismisses, so one press
            // closes the popup once.
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        };
        setOnKeyListener(listener);
        // A focused EditText receives key events instead of this view, so each one gets the same
        // listener.
        setEditTextsKeyListener(contentView, listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only events no child has taken arrive here; touches inside the content's hit rect are
        // swallowed so they do not reach views under the popup.
        if (isTouchInContent(event)) {
            return true;
        }
        int action = event.getActionMasked();
        // Click-through dismisses on the down of an outside touch and returns false, so the
        // gesture goes on to views below. Otherwise the whole gesture is consumed and an outside
        // tap dismisses on its up.
        if (popupInfo.isClickThrough) {
            if (action == MotionEvent.ACTION_DOWN && popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
            return false;
        }
        if (action == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    protected boolean isTouchInContent(MotionEvent event) {
        if (contentView == null) {
            return false;
        }
        Rect rect = new Rect();
        // The hit rect is in this view's coordinates, the same as event.getX and getY here, and it
        // includes the content's translation and scale.
        contentView.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    private void applyBackground(Activity activity, ViewGroup decorView) {
        // A blur needs a laid-out decor view; at zero width or height the shadow colour or
        // transparency is used instead.
        if (popupInfo.hasBlurBg && decorView.getWidth() > 0 && decorView.getHeight() > 0) {
            Bitmap shot = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
            decorView.draw(new Canvas(shot));
            Bitmap blurred = BlurUtils.INSTANCE.blurBitmap(activity, shot, 10, false);
            setBackground(new BitmapDrawable(getResources(), blurred));
        } else {
            setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        }
    }

    private void doShowAnimation() {
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
        // A null contentView or NoAnimation leaves the content as it is.
        if (contentView == null || animation == PopupAnimation.NoAnimation) {
            return;
        }
        // Cancelling a running animation lets a quick re-show start from the initial values set
        // below.
        contentView.animate().cancel();
        switch (animation) {
            case ScaleAlphaFromCenter:
                contentView.setAlpha(0f);
                contentView.setScaleX(0.85f);
                contentView.setScaleY(0.85f);
                contentView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
                break;
            case TranslateFromBottom:
                // Starts one full display height below its resting place, so it enters from off
                // screen wherever it sits.
                contentView.setTranslationY(getResources().getDisplayMetrics().heightPixels);
                contentView.animate().translationY(0f).setDuration(ANIMATION_DURATION).start();
                break;
            case TranslateFromTop:
                contentView.setTranslationY(-getResources().getDisplayMetrics().heightPixels);
                contentView.animate().translationY(0f).setDuration(ANIMATION_DURATION).start();
                break;
            default:
                break;
        }
    }

    /**
     * Lifts the content above the soft keyboard while it is open.
     */
    private void moveUpToKeyboard() {
        // Example: a keyboard inset of 800 px at the bottom moves the content up 800 px, and when
        // the keyboard closes the inset is 0 and the content returns. The insets are passed on
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            if (contentView != null) {
                contentView.setTranslationY(-ime.bottom);
            }
            return insets;
        });
    }

    /**
     * Depth-first; a null view matches neither branch and is ignored.
     */
    private static void setEditTextsKeyListener(View view, OnKeyListener listener) {
        if (view instanceof EditText) {
            view.setOnKeyListener(listener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEditTextsKeyListener(group.getChildAt(i), listener);
            }
        }
    }

    /**
     * Depth-first and in child order, so the first match wins; returns null when the tree has no
     * EditText.
     */
    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        // Follows base contexts until an Activity appears; a chain ending in a context that is not
        // a wrapper gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
