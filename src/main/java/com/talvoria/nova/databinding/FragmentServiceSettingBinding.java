/*
 * Holds the toolbar, NGFormInputView and submit button of the fragment_service_setting layout as
 * public final fields. Static inflate overloads create the layout, and bind overloads wrap an
 * existing tree, each by passing R.layout.fragment_service_setting to a ViewDataBinding helper.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGFormInputView;

/**
 * Data binding for R.layout.fragment_service_setting.
 */
public abstract class FragmentServiceSettingBinding extends ViewDataBinding {
  /**
   * Taken from the view with ID feedback_toolbar in this layout.
   */
  @NonNull
  public final MaterialToolbar feedbackToolbar;

  /**
   * A custom NGFormInputView located by the ID service_setting_input.
   */
  @NonNull
  public final NGFormInputView serviceSettingInput;

  @NonNull
  public final Button submitBtn;

  /**
   * Stores what the subclass located; it must pass views in this parameter order.
   */
  protected FragmentServiceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar feedbackToolbar,
      NGFormInputView serviceSettingInput,
      Button submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackToolbar = feedbackToolbar;
    this.serviceSettingInput = serviceSettingInput;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static FragmentServiceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceSettingBinding>inflateInternal(inflater, R.layout.fragment_service_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the top view is returned without a parent for the caller to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceSettingBinding>inflateInternal(inflater, R.layout.fragment_service_setting, null, false, component);
  }

  public static FragmentServiceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_service_setting tree; the result is cast to this
    // type.
    return (FragmentServiceSettingBinding)bind(component, view, R.layout.fragment_service_setting);
  }
}
