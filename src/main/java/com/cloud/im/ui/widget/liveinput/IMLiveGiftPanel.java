/*
 * Builds the gift-sending panel: a row of recipients, pages of gifts eight at a time with dot
 * indicators, a count picker and a send button. The host fills it through setGifts, setMembers,
 * setGiftNums, setGiftBalance and setGiftCallback. After that the panel keeps the chosen gift,
 * recipients and count in its own fields. Member selection lives on the LiveGiftItem objects
 * inside the members adapter. Each selection change works out again the select-all check, the send
 * button's enabled state and the count button's selected state. Send passes the gift, the selected
 * members and the count to the GiftSendCallback.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.booking.rtlviewpager.RtlViewPager;
import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.LiveGiftItem;
import com.cloud.im.ui.R;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

public class IMLiveGiftPanel extends FrameLayout {
    private ViewGroup layout;
    private ViewGroup titleLayout;
    private ImageView titleCheck;
    private RecyclerView membersRecycler;
    private RtlViewPager viewPager;
    private LinearLayout dots;
    private ViewGroup bottomLayout;
    private ViewGroup balanceLayout;
    private TextView balanceText; // 礼物、额度
    private ViewGroup numLayout;
    private TextView numText; // 礼物数量
    private ImageView arrowImage;
    private TextView sendText;
    private View blockView;
    private ListView giftListView;

    /**
     * setGifts rebuilds this list with one fragment per eight gifts, and GiftPagerAdapter serves
     * them by position.
     */
    private List<IMLiveGiftFragment> pages;
    private int pageCount;
    /**
     * The page whose grid holds the last clicked gift, so that a click on another page can clear
     * it there. Starts at 0.
     */
    private int selectedPage;
    private IMLiveGiftMembersAdapter membersAdapter;
    /**
     * setGifts sets this to the first gift, and each gift click replaces it. It stays null until
     * setGifts gets a non-empty list.
     */
    private IMLiveGiftBean selectedGift;
    /**
     * One list reused by getSelectedMembers, which clears and refills it. The send handler passes
     * this same instance to the callback.
     */
    private List<LiveGiftItem> selectedMembers;
    /**
     * Starts at 1. A pick from the count list or a call to setGiftNums replaces it.
     */
    private int giftNum = 1;
    private GiftCountAdapter numAdapter;
    private LiveInputCallbacks.GiftSendCallback sendCallback;
    private int roomType;

    public IMLiveGiftPanel(@NonNull Context context) {
        super(context);
        init();
    }

    public IMLiveGiftPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMLiveGiftPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        View root = View.inflate(getContext(), R.layout.im_live_input_gift_panel, null);
        // The panel content has a fixed height of 310 dp, converted to pixels for the device.
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DeviceInfo.dpToPx(310)));

        bindViews(root);
    }

    private void bindViews(View root) {
        layout = (ViewGroup) root.findViewById(R.id.gift_layout);
        titleLayout = (ViewGroup) root.findViewById(R.id.gift_title_layout);
        titleCheck = (ImageView) root.findViewById(R.id.gift_title_check);
        membersRecycler = (RecyclerView) root.findViewById(R.id.gift_members_recyclerView);
        viewPager = (RtlViewPager) root.findViewById(R.id.gift_viewpager);
        dots = (LinearLayout) root.findViewById(R.id.gift_dots);
        bottomLayout = (ViewGroup) root.findViewById(R.id.gift_bottom_layout);
        balanceLayout = (ViewGroup) root.findViewById(R.id.gift_bottom_balance_layout);
        balanceText = (TextView) root.findViewById(R.id.gift_bottom_balance);
        numLayout = (ViewGroup) root.findViewById(R.id.gift_bottom_num_layout);
        numText = (TextView) root.findViewById(R.id.gift_bottom_num);
        arrowImage = (ImageView) root.findViewById(R.id.gift_bottom_arrow_top);
        sendText = (TextView) root.findViewById(R.id.gift_bottom_send);
        blockView = root.findViewById(R.id.gift_block_view);
        giftListView = (ListView) root.findViewById(R.id.gift_listView);

        pages = new ArrayList<>();

        // 发送事件
        sendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because && is evaluated left to right, getSelectedMembers refills
                // selectedMembers before it is passed on, but only when the earlier checks pass. 0
                // is passed as the first argument.
                if (sendCallback != null && selectedGift != null && giftNum > 0 && getSelectedMembers().size() > 0) {
                    sendCallback.onSendGift(0, selectedGift, selectedMembers, giftNum);
                }
            }
        });

        // 成员列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        membersRecycler.setLayoutManager(layoutManager);
        membersAdapter = new IMLiveGiftMembersAdapter(getContext());
        membersRecycler.setAdapter(membersAdapter);
        membersAdapter.setItemClickCallback(new com.cloud.im.ui.widget.liveinput.UserClickListener() {
            @Override
            public void onUserClick(View view, String action, LiveGiftItem item, int position) {
                // Locked members ignore taps, so this handler never changes their selected flag.
                if (item.locked) {
                    return;
                }
                item.selected = !item.selected; // 取反
                membersAdapter.notifyItemChanged(position); // 刷新item

                // With no members, isAllSelected returns true and the check is set.
                if (isAllSelected()) {
                    titleCheck.setSelected(true);
                } else {
                    titleCheck.setSelected(false);
                }

                // Send is enabled and the count button shown as selected only while at least one
                // member is selected.
                if (isNoneSelected()) {
                    numLayout.setSelected(false);
                    sendText.setEnabled(false);
                } else {
                    numLayout.setSelected(true);
                    sendText.setEnabled(true);
                }
            }
        });


        // 操作 全选
        titleCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check's new state is written to every member, locked ones included, and only
                // then are the rows redrawn.
                v.setSelected(!v.isSelected());  // 取反状态

                // 执行赋值
                if (v.isSelected()) {
                    for (LiveGiftItem i : membersAdapter.getData()) {
                        i.selected = true;
                    }
                } else {
                    for (LiveGiftItem i : membersAdapter.getData()) {
                        i.selected = false;
                    }
                }

                // 刷新发送按钮
                if (isNoneSelected()) {
                    numLayout.setSelected(false);
                    sendText.setEnabled(false);
                } else {
                    numLayout.setSelected(true);
                    sendText.setEnabled(true);
                }

                // adapter刷新用户
                membersAdapter.refreshAllItem(false);

                // The tracking event name depends on whether isHostRoom is true.
                if (isHostRoom()) {
                    IMConfig.socketFactory.trackEvent("umeng", "room_host_gift_choose_all", null);
                } else {
                    IMConfig.socketFactory.trackEvent("umeng", "room_user_gift_choose_all", null);
                }
            }
        });

        // 点击礼物余额
        balanceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendCallback != null) {
                    // A tap on the balance area is passed to the callback with the tapped view.
                    sendCallback.onPanelClick(v);
                }
            }
        });


        // 礼物选择数量 列表
        numAdapter = new GiftCountAdapter(getContext());
        giftListView.setAdapter(numAdapter);
        giftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The count list closes on any pick. A non-Integer item leaves giftNum and the
                // label as they were.
                hideGiftNumList();
                Object item = numAdapter.getItem(position);
                if (item instanceof Integer) {
                    giftNum = (int) item;
                    numText.setText(String.valueOf(giftNum));
                }
            }
        });

        // While the count list is open, a touch on the block view closes the list, turns the arrow
        // back and consumes the touch. Otherwise the touch passes through.
        blockView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (giftListView.getVisibility() == VISIBLE) {
                    hideGiftNumList();
                    rotateArrow(false);
                    return true;
                }
                return false;
            }
        });

        // 礼物数量-兼列表按钮
        numText.setText(String.valueOf(giftNum));
        // Starts selected before any members are set; setMembers later works the state out again
        // from the members.
        numLayout.setSelected(true);
        numLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftNumList();
                rotateArrow(true);

                if (isHostRoom()) {
                    IMConfig.socketFactory.trackEvent("umeng", "room_host_gift_choose_amount", null);
                } else {
                    IMConfig.socketFactory.trackEvent("umeng", "room_user_gift_choose_amount", null);
                }
            }
        });

    }

    /**
     * Stops at the first unselected member; an empty member list counts as all selected.
     */
    private boolean isAllSelected() {
        boolean selected = true;
        for (LiveGiftItem item : membersAdapter.getData()) {
            if (!item.selected) {
                selected = false;
                break;
            }
        }
        return selected;
    }

    /**
     * Stops at the first selected member; an empty member list counts as none selected, which
     * disables send.
     */
    private boolean isNoneSelected() {
        boolean selected = true;
        for (LiveGiftItem item : membersAdapter.getData()) {
            if (item.selected) {
                selected = false;
                break;
            }
        }
        return selected;
    }

    /**
     * Clears and refills the same list on each call, so a reference kept from an earlier call sees
     * the new contents.
     */
    private List<LiveGiftItem> getSelectedMembers() {
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>(); // lazy
        }
        selectedMembers.clear();
        for (LiveGiftItem item : membersAdapter.getData()) {
            if (item.selected) {
                selectedMembers.add(item);
            }
        }
        return selectedMembers;
    }

    // 礼物数量列表控制
    private void showGiftNumList() {
        giftListView.setVisibility(VISIBLE);
    }

    private void hideGiftNumList() {
        giftListView.setVisibility(GONE);
    }

    /**
     * Turns the arrow 180 degrees about its center in 100 ms. fillAfter keeps the end angle, so
     * opening leaves it flipped and closing brings it back to 0.
     */
    private void rotateArrow(boolean open) {
        if (open) {
            RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(100);
            arrowImage.startAnimation(animation);
        } else {
            RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(100);
            arrowImage.startAnimation(animation);
        }
    }

    public void setGifts(FragmentManager fm, List<IMLiveGiftBean> list) {
        if (ValueChecks.isNotEmptyCollection(list)) {
            // This rounds up to whole pages of eight: 17 gifts give 17 % 8 = 1, so 17 / 8 + 1 = 3
            // pages, while 16 gifts give exactly 2.
            this.pageCount = (list.size() % 8 == 0) ? (list.size() / 8) : (list.size() / 8 + 1);

            // 渲染viewpager
            this.pages.clear();
            dots.removeAllViews();
            for (int i = 0; i < pageCount; i++) {
                // The listener's first argument is compared with selectedPage and then stored in
                // it. When it differs, the fragment at the old selectedPage clears its selection
                // first, as long as that index is still inside pages.
                IMLiveGiftFragment fragment = IMLiveGiftFragment.newInstance(i, new GiftClickListener() {
                    @Override
                    public void onGiftItemClick(int index, View view, String action, IMLiveGiftBean item, int page) {
                        if (selectedPage != index) {
                            if (selectedPage < pages.size()) {
                                pages.get(selectedPage).unselectLast();
                            }
                        }
                        selectedPage = index;
                        selectedGift = item;
                    }
                });
                // For 17 gifts, page 2 gets start 16 and end 24, which is capped to 17, so it
                // holds one gift.
                int start = i * 8;
                int end = (i + 1) * 8;
                if (end > list.size()) {
                    end = list.size();
                }
                fragment.refresh(list.subList(start, end));

                pages.add(fragment);

                // 生成dot
                ImageView dot = new ImageView(getContext());
                dot.setImageResource(R.drawable.im_live_input_gift_dot_selector);
                // The first dot starts selected. Each dot is 4 by 8 dp with a 2 dp left margin.
                dot.setSelected(i == 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) DeviceInfo.dpToPx(4), (int) DeviceInfo.dpToPx(8));
                layoutParams.setMargins((int) DeviceInfo.dpToPx(2), 0, 0, 0);
                dots.addView(dot, layoutParams);
            }

            // Pages the manager restored with a recreated screen have lost their gifts and callback;
            // removing them lets the adapter hand out the pages built here.
            for (Fragment page : fm.getFragments()) {
                if (page instanceof IMLiveGiftFragment) {
                    fm.beginTransaction().remove(page).commitNowAllowingStateLoss();
                }
            }
            // 适配器
            GiftPagerAdapter viewAdapter = new GiftPagerAdapter(fm);
            // A new adapter is set on each call, so the pager shows only the pages built here.
            viewPager.setAdapter(viewAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // In a right-to-left layout the page index is mirrored onto the dots: with 3
                    // dots, page 0 lights dot 2. Out-of-range indexes change no dot.
                    if (DeviceInfo.isRtlLayout()) {
                        position = dots.getChildCount() - 1 - position;
                    }

                    if (position >= 0 && position < dots.getChildCount()) {
                        for (int i = 0; i < dots.getChildCount(); i++) {
                            dots.getChildAt(i).setSelected(i == position);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // 回调外露的值
            if (list.size() > 0) {
                // The first gift is what send uses if the user sends without tapping a gift.
                selectedGift = list.get(0);
            }

        }
    }

    /**
     * A null list leaves the members and button states as they were, but showCheck still sets the
     * select-all check's visibility.
     */
    public void setMembers(List<LiveGiftItem> list, boolean showCheck) {
        if (list != null) {
            membersAdapter.refresh(list);

            if (isNoneSelected()) {
                numLayout.setSelected(false);
                sendText.setEnabled(false);
            } else {
                numLayout.setSelected(true);
                sendText.setEnabled(true);
            }
        }
        titleCheck.setVisibility(showCheck ? VISIBLE : GONE);
    }

    /**
     * Null leaves the count list and count unchanged. For example, nums of 1, 10 and 66 set
     * giftNum to 66.
     */
    public void setGiftNums(List<Integer> nums) {
        if (nums != null) {
            numAdapter.setItems(nums);
            if (nums.size() > 0) {
                // The default count becomes the last entry of the list; numText is updated to
                // match.
                this.giftNum = nums.get(nums.size() - 1);
                numText.setText(String.valueOf(giftNum));
            }
        }
    }

    /**
     * Shows the value as plain digits, with no formatting.
     */
    public void setGiftBalance(int value) {
        this.balanceText.setText(String.valueOf(value));
    }

    /**
     * Serves the fragments in pages by position. FragmentPagerAdapter adds them through the given
     * manager, and every page title is empty.
     */
    private class GiftPagerAdapter extends FragmentPagerAdapter {

        GiftPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }

    /**
     * Returns true only when a current user exists and its user type equals 5, and false
     * otherwise.
     */
    private boolean isHostRoom() {
        IMConversation user = IMClient.getInstance().getUser();
        if (user != null) {
            return IMClient.getInstance().getUser().getUserType() == 5;
        }
        return false;
    }

    /**
     * This callback receives both send taps and balance-area taps; while it is null, both do
     * nothing.
     */
    public void setGiftCallback(LiveInputCallbacks.GiftSendCallback callback) {
        this.sendCallback = callback;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }


}
