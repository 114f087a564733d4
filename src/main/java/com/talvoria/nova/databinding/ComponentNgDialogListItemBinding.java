/*
 * Exposes the message TextView and the underLine View of the component_ng_dialog_list_item layout
 * as final fields, with static factories to create a binding. inflate builds the view tree through
 * ViewDataBinding.inflateInternal, with or without a parent, and bind attaches to a tree that
 * already exists. The forms lacking a component use DataBindingUtil.getDefaultComponent(). Because
 * underLine is typed as plain View, callers get no widget-specific methods on it.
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
 * Data binding for R.layout.component_ng_dialog_list_item.
 */
public abstract class ComponentNgDialogListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final View underLine;

  protected ComponentNgDialogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message,
      View underLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.underLine = underLine;
  }

  @NonNull
  public static ComponentNgDialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root is used only to build
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentNgDialogListItemBinding>inflateInternal(inflater, R.layout.component_ng_dialog_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentNgDialogListItemBinding>inflateInternal(inflater, R.layout.component_ng_dialog_list_item, null, false, component);
  }

  public static ComponentNgDialogListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgDialogListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view through the library, then narrows the
    // result to this type.
    return (ComponentNgDialogListItemBinding)bind(component, view, R.layout.component_ng_dialog_list_item);
  }
}
