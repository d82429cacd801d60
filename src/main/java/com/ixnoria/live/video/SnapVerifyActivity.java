/*
 * Opens the camera, saves the returned photo to a fixed cache file and shows it. On submit it
 * uploads that file, passes the upload's data to the verify call and closes on a 200 status.
 * Submit stays disabled until a photo is saved and while a request runs. The one pending request
 * is held in disposable and is disposed before a new one starts and on destroy.
 */
package com.ixnoria.live.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.ActivitySnapVerifyBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * After a host's photos were sent for review again, the host takes a photo of themself with the
 * camera; it is uploaded and submitted as the verification shot, and the screen closes.
 */
public class SnapVerifyActivity extends BaseActivity<ActivitySnapVerifyBinding> {
    private static final int REQUEST_CAMERA = 1;
    private File snap;
    private Disposable disposable;

    @Override
    protected int getContentView() {
        return R.layout.activity_snap_verify;
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(v -> finish());
        mBinding.tvTake.setOnClickListener(v ->
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA));
        // It stays off until a photo has been written, because submit() reads snap.
        mBinding.tvSubmit.setEnabled(false);
        mBinding.tvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output URI the camera app returns only a small bitmap in the "data" extra; a
        // cancelled shot or another request gives null, and nothing changes.
        Bitmap photo = (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null)
                ? (Bitmap) data.getParcelableExtra("data") : null;
        if (photo == null) {
            return;
        }
        // Every new shot overwrites the same cache file.
        snap = new File(getCacheDir(), "snap_verify.jpg");
        try (FileOutputStream os = new FileOutputStream(snap)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            // A failed write returns before submit is enabled.
            return;
        }
        mBinding.imgSnap.setImageBitmap(photo);
        mBinding.tvSubmit.setEnabled(true);
    }

    /** Uploads the shot, then submits its URL; the screen closes once the server has it. */
    private void submit() {
        // It is disabled during the request so that a second tap cannot submit twice.
        mBinding.tvSubmit.setEnabled(false);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", snap.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), snap));
        RxUtils.dispose(disposable);
        // The verify call starts only after the upload succeeds and takes its data; each call gets
        // a fresh time and a random UUID. Both calls run on the io scheduler and report on the
        // main thread.
        disposable = ApiClient.getApi().uploadImg(String.valueOf(System.currentTimeMillis()), UUID.randomUUID().toString(), part)
                .flatMap(upload -> ApiClient.getApi().submitVerifyPicture(UUID.randomUUID().toString(),
                        System.currentTimeMillis(), upload.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == 200) {
                        ToastUtils.show(false, getString(R.string.submit_succe), R.drawable.icon_new_correct);
                        finish();
                    } else {
                        ToastUtils.show(false, getString(R.string.toast_service_error), R.drawable.icon_new_error);
                        mBinding.tvSubmit.setEnabled(true);
                    }
                }, e -> {
                    // An error from either call ends here, and submit is enabled again.
                    ToastUtils.show(false, getString(R.string.me_head_fail), R.drawable.icon_new_fault);
                    mBinding.tvSubmit.setEnabled(true);
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a late result from touching the closed screen.
        RxUtils.dispose(disposable);
        super.onDestroy();
    }
}
