/*
 * Supplies sign-in day cells to a list; it starts with no data, inflates one
 * AdapterItemSigninBinding per cell and leaves all binding of a SignInRewardBean to
 * SignInHolder.convert.
 */
package com.ixnoria.live.ui.signin;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.databinding.AdapterItemSigninBinding;
import com.ixnoria.live.ui.signin.bean.SignInRewardBean;

public class SignInAdapter extends BaseQuickAdapter<SignInRewardBean, SignInHolder> {


    public SignInAdapter() {
        super(null);
    }

    @Override
    protected SignInHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SignInHolder(AdapterItemSigninBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(SignInHolder helper, SignInRewardBean item) {
        helper.convert(item);
    }
}
