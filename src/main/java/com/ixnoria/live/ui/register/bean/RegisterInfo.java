package com.ixnoria.live.ui.register.bean;

/**
 * What the sign-up screens collect, one step after another, until the register request sends it.
 */
public class RegisterInfo {
    /**
     * One shared instance. Values stay across screens until clear is called.
     */
    private static final RegisterInfo INSTANCE = new RegisterInfo();

    /** 1 Facebook, 2 Google, 3 device id. */
    public int loginType;
    public String openId;
    public String credential;
    public String email;
    public String nickname;
    public String age;
    public String gender;
    public String photos;
    public String extra;
    public String afOrganic;
    public String afMediaSource;
    public String afCampaign;
    public String afChannel;
    public String mediaSource;
    public String campaign;

    public static RegisterInfo getInstance() {
        return INSTANCE;
    }

    /** Forgets everything collected, for a new sign-up. */
    public void clear() {
        // 0 matches none of the login types listed above.
        loginType = 0;
        openId = credential = email = nickname = age = gender = photos = extra = null;
        afOrganic = afMediaSource = afCampaign = afChannel = mediaSource = campaign = null;
    }
}
