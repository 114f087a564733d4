/*
 * Extends the one-row text and toggle layout with a third child, a ConstraintLayout found by a
 * fixed id and placed after the toggle. Measuring records the margin parameters of all three
 * children. When the row is too wide, the third view is pinned to the right edge, the toggle sits
 * just before it, and the text is clipped to what is left. setupPrize fills or hides that third
 * view from a type and an amount.
 */
package com.cydelix.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydelix.tangmeeting.R;

public class PrizeEllipsisTextView extends EllipsisTextView {

    public PrizeEllipsisTextView(Context context) {
        super(context);
    }

    public PrizeEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrizeEllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected ConstraintLayout mPrizeView;
    /**
     * Captured in onMeasure alongside the parent's two params; onLayout reads its margins.
     */
    private MarginLayoutParams mPrizeLayoutParams;

    @Override
    protected void findViews() {
        super.findViews();
        // Resolved after the parent has found the text and toggle, using an id fixed in code
        // rather than an attribute.
        mPrizeView = (ConstraintLayout) findViewById(R.id.prize_layout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            measureChildWithMargins(v, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (v == mContextTv) {
                // 记录显示TextView LayoutParams 对象
                mContentLayoutParams =  (MarginLayoutParams)v.getLayoutParams();
            } else if (v == mToggleView) {
                // 记录 toggle View LayoutParams 对象
                mToggleLayoutParams = (MarginLayoutParams) v.getLayoutParams();
            } else if (v == mPrizeView) {
                // 记录 prize View LayoutParams 对象
                mPrizeLayoutParams = (MarginLayoutParams) v.getLayoutParams();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The parent first places the text and toggle as if there were only two children, and may
        // clip the text. The code below computes all three positions and lays each child out
        // again, so its placement is what remains.
        super.onLayout(changed, l, t, r, b);
        int contentLeft = getPaddingLeft() + mContentLayoutParams.leftMargin;
        int contentTop = getPaddingTop() - getPaddingBottom() + (getMeasuredHeight() - mContextTv.getMeasuredHeight()) / 2;
        int contentRight;
        int contentBottom = contentTop + mContextTv.getMeasuredHeight();
        int toggleLeft;
        int toggleTop = getPaddingTop() - getPaddingBottom() + (getMeasuredHeight() - mToggleView.getMeasuredHeight()) / 2;
        int toggleRight;
        int toggleBottom = toggleTop + mToggleView.getMeasuredHeight();
        int prizeLeft;
        int prizeTop = getPaddingTop() - getPaddingBottom() + (getMeasuredHeight() - mPrizeView.getMeasuredHeight()) / 2;
        int prizeRight;
        int prizeBottom = prizeTop + mPrizeView.getMeasuredHeight();

        int contentWidth = mContentLayoutParams.leftMargin + mContextTv.getMeasuredWidth() + mContentLayoutParams.rightMargin;
        int toggleWidth = mToggleLayoutParams.leftMargin + mToggleView.getMeasuredWidth() + mToggleLayoutParams.rightMargin;
        int prizeWidth = mPrizeLayoutParams.leftMargin + mPrizeView.getMeasuredWidth() + mPrizeLayoutParams.rightMargin;

        // Example with no padding or margins: in a 300 px container, text 200, toggle 60 and prize
        // 50 total 310 > 300. The prize then takes 250..300, the toggle 190..250, and the text is
        // clipped to 190 px.
        if (contentWidth + toggleWidth + prizeWidth > getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
            // 应屏幕宽度不够，奖励视图需要指定到最右端，【展开/折叠】按钮紧跟在它前面

            prizeRight = getMeasuredWidth() - getPaddingRight() - mPrizeLayoutParams.rightMargin;
            prizeLeft = prizeRight - mPrizeView.getMeasuredWidth();
            toggleRight = prizeLeft - mPrizeLayoutParams.leftMargin - mToggleLayoutParams.rightMargin;
            toggleLeft = toggleRight - mToggleView.getMeasuredWidth();

            // 计算 显示的文字TextView 应该安放位置
            contentRight = toggleLeft - mToggleLayoutParams.leftMargin - mContentLayoutParams.rightMargin;
            // The width passed is what remains left of the toggle once both right-hand views and
            // all adjoining margins are taken out.
            clipText(contentRight - contentLeft);
        } else {
            // 应屏幕宽度够，那么【展开/折叠】TextView 需要安放到文本文字之后，奖励视图再跟在其后
            contentRight = contentLeft + mContextTv.getMeasuredWidth();
            toggleLeft = contentRight + mContentLayoutParams.rightMargin + mToggleLayoutParams.leftMargin;
            toggleRight = toggleLeft + mToggleView.getMeasuredWidth();
            // Each gap is the right margin of the view on the left plus the left margin of the
            // view on the right.
            prizeLeft = toggleRight + mToggleLayoutParams.rightMargin + mPrizeLayoutParams.leftMargin;
            prizeRight = prizeLeft + mPrizeView.getMeasuredWidth();
        }

        mContextTv.layout(contentLeft, contentTop, contentRight, contentBottom);
        mToggleView.layout(toggleLeft, toggleTop, toggleRight, toggleBottom);
        mPrizeView.layout(prizeLeft, prizeTop, prizeRight, prizeBottom);
    }

    public void setupPrize(int type, int amount) {
        // An amount of zero hides the view and leaves its contents as they were; any other amount
        // shows it.
        if (amount == 0) {
            mPrizeView.setVisibility(GONE);
            return;
        } else {
            mPrizeView.setVisibility(VISIBLE);
        }
        ImageView prizeImg = (ImageView) mPrizeView.findViewById(R.id.prize_img);
        TextView prizeText = (TextView) mPrizeView.findViewById(R.id.prize_text);
        // If either child id is absent from the third view, the text and image are left unchanged.
        if (prizeImg != null && prizeText != null) {
            prizeText.setText(amount + "");
            // Only type 1 sets a background image; other types keep whatever background the image
            // already had.
            if (type == 1) {
                prizeImg.setBackgroundResource(R.drawable.gnet_prize_star);
            }
        }
    }
}
