/*
 * A flow layout that places children left to right and wraps to a new row when the next child
 * would pass the inner width. Each child after the first in a row is pulled left by overlap, so
 * the children stack on each other. onMeasure walks the children to total the row widths and
 * heights for wrap_content, and onLayout walks them again to position each one. Both passes cast
 * child params to MarginLayoutParams, which the generateLayoutParams overrides supply. lineSpacing
 * and overlap are read once, in pixels, in the constructor.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.ixnoria.live.R;

/**
 * 层叠流式 ViewGroup
 */

public class PileLayout extends ViewGroup {

    /** 行间距 */
    protected float lineSpacing;
    /** 堆叠的间距 */
    protected float overlap;

    public PileLayout(Context context) {
        this(context, null, 0);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        // Styleable index 1 gives the line spacing (default 4 dp) and index 0 gives the overlap
        // (default 10 dp). getDimension returns both in pixels.
        lineSpacing = a.getDimension(1, dpToPx(4));
        overlap = a.getDimension(0, dpToPx(10));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 当前行高
        int childHeight = 0;
        // 总高
        int totalHeight = 0;
        // 当前行宽
        int currentLineWidth = 0;
        // 当前最大行宽
        int maxLineWidth = 0;
        //当前行的view个数
        int lineViewCount = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A GONE child adds no width. If it is the last child, the open row must be closed
            // here, because continue skips the end-of-loop check below.
            if (child.getVisibility() == View.GONE) {
                if (i == childCount - 1) {
                    totalHeight += childHeight;
                    maxLineWidth = Math.max(maxLineWidth, currentLineWidth);
                }
                continue;
            }

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 子View的实际宽高还需要加上外边框的值
            int realChildWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int realChildHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // 如果超出可用宽度就需要换行了
            if ((currentLineWidth + realChildWidth - (lineViewCount > 0 ? overlap : 0))
                    > widthSize - getPaddingLeft() - getPaddingRight()) {
                // 把当前行宽和高分别于最大值比较和累加，然后开始换行
                maxLineWidth = Math.max(maxLineWidth, currentLineWidth);
                // The compound assignment adds the float spacing and truncates the sum back to
                // int, dropping any fraction.
                totalHeight += (childHeight + lineSpacing);
                // 换行后新的一行包含的 View 个数就为 0
                lineViewCount = 0;
                // 换行后累计的行宽就是新行的第一个 View 的宽度
                currentLineWidth = realChildWidth;
                // 换行后的行高就是新行第一个 View 的高度
                childHeight = realChildHeight;

            } else {
                // The cast truncates the fraction left by subtracting a float overlap.
                currentLineWidth = (int) (currentLineWidth + realChildWidth - (lineViewCount > 0 ? overlap : 0));
                // 选择当前行中最高的子View的高度作为行高
                childHeight = Math.max(childHeight, realChildHeight);
            }

            // 最后一个 View 时把当前行的宽高计入最大宽度和总高
            if (i == childCount - 1) {
                  // Closes the last row so its width and height count toward the measured size.
                  maxLineWidth = Math.max(currentLineWidth, maxLineWidth);
                  totalHeight += childHeight;
            }
            lineViewCount += 1;
        }

        // With EXACTLY the given size is used. Otherwise the widest row or the stacked row heights
        // are used, plus padding.
        int width = (widthMode == MeasureSpec.EXACTLY) ? widthSize : (maxLineWidth + getPaddingLeft() + getPaddingRight());
        int height = (heightMode == MeasureSpec.EXACTLY) ? heightSize : (totalHeight + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // baseWidth is this view's own width. The wrap test below compares the child's right edge
        // plus the right padding against it.
        int baseWidth = r - l;
        // 记录当前的左坐标
        int leftPos = getPaddingLeft();
        // 记录当前的上坐标
        int topPos = getPaddingTop();
        // 当前行的行高
        int realHeight = 0;
        // 当前行已布局的 View 个数
        int lineViewCount = 0;
        int childViewCount = getChildCount();
        for (int i = 0; i < childViewCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int realWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            // leftPos already includes the overlap pull-back from the previous child, so this test
            // uses the child's full margin box.
            if (leftPos + realWidth + getPaddingRight() > baseWidth) {
                leftPos = getPaddingLeft();
                // 换行时需要重置行对应的属性
                topPos += (realHeight + lineSpacing);
                realHeight = 0;
                lineViewCount = 0;
            }
            child.layout(leftPos + lp.leftMargin,
                    topPos + lp.topMargin,
                    leftPos + lp.leftMargin + child.getMeasuredWidth(),
                    topPos + lp.topMargin + child.getMeasuredHeight());

            // Advances past the child's margin box; the next line may then pull the position back
            // by overlap.
            leftPos += realWidth;

            int realChildHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;

            // The condition compares the count in the current row with the total child count, so
            // the pull-back is skipped only when the row already holds childViewCount - 1
            // children.
            if(lineViewCount != childViewCount - 1) {
                leftPos = (int) (leftPos - overlap);
            }

            realHeight = Math.max(realHeight, realChildHeight);
            lineViewCount += 1;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // These three overrides give every child MarginLayoutParams, which onMeasure and onLayout
        // cast without a check.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public float dpToPx(float dp) {
        // Converts dp to pixels with the display metrics; the constructor uses it for the
        // attribute defaults.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
