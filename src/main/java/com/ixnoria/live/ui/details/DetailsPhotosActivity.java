/*
 * Full-screen photo pager. start packs a URL array and a starting index into the Intent, initData
 * unpacks them, and initView builds a ViewPager over PhotoPageAdapter plus one dot per photo.
 * mPosition first holds the starting page and afterwards the last selected page. onPageSelected
 * uses it to work out how far the selection moved, posts that shift as a PositionEvent on the
 * default EventBus, and refreshes the dots. If the array is missing, strings stays null and
 * neither the pager nor the dots are set up.
 */
package com.ixnoria.live.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.ActivityDetailsPhotosBinding;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.ui.details.adapter.PhotoPageAdapter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailsPhotosActivity extends BaseActivity<ActivityDetailsPhotosBinding>  implements ViewPager.OnPageChangeListener {
    private static final String USER_POSITION = "USER_POSITION";
    private static final String STRINGS = "STRINGS";
    private int mPosition;
    private List<String> strings;

    /**
     * optionsCompat is used for its Bundle, so callers must pass a non-null instance; a context
     * that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start the screen.
     */
    public static void start(Context context, String[] strings,int mPosition,
                      ActivityOptionsCompat optionsCompat) {
        Intent intent = new Intent(context, DetailsPhotosActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(STRINGS, strings);
        intent.putExtra(USER_POSITION, mPosition);
        context.startActivity(intent,optionsCompat.toBundle());
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_details_photos;
    }
    @Override
    protected void initData() {
        try {
            Intent intent = getIntent();
            mPosition =intent.getIntExtra(USER_POSITION,0);
            // Arrays.asList throws NullPointerException when the array extra is missing; the catch
            // leaves strings null, which initViewpager checks before using it.
            strings = Arrays.asList(intent.getStringArrayExtra(STRINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(view -> onBackPressedSupport());
        initViewpager();
    }

    private void initViewpager() {
        if(strings==null){
            return;
        }
        PhotoPageAdapter adapter = new PhotoPageAdapter(strings);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(this);
        mBinding.viewPager.setCurrentItem(mPosition);
        adapter.setOnClickListener(view -> onBackPressedSupport());
        initDots();
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the page index inside the list bounds.
        int currentCount = position % strings.size();

        // With five photos, moving from page 2 to 3 gives 2-3=-1 and posts 1, and moving from 3 to
        // 2 posts -1. Moving from 4 to 0 gives 4, which is at least size-1, so it becomes -1 and
        // posts 1; moving from 0 to 4 gives -4 and posts 4.
        mPosition -= currentCount;
        if (mPosition >= (strings.size() - 1)) {
            mPosition = -1;
        }
        EventBus.getDefault().post(new PositionEvent(-mPosition));
        updateDots(currentCount);
        // Stored so the next selection is measured from this page.
        mPosition = currentCount;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    private void initDots() {
        mBinding.dotContainer.removeAllViews();
        int count = strings.size();
        int currentIndex = mBinding.viewPager.getCurrentItem();

        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(mContext);
            int smallSize = ScreenUtils.dp2px(4);
            int largeSize = ScreenUtils.dp2px(4);

            // Dots take their look from banner_tab; setSelected below marks the dot for the
            // current page.
            imageView.setBackgroundResource(R.drawable.banner_tab);

            int realPosition = currentIndex % count;
            int width = smallSize;
            int height = smallSize;
            LinearLayout.LayoutParams params;
            // The current page's dot uses WRAP_CONTENT and so takes its size from its drawable,
            // while the others are fixed at 4dp; every dot gets a 4dp right margin.
            if (realPosition == i) {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new LinearLayout.LayoutParams(width, height);
            }
            params.rightMargin=largeSize;
            mBinding.dotContainer.addView(imageView, params);
            imageView.setSelected(realPosition == i);
        }
    }

    /**
     * Applies the same sizing rules as initDots to the existing dots instead of rebuilding them,
     * and returns early when no dots were created.
     */
    private void updateDots(int position) {
        int count = mBinding.dotContainer.getChildCount();
        if (count <= 0) return;

        for (int i = 0; i < count; i++) {
            View child = mBinding.dotContainer.getChildAt(i);

            int smallSize = ScreenUtils.dp2px(4);
            int largeSize = ScreenUtils.dp2px(4);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();

            if (position == i) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = smallSize;
                params.height = largeSize;
            }

            child.setLayoutParams(params);
            child.setSelected(position == i);
        }
    }

}
