/*
 * Declares the two TextView fields of the item_change_org layout and the static ways to inflate or
 * bind it. Overloads without a component add DataBindingUtil's default component and forward to
 * the deprecated versions, which give R.layout.item_change_org to ViewDataBinding. The protected
 * constructor, called by the concrete binding, fills the final fields once.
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
 * Data binding for R.layout.item_change_org.
 */
public abstract class ItemChangeOrgBinding extends ViewDataBinding {
  @NonNull
  public final TextView orgListName;

  @NonNull
  public final TextView orgListSubOrg;

  /**
   * Both parameters are TextViews, so a swapped order would compile but put each view in the other
   * field.
   */
  protected ItemChangeOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orgListName,
      TextView orgListSubOrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orgListName = orgListName;
    this.orgListSubOrg = orgListSubOrg;
  }

  @NonNull
  public static ItemChangeOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot chooses whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChangeOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding.
    return ViewDataBinding.<ItemChangeOrgBinding>inflateInternal(inflater, R.layout.item_change_org, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChangeOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, returning a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChangeOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attachToRoot return a root the caller must attach.
    return ViewDataBinding.<ItemChangeOrgBinding>inflateInternal(inflater, R.layout.item_change_org, null, false, component);
  }

  public static ItemChangeOrgBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_change_org layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChangeOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for this layout id and casts it.
    return (ItemChangeOrgBinding)bind(component, view, R.layout.item_change_org);
  }
}
