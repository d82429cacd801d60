/*
 * Confirms removal of a photo. create stores the FragmentManager that show() later passes to the
 * base show. The Delete action is set through the PhotoDelDialog method. Both buttons are wired in
 * onViewCreated from the layout's binding.
 */
package com.ixnoria.live.ui.register.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.PhotosDelDialogBinding;

/**
 * Asks whether to remove the tapped photo: Delete runs the listener given to
 * {@link #PhotoDelDialog(View.OnClickListener)}, Cancel closes the dialog.
 */
public class PhotoDelDialog extends BaseDialogFragment<PhotosDelDialogBinding> {
    private View.OnClickListener deleteListener;

    /**
     * Hands the manager to setFragmentManger; show() then passes mFragmentManager to the base
     * class show.
     */
    public static PhotoDelDialog create(FragmentManager fragmentManager) {
        PhotoDelDialog dialog = new PhotoDelDialog();
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public PhotoDelDialog show() {
        show(mFragmentManager);
        return this;
    }

    /** Sets what Delete does. */
    public void PhotoDelDialog(View.OnClickListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int setRootView() {
        return R.layout.photos_del_dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is read at click time, so the listener may be set after show(). With none set,
        // Delete does nothing. Delete never dismisses the dialog itself, so the listener must do
        // that if it is wanted.
        mBinding.tvDelete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onClick(v);
            }
        });
        mBinding.tvCancel.setOnClickListener(v -> dismiss());
    }
}
