/*
 * Gives typed access to the three child views of the item_navigation_move layout (two ImageViews
 * and one TextView) so callers never look them up by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a view that is
 * already inflated. The overloads without a component fetch DataBindingUtil.getDefaultComponent()
 * and hand it to their deprecated counterparts, which do the real work. The fields are assigned
 * once, by a constructor that only a subclass can call after it has located the views.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.item_navigation_move.
 */
public abstract class ItemNavigationMoveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final ImageView navigationMoveAction;

  @NonNull
  public final TextView navigationTitle;

  /**
   * _localFieldCount, the number of observable fields the subclass watches, is handed to
   * ViewDataBinding unchanged; the views are stored exactly as passed, in the order the parameters
   * name them.
   */
  protected ItemNavigationMoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView navigationIcon,
      ImageView navigationMoveAction,
      TextView navigationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationIcon = navigationIcon;
    this.navigationMoveAction = navigationMoveAction;
    this.navigationTitle = navigationTitle;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies the layout
   * parameters used to size it.
   */
  @NonNull
  public static ItemNavigationMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavigationMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNavigationMoveBinding>inflateInternal(inflater, R.layout.item_navigation_move, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root layout_ attributes have no container to be
   * resolved against.
   */
  @NonNull
  public static ItemNavigationMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavigationMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNavigationMoveBinding>inflateInternal(inflater, R.layout.item_navigation_move, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_navigation_move layout, since the lookup is
   * keyed by that layout id.
   */
  public static ItemNavigationMoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNavigationMoveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNavigationMoveBinding)bind(component, view, R.layout.item_navigation_move);
  }
}
