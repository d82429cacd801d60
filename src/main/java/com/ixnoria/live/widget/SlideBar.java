/*
 * A vertical index bar that reports the letter under the finger. onMeasure derives the text size
 * from the height and reserves room for a popup bitmap beside the bar. onDraw spreads the letters
 * down the bar, highlights selectedIndex with a circle and, while the popup flag is set, draws the
 * bitmap with that letter. dispatchTouchEvent maps the touch y to an index, updates the selection
 * and notifies the listener. An RTL layout swaps the sides of the bar and the popup.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cloud.im.util.DeviceInfo;
import com.ixnoria.live.R;

import java.util.ArrayList;

public class SlideBar extends View {
    private OnTouchingLetterChangedListener listener;

    private int barWidth;

    /**
     * This array is public and can be replaced by setIndex. All drawing and touch math divides by
     * its length.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};

    // 选中
    private int selectedIndex = -1;
    // 画笔
    private Paint textPaint = new Paint();

    private Paint circlePaint = new Paint();

    private Paint bitmapPaint = new Paint();

    private Paint popupTextPaint = new Paint();

    // 是否显示弹出提示
    private boolean isShowingPopup;

    private int normalTextColor = Color.parseColor("#9DABBB");

    /**
     * Read once at construction, so the popup's side stays fixed for this instance.
     */
    private boolean isRtl = DeviceInfo.isRtlLayout();

    private Bitmap popupBitmap;

    private float bitmapRatio;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        popupBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_slider_popup);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setAntiAlias(true);
        circlePaint.setColor(getResources().getColor(R.color.colorPrimary));
        bitmapPaint.setColor(getResources().getColor(R.color.colorPrimary));
        popupTextPaint.setColor(Color.WHITE);
        // The popup text is 70% of the bitmap's height. The height-to-width ratio is used later to
        // centre the text.
        popupTextPaint.setTextSize(popupBitmap.getHeight() * 0.7f);
        bitmapRatio = popupBitmap.getHeight() * 1f / popupBitmap.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a height of 800 gives a text size of 20 px and a bar 40 px wide, so the width
        // is 40 plus the bitmap's width.
        int textSize = height / 40;
        barWidth = textSize * 2;
        textPaint.setTextSize(textSize);
        int width = barWidth + popupBitmap.getWidth();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float itemHeight = (getHeight() - popupBitmap.getHeight()) * 1.0f;

        // Example: a height of 800, a bitmap 100 px tall and 27 letters give 700 / 27 / 2 ≈ 12.96,
        // so each row is (700 - 12.96) / 27 ≈ 25.45 px.
        float textitemHeight = (itemHeight - itemHeight / letters.length / 2) / letters.length;

        for (int i = 0; i < letters.length; i++) {

            float x = isRtl ? barWidth * 0.5f - textPaint.measureText(letters[i]) / 2 :
                    popupBitmap.getWidth() + barWidth * 0.5f - textPaint.measureText(letters[i]) / 2;
            // This is the baseline for letter i, shifted down by half the bitmap's width.
            float y = i * textitemHeight + textitemHeight + popupBitmap.getWidth() * 0.5f;

            if (i == selectedIndex) {
                textPaint.setFakeBoldText(true);
                textPaint.setColor(Color.WHITE);
                float r = textPaint.getTextSize() * 0.7f;
                if (isRtl) {
                    // The circle is centred on the bar column and raised by the gap between the
                    // row height and the text size. Its radius is 0.7 of the text size.
                    canvas.drawCircle(barWidth * 0.5f, y - (textitemHeight - textPaint.getTextSize()), r, circlePaint);
                } else {
                    canvas.drawCircle(popupBitmap.getWidth() + barWidth * 0.5f, y - (textitemHeight - textPaint.getTextSize()), r, circlePaint);
                }
                drawPopup(canvas, y, textitemHeight, letters[i]);
            } else {
                textPaint.setColor(normalTextColor);
            }
            canvas.drawText(letters[i], x, y, textPaint);
        }
    }

    private void drawPopup(Canvas canvas, float y, float textitemHeight, String text) {
        // The letter's highlight is drawn even when the popup is hidden; the popup itself appears
        // only during a touch.
        if (!isShowingPopup) {
            return;
        }
        if (isRtl) {
            canvas.drawBitmap(popupBitmap, getWidth() - popupBitmap.getWidth(),
                    y - (textitemHeight - textPaint.getTextSize()) - popupBitmap.getHeight() * 0.5f, bitmapPaint);
        } else {
            canvas.drawBitmap(popupBitmap, 0,
                    y - (textitemHeight - textPaint.getTextSize()) - popupBitmap.getHeight() * 0.5f, bitmapPaint);
        }

        float textWidth = popupTextPaint.measureText(text);
        float x = isRtl ? (barWidth + popupBitmap.getWidth()) - popupBitmap.getWidth() * bitmapRatio / 2 - textWidth / 2 :
                (popupBitmap.getWidth() * bitmapRatio - textWidth) / 2;

        float ty = y + (popupTextPaint.getTextSize() - textitemHeight) / 2;
        canvas.drawText(text, x, ty, popupTextPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Example: a height of 800, a bitmap 100 px tall and y at 400 give 350 / 700 * 27 = 13.5,
        // truncated to 13, which is "N" in the default letters.
        final int touchedIndex = (int) ((y - popupBitmap.getHeight() / 2) / (getHeight() - popupBitmap.getHeight()) * letters.length);

        switch (action) {
            // The default case covers down, move and any action other than up or cancel. An
            // in-range touch selects the letter, notifies the listener on every such event and
            // shows the popup. An out-of-range touch returns without changes.
            default:
                if (touchedIndex >= 0 && touchedIndex < letters.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[touchedIndex]);
                    }
                    selectedIndex = touchedIndex;
                    isShowingPopup = true;
                    invalidate();
                    break;
                } else {
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up or cancel hides the popup but keeps selectedIndex, so the letter stays
                // highlighted.
                isShowingPopup = false;
                invalidate();
                break;
        }
        // Always returning true makes the bar keep every gesture it receives.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedLister) {
        this.listener = onTouchingLetterChangedLister;
    }

    public void setIndex(ArrayList<String> indexes) {
        // Replacing the letters does not call invalidate; the next redraw or touch uses the new
        // array.
        letters = indexes.toArray(new String[indexes.size()]);
    }

    public void setIndex(String[] index) {
        this.letters = index;
    }

    /**
     * Selects the matching letter by equality. A null or unknown value sets -1, which clears the
     * highlight.
     */
    public void setChooseIndex(String index) {
        if (index == null) {
            setChoose(-1);
            return;
        }
        for (int i = 0; i < letters.length; i++) {
            if (index.equals(letters[i])) {
                setChoose(i);
                return;
            }
        }
        setChoose(-1);
    }

    public void setChoose(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
