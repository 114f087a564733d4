/*
 * Declares the six view fields of the item_chat_message_receive_file layout: the file name, size
 * and type views, a ProfileImageView, a LinearLayout and a user name TextView. It also provides
 * static inflate and bind entry points. Overloads without a component supply DataBindingUtil's
 * default component and forward to the deprecated versions, which pass
 * R.layout.item_chat_message_receive_file to ViewDataBinding. The concrete binding hands the views
 * to the protected constructor, which assigns each final field once.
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
 * Data binding for R.layout.item_chat_message_receive_file.
 */
public abstract class ItemChatMessageReceiveFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatMessageFileName;

  @NonNull
  public final TextView chatMessageFileSize;

  @NonNull
  public final ImageView chatMessageFileType;

  @NonNull
  public final ProfileImageView headImage;

  @NonNull
  public final LinearLayout receiveFileLayout;

  @NonNull
  public final TextView userName;

  /**
   * Parameter order matches the field order above, not the layout's slot order; the subclass must
   * pass each view with exactly these types.
   */
  protected ItemChatMessageReceiveFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatMessageFileName,
      TextView chatMessageFileSize,
      ImageView chatMessageFileType,
      ProfileImageView headImage,
      LinearLayout receiveFileLayout,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageFileName = chatMessageFileName;
    this.chatMessageFileSize = chatMessageFileSize;
    this.chatMessageFileType = chatMessageFileType;
    this.headImage = headImage;
    this.receiveFileLayout = receiveFileLayout;
    this.userName = userName;
  }

  @NonNull
  public static ItemChatMessageReceiveFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Parent may be null; attachToRoot decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageReceiveFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding made for it.
    return ViewDataBinding.<ItemChatMessageReceiveFileBinding>inflateInternal(inflater, R.layout.item_chat_message_receive_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageReceiveFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageReceiveFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attachToRoot mean the caller attaches the root, for example a list
    // adapter.
    return ViewDataBinding.<ItemChatMessageReceiveFileBinding>inflateInternal(inflater, R.layout.item_chat_message_receive_file, null, false, component);
  }

  public static ItemChatMessageReceiveFileBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_chat_message_receive_file layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageReceiveFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding looked up for this layout id is cast to this type.
    return (ItemChatMessageReceiveFileBinding)bind(component, view, R.layout.item_chat_message_receive_file);
  }
}
