/*
 * Binds the component_ng_edittext layout without exposing any child view, so callers reach its
 * content only through the root returned by getRoot(). Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent() to deprecated twins. Those twins either inflate through
 * ViewDataBinding.inflateInternal or bind an existing view and cast the result.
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
 * Data binding for R.layout.component_ng_edittext.
 */
public abstract class ComponentNgEdittextBinding extends ViewDataBinding {
  /**
   * No view parameters follow the local field count, because no child of this layout has a field
   * here.
   */
  protected ComponentNgEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ComponentNgEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ComponentNgEdittextBinding>inflateInternal(inflater, R.layout.component_ng_edittext, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentNgEdittextBinding>inflateInternal(inflater, R.layout.component_ng_edittext, null, false, component);
  }

  public static ComponentNgEdittextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgEdittextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from component_ng_edittext.
    return (ComponentNgEdittextBinding)bind(component, view, R.layout.component_ng_edittext);
  }
}
