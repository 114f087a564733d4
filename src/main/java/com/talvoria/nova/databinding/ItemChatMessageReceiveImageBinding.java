/*
 * Declares the three view fields of the item_chat_message_receive_image layout, a
 * ProfileImageView, an ImageView and a TextView, and offers static inflate and bind entry points.
 * Each overload without a component supplies DataBindingUtil's default component and forwards to
 * its deprecated twin. The twin passes R.layout.item_chat_message_receive_image to
 * ViewDataBinding, which creates the concrete binding and gives the views to the protected
 * constructor.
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
 * Data binding for R.layout.item_chat_message_receive_image.
 */
public abstract class ItemChatMessageReceiveImageBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView headImage;

  @NonNull
  public final ImageView receiveImageIv;

  @NonNull
  public final TextView userName;

  /**
   * The three views have different types, so a subclass passing them out of order fails to compile
   * or cast; the local field count goes to ViewDataBinding unchanged.
   */
  protected ItemChatMessageReceiveImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView headImage,
      ImageView receiveImageIv,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.receiveImageIv = receiveImageIv;
    this.userName = userName;
  }

  @NonNull
  public static ItemChatMessageReceiveImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageReceiveImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed as this class.
    return ViewDataBinding.<ItemChatMessageReceiveImageBinding>inflateInternal(inflater, R.layout.item_chat_message_receive_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageReceiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageReceiveImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a root that is not yet in any view group.
    return ViewDataBinding.<ItemChatMessageReceiveImageBinding>inflateInternal(inflater, R.layout.item_chat_message_receive_image, null, false, component);
  }

  public static ItemChatMessageReceiveImageBinding bind(@NonNull View view) {
    // The view should be the root of an inflated item_chat_message_receive_image layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageReceiveImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id and casts it to this type.
    return (ItemChatMessageReceiveImageBinding)bind(component, view, R.layout.item_chat_message_receive_image);
  }
}
