/*
 * Binds the camera_ui_model layout and exposes its two ImageViews, cameraModelDelete and
 * cameraModelPicture, as final fields. The static inflate methods inflate the layout and return
 * the binding, while bind wraps a tree that was already inflated. CameraUiModelBindingImpl finds
 * both views and passes them to the constructor here in parameter order.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.camera_ui_model.
 */
public abstract class CameraUiModelBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned; it refers to a different view than
   * cameraModelPicture.
   */
  @NonNull
  public final ImageView cameraModelDelete;

  @NonNull
  public final ImageView cameraModelPicture;

  /**
   * The parameters come in field order, delete before picture. _localFieldCount is the number of
   * observable fields the subclass tracks, and CameraUiModelBindingImpl passes 0.
   */
  protected CameraUiModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraModelDelete,
      ImageView cameraModelPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraModelDelete = cameraModelDelete;
    this.cameraModelPicture = cameraModelPicture;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static CameraUiModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraUiModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraUiModelBinding>inflateInternal(inflater, R.layout.camera_ui_model, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root has no layout parameters until it
   * is added to a container.
   */
  @NonNull
  public static CameraUiModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraUiModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CameraUiModelBinding>inflateInternal(inflater, R.layout.camera_ui_model, null, false, component);
  }

  /**
   * The cast in the overload below expects the binding built for camera_ui_model to be a
   * CameraUiModelBinding.
   */
  public static CameraUiModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraUiModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (CameraUiModelBinding)bind(component, view, R.layout.camera_ui_model);
  }
}
