/*
 * Binds the item_total_person layout, which has no child views exposed as fields, so the binding
 * gives access only to its root through ViewDataBinding. Each static inflate and bind overload
 * passes R.layout.item_total_person to ViewDataBinding. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
 * Data binding for R.layout.item_total_person.
 */
public abstract class ItemTotalPersonBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout maps no child ids.
   */
  protected ItemTotalPersonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTotalPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTotalPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ItemTotalPersonBinding>inflateInternal(inflater, R.layout.item_total_person, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTotalPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTotalPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the caller must place getRoot() into a container.
    return ViewDataBinding.<ItemTotalPersonBinding>inflateInternal(inflater, R.layout.item_total_person, null, false, component);
  }

  public static ItemTotalPersonBinding bind(@NonNull View view) {
    // Forwards to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTotalPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated from this layout and casts it to this type.
    return (ItemTotalPersonBinding)bind(component, view, R.layout.item_total_person);
  }
}
