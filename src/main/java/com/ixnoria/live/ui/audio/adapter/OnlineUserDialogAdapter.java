/*
 * Shows the room's online users in a dialog list: avatar, name with age, the contribution count
 * when it is positive, and a label for seated users. The adapter forwards each OnlineUserInfo to
 * its holder, which sets every view on each bind.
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
import com.ixnoria.live.databinding.ItemRoomOnlineUserBinding;
import com.ixnoria.live.network.bean.OnlineUsersResponse.OnlineUserInfo;

public class OnlineUserDialogAdapter extends BaseQuickAdapter<OnlineUserInfo, OnlineUserDialogAdapter.OnlineUserDialogViewHolder> {
    public OnlineUserDialogAdapter() {
        super(null);
    }

    @Override
    protected OnlineUserDialogViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new OnlineUserDialogViewHolder(ItemRoomOnlineUserBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    protected void convert(OnlineUserDialogViewHolder baseViewHolder, OnlineUserInfo dataBean) {
        baseViewHolder.bind(dataBean);
    }

    static class OnlineUserDialogViewHolder extends BaseQuickViewHolder {

        @Override
        public void convert(Object o) {
            this.bind((OnlineUserInfo) o);
        }

        OnlineUserDialogViewHolder(ItemRoomOnlineUserBinding viewBinding) {
            super(viewBinding);
        }

        public void bind(OnlineUserInfo onlineUserInfo) {
            super.convert(onlineUserInfo);
            // The pla_hp drawable stays in place until the avatar loads.
            Glide.with(((ItemRoomOnlineUserBinding)mBinding).imgHead)
                    .load(onlineUserInfo.getHeadPic())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.pla_hp))
                    .into(((ItemRoomOnlineUserBinding)mBinding).imgHead);
            // Joined as name, space, comma, age: a user named sky aged 23 reads "sky ,23".
            String desc = onlineUserInfo.getUserName() + " ," + onlineUserInfo.getAge();
            ((ItemRoomOnlineUserBinding)mBinding).tvContent.setText(desc);
            // The contribution shows as the raw integer, not the k or w short form; zero or less
            // hides it while keeping its space.
            if (onlineUserInfo.getContribute()> 0 ) {
                ((ItemRoomOnlineUserBinding)mBinding).tvContribute.setText(String.valueOf(onlineUserInfo.getContribute()));
                ((ItemRoomOnlineUserBinding)mBinding).tvContribute.setVisibility(View.VISIBLE);
            }else {
                ((ItemRoomOnlineUserBinding)mBinding).tvContribute.setVisibility(View.INVISIBLE);
            }

            ((ItemRoomOnlineUserBinding)mBinding).tvSatDown.setVisibility(onlineUserInfo.isSeat() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
