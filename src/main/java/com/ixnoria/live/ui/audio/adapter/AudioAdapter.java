/*
 * Shows room list rows: each row renders a Room's name, headcount, topic label or game icon, like
 * marker, country flag, avatar, a background picked from the owner id, and a looping SVGA
 * animation. The adapter creates AudioViewHolder instances over the row view binding and forwards
 * both full and payload binds to them. Each holder captures its adapter in setAdapter so it can
 * read the shared isVisible flag and either play or clear the animation; a change to that flag
 * reaches a row only when the row is bound again.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemAudioAdapterLayoutBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.network.bean.RoomListResponse.Room;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.SvgaLoader;

import java.util.List;

public class AudioAdapter extends BaseQuickAdapter<Room, BaseViewHolder> {
    /**
     * Shared by every row and read by each holder on bind; it starts false, but a holder with no
     * adapter reference yet plays the animation anyway.
     */
    private boolean isVisible; // 是否可见

    public AudioAdapter() {
        super(null);
    }

    @Override
    protected AudioViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Rows come from the view binding rather than a layout id, so every holder is an
        // AudioViewHolder.
        return new AudioViewHolder(ItemAudioAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // After the library's own bind, holders of the project's base type also get the item with
        // the payload list, which for AudioViewHolder re-runs the animation check.
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof BaseQuickViewHolder) {
            ((BaseQuickViewHolder) holder).convert(getItem(position),payloads);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Room room) {
        // Only BaseQuickViewHolder subclasses are bound; any other holder type is left untouched.
        if (baseViewHolder instanceof BaseQuickViewHolder) {
            ((BaseQuickViewHolder) baseViewHolder).convert(room);
        }
    }

    /**
     * 设置item是否可见
     * 可见动画执行，不可见停止动画执行
     */
    public void setVisible(boolean visible) {
        // Only stores the flag and notifies nothing; rows show the new state the next time they
        // are bound, for example through a payload refresh that reaches bindWithPayloads.
        isVisible = visible;
    }

    public boolean isVisible() {
        return isVisible;
    }

    static class AudioViewHolder extends BaseQuickViewHolder {
        /**
         * Set in setAdapter when the library attaches this holder; stays null when the adapter is
         * of another type.
         */
        private AudioAdapter audioAdapter;

        @Override
        public void convert(Object o) {
            bind((Room) o);
        }

        @Override
        public void convert(Object o, List payload) {
            bindWithPayloads((Room) o,payload);
        }

        AudioViewHolder(ItemAudioAdapterLayoutBinding viewBinding) {
            super(viewBinding);
        }

        public void bind(Room room) {
            super.convert(room);

            ((ItemAudioAdapterLayoutBinding)mBinding).tvName.setText(room.getName());

            ((ItemAudioAdapterLayoutBinding)mBinding).tvPeopleNum.setText(String.format("%d", room.getTotal()));

            // The looked-up label is used only for non-game topics, and the room's own topic name
            // replaces it when the lookup returns empty.
            String tag = ResourceStringHelper.getTopicName(String.valueOf(room.getTopicType()));
            if (room.getTopicType() == 1) {
                ((ItemAudioAdapterLayoutBinding)mBinding).imgGameIcon.setVisibility(View.VISIBLE);
                ((ItemAudioAdapterLayoutBinding)mBinding).tvType.setVisibility(View.GONE);

                // Game types 1000, 1002, 1003 and 1004 each have an icon; any other value, such as
                // 1001, hides the icon as well, so the row shows neither icon nor label.
                if (room.getGameType() == 1000) {
                    ((ItemAudioAdapterLayoutBinding)mBinding).imgGameIcon.setImageResource(R.drawable.icon_game_dice);
                } else if (room.getGameType() == 1002) {
                    ((ItemAudioAdapterLayoutBinding)mBinding).imgGameIcon.setImageResource(R.drawable.icon_game_guessing);
                } else if (room.getGameType() == 1003) {
                    ((ItemAudioAdapterLayoutBinding)mBinding).imgGameIcon.setImageResource(R.drawable.icon_game_slot);
                } else if (room.getGameType() == 1004) {
                    ((ItemAudioAdapterLayoutBinding)mBinding).imgGameIcon.setImageResource(R.drawable.icon_game_plane);
                }else {
                    ((ItemAudioAdapterLayoutBinding)mBinding).imgGameIcon.setVisibility(View.GONE);
                }
            }else {
                ((ItemAudioAdapterLayoutBinding)mBinding).imgGameIcon.setVisibility(View.GONE);
                ((ItemAudioAdapterLayoutBinding)mBinding).tvType.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(tag)) {
                    ((ItemAudioAdapterLayoutBinding)mBinding).tvType.setText(room.getTopicName());
                }else {
                    ((ItemAudioAdapterLayoutBinding)mBinding).tvType.setText(tag);
                }

            }

            // Visibility is set in both branches because a reused row still shows the previous
            // room's state.
            if (room.isLiked()) {
                ((ItemAudioAdapterLayoutBinding)mBinding).imgHeart.setVisibility(View.VISIBLE);
            }else  {
                ((ItemAudioAdapterLayoutBinding)mBinding).imgHeart.setVisibility(View.GONE);
            }

            Glide.with(((ItemAudioAdapterLayoutBinding) mBinding).imgLocation)
                    .load(room.getCountryIcon())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp(4))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(((ItemAudioAdapterLayoutBinding)mBinding).imgLocation);

            // The placeholder is whatever the avatar view currently shows, so a reused row keeps
            // the old picture until the new one loads instead of going blank.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(((ItemAudioAdapterLayoutBinding) mBinding).imgHeaderIcon.getDrawable())
                    .skipMemoryCache(false);
            Glide.with(((ItemAudioAdapterLayoutBinding) mBinding).imgHeaderIcon)
                    .load(room.getHeadPic())
                    .apply(options)
                    .into(((ItemAudioAdapterLayoutBinding) mBinding).imgHeaderIcon);

            // 根据用户id最后一位选择背景
            String userId = String.valueOf(room.getUserId());
            // Uses the last character of the id's string form, which must be a digit for parseInt
            // to succeed.
            String lastDigit = userId.substring(userId.length() - 1);

            int icon = Integer.parseInt(lastDigit);
            // Ten entries, one per digit, cycling through three backgrounds: digit 7 selects
            // icons[7], audio_item_bg_1, and digits 0 and 9 both select audio_item_bg_0.
            int[] icons = new int[]{
                    R.drawable.audio_item_bg_0,
                    R.drawable.audio_item_bg_1,
                    R.drawable.audio_item_bg_2,
                    R.drawable.audio_item_bg_0,
                    R.drawable.audio_item_bg_1,
                    R.drawable.audio_item_bg_2,
                    R.drawable.audio_item_bg_0,
                    R.drawable.audio_item_bg_1,
                    R.drawable.audio_item_bg_2,
                    R.drawable.audio_item_bg_0};
            ((ItemAudioAdapterLayoutBinding) mBinding).imgIcon.setImageResource(icons[icon]);

            playSvga();
        }

        private void playSvga() {
            // The animation is cleared only when the adapter is known and marked not visible; with
            // no adapter reference it plays.
            if (audioAdapter != null && !audioAdapter.isVisible()) {
               ((ItemAudioAdapterLayoutBinding) mBinding).imgSvg.setImageDrawable(null);
            } else {
                SvgaLoader.playSvgaFromAssets("playing.svga", ((ItemAudioAdapterLayoutBinding) mBinding).imgSvg);
            }
        }

        public void bindWithPayloads(Room room, List<Object> payload) {
            // A payload bind skips every field update in bind and only redoes the base payload
            // handling and the animation check.
            super.convert(room,payload);
            playSvga();
        }

        @Override
        protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
            if (adapter instanceof AudioAdapter) {
                this.audioAdapter = (AudioAdapter) adapter;
            }
            return super.setAdapter(adapter);
        }
    }

}
