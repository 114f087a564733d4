/*
 * Binds the component_ng_form_field_view layout with no child view fields, so callers reach its
 * content only through the root returned by getRoot(). Each overload without a component argument
 * forwards with DataBindingUtil.getDefaultComponent() to a deprecated twin. That twin either
 * inflates through ViewDataBinding.inflateInternal or binds an existing view and casts the result.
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
 * Data binding for R.layout.component_ng_form_field_view.
 */
public abstract class ComponentNgFormFieldViewBinding extends ViewDataBinding {
  /**
   * Only the binding component, the root and the local field count reach the superclass, because
   * this layout has no child views held here.
   */
  protected ComponentNgFormFieldViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ComponentNgFormFieldViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgFormFieldViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ComponentNgFormFieldViewBinding>inflateInternal(inflater, R.layout.component_ng_form_field_view, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgFormFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgFormFieldViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentNgFormFieldViewBinding>inflateInternal(inflater, R.layout.component_ng_form_field_view, null, false, component);
  }

  public static ComponentNgFormFieldViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgFormFieldViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from component_ng_form_field_view.
    return (ComponentNgFormFieldViewBinding)bind(component, view, R.layout.component_ng_form_field_view);
  }
}
