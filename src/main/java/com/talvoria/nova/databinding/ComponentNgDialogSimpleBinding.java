/*
 * Holds the dialogLineV View and three TextViews, dialogMessage, dialogNegative and
 * dialogPositive, of the component_ng_dialog_simple layout. Static inflate overloads create that
 * tree through ViewDataBinding.inflateInternal, with a parent or standalone, and bind wraps a tree
 * that already exists. Where no component is given, DataBindingUtil.getDefaultComponent() is
 * supplied. A subclass hands the located views to the protected constructor.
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
 * Data binding for R.layout.component_ng_dialog_simple.
 */
public abstract class ComponentNgDialogSimpleBinding extends ViewDataBinding {
  @NonNull
  public final View dialogLineV;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogNegative;

  @NonNull
  public final TextView dialogPositive;

  /**
   * Parameters run dialogLineV, dialogMessage, dialogNegative, dialogPositive. The three TextViews
   * share a type, so the compiler does not check their order.
   */
  protected ComponentNgDialogSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogLineV,
      TextView dialogMessage,
      TextView dialogNegative,
      TextView dialogPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLineV = dialogLineV;
    this.dialogMessage = dialogMessage;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
  }

  @NonNull
  public static ComponentNgDialogSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentNgDialogSimpleBinding>inflateInternal(inflater, R.layout.component_ng_dialog_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgDialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root has no parent, so the layout attributes of the XML root are not turned
    // into layout params.
    return ViewDataBinding.<ComponentNgDialogSimpleBinding>inflateInternal(inflater, R.layout.component_ng_dialog_simple, null, false, component);
  }

  public static ComponentNgDialogSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgDialogSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentNgDialogSimpleBinding)bind(component, view, R.layout.component_ng_dialog_simple);
  }
}
