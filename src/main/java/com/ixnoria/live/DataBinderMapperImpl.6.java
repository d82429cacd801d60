package com.ixnoria.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixnoria.live.databinding.PublicAnchorDialogBindingImpl;
import com.ixnoria.live.databinding.PublicCheckDialogBindingImpl;
import com.ixnoria.live.databinding.QuickMessageDialogBindingImpl;
import com.ixnoria.live.databinding.RankActivityBindingImpl;
import com.ixnoria.live.databinding.RankHeardBindingImpl;
import com.ixnoria.live.databinding.RankListItemBindingImpl;
import com.ixnoria.live.databinding.RateHomeDialogBindingImpl;
import com.ixnoria.live.databinding.RegisterBirthdayActiviyBindingImpl;
import com.ixnoria.live.databinding.RegisterGenderActivityBindingImpl;
import com.ixnoria.live.databinding.RoomContribtionDialogBindingImpl;
import com.ixnoria.live.databinding.SettingActivityBindingImpl;
import com.ixnoria.live.databinding.ShareSelectUsersDialogBindingImpl;
import com.ixnoria.live.databinding.ShortVedioPlaryFragmentBindingImpl;
import com.ixnoria.live.databinding.ShortVideoFeedFragmentBindingImpl;
import com.ixnoria.live.databinding.SplashActivityBindingImpl;
import com.ixnoria.live.databinding.SplashBannerActivityBindingImpl;
import com.ixnoria.live.databinding.VideoFloatLayoutBindingImpl;
import com.ixnoria.live.databinding.ViewAnchorTaskBindingImpl;
import com.ixnoria.live.databinding.ViewHeartBeatCardBindingImpl;
import com.ixnoria.live.databinding.ViewLimitedTimeBindingImpl;
import com.ixnoria.live.databinding.VoiceFragmentBindingImpl;
import com.ixnoria.live.databinding.VoiceHeadItemBindingImpl;
import com.ixnoria.live.databinding.WebViewManagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local ids are keys shared by the switch in internalGetViewDataBinding5 and the values of
   * INTERNAL_LAYOUT_ID_LOOKUP. They must stay unique and positive. They must also stay between 251
   * and 300 to keep being routed to block 5 by getDataBinder.
   */
  private static final int LAYOUT_PUBLICANCHORDIALOG = 251;

  private static final int LAYOUT_PUBLICCHECKDIALOG = 252;

  private static final int LAYOUT_QUICKMESSAGEDIALOG = 253;

  private static final int LAYOUT_RANKACTIVITY = 254;

  private static final int LAYOUT_RANKHEARD = 255;

  private static final int LAYOUT_RANKLISTITEM = 256;

  private static final int LAYOUT_RATEHOMEDIALOG = 257;

  private static final int LAYOUT_REGISTERBIRTHDAYACTIVIY = 258;

  private static final int LAYOUT_REGISTERGENDERACTIVITY = 259;

  private static final int LAYOUT_ROOMCONTRIBTIONDIALOG = 260;

  private static final int LAYOUT_SETTINGACTIVITY = 261;

  private static final int LAYOUT_SHARESELECTUSERSDIALOG = 262;

  private static final int LAYOUT_SHORTVEDIOPLARYFRAGMENT = 263;

  private static final int LAYOUT_SHORTVIDEOFEEDFRAGMENT = 264;

  private static final int LAYOUT_SPLASHACTIVITY = 265;

  private static final int LAYOUT_SPLASHBANNERACTIVITY = 266;

  private static final int LAYOUT_VIDEOFLOATLAYOUT = 267;

  private static final int LAYOUT_VIEWANCHORTASK = 268;

  private static final int LAYOUT_VIEWHEARTBEATCARD = 269;

  private static final int LAYOUT_VIEWLIMITEDTIME = 270;

  private static final int LAYOUT_VOICEFRAGMENT = 271;

  private static final int LAYOUT_VOICEHEADITEM = 272;

  private static final int LAYOUT_WEBVIEWMANAGER = 273;

  /**
   * Maps a layout id to the local id used by the switches; 273 is only the initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(273);

  /**
   * Builds the binding for ids 251 to 273. The view's tag must be exactly "layout/<layout
   * name>_0", or IllegalArgumentException is thrown, so a view from another layout fails loudly
   * instead of getting the wrong binding. Any other id falls through to the default and returns
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_PUBLICANCHORDIALOG: {
        if ("layout/public_anchor_dialog_0".equals(tag)) {
          return new PublicAnchorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for public_anchor_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PUBLICCHECKDIALOG: {
        if ("layout/public_check_dialog_0".equals(tag)) {
          return new PublicCheckDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for public_check_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_QUICKMESSAGEDIALOG: {
        if ("layout/quick_message_dialog_0".equals(tag)) {
          return new QuickMessageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quick_message_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKACTIVITY: {
        if ("layout/rank_activity_0".equals(tag)) {
          return new RankActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rank_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKHEARD: {
        if ("layout/rank_heard_0".equals(tag)) {
          return new RankHeardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rank_heard is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKLISTITEM: {
        if ("layout/rank_list_item_0".equals(tag)) {
          return new RankListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rank_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RATEHOMEDIALOG: {
        if ("layout/rate_home_dialog_0".equals(tag)) {
          return new RateHomeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rate_home_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTERBIRTHDAYACTIVIY: {
        if ("layout/register_birthday_activiy_0".equals(tag)) {
          return new RegisterBirthdayActiviyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_birthday_activiy is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTERGENDERACTIVITY: {
        if ("layout/register_gender_activity_0".equals(tag)) {
          return new RegisterGenderActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_gender_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMCONTRIBTIONDIALOG: {
        if ("layout/room_contribtion_dialog_0".equals(tag)) {
          return new RoomContribtionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_contribtion_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGACTIVITY: {
        if ("layout/setting_activity_0".equals(tag)) {
          return new SettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARESELECTUSERSDIALOG: {
        if ("layout/share_select_users_dialog_0".equals(tag)) {
          return new ShareSelectUsersDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_select_users_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTVEDIOPLARYFRAGMENT: {
        if ("layout/short_vedio_plary_fragment_0".equals(tag)) {
          return new ShortVedioPlaryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_vedio_plary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTVIDEOFEEDFRAGMENT: {
        if ("layout/short_video_feed_fragment_0".equals(tag)) {
          return new ShortVideoFeedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_video_feed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHACTIVITY: {
        if ("layout/splash_activity_0".equals(tag)) {
          return new SplashActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHBANNERACTIVITY: {
        if ("layout/splash_banner_activity_0".equals(tag)) {
          return new SplashBannerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_banner_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFLOATLAYOUT: {
        if ("layout/video_float_layout_0".equals(tag)) {
          return new VideoFloatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_float_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWANCHORTASK: {
        if ("layout/view_anchor_task_0".equals(tag)) {
          return new ViewAnchorTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_anchor_task is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEARTBEATCARD: {
        if ("layout/view_heart_beat_card_0".equals(tag)) {
          return new ViewHeartBeatCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_heart_beat_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLIMITEDTIME: {
        if ("layout/view_limited_time_0".equals(tag)) {
          return new ViewLimitedTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_limited_time is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEFRAGMENT: {
        if ("layout/voice_fragment_0".equals(tag)) {
          return new VoiceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEHEADITEM: {
        if ("layout/voice_head_item_0".equals(tag)) {
          return new VoiceHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWMANAGER: {
        if ("layout/web_view_manager_0".equals(tag)) {
          return new WebViewManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_view_manager is invalid. Received: " + tag);
      }
      // Returning null here lets getDataBinder report "no binding" for ids outside this block.
      default:
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for an unknown key, so 0 means "not one of this module's
    // layouts". Local ids start at 1, so such layouts skip the tag check and return null.
    if(localizedLayoutId > 0) {
      // Every bound layout is identified by its root tag, so an untagged view is a hard error
      // rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // The block index is (localizedLayoutId - 1) / 50. For example, 251 gives 250 / 50 = 5 and
        // 273 gives 272 / 50 = 5, so every constant here lands in internalGetViewDataBinding5,
        // while 250 gives 249 / 50 = 4. Because of the "- 1", ids 1 to 50 map to block 0 and id 50
        // does not spill into block 1.
        case 0:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case 1:
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        case 2:
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        case 3:
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        case 4:
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        case 5:
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        // Reached only if a local id above 300 is ever stored; the method then returns null.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so it never throws
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both return 0, which callers read as "no layout"; HashMap would accept
    // a null key, so the check is not needed to avoid an exception.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry; only 0 ("_all") is registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so that layouts and BR ids it knows are resolved
    // alongside this module's. Returning a new list on each call means callers may modify it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id to name table in its own class, so it is built on the first call to
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is reserved for "_all"; capacity 2 only presizes the array.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag string to layout id table read by getLayoutId; 273 is only the initial capacity.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(273);
  }
}
