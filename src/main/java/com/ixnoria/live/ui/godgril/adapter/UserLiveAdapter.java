/*
 * Binds UserProfile entries into live-feed rows showing a localized label, avatar, name with age,
 * flag, country, price and an online indicator. Each full bind sets every view and reinstalls the
 * join listener. That listener records analytics and navigation history before posting a call
 * event over EventBus. The asset animation is restarted on full binds and on payload binds.
 * setAdapter stores the adapter in the outer field.
 */
package com.ixnoria.live.ui.godgril.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemGodGirlLiveLayoutBinding;
import com.ixnoria.live.network.bean.signin.UserProfile;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.LanguageSettings;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.transform.ImageTransformation;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLiveAdapter extends BaseQuickAdapter<UserProfile, UserLiveAdapter.SquareHolder> {

    public UserLiveAdapter() {
        super(null);
    }

    @Override
    public SquareHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself; the parent still
        // supplies layout params.
        return new SquareHolder(ItemGodGirlLiveLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(UserLiveAdapter.SquareHolder holder, UserProfile item) {
        holder.convert(item);
    }

    public class SquareHolder extends BaseQuickViewHolder<UserProfile, ItemGodGirlLiveLayoutBinding> {
        private boolean isHiRunning;

        public SquareHolder(ItemGodGirlLiveLayoutBinding binding) {
            super(binding);
        }

        @Override
        public void convert(UserProfile userProfile) {
            super.convert(userProfile);

            // A null or empty label map hides the tag. GONE is set explicitly because a recycled
            // row would otherwise keep the previous user's tag.
            if (userProfile.getLabels() != null && !userProfile.getLabels().isEmpty()) {
                // Right-to-left layouts use a separate background drawable for the tag.
                if (ScreenUtils.isRtl()) {
                    mBinding.tvTag.setBackgroundResource(R.drawable.live_feed_left_tag_rtl);
                } else {
                    mBinding.tvTag.setBackgroundResource(R.drawable.live_feed_left_tag);
                }
                // The label is looked up by whatever getSystemCountry returns, with a fallback to
                // the "en" entry. For example, a country not among the keys shows the "en" text.
                if (userProfile.getLabels().containsKey(LanguageSettings.getInstance(mContext).getSystemCountry())) {
                    mBinding.tvTag.setText(userProfile.getLabels().get(LanguageSettings.getInstance(mContext).getSystemCountry()));
                } else {
                    mBinding.tvTag.setText(userProfile.getLabels().get("en"));
                }
                mBinding.tvTag.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvTag.setVisibility(View.GONE);
            }

            // Loaded as a bitmap through the same transformation, with automatic disk caching and
            // the placeholder shown until it arrives.
            Glide.with(mBinding.imgIcon)
                    .asBitmap()
                    .load(userProfile.getHeadPic())
                    .apply(new RequestOptions()
                            .transform(new ImageTransformation())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.pla_home1))
                    .into(mBinding.imgIcon);

            // Name and age share one text, e.g. a user name and age 23 give "<name>,23".
            String name = userProfile.getUserName() + "," + userProfile.getAge();
            mBinding.tvName.setText(name);

            Glide.with(mBinding.imgLocation)
                    .load(userProfile.getNationalFlag())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(4))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgLocation);


            // getIsOnLine() has three cases, each setting an end drawable on the name. A value of
            // 1 hides imgSvg, 2 shows it, and any other value uses the offline drawable and hides
            // it.
            if (userProfile.getIsOnLine() == 1) {
                ResourceUtils.setEndDrawable(mBinding.tvName, R.drawable.line_state_bg);
                mBinding.imgSvg.setVisibility(View.GONE);
            } else if (userProfile.getIsOnLine() == 2) {
                ResourceUtils.setEndDrawable(mBinding.tvName, R.drawable.line_state_tans_bg);
                mBinding.imgSvg.setVisibility(View.VISIBLE);
            } else {
                ResourceUtils.setEndDrawable(mBinding.tvName, R.drawable.unline_state_bg);
                mBinding.imgSvg.setVisibility(View.GONE);
            }
            Glide.with(mBinding.imgLocation)
                    .load(userProfile.getNationalFlag())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgLocation);
            mBinding.tvNation.setText(userProfile.getCountry());
            // The price is shown in its plain string form with no formatting.
            mBinding.tvCoins.setText(String.valueOf(userProfile.getPrice()));


            // The country goes in as an event attribute. Two history entries are pushed and the
            // static tag is set before the event is posted, so the handler sees all of them. The
            // event passes 2 and 10004.
            mBinding.imgLiveGo.setOnClickListener(v -> {
                Map<String, String> map = new HashMap<>();
                map.put("country",userProfile.getCountry());
                MobclickAgent.onEvent(mContext, "live_feed_join_click",map);
                NavigationHistory.getInstance().pushSearch("gems_live");
                NavigationHistory.getInstance().pushCall("live");
                HomeCallEvent.tag = "user_live";
                EventBus.getDefault().post(new HomeCallEvent(
                        userProfile.getUserId(), 2, MessageConverter.toImModel(userProfile), 10004));
            });

            // Runs on every full bind, even when imgSvg is hidden, so a recycled row restarts the
            // animation for its new user.
            updateAnimator();
        }

        private void updateAnimator() {
            SvgaLoader.playSvgaFromAssets("live_playing.svga", mBinding.imgSvg);
        }

        /**
         * Payload binds also restart the animation after the base class handles them.
         */
        @Override
        public void convert(UserProfile data, List<Object> payloads) {
            super.convert(data, payloads);
            updateAnimator();
        }

        @Override
        protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
            if (adapter instanceof UserLiveAdapter) {
                GodGirlLiveAdapter = (UserLiveAdapter) adapter;
            }
            return super.setAdapter(adapter);
        }
    }

    /**
     * Written by SquareHolder.setAdapter, since the holders are inner classes of this adapter; it
     * stays null until a holder receives an adapter of this type.
     */
    UserLiveAdapter GodGirlLiveAdapter;
}
