/*
 * Typed handle for the activity_chat_choice layout that exposes its FragmentContainerView. The
 * static inflate and bind overloads create the binding through the data binding runtime, and the
 * plain ones pass the default component on to the deprecated ones.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.activity_chat_choice.
 */
public abstract class ActivityChatChoiceBinding extends ViewDataBinding {
  /**
   * The container with id fragment in the layout, set once by the constructor from the mapped
   * views.
   */
  @NonNull
  public final FragmentContainerView fragment;

  protected ActivityChatChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
  }

  @NonNull
  public static ActivityChatChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_chat_choice into root when attachToRoot is true; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityChatChoiceBinding>inflateInternal(inflater, R.layout.activity_chat_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from one and stays detached.
    return ViewDataBinding.<ActivityChatChoiceBinding>inflateInternal(inflater, R.layout.activity_chat_choice, null, false, component);
  }

  public static ActivityChatChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated activity_chat_choice layout.
    return (ActivityChatChoiceBinding)bind(component, view, R.layout.activity_chat_choice);
  }
}
