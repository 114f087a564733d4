/*
 * Bottom bar of a live view holding a message input, emoji buttons, a current-interaction icon and
 * a barrage-config button. Every user action is forwarded to one optional OnLiveBottomListener.
 * Tapping the input opens a LiveBarrageInputDialog inside a GNetPopup; finishing the edit sends
 * the text to the listener and dismisses the dialog. Emoji children send a code taken from their
 * view tag. The input's width is a fraction of the screen width, set at inflation and again on
 * every configuration change.
 */
package com.cydelix.barrage.view;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellelor.common.popup.GNetPopup;
import com.sellelor.common.popup.enums.PopupAnimation;
import com.sellelor.common.utils.LogUtil;
import com.sellelor.common.utils.helper.DisplayHelper;
import com.cydelix.tangmeeting.R;

public class LiveBottomLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Single receiver for all four events; it may be null, and every forwarding site checks for
     * that before calling.
     */
    private OnLiveBottomListener heartListener;
    /**
     * Held as a field so the edit callback can dismiss the dialog it belongs to; it is replaced on
     * each tap.
     */
    private LiveBarrageInputDialog inputDialog;
    private ImageView currentInteractionImgView;
    private LinearLayout messageInput;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LiveBottomLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public LiveBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.gnet_layout_live_bottom, this, true);
        messageInput = rootView.findViewById(R.id.gnet_layout_message_input);
        currentInteractionImgView = rootView.findViewById(R.id.gnet_current_interaction);
        Configuration mConfiguration = getContext().getResources().getConfiguration();
        if (mConfiguration.orientation == ORIENTATION_LANDSCAPE) {
            // Landscape uses 42% of the screen width, e.g. 2400px * 21 / 50 = 1008px.
            messageInput.getLayoutParams().width = DisplayHelper.getScreenWidth(getContext()) * 21 / 50;
        } else {
            // Portrait uses 64%, e.g. 1080px * 16 / 25 = 691px after integer division.
            messageInput.getLayoutParams().width = DisplayHelper.getScreenWidth(getContext()) * 16 / 25;
        }
        messageInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and popup are built on each tap, and the popup is destroyed on
                // dismiss, so no dialog state carries over between opens.
                inputDialog = new LiveBarrageInputDialog(getContext(), new LiveBarrageInputDialog.OnMessageListener() {
                    @Override
                    public void onEditFinish(String message) {
                        if (heartListener != null) {
                            heartListener.onMessageSend(message);
                        }
                        // Dismissed even when no listener is set, so the text is simply dropped in
                        // that case.
                        inputDialog.dismiss();
                    }
                });

                // Opens without animation or dragging, focuses the edit text, shows the soft
                // keyboard and moves up with it; back press dismisses it.
                new GNetPopup.Builder(getContext())
                        .enableDrag(false)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .isDestroyOnDismiss(true)
                        .autoFocusEditText(true).autoOpenSoftInput(true)
                        .moveUpToKeyboard(true)
                        .hasStatusBar(true)
                        .hasShadowBg(false)
                        .hasBlurBg(false)
                        .dismissOnBackPressed(true)
                        .asCustom(inputDialog).show();

            }
        });
        currentInteractionImgView.setOnClickListener(v -> {
            if (heartListener != null) {
                heartListener.onCurrentInteractionClicked();
            }
        });
        LinearLayout layout = findViewById(R.id.gnet_emoji_container);
        int childCount = layout.getChildCount();
        // Every child of the emoji container gets this view as click listener, so onClick only
        // handles emoji taps.
        for (int i = 0; i < childCount; i++) {
            View view = layout.getChildAt(i);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        findViewById(R.id.gnet_barrage_config_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (heartListener != null) {
                    heartListener.onBarrageConfigClicked();
                }
            }
        });
    }

    public void setOnLiveBottomListener(OnLiveBottomListener listener) {
        this.heartListener = listener;
    }

    /**
     * Any positive resource id shows the icon with that image; 0 or a negative value hides it.
     */
    public void setCurrentInteraction(@DrawableRes int resId) {
        if (resId > 0) {
            currentInteractionImgView.setVisibility(View.VISIBLE);
            currentInteractionImgView.setImageResource(resId);
        } else {
            currentInteractionImgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getTag() != null) {
            String tag = v.getTag().toString();
            if (!TextUtils.isEmpty(tag)) {
                // Tags look like prefix_code, and the part after the first underscore is sent; for
                // example "emoji_heart" sends "heart".
                sendHeart(tag.split("_")[1]);
            }
            LogUtil.i("emoji", "tag: " + v.getTag());
        } else {
            LogUtil.e("emoji", "null view");
        }
    }

    private void sendHeart(String type) {
        if (heartListener != null) {
            heartListener.onHeartSend(type);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the input width with the same ratios as init, so rotation keeps the 42% / 64%
        // split.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == ORIENTATION_LANDSCAPE) {
            messageInput.getLayoutParams().width = DisplayHelper.getScreenWidth(getContext()) * 21 / 50;
        } else {
            messageInput.getLayoutParams().width = DisplayHelper.getScreenWidth(getContext()) * 16 / 25;
        }
    }

    /**
     * Callbacks are invoked on the thread that handles the click or edit event, one call per user
     * action.
     */
    public interface OnLiveBottomListener {
        void onCurrentInteractionClicked();

        void onBarrageConfigClicked();

        void onHeartSend(String code);

        void onMessageSend(String message);
    }

}
