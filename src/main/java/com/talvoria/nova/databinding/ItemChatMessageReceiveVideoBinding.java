/*
 * Gives typed access to the received-video chat row: avatar, an image view and a user name label,
 * each a final public field. Callers obtain an instance through the static inflate overloads or
 * bind on an existing view. The overloads without a component use DataBindingUtil's default
 * component and delegate to deprecated forms, which pass this layout's id to ViewDataBinding. The
 * library then builds the concrete binding whose constructor fills the fields.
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
 * Data binding for R.layout.item_chat_message_receive_video.
 */
public abstract class ItemChatMessageReceiveVideoBinding extends ViewDataBinding {
  /**
   * Filled from the head_image view; final, so the reference never changes for this binding.
   */
  @NonNull
  public final ProfileImageView headImage;

  /**
   * Filled from receive_image_iv, the image view this video row uses.
   */
  @NonNull
  public final ImageView receiveImageIv;

  @NonNull
  public final TextView userName;

  /**
   * Subclasses call this after locating the views; the count passed on sizes the parent's table of
   * observed fields.
   */
  protected ItemChatMessageReceiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView headImage,
      ImageView receiveImageIv,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.receiveImageIv = receiveImageIv;
    this.userName = userName;
  }

  @NonNull
  public static ItemChatMessageReceiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Resolves the default component, then uses the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageReceiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both parent-taking overloads end here with this layout's id.
    return ViewDataBinding.<ItemChatMessageReceiveVideoBinding>inflateInternal(inflater, R.layout.item_chat_message_receive_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageReceiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageReceiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attachToRoot are passed explicitly.
    return ViewDataBinding.<ItemChatMessageReceiveVideoBinding>inflateInternal(inflater, R.layout.item_chat_message_receive_video, null, false, component);
  }

  public static ItemChatMessageReceiveVideoBinding bind(@NonNull View view) {
    // For a row that is already inflated; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageReceiveVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_chat_message_receive_video, or the result is another binding
    // type and the cast fails.
    return (ItemChatMessageReceiveVideoBinding)bind(component, view, R.layout.item_chat_message_receive_video);
  }
}
