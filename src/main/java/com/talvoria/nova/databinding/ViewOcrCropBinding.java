/*
 * Gives typed access to the view_ocr_crop layout. The inflate overloads create the layout, and the
 * bind overloads wrap a view already inflated from it. Each returns this abstract type, and the
 * mapper supplies the concrete subclass. No child views are exposed, so callers work from
 * getRoot(). Overloads without a component use DataBindingUtil's default component.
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
 * Data binding for R.layout.view_ocr_crop.
 */
public abstract class ViewOcrCropBinding extends ViewDataBinding {
  /**
   * Keeps no views, only forwarding the component, root and field count to ViewDataBinding.
   */
  protected ViewOcrCropBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewOcrCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOcrCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_ocr_crop into root, attaching only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<ViewOcrCropBinding>inflateInternal(inflater, R.layout.view_ocr_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOcrCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOcrCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is detached and parent-dependent layout parameters on its
    // root are not applied.
    return ViewDataBinding.<ViewOcrCropBinding>inflateInternal(inflater, R.layout.view_ocr_crop, null, false, component);
  }

  public static ViewOcrCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOcrCropBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view from view_ocr_crop; the mapper chooses the binding by this layout id.
    return (ViewOcrCropBinding)bind(component, view, R.layout.view_ocr_crop);
  }
}
