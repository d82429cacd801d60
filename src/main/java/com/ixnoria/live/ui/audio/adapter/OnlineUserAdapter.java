/*
 * Shows online users as avatars with a compact contribution count. Each holder loads the avatar
 * with a placeholder and formats the count through its own DecimalFormat, which truncates to two
 * decimals and adds a k or w suffix.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemRoomOnlineBinding;
import com.ixnoria.live.network.bean.OnlineUsersResponse.OnlineUserInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class OnlineUserAdapter extends BaseQuickAdapter<OnlineUserInfo, OnlineUserAdapter.OnlineUserViewHolder> {
    public OnlineUserAdapter() {
        super(null);
    }

    @Override
    protected OnlineUserViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new OnlineUserViewHolder(ItemRoomOnlineBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    protected void convert(OnlineUserViewHolder onlineUserViewHolder, OnlineUserInfo onlineUserInfo) {
        onlineUserViewHolder.bind(onlineUserInfo);
    }

    static class OnlineUserViewHolder extends BaseQuickViewHolder {
        /**
         * The pattern always prints two decimals and at least one integer digit; the constructor
         * switches rounding to DOWN, so values are truncated, not rounded.
         */
        private DecimalFormat format = new DecimalFormat("#0.00");

        @Override
        public void convert(Object o) {
            bind((OnlineUserInfo) o);
        }

        OnlineUserViewHolder(ItemRoomOnlineBinding viewBinding) {
            super(viewBinding);
            format.setRoundingMode(RoundingMode.DOWN);
        }

        public void bind(OnlineUserInfo userInfo) {
            super.convert(userInfo);
            Glide.with(((ItemRoomOnlineBinding)mBinding).imgHead)
                    .load(userInfo.getHeadPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                    .into(((ItemRoomOnlineBinding)mBinding).imgHead);
            // A zero or negative contribution hides the count but keeps its space.
            if (userInfo.getContribute() > 0) {
                ((ItemRoomOnlineBinding)mBinding).tvCount.setVisibility(View.VISIBLE);
                ((ItemRoomOnlineBinding)mBinding).tvCount.setText(formatCount(userInfo.getContribute()));
            }else {
                ((ItemRoomOnlineBinding)mBinding).tvCount.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * 1000 to 9999 become thousands with k, e.g. 1234 gives 1.234 and prints 1.23k, and 5000
         * prints 5.00k; values above 100000 become ten-thousands with w, e.g. 123456 gives 12.3456
         * and prints 12.34w; all others, including 10000 through 100000, print as the plain
         * integer.
         */
        private String formatCount(int value) {
            if (value >= 1000 && value < 10000) {
                return format.format(value * 1.0 / 1000.0) + "k";
            } else if (value > 100000) {
                return format.format(value * 1.0 / 10000.0) + "w";
            }else {
                return value + "";
            }
        }
    }
}
