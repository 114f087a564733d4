/*
 * Gives the item_homepage_card layout a binding type with no view fields, so only its root is
 * reachable through the base class. The inflate overloads end in inflateInternal with
 * R.layout.item_homepage_card, and the bind path ends in the base bind with the same id. The forms
 * without a component supply DataBindingUtil's default component and delegate.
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

/**
 * Data binding for R.layout.item_homepage_card.
 */
public abstract class ItemHomepageCardBinding extends ViewDataBinding {
  /**
   * No views to store; the local field count goes to the base class as received.
   */
  protected ItemHomepageCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHomepageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root, attachToRoot and this layout id on; the generic argument types the result.
    return ViewDataBinding.<ItemHomepageCardBinding>inflateInternal(inflater, R.layout.item_homepage_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomepageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false for attaching, so the caller must place the returned root itself.
    return ViewDataBinding.<ItemHomepageCardBinding>inflateInternal(inflater, R.layout.item_homepage_card, null, false, component);
  }

  public static ItemHomepageCardBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepageCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind's general result to this type, using the layout id to name the expected
    // layout.
    return (ItemHomepageCardBinding)bind(component, view, R.layout.item_homepage_card);
  }
}
