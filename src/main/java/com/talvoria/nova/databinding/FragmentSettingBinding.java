/*
 * Gives typed access to sixteen identified views of the fragment_setting layout, mostly TextView
 * rows plus a logout Button, a ProfileImageView and two plain View separators. The static inflate
 * methods create the layout, and the bind methods wrap an existing tree. All of them hand
 * R.layout.fragment_setting to ViewDataBinding helpers, and the overloads without a component
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.fragment_setting.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView changePassword;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final TextView settingAbout;

  @NonNull
  public final TextView settingClean;

  @NonNull
  public final TextView settingCustomName;

  @NonNull
  public final TextView settingCustomNumtext;

  @NonNull
  public final TextView settingFavorites;

  @NonNull
  public final TextView settingLanguage;

  @NonNull
  public final TextView settingMessage;

  /**
   * Typed as a plain View, not a TextView, so only View methods are available on it.
   */
  @NonNull
  public final View settingMessageLine;

  @NonNull
  public final TextView settingNavigation;

  @NonNull
  public final TextView settingPersonalizeBackground;

  /**
   * Also a plain View, taken from the ID setting_personalize_line.
   */
  @NonNull
  public final View settingPersonalizeLine;

  /**
   * A custom ProfileImageView found by the ID setting_profile.
   */
  @NonNull
  public final ProfileImageView settingProfile;

  @NonNull
  public final TextView settingQrcode;

  @NonNull
  public final TextView settingUpdate;

  /**
   * Sixteen view parameters in alphabetical field order; the subclass must pass them in exactly
   * this order because several share the TextView type and a swap would still compile.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changePassword,
      Button logoutBtn,
      TextView settingAbout,
      TextView settingClean,
      TextView settingCustomName,
      TextView settingCustomNumtext,
      TextView settingFavorites,
      TextView settingLanguage,
      TextView settingMessage,
      View settingMessageLine,
      TextView settingNavigation,
      TextView settingPersonalizeBackground,
      View settingPersonalizeLine,
      ProfileImageView settingProfile,
      TextView settingQrcode,
      TextView settingUpdate) {
    // The local field count goes to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.changePassword = changePassword;
    this.logoutBtn = logoutBtn;
    this.settingAbout = settingAbout;
    this.settingClean = settingClean;
    this.settingCustomName = settingCustomName;
    this.settingCustomNumtext = settingCustomNumtext;
    this.settingFavorites = settingFavorites;
    this.settingLanguage = settingLanguage;
    this.settingMessage = settingMessage;
    this.settingMessageLine = settingMessageLine;
    this.settingNavigation = settingNavigation;
    this.settingPersonalizeBackground = settingPersonalizeBackground;
    this.settingPersonalizeLine = settingPersonalizeLine;
    this.settingProfile = settingProfile;
    this.settingQrcode = settingQrcode;
    this.settingUpdate = settingUpdate;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; root is the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned layout is detached and its root layout attributes are
    // not applied against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The variant the no-parent overload ends in; root is null and attachToRoot is false.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a fragment_setting tree; the cast gives back this type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
