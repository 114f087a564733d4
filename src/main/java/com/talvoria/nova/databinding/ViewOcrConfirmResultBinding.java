/*
 * Gives typed access to the view_ocr_confirm_result layout through data binding. The inflate
 * overloads create it and the bind overloads wrap an existing view from it, and each returns this
 * abstract type, backed by the mapper's concrete subclass. No child is exposed as a field, so
 * everything is reached through getRoot(). Calls without a component are routed through
 * DataBindingUtil's default component into the deprecated overloads.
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
 * Data binding for R.layout.view_ocr_confirm_result.
 */
public abstract class ViewOcrConfirmResultBinding extends ViewDataBinding {
  /**
   * Stores no views; it only forwards the component, the root and the local field count to
   * ViewDataBinding.
   */
  protected ViewOcrConfirmResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewOcrConfirmResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as calling the deprecated overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOcrConfirmResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaches it when attachToRoot is true, and
    // returns the binding the mapper made.
    return ViewDataBinding.<ViewOcrConfirmResultBinding>inflateInternal(inflater, R.layout.view_ocr_confirm_result, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOcrConfirmResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOcrConfirmResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated without a parent and left detached, so its root's parent-dependent
    // layout parameters are ignored.
    return ViewDataBinding.<ViewOcrConfirmResultBinding>inflateInternal(inflater, R.layout.view_ocr_confirm_result, null, false, component);
  }

  public static ViewOcrConfirmResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOcrConfirmResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from view_ocr_confirm_result, because the mapper picks the
    // binding by layout id.
    return (ViewOcrConfirmResultBinding)bind(component, view, R.layout.view_ocr_confirm_result);
  }
}
