/*
 * Declares the two sides of a live session: the presenter enters a room through an account lookup,
 * leaves it and fetches recording config, and reports back through the view's loading, data, exit
 * and record-config callbacks.
 */
package com.ixnoria.live.zego.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.AccountResponse;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.RecordingInfo;

public interface LiveContract extends BaseContract {
	
	interface LiveView extends BaseContract.BaseView {
		void loadRequestStarted();
		
		void loadRequestCompleted();
		
		void showErrorNetwork();
		
		void showLoadingError();
		
		void setData(BaseResponse<AccountResponse> response);
		
		void exitLive();
		
		void handleRecordConfig(BaseResponse<RecordingInfo> response);
	}
	
	interface LivePresenter extends BaseContract.BasePresenter<LiveContract.LiveView> {
		void requestEnterLive(long anchorUid, String loginToken);
		
		void requestExitLive(long anchorUid);
		
		void requestRecordConfig();
	}
}
