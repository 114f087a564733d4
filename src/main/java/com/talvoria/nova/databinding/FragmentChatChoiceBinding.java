/*
 * Binds the chat-choice layout, which exposes no views beyond the root, so the binding adds no
 * fields. Each inflate and bind overload passes R.layout.fragment_chat_choice to ViewDataBinding,
 * and the overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Data binding for R.layout.fragment_chat_choice.
 */
public abstract class FragmentChatChoiceBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout names no child views.
   */
  protected FragmentChatChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the caller adds the returned
   * root.
   */
  @NonNull
  public static FragmentChatChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatChoiceBinding>inflateInternal(inflater, R.layout.fragment_chat_choice, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent-derived layout parameters are applied.
   */
  @NonNull
  public static FragmentChatChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatChoiceBinding>inflateInternal(inflater, R.layout.fragment_chat_choice, null, false, component);
  }

  /**
   * Wraps an existing root inflated from this layout.
   */
  public static FragmentChatChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatChoiceBinding)bind(component, view, R.layout.fragment_chat_choice);
  }
}
