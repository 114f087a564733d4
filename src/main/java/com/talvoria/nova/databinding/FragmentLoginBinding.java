/*
 * Abstract binding type for the login form layout, exposing its thirteen views as public final
 * references set once by the protected constructor. Two of them are ViewStubProxy wrappers around
 * view stubs that may be inflated later, and serviceSetting is the only nullable field. Callers
 * create an instance through inflate or bind, which resolve R.layout.fragment_login via
 * ViewDataBinding. Those factories use DataBindingUtil's default component unless one is passed.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGFormInputView;

/**
 * Data binding for R.layout.fragment_login.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * A ViewStubProxy is kept instead of the stub because a ViewStub leaves the hierarchy once
   * inflated; the proxy then gives access to the inflated view or its binding.
   */
  @NonNull
  public final ViewStubProxy accountViewStub;

  @NonNull
  public final ViewStubProxy enterpriseGridViewStub;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final CheckBox loginCb;

  @NonNull
  public final TextView loginPrivacyPolicy;

  @NonNull
  public final TextView loginReadAndAgree;

  @NonNull
  public final TextView loginVersionTv;

  @NonNull
  public final NGFormInputView password;

  /**
   * Nullable, unlike the rest: mapBindings leaves the slot null when no view with this id is
   * found, so callers check before use.
   */
  @Nullable
  public final TextView serviceSetting;

  @NonNull
  public final TextView showDeviceCode;

  @NonNull
  public final NGFormInputView userno;

  @NonNull
  public final TextView welcomeUser;

  /**
   * Parameters follow field name order, and the subclass must supply them in that order; several
   * TextView parameters sit next to each other, so a swap would still compile.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy accountViewStub,
      ViewStubProxy enterpriseGridViewStub,
      TextView forgetPassword,
      Button loginBtn,
      CheckBox loginCb,
      TextView loginPrivacyPolicy,
      TextView loginReadAndAgree,
      TextView loginVersionTv,
      NGFormInputView password,
      TextView serviceSetting,
      TextView showDeviceCode,
      NGFormInputView userno,
      TextView welcomeUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountViewStub = accountViewStub;
    this.enterpriseGridViewStub = enterpriseGridViewStub;
    this.forgetPassword = forgetPassword;
    this.loginBtn = loginBtn;
    this.loginCb = loginCb;
    this.loginPrivacyPolicy = loginPrivacyPolicy;
    this.loginReadAndAgree = loginReadAndAgree;
    this.loginVersionTv = loginVersionTv;
    this.password = password;
    this.serviceSetting = serviceSetting;
    this.showDeviceCode = showDeviceCode;
    this.userno = userno;
    this.welcomeUser = welcomeUser;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The new root is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so no container layout parameters apply.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_login layout; the result is cast to this
    // type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
