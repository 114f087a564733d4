/*
 * Holds typed references to the two child views of the item_message_setting layout, a TextView
 * name and a CommonSwitchView, and offers static factories that inflate that layout or wrap a view
 * already inflated from it. Each inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.item_message_setting, and each bind overload reaches ViewDataBinding.bind with the same
 * id. The overloads without a component insert DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated ones.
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
import com.talvoria.nova.ui.components.CommonSwitchView;

/**
 * Data binding for R.layout.item_message_setting.
 */
public abstract class ItemMessageSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageSettingName;

  @NonNull
  public final CommonSwitchView messageSettingSwitch;

  /**
   * Views are found by the subclass and only stored here, so both fields are fixed for the life of
   * the binding.
   */
  protected ItemMessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageSettingName,
      CommonSwitchView messageSettingSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageSettingName = messageSettingName;
    this.messageSettingSwitch = messageSettingSwitch;
  }

  @NonNull
  public static ItemMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the parent serves only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSettingBinding>inflateInternal(inflater, R.layout.item_message_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is detached and has no parent layout
    // params.
    return ViewDataBinding.<ItemMessageSettingBinding>inflateInternal(inflater, R.layout.item_message_setting, null, false, component);
  }

  public static ItemMessageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for this view under the item_message_setting id to this type.
    return (ItemMessageSettingBinding)bind(component, view, R.layout.item_message_setting);
  }
}
