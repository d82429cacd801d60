/*
 * Draws an image clipped to rounded corners, each corner with its own radius. Radii come from XML
 * attributes in init or from setRadius, and onLayout caches the view size. onDraw renders the
 * image into an offscreen layer, composites a corner mask over it with a PorterDuff mode chosen by
 * API level, then restores the layer.
 */
package com.cloud.im.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cloud.im.ui.R;

public class CornerImageView extends AppCompatImageView {

    private PorterDuffXfermode xfermode;
    /**
     * radius only serves as a fallback applied in init; onDraw reads just the four corner values.
     */
    private int radius, leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius;
    private float width, height;
    private int defaultRadius = 0;
    private RectF srcRectF = new RectF();
    private Paint paint = new Paint();
    private Path path = new Path();
    private Path srcPath = new Path();

    public CornerImageView(Context context) {
        this(context, null);
        init(context, null);
    }


    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Parameter order is leftTop, leftBottom, rightTop, rightBottom, which differs from the field
     * order. The values are read on the next onDraw; this method does not request a redraw itself.
     */
    public void setRadius(int radius, int leftTop, int leftBottom, int rightTop, int rightBottom) {
        this.radius = radius;
        this.leftTopRadius = leftTop;
        this.rightTopRadius = rightTop;
        this.leftBottomRadius = leftBottom;
        this.rightBottomRadius = rightBottom;
    }

    private void init(Context context, AttributeSet attrs) {
        // Up to API 27 the mask is the rounded path drawn with DST_IN, which keeps the image only
        // inside the path. Later levels draw the rectangle minus that path with DST_OUT, which
        // erases only the corners.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        radius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_left_bottom_radius, defaultRadius);
        // A corner left at the default 0 inherits the general radius. With radius 16px and no
        // left_top_radius, the top-left corner becomes 16px, so a single corner cannot be set to 0
        // from XML while radius is non-zero.
        if (defaultRadius == leftTopRadius) leftTopRadius = radius;
        if (defaultRadius == rightTopRadius) rightTopRadius = radius;
        if (defaultRadius == rightBottomRadius) rightBottomRadius = radius;
        if (defaultRadius == leftBottomRadius) leftBottomRadius = radius;
        typedArray.recycle();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached as floats because onDraw uses them as the layer bounds and the path bounds.
        this.width = getWidth();
        this.height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        srcRectF.set(0, 0, width, height);
        // The offscreen layer confines the xfermode to the pixels super.onDraw draws; without it
        // the mask would also erase whatever lies behind the view. The restore at the end merges
        // the layer back.
        canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        paint.reset();
        path.reset();
        // The path is built only when opposite corners fit. Top-left 20, bottom-left 10, top-right
        // 30 and bottom-right 5 give xDistance max(20,10)+max(30,5)=50, so width must be at least
        // 50. Otherwise the path stays empty and the image is drawn unrounded.
        int xDistance = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int yDistance = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (width >= xDistance && height > yDistance) {
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            // Each corner is a quadratic curve whose control point sits on the rectangle corner,
            // which approximates a circular arc.
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(path, paint);
        } else if (!path.isEmpty()) {
            srcPath.reset();
            srcPath.addRect(srcRectF, Path.Direction.CW);
            // srcPath becomes the corner pieces outside the rounded shape, so DST_OUT clears just
            // those.
            srcPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(srcPath, paint);
        }
        paint.setXfermode(null);
        canvas.restore();
    }

}
