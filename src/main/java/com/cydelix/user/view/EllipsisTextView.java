/*
 * Lays out a text child and a toggle child on one row, each centred vertically. The two children
 * are found by resource id after inflation, and their margin parameters are captured while
 * measuring. onLayout then places them: the toggle follows the text when both fit. Otherwise the
 * toggle is pinned to the right edge and clipText cuts the text to the remaining width, ending it
 * in "...".
 */
package com.cydelix.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelix.tangmeeting.R;

/**
 * 单行显示文本内容和“切换展开或者折叠”按钮
 *
 * 特色：
 * 1，如果文字不够一行的时候，“切换展开或者折叠”按钮紧跟在文字后面
 * 2，如果宽度不够，按钮放到最右端，文字被截断并以 "..." 结尾
 *
 */
public class EllipsisTextView extends ViewGroup {

    // 指定扩展/扩展按钮的资源标识符
    private int mExpandCollapseToggleId;
    // 指定可扩展/折叠文本视图的资源标识符
    private int mExpandableTextId;

    // 展示文本内容的TextView
    protected TextView mContextTv;
    /**
     * Set in onMeasure from the child whose id matches mExpandableTextId; onLayout reads its
     * margins, so a measure pass must come first.
     */
    protected MarginLayoutParams mContentLayoutParams;

    // 折叠或展开按钮
    protected TextView mToggleView;
    protected MarginLayoutParams mToggleLayoutParams;

    public EllipsisTextView(Context context) {
        this(context,null);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * 读取 {@link #mContextTv}，{@link #mToggleView} 的资源标识符
     *
     * @param attrs
     */
    protected void init(AttributeSet attrs) {
        // Defaults used when the XML gives no id attribute, since getResourceId returns the
        // fallback in that case.
        mExpandableTextId = R.id.expandable_text;
        mExpandCollapseToggleId = R.id.expand_collapse;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.EllipsisTextView);
        mExpandableTextId = typedArray.getResourceId(R.styleable.EllipsisTextView_expandableTextId, mExpandableTextId);
        mExpandCollapseToggleId = typedArray.getResourceId(R.styleable.EllipsisTextView_expandCollapseToggleId,mExpandCollapseToggleId);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children exist only once inflation finishes, so the ids are resolved here and not in the
        // constructor.
        findViews();
    }

    protected void findViews() {
        // 查找指向文字内容TextView
        mContextTv = (TextView) findViewById(mExpandableTextId);

        // 查找指向切换控制按钮
        mToggleView = (TextView) findViewById(mExpandCollapseToggleId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Each child is measured against the full parent spec with no width already used, so
            // the text may measure wider than the room left beside the toggle; onLayout handles
            // that overflow.
            measureChildWithMargins(v, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (v == mContextTv) {
                // 记录显示TextView LayoutParams 对象
                mContentLayoutParams = (MarginLayoutParams) v.getLayoutParams();
            } else if (v == mToggleView){
                // 记录 toggle view LayoutParams 对象
                mToggleLayoutParams = (MarginLayoutParams) v.getLayoutParams();
            }
        }
        // The container's own size comes from the default View measurement of the specs, not from
        // the children's sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 文本过短时 {@link #mToggleView} 紧跟在 {@link #mContextTv} 之后，
     * 宽度不够时 {@link #mToggleView} 放到最右端并截断 {@link #mContextTv} 文本
     *
     * @see #onMeasure(int, int)
     * @see #clipText(int)
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentLeft = getPaddingLeft() + mContentLayoutParams.leftMargin;
        int contentTop = getPaddingTop() - getPaddingBottom() + (getMeasuredHeight() - mContextTv.getMeasuredHeight()) / 2;
        int contentRight;
        int contentBottom = contentTop + mContextTv.getMeasuredHeight();
        int toggleLeft;
        int toggleTop = getPaddingTop() - getPaddingBottom() + (getMeasuredHeight() - mToggleView.getMeasuredHeight()) / 2;
        int toggleRight;
        int toggleBottom = toggleTop + mToggleView.getMeasuredHeight();

        int contentWidth = mContentLayoutParams.leftMargin + mContextTv.getMeasuredWidth() + mContentLayoutParams.rightMargin;
        int toggleWidth = mToggleLayoutParams.leftMargin + mToggleView.getMeasuredWidth() + mToggleLayoutParams.rightMargin;

        // Example with no padding or margins: in a 300 px container, 250 px of text plus an 80 px
        // toggle is 330 > 300, so the toggle takes 220..300 and the text is clipped to 220 px.
        if (contentWidth + toggleWidth > getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
            // 应屏幕宽度不够，【展开/折叠】按钮需要指定到最右端

            // 先把折叠展开按钮放到指定位置，也就是屏幕最右端
            toggleRight = getMeasuredWidth() - getPaddingRight() - mToggleLayoutParams.rightMargin;
            toggleLeft = toggleRight - mToggleView.getMeasuredWidth();
            // 计算 显示的文字TextView 应该安放位置
            contentRight = toggleLeft - mToggleLayoutParams.leftMargin - mContentLayoutParams.rightMargin;
            // clipText changes the text but not its measured width, so the text is laid out with
            // the contentRight computed here.
            clipText(contentRight - contentLeft);
        } else {
            // 应屏幕宽度够，那么【展开/折叠】TextView 需要安放到文本文字之后
            contentRight = contentLeft + mContextTv.getMeasuredWidth();
            toggleLeft = contentRight + mContentLayoutParams.rightMargin + mToggleLayoutParams.leftMargin;
            toggleRight = toggleLeft + mToggleView.getMeasuredWidth();
        }

        mContextTv.layout(contentLeft, contentTop, contentRight, contentBottom);
        mToggleView.layout(toggleLeft, toggleTop, toggleRight, toggleBottom);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margin-aware params let the casts in onMeasure succeed and make layout_margin attributes
        // take effect.
        return new MarginLayoutParams(getContext(), attrs);
    }

    public void setup(CharSequence expandText, CharSequence collapseText) {
        mContextTv.setText(expandText);
        mToggleView.setText(collapseText);

        // New text may change whether both children fit, so a fresh measure and layout pass is
        // needed.
        requestLayout();
    }

    /**
     * 按照屏幕最大宽度取出文本文字
     *
     * 大概意思是将屏幕最大占用宽度传进来
     * 计算字串总宽度 + "..." <= width 得出字串
     * 按照该字串截取 {@link #mContextTv} 文本
     * 再加上 "..."
     *
     * @param width
     */
    protected void clipText(int width) {
        // Keeps the longest prefix whose width plus the ellipsis fits. With 20 px characters, a 12
        // px ellipsis and width 100, "abcd" (92) fits and "abcde" (112) does not, giving
        // "abcd...". If no character fits, only "..." is shown.
        String text = mContextTv.getText().toString();
        Paint p = mContextTv.getPaint();

        float ellipsisWidth = p.measureText("...");
        String clipText_ = "";

        for (int i = 1; i <= text.length(); i++) {
            String t = text.substring(0, i);
            float tWidth = p.measureText(t);

            if (tWidth + ellipsisWidth <= width) {
                clipText_ = t;
            } else {
                // The loop stops at the first prefix that overflows; longer prefixes are not
                // tried.
                break;
            }
        }

        mContextTv.setText(new SpannableStringBuilder(clipText_).append("..."));
    }

}
