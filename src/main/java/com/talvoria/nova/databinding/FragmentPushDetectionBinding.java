/*
 * Exposes the push-detection layout's toolbar and its three NGFormInputView inputs, for device
 * code, device detail and push token, as public final fields of an abstract ViewDataBinding.
 * Callers get an instance through inflate, which creates the view tree from
 * R.layout.fragment_push_detection, or through bind, which wraps a tree that is already inflated.
 * Both delegate to ViewDataBinding, and the overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGFormInputView;

/**
 * Data binding for R.layout.fragment_push_detection.
 */
public abstract class FragmentPushDetectionBinding extends ViewDataBinding {
  @NonNull
  public final NGFormInputView inputDeviceCode;

  @NonNull
  public final NGFormInputView inputDeviceDetail;

  @NonNull
  public final NGFormInputView inputDevicePushToken;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentPushDetectionBindingImpl passes 0.
   */
  protected FragmentPushDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NGFormInputView inputDeviceCode,
      NGFormInputView inputDeviceDetail,
      NGFormInputView inputDevicePushToken,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputDeviceCode = inputDeviceCode;
    this.inputDeviceDetail = inputDeviceDetail;
    this.inputDevicePushToken = inputDevicePushToken;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentPushDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root, and the binding still wraps the
    // layout's own root view, not root.
    return ViewDataBinding.<FragmentPushDetectionBinding>inflateInternal(inflater, R.layout.fragment_push_detection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attachToRoot false, so the tree stays detached until the caller adds it.
    return ViewDataBinding.<FragmentPushDetectionBinding>inflateInternal(inflater, R.layout.fragment_push_detection, null, false, component);
  }

  public static FragmentPushDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPushDetectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the generated class for this layout id through the component and casts the result.
    return (FragmentPushDetectionBinding)bind(component, view, R.layout.fragment_push_detection);
  }
}
