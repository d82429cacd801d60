/*
 * Shows the country list in a popup and reports the user's pick through OnCountrySelectListener.
 * The constructor builds the list from UserManager's stored countries and marks the current one.
 * An item click either opens the subscription screen for a country that is not open, or records
 * the pick, moves the selection mark and dismisses. Dismissal always reaches the listener's
 * onDismiss, so setListener has to be called before the popup can close.
 */
package com.ixnoria.live.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.network.bean.CountryInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.home.adapter.CountryNewAdapter;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.NavigationHistory;

import java.util.ArrayList;
import java.util.List;

public class CountryPickerDialog {

    CountryNewAdapter adapter;
    OnCountrySelectListener listener;
    PopupWindow popupWindow;
    int selectedCountryId;
    public CountryPickerDialog(Context context, int width, int height,int selectCountryId) {
        selectedCountryId = selectCountryId;
        View contentView = LayoutInflater.from(context).inflate(R.layout.country_window, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);

        adapter = new CountryNewAdapter();
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(SocialApplication.getContext()));

        ArrayList<CountryInfo> datas =  UserManager.getInstance().getCountryList();
        // When the stored list is null or empty, the adapter gets no data and no click listener,
        // so the popup shows empty.
        if (datas != null && datas.size()>0){
            // Mark the currently selected country
            for (int i = 0 ;i < datas.size();i++){
                // Only the first country whose id matches is marked, because of the break. Other
                // entries keep whatever selected state they already carry.
                if (datas.get(i).getCountryId() == selectedCountryId){
                    datas.get(i).setSelected(true);
                    break;
                }
            }

            adapter.setNewData(datas);
            adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));

        }
        // Being focusable with a background set, the popup takes input and closes on a touch
        // outside it, which also reaches onDismiss.
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.country_popuwindow));
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this::onDismiss);
    }
    /**
     * Id of the last open country the user picked. It is set only in onItemClick.
     */
    int pendingCountryId;
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CountryInfo> datas = this.adapter.getData();
        if (datas.size()>0){
            CountryInfo info = datas.get(position);
            // Countries that are not open require a subscription
            if(!info.isOpen()){
                NavigationHistory.getInstance().pushPage("vip_hot_country");
                SubscriptionActivity.start(SocialApplication.getContext(),1);
                return;
            }
            pendingCountryId = datas.get(position).getCountryId();
            if (listener != null){
                listener.onCountrySelected(info);
            }
        }
        // This runs even when the adapter list is empty. In that case updateSelection changes
        // nothing and the popup just closes.
        updateSelection(position);
        popupWindow.dismiss();
    }

    private void onDismiss() {
        listener.onDismiss();
    }
    /**
     * Drops the popup below the anchor, offset 20 pixels right and 5 pixels down.
     */
    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor, 20, 5);
    }

    /**
     * Clears every row's flag except the one at position. Example: position 2 in a list of 4
     * leaves only index 2 selected. The same list is then handed back to the adapter to redraw it.
     */
    private void updateSelection(int position){
        if (adapter != null){
            List<CountryInfo> datas = adapter.getData();
            if (datas.size() >0){
                for (int i = 0;i < datas.size();i++){
                    datas.get(i).setSelected(i == position);
                }
                adapter.setNewData(datas);
            }

        }
    }

    public interface OnCountrySelectListener{
        void onDismiss();
        void onCountrySelected(CountryInfo info);
    }

    public void setListener(OnCountrySelectListener listener) {
        this.listener = listener;
    }
}
