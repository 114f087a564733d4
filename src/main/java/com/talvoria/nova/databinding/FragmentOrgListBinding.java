/*
 * Binding type for R.layout.fragment_org_list that exposes no view fields, only the root that the
 * parent class holds. The static inflate overloads build the tree from that layout, and bind wraps
 * a tree inflated from it. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(), so each path reaches a ViewDataBinding helper given this
 * layout id.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_org_list.
 */
public abstract class FragmentOrgListBinding extends ViewDataBinding {
  /**
   * No views are passed in, only the component, root and observed-field count for the parent.
   */
  protected FragmentOrgListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOrgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters.
    return ViewDataBinding.<FragmentOrgListBinding>inflateInternal(inflater, R.layout.fragment_org_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned tree is detached and sized from the layout alone.
    return ViewDataBinding.<FragmentOrgListBinding>inflateInternal(inflater, R.layout.fragment_org_list, null, false, component);
  }

  public static FragmentOrgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_org_list; the id goes with it into the lookup
    // before the cast.
    return (FragmentOrgListBinding)bind(component, view, R.layout.fragment_org_list);
  }
}
