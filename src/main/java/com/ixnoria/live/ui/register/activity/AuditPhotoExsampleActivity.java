/*
 * Shows a sample image from a URL passed in the launch Intent and, on confirmation, moves the user
 * on to RegisterPhotosActivity. The static helpers put the image under the IMGURL extra, and
 * initView reads it back, wires the back and OK buttons and loads the image with Glide.
 */
package com.ixnoria.live.ui.register.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.ui.image.RoundedCornersTransformation;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.AuditPhotoExsampleActivityBinding;
import com.ixnoria.live.glide.GlideImageTransform;
import com.ixnoria.live.preferences.UserManager;

public class AuditPhotoExsampleActivity extends BaseActivity<AuditPhotoExsampleActivityBinding> {

    public static void start(Context packageContext, String imgUrl) {
        packageContext.startActivity(getStartIntent(packageContext, imgUrl));
    }


    public static Intent getStartIntent(Context packageContext, String img) {
        Intent intent = new Intent(packageContext, AuditPhotoExsampleActivity.class);
        intent.putExtra("IMGURL", img);
        // Starting an Activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(packageContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getContentView() {
        return R.layout.audit_photo_exsample_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        String imgUrl = getIntent().getStringExtra("IMGURL");
        mBinding.imgBack.setOnClickListener(view -> {
            finish();
        });
        mBinding.tvOk.setOnClickListener(new View.OnClickListener() {  //跳转到上传照片界面
            @Override
            public void onClick(View view) {
                // Changes the status on the cached user info object, then opens the photo upload
                // screen with argument 2 and closes this screen so Back does not return to it.
                UserManager.getInstance().getUserInfo().setStatus(12);
                RegisterPhotosActivity.start(AuditPhotoExsampleActivity.this, 2);
                finish();
            }
        });

        // DiskCacheStrategy.ALL keeps both the downloaded original and the transformed result;
        // GlideImageTransform runs before the rounded corners of radius 10.
        Glide.with(this).load(imgUrl).apply(new RequestOptions().centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideImageTransform(), new RoundedCornersTransformation(this, 10))
        ).into(mBinding.imgNetIcon);

    }
}
