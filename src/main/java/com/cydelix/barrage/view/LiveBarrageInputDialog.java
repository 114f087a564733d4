/*
 * Bottom popup for typing a barrage message and handing it to an OnMessageListener. Both the send
 * button and the keyboard's send or Enter key run the same check: non-empty text goes to the
 * listener, and then the field is cleared. After the popup appears, doAfterShow calls
 * focusAndProcessBackPress. A configuration change dismisses the popup only when nothing has been
 * typed.
 */
package com.cydelix.barrage.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellelor.common.popup.core.BottomPopupView;
import com.sellelor.common.utils.helper.DisplayHelper;
import com.cydelix.tangmeeting.R;

public class LiveBarrageInputDialog extends BottomPopupView {

    private EditText etKeyboardTop;
    private TextView gnet_keyboard_send;
    private RelativeLayout gnet_input_top_layout;
    private OnMessageListener onMessageListener;

    public LiveBarrageInputDialog(Context context, OnMessageListener onMessageListener) {
        super(context);
        this.onMessageListener = onMessageListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        etKeyboardTop = findViewById(R.id.gnet_keyboard_edit);
        gnet_input_top_layout = findViewById(R.id.gnet_input_top_layout);
        gnet_keyboard_send = findViewById(R.id.gnet_keyboard_send);
        // Text goes out only when it is not exactly empty and a listener exists. The field is
        // cleared only after it is passed on, so with a null listener the typed text stays.
        gnet_keyboard_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInputIsEmpty(etKeyboardTop.getText().toString())) {
                    if (onMessageListener != null) {
                        onMessageListener.onEditFinish(etKeyboardTop.getText().toString());
                        etKeyboardTop.setText("");
                    }
                }
            }
        });


        // Sets the width on the existing layout params before the first layout pass, so the input
        // bar spans the full screen width.
        gnet_input_top_layout.getLayoutParams().width = DisplayHelper.getScreenWidth(getContext());

        etKeyboardTop.setOnEditorActionListener((v, actionId, event) -> {
            // Matches the IME send action or a hardware Enter key-down. The event can be null for
            // IME actions, so it is checked first. The listener returns true even when nothing is
            // sent.
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                {
                    if (!checkInputIsEmpty(etKeyboardTop.getText().toString())) {
                        if (onMessageListener != null) {
                            onMessageListener.onEditFinish(etKeyboardTop.getText().toString());
                            etKeyboardTop.setText("");
                        }
                    }
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        focusAndProcessBackPress();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Editable editable = etKeyboardTop.getText();
        // On a change such as rotation, the popup stays open if a draft exists and is dismissed if
        // the field is empty.
        if (editable == null || "".equals(editable.toString())) {
            dismiss();
        }
    }

    /**
     * Only the exact empty string counts as empty, so input like " " is still sent.
     */
    private Boolean checkInputIsEmpty(String input) {
        return "".equals(input);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.gnet_layout_barrage_input;
    }

    public interface OnMessageListener {
        void onEditFinish(String message);
    }

}
