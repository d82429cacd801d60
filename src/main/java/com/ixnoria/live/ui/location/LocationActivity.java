/*
 * Shows a location-permission prompt with the signed-in user's avatar, loaded by Glide, and an
 * SVGA animation from assets, then leads to the home screen. Cancel opens home directly; allow
 * starts an AndPermission request, and goHome runs from one of its callbacks.
 */
package com.ixnoria.live.ui.location;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.ActivityLocationBinding;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.e.f;

public class LocationActivity extends BaseActivity<ActivityLocationBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, LocationActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity already in the task, so this prompt
        // becomes its only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_location;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        systemBar();

        // getUserInfo() is dereferenced directly, so a user must already be stored in UserManager
        // before this screen opens.
        String avatarUrl = UserManager.getInstance().getUserInfo().getHeadPic();
        Glide.with(mBinding.imgHead).load(avatarUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).optionalFitCenter())
                .into(mBinding.imgHead);

        SvgaLoader.playSvgaFromAssets("location.svga", mBinding.svgLocation);

        LocationActivity activity = this;
        // Both taps send a Umeng event first; cancel then starts home without finishing this
        // activity, unlike goHome.
        mBinding.tvCancel.setOnClickListener(view -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "location_cancel");
            HomeActivity.start(activity);
        });

        mBinding.tvLocation.setOnClickListener(view -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "location_allow");
            activity.permission();
        });
    }

    private void permission() {

        LocationActivity activity = this;
        // The lambda that calls goHome is what moves the user on; the other callback is empty, so
        // that outcome leaves the user on this screen.
        AndPermission.with(this)
                .a()
                .a(f.a_2.d)
                .a(permissions -> activity.goHome())
                .b(permissions -> {

                })
                .B_();
    }

    private void goHome() {
        // finish() after starting home removes the prompt, so back does not return to it.
        HomeActivity.start(this);
        finish();
    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }
}
