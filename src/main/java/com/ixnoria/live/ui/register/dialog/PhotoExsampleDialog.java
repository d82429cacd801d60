package com.ixnoria.live.ui.register.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.PhotosExsampleDialogBinding;

/**
 * Shows what a photo that passes the review looks like before the picker opens: OK runs the
 * listener given to {@link #PhotoExsampleDialog(View.OnClickListener)}, the close button only
 * closes.
 */
public class PhotoExsampleDialog extends BaseDialogFragment<PhotosExsampleDialogBinding> {
    private View.OnClickListener okListener;

    public static PhotoExsampleDialog create(FragmentManager fragmentManager) {
        PhotoExsampleDialog dialog = new PhotoExsampleDialog();
        // show() uses the manager stored here.
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public PhotoExsampleDialog show() {
        show(mFragmentManager);
        return this;
    }

    /** Sets what OK does. */
    public void PhotoExsampleDialog(View.OnClickListener listener) {
        this.okListener = listener;
    }

    @Override
    public int setRootView() {
        return R.layout.photos_exsample_dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // OK does not close the dialog; the listener has to dismiss it if needed.
        mBinding.tvOk.setOnClickListener(v -> {
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        mBinding.imgClose.setOnClickListener(v -> dismiss());
    }
}
