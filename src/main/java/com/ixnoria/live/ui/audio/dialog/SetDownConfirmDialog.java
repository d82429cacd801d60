/*
 * Shows a bottom-sheet confirmation for taking an audio-room seat, extending seat time or forcibly
 * taking a seat, along with the diamond fee for that action. create packs the room id, seat id and
 * action type into the arguments and records the fragment manager, so show must be called after
 * create. onViewCreated reads the fees from the user's config, then fills the title, the message
 * and a confirm label with an inline diamond icon, and shows the current diamond balance. Confirm
 * passes the room, seat and type to the listener without dismissing, while Cancel only dismisses.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.databinding.DialogSetDownConfirmBinding;
import com.ixnoria.live.network.bean.ConfigInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.ResourceUtils;

public class SetDownConfirmDialog extends BaseBottomDialogFragment<DialogSetDownConfirmBinding> {
    private static final String INTENT_ROOM_ID  = "intent_room_id";
    private static final String INTENT_USER_ID  = "intent_user_id";
    private static final String INTENT_TYPE     = "intent_type";
    /**
     * Action codes are passed as type to create and handed back unchanged to ConfirmListener; any
     * other value leaves the title, the message and the confirm button unset.
     */
    public static final  int    DEF             = 1000;// 新增坐下
    public static final  int    RENEW           = 1001;// 续时间
    public static final  int    FORCE           = 1002;// 强制坐下

    /**
     * When this is null, tapping confirm does nothing.
     */
    private ConfirmListener onConfirmListener;

    public void setOnConfirmListener(ConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * The seat id is stored under the INTENT_USER_ID key and read back from that same key, so the
     * key's name has no effect on behaviour.
     */
    public static SetDownConfirmDialog create(FragmentManager fragmentManager, long roomId,int seatId, int type) {
        SetDownConfirmDialog dialog = new SetDownConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_ROOM_ID,roomId);
        bundle.putInt(INTENT_USER_ID,seatId);
        bundle.putInt(INTENT_TYPE,type);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    public SetDownConfirmDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_set_down_confirm;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The balance is read once when the view is created and does not update while the dialog
        // stays open; user info must be non-null here.
        mBinding.tvBalanceValue.setText(String.valueOf(UserManager.getInstance().getUserInfo().getDiamond()));

        Bundle args = getArguments();
        if(args != null){
            long roomId= args.getLong(INTENT_ROOM_ID);
            int seatId = args.getInt(INTENT_USER_ID);

            int type = args.getInt(INTENT_TYPE);
            String confirmStr = null;
            String title =null;
            String content = null;
            int diaCount = 80;
            ConfigInfo configInfo = UserManager.getInstance().getConfigInfo();
            // This value fills the second placeholder of whichever message the type selects, and
            // the fee fills the first.
            int value = configInfo.getAudioRoomValid();
            switch (type){
                case DEF:
                    title = ResourceUtils.getString(R.string.tv_the_cost_of_a_seat);
                    content = ResourceUtils.getString(R.string.tv_set_down_content,String.valueOf(configInfo.getAudioRoomSitdownFee()),String.valueOf(value));
                    confirmStr = ResourceUtils.getString(R.string.tv_sit_down);
                    diaCount = configInfo.getAudioRoomSitdownFee();
                    break;
                case RENEW:
                    title = ResourceUtils.getString(R.string.tv_get_more_chat_time);
                    content = ResourceUtils.getString(R.string.tv_renew_content,String.valueOf(configInfo.getAudioRoomRenewFee()),String.valueOf(value));
                    confirmStr = ResourceUtils.getString(R.string.tv_add_time);
                    diaCount = configInfo.getAudioRoomRenewFee();
                    break;
                case FORCE:
                    title = ResourceUtils.getString(R.string.tv_force_title);
                    content = ResourceUtils.getString(R.string.tv_force_content,String.valueOf(configInfo.getAudioRoomGrabSeatFee()),String.valueOf(value));
                    confirmStr = ResourceUtils.getString(R.string.tv_force_confirm);
                    diaCount = configInfo.getAudioRoomGrabSeatFee();
                    break;
                default:break;
            }

            if(title!=null) {
                mBinding.tvTitle.setText(title);
            }
            if(content!=null) {
                mBinding.tvContent.setText(content);
            }
            if(confirmStr!=null) {
                String dia = ResourceUtils.getString(R.string.title_gems);
                // a ends with " ( " and b starts with two spaces, and the ImageSpan replaces the
                // single character at a.length(), the first space of b, with the diamond icon. For
                // a label "Sit down" and fee 50, a has 11 characters, so index 11 becomes the
                // icon, followed by a space, 50 and the gems title.
                String  a = confirmStr+ " ( ";
                String  b = "  "+diaCount +" " +dia+")";
                SpannableString ss = new SpannableString(a+b);
                ImageSpan imageSpan = new ImageSpan(SocialApplication.getContext(), R.drawable.icon_dia,ImageSpan.ALIGN_BASELINE);
                ss.setSpan(imageSpan, a.length(), a.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


                mBinding.tvConfirm.setText(ss);
                // The listener is read at tap time, so one set after show still takes effect; the
                // dialog stays open after the callback.
                mBinding.tvConfirm.setOnClickListener(v -> {
                    if(onConfirmListener!=null){
                        onConfirmListener.confirmClick(roomId,seatId,type);
                    }
                });
            }
            mBinding.tvCancel.setOnClickListener(v -> {
                dismiss();
            });

        }
    }

    public interface ConfirmListener{
        void confirmClick(long roomId,int seatId, int type);
    }
}
