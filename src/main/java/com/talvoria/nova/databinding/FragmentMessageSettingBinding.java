/*
 * Gives typed access to the message settings screen of R.layout.fragment_message_setting: a
 * CommonSwitchView, an NGToolbar and a RecyclerView. The static inflate overloads build the view
 * tree from that layout, while bind wraps a tree that was already inflated from it. Each overload
 * lacking a component argument forwards to its sibling with DataBindingUtil.getDefaultComponent(),
 * so exactly two ViewDataBinding helpers do the real work. The three fields are final and assigned
 * once in the constructor.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.CommonSwitchView;
import com.talvoria.nova.ui.components.NGToolbar;

/**
 * Data binding for R.layout.fragment_message_setting.
 */
public abstract class FragmentMessageSettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonSwitchView btnNotificationSetting;

  @NonNull
  public final NGToolbar messageSettingTitle;

  @NonNull
  public final RecyclerView rvMessageSetting;

  /**
   * The parameters follow the fields' alphabetical order, not their order in the layout. A
   * subclass must pass each view in its matching position, because every argument is stored as
   * given.
   */
  protected FragmentMessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSwitchView btnNotificationSetting,
      NGToolbar messageSettingTitle,
      RecyclerView rvMessageSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNotificationSetting = btnNotificationSetting;
    this.messageSettingTitle = messageSettingTitle;
    this.rvMessageSetting = rvMessageSetting;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller still has to add
   * the returned view.
   */
  @NonNull
  public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component object is handed on unchanged, and the layout id tells the helper which
    // resource to inflate.
    return ViewDataBinding.<FragmentMessageSettingBinding>inflateInternal(inflater, R.layout.fragment_message_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so layout parameters come only from the layout
    // itself.
    return ViewDataBinding.<FragmentMessageSettingBinding>inflateInternal(inflater, R.layout.fragment_message_setting, null, false, component);
  }

  public static FragmentMessageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_message_setting; the layout id is passed along and the
    // result is cast down to this class.
    return (FragmentMessageSettingBinding)bind(component, view, R.layout.fragment_message_setting);
  }
}
