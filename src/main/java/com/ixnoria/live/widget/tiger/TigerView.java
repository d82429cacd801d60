/*
 * Runs a three-reel slot animation. Each WheelView reel gets a cyclic image adapter. A spin picks
 * a random number from 701 to 900 and scrolls reels one, two and three to items 50, 70 and 90 plus
 * the hundreds, tens and ones digit. Only the third reel carries the scroll listener, so its start
 * and finish drive the shared spinning flag and the OnGameListener callbacks. The reels are built
 * in onFinishInflate and again in reset, each time followed by a quick random spin that skipCount
 * and resetPending keep from being reported.
 */
package com.ixnoria.live.widget.tiger;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.network.bean.BeckoningResponse;
import com.ixnoria.live.network.bean.HeartbeatResponse;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.transform.ImageTransformation;
import com.ixnoria.live.widget.tiger.adapter.AbstractDataObserverAdapter;

import java.util.ArrayList;

public class TigerView extends FrameLayout {

    private ImageWheelAdapter slot1Adapter;
    private ImageWheelAdapter slot2Adapter;
    private ImageWheelAdapter slot3Adapter;
    /**
     * True between the third reel's scroll start and finish; spin does nothing while it is set.
     */
    private boolean spinning;
    /**
     * Rises from 0 to 1 on the first finished scroll and then stays at 1, so only that one finish
     * is swallowed.
     */
    private int skipCount;
    /**
     * Set by reset so that the finish of the quick spin started by the rebuilt reels is not
     * reported as a result.
     */
    private boolean resetPending;
    private OnGameListener gameListener;
    /**
     * Source of the avatars for the next spin; when it is null the reels show the placeholder
     * drawable.
     */
    private BeckoningResponse beckoningResponse;


    public TigerView(@NonNull Context context) {
        this(context, null);
    }

    public TigerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnGameListener(OnGameListener gameListener) {
        this.gameListener = gameListener;
    }

    /**
     * The other constructors chain here. The layout is inflated into this view, but the reels are
     * wired in onFinishInflate, which the framework calls when this view comes from an XML layout.
     */
    public TigerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.tiger_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initSlots();
    }


    /**
     * Posting on the first reel delays the quick spin by 200 ms until after layout. A listener set
     * after this call never receives this onSlotsReady.
     */
    private void initSlots() {
        setupSlot(R.id.dialog_slot_1);
        setupSlot(R.id.dialog_slot_2);
        setupSlot(R.id.dialog_slot_3);

        findViewById(R.id.dialog_slot_1).postDelayed(this::spinRandomly, 200);
        if (gameListener != null) {
            gameListener.onSlotsReady();
        }
    }

    private void spinRandomly() {
        // Math.random()*200+100 truncates to 100..299, so num falls in 701..900; for example 1000
        // - 187 = 813. The duration of 10 is far below spin's 2000 to 5000, so the reels jump
        // almost at once to a random face.
        int num = 1000 - (int) (Math.random() * 200 + 100);
        spinToNumber(num, 10);
    }

    /**
     * Every reel shows three items and is cyclic and disabled. Only the third reel gets
     * wheelListener, so it alone reports scroll start and finish.
     */
    private void setupSlot(int id) {
        WheelView slotView = getSlot(id);
        slotView.setVisibleItems(3);

        if (id == R.id.dialog_slot_1) {
            slot1Adapter = new ImageWheelAdapter(TigerImages.slot1Images);
            slotView.setViewAdapter(slot1Adapter);
        }
        if (id == R.id.dialog_slot_2) {
            slot2Adapter = new ImageWheelAdapter(TigerImages.slot2Images);
            slotView.setViewAdapter(slot2Adapter);
        }
        if (id == R.id.dialog_slot_3) {
            slotView.addScrollingListener(wheelListener);
            slot3Adapter = new ImageWheelAdapter(TigerImages.slot3Images);
            slotView.setViewAdapter(slot3Adapter);
        }

        slotView.setCyclic(true);
        slotView.setEnabled(false);
        slotView.setDrawShadows(false);
        slotView.invalidateWheel();
    }

    /**
     * Only the decimal digits of num matter. For example, 813 sends the reels to items 58, 71 and
     * 93, all with the same dur. A number with more than three digits moves no reel.
     */
    public void spinToNumber(Integer num, int dur) {

        String str = num.toString();
        // target item of each wheel is its base offset plus the matching digit
        int offset = 50;

        if (str.length() == 1) {
            spinSlot(R.id.dialog_slot_1, offset, dur);
            spinSlot(R.id.dialog_slot_2, offset + 20, dur);
            spinSlot(R.id.dialog_slot_3, offset + 40 + num, dur);
        } else if (str.length() == 2) {

            spinSlot(R.id.dialog_slot_1, offset, dur);
            spinSlot(R.id.dialog_slot_2, offset + 20 + Integer.parseInt(String.valueOf(str.charAt(0))), dur);
            spinSlot(R.id.dialog_slot_3, offset + 40 + Integer.parseInt(String.valueOf(str.charAt(1))), dur);

        } else if (str.length() == 3) {

            spinSlot(R.id.dialog_slot_1, offset + Integer.parseInt(String.valueOf(str.charAt(0))), dur);
            spinSlot(R.id.dialog_slot_2, offset + 20 + Integer.parseInt(String.valueOf(str.charAt(1))), dur);
            spinSlot(R.id.dialog_slot_3, offset + 40 + Integer.parseInt(String.valueOf(str.charAt(2))), dur);
        }


    }

    WheelScrollListener wheelListener = new WheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
            spinning = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheelView) {
            // Cleared before the skip checks, so isSpinning and spin see the reel as idle even
            // when this finish goes unreported.
            spinning = false;

            // the first finished scroll comes from the initial random spin
            if (skipCount == 0) {
                skipCount += 1;
                return;
            }

            // Each reset is consumed by one finish: the quick spin queued by reset's initSlots
            // ends here and does not reach onSpinFinished.
            if (resetPending) {
                resetPending = false;
                return;
            }

            if (gameListener != null) {
                gameListener.onSpinFinished();
            }
        }
    };

    /**
     * Draws a number in 701..900, as spinRandomly does, and loads its digits and the avatars into
     * the adapters before scrolling. The durations 2000, 3000 and 5000 make the reels stop left to
     * right, so the listened-to third reel ends last.
     */
    public void spin() {
        if (spinning) {
            return;
        }
        int num = 1000 - (int) (Math.random() * 200 + 100);
        setVisibility(View.VISIBLE);
        String str = String.valueOf(num);
        applyDigits(str);
        if (str.length() == 1) {
            spinSlot(R.id.dialog_slot_1, 50, 2000);
            spinSlot(R.id.dialog_slot_2, 70, 3000);
            spinSlot(R.id.dialog_slot_3, num + 90, 5000);
        } else if (str.length() == 2) {
            spinSlot(R.id.dialog_slot_1, 50, 2000);
            spinSlot(R.id.dialog_slot_2, 70 + Integer.parseInt(String.valueOf(str.charAt(0))), 3000);
            spinSlot(R.id.dialog_slot_3, 90 + Integer.parseInt(String.valueOf(str.charAt(1))), 5000);
        } else if (str.length() == 3) {
            // Example: 835 sends the reels to items 58, 73 and 95.
            spinSlot(R.id.dialog_slot_1, 50 + Integer.parseInt(String.valueOf(str.charAt(0))), 2000);
            spinSlot(R.id.dialog_slot_2, 70 + Integer.parseInt(String.valueOf(str.charAt(1))), 3000);
            spinSlot(R.id.dialog_slot_3, 90 + Integer.parseInt(String.valueOf(str.charAt(2))), 5000);
        }
    }

    /**
     * Needs at least three characters, which spin always supplies. Each digit goes to
     * setPlaceholderResId, and getFooterCount returns it, so for 835 the reels report 8, 3 and 5
     * footer items.
     */
    private void applyDigits(String str) {
        char dialog_slot_1 = str.charAt(0);
        char dialog_slot_2 = str.charAt(1);
        char dialog_slot_3 = str.charAt(2);

        slot1Adapter.setPlaceholderResId(Integer.parseInt(String.valueOf(dialog_slot_1)));
        slot2Adapter.setPlaceholderResId(Integer.parseInt(String.valueOf(dialog_slot_2)));
        slot3Adapter.setPlaceholderResId(Integer.parseInt(String.valueOf(dialog_slot_3)));

        // Avatars are dropped, and decorateView shows its placeholder drawable, when there is no
        // response, no list, an empty list, or isShow returns true.
        if (beckoningResponse == null ||
                beckoningResponse.getHeartbeatResponses() == null ||
                beckoningResponse.isShow() ||
                beckoningResponse.getHeartbeatResponses().size() == 0) {
            slot1Adapter.setImageUrl(null);
            slot2Adapter.setImageUrl(null);
            slot3Adapter.setImageUrl(null);
        } else {
            ArrayList<HeartbeatResponse> heartbeatResponses = beckoningResponse.getHeartbeatResponses();
            // Sizes of three or more show the first three avatars.
            switch (heartbeatResponses.size()) {
                // Reels without an avatar are given null, so a URL from an earlier spin is not
                // shown again.
                case 1:
                    slot1Adapter.setImageUrl(heartbeatResponses.get(0).getHeadPic());
                    slot2Adapter.setImageUrl(null);
                    slot3Adapter.setImageUrl(null);
                    break;
                case 2:
                    slot1Adapter.setImageUrl(heartbeatResponses.get(0).getHeadPic());
                    slot2Adapter.setImageUrl(heartbeatResponses.get(1).getHeadPic());
                    slot3Adapter.setImageUrl(null);
                    break;
                default:
                    slot1Adapter.setImageUrl(heartbeatResponses.get(0).getHeadPic());
                    slot2Adapter.setImageUrl(heartbeatResponses.get(1).getHeadPic());
                    slot3Adapter.setImageUrl(heartbeatResponses.get(2).getHeadPic());
                    break;
            }

        }
    }

    private void spinSlot(int id, int num, int dur) {
        WheelView slotView = getSlot(id);
        // scroll takes a distance relative to the current item, so the absolute target is turned
        // into a difference. With current item 52 and target 58, the reel moves 6 items.
        int offset = num - slotView.getCurrentItem();

        slotView.scroll(offset, dur);
    }

    /**
     * Supplies one reel's items. The header count is the length of the fixed image array, the
     * footer count is the stored digit, and decorateView renders the current avatar URL or a
     * placeholder.
     */
    private class ImageWheelAdapter extends AbstractDataObserverAdapter {

        /**
         * Stays at -1 until applyDigits stores a digit; getFooterCount returns it unchanged.
         */
        private int placeholderResId = -1;

        private int[] imageResIds;

        private String imageUrl;

        public ImageWheelAdapter(int[] imageResIds) {
            this.imageResIds = imageResIds;
        }

        @Override
        public int getHeaderCount() {
            return imageResIds.length;
        }

        @Override
        public View createItemView(int index, View view, ViewGroup viewGroup) {
            // A passed-in view is reused and only its image is replaced; otherwise a new item view
            // is inflated without a parent.
            if (view == null) {
                view = inflate(getContext(), R.layout.item_dialog_tiger_img, null);
            }
            ImageView imageView = view.findViewById(R.id.iv_dialog_home_tiger);
            imageView.setImageResource(imageResIds[index]);
            applyItemSize(imageView);
            return view;
        }

        @Override
        public View decorateView(View view) {
            if (view == null) {
                view = inflate(getContext(), R.layout.item_dialog_tiger_img, null);
            }
            ImageView imageView = view.findViewById(R.id.iv_dialog_home_tiger);
            if (!TextUtils.isEmpty(imageUrl)) {
                // Glide loads the URL with full disk caching and shows img_heart_card_1 if loading
                // fails. Corners are rounded by 4 dp converted to pixels.
                RequestOptions transform = new RequestOptions()
                        .transform(new ImageTransformation())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.img_heart_card_1);
                transform = transform.transform(new RoundedCorners(ScreenUtils.dpToPx(4)));
                Glide.with(SocialApplication.getContext()).load(imageUrl).apply(transform).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.img_heart_beat_plc);
            }
            applyItemSize(imageView);
            return view;
        }

        public void setImageUrl(String url) {
            imageUrl = url;
        }

        public void setPlaceholderResId(int resId) {
            placeholderResId = resId;
        }

        @Override
        public int getFooterCount() {
            return placeholderResId;
        }

        private void applyItemSize(View view) {
            // Resizes only an image whose layout params are LinearLayout params; any other params
            // are left as they are.
            if (view == null || !(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                return;
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // sizes are designed for a 375 wide screen
            final int screenWidth = ScreenUtils.getScreenWidth();
            // Example: a 1080 pixel wide screen gives a scale of 2.88, so items become 331 by 504
            // pixels. The 115:175 ratio holds on any width.
            final float scaleX = screenWidth / 375f;
            params.width = (int) (115 * scaleX);
            params.height = (int) (175 * scaleX);

            view.setLayoutParams(params);
        }
    }

    private WheelView getSlot(int id) {
        return (WheelView) findViewById(id);
    }

    /**
     * Reflects the third reel only.
     */
    public boolean isSpinning() {
        return spinning;
    }

    public interface OnGameListener {
        void onSlotsReady();
        void onSpinFinished();
    }


    /**
     * Takes effect at the next spin's applyDigits; reels already shown are not redrawn.
     */
    public void setBeckoningStartResponse(BeckoningResponse beckoningResponse) {
        this.beckoningResponse = beckoningResponse;
    }

    public void reset() {
        // Set before the rebuild so that wheelListener swallows the finish of the rebuilt reels'
        // quick spin. The rebuild also calls onSlotsReady again.
        resetPending = true;
        initSlots();
    }
}
