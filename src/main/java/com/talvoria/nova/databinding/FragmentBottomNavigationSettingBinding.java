/*
 * Declares typed references to the bottom navigation settings layout: a cancel text, a complete
 * text and two RecyclerViews for shown and hidden cards. It also provides static factories that
 * inflate or bind R.layout.fragment_bottom_navigation_setting. The overloads without a component
 * supply DataBindingUtil's default component. Every factory resolves the concrete binding from the
 * layout id, and the class declares no variables.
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
import androidx.recyclerview.widget.RecyclerView;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_bottom_navigation_setting.
 */
public abstract class FragmentBottomNavigationSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelCardChange;

  @NonNull
  public final RecyclerView cardHiddenList;

  @NonNull
  public final RecyclerView cardShowList;

  @NonNull
  public final TextView completeCardChange;

  /**
   * The subclass supplies each view after locating it in the inflated tree, so every field is
   * non-null and fixed for the life of the binding.
   */
  protected FragmentBottomNavigationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelCardChange,
      RecyclerView cardHiddenList,
      RecyclerView cardShowList,
      TextView completeCardChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelCardChange = cancelCardChange;
    this.cardHiddenList = cardHiddenList;
    this.cardShowList = cardShowList;
    this.completeCardChange = completeCardChange;
  }

  @NonNull
  public static FragmentBottomNavigationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomNavigationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomNavigationSettingBinding>inflateInternal(inflater, R.layout.fragment_bottom_navigation_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomNavigationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomNavigationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false gives a detached root without parent layout parameters.
    return ViewDataBinding.<FragmentBottomNavigationSettingBinding>inflateInternal(inflater, R.layout.fragment_bottom_navigation_setting, null, false, component);
  }

  /**
   * The view must be the root inflated from this layout, or the cast in the overload below does
   * not hold.
   */
  public static FragmentBottomNavigationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomNavigationSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomNavigationSettingBinding)bind(component, view, R.layout.fragment_bottom_navigation_setting);
  }
}
