/*
 * Holds the single text field of the chat time-stamp item layout and the static entry points that
 * inflate that layout or bind to an existing view of it. Each inflate or bind overload ends in a
 * ViewDataBinding helper keyed by R.layout.item_chat_message_time, and the non-deprecated ones add
 * DataBindingUtil's default component. The subclass supplies the TextView through the protected
 * constructor.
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

/**
 * Data binding for R.layout.item_chat_message_time.
 */
public abstract class ItemChatMessageTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatMessageTimeTv;

  /**
   * The subclass in this package passes 0 for _localFieldCount and the view found at slot 1.
   */
  protected ItemChatMessageTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatMessageTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageTimeTv = chatMessageTimeTv;
  }

  @NonNull
  public static ItemChatMessageTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This delegates to the deprecated overload with the default component, so both paths build
    // the same subclass.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageTimeBinding>inflateInternal(inflater, R.layout.item_chat_message_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is returned without a parent, so the layout params on its root element are not
    // applied until it is added somewhere.
    return ViewDataBinding.<ItemChatMessageTimeBinding>inflateInternal(inflater, R.layout.item_chat_message_time, null, false, component);
  }

  public static ItemChatMessageTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // This succeeds only for a view inflated from the time layout, because that layout id picks
    // the subclass.
    return (ItemChatMessageTimeBinding)bind(component, view, R.layout.item_chat_message_time);
  }
}
