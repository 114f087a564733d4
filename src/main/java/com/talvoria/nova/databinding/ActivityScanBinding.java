/*
 * Gives typed access to the activity_scan layout's three views that carry ids: a flashlight image,
 * a CameraX PreviewView and a project toolbar component. It can produce the binding by inflating
 * the layout or by binding a tree that already exists, and both routes pass this layout's id to
 * ViewDataBinding. Overloads without a component fill in DataBindingUtil's default component and
 * delegate to the deprecated ones. The constructor stores the three views in final fields, in the
 * order set by its parameters.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGToolbar;

/**
 * Data binding for R.layout.activity_scan.
 */
public abstract class ActivityScanBinding extends ViewDataBinding {
  /**
   * Image view; this binding keeps only the reference, and any click or torch handling is left to
   * the caller.
   */
  @NonNull
  public final ImageView ivFlashlight;

  /**
   * CameraX preview surface; a camera use case has to be attached to it before anything appears.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final NGToolbar scanTitle;

  /**
   * Parameters are in alphabetical field order, which differs from the order of the views in the
   * layout.
   */
  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlashlight,
      PreviewView previewView,
      NGToolbar scanTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.scanTitle = scanTitle;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params, and the caller attaches the
    // tree later.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving it to the caller to add the root to a hierarchy.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_scan tree, and the generic binding is cast to this
    // type.
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }
}
