/*
 * Binds the popwindow_chat_message layout, which exposes no child view fields, so callers reach
 * its views only through the root from ViewDataBinding. Each static inflate and bind overload
 * passes R.layout.popwindow_chat_message to ViewDataBinding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Data binding for R.layout.popwindow_chat_message.
 */
public abstract class PopwindowChatMessageBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout maps no child ids.
   */
  protected PopwindowChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopwindowChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<PopwindowChatMessageBinding>inflateInternal(inflater, R.layout.popwindow_chat_message, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so getRoot() must be added to a container by the caller.
    return ViewDataBinding.<PopwindowChatMessageBinding>inflateInternal(inflater, R.layout.popwindow_chat_message, null, false, component);
  }

  public static PopwindowChatMessageBinding bind(@NonNull View view) {
    // Forwards to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwindowChatMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated from this layout and casts it to this type.
    return (PopwindowChatMessageBinding)bind(component, view, R.layout.popwindow_chat_message);
  }
}
