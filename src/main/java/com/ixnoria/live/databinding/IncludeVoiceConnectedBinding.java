package com.ixnoria.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Base binding for include_voice_connected, the connected part of a voice call: the video call's connected part
 * without the camera views (cardSmall, imgSwitchCamera, textureSmall are null here).
 */
public abstract class IncludeVoiceConnectedBinding extends IncludeVideoConnectedBinding {

  protected IncludeVoiceConnectedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnGift,
      android.widget.ImageView imgDecline,
      com.ixnoria.live.widget.CircleImageView imgHeader,
      android.widget.ImageView imgLocation,
      com.opensource.svgaplayer.SVGAImageView svgFree,
      android.widget.TextView tvFreeTime,
      android.widget.TextView tvLocation,
      android.widget.TextView tvName,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount, btnGift, null, imgDecline, imgHeader, imgLocation, null, svgFree,
        null, tvFreeTime, tvLocation, tvName, tvTime);
  }
}
