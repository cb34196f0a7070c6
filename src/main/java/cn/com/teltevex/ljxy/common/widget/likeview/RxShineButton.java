/*
 * A View that fills a five-pointed star path, scaled about its centre by mScale, in one of two
 * colours chosen by mChecked. buildStar recomputes the path on size changes, and onDraw only
 * paints it. An animated setChecked starts a bounce that drives mScale. When checking, it also
 * adds a temporary ShineView over the window of the Activity given to init, whose rays a second
 * animator pushes outward before removing it. Without a prior init call playShine returns early,
 * so no rays appear.
 */
package cn.com.teltevex.ljxy.common.widget.likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

/**
 * 收藏按钮：画一个五角星，未选中用按钮颜色，选中用填充色；带动画选中时星形弹跳并向四周放射光线
 */
public class RxShineButton extends View {

    /**
     * Rays are spaced evenly around the circle, 45° apart for 8.
     */
    private static final int SHINE_COUNT = 8;
    /**
     * Bounce and rays share this many milliseconds, so they finish together.
     */
    private static final long ANIM_DURATION = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    private int mBtnColor = 0xFF878787;
    private int mBtnFillColor = 0xFF3A9AFF;
    private boolean mChecked;
    /**
     * 1 at rest; driven by mScaleAnimator and set back to 1 when it ends.
     */
    private float mScale = 1f;
    private Activity mActivity;
    /**
     * Kept so a new bounce can cancel one still running.
     */
    private ValueAnimator mScaleAnimator;

    public RxShineButton(Context context) {
        this(context, null);
    }

    public RxShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param activity  放射光线画在这个页面的窗口上
     * @param clickable 为 true 时点击按钮自己切换选中状态；为 false 时按钮不处理点击，点击交给外层布局
     */
    public void init(Activity activity, boolean clickable) {
        mActivity = activity;
        if (clickable) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps always toggle with animation, so turning on both bounces and shines.
                    setChecked(!mChecked, true);
                }
            });
        } else {
            setOnClickListener(null);
            // A null listener leaves clickable set by an earlier listener, and a clickable view
            // keeps consuming taps, so it is cleared for taps to reach the parent.
            setClickable(false);
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Changes state and redraws with no bounce or rays.
        setChecked(checked, false);
    }

    /**
     * @param anim 是否播放动画：选中时弹跳并放射光线，取消时轻微弹跳
     */
    public void setChecked(boolean checked, boolean anim) {
        // State is stored before animating, so the first animated frame already uses the new
        // colour.
        mChecked = checked;
        if (anim) {
            playScale();
            if (checked) {
                playShine();
            }
        }
        invalidate();
    }

    /**
     * 未选中时星形的颜色
     */
    public void setBtnColor(int btnColor) {
        mBtnColor = btnColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp square by default, applied when the parent leaves the size open.
        int defaultSize = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path depends on size and padding; before the first layout it stays empty and nothing
        // is drawn.
        buildStar();
    }

    private void buildStar() {
        mStarPath.reset();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // outer is half the smaller padded side, so the star fits the content area; inner points
        // sit at 40% of it.
        float outer = Math.min(contentWidth, contentHeight) / 2f;
        if (outer <= 0) {
            return;
        }
        float inner = outer * 0.4f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        // The star's points span less height than width: it is moved down a little to look centred.
        float cy = getPaddingTop() + contentHeight / 2f + outer * 0.1f;
        // Ten vertices alternate outer and inner radius in 36° steps, starting at −90° so the
        // first outer point is straight up (screen y grows downward).
        for (int i = 0; i < 10; i++) {
            float radius = i % 2 == 0 ? outer : inner;
            double angle = Math.toRadians(-90 + i * 36);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mChecked ? mBtnFillColor : mBtnColor);
        canvas.save();
        // Scales about the view centre, so the bounce grows from the middle.
        canvas.scale(mScale, mScale, getWidth() / 2f, getHeight() / 2f);
        canvas.drawPath(mStarPath, mPaint);
        canvas.restore();
    }

    private void playScale() {
        if (mScaleAnimator != null) {
            mScaleAnimator.cancel();
        }
        // Runs 0.4 to 1 with an overshoot tension of 3, so the star briefly grows past full size
        // before settling.
        mScaleAnimator = ValueAnimator.ofFloat(0.4f, 1f);
        mScaleAnimator.setDuration(ANIM_DURATION);
        mScaleAnimator.setInterpolator(new OvershootInterpolator(3f));
        mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScale = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mScaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces exact rest size even after cancel, since a cancelled animator still
                // reports its end.
                mScale = 1f;
                invalidate();
            }
        });
        mScaleAnimator.start();
    }

    /**
     * 在页面窗口上临时加一层，画从按钮中心向外的光线，动画结束后移除
     */
    private void playShine() {
        // Skipped without an Activity, before layout, or when detached, since the position and
        // size below would not be meaningful.
        if (mActivity == null || getWidth() == 0 || !isAttachedToWindow()) {
            return;
        }
        final ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        int[] buttonLocation = new int[2];
        int[] decorLocation = new int[2];
        getLocationInWindow(buttonLocation);
        decorView.getLocationInWindow(decorLocation);
        // The button centre in decor-view coordinates, found by subtracting the decor's own offset
        // within the window.
        float cx = buttonLocation[0] - decorLocation[0] + getWidth() / 2f;
        float cy = buttonLocation[1] - decorLocation[1] + getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;

        final ShineView shineView = new ShineView(getContext(), cx, cy, radius, mBtnFillColor);
        // A full-size child of the decor view, so rays can reach past the button's bounds and its
        // parents' clipping.
        decorView.addView(shineView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shineView.setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The only cleanup; every checked animation adds its own overlay and removes it
                // here.
                decorView.removeView(shineView);
            }
        });
        animator.start();
    }

    /**
     * 放射光线：SHINE_COUNT 条光线随进度向外扩散、变短、变淡
     */
    private static class ShineView extends View {

        private final Paint mShinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mCenterX;
        private final float mCenterY;
        private final float mRadius;
        /**
         * Runs from 0 to 1 as set by the shine animator.
         */
        private float mProgress;

        ShineView(Context context, float centerX, float centerY, float radius, int color) {
            super(context);
            mCenterX = centerX;
            mCenterY = centerY;
            mRadius = radius;
            mShinePaint.setColor(color);
            mShinePaint.setStyle(Paint.Style.STROKE);
            mShinePaint.setStrokeCap(Paint.Cap.ROUND);
            mShinePaint.setStrokeWidth(Math.max(2f, radius / 6f));
        }

        void setProgress(float progress) {
            mProgress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Rays start just outside the star at 1.1 r and move out to 2 r, while length shrinks
            // from 0.6 r to 0 and alpha from 255 to 0. E.g. at progress 0.5 with r = 24 a ray
            // spans 37.2 px to 44.4 px from the centre.
            float start = mRadius * (1.1f + 0.9f * mProgress);
            float length = mRadius * 0.6f * (1f - mProgress);
            // At progress 1 the length is 0, so the final frame draws nothing.
            if (length <= 0) {
                return;
            }
            mShinePaint.setAlpha((int) (255 * (1f - mProgress)));
            for (int i = 0; i < SHINE_COUNT; i++) {
                // Starting at −90° makes the first ray point straight up.
                double angle = Math.toRadians(i * 360.0 / SHINE_COUNT - 90);
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                canvas.drawLine(mCenterX + start * cos, mCenterY + start * sin,
                        mCenterX + (start + length) * cos, mCenterY + (start + length) * sin, mShinePaint);
            }
        }
    }
}
