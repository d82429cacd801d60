package com.ixnoria.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding for activity_audio_call, the voice call screen: the call screen's binding (the calling, incoming and
 * connected parts) without its video views, so that the call screen's code runs it; textureFull, videoView and
 * loadingProgress (camera preview, robot video) are null here.
 */
public abstract class ActivityAudioCallBinding extends ActivityCallBinding {
  @NonNull
  public final ImageView imgFull;

  protected ActivityAudioCallBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imgFull, IncludeVideoCallingBinding includeCalling, IncludeVoiceConnectedBinding includeConnected,
      IncludeVideoPassiveCallingBinding includePassiveCalling) {
    super(_bindingComponent, _root, _localFieldCount, includeCalling, includeConnected, includePassiveCalling, null, null, null);
    this.imgFull = imgFull;
  }
}
