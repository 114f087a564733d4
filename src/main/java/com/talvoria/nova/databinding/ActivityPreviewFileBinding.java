/*
 * Binds the activity_preview_file layout, which publishes no child views as fields, so the binding
 * holds only the root and ViewDataBinding's state. The overloads that omit a component supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * pass this layout's id to ViewDataBinding either to inflate a new tree or to bind an existing
 * one. Anything inside the layout has to be reached through the root view.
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
 * Data binding for R.layout.activity_preview_file.
 */
public abstract class ActivityPreviewFileBinding extends ViewDataBinding {
  /**
   * No view parameters, since no child view of this layout is exposed as a field.
   */
  protected ActivityPreviewFileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPreviewFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params, and the caller adds the tree
    // later.
    return ViewDataBinding.<ActivityPreviewFileBinding>inflateInternal(inflater, R.layout.activity_preview_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and does not attach, so the caller must place the returned root itself.
    return ViewDataBinding.<ActivityPreviewFileBinding>inflateInternal(inflater, R.layout.activity_preview_file, null, false, component);
  }

  public static ActivityPreviewFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_preview_file and casts the generic binding to this
    // type.
    return (ActivityPreviewFileBinding)bind(component, view, R.layout.activity_preview_file);
  }
}
