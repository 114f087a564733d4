/*
 * Exposes the editable field and the title text of the form input layout, together with static
 * ways to inflate or bind that layout. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads call
 * ViewDataBinding with R.layout.form_input_view_layout. The two fields are final and are set only
 * by the protected constructor.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.form_input_view_layout.
 */
public abstract class FormInputViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText formInputEdit;

  @NonNull
  public final TextView formInputTitle;

  /**
   * The EditText comes first, then the TextView, matching the alphabetical order of the fields.
   */
  protected FormInputViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText formInputEdit,
      TextView formInputTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formInputEdit = formInputEdit;
    this.formInputTitle = formInputTitle;
  }

  @NonNull
  public static FormInputViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only takes layout parameters from
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormInputViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormInputViewLayoutBinding>inflateInternal(inflater, R.layout.form_input_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FormInputViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormInputViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns the tree unattached.
    return ViewDataBinding.<FormInputViewLayoutBinding>inflateInternal(inflater, R.layout.form_input_view_layout, null, false, component);
  }

  public static FormInputViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormInputViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from form_input_view_layout.
    return (FormInputViewLayoutBinding)bind(component, view, R.layout.form_input_view_layout);
  }
}
