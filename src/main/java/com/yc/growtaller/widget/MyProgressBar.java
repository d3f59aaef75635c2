/*
 * Custom View that draws a progress ring with an open gap. A 260-degree background arc starts at
 * 140 degrees, so measured clockwise from 3 o'clock it ends at 40 degrees and leaves the gap at
 * the bottom. A second arc in the main color is drawn over it in proportion to mProgress.
 * onMeasure fits a centred square drawing area inside the padding, and onDraw relies on that area
 * having been computed first. Progress can be set at once or animated.
 */
package com.yc.growtaller.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.yc.basis.utils.DeviceUtils;
import com.yc.growtaller.R;

/**
 * 圆形进度条
 */

public class MyProgressBar extends View {

    private Paint mBackPaint;     // 底色画笔
    private Paint mProgPaint;   // 进度画笔
    private int mProgress;        // 当前进度
    private RectF mRectF;          // 绘制区域

    /**
     * Default stroke width in pixels, used when the progressWidth attribute is absent.
     */
    private int spacingW = DeviceUtils.dip2px(6);

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
        init(ta);
        ta.recycle();
    }

    private void init(TypedArray ta) {

        // 初始化底色画笔
        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(ta.getDimension(R.styleable.MyProgressBar_progressWidth, spacingW));
        // The background color comes from the progressBackColor attribute and falls back to white,
        // while the progress color below is always main_color.
        mBackPaint.setColor(ta.getColor(R.styleable.MyProgressBar_progressBackColor, getContext().getResources().getColor(R.color.color_FFFFFF)));

        // 初始化进度画笔
        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(ta.getDimension(R.styleable.MyProgressBar_progressWidth, spacingW));
        mProgPaint.setColor(getContext().getResources().getColor(R.color.main_color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With no padding, a 200x150 measure and an 18px stroke, the side is 150, rectWidth is
        // 132, left is (200-132)/2 = 34 and top is (150-132)/2 = 9.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // 正方形
        int widthsize = width > height ? height : width;

        // 画笔宽度
        Paint maxStrokeWidthPaint = mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ? mBackPaint : mProgPaint;

        // 矩形区域缩小画笔宽度，不然会有部分被切掉
        float rectWidth = widthsize - maxStrokeWidthPaint.getStrokeWidth();

        // 计算矩形区域，居中显示
        int left = getPaddingLeft() + (width - (int) rectWidth) / 2;
        int top = getPaddingTop() + (height - (int) rectWidth) / 2;
        int right = left + (int) rectWidth;
        int bottom = top + (int) rectWidth;
        mRectF = new RectF(left, top, right, bottom);

    }

    /**圆弧起始角度*/
    private int start = 140;
    /**圆弧最大角度*/
    private int max = 260;
    /**
     * Holds the sweep angle last computed in onDraw.
     */
    int progress;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制底色
        canvas.drawArc(mRectF, start, max, false, mBackPaint);

        // 绘制进度条,进度按比例换算成圆弧角度
        progress = max * mProgress / 100;
        // Skips the zero-length arc, because a round cap would still paint a dot at the start
        // angle.
        if (progress != 0)
            canvas.drawArc(mRectF, start, progress, false, mProgPaint);
    }

    /**
     * 获取圆环进度
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * 设置圆环进度
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    /**
     * 设置圆环宽度
     */
    public void setSpacingW(int spacingW) {
        this.spacingW = DeviceUtils.dip2px(spacingW);
        mBackPaint.setStrokeWidth(this.spacingW);
        mProgPaint.setStrokeWidth(this.spacingW);
        requestLayout();
    }

    /**
     * 设置圆环进度（带动画）
     *
     * @param duration 动画时长,不大于0时不带动画
     */
    public void setProgress(int progress, long duration) {
        if (duration <= 0) {
            setProgress(progress);
        } else {
            // Animates from the current value, so a second call made mid-animation starts from
            // wherever the ring is.
            ValueAnimator animator = ValueAnimator.ofInt(mProgress,progress);
            animator.addUpdateListener(valueAnimator -> {
                mProgress = (int) valueAnimator.getAnimatedValue();
                invalidate();
            });
            // The overshoot makes the value pass the target briefly before it settles, so the arc
            // can run past the end angle for a moment.
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(duration);
            animator.start();
        }
    }
}
