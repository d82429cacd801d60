/*
 * Renders the seats of an audio room and runs the countdown for the signed-in user's own seat. The
 * payload-aware onBindViewHolder either plays only the talking animation or rebinds the whole seat
 * through SeatHolder.bindSeat. bindSeat resets the row, draws it by seat status and plays a
 * one-time emoji animation, tracked per seat in EmojiPlayTracker. Each tick of the shared
 * SecondTimer lowers the remaining milliseconds held in the holder, posts EventBus events near the
 * end, and writes the value back so a later bind can resume from it.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.call.EmojiPlayTracker;
import com.opensource.svgaplayer.SVGACallback;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemSeatBinding;
import com.ixnoria.live.network.bean.SeatInfo;
import com.ixnoria.live.network.bean.SeatUser;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.audio.TimeCount;
import com.ixnoria.live.ui.audio.playback.SecondTimer;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.SvgaLoader;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SeatAdapter extends BaseQuickAdapter<SeatInfo, SeatAdapter.SeatHolder> {
    static final String TAG = "SeatAdapter";

    public SeatAdapter() {
        super(null);
    }

    @Override
    protected SeatHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SeatHolder(ItemSeatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull SeatHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.size() > 0) {
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                if (TextUtils.equals("payload", (String) payload)) {
                    holder.updateSoundMonitor(getItem(position), payloads);
                } else {
                    holder.bindSeat(getItem(position));
                }
            } else {
                holder.bindSeat(getItem(position));
            }
        } else {
            holder.bindSeat(getItem(position));
        }
    }

    @Override
    protected void convert(@NonNull SeatHolder holder, SeatInfo seatInfo) {
    }

    static class SeatHolder extends BaseQuickViewHolder {
        /**
         * Both fields are reused on every tick. The constructor sets the format to UTC so a
         * millisecond count formats as a plain duration, 75000 giving "01:15"; minutes wrap after
         * 59.
         */
        private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        private Date currentDate = new Date();
        /**
         * Remaining time in milliseconds for this holder's countdown; it drops by 1000 on each
         * tick and is copied into SecondTimer.
         */
        private long leftTime;

        @Override
        public void convert(Object obj) {
            SeatInfo seatInfo = (SeatInfo) obj;
            bindSeat(seatInfo);
        }

        @Override
        public void convert(Object obj, List payloads) {
            SeatInfo seatInfo = (SeatInfo) obj;
            updateSoundMonitor(seatInfo, payloads);
        }

        SeatHolder(ItemSeatBinding binding) {
            super(binding);
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public void updateSoundMonitor(SeatInfo seatInfo, List<Object> payloads) {
            // A null payload list only runs the base convert. A non-null list shows the talking
            // animation and plays it once, and only while the seat reports sound monitoring. It is
            // not hidden here; bindSeat hides it on the next full bind.
            if (payloads == null) {
                super.convert(seatInfo);
            } else {
                // 显示声波监控
                if (seatInfo.isSoundMonitor()) {
                    ItemSeatBinding binding = (ItemSeatBinding) mBinding;
                    binding.svgSoundMonitor.setVisibility(View.VISIBLE);
                    SvgaLoader.playSvgaFromAssets("talking.svga", binding.svgSoundMonitor);
                    binding.svgSoundMonitor.setLoops(1);
                }
            }
        }

        public void bindSeat(SeatInfo seatInfo) {
            super.convert(seatInfo);
            LogUtils.info(SeatAdapter.TAG, "leftTime : convert: " + seatInfo.toString());
            ItemSeatBinding binding = (ItemSeatBinding) mBinding;
            // Every view is reset first because holders are reused; otherwise a seat that was
            // occupied would keep its avatar, mic icon, timer or animations.
            binding.imgMic.setVisibility(View.INVISIBLE);
            binding.tvTime.setVisibility(View.INVISIBLE);
            binding.svgEmoji.setVisibility(View.INVISIBLE);
            binding.imgHead.setImageResource(R.drawable.bg_room_seat);
            binding.imgAdd.setVisibility(View.VISIBLE);
            binding.svgSoundMonitor.setVisibility(View.INVISIBLE);
            binding.svgSoundMonitor.c();
            // Statuses 0 and 1 show the add image with different drawables and use the seat number
            // as the name. Status 2 hides it and shows the seated user. Any other status keeps the
            // reset state.
            switch (seatInfo.getStatus()) {
                case 0: {
                    binding.imgAdd.setImageResource(R.drawable.icon_jia);
                    binding.tvName.setText(String.valueOf(seatInfo.getSeatId()));
                    break;
                }
                case 1:
                    binding.imgAdd.setImageResource(R.drawable.icon_suo);
                    binding.tvName.setText(String.valueOf(seatInfo.getSeatId()));
                    break;
                case 2: {
                    binding.imgAdd.setVisibility(View.INVISIBLE);
                    SeatUser userInfo = seatInfo.getUserInfo();
                    if (userInfo != null) {
                        updateCountdown(seatInfo);
                        binding.tvName.setText(userInfo.getUserName());
                        Glide.with(binding.imgHead).load(userInfo.getHeadPic())
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                        .placeholder(R.drawable.pla_hp))
                                .into(binding.imgHead);
                        if (seatInfo.getSupportMic() == 0) {
                            binding.imgMic.setVisibility(View.VISIBLE);
                        }
                    }

                    // 显示动画
                    if (!TextUtils.isEmpty(seatInfo.getSvgUrl()) && !EmojiPlayTracker.getInstance().hasPlayed(seatInfo.getSeatId())) {
                        // The seat is marked as played before the animation starts, so a rebind
                        // while it runs does not restart it. The mark is held in EmojiPlayTracker,
                        // outside the holder.
                        EmojiPlayTracker.getInstance().setPlayed(seatInfo.getSeatId(), true);
                        binding.svgEmoji.setVisibility(View.VISIBLE);
                        SvgaLoader.playSvgaFromAssets(seatInfo.getSvgUrl(), binding.svgEmoji);
                        binding.svgEmoji.setLoops(3);
                        binding.svgEmoji.setCallback(new SVGACallback() {
                            @Override
                            public void a() {
                                // Clearing the url, the played flag and the tracker entry lets the
                                // next emoji set on this seat play again.
                                seatInfo.setSvgUrl(null);
                                binding.svgEmoji.setVisibility(View.INVISIBLE);
                                EmojiPlayTracker.getInstance().setPlayed(seatInfo.getSeatId(), false);
                                EmojiPlayTracker.getInstance().remove(seatInfo.getSeatId());
                            }

                            @Override
                            public void b() {

                            }

                            @Override
                            public void onStep(int i, double v) {

                            }
                        });
                    }
                }
                break;
            }
            // Registered after the switch, so the head image click is set up for every status.
            addOnClickListener(binding.imgHead.getId());
        }

        private void updateCountdown(SeatInfo seatInfo) {
            // 如果定时器在运行，不要处理
            if (SecondTimer.getInstance().isRunning()) {
                return;
            }
            // Only the signed-in user's own seat counts down. A remaining time kept in SecondTimer
            // wins over the seat's leftTime, so a rebind resumes: with 30000 kept and 45000 from
            // the seat, counting goes on from 30000. If both are 0, the timer is not started.
            if (seatInfo.getUserId() == UserManager.getInstance().getUserInfo().getUserId()) {
                SecondTimer.getInstance().stop();
                if (SecondTimer.getInstance().getElapsed() > 0) {
                    leftTime = SecondTimer.getInstance().getElapsed();
                } else {
                    leftTime = seatInfo.getLeftTime();
                }
                SecondTimer.getInstance().setElapsed(leftTime);
                if (SecondTimer.getInstance().getElapsed() > 0) {
                    startCountdown(seatInfo);
                }
            } else {
                ((ItemSeatBinding) mBinding).tvTime.setVisibility(View.INVISIBLE);
            }
        }

        private void startCountdown(SeatInfo seatInfo) {
            SecondTimer.getInstance().start(aLong -> onCountdownTick(seatInfo, aLong));
        }

        private void onCountdownTick(SeatInfo seatInfo, Long aLong) throws Exception {
            LogUtils.debug("leftTime : ", SecondTimer.getInstance().getElapsed());
            // At 1000 ms or less the countdown ends: the time is hidden, the seat itself is posted
            // on EventBus and the timer is reset, with no further decrement.
            if (SecondTimer.getInstance().getElapsed() <= 1000) {
                ((ItemSeatBinding) mBinding).tvTime.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(seatInfo);
                SecondTimer.getInstance().reset();
            } else {
                // Above one minute the time stays hidden. From 60000 down it is shown and a
                // TimeCount is posted once, with the paused flag blocking repeats. Each tick then
                // writes leftTime, for example 60000 as "01:00", before subtracting 1000.
                if (SecondTimer.getInstance().getElapsed() > 60 * 1000) {
                    ((ItemSeatBinding) mBinding).tvTime.setVisibility(View.INVISIBLE);
                } else {
                    if (!SecondTimer.getInstance().isPaused()) {
                        EventBus.getDefault().post(new TimeCount(seatInfo.getRoomId(), seatInfo.getSeatId()));
                        SecondTimer.getInstance().setPaused(true);
                    }
                    ((ItemSeatBinding) mBinding).tvTime.setVisibility(View.VISIBLE);
                }
                currentDate.setTime(leftTime);
                ((ItemSeatBinding) mBinding).tvTime.setText(timeFormat.format(currentDate));
                leftTime -= 1000;
                SecondTimer.getInstance().setElapsed(leftTime);
            }
        }
    }
}
