/*
 * Offers static factories for the item_module_message_list layout, whose binding exposes no child
 * views, only the root held by the subclass. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.item_module_message_list, and every bind overload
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
 * Data binding for R.layout.item_module_message_list.
 */
public abstract class ItemModuleMessageListBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, as the layout names no child views.
   */
  protected ItemModuleMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemModuleMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; with attachToRoot false the parent is used only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModuleMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModuleMessageListBinding>inflateInternal(inflater, R.layout.item_module_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModuleMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModuleMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached root with no parent layout params.
    return ViewDataBinding.<ItemModuleMessageListBinding>inflateInternal(inflater, R.layout.item_module_message_list, null, false, component);
  }

  public static ItemModuleMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModuleMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for this view under the item_module_message_list id to this type.
    return (ItemModuleMessageListBinding)bind(component, view, R.layout.item_module_message_list);
  }
}
