/*
 * Plays the feed in a vertical ViewPager2 with one page fragment per item, starting from the list
 * and position that the grid passed in its arguments. When the selected page comes within three
 * items of the end, it asks the presenter for the page after the grid's last page plus the pages
 * it has already added here, and appends the result. mLoadingMore allows only one such request at
 * a time and is cleared by the load result or by either error callback. A swipe guide animation is
 * shown until the user taps it.
 */
package com.ixnoria.live.ui.shortvideo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.ShortVedioPlaryFragmentBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.ShortFeedListResponse;
import com.ixnoria.live.network.bean.ShortFeedBean;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.shortvideo.ShortVideoParams;
import com.ixnoria.live.ui.shortvideo.contract.ShortVideoContract;
import com.ixnoria.live.ui.shortvideo.presenter.ShortVideoPresenter;
import com.ixnoria.live.util.SvgaLoader;

import java.util.ArrayList;
import java.util.Collection;

public class ShortVideoFragment extends BaseMvpFragment<ShortVedioPlaryFragmentBinding, ShortVideoContract.Presenter, ShortVideoContract.ShortVideoView> implements ShortVideoContract.ShortVideoView {

    /**
     * Argument key for the list of feed items.
     */
    private static String BUNDLE_DATA = "BUNDLE_DATA";
    /**
     * Argument key for the ShortVideoParams holding the start position and the grid's current
     * page.
     */
    private static String DATA = "DATA";
    private DreamVideoPreviewAdapter mAdapter;
    private ShortVideoParams dreamLoverPage;
    /**
     * True while a load-more request is running, so scrolling further does not send a second one.
     */
    private boolean mLoadingMore;
    /**
     * Counts only the non-empty pages appended here, so an empty result or an error leads to the
     * same page being asked for again.
     */
    private int mLoadedPages;

    /**
     * Uses the same bundle as getOpenBundle, so the fragment reads the same arguments whether it
     * is created here or through the container activity.
     */
    public static ShortVideoFragment create(ArrayList<ShortFeedBean> shortCacheBeans,
                                            ShortVideoParams dreamLoverPage) {
        ShortVideoFragment mShortFragment = new ShortVideoFragment();
        mShortFragment.setArguments(getOpenBundle(shortCacheBeans, dreamLoverPage));
        return mShortFragment;
    }

    public static Bundle getOpenBundle(ArrayList<ShortFeedBean> shortCacheBeans,
                                       ShortVideoParams dreamLoverPage) {
        Bundle bundle = new Bundle();
        // Both values are stored as Serializable, so the list has to be an ArrayList and
        // ShortVideoParams has to be serializable.
        bundle.putSerializable(BUNDLE_DATA, shortCacheBeans);
        bundle.putSerializable(DATA, dreamLoverPage);
        return bundle;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.short_vedio_plary_fragment;
    }

    @Override
    protected void initViewsAndData(View rootView) {

        initPager();

        if (!UserManager.getInstance().isGuideVertical()) {
            guideVertical();
        }
        // Tapping the guide records it as shown, hides it and stops its animation.
        mBinding.clVerticalGuid.setOnClickListener(view -> {
            UserManager.getInstance().setVerticalGuideShown(true);
            mBinding.clVerticalGuid.setVisibility(View.GONE);
            mBinding.svgVerticalGuid.clearAnimation();
        });
    }

    private void guideVertical() {
        mBinding.clVerticalGuid.setVisibility(View.VISIBLE);
        SvgaLoader.playSvgaFromAssets("vertical.svga", mBinding.svgVerticalGuid);
        mBinding.svgVerticalGuid.setLoops(0);
    }

    private void initPager() {
        // Pages are created through this fragment's child fragment manager, one fragment per feed item.
        mAdapter = new DreamVideoPreviewAdapter(this);
        mBinding.viewPager.setAdapter(mAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<ShortFeedBean> shortFeedBeans = (ArrayList<ShortFeedBean>) bundle.getSerializable(BUNDLE_DATA);
            dreamLoverPage = (ShortVideoParams) bundle.getSerializable(DATA);
            if (shortFeedBeans != null) {
                mAdapter.addAll(shortFeedBeans);
                if (dreamLoverPage != null) {
                    // The position is set without smooth scrolling and only after the items are
                    // added, so the pager can move to it; for example, tapping item 45 in the grid
                    // opens page 45 directly.
                    mBinding.viewPager.setCurrentItem(dreamLoverPage.getStartPosition(),false);
                }
            }
        }

        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Load the next page when close to the end of the list
                if (position >= mAdapter.getData().size() -3 && !mLoadingMore) {
                    // The page number advances with each loaded page, and only one request runs
                    // at a time. It assumes dreamLoverPage is not null.
                    mLoadingMore = true;
                    // Example: the grid was on page 3 and no page has been added here yet, so page
                    // 4 is requested; once that page has been appended, the next request is page
                    // 5.
                    int page = dreamLoverPage.getCurrentPage() +1 + mLoadedPages;
                    mPresenter.loadVideos(page,20, false, false);
                }
            }
        });
    }

    @Override
    protected ShortVideoContract.Presenter initPresenter() {
        return new ShortVideoPresenter();
    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public void showRefresh(BaseResponse<ShortFeedListResponse> shortDreamLoverBeanNewBaseResponse) {

    }

    @Override
    public void showErrorNetwork() {
        mLoadingMore = false;
    }

    @Override
    public void showLoadingError() {
        mLoadingMore = false;
    }

    @Override
    public void showLoadMore(BaseResponse<ShortFeedListResponse> response) {
        // The flag is cleared before the empty check, so an empty page does not stop later
        // requests.
        mLoadingMore = false;

        if (response.getData().getList().isEmpty()){
            return;
        }
        mLoadedPages++;

        if (mAdapter != null) {
            mAdapter.addAll(response.getData().getList());
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }


    /**
     * Creates a new DreamVideoPreviewFragment for each position from the item at that index;
     * getData returns the list itself, which the page-change callback uses to find its size.
     */
    public class DreamVideoPreviewAdapter extends FragmentStateAdapter {

        private ArrayList<ShortFeedBean> data = new ArrayList<>();

        public DreamVideoPreviewAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public DreamVideoPreviewAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return DreamVideoPreviewFragment.create(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        public ArrayList<ShortFeedBean> getData() {
            return data;
        }

        public void addData(ShortFeedBean item) {
            data.add(item);
            // notifyDataSetChanged makes the pager bind all pages again, including those already
            // shown.
            notifyDataSetChanged();
        }

        public void addAll(Collection<ShortFeedBean> collection) {
            data.addAll(collection);
            notifyDataSetChanged();
        }
    }
}
