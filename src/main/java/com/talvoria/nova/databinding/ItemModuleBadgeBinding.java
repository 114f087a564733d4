/*
 * Offers static factories for the item_module_badge layout, whose binding exposes no child views
 * beyond the root held by the subclass. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.item_module_badge, and each bind overload reaches
 * ViewDataBinding.bind with the same id. The overloads without a component insert
 * DataBindingUtil.getDefaultComponent() before delegating to the deprecated ones.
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
 * Data binding for R.layout.item_module_badge.
 */
public abstract class ItemModuleBadgeBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, as the layout names no child views.
   */
  protected ItemModuleBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemModuleBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; with attachToRoot false the parent is used only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModuleBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModuleBadgeBinding>inflateInternal(inflater, R.layout.item_module_badge, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModuleBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModuleBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root is returned detached.
    return ViewDataBinding.<ItemModuleBadgeBinding>inflateInternal(inflater, R.layout.item_module_badge, null, false, component);
  }

  public static ItemModuleBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModuleBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for this view under the item_module_badge id to this type.
    return (ItemModuleBadgeBinding)bind(component, view, R.layout.item_module_badge);
  }
}
