/*
 * Exposes the views of the dialog_permission layout as typed final fields: a title, a content
 * text, an OK text, a close icon and a linear layout. It also holds four rows named mic, camera,
 * storage and floating, each made of a relative layout, an icon and a name. The constructor sets
 * every field once from views found by the subclass. The static inflate and bind methods pass
 * R.layout.dialog_permission to the data binding library and cast what it returns, using the
 * default component when none is given.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final ImageView floatingIcon;

  @NonNull
  public final RelativeLayout floatingLayout;

  @NonNull
  public final TextView floatingName;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is not the layout's root: the subclass fills it from slot 1 and keeps the root in a
   * private field.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final RelativeLayout micLayout;

  @NonNull
  public final TextView micName;

  @NonNull
  public final ImageView storageIcon;

  @NonNull
  public final RelativeLayout storageLayout;

  @NonNull
  public final TextView storageName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Seventeen views in alphabetical order of field name, which is not their slot order. A subclass
   * must pass each view to the parameter of the same name.
   */
  protected DialogPermissionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView cameraIcon, RelativeLayout cameraLayout, TextView cameraName,
      ImageView floatingIcon, RelativeLayout floatingLayout, TextView floatingName,
      ImageView ivClose, LinearLayout llParent, ImageView micIcon, RelativeLayout micLayout,
      TextView micName, ImageView storageIcon, RelativeLayout storageLayout, TextView storageName,
      TextView tvContent, TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraIcon = cameraIcon;
    this.cameraLayout = cameraLayout;
    this.cameraName = cameraName;
    this.floatingIcon = floatingIcon;
    this.floatingLayout = floatingLayout;
    this.floatingName = floatingName;
    this.ivClose = ivClose;
    this.llParent = llParent;
    this.micIcon = micIcon;
    this.micLayout = micLayout;
    this.micName = micName;
    this.storageIcon = storageIcon;
    this.storageLayout = storageLayout;
    this.storageName = storageName;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument form with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The inflated tree is added to root only when attachToRoot is true. A non-null root still
    // supplies layout params when not attaching.
    return (DialogPermissionBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the returned root is detached.
    return (DialogPermissionBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_permission, null, false, component);
  }

  public static DialogPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPermissionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from dialog_permission. The cast relies on the library
    // returning this binding type for that layout id.
    return (DialogPermissionBinding)bind(component, view, R.layout.dialog_permission);
  }
}
