/*
 * Declares two view fields for the item_card_move layout, an ImageView and a TextView, plus the
 * static inflate and bind entry points. Overloads without a component supply DataBindingUtil's
 * default component and forward to deprecated versions, which pass R.layout.item_card_move to
 * ViewDataBinding. The concrete binding hands the views to the protected constructor, which sets
 * the final fields once.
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
 * Data binding for R.layout.item_card_move.
 */
public abstract class ItemCardMoveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardMoveAction;

  @NonNull
  public final TextView cardTitle;

  /**
   * The ImageView comes before the TextView; a subclass must pass them in that order, and the
   * local field count goes to ViewDataBinding unchanged.
   */
  protected ItemCardMoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardMoveAction,
      TextView cardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMoveAction = cardMoveAction;
    this.cardTitle = cardTitle;
  }

  @NonNull
  public static ItemCardMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Parent may be null; attachToRoot decides whether the row view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding.
    return ViewDataBinding.<ItemCardMoveBinding>inflateInternal(inflater, R.layout.item_card_move, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and a false attachToRoot leave attaching to the caller.
    return ViewDataBinding.<ItemCardMoveBinding>inflateInternal(inflater, R.layout.item_card_move, null, false, component);
  }

  public static ItemCardMoveBinding bind(@NonNull View view) {
    // The view should be the root of an inflated item_card_move layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardMoveBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding for this layout id is cast to this type.
    return (ItemCardMoveBinding)bind(component, view, R.layout.item_card_move);
  }
}
