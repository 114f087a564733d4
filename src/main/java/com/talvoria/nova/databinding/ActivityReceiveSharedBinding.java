/*
 * Exposes the activity_receive_shared layout through typed fields: a RecyclerView list, a toolbar,
 * and a circular progress component that comes with its own nested binding. The factories either
 * inflate the layout or bind an existing tree, always through ViewDataBinding with this layout's
 * id. The overloads that take no component forward DataBindingUtil's default component to their
 * deprecated counterparts. A concrete subclass supplies the views, and the constructor stores each
 * one once in a final field.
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
 * Data binding for R.layout.activity_receive_shared.
 */
public abstract class ActivityReceiveSharedBinding extends ViewDataBinding {
  /**
   * Scrolling list view; this binding only holds the reference and does not set an adapter.
   */
  @NonNull
  public final RecyclerView receiveShareListView;

  /**
   * A whole binding rather than a view, because the progress indicator is its own layout and its
   * views are reached through this object.
   */
  @NonNull
  public final ComponentCircularProgressBinding sharedLoadingProgress;

  @NonNull
  public final MaterialToolbar sharedToolBar;

  /**
   * Arguments come in alphabetical field order, and the nested progress binding has to be created
   * before this constructor is called.
   */
  protected ActivityReceiveSharedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView receiveShareListView,
      ComponentCircularProgressBinding sharedLoadingProgress,
      MaterialToolbar sharedToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receiveShareListView = receiveShareListView;
    this.sharedLoadingProgress = sharedLoadingProgress;
    this.sharedToolBar = sharedToolBar;
  }

  @NonNull
  public static ActivityReceiveSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params, and the caller adds the tree
    // afterwards.
    return ViewDataBinding.<ActivityReceiveSharedBinding>inflateInternal(inflater, R.layout.activity_receive_shared, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReceiveSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return ViewDataBinding.<ActivityReceiveSharedBinding>inflateInternal(inflater, R.layout.activity_receive_shared, null, false, component);
  }

  public static ActivityReceiveSharedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiveSharedBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes the root of an activity_receive_shared tree and casts the generic result of bind to
    // this type.
    return (ActivityReceiveSharedBinding)bind(component, view, R.layout.activity_receive_shared);
  }
}
