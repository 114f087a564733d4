/*
 * Binds the activity_select_contacts layout to typed view references, exposing its confirm button,
 * contact list, search field and toolbar as final fields. Callers get an instance from one of the
 * static inflate methods, which inflate the layout and build the binding in one step, or from
 * bind, which wraps a view tree that was already inflated. ActivitySelectContactsBindingImpl does
 * the work of finding each view in the tree and passing it to the constructor here.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.activity_select_contacts.
 */
public abstract class ActivitySelectContactsBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so it refers to the same view for the
   * whole life of the binding.
   */
  @NonNull
  public final Button selectContactsConfirmBt;

  @NonNull
  public final RecyclerView selectContactsRecyclerView;

  @NonNull
  public final EditText selectContactsSearchEt;

  @NonNull
  public final MaterialToolbar selectContactsToolbar;

  /**
   * Subclasses pass in the views they found in the inflated tree. _localFieldCount is the number
   * of observable fields the subclass tracks; the Impl subclass passes 0.
   */
  protected ActivitySelectContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button selectContactsConfirmBt,
      RecyclerView selectContactsRecyclerView,
      EditText selectContactsSearchEt,
      MaterialToolbar selectContactsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectContactsConfirmBt = selectContactsConfirmBt;
    this.selectContactsRecyclerView = selectContactsRecyclerView;
    this.selectContactsSearchEt = selectContactsSearchEt;
    this.selectContactsToolbar = selectContactsToolbar;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivitySelectContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates using the default binding component registered with DataBindingUtil, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectContactsBinding>inflateInternal(inflater, R.layout.activity_select_contacts, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view has no layout parameters until it is added
   * to a container.
   */
  @NonNull
  public static ActivitySelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectContactsBinding>inflateInternal(inflater, R.layout.activity_select_contacts, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_select_contacts; the cast below expects the
   * binding built for that layout id to be of this type.
   */
  public static ActivitySelectContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectContactsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectContactsBinding)bind(component, view, R.layout.activity_select_contacts);
  }
}
