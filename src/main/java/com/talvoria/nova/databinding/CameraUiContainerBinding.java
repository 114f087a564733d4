/*
 * Binds the camera_ui_container layout. It declares no view fields, so callers work with the root
 * view only. The static inflate methods create the tree and binding together, and bind wraps a
 * tree already inflated from camera_ui_container. CameraUiContainerBindingImpl performs the
 * construction.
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
 * Data binding for R.layout.camera_ui_container.
 */
public abstract class CameraUiContainerBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts the observable fields the subclass tracks;
   * CameraUiContainerBindingImpl passes 0.
   */
  protected CameraUiContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * If attachToRoot is true the inflated layout is added to root; if false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraUiContainerBinding>inflateInternal(inflater, R.layout.camera_ui_container, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CameraUiContainerBinding>inflateInternal(inflater, R.layout.camera_ui_container, null, false, component);
  }

  /**
   * The cast in the overload below expects the binding built for camera_ui_container to be of this
   * type.
   */
  public static CameraUiContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraUiContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (CameraUiContainerBinding)bind(component, view, R.layout.camera_ui_container);
  }
}
