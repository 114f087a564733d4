/*
 * Gives typed access to the shared favourites item layout, which exposes no id'd views, so the
 * binding has no view fields. The static overloads either inflate R.layout.item_common_fav_layout
 * or attach to a view already inflated from it, both through ViewDataBinding helpers. The
 * non-deprecated overloads add DataBindingUtil's default component.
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
 * Data binding for R.layout.item_common_fav_layout.
 */
public abstract class ItemCommonFavLayoutBinding extends ViewDataBinding {
  /**
   * With no views to store, the constructor only forwards its three arguments to ViewDataBinding.
   */
  protected ItemCommonFavLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCommonFavLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This passes the default component to the four-argument overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonFavLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFavLayoutBinding>inflateInternal(inflater, R.layout.item_common_fav_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonFavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonFavLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose root layout params are
    // not applied yet.
    return ViewDataBinding.<ItemCommonFavLayoutBinding>inflateInternal(inflater, R.layout.item_common_fav_layout, null, false, component);
  }

  public static ItemCommonFavLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFavLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the subclass, so the cast fails for a view from any other layout.
    return (ItemCommonFavLayoutBinding)bind(component, view, R.layout.item_common_fav_layout);
  }
}
