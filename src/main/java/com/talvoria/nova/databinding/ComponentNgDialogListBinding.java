/*
 * Holds three views of the component_ng_dialog_list layout, two TextViews and a
 * MaxHeightRecyclerView, as final fields set once by the constructor. The static inflate overloads
 * all reach ViewDataBinding.inflateInternal with that layout id, either under a given parent or
 * with none. bind wraps a view already inflated from that layout. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(), and a concrete subclass fills the fields
 * from its mapped view array.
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
import com.talvoria.nova.ui.components.MaxHeightRecyclerView;

/**
 * Data binding for R.layout.component_ng_dialog_list.
 */
public abstract class ComponentNgDialogListBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogNegative;

  @NonNull
  public final MaxHeightRecyclerView dialogRecyclerView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * _localFieldCount sizes the library's table of observed fields;
   * ComponentNgDialogListBindingImpl passes 0.
   */
  protected ComponentNgDialogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogNegative,
      MaxHeightRecyclerView dialogRecyclerView,
      TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogNegative = dialogNegative;
    this.dialogRecyclerView = dialogRecyclerView;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static ComponentNgDialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentNgDialogListBinding>inflateInternal(inflater, R.layout.component_ng_dialog_list, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned unattached and
    // without layout params from a parent.
    return ViewDataBinding.<ComponentNgDialogListBinding>inflateInternal(inflater, R.layout.component_ng_dialog_list, null, false, component);
  }

  public static ComponentNgDialogListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgDialogListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentNgDialogListBinding)bind(component, view, R.layout.component_ng_dialog_list);
  }
}
