/*
 * Lets the user fill nine photo slots, uploads each picked image, and then either registers a new
 * account or saves the photo list to the profile. The launch extra start_type picks the mode: 1
 * edits profile photos, 2 replaces photos after an audit, and any other value runs the
 * registration step with a skip button. Tapping a slot sets imgID, and isImgID resolves that
 * slot's views. The picked file is size-checked, compressed, and uploaded either straight to an
 * OBS bucket or through the presenter, and the returned URL lands in the matching pathN field.
 * imgData joins the non-empty pathN values into one comma-separated string for the register or
 * update call, and the isClick flag blocks all taps while an upload runs.
 */
package com.ixnoria.live.ui.register.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cloud.im.ui.image.RoundedCornersTransformation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectResult;
import id.zelory.compressor.Compressor;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.PhotosActivityBinding;
import com.ixnoria.live.glide.GlideImageLoader;
import com.ixnoria.live.glide.GlideImageTransform;
import com.ixnoria.live.imagepicker.ImagePicker;
import com.ixnoria.live.imagepicker.bean.ImageItem;
import com.ixnoria.live.imagepicker.ui.ImageGridActivity;
import com.ixnoria.live.imagepicker.view.CropImageView;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.register.bean.RegisterBean;
import com.ixnoria.live.ui.register.bean.RegisterInfo;
import com.ixnoria.live.ui.register.contract.RegisterContract;
import com.ixnoria.live.ui.register.dialog.PhotoDelDialog;
import com.ixnoria.live.ui.register.dialog.PhotoExsampleDialog;
import com.ixnoria.live.util.CountryUtils;
import com.ixnoria.live.util.FileUtil;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.video.SnapVerifyActivity;
import com.ixnoria.live.widget.CommonLoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's RegisterView, so upload results arrive in requestSucceed or the error
 * callbacks, and registration results arrive in registerRequestSucceed or registerRequestError.
 * All of those act on the slot last chosen through imgID.
 */
public class RegisterPhotosActivity extends BaseMvpActivity<PhotosActivityBinding, RegisterContract.RegisterPresenter, RegisterContract.RegisterView> implements RegisterContract.RegisterView, CancelAdapt {

    /**
     * Extension used for the uploaded object name. initCompressorIO recomputes it from each picked
     * file's path before hwOBSPut reads it.
     */
    private String fileType = "jpg";
    private Disposable mDisposable;
    private ObsClient obsClient;
    /**
     * Object key of the current bucket upload. onNext reads it again after the put finishes to
     * build the public URL, so it must not change between the put and the callback.
     */
    private String IMAGE_DATA_NAME = "";
    private PhotoDelDialog photoDelDialog;

    /**
     * One URL per slot, index 0 to 8. An empty or null value means the slot is free. Every count
     * and joined photo string in this class is built from these nine fields in index order.
     */
    private String path0,path1,path2,path3,path4,path5,path6,path7,path8;
    /**
     * Read once from the launch intent. It defaults to 0 when missing, which selects the
     * registration mode.
     */
    private int start_type;
    private MeInfo meInfo;
    private Disposable subscribe;
    private Disposable subscribeAudit;
    /**
     * Index of the slot the user last tapped. It stays set while the picker is open and while the
     * upload runs, so results land in that slot.
     */
    private int imgID;
    private RegisterInfo registerInfo;

    /**
     * The image, status badge and progress bar of the slot selected by imgID. They stay null until
     * isImgID runs, so the upload and error callbacks depend on a slot having been tapped first.
     */
    private ImageView typeImg;
    private ImageView typeUpdateImg;
    private ProgressBar typeProgressBar;

    /**
     * Last list returned by the picker. It is passed back as the "IMAGES" extra when the picker
     * opens again, and it is null before the first pick.
     */
    List<ImageItem> images;

    private ImagePicker imagePicker;

    /**
     * Becomes true once the photo-example dialog has been confirmed or dismissed in audit mode, so
     * that dialog appears at most once per activity instance.
     */
    private boolean isShowAuditDialog =false;
    /**
     * onActivityResult sets this to 100 or 70 before each compression it starts.
     */
    private int updateQuality=80;//图片压缩质量
    public static void start(Context context,int startType) {
        context.startActivity(getStartIntent(context,startType));
    }

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static Intent getStartIntent(Context context, int startType) {
        Intent it=new Intent(context, RegisterPhotosActivity.class).putExtra("start_type",startType);
        if (!(context instanceof Activity)) {
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return it;
    }
    private PublicDialog publicDialog;

    /**
     * Sets up the screen for the chosen mode, wires the nine slots and three buttons to click,
     * configures the shared ImagePicker singleton, and fills registration defaults. In the two
     * edit modes the existing photos are preloaded into the slots and the progress bar and skip
     * button are hidden.
     */
    @Override
    protected void initView() {

        systemBar();
        start_type = getIntent().getIntExtra("start_type", 0);
        meInfo = MeInfo.getInstance();

        if (start_type == 1) {
            initSetImg();
            mBinding.llProgress.setVisibility(View.INVISIBLE);
            mBinding.tvSkipBtn.setVisibility(View.GONE);
        } else if (start_type == 2) { //审核后更新照片
            // In audit mode, a user status of 12 loads photos together with their per-photo review
            // state from the wallet items. Any other status falls back to the plain URL list.
            if(UserManager.getInstance().getUserInfo().getStatus()==12){
                initSetAuditImg();
            }else{
                initSetImg();
            }

            mBinding.llProgress.setVisibility(View.INVISIBLE);
            mBinding.tvSkipBtn.setVisibility(View.GONE);
            mBinding.tvText.setText(R.string.audit_photos_title);
            mBinding.tvText.setTextColor(Color.parseColor("#FD5068"));
        } else {
            // The registration flow shows the step progress and the skip button, and records a
            // page-show event.
            mBinding.llProgress.setVisibility(View.VISIBLE);
            mBinding.tvSkipBtn.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(RegisterPhotosActivity.this,"login_photo_page_show");
        }

        registerInfo = RegisterInfo.getInstance();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());

        mBinding.rlImgHome.setOnClickListener(v -> click(v));
        mBinding.rlImg1.setOnClickListener(v -> click(v));
        mBinding.rlImg2.setOnClickListener(v -> click(v));
        mBinding.rlImg3.setOnClickListener(v -> click(v));
        mBinding.rlImg4.setOnClickListener(v -> click(v));
        mBinding.rlImg5.setOnClickListener(v -> click(v));
        mBinding.rlImg6.setOnClickListener(v -> click(v));
        mBinding.rlImg7.setOnClickListener(v -> click(v));
        mBinding.rlImg8.setOnClickListener(v -> click(v));

        mBinding.tvContinueBtn.setOnClickListener(v -> click(v));
        mBinding.imgBack.setOnClickListener(v -> click(v));
        mBinding.tvSkipBtn.setOnClickListener(v -> click(v));

        imagePicker.setCrop(false);//裁剪
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The focus height is the width at a 9:16 ratio. For example, a 1080 px wide screen gives
        // 1080 × 16 / 9 = 1920.
        int screenHeight = (int) (getResources().getDisplayMetrics().widthPixels * 16.0f / 9);

        imagePicker.setFocusWidth(screenWidth); //宽度
        imagePicker.setFocusHeight(screenHeight); //高度

        imagePicker.setOutPutX(360);//裁剪尺寸
        imagePicker.setOutPutY(640);
        imagePicker.setSaveRectangle(true);  // 是否按矩形区域保存
        imagePicker.setMultiMode(true); //是否多选
        imagePicker.setShowCamera(true);//是否显示拍照按钮

        // Runs before any photo is picked, so in registration mode the continue button starts
        // disabled because all nine image views are empty.
        isShowContinue();

        // The attribution values are copied into RegisterInfo here so that the register call in
        // imgData can send them.
        registerInfo.afMediaSource = UserManager.getInstance().getMediaSource();
        registerInfo.afCampaign = UserManager.getInstance().getCampaign();
        registerInfo.afChannel = UserManager.getInstance().getAfChannel();

        // Empty fields are filled so the register request never carries an empty nickname, age or
        // gender.
        if (TextUtils.isEmpty(registerInfo.nickname)) {
            registerInfo.nickname = "Viva";
        }

        if(TextUtils.isEmpty(registerInfo.age)){
            registerInfo.age = "25";
        }

        if(TextUtils.isEmpty(registerInfo.gender)){
            registerInfo.gender = "1";
        }

        LogUtils.log("AppFlayer ",UserManager.getInstance().getCampaign()+"-"+UserManager.getInstance().getAfChannel()+"-"+UserManager.getInstance().getMediaSource());
    }

    /**
     * Copies up to nine profile image URLs into path0 through path8 and loads each one into its
     * slot with rounded corners. The index of each URL decides its slot.
     */
    private void initSetImg() {
        //设置照片回显
        List<ImageView> list = new ArrayList<>();
        list.add(mBinding.imgIcon);
        list.add(mBinding.imgIcon1);
        list.add(mBinding.imgIcon2);
        list.add(mBinding.imgIcon3);
        list.add(mBinding.imgIcon4);
        list.add(mBinding.imgIcon5);
        list.add(mBinding.imgIcon6);
        list.add(mBinding.imgIcon7);
        list.add(mBinding.imgIcon8);

        if (meInfo.getImgUrls().size() > 0) {
            // Extra URLs beyond nine are ignored. For example, 11 URLs fill slots 0 to 8, and the
            // last two are neither shown nor kept.
            int size = (meInfo.getImgUrls().size() <= 9) ? meInfo.getImgUrls().size() : 9;
            for (int i = 0; i < size; i++) {

                if (i == 0) {
                    path0 = meInfo.getImgUrls().get(i);
                } else if (i == 1) {
                    path1 = meInfo.getImgUrls().get(i);
                } else if (i == 2) {
                    path2 = meInfo.getImgUrls().get(i);
                } else if (i == 3) {
                    path3 = meInfo.getImgUrls().get(i);
                } else if (i == 4) {
                    path4 = meInfo.getImgUrls().get(i);
                } else if (i == 5) {
                    path5 = meInfo.getImgUrls().get(i);
                } else if (i == 6) {
                    path6 = meInfo.getImgUrls().get(i);
                } else if (i == 7) {
                    path7 = meInfo.getImgUrls().get(i);
                } else if (i == 8) {
                    path8 = meInfo.getImgUrls().get(i);
                }

                // The listener returns false in both callbacks, so Glide still handles the load
                // and failure itself. A failed load leaves the slot's image view without a
                // drawable.
                Glide.with(RegisterPhotosActivity.this).load(meInfo.getImgUrls().get(i)).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)    // disk缓存策略
                        .centerInside()
                        .transform(new GlideImageTransform(),
                                new RoundedCornersTransformation(RegisterPhotosActivity.this,10)))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                return false;

                            }
                        }).into(list.get(i));
            }
            if (meInfo.getImgUrls().size() > 0) {
                isShowContinue();
            }
        }
    }
    //审核后更新照片
    private void initSetAuditImg() {
        //设置照片回显
        List<ImageView> list = new ArrayList<>();
        // Audit variant of the preload. Besides the image and URL, each wallet item's status
        // decides which badge or review label its slot shows.
        list.add(mBinding.imgIcon);
        list.add(mBinding.imgIcon1);
        list.add(mBinding.imgIcon2);
        list.add(mBinding.imgIcon3);
        list.add(mBinding.imgIcon4);
        list.add(mBinding.imgIcon5);
        list.add(mBinding.imgIcon6);
        list.add(mBinding.imgIcon7);
        list.add(mBinding.imgIcon8);

        List<ImageView> listupdate = new ArrayList<>();
        listupdate.add(mBinding.imgUpdate0);
        listupdate.add(mBinding.imgUpdate1);
        listupdate.add(mBinding.imgUpdate2);
        listupdate.add(mBinding.imgUpdate3);
        listupdate.add(mBinding.imgUpdate4);
        listupdate.add(mBinding.imgUpdate5);
        listupdate.add(mBinding.imgUpdate6);
        listupdate.add(mBinding.imgUpdate7);
        listupdate.add(mBinding.imgUpdate8);

        List<TextView> listReview = new ArrayList<>();
        listReview.add(mBinding.tvReview0);
        listReview.add(mBinding.tvReview1);
        listReview.add(mBinding.tvReview2);
        listReview.add(mBinding.tvReview3);
        listReview.add(mBinding.tvReview4);
        listReview.add(mBinding.tvReview5);
        listReview.add(mBinding.tvReview6);
        listReview.add(mBinding.tvReview7);
        listReview.add(mBinding.tvReview8);


        // Up to nine items are used. Status 1 shows the review label, status 2 shows the success
        // badge, and any other status shows the error badge.
        if (meInfo.getWalletItems().size() > 0) {
            int size = (meInfo.getWalletItems().size() <= 9) ? meInfo.getWalletItems().size() : 9;
            for (int i = 0; i < size; i++) {

                if(meInfo.getWalletItems().get(i).getStatus()==1){
                        listupdate.get(i).setVisibility(View.GONE);
                         listReview.get(i).setVisibility(View.VISIBLE);

                }else if(meInfo.getWalletItems().get(i).getStatus()==2){
                     listupdate.get(i).setVisibility(View.VISIBLE);
                     listupdate.get(i).setBackgroundResource(R.drawable.update_ok);
                     listReview.get(i).setVisibility(View.GONE);


                }else {
                     listupdate.get(i).setVisibility(View.VISIBLE);
                     listupdate.get(i).setBackgroundResource(R.drawable.update_error);
                     listReview.get(i).setVisibility(View.GONE);

                }

                // The URL is stored even for items still under review, so they count toward the
                // three-photo minimum in isShowContinue and imgData.
                if (i == 0) {
                    path0 = meInfo.getWalletItems().get(i).getImgUrl();
                } else if (i == 1) {
                    path1 = meInfo.getWalletItems().get(i).getImgUrl();
                } else if (i == 2) {
                    path2 = meInfo.getWalletItems().get(i).getImgUrl();
                } else if (i == 3) {
                    path3 = meInfo.getWalletItems().get(i).getImgUrl();
                } else if (i == 4) {
                    path4 = meInfo.getWalletItems().get(i).getImgUrl();
                } else if (i == 5) {
                    path5 = meInfo.getWalletItems().get(i).getImgUrl();
                } else if (i == 6) {
                    path6 = meInfo.getWalletItems().get(i).getImgUrl();
                } else if (i == 7) {
                    path7 = meInfo.getWalletItems().get(i).getImgUrl();
                } else if (i == 8) {
                    path8 = meInfo.getWalletItems().get(i).getImgUrl();
                }

                Glide.with(RegisterPhotosActivity.this).load(meInfo.getWalletItems().get(i).getImgUrl()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)    // disk缓存策略
                        .centerInside()
                        .transform(new GlideImageTransform(),
                                new RoundedCornersTransformation(RegisterPhotosActivity.this,10)))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                return false;

                            }
                        }).into(list.get(i));

            }
            if (meInfo.getWalletItems().size() > 0) {
                isShowContinue();
            }
        }
    }

    /**
     * Sets the continue button's look and enabled state. Audit mode counts the non-empty pathN
     * values, while the other modes only check whether any slot's image view holds a drawable.
     */
    public void isShowContinue() {

        if (start_type == 2) {//审核返回拍换照片
            List<String> list = new ArrayList<>();
            list.add(path0);
            list.add(path1);
            list.add(path2);
            list.add(path3);
            list.add(path4);
            list.add(path5);
            list.add(path6);
            list.add(path7);
            list.add(path8);

            // Counts non-empty slots. For example, path0 "a", path1 null and path2 "b" give the
            // string "a,b" and a count of 2.
            int new_length = 0;
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {

                if (!TextUtils.isEmpty(list.get(i))) {

                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(",");
                        stringBuffer.append(list.get(i));
                        new_length = new_length + 1;
                    } else {
                        stringBuffer.append(list.get(i));
                        new_length = new_length + 1;
                    }

                }
            }

            LogUtils.logValue("stringBuffer-img",stringBuffer.length());


            // With fewer than three photos, the button gets the unselected background but stays
            // enabled. imgData then rejects the tap with the three-photo toast.
            if (new_length >= 3) {
                mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_s);
                mBinding.tvContinueBtn.setEnabled(true);
            } else {
                mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_n);
                mBinding.tvContinueBtn.setEnabled(true);
            }

        } else {
            // Here the check reads drawables, not paths, so a slot whose image is still loading
            // counts as empty. showImg calls this method again once its load is done.
            if (mBinding.imgIcon.getDrawable() == null &&
                    mBinding.imgIcon1.getDrawable() == null &&
                    mBinding.imgIcon2.getDrawable() == null &&
                    mBinding.imgIcon3.getDrawable() == null &&
                    mBinding.imgIcon4.getDrawable() == null &&
                    mBinding.imgIcon5.getDrawable() == null &&
                    mBinding.imgIcon6.getDrawable() == null &&
                    mBinding.imgIcon7.getDrawable() == null &&
                    mBinding.imgIcon8.getDrawable() == null
            ) {
                mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_n);
                mBinding.tvContinueBtn.setEnabled(false);
            } else {
                mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_s);
                mBinding.tvContinueBtn.setEnabled(true);
            }
        }
    }

    /**
     * Cleared by startLoading and set again when an upload succeeds or fails. While it is false,
     * click ignores every tap, including back.
     */
    private boolean isClick=true;
    /**
     * Single handler for all slots and buttons. Slot taps set imgID before showSelect so the later
     * callbacks resolve that slot.
     */
    private void click(View view) {
        if(!isClick){
            return;
        }
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_continue_btn) {
            imgData(0);
        } else if (id == R.id.rl_img_home) {
            imgID = 0;
            showSelect();
        } else if (id == R.id.rl_img1) {
            imgID = 1;
            showSelect();
        } else if (id == R.id.rl_img2) {
            imgID = 2;
            showSelect();
        } else if (id == R.id.rl_img3) {
            imgID = 3;
            showSelect();
        } else if (id == R.id.rl_img4) {
            imgID = 4;
            showSelect();
        } else if (id == R.id.rl_img5) {
            imgID = 5;
            showSelect();
        } else if (id == R.id.rl_img6) {
            imgID = 6;
            showSelect();
        } else if (id == R.id.rl_img7) {
            imgID = 7;
            showSelect();
        } else if (id == R.id.rl_img8) {
            imgID = 8;
            showSelect();
        } else if (id == R.id.tv_skip_btn) {//跳过
            // Skip taps are throttled to one per 2000 ms, so quick double taps do not send two
            // register requests.
            if (CommonUtils.isTooFrequent(2000)) {
                return;
            }
            imgData(1);
            MobclickAgent.onEvent(RegisterPhotosActivity.this,"login_photo_skip");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //imgType 0:继续 1:跳过
    public void imgData(int imgType) {
        // Joins the nine paths into one comma-separated string, skipping empty ones, and then acts
        // on imgType: 0 is continue and 1 is skip. Continue needs at least one photo. It saves
        // them to the profile in modes 1 and 2 and registers otherwise. Skip always registers,
        // even with no photos.
        List<String> list = new ArrayList<>();
        list.add(path0);
        list.add(path1);
        list.add(path2);
        list.add(path3);
        list.add(path4);
        list.add(path5);
        list.add(path6);
        list.add(path7);
        list.add(path8);

        int new_length = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {

            if (!TextUtils.isEmpty(list.get(i))) {

                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                    stringBuffer.append(list.get(i));
                    new_length = new_length + 1;
                } else {
                    stringBuffer.append(list.get(i));
                    new_length = new_length + 1;
                }


            }
        }

        // On continue with zero photos, no request is sent and only the please_keep_least toast
        // appears.
        if (imgType == 0) {
            if (new_length > 0) {
                // The status 3 written to meInfo tells requestEditor's result handler which
                // follow-up to run for this mode. Mode 2 uses 4.
                if (start_type == 1) {
                    meInfo.setImgStr("");
                    meInfo.setImgStr(stringBuffer.toString());
                    meInfo.setStatus(3);
                    // Users of type 5 first see a confirmation dialog, and requestEditor runs only
                    // from its OK button.
                    if(UserManager.getInstance().getUserInfo().getType()==5){
                        showDialogAnchor();
                    }else{
                        requestEditor();
                    }
                    LogUtils.log("meInfo setimg ", meInfo.getImgStr());
                } else if (start_type == 2) {

                    // Audit mode needs at least three photos. With two, a toast is shown and
                    // nothing is sent.
                    if (new_length<3) {
                        ToastUtils.show(false, getString(R.string.register_audit_three),R.drawable.icon_new_fault);
                        return;
                    }
                    meInfo.setImgStr("");
                    meInfo.setImgStr(stringBuffer.toString());
                    meInfo.setStatus(4);
                    requestEditor();
                    LogUtils.log("meInfo setimg ", meInfo.getImgStr());

                } else {
                    registerInfo.photos = stringBuffer.toString();
                    // The final argument is the app channel. When ScreenUtils returns an empty
                    // channel, a fixed fallback string is sent instead.
                    mPresenter.register(registerInfo.openId, registerInfo.loginType, registerInfo.credential, registerInfo.afMediaSource, registerInfo.afCampaign, registerInfo.afChannel, registerInfo.nickname, registerInfo.age, registerInfo.gender, registerInfo.photos,TextUtils.isEmpty(ScreenUtils.getChannel(getApplicationContext())) ? "GOOGLE": ScreenUtils.getChannel(getApplicationContext()));
                }
            } else {
                ToastUtils.show(false, getString(R.string.please_keep_least),R.drawable.icon_new_fault);
            }
        } else {
            // With no photos, skip registers with an empty photos string.
            if(new_length<=0){
                registerInfo.photos = "";
            }else{
                registerInfo.photos = stringBuffer.toString();
            }
            mPresenter.register(registerInfo.openId, registerInfo.loginType, registerInfo.credential, registerInfo.afMediaSource, registerInfo.afCampaign, registerInfo.afChannel, registerInfo.nickname, registerInfo.age, registerInfo.gender, registerInfo.photos,TextUtils.isEmpty(ScreenUtils.getChannel(getApplicationContext())) ? "GOOGLE": ScreenUtils.getChannel(getApplicationContext()));
        }
    }

    /**
     * 主播头像修改后提示审批
     */
    private void showDialogAnchor() {
        // Shows the upload-picture notice for type-5 users. The profile update is sent only when
        // OK is pressed, and the close icon dismisses the dialog without saving.
        publicDialog = PublicDialog.create(getSupportFragmentManager(),false,true,getString(R.string.upload_picture),getString(R.string.the_new_picture),getString(R.string.confirm),"", true);
        publicDialog.show();
        publicDialog.setOKOnclickListener(v -> {
            requestEditor();
            publicDialog.dismiss();
        });
        publicDialog.setImgClickListener(v-> publicDialog.dismissAllowingStateLoss());
    }
    /**
     * Created when the activity object is constructed and reused for every requestEditor call.
     */
    CommonLoadingDialog mCommonLoadingDialog =  CommonLoadingDialog.create(getSupportFragmentManager());
    /**
     * Sends meInfo's image string, user name and birthday to updateInfo with a fresh UUID and the
     * current time in milliseconds. It runs on the io scheduler and delivers the result on the
     * main thread.
     */
    private void requestEditor() {
        if (mCommonLoadingDialog != null && !mCommonLoadingDialog.isShow()) {
            mCommonLoadingDialog.show();
        }
        subscribe = ApiClient.getApi().updateInfo(null,
                meInfo.getImgStr(),
                meInfo.getUserName(),
                null,
                meInfo.getBirthday(),
                UUID.randomUUID().toString(),
                System.currentTimeMillis()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            mCommonLoadingDialog.dismissAllowingStateLoss();

            // On status 200, the branch follows the status set in imgData. Status 3 posts the
            // user-info update event, and status 4 may open SnapVerifyActivity. Both then show
            // success and finish.
            if (result.getStatus()  == 200) {

                if (meInfo.getStatus() == 3) {
                    MobclickAgent.onEvent(RegisterPhotosActivity.this,"login_photo_continue_succ");
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                    ToastUtils.show(false, getString(R.string.me_head_suc),R.drawable.icon_new_correct);
                } else if (meInfo.getStatus() == 4) {
                    UserDetail detail = UserManager.getInstance().getUserInfo();
                    // && binds tighter than ||, so this reads (type 6 and status 12) or status 10.
                    // For example, type 6 with status 12 opens verification, type 3 with status 10
                    // opens it, and type 3 with status 12 does not.
                    if(detail.getType()==6 && detail.getStatus()==12 || detail.getStatus()==10){
                        startActivity(new Intent(RegisterPhotosActivity.this, SnapVerifyActivity.class));
                    }
                    ToastUtils.show(false, getString(R.string.me_head_suc), R.drawable.icon_new_correct);
                }
                // The screen closes only after a 200 response. Any other status shows a toast and
                // stays, so the user can retry.
                finish();
            } else {
                if (meInfo.getStatus() == 3) {
                    MobclickAgent.onEvent(RegisterPhotosActivity.this, "login_photo_continue_fail");
                    ToastUtils.show(false, getString(R.string.toast_service_error), R.drawable.icon_new_error);

                } else if (meInfo.getStatus() == 4) {
                    ToastUtils.show(false, getString(R.string.toast_service_error), R.drawable.icon_new_error);

                }

            }

        }, (e) -> {
            // On a network or parsing failure, the loading dialog is closed and the subscription
            // disposed, and the user stays on the screen.
            mCommonLoadingDialog.dismissAllowingStateLoss();

            ToastUtils.show(false, getString(R.string.me_head_fail),R.drawable.icon_new_fault);
            RxUtils.dispose(subscribe);
        });
    }

    //审核后更新照片
    private void requestUpdateAuditIMG() {
        // Sends meInfo's image string to the audit-image endpoint with a UUID and timestamp. On
        // status 200 with meInfo status 4, it opens SnapVerifyActivity and finishes. The
        // subscription is disposed after either outcome.
        subscribeAudit = ApiClient.getApi().requestUpdateAuditImg(meInfo.getImgStr(),
                UUID.randomUUID().toString(),
                System.currentTimeMillis()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    if (result.getStatus()  == 200) {
                        if (meInfo.getStatus() == 4) {
                            UserManager.getInstance().getUserInfo();
                            startActivity(new Intent(RegisterPhotosActivity.this, SnapVerifyActivity.class));
                            finish();
                        }
                    } else {
                        ToastUtils.show(false, getString(R.string.toast_service_error), R.drawable.icon_new_error);
                    }
                    RxUtils.dispose(subscribeAudit);
                }, (e) -> {
                    ToastUtils.show(false, getString(R.string.me_head_fail),R.drawable.icon_new_fault);
                    RxUtils.dispose(subscribeAudit);
                });
    }

    /**
     * Clears the slot chosen by imgID: its image, badge and review label are removed, and its path
     * becomes empty. Afterwards the delete dialog is closed and the continue button is
     * re-evaluated.
     */
    private void deletePhotoView() {

        if (imgID == 0) {
            mBinding.imgIcon.setImageDrawable(null);
            mBinding.imgIcon.refreshDrawableState();
            mBinding.imgUpdate0.setVisibility(View.GONE);
            mBinding.tvReview0.setVisibility(View.GONE);
            // Setting the path to "" makes the slot count as empty in every join and count,
            // because TextUtils.isEmpty treats "" like null.
            path0 = "";

        } else if (imgID == 1) {
            mBinding.imgIcon1.setImageDrawable(null);
            mBinding.imgIcon1.refreshDrawableState();
            mBinding.imgUpdate1.setVisibility(View.GONE);
            mBinding.tvReview1.setVisibility(View.GONE);
            path1 = "";

        } else if (imgID == 2) {
            mBinding.imgIcon2.setImageDrawable(null);
            mBinding.imgIcon2.refreshDrawableState();
            mBinding.imgUpdate2.setVisibility(View.GONE);
            mBinding.tvReview2.setVisibility(View.GONE);
            path2 = "";

        } else if (imgID == 3) {
            mBinding.imgIcon3.setImageDrawable(null);
            mBinding.imgIcon3.refreshDrawableState();
            mBinding.imgUpdate3.setVisibility(View.GONE);
            mBinding.tvReview3.setVisibility(View.GONE);
            path3 = "";

        } else if (imgID == 4) {
            mBinding.imgIcon4.setImageDrawable(null);
            mBinding.imgIcon4.refreshDrawableState();
            mBinding.imgUpdate4.setVisibility(View.GONE);
            mBinding.tvReview4.setVisibility(View.GONE);
            path4 = "";

        } else if (imgID == 5) {
            mBinding.imgIcon5.setImageDrawable(null);
            mBinding.imgIcon5.refreshDrawableState();
            mBinding.imgUpdate5.setVisibility(View.GONE);
            mBinding.tvReview5.setVisibility(View.GONE);
            path5 = "";

        } else if (imgID == 6) {
            mBinding.imgIcon6.setImageDrawable(null);
            mBinding.imgIcon6.refreshDrawableState();
            mBinding.imgUpdate6.setVisibility(View.GONE);
            mBinding.tvReview6.setVisibility(View.GONE);
            path6 = "";

        } else if (imgID == 7) {
            mBinding.imgIcon7.setImageDrawable(null);
            mBinding.imgIcon7.refreshDrawableState();
            mBinding.imgUpdate7.setVisibility(View.GONE);
            mBinding.tvReview7.setVisibility(View.GONE);
            path7 = "";

        } else if (imgID == 8) {
            mBinding.imgIcon8.setImageDrawable(null);
            mBinding.imgIcon8.refreshDrawableState();
            mBinding.imgUpdate8.setVisibility(View.GONE);
            mBinding.tvReview8.setVisibility(View.GONE);
            path8 = "";
        }

        if (photoDelDialog != null) {
            photoDelDialog.dismiss();
        }

        // Needed because the removed drawable or path can drop the count below the button's
        // threshold.
        isShowContinue();
    }

    /**
     * Decides what a slot tap does. An empty slot opens the picker. A filled slot offers deletion
     * only when more than one photo exists in total, and otherwise opens the picker to replace it.
     * In audit mode, the photo-example dialog comes first until it has been seen once.
     */
    private void showSelect() {

        // Must run first, because typeImg is read on the next line and the upload callbacks later
        // use the same slot views.
        isImgID();

        // Emptiness is judged by the image view's drawable here, while the count below uses the
        // pathN strings.
        if(typeImg.getDrawable()==null){
            // The example dialog's confirm button opens the picker with request code 100. Closing
            // it in any way marks it as seen, so the next tap goes straight on.
            if (start_type == 2&&!isShowAuditDialog) { //审核返回拍换照片
                PhotoExsampleDialog dialog = PhotoExsampleDialog.create(getSupportFragmentManager());
                dialog.show();
                dialog.PhotoExsampleDialog(v -> {
                    Intent intent = new Intent(RegisterPhotosActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", (Serializable) images);
                    startActivityForResult(intent, 100);
                    isShowAuditDialog =true;
                    dialog.dismiss();
                });
                dialog.setOnDisMissListener(d-> isShowAuditDialog=true);

            }else{
                Intent intent = new Intent(RegisterPhotosActivity.this, ImageGridActivity.class);
                intent.putExtra("IMAGES", (Serializable) images);
                startActivityForResult(intent, 100);
            }
            return;
        }

        List<String> list = new ArrayList<>();
        list.add(path0);
        list.add(path1);
        list.add(path2);
        list.add(path3);
        list.add(path4);
        list.add(path5);
        list.add(path6);
        list.add(path7);
        list.add(path8);

        // Counts photos across all nine slots, not just the tapped one.
        int new_length = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {

            if (!TextUtils.isEmpty(list.get(i))) {

                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                    stringBuffer.append(list.get(i));
                    new_length = new_length + 1;
                } else {
                    stringBuffer.append(list.get(i));
                    new_length = new_length + 1;
                }


            }
        }

        LogUtils.log("stringBuffer -- ", stringBuffer.toString()+"--length--"+new_length);
        // Deletion is offered only if another photo would remain. For example, with two filled
        // slots, tapping either shows the delete dialog. With only one, the tap opens the picker
        // to replace it, so a photo is never removed without replacement.
        if (new_length > 1) {

            if (start_type == 2&&!isShowAuditDialog) { //审核返回拍换照片
                PhotoExsampleDialog dialog = PhotoExsampleDialog.create(getSupportFragmentManager());
                dialog.show();
                dialog.PhotoExsampleDialog(v -> {
                    Intent intent = new Intent(RegisterPhotosActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", (Serializable) images);
                    startActivityForResult(intent, 100);
                    isShowAuditDialog =true;
                    dialog.dismiss();
                });

                dialog.setOnDisMissListener(d-> isShowAuditDialog=true);

            }else{
                // Deletion is deferred to the dialog's callback. deletePhotoView reads imgID at
                // that time, which still holds the tapped slot.
                photoDelDialog = PhotoDelDialog.create(getSupportFragmentManager());
                photoDelDialog.show();
                photoDelDialog.PhotoDelDialog(v -> deletePhotoView());
            }
        } else {
            if (start_type == 2&&!isShowAuditDialog) { //审核返回拍照更换弹窗提示
                PhotoExsampleDialog dialog = PhotoExsampleDialog.create(getSupportFragmentManager());
                dialog.show();
                dialog.PhotoExsampleDialog(v -> {
                    Intent intent = new Intent(RegisterPhotosActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", (Serializable) images);
                    startActivityForResult(intent, 100);
                    isShowAuditDialog =true;
                    dialog.dismiss();
                });

                dialog.setOnDisMissListener(d-> isShowAuditDialog=true);
            }else{
                Intent intent = new Intent(RegisterPhotosActivity.this, ImageGridActivity.class);
                intent.putExtra("IMAGES", (Serializable) images);
                startActivityForResult(intent, 100);
            }

        }

    }

    //初始化数据
    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Handles the picker result for request code 100. Only the first selected image is used. Its
     * size must fall within the mode's limits before it is shown and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-resolves the slot views from imgID so the preview, progress bar and badge refer to
        // the slot that opened the picker.
        isImgID();
        //选图返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data != null && requestCode == 100) {
                // The selection is kept in images so the next picker launch receives it as the
                // "IMAGES" extra.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                long fileSize = 0;
                // If the size cannot be read, fileSize stays 0 and the file fails the lower size
                // check.
                File imageFile = new File(images.get(0).path);
                try {
                    fileSize = FileUtil.getFileSize(imageFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.logValue("images",fileSize);
                // Type-5 users in mode 1 upload at quality 100 with a 150 KB minimum (153,600
                // bytes). For example, a 120 KB file passes the general rule but is rejected here.
                if(start_type==1&& UserManager.getInstance().getUserInfo().getType()==5){//主播头像上传提高图片质量
                    updateQuality = 100;
                    if(fileSize<150*1024){
                        ToastUtils.show(false,getString(R.string.upload_bitmap_size_text),R.drawable.icon_new_fault);
                    }else if(fileSize>5*1024*1024){
                        ToastUtils.show(false,getString(R.string.upload_bitmap_size_text_max),R.drawable.icon_new_fault);
                    }else{
                        LogUtils.log("images", images.get(0).path+"---- images size ---" + String.valueOf(fileSize/1024));
                        showImg(images.get(0).path, typeImg);
                        initCompressorIO(images.get(0).path);
                    }
                }else{//图片大小不能小于50kb 不能大于5M
                    // General rule: quality 70 with a size of 50 KB (51,200 bytes) up to 5 MB
                    // (5,242,880 bytes). A file outside that range only gets a toast, and the slot
                    // is left as it was.
                    updateQuality = 70;
                    if(fileSize<50*1024){
                        ToastUtils.show(false,getString(R.string.upload_bitmap_size_text),R.drawable.icon_new_fault);
                    }else if(fileSize>5*1024*1024){
                        ToastUtils.show(false,getString(R.string.upload_bitmap_size_text_max),R.drawable.icon_new_fault);
                    }else{
                        LogUtils.log("images", images.get(0).path+"---- images size ---" + String.valueOf(fileSize));
                        showImg(images.get(0).path, typeImg);
                        initCompressorIO(images.get(0).path);
                    }
                }

            } else {
                ToastUtils.show(false,getString(R.string.no_photo_date),R.drawable.icon_new_fault);
            }
        }
    }


    //压缩传图
    private void initCompressorIO(String path) {
        // Compresses the picked file to WEBP at updateQuality and uploads it through the path
        // chosen by the file info's upload type. If compression fails, the original file is
        // uploaded through the presenter instead.
        if (TextUtils.isEmpty(FileUtil.getFileType(path))) {
            fileType = "jpg";
        } else {
            fileType = FileUtil.getFileType(path);
        }
        // Disables taps and shows the slot's progress bar before the work starts. Each outcome
        // callback clears this again by setting isClick back to true.
        startLoading();

        // 压缩开始
        try {


            File f = new Compressor(this).setQuality(updateQuality).setCompressFormat(Bitmap.CompressFormat.WEBP).compressToFile(new File(path));
            String newPath;
            // Compression counts as failed when no file or path comes back, and the original path
            // is then used for the upload.
            if (f!=null&&f.exists()&&!TextUtils.isEmpty(f.getPath())){
                MobclickAgent.onEvent(mContext,"aws_reduce_success");
                newPath=f.getPath();
            }else{
                MobclickAgent.onEvent(mContext,"aws_reduce_error");
                newPath=path;
            }
            // 压缩完成

            if(TextUtils.equals(UserManager.getInstance().getFileInfo().getUploadType(),"obs")){
                // An upload type of "obs" puts the file straight into the bucket. Any other value
                // sends it through the presenter, whose result arrives in requestSucceed or
                // showLoadingError.
                hwOBSPut(newPath);
            }else{
                HashMap<String, String> mapReduceType = new HashMap<>();
                mapReduceType.put("type", "2");
                MobclickAgent.onEvent(SocialApplication.getContext(), "aws_uodate_use_type", mapReduceType);

                // The presenter upload gets the original path only when newPath is empty.
                if(TextUtils.isEmpty(newPath)){
                    mPresenter.sendVerifyCode(path);
                }else{
                    mPresenter.sendVerifyCode(newPath);
                }
            }

            LogUtils.log("images", images.get(0).path+"---- images new size ---" + Double.valueOf(FileUtil.getFileSize(f)/1024+""));
        } catch (Exception e1) {
            // On any exception from compression or upload setup, the original file is sent through
            // the presenter.
            MobclickAgent.onEvent(mContext,"aws_reduce_abnormal");
            mPresenter.sendVerifyCode(path);
            e1.printStackTrace();
        }
    }

    //上传图片到OBS，失败时改用接口上传
    public void hwOBSPut(String newPath) {
        // Builds a random object key, for example 32 hex characters followed by ".jpg". It is
        // stored in a field because onNext needs the same key to form the URL.
        IMAGE_DATA_NAME = getImageUUidName()+"."+fileType;
        LogUtils.log("OBSTest config path--> " , IMAGE_DATA_NAME);



        // A new client is created for each upload from the key pair and endpoint in UserManager's
        // file info.
        obsClient = new ObsClient(UserManager.getInstance().getFileInfo().getAwsAccessKeyId(),
                UserManager.getInstance().getFileInfo().getAwsSecretAccessKey(),
                UserManager.getInstance().getFileInfo().getEndPoint());

        LogUtils.log("OBSTest fileinfo--> " , UserManager.getInstance().getFileInfo().toString());
        // The put runs on the io scheduler and the result is handled on the main thread. An
        // ObsException is sent to onError, which retries through the presenter.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            try {
                emitter.onNext(obsClient.putObject(UserManager.getInstance().getFileInfo().getBucket(),
                        IMAGE_DATA_NAME,
                        new File(newPath)));
            } catch (ObsException e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Object response) {
                        // The emitted value is the PutObjectResult returned by putObject. Its URL
                        // and key are only logged.
                        PutObjectResult res = (PutObjectResult) response;
                        String url = res.getObjectUrl();
                        String key = res.getObjectKey();
                        LogUtils.log("OBSTest config onNext path--> ", url);

                        LogUtils.log("OBSTest config --> ", url + " -- --"+key);
                        MobclickAgent.onEvent(mContext,"aws_upload_success");
                        LogUtils.logValue("OBSTest " ,  IMAGE_DATA_NAME+"成功");
                        // The stored slot URL is the configured domain followed by the object key.
                        // For example, domain "d/" and key "k.jpg" give "d/k.jpg".
                        initPath(UserManager.getInstance().getFileInfo().getDomain() + IMAGE_DATA_NAME);
                        isShowContinue();
                        typeProgressBar.setVisibility(View.GONE);
                        typeUpdateImg.setBackgroundResource(R.drawable.update_ok);
                        typeUpdateImg.setVisibility(View.VISIBLE);

                        // The success badge stays for one second. Taps are re-enabled only after
                        // that delay.
                        new Handler().postDelayed(this::resetUploadState, 1000);
                    }
                    private void resetUploadState() {
                        typeUpdateImg.setVisibility(View.GONE);
                        isClick = true;
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("OBSTest ERROR--> " , e.getMessage());
                        // A failed bucket upload falls back to the presenter upload with the same
                        // compressed file, and its callbacks then update the slot.
                        mPresenter.sendVerifyCode(newPath);
                    }

                    @Override
                    public void onComplete() {

                        LogUtils.log("OBSTest onComplete--> " , "onComplete");

                        // Releases the client created for this upload once the stream reports
                        // completion.
                        if (obsClient != null) {
                            try {
                                obsClient.close();
                            }catch (IOException e){
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * A random UUID has 36 characters. Removing the four hyphens leaves 32 hex characters.
     */
    public String getImageUUidName() {
        return UUID.randomUUID().toString().replace("-", "");
    }


    /**
     * Writes an uploaded URL into the pathN field selected by imgID. Values outside 0 to 8 change
     * nothing.
     */
    private void initPath(String path) {
        LogUtils.log("path-- :", path);

        if (imgID == 0) {
            path0 = path;
        } else if (imgID == 1) {
            path1 = path;
        } else if (imgID == 2) {
            path2 = path;
        } else if (imgID == 3) {
            path3 = path;
        } else if (imgID == 4) {
            path4 = path;
        } else if (imgID == 5) {
            path5 = path;
        } else if (imgID == 6) {
            path6 = path;
        } else if (imgID == 7) {
            path7 = path;
        } else if (imgID == 8) {
            path8 = path;
        }

    }

    /**
     * Points typeImg, typeUpdateImg and typeProgressBar at the slot selected by imgID. Outside 0
     * to 8 the previous references are kept, and they remain null if none were set before.
     */
    private void isImgID() {

        if (imgID == 0) {
            typeImg = mBinding.imgIcon;
            typeUpdateImg = mBinding.imgUpdate0;
            typeProgressBar = mBinding.progress0;
        } else if (imgID == 1) {
            typeImg = mBinding.imgIcon1;
            typeUpdateImg = mBinding.imgUpdate1;
            typeProgressBar = mBinding.progress1;
        } else if (imgID == 2) {
            typeImg = mBinding.imgIcon2;
            typeUpdateImg = mBinding.imgUpdate2;
            typeProgressBar = mBinding.progress2;
        } else if (imgID == 3) {
            typeImg = mBinding.imgIcon3;
            typeUpdateImg = mBinding.imgUpdate3;
            typeProgressBar = mBinding.progress3;
        } else if (imgID == 4) {
            typeImg = mBinding.imgIcon4;
            typeUpdateImg = mBinding.imgUpdate4;
            typeProgressBar = mBinding.progress4;
        } else if (imgID == 5) {
            typeImg = mBinding.imgIcon5;
            typeUpdateImg = mBinding.imgUpdate5;
            typeProgressBar = mBinding.progress5;
        } else if (imgID == 6) {
            typeImg = mBinding.imgIcon6;
            typeUpdateImg = mBinding.imgUpdate6;
            typeProgressBar = mBinding.progress6;
        } else if (imgID == 7) {
            typeImg = mBinding.imgIcon7;
            typeUpdateImg = mBinding.imgUpdate7;
            typeProgressBar = mBinding.progress7;
        } else if (imgID == 8) {
            typeImg = mBinding.imgIcon8;
            typeUpdateImg = mBinding.imgUpdate8;
            typeProgressBar = mBinding.progress8;
        }
    }

    /**
     * Closes any open dialogs and disposes the profile and audit requests so their callbacks do
     * not touch the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoDelDialog != null) {
            photoDelDialog.dismissAllowingStateLoss();
        }

        if(subscribe!=null){
            RxUtils.dispose(subscribe);
        }
        if(subscribeAudit!=null){
            RxUtils.dispose(subscribeAudit);
        }

        if(publicDialog!=null){
            publicDialog.dismissAllowingStateLoss();
        }

        if(mCommonLoadingDialog!=null){
            mCommonLoadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Returning false means the base activity does not check the IM connection on this screen.
     */
    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    protected RegisterContract.RegisterPresenter initPresenter() {
        return new com.ixnoria.live.ui.register.upload.RegisterPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.photos_activity;
    }

    public void loadRequestStarted() {

    }

    /**
     * Records a register_head_country event with the device's country code whenever the presenter
     * reports a completed request.
     */
    @Override
    public void loadRequestCompleted() {
        Map<String, String> mapCountry = new HashMap<>();
        mapCountry.put("head_country", CountryUtils.getCountryCode(this));
        MobclickAgent.onEvent(this, "register_head_country", mapCountry);
    }

    /**
     * Marks the current slot's upload as failed and re-enables taps. The slot's path keeps its
     * previous value.
     */
    @Override
    public void showErrorNetwork() {
        typeProgressBar.setVisibility(View.GONE);
        typeUpdateImg.setBackgroundResource(R.drawable.update_error);
        typeUpdateImg.setVisibility(View.VISIBLE);
        isClick = true;
    }

    @Override
    public void showRegisterErrorNetwork() {
        ToastUtils.show(false, getString(R.string.service_error),R.drawable.icon_new_fault);
    }

    /**
     * Same outcome as showErrorNetwork: the progress bar is hidden, the error badge is shown and
     * taps are re-enabled.
     */
    @Override
    public void showLoadingError() {
        typeProgressBar.setVisibility(View.GONE);
        typeUpdateImg.setBackgroundResource(R.drawable.update_error);
        typeUpdateImg.setVisibility(View.VISIBLE);
        isClick = true;
    }

    /**
     * Result of a presenter upload. On status 200, the returned data string becomes the slot's
     * URL. Any other status shows the error badge and leaves the path unchanged.
     */
    @Override
    public void requestSucceed(BaseResponse<String> bean) {
        if (bean.getStatus()  == 200) {
            initPath(bean.getData());
            isShowContinue();
            typeProgressBar.setVisibility(View.GONE);
            typeUpdateImg.setBackgroundResource(R.drawable.update_ok);
            typeUpdateImg.setVisibility(View.VISIBLE);

            // The success badge hides after one second, and only then are taps allowed again,
            // matching the bucket upload path.
            new Handler().postDelayed(() -> {
                typeUpdateImg.setVisibility(View.GONE);
                isClick = true;
            }, 1000);
        } else {

            typeProgressBar.setVisibility(View.GONE);
            typeUpdateImg.setBackgroundResource(R.drawable.update_error);
            typeUpdateImg.setVisibility(View.VISIBLE);
            isClick = true;
        }
    }

    /**
     * Shows the progress bar of the slot from the last isImgID call. It needs a slot to have been
     * resolved first, or the view references are null.
     */
    public void startLoading() {
        isClick = false;
        typeProgressBar.setVisibility(View.VISIBLE);
        typeUpdateImg.setVisibility(View.GONE);
    }

    /**
     * Loads a local file or URL into the given slot with rounded corners. When the image is ready,
     * it re-evaluates the continue button, because in non-audit modes that check depends on
     * drawables.
     */
    public void showImg(String avatarUrl, ImageView imgIcon) {
        Glide.with(this).load(avatarUrl).apply(new RequestOptions()
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL)    // disk缓存策略
                .transform(new GlideImageTransform(),
                        new RoundedCornersTransformation(this,8)))
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        isShowContinue();
                        return false;
                    }
                }).into(imgIcon);

    }

    /**
     * Handles the register response. Status 200 stores the token and user, records analytics,
     * opens HomeActivity and finishes. Status 2001 shows the register_out message. Any other
     * status shows the generic registration error.
     */
    @Override
    public void registerRequestSucceed(BaseResponse<RegisterBean> bean) {
        if (bean.getStatus()  == 200) {
            Map<String, String> mapCountry = new HashMap<>();
            mapCountry.put("head_country", CountryUtils.getCountryCode(this));
            MobclickAgent.onEvent(this, "register_head_country", mapCountry);
            if (registerInfo.loginType == 3) {
                MobclickAgent.onEvent(RegisterPhotosActivity.this,"login_quick_reg_success");
            }
            AppsFlyerTracker.getInstance().trackEvent("register_succ");

            // The new user's id is set as the AppsFlyer customer id, so later tracked events are
            // tied to this account.
            AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(bean.getData().getUser().getUserId()));

            // The token and user are saved before HomeActivity starts, so the next screen finds a
            // logged-in user.
            UserManager.getInstance().setToken(bean.getData().getToken());
            LogUtils.log("register", TextUtils.isEmpty(UserManager.getInstance().getToken()) ? "token empty" : "token saved");
            UserManager.getInstance().setUserInfo(bean.getData().getUser());

            // 上报用户是否新用户,是,1
            FirebaseAnalytics.getInstance(SocialApplication.get()).setUserProperty("user_new", "1");
            // The tab reset and dialog flag are written after starting HomeActivity but before
            // finish.
            HomeActivity.start(this);

            // Tab 0 is stored as the current tab, and setAllDialogsShown(false) clears the shown
            // flag for the app's dialogs.
            UserManager.getInstance().setCurrentTab(0);
            UserManager.getInstance().setAllDialogsShown(false);
            finish();
        } else if (bean.getStatus()  == 2001) {
            // Status 2001 and other failures both record register_failed, but they show different
            // messages.
            AppsFlyerTracker.getInstance().trackEvent("register_failed");
            ToastUtils.show(false, getString(R.string.register_out),R.drawable.icon_new_fault);
        } else {
            AppsFlyerTracker.getInstance().trackEvent("register_failed");
            ToastUtils.show(false, getString(R.string.registration_error),R.drawable.icon_new_error);
        }

    }

    /**
     * Called when the register request itself fails, as opposed to a non-200 status. The user
     * stays on the screen and can continue or skip again.
     */
    @Override
    public void registerRequestError() {
        AppsFlyerTracker.getInstance().trackEvent("register_failed");
        ToastUtils.show(false, getString(R.string.registration_error),R.drawable.icon_new_fault);
        if (registerInfo.loginType == 3) {
            MobclickAgent.onEvent(RegisterPhotosActivity.this,"login_quick_reg_error");
        }
    }

    @Override
    public void Error() {
        ToastUtils.show(false, getString(R.string.service_error),R.drawable.icon_new_fault);
    }

    /**
     * Returns the mContext field for the presenter's use.
     */
    @Override
    public Context getViewContext() {
        return mContext;
    }
}
