/*
 * Exposes the contact-detail layout as typed fields: a RecyclerView, a MaterialToolbar, a footer
 * TextView and a nested binding for an included progress layout. The inflate and bind overloads
 * all reach ViewDataBinding with R.layout.fragment_contact_detail, and those without a component
 * use DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes them through
 * the protected constructor.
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
 * Data binding for R.layout.fragment_contact_detail.
 */
public abstract class FragmentContactDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contactDetailRecyclerView;

  @NonNull
  public final MaterialToolbar contactDetailTitle;

  @NonNull
  public final TextView contactFooter;

  /**
   * A binding for an included layout, not a view; its own fields give access to the views inside
   * it.
   */
  @NonNull
  public final ComponentCircularProgressBinding contactLoadingProgress;

  /**
   * Parts arrive in this order from the subclass; _localFieldCount is passed on unchanged to
   * ViewDataBinding.
   */
  protected FragmentContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contactDetailRecyclerView,
      MaterialToolbar contactDetailTitle,
      TextView contactFooter,
      ComponentCircularProgressBinding contactLoadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactDetailRecyclerView = contactDetailRecyclerView;
    this.contactDetailTitle = contactDetailTitle;
    this.contactFooter = contactFooter;
    this.contactLoadingProgress = contactLoadingProgress;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactDetailBinding>inflateInternal(inflater, R.layout.fragment_contact_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent layout parameters applied.
   */
  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactDetailBinding>inflateInternal(inflater, R.layout.fragment_contact_detail, null, false, component);
  }

  /**
   * Wraps a root already inflated from this layout.
   */
  public static FragmentContactDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects the matching subclass.
    return (FragmentContactDetailBinding)bind(component, view, R.layout.fragment_contact_detail);
  }
}
