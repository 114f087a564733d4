/*
 * Gives typed access to ten views of R.layout.fragment_personal_setting: three CommonSwitchViews,
 * three LinearLayouts, three TextViews and a MaterialToolbar. The static inflate overloads create
 * the tree from that layout, and bind wraps a tree already inflated from it. Overloads without a
 * component argument forward with DataBindingUtil.getDefaultComponent(), so every path reaches a
 * ViewDataBinding helper that is given this layout id. Each field is final and set once in the
 * constructor, so code elsewhere reads views through these fields and never looks them up again.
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
 * Data binding for R.layout.fragment_personal_setting.
 */
public abstract class FragmentPersonalSettingBinding extends ViewDataBinding {
  /**
   * Field names mirror layout ids in camel case; like every field here, it is declared non-null.
   */
  @NonNull
  public final CommonSwitchView meaAutoNextSwitch;

  @NonNull
  public final LinearLayout meaDefaultTabField;

  @NonNull
  public final TextView meaDefaultTabValue;

  @NonNull
  public final LinearLayout meaHistorySortField;

  @NonNull
  public final TextView meaHistorySortValue;

  @NonNull
  public final LinearLayout meaStatusField;

  @NonNull
  public final TextView meaStatusValue;

  @NonNull
  public final CommonSwitchView saveImageLocalSwitch;

  @NonNull
  public final CommonSwitchView saveVideoLocalSwitch;

  @NonNull
  public final MaterialToolbar title;

  /**
   * The ten parameters follow the fields' alphabetical order, with several sharing a type: three
   * LinearLayouts, three TextViews and three CommonSwitchViews. Swapping two of the same type
   * still compiles but stores the wrong view, so a subclass must keep this order exactly.
   */
  protected FragmentPersonalSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSwitchView meaAutoNextSwitch,
      LinearLayout meaDefaultTabField,
      TextView meaDefaultTabValue,
      LinearLayout meaHistorySortField,
      TextView meaHistorySortValue,
      LinearLayout meaStatusField,
      TextView meaStatusValue,
      CommonSwitchView saveImageLocalSwitch,
      CommonSwitchView saveVideoLocalSwitch,
      MaterialToolbar title) {
    // The parent receives only the component, root and observed-field count; the views are stored
    // below.
    super(_bindingComponent, _root, _localFieldCount);
    this.meaAutoNextSwitch = meaAutoNextSwitch;
    this.meaDefaultTabField = meaDefaultTabField;
    this.meaDefaultTabValue = meaDefaultTabValue;
    this.meaHistorySortField = meaHistorySortField;
    this.meaHistorySortValue = meaHistorySortValue;
    this.meaStatusField = meaStatusField;
    this.meaStatusValue = meaStatusValue;
    this.saveImageLocalSwitch = saveImageLocalSwitch;
    this.saveVideoLocalSwitch = saveVideoLocalSwitch;
    this.title = title;
  }

  /**
   * Forwards root and attachToRoot to the four-argument overload, adding the default component.
   */
  @NonNull
  public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the two-argument helper call, with the resource fixed to
    // fragment_personal_setting.
    return ViewDataBinding.<FragmentPersonalSettingBinding>inflateInternal(inflater, R.layout.fragment_personal_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ViewDataBinding.<FragmentPersonalSettingBinding>inflateInternal(inflater, R.layout.fragment_personal_setting, null, false, component);
  }

  public static FragmentPersonalSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from fragment_personal_setting; the id goes into the lookup and
    // the result is cast to this class.
    return (FragmentPersonalSettingBinding)bind(component, view, R.layout.fragment_personal_setting);
  }
}
