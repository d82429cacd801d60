/*
 * Shows a full-screen list of the countries stored in UserManager and lets the user pick one. It
 * can be given a starting country id as an argument. onViewCreated copies that id into countryId,
 * which marks the starting row, and into mCountryId, which holds the pending choice, and then
 * builds the list. Tapping an open country moves the mark and updates mCountryId. Tapping a closed
 * one opens the subscription screen instead. OK reports mCountryId to the OnSelectListener and
 * closes the dialog, while tapping the backdrop closes it without reporting anything.
 */
package com.ixnoria.live.ui.home.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.DialogCountryBinding;
import com.ixnoria.live.network.bean.CountryInfo;
import com.ixnoria.live.ui.home.adapter.CountryAdapter;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家
 */
public class CountrySelectDialog extends BaseDialogFragment<DialogCountryBinding> implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Argument key under which create(FragmentManager, int) stores the starting country id.
     */
    private static final String COUNTRY_ID = "COUNTRY_ID";
    private OnSelectListener onSelectListener;
    private CountryAdapter countryAdapter;
    /**
     * Pending choice sent by clickOk; it starts equal to countryId and changes only when an open
     * country is tapped.
     */
    private int mCountryId = 0;  //选择的国家Id
    /**
     * Id read from the arguments and used by initRv to mark the starting row; it stays 0 when the
     * dialog was made without arguments.
     */
    private int countryId = 0;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public static CountrySelectDialog create(FragmentManager fragmentManager,int countryId) {
        CountrySelectDialog fragment = new CountrySelectDialog();
        fragment.setFragmentManger(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putInt(COUNTRY_ID,countryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No arguments are set here, so both ids stay 0 and OK reports 0 unless the user taps an open
     * country.
     */
    public static CountrySelectDialog create(FragmentManager fragmentManager) {
        CountrySelectDialog fragment = new CountrySelectDialog();
        fragment.setFragmentManger(fragmentManager);
        return fragment;
    }

    @Override
    public CountrySelectDialog show() {
        this.show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs an analytics event each time the view is created, not each time OK is pressed.
        MobclickAgent.onEvent(SocialApplication.getContext(), "hot_region");
        Bundle arguments = getArguments();
        if (arguments != null) {
            countryId = arguments.getInt(COUNTRY_ID);
            mCountryId = countryId;
        }
        initRv();
        mBinding.tvOk.setOnClickListener(this::clickOk);
        // A backdrop tap closes the dialog without calling the listener, so the caller receives no
        // choice.
        mBinding.clParent.setOnClickListener(v -> {
                    dismissAllowingStateLoss();
                });
    }

    // 点击OK
    private void clickOk(View view) {
        if (onSelectListener != null) {
            onSelectListener.onSelect(mCountryId);
        }
        // The listener is called before dismissing, so it runs while the dialog is still attached.
        dismissAllowingStateLoss();
    }

    //初始化国家列表
    private void initRv() {
        countryAdapter = new CountryAdapter();
        countryAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(SocialApplication.getContext()));
        ArrayList<CountryInfo> countryList = UserManager.getInstance().getCountryList();
        // A null or empty list leaves the adapter empty and without an item click listener, so no
        // row can be chosen and OK reports the starting id.
        if (countryList != null && countryList.size() > 0) {
            for (int i = 0; i < countryList.size(); i++){
                // Only the first row whose id matches is marked; if no row matches, nothing starts
                // selected.
                if (countryList.get(i).getCountryId() == countryId) {
                    countryList.get(i).setSelected(true);
                    break;
                }
            }
            countryAdapter.setNewData(countryList);
            countryAdapter.setOnItemClickListener(this::onItemClick);
        }
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(dialogWindow);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CountryInfo> data = countryAdapter.getData();
        if (data.size() > 0) {
            //判断是否开通
            if (!data.get(position).isOpen()) {
                SubscriptionActivity.start(SocialApplication.getContext(), 2);
                return;
            }else {
                mCountryId = data.get(position).getCountryId();
            }
        }
        updateForPosition(position);
    }

    /**
     * Selects only the row at position and clears every other row, then resets the data so the
     * adapter redraws. For example, position 2 in a 4-row list leaves only row 2 marked.
     */
    private void updateForPosition(int position) {
        if (countryAdapter != null) {
            List<CountryInfo> data = countryAdapter.getData();
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    boolean isSelected = i == position;
                    data.get(i).setSelected(isSelected);
                }
                countryAdapter.setNewData(data);
            }
        }
    }

    /**
     * 选择回调
     */
    public interface OnSelectListener {
        void onSelect(int countryId);
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_country;
    }
}
