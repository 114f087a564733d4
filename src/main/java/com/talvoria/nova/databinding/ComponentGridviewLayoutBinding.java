/*
 * Gives static factories that inflate the grid view layout, or wrap a view already inflated from
 * it, and return its binding. The binding declares no view fields of its own. Each overload
 * without a component fetches the default one from DataBindingUtil and passes it on. Inflation
 * goes through ViewDataBinding.inflateInternal with this layout's id, while bind attaches a
 * binding to an existing view.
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
 * Data binding for R.layout.component_gridview_layout.
 */
public abstract class ComponentGridviewLayoutBinding extends ViewDataBinding {
  protected ComponentGridviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is how many observable fields the binding can watch; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ComponentGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is given it supplies layout params for the inflated root, and with attachToRoot true
    // the new tree is also added to it.
    return ViewDataBinding.<ComponentGridviewLayoutBinding>inflateInternal(inflater, R.layout.component_gridview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root gets no parent layout params until
    // the caller adds it somewhere.
    return ViewDataBinding.<ComponentGridviewLayoutBinding>inflateInternal(inflater, R.layout.component_gridview_layout, null, false, component);
  }

  public static ComponentGridviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentGridviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the result is cast
    // to this type.
    return (ComponentGridviewLayoutBinding)bind(component, view, R.layout.component_gridview_layout);
  }
}
