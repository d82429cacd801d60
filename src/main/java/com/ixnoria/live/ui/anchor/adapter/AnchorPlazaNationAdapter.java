/*
 * Binds NationBean entries to nation tabs and highlights the tab whose country code equals the
 * selected code held in mPosition, which starts as "GLOBAL". The title uses the localized region
 * name from ResourceStringHelper and falls back to the bean's country name when that name is
 * empty.
 */
package com.ixnoria.live.ui.anchor.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.HeaderNationItemBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.network.bean.NationBean;

public class AnchorPlazaNationAdapter extends BaseQuickAdapter<NationBean, AnchorPlazaNationAdapter.NationViewHolder> {


    /**
     * Compared with each item's country code in bindItem; it must not be null, because equals is
     * called on it.
     */
    String mPosition ="GLOBAL";
    int clickPosition = 0;
    public AnchorPlazaNationAdapter() {
        super(null);
    }


    /**
     * Changes only the stored code; tabs already on screen restyle only when the caller notifies
     * the adapter and they rebind.
     */
    public void setClickPosition(String nation){
        mPosition = nation;

    }

    public int getClickPosition(){
        return clickPosition;
    }

    @Override
    protected NationViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        HeaderNationItemBinding binding = HeaderNationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return  new NationViewHolder(binding);
    }

    @Override
    protected void convert(NationViewHolder helper, NationBean item) {
        helper.bindItem(item);
    }

        class NationViewHolder extends  BaseQuickViewHolder{

            @Override
            public void convert(Object item) {
                bindItem((NationBean) item);
            }

            public NationViewHolder(HeaderNationItemBinding mBinding) {
                super(mBinding);
            }

            public void bindItem(NationBean item) {
                super.convert(item);
                String nation = ResourceStringHelper.getRegionName(item.getCountryCode());
                // TextUtils.isEmpty treats both null and "" as missing, so either falls back to
                // getCountryName.
                if (TextUtils.isEmpty(nation)) {
                    ((HeaderNationItemBinding) mBinding).tvTitle.setText(item.getCountryName());
                } else {
                    ((HeaderNationItemBinding) mBinding).tvTitle.setText(nation);
                }
                // An item with a null country code never matches, because equals returns false for
                // null.
                if(mPosition.equals(item.getCountryCode())){
                    ((HeaderNationItemBinding) mBinding).tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    ((HeaderNationItemBinding) mBinding).tvTitle.setBackgroundResource(R.drawable.anchor_title_nation_bg);
                }else {
                    ((HeaderNationItemBinding) mBinding).tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorLiveNation));
                    ((HeaderNationItemBinding) mBinding).tvTitle.setBackgroundResource(R.drawable.anchor_title_nation_grad_bg);
                }
            }

        }

}
