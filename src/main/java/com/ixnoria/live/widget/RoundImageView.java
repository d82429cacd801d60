/*
 * An ImageView that clips its drawing to a rounded rectangle with per-corner radii. The
 * constructor fills an eight-value radius array from one shared radius attribute and four corner
 * attributes. onDraw then clips the canvas to a path built from that array before the image draws.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixnoria.live.R;

/**
 * 可以单独设置每个圆角
 */
public class RoundImageView extends AppCompatImageView {
    private Path mPath;

    private RectF mRectF;
    /**
     * Holds pairs of x and y radii in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    private float[] mRadius = new float[8];

    public RoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        try {
            // Index 4 is the radius for every corner, and 0 leaves all corners square.
            // getDimensionPixelOffset truncates to whole pixels.
            float radis = typedArray.getDimensionPixelOffset(4, 0);
            if (radis != 0) {
                for (int index = 0; index < mRadius.length; index++) {
                    mRadius[index] = radis;
                }
            }
            //topLeft,topRight,bottomRight,bottomLeft
            int[] styles = {1, 3, 2, 0};
            for (int index = 0; index < styles.length; index++) {
                float raius = typedArray.getDimensionPixelOffset(styles[index], 0);
                // A corner value of 0 counts as unset, so it cannot square a corner that the
                // shared radius rounded.
                if (raius != 0) {
                    //因为x ,y半径一样因此设置2次
                    mRadius[index * 2] = raius;
                    mRadius[index * 2 + 1] = raius;
                }
            }

        } finally {
            //回收 TypedArray
            typedArray.recycle();
        }
    }

    private void init() {
        mPath = new Path();
        mRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制前重置路径
        if (null != mPath) {
            // Resetting on each draw keeps only the current size's rectangle in the path;
            // otherwise rectangles from earlier draws would accumulate.
            mPath.reset();
        }
        int width = getWidth();
        int height = getHeight();

        mRectF.set(0, 0, width, height);
        mPath.addRoundRect(mRectF, mRadius, Path.Direction.CW);
        //裁剪画布
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
