/*
 * Exposes the check, head and name views of the item_select_users layout as typed fields. Static
 * factories inflate or bind that layout through DataBindingUtil. Each overload without a
 * DataBindingComponent uses the default component and forwards to the overload that takes one, so
 * every path reaches one library call keyed by R.layout.item_select_users. The concrete subclass
 * resolves the views and passes them to the protected constructor.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;

public abstract class ItemSelectUsersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView check;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView name;

  protected ItemSelectUsersBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView check, CircleImageView head, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.head = head;
    this.name = name;
  }

  @NonNull
  public static ItemSelectUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the root takes its layout params from the parent but
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemSelectUsersBinding) DataBindingUtil.inflate(inflater, R.layout.item_select_users, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated root carries no parent layout params, and the caller must
    // attach it.
    return (ItemSelectUsersBinding) DataBindingUtil.inflate(inflater, R.layout.item_select_users, null, false, component);
  }

  public static ItemSelectUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSelectUsersBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Works only on the root view of an item_select_users layout, because the cast assumes the
    // binding made for that view has this type.
    return (ItemSelectUsersBinding)bind(component, view, R.layout.item_select_users);
  }
}
