/*
 * Gives typed access to the single dialogMessage TextView of the component_ng_dialog_loading
 * layout. Callers either inflate that layout, which routes through
 * ViewDataBinding.inflateInternal, or bind a view already inflated from it. The two-argument and
 * three-argument forms fill in DataBindingUtil.getDefaultComponent() and defer to the deprecated
 * overloads that take the component explicitly.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.component_ng_dialog_loading.
 */
public abstract class ComponentNgDialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogMessage;

  /**
   * A subclass supplies dialogMessage after locating it in the inflated tree; the field is final
   * and cannot be replaced later.
   */
  protected ComponentNgDialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogMessage = dialogMessage;
  }

  @NonNull
  public static ComponentNgDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentNgDialogLoadingBinding>inflateInternal(inflater, R.layout.component_ng_dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is unattached and the caller places it.
    return ViewDataBinding.<ComponentNgDialogLoadingBinding>inflateInternal(inflater, R.layout.component_ng_dialog_loading, null, false, component);
  }

  public static ComponentNgDialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgDialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's generic binding to this type.
    return (ComponentNgDialogLoadingBinding)bind(component, view, R.layout.component_ng_dialog_loading);
  }
}
