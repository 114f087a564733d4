/*
 * Gives typed access to the views of the token-free change-password layout: new and confirm
 * NGFormInputView inputs, a submit Button and a MaterialToolbar, with no old-password field. The
 * inflate overloads and bind methods all delegate to ViewDataBinding using
 * R.layout.fragment_change_password_without_token, and the overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and hands them to the
 * protected constructor.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGFormInputView;

/**
 * Data binding for R.layout.fragment_change_password_without_token.
 */
public abstract class FragmentChangePasswordWithoutTokenBinding extends ViewDataBinding {
  @NonNull
  public final NGFormInputView confirmPassword;

  @NonNull
  public final NGFormInputView newPassword;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final MaterialToolbar title;

  /**
   * Receives views already found by a subclass; the order here (confirm, new, submit, title) must
   * match the order that subclass passes them in.
   */
  protected FragmentChangePasswordWithoutTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NGFormInputView confirmPassword,
      NGFormInputView newPassword,
      Button submitBtn,
      MaterialToolbar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPassword = confirmPassword;
    this.newPassword = newPassword;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  /**
   * When attachToRoot is true the view is added to root as part of inflation; otherwise root only
   * provides layout parameters.
   */
  @NonNull
  public static FragmentChangePasswordWithoutTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordWithoutTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordWithoutTokenBinding>inflateInternal(inflater, R.layout.fragment_change_password_without_token, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, leaving the caller to add binding.getRoot() to a container.
   */
  @NonNull
  public static FragmentChangePasswordWithoutTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordWithoutTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordWithoutTokenBinding>inflateInternal(inflater, R.layout.fragment_change_password_without_token, null, false, component);
  }

  /**
   * Binds to an existing root view of this layout rather than creating views.
   */
  public static FragmentChangePasswordWithoutTokenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordWithoutTokenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id selecting the matching subclass.
    return (FragmentChangePasswordWithoutTokenBinding)bind(component, view, R.layout.fragment_change_password_without_token);
  }
}
