/*
 * Declares typed references to the authorize form's toolbar, phone and code inputs, two text links
 * and next button, plus a bindable AuthorizeViewModel slot, and the static factories that produce
 * a binding for R.layout.fragment_authorize. The overloads without a component fill in
 * DataBindingUtil's default component and then delegate to the component-taking forms. Those forms
 * resolve the concrete class from the layout id, so callers receive whichever subclass is
 * registered for that layout. Subclasses implement setAuthorizeViewModel; getAuthorizeViewModel
 * only reads back the field the setter writes.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.authorize.AuthorizeViewModel;
import com.talvoria.nova.ui.components.NGToolbar;

/**
 * Data binding for R.layout.fragment_authorize.
 */
public abstract class FragmentAuthorizeBinding extends ViewDataBinding {
  @NonNull
  public final NGToolbar authorizeTitle;

  @NonNull
  public final TextView gainVerification;

  @NonNull
  public final TextView missingVerification;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final EditText verification;

  @Bindable
  protected AuthorizeViewModel mAuthorizeViewModel;

  /**
   * Views arrive already located in the mapped tree. _localFieldCount tells the base class how
   * many observable sources the subclass may register.
   */
  protected FragmentAuthorizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NGToolbar authorizeTitle,
      TextView gainVerification,
      TextView missingVerification,
      Button nextBtn,
      EditText phoneNumber,
      EditText verification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorizeTitle = authorizeTitle;
    this.gainVerification = gainVerification;
    this.missingVerification = missingVerification;
    this.nextBtn = nextBtn;
    this.phoneNumber = phoneNumber;
    this.verification = verification;
  }

  public abstract void setAuthorizeViewModel(@Nullable AuthorizeViewModel authorizeViewModel);

  @Nullable
  public AuthorizeViewModel getAuthorizeViewModel() {
    return mAuthorizeViewModel;
  }

  @NonNull
  public static FragmentAuthorizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root, which may be null,
    // only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthorizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthorizeBinding>inflateInternal(inflater, R.layout.fragment_authorize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthorizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentAuthorizeBinding>inflateInternal(inflater, R.layout.fragment_authorize, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_authorize, because the layout id
   * below decides what binding is built.
   */
  public static FragmentAuthorizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the layout id maps to a FragmentAuthorizeBinding subclass.
    return (FragmentAuthorizeBinding)bind(component, view, R.layout.fragment_authorize);
  }
}
