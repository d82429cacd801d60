/*
 * Renders announcement rows in a RecyclerView through view-binding holders. The adapter inflates
 * each row's binding itself, and both the adapter's convert and the holder's convert pass the item
 * to bindItem. bindItem fills in a banner image, the title, the content and a formatted time.
 */
package com.ixnoria.live.ui.announcement.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.AnnouncementItemBinding;
import com.ixnoria.live.network.bean.Announcement;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AnnouncementAdapter extends BaseQuickAdapter<Announcement, AnnouncementAdapter.AnnouncementViewHolder> {

    public AnnouncementAdapter() {
        // With null, the adapter starts with no data; rows arrive later through setNewData and
        // addData.
        super(null);
    }

    @Override
    protected void convert(AnnouncementViewHolder helper, Announcement item) {
        helper.bindItem(item);
    }


    @Override
    protected AnnouncementViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new AnnouncementViewHolder(AnnouncementItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class AnnouncementViewHolder extends BaseQuickViewHolder<Announcement, AnnouncementItemBinding> {

        public AnnouncementViewHolder(AnnouncementItemBinding itemBinding) {
            super(itemBinding);
        }

        @Override
        public void convert(Announcement item) {
            bindItem(item);
        }

        public void bindItem(Announcement item) {
            super.convert(item);

            // A row without a banner URL hides the image with GONE so it takes no space, and a
            // recycled row that had a banner is hidden again here.
            if (!TextUtils.isEmpty(item.getBanner())) {
                mBinding.imgIcon.setVisibility(View.VISIBLE);
                Glide.with(mBinding.imgIcon)
                        .load(item.getBanner())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(mBinding.imgIcon);
            } else {
                mBinding.imgIcon.setVisibility(View.GONE);
            }
            mBinding.tvTextTitle.setText(item.getTitle());

            mBinding.tvContent.setText(item.getContent());

            // Time is shown as 24-hour hours and minutes, then an English short month, day and
            // year, whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm MMM dd,yyyy", Locale.ENGLISH);
            String timestamps = sdf.format(item.getCtime());
            mBinding.tvTime.setText(timestamps);


        }

    }
}
