/*
 * Offers static factories for the item_module_add_or_delete layout, whose binding exposes no child
 * views, only the root held by the subclass. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.item_module_add_or_delete, and every bind overload
 * reaches ViewDataBinding.bind with that id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated versions.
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
 * Data binding for R.layout.item_module_add_or_delete.
 */
public abstract class ItemModuleAddOrDeleteBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since this layout names no child views to keep.
   */
  protected ItemModuleAddOrDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemModuleAddOrDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; the parent is used for layout params and is attached to only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModuleAddOrDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModuleAddOrDeleteBinding>inflateInternal(inflater, R.layout.item_module_add_or_delete, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModuleAddOrDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModuleAddOrDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false yields a detached root that has no parent layout params.
    return ViewDataBinding.<ItemModuleAddOrDeleteBinding>inflateInternal(inflater, R.layout.item_module_add_or_delete, null, false, component);
  }

  public static ItemModuleAddOrDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModuleAddOrDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for this view under the item_module_add_or_delete id to this type.
    return (ItemModuleAddOrDeleteBinding)bind(component, view, R.layout.item_module_add_or_delete);
  }
}
