/*
 * A RelativeLayout that floats emoji images up from the bottom and removes each one when its
 * animation ends. On construction it sizes shared layout params from one emoji, fills a table of
 * four interpolators and starts a background thread that downloads the current user's avatar into
 * a volatile field. addHeart takes one of two paths: for the host it adds an EmojiView built from
 * the emoji bitmap, the user name and the avatar (still null if the download has not finished) and
 * runs a rise, pause, rise sequence; otherwise it adds an ImageView that fades in and then follows
 * a random cubic Bezier curve to the top.
 */
package com.cydelix.barrage.emoji;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sellelor.common.utils.DensityUtils;
import com.sellelor.common.utils.LogUtil;
import com.cydelix.service.ConfigService;

import java.io.InputStream;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PeriscopeLayout extends RelativeLayout{

    private Interpolator line = new LinearInterpolator();//线性
    private Interpolator acc = new AccelerateInterpolator();//加速
    private Interpolator dce = new DecelerateInterpolator();//减速
    private Interpolator accdec = new AccelerateDecelerateInterpolator();//先加速后减速
    /**
     * Indexes 0 to 3 hold the linear, accelerate, decelerate and accelerate-decelerate
     * interpolators; getAnimator picks one with nextInt(4), so the array length must stay 4.
     */
    private Interpolator[] interpolators;

    private Drawable[] drawables;//弹出爱心的图片数组
    private EmojiType emojiType;

    /**
     * Written by the download thread and read in addHeart, hence volatile; it is null until a
     * download succeeds and is set back to null on failure.
     */
    private volatile Bitmap avatar;

    /**
     * Cached by onMeasure and zero before the first measure; the non-host path reads these, while
     * getSelfAnimator uses getWidth/getHeight.
     */
    private int mHeight;
    private int mWidth;
    /**
     * Scaled size of emoji "1", used for the shared layout params and the start point of the
     * non-host curve.
     */
    private int dHeight;
    private int dWidth;

    private Random random = new Random();

    /**
     * Every non-host ImageView shares this one instance.
     */
    private RelativeLayout.LayoutParams lp;

    public PeriscopeLayout(Context context) {
        super(context);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        emojiType = new EmojiType();
        emojiType.init(getContext());

        Drawable drawable = emojiType.getEmojiByKey("1");
        // Multiplying before dividing keeps integer precision: an intrinsic height of 70 gives 70
        // * 27 / 35 = 54.
        dHeight = drawable.getIntrinsicHeight() * 27 / 35;
        dWidth = drawable.getIntrinsicWidth() * 27 / 35;
        lp = new RelativeLayout.LayoutParams(dWidth, dHeight);
        lp.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        interpolators = new Interpolator[4];

        interpolators[0] = line;
        interpolators[1] = acc;
        interpolators[2] = dce;
        interpolators[3] = accdec;

        initAvatarBitmap();
    }

    private void initAvatarBitmap() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; a null or empty URL returns early and leaves avatar as
                // it was.
                String url = ConfigService.INSTANCE.getSelf().getImagePath();
                if((url == null) || (url.length() == 0)){
                    LogUtil.i("emoji", "avatar url is invalid");
                    return;
                }
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().get().url(url).build();
                    Response response = client.newCall(request).execute();
                    try {
                        if(response.isSuccessful()){
                            ResponseBody body = response.body();
                            InputStream is = body.byteStream();
                            // BitmapFactory.decodeStream returns null for bytes it cannot decode,
                            // so avatar can stay null even on HTTP success.
                            avatar = BitmapFactory.decodeStream(is);
                        }else{
                            avatar = null;
                            LogUtil.i("emoji", "failed to download avatar");
                        }
                    } finally {
                        // Closing in finally releases the response on both branches.
                        response.close();
                    }
                } catch (Exception e) {
                    avatar = null;
                    LogUtil.i("emoji", "exception occurred, failed to download avatar");
                }

            }
        };
        new Thread(task).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    /**
     * Synchronized so calls from several threads add views one at a time. On the host path, a key
     * with no bitmap adds nothing.
     */
    public synchronized void addHeart(String key, boolean ishost) {
        if (ishost) {
            //显示带自己头像和用户名的气泡
            Bitmap bmp = emojiType.getEmojiBitmapByKey(key);
            if (bmp != null) {
                String name = ConfigService.INSTANCE.getSelf().getUserName();
                EmojiView emojiView = new EmojiView(getContext(), bmp, name, avatar);
                addView(emojiView);

                Animator set = getSelfAnimator(emojiView);
                set.addListener(new AnimEndListener(emojiView));
                set.start();
            }
        } else {
            //其他人
            final ImageView iv = new ImageView(getContext());
            iv.setImageDrawable(emojiType.getEmojiByKey(key));

            iv.setLayoutParams(lp);
            addView(iv);

            //得到最终动画集合
            Animator set = getAnimator(iv);
            set.addListener(new AnimEndListener(iv));
            //开始动画
            set.start();
        }
    }

    private Animator getSelfAnimator(View emojiView) {
        //3条动画依次执行: 上升到中间点 --> 停留 --> 三阶贝塞尔曲线上升并淡出
        SecondOrderBezierEvaluator evaluator ;
        TypeEvaluator pathEvaluator;
        ValueAnimator pathAnim;
        ValueAnimator pauseAnimator;
        ValueAnimator riseAnim;
        AnimatorSet set = new AnimatorSet();
        // Width and height minus the 54dp bubble size, floored at 1 and 2 so that nextInt(w) and
        // nextInt(h/2) get positive bounds. Example: height 800 px and 54dp = 162 px give h = 638,
        // so middle.y = min(638, 400 + nextInt(319)), which lies in the lower half.
        int w = Math.max(1,getWidth() - DensityUtils.dp2px(getContext(),54));
        int h = Math.max(2,getHeight() - DensityUtils.dp2px(getContext(),54));  //设置坐标区间(提前减去气泡大小)

        PointF start = new PointF(random.nextInt(w), h); //随机

        PointF middle = new PointF(random.nextInt(w), Math.min(h,getHeight()/2 + random.nextInt(h/2))); //通过计算给的点
        PointF control1 = new PointF();//控制点: x取两点中较大的x, y与中间点相同

        if (middle.x > start.x) {//取较大的x
            control1.x = middle.x;
        } else {
            control1.x = start.x;
        }
        control1.y = middle.y;

        evaluator = new SecondOrderBezierEvaluator(control1);
        pathAnim = ValueAnimator.ofObject(evaluator, start, middle);
        // The first leg only moves the view, with no fading or scaling.
        pathAnim.addUpdateListener(new BezierListenr(emojiView,false,false));
        pathAnim.setTarget(emojiView);
        pathAnim.setDuration(500);

        // A value that never changes, used only to hold the view at the middle point for 2500 ms
        // between the two legs.
        pauseAnimator = ValueAnimator.ofInt(1, 1); //占位
        pauseAnimator.setDuration(2500);

        PointF point3 = new PointF(random.nextInt(w), 0);//出头部
        // middle.y is a float, so this divides exactly: middle.y = 600 gives 200 here and 400 for
        // point5. point5 is passed as the first control, so the controls step down from 400 to 200
        // toward 0.
        PointF point4 = new PointF(random.nextInt(w), middle.y / 3); //y为中间点高度的1/3
        PointF point5 = new PointF(random.nextInt(w), 2 * (middle.y / 3)); //y为中间点高度的2/3

        pathEvaluator = new ThirdOrderBezierEvaluator(point5, point4);
        riseAnim = ValueAnimator.ofObject(pathEvaluator, middle, point3); // point3 动画
        riseAnim.setDuration(2000);
        // Alpha falls from 1 to 0 over the 2000 ms rise; the whole sequence lasts 500 + 2500 +
        // 2000 = 5000 ms.
        riseAnim.addUpdateListener(new BezierListenr(emojiView,true,false));
        pathAnim.setTarget(emojiView);

        set.playSequentially(pathAnim, pauseAnimator, riseAnim);
        set.setTarget(emojiView);
        return set;
    }

    private Animator getAnimator(View target) {
        //整个动画集合(串行): 渐显放大 --> 贝塞尔曲线上升（alpha和缩放减弱）
        AnimatorSet enterSet = getEnterAnimtor(target);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(enterSet);
        set.playSequentially(enterSet, bezierValueAnimator);
        // AnimatorSet.setInterpolator applies the randomly chosen interpolator to the set's child
        // animations.
        set.setInterpolator(interpolators[random.nextInt(4)]);

        set.setTarget(target);
        return set;
    }

    private AnimatorSet getEnterAnimtor(final View target) {
        // Over 500 ms the view grows and fades in from 0.2 to full alpha and scale.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, .2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, .2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, .2f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(target);
        return set;
    }

    private ValueAnimator getBezierValueAnimator(View target) {
        //轨迹动画: 从底部中间出发，经两个随机控制点，沿三阶贝塞尔曲线升到顶部随机位置
        ThirdOrderBezierEvaluator evaluator = new ThirdOrderBezierEvaluator(getPointF(2), getPointF(1));

        // The + 1 keeps the bound positive when the width is 0 and lets x reach the right edge.
        PointF endP = new PointF(random.nextInt(getWidth() + 1), 0); //顶部
        // Starts at the bottom centre: mWidth 1080 and dWidth 54 give x = 513, and mHeight 1920
        // and dHeight 54 give y = 1866.
        ValueAnimator bezierValueAnimator = ValueAnimator.ofObject(evaluator, new PointF((mWidth - dWidth) / 2,mHeight - dHeight), endP);
        bezierValueAnimator.addUpdateListener(new BezierListenr(target,true,true));

        bezierValueAnimator.setTarget(target);
        bezierValueAnimator.setDuration(3000);
        return bezierValueAnimator;
    }

    //得到一个点，x随机，y随机后除以scale
    private PointF getPointF(int scale) {
        PointF pointF = new PointF();// 减去100 是为了控制 x轴活动范围, 随机数 0 =< x < width-100
        // The max(..., 1) guards views that are narrower or shorter than 101 px or not yet
        // measured. The y value is integer division: with mHeight 1920, nextInt(1820) = 1000 and
        // scale 2 give 500.
        pointF.x = random.nextInt(Math.max(mWidth - 100, 1));
        pointF.y = random.nextInt(Math.max(mHeight - 100, 1)) / scale;
        return pointF;
    }

    /**
     * Copies each evaluated point to the view's x and y; the two flags choose whether alpha and
     * scale also shrink as 1 minus the animated fraction.
     */
    private class BezierListenr implements ValueAnimator.AnimatorUpdateListener{

        private View target;
        private boolean isSetAlpha;
        private boolean isSetScale;

        public BezierListenr(View target, boolean isSetAlpha, boolean isSetScale) {
            this.target=target;
            this.isSetAlpha = isSetAlpha;
            this.isSetScale = isSetScale;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            //将估值器算出的坐标设置到view上
            PointF pointF = (PointF) animation.getAnimatedValue();

            target.setX(pointF.x);
            target.setY(pointF.y);
            // 随动画进度减小透明度和缩放
            if (isSetAlpha){
                // A fraction of 0.25 gives an alpha of 0.75.
                target.setAlpha(1 - animation.getAnimatedFraction());
            }
            if (isSetScale){
                target.setScaleX(1 - animation.getAnimatedFraction());
                target.setScaleY(1 - animation.getAnimatedFraction());
            }

        }
    }

    /**
     * Removes the view from this layout when its animation ends; cancelling an Animator also
     * triggers onAnimationEnd, so cancelled views are removed as well.
     */
    private class AnimEndListener extends AnimatorListenerAdapter {
        private View target;

        public AnimEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(target);
        }
    }
}
