/*
 * Empty-state panel that inflates its layout into itself and applies an optional title and image
 * from XML attributes. Taps on three areas of that layout all go to one AddClickListener. The
 * listener is set after construction, so taps before setOnEmptyListener do nothing. setEmptyImage
 * and setEmptyType change the picture later.
 */
package com.ixnoria.live.base.recyclerview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.base.common.click.CommonUtils;

/**
 * 功能描述: 数据为空的View，加了一个点击事件
 */

public class EmptyView extends FrameLayout {
    private ImageView emptyImage;
    private AddClickListener listener;

    public EmptyView(Context context) {
        super(context);
        initView(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // getLayout is called here during construction, so any layout it returns must contain
        // iv_empty_image, iv_empty_title, refresh_info_no_data and layout_click, or the lookups
        // below give null and later calls fail.
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        emptyImage = findViewById(R.id.iv_empty_image);
        TextView titleTv = findViewById(R.id.iv_empty_title);
        View dataInfo = findViewById(R.id.refresh_info_no_data);


        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // Attributes are read by position within the EmptyView styleable: index 1 for the title
        // and index 0 for the image. With no attrs both are null, and the layout's own text and
        // image stay.
        CharSequence textString = typedArray.getText(1);
        Drawable drawable = typedArray.getDrawable(0);

        if (textString != null) {
            titleTv.setText(textString);
        }
        if (drawable != null) {
            emptyImage.setImageDrawable(drawable);
        }
        // Recycling hands the array back for reuse, so it must come after the last read.
        typedArray.recycle();

        findViewById(R.id.layout_click).setOnClickListener(this::onLayoutClick);
        findViewById(R.id.iv_empty_image).setOnClickListener(this::onImageClick);
        dataInfo.setOnClickListener(this::onNoDataClick);
    }

    private void onLayoutClick(View v) {
        if (listener != null) {
            listener.OnAddClick();
        }
    }

    private void onImageClick(View v) {
        if (listener != null) {
            listener.OnAddClick();
        }
    }

    private void onNoDataClick(View v) {
        if (CommonUtils.isNotNull(listener)) {
            listener.OnAddClick();
        }
    }

    public void setEmptyImage(int drawable) {
        try {
            // If decoding the image runs out of memory, the error is swallowed and the view keeps
            // its previous image.
            emptyImage.setImageResource(drawable);
        } catch (OutOfMemoryError ignored) {
        }
    }

    public void setEmptyType(int type) {
        int oldImgId = getNoBodyImgResId();
        int newImgId = getNoBodyImgResId();
        // Both ids come from getNoBodyImgResId, so type 0 and any other type show the same
        // drawable.
        setEmptyImage(type == 0 ? newImgId : oldImgId);
    }

    public void setOnEmptyListener(AddClickListener listener) {
        this.listener = listener;
    }


    /**
     * 获取无数据图片资源
     */
    private int getNoBodyImgResId() {
        return R.drawable.icon_no_data;
    }


    public int getLayout() {
        return R.layout.layout_empty;
    }

    public interface AddClickListener {
        void OnAddClick();
    }
}
