/*
 * Provides typed fields for the common-more layout: two RecyclerViews, a save Button and a
 * MaterialToolbar. The inflate and bind overloads all route to ViewDataBinding with
 * R.layout.fragment_common_more, defaulting the component to DataBindingUtil.getDefaultComponent()
 * where none is given. A subclass finds the views and passes them into the protected constructor.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_common_more.
 */
public abstract class FragmentCommonMoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allModuleRecyclerView;

  @NonNull
  public final RecyclerView commonRecyclerView;

  @NonNull
  public final Button saveBt;

  @NonNull
  public final MaterialToolbar title;

  /**
   * The parameter order (allModule, common, save, title) must match the order the subclass passes
   * its views; the two RecyclerViews share a type, so swapping them would still compile.
   */
  protected FragmentCommonMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView allModuleRecyclerView,
      RecyclerView commonRecyclerView,
      Button saveBt,
      MaterialToolbar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allModuleRecyclerView = allModuleRecyclerView;
    this.commonRecyclerView = commonRecyclerView;
    this.saveBt = saveBt;
    this.title = title;
  }

  /**
   * root supplies layout parameters; the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentCommonMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonMoreBinding>inflateInternal(inflater, R.layout.fragment_common_more, root, attachToRoot, component);
  }

  /**
   * Inflates detached and without parent layout parameters.
   */
  @NonNull
  public static FragmentCommonMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonMoreBinding>inflateInternal(inflater, R.layout.fragment_common_more, null, false, component);
  }

  /**
   * Wraps a root view already inflated from this layout.
   */
  public static FragmentCommonMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this layout's subclass.
    return (FragmentCommonMoreBinding)bind(component, view, R.layout.fragment_common_more);
  }
}
