/*
 * Holds typed references to the five child views of the item_message_list layout, a
 * ProfileImageView and four TextViews, and offers static factories that either inflate that layout
 * or wrap a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_message_list, and every bind overload ends in
 * ViewDataBinding.bind with the same id, so the instance returned is the concrete subclass that
 * fills these fields. The overloads without a component add DataBindingUtil.getDefaultComponent()
 * and forward to their deprecated twins.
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
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.item_message_list.
 */
public abstract class ItemMessageListBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageContent;

  @NonNull
  public final ProfileImageView messageHead;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageUnread;

  /**
   * The subclass passes views it has already found in the inflated tree, and this constructor only
   * stores them, so each field is set once per binding and never reassigned.
   */
  protected ItemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageContent,
      ProfileImageView messageHead,
      TextView messageName,
      TextView messageTime,
      TextView messageUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageContent = messageContent;
    this.messageHead = messageHead;
    this.messageName = messageName;
    this.messageTime = messageTime;
    this.messageUnread = messageUnread;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, LayoutInflater uses the parent only to build layout params, and
    // the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null component is passed through as is; the three-argument overload supplies the app-wide
    // default instead.
    return ViewDataBinding.<ItemMessageListBinding>inflateInternal(inflater, R.layout.item_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view starts detached and
    // gets no layout params from any parent.
    return ViewDataBinding.<ItemMessageListBinding>inflateInternal(inflater, R.layout.item_message_list, null, false, component);
  }

  public static ItemMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under the item_message_list id and narrows it to this
    // type.
    return (ItemMessageListBinding)bind(component, view, R.layout.item_message_list);
  }
}
