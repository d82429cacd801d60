/*
 * Fills a sample profile card with the signed-in user's name, age, country and avatar, and starts
 * two SVGA animations from the app's assets. All of this runs once in initViewsAndData, using the
 * user record returned by UserManager.
 */
package com.ixnoria.live.ui.boost.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.FragmentBoostExampleBinding;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.ui.me.bean.UserDetail;

public class BoostExampleFragment extends BaseFragment<FragmentBoostExampleBinding> {
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_boost_example;
    }

    @Override
    protected void initViewsAndData(View container) {
        UserDetail userDetail = UserManager.getInstance().getUserInfo();
        // Name and age are joined with a comma and no space, so the name "Kim" with age 24 shows
        // as "Kim,24".
        String nameAndAge = userDetail.getUserName() + "," + userDetail.getAge();
        mBinding.tvName.setText(nameAndAge);
        mBinding.tvLocation.setText(userDetail.getCountry());
        Glide.with(mBinding.imgHead)
                .load(userDetail.getHeadPic())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(new RoundedCorners(ScreenUtils.dp2px(10))))
                .into(mBinding.imgHead);

        SvgaLoader.playSvgaFromAssets("boost.svga", mBinding.svgBoost);

        // The static "hi" image is hidden while its animated counterpart in svgHi plays.
        mBinding.imgHi.setVisibility(View.INVISIBLE);
        SvgaLoader.playSvgaFromAssets("boost_hi.svga", mBinding.svgHi);
    }
}
