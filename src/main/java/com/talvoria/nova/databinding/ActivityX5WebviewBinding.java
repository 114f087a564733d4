/*
 * Binds the activity_x5_webview layout. It has no view fields, so callers reach the layout only
 * through the root view. The static inflate methods create the view tree and binding together, and
 * bind wraps a tree already inflated from activity_x5_webview. ActivityX5WebviewBindingImpl does
 * the construction.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.activity_x5_webview.
 */
public abstract class ActivityX5WebviewBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts the observable fields the subclass tracks;
   * ActivityX5WebviewBindingImpl passes 0.
   */
  protected ActivityX5WebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * If attachToRoot is true the inflated tree is added to root; if false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityX5WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityX5WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityX5WebviewBinding>inflateInternal(inflater, R.layout.activity_x5_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static ActivityX5WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityX5WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityX5WebviewBinding>inflateInternal(inflater, R.layout.activity_x5_webview, null, false, component);
  }

  /**
   * The cast in the overload below expects the binding built for activity_x5_webview to be of this
   * type.
   */
  public static ActivityX5WebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityX5WebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityX5WebviewBinding)bind(component, view, R.layout.activity_x5_webview);
  }
}
