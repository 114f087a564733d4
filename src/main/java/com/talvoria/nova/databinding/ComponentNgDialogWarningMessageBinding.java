/*
 * Exposes four TextViews of the component_ng_dialog_warning_message layout, dialogMessage,
 * dialogNegative, dialogPositive and dialogTitle, as final fields. A subclass fills them once
 * through the protected constructor. The inflate overloads build that layout via
 * ViewDataBinding.inflateInternal, attached to a parent or not, while bind wraps a view inflated
 * earlier. The non-deprecated forms add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated forms.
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
 * Data binding for R.layout.component_ng_dialog_warning_message.
 */
public abstract class ComponentNgDialogWarningMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogNegative;

  @NonNull
  public final TextView dialogPositive;

  @NonNull
  public final TextView dialogTitle;

  /**
   * All four parameters are TextViews in alphabetical field order, so a caller that swaps two of
   * them compiles but binds the wrong view.
   */
  protected ComponentNgDialogWarningMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogMessage,
      TextView dialogNegative,
      TextView dialogPositive,
      TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogMessage = dialogMessage;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static ComponentNgDialogWarningMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent may be null when no default component was set, which the @Nullable
    // component parameter allows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogWarningMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentNgDialogWarningMessageBinding>inflateInternal(inflater, R.layout.component_ng_dialog_warning_message, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgDialogWarningMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogWarningMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ComponentNgDialogWarningMessageBinding>inflateInternal(inflater, R.layout.component_ng_dialog_warning_message, null, false, component);
  }

  public static ComponentNgDialogWarningMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgDialogWarningMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to have the library build or find the binding, then narrows it to this
    // type.
    return (ComponentNgDialogWarningMessageBinding)bind(component, view, R.layout.component_ng_dialog_warning_message);
  }
}
