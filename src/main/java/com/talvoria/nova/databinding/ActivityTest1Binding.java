/*
 * Binds the activity_test1 layout and exposes its one id-bearing view, a LinearLayout named
 * linear, as a final field. The static inflate methods inflate the layout and return the binding,
 * while bind wraps a tree that was already inflated. Both routes end in ActivityTest1BindingImpl,
 * which finds the view and passes it to the constructor here.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.activity_test1.
 */
public abstract class ActivityTest1Binding extends ViewDataBinding {
  /**
   * Assigned once from the view the subclass found, and never reassigned afterwards.
   */
  @NonNull
  public final LinearLayout linear;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivityTest1BindingImpl passes 0.
   */
  protected ActivityTest1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linear = linear;
  }

  /**
   * If attachToRoot is true the inflated tree is added to root; if false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityTest1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTest1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTest1Binding>inflateInternal(inflater, R.layout.activity_test1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static ActivityTest1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTest1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTest1Binding>inflateInternal(inflater, R.layout.activity_test1, null, false, component);
  }

  /**
   * The cast in the overload below expects the binding built for activity_test1 to be an
   * ActivityTest1Binding.
   */
  public static ActivityTest1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTest1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTest1Binding)bind(component, view, R.layout.activity_test1);
  }
}
