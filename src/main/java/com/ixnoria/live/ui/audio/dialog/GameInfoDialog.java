/*
 * Shows a full-screen dialog of rules text for one game, chosen by an int stored in the arguments
 * under INTENT_TYPE. After the view is created, onViewCreated reads that int, and
 * updateUIForGameId fills a list, sets the background drawable and aspect ratio of vBg, and binds
 * one of three nested adapters to the RecyclerView. InfoAdapter and PlaneInfoAdapter render
 * AudioContent rows with an optional icon picked by the item's id. SlotInfoAdapter renders
 * AudioTopic rows, each with a title, a header image and a column of text lines built in code.
 * Tapping the close image or the parent layout dismisses the dialog.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.DialogGameInfoBinding;
import com.ixnoria.live.databinding.ItemGameInfoBinding;
import com.ixnoria.live.databinding.ItemGameInfoSlotBinding;
import com.ixnoria.live.ui.audio.GameIconIds;
import com.ixnoria.live.ui.audio.RoomIconIds;
import com.ixnoria.live.ui.audio.TopicIconIds;
import com.ixnoria.live.ui.audio.model.AudioContent;
import com.ixnoria.live.ui.audio.model.AudioTopic;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GameInfoDialog extends BaseDialogFragment<DialogGameInfoBinding> {


    /**
     * Argument key for the int that selects which game's content is built. The create overload
     * without a type sets no arguments, so onViewCreated then builds nothing.
     */
    private static final String INTENT_TYPE = "intent_type";

    /**
     * Holds the AudioContent rows for the InfoAdapter and PlaneInfoAdapter cases. The same list
     * object is handed to the adapter, and it is cleared at the start of each updateUIForGameId
     * call.
     */
    private ArrayList<AudioContent> strings = new ArrayList<>();

    /**
     * Sets no arguments, so onViewCreated skips updateUIForGameId and vBg keeps the layout's own
     * background and ratio.
     */
    public static GameInfoDialog create(FragmentManager supportFragmentManager) {
        GameInfoDialog dialog = new GameInfoDialog();
        dialog.setFragmentManger(supportFragmentManager);
        return dialog;
    }

    /**
     * Stores type in the arguments Bundle, where onViewCreated reads it back once the binding
     * exists.
     */
    public static GameInfoDialog create(FragmentManager supportFragmentManager,int type) {
        GameInfoDialog dialog = new GameInfoDialog();
        dialog.setFragmentManger(supportFragmentManager);
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_TYPE,type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Shows on the FragmentManager passed to create and returns this, so creating and showing can
     * be chained.
     */
    @Override
    public GameInfoDialog show() {
        this.show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the close image and the outer clParent use dismissAllowingStateLoss, so a tap
        // arriving after state is saved does not throw.
        mBinding.imgClose.setOnClickListener(v -> {
            this.dismissAllowingStateLoss();
        });
        mBinding.clParent.setOnClickListener(v -> {
            this.dismissAllowingStateLoss();
        });
        Bundle bundle = getArguments();
        // With no arguments, no content is built and the recycler gets no adapter or layout
        // manager.
        if(bundle != null){
            int gameId = bundle.getInt(INTENT_TYPE);
            updateUIForGameId(gameId);
        }
    }

    /**
     * Builds the data for gameId and binds a fresh adapter. Ids other than 1000, 1002, 1003 and
     * 1004 bind nothing, but they still reapply vBg's unchanged layout params at the end.
     */
    private void updateUIForGameId(int gameId) {
        strings.clear();
        // The params are fetched first and changed inside each case. The new dimensionRatio only
        // takes effect when they are set back after the switch.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.vBg.getLayoutParams();
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(SocialApplication.getContext(),LinearLayoutManager.VERTICAL,false));

        switch (gameId){
            case 1000:
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_sicbo_content_1)));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_sicbo_content_2)));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_sicbo_content_3)));
                mBinding.vBg.setBackgroundResource(R.drawable.game_info_dialog_bg);
                // dimensionRatio makes vBg's height follow its width: with 335:312, a view 335
                // units wide is 312 units tall.
                layoutParams.dimensionRatio = "335:312";
                InfoAdapter infoAdapter = new InfoAdapter();
                infoAdapter.setNewData(strings);
                infoAdapter.bindToRecyclerView(mBinding.recycler);
                break;
            case 1002:
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_fish_content_1)));
                // The second argument is the row's id. Ids 1 to 4 show an icon from GameIconIds at
                // index id - 1, so id 2 uses index 1.
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_fish_content_2),1));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_fish_content_3)));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_fish_content_4)));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_fish_content_5),2));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_fish_content_6),3));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_fish_content_7),4));
                mBinding.vBg.setBackgroundResource(R.drawable.game_info_dialog_fish_bg);
                layoutParams.dimensionRatio = "335:368";
                InfoAdapter fishInfoAdapter = new InfoAdapter();
                fishInfoAdapter.setNewData(strings);
                fishInfoAdapter.bindToRecyclerView(mBinding.recycler);
                break;
            case 1003:
                // Uses AudioTopic rather than AudioContent and never touches strings, so that list
                // stays empty after the clear above.
                SlotInfoAdapter slotInfoAdapter = new SlotInfoAdapter();
                mBinding.vBg.setBackgroundResource(R.drawable.game_info_dialog_slot_bg);
                layoutParams.dimensionRatio = "375:667";
                List<AudioTopic> audioTopics = new ArrayList<>();
                // Topic ids 1 to 4 pick header images RoomIconIds.primaryIconIds[0] to [3] in
                // SlotViewHolder. This topic and the pay-lines topic carry only a title and no
                // content lines.
                audioTopics.add(new AudioTopic(ResourceUtils.getString(R.string.string_game_slot_machine_win_prize),1));
                AudioTopic noPrizeTopic = new AudioTopic(ResourceUtils.getString(R.string.string_game_slot_machine_no_prize),2);
                List<String> contents = new ArrayList<>();
                contents.add(ResourceUtils.getString(R.string.string_game_slot_machine_rule_1));
                contents.add(ResourceUtils.getString(R.string.string_game_slot_machine_rule_2));
                contents.add(ResourceUtils.getString(R.string.string_game_slot_machine_rule_3));
                contents.add(ResourceUtils.getString(R.string.string_game_slot_machine_rule_4));
                noPrizeTopic.setContents(contents);
                audioTopics.add(noPrizeTopic);
                AudioTopic oddsTopic = new AudioTopic(ResourceUtils.getString(R.string.string_game_slot_machine_odds_table),3);
                List<String> oddsContents = new ArrayList<>();
                oddsContents.add(ResourceUtils.getString(R.string.string_game_slot_machine_replace_any));
                // The multiplier prefix is part of the line's text. The icon drawn beside each
                // line comes from the setHaveResource flag below.
                oddsContents.add("x3  " + ResourceUtils.getString(R.string.string_game_slot_machine_five_free_draw));
                oddsContents.add("x4  " + ResourceUtils.getString(R.string.string_game_slot_machine_ten_free_draw));
                oddsContents.add("x5  " + ResourceUtils.getString(R.string.string_game_slot_machine_twenty_free_draw));

                // Attached to oddsTopic with setContentId, one id per odds line.
                List<Integer> contentIds = new ArrayList<>();
                contentIds.add(1);
                contentIds.add(2);
                contentIds.add(3);
                contentIds.add(4);
                oddsTopic.setContents(oddsContents);
                // With this flag set, SlotViewHolder gives line i the start drawable
                // RoomIconIds.secondaryIconIds[i], so the four odds lines use entries 0 to 3.
                oddsTopic.setHaveResource(true);
                oddsTopic.setContentId(contentIds);
                audioTopics.add(oddsTopic);
                audioTopics.add(new AudioTopic(ResourceUtils.getString(R.string.string_game_slot_machine_pay_lines),4));
                slotInfoAdapter.setNewData(audioTopics);
                slotInfoAdapter.bindToRecyclerView(mBinding.recycler);
                break;
            case 1004:
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_plane_content_1)));
                // Same background and ratio as the 1002 case, but rendered by PlaneInfoAdapter,
                // whose rows take their icon from TopicIconIds rather than GameIconIds.
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_plane_content_2),1));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_plane_content_3)));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_plane_content_4)));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_plane_content_5),2));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_plane_content_6),3));
                strings.add(new AudioContent(ResourceUtils.getString(R.string.tv_plane_content_7),4));
                mBinding.vBg.setBackgroundResource(R.drawable.game_info_dialog_fish_bg);
                layoutParams.dimensionRatio = "335:368";
                PlaneInfoAdapter planeInfoAdapter = new PlaneInfoAdapter();
                planeInfoAdapter.setNewData(strings);
                planeInfoAdapter.bindToRecyclerView(mBinding.recycler);
                break;
        }
        // Reassigning the params requests a new layout, so the ratio chosen above is applied.
        mBinding.vBg.setLayoutParams(layoutParams);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Makes the window fill the screen with no decor padding and a transparent ColorDrawable
     * background. The layout's clParent therefore covers the whole window and receives the outside
     * taps that dismiss the dialog.
     */
    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_game_info;
    }


    static class InfoAdapter extends BaseQuickAdapter<AudioContent,BaseViewHolder>{

        /**
         * A null data list starts the adapter empty. Rows arrive through setNewData, and each
         * holder is built by onCreateDefViewHolder rather than from a layout id.
         */
        public InfoAdapter() {
            super(null);
        }

        @Override
        protected InfoViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createInfoHolder(parent, viewType);
        }

        protected InfoViewHolder createInfoHolder(ViewGroup parent, int viewType) {

            return new InfoViewHolder(ItemGameInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        protected void convert(BaseViewHolder helper, AudioContent item) {
            // The cast holds for data rows because onCreateDefViewHolder creates InfoViewHolder
            // instances.
            convertInfo((InfoViewHolder)helper, item);
        }

        protected void convertInfo(InfoViewHolder viewHolder, AudioContent item) {
            viewHolder.bindInfoItem(item);
        }

        static class InfoViewHolder extends BaseQuickViewHolder<AudioContent, ItemGameInfoBinding> {

            InfoViewHolder(ItemGameInfoBinding viewBinding) {
                super(viewBinding);
            }

            @Override
            public void convert(AudioContent item) {
                bindInfoItem(item);
            }
            
            /**
             * Calls the base convert first, then sets the icon and text. Both the adapter's
             * convert and the holder's own convert route here.
             */
            public void bindInfoItem(AudioContent item){
                super.convert(item);
                // Ids are 1-based, so id 3 shows iconIds[2]. The icon is hidden for ids of zero or
                // less, or past the end of the array.
                if (item.getId() > 0 && GameIconIds.iconIds.length > item.getId() - 1) {
                    mBinding.imgInfo.setVisibility(View.VISIBLE);
                    mBinding.imgInfo.setImageResource(GameIconIds.iconIds[item.getId() - 1]);
                } else {
                    mBinding.imgInfo.setVisibility(View.GONE);
                }
                mBinding.tvTitle.setText(item.getContent());
            }
        }
    }


    /**
     * Built like InfoAdapter, with the same item layout and the same binding order. Its holder
     * draws its icon from TopicIconIds instead.
     */
    static class PlaneInfoAdapter extends BaseQuickAdapter<AudioContent, BaseViewHolder> {

        public PlaneInfoAdapter() {
            super(null);
        }

        @Override
        protected PlaneViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createPlaneHolder(parent, viewType);
        }

        protected PlaneViewHolder createPlaneHolder(ViewGroup parent, int viewType) {

            return new PlaneViewHolder(ItemGameInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        protected void convert(BaseViewHolder helper, AudioContent item) {
            // The cast relies on createPlaneHolder producing PlaneViewHolder instances for data
            // rows.
            convertPlane((PlaneViewHolder) helper, item);
        }

        protected void convertPlane(PlaneViewHolder viewHolder, AudioContent item) {
            viewHolder.bindPlaneItem(item);
        }

        static class PlaneViewHolder extends BaseQuickViewHolder<AudioContent, ItemGameInfoBinding> {

            PlaneViewHolder(ItemGameInfoBinding viewBinding) {
                super(viewBinding);
            }

            @Override
            public void convert(AudioContent item) {
                bindPlaneItem(item);
            }

            public void bindPlaneItem(AudioContent item) {
                super.convert(item);
                // Id n shows TopicIconIds.iconIds[n - 1], for example id 4 shows index 3. Ids of
                // zero or less hide the image.
                if (item.getId() > 0 && GameIconIds.iconIds.length > item.getId() - 1) {
                    mBinding.imgInfo.setVisibility(View.VISIBLE);
                    mBinding.imgInfo.setImageResource(TopicIconIds.iconIds[item.getId() - 1]);
                } else {
                    mBinding.imgInfo.setVisibility(View.GONE);
                }
                mBinding.tvTitle.setText(item.getContent());
            }

        }
    }


    /**
     * Renders AudioTopic rows into ItemGameInfoSlotBinding holders. A row's body lines are not
     * adapter items; they are TextViews added inside the row's llContent.
     */
    static class SlotInfoAdapter extends BaseQuickAdapter<AudioTopic,BaseViewHolder>{

        public SlotInfoAdapter() {
            super(null);
        }

        @Override
        protected SlotViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createSlotHolder(parent, viewType);
        }

        protected SlotViewHolder createSlotHolder(ViewGroup parent, int viewType) {

            return new SlotViewHolder(ItemGameInfoSlotBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        protected void convert(BaseViewHolder helper, AudioTopic item) {
            convertSlot((SlotViewHolder) helper, item);
        }

        protected void convertSlot(SlotViewHolder viewHolder, AudioTopic item) {
            viewHolder.bindSlotItem(item);
        }

        static class SlotViewHolder extends BaseQuickViewHolder<AudioTopic, ItemGameInfoSlotBinding> {


            SlotViewHolder(ItemGameInfoSlotBinding viewBinding) {
                super(viewBinding);
            }

            @Override
            public void convert(AudioTopic slotTopic) {
                bindSlotItem(slotTopic);
            }

            public void bindSlotItem(AudioTopic slotTopic) {
                super.convert(slotTopic);
                // Id n picks RoomIconIds.primaryIconIds[n - 1] as the row's header image, so topic
                // 3 uses index 2. Other ids hide it.
                if (slotTopic.getId() > 0 && RoomIconIds.primaryIconIds.length > slotTopic.getId() - 1) {
                    mBinding.imgBg.setVisibility(View.VISIBLE);
                    mBinding.imgBg.setImageResource(RoomIconIds.primaryIconIds[slotTopic.getId() - 1]);
                } else {
                    mBinding.imgBg.setVisibility(View.GONE);
                }
                // Sets the title from getTitle rather than getContent, unlike the other two
                // holders.
                mBinding.tvTitle.setText(slotTopic.getTitle());
                List<String> contents = slotTopic.getContents();
                mBinding.llContent.removeAllViews();
                // Topics with null or empty contents show only the title and the header image.
                if(contents != null && contents.size() > 0){
                    for (int i = 0; i < contents.size(); i++) {
                        String item = contents.get(i);
                        // Each line is a TextView created in code and appended to llContent.
                        // Earlier children are removed before the loop, so a rebind starts fresh.
                        TextView textView = new TextView(SocialApplication.getContext());
                        textView.setTextColor(ResourceUtils.getColor(R.color.white_80p_color));
                        textView.setTextSize(12);
                        textView.setTypeface(ResourceUtils.getFont(R.font.roboto_regular));
                        // Converts 10 dp to pixels for the gap between the start drawable and the
                        // text.
                        textView.setCompoundDrawablePadding(ResourceUtils.dp2px(10.0F));
                        if(slotTopic.isHaveResource()){
                            // The drawable is chosen by line position, so line i always gets
                            // secondaryIconIds[i], whatever its text.
                            ResourceUtils.setStartDrawable(textView, RoomIconIds.secondaryIconIds[i]);
                        }
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // Adds 2 dp above and below each line, converted to pixels.
                        lp.setMargins(0, ScreenUtils.dp2px(2), 0, ScreenUtils.dp2px(2));
                        textView.setText(item);
                        textView.setLayoutParams(lp);
                        mBinding.llContent.addView(textView);
                    }
                }
            }

        }
    }
}
