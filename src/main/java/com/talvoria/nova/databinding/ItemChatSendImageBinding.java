/*
 * Gives typed access to the sent-image chat item layout, which exposes no id'd views, so the
 * binding has no view fields. Each inflate or bind overload ends in a ViewDataBinding helper keyed
 * by R.layout.item_chat_send_image. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.item_chat_send_image.
 */
public abstract class ItemChatSendImageBinding extends ViewDataBinding {
  /**
   * With no view fields, construction only forwards the component, root and local field count to
   * ViewDataBinding.
   */
  protected ItemChatSendImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemChatSendImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is read from DataBindingUtil, so this overload behaves like the
    // deprecated one given that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSendImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatSendImageBinding>inflateInternal(inflater, R.layout.item_chat_send_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatSendImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSendImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view comes back without a parent, and its root layout params are not applied until it is
    // attached.
    return ViewDataBinding.<ItemChatSendImageBinding>inflateInternal(inflater, R.layout.item_chat_send_image, null, false, component);
  }

  public static ItemChatSendImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatSendImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from the sent-image layout, whose id
    // selects the subclass.
    return (ItemChatSendImageBinding)bind(component, view, R.layout.item_chat_send_image);
  }
}
