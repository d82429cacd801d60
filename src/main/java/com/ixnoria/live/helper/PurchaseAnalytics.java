/*
 * Sends purchase-success events through MobclickAgent and builds short analytics labels. The
 * purchase events take their source from UserManager's stored source code. The label helpers turn
 * user fields and source codes into strings.
 */
package com.ixnoria.live.helper;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.me.bean.UserDetail;

import java.util.HashMap;

public class PurchaseAnalytics {
    private static final PurchaseAnalytics INSTANCE = new PurchaseAnalytics();


    public static PurchaseAnalytics getInstance() {
        return INSTANCE;
    }

    public void trackVipPurchase() {
        String source = "other";
        // Source code 6 is reported as discovery; every other value as other.
        if (UserManager.getInstance().getVipSource() == 6) {
            source = "discovery";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("vip_item", source);
        MobclickAgent.onEvent(SocialApplication.getContext(), "vip_purchase_success", params);
    }

    public void trackGemsPurchase() {
        String source = "other";
        if (UserManager.getInstance().getGemsSource() == 6) {
            source = "discovery";
        }
        HashMap<String, String> params = new HashMap<>();
        // Uses the same vip_item key as the VIP event, so both events share one parameter name.
        params.put("vip_item", source);
        MobclickAgent.onEvent(SocialApplication.getContext(), "gems_purchase_success", params);
    }
    public String getUserTypeLabel() {
        UserDetail detail = UserManager.getInstance().getUserInfo();
        // Type 5 is checked first, so it gives anchor whatever the membership; type 1 needs
        // membership 1 to count as vip.
        if (detail.getType() == 5) {
            return "anchor";
        } else if (detail.getType() == 1 && detail.getMembership() == 1) {
            return "vip";
        }
        return "other";
    }
    public String getSourceLabel(int vipSource) {
        // Only 10001 to 10004 have labels; any other code, such as 6, yields other.
        switch (vipSource) {
            case 10001:
                return "star";
            case 10002:
                return "profile";
            case 10003:
                return "chat";
            case 10004:
                return "live";
            default:
                return "other";
        }
    }

}
