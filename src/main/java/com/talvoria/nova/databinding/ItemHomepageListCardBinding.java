/*
 * Holds a typed reference to the ListCard of the item_homepage_list_card layout and offers static
 * factories to inflate that layout or bind a view inflated from it. The inflate overloads end in
 * inflateInternal with R.layout.item_homepage_list_card, and the bind path ends in the base bind
 * with the same id. Overloads without a component use DataBindingUtil's default component. The
 * listCard field is set once, in the constructor, from the view the subclass supplies.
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
import com.talvoria.nova.ui.components.ListCard;

/**
 * Data binding for R.layout.item_homepage_list_card.
 */
public abstract class ItemHomepageListCardBinding extends ViewDataBinding {
  @NonNull
  public final ListCard listCard;

  /**
   * Stores the ListCard the subclass looked up; the local field count goes to the base class
   * unchanged.
   */
  protected ItemHomepageListCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListCard listCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listCard = listCard;
  }

  @NonNull
  public static ItemHomepageListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component form of the four-argument overload; root and attachToRoot pass through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepageListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Hands root and attachToRoot on with this layout id; the generic argument types the result.
    return ViewDataBinding.<ItemHomepageListCardBinding>inflateInternal(inflater, R.layout.item_homepage_list_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomepageListCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepageListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false for attaching, so the returned root has no parent yet.
    return ViewDataBinding.<ItemHomepageListCardBinding>inflateInternal(inflater, R.layout.item_homepage_list_card, null, false, component);
  }

  public static ItemHomepageListCardBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepageListCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind's general result; the layout id names the layout the view should come
    // from.
    return (ItemHomepageListCardBinding)bind(component, view, R.layout.item_homepage_list_card);
  }
}
