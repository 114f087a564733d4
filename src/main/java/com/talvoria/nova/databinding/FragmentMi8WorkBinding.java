/*
 * Gives typed access to the single RecyclerView of R.layout.fragment_mi8_work. The static inflate
 * overloads create a view tree from that layout, and bind wraps a tree that already exists.
 * Overloads without a component argument forward with DataBindingUtil.getDefaultComponent(), so
 * every call reaches a ViewDataBinding helper that is given the layout id.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_mi8_work.
 */
public abstract class FragmentMi8WorkBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allModuleRv;

  /**
   * Stores the one RecyclerView handed in by the subclass and passes the observed-field count to
   * the parent.
   */
  protected FragmentMi8WorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView allModuleRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allModuleRv = allModuleRv;
  }

  /**
   * Delegates to the four-argument overload with the default component; root and attachToRoot are
   * passed through unchanged.
   */
  @NonNull
  public static FragmentMi8WorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMi8WorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMi8WorkBinding>inflateInternal(inflater, R.layout.fragment_mi8_work, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMi8WorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMi8WorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the returned view stands alone until the caller
    // adds it somewhere.
    return ViewDataBinding.<FragmentMi8WorkBinding>inflateInternal(inflater, R.layout.fragment_mi8_work, null, false, component);
  }

  public static FragmentMi8WorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMi8WorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from fragment_mi8_work; that id is given to the lookup before
    // the result is cast to this class.
    return (FragmentMi8WorkBinding)bind(component, view, R.layout.fragment_mi8_work);
  }
}
