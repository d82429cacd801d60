/*
 * Shows a conversation's pictures full screen, one page each, starting at a chosen picture.
 * startImagePagerActivity puts a copy of the list and the start index into the intent. onCreate
 * reads them back and builds a black ViewPager in code. Its adapter makes one ImageView per page
 * and asks the shared ImageLoader for that page's picture. PreviewCallback carries the loaded
 * bitmap into the view, and IMImagePreviewActivity uses it as well.
 */
package com.cloud.im.ui.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.newmsg.MsgPictureEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Full-screen pager over a conversation's pictures, opened on the tapped one; a tap closes it. */
public class IMImagePagerActivity extends Activity {
    private static final String EXTRA_PICTURES = "pictures";
    private static final String EXTRA_INDEX = "index";

    /** Size of the thumbnail the viewer was opened from. */
    public static class ImageSize implements Serializable {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void startImagePagerActivity(Context context, List<MsgPictureEntity> pictures, int index,
                                               ImageSize source, ChatDirection direction) {
        Intent intent = new Intent(context, IMImagePagerActivity.class);
        // The list is copied into an ArrayList because an Intent extra must be Serializable, and
        // MsgPictureEntity must itself be serializable for the extra to be written.
        intent.putExtra(EXTRA_PICTURES, new ArrayList<>(pictures));
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast matches the ArrayList written by startImagePagerActivity. If the activity
        // starts without that extra, pictures is null and getCount below reports 0 pages.
        List<MsgPictureEntity> pictures = (List<MsgPictureEntity>) getIntent().getSerializableExtra(EXTRA_PICTURES);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures == null ? 0 : pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MsgPictureEntity picture = pictures.get(position);
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(v -> finish());
                // The file at localPath is used when it exists; otherwise the picture is
                // downloaded by fileId. The bitmap arrives later through PreviewCallback.
                ImageLoader.getInstance().load(picture.localPath, picture.fileId, new PreviewCallback(image));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object is the ImageView returned by instantiateItem, so removing it frees
                // the page that left the pager's window.
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter so that the page count is known, and ViewPager clamps an
        // index that is out of range.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
        setContentView(pager);
    }

    /** Shows the loaded picture in the view. */
    static class PreviewCallback implements ImageLoadCallback {
        private final ImageView image;

        PreviewCallback(ImageView image) {
            this.image = image;
        }

        @Override
        public void onResourceReady(android.graphics.Bitmap bitmap) {
            // Only this callback does anything; the other three are empty, so progress and the
            // downloaded path are neither shown nor kept here.
            image.setImageBitmap(bitmap);
        }

        @Override
        public void onLoadStart() {
        }

        @Override
        public void onProgress(int progress, boolean isCompleted) {
        }

        @Override
        public void onPathUpdated(String path) {
        }
    }
}
