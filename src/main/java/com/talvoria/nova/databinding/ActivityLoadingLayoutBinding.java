/*
 * Gives typed access to the activity_loading_layout layout and exposes its ImageView as iconIv.
 * The inflate overloads call ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads call ViewDataBinding.bind and cast the result. The subclass finds iconIv in the view
 * tree and passes it to the protected constructor, which stores it once.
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
 * Data binding for R.layout.activity_loading_layout.
 */
public abstract class ActivityLoadingLayoutBinding extends ViewDataBinding {
  /**
   * Final and non-null, assigned only in the constructor from the view the subclass passes in.
   */
  @NonNull
  public final ImageView iconIv;

  /**
   * Takes the view in addition to the base arguments, so subclasses must find iconIv before
   * calling super.
   */
  protected ActivityLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
  }

  @NonNull
  public static ActivityLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes through the deprecated overload with the default component, so both paths reach the
    // same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoadingLayoutBinding>inflateInternal(inflater, R.layout.activity_loading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the view is created unattached.
    return ViewDataBinding.<ActivityLoadingLayoutBinding>inflateInternal(inflater, R.layout.activity_loading_layout, null, false, component);
  }

  public static ActivityLoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_loading_layout.
    return (ActivityLoadingLayoutBinding)bind(component, view, R.layout.activity_loading_layout);
  }
}
