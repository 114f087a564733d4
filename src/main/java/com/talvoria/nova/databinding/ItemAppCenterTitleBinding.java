/*
 * Base binding for item_app_center_title, which has no view fields and only static factory
 * methods. Component-less inflate and bind overloads supply DataBindingUtil's default component
 * and forward to the deprecated versions, which pass R.layout.item_app_center_title to
 * ViewDataBinding.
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
 * Data binding for R.layout.item_app_center_title.
 */
public abstract class ItemAppCenterTitleBinding extends ViewDataBinding {
  /**
   * Passes the arguments to ViewDataBinding unchanged; there are no views to store.
   */
  protected ItemAppCenterTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemAppCenterTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null, and attachToRoot says whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppCenterTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation and creation of the binding are handed to inflateInternal with this layout id.
    return ViewDataBinding.<ItemAppCenterTitleBinding>inflateInternal(inflater, R.layout.item_app_center_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppCenterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppCenterTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attachToRoot return a root that belongs to no group yet.
    return ViewDataBinding.<ItemAppCenterTitleBinding>inflateInternal(inflater, R.layout.item_app_center_title, null, false, component);
  }

  public static ItemAppCenterTitleBinding bind(@NonNull View view) {
    // The view must come from an inflated item_app_center_title layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppCenterTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id and casts it to this type.
    return (ItemAppCenterTitleBinding)bind(component, view, R.layout.item_app_center_title);
  }
}
