/*
 * Shows a paged, pull-to-refresh list of square users, each row offering say-hi, video and voice
 * actions. Swipe-refresh and load-more both go through fetchPusherList, which sets currentPage and
 * asks the presenter for a page. The presenter's callbacks fill the inner SquareAdapter through
 * showRefresh or showLoadMore, and loadRequestCompleted stops both spinners. Row actions post
 * EventBus events. SquareHiEvent, and HomeSayHiEvent with status 1004, come back to the onEvent
 * handlers, which mark the user as greeted, rebind that row and show a toast that opens the chat.
 */
package com.ixnoria.live.ui.square.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.call.CallManager;
import com.cloud.im.model.IMConversation;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.FragmentSquareVipBinding;
import com.ixnoria.live.databinding.ItemSquareBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.SquareUser;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.square.SquareHiEvent;
import com.ixnoria.live.ui.square.contract.SquareContract;
import com.ixnoria.live.ui.square.presenter.SquarePresenterImpl;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HostSquareFragment extends BaseMvpFragment<FragmentSquareVipBinding, SquareContract.SquarePresenter, SquareContract.SquareView>
        implements SquareContract.SquareView {
    private SquareAdapter mSquareAdapter;
    /**
     * 1-based page number of the latest request. It is reset to 1 on refresh or when the list is
     * empty, and advanced by one on each load-more.
     */
    private int currentPage = 1;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViewsAndData(View view) {
        initRv();
    }

    /**
     * Wires the list before the first fetch: the adapter is bound to the recycler with its
     * load-more footer, load-more and swipe-refresh both call fetchPusherList, and the first page
     * is requested at once with isRefresh true.
     */
    private void initRv() {
        mSquareAdapter = new SquareAdapter();
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        mSquareAdapter.setLoadMoreView(new LoadMoreView());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(customLinearLayoutManager);
        // Zero change duration and no change animations let the notifyItemChanged calls in the
        // say-hi handlers redraw a row in place without a cross-fade.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        mSquareAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        fetchPusherList(true);

        mSquareAdapter.setOnItemClickListener((adapter, view, position) -> {
            View v_bg = view.findViewById(R.id.v_bg);
            ArrayList<SquareUser> data = (ArrayList<SquareUser>) mSquareAdapter.getData();
            // Clicks are ignored when the list is empty or when the clicked view has no v_bg
            // child.
            if (data.size() == 0 || v_bg == null) {
                return;
            }
            SquareUser user = data.get(position);
            if (user == null) {
                return;
            }
            // On tablets the head picture URL is also passed to the details screen. 1004 is the
            // same code that this fragment matches in HomeSayHiEvent.
            boolean isTablet = ScreenUtils.isTablet();
            if (isTablet){
                DetailsActivity.start(SocialApplication.getContext(), user.getUserId(), position, new String[]{user.getHeadPic()}, 1004);
            }else{
                DetailsActivity.start(SocialApplication.getContext(), user.getUserId(), position, 1004);
            }
        });
    }

    /**
     * Picks the page to request. For example, a refresh always asks for page 1. A load-more with
     * 20 rows shown after page 1 asks for page 2. A load-more while the list is still empty asks
     * for page 1 again, so paging never skips the first page.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (!isRefresh && mSquareAdapter.getData().size() != 0) {
            currentPage = currentPage + 1;
        } else {
            currentPage = 1;
        }
        mPresenter.loadSquare(currentPage, 20, 3, isRefresh);
    }

    @Override
    protected SquareContract.SquarePresenter initPresenter() {
        return new SquarePresenterImpl();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_square_vip;
    }

    @Override
    public void loadRequestStarted() {

    }

    /**
     * Called when a request ends. It stops the swipe spinner and the adapter's load-more footer.
     * The null check covers a call made before initRv has built the adapter.
     */
    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (mSquareAdapter != null) {
            mSquareAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.showError(1000);
    }

    @Override
    public void showLoadingError() {

    }

    /**
     * Replaces the whole list with the first page. An empty or null page leaves the rows already
     * shown in place rather than clearing them.
     */
    @Override
    public void showRefresh(BaseResponse<ArrayList<SquareUser>> data) {
        ArrayList<SquareUser> list = data.getData();
        if (list != null && list.size() > 0) {
            mSquareAdapter.setNewData(list);
        }
    }

    /**
     * Appends the next page. An empty or null page calls loadMoreEnd instead, so paging stops. For
     * example, after two full pages of 20, an empty third page ends paging with 40 rows shown.
     */
    @Override
    public void showLoadMore(BaseResponse<ArrayList<SquareUser>> data) {
        ArrayList<SquareUser> list = data.getData();
        if (list != null && list.size() > 0) {
            mSquareAdapter.addData(list);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    /**
     * Inner adapter with no initial data; setNewData and addData fill it. Its holders bind each
     * row from ItemSquareBinding.
     */
    public class SquareAdapter extends BaseQuickAdapter<SquareUser, SquareAdapter.SquareHolder> {
        public SquareAdapter() {
            super(null);
        }

        @Override
        public SquareHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            ItemSquareBinding binding = ItemSquareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SquareHolder(binding);
        }

        @Override
        protected void convert(HostSquareFragment.SquareAdapter.SquareHolder helper, SquareUser item) {
            helper.convert(item);
        }

        public class SquareHolder extends BaseQuickViewHolder<SquareUser, ItemSquareBinding> {
            /**
             * True while hiAnim plays, and the hi button ignores taps until then. It belongs to
             * the holder, not to the user bound to it.
             */
            private boolean isHiRunning;

            public SquareHolder(ItemSquareBinding binding) {
                super(binding);
            }

            /**
             * Every view and listener is set again on each bind, because holders are recycled
             * across users. Each branch below sets both states, so no value from a previously
             * bound user is left behind.
             */
            @Override
            public void convert(SquareUser item) {
                super.convert(item);
                Glide.with(mBinding.imgHead).load(item.getHeadPic())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(mBinding.imgHead);

                // Shows the name, a comma, then the age. For example, a user aged 24 shows as the
                // name followed by ",24".
                String nameAndAge = item.getUserName() + "," + item.getAge();
                mBinding.tvContent.setText(nameAndAge);

                if (item.isOnLine()) {
                    mBinding.imStatus.setImageResource(R.drawable.bg_status_online);
                } else {
                    mBinding.imStatus.setImageResource(R.drawable.unline_state_bg);
                }

                ResourceUtils.setStartDrawable(mBinding.tvProportion, R.drawable.icon_zhuan_list);
                Glide.with(mBinding.imgLocation).load(item.getNationalFlag())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(mBinding.imgLocation);
                mBinding.tvLocation.setText(item.getCountry());

                if (item.getCoin() > 0) {
                    mBinding.tvProportion.setText(String.valueOf(item.getCoin()));
                    mBinding.tvProportion.setVisibility(View.VISIBLE);
                } else {
                    // Hidden here. The branch above makes it visible again when a recycled
                    // holder later binds a user with coins.
                    mBinding.tvProportion.setVisibility(View.GONE);
                }

                // An isSayHi of 1 means the user was already greeted: the button shows the message
                // icon and opens the chat. Any other value shows the hi icon and sends a greeting.
                // The value is captured per bind, so the click listener uses the state from the
                // latest bind.
                boolean isHiable = item.getIsSayHi() == 1 ? true : false;
                if (isHiable) {
                    mBinding.imgHi.setImageResource(R.drawable.img_square_message);
                } else {
                    mBinding.imgHi.setImageResource(R.drawable.img_square_hi);
                }
                // Taps made while the hi animation runs are dropped, so one tap cannot send a
                // second greeting during those 700 ms.
                mBinding.imgHi.setOnClickListener(v -> {
                    if (isHiRunning) {
                        return;
                    }
                    if (isHiable) {
                        IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), MessageConverter.toImModel(item));
                    } else {
                        // Sends the greeting, then posts SquareHiEvent with this holder's adapter
                        // position. onEvent then sets sayHi to 1 and rebinds the row, and that
                        // rebind fixes the icon as the message icon.
                        CallManager.getInstance().sendMessage(item.getUserId(), MessageConverter.toImModel(item));
                        EventBus.getDefault().post(new SquareHiEvent(getAdapterPosition(), item.getUserId(), MessageConverter.toImModel(item)));
                        hiAnim();
                    }
                });

                mBinding.imgVideo.setOnClickListener(v -> {
                    // The static tag is set before posting, so the HomeCallEvent handler can read
                    // this screen as the source. The video button passes 2 and the voice button
                    // passes 1.
                    HomeCallEvent.tag = "operate_host_square";
                    EventBus.getDefault().post(new HomeCallEvent(item.getUserId(), 2, MessageConverter.toImModel(item)));
                });

                mBinding.imgVoice.setOnClickListener(v -> {
                    HomeCallEvent.tag = "operate_host_square";
                    EventBus.getDefault().post(new HomeCallEvent(item.getUserId(), 1, MessageConverter.toImModel(item)));
                });
            }

            /**
             * Scales the hi button from 1 down to 0, then to 1.3 and back to 1 over 700 ms: a
             * shrink, an overshoot and a settle.
             */
            private void hiAnim() {
                float[] values = {1f, 0f, 1.3f, 1f};
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(values);
                valueAnimator.addUpdateListener(animation -> {
                    float animatedValue = (float) animation.getAnimatedValue();
                    mBinding.imgHi.setScaleX(animatedValue);
                    mBinding.imgHi.setScaleY(animatedValue);

                    // Swap to the message icon while the button is shrunk to nothing
                    if (animatedValue == 0) {
                        mBinding.imgHi.setImageResource(R.drawable.img_square_message);
                    }
                });
                // Sets and clears isHiRunning around the animation so the click listener can tell
                // when it is playing.
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isHiRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isHiRunning = false;
                    }
                });
                valueAnimator.setDuration(700);
                valueAnimator.start();
            }
        }
    }

    /**
     * Acts only while this fragment is visible to the user. The event carries just a row position,
     * and both square lists subscribe to it, so a hidden list would otherwise apply that position
     * to its own data. It sets sayHi to 1 on that row, rebinds it, logs "sayhi" to both trackers
     * and shows a toast whose click opens the chat.
     */
    @Subscribe
    public void onEvent(SquareHiEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (event == null) {
            return;
        }
        int position = event.getPosition();
        long userId = event.getUserId();
        IMConversation chatInfo = event.getChatInfo();
        if (mSquareAdapter != null) {
            mSquareAdapter.getData().get(position).setSayHi(1);
            // A non-null payload, together with the disabled change animations, rebinds the same
            // holder in place.
            mSquareAdapter.notifyItemChanged(position, "payload");
        }
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().trackEvent("sayhi");
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1), ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi, v -> {
            IMChatActivity.start(SocialApplication.getContext(), userId, chatInfo);
        });
    }

    /**
     * Makes the same update as the handler above for greetings reported through HomeSayHiEvent. It
     * selects events by status 1004 instead of by visibility, and getType supplies the row
     * position.
     */
    @Subscribe
    public void onEvent(HomeSayHiEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getStatus();
        if (type != 1004) {
            return;
        }
        int position = event.getType();
        long userId = event.getUserId();
        IMConversation chatInfo = event.getTargetUser();
        if (mSquareAdapter != null) {
            mSquareAdapter.getData().get(position).setSayHi(1);
            mSquareAdapter.notifyItemChanged(position, "payload");
        }
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().trackEvent("sayhi");
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1), ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi, v -> {
            IMChatActivity.start(SocialApplication.getContext(), userId, chatInfo);
        });
    }
}
