/*
 * Binds one order row: status label and icon, the action button, and the order id, time, pay
 * method and amount lines. convert maps the order status to resources and visibility flags, then
 * applies them. The action button is handed to the adapter's child-click handling, while the
 * detail toggle and the feedback link are handled inside the holder. isOpen belongs to the holder
 * and is flipped by animForOpen each time llDetail is tapped.
 */
package com.ixnoria.live.ui.order.adapter.holder;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDefOrderBinding;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.network.bean.OrderResponse;
import com.ixnoria.live.ui.feedback.FeedbackActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OrderDefHolder extends BaseQuickViewHolder<OrderResponse, ItemDefOrderBinding> {
    /**
     * Whether llContent is expanded; it is read when llDetail is tapped and flipped by
     * animForOpen.
     */
    private boolean isOpen = false;

    /**
     * Renders the time before the date: hours:minutes:seconds, then day/month/year.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault());

    public OrderDefHolder(ItemDefOrderBinding viewBinding) {
        super(viewBinding);
        // Times are shown in UTC, not the device zone; getUtime() is passed to Date as epoch
        // milliseconds.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void convert(OrderResponse o) {
        super.convert(o);
        int statusId = 0;
        int statusImgId = 0;
        boolean hideContent = false;
        boolean unShowContent = false;
        int button_text_id = R.string.tv_continue_payment;
        // Status 1 shows tvContent and the button. Statuses 3 and 4 show the button labelled pay
        // again and hide tvContent while keeping its space. Status 2 and any unknown status hide
        // both.
        switch (o.getOrderStatus()) {
            case 4:
                statusId = R.string.tv_payement_failed;
                statusImgId = R.drawable.icon_order_faile;
                unShowContent = true;
                button_text_id = R.string.tv_pay_again;
                break;
            case 2:
                statusId = R.string.tv_payement_completed;
                statusImgId = R.drawable.icon_completed;
                break;
            case 1:
                statusId = R.string.tv_payement_pending;
                statusImgId = R.drawable.icon_order_pending;
                hideContent = true;
                break;
            case 3:
                button_text_id = R.string.tv_pay_again;
                statusId = R.string.tv_payement_cancel;
                statusImgId = R.drawable.icon_order_cancel;
                unShowContent = true;
                break;
            default:
                break;
        }

        // Zero means no status matched, so the text and icon are left as they were.
        if(statusId!=0){
            mBinding.tvState.setText(statusId);
        }
        if(statusImgId!=0){
            mBinding.imgState.setImageResource(statusImgId);
        }
        if(hideContent){
            mBinding.tvContent.setVisibility(View.VISIBLE);
            mBinding.tvContinue.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvContent.setVisibility(View.GONE);
            mBinding.tvContinue.setVisibility(View.GONE);
        }
        // Runs after the block above so that, for statuses 3 and 4, it overrides the GONE set
        // there.
        if(unShowContent){
            mBinding.tvContent.setVisibility(View.INVISIBLE);
            mBinding.tvContinue.setVisibility(View.VISIBLE);
        }
        mBinding.tvContinue.setText(button_text_id);
        String orderId = ResourceUtils.getString(R.string.tv_order_id) + " " + o.getId();
        mBinding.tvOrderId.setText(orderId);
        String payTime = ResourceUtils.getString(R.string.tv_pay_time) + " " + mSimpleDateFormat.format(new Date(o.getUtime()));
        mBinding.tvTime.setText(payTime);
        String payFrom = ResourceUtils.getString(R.string.tv_pay_methord) + " " + o.getPayMethodMsg();
        mBinding.tvFrom.setText(payFrom);
        // Pay type 1 gets the gems top-up title and every other type the VIP title, matching the
        // activity's choice of pay screen.
        String title =  o.getPayType() == 1 ? ResourceUtils.getString(R.string.tv_top_up_gems) : ResourceUtils.getString(R.string.tv_top_up_vip)  ;
        String payValue =  title + " " + o.getCurrency() + " " + o.getAmount();
        mBinding.tvValue.setText(payValue);

        // The lambda reads the isOpen field at tap time, not at bind time, so each tap passes the
        // current state.
        mBinding.llDetail.setOnClickListener(view -> animForOpen(isOpen));
        // Routes tvContinue taps to the adapter's item-child click listener set in
        // OrderRecordsActivity.
        addOnClickListener(mBinding.tvContinue.getId());

        mBinding.tvFeedback.setOnClickListener(v -> {
            // The feedback screen receives the order id as text.
            FeedbackActivity.start(mContext, String.valueOf(o.getId()));
            MobclickAgent.onEvent(mContext, "order_feedback_click");
        });

    }

    /**
     * The parameter shadows the field. Passing false expands the row and passing true collapses
     * it, and the field is then set to the opposite. Over 150 ms the arrow turns to 180 degrees
     * when opening and back to 0 when closing.
     */
    private void animForOpen(boolean isOpen) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "oder_view_detail_click");
        if (!isOpen) {
            mBinding.imgJump.animate().rotation(180).setDuration(150).setInterpolator(new LinearInterpolator()).start();
            mBinding.llContent.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgJump.animate().rotation(0).setDuration(150).setInterpolator(new LinearInterpolator()).start();
            mBinding.llContent.setVisibility(View.GONE);
        }
        this.isOpen = !isOpen;
    }

}
