/*
 * Gives static factories that inflate the inform layout, or bind a view already inflated from it,
 * and return a binding with no view fields. The shorthand overloads fetch DataBindingUtil's
 * default component and forward it to the matching overload that takes one. Those inflate through
 * ViewDataBinding.inflateInternal with this layout's id, while bind wraps an existing view and
 * casts the result.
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
 * Data binding for R.layout.component_inform_layout.
 */
public abstract class ComponentInformLayoutBinding extends ViewDataBinding {
  protected ComponentInformLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Passes the count of observable fields the subclass watches; the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ComponentInformLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentInformLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given root supplies layout params for the new view, and attachToRoot decides whether the
    // new tree is also added to it.
    return ViewDataBinding.<ComponentInformLayoutBinding>inflateInternal(inflater, R.layout.component_inform_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentInformLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentInformLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the caller must add the returned root to a parent itself.
    return ViewDataBinding.<ComponentInformLayoutBinding>inflateInternal(inflater, R.layout.component_inform_layout, null, false, component);
  }

  public static ComponentInformLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentInformLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the binding for this layout id and the result is cast to this class.
    return (ComponentInformLayoutBinding)bind(component, view, R.layout.component_inform_layout);
  }
}
