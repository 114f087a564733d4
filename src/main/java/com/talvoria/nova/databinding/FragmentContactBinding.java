/*
 * Exposes the contact-screen layout as typed fields: a toolbar, a search EditText and ImageView,
 * text views, a RecyclerView, a footer, a plain View and a nested binding for an included progress
 * layout. The static inflate and bind overloads pass R.layout.fragment_contact to ViewDataBinding,
 * supplying DataBindingUtil.getDefaultComponent() when no component is given. A subclass finds the
 * views, wraps the included layout, and passes all nine through the protected constructor.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_contact.
 */
public abstract class FragmentContactBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactFooter;

  /**
   * Holds a binding for an included layout rather than a view; the views inside it are reached
   * through that binding's own fields and getRoot().
   */
  @NonNull
  public final ComponentCircularProgressBinding contactLoadingProgress;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final MaterialToolbar contactToolBar;

  @NonNull
  public final TextView contactsCompanyContactsTv;

  @NonNull
  public final ImageView contactsSearchBt;

  @NonNull
  public final EditText contactsSearchEt;

  @NonNull
  public final TextView contactsToChat;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View waterMarkView;

  /**
   * Takes the nine parts in this fixed order, which must match the subclass's call; three TextView
   * parameters share a type, so a swap would still compile.
   */
  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactFooter,
      ComponentCircularProgressBinding contactLoadingProgress,
      RecyclerView contactRecyclerView,
      MaterialToolbar contactToolBar,
      TextView contactsCompanyContactsTv,
      ImageView contactsSearchBt,
      EditText contactsSearchEt,
      TextView contactsToChat,
      View waterMarkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactFooter = contactFooter;
    this.contactLoadingProgress = contactLoadingProgress;
    this.contactRecyclerView = contactRecyclerView;
    this.contactToolBar = contactToolBar;
    this.contactsCompanyContactsTv = contactsCompanyContactsTv;
    this.contactsSearchBt = contactsSearchBt;
    this.contactsSearchEt = contactsSearchEt;
    this.contactsToChat = contactsToChat;
    this.waterMarkView = waterMarkView;
  }

  /**
   * Without attachment, root only provides layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach getRoot().
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, null, false, component);
  }

  /**
   * Binds an existing root of this layout instead of inflating.
   */
  public static FragmentContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id picking this layout's subclass.
    return (FragmentContactBinding)bind(component, view, R.layout.fragment_contact);
  }
}
