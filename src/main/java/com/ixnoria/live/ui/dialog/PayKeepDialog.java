/*
 * Shows a full-screen prompt over an SVGA animation and logs show, cancel and confirm events to
 * FirebaseTracker, chosen by the type passed to create. Each of the four KEEP_ types maps to its
 * own event prefix. Three of them attach a purchase-show-type value, read from UserManager at the
 * moment of the event. mType is read from the arguments in onViewCreated, and the click handlers
 * read it later, when clicked. Cancel logs and then forwards to the listener without dismissing,
 * while confirm logs and dismisses without calling the listener.
 */
package com.ixnoria.live.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.DialogPayKeepBindingImpl;
import com.ixnoria.live.util.SvgaLoader;

import java.util.HashMap;
import java.util.Map;

public class PayKeepDialog extends BaseDialogFragment<DialogPayKeepBindingImpl> {


    /**
     * Stays 0 when there are no arguments. 0, or any value outside the four constants, matches no
     * case, so no event is logged but the buttons still work.
     */
    private int mType;
    private View.OnClickListener onClickListener;

    /**
     * Type codes accepted by create, and each one picks the event names used below. For example,
     * KEEP_GEM yields gem_buy_exit_window_show, gem_buy_exit_window_cancel and
     * gem_buy_exit_window_confirm.
     */
    public static final int KEEP_VIP = 1001;
    public static final int KEEP_GEM = 1002;
    public static final int KEEP_LIMITED = 1003;
    public static final int KEEP_INSUFFICIENT = 1004;

    private static final String TYPE = "type";

    public static PayKeepDialog create(FragmentManager fragmentManager, int type) {
        PayKeepDialog dialog = new PayKeepDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_pay_keep;
    }

    public void setOnClickListener(View.OnClickListener listener){
        onClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public PayKeepDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The handlers are set before mType is read below. This works because they read mType only
        // when clicked, after onViewCreated has finished.
        mBinding.tvCancel.setOnClickListener(view1 -> {
            // KEEP_LIMITED sends its event with no parameters, while each of the other three puts
            // one UserManager value under its own key.
            switch (mType){
                case KEEP_VIP:
                    Map<String,Object> vipParams = new HashMap<>();
                    vipParams.put("subscribe_purchase_show_type", UserManager.getInstance().getSubscribePurchaseShowType());
                    FirebaseTracker.getInstance().track("vip_buy_exit_window_cancel",vipParams);
                    break;
                case KEEP_GEM:
                    Map<String,Object> gemParams = new HashMap<>();
                    gemParams.put("gems_purchase_show_type", UserManager.getInstance().getGemsPurchaseShowType());
                    FirebaseTracker.getInstance().track("gem_buy_exit_window_cancel",gemParams);
                    break;
                case KEEP_LIMITED:
                    FirebaseTracker.getInstance().track("limit_buy_exit_window_cancel");
                    break;
                case KEEP_INSUFFICIENT:
                    Map<String,Object> insufficientParams = new HashMap<>();
                    insufficientParams.put("insufficient_purchase_show_type", UserManager.getInstance().getInsufficientPurchaseShowType());
                    FirebaseTracker.getInstance().track("insufficient_buy_exit_window_cancel",insufficientParams);
                    break;
            }
            // Cancel leaves dismissal to the listener, so with no listener set the dialog stays
            // open after cancel is tapped.
            if(onClickListener != null){
                onClickListener.onClick(view1);
            }
        });
        mBinding.tvOk.setOnClickListener(view1 -> {
            switch (mType){
                case KEEP_VIP:
                    Map<String,Object> vipParams = new HashMap<>();
                    vipParams.put("subscribe_purchase_show_type", UserManager.getInstance().getSubscribePurchaseShowType());
                    FirebaseTracker.getInstance().track("vip_buy_exit_window_confirm",vipParams);
                    break;
                case KEEP_GEM:
                    Map<String,Object> gemParams = new HashMap<>();
                    gemParams.put("gems_purchase_show_type", UserManager.getInstance().getGemsPurchaseShowType());
                    FirebaseTracker.getInstance().track("gem_buy_exit_window_confirm",gemParams);
                    break;
                case KEEP_LIMITED:
                    FirebaseTracker.getInstance().track("limit_buy_exit_window_confirm");
                    break;
                case KEEP_INSUFFICIENT:
                    Map<String,Object> insufficientParams = new HashMap<>();
                    insufficientParams.put("insufficient_purchase_show_type", UserManager.getInstance().getInsufficientPurchaseShowType());
                    FirebaseTracker.getInstance().track("insufficient_buy_exit_window_confirm",insufficientParams);
                    break;
            }
            // Confirm always dismisses and never calls onClickListener, so a caller cannot observe
            // the confirm tap through that listener.
            dismiss();
        });
        Bundle arguments = getArguments();
        if(arguments != null){
             mType = arguments.getInt(TYPE);
             // The show event fires once per view creation, so recreating the view logs it again.
             switch (mType){
                 case KEEP_VIP:
                     Map<String,Object> vipParams = new HashMap<>();
                     vipParams.put("subscribe_purchase_show_type", UserManager.getInstance().getSubscribePurchaseShowType());
                     FirebaseTracker.getInstance().track("vip_buy_exit_window_show",vipParams);
                     break;
                 case KEEP_GEM:
                     Map<String,Object> gemParams = new HashMap<>();
                     gemParams.put("gems_purchase_show_type", UserManager.getInstance().getGemsPurchaseShowType());
                     FirebaseTracker.getInstance().track("gem_buy_exit_window_show",gemParams);
                     break;
                 case KEEP_LIMITED:
                     FirebaseTracker.getInstance().track("limit_buy_exit_window_show");
                     break;
                 case KEEP_INSUFFICIENT:
                     Map<String,Object> insufficientParams = new HashMap<>();
                     insufficientParams.put("insufficient_purchase_show_type", UserManager.getInstance().getInsufficientPurchaseShowType());
                     FirebaseTracker.getInstance().track("insufficient_buy_exit_window_show",insufficientParams);
                     break;
             }
        }
        // Uses the same asset as PayGuideDialog and is loaded into svgBg after the show event is
        // tracked.
        SvgaLoader.playSvgaFromAssets("pay_keep.svga",mBinding.svgBg);
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 获取屏幕宽、高用
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full-screen window with a transparent empty ColorDrawable background, set up the
            // same way as in the other two dialogs.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
