package com.ixnoria.live.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ixnoria.live.imagepicker.loader.ImageLoader;
import com.ixnoria.live.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The picture picker's settings, shared by the screens that open
 * {@link com.ixnoria.live.imagepicker.ui.ImageGridActivity}. The picked pictures come back with
 * result code {@link #RESULT_CODE_ITEMS} as a list of ImageItem under {@link #EXTRA_RESULT_ITEMS};
 * "IMAGES" hands in the pictures picked before, which start selected.
 */
public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGES = "IMAGES";
    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private boolean crop = true;
    private boolean saveRectangle = false;
    private boolean showCamera = true;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    /**
     * Cutting applies to a single pick: the middle of the picture with the focus frame's
     * proportions, scaled to outPutX x outPutY (or to the frame's own size unless saveRectangle),
     * and cut round for the CIRCLE style. Returns the path of the result, or {@code path} itself
     * when nothing is cut or the file is no picture.
     */
    public String cropIfNeeded(Context context, String path) {
        Bitmap source = (crop && !multiMode) ? BitmapFactory.decodeFile(path) : null;
        if (source == null) {
            return path;
        }
        float ratio = (float) focusWidth / focusHeight;
        int w = source.getWidth(), h = source.getHeight();
        int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(cw / ratio));
        Rect from = new Rect((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        int outW = saveRectangle ? outPutX : focusWidth, outH = saveRectangle ? outPutY : focusHeight;
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (style == CropImageView.Style.CIRCLE) {
            Path circle = new Path();
            circle.addOval(new RectF(0, 0, outW, outH), Path.Direction.CW);
            canvas.clipPath(circle);
        }
        canvas.drawBitmap(source, from, new Rect(0, 0, outW, outH), new Paint(Paint.FILTER_BITMAP_FLAG));
        File file = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, os);
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
