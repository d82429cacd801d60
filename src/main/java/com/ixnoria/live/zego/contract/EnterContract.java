/*
 * Declares the two sides of an account load: the presenter's requestAccount drives the view
 * through loadRequestStarted, then setData or an error display, then loadRequestCompleted.
 */
package com.ixnoria.live.zego.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.AccountResponse;
import com.ixnoria.live.network.bean.BaseResponse;

public interface EnterContract extends BaseContract {
	
	interface EnterView extends BaseContract.BaseView {
		void loadRequestStarted();
		
		void loadRequestCompleted();
		
		void showErrorNetwork();
		
		void showLoadingError();
		
		void setData(BaseResponse<AccountResponse> response);
	}
	
	interface EnterPresenter extends BaseContract.BasePresenter<EnterContract.EnterView> {
		void requestAccount(long uid, int loginType, String loginToken);
	}
}
