/*
 * Gives static factories that inflate R.layout.component_forget_password_item_edit_text or wrap an
 * existing view of it, returning the typed binding. Overloads without a component use
 * DataBindingUtil.getDefaultComponent and forward to the @Deprecated overloads, which do the work
 * through ViewDataBinding.inflateInternal or the library's bind with this layout id. The binding
 * holds only its root; no child views or variables are declared.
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
 * Data binding for R.layout.component_forget_password_item_edit_text.
 */
public abstract class ComponentForgetPasswordItemEditTextBinding extends ViewDataBinding {
  /**
   * The observed-field count passes straight to ViewDataBinding; the Impl subclass gives 0.
   */
  protected ComponentForgetPasswordItemEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ComponentForgetPasswordItemEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentForgetPasswordItemEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentForgetPasswordItemEditTextBinding>inflateInternal(inflater, R.layout.component_forget_password_item_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentForgetPasswordItemEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentForgetPasswordItemEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false the returned view is detached, and the caller must
    // add getRoot() to a container.
    return ViewDataBinding.<ComponentForgetPasswordItemEditTextBinding>inflateInternal(inflater, R.layout.component_forget_password_item_edit_text, null, false, component);
  }

  public static ComponentForgetPasswordItemEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentForgetPasswordItemEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ComponentForgetPasswordItemEditTextBinding)bind(component, view, R.layout.component_forget_password_item_edit_text);
  }
}
