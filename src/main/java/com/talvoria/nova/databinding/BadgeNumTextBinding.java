/*
 * Binds the badge_num_text layout and exposes its one id-bearing view, a TextView named
 * cornerMarker, as a final field. The static inflate methods inflate the layout and return the
 * binding, while bind wraps a view tree that was already inflated. BadgeNumTextBindingImpl finds
 * the TextView and passes it to the constructor here.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.badge_num_text.
 */
public abstract class BadgeNumTextBinding extends ViewDataBinding {
  /**
   * Assigned once from the view the subclass found, and never reassigned afterwards.
   */
  @NonNull
  public final TextView cornerMarker;

  /**
   * _localFieldCount counts the observable fields the subclass tracks; BadgeNumTextBindingImpl
   * passes 0.
   */
  protected BadgeNumTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cornerMarker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerMarker = cornerMarker;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static BadgeNumTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeNumTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BadgeNumTextBinding>inflateInternal(inflater, R.layout.badge_num_text, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view has no layout parameters until
   * it is added to a container.
   */
  @NonNull
  public static BadgeNumTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeNumTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BadgeNumTextBinding>inflateInternal(inflater, R.layout.badge_num_text, null, false, component);
  }

  /**
   * The cast in the overload below expects the binding built for badge_num_text to be a
   * BadgeNumTextBinding.
   */
  public static BadgeNumTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeNumTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (BadgeNumTextBinding)bind(component, view, R.layout.badge_num_text);
  }
}
