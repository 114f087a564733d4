/*
 * Binds the popwindow_add_chat_group layout and exposes its single add button text view as a final
 * field. Each static inflate and bind overload passes R.layout.popwindow_add_chat_group to
 * ViewDataBinding. The component-free ones supply DataBindingUtil.getDefaultComponent(). The
 * concrete subclass passes the button in through the protected constructor after mapping the tree.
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
 * Data binding for R.layout.popwindow_add_chat_group.
 */
public abstract class PopwindowAddChatGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView addChatGroupBt;

  /**
   * Receives the one mapped child view for the field.
   */
  protected PopwindowAddChatGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addChatGroupBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addChatGroupBt = addChatGroupBt;
  }

  @NonNull
  public static PopwindowAddChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowAddChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<PopwindowAddChatGroupBinding>inflateInternal(inflater, R.layout.popwindow_add_chat_group, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowAddChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowAddChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the caller decides where getRoot() goes.
    return ViewDataBinding.<PopwindowAddChatGroupBinding>inflateInternal(inflater, R.layout.popwindow_add_chat_group, null, false, component);
  }

  public static PopwindowAddChatGroupBinding bind(@NonNull View view) {
    // Forwards to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwindowAddChatGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated from this layout and casts it to this type.
    return (PopwindowAddChatGroupBinding)bind(component, view, R.layout.popwindow_add_chat_group);
  }
}
