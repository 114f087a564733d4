/*
 * Exposes the title, value and sub-value text views of a two-value form field layout, plus static
 * ways to inflate or bind that layout. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads call
 * ViewDataBinding with R.layout.component_ng_form_two_value_field_view. The three fields are final
 * and are set only by the protected constructor.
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
 * Data binding for R.layout.component_ng_form_two_value_field_view.
 */
public abstract class ComponentNgFormTwoValueFieldViewBinding extends ViewDataBinding {
  /**
   * The fields appear in alphabetical order, and the constructor takes them in that same order:
   * sub-value, title, value.
   */
  @NonNull
  public final TextView fieldSubValue;

  @NonNull
  public final TextView fieldTitle;

  @NonNull
  public final TextView fieldValue;

  /**
   * All three view parameters are TextView, so a slip in argument order still compiles but swaps
   * the text each field refers to.
   */
  protected ComponentNgFormTwoValueFieldViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fieldSubValue,
      TextView fieldTitle,
      TextView fieldValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldSubValue = fieldSubValue;
    this.fieldTitle = fieldTitle;
    this.fieldValue = fieldValue;
  }

  @NonNull
  public static ComponentNgFormTwoValueFieldViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgFormTwoValueFieldViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentNgFormTwoValueFieldViewBinding>inflateInternal(inflater, R.layout.component_ng_form_two_value_field_view, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgFormTwoValueFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgFormTwoValueFieldViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached tree for the caller to place.
    return ViewDataBinding.<ComponentNgFormTwoValueFieldViewBinding>inflateInternal(inflater, R.layout.component_ng_form_two_value_field_view, null, false, component);
  }

  public static ComponentNgFormTwoValueFieldViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgFormTwoValueFieldViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from component_ng_form_two_value_field_view.
    return (ComponentNgFormTwoValueFieldViewBinding)bind(component, view, R.layout.component_ng_form_two_value_field_view);
  }
}
