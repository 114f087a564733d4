/*
 * Gives typed access to the views of the activity_ng_camera layout, which here is a single
 * fragment container, and builds that binding in one of two ways: by inflating the layout, or by
 * attaching to a view that was already inflated from it. Each public factory that takes no
 * component fetches DataBindingUtil's default component and forwards it to its deprecated twin.
 * That twin hands the layout id to ViewDataBinding, which creates the concrete binding.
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
 * Data binding for R.layout.activity_ng_camera.
 */
public abstract class ActivityNgCameraBinding extends ViewDataBinding {
  /**
   * Host view for fragments, set once in the constructor and marked NonNull so that callers can
   * read it without a null check.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Subclasses pass in the container view they located, and the local field count goes straight to
   * ViewDataBinding.
   */
  protected ActivityNgCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityNgCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNgCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new tree is not added
    // to it.
    return ViewDataBinding.<ActivityNgCameraBinding>inflateInternal(inflater, R.layout.activity_ng_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNgCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNgCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityNgCameraBinding>inflateInternal(inflater, R.layout.activity_ng_camera, null, false, component);
  }

  public static ActivityNgCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNgCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_ng_camera, and the generic result
    // of bind is cast to this type.
    return (ActivityNgCameraBinding)bind(component, view, R.layout.activity_ng_camera);
  }
}
