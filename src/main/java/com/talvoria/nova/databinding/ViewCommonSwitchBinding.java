/*
 * Gives typed access to the view_common_switch layout, exposing two child views as switchBg and
 * switchThumb. Both are typed as plain View, so callers can use only View methods such as
 * background, visibility or translation. The inflate overloads create the layout, and the bind
 * overloads wrap an existing view from it. Overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads.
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
 * Data binding for R.layout.view_common_switch.
 */
public abstract class ViewCommonSwitchBinding extends ViewDataBinding {
  /**
   * Holds the view with id switch_bg; the subclass passes it in from slot 1 of its bindings array.
   */
  @NonNull
  public final View switchBg;

  /**
   * Holds the view with id switch_thumb, taken from slot 2.
   */
  @NonNull
  public final View switchThumb;

  /**
   * The subclass supplies both child views in order, switchBg first and then switchThumb, so the
   * two arguments must not be swapped.
   */
  protected ViewCommonSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View switchBg,
      View switchThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchBg = switchBg;
    this.switchThumb = switchThumb;
  }

  @NonNull
  public static ViewCommonSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Equivalent to the deprecated overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommonSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_common_switch under root, attaches it only when attachToRoot
    // is true, and returns its binding.
    return ViewDataBinding.<ViewCommonSwitchBinding>inflateInternal(inflater, R.layout.view_common_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommonSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommonSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout parameters that need a parent are dropped, and the result
    // is not attached anywhere.
    return ViewDataBinding.<ViewCommonSwitchBinding>inflateInternal(inflater, R.layout.view_common_switch, null, false, component);
  }

  public static ViewCommonSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommonSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_common_switch, because the mapper selects
    // the binding type by this layout id.
    return (ViewCommonSwitchBinding)bind(component, view, R.layout.view_common_switch);
  }
}
