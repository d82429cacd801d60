/*
 * Gives typed access to four views of the web_view_manager layout: a back RelativeLayout, a
 * progress bar, a title and a WebView. It creates the binding either by inflating that layout or
 * by attaching to a view already inflated from it. Each overload that takes no
 * DataBindingComponent falls back to DataBindingUtil's default component.
 * WebViewManagerBindingImpl fills the view fields from the mapped layout.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public abstract class WebViewManagerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * Takes the four views already looked up from the root; _localFieldCount is the number of
   * observable fields the binding tracks, passed to ViewDataBinding unchanged.
   */
  protected WebViewManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout back, ProgressBar progress, TextView title,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.progress = progress;
    this.title = title;
    this.webView = webView;
  }

  @NonNull
  public static WebViewManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; the library's generic result is
    // cast back to this type.
    return (WebViewManagerBinding)DataBindingUtil.<WebViewManagerBinding>inflate(inflater, R.layout.web_view_manager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WebViewManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return (WebViewManagerBinding)DataBindingUtil.<WebViewManagerBinding>inflate(inflater, R.layout.web_view_manager, null, false, bindingComponent);
  }

  public static WebViewManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WebViewManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from the web_view_manager layout; the layout id lets the library pick the
    // matching binding for it.
    return (WebViewManagerBinding)bind(bindingComponent, view, R.layout.web_view_manager);
  }
}
