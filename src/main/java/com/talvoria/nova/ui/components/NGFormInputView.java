/*
 * Builds a horizontal row in code: a title TextView with a 72dp minimum width and a single-line
 * EditText filling the rest. When inflated from XML, it reads the title, hint and inputType
 * attributes once. The title hides itself whenever its text is empty, both at construction and in
 * setTitle. Callers read input through getText or getEditTextContent, or reach the EditText
 * through getEditText and addTextChangedListener.
 */
package com.talvoria.nova.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: a title (app:title) and an input (android:hint, android:inputType). getText is the
 * entered text without surrounding spaces; getEditTextContent is exactly what was typed (for
 * passwords).
 */
public class NGFormInputView extends LinearLayout {

    private final TextView titleView;
    private final EditText editText;

    public NGFormInputView(Context context) {
        this(context, null);
    }

    public NGFormInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels and truncated; at density 2.0 this gives 24 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics()));
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Built from code without attrs, the hint stays empty and the EditText keeps its own
        // default input type.
        if (attrs != null) {
            titleView.setText(readText(context, attrs, androidx.appcompat.R.attr.title));
            editText.setHint(readText(context, attrs, android.R.attr.hint));
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType});
            // TYPE_CLASS_TEXT applies when the XML sets no inputType; inputType="textPassword",
            // for example, hides the characters.
            int inputType = a.getInt(0, InputType.TYPE_CLASS_TEXT);
            a.recycle();
            editText.setInputType(inputType);
        }
        // Removes the title completely, minimum width included, when no title text was given.
        titleView.setVisibility(titleView.getText().length() == 0 ? GONE : VISIBLE);
    }

    private static CharSequence readText(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence text = a.getText(0);
        a.recycle();
        // An unset attribute yields "" instead of null, so setText and setHint never receive null
        // from here.
        return text == null ? "" : text;
    }

    /**
     * Returns a trimmed copy: "  abc " becomes "abc", and input of only spaces becomes "".
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the new text, so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }

    public String getEditTextContent() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
    }

    /** The hint shown while the input is empty. */
    public void setInputTint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void editTextRequestFocus() {
        editText.requestFocus();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}
