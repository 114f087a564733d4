/*
 * Gives typed access to the sent-file chat row. It holds seven views as final public fields: the
 * file name, size and type views, an unread label, an avatar, an error icon and the file layout
 * container. Callers create it only through the static inflate or bind methods. Each overload
 * without a component uses DataBindingUtil's default component and forwards to a deprecated
 * variant, which passes item_chat_message_send_file to ViewDataBinding. The library builds the
 * concrete binding, and its constructor passes all seven views to the protected constructor here.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.item_chat_message_send_file.
 */
public abstract class ItemChatMessageSendFileBinding extends ViewDataBinding {
  /**
   * Bound from chat_message_file_name; this class only holds the view, it never sets its text.
   */
  @NonNull
  public final TextView chatMessageFileName;

  @NonNull
  public final TextView chatMessageFileSize;

  /**
   * An ImageView, unlike the name and size fields, which are TextViews.
   */
  @NonNull
  public final ImageView chatMessageFileType;

  /**
   * Bound from chat_message_unread.
   */
  @NonNull
  public final TextView chatMessageUnread;

  @NonNull
  public final ProfileImageView headImage;

  /**
   * Bound from message_send_error; its visibility is managed by the caller, not here.
   */
  @NonNull
  public final ImageView messageSendError;

  /**
   * The LinearLayout with id send_file_layout.
   */
  @NonNull
  public final LinearLayout sendFileLayout;

  /**
   * Parameters come in name order, not layout order; subclasses must pass each view in the
   * matching position, or the fields swap.
   */
  protected ItemChatMessageSendFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatMessageFileName,
      TextView chatMessageFileSize,
      ImageView chatMessageFileType,
      TextView chatMessageUnread,
      ProfileImageView headImage,
      ImageView messageSendError,
      LinearLayout sendFileLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageFileName = chatMessageFileName;
    this.chatMessageFileSize = chatMessageFileSize;
    this.chatMessageFileType = chatMessageFileType;
    this.chatMessageUnread = chatMessageUnread;
    this.headImage = headImage;
    this.messageSendError = messageSendError;
    this.sendFileLayout = sendFileLayout;
  }

  @NonNull
  public static ItemChatMessageSendFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Looks up the default component, then calls the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageSendFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every parent-taking inflate reaches this call with the fixed layout id.
    return ViewDataBinding.<ItemChatMessageSendFileBinding>inflateInternal(inflater, R.layout.item_chat_message_send_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageSendFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is returned unattached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageSendFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attachToRoot are passed explicitly.
    return ViewDataBinding.<ItemChatMessageSendFileBinding>inflateInternal(inflater, R.layout.item_chat_message_send_file, null, false, component);
  }

  public static ItemChatMessageSendFileBinding bind(@NonNull View view) {
    // Wraps an already inflated row; no views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageSendFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_chat_message_send_file; another layout yields another
    // binding type and the cast fails.
    return (ItemChatMessageSendFileBinding)bind(component, view, R.layout.item_chat_message_send_file);
  }
}
