/*
 * Holds a typed reference to the ModuleCard of the item_homepage_module_card layout, with static
 * factories that inflate that layout or bind a view already inflated from it. The inflate
 * overloads end in inflateInternal with R.layout.item_homepage_module_card, and the bind path ends
 * in the base bind with the same id. Overloads lacking a component take DataBindingUtil's default.
 * The moduleCard field is assigned once by the constructor from the view the subclass provides.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ModuleCard;

/**
 * Data binding for R.layout.item_homepage_module_card.
 */
public abstract class ItemHomepageModuleCardBinding extends ViewDataBinding {
  @NonNull
  public final ModuleCard moduleCard;

  /**
   * Keeps the ModuleCard found by the subclass; the local field count is forwarded as received.
   */
  protected ItemHomepageModuleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ModuleCard moduleCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moduleCard = moduleCard;
  }

  @NonNull
  public static ItemHomepageModuleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepageModuleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Forwards root, attachToRoot and this layout id; the generic argument types the result.
    return ViewDataBinding.<ItemHomepageModuleCardBinding>inflateInternal(inflater, R.layout.item_homepage_module_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomepageModuleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepageModuleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false for attaching leave the returned root unattached.
    return ViewDataBinding.<ItemHomepageModuleCardBinding>inflateInternal(inflater, R.layout.item_homepage_module_card, null, false, component);
  }

  public static ItemHomepageModuleCardBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepageModuleCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general result of the base bind; the layout id tells it which layout is expected.
    return (ItemHomepageModuleCardBinding)bind(component, view, R.layout.item_homepage_module_card);
  }
}
