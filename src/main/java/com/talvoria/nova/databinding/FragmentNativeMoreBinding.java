/*
 * Gives typed access to a RecyclerView and a MaterialToolbar in R.layout.fragment_native_more. The
 * static factories either inflate that layout or bind a tree already inflated from it. Each path
 * reaches a ViewDataBinding helper together with this layout id, and a missing component argument
 * is filled in with DataBindingUtil.getDefaultComponent(). Both view references are final and
 * assigned once.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_native_more.
 */
public abstract class FragmentNativeMoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView moduleRecyclerView;

  @NonNull
  public final MaterialToolbar title;

  /**
   * The parameters run recycler view first, then toolbar. A subclass has to pass them in that
   * order no matter where they sit in the layout.
   */
  protected FragmentNativeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView moduleRecyclerView,
      MaterialToolbar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moduleRecyclerView = moduleRecyclerView;
    this.title = title;
  }

  /**
   * Takes a parent and attach flag; with attachToRoot true the inflated layout is added to root as
   * part of the call.
   */
  @NonNull
  public static FragmentNativeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNativeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both four-argument and two-argument inflate end here or in the sibling helper call, with the
    // resource id fixed to fragment_native_more.
    return ViewDataBinding.<FragmentNativeMoreBinding>inflateInternal(inflater, R.layout.fragment_native_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNativeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNativeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, leaving the result detached.
    return ViewDataBinding.<FragmentNativeMoreBinding>inflateInternal(inflater, R.layout.fragment_native_more, null, false, component);
  }

  public static FragmentNativeMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNativeMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is supplied so the lookup is tied to this layout, and the general binding is
    // cast down to this class.
    return (FragmentNativeMoreBinding)bind(component, view, R.layout.fragment_native_more);
  }
}
