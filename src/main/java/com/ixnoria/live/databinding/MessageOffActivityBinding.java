/*
 * Holds typed references to the views of the message_off_activity layout, so callers reach them
 * without findViewById lookups. The static inflate overloads build a new view tree from that
 * layout. The bind overloads attach to a tree that is already inflated. Every route ends in
 * DataBindingUtil, which builds the implementing subclass that fills these fields. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The fields are final
 * and set once by the protected constructor, so they stay fixed for the binding's life.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public abstract class MessageOffActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgBack;

  /**
   * messageAuto, messageNotify and messageVibrate are three row containers. In the
   * implementation's id map each one is followed by a TextView, a Switch and a plain View; for
   * example, messageNotify is followed by tvTextMessage, switchBtn and view.
   */
  @NonNull
  public final ConstraintLayout messageAuto;

  @NonNull
  public final ConstraintLayout messageNotify;

  @NonNull
  public final ConstraintLayout messageVibrate;

  @NonNull
  public final Switch switchBtn;

  @NonNull
  public final Switch switchBtnAuto;

  @NonNull
  public final Switch switchBtnVibrate;

  @NonNull
  public final TextView tvTextAuto;

  @NonNull
  public final TextView tvTextMessage;

  @NonNull
  public final TextView tvTextVibrate;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * _localFieldCount is the number of observable fields the superclass tracks. The view parameters
   * come in field-name order, not layout order, so a subclass must pass the matching view for each
   * position.
   */
  protected MessageOffActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTop, ImageView imgBack,
      ConstraintLayout messageAuto, ConstraintLayout messageNotify,
      ConstraintLayout messageVibrate, Switch switchBtn, Switch switchBtnAuto,
      Switch switchBtnVibrate, TextView tvTextAuto, TextView tvTextMessage,
      TextView tvTextVibrate, View view, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.imgBack = imgBack;
    this.messageAuto = messageAuto;
    this.messageNotify = messageNotify;
    this.messageVibrate = messageVibrate;
    this.switchBtn = switchBtn;
    this.switchBtnAuto = switchBtnAuto;
    this.switchBtnVibrate = switchBtnVibrate;
    this.tvTextAuto = tvTextAuto;
    this.tvTextMessage = tvTextMessage;
    this.tvTextVibrate = tvTextVibrate;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static MessageOffActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageOffActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MessageOffActivityBinding>inflate(inflater, R.layout.message_off_activity, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null root and attachToRoot false, so the caller must add getRoot()
   * to a container or set it as content.
   */
  @NonNull
  public static MessageOffActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageOffActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MessageOffActivityBinding>inflate(inflater, R.layout.message_off_activity, null, false, component);
  }

  /**
   * Only valid for a view inflated from message_off_activity. The cast relies on that layout id
   * resolving to a MessageOffActivityBinding.
   */
  public static MessageOffActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MessageOffActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (MessageOffActivityBinding)bind(component, view, R.layout.message_off_activity);
  }
}
