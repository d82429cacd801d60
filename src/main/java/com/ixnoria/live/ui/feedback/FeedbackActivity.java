/*
 * Collects a feedback report and submits it with the order id passed in through start. The report
 * has a subject picked from a dropdown, a description of up to 300 characters, a contact email and
 * up to three photos. Tapping a photo slot records its index in imgID: an empty slot opens the
 * image picker, and a filled slot offers deletion. A picked image within the size limits is shown,
 * compressed and uploaded through the presenter, and the path the server returns is stored in
 * path0, path1 or path2. Text watchers and the subject list call isShowBtn so submit is enabled
 * only when subject, description and email are filled. Submit checks the email format and sends
 * the joined paths to the presenter, whose callbacks update the slot views or finish the activity.
 */
package com.ixnoria.live.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cloud.im.ui.image.RoundedCornersTransformation;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.databinding.FeedbackActivityBinding;
import com.ixnoria.live.glide.GlideImageLoader;
import com.ixnoria.live.glide.GlideImageTransform;
import com.ixnoria.live.imagepicker.ImagePicker;
import com.ixnoria.live.imagepicker.bean.ImageItem;
import com.ixnoria.live.imagepicker.ui.ImageGridActivity;
import com.ixnoria.live.imagepicker.view.CropImageView;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.feedback.contract.FeedbackContract;
import com.ixnoria.live.ui.feedback.presenter.FeedbackPresenter;
import com.ixnoria.live.ui.register.dialog.PhotoDelDialog;
import com.ixnoria.live.util.FileUtil;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.ToastHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends BaseMvpActivity<FeedbackActivityBinding, FeedbackContract.Presenter, FeedbackContract.FeedbackView> implements FeedbackContract.FeedbackView {

    private String description;

    PopupWindow mPopupWindow;
    ArrayAdapter adapter;
    ListView list_item;
    ImagePicker imagePicker;
    ImageView typeImg;
    ImageView typeUpdateImg;
    ProgressBar typeProgressBar;
    List<ImageItem> images;
    /**
     * Index of the photo slot the user tapped last (0, 1 or 2). Later callbacks act on whichever
     * slot this names at the time they run, except that an upload's returned path is stored in
     * the slot the upload was started for.
     */
    int imgID;
    /**
     * Slot index recorded when the latest upload was started; initPath stores the returned path there.
     */
    private int uploadImgID;
    String path0,path1,path2;
    String orderID;
    PhotoDelDialog  photoDelDialog;

    @Override
    public void Error() { }
    public void loadRequestStarted() { }
    @Override
    public void loadRequestCompleted() { }

    public static void start(Context context, String orderID) {
        context.startActivity(new Intent(context, FeedbackActivity.class)
                .putExtra("orderID", orderID));
    }

    @Override
    protected int getContentView() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void initView() {
        // Null when the activity is launched without start; it is passed unchanged to
        // submitFeedback.
        orderID = getIntent().getStringExtra("orderID");
        systemBar();
        initEdit();
        initClick();
        initImagePicker();
        // Run once here so the button starts in the state that matches the fields before any
        // watcher fires.
        isShowBtn();
        // input Email EditText monitor
        mBinding.editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // isShowBtn reads the visibility of emailError, so this visibility must be set
                // before isShowBtn is called below.
                if (!TextUtils.isEmpty(mBinding.editEmail.getText().toString())) { // Email entered
                    mBinding.emailError.setVisibility(View.GONE);
                } else { // Email empty
                    mBinding.emailError.setVisibility(View.VISIBLE);
                }
                isShowBtn();
            }
        });
    }

    /**
     * ImagePicker config
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setSaveRectangle(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        int width = getResources().getDisplayMetrics().widthPixels;
        // For example, a width of 1080 gives a height of 1920, a 9:16 portrait crop frame. The 360
        // by 640 output below keeps the same ratio.
        int height = (int) (getResources().getDisplayMetrics().widthPixels * 16.0f/9.0f);
        imagePicker.setFocusWidth(width);
        imagePicker.setFocusHeight(height);
        imagePicker.setOutPutX(360);
        imagePicker.setOutPutY(640);
        imagePicker.setCrop(true);
        // Single mode lets the picker return one item, which onActivityResult reads as
        // images.get(0).
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
    }

    private void initClick() {
        // first Subject Edit
        mBinding.firstHint.setTextColor(getResources().getColor(R.color.colorRegisterEdtHintColor));
        mBinding.firstName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationIvOpen();
                initPopuWindow();
                // The subject text has not changed yet here; after a choice, the button state is
                // updated again when the item is clicked.
                isShowBtn();
            }
        });
        mBinding.rlImgHome.setOnClickListener(this::click);
        mBinding.rlImg1.setOnClickListener(this::click);
        mBinding.rlImg2.setOnClickListener(this::click);
        mBinding.imgBack.setOnClickListener(this::click);
        mBinding.tvSubmit.setOnClickListener(this::click);
    }

    private void click(View view){
        // Photo slots set imgID before showSelect, because showSelect and every later upload
        // callback look up their views from it.
        switch(view.getId()){
            case R.id.img_back:                  finish();                   break;
            case R.id.rl_img_home: imgID = 0;    showSelect();               break;
            case R.id.rl_img1:     imgID = 1;    showSelect();               break;
            case R.id.rl_img2:     imgID = 2;    showSelect();               break;
            case R.id.tv_submit:
                Pattern p = Pattern.compile(".+@.+\\.[a-z]+");              // Regex rule for valid Email
                Matcher m = p.matcher(mBinding.editEmail.getText().toString());  // check Email pattern
                boolean matchFound = m.matches();
                if(matchFound){ // Valid Email
                    LogUtils.log("Test","--------Valid Email--------");
                    imgData();                                              // submit data
                }else { // Invalid Email
                    LogUtils.log("Test","--------Invalid Email------");
                    ToastUtils.showToast(false, getString(R.string.email_error), R.drawable.icon_new_fault);   // Remind user of email error
                }
                break;
        }
    }

    public void imgData(){
        List<String> stringList = new ArrayList<>();
        stringList.add(path0);
        stringList.add(path1);
        stringList.add(path2);
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the non-empty paths with commas. With path0 "x", path1 empty (deleted) or null
        // (never uploaded), and path2 "y", the result is "x,y". If all three are empty, it is "".
        for (int i = 0; i < stringList.size(); i++) { // determine imgs URL is empty
            if (TextUtils.isEmpty(stringList.get(i))) {
            } else {
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                    stringBuffer.append(stringList.get(i));
                } else {
                    stringBuffer.append(stringList.get(i));
                }
            }
        }
        // Sends subject text, description, joined paths, email and order id. The outcome arrives
        // in feedBackRequestSucceed or feedBackRequestError.
        mPresenter.submitFeedback(mBinding.firstHint.getText().toString(), mBinding.edit.getText().toString(), stringBuffer.toString(), mBinding.editEmail.getText().toString(), orderID);
    }

    private void showSelect() {              // Select and show Images by gallery and camera
        // Must run first so that typeImg refers to the slot just tapped.
        isImgID();
        // A drawable on the slot's image means a photo is already shown there, so the tap offers
        // deletion instead of picking.
        if(typeImg.getDrawable() != null){
            List<String> stringList = new ArrayList<>();
            stringList.add(path0);
            stringList.add(path1);
            stringList.add(path2);
            StringBuffer stringBuffer = new StringBuffer();
            // imgSize and the joined string are only written to the log here.
            int imgSize = 0;
            for (int i = 0; i < stringList.size(); i++) { // determine imgs data is empty
                if (TextUtils.isEmpty(stringList.get(i))) {
                } else {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(",");
                        stringBuffer.append(stringList.get(i));
                        imgSize++;
                    } else {
                        imgSize++;
                        stringBuffer.append(stringList.get(i));
                    }
                }
            }
            LogUtils.log("stringBuffer -- ", stringBuffer.toString() + "--length--" + imgSize);

            photoDelDialog = PhotoDelDialog.create(getSupportFragmentManager()); // Delete photo
            photoDelDialog.show();
            // The callback runs deletePhotoView, which reads imgID at the time the user confirms.
            photoDelDialog.PhotoDelDialog(v->{
                deletePhotoView();
            });
        } else {

            Intent intent = new Intent(this, ImageGridActivity.class); // Pick a photo
            // Passes the previous picker result back to the picker screen.
            intent.putExtra("IMAGES", (Serializable) images);
            // Request code 100 is the one onActivityResult accepts.
            startActivityForResult(intent, 100);
        }
    }

    private void deletePhotoView(){  // Delete photo function
        if (imgID == 0) {
            mBinding.imgIcon.setImageDrawable(null);
            mBinding.imgIcon.refreshDrawableState();
            // Set to an empty string rather than null. imgData skips either value, so the slot
            // drops out of the submission.
            path0 = "";
        } else if (imgID == 1) {
            mBinding.imgIcon1.setImageDrawable(null);
            mBinding.imgIcon1.refreshDrawableState();
            path1 = "";
        } else if (imgID == 2) {
            mBinding.imgIcon2.setImageDrawable(null);
            mBinding.imgIcon2.refreshDrawableState();
            path2 = "";
        }

        if (photoDelDialog!=null){
            photoDelDialog.dismiss();
        }
    }

    private void isImgID(){ // 3 imgID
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
        }
    }

    //PopupWindow of feedback subjects
    private void initPopuWindow() {
        // The list, adapter and popup are rebuilt each time the subject row is tapped.
        List dateList = new ArrayList<String>();
        dateList.add(getString(R.string.feedback_window_text_1));
        dateList.add(getString(R.string.feedback_window_text_2));
        dateList.add(getString(R.string.feedback_window_text_3));
        dateList.add(getString(R.string.feedback_window_text_4));
        dateList.add(getString(R.string.feedback_window_text_5));

        //Pop window layout
        View popView = LayoutInflater.from(this).inflate(R.layout.faceback_popuwindow, null);
        list_item = popView.findViewById(R.id.list_item);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, dateList);

        list_item.setAdapter(adapter);
        // The popup takes the subject row's current width, and its height wraps the five items.
        mPopupWindow = new PopupWindow(popView, mBinding.firstName.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.editext_about_me));
        // Focusable, so the popup's list takes input while it is open.
        mPopupWindow.setFocusable(true);

        //close event
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Rotates the arrow back however the popup closes, whether by an item click or
                // otherwise.
                animationIvClose();
            }
        });

        //item event
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen text becomes the subject sent by imgData. It also no longer equals
                // the placeholder, which lets isShowBtn's subject check pass.
                String itemText = list_item.getAdapter().getItem(position).toString();
                mBinding.firstHint.setTextColor(getResources().getColor(R.color.colorRegisterEdtTextColor));
                mBinding.firstHint.setText(itemText);
                isShowBtn();
                mPopupWindow.dismiss();
            }
        });
        // Shown just below the subject row, offset by 5 pixels.
        mPopupWindow.showAsDropDown(mBinding.firstName, 0, 5);
    }

    private void animationIvOpen() {
        // Turns the arrow 180 degrees about its own centre. setFillAfter keeps it at the final
        // angle after the 100 ms run.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0,
                180,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        mBinding.imgFirst.startAnimation(rotateAnimation);

    }

    private void animationIvClose() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                180,
                0,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        mBinding.imgFirst.startAnimation(rotateAnimation);
    }

    @Override
    protected FeedbackContract.Presenter initPresenter() {
        return new FeedbackPresenter();
    }

    private void initEdit() { // listen description
        mBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // checkEnable sets the button only from the description. afterTextChanged then
                // calls isShowBtn, which runs later and decides the final enabled state.
                checkEnable(s.toString());
                Editable editable = mBinding.edit.getText();

                int len = editable.length();
                mBinding.tvFz.setText(String.valueOf(len));

                // Example: a paste makes 305 characters. A toast shows and the text is cut to 300.
                // setText fires this watcher again with length 300, so it does not loop. A cursor
                // at 305 moves to 300, while one at 120 stays.
                if (len > 300) { // over 300 Characters need interception
                    ToastHelper.show(getString(R.string.out_limit));
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //Truncation str to 300
                    String newStr = str.substring(0, 300);
                    mBinding.edit.setText(newStr);

                    editable = mBinding.edit.getText();

                    //The size of the new string
                    int newLen = editable.length();

                    //If the cursor is past the new end, move it to the end
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //Set cursor position
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                isShowBtn();
            }
        });
    }

    private void checkEnable(String desc) {
        this.description = desc;
        mBinding.tvSubmit.setEnabled(!TextUtils.isEmpty(desc));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored.
        if (resultCode == 1004) {
            // Request code 100 with data is processed. A 1004 result without data or with another
            // request code shows the no-photo toast.
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                File file = new File(images.get(0).path);
                LogUtils.log("file path--", file.getPath());

                // If reading the size throws, fileSize stays 0 and the too-small toast is shown.
                long fileSize = 0;
                try {
                    fileSize = FileUtil.getFileSize(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.logValue("fileSize", fileSize);
                // Accepted range is 10240 to 5242880 bytes inclusive. For example, 8000 bytes is
                // rejected and 2 MB is accepted.
                if (fileSize < 10240) {           // Determine if the image is less than 10k
                    ToastUtils.showToast(false, getString(R.string.upload_bitmap_size_text), R.drawable.icon_new_fault);
                }else  if (fileSize > 5 * 1024 * 1024){  // Determine if the image is greater than 5 M
                    ToastUtils.showToast(false, getString(R.string.upload_bitmap_size_text_max), R.drawable.icon_new_fault);
                }else {                                                // Show the select image
                    LogUtils.log("images", images.get(0).path + "---- images size ---" + String.valueOf(fileSize));
                    // Shows the local file right away, before the upload completes, using the slot
                    // views set in showSelect.
                    showImg(images.get(0).path, typeImg);
                    initCompressorIO(images.get(0).path); //  Start compress Image
                }
            } else {
                ToastUtils.showToast(false, getString(R.string.no_photo_date), R.drawable.icon_new_fault);
            }
        }
    }

    private void initCompressorIO(String filePath) {
        startLoading();
        // Records the slot now, because imgID changes if the user taps another slot before the
        // server answers.
        uploadImgID = imgID;
        try {
            // Compresses to WebP at quality 50. The compressed file is the one uploaded when it
            // exists.
            File compressedImgFile = new id.zelory.compressor.Compressor(this)  // compress image
                    .setQuality(50)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .compressToFile(new File(filePath));

            String newPath;
            if (compressedImgFile != null && compressedImgFile.exists() && !TextUtils.isEmpty(compressedImgFile.getPath())) {
                // Logs the compression outcome as an analytics event, then uploads the compressed
                // file or falls back to the original path.
                MobclickAgent.onEvent(mContext, "aws_reduce_success");
                newPath = compressedImgFile.getPath();
            } else {
                MobclickAgent.onEvent(mContext, "aws_reduce_error");
                newPath = filePath;  // Compress error return old path
            }
            mPresenter.uploadImage(newPath); // upload image
            LogUtils.log("images", images.get(0).path + "---- images new size ---" + Double.valueOf("" + FileUtil.getFileSize(compressedImgFile) / 1024L));
        } catch (Exception e) {
            // If compression throws, the original file is uploaded instead.
            mPresenter.uploadImage(filePath); // upload image
            e.printStackTrace();
        }
    }

    /**
     * Stores the returned path in the slot the upload was started for, as recorded in
     * uploadImgID.
     */
    private void initPath(String path) {
        if (uploadImgID == 0) {
            path0 = path;
        } else if (uploadImgID == 1) {
            path1 = path;
        } else if (uploadImgID == 2) {
            path2 = path;
        }
    }

    @Override
    public void showErrorNetwork() {
        // Uses the progress bar and status icon of the slot that imgID names when this callback
        // runs.
        typeProgressBar.setVisibility(View.GONE);
        typeUpdateImg.setBackgroundResource(R.drawable.update_error);
        typeUpdateImg.setVisibility(View.VISIBLE);
    }
    @Override
    public void showLoadingError() {
        typeProgressBar.setVisibility(View.GONE);
        typeUpdateImg.setBackgroundResource(R.drawable.update_error);
        typeUpdateImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestSucceed(BaseResponse<String> body) {
        // Status 200 carries the stored path in its data. Any other status shows the error icon
        // and leaves the slot's path as it was.
        if (body.getStatus() == 200) { // Image upload succeeded
            initPath(body.getData());
            typeProgressBar.setVisibility(View.GONE);
            typeUpdateImg.setBackgroundResource(R.drawable.update_ok);
            typeUpdateImg.setVisibility(View.VISIBLE);
            // The success icon stays visible for 1000 ms and is then hidden.
            new Handler().postDelayed(() -> typeUpdateImg.setVisibility(View.GONE), 1000);
        } else {
            // Image upload error
            typeProgressBar.setVisibility(View.GONE);
            typeUpdateImg.setBackgroundResource(R.drawable.update_error);
            typeUpdateImg.setVisibility(View.VISIBLE);
        }
    }

    private void isShowBtn(){
        // The button is enabled only if three checks pass. emailError must be GONE, which the
        // email watcher sets only for non-empty text. The description must be non-empty. The
        // subject must differ from the placeholder string.
        if (mBinding.emailError.getVisibility() == View.GONE &&
                !TextUtils.isEmpty(mBinding.edit.getText().toString()) && // EditText
                !TextUtils.equals(mBinding.firstHint.getText().toString(), getString(R.string.enter_your_first_name))) {// Subject chosen
            mBinding.tvSubmit.setBackgroundResource(R.drawable.login_register_btn_s);
            mBinding.tvSubmit.setEnabled(true);
        } else {
            mBinding.tvSubmit.setBackgroundResource(R.drawable.login_register_btn_n);
            mBinding.tvSubmit.setEnabled(false);
        }
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    public void startLoading() {
        // Called before each upload. It relies on showSelect having pointed the type views at a
        // slot.
        typeProgressBar.setVisibility(View.VISIBLE);
        typeUpdateImg.setVisibility(View.GONE);
    }

    @Override
    public void feedBackRequestSucceed(BaseResponse<String> body) {
        // Only status 200 closes the screen. On any other status the inputs stay, so the user can
        // submit again.
        if(body.getStatus() == 200){
            ToastUtils.showToast(false, getString(R.string.submit_succe), R.drawable.icon_new_correct);
            MobclickAgent.onEvent(FeedbackActivity.this, "feedback_submit_success"); // Reported data
            finish();
        }else{
            ToastUtils.showToast(false, getString(R.string.failed_submit_feedback), R.drawable.icon_new_fault);
            MobclickAgent.onEvent(FeedbackActivity.this, "feedback_submit_error"); // Reported data
        }
    }

    @Override
    public void feedBackRequestError() {
        ToastUtils.showToast(false, getString(R.string.failed_submit_feedback), R.drawable.icon_new_fault);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoDelDialog != null) {
            // Dismisses the delete dialog if one was created, allowing state loss since the
            // activity is being destroyed.
            photoDelDialog.dismissAllowingStateLoss();
        }
    }

    public void showImg(String path,ImageView imageView) { // show Image
        // Fits the image inside the view and caches on disk. GlideImageTransform is applied, then
        // corners rounded with radius 10.
        RequestOptions options = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(path)
                .apply(options.transform(new GlideImageTransform(),new RoundedCornersTransformation(this,10)))
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false from both methods leaves Glide's default handling in
                        // place: it sets the loaded image, or handles the failure itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

}
