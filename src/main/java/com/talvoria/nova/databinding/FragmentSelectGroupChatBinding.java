/*
 * Gives typed access to the fragment_select_group_chat layout: a RecyclerView, a toolbar, and a
 * nested ComponentCircularProgressBinding for the progress view. The static inflate and bind
 * methods all pass R.layout.fragment_select_group_chat to ViewDataBinding helpers. The
 * default-component overloads fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated variants.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_select_group_chat.
 */
public abstract class FragmentSelectGroupChatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView choiceContactsRecyclerview;

  /**
   * A nested binding rather than a raw view; the subclass builds it from the view whose ID is
   * progress_bar.
   */
  @NonNull
  public final ComponentCircularProgressBinding progressBar;

  @NonNull
  public final MaterialToolbar selectGroupChatToolbar;

  /**
   * Keeps the views and nested binding passed in by the subclass; the order of parameters is
   * alphabetical by field name, which the subclass must match.
   */
  protected FragmentSelectGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView choiceContactsRecyclerview,
      ComponentCircularProgressBinding progressBar,
      MaterialToolbar selectGroupChatToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceContactsRecyclerview = choiceContactsRecyclerview;
    this.progressBar = progressBar;
    this.selectGroupChatToolbar = selectGroupChatToolbar;
  }

  @NonNull
  public static FragmentSelectGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether root becomes the parent or only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectGroupChatBinding>inflateInternal(inflater, R.layout.fragment_select_group_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is unattached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectGroupChatBinding>inflateInternal(inflater, R.layout.fragment_select_group_chat, null, false, component);
  }

  public static FragmentSelectGroupChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectGroupChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Accepts a view that is the top of an inflated fragment_select_group_chat tree and returns
    // this type through a cast.
    return (FragmentSelectGroupChatBinding)bind(component, view, R.layout.fragment_select_group_chat);
  }
}
