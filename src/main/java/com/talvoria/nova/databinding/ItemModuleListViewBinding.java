/*
 * Holds a typed reference to the single RecyclerView in the item_module_list_view layout and
 * offers static factories that inflate that layout or wrap a view already inflated from it. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with R.layout.item_module_list_view,
 * and each bind overload reaches ViewDataBinding.bind with the same id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.item_module_list_view.
 */
public abstract class ItemModuleListViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView moduleRecyclerView;

  /**
   * The subclass finds the RecyclerView in the inflated tree, and this constructor only stores it.
   */
  protected ItemModuleListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView moduleRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moduleRecyclerView = moduleRecyclerView;
  }

  @NonNull
  public static ItemModuleListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; the parent is attached to only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModuleListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModuleListViewBinding>inflateInternal(inflater, R.layout.item_module_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModuleListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModuleListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the root comes back detached.
    return ViewDataBinding.<ItemModuleListViewBinding>inflateInternal(inflater, R.layout.item_module_list_view, null, false, component);
  }

  public static ItemModuleListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModuleListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for this view under the item_module_list_view id to this type.
    return (ItemModuleListViewBinding)bind(component, view, R.layout.item_module_list_view);
  }
}
