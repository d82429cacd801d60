/*
 * Text span that paints its characters with a horizontal two-color gradient while keeping the
 * font's normal metrics. getSize reports the measured width and copies the paint's font metrics,
 * so the line height matches plain text. draw installs a LinearGradient on the paint and draws the
 * text at the given baseline.
 */
package com.ixnoria.live.widget.textview;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GradientTextSpan extends ReplacementSpan {
    private final int startColor;
    private final int endColor;

    public GradientTextSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSize(
            @NonNull Paint paint, CharSequence text, int start, int end,
            @Nullable Paint.FontMetricsInt fm) {
        int size = (int) paint.measureText(text, start, end);

        // 为了保持文本对齐，确保返回适当的尺寸
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        if (fm != null) {
            fm.top = fontMetricsInt.top;
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.bottom = fontMetricsInt.bottom;
        }

        return size;
    }

    @Override
    public void draw(
            @NonNull Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Gradient stops at 0.7 and 1.0 with CLAMP: for text 200px wide, x 0–140 is startColor and
        // 140–200 blends into endColor. The width is measured over the whole text, not only
        // start..end.
        paint.setShader(
                new LinearGradient(0, 0, paint.measureText(text.toString()), 0,
                        new int[]{startColor, endColor},
                        new float[]{0.7f, 1.0f},
                        Shader.TileMode.CLAMP));
        // 绘制文本
        canvas.drawText(text, start, end, x, y, paint);
    }
}
