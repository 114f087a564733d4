/*
 * Gives typed access to the sent-text chat row. It holds an unread label, an avatar, the message
 * text and an error icon as final public fields. The static inflate methods create a row from
 * item_chat_message_send_text, and bind wraps an existing one. Each overload without a component
 * supplies DataBindingUtil's default and forwards to a deprecated variant that calls
 * ViewDataBinding with the layout id. The library then returns the concrete binding, whose
 * constructor fills these four fields.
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
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.item_chat_message_send_text.
 */
public abstract class ItemChatMessageSendTextBinding extends ViewDataBinding {
  /**
   * Bound from chat_message_unread; this class only holds the reference.
   */
  @NonNull
  public final TextView chatMessageUnread;

  @NonNull
  public final ProfileImageView headImage;

  /**
   * Bound from message_content, the TextView for the message.
   */
  @NonNull
  public final TextView messageContent;

  /**
   * Bound from message_send_error, an ImageView.
   */
  @NonNull
  public final ImageView messageSendError;

  /**
   * Views must be passed in this name order; _localFieldCount sets how many observable fields the
   * parent tracks.
   */
  protected ItemChatMessageSendTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatMessageUnread,
      ProfileImageView headImage,
      TextView messageContent,
      ImageView messageSendError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageUnread = chatMessageUnread;
    this.headImage = headImage;
    this.messageContent = messageContent;
    this.messageSendError = messageSendError;
  }

  @NonNull
  public static ItemChatMessageSendTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Resolves the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageSendTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every parent-taking inflate ends here with this layout's id.
    return ViewDataBinding.<ItemChatMessageSendTextBinding>inflateInternal(inflater, R.layout.item_chat_message_send_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row comes back detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageSendTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false for parent and attachToRoot.
    return ViewDataBinding.<ItemChatMessageSendTextBinding>inflateInternal(inflater, R.layout.item_chat_message_send_text, null, false, component);
  }

  public static ItemChatMessageSendTextBinding bind(@NonNull View view) {
    // Wraps an existing row instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageSendTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_chat_message_send_text; another layout gives a different
    // binding type and the cast fails.
    return (ItemChatMessageSendTextBinding)bind(component, view, R.layout.item_chat_message_send_text);
  }
}
