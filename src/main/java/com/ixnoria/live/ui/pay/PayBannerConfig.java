/*
 * Static tables for the pay screen: banner images with their center and bottom title strings, and
 * a three-entry set of best tags, titles, prices and gem amounts.
 */
package com.ixnoria.live.ui.pay;

import com.ixnoria.live.R;
import com.ixnoria.live.util.ResourceUtils;

public class PayBannerConfig {
    /**
     * bannerImages, newBannerImages, centerTitles and bottomTitles each hold eight entries, so one
     * index can address all four; adding or removing an entry in one needs the same change in the
     * others.
     */
    public static int[] bannerImages = new int[] {
            R.drawable.banner_2,
            R.drawable.banner_3,
            R.drawable.banner_4,
            R.drawable.banner_7,
            R.drawable.banner_8,
            R.drawable.banner_9,
            R.drawable.banner_10,
            R.drawable.banner_11,
    };
    public static int[] newBannerImages = new int[] {
            R.drawable.new_banner_2,
            R.drawable.new_banner_3,
            R.drawable.new_banner_4,
            R.drawable.new_banner_7,
            R.drawable.new_banner_8,
            R.drawable.new_banner_9,
            R.drawable.new_banner_10,
            R.drawable.new_banner_11,
    };
    public static int[] centerTitles = new int[] {
            R.string.title_chats_center,
            R.string.title_swipe_center,
            R.string.title_likes_center,
            R.string.title_vip_no_ad_center,
            R.string.title_vip_translate_center,
            R.string.title_vip_banner_text_center,
            R.string.pay_guide_title,
            R.string.pay_heart_beat_title,
    };
    public static int[] bottomTitles = new int[] {
            R.string.title_chats_bottom,
            R.string.title_swipe_bottom,
            R.string.title_likes_bottom,
            R.string.title_vip_no_ad_bottom,
            R.string.title_vip_translate_bottom,
            R.string.title_vip_banner_text_bottom,
            R.string.pay_guide_content,
            R.string.pay_heart_beat_content,
    };

    public static String[] bestTags = new String[] { "2", "6", "1" };
    /**
     * Resolved once when the class is first loaded, so these strings stay in the language active
     * at that moment; the third title is empty.
     */
    public static String[] bestTitles = new String[] { ResourceUtils.getResources().getString(R.string.title_best_2), ResourceUtils.getResources().getString(R.string.title_best_6), ""};

    /**
     * Like bestTags and bestTitles, prices and gemAmounts have three entries each.
     */
    public static float[] prices = { 22.99F, 66.99F, 11.99F };
    public static int[] gemAmounts = { 20, 30, 40 };
}
