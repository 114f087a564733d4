/*
 * Exposes the five identified views of the fragment_select_contact layout as typed fields, and
 * offers static factories that either inflate that layout or wrap a view tree already inflated
 * from it. Every factory ends in a ViewDataBinding helper given R.layout.fragment_select_contact,
 * and the library maps that ID to the subclass that fills the fields. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() and then take the same path as the
 * deprecated ones.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_select_contact.
 */
public abstract class FragmentSelectContactBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view whose ID is select_contacts_confirm_bt; like every
   * field here it is final and never reassigned.
   */
  @NonNull
  public final Button selectContactsConfirmBt;

  @NonNull
  public final RecyclerView selectContactsRecyclerView;

  @NonNull
  public final EditText selectContactsSearchEt;

  @NonNull
  public final MaterialToolbar selectContactsToolbar;

  @NonNull
  public final TextView selectGroupChatEntry;

  /**
   * Stores views the subclass already located in the tree; _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected FragmentSelectContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button selectContactsConfirmBt,
      RecyclerView selectContactsRecyclerView,
      EditText selectContactsSearchEt,
      MaterialToolbar selectContactsToolbar,
      TextView selectGroupChatEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectContactsConfirmBt = selectContactsConfirmBt;
    this.selectContactsRecyclerView = selectContactsRecyclerView;
    this.selectContactsSearchEt = selectContactsSearchEt;
    this.selectContactsToolbar = selectContactsToolbar;
    this.selectGroupChatEntry = selectGroupChatEntry;
  }

  @NonNull
  public static FragmentSelectContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only lends
    // layout parameters to the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectContactBinding>inflateInternal(inflater, R.layout.fragment_select_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the top view comes back detached and the
    // caller must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectContactBinding>inflateInternal(inflater, R.layout.fragment_select_contact, null, false, component);
  }

  public static FragmentSelectContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectContactBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_select_contact; the cast narrows the general
    // ViewDataBinding result to this type.
    return (FragmentSelectContactBinding)bind(component, view, R.layout.fragment_select_contact);
  }
}
