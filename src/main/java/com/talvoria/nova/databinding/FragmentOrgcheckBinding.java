/*
 * Gives typed access to four parts of R.layout.fragment_orgcheck: a toolbar, a TextView, a
 * RecyclerView, and a nested ComponentCircularProgressBinding for an included progress view. The
 * static inflate overloads build the tree from that layout, and bind attaches to a tree already
 * inflated from it. Overloads lacking a component argument forward with
 * DataBindingUtil.getDefaultComponent(). All four references are final and set once.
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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_orgcheck.
 */
public abstract class FragmentOrgcheckBinding extends ViewDataBinding {
  /**
   * Holds a whole nested binding rather than a view, so the included layout's own views are
   * reached through this object.
   */
  @NonNull
  public final ComponentCircularProgressBinding loadingProgress;

  @NonNull
  public final RecyclerView orgListview;

  @NonNull
  public final TextView orgNow;

  @NonNull
  public final MaterialToolbar orglistToolbar;

  /**
   * The parameters follow the fields' alphabetical order, and each argument is stored as given.
   */
  protected FragmentOrgcheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentCircularProgressBinding loadingProgress,
      RecyclerView orgListview,
      TextView orgNow,
      MaterialToolbar orglistToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgress = loadingProgress;
    this.orgListview = orgListview;
    this.orgNow = orgNow;
    this.orglistToolbar = orglistToolbar;
  }

  /**
   * The parent and attach flag pass through unchanged to the four-argument overload.
   */
  @NonNull
  public static FragmentOrgcheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgcheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which resource is inflated; the component object is handed on as given.
    return ViewDataBinding.<FragmentOrgcheckBinding>inflateInternal(inflater, R.layout.fragment_orgcheck, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgcheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgcheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving the root for the caller to place.
    return ViewDataBinding.<FragmentOrgcheckBinding>inflateInternal(inflater, R.layout.fragment_orgcheck, null, false, component);
  }

  public static FragmentOrgcheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgcheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_orgcheck; the id goes with it into the lookup, and the
    // result is cast to this class.
    return (FragmentOrgcheckBinding)bind(component, view, R.layout.fragment_orgcheck);
  }
}
