/*
 * Shows a full-screen dialog that cannot be cancelled, with one row each for microphone, camera,
 * storage and, for users of type 5, the floating window, and requests a permission when its row is
 * tapped. Each row's selected state shows whether that permission is held: checkStatus re-reads
 * all rows, and each request callback sets its own row. After a request, checkCloseable tests the
 * whole set and, once everything required is held, clears the UserManager show flag and dismisses.
 * The OK button requests a group at once and then, for type 5, runs the floating-window request.
 */
package com.ixnoria.live.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.util.PermissionUtils;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.DialogPermissionBinding;
import com.ixnoria.live.ui.audio.floatview.FloatViewOverlay;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.e.f;

import org.greenrobot.eventbus.EventBus;

public class PermissionDialog extends BaseDialogFragment<DialogPermissionBinding> {

    private View.OnClickListener onClickListener;

    /**
     * Arguments are set to an empty Bundle so the non-null check in onViewCreated passes, and the
     * manager is stored for the no-argument show().
     */
    public static PermissionDialog create(FragmentManager fm) {
        PermissionDialog dialog = new PermissionDialog();
        dialog.setArguments(new Bundle());
        dialog.setFragmentManger(fm);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_permission;
    }

    @Override
    public PermissionDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Bundle arguments = getArguments();
        if (arguments != null) {
            // With cancelling and outside touches both off, the only code in this class that
            // closes the dialog is checkCloseable and the close icon.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Returning true for the back key consumes it, so back never closes the dialog; every
            // other key returns false and passes on.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            // The floating window permission is only asked for user type 5
            if (UserManager.getInstance().getUserInfo().getType() != 5) {
                mBinding.floatingLayout.setVisibility(View.GONE);
            }
            // Runs before any tap so that permissions already held show as selected as soon as the
            // dialog opens.
            checkStatus();
            mBinding.micLayout.setOnClickListener(v -> {


                // No request is started while the activity is missing, destroyed or finishing.
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {

                    // The first callback marks the row and runs checkCloseable, which may dismiss
                    // the dialog; the second only clears the mark and leaves the dialog open.
                    AndPermission.with(getActivity()).a().a(new String[]{"android.permission.RECORD_AUDIO"}).a(permissions -> {

                        mBinding.micLayout.setSelected(true);
                        checkCloseable();
                    }).b(permissions -> {

                        mBinding.micLayout.setSelected(false);
                    }).B_();
                }
            });
            mBinding.cameraLayout.setOnClickListener(v -> {
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {

                    // Both callbacks here run checkCloseable, but it dismisses only if the full
                    // set is held at that moment.
                    AndPermission.with(getActivity()).a().a(new String[]{"android.permission.CAMERA"}).a(permissions -> {

                        mBinding.cameraLayout.setSelected(true);
                        checkCloseable();
                    }).b(permissions -> {
                        mBinding.cameraLayout.setSelected(false);
                        checkCloseable();
                    }).B_();
                }
            });
            mBinding.storageLayout.setOnClickListener(v -> {
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {

                    // Read and write storage go out as one request, and checkStatus and
                    // checkCloseable also test them as a pair.
                    AndPermission.with(getActivity()).a().a(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}).a(permissions -> {

                        mBinding.storageLayout.setSelected(true);
                        checkCloseable();
                    }).b(permissions -> {
                        mBinding.storageLayout.setSelected(false);
                    }).B_();
                }
            });
            mBinding.floatingLayout.setOnClickListener(v -> {
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {

                    // The floating-window request is a separate chain with no permission strings,
                    // started with b() and ended with e(); its callbacks set the row the same way
                    // as the other rows.
                    AndPermission.with(getActivity()).b().a(data -> {
                        mBinding.floatingLayout.setSelected(true);
                        checkCloseable();
                    }).b(data -> {
                        mBinding.floatingLayout.setSelected(false);
                    }).e();

                }
            });

            mBinding.tvOk.setOnClickListener(v -> {
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {

                    // Requests the three permissions named by the f.a_2 constants together; both
                    // callbacks refresh every row through checkStatus first.
                    AndPermission.with(getActivity()).a().a(f.a_2.e, f.a_2.b, f.a_2.k)
                            .a(permissions -> {
                                checkStatus();
                                // For type 5, closing waits for the floating-window chain, whose
                                // first callback refreshes the rows again and then runs
                                // checkCloseable; other users go straight to checkCloseable.
                                if (UserManager.getInstance().getUserInfo().getType() == 5) {

                                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                        AndPermission.with(getActivity()).b().a(data -> {
                                            checkStatus();
                                            checkCloseable();
                                        }).b(data -> {

                                        }).e();

                                    }

                                } else {
                                    checkCloseable();
                                }


                            }).b(permissions -> {
                        // This path never calls checkCloseable, even after the floating-window
                        // chain, so the dialog stays open until a row is tapped or the close icon
                        // is used.
                        checkStatus();
                        if (UserManager.getInstance().getUserInfo().getType() == 5) {

                            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                AndPermission.with(getActivity()).b().a(data -> {
                                    checkStatus();
                                }).b(data -> {

                                }).e();

                            }

                        }
                    }).B_();

                }
            });
            mBinding.ivClose.setOnClickListener(v -> {
                // Clears the show flag just as checkCloseable does, but dismisses whatever
                // permissions are held.
                UserManager.getInstance().setShowPermissionDialog(false);
                dismiss();
            });
        }

    }


    /**
     * Sets every row's selected flag from the current grant state, replacing whatever the request
     * callbacks set.
     */
    private void checkStatus() {
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {

            boolean micGranted = AndPermission.hasPermissions(getActivity(), new String[]{"android.permission.RECORD_AUDIO"});
            if (micGranted) {
                // Posted on the default EventBus on every call that finds the microphone held, so
                // repeated calls post it again each time.
                EventBus.getDefault().post("HEART_BEAT_PERMISSION");
            }
            mBinding.micLayout.setSelected(micGranted);
            mBinding.cameraLayout.setSelected(AndPermission.hasPermissions(getActivity(), new String[]{"android.permission.CAMERA"}));
            mBinding.storageLayout.setSelected(AndPermission.hasPermissions(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"));
            mBinding.floatingLayout.setSelected(FloatViewOverlay.getInstance().hasFloatPermission(getActivity()));
        }
    }


    /**
     * Dismisses only when all four manifest permissions are held, plus the floating-window
     * permission for type 5; for example, a type 5 user with microphone, camera and storage but no
     * floating window stays on the dialog.
     */
    private void checkCloseable() {
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                if (PermissionUtils.hasPermissions(getContext(), android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && FloatViewOverlay.getInstance().hasFloatPermission(getActivity())) {
                    UserManager.getInstance().setShowPermissionDialog(false);
                    dismiss();
                }
            } else {
                if (PermissionUtils.hasPermissions(getContext(), android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UserManager.getInstance().setShowPermissionDialog(false);
                    dismiss();
                }

            }

        }
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Makes the window fill the screen: the decor padding is zeroed, width and height become
        // MATCH_PARENT, the attributes read before configWindow are written back after it, and a
        // plain ColorDrawable replaces the background.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
