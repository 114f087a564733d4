/*
 * Gives typed access to the sent-image chat row. Four views are held as final public fields: an
 * unread label, an avatar, an error icon and the sent image. The static inflate overloads create a
 * row and bind wraps an existing one. Overloads without a component fill in DataBindingUtil's
 * default and forward to the deprecated forms, which call ViewDataBinding with
 * item_chat_message_send_image. The library returns the concrete binding whose constructor fills
 * the fields.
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
 * Data binding for R.layout.item_chat_message_send_image.
 */
public abstract class ItemChatMessageSendImageBinding extends ViewDataBinding {
  /**
   * Bound from chat_message_unread and final for the binding's lifetime.
   */
  @NonNull
  public final TextView chatMessageUnread;

  @NonNull
  public final ProfileImageView headImage;

  /**
   * Bound from message_send_error.
   */
  @NonNull
  public final ImageView messageSendError;

  /**
   * Bound from send_image_iv, the image shown in the row.
   */
  @NonNull
  public final ImageView sendImageIv;

  /**
   * Parameters are in name order; subclasses must keep that order when passing views or the fields
   * swap.
   */
  protected ItemChatMessageSendImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatMessageUnread,
      ProfileImageView headImage,
      ImageView messageSendError,
      ImageView sendImageIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageUnread = chatMessageUnread;
    this.headImage = headImage;
    this.messageSendError = messageSendError;
    this.sendImageIv = sendImageIv;
  }

  @NonNull
  public static ItemChatMessageSendImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageSendImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Each parent-taking overload ends here with the fixed layout id.
    return ViewDataBinding.<ItemChatMessageSendImageBinding>inflateInternal(inflater, R.layout.item_chat_message_send_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageSendImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageSendImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attachToRoot.
    return ViewDataBinding.<ItemChatMessageSendImageBinding>inflateInternal(inflater, R.layout.item_chat_message_send_image, null, false, component);
  }

  public static ItemChatMessageSendImageBinding bind(@NonNull View view) {
    // For an already inflated row; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageSendImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs the root of item_chat_message_send_image; a view from another layout gives another
    // binding type and the cast fails.
    return (ItemChatMessageSendImageBinding)bind(component, view, R.layout.item_chat_message_send_image);
  }
}
