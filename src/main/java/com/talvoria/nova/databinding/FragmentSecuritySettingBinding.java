/*
 * Declares the security-settings layout's pieces as public final fields: a change-password label,
 * a mobile-setting LinearLayout, a switch, a toolbar, and progressBar, which holds the binding of
 * an included layout rather than a View. Instances come from inflate, which creates the tree from
 * R.layout.fragment_security_setting, or from bind, which wraps a tree that already exists. Both
 * delegate to ViewDataBinding and use DataBindingUtil.getDefaultComponent() when no component is
 * passed.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.CommonSwitchView;

/**
 * Data binding for R.layout.fragment_security_setting.
 */
public abstract class FragmentSecuritySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView changePassword;

  @NonNull
  public final LinearLayout mobileSettingLayout;

  @NonNull
  public final CommonSwitchView openMobileSwitch;

  /**
   * A nested binding object, not a view; the subclass builds it from the view found in the
   * include's slot.
   */
  @NonNull
  public final ComponentCircularProgressBinding progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  protected FragmentSecuritySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changePassword,
      LinearLayout mobileSettingLayout,
      CommonSwitchView openMobileSwitch,
      ComponentCircularProgressBinding progressBar,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePassword = changePassword;
    this.mobileSettingLayout = mobileSettingLayout;
    this.openMobileSwitch = openMobileSwitch;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSecuritySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecuritySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root, which may be null, only supplies layout parameters.
    return ViewDataBinding.<FragmentSecuritySettingBinding>inflateInternal(inflater, R.layout.fragment_security_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecuritySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentSecuritySettingBinding>inflateInternal(inflater, R.layout.fragment_security_setting, null, false, component);
  }

  public static FragmentSecuritySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecuritySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which generated binding is created before the cast.
    return (FragmentSecuritySettingBinding)bind(component, view, R.layout.fragment_security_setting);
  }
}
