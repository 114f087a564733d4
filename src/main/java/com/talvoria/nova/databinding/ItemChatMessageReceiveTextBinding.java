/*
 * Gives typed access to the views of the received-text chat row: avatar, user name and message
 * text, each a final public field. The static inflate and bind methods are the entry points. Each
 * overload without a component argument fills in DataBindingUtil's default component and passes
 * the call to its deprecated twin. The twin calls ViewDataBinding with this layout's id, and the
 * concrete binding the library builds then fills these fields through the protected constructor.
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
 * Data binding for R.layout.item_chat_message_receive_text.
 */
public abstract class ItemChatMessageReceiveTextBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView headImage;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView userName;

  /**
   * Takes views the subclass has already found; _localFieldCount sets how many observable fields
   * the parent tracks.
   */
  protected ItemChatMessageReceiveTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView headImage,
      TextView messageContent,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.messageContent = messageContent;
    this.userName = userName;
  }

  /**
   * The parent is used to build the row's layout params; with attachToRoot true the row is also
   * added to it.
   */
  @NonNull
  public static ItemChatMessageReceiveTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageReceiveTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload yields this layout's views.
    return ViewDataBinding.<ItemChatMessageReceiveTextBinding>inflateInternal(inflater, R.layout.item_chat_message_receive_text, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent params until the
   * caller adds the row.
   */
  @NonNull
  public static ItemChatMessageReceiveTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageReceiveTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form with a null parent and false for attachToRoot.
    return ViewDataBinding.<ItemChatMessageReceiveTextBinding>inflateInternal(inflater, R.layout.item_chat_message_receive_text, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemChatMessageReceiveTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageReceiveTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_chat_message_receive_text; a view from another layout maps
    // to another binding type and the cast fails.
    return (ItemChatMessageReceiveTextBinding)bind(component, view, R.layout.item_chat_message_receive_text);
  }
}
